/*
 * Names one asset by type, code and issuer, and is Parcelable so Offer can nest it for its buying
 * and selling sides.
 */
package com.talleza.wallets.mvp.model.market;

import android.os.Parcel;
import android.os.Parcelable;

public class SellBuyCode implements Parcelable {


    String asset_type;
    String asset_code;
    String asset_issuer;

    /**
     * CREATOR rebuilds instances from a Parcel through the protected constructor, and Offer's
     * readParcelable calls it for both sides.
     */
    public static final Creator<SellBuyCode> CREATOR = new Creator<SellBuyCode>() {
        @Override
        public SellBuyCode createFromParcel(Parcel in) {
            return new SellBuyCode(in);
        }

        @Override
        public SellBuyCode[] newArray(int size) {
            return new SellBuyCode[size];
        }
    };

    public SellBuyCode() {
    }

    /**
     * Reads asset_type, asset_code and asset_issuer in the same order that writeToParcel writes
     * them; changing the order in one method without the other swaps values, so for example the
     * code would be read as the type.
     */
    protected SellBuyCode(Parcel in) {
        asset_type = in.readString();
        asset_code = in.readString();
        asset_issuer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getAsset_issuer() {
        return asset_issuer;
    }

    public String getAsset_type() {
        return asset_type;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setAsset_issuer(String asset_issuer) {
        this.asset_issuer = asset_issuer;
    }

    public void setAsset_type(String asset_type) {
        this.asset_type = asset_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(asset_type);
        dest.writeString(asset_code);
        dest.writeString(asset_issuer);
    }
}
