/*
 * Parcelable holder for an address string, a seed string and an int type. writeToParcel writes
 * them as address, seed, type, and the protected Parcel constructor reads them back in the same
 * order through CREATOR.
 */
package com.talleza.wallets.mvp.model.logins;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址和地址下的match账户和账户密码
 */
public class KeypairItem implements Parcelable {
    public String address;
    /**
     * Field declaration order (address, type, seed) is not the parcel order; only the read and
     * write methods fix that order.
     */
    public int type;
    public String seed;

    public KeypairItem() {
    }

    /**
     * Read order address, seed, type must mirror writeToParcel. The two strings are adjacent, so
     * swapping them would not fail but would put the seed in the address field.
     */
    protected KeypairItem(Parcel in) {
        address = in.readString();
        seed = in.readString();
        type = in.readInt();
    }

    public static final Creator<KeypairItem> CREATOR = new Creator<KeypairItem>() {
        @Override
        public KeypairItem createFromParcel(Parcel in) {
            return new KeypairItem(in);
        }

        @Override
        public KeypairItem[] newArray(int size) {
            return new KeypairItem[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getSeed() {
        return seed;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(seed);
        dest.writeInt(type);
    }
}
