/*
 * Holds one candle record: open, high, low, close and average prices plus base and counter volumes
 * as strings, a long timestamp and an int trade count. Open, high and low each also carry a
 * KLineRecordDetail holding two ints, N and D. Every field has a getter and setter with no checks,
 * so all price and volume values stay text until a caller parses them.
 */
package com.talleza.wallets.mvp.model.market;

public class KLineRecordBean {
//    avg ：平均价
//    base_volume ：交易资产总量
//    close ：收盘价
//    high ：最高价
//    low ：最低价
//    open ：开盘价
//    counter_volume ：报价资产总量
//    timestamp ：时间点
//    trade_count ：交易数量


    String avg;//平均价
    String base_volume;//交易资产总量
    String close;//收盘价
    String high;//最高价
    /**
     * high_r, low_r and open_r sit alongside their string prices and each stays null unless set,
     * so callers must check for null before reading N or D.
     */
    KLineRecordDetail high_r;
    String low;//最低价
    KLineRecordDetail low_r;
    String open;//开盘价
    KLineRecordDetail open_r;
    String counter_volume;//报价资产总量
    /**
     * timestamp is a long whose unit is not stated here, and nothing in this class converts it.
     */
    long timestamp;//时间点
    /**
     * trade_count is an int and reads 0 when never set, the same as a real count of zero.
     */
    int trade_count;//交易数量


    public String getAvg() {
        return avg;
    }

    public String getBase_volume() {
        return base_volume;
    }

    public String getClose() {
        return close;
    }

    public String getCounter_volume() {
        return counter_volume;
    }

    public String getHigh() {
        return high;
    }

    public KLineRecordDetail getHigh_r() {
        return high_r;
    }

    public String getLow() {
        return low;
    }

    public KLineRecordDetail getLow_r() {
        return low_r;
    }

    public String getOpen() {
        return open;
    }

    public KLineRecordDetail getOpen_r() {
        return open_r;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTrade_count() {
        return trade_count;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setBase_volume(String base_volume) {
        this.base_volume = base_volume;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setCounter_volume(String counter_volume) {
        this.counter_volume = counter_volume;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setHigh_r(KLineRecordDetail high_r) {
        this.high_r = high_r;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setLow_r(KLineRecordDetail low_r) {
        this.low_r = low_r;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setOpen_r(KLineRecordDetail open_r) {
        this.open_r = open_r;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrade_count(int trade_count) {
        this.trade_count = trade_count;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing KLineRecordBean and cannot
     * be created without one. It is package-private, so code outside this package cannot name the
     * type even though the outer getters return it.
     */
    class KLineRecordDetail {

        /**
         * Both ints default to 0 when never set, and the getters return them unchanged.
         */
        int N;
        int D;

        public int getD() {
            return D;
        }

        public int getN() {
            return N;
        }

        /**
         * The setter parameters are lower-case d and n while the fields are upper-case, so the
         * assignment needs no this qualifier.
         */
        public void setD(int d) {
            D = d;
        }

        public void setN(int n) {
            N = n;
        }
    }
}
