/*
 * Describes one cash log record with ids, timestamps as strings, a trade number, amount, status
 * code, channel details, remark, wallet address, asset code and notify text. It implements Android
 * Parcelable so the record can pass between components. writeToParcel and the Parcel constructor
 * must handle the same fields in the same sequence, because a Parcel is read back strictly by
 * position. The public fields are reachable both directly and through getters and setters.
 */
package com.talleza.wallets.mvp.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class CashLogsItemBean implements Parcelable {

    public int id;
    public String created;
    public String updated;
    public int user_id;
    public String trade_no;
    public double amount;
    public int status;
    public String channel;
    public String channel_name;
    public String channel_account;
    public String channel_account_name;
    public String remark;
    public String user_wallet_address;
    public String asset_code;
    public String notify;
    /**
     * No-argument constructor leaves every field at its Java default: 0 for the ints and amount,
     * and null for the strings.
     */
    public CashLogsItemBean() {
    }
    /**
     * Reads in the exact order writeToParcel wrote, which differs from declaration order: notify
     * and user_wallet_address come right after status. Moving any one read shifts every later
     * field onto the wrong value.
     */
    protected CashLogsItemBean(Parcel in) {
        id = in.readInt();
        created = in.readString();
        updated = in.readString();
        user_id = in.readInt();
        trade_no = in.readString();
        amount = in.readDouble();
        status = in.readInt();
        notify = in.readString();
        user_wallet_address = in.readString();
        channel = in.readString();
        channel_name = in.readString();
        channel_account = in.readString();
        channel_account_name = in.readString();
        remark = in.readString();
        asset_code = in.readString();
    }

    /**
     * Required static CREATOR that Android uses to rebuild instances from a Parcel and to size
     * typed arrays, for example by createTypedArrayList in CashLogsMainBean.
     */
    public static final Creator<CashLogsItemBean> CREATOR = new Creator<CashLogsItemBean>() {
        @Override
        public CashLogsItemBean createFromParcel(Parcel in) {
            return new CashLogsItemBean(in);
        }

        @Override
        public CashLogsItemBean[] newArray(int size) {
            return new CashLogsItemBean[size];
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

    public String getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public String getNotify() {
        return notify;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getUpdated() {
        return updated;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_wallet_address() {
        return user_wallet_address;
    }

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

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_wallet_address(String user_wallet_address) {
        this.user_wallet_address = user_wallet_address;
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ints, the double and the strings in the fixed sequence that the Parcel
     * constructor expects. Adding a field means adding it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeInt(user_id);
        dest.writeString(trade_no);
        dest.writeDouble(amount);
        dest.writeInt(status);
        // notify is written fourth from the status side rather than last, so the matching read
        // must also follow status.
        dest.writeString(notify);
        dest.writeString(user_wallet_address);
        dest.writeString(channel);
        dest.writeString(channel_name);
        dest.writeString(channel_account);
        dest.writeString(channel_account_name);
        dest.writeString(remark);
        dest.writeString(asset_code);
    }
}
