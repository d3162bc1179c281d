/*
 * Records one received share: an amount, a time string, user id, nickname and avatar, plus an
 * isLuckiest flag, and can cross an Android Parcel. writeToParcel and the Parcel constructor use
 * the same order (double, two strings, int, string, then the flag as a byte), so each must change
 * together with the other.
 */
package com.talleza.wallets.mvp.model.friend;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiveLog implements Parcelable {

    private double amount;
    private String created;
    private String user_head_img;
    private int user_id;
    private String user_nick;
    /**
     * Starts false. Only setLuckiest or unparcelling changes it.
     */
    private boolean isLuckiest = false;

    public ReceiveLog() {
    }

    protected ReceiveLog(Parcel in) {
        amount = in.readDouble();
        created = in.readString();
        user_head_img = in.readString();
        user_id = in.readInt();
        user_nick = in.readString();
        // Reads back the single byte written for the flag: 1 becomes true and 0 false, and any
        // other non-zero byte would also read as true.
        isLuckiest = in.readByte() != 0;
    }

    /**
     * The Parcel machinery uses this to recreate a log entry or a typed array whose slots start
     * null.
     */
    public static final Creator<ReceiveLog> CREATOR = new Creator<ReceiveLog>() {
        @Override
        public ReceiveLog createFromParcel(Parcel in) {
            return new ReceiveLog(in);
        }

        @Override
        public ReceiveLog[] newArray(int size) {
            return new ReceiveLog[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public String getCreated() {
        return created;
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

    public boolean isLuckiest() {
        return isLuckiest;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setLuckiest(boolean luckiest) {
        isLuckiest = luckiest;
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
        return "ReceiveLog{" +
                "user_id=" + user_id +
                ", user_nick='" + user_nick + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(created);
        dest.writeString(user_head_img);
        dest.writeInt(user_id);
        dest.writeString(user_nick);
        dest.writeByte((byte) (isLuckiest ? 1 : 0));
    }
}
