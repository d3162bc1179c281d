/*
 * Holds one user's id, phone, nickname and avatar URI, and can travel between Android components
 * as a Parcelable. writeToParcel writes the four strings in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.talleza.databaselibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户数据库实体
 */
public class PersonEntity implements Parcelable {
    private String id;//用户id
    private String tel;//用户手机
    private String nick;//用户昵称
    private String head_img;//用户头像uri

    public PersonEntity() {
    }

    /**
     * Takes tel before id, which differs from the field declaration order. Swapping the two string
     * arguments still compiles.
     */
    public PersonEntity(String tel, String id, String nick, String head_img) {
        this.tel = tel;
        this.id = id;
        this.nick = nick;
        this.head_img = head_img;
    }

    /**
     * Reads in the order that writeToParcel wrote: tel, id, nick, head_img. Changing either order
     * alone would silently swap field values.
     */
    protected PersonEntity(Parcel in) {
        tel = in.readString();
        id = in.readString();
        nick = in.readString();
        head_img = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<PersonEntity> CREATOR = new Creator<PersonEntity>() {
        @Override
        public PersonEntity createFromParcel(Parcel in) {
            return new PersonEntity(in);
        }

        @Override
        public PersonEntity[] newArray(int size) {
            return new PersonEntity[size];
        }
    };

    public String getHead_img() {
        return this.head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null.
        dest.writeString(tel);
        dest.writeString(id);
        dest.writeString(nick);
        dest.writeString(head_img);
    }
}
