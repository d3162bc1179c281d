/*
 * Holds one user's identity verification record: ids, created and updated times as strings, name,
 * gender, a certificate type and number, and front and back photo values. Every field is public
 * and also has a getter and setter, so it can be changed either way, with no checks. toString
 * lists all ten fields.
 */
package com.talleza.wallets.mvp.model.usercenter;

/**
 *  用户kyc认证信息
 **/
public class UserKycData {

    /**
     * Int fields default to 0 and String fields to null until they are set.
     */
    public int id;
    public String created;
    public String updated;
    public int user_id;
    public String name;
    public String gender;
    /**
     * A bare int code, and no mapping to a kind of certificate exists here.
     */
    public int cert_type;
    public String cert_num;
    public String photo_front;
    public String photo_back;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getCert_type() {
        return cert_type;
    }

    public void setCert_type(int cert_type) {
        this.cert_type = cert_type;
    }

    public String getCert_num() {
        return cert_num;
    }

    public void setCert_num(String cert_num) {
        this.cert_num = cert_num;
    }

    public String getPhoto_front() {
        return photo_front;
    }

    public void setPhoto_front(String photo_front) {
        this.photo_front = photo_front;
    }

    public String getPhoto_back() {
        return photo_back;
    }

    public void setPhoto_back(String photo_back) {
        this.photo_back = photo_back;
    }

    /**
     * Builds one line such as UserKycData{id=3, created='…', …}. String fields are wrapped in
     * single quotes, so a null one shows as 'null', while int fields print bare.
     */
    @Override
    public String toString() {
        return "UserKycData{" +
                "id=" + id +
                ", created='" + created + '\'' +
                ", updated='" + updated + '\'' +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", cert_type=" + cert_type +
                ", cert_num='" + cert_num + '\'' +
                ", photo_front='" + photo_front + '\'' +
                ", photo_back='" + photo_back + '\'' +
                '}';
    }
}
