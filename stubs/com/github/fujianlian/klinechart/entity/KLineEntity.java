/* Stand-in for KLineChart (not served): one candle as the server sends it (JSON keys t = time in
 * milliseconds, o/h/l/c = open/high/low/close, v = volume, s = the time as text), plus the moving
 * averages the app computes into it. Written from the callers. */
package com.github.fujianlian.klinechart.entity;

public class KLineEntity {
    private long t;
    private String o;
    private String h;
    private String l;
    private String c;
    private String v;
    private String s;

    public String MA5Price;
    public String MA10Price;
    public String MA20Price;
    public String MA30Price;
    public String MA60Price;
    public String MA5Volume;
    public String MA10Volume;
    public String MA30Volume;

    public long getT() {
        return t;
    }

    public String getO() {
        return o;
    }

    public String getH() {
        return h;
    }

    public String getL() {
        return l;
    }

    public String getC() {
        return c;
    }

    public String getS() {
        return s;
    }

    public String getClosePrice() {
        return c;
    }

    public String getVolume() {
        return v;
    }
}
