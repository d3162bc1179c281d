/*
 * Parcelable holder for a list of KeypairItem values plus a mnemonic string. writeToParcel writes
 * the list and then the string, and the private Parcel constructor used by CREATOR reads them back
 * in that order.
 */
package com.talleza.wallets.mvp.model.logins;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreateWalletData implements Parcelable {

    public List<KeypairItem> keypairs;

    public String mnemonic;

    public CreateWalletData() {
    }

    private CreateWalletData(Parcel in) {
        // createTypedArrayList rebuilds each element with KeypairItem.CREATOR into a new
        // ArrayList, so the list read back is not the instance that was written.
        keypairs = in.createTypedArrayList(KeypairItem.CREATOR);
        mnemonic = in.readString();
    }

    public static final Creator<CreateWalletData> CREATOR = new Creator<CreateWalletData>() {
        @Override
        public CreateWalletData createFromParcel(Parcel in) {
            return new CreateWalletData(in);
        }

        @Override
        public CreateWalletData[] newArray(int size) {
            return new CreateWalletData[size];
        }
    };

    public List<KeypairItem> getKeypairs() {
        return keypairs;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public void setKeypairs(List<KeypairItem> keypairs) {
        this.keypairs = keypairs;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a null marker, which the read side turns back into
        // null rather than an empty list.
        dest.writeTypedList(keypairs);
        dest.writeString(mnemonic);
    }

}
