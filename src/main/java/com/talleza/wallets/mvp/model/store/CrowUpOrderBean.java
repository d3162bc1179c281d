/*
 * Carries a single order record (identifiers, status codes, store details, project timing, a list
 * of payment lines and a list of goods lines) and lets it travel through an Android Parcel. A
 * Parcel stores no field names, so writeToParcel and the Parcel constructor must visit the fields
 * in exactly the same order, with matching read/write pairs. CREATOR is the entry point Android
 * uses to rebuild the object. The nested goods type and CrowUpOrderPayInfo are parcelled inside it
 * as list elements.
 */
package com.talleza.wallets.mvp.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CrowUpOrderBean implements Parcelable {

    private int order_id;
    private String order_sn;
    private int order_type;
    private int pay_status;
    private String store_name;
    private int order_status;
    private int goods_num;
    /**
     * Money-like totals are kept as Strings here, so this class does no rounding or parsing and
     * callers decide how to read them.
     */
    private String target_amount;
    private String join_amount;
    private String start_time;
    private String end_time;
    private int project_id;
    private int stop_status;
    private int store_id;
    private String store_logo;
    private String return_status;
    private String project_status;
    private int start_days;
    private int left_days;
    private String order_type_note;
    /**
     * Parcelled with writeTypedList/createTypedArrayList, which write only element data, not the
     * class name; a null list is written as a negative length and comes back as null.
     */
    private List<CrowUpOrderPayInfo> pay_info;
    /**
     * Parcelled with writeList/readList, which tag each element with its class so it can be found
     * again through a class loader. Unlike pay_info, a null list comes back as an empty ArrayList.
     */
    private List<CrowUpOrderGood> goods;

    /**
     * Leaves every field at its default (0 or null), so instances built this way have null lists
     * until something else fills them.
     */
    public CrowUpOrderBean() {
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them, and that sequence, not the
     * declaration order, is the layout; for example pay_info is read right after goods_num.
     * Adding, removing or moving a field on one side only shifts every later read and yields wrong
     * values or an exception.
     */
    protected CrowUpOrderBean(Parcel in) {
        order_id = in.readInt();
        order_sn = in.readString();
        order_type = in.readInt();
        pay_status = in.readInt();
        store_name = in.readString();
        order_status = in.readInt();
        goods_num = in.readInt();
        pay_info = in.createTypedArrayList(CrowUpOrderPayInfo.CREATOR);
        target_amount = in.readString();
        join_amount = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        project_id = in.readInt();
        stop_status = in.readInt();
        store_id = in.readInt();
        store_logo = in.readString();
        return_status = in.readString();
        project_status = in.readString();
        start_days = in.readInt();
        left_days = in.readInt();
        order_type_note = in.readString();
        // readList appends into an existing list rather than creating one, so a fresh ArrayList
        // must exist first. The CrowUpOrderGood class loader lets each element's CREATOR be
        // resolved.
        goods = new ArrayList<>();
        in.readList(this.goods, CrowUpOrderGood.class.getClassLoader());
    }

    /**
     * The Android framework looks up this exact public static name to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<CrowUpOrderBean> CREATOR = new Creator<CrowUpOrderBean>() {
        @Override
        public CrowUpOrderBean createFromParcel(Parcel in) {
            return new CrowUpOrderBean(in);
        }

        @Override
        public CrowUpOrderBean[] newArray(int size) {
            return new CrowUpOrderBean[size];
        }
    };

    public String getEnd_time() {
        return end_time;
    }

    public List<CrowUpOrderGood> getGoods() {
        return goods;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getJoin_amount() {
        return join_amount;
    }

    public int getLeft_days() {
        return left_days;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getOrder_type_note() {
        return order_type_note;
    }

    public List<CrowUpOrderPayInfo> getPay_info() {
        return pay_info;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getProject_id() {
        return project_id;
    }

    public String getProject_status() {
        return project_status;
    }

    public String getReturn_status() {
        return return_status;
    }

    public int getStart_days() {
        return start_days;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStop_status() {
        return stop_status;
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

    public String getTarget_amount() {
        return target_amount;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_id);
        dest.writeString(this.order_sn);
        dest.writeInt(this.order_type);
        dest.writeInt(this.pay_status);
        dest.writeString(this.store_name);
        dest.writeInt(this.order_status);
        dest.writeInt(this.goods_num);
        dest.writeTypedList(this.pay_info);
        dest.writeString(this.target_amount);
        dest.writeString(this.join_amount);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.project_id);
        dest.writeInt(this.stop_status);
        dest.writeInt(this.store_id);
        dest.writeString(this.store_logo);
        dest.writeString(this.return_status);
        dest.writeString(this.project_status);
        dest.writeInt(this.start_days);
        dest.writeInt(this.left_days);
        dest.writeString(this.order_type_note);
        dest.writeList(this.goods);
    }


    /**
     * One goods line within an order (id, count, image and name), parcelled as an element of the
     * outer goods list. Its fields are package-private, so code in the same package can read them
     * without the getters.
     */
    public static class CrowUpOrderGood implements Parcelable {

        int goods_id;
        int goods_num;
        String goods_img;
        String goods_name;

        public CrowUpOrderGood() {
        }

        /**
         * Reads two ints and then two Strings, the same order in which writeToParcel writes them.
         */
        protected CrowUpOrderGood(Parcel in) {
            this.goods_id = in.readInt();
            this.goods_num = in.readInt();
            this.goods_img = in.readString();
            this.goods_name = in.readString();
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public static final Creator<CrowUpOrderGood> CREATOR = new Creator<CrowUpOrderGood>() {
            @Override
            public CrowUpOrderGood createFromParcel(Parcel in) {
                return new CrowUpOrderGood(in);
            }

            @Override
            public CrowUpOrderGood[] newArray(int size) {
                return new CrowUpOrderGood[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.goods_id);
            dest.writeInt(this.goods_num);
            dest.writeString(this.goods_img);
            dest.writeString(this.goods_name);
        }
    }


}
