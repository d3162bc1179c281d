/*
 * Holds one review entry (rank, content, time, reviewer avatar and nickname, attached images as a
 * list of Strings, and the store's replies), with a getter and setter for each field. The showAll
 * flag is a mutable boolean with its own isShowAll/setShowAll pair; it starts false and nothing in
 * this class changes it. Replies are a list of the nested StoreReplyListBean, each with its own
 * comment_id, time and content.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class EvalDetailBean {

    private int comment_id;
    private String spec_key_name;
    private String goods_rank;
    private String content;
    private String add_time;
    private String head_image;
    private String nick_name;
    /**
     * Defaults to false; only setShowAll changes it.
     */
    private boolean showAll;
    /**
     * The setters store list references as given, so later changes to a passed-in list show
     * through the getters.
     */
    private List<String> img;
    private List<StoreReplyListBean> store_reply_list;

    public String getAdd_time() {
        return add_time;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getGoods_rank() {
        return goods_rank;
    }

    public String getHead_image() {
        return head_image;
    }

    public List<String> getImg() {
        return img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public List<StoreReplyListBean> getStore_reply_list() {
        return store_reply_list;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods_rank(String goods_rank) {
        this.goods_rank = goods_rank;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setSpec_key_name(String spec_key_name) {
        this.spec_key_name = spec_key_name;
    }

    public void setStore_reply_list(List<StoreReplyListBean> store_reply_list) {
        this.store_reply_list = store_reply_list;
    }

    /**
     * One reply. Its comment_id is separate from the outer entry's, and nothing here checks that
     * the two match.
     */
    public static class StoreReplyListBean {

        private int comment_id;
        private String add_time;
        private String content;

        public String getAdd_time() {
            return add_time;
        }

        public int getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
