/*
 * Bundles a merchant id, a bom_no string and a nested CurrentAssetData so they can pass through an
 * Android Parcel. The merchant id and bom_no match the two query parameters of getMerchantInfo in
 * ExternalAssetApi.
 */
package com.talleza.walletlib.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExterMerchantCodeBean implements Parcelable {
    private int merchant_id;
    private String bom_no;
    private CurrentAssetData current_asset;

    public ExterMerchantCodeBean() {
    }

    public String getBom_no() {
        return bom_no;
    }

    public CurrentAssetData getCurrent_asset() {
        return current_asset;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setBom_no(String bom_no) {
        this.bom_no = bom_no;
    }

    public void setCurrent_asset(CurrentAssetData current_asset) {
        this.current_asset = current_asset;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(merchant_id);
        dest.writeString(bom_no);
        // writeParcelable records the nested object's class before its contents. A null
        // current_asset is written as null and read back as null.
        dest.writeParcelable(current_asset, flags);
    }

    protected ExterMerchantCodeBean(Parcel in) {
        merchant_id = in.readInt();
        bom_no = in.readString();
        // Passing CurrentAssetData's class loader lets the Parcel find the class named in the
        // stream. The reads follow the write order: int, then string, then parcelable.
        current_asset = in.readParcelable(CurrentAssetData.class.getClassLoader());
    }

    public static final Creator<ExterMerchantCodeBean> CREATOR = new Creator<ExterMerchantCodeBean>() {
        @Override
        public ExterMerchantCodeBean createFromParcel(Parcel source) {
            return new ExterMerchantCodeBean(source);
        }

        @Override
        public ExterMerchantCodeBean[] newArray(int size) {
            return new ExterMerchantCodeBean[size];
        }
    };
}
