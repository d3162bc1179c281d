/*
 * Holds one payment line, an asset code and an amount, and flattens it to a Parcel. This lets it
 * sit inside CrowUpOrderBean's pay_info list, which is parcelled with writeTypedList and rebuilt
 * through this class's CREATOR.
 */
package com.talleza.wallets.mvp.model.store;

import android.os.Parcel;
import android.os.Parcelable;

public class CrowUpOrderPayInfo implements Parcelable {

    String asset_code;
    double amount;

    public CrowUpOrderPayInfo() {
    }

    /**
     * Must read the String and then the double, matching writeToParcel; because the list is
     * written inline, swapping either side misaligns every later field of the enclosing
     * CrowUpOrderBean parcel.
     */
    protected CrowUpOrderPayInfo(Parcel in) {
        this.asset_code = in.readString();
        this.amount = in.readDouble();
    }

    public static final Creator<CrowUpOrderPayInfo> CREATOR = new Creator<CrowUpOrderPayInfo>() {
        @Override
        public CrowUpOrderPayInfo createFromParcel(Parcel in) {
            return new CrowUpOrderPayInfo(in);
        }

        @Override
        public CrowUpOrderPayInfo[] newArray(int size) {
            return new CrowUpOrderPayInfo[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.asset_code);
        dest.writeDouble(this.amount);
    }

}
