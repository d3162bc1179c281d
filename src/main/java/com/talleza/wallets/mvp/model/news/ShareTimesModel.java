/*
 * Holds a single share count as an int, which reads as 0 until the setter is called.
 */
package com.talleza.wallets.mvp.model.news;

public class ShareTimesModel {
    private int share_times;

    public int getShare_times() {
        return share_times;
    }

    public void setShare_times(int share_times) {
        this.share_times = share_times;
    }
}
