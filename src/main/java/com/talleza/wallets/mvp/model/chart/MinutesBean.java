/*
 * Public-field record for one chart point; avprice starts as NaN and color as black until
 * assigned.
 */
package com.talleza.wallets.mvp.model.chart;

import android.graphics.Color;

public class MinutesBean {

    public String time;
    public float avprice = Float.NaN;
    public float cjprice;
    public float cha;
    public float per;
    public float total;
    public float cjnum;
    public int color = Color.BLACK;
}
