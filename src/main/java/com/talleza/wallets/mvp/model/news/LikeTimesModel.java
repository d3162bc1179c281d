/*
 * Holds a single like count as an int, which reads as 0 until the setter is called.
 */
package com.talleza.wallets.mvp.model.news;

public class LikeTimesModel {
    private int like_times;

    public int getLike_times() {
        return like_times;
    }

    public void setLike_times(int like_times) {
        this.like_times = like_times;
    }
}
