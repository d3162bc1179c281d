/*
 * Holds one page of review results plus per-category counts for them. Page position and sizes are
 * plain ints, and list holds EvalDetailBean entries. The counts are stored as an EvalTagBean but
 * handed out as a JSONObject built by round-tripping through Gson.
 */
package com.talleza.wallets.mvp.model.store;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvalListBean {

    private EvalTagBean goods_rank;
    private int items;
    private int page;
    private int page_size;
    private int pages;
    private List<EvalDetailBean> list;

    /**
     * Serializes goods_rank with Gson and parses that text with org.json, so the keys are the
     * field names, e.g. {'comment_total':12, ..., 'isCheck':false}, which the EvalTagBean.KEY_*
     * constants match. If goods_rank is null, Gson yields the text null, which JSONObject rejects,
     * so null is returned. Each call builds a new JSONObject.
     */
    public JSONObject getGoods_rank() {
        JSONObject jsonObject;
        String result = new Gson().toJson(goods_rank) ;
        try {
            jsonObject = new JSONObject(result) ;
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }

    public int getItems() {
        return items;
    }

    public List<EvalDetailBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPages() {
        return pages;
    }

    public void setGoods_rank(EvalTagBean goods_rank) {
        this.goods_rank = goods_rank;
    }

    public void setItems(int items) {
        this.items = items;
    }

    public void setList(List<EvalDetailBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

}
