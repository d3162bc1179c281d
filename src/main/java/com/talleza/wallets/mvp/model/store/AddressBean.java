/*
 * Holds one address record: free-text address, consignee, email, mobile and zipcode, plus four
 * region levels as AddressItemBean values, ids, a default flag and a boolean selection flag. Every
 * method only stores or returns a field, so nothing is derived or validated. The class is
 * Serializable, so the object graph it points to must be serializable too.
 */
package com.talleza.wallets.mvp.model.store;

import java.io.Serializable;

/**
 * 地址管理数据实体bean
 */
public class AddressBean implements Serializable {
    private String address;
    /**
     * The ints address_id, country, is_default and user_id read as 0 until set.
     */
    private int address_id;
    /**
     * city, district, province and twon are AddressItemBean references. Java serialization of this
     * bean only succeeds if each non-null one is itself serializable.
     */
    private AddressItemBean city;
    private String consignee;
    private int country;
    private AddressItemBean district;
    private String email;
    /**
     * is_default is an int rather than a boolean, so the setter accepts any int; the code gives no
     * meaning to particular values.
     */
    private int is_default;
    private String mobile;
    private AddressItemBean province;
    private AddressItemBean twon;
    private int user_id;
    private String zipcode;
    /**
     * The field is named isSelect, but its accessors are isSelect() and setSelect(boolean), so by
     * bean naming rules the property is called select.
     */
    private boolean isSelect;


    public String getAddress() {
        return address;
    }

    public int getAddress_id() {
        return address_id;
    }

    public AddressItemBean getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getCountry() {
        return country;
    }

    public AddressItemBean getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getMobile() {
        return mobile;
    }

    public AddressItemBean getProvince() {
        return province;
    }

    public AddressItemBean getTwon() {
        return twon;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getZipcode() {
        return zipcode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setCity(AddressItemBean city) {
        this.city = city;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setDistrict(AddressItemBean district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(AddressItemBean province) {
        this.province = province;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTwon(AddressItemBean twon) {
        this.twon = twon;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

}
