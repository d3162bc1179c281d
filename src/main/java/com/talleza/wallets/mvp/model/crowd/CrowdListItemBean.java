/*
 * Parcelable summary record that holds the same scalar fields as CrowdDetailBean except recommend,
 * plus a nested CrowdItemAssetBean, but no release rule list. Most fields start with preset
 * values, so a no-arg instance already reports a filled record, while remark, asset and the two
 * longs start as null and 0. The Parcel constructor and writeToParcel move the fields in one
 * shared order, and the getters and setters only store and return them.
 */
package com.talleza.wallets.mvp.model.crowd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Its Parcel layout matches CrowdDetailBean's minus the leading rule list and the recommend int,
 * so a Parcel written by one class cannot be read by the other's CREATOR.
 */
public class CrowdListItemBean implements Parcelable {

    private int id = 50;
    private int asset_id = 49;
    private int status = 2;
    /**
     * Preset to 0, the same as the Java default, so the explicit value changes nothing.
     */
    private int collect_asset_id = 0;
    private int collect_account_id = 0;
    private String created = "2019-03-06T18:27:01+08:00";
    private String updated = "2019-03-06T21:43:19+08:00";
    private String asset_code = "CAY";
    private String begin = "2019-03-15T00:00:00+08:00";
    private String end = "2019-03-20T00:00:00+08:00";
    private String collect_asset_code = "CNY";
    /**
     * No preset, so remark is null on a no-arg instance, while the strings around it are filled.
     */
    private String remark;
    private String frozen_begin = "2019-03-25T00:00:00+08:00";
    private String frozen_end ="2019-03-26T00:00:00+08:00";
    private String release_begin = "2019-04-09T00:00:00+08:00";
    private String release_end = "2019-04-12T00:00:00+08:00";
    /**
     * With the presets, total 1.0E7 is ten times amount 1000000.0, and buy_min 100.0 is a
     * thousandth of buy_max 100000.0; nothing in the class keeps these values consistent when
     * setters change them.
     */
    private double total = 1.0E7;
    private double amount = 1000000.0;
    private double collect_price = 0.2;
    private double release_rate = 0.1;
    private double buy_min = 100.0;
    private double buy_max = 100000.0;
    /**
     * trans_begin and trans_end have no preset and stay 0 until set or read from a Parcel.
     */
    private long trans_begin;
    private long trans_end;
    /**
     * Null on a no-arg instance; writeParcelable records the null and readParcelable returns null
     * for it.
     */
    private CrowdItemAssetBean asset;

    /**
     * Reads fields in declaration order, matching writeToParcel exactly; the asset is read before
     * the two longs, so its own Parcel layout must stay in step for trans_begin and trans_end to
     * come out right.
     */
    protected CrowdListItemBean(Parcel in) {
        id = in.readInt();
        asset_id = in.readInt();
        status = in.readInt();
        collect_asset_id = in.readInt();
        collect_account_id = in.readInt();
        created = in.readString();
        updated = in.readString();
        asset_code = in.readString();
        begin = in.readString();
        end = in.readString();
        collect_asset_code = in.readString();
        remark = in.readString();
        frozen_begin = in.readString();
        frozen_end = in.readString();
        release_begin = in.readString();
        release_end = in.readString();
        total = in.readDouble();
        amount = in.readDouble();
        collect_price = in.readDouble();
        release_rate = in.readDouble();
        buy_min = in.readDouble();
        buy_max = in.readDouble();
        // The class loader of CrowdItemAssetBean lets the Parcel build the nested asset from the
        // class name it stored.
        asset = in.readParcelable(CrowdItemAssetBean.class.getClassLoader());
        trans_begin = in.readLong();
        trans_end = in.readLong();
    }

    /**
     * Used by Parcel readers to rebuild instances; newArray only allocates an array of null slots.
     */
    public static final Creator<CrowdListItemBean> CREATOR = new Creator<CrowdListItemBean>() {
        @Override
        public CrowdListItemBean createFromParcel(Parcel in) {
            return new CrowdListItemBean(in);
        }

        @Override
        public CrowdListItemBean[] newArray(int size) {
            return new CrowdListItemBean[size];
        }
    };

    /**
     * Keeps every preset field value; the Parcel constructor instead replaces each one.
     */
    public CrowdListItemBean() {
    }


    public int getId() {
        return id;
    }

    public int getAsset_id() {
        return asset_id;
    }

    public int getStatus() {
        return status;
    }

    public int getCollect_asset_id() {
        return collect_asset_id;
    }

    public int getCollect_account_id() {
        return collect_account_id;
    }

    public String getCreated() {
        return created;
    }

    public String getUpdated() {
        return updated;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getBegin() {
        return begin;
    }

    public String getCollect_asset_code() {
        return collect_asset_code;
    }

    public String getRemark() {
        return remark;
    }

    public String getFrozen_begin() {
        return frozen_begin;
    }

    public String getRelease_begin() {
        return release_begin;
    }

    public double getTotal() {
        return total;
    }

    public double getAmount() {
        return amount;
    }

    public double getCollect_price() {
        return collect_price;
    }

    public double getRelease_rate() {
        return release_rate;
    }

    public double getBuy_min() {
        return buy_min;
    }

    public double getBuy_max() {
        return buy_max;
    }

    public long getTrans_begin() {
        return trans_begin;
    }

    public long getTrans_end() {
        return trans_end;
    }

    public CrowdItemAssetBean getAsset() {
        return asset;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setAsset_id(int asset_id) {
        this.asset_id = asset_id;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setBuy_max(double buy_max) {
        this.buy_max = buy_max;
    }

    public void setBuy_min(double buy_min) {
        this.buy_min = buy_min;
    }

    public void setCollect_account_id(int collect_account_id) {
        this.collect_account_id = collect_account_id;
    }

    public void setCollect_asset_code(String collect_asset_code) {
        this.collect_asset_code = collect_asset_code;
    }

    public void setCollect_asset_id(int collect_asset_id) {
        this.collect_asset_id = collect_asset_id;
    }

    public void setCollect_price(double collect_price) {
        this.collect_price = collect_price;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setFrozen_begin(String frozen_begin) {
        this.frozen_begin = frozen_begin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRelease_begin(String release_begin) {
        this.release_begin = release_begin;
    }

    public void setRelease_rate(double release_rate) {
        this.release_rate = release_rate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setTrans_begin(long trans_begin) {
        this.trans_begin = trans_begin;
    }

    public void setTrans_end(long trans_end) {
        this.trans_end = trans_end;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Stores the reference as given, so later changes to that asset object show through this item.
     */
    public void setAsset(CrowdItemAssetBean asset) {
        this.asset = asset;
    }

    public String getFrozen_end() {
        return frozen_end;
    }

    public void setFrozen_end(String frozen_end) {
        this.frozen_end = frozen_end;
    }

    public String getEnd() {
        return end;
    }

    public String getRelease_end() {
        return release_end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setRelease_end(String release_end) {
        this.release_end = release_end;
    }

    /**
     * Returns 0 as no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position,
     * or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(asset_id);
        dest.writeInt(status);
        dest.writeInt(collect_asset_id);
        dest.writeInt(collect_account_id);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeString(asset_code);
        dest.writeString(begin);
        dest.writeString(end);
        dest.writeString(collect_asset_code);
        dest.writeString(remark);
        dest.writeString(frozen_begin);
        dest.writeString(frozen_end);
        dest.writeString(release_begin);
        dest.writeString(release_end);
        dest.writeDouble(total);
        dest.writeDouble(amount);
        dest.writeDouble(collect_price);
        dest.writeDouble(release_rate);
        dest.writeDouble(buy_min);
        dest.writeDouble(buy_max);
        // flags is passed through so the nested asset is written under the same flags as this
        // item.
        dest.writeParcelable(asset, flags);
        dest.writeLong(trans_begin);
        dest.writeLong(trans_end);
    }
}
