/*
 * One transfer record between a sending and a receiving user. It holds a serial number, created
 * and updated times, both users' names, ids and head images, a remark, and a list of pay entries.
 * The fields have package access and only getters, with no setters.
 */
package com.talleza.wallets.mvp.model.wallet;

import java.util.List;

public class TransTransBean {

    String sn;
    String created;
    String updated;
    String from_user;
    String to_user;
    String from_user_id;
    String to_user_id;
    String remark;
    String from_user_head_img;
    String to_user_head_img;
    /**
     * Each entry carries its own amount and asset code, so one record can hold several of them.
     */
    List<EmAssetTransPayInfo> paylist;

    public String getCreated() {
        return created;
    }

    public String getFrom_user() {
        return from_user;
    }

    public String getFrom_user_head_img() {
        return from_user_head_img;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public List<EmAssetTransPayInfo> getPaylist() {
        return paylist;
    }

    public String getRemark() {
        return remark;
    }

    public String getSn() {
        return sn;
    }

    public String getTo_user() {
        return to_user;
    }

    public String getTo_user_head_img() {
        return to_user_head_img;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getUpdated() {
        return updated;
    }
}
