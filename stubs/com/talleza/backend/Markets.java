/*
 * Part of the backend stand-in (see BackendServer): market pairs, favourites, K-lines, the order book with its matching, and the crowd-sale.
 * Orders reserve and move the balances of the users' market accounts, which Wallets keeps: the paid
 * asset leaves the market account while the order is open and what is left of it comes back; placing one
 * takes the ledger's fee (Wallets.chargeFee), fills and cancels none. Matching is
 * price-time priority: an incoming order trades at the resting order's price against the best price
 * first and, at one price, the oldest order first; what is left of it rests in the book. Each pair
 * starts with a seeded trade history (state like any other trade), so a chart has entries; every
 * new trade changes the K-line, the ticker and the trade lists. The crowd-sale lives in Crowds.
 */
package com.talleza.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

public class Markets {

    /** Amounts and prices keep 7 decimals, as the app's asset amounts do. */
    static final int SCALE = 7;
    static final long DAY = 24 * 3600 * 1000L;

    /** Description of an asset: the market introduction and the crowd-sale asset read it. */
    static class Asset {
        int id;
        String code;
        String name;
        String issuer;
        String logo;
        String comment;
        String content;
        String officialSite;
        String whitePaper;
        String block;
        String dtos;
        BigDecimal total;
        BigDecimal flow;
        String created;
        int isCounter;
    }

    /** A trading pair: base asset priced in the counter asset. */
    static class Pair {
        String base;
        String counter;
        int sort;
        int counterSort;
        final List<Fill> fills = new ArrayList<>();

        String key() {
            return base + "-" + counter;
        }
    }

    /** An order; amount is what is left of it in the base asset, reserved what it holds of the market account. */
    static class Offer {
        int id;
        int userId;
        String address;
        Pair pair;
        boolean sell;
        BigDecimal price;
        BigDecimal initial;
        BigDecimal amount;
        BigDecimal reserved;
        long created;
        long modified;
    }

    /** A trade between a buy and a sell order (user 0 and offer 0 on the seeded history). */
    static class Fill {
        long id;
        long time;
        Pair pair;
        BigDecimal price;
        BigDecimal amount;
        BigDecimal total;
        boolean takerSells;
        int buyer;
        int seller;
        int buyOffer;
        int sellOffer;
        String buyerAddress = "";
        String sellerAddress = "";
    }

    private final BackendServer server;
    public final Crowds crowds;
    final Map<String, Asset> assets = new LinkedHashMap<>();
    private final Map<String, Pair> pairs = new LinkedHashMap<>();
    private final List<Offer> book = new ArrayList<>();
    private final Map<Integer, Set<String>> collects = new HashMap<>();
    private int nextOffer = 1;
    private long nextFill = 1;

    Markets(BackendServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        // The assets are the ones Wallets keeps; the last prices follow its CNY values.
        asset("WEC", "WEC", "The native asset of the chain", 1000000000, 350000000, now - 700 * DAY, 0);
        asset("CNY", "CNY token", "A token pegged to the yuan", 10000000000L, 2000000000L, now - 700 * DAY, 1);
        asset("USDT", "Tether USD", "A token pegged to the US dollar", 1000000000, 400000000, now - 600 * DAY, 1);
        asset("BTC", "Bitcoin", "Bitcoin carried on the chain", 21000000, 18000000, now - 700 * DAY, 0);
        asset("ETH", "Ether", "Ether carried on the chain", 120000000, 110000000, now - 700 * DAY, 0);
        pair("WEC", "CNY", 1, 1, "1", now, 11);
        pair("USDT", "CNY", 2, 1, "7", now, 12);
        pair("BTC", "CNY", 3, 1, "300000", now, 13);
        pair("ETH", "CNY", 4, 1, "20000", now, 14);
        pair("WEC", "USDT", 5, 2, "0.1429", now, 15);
        pair("BTC", "USDT", 6, 2, "42857", now, 16);
        crowds = new Crowds(server, this);
    }

    Asset asset(String code, String name, String comment, long total, long flow, long created, int isCounter) {
        Asset a = new Asset();
        a.id = assets.size() + 1;
        a.code = code;
        a.name = name;
        a.issuer = issuerOf(code);
        a.logo = "";
        a.comment = comment;
        a.content = "<p>" + name + " (" + code + "): " + comment + ".</p>";
        a.officialSite = "https://" + code.toLowerCase() + ".example";
        a.whitePaper = a.officialSite + "/whitepaper.pdf";
        a.block = a.officialSite + "/explorer";
        a.total = BigDecimal.valueOf(total);
        a.flow = BigDecimal.valueOf(flow);
        a.created = local(created);
        a.isCounter = isCounter;
        assets.put(code, a);
        return a;
    }

    /** The issuer address of an asset code: the same text on every call, 56 characters like the app's addresses. */
    static String issuerOf(String code) {
        StringBuilder s = new StringBuilder("G");
        Random r = new Random(code.hashCode());
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        while (s.length() < 56) {
            s.append(alphabet.charAt(r.nextInt(alphabet.length())));
        }
        return s.toString();
    }

    /**
     * Adds a pair with a seeded trade history ending at the given price: one trade a minute for the last
     * six hours, every 15 minutes for three days, every two hours for two months, then one a day for two years.
     */
    void pair(String base, String counter, int sort, int counterSort, String lastPrice, long now, long seed) {
        Pair p = new Pair();
        p.base = base;
        p.counter = counter;
        p.sort = sort;
        p.counterSort = counterSort;
        pairs.put(p.key(), p);
        Random r = new Random(seed);
        List<Long> times = new ArrayList<>();
        for (long t = now - 60000; t > now - 6 * 3600000L; t -= 60000) {
            times.add(0, t);
        }
        for (long t = now - 6 * 3600000L; t > now - 3 * DAY; t -= 900000) {
            times.add(0, t);
        }
        for (long t = now - 3 * DAY; t > now - 60 * DAY; t -= 7200000) {
            times.add(0, t);
        }
        for (long t = now - 60 * DAY; t > now - 730 * DAY; t -= DAY) {
            times.add(0, t);
        }
        // A random walk back from the last price, so the newest seeded trade is at lastPrice.
        double price = Double.parseDouble(lastPrice);
        double[] prices = new double[times.size()];
        for (int i = times.size() - 1; i >= 0; i--) {
            prices[i] = price;
            price = price * (1 + (r.nextDouble() - 0.5) * 0.004);
        }
        for (int i = 0; i < times.size(); i++) {
            Fill f = new Fill();
            f.id = nextFill++;
            f.time = times.get(i);
            f.pair = p;
            f.price = BigDecimal.valueOf(prices[i]).setScale(4, RoundingMode.HALF_UP).setScale(SCALE);
            f.amount = BigDecimal.valueOf((10 + r.nextInt(5000)) / Math.max(1, prices[i])).setScale(4, RoundingMode.HALF_UP).setScale(SCALE);
            f.total = money(f.price.multiply(f.amount));
            f.takerSells = r.nextBoolean();
            p.fills.add(f);
        }
    }

    // ---- balances of the market account, kept by Wallets ----

    private BigDecimal marketBalance(int userId, String code) {
        return server.wallets.marketBalance(userId, code);
    }

    /** Moves an amount between a user's market account and the system: into it when positive, out of it when negative. */
    private void moveMarket(int userId, String code, BigDecimal delta) {
        if (userId != 0 && delta.signum() != 0) {
            server.wallets.addMarketBalance(userId, code, delta);
        }
    }

    // ---- numbers and dates ----

    static BigDecimal money(BigDecimal v) {
        return v.setScale(SCALE, RoundingMode.HALF_UP);
    }

    /** A number for JSON without trailing zeros. */
    static BigDecimal num(BigDecimal v) {
        return new BigDecimal(v.stripTrailingZeros().toPlainString());
    }

    static String text(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    static BigDecimal decimal(String v) {
        try {
            return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** UTC time as the app's trade and order screens parse it. */
    static String utc(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    /** Local time with its offset, e.g. 2019-03-15T00:00:00+08:00. */
    static String local(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date(ms));
    }

    static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static Map<String, Object> code(String code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("asset_type", code.length() <= 4 ? "credit_alphanum4" : "credit_alphanum12");
        m.put("asset_code", code);
        m.put("asset_issuer", issuerOf(code));
        return m;
    }

    private Pair pair(String base, String counter) {
        Pair p = pairs.get(base + "-" + counter);
        if (p == null) {
            throw new BackendServer.ApiException("30001", "No such market: " + base + "/" + counter);
        }
        return p;
    }

    private Pair pair(String key) {
        String[] codes = String.valueOf(key).split("-");
        return pair(codes[0], codes.length > 1 ? codes[1] : "");
    }

    private Accounts.User optionalUser(BackendServer.Call c) {
        return server.accounts.byToken(c.token);
    }

    // ---- tickers ----

    private BigDecimal lastPrice(Pair p) {
        return p.fills.isEmpty() ? BigDecimal.ZERO : p.fills.get(p.fills.size() - 1).price;
    }

    /** The value of one unit of an asset in CNY: 1 for CNY, otherwise the last price of its CNY pair. */
    private BigDecimal cnyRate(String code) {
        if ("CNY".equals(code)) {
            return BigDecimal.ONE;
        }
        Pair p = pairs.get(code + "-CNY");
        return p == null ? BigDecimal.ZERO : lastPrice(p);
    }

    private Map<String, Object> status(Pair p, Accounts.User user) {
        long now = System.currentTimeMillis();
        BigDecimal high = null;
        BigDecimal low = null;
        BigDecimal baseVolume = BigDecimal.ZERO;
        BigDecimal counterVolume = BigDecimal.ZERO;
        BigDecimal open = null;
        for (Fill f : p.fills) {
            if (f.time < now - DAY) {
                open = f.price;
                continue;
            }
            if (open == null) {
                open = f.price;
            }
            high = high == null || f.price.compareTo(high) > 0 ? f.price : high;
            low = low == null || f.price.compareTo(low) < 0 ? f.price : low;
            baseVolume = baseVolume.add(f.amount);
            counterVolume = counterVolume.add(f.total);
        }
        BigDecimal price = lastPrice(p);
        double rate = open == null || open.signum() == 0 ? 0
                : price.subtract(open).multiply(BigDecimal.valueOf(100)).divide(open, 2, RoundingMode.HALF_UP).doubleValue();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AssetAbbr", p.key());
        m.put("BaseAssetCode", p.base);
        m.put("BaseAssetIssuer", issuerOf(p.base));
        m.put("BaseVolume", baseVolume.doubleValue());
        m.put("CounterAssetCode", p.counter);
        m.put("CounterAssetIssuer", issuerOf(p.counter));
        m.put("CounterVolume", counterVolume.doubleValue());
        m.put("Price", price.doubleValue());
        m.put("Rate", rate);
        m.put("High", high == null ? price.doubleValue() : high.doubleValue());
        m.put("Low", low == null ? price.doubleValue() : low.doubleValue());
        m.put("Cny", price.multiply(cnyRate(p.counter)).setScale(4, RoundingMode.HALF_UP).doubleValue());
        m.put("PairSort", p.sort);
        m.put("CounterSort", p.counterSort);
        m.put("TradeTimeLimit", false);
        m.put("TradeTimeBegin", "00:00:00");
        m.put("TradeTimeEnd", "23:59:59");
        m.put("isCollect", user != null && collectsOf(user.id).contains(p.key()) ? 1 : 0);
        return m;
    }

    private Set<String> collectsOf(int userId) {
        Set<String> s = collects.get(userId);
        if (s == null) {
            s = new LinkedHashSet<>();
            collects.put(userId, s);
        }
        return s;
    }

    // ---- K-line ----

    /** One candle per resolution bucket that has trades, newest first, as KLineEntity reads it. */
    private Map<String, Object> candle(long t, List<Fill> inBucket) {
        BigDecimal high = inBucket.get(0).price;
        BigDecimal low = high;
        BigDecimal volume = BigDecimal.ZERO;
        for (Fill f : inBucket) {
            high = f.price.max(high);
            low = f.price.min(low);
            volume = volume.add(f.amount);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("t", t);
        m.put("o", text(inBucket.get(0).price));
        m.put("h", text(high));
        m.put("l", text(low));
        m.put("c", text(inBucket.get(inBucket.size() - 1).price));
        m.put("v", text(volume));
        m.put("s", format("yyyy-MM-dd HH:mm", t));
        return m;
    }

    /** Candles of the buckets before the current one, with start < t < end where given, newest first, at most 200. */
    private List<Map<String, Object>> candles(Pair p, long resolution, long start, long end, long current) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Fill> bucket = new ArrayList<>();
        long bucketTime = -1;
        for (int i = p.fills.size() - 1; i >= 0 && out.size() < 200; i--) {
            Fill f = p.fills.get(i);
            long t = f.time - Math.floorMod(f.time, resolution);
            if (t != bucketTime && !bucket.isEmpty()) {
                out.add(candle(bucketTime, bucket));
                bucket.clear();
            }
            bucketTime = t;
            if (t >= current || (end > 0 && t >= end)) {
                continue;
            }
            if (start > 0 && t <= start) {
                break;
            }
            bucket.add(0, f);
        }
        if (!bucket.isEmpty() && out.size() < 200) {
            out.add(candle(bucketTime, bucket));
        }
        return out;
    }

    private Map<String, Object> klines(BackendServer.Call c) {
        Pair p = pair(c.required("pair", "No market pair"));
        long resolution = parseLong(c.required("resolution", "No resolution"));
        if (resolution <= 0) {
            throw new BackendServer.ApiException("30002", "Unknown resolution");
        }
        long start = parseLong(c.param("start"));
        long end = parseLong(c.param("end"));
        long now = System.currentTimeMillis();
        long current = now - Math.floorMod(now, resolution);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pair", p.key());
        m.put("typ", c.param("typ"));
        m.put("resolution", resolution);
        m.put("end", end);
        if ("sub".equals(c.param("typ"))) {
            // The live candle of the current bucket, and the time of the newest finished candle.
            List<Map<String, Object>> last = candles(p, resolution, 0, 0, current);
            List<Fill> live = new ArrayList<>();
            for (int i = p.fills.size() - 1; i >= 0 && p.fills.get(i).time >= current; i--) {
                live.add(0, p.fills.get(i));
            }
            if (live.isEmpty() && !p.fills.isEmpty()) {
                // No trade yet in this bucket: it stands at the last price with no volume.
                Fill flat = new Fill();
                flat.price = lastPrice(p);
                flat.amount = BigDecimal.ZERO;
                live.add(flat);
            }
            m.put("data", live.isEmpty() ? null : candle(current, live));
            m.put("h_last", last.isEmpty() ? 0 : last.get(0).get("t"));
            m.put("total", live.isEmpty() ? 0 : 1);
        } else {
            List<Map<String, Object>> data = candles(p, resolution, start, end, current);
            m.put("start", start);
            m.put("data", data);
            m.put("total", data.size());
        }
        return m;
    }

    private static long parseLong(String v) {
        try {
            return v == null ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- orders and matching ----

    /**
     * Places an order for a user on his market account, as the endpoint does: the paid asset is reserved
     * (amount of base for a sell, price x amount of counter for a buy), the order trades against the other
     * side, and the rest stays in the book. A test can seed the other side of a trade with it.
     */
    public int placeOffer(Accounts.User user, String base, String counter, boolean sell, String price, String amount) {
        synchronized (server) {
            return place(user, "", pair(base, counter), sell, decimal(price), decimal(amount)).id;
        }
    }

    /** Cancels a user's open order as the endpoint does; the reserved amount returns to the market account. */
    public void cancelOffer(Accounts.User user, int offerId) {
        synchronized (server) {
            cancel(user, offerId);
        }
    }

    private Offer place(Accounts.User user, String address, Pair p, boolean sell, BigDecimal price, BigDecimal amount) {
        price = money(price);
        amount = money(amount);
        if (price.signum() <= 0) {
            throw new BackendServer.ApiException("30003", "Please enter the price");
        }
        if (amount.signum() <= 0) {
            throw new BackendServer.ApiException("30004", "Please enter the amount");
        }
        String paid = sell ? p.base : p.counter;
        BigDecimal reserve = sell ? amount : money(price.multiply(amount));
        if (reserve.signum() <= 0) {
            throw new BackendServer.ApiException("30004", "The amount is too small");
        }
        if (marketBalance(user.id, paid).compareTo(reserve) < 0) {
            throw new BackendServer.ApiException("30005", "The amount is more than the " + paid + " balance of the market account");
        }
        server.wallets.chargeFee(user.id, Wallets.MARKET, paid, reserve);
        moveMarket(user.id, paid, reserve.negate());
        Offer o = new Offer();
        o.id = nextOffer++;
        o.userId = user.id;
        o.address = address == null ? "" : address;
        o.pair = p;
        o.sell = sell;
        o.price = price;
        o.initial = amount;
        o.amount = amount;
        o.reserved = reserve;
        o.created = System.currentTimeMillis();
        o.modified = o.created;
        match(o);
        if (o.amount.signum() > 0) {
            book.add(o);
        } else {
            release(o);
        }
        return o;
    }

    /** Gives back what an order still holds. */
    private void release(Offer o) {
        moveMarket(o.userId, o.sell ? o.pair.base : o.pair.counter, o.reserved);
        o.reserved = BigDecimal.ZERO;
    }

    /** Best resting order on the other side that the taker's price reaches: best price, then the oldest. */
    private Offer bestMatch(Offer taker) {
        Offer best = null;
        for (Offer m : book) {
            if (m.pair != taker.pair || m.sell == taker.sell) {
                continue;
            }
            int cmp = m.price.compareTo(taker.price);
            if (taker.sell ? cmp < 0 : cmp > 0) {
                continue;
            }
            if (best == null) {
                best = m;
            } else {
                int better = m.price.compareTo(best.price);
                if ((m.sell ? better < 0 : better > 0) || (better == 0 && m.id < best.id)) {
                    best = m;
                }
            }
        }
        return best;
    }

    /** Trades the incoming order against the book at the resting prices until it is filled or nothing crosses. */
    private void match(Offer taker) {
        Offer maker;
        while (taker.amount.signum() > 0 && (maker = bestMatch(taker)) != null) {
            BigDecimal qty = taker.amount.min(maker.amount);
            Offer buy = taker.sell ? maker : taker;
            Offer sell = taker.sell ? taker : maker;
            BigDecimal leftAfter = buy.amount.subtract(qty);
            // The buyer's reservation stays price x what is left; the part it gives up pays the trade.
            BigDecimal reservedAfter = money(buy.price.multiply(leftAfter));
            BigDecimal released = buy.reserved.subtract(reservedAfter);
            BigDecimal pay = money(maker.price.multiply(qty)).min(released);
            moveMarket(buy.userId, buy.pair.base, qty);
            moveMarket(buy.userId, buy.pair.counter, released.subtract(pay));
            moveMarket(sell.userId, sell.pair.counter, pay);
            buy.reserved = reservedAfter;
            buy.amount = leftAfter;
            sell.amount = sell.amount.subtract(qty);
            sell.reserved = sell.reserved.subtract(qty);
            long now = System.currentTimeMillis();
            buy.modified = now;
            sell.modified = now;
            Fill f = new Fill();
            f.id = nextFill++;
            f.time = now;
            f.pair = taker.pair;
            f.price = maker.price;
            f.amount = qty;
            f.total = pay;
            f.takerSells = taker.sell;
            f.buyer = buy.userId;
            f.seller = sell.userId;
            f.buyOffer = buy.id;
            f.sellOffer = sell.id;
            f.buyerAddress = buy.address;
            f.sellerAddress = sell.address;
            taker.pair.fills.add(f);
            if (maker.amount.signum() == 0) {
                book.remove(maker);
                release(maker);
            }
        }
    }

    private void cancel(Accounts.User user, int offerId) {
        Offer o = null;
        for (Offer b : book) {
            if (b.id == offerId && b.userId == user.id) {
                o = b;
            }
        }
        if (o == null) {
            throw new BackendServer.ApiException("30006", "This order is no longer open");
        }
        book.remove(o);
        release(o);
        o.modified = System.currentTimeMillis();
    }

    /** An open order as the app's Offer reads it: it sells amount of the selling asset at price (buying per selling). */
    private Map<String, Object> offerJson(Offer o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("paging_token", String.valueOf(o.id));
        m.put("seller", o.address);
        m.put("address", o.address);
        m.put("address_type", 2);
        m.put("is_seller", o.sell);
        m.put("selling", code(o.sell ? o.pair.base : o.pair.counter));
        m.put("buying", code(o.sell ? o.pair.counter : o.pair.base));
        m.put("amount", (o.sell ? o.amount : o.reserved).doubleValue());
        m.put("price", o.sell ? o.price.doubleValue()
                : BigDecimal.ONE.divide(o.price, 12, RoundingMode.HALF_UP).doubleValue());
        m.put("volume", text(o.initial.subtract(o.amount)));
        m.put("last_modified_time", utc(o.modified));
        return m;
    }

    /** A trade as the app's Trade reads it, seen from one side: the taker's, or the given user's. */
    private Map<String, Object> tradeJson(Fill f, Integer userId, long token) {
        boolean sold = userId == null ? f.takerSells : f.seller == userId && (f.buyer != userId || token % 2 == 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(f.id));
        m.put("paging_token", String.valueOf(token));
        m.put("ledger_close_time", utc(f.time));
        m.put("trading_time", format("HH:mm:ss", f.time));
        m.put("trading_price", text(f.price));
        m.put("trading_amount", text(f.amount));
        m.put("trading_volume", text(f.total));
        m.put("trading_direction", sold ? "sell" : "buy");
        m.put("trading_code", f.pair.key());
        m.put("trading_base_code", f.pair.base);
        m.put("trading_counter_code", f.pair.counter);
        m.put("offer_id", sold ? f.sellOffer : f.buyOffer);
        m.put("base_offer_id", String.valueOf(sold ? f.sellOffer : f.buyOffer));
        m.put("base_account", sold ? f.sellerAddress : f.buyerAddress);
        m.put("base_amount", text(f.amount));
        m.put("base_asset_type", code(f.pair.base).get("asset_type"));
        m.put("base_asset_code", f.pair.base);
        m.put("base_asset_issuer", issuerOf(f.pair.base));
        m.put("counter_offer_id", String.valueOf(sold ? f.buyOffer : f.sellOffer));
        m.put("counter_account", sold ? f.buyerAddress : f.sellerAddress);
        m.put("counter_amount", text(f.total));
        m.put("counter_asset_type", code(f.pair.counter).get("asset_type"));
        m.put("counter_asset_code", f.pair.counter);
        m.put("counter_asset_issuer", issuerOf(f.pair.counter));
        BigDecimal price = f.price.stripTrailingZeros();
        int scale = Math.max(price.scale(), 0);
        Map<String, Object> fraction = new LinkedHashMap<>();
        fraction.put("n", price.movePointRight(scale).doubleValue());
        fraction.put("d", BigDecimal.TEN.pow(scale).doubleValue());
        m.put("Price", fraction);
        m.put("base_is_seller", sold);
        return m;
    }

    private Map<String, Object> page(String listKey, List<Map<String, Object>> items, BackendServer.Call c) {
        int limit = c.intParam("limit", 10);
        long cursor = parseLong(c.param("cursor"));
        boolean asc = "asc".equals(c.param("order"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < items.size() && out.size() < limit; i++) {
            Map<String, Object> item = asc ? items.get(items.size() - 1 - i) : items.get(i);
            long token = Long.parseLong((String) item.get("paging_token"));
            if (cursor <= 0 || (asc ? token > cursor : token < cursor)) {
                out.add(item);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("limit", limit);
        m.put("order", asc ? "asc" : "desc");
        m.put("cursor_next", out.isEmpty() ? "" : out.get(out.size() - 1).get("paging_token"));
        m.put(listKey, out);
        return m;
    }

    private Map<String, Object> orderBook(Pair p) {
        Map<BigDecimal, BigDecimal> bids = new TreeMap<>(Collections.reverseOrder());
        Map<BigDecimal, BigDecimal> asks = new TreeMap<>();
        for (Offer o : book) {
            if (o.pair == p) {
                Map<BigDecimal, BigDecimal> side = o.sell ? asks : bids;
                BigDecimal at = side.get(o.price);
                side.put(o.price, at == null ? o.amount : at.add(o.amount));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bids", levels(bids));
        m.put("asks", levels(asks));
        m.put("selling", counter(p.base));
        m.put("buying", counter(p.counter));
        m.put("price", num(lastPrice(p)));
        m.put("cny_price", num(money(lastPrice(p).multiply(cnyRate(p.counter)))));
        return m;
    }

    private static List<Map<String, Object>> levels(Map<BigDecimal, BigDecimal> side) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigDecimal> e : side.entrySet()) {
            BigDecimal price = e.getKey().stripTrailingZeros();
            int scale = Math.max(price.scale(), 0);
            Map<String, Object> fraction = new LinkedHashMap<>();
            fraction.put("n", price.movePointRight(scale).doubleValue());
            fraction.put("d", BigDecimal.TEN.pow(scale).doubleValue());
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("price", num(e.getKey()));
            level.put("amount", num(e.getValue()));
            level.put("price_r", fraction);
            out.add(level);
        }
        return out;
    }

    private static Map<String, Object> counter(String code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("asset_code", code);
        m.put("asset_siiuer", issuerOf(code));
        m.put("asset_type", code(code).get("asset_type"));
        return m;
    }

    private Map<String, Object> introduction(String code) {
        Asset a = assets.get(code);
        if (a == null) {
            throw new BackendServer.ApiException("30007", "No introduction for " + code);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("issuer_id", a.id);
        m.put("issuer_address", a.issuer);
        m.put("code", a.code);
        m.put("name", a.name);
        m.put("comment", a.comment);
        m.put("content", a.content);
        m.put("logo", a.logo);
        m.put("status", 2);
        m.put("created", a.created);
        m.put("updated", a.created);
        m.put("block", a.block);
        m.put("domain", a.officialSite.substring("https://".length()));
        m.put("dtos", crowds.projectsOf(code));
        m.put("flow_amount", text(a.flow));
        m.put("is_counter", a.isCounter);
        m.put("is_native", "WEC".equals(code) ? 1 : 0);
        m.put("official", a.officialSite);
        m.put("protocol", a.comment);
        m.put("security_level", 1);
        m.put("sort", a.id);
        m.put("total", num(a.total));
        m.put("white_paper", a.whitePaper);
        return m;
    }

    void register() {
        server.route("GET", "/v1/market/list", c -> {
            Accounts.User user = optionalUser(c);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Pair p : pairs.values()) {
                list.add(status(p, user));
            }
            return list;
        });
        server.route("GET", "/v2/market/pair", c -> status(pair(c.required("pair", "No market pair")), optionalUser(c)));
        server.route("GET", "/v1/market/collect", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String key : collectsOf(c.user().id)) {
                Pair p = pairs.get(key);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("base_code", p.base);
                m.put("base_issuer", issuerOf(p.base));
                m.put("counter_code", p.counter);
                m.put("counter_issuer", issuerOf(p.counter));
                list.add(m);
            }
            return list;
        });
        // A favourite: selling_asset_code is the base of the pair, buying_asset_code its counter.
        server.route("POST", "/v1/market/collect", c -> {
            Accounts.User user = c.user();
            Pair p = pair(c.required("selling_asset_code", "No market pair"), c.required("buying_asset_code", "No market pair"));
            collectsOf(user.id).add(p.key());
            return "success";
        });
        server.route("DELETE", "/v1/market/collect", c -> {
            Accounts.User user = c.user();
            Pair p = pair(c.required("selling_asset_code", "No market pair"), c.required("buying_asset_code", "No market pair"));
            if (!collectsOf(user.id).remove(p.key())) {
                throw new BackendServer.ApiException("30008", "This market is not in your favourites");
            }
            return "success";
        });
        server.route("GET", "/v2/market/trade-aggregations", this::klines);
        server.route("GET", "/v1/market/trades", c -> {
            Pair p = pair(c.required("selling_asset_code", "No market pair"), c.required("buying_asset_code", "No market pair"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = p.fills.size() - 1; i >= 0 && list.size() < 50; i--) {
                list.add(tradeJson(p.fills.get(i), null, p.fills.get(i).id));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("limit", 50);
            m.put("order", "desc");
            m.put("cursor_next", list.isEmpty() ? "" : list.get(list.size() - 1).get("paging_token"));
            m.put("trades", list);
            return m;
        });
        server.route("GET", "/v1/market/order-books", c ->
                orderBook(pair(c.required("selling_asset_code", "No market pair"), c.required("buying_asset_code", "No market pair"))));
        server.route("GET", "/v1/market/comment", c -> introduction(c.required("asset_code", "No asset")));
        // The order sells selling_amount of one asset of a pair for buying_amount of the other.
        server.route("POST", "/v1/market/resting-offers", c -> {
            Accounts.User user = c.user();
            String selling = c.required("selling_code", "No asset to sell");
            String buying = c.required("buying_code", "No asset to buy");
            BigDecimal sellingAmount = decimal(c.param("selling_amount"));
            BigDecimal buyingAmount = decimal(c.param("buying_amount"));
            Offer o;
            if (pairs.containsKey(selling + "-" + buying)) {
                BigDecimal price = sellingAmount.signum() > 0 ? buyingAmount.divide(sellingAmount, SCALE, RoundingMode.HALF_UP) : BigDecimal.ZERO;
                if (sellingAmount.signum() <= 0) {
                    throw new BackendServer.ApiException("30004", "Please enter the amount");
                }
                o = place(user, c.param("address"), pair(selling, buying), true, price, sellingAmount);
            } else {
                if (buyingAmount.signum() <= 0) {
                    throw new BackendServer.ApiException("30004", "Please enter the amount");
                }
                BigDecimal price = sellingAmount.divide(buyingAmount, SCALE, RoundingMode.HALF_UP);
                o = place(user, c.param("address"), pair(buying, selling), false, price, buyingAmount);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("offer_id", o.id);
            m.put("like_times", 0);
            m.put("share_times", 0);
            m.put("task", null);
            return m;
        });
        server.route("GET", "/v1/market/offers", c -> {
            int uid = c.user().id;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = book.size() - 1; i >= 0; i--) {
                if (book.get(i).userId == uid) {
                    list.add(offerJson(book.get(i)));
                }
            }
            list.sort((a, b) -> Integer.compare((Integer) b.get("id"), (Integer) a.get("id")));
            return page("offers", list, c);
        });
        server.route("GET", "/v1/market/account-trades", c -> {
            int uid = c.user().id;
            List<Map<String, Object>> list = new ArrayList<>();
            List<Fill> all = new ArrayList<>();
            for (Pair p : pairs.values()) {
                for (Fill f : p.fills) {
                    if (f.buyer == uid || f.seller == uid) {
                        all.add(f);
                    }
                }
            }
            all.sort((a, b) -> Long.compare(b.id, a.id));
            for (Fill f : all) {
                if (f.seller == uid) {
                    list.add(tradeJson(f, uid, f.id * 2 + 1));
                }
                if (f.buyer == uid) {
                    list.add(tradeJson(f, uid, f.id * 2));
                }
            }
            return page("trades", list, c);
        });
        server.route("POST", "/v1/market/remove-offers", c -> {
            Accounts.User user = c.user();
            cancel(user, c.intParam("offer_id", 0));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("dt", utc(System.currentTimeMillis()));
            m.put("fee", 0);
            m.put("fee_asset", "");
            m.put("nickname", user.nick);
            return m;
        });
        server.route("POST", "/v1/market/remove-all-offers", c -> {
            Accounts.User user = c.user();
            for (Offer o : new ArrayList<>(book)) {
                if (o.userId == user.id) {
                    cancel(user, o.id);
                }
            }
            return "success";
        });
        crowds.register();
    }
}
