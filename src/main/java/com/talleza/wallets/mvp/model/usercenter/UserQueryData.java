/*
 * Carries a user's id, nick, head image, phone value and wallet asset bean, and can be passed
 * through a Parcel. No other constructor exists, so instances are built only from a Parcel,
 * through CREATOR, or through the protected constructor in subclasses and package code.
 */
package com.talleza.wallets.mvp.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.talleza.wallets.mvp.model.mine.AccountAssetBean;

public class UserQueryData implements Parcelable {

    private int id;
    private String nick;
    private String head_img;
    private String tel;
    private AccountAssetBean wallet;

    /**
     * The read order here, id, head_img, nick, tel and then wallet, must match writeToParcel
     * exactly, because swapping two reads would put a value into the wrong field.
     */
    protected UserQueryData(Parcel in) {
        id = in.readInt();
        head_img = in.readString();
        nick = in.readString();
        tel = in.readString();
        // The wallet travels as a Java serialized object, so AccountAssetBean must be
        // Serializable, and the cast assumes the stream holds that type.
        wallet = (AccountAssetBean) in.readSerializable();
    }

    public static final Creator<UserQueryData> CREATOR = new Creator<UserQueryData>() {
        @Override
        public UserQueryData createFromParcel(Parcel in) {
            return new UserQueryData(in);
        }

        @Override
        public UserQueryData[] newArray(int size) {
            return new UserQueryData[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public AccountAssetBean getWallet() {
        return wallet;
    }

    public void setWallet(AccountAssetBean wallet) {
        this.wallet = wallet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(head_img);
        dest.writeString(nick);
        dest.writeString(tel);
        dest.writeSerializable(wallet);
    }
}
