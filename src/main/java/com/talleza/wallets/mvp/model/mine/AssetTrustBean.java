/*
 * Holds one asset's descriptive record, including code, issuer, logo, organization, domain, amount
 * and levels, plus a hadTrust flag, and moves it through a Parcel. The protected constructor reads
 * exactly the sequence that writeToParcel writes, and CREATOR hands that constructor to the
 * framework. isAssetExternal reduces the int is_external to a boolean; the other methods only read
 * or assign fields.
 */
package com.talleza.wallets.mvp.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetTrustBean implements Parcelable {

    public int id;
    public String created;
    public String updated;
    public String code;
    public int issuer_id;
    public String issuer_address;
    /**
     * is_native is a plain int with no boolean helper, so callers compare its value themselves.
     */
    public int is_native;
    public String logo;
    public String comment;
    public String organization;
    public String domain;
    /**
     * The amount is a long and travels through writeLong and readLong; changing its type means
     * changing both Parcel calls.
     */
    public long amount;
    public int security_level;
    public int sort;
    public String protocol;
    /**
     * There is no setter for is_external. It is assigned through the public field or restored from
     * a Parcel, and isAssetExternal reads it.
     */
    public int is_external;

    /**
     * Not set from any other field. It is written last to the Parcel as a single byte.
     */
    public boolean hadTrust;

    public int getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public String getUpdated() {
        return updated;
    }

    public String getCode() {
        return code;
    }

    public int getIssuer_id() {
        return issuer_id;
    }

    public String getIssuer_address() {
        return issuer_address;
    }

    public int getIs_native() {
        return is_native;
    }

    public String getLogo() {
        return logo;
    }

    public String getComment() {
        return comment;
    }

    public String getOrganization() {
        return organization;
    }

    public String getDomain() {
        return domain;
    }

    public long getAmount() {
        return amount;
    }

    public int getSecurity_level() {
        return security_level;
    }

    public int getSort() {
        return sort;
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * True only when is_external equals 1. For example, 1 gives true, while 0 or 2 gives false.
     */
    public boolean isAssetExternal() {
        return is_external == 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIssuer_id(int issuer_id) {
        this.issuer_id = issuer_id;
    }

    public void setIssuer_address(String issuer_address) {
        this.issuer_address = issuer_address;
    }

    public void setIs_native(int is_native) {
        this.is_native = is_native;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setSecurity_level(int security_level) {
        this.security_level = security_level;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setHadTrust(boolean hadTrust) {
        this.hadTrust = hadTrust;
    }

    public boolean isHadTrust() {
        return hadTrust;
    }

    /**
     * Leaves strings null, numbers at 0 and hadTrust false.
     */
    public AssetTrustBean() {
    }


    /**
     * Read order is an int, three strings, an int, a string, an int, four strings, a long, two
     * ints, a string, an int and a byte. writeToParcel must produce exactly the same sequence.
     */
    protected AssetTrustBean(Parcel in) {
        id = in.readInt();
        created = in.readString();
        updated = in.readString();
        code = in.readString();
        issuer_id = in.readInt();
        issuer_address = in.readString();
        is_native = in.readInt();
        logo = in.readString();
        comment = in.readString();
        organization = in.readString();
        domain = in.readString();
        amount = in.readLong();
        security_level = in.readInt();
        sort = in.readInt();
        protocol = in.readString();
        is_external = in.readInt();
        // Nonzero reads as true, matching the 1 or 0 that writeToParcel writes.
        hadTrust = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeString(code);
        dest.writeInt(issuer_id);
        dest.writeString(issuer_address);
        dest.writeInt(is_native);
        dest.writeString(logo);
        dest.writeString(comment);
        dest.writeString(organization);
        dest.writeString(domain);
        dest.writeLong(amount);
        dest.writeInt(security_level);
        dest.writeInt(sort);
        dest.writeString(protocol);
        dest.writeInt(is_external);
        dest.writeByte((byte) (hadTrust ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The public static CREATOR lets the framework rebuild an AssetTrustBean from a Parcel or
     * allocate an array of them.
     */
    public static final Creator<AssetTrustBean> CREATOR = new Creator<AssetTrustBean>() {
        @Override
        public AssetTrustBean createFromParcel(Parcel in) {
            return new AssetTrustBean(in);
        }

        @Override
        public AssetTrustBean[] newArray(int size) {
            return new AssetTrustBean[size];
        }
    };
}
