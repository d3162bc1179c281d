/*
 * Holds a single KLineEntity rather than a list, with the same pair, resolution, type, total and
 * range fields as KLineBean plus an h_last long.
 */
package com.talleza.wallets.mvp.model.market;

import com.github.fujianlian.klinechart.entity.KLineEntity;

public class KSubLineBean {

    /**
     * data is one entity, not a list, and stays null until set; the getter returns the stored
     * instance itself.
     */
    private KLineEntity data;
    private long end;
    /**
     * h_last is a long with no conversion here and reads 0 until set.
     */
    private long h_last;
    private String pair;
    private int resolution;
    /**
     * start is an int while end is a long, unlike KLineBean where both are long; a start value
     * beyond the int range cannot be stored here without truncation.
     */
    private int start;
    private int total;
    private String typ;

    public KLineEntity getData() {
        return data;
    }

    public long getEnd() {
        return end;
    }

    public long getH_last() {
        return h_last;
    }

    public String getPair() {
        return pair;
    }

    public int getResolution() {
        return resolution;
    }

    public int getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public String getTyp() {
        return typ;
    }

    public void setData(KLineEntity data) {
        this.data = data;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setH_last(long h_last) {
        this.h_last = h_last;
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }
}
