/*
 * One wallet log entry: an action as an int code with a readable name, an amount and asset code, a
 * comment, created and updated times as strings, the entry and user ids, a type code and source
 * details. Each field has a matching getter and setter with no checks or conversion.
 */
package com.talleza.walletlib.mvp.model;

public class WalletLogsItemBean {
    /**
     * Unset int fields such as action, id, type and user_id read as 0, which cannot be told apart
     * from a real value of 0.
     */
    private int action;
    private String action_name;
    private double amount;
    private String asset_code;
    private String comment;
    /**
     * Times are kept as raw text, and parsing them into dates is left to callers.
     */
    private String created;
    private int id;
    private String source;
    private String source_remark;
    /**
     * source_type and source_remark are plain Strings next to source, and nothing here ties the
     * three together.
     */
    private String source_type;
    private int type;
    private String updated;
    private int user_id;

    public int getAction() {
        return action;
    }

    public String getAction_name() {
        return action_name;
    }

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getComment() {
        return comment;
    }

    public String getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getSource_remark() {
        return source_remark;
    }

    public String getSource_type() {
        return source_type;
    }

    public int getType() {
        return type;
    }

    public String getUpdated() {
        return updated;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSource_remark(String source_remark) {
        this.source_remark = source_remark;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
