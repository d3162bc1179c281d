/*
 * Carries an id, a mnemonic string and two KeypairItem values across Android component boundaries
 * as a Parcelable. writeToParcel writes the four fields in a fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together.
 */
package com.talleza.wallets.mvp.model.logins;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建账号包
 */
public class CreateAccountBean implements Parcelable {
    String id;

    String mnemonic;

    KeypairItem market_account;

    KeypairItem wallet_account;

    public CreateAccountBean() {
    }

    /**
     * Reads id, mnemonic, market_account and wallet_account in exactly the order writeToParcel
     * wrote them. Reordering either side mixes up the two strings or the two KeypairItem values,
     * which share a type and would not fail loudly.
     */
    protected CreateAccountBean(Parcel in) {
        id = in.readString();
        mnemonic = in.readString();
        // KeypairItem's class loader is passed so readParcelable can find that class's CREATOR
        // when unparcelling.
        market_account = in.readParcelable(KeypairItem.class.getClassLoader());
        wallet_account = in.readParcelable(KeypairItem.class.getClassLoader());
    }

    public static final Creator<CreateAccountBean> CREATOR = new Creator<CreateAccountBean>() {
        @Override
        public CreateAccountBean createFromParcel(Parcel in) {
            return new CreateAccountBean(in);
        }

        @Override
        public CreateAccountBean[] newArray(int size) {
            return new CreateAccountBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public KeypairItem getMarket_account() {
        return market_account;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public KeypairItem getWallet_account() {
        return wallet_account;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarket_account(KeypairItem market_account) {
        this.market_account = market_account;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public void setWallet_account(KeypairItem wallet_account) {
        this.wallet_account = wallet_account;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mnemonic);
        dest.writeParcelable(market_account, flags);
        dest.writeParcelable(wallet_account, flags);
    }
}
