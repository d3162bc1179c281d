/*
 * Represents one open offer: its id, amount, price, buying and selling assets as SellBuyCode,
 * seller, seller flag, last-modified time, paging token and volume. It is Parcelable and nests
 * SellBuyCode through writeParcelable and readParcelable. address and address_type have getters
 * but no setters and are not written to the Parcel, so after a round trip they come back as null
 * and 0.
 */
package com.talleza.wallets.mvp.model.market;

import android.os.Parcel;
import android.os.Parcelable;

public class Offer implements Parcelable {
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
    String address;
    int address_type;
    int id;
    double amount;
    SellBuyCode buying;
    boolean is_seller;
    String last_modified_time;
    String paging_token;
    SellBuyCode selling;
    String seller;
    double price;
    /**
     * volume is kept as a String while amount and price are doubles, so it is carried as text
     * without being parsed.
     */
    String volume;

    public Offer() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, amount, buying, is_seller,
     * last_modified_time, paging_token, selling, seller, price, volume. Both methods must change
     * together, or every later field is misread.
     */
    protected Offer(Parcel in) {
        id = in.readInt();
        amount = in.readDouble();
        // SellBuyCode's class loader lets the Parcel find its CREATOR; writeParcelable records a
        // null asset as a null marker, so a null buying or selling side comes back as null.
        buying = in.readParcelable(SellBuyCode.class.getClassLoader());
        // One byte carries is_seller, 1 for true and 0 for false, matching writeToParcel.
        is_seller = in.readByte() != 0;
        last_modified_time = in.readString();
        paging_token = in.readString();
        selling = in.readParcelable(SellBuyCode.class.getClassLoader());
        seller = in.readString();
        price = in.readDouble();
        volume = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public int getAddress_type() {
        return address_type;
    }

    public double getAmount() {
        return amount;
    }

    public SellBuyCode getBuying() {
        return buying;
    }

    public int getId() {
        return id;
    }

    public String getLast_modified_time() {
        return last_modified_time;
    }

    public String getPaging_token() {
        return paging_token;
    }

    public double getPrice() {
        return price;
    }

    public String getSeller() {
        return seller;
    }

    public SellBuyCode getSelling() {
        return selling;
    }

    public String getVolume() {
        return volume;
    }

    public boolean isIs_seller() {
        return is_seller;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBuying(SellBuyCode buying) {
        this.buying = buying;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_seller(boolean is_seller) {
        this.is_seller = is_seller;
    }

    public void setLast_modified_time(String last_modified_time) {
        this.last_modified_time = last_modified_time;
    }

    public void setPaging_token(String paging_token) {
        this.paging_token = paging_token;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setSelling(SellBuyCode selling) {
        this.selling = selling;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(amount);
        dest.writeParcelable(buying, flags);
        dest.writeByte((byte) (is_seller ? 1 : 0));
        dest.writeString(last_modified_time);
        dest.writeString(paging_token);
        dest.writeParcelable(selling, flags);
        dest.writeString(seller);
        dest.writeDouble(price);
        dest.writeString(volume);
    }
}
