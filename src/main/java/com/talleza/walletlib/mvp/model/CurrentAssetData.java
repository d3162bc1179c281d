/*
 * Describes one asset by a code string, an issuer string and a double amount. It can be sent
 * through an Android Parcel on its own or nested inside ExterMerchantCodeBean and ReceiptCodeBean.
 * Its fields are public and can also be reached through getters and setters.
 */
package com.talleza.walletlib.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentAssetData implements Parcelable {
    public String asset;
    public String issuer;
    public double amount;

    public CurrentAssetData() {
    }

    public String getAsset() {
        return asset;
    }

    public String getIssuer() {
        return issuer;
    }

    public double getAmount() {
        return amount;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(asset);
        dest.writeString(issuer);
        // Writes asset, then issuer, then amount as a double, and the Parcel constructor reads
        // them back in that order, so an amount of 12.5 comes back as 12.5.
        dest.writeDouble(amount);
    }

    protected CurrentAssetData(Parcel in) {
        asset = in.readString();
        issuer = in.readString();
        amount = in.readDouble();
    }

    public static final Creator<CurrentAssetData> CREATOR = new Creator<CurrentAssetData>() {
        @Override
        public CurrentAssetData createFromParcel(Parcel source) {
            return new CurrentAssetData(source);
        }

        @Override
        public CurrentAssetData[] newArray(int size) {
            return new CurrentAssetData[size];
        }
    };
}
