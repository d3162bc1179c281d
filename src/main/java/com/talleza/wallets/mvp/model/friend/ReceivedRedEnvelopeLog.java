/*
 * Holds one received entry: packet id and type, amount and asset code, a created string, and the
 * sender's id, nickname and avatar. Unlike ReceiveLog it is not Parcelable, and it offers only
 * getters and setters with no conversion or checking.
 */
package com.talleza.wallets.mvp.model.friend;

public class ReceivedRedEnvelopeLog {

    /**
     * Both int ids default to 0 when unset.
     */
    int red_packet_id;
    String created;
    double amount;
    String asset_code;
    /**
     * A bare int; no meanings for its values are defined in this class.
     */
    int red_packet_type;
    int from_user_id;
    String from_user_nick;
    /**
     * The sender's nickname and avatar are stored as given and may be null.
     */
    String from_user_head_img;

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getCreated() {
        return created;
    }

    public String getFrom_user_head_img() {
        return from_user_head_img;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public String getFrom_user_nick() {
        return from_user_nick;
    }

    public int getRed_packet_id() {
        return red_packet_id;
    }

    public int getRed_packet_type() {
        return red_packet_type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setFrom_user_head_img(String from_user_head_img) {
        this.from_user_head_img = from_user_head_img;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setFrom_user_nick(String from_user_nick) {
        this.from_user_nick = from_user_nick;
    }

    public void setRed_packet_id(int red_packet_id) {
        this.red_packet_id = red_packet_id;
    }

    public void setRed_packet_type(int red_packet_type) {
        this.red_packet_type = red_packet_type;
    }
}
