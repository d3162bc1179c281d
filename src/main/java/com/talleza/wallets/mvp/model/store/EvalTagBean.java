/*
 * Holds review counts per category (total, with images, good, middle, last and bad) plus an
 * isCheck flag, each with a getter and setter. The KEY_* constants equal the field names, so they
 * can look up the counts in the JSON that Gson produces from this bean, as
 * EvalListBean.getGoods_rank does.
 */
package com.talleza.wallets.mvp.model.store;

public class EvalTagBean{
    /**
     * Each constant must stay equal to its field's name; renaming a field without updating its
     * constant breaks lookups in the JSONObject built from this bean.
     */
    public static final String KEY_COMMENT_TOTAL = "comment_total" ;
    public static final String KEY_IMGS_COMMENT = "imgs_comment" ;
    public static final String KEY_GOOD_COMMENT = "good_comment" ;
    public static final String KEY_MIDDLE_COMMENT = "middle_comment" ;
    public static final String KEY_LAST_COMMENT = "last_comment" ;
    public static final String KEY_BAD_COMMENT = "bad_comment" ;

    private int comment_total;
    private int imgs_comment;
    private int good_comment;
    private int middle_comment;
    private int last_comment;
    private int bad_comment;
    /**
     * Defaults to false and is changed only by setCheck. Gson also writes it, under the key
     * isCheck.
     */
    private boolean isCheck ;

    public int getBad_comment() {
        return bad_comment;
    }

    public int getComment_total() {
        return comment_total;
    }

    public int getGood_comment() {
        return good_comment;
    }

    public int getImgs_comment() {
        return imgs_comment;
    }

    public int getLast_comment() {
        return last_comment;
    }

    public int getMiddle_comment() {
        return middle_comment;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBad_comment(int bad_comment) {
        this.bad_comment = bad_comment;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setComment_total(int comment_total) {
        this.comment_total = comment_total;
    }

    public void setGood_comment(int good_comment) {
        this.good_comment = good_comment;
    }

    public void setImgs_comment(int imgs_comment) {
        this.imgs_comment = imgs_comment;
    }

    public void setLast_comment(int last_comment) {
        this.last_comment = last_comment;
    }

    public void setMiddle_comment(int middle_comment) {
        this.middle_comment = middle_comment;
    }
}
