/*
 * Holds a page of cash log records: an int total and a list of CashLogsItemBean. It is parcelable,
 * so the list travels through writeTypedList and comes back through createTypedArrayList with each
 * item's own CREATOR. No check links total to the list size.
 */
package com.talleza.wallets.mvp.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CashLogsMainBean implements Parcelable {

    public int total;
    public List<CashLogsItemBean> items;

    public CashLogsMainBean() {
    }
    protected CashLogsMainBean(Parcel in) {
        total = in.readInt();
        // Rebuilds each element with CashLogsItemBean.CREATOR into a new ArrayList. If the list
        // was written as null, it reads back as null.
        items = in.createTypedArrayList(CashLogsItemBean.CREATOR);
    }

    public static final Creator<CashLogsMainBean> CREATOR = new Creator<CashLogsMainBean>() {
        @Override
        public CashLogsMainBean createFromParcel(Parcel in) {
            return new CashLogsMainBean(in);
        }

        @Override
        public CashLogsMainBean[] newArray(int size) {
            return new CashLogsMainBean[size];
        }
    };

    public List<CashLogsItemBean> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<CashLogsItemBean> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // Must stay after total, matching the read order in the Parcel constructor, and it
        // delegates each element to CashLogsItemBean.writeToParcel.
        dest.writeTypedList(items);
    }
}
