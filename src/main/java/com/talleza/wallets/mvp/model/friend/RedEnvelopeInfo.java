/*
 * Carries one red envelope's details (sender, counts, total, status and a list of ReceiveLog
 * entries) and implements Parcelable so the object can be packed into a Parcel and rebuilt from
 * one. writeToParcel and the Parcel constructor, which CREATOR calls, must handle the same fields
 * in the same order, because a Parcel holds bare values with no field names. Plain getters and
 * setters expose every field, and toString prints only some of them.
 */
package com.talleza.wallets.mvp.model.friend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 红包详细信息
 */

public class RedEnvelopeInfo implements Parcelable {
    String asset_code;
    int id;
    int num;
    String remark; // 留言
    int rest_num;
    int status;
    double total;
    String user_head_img;
    int user_id;
    String user_nick;
    /**
     * Written and read as a typed list of ReceiveLog, so ReceiveLog must be Parcelable with its
     * own CREATOR. A null list is written as a marker and comes back as null rather than as an
     * empty list.
     */
    List<ReceiveLog> logs;
    int type;

    /**
     * Builds an instance in code to be filled through the setters. Until then, every field holds
     * null or zero.
     */
    public RedEnvelopeInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: asset_code, id, num, remark, rest_num,
     * status, total, user_head_img, user_id, user_nick, logs, type. Adding or moving a field in
     * only one of the two methods shifts every later read; for example, type would then pick up a
     * value meant for another field.
     */
    protected RedEnvelopeInfo(Parcel in) {
        asset_code = in.readString();
        id = in.readInt();
        num = in.readInt();
        remark = in.readString();
        rest_num = in.readInt();
        status = in.readInt();
        total = in.readDouble();
        user_head_img = in.readString();
        user_id = in.readInt();
        user_nick = in.readString();
        logs = in.createTypedArrayList(ReceiveLog.CREATOR);
        type = in.readInt();
    }

    public static final Creator<RedEnvelopeInfo> CREATOR = new Creator<RedEnvelopeInfo>() {
        @Override
        public RedEnvelopeInfo createFromParcel(Parcel in) {
            return new RedEnvelopeInfo(in);
        }

        @Override
        public RedEnvelopeInfo[] newArray(int size) {
            // Returns an array of nulls; the Parcelable machinery fills the slots.
            return new RedEnvelopeInfo[size];
        }
    };

    public String getAsset_code() {
        return asset_code;
    }

    public int getId() {
        return id;
    }

    public List<ReceiveLog> getLogs() {
        return logs;
    }

    public int getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public int getRest_num() {
        return rest_num;
    }

    public int getStatus() {
        return status;
    }

    public double getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogs(List<ReceiveLog> logs) {
        this.logs = logs;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRest_num(int rest_num) {
        this.rest_num = rest_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    @Override
    public String toString() {
        // Leaves out num, remark, rest_num, total, type, user_head_img and user_id. When logs is
        // null it prints " is null" instead of calling toString on it.
        return "RedEnvelopeInfo{" +
                "asset_code='" + asset_code + '\'' +
                ", id=" + id +
                ", status=" + status +
                ", user_nick='" + user_nick + '\'' +
                ", logs=" + (logs != null ? logs.toString() : " is null") +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(asset_code);
        dest.writeInt(id);
        dest.writeInt(num);
        dest.writeString(remark);
        dest.writeInt(rest_num);
        dest.writeInt(status);
        dest.writeDouble(total);
        dest.writeString(user_head_img);
        dest.writeInt(user_id);
        dest.writeString(user_nick);
        dest.writeTypedList(logs);
        dest.writeInt(type);
    }
}
