/*
 * Carries an amount, asset code and issuer, record id, integer status, user id, wallet address,
 * two timestamp strings and a nested CrowdListItemBean, and lets the whole object travel through
 * an Android Parcel. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two sequences must
 * therefore always change together. There is no logic beyond plain getters and setters.
 */
package com.talleza.wallets.mvp.model.crowd;

import android.os.Parcel;
import android.os.Parcelable;

public class CrowdMineAssetBean implements Parcelable {

    private double amount;
    private String asset_code;
    private String asset_issuer;
    private int asset_dto_id;
    private String created;
    private int id;
    private int status;
    private String updated;
    private int user_id;
    private String user_wallet_address;
    private CrowdListItemBean asset_dto;//资产详情

    public CrowdMineAssetBean() {
    }

    /**
     * Rebuilds the bean by reading values in exactly the order writeToParcel wrote them: one
     * double, five strings, the nested bean, then four ints. Reading out of step would shift
     * values into the wrong fields, or fail when a slot is read as the wrong kind.
     */
    protected CrowdMineAssetBean(Parcel in) {
        amount = in.readDouble();
        asset_code = in.readString();
        asset_issuer = in.readString();
        created = in.readString();
        updated = in.readString();
        user_wallet_address = in.readString();
        // The nested bean is read with CrowdListItemBean's class loader so the Parcel can
        // instantiate that type. A null asset_dto written by writeToParcel comes back as null.
        asset_dto = in.readParcelable(CrowdListItemBean.class.getClassLoader());
        asset_dto_id = in.readInt();
        id = in.readInt();
        status = in.readInt();
        user_id = in.readInt();
    }

    /**
     * The Parcel machinery uses this to recreate single instances and typed arrays. newArray only
     * allocates, so every slot starts null.
     */
    public static final Creator<CrowdMineAssetBean> CREATOR = new Creator<CrowdMineAssetBean>() {
        @Override
        public CrowdMineAssetBean createFromParcel(Parcel in) {
            return new CrowdMineAssetBean(in);
        }

        @Override
        public CrowdMineAssetBean[] newArray(int size) {
            return new CrowdMineAssetBean[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public CrowdListItemBean getAsset_dto() {
        return asset_dto;
    }

    public int getAsset_dto_id() {
        return asset_dto_id;
    }

    public String getAsset_issuer() {
        return asset_issuer;
    }

    public String getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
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

    public void setAsset_dto(CrowdListItemBean asset_dto) {
        this.asset_dto = asset_dto;
    }

    public void setAsset_dto_id(int asset_dto_id) {
        this.asset_dto_id = asset_dto_id;
    }

    public void setAsset_issuer(String asset_issuer) {
        this.asset_issuer = asset_issuer;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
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
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(asset_code);
        dest.writeString(asset_issuer);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeString(user_wallet_address);
        dest.writeParcelable(asset_dto, flags);
        dest.writeInt(asset_dto_id);
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeInt(user_id);
    }

}
