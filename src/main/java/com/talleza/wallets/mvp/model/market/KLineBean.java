/*
 * Holds a series of KLineEntity values from the kline chart library. It also carries the pair,
 * resolution, type string and total, plus the start and end of the range the series covers.
 */
package com.talleza.wallets.mvp.model.market;

import com.github.fujianlian.klinechart.entity.KLineEntity;

import java.util.ArrayList;

public class KLineBean {

    /**
     * start and end are longs here, while KSubLineBean stores start as an int, so a value copied
     * from here into that field can be truncated.
     */
    private long end;
    private String pair;
    private int resolution;
    private long start;
    private int total;
    private String typ;
    /**
     * data is declared as ArrayList rather than List, so the setter must be given an ArrayList.
     * The getter hands back the stored list itself, so changes made by callers show up in this
     * object.
     */
    private ArrayList<KLineEntity> data;

    public ArrayList<KLineEntity> getData() {
        return data;
    }

    public long getEnd() {
        return end;
    }

    public String getPair() {
        return pair;
    }

    public int getResolution() {
        return resolution;
    }

    public long getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public String getTyp() {
        return typ;
    }

    public void setData(ArrayList<KLineEntity> data) {
        this.data = data;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }
}
