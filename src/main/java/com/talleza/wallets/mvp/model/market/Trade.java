/*
 * Holds one trade record as strings, with a nested TradePrice, a seller flag and an int offer id,
 * and lets it move between Android components through a Parcel. The protected Parcel constructor
 * and writeToParcel must mirror each other field by field. CREATOR joins them so the framework can
 * rebuild a Trade or allocate a Trade array. The getters and setters only read or assign fields;
 * no method checks or converts any value.
 */
package com.talleza.wallets.mvp.model.market;

import android.os.Parcel;
import android.os.Parcelable;

public class Trade implements Parcelable {

    /**
     * All fields are package-private, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    String id;
    String paging_token;
    String ledger_close_time;
    String trading_time;
    /**
     * Prices, amounts and volumes are kept as strings and nothing here parses them, so callers
     * that do arithmetic must convert them and handle a null or non-numeric value themselves.
     */
    String trading_price;
    String trading_amount;
    String trading_volume;
    String trading_direction;
    String trading_code;
    String trading_base_code;
    String trading_counter_code;
    String base_offer_id;
    String base_account;
    String base_amount;
    String base_asset_type;
    String base_asset_code;
    String base_asset_issuer;
    String counter_offer_id;
    String counter_account;
    String counter_amount;
    String counter_asset_type;
    String counter_asset_code;
    String counter_asset_issuer;
    /**
     * Unlike the other fields this one is capitalised, but getPrice and setPrice reach it. It may
     * be null; writeParcelable and readParcelable carry a null through as null.
     */
    TradePrice Price;
    boolean base_is_seller;

    public int getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    /**
     * Declared after its accessors. Unlike the string ids above it is an int, so it defaults to 0
     * and goes through writeInt and readInt rather than the string calls.
     */
    int offer_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaging_token() {
        return paging_token;
    }

    public void setPaging_token(String paging_token) {
        this.paging_token = paging_token;
    }

    public String getLedger_close_time() {
        return ledger_close_time;
    }

    public void setLedger_close_time(String ledger_close_time) {
        this.ledger_close_time = ledger_close_time;
    }

    public String getTrading_time() {
        return trading_time;
    }

    public void setTrading_time(String trading_time) {
        this.trading_time = trading_time;
    }

    public String getTrading_price() {
        return trading_price;
    }

    public void setTrading_price(String trading_price) {
        this.trading_price = trading_price;
    }

    public String getTrading_amount() {
        return trading_amount;
    }

    public void setTrading_amount(String trading_amount) {
        this.trading_amount = trading_amount;
    }

    public String getTrading_volume() {
        return trading_volume;
    }

    public void setTrading_volume(String trading_volume) {
        this.trading_volume = trading_volume;
    }

    public String getTrading_direction() {
        return trading_direction;
    }

    public void setTrading_direction(String trading_direction) {
        this.trading_direction = trading_direction;
    }

    /**
     * No setter is offered for this value; inside the package the field can still be assigned
     * directly, and the Parcel constructor restores it.
     */
    public String getTrading_code() {
        return trading_code;
    }

    public String getTrading_base_code() {
        return trading_base_code;
    }

    public String getTrading_counter_code() {
        return trading_counter_code;
    }

    public String getBase_offer_id() {
        return base_offer_id;
    }

    public void setBase_offer_id(String base_offer_id) {
        this.base_offer_id = base_offer_id;
    }

    public String getBase_account() {
        return base_account;
    }

    public void setBase_account(String base_account) {
        this.base_account = base_account;
    }

    public String getBase_amount() {
        return base_amount;
    }

    public void setBase_amount(String base_amount) {
        this.base_amount = base_amount;
    }

    public String getBase_asset_type() {
        return base_asset_type;
    }

    public void setBase_asset_type(String base_asset_type) {
        this.base_asset_type = base_asset_type;
    }

    public String getBase_asset_code() {
        return base_asset_code;
    }

    public void setBase_asset_code(String base_asset_code) {
        this.base_asset_code = base_asset_code;
    }

    public String getBase_asset_issuer() {
        return base_asset_issuer;
    }

    public void setBase_asset_issuer(String base_asset_issuer) {
        this.base_asset_issuer = base_asset_issuer;
    }

    public String getCounter_offer_id() {
        return counter_offer_id;
    }

    public void setCounter_offer_id(String counter_offer_id) {
        this.counter_offer_id = counter_offer_id;
    }

    public String getCounter_account() {
        return counter_account;
    }

    public void setCounter_account(String counter_account) {
        this.counter_account = counter_account;
    }

    public String getCounter_amount() {
        return counter_amount;
    }

    public void setCounter_amount(String counter_amount) {
        this.counter_amount = counter_amount;
    }

    public String getCounter_asset_type() {
        return counter_asset_type;
    }

    public void setCounter_asset_type(String counter_asset_type) {
        this.counter_asset_type = counter_asset_type;
    }

    public String getCounter_asset_code() {
        return counter_asset_code;
    }

    public void setCounter_asset_code(String counter_asset_code) {
        this.counter_asset_code = counter_asset_code;
    }

    public String getCounter_asset_issuer() {
        return counter_asset_issuer;
    }

    public void setCounter_asset_issuer(String counter_asset_issuer) {
        this.counter_asset_issuer = counter_asset_issuer;
    }

    public TradePrice getPrice() {
        return Price;
    }

    public void setPrice(TradePrice price) {
        Price = price;
    }

    public boolean isBase_is_seller() {
        return base_is_seller;
    }

    public void setBase_is_seller(boolean base_is_seller) {
        this.base_is_seller = base_is_seller;
    }

    /**
     * Leaves every String and Price null, offer_id at 0 and base_is_seller false until the setters
     * fill them.
     */
    public Trade() {
    }


    /**
     * Rebuilds a Trade by reading values in exactly the order writeToParcel wrote them. A Parcel
     * stores no field names, so adding, removing or reordering a read here without the matching
     * write shifts every later value into the wrong field.
     */
    protected Trade(Parcel in) {
        id = in.readString();
        // TradePrice's class loader is passed so its own CREATOR can build the nested object.
        Price = in.readParcelable(TradePrice.class.getClassLoader());
        base_account = in.readString();
        base_amount = in.readString();
        base_asset_code = in.readString();
        base_asset_issuer = in.readString();
        base_asset_type = in.readString();
        // Any nonzero byte counts as true, so the 1 or 0 written by writeToParcel maps back to
        // true or false.
        base_is_seller = in.readByte() != 0;
        base_offer_id = in.readString();
        counter_account = in.readString();
        counter_amount = in.readString();
        counter_asset_code = in.readString();
        counter_asset_issuer = in.readString();
        counter_asset_type = in.readString();
        counter_offer_id = in.readString();
        ledger_close_time = in.readString();
        // Must stay readInt to match the writeInt in writeToParcel; reading it any other way would
        // misalign every field read after it.
        offer_id = in.readInt();
        paging_token = in.readString();
        trading_amount = in.readString();
        trading_direction = in.readString();
        trading_price = in.readString();
        trading_time = in.readString();
        trading_volume = in.readString();
        trading_code = in.readString();
    }

    /**
     * Writes the fields in the fixed sequence the Parcel constructor reads. The flags argument is
     * handed unchanged to the nested TradePrice.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(Price, flags);
        dest.writeString(base_account);
        dest.writeString(base_amount);
        dest.writeString(base_asset_code);
        dest.writeString(base_asset_issuer);
        dest.writeString(base_asset_type);
        // Example: true is written as byte 1 and false as byte 0.
        dest.writeByte((byte) (base_is_seller ? 1 : 0));
        dest.writeString(base_offer_id);
        dest.writeString(counter_account);
        dest.writeString(counter_amount);
        dest.writeString(counter_asset_code);
        dest.writeString(counter_asset_issuer);
        dest.writeString(counter_asset_type);
        dest.writeString(counter_offer_id);
        dest.writeString(ledger_close_time);
        dest.writeInt(offer_id);
        dest.writeString(paging_token);
        dest.writeString(trading_amount);
        dest.writeString(trading_direction);
        dest.writeString(trading_price);
        dest.writeString(trading_time);
        dest.writeString(trading_volume);
        dest.writeString(trading_code);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework finds this object by its public static name CREATOR. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<Trade> CREATOR = new Creator<Trade>() {
        @Override
        public Trade createFromParcel(Parcel in) {
            return new Trade(in);
        }

        @Override
        public Trade[] newArray(int size) {
            return new Trade[size];
        }
    };
}
