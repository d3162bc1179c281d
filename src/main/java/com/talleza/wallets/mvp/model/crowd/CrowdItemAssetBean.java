/*
 * Parcelable record for an asset, made of seven ints, nine strings and two doubles. Every field
 * starts with a preset value, so an instance built with the no-arg constructor already reports a
 * filled-in asset rather than zeros and nulls, and the setters overwrite those values one by one.
 * The Parcel constructor overwrites all eighteen fields, reading them in the same order
 * writeToParcel writes them, which here is also declaration order.
 */
package com.talleza.wallets.mvp.model.crowd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CrowdDetailBean and CrowdListItemBean nest it through writeParcelable, so its write order is
 * also part of their Parcel layout.
 */
public class CrowdItemAssetBean implements Parcelable {

    /**
     * The initializers run in both constructors, but the Parcel constructor then replaces each
     * value, so the presets survive only in no-arg instances.
     */
    private int id = 49;
    private int issuer_id = 7;
    private int is_native = 0;
    private int is_counter = 1;
    private int security_level = 1;
    private int sort = 2;
    private int status = 2;
    private String created = "2019-02-27T20:57:41+08:00";
    private String updated = "2019-02-27T20:58:35+08:00";
    private String code = "USDT";
    private String issuer_address = "GDCIFZ4ZD5BMPS4AV7LVES4FNGB7YSJBLMW5HGEBNXWNZHFDXRRIPSRS";
    private String logo = "https://cdn.example/images/1551272295860.png";
    private String comment = "美元代币";
    private String domain = "";
    private String protocol = "美元代币";
    private String name = "美元代币";
    /**
     * 1.0E9 is one billion written in double notation.
     */
    private double total = 1.0E9;
    private double flow_amount = 0;


    /**
     * Reads in the exact order of writeToParcel; a mismatch would shift later values into the
     * wrong fields and throw off any enclosing Parcel that goes on reading after this object.
     */
    protected CrowdItemAssetBean(Parcel in) {
        id = in.readInt();
        issuer_id = in.readInt();
        is_native = in.readInt();
        is_counter = in.readInt();
        security_level = in.readInt();
        sort = in.readInt();
        status = in.readInt();
        created = in.readString();
        updated = in.readString();
        code = in.readString();
        issuer_address = in.readString();
        logo = in.readString();
        comment = in.readString();
        domain = in.readString();
        protocol = in.readString();
        name = in.readString();
        total = in.readDouble();
        flow_amount = in.readDouble();
    }

    /**
     * readParcelable in the enclosing beans uses this to rebuild nested assets; newArray only
     * allocates an array of null slots.
     */
    public static final Creator<CrowdItemAssetBean> CREATOR = new Creator<CrowdItemAssetBean>() {
        @Override
        public CrowdItemAssetBean createFromParcel(Parcel in) {
            return new CrowdItemAssetBean(in);
        }

        @Override
        public CrowdItemAssetBean[] newArray(int size) {
            return new CrowdItemAssetBean[size];
        }
    };

    /**
     * Keeps all preset field values, unlike the Parcel constructor.
     */
    public CrowdItemAssetBean() {
    }


    public int getId() {
        return id;
    }

    public int getIssuer_id() {
        return issuer_id;
    }

    public int getIs_native() {
        return is_native;
    }

    public int getIs_counter() {
        return is_counter;
    }

    public int getSecurity_level() {
        return security_level;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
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

    public String getIssuer_address() {
        return issuer_address;
    }

    public String getLogo() {
        return logo;
    }

    public String getComment() {
        return comment;
    }

    public String getDomain() {
        return domain;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getName() {
        return name;
    }

    public double getTotal() {
        return total;
    }

    public double getFlow_amount() {
        return flow_amount;
    }

    /**
     * Setters store values unchanged, with no check on null or range.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFlow_amount(double flow_amount) {
        this.flow_amount = flow_amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_counter(int is_counter) {
        this.is_counter = is_counter;
    }

    public void setIs_native(int is_native) {
        this.is_native = is_native;
    }

    public void setIssuer_address(String issuer_address) {
        this.issuer_address = issuer_address;
    }

    public void setIssuer_id(int issuer_id) {
        this.issuer_id = issuer_id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSecurity_level(int security_level) {
        this.security_level = security_level;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Returns 0 as no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags goes unused since nothing nested is written; null strings are written as null and read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(issuer_id);
        dest.writeInt(is_native);
        dest.writeInt(is_counter);
        dest.writeInt(security_level);
        dest.writeInt(sort);
        dest.writeInt(status);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeString(code);
        dest.writeString(issuer_address);
        dest.writeString(logo);
        dest.writeString(comment);
        dest.writeString(domain);
        dest.writeString(protocol);
        dest.writeString(name);
        dest.writeDouble(total);
        dest.writeDouble(flow_amount);
    }
}
