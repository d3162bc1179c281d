/*
 * Describes one trading pair's market status: base and counter asset codes and issuers, their
 * volumes, price, rate, high, low, a Cny value, sort keys, a trade-time window and a collect flag.
 * It implements Parcelable so it can be passed between Android components, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Equality looks only at
 * the base and counter asset codes, so two beans with different prices or issuers still compare
 * equal.
 */
package com.talleza.wallets.mvp.model.market;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketStatusBean implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; each call delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<MarketStatusBean> CREATOR = new Creator<MarketStatusBean>() {
        @Override
        public MarketStatusBean createFromParcel(Parcel in) {
            return new MarketStatusBean(in);
        }

        @Override
        public MarketStatusBean[] newArray(int size) {
            return new MarketStatusBean[size];
        }
    };
    private String AssetAbbr;
    private String BaseAssetCode;
    private String BaseAssetIssuer;
    private double BaseVolume;
    private String CounterAssetCode;
    private String CounterAssetIssuer;
    private double CounterVolume;
    private double Price;
    private double Rate;
    private double High;
    private double Low;
    private double Cny;
    /**
     * PairSort, CounterSort and the trade-time fields have getters but no setters, so within this
     * class only the Parcel constructor assigns them; a bean made with the no-arg constructor
     * keeps 0, false and null for them.
     */
    private int PairSort;
    private int CounterSort;
    private boolean TradeTimeLimit;//交易时间限制
    private String TradeTimeBegin;
    private String TradeTimeEnd;
    /**
     * An int rather than a boolean, parceled with writeInt, so any value round-trips unchanged.
     */
    private int isCollect;

    public MarketStatusBean() {
    }

    /**
     * Reads in the same sequence that writeToParcel writes; adding, removing or reordering a field
     * in one method without the other shifts every later read onto the wrong value.
     */
    protected MarketStatusBean(Parcel in) {
        AssetAbbr = in.readString();
        BaseAssetCode = in.readString();
        BaseAssetIssuer = in.readString();
        BaseVolume = in.readDouble();
        CounterAssetCode = in.readString();
        CounterAssetIssuer = in.readString();
        CounterVolume = in.readDouble();
        Price = in.readDouble();
        Rate = in.readDouble();
        High = in.readDouble();
        Low = in.readDouble();
        Cny = in.readDouble();
        PairSort = in.readInt();
        CounterSort = in.readInt();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        TradeTimeLimit = in.readByte() != 0;
        TradeTimeBegin = in.readString();
        TradeTimeEnd = in.readString();
        isCollect = in.readInt();
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument returns false at once. If obj is not a MarketStatusBean, the cast
        // throws, the catch prints the stack trace and the method returns false; the same happens
        // if this bean's BaseAssetCode or CounterAssetCode is null. Example: two beans with codes
        // A/B are equal even when their Price differs, while A/B and B/A are not equal.
        if (obj != null) {
            try {
                MarketStatusBean model = (MarketStatusBean) obj;
                return BaseAssetCode.equals(model.getBaseAssetCode()) && CounterAssetCode.equals(model.getCounterAssetCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public String getAssetAbbr() {
        return AssetAbbr;
    }

    public void setAssetAbbr(String assetAbbr) {
        AssetAbbr = assetAbbr;
    }

    public String getBaseAssetCode() {
        return BaseAssetCode;
    }

    public void setBaseAssetCode(String baseAssetCode) {
        BaseAssetCode = baseAssetCode;
    }

    public String getBaseAssetIssuer() {
        return BaseAssetIssuer;
    }

    public void setBaseAssetIssuer(String baseAssetIssuer) {
        BaseAssetIssuer = baseAssetIssuer;
    }

    public double getBaseVolume() {
        return BaseVolume;
    }

    public void setBaseVolume(double baseVolume) {
        BaseVolume = baseVolume;
    }

    public String getCounterAssetCode() {
        return CounterAssetCode;
    }

    public void setCounterAssetCode(String counterAssetCode) {
        CounterAssetCode = counterAssetCode;
    }

    public String getCounterAssetIssuer() {
        return CounterAssetIssuer;
    }

    public void setCounterAssetIssuer(String counterAssetIssuer) {
        CounterAssetIssuer = counterAssetIssuer;
    }

    public double getCounterVolume() {
        return CounterVolume;
    }

    public void setCounterVolume(double counterVolume) {
        CounterVolume = counterVolume;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public double getHigh() {
        return High;
    }

    public void setHigh(double high) {
        High = high;
    }

    public double getLow() {
        return Low;
    }

    public void setLow(double low) {
        Low = low;
    }

    public double getCny() {
        return Cny;
    }

    public void setCny(double cny) {
        Cny = cny;
    }

    public int getPairSort() {
        return PairSort;
    }

    public int getCounterSort() {
        return CounterSort;
    }

    public boolean getTradeTimeLimit() {
        return TradeTimeLimit;
    }

    public String getTradeTimeBegin() {
        return TradeTimeBegin;
    }

    public String getTradeTimeEnd() {
        return TradeTimeEnd;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AssetAbbr);
        dest.writeString(BaseAssetCode);
        dest.writeString(BaseAssetIssuer);
        dest.writeDouble(BaseVolume);
        dest.writeString(CounterAssetCode);
        dest.writeString(CounterAssetIssuer);
        dest.writeDouble(CounterVolume);
        dest.writeDouble(Price);
        dest.writeDouble(Rate);
        dest.writeDouble(High);
        dest.writeDouble(Low);
        dest.writeDouble(Cny);
        dest.writeInt(PairSort);
        dest.writeInt(CounterSort);
        dest.writeByte((byte) (TradeTimeLimit ? 1 : 0));
        dest.writeString(TradeTimeBegin);
        dest.writeString(TradeTimeEnd);
        dest.writeInt(isCollect);
    }
}
