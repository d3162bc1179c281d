/*
 * Describes one supported bank entry with an id, created and updated strings, a name, an English
 * name, a key and val pair, a logo and a pid. Android Parcelable moves it between components,
 * writing and reading the nine fields in declaration order. All fields are private and exposed
 * through getters and setters. Only getName changes the stored value on the way out.
 */
package com.talleza.wallets.mvp.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class SupportBankCardBean implements Parcelable {

    private int id;
    private String created;
    private String updated;
    private String name;
    private String en_name;
    private String key;
    private String val;
    private String logo;
    private int pid;
    public SupportBankCardBean() {
    }
    /**
     * Reads the fields in the same order as writeToParcel: id, the strings from created through
     * logo, then pid. Reordering either side breaks every following field.
     */
    protected SupportBankCardBean(Parcel in) {
        id = in.readInt();
        created = in.readString();
        updated = in.readString();
        name = in.readString();
        en_name = in.readString();
        key = in.readString();
        val = in.readString();
        logo = in.readString();
        pid = in.readInt();
    }

    /**
     * Static factory that Android requires to turn a Parcel back into this type and to allocate
     * arrays of it.
     */
    public static final Creator<SupportBankCardBean> CREATOR = new Creator<SupportBankCardBean>() {
        @Override
        public SupportBankCardBean createFromParcel(Parcel in) {
            return new SupportBankCardBean(in);
        }

        @Override
        public SupportBankCardBean[] newArray(int size) {
            return new SupportBankCardBean[size];
        }
    };

    public String getCreated() {
        return created;
    }

    public String getEn_name() {
        return en_name;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Trims leading and trailing whitespace on each call while the stored name stays untrimmed,
     * for example " Bank " yields "Bank". name must be non-null here, since trim is called on it
     * directly.
     */
    public String getName() {
        return name.trim();
    }

    public int getPid() {
        return pid;
    }

    public String getUpdated() {
        return updated;
    }

    public String getVal() {
        return val;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw name field rather than getName, so any surrounding whitespace survives the
     * parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeString(name);
        dest.writeString(en_name);
        dest.writeString(key);
        dest.writeString(val);
        dest.writeString(logo);
        dest.writeInt(pid);
    }
}
