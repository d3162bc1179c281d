/*
 * Describes one asset holding: balances, the asset's type, code and issuer, display data such as
 * logo and name, status values, and two fields used by the transfer flow. It implements
 * Parcelable: the protected constructor reads fields in the same order writeToParcel writes them,
 * and CREATOR connects the two. isAssetExternal turns the int is_external into a boolean, and
 * every other method is plain field access.
 */
package com.talleza.wallets.mvp.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetItemData implements Parcelable {
    /**
     * available_balance is a double while balance and cny_balance stay strings; this class does
     * nothing to keep these values consistent.
     */
    public double available_balance;
    public String cny_balance;
    public String asset_type;
    public String asset_code;
    public String asset_issuer;
    public String balance;
    public String logo;
    public String sort;
    public String asset_name;
    public String limit;
    /**
     * Both are ints. is_external is turned into a boolean only by isAssetExternal.
     */
    public int asset_status;
    public int is_external;
    public boolean trust;

    /* 是否从转账页面跳转进入 */
    public boolean fromTransfer;
    /**
     * Set only through setTransferPrice or the field itself. It is parcelled last, after the
     * fromTransfer byte.
     */
    public String transferPrice;

    public double getAvailable_balance() {
        return available_balance;
    }

    public String getCny_balance() {
        return cny_balance;
    }

    public String getAsset_type() {
        return asset_type;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getAsset_issuer() {
        return asset_issuer;
    }

    public String getBalance() {
        return balance;
    }

    public String getLogo() {
        return logo;
    }

    public String getSort() {
        return sort;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public String getLimit() {
        return limit;
    }

    public int getAsset_status() {
        return asset_status;
    }

    public int getIs_external() {
        return is_external;
    }

    /**
     * Only the exact value 1 counts as external: 1 gives true, while 0, 2 or any negative value
     * gives false.
     */
    public boolean isAssetExternal() {
        return is_external == 1;
    }


    public void setAvailable_balance(double available_balance) {
        this.available_balance = available_balance;
    }

    public void setCny_balance(String cny_balance) {
        this.cny_balance = cny_balance;
    }

    public void setAsset_type(String asset_type) {
        this.asset_type = asset_type;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setAsset_issuer(String asset_issuer) {
        this.asset_issuer = asset_issuer;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setAsset_status(int asset_status) {
        this.asset_status = asset_status;
    }

    public void setTrust(boolean trust) {
        this.trust = trust;
    }

    public boolean isTrust() {
        return trust;
    }

    public void setFromTransfer(boolean fromTransfer) {
        this.fromTransfer = fromTransfer;
    }

    public boolean isFromTransfer() {
        return fromTransfer;
    }

    public void setTransferPrice(String transferPrice) {
        this.transferPrice = transferPrice;
    }

    public String getTransferPrice() {
        return transferPrice;
    }

    /**
     * Leaves strings null, numbers at 0 and both booleans false.
     */
    public AssetItemData() {
    }



    /**
     * Reads in the order writeToParcel writes: one double, nine strings, two ints, two bytes and a
     * final string. Any change on one side must be made on the other, or later fields receive the
     * wrong data.
     */
    protected AssetItemData(Parcel in) {
        available_balance = in.readDouble();
        cny_balance = in.readString();
        asset_type = in.readString();
        asset_code = in.readString();
        asset_issuer = in.readString();
        balance = in.readString();
        logo = in.readString();
        sort = in.readString();
        asset_name = in.readString();
        limit = in.readString();
        asset_status = in.readInt();
        is_external = in.readInt();
        // A nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        trust = in.readByte() != 0;
        fromTransfer = in.readByte() != 0;
        transferPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(available_balance);
        dest.writeString(cny_balance);
        dest.writeString(asset_type);
        dest.writeString(asset_code);
        dest.writeString(asset_issuer);
        dest.writeString(balance);
        dest.writeString(logo);
        dest.writeString(sort);
        dest.writeString(asset_name);
        dest.writeString(limit);
        dest.writeInt(asset_status);
        dest.writeInt(is_external);
        dest.writeByte((byte) (trust ? 1 : 0));
        dest.writeByte((byte) (fromTransfer ? 1 : 0));
        dest.writeString(transferPrice);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR so the framework can rebuild an AssetItemData
     * from a Parcel or allocate an array of them.
     */
    public static final Creator<AssetItemData> CREATOR = new Creator<AssetItemData>() {
        @Override
        public AssetItemData createFromParcel(Parcel in) {
            return new AssetItemData(in);
        }

        @Override
        public AssetItemData[] newArray(int size) {
            return new AssetItemData[size];
        }
    };
}
