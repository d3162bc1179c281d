/*
 * Pairs a unit string with a double price. It is the element type of the amount lists in the other
 * store models, and it can be written to and read from a Parcel.
 */
package com.talleza.wallets.mvp.model.store;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawableCashBean implements Parcelable {

    String unit;
    double price;

    public WithdrawableCashBean(String unit, double price) {
        this.unit = unit;
        this.price = price;
    }

    public  WithdrawableCashBean(){}

    /**
     * Reads in the same order that writeToParcel writes, unit then price, so changing one order
     * without the other puts wrong values into both fields.
     */
    protected WithdrawableCashBean(Parcel in) {
        unit = in.readString();
        price = in.readDouble();
    }

    /**
     * The static factory Android's Parcelable requires, which rebuilds single instances and arrays
     * from a Parcel.
     */
    public static final Creator<WithdrawableCashBean> CREATOR = new Creator<WithdrawableCashBean>() {
        @Override
        public WithdrawableCashBean createFromParcel(Parcel in) {
            return new WithdrawableCashBean(in);
        }

        @Override
        public WithdrawableCashBean[] newArray(int size) {
            return new WithdrawableCashBean[size];
        }
    };

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unit);
        dest.writeDouble(price);
    }
}
