/*
 * Serializable holder for one account's fields plus its list of AssetItemData entries. Access is
 * through public fields or plain getters and setters, with no checks and no derived values.
 */
package com.talleza.wallets.mvp.model.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable, it can be passed whole through Java serialization. No serialVersionUID is
 * declared, so the runtime computes one from the class shape, and adding or removing fields
 * changes it.
 */
public class AccountAssetBean implements Serializable {

    public int id;
    public int user_id;
    public String category;
    public int status;
    public int type;
    public String role;
    /**
     * The CNY total is a string while native_asset_limit is a double; neither is parsed or
     * validated here.
     */
    public String total_cny_balance;
    public double native_asset_limit;
    public String logo;
    public String name;
    public String created;
    public String updated;
    public String address;
    /**
     * The String typ is a separate field from the int type declared above; assigning one never
     * changes the other.
     */
    public String typ;
    /**
     * The setter stores whatever list it is given without copying it, and the field stays null
     * until set, so callers must check for null before iterating.
     */
    public List<AssetItemData> assets;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTotal_cny_balance() {
        return total_cny_balance;
    }

    public void setTotal_cny_balance(String total_cny_balance) {
        this.total_cny_balance = total_cny_balance;
    }

    public double getNative_asset_limit() {
        return native_asset_limit;
    }

    public void setNative_asset_limit(double native_asset_limit) {
        this.native_asset_limit = native_asset_limit;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public List<AssetItemData> getAssets() {
        return assets;
    }

    public void setAssets(List<AssetItemData> assets) {
        this.assets = assets;
    }
}
