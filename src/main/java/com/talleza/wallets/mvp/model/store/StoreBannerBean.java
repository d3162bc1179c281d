/*
 * Describes one banner: an image URL, an int jumpType and a ParamBean whose goods id, store id and
 * url carry the target details. jumpType defaults to 0, and param stays null until set.
 */
package com.talleza.wallets.mvp.model.store;

public class StoreBannerBean {

    private String img_url;
    private int jumpType;
    private ParamBean param;

    public String getImg_url() {
        return img_url;
    }

    public int getJumpType() {
        return jumpType;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * goods_id is a String here while store_id is an int that defaults to 0, so callers must
     * compare the two in different ways.
     */
    public static class ParamBean {
        private String goods_id;
        private int store_id;
        private String url;

        public String getGoods_id() {
            return goods_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getUrl() {
            return url;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
