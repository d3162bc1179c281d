/*
 * Carries a withdrawal request: an amount, an asset code, channel type, account and names, a user
 * id, and a wallet address and seed. It is filled through setters after the no-argument
 * constructor. It implements Android Parcelable so it can be handed between components. The parcel
 * order places channel_account_name right after channel_name, ahead of user_id, instead of its
 * declaration position, and both parcel methods share that order.
 */
package com.talleza.wallets.mvp.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawalSubmitBean implements Parcelable {

    private double amount;
    private String asset_code;
    private String channel;
    private String channel_account;
    private String channel_name;
    private int user_id;
    private String user_wallet_address;
    private String user_wallet_seed;
    private String channel_account_name;

    /**
     * Starts with amount 0.0, user_id 0 and every string null; callers fill it through setters.
     */
    public WithdrawalSubmitBean() {
    }
    /**
     * Mirrors writeToParcel: amount, asset_code, channel, channel_account, channel_name,
     * channel_account_name, user_id, then the two wallet strings. Any mismatch would hand the
     * wrong string to a field.
     */
    protected WithdrawalSubmitBean(Parcel in) {
        amount = in.readDouble();
        asset_code = in.readString();
        channel = in.readString();
        channel_account = in.readString();
        channel_name = in.readString();
        // Read here, before user_id, even though it is declared last, because writeToParcel puts
        // it at this position.
        channel_account_name = in.readString();
        user_id = in.readInt();
        user_wallet_address = in.readString();
        user_wallet_seed = in.readString();
    }

    /**
     * Static creator that Android uses to rebuild a request from a Parcel through the protected
     * constructor.
     */
    public static final Creator<WithdrawalSubmitBean> CREATOR = new Creator<WithdrawalSubmitBean>() {
        @Override
        public WithdrawalSubmitBean createFromParcel(Parcel in) {
            return new WithdrawalSubmitBean(in);
        }

        @Override
        public WithdrawalSubmitBean[] newArray(int size) {
            return new WithdrawalSubmitBean[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannel_account() {
        return channel_account;
    }

    public String getChannel_account_name() {
        return channel_account_name;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_wallet_address() {
        return user_wallet_address;
    }

    public String getUser_wallet_seed() {
        return user_wallet_seed;
    }

    /**
     * Stored as a double with no range check, so zero or negative amounts are kept as given.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannel_account(String channel_account) {
        this.channel_account = channel_account;
    }

    public void setChannel_account_name(String channel_account_name) {
        this.channel_account_name = channel_account_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_wallet_address(String user_wallet_address) {
        this.user_wallet_address = user_wallet_address;
    }

    public void setUser_wallet_seed(String user_wallet_seed) {
        this.user_wallet_seed = user_wallet_seed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The double goes first, then the strings and the int in the order the Parcel constructor
     * reads them. A new field must be added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(asset_code);
        dest.writeString(channel);
        dest.writeString(channel_account);
        dest.writeString(channel_name);
        dest.writeString(channel_account_name);
        dest.writeInt(user_id);
        dest.writeString(user_wallet_address);
        dest.writeString(user_wallet_seed);
    }
}
