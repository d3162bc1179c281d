/*
 * Holds one record linking a from-user, a to-user and an invite-user to a target group, with their
 * nicknames and avatar strings, the group's name, a status string, free-text comment and message,
 * and created/updated timestamps. It is a plain holder with package-private fields and matching
 * getters and setters, and it does no checking or conversion of any value.
 */
package com.talleza.wallets.mvp.model.friend;

public class ApplyInvateBean {

    /**
     * Identifier types are mixed: id, from_user_id and to_user_id are strings, while
     * invite_user_id and to_group_id are ints. Comparing across them needs a conversion first.
     */
    String id;
    String from_user_id;
    String to_user_id;
    /**
     * Defaults to 0 when never set, which a reader of this record cannot tell apart from a real
     * zero id.
     */
    int invite_user_id;
    /**
     * Kept as a raw string; no allowed values are defined or checked in this class.
     */
    String status;
    String created;
    String updated;
    String invite_user_nick;
    String from_user_nick;
    String from_user_img;
    String invite_user_img;
    int to_group_id;
    String to_group_name;
    /**
     * comment and message are separate text fields, both null until set.
     */
    String comment;
    String message;

    public String getComment() {
        return comment;
    }

    public String getCreated() {
        return created;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public String getFrom_user_img() {
        return from_user_img;
    }

    public String getFrom_user_nick() {
        return from_user_nick;
    }

    public String getId() {
        return id;
    }

    public int getInvite_user_id() {
        return invite_user_id;
    }

    public String getInvite_user_img() {
        return invite_user_img;
    }

    public String getInvite_user_nick() {
        return invite_user_nick;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getTo_group_id() {
        return to_group_id;
    }

    public String getTo_group_name() {
        return to_group_name;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getUpdated() {
        return updated;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setFrom_user_img(String from_user_img) {
        this.from_user_img = from_user_img;
    }

    public void setFrom_user_nick(String from_user_nick) {
        this.from_user_nick = from_user_nick;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvite_user_id(int invite_user_id) {
        this.invite_user_id = invite_user_id;
    }

    public void setInvite_user_img(String invite_user_img) {
        this.invite_user_img = invite_user_img;
    }

    public void setInvite_user_nick(String invite_user_nick) {
        this.invite_user_nick = invite_user_nick;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTo_group_id(int to_group_id) {
        this.to_group_id = to_group_id;
    }

    public void setTo_group_name(String to_group_name) {
        this.to_group_name = to_group_name;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
