/*
 * Holds a user's bank binding: account name, address, card number, code, name, logo, user id and
 * record id. The public constructor sets everything except id. Through Android Parcelable,
 * writeToParcel and the Parcel constructor move account name, address, card number, code, name,
 * user id and id, in that order. Getters and setters expose each field individually.
 */
package com.talleza.wallets.mvp.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBankBindData implements Parcelable {

    private String account_name;
    private String address;
    private String card_num;
    private String code;
    private String name;
    private String logo;

    /**
     * id is not a parameter, so it stays 0 until setId is called.
     */
    public UserBankBindData(String account_name, String address, String card_num, String code, String name, String logo,int user_id) {
        this.account_name = account_name;
        this.address = address;
        this.card_num = card_num;
        this.code = code;
        this.name = name;
        this.logo = logo;
        this.user_id = user_id;
    }

    /**
     * These two ints are declared after the constructor but are still initialized to 0 before the
     * constructor body assigns user_id.
     */
    private int user_id;
    private int id;

    /**
     * Reads the five strings, then user_id, then id, matching writeToParcel position for position.
     * logo is not read, so it stays null on an instance built this way.
     */
    protected UserBankBindData(Parcel in) {
        account_name = in.readString();
        address = in.readString();
        card_num = in.readString();
        code = in.readString();
        name = in.readString();
        user_id = in.readInt();
        id = in.readInt();
    }

    /**
     * Lets Android recreate instances and arrays from a Parcel through the protected constructor.
     */
    public static final Creator<UserBankBindData> CREATOR = new Creator<UserBankBindData>() {
        @Override
        public UserBankBindData createFromParcel(Parcel in) {
            return new UserBankBindData(in);
        }

        @Override
        public UserBankBindData[] newArray(int size) {
            return new UserBankBindData[size];
        }
    };

    public String getAccount_name() {
        return account_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings first and the two ints last. The Parcel constructor must consume
     * them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account_name);
        dest.writeString(address);
        dest.writeString(card_num);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(user_id);
        dest.writeInt(id);
    }
}
