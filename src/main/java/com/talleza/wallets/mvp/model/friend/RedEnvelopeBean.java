/*
 * Holds the values for one packet (address, amount, asset code, count num, seed, remark, type and
 * user id) and carries them across an Android Parcel. The Parcel constructor reads back in the
 * exact order writeToParcel writes: string, double, string, int, string, string, int, int.
 */
package com.talleza.wallets.mvp.model.friend;

import android.os.Parcel;
import android.os.Parcelable;

public class RedEnvelopeBean implements Parcelable {

    private String address;
    private double amount;
    private String asset_code;
    /**
     * A plain int with no range check; 0 or a negative count passes through unchanged.
     */
    private int num;
    private String seed;
    private String remark;
    private int type;
    private int user_id;

    public RedEnvelopeBean() {
    }

    /**
     * Reading must mirror writeToParcel. Swapping, say, seed and remark here would quietly
     * exchange their values with no error, since both are strings.
     */
    protected RedEnvelopeBean(Parcel in) {
        address = in.readString();
        amount = in.readDouble();
        asset_code = in.readString();
        num = in.readInt();
        seed = in.readString();
        remark = in.readString();
        type = in.readInt();
        user_id = in.readInt();
    }

    /**
     * The Parcel machinery uses this to recreate a bean, or a typed array whose slots start null.
     */
    public static final Creator<RedEnvelopeBean> CREATOR = new Creator<RedEnvelopeBean>() {
        @Override
        public RedEnvelopeBean createFromParcel(Parcel in) {
            return new RedEnvelopeBean(in);
        }

        @Override
        public RedEnvelopeBean[] newArray(int size) {
            return new RedEnvelopeBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public int getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public String getSeed() {
        return seed;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Zero, as no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeDouble(amount);
        dest.writeString(asset_code);
        dest.writeInt(num);
        dest.writeString(seed);
        dest.writeString(remark);
        dest.writeInt(type);
        dest.writeInt(user_id);
    }
}
