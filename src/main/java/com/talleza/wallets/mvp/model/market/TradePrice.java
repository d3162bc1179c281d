/*
 * Carries two double values, n and d, and parcels them by writing n then d and reading them back
 * in that same order through CREATOR.
 */
package com.talleza.wallets.mvp.model.market;

import android.os.Parcel;
import android.os.Parcelable;

public class TradePrice implements Parcelable {

    public double n;
    public double d;

    public double getN() {
        return n;
    }

    public void setN(double n) {
        this.n = n;
    }

    public double getD() {
        return d;
    }

    public void setD(double d) {
        this.d = d;
    }

    public TradePrice() {
    }

    /**
     * Reads n before d to match writeToParcel; swapping the order on one side only would silently
     * exchange the two values.
     */
    protected TradePrice(Parcel in) {
        n = in.readDouble();
        d = in.readDouble();
    }

    public static final Creator<TradePrice> CREATOR = new Creator<TradePrice>() {
        @Override
        public TradePrice createFromParcel(Parcel in) {
            return new TradePrice(in);
        }

        @Override
        public TradePrice[] newArray(int size) {
            return new TradePrice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(n);
        dest.writeDouble(d);
    }
}
