/*
 * Carries an amount, an asset and a receiver, all as strings, and can pass through Android's
 * Parcel mechanism. writeToParcel and the Parcel constructor work as a pair, and the platform uses
 * CREATOR to rebuild an instance.
 */
package com.talleza.walletlib.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommercCodeBean implements Parcelable {
    /**
     * amount is a String, not a number, so no parsing or rounding happens when it is stored or
     * parcelled.
     */
    private String amount;
    private String asset;
    private String receiver;

    public CommercCodeBean() {
    }

    public String getAmount() {
        return amount;
    }

    public String getAsset() {
        return asset;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order amount, asset, receiver must match the reads in the Parcel constructor.
        // Swapping two writes would put each string into the wrong field on the other side.
        dest.writeString(amount);
        dest.writeString(asset);
        dest.writeString(this.receiver);
    }

    protected CommercCodeBean(Parcel in) {
        amount = in.readString();
        asset = in.readString();
        receiver = in.readString();
    }

    public static final Creator<CommercCodeBean> CREATOR = new Creator<CommercCodeBean>() {
        @Override
        public CommercCodeBean createFromParcel(Parcel source) {
            return new CommercCodeBean(source);
        }

        @Override
        public CommercCodeBean[] newArray(int size) {
            return new CommercCodeBean[size];
        }
    };
}
