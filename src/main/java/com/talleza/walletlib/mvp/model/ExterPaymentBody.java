/*
 * Carries one merchant payment request and is sent as the request body of payMerchant in
 * ExternalAssetApi. The public constructor sets all nine values and only getters follow, so an
 * instance cannot be changed after it is built. It also implements Parcelable, so a prepared
 * payment can be passed between Android components and rebuilt through CREATOR.
 */
package com.talleza.walletlib.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExterPaymentBody implements Parcelable {

    private double amount;
    private String asset_code;
    private String asset_issuer;
    private String bom_no;
    private String from_address;
    private String from_seed;
    private int merchant_id;
    private String remark;
    private String to_address;

    /**
     * The parameter order is amount, asset code, asset issuer, bom_no, from address, from seed,
     * merchant id, remark, to address. Most of these are Strings, so passing two of them in
     * swapped positions still compiles without error.
     */
    public ExterPaymentBody(double amount, String asset_code, String asset_issuer, String bom_no, String from_address, String from_seed, int merchant_id, String remark, String to_address) {
        this.amount = amount;
        this.asset_code = asset_code;
        this.asset_issuer = asset_issuer;
        this.bom_no = bom_no;
        this.from_address = from_address;
        this.from_seed = from_seed;
        this.merchant_id = merchant_id;
        this.remark = remark;
        this.to_address = to_address;
    }

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getAsset_issuer() {
        return asset_issuer;
    }

    public String getBom_no() {
        return bom_no;
    }

    public String getFrom_address() {
        return from_address;
    }

    public String getFrom_seed() {
        return from_seed;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getTo_address() {
        return to_address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a double, five strings, an int, then two strings, and the Parcel
        // constructor reads that same sequence. Reading the wrong type at any step would misalign
        // every field after it.
        dest.writeDouble(this.amount);
        dest.writeString(this.asset_code);
        dest.writeString(this.asset_issuer);
        dest.writeString(this.bom_no);
        dest.writeString(this.from_address);
        dest.writeString(this.from_seed);
        dest.writeInt(this.merchant_id);
        dest.writeString(this.remark);
        dest.writeString(this.to_address);
    }

    protected ExterPaymentBody(Parcel in) {
        this.amount = in.readDouble();
        this.asset_code = in.readString();
        this.asset_issuer = in.readString();
        this.bom_no = in.readString();
        this.from_address = in.readString();
        this.from_seed = in.readString();
        this.merchant_id = in.readInt();
        this.remark = in.readString();
        this.to_address = in.readString();
    }

    public static final Parcelable.Creator<ExterPaymentBody> CREATOR = new Parcelable.Creator<ExterPaymentBody>() {
        @Override
        public ExterPaymentBody createFromParcel(Parcel source) {
            return new ExterPaymentBody(source);
        }

        @Override
        public ExterPaymentBody[] newArray(int size) {
            return new ExterPaymentBody[size];
        }
    };
}
