/*
 * Describes one rule tied to an asset_dto_id: an integer type, a rate, begin and end strings and
 * created/updated timestamps. It can be written to and restored from an Android Parcel.
 * writeToParcel and the Parcel constructor share one order (three ints, four strings, one double),
 * which differs from the field declaration order, so only the pairing between those two methods
 * matters.
 */
package com.talleza.wallets.mvp.model.crowd;

import android.os.Parcel;
import android.os.Parcelable;

public class ReleaseRulesBean implements Parcelable {

    private int asset_dto_id;
    private String begin;
    private String created;
    private String end;
    private int id;
    private double rate;
    private int type;
    private String updated;

    public ReleaseRulesBean() {
    }

    /**
     * Reads id, asset_dto_id and type, then created, updated, begin and end, then rate. Any change
     * here needs the mirror change in writeToParcel, or later values land in the wrong fields.
     */
    protected ReleaseRulesBean(Parcel in) {
        id = in.readInt();
        asset_dto_id = in.readInt();
        type = in.readInt();
        created = in.readString();
        updated = in.readString();
        begin = in.readString();
        end = in.readString();
        rate = in.readDouble();
    }

    /**
     * The Parcel machinery uses this to recreate rules one at a time, or as a typed array whose
     * slots start null.
     */
    public static final Creator<ReleaseRulesBean> CREATOR = new Creator<ReleaseRulesBean>() {
        @Override
        public ReleaseRulesBean createFromParcel(Parcel in) {
            return new ReleaseRulesBean(in);
        }

        @Override
        public ReleaseRulesBean[] newArray(int size) {
            return new ReleaseRulesBean[size];
        }
    };

    public int getAsset_dto_id() {
        return asset_dto_id;
    }

    public String getBegin() {
        return begin;
    }

    public String getCreated() {
        return created;
    }

    public String getEnd() {
        return end;
    }

    public int getId() {
        return id;
    }

    public double getRate() {
        return rate;
    }

    public int getType() {
        return type;
    }

    public String getUpdated() {
        return updated;
    }

    public void setAsset_dto_id(int asset_dto_id) {
        this.asset_dto_id = asset_dto_id;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Zero, since none of the fields carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(asset_dto_id);
        dest.writeInt(type);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeString(begin);
        dest.writeString(end);
        dest.writeDouble(rate);
    }
}
