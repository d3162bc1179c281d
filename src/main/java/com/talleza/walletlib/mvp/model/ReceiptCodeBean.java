/*
 * Pairs a user id with a nested CurrentAssetData and can pass through an Android Parcel, being
 * rebuilt through CREATOR.
 */
package com.talleza.walletlib.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiptCodeBean implements Parcelable {
    private CurrentAssetData current_asset;
    private int user_id;

    public ReceiptCodeBean() {
    }

    public CurrentAssetData getCurrent_asset() {
        return current_asset;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCurrent_asset(CurrentAssetData current_asset) {
        this.current_asset = current_asset;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is user_id first and then current_asset, the reverse of the field
        // declarations. The Parcel constructor follows the write order, and that is the order that
        // counts.
        dest.writeInt(user_id);
        dest.writeParcelable(this.current_asset, flags);
    }

    protected ReceiptCodeBean(Parcel in) {
        this.user_id = in.readInt();
        // readParcelable uses CurrentAssetData's class loader to rebuild the nested object, and
        // returns null when a null was written.
        this.current_asset = in.readParcelable(CurrentAssetData.class.getClassLoader());
    }

    public static final Creator<ReceiptCodeBean> CREATOR = new Creator<ReceiptCodeBean>() {
        @Override
        public ReceiptCodeBean createFromParcel(Parcel source) {
            return new ReceiptCodeBean(source);
        }

        @Override
        public ReceiptCodeBean[] newArray(int size) {
            return new ReceiptCodeBean[size];
        }
    };
}
