/*
 * Holds a merchant's logo, name and receiver address, which getMerchantInfo in ExternalAssetApi
 * returns inside a ResponseBean. The class can also be written to an Android Parcel and rebuilt
 * from one, using writeToParcel, the protected Parcel constructor and CREATOR together.
 */
package com.talleza.walletlib.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对外 商户模式 商户信息
 */
public class ExterMerchantInfo implements Parcelable {

    /**
     * All three fields are strings with no default value, so each stays null until it is set.
     */
    private String merchant_logo;
    private String merchant_name;
    private String receiver_address;

    public ExterMerchantInfo() {
    }

    public String getMerchant_logo() {
        return merchant_logo;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setMerchant_logo(String merchant_logo) {
        this.merchant_logo = merchant_logo;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go out in the order logo, name, receiver address, and the Parcel
        // constructor reads them in that same order. Changing one side alone would swap the
        // values.
        dest.writeString(merchant_logo);
        dest.writeString(merchant_name);
        dest.writeString(receiver_address);
    }


    protected ExterMerchantInfo(Parcel in) {
        merchant_logo = in.readString();
        merchant_name = in.readString();
        receiver_address = in.readString();
    }

    public static final Creator<ExterMerchantInfo> CREATOR = new Creator<ExterMerchantInfo>() {
        @Override
        public ExterMerchantInfo createFromParcel(Parcel source) {
            return new ExterMerchantInfo(source);
        }

        @Override
        public ExterMerchantInfo[] newArray(int size) {
            return new ExterMerchantInfo[size];
        }
    };
}
