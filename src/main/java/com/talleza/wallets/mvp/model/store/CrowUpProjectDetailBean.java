/*
 * Holds the full details of one project: store identity and contact fields, descriptive text,
 * numeric target and joined totals, timing, a list of shown images plus an image-info string,
 * goods and shipping ints, pricing, type fields and day counters. It is Parcelable: writeToParcel
 * flattens the fields and the Parcel constructor reads them back through CREATOR. The parcel order
 * is not the declaration order, because img_show is declared last but written between end_time and
 * img_info. The two methods, not the field list, define the layout, so they must always be edited
 * together.
 */
package com.talleza.wallets.mvp.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrowUpProjectDetailBean implements Parcelable {

    private int id;
    private int store_id;
    private String store_name;
    private String store_logo;
    private String details;
    /**
     * Unlike in CrowUpProjectBean, these totals are doubles, parcelled with
     * writeDouble/readDouble.
     */
    private double target_amount;
    private double join_amount;
    private int support_times;
    private String start_time;
    private String end_time;
    private String img_info;
    private String project_name;
    private int goods_id;
    private int shipping;
    private String asset_code;
    private double price;
    private double rate;
    private int start_days;
    private int left_days;
    /**
     * project_type is a String code and project_type_note is separate text; no mapping between
     * them exists in this class.
     */
    private String project_type;
    private String return_date;
    private String project_type_note;
    private String store_qq;
    private int can_order_left_days;
    /**
     * Parcelled with writeStringList/createStringArrayList. A null list is written as a negative
     * length and read back as null, and an empty list stays empty.
     */
    private List<String> img_show;

    public CrowUpProjectDetailBean() {
    }

    /**
     * Reads 25 values in writeToParcel's order. As a trace, the first three are id and store_id
     * (ints) and store_name (String); img_show is consumed eleventh, right after end_time; and
     * can_order_left_days is the last int. Any mismatch in type or position corrupts everything
     * after it.
     */
    protected CrowUpProjectDetailBean(Parcel in) {
        this.id = in.readInt();
        this.store_id = in.readInt();
        this.store_name = in.readString();
        this.store_logo = in.readString();
        this.details = in.readString();
        this.target_amount = in.readDouble();
        this.join_amount = in.readDouble();
        this.support_times = in.readInt();
        this.start_time = in.readString();
        this.end_time = in.readString();
        // createStringArrayList allocates a new list itself, unlike readList, so no list has to
        // exist beforehand.
        this.img_show = in.createStringArrayList();
        this.img_info = in.readString();
        this.project_name = in.readString();
        this.goods_id = in.readInt();
        this.shipping = in.readInt();
        this.asset_code = in.readString();
        this.price = in.readDouble();
        this.rate = in.readDouble();
        this.start_days = in.readInt();
        this.left_days = in.readInt();
        this.project_type = in.readString();
        this.return_date = in.readString();
        this.project_type_note = in.readString();
        this.store_qq = in.readString();
        this.can_order_left_days = in.readInt();
    }

    /**
     * The Android framework looks up this public static name to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<CrowUpProjectDetailBean> CREATOR = new Creator<CrowUpProjectDetailBean>() {
        @Override
        public CrowUpProjectDetailBean createFromParcel(Parcel in) {
            return new CrowUpProjectDetailBean(in);
        }

        @Override
        public CrowUpProjectDetailBean[] newArray(int size) {
            return new CrowUpProjectDetailBean[size];
        }
    };

    public String getAsset_code() {
        return asset_code;
    }

    public int getCan_order_left_days() {
        return can_order_left_days;
    }


    public String getDetails() {
        return details;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getId() {
        return id;
    }

    public String getImg_info() {
        return img_info;
    }

    public List<String> getImg_show() {
        return img_show;
    }

    public double getJoin_amount() {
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

    public String getProject_type() {
        return project_type;
    }

    public String getProject_type_note() {
        return project_type_note;
    }

    public double getRate() {
        return rate;
    }

    public String getReturn_date() {
        return return_date;
    }


    public int getShipping() {
        return shipping;
    }

    public int getStart_days() {
        return start_days;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_qq() {
        return store_qq;
    }


    public int getSupport_times() {
        return support_times;
    }

    public double getTarget_amount() {
        return target_amount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.store_id);
        dest.writeString(this.store_name);
        dest.writeString(this.store_logo);
        dest.writeString(this.details);
        dest.writeDouble(this.target_amount);
        dest.writeDouble(this.join_amount);
        dest.writeInt(this.support_times);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeStringList(this.img_show);
        dest.writeString(this.img_info);
        dest.writeString(this.project_name);
        dest.writeInt(this.goods_id);
        dest.writeInt(this.shipping);
        dest.writeString(this.asset_code);
        dest.writeDouble(this.price);
        dest.writeDouble(this.rate);
        dest.writeInt(this.start_days);
        dest.writeInt(this.left_days);
        dest.writeString(this.project_type);
        dest.writeString(this.return_date);
        dest.writeString(this.project_type_note);
        dest.writeString(this.store_qq);
        dest.writeInt(this.can_order_left_days);
    }


}
