/*
 * Holds a summary of one project: id, name, target and joined amounts, a support count, start and
 * end times, an image, an asset code with price and rate, and three day counters. It can be
 * flattened into a Parcel and rebuilt through CREATOR. writeToParcel and the Parcel constructor
 * follow the field declaration order one to one, so the two must change together.
 */
package com.talleza.wallets.mvp.model.store;

import android.os.Parcel;
import android.os.Parcelable;

public class CrowUpProjectBean implements Parcelable {

    private int id;
    private String project_name;
    /**
     * Amounts are Strings here, while CrowUpProjectDetailBean keeps the same-named totals as
     * doubles; moving values between the two needs explicit parsing.
     */
    private String target_amount;
    private String join_amount;
    private int support_times;
    private String start_time;
    private String end_time;
    private String img;
    private String asset_code;
    /**
     * price and rate are written with writeDouble, so they keep full double precision across the
     * parcel.
     */
    private double price;
    private double rate;
    private int start_days;
    private int left_days;
    /**
     * A third day counter kept apart from start_days and left_days; all three are plain ints and
     * no relation between them is enforced here.
     */
    private int can_order_left_days;

    public CrowUpProjectBean() {
    }

    /**
     * Fourteen reads in declaration order: id, three Strings, support_times, four Strings, two
     * doubles, then three ints. Each read must match the write at the same position.
     */
    protected CrowUpProjectBean(Parcel in) {
        this.id = in.readInt();
        this.project_name = in.readString();
        this.target_amount = in.readString();
        this.join_amount = in.readString();
        this.support_times = in.readInt();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.img = in.readString();
        this.asset_code = in.readString();
        this.price = in.readDouble();
        this.rate = in.readDouble();
        this.start_days = in.readInt();
        this.left_days = in.readInt();
        this.can_order_left_days = in.readInt();
    }

    /**
     * Public static CREATOR is the name the Android framework looks up to rebuild these objects
     * from a Parcel.
     */
    public static final Creator<CrowUpProjectBean> CREATOR = new Creator<CrowUpProjectBean>() {
        @Override
        public CrowUpProjectBean createFromParcel(Parcel in) {
            return new CrowUpProjectBean(in);
        }

        @Override
        public CrowUpProjectBean[] newArray(int size) {
            return new CrowUpProjectBean[size];
        }
    };

    public String getAsset_code() {
        return asset_code;
    }

    public int getCan_order_left_days() {
        return can_order_left_days;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getJoin_amount() {
        return join_amount;
    }

    public int getLeft_days() {
        return left_days;
    }

    public double getPrice() {
        return price;
    }

    public String getProject_name() {
        return project_name;
    }

    public double getRate() {
        return rate;
    }

    public int getStart_days() {
        return start_days;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getSupport_times() {
        return support_times;
    }

    public String getTarget_amount() {
        return target_amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.project_name);
        dest.writeString(this.target_amount);
        dest.writeString(this.join_amount);
        dest.writeInt(this.support_times);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.img);
        dest.writeString(this.asset_code);
        dest.writeDouble(this.price);
        dest.writeDouble(this.rate);
        dest.writeInt(this.start_days);
        dest.writeInt(this.left_days);
        dest.writeInt(this.can_order_left_days);
    }


}
