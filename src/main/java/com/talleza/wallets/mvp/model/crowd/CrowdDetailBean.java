/*
 * Parcelable detail record that carries scalar fields plus a nested CrowdItemAssetBean and a list
 * of ReleaseRulesBean, so it can pass between Android components in a Parcel. Values enter either
 * through the setters after the no-arg constructor or through CREATOR, which rebuilds an instance
 * by reading a Parcel in the same field order that writeToParcel wrote it. The getters and setters
 * only store and return fields; the one rule the class keeps is that the read order in the Parcel
 * constructor and the write order in writeToParcel stay identical.
 */
package com.talleza.wallets.mvp.model.crowd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields have no preset values, so a no-arg instance holds 0, 0.0 and null until set, unlike
 * CrowdListItemBean whose fields start with preset values.
 */
public class CrowdDetailBean implements Parcelable {

    private int id;
    private int collect_asset_id;
    private int collect_account_id;
    private int asset_id;
    private int status;
    private int recommend;
    private String created;
    private String updated;
    private String collect_asset_code;
    private String remark;
    private String begin;
    private String frozen_begin;
    private String frozen_end;
    private String release_begin;
    private String release_end;
    private String end;
    private String asset_code;
    private double total;
    private double amount;
    private double collect_price;
    private double release_rate;
    private double buy_min;
    private double buy_max;
    private long trans_begin;
    private long trans_end;


    /**
     * The nested asset is written as a Parcelable with its class name, so a null here survives the
     * round trip as null.
     */
    private CrowdItemAssetBean asset;
    /**
     * Written first in the Parcel; writeTypedList stores a length of -1 for null, and
     * createTypedArrayList turns that back into null rather than an empty list.
     */
    private List<ReleaseRulesBean> release_rules;

    /**
     * Reads fields strictly in writeToParcel's order, which differs from declaration order
     * (recommend comes right after id, and the asset sits between the doubles and the two longs);
     * reading in any other order would shift every later value into the wrong field.
     */
    protected CrowdDetailBean(Parcel in) {
        release_rules = in.createTypedArrayList(ReleaseRulesBean.CREATOR);
        id = in.readInt();
        recommend = in.readInt();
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
        // Passing this class loader lets the Parcel instantiate CrowdItemAssetBean from the class
        // name that writeParcelable stored.
        asset = in.readParcelable(CrowdItemAssetBean.class.getClassLoader());
        trans_begin = in.readLong();
        trans_end = in.readLong();
    }

    /**
     * Used by Parcel readers to rebuild instances; newArray only allocates an array of the given
     * size with every slot null.
     */
    public static final Creator<CrowdDetailBean> CREATOR = new Creator<CrowdDetailBean>() {
        @Override
        public CrowdDetailBean createFromParcel(Parcel in) {
            return new CrowdDetailBean(in);
        }

        @Override
        public CrowdDetailBean[] newArray(int size) {
            return new CrowdDetailBean[size];
        }
    };

    /**
     * Leaves every field at its Java default, so callers fill it through the setters.
     */
    public CrowdDetailBean() {
    }

    /**
     * Returns the stored list itself, so it may be null after a round trip of a null list, and
     * changes made to it change this object's state.
     */
    public List<ReleaseRulesBean> getRelease_rules() {
        return release_rules;
    }

    public void setRelease_rules(List<ReleaseRulesBean> release_rules) {
        this.release_rules = release_rules;
    }

    public CrowdItemAssetBean getAsset() {
        return asset;
    }

    public void setAsset(CrowdItemAssetBean asset) {
        this.asset = asset;
    }

    public int getId() {
        return id;
    }

    public int getCollect_asset_id() {
        return collect_asset_id;
    }

    public int getCollect_account_id() {
        return collect_account_id;
    }

    public int getAsset_id() {
        return asset_id;
    }

    public int getStatus() {
        return status;
    }

    public String getCreated() {
        return created;
    }

    public String getUpdated() {
        return updated;
    }

    public String getCollect_asset_code() {
        return collect_asset_code;
    }

    public String getRemark() {
        return remark;
    }

    public String getBegin() {
        return begin;
    }

    public String getFrozen_begin() {
        return frozen_begin;
    }

    public String getRelease_begin() {
        return release_begin;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getAsset_code() {
        return asset_code;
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

    public void setRecommend(int recommend) {
        this.recommend = recommend;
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

    public String getFrozen_end() {
        return frozen_end;
    }

    public void setFrozen_end(String frozen_end) {
        this.frozen_end = frozen_end;
    }

    public String getRelease_end() {
        return release_end;
    }

    public void setRelease_end(String release_end) {
        this.release_end = release_end;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the release rules first, then ints, strings, doubles, the nested asset and the two
     * longs; any field added later must be written and read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(release_rules);
        dest.writeInt(id);
        dest.writeInt(recommend);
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
        // flags is passed through so the nested asset is written under the same write flags as
        // this object.
        dest.writeParcelable(asset, flags);
        dest.writeLong(trans_begin);
        dest.writeLong(trans_end);
    }
}
