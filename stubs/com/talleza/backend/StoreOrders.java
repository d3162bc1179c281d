/*
 * Part of the backend stand-in (see BackendServer): the megastore's orders (preview, submit,
 * payment, shipping, receipt, cancel), reviews, after-sales services, advance-sale orders with
 * their redeem codes, and the profits a user earns when goods they shared are bought, with
 * their withdrawal. The store pays profits in its profit currency CEC, at the payment asset's value. The store is a merchant of the wallet area: an order's pay link names it, and
 * Wallets' /merchant/ and /merchant/pay move the balance from the buyer's wallet and report the
 * paid order number back here; its Alipay order (/v1/pay/shop-buy) goes to the Alipay stand-in,
 * which answers unpaid, so such an order stays unpaid.
 */
package com.talleza.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.talleza.backend.BackendServer.map;
import static com.talleza.backend.BackendServer.page;
import static com.talleza.backend.Stores.empty;
import static com.talleza.backend.Stores.fail;
import static com.talleza.backend.Stores.ids;
import static com.talleza.backend.Stores.money;
import static com.talleza.backend.Stores.num;
import static com.talleza.backend.Stores.priceBean;
import static com.talleza.backend.Stores.str;
import static com.talleza.backend.Stores.time;

class StoreOrders {

    static final long PAY_WINDOW = 30 * 60 * 1000L;
    static final long DAY = 24 * 60 * 60 * 1000L;
    static final String[][] STATES = {{"WAIT_PAY", "Waiting for payment"}, {"WAIT_SEND", "Waiting for shipment"},
            {"WAIT_RECEIVE", "Waiting for receipt"}, {"WAIT_COMMENT", "Waiting for review"}, {"FINISH", "Completed"},
            {"CANCEL", "Cancelled"}};
    static final String[] SERVICE_TYPES = {"Refund only", "Exchange", "Return and refund"};
    static final String[] SERVICE_STATES = {"Waiting for the store to review", "Approved", "Completed", "Cancelled"};

    /** One goods line of an order. */
    static class Line {
        int rec_id;
        int cart_id;
        int goods_id;
        int store_id;
        String name;
        String spec_key;
        List<String> spec_names;
        BigDecimal price;
        BigDecimal freight;
        String asset;
        long num;
        String share;
        boolean reviewed;
        Service service;

        BigDecimal total() {
            return price.multiply(BigDecimal.valueOf(num));
        }
    }

    /** A store order; the orders of one submission share order_sn. */
    static class Order {
        int order_id;
        String order_sn;
        String store_order_sn;
        int user_id;
        int store_id;
        final List<Line> lines = new ArrayList<>();
        Stores.Address address;
        String code = "WAIT_PAY";
        long add_time = System.currentTimeMillis();
        long pay_time;
        long shipping_time;
        long confirm_time;
        String note = "";
        int is_comment;
    }

    static class Service {
        String return_sn;
        int user_id;
        Order order;
        final List<Line> lines = new ArrayList<>();
        Map<Integer, String[]> exchange = new LinkedHashMap<>();
        int type;
        String reason;
        Stores.Address address;
        List<String> imgs = new ArrayList<>();
        long time = System.currentTimeMillis();
        int status;
    }

    static class Review {
        int comment_id;
        int goods_id;
        Accounts.User user;
        Line line;
        int rank;
        String content;
        List<String> imgs = new ArrayList<>();
        long time = System.currentTimeMillis();
    }

    /** The currency the store pays profits in; the profit screens open on it. */
    static final String PROFIT_ASSET = "CEC";

    /** A profit record: a commission on goods the user shared (type 1) or a withdrawal (type 2). */
    static class Profit {
        int user_id;
        String type;
        String asset;
        BigDecimal amount;
        long time = System.currentTimeMillis();
        long settled;
        int status = 1;
        Order order;
        Line line;
    }

    /** An advance-sale order; order_status 0 unpaid, 1 paid, 2 shipped, 3 closed, 4 complete. */
    static class ZcOrder {
        int order_id;
        String order_sn;
        int user_id;
        JsonObject project;
        long num;
        BigDecimal amount;
        Stores.Address address;
        String remark;
        int pay_status;
        int order_status;
        long add_time = System.currentTimeMillis();
        long pay_time;
        long shipping_time;
        long complete_time;
        final List<String[]> codes = new ArrayList<>();
    }

    private final Stores stores;
    private final BackendServer server;
    private final long started = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    final List<Order> orders = new ArrayList<>();
    final List<Service> services = new ArrayList<>();
    final List<Review> reviews = new ArrayList<>();
    final List<Profit> profits = new ArrayList<>();
    final List<ZcOrder> zcOrders = new ArrayList<>();
    private int merchantId;
    private String merchantOwner;
    private int seq;

    StoreOrders(Stores stores) {
        this.stores = stores;
        this.server = stores.server;
    }

    private String sn(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format("%04d", ++seq);
    }

    static String stateName(String code) {
        for (String[] s : STATES) {
            if (s[0].equals(code)) {
                return s[1];
            }
        }
        return code;
    }

    // ---------------------------------------------------------------- state changes

    /** Unpaid orders close when their payment window has passed, giving back the stock. */
    private void expire() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if ("WAIT_PAY".equals(o.code) && now - o.add_time > PAY_WINDOW) {
                cancel(o);
            }
        }
        for (ZcOrder z : zcOrders) {
            if (z.order_status == 0 && now - z.add_time > PAY_WINDOW) {
                z.order_status = 3;
            }
        }
    }

    private void cancel(Order o) {
        o.code = "CANCEL";
        for (Line l : o.lines) {
            JsonObject sku = Stores.sku(stores.goods.get(l.goods_id), l.spec_key);
            if (sku != null) {
                sku.addProperty("stock", Stores.stock(sku) + l.num);
            }
        }
    }

    void ship(String sn) {
        for (Order o : orders) {
            if (o.store_order_sn.equals(sn)) {
                if (!"WAIT_SEND".equals(o.code)) {
                    throw fail("Only a paid order waiting for shipment can be shipped");
                }
                o.code = "WAIT_RECEIVE";
                o.shipping_time = System.currentTimeMillis();
                return;
            }
        }
        for (ZcOrder z : zcOrders) {
            if (z.order_sn.equals(sn) && z.order_status == 1 && num(z.project, "shipping") == 0) {
                z.order_status = 2;
                z.shipping_time = System.currentTimeMillis();
                return;
            }
        }
        throw fail("No order to ship: " + sn);
    }

    void redeem(String code) {
        for (ZcOrder z : zcOrders) {
            for (String[] c : z.codes) {
                if (c[0].equals(code)) {
                    if (!"0".equals(c[1])) {
                        throw fail("This code has already been used");
                    }
                    c[1] = "1";
                    c[2] = String.valueOf(System.currentTimeMillis());
                    boolean all = true;
                    for (String[] other : z.codes) {
                        all &= "1".equals(other[1]);
                    }
                    if (all) {
                        z.order_status = 4;
                        z.complete_time = System.currentTimeMillis();
                    }
                    return;
                }
            }
        }
        throw fail("Unknown code");
    }

    /** What a payment covers: the unpaid store orders or the advance-sale order with that number. */
    private List<Object> payable(String sn, int userId, boolean storeOrderOnly) {
        expire();
        List<Object> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.user_id == userId && "WAIT_PAY".equals(o.code)
                    && (o.store_order_sn.equals(sn) || (!storeOrderOnly && o.order_sn.equals(sn)))) {
                out.add(o);
            }
        }
        for (ZcOrder z : zcOrders) {
            if (z.user_id == userId && z.order_sn.equals(sn) && z.pay_status == 0 && z.order_status == 0 && !storeOrderOnly) {
                out.add(z);
            }
        }
        if (out.isEmpty()) {
            throw fail("This order has been paid or closed");
        }
        return out;
    }

    private static Map<String, BigDecimal> totals(List<Object> payable) {
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        for (Object p : payable) {
            if (p instanceof ZcOrder) {
                ZcOrder z = (ZcOrder) p;
                add(totals, str(z.project, "asset_code"), z.amount);
            } else {
                for (Line l : ((Order) p).lines) {
                    add(totals, l.asset, l.total().add(l.freight));
                }
            }
        }
        return totals;
    }

    private static void add(Map<String, BigDecimal> into, String key, BigDecimal v) {
        into.put(key, into.containsKey(key) ? into.get(key).add(v) : v);
    }

    private String subject(List<Object> payable) {
        Object first = payable.get(0);
        if (first instanceof ZcOrder) {
            return str(((ZcOrder) first).project, "project_name");
        }
        Line l = ((Order) first).lines.get(0);
        int lines = 0;
        for (Object p : payable) {
            lines += ((Order) p).lines.size();
        }
        return lines > 1 ? l.name + " and " + (lines - 1) + " more" : l.name;
    }

    /**
     * The store's merchant in the wallet area (Wallets): its /merchant/ and /merchant/pay take the
     * payment from the buyer's wallet to the owner's and report the paid out_trade_no to paid().
     * The owner is the user setMerchantOwner named, else none: the system receives the payments.
     */
    private int merchant() {
        if (merchantId == 0) {
            merchantId = server.wallets.addMerchant("Talleza Megastore", stores.img("store1.png"), merchantOwner, this::paid);
        }
        return merchantId;
    }

    void setMerchantOwner(String userId) {
        merchantOwner = userId;
        merchantId = 0;
        merchant();
    }

    /** The payment link PayConfirmActivity reads; the pay screen turns it into a merchant trade. */
    private String payUrl(String sn, List<Object> payable) {
        Map<String, BigDecimal> totals = totals(payable);
        if (totals.size() != 1) {
            throw fail("Please pay for goods in one asset at a time");
        }
        String asset = totals.keySet().iterator().next();
        return server.wallets.payUrl(merchant(), sn, subject(payable).replace('&', ' ').replace('=', ' '),
                money(totals.get(asset)), asset);
    }

    /** Wallets reports a paid trade of the store's merchant. */
    private void paid(String sn) {
        List<Object> payable = new ArrayList<>();
        for (Order o : orders) {
            if ("WAIT_PAY".equals(o.code) && (o.store_order_sn.equals(sn) || o.order_sn.equals(sn))) {
                payable.add(o);
            }
        }
        for (ZcOrder z : zcOrders) {
            if (z.order_sn.equals(sn) && z.pay_status == 0 && z.order_status != 3) {
                payable.add(z);
            }
        }
        markPaid(payable);
    }

    private void markPaid(List<Object> payable) {
        long now = System.currentTimeMillis();
        for (Object p : payable) {
            if (p instanceof ZcOrder) {
                ZcOrder z = (ZcOrder) p;
                z.pay_status = 1;
                z.order_status = 1;
                z.pay_time = now;
                if (num(z.project, "shipping") == 1) {
                    for (int i = 0; i < z.num; i++) {
                        z.codes.add(new String[]{String.format("%010d", (long) (random.nextDouble() * 1e10)), "0", "0"});
                    }
                }
                continue;
            }
            Order o = (Order) p;
            o.code = "WAIT_SEND";
            o.pay_time = now;
            for (Line l : o.lines) {
                JsonObject g = stores.goods.get(l.goods_id);
                g.addProperty("sales", num(g, "sales") + l.num);
                Accounts.User sharer = l.share == null ? null : server.accounts.byTel(l.share);
                if (sharer == null && l.share != null) {
                    sharer = server.accounts.byId(l.share);
                }
                if (sharer != null && sharer.id != o.user_id && num(g, "distribut") > 0) {
                    Profit pr = new Profit();
                    pr.user_id = sharer.id;
                    pr.type = "1";
                    pr.asset = PROFIT_ASSET;
                    pr.amount = l.total().multiply(BigDecimal.valueOf(num(g, "distribut"))).multiply(server.wallets.cnyValue(l.asset))
                            .divide(server.wallets.cnyValue(PROFIT_ASSET).multiply(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_UP);
                    pr.order = o;
                    pr.line = l;
                    profits.add(pr);
                }
            }
        }
    }

    // ---------------------------------------------------------------- views

    private Map<String, Object> lineBean(Line l) {
        JsonObject g = stores.goods.get(l.goods_id);
        return map("goods_id", String.valueOf(l.goods_id), "goods_name", l.name, "goods_num", l.num,
                "goods_price", priceBean(l.price, l.asset), "goods_sn", "G" + l.goods_id, "store_id", l.store_id,
                "market_price", str(g, "market_price"), "original_img", stores.img("goods" + l.goods_id + ".png"),
                "spec_key", l.spec_key, "spec_key_name", l.spec_names, "rec_id", String.valueOf(l.rec_id), "cart_id", l.cart_id,
                "select_asset", l.asset, "pay_asset_type", l.asset, "freight_fee", priceBean(l.freight, l.asset),
                "goods_fee", money(l.total()), "store_count", 0);
    }

    /** An order as CartGoodsItemBean. */
    private Map<String, Object> orderBean(Order o, List<Line> lines) {
        Map<String, BigDecimal[]> sums = new LinkedHashMap<>();
        List<Object> goods = new ArrayList<>();
        long count = 0;
        for (Line l : lines) {
            if (!sums.containsKey(l.asset)) {
                sums.put(l.asset, new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            }
            sums.get(l.asset)[0] = sums.get(l.asset)[0].add(l.total());
            sums.get(l.asset)[1] = sums.get(l.asset)[1].add(l.freight);
            goods.add(lineBean(l));
            count += l.num;
        }
        List<Object> freight = new ArrayList<>();
        List<Object> amount = new ArrayList<>();
        List<Object> total = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : sums.entrySet()) {
            amount.add(priceBean(e.getValue()[0], e.getKey()));
            freight.add(priceBean(e.getValue()[1], e.getKey()));
            total.add(priceBean(e.getValue()[0].add(e.getValue()[1]), e.getKey()));
        }
        JsonObject st = stores.stores.get(o.store_id);
        boolean open = false;
        for (Line l : o.lines) {
            open |= l.service != null && l.service.status < 2;
        }
        long left = "WAIT_PAY".equals(o.code) ? Math.max(0, (o.add_time + PAY_WINDOW - System.currentTimeMillis()) / 1000) : 0;
        return map("add_time", time(o.add_time), "confirm_time", time(o.confirm_time), "confirmed_time", o.confirm_time / 1000,
                "goods_total", count, "is_comment", o.is_comment, "order_id", o.order_id, "order_sn", o.order_sn,
                "order_type", stateName(o.code), "order_type_code", o.code, "pay_time", time(o.pay_time),
                "remain_payment_time", left, "remark", o.note, "return_sn", null, "service_status", open ? 1 : 0,
                "shipping_time", time(o.shipping_time), "store_id", o.store_id, "store_logo", stores.img(str(st, "store_logo")),
                "store_name", str(st, "store_name"), "store_order_sn", o.store_order_sn, "store_qq", str(st, "store_qq"),
                "total_goods_num", count, "user_note", o.note, "freight_fee", freight, "order_amount", amount,
                "total_amount", total, "goods_list", goods);
    }

    Map<String, Object> counts(int userId) {
        expire();
        int[] n = new int[5];
        for (Order o : orders) {
            if (o.user_id == userId) {
                int i = Arrays.asList("WAIT_PAY", "WAIT_SEND", "WAIT_RECEIVE", "WAIT_COMMENT").indexOf(o.code);
                if (i >= 0) {
                    n[i]++;
                }
            }
        }
        for (Service s : services) {
            n[4] += s.user_id == userId && s.status < 2 ? 1 : 0;
        }
        return map("wait_pay_num", n[0], "wait_send_num", n[1], "wait_receive_num", n[2], "finish_num", n[3], "refund_num", n[4]);
    }

    private Order order(int userId, String orderId) {
        expire();
        List<Integer> id = ids(orderId);
        for (Order o : orders) {
            if (o.user_id == userId && !id.isEmpty() && o.order_id == id.get(0)) {
                return o;
            }
        }
        throw fail("This order doesn't exist");
    }

    int reviewCount(int goodsId) {
        int n = 0;
        for (Review r : reviews) {
            n += r.goods_id == goodsId ? 1 : 0;
        }
        return n;
    }

    Object lastReview(int goodsId) {
        for (int i = reviews.size() - 1; i >= 0; i--) {
            if (reviews.get(i).goods_id == goodsId) {
                return reviewBean(reviews.get(i));
            }
        }
        return null;
    }

    private Map<String, Object> reviewBean(Review r) {
        return map("comment_id", r.comment_id, "spec_key_name", Stores.join(r.line.spec_names), "goods_rank", String.valueOf(r.rank),
                "content", r.content, "add_time", time(r.time), "head_image", r.user.head_img, "nick_name", r.user.nick,
                "img", r.imgs, "store_reply_list", new ArrayList<>());
    }

    // ---------------------------------------------------------------- building orders

    /** The lines a preview or a submission is about: cart lines by id, or one "buy now" item. */
    private List<Line> draft(Accounts.User u, BackendServer.Call c) {
        Stores.Shopper s = stores.shopper(u);
        List<Line> lines = new ArrayList<>();
        List<Integer> cartIds = ids(c.param("cart_id"));
        if (!cartIds.isEmpty()) {
            for (int id : cartIds) {
                Stores.CartItem ci = stores.cartItem(s, id);
                if (ci == null) {
                    throw fail("This item is no longer in your cart");
                }
                lines.add(line(stores.liveGoods(String.valueOf(ci.goods_id)), ci.spec_key, ci.asset, ci.num, ci.share, ci.cart_id));
            }
        } else {
            JsonObject g = stores.liveGoods(c.param("goods_id"));
            lines.add(line(g, c.param("spec_key"), c.param("asset_code"), c.intParam("goods_num", 0), c.param("share_mobile"), 0));
        }
        return lines;
    }

    private Line line(JsonObject g, String rawKey, String asset, long qty, String share, int cartId) {
        JsonObject sku = stores.checkPurchase(g, rawKey, asset, qty);
        Line l = new Line();
        l.cart_id = cartId;
        l.goods_id = num(g, "id");
        l.store_id = num(g, "store_id");
        l.name = str(g, "name");
        l.spec_key = Stores.key(rawKey);
        l.spec_names = stores.specNames(g, l.spec_key);
        l.price = Stores.price(sku, asset);
        l.freight = stores.freight(g, asset);
        l.asset = asset;
        l.num = qty;
        l.share = empty(share) ? null : share;
        return l;
    }

    private static Map<Integer, List<Line>> byStore(List<Line> lines) {
        Map<Integer, List<Line>> out = new LinkedHashMap<>();
        for (Line l : lines) {
            if (!out.containsKey(l.store_id)) {
                out.put(l.store_id, new ArrayList<Line>());
            }
            out.get(l.store_id).add(l);
        }
        return out;
    }

    private static List<Object> totalsBean(List<Line> lines) {
        Map<String, BigDecimal[]> sums = new LinkedHashMap<>();
        for (Line l : lines) {
            if (!sums.containsKey(l.asset)) {
                sums.put(l.asset, new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            }
            sums.get(l.asset)[0] = sums.get(l.asset)[0].add(l.total());
            sums.get(l.asset)[1] = sums.get(l.asset)[1].add(l.freight);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : sums.entrySet()) {
            out.add(map("freight", money(e.getValue()[1]), "goods", money(e.getValue()[0]),
                    "total", money(e.getValue()[0].add(e.getValue()[1])), "asset_code", e.getKey()));
        }
        return out;
    }

    private Object preview(BackendServer.Call c) {
        Accounts.User u = c.user();
        List<Line> lines = draft(u, c);
        List<Object> stores = new ArrayList<>();
        long count = 0;
        for (Map.Entry<Integer, List<Line>> e : byStore(lines).entrySet()) {
            List<Object> goods = new ArrayList<>();
            for (Line l : e.getValue()) {
                goods.add(map("goods_name", l.name, "original_img", this.stores.img("goods" + l.goods_id + ".png"),
                        "freight", money(l.freight), "total", money(l.total().add(l.freight)), "goods_id", l.goods_id,
                        "spec_name", l.spec_names, "price", money(l.price), "goods_num", String.valueOf(l.num), "asset_code", l.asset));
                count += l.num;
            }
            JsonObject st = this.stores.stores.get(e.getKey());
            stores.add(map("store_id", e.getKey(), "store_name", str(st, "store_name"), "store_logo", this.stores.img(str(st, "store_logo")),
                    "goods_list", goods, "store_total", totalsBean(e.getValue()), "note", ""));
        }
        Stores.Shopper s = this.stores.shopper(u);
        Stores.Address a = empty(c.param("address_id")) ? this.stores.defaultAddress(s) : this.stores.address(s, c.param("address_id"));
        return map("order_list", stores, "goods_num_total", count, "total_lists", totalsBean(lines), "address", this.stores.addressBean(a));
    }

    private Object submit(BackendServer.Call c) {
        Accounts.User u = c.user();
        Stores.Shopper s = stores.shopper(u);
        Stores.Address a = empty(c.param("address_id")) ? stores.defaultAddress(s) : stores.address(s, c.param("address_id"));
        if (a == null) {
            throw fail("Please add a shipping address");
        }
        List<Line> lines = draft(u, c);
        Map<JsonObject, Long> wanted = new IdentityHashMap<>();
        for (Line l : lines) {
            if (!l.asset.equals(lines.get(0).asset)) {
                throw fail("Please pay for goods in one asset at a time");
            }
            JsonObject sku = Stores.sku(stores.goods.get(l.goods_id), l.spec_key);
            wanted.put(sku, (wanted.containsKey(sku) ? wanted.get(sku) : 0) + l.num);
            if (wanted.get(sku) > Stores.stock(sku)) {
                throw fail("Only " + Stores.stock(sku) + " of " + l.name + " left in stock");
            }
        }
        JsonObject notes = new JsonObject();
        try {
            if (!empty(c.param("note"))) {
                notes = new JsonParser().parse(c.param("note")).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            notes = new JsonObject();
        }
        String master = sn("M");
        List<Object> created = new ArrayList<>();
        for (Map.Entry<Integer, List<Line>> e : byStore(lines).entrySet()) {
            Order o = new Order();
            o.order_id = stores.nextId();
            o.order_sn = master;
            o.store_order_sn = sn("S");
            o.user_id = u.id;
            o.store_id = e.getKey();
            o.address = a;
            o.note = str(notes, String.valueOf(e.getKey()));
            for (Line l : e.getValue()) {
                l.rec_id = stores.nextId();
                JsonObject sku = Stores.sku(stores.goods.get(l.goods_id), l.spec_key);
                sku.addProperty("stock", Stores.stock(sku) - l.num);
                o.lines.add(l);
                for (Iterator<Stores.CartItem> it = s.cart.iterator(); it.hasNext(); ) {
                    if (it.next().cart_id == l.cart_id) {
                        it.remove();
                    }
                }
            }
            orders.add(o);
            created.add(o);
        }
        Map<String, BigDecimal> totals = totals(created);
        StringBuilder total = new StringBuilder();
        for (Map.Entry<String, BigDecimal> e : totals.entrySet()) {
            total.append(total.length() == 0 ? "" : ",").append(money(e.getValue()));
        }
        return map("pay_url", payUrl(master, created), "total_amount", total.toString());
    }

    // ---------------------------------------------------------------- advance sale

    private JsonObject project(int id) {
        for (JsonElement e : stores.data.getAsJsonArray("projects")) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw fail("This advance sale doesn't exist");
    }

    private long startOf(JsonObject p) {
        return started + num(p, "start") * DAY;
    }

    private long endOf(JsonObject p) {
        return started + num(p, "end") * DAY;
    }

    /** "starting" before the start, "ended" after the end, else "ongoing". */
    private String phase(JsonObject p) {
        long now = System.currentTimeMillis();
        return now < startOf(p) ? "starting" : now > endOf(p) ? "ended" : "ongoing";
    }

    private Map<String, Object> projectBean(JsonObject p, boolean detail) {
        BigDecimal joined = BigDecimal.ZERO;
        int times = 0;
        for (ZcOrder z : zcOrders) {
            if (z.project == p && z.pay_status == 1) {
                joined = joined.add(z.amount);
                times++;
            }
        }
        long now = System.currentTimeMillis();
        double target = p.get("target_amount").getAsDouble();
        int left = (int) Math.max(0, (endOf(p) - now + DAY - 1) / DAY);
        int since = (int) Math.max(0, (now - startOf(p)) / DAY);
        int toStart = (int) Math.max(0, (startOf(p) - now + DAY - 1) / DAY);
        double rate = target == 0 ? 0 : joined.doubleValue() * 100 / target;
        Map<String, Object> m = map("id", num(p, "id"), "project_name", str(p, "project_name"), "start_time", time(startOf(p)),
                "end_time", time(endOf(p)), "img", stores.img(str(p, "img")), "asset_code", str(p, "asset_code"),
                "price", p.get("price").getAsDouble(), "rate", rate, "support_times", times, "start_days", since,
                "left_days", left, "can_order_left_days", toStart);
        if (!detail) {
            m.put("target_amount", money(p.get("target_amount").getAsBigDecimal()));
            m.put("join_amount", money(joined));
            return m;
        }
        JsonObject st = stores.stores.get(num(p, "store_id"));
        String phase = phase(p);
        List<String> show = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("img_show")) {
            show.add(stores.img(e.getAsString()));
        }
        m.putAll(map("target_amount", target, "join_amount", joined.doubleValue(), "store_id", num(p, "store_id"),
                "store_name", str(st, "store_name"), "store_logo", stores.img(str(st, "store_logo")), "store_qq", str(st, "store_qq"),
                "details", str(p, "details"), "img_info", str(p, "img_info"), "goods_id", num(p, "goods_id"),
                "shipping", num(p, "shipping"), "project_type", phase, "return_date", str(p, "return_date"),
                "project_type_note", "starting".equals(phase) ? "Starts on " + time(startOf(p))
                        : "ended".equals(phase) ? "Ended" : left + " days left", "img_show", show));
        return m;
    }

    private static String zcStatus(ZcOrder z) {
        switch (z.order_status) {
            case 0:
                return "Waiting for payment";
            case 1:
                return num(z.project, "shipping") == 1 ? "To be used" : "Waiting for shipment";
            case 2:
                return "Shipped";
            case 3:
                return "Closed";
            default:
                return "Completed";
        }
    }

    private Map<String, Object> zcOrderBean(ZcOrder z) {
        JsonObject p = z.project;
        JsonObject st = stores.stores.get(num(p, "store_id"));
        Map<String, Object> pb = projectBean(p, false);
        List<Object> goods = new ArrayList<>();
        goods.add(map("goods_id", num(p, "goods_id"), "goods_num", z.num, "goods_img", stores.img(str(p, "img")),
                "goods_name", str(p, "project_name")));
        List<Object> pay = new ArrayList<>();
        pay.add(map("asset_code", str(p, "asset_code"), "amount", z.amount.doubleValue()));
        boolean code = num(p, "shipping") == 1;
        return map("order_id", z.order_id, "order_sn", z.order_sn, "order_type", code ? 2 : 1, "pay_status", z.pay_status,
                "store_name", str(st, "store_name"), "order_status", z.order_status, "goods_num", z.num,
                "target_amount", pb.get("target_amount"), "join_amount", pb.get("join_amount"), "start_time", pb.get("start_time"),
                "end_time", pb.get("end_time"), "project_id", num(p, "id"), "stop_status", "ended".equals(phase(p)) ? 1 : 0,
                "store_id", num(p, "store_id"), "store_logo", stores.img(str(st, "store_logo")), "return_status", str(p, "return_date"),
                "project_status", zcStatus(z), "start_days", pb.get("start_days"), "left_days", pb.get("left_days"),
                "order_type_note", code ? "Redeem with code" : "", "pay_info", pay, "goods", goods);
    }

    private ZcOrder zcOrder(int userId, int orderId) {
        expire();
        for (ZcOrder z : zcOrders) {
            if (z.user_id == userId && z.order_id == orderId) {
                return z;
            }
        }
        throw fail("This order doesn't exist");
    }

    // ---------------------------------------------------------------- profits

    /** The currencies profits are shown and withdrawn in: the profit currency, then the store's payment assets. */
    private List<String> profitAssets() {
        List<String> out = new ArrayList<>();
        out.add(PROFIT_ASSET);
        out.addAll(stores.allAssets);
        return out;
    }

    private BigDecimal available(int userId, String asset) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Profit p : profits) {
            if (p.user_id == userId && p.asset.equals(asset) && p.status == 2) {
                sum = sum.add(p.amount);
            }
        }
        return sum;
    }

    private List<Object> perAsset(int userId, long from, long to, boolean settledOnly) {
        List<Object> out = new ArrayList<>();
        for (String a : profitAssets()) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Profit p : profits) {
                long t = settledOnly ? p.settled : p.time;
                if (p.user_id == userId && "1".equals(p.type) && p.asset.equals(a) && p.status != 3 && t >= from && t < to
                        && (!settledOnly || p.status == 2)) {
                    sum = sum.add(p.amount);
                }
            }
            out.add(map("unit", a, "price", sum.doubleValue()));
        }
        return out;
    }

    private static long dayStart(int daysAgo) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return cal.getTimeInMillis();
    }

    private static long monthStart(int monthsAgo) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dayStart(0));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, -monthsAgo);
        return cal.getTimeInMillis();
    }

    private Object withdraw(BackendServer.Call c) {
        Accounts.User u = c.user();
        BigDecimal amount = Stores.number(c.required("money", "Please enter the amount"));
        String asset = c.required("asset_code", "Please choose the asset");
        if (amount == null || amount.signum() <= 0) {
            throw fail("Please enter a valid amount");
        }
        if (amount.compareTo(available(u.id, asset)) > 0) {
            throw fail("The amount exceeds the withdrawable profit");
        }
        server.wallets.addWalletBalance(u.id, asset, amount);
        Profit p = new Profit();
        p.user_id = u.id;
        p.type = "2";
        p.asset = asset;
        p.amount = amount.negate();
        p.status = 2;
        p.settled = p.time;
        profits.add(p);
        return map("out_trade_no", sn("W"));
    }

    private Map<String, Object> profitOrderBean(Profit p) {
        List<Object> pay = new ArrayList<>();
        pay.add(map("unit", p.line.asset, "price", p.line.total().doubleValue()));
        List<Object> settle = new ArrayList<>();
        settle.add(map("unit", p.asset, "price", p.amount.doubleValue()));
        JsonObject st = stores.stores.get(p.order.store_id);
        return map("settle_amount", p.amount.doubleValue(), "settle_available_amount", p.status == 2 ? p.amount.doubleValue() : 0,
                "order_id", p.order.store_order_sn, "store_id", String.valueOf(p.order.store_id), "status", p.status,
                "refund_status", 0, "create_time", time(p.time), "confirm_time", time(p.settled), "pay_time", time(p.order.pay_time),
                "status_msg", p.status == 1 ? "Paid, waiting for receipt" : p.status == 2 ? "Settled" : "Void",
                "goods_name", p.line.name, "original_img", stores.img("goods" + p.line.goods_id + ".png"), "asset_code", p.asset,
                "refund_status_msg", "", "store_name", str(st, "store_name"), "pay_info", pay,
                "refund_applicate_amount", new ArrayList<>(), "settle_info", settle);
    }

    // ---------------------------------------------------------------- after-sales

    private Map<String, Object> serviceBean(Service s) {
        Map<String, BigDecimal> refund = new LinkedHashMap<>();
        Map<String, BigDecimal> freight = new LinkedHashMap<>();
        List<Object> goods = new ArrayList<>();
        for (Line l : s.lines) {
            add(refund, l.asset, l.total());
            add(freight, l.asset, l.freight);
            goods.add(lineBean(l));
        }
        List<Object> totals = new ArrayList<>();
        for (String a : refund.keySet()) {
            totals.add(map("freight_fee", money(freight.get(a)), "total_price", money(refund.get(a)), "unit", a));
        }
        List<Object> change = new ArrayList<>();
        for (Line l : s.lines) {
            if (s.exchange.containsKey(l.rec_id)) {
                change.add(Arrays.asList(l.name, s.exchange.get(l.rec_id)[1]));
            }
        }
        List<String> steps = new ArrayList<>();
        steps.add(time(s.time) + " Application submitted");
        if (s.status == 3) {
            steps.add("Application cancelled");
        }
        JsonObject st = stores.stores.get(s.order.store_id);
        return map("address", stores.addressBean(s.address), "application_time", time(s.time),
                "platform_id", stores.data.get("consult_account").getAsString(), "return_reason", s.reason,
                "return_result", map("content", steps, "title", SERVICE_STATES[s.status]), "return_sn", s.return_sn,
                "status", s.status, "status_msg", SERVICE_STATES[s.status], "store", stores.storeBean(s.order.store_id),
                "store_link_id", str(st, "store_qq"), "type", s.type, "type_msg", SERVICE_TYPES[s.type],
                "refund_total", totals, "return_list", goods, "change_goods", change, "imgs", s.imgs);
    }

    private List<Line> recLines(int userId, String recIds) {
        List<Integer> ids = ids(recIds);
        List<Line> out = new ArrayList<>();
        Order owner = null;
        for (Order o : orders) {
            for (Line l : o.lines) {
                if (o.user_id == userId && ids.contains(l.rec_id)) {
                    if (owner != null && owner != o) {
                        throw fail("Please choose goods of one order");
                    }
                    owner = o;
                    out.add(l);
                }
            }
        }
        if (out.isEmpty()) {
            throw fail("Please choose the goods");
        }
        return out;
    }

    private static Order orderOf(List<Order> orders, Line line) {
        for (Order o : orders) {
            if (o.lines.contains(line)) {
                return o;
            }
        }
        return null;
    }

    private Object applyService(BackendServer.Call c) {
        Accounts.User u = c.user();
        Order o = order(u.id, c.required("order_id", "This order doesn't exist"));
        if (!Arrays.asList("WAIT_SEND", "WAIT_RECEIVE", "WAIT_COMMENT").contains(o.code)) {
            throw fail("After-sales service isn't available for this order");
        }
        String typeText = c.param("type");
        int type = empty(typeText) ? -1 : c.intParam("type", -1);
        if (type < 0 || type > 2) {
            throw fail("Please choose the service type");
        }
        if ("WAIT_SEND".equals(o.code) && type != 0) {
            throw fail("Goods not shipped yet can only be refunded");
        }
        JsonObject specs;
        try {
            specs = new JsonParser().parse(c.required("spec_key", "Please choose the goods")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("Please choose the goods");
        }
        Service s = new Service();
        for (Map.Entry<String, JsonElement> e : specs.entrySet()) {
            Line line = null;
            for (Line l : o.lines) {
                if (String.valueOf(l.rec_id).equals(e.getKey())) {
                    line = l;
                }
            }
            if (line == null) {
                throw fail("Please choose goods of this order");
            }
            if (line.service != null && line.service.status < 3) {
                throw fail(line.name + " already has an after-sales application");
            }
            s.lines.add(line);
            if (type == 1) {
                JsonObject chosen = new JsonParser().parse(e.getValue().getAsString()).getAsJsonObject();
                JsonObject g = stores.goods.get(line.goods_id);
                String key = Stores.key(str(chosen, "spec_key"));
                stores.chosenSku(g, key);
                s.exchange.put(line.rec_id, new String[]{key, Stores.join(stores.specNames(g, key))});
            }
        }
        if (s.lines.isEmpty()) {
            throw fail("Please choose the goods");
        }
        Stores.Address a = new Stores.Address();
        a.user_id = u.id;
        a.consignee = c.param("consignee");
        a.mobile = c.param("mobile");
        a.address = c.param("address");
        a.province = c.intParam("province", 0);
        a.city = c.intParam("city", 0);
        a.district = c.intParam("district", 0);
        a.twon = c.intParam("twon", 0);
        if (type != 0 && (empty(a.consignee) || empty(a.mobile) || empty(a.address))) {
            throw fail("Please add a shipping address");
        }
        if (!empty(c.param("imgs"))) {
            for (String url : c.param("imgs").split(",")) {
                if (!stores.uploads.has(url)) {
                    throw fail("This photo was not uploaded: " + url);
                }
                s.imgs.add(url);
            }
        }
        s.return_sn = sn("R");
        s.user_id = u.id;
        s.order = o;
        s.type = type;
        s.reason = c.param("reason") == null ? "" : c.param("reason");
        s.address = a;
        for (Line l : s.lines) {
            l.service = s;
        }
        services.add(s);
        return map("return_sn", s.return_sn);
    }

    private Service service(int userId, String sn) {
        for (Service s : services) {
            if (s.user_id == userId && s.return_sn.equals(sn)) {
                return s;
            }
        }
        throw fail("This after-sales application doesn't exist");
    }

    // ---------------------------------------------------------------- routes

    void register() {
        server.route("GET", "/order/preview", this::preview);
        server.route("POST", "/order_new", this::submit);
        server.route("GET", "/v1/Pay/get_pay_param", c -> {
            Accounts.User u = c.user();
            String sn = c.required("order_sn", "This order doesn't exist");
            List<Object> payable = payable(sn, u.id, "store_order_sn".equals(c.param("order_type")));
            return map("store_order_sn", sn, "param", payUrl(sn, payable));
        });
        server.route("GET", "/v1/User/orderList", c -> {
            Accounts.User u = c.user();
            expire();
            String type = c.param("type");
            List<Object> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.user_id == u.id && (empty(type) || type.equals(o.code))) {
                    list.add(orderBean(o, o.lines));
                }
            }
            return page(list, c.intParam("p", 1), Stores.PAGE_SIZE);
        });
        server.route("GET", "/v1/User/orderDetail", c -> {
            Accounts.User u = c.user();
            expire();
            String sn = c.param("store_order_sn");
            for (Order o : orders) {
                if (o.user_id == u.id && (o.store_order_sn.equals(sn) || String.valueOf(o.order_id).equals(sn))) {
                    return map("address", stores.addressBean(o.address), "order_detail", orderBean(o, o.lines));
                }
            }
            throw fail("This order doesn't exist");
        });
        server.route("POST", "/v1/User/orderConfirm", c -> {
            Accounts.User u = c.user();
            Order o = order(u.id, c.param("order_id"));
            if (!"WAIT_RECEIVE".equals(o.code)) {
                throw fail("WAIT_SEND".equals(o.code) ? "This order hasn't been shipped yet" : "This order can't be confirmed");
            }
            o.code = "WAIT_COMMENT";
            o.confirm_time = System.currentTimeMillis();
            for (Profit p : profits) {
                if (p.order == o && p.status == 1) {
                    p.status = 2;
                    p.settled = o.confirm_time;
                }
            }
            return "Receipt confirmed";
        });
        server.route("GET", "/v1/User/cancelOrder", c -> {
            Accounts.User u = c.user();
            Order o = order(u.id, c.param("order_id"));
            if (!"WAIT_PAY".equals(o.code)) {
                throw fail("Only an unpaid order can be cancelled");
            }
            cancel(o);
            return "Order cancelled";
        });
        registerReviews();
        registerServices();
        registerAdvanceSale();
        registerProfits();
    }

    private void registerReviews() {
        server.route("GET", "/v1/Comment/pre_comment", c -> {
            Accounts.User u = c.user();
            Order o = order(u.id, c.param("order_id"));
            if (!"WAIT_COMMENT".equals(o.code) || o.is_comment == 1) {
                throw fail("This order can't be reviewed");
            }
            return orderBean(o, o.lines);
        });
        server.route("POST", "/v1/Comment/create_comment", c -> {
            Accounts.User u = c.user();
            Order o = order(u.id, c.param("order_id"));
            if (!"WAIT_COMMENT".equals(o.code) || o.is_comment == 1) {
                throw fail("This order can't be reviewed");
            }
            JsonObject all;
            try {
                all = new JsonParser().parse(c.required("json_str", "Please write your review")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("Please write your review");
            }
            List<Review> made = new ArrayList<>();
            for (Line l : o.lines) {
                if (!all.has(String.valueOf(l.rec_id))) {
                    throw fail("Please review " + l.name);
                }
                JsonElement value = all.get(String.valueOf(l.rec_id));
                JsonObject one = value.isJsonPrimitive() ? new JsonParser().parse(value.getAsString()).getAsJsonObject() : value.getAsJsonObject();
                Review r = new Review();
                r.content = str(one, "content").trim();
                if (r.content.isEmpty()) {
                    throw fail("Please write your review of " + l.name);
                }
                r.rank = num(one, "describe_score");
                if (r.rank < 1 || r.rank > 5 || num(one, "seller_score") < 1 || num(one, "logistics_score") < 1) {
                    throw fail("Please rate " + l.name);
                }
                if (one.has("img_list")) {
                    for (JsonElement e : one.getAsJsonArray("img_list")) {
                        if (!stores.uploads.has(e.getAsString())) {
                            throw fail("This photo was not uploaded: " + e.getAsString());
                        }
                        r.imgs.add(e.getAsString());
                    }
                }
                r.goods_id = l.goods_id;
                r.user = u;
                r.line = l;
                made.add(r);
            }
            for (Review r : made) {
                r.comment_id = stores.nextId();
                r.line.reviewed = true;
                reviews.add(r);
            }
            o.is_comment = 1;
            o.code = "FINISH";
            return new HashMap<String, Object>();
        });
        server.route("GET", "/v1/Comment/comment_list", c -> {
            JsonObject g = stores.goods(c.param("goods_id"));
            if (g == null) {
                throw fail("This item doesn't exist");
            }
            String rank = empty(c.param("goods_rank")) ? "comment_total" : c.param("goods_rank");
            int[] counts = new int[6];
            List<Object> list = new ArrayList<>();
            for (int i = reviews.size() - 1; i >= 0; i--) {
                Review r = reviews.get(i);
                if (r.goods_id != num(g, "id")) {
                    continue;
                }
                boolean[] in = {true, !r.imgs.isEmpty(), r.rank >= 4, r.rank == 3, false, r.rank <= 2};
                String[] keys = {"comment_total", "imgs_comment", "good_comment", "middle_comment", "last_comment", "bad_comment"};
                for (int k = 0; k < 6; k++) {
                    counts[k] += in[k] ? 1 : 0;
                    if (in[k] && keys[k].equals(rank)) {
                        list.add(reviewBean(r));
                    }
                }
            }
            int size = Stores.PAGE_SIZE;
            return map("goods_rank", map("comment_total", counts[0], "imgs_comment", counts[1], "good_comment", counts[2],
                    "middle_comment", counts[3], "last_comment", counts[4], "bad_comment", counts[5]),
                    "items", list.size(), "page", c.intParam("page", 1), "page_size", size, "pages", (list.size() + size - 1) / size,
                    "list", page(list, c.intParam("page", 1), size));
        });
        server.route("GET", "/v1/User/myCommentList", c -> {
            Accounts.User u = c.user();
            List<Object> list = new ArrayList<>();
            for (int i = reviews.size() - 1; i >= 0; i--) {
                Review r = reviews.get(i);
                if (r.user.id == u.id) {
                    Line l = r.line;
                    list.add(map("goods_name", l.name, "goods_id", String.valueOf(l.goods_id), "img", stores.img("goods" + l.goods_id + ".png"),
                            "content", r.content, "original_img", stores.img("goods" + l.goods_id + ".png"), "asset_code", l.asset,
                            "key_name", Stores.join(l.spec_names), "order_amount", money(l.total()), "shipping_amount", money(l.freight),
                            "spec_key_name", l.spec_names, "img_arr", r.imgs, "add_time", time(r.time), "goods_price", priceBean(l.price, l.asset)));
                }
            }
            return map("list", page(list, c.intParam("page", 1), Stores.PAGE_SIZE));
        });
    }

    private void registerServices() {
        server.route("GET", "/v1/Service/serviceGoodsList", c -> {
            Accounts.User u = c.user();
            Order o = order(u.id, c.param("order_id"));
            if (!Arrays.asList("WAIT_SEND", "WAIT_RECEIVE", "WAIT_COMMENT").contains(o.code)) {
                throw fail("After-sales service isn't available for this order");
            }
            List<Object> out = new ArrayList<>();
            for (Line l : o.lines) {
                if (l.service == null || l.service.status == 3) {
                    out.add(lineBean(l));
                }
            }
            return out;
        });
        server.route("POST", "/v1/Service/serviceApplication", c -> {
            Accounts.User u = c.user();
            List<Line> lines = recLines(u.id, c.param("rec_id"));
            Order o = orderOf(orders, lines.get(0));
            Stores.Address a = stores.defaultAddress(stores.shopper(u));
            Map<String, Object> m = serviceBean(fakeService(o, lines, a));
            return map("address", stores.addressBean(a == null ? o.address : a), "goodsList", m.get("return_list"),
                    "refundTotal", m.get("refund_total"));
        });
        server.route("POST", "/v1/Service/serviceConfirm", this::applyService);
        server.route("GET", "/v1/Service/serviceList", c -> {
            Accounts.User u = c.user();
            List<Object> list = new ArrayList<>();
            for (int i = services.size() - 1; i >= 0; i--) {
                Service s = services.get(i);
                if (s.user_id == u.id) {
                    Map<String, Object> item = orderBean(s.order, s.lines);
                    item.put("return_sn", s.return_sn);
                    item.put("order_type", SERVICE_STATES[s.status]);
                    // The service's own status (as serviceDetail sends it), not the order's: the list shows no order buttons.
                    item.put("order_type_code", String.valueOf(s.status));
                    item.put("add_time", time(s.time));
                    list.add(item);
                }
            }
            int size = c.intParam("pageSize", Stores.PAGE_SIZE);
            return map("list", page(list, c.intParam("pageNum", 1), size < 1 ? Stores.PAGE_SIZE : size));
        });
        server.route("GET", "/v1/Service/serviceDetail", c -> serviceBean(service(c.user().id, c.param("return_sn"))));
        server.route("DELETE", "/v1/Service/cancelService", c -> {
            Service s = service(c.user().id, c.param("return_sn"));
            if (s.status != 0) {
                throw fail("This application can't be cancelled any more");
            }
            s.status = 3;
            return "Application cancelled";
        });
    }

    private static Service fakeService(Order o, List<Line> lines, Stores.Address a) {
        Service s = new Service();
        s.order = o;
        s.lines.addAll(lines);
        s.address = a;
        s.reason = "";
        return s;
    }

    private void registerAdvanceSale() {
        server.route("GET", "/v1/zc/list", c -> {
            String type = c.param("project_type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : stores.data.getAsJsonArray("projects")) {
                JsonObject p = e.getAsJsonObject();
                String phase = phase(p);
                if ("advance".equals(type) ? "ongoing".equals(phase) : "ending".equals(type) ? "starting".equals(phase)
                        : !"stop".equals(type) || "ended".equals(phase)) {
                    list.add(p);
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(startOf(b), startOf(a)));
            List<Object> out = new ArrayList<>();
            for (JsonObject p : page(list, c.intParam("page", 1), Stores.PAGE_SIZE)) {
                out.add(projectBean(p, false));
            }
            return map("data", out);
        });
        server.route("GET", "/v1/zc", c -> projectBean(project(c.intParam("id", 0)), true));
        server.route("POST", "/v1/zc/order", c -> {
            Accounts.User u = c.user();
            JsonObject p = null;
            for (JsonElement e : stores.data.getAsJsonArray("projects")) {
                if (str(e.getAsJsonObject(), "goods_id").equals(c.param("goods_id"))) {
                    p = e.getAsJsonObject();
                }
            }
            if (p == null) {
                throw fail("This advance sale doesn't exist");
            }
            if (!"ongoing".equals(phase(p))) {
                throw fail("starting".equals(phase(p)) ? "This advance sale hasn't started yet" : "This advance sale has ended");
            }
            long qty = c.intParam("goods_num", 0);
            if (qty < 1) {
                throw fail("The quantity must be at least 1");
            }
            Stores.Address a = null;
            if (num(p, "shipping") == 0) {
                a = stores.address(stores.shopper(u), c.param("address_id"));
                if (a == null) {
                    throw fail("Please add a shipping address");
                }
            }
            ZcOrder z = new ZcOrder();
            z.order_id = stores.nextId();
            z.order_sn = sn("Z");
            z.user_id = u.id;
            z.project = p;
            z.num = qty;
            z.amount = p.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(qty));
            z.address = a;
            z.remark = c.param("remark");
            zcOrders.add(z);
            List<Object> payable = new ArrayList<>();
            payable.add(z);
            return map("store_order_sn", z.order_sn, "param", payUrl(z.order_sn, payable));
        });
        server.route("GET", "/v1/zc/order", c -> {
            Accounts.User u = c.user();
            expire();
            String type = c.param("order_type");
            List<Object> out = new ArrayList<>();
            for (int i = zcOrders.size() - 1; i >= 0; i--) {
                ZcOrder z = zcOrders.get(i);
                boolean in = "nopay".equals(type) ? z.order_status == 0 : "hadpay".equals(type) ? z.order_status == 1
                        : "waiting_receive".equals(type) ? z.order_status == 2 : !"complete".equals(type) || z.order_status == 4;
                if (z.user_id == u.id && in) {
                    out.add(zcOrderBean(z));
                }
            }
            return map("data", page(out, c.intParam("page", 1), Stores.PAGE_SIZE));
        });
        server.route("GET", "/v1/zc/orderInfo", c -> {
            ZcOrder z = zcOrder(c.user().id, c.intParam("order_id", 0));
            JsonObject st = stores.stores.get(num(z.project, "store_id"));
            long left = z.order_status == 0 ? Math.max(0, z.add_time + PAY_WINDOW - System.currentTimeMillis()) / 1000 : 0;
            List<Object> goods = new ArrayList<>();
            goods.add(map("goods_name", str(z.project, "project_name"), "goods_img", stores.img(str(z.project, "img")),
                    "goods_num", z.num, "amount", money(z.amount), "pay_asset_type", str(z.project, "asset_code")));
            return map("order_sn", z.order_sn, "order_type", num(z.project, "shipping") == 1 ? 2 : 1, "order_status", z.order_status,
                    "order_status_note", zcStatus(z), "pay_status", z.pay_status,
                    "left_pay_time", String.format("%02d:%02d", left / 60, left % 60), "add_time", time(z.add_time),
                    "pay_time", time(z.pay_time), "shipping_time", time(z.shipping_time), "complete_time", time(z.complete_time),
                    "address", z.address == null ? null : map("consignee", z.address.consignee, "mobile", z.address.mobile,
                            "address", stores.addressText(z.address)),
                    "store", map("store_name", str(st, "store_name"), "store_logo", stores.img(str(st, "store_logo"))),
                    "goods_info", goods);
        });
        server.route("GET", "/v1/zc/orderCode", c -> {
            ZcOrder z = zcOrder(c.user().id, c.intParam("order_id", 0));
            if (z.codes.isEmpty()) {
                throw fail("This order has no redeem codes");
            }
            String asset = str(z.project, "asset_code");
            List<Object> codes = new ArrayList<>();
            for (String[] code : z.codes) {
                boolean used = "1".equals(code[1]);
                codes.add(map("check_code", code[0], "check_status_note", used ? "Used" : "Not used", "check_status", used ? 1 : 0,
                        "check_time", used ? time(Long.parseLong(code[2])) : ""));
            }
            List<Object> goods = new ArrayList<>();
            goods.add(map("goods_img", stores.img(str(z.project, "img")), "goods_name", str(z.project, "project_name"), "goods_num", z.num));
            return map("order", map("order_sn", z.order_sn, "pay_info", map("asset_code", asset, "price", z.amount.doubleValue()),
                    "pay_time", time(z.pay_time), "good_price", map("asset_code", asset, "price", z.project.get("price").getAsDouble())),
                    "order_goods", goods, "check_code", codes);
        });
    }

    private void registerProfits() {
        server.route("POST", "/v1/User/calculateDividendNew", c -> {
            Accounts.User u = c.user();
            String asset = empty(c.param("asset_code")) ? PROFIT_ASSET : c.param("asset_code");
            return map("asset_code", asset, "release_amount", money(available(u.id, asset)), "user_id", String.valueOf(u.id));
        });
        server.route("POST", "/v1/User/dividendLogNew", c -> {
            Accounts.User u = c.user();
            String asset = c.param("asset_code");
            String type = c.param("type");
            boolean byTime = "0".equals(c.param("pageType"));
            long from = 0;
            long to = Long.MAX_VALUE;
            if (byTime && "10".equals(type)) {
                from = dayStart(0);
            } else if (byTime && "11".equals(type)) {
                from = dayStart(1);
                to = dayStart(0);
            } else if (byTime && "12".equals(type)) {
                from = dayStart(6);
            } else if (byTime && "13".equals(type)) {
                from = dayStart(29);
            }
            List<Object> list = new ArrayList<>();
            for (int i = profits.size() - 1; i >= 0; i--) {
                Profit p = profits.get(i);
                if (p.user_id == u.id && p.status != 3 && (empty(asset) || asset.equals(p.asset)) && p.time >= from && p.time < to
                        && (byTime || empty(type) || "0".equals(type) || type.equals(p.type))) {
                    list.add(map("createtime", time(p.time), "type", "1".equals(p.type) ? "Share commission" : "Withdrawal",
                            "dividend", (p.amount.signum() > 0 ? "+" : "") + money(p.amount) + " " + p.asset, "asset_code", p.asset,
                            "user_id", String.valueOf(u.id)));
                }
            }
            int size = Math.max(1, c.intParam("pageNum", Stores.PAGE_SIZE));
            return page(list, c.intParam("page", 0) + 1, size);
        });
        server.route("POST", "/v1/User/dividendType", c -> stores.data.getAsJsonArray("profit_types"));
        server.route("POST", "/v1/User/dividendCode", c -> profitAssets());
        server.route("POST", "/v1/CashWithdrawal/cash_withdrawal", this::withdraw);
        server.route("GET", "/v1/CashWithdrawal/index", c -> {
            Accounts.User u = c.user();
            List<Object> cash = new ArrayList<>();
            for (String a : profitAssets()) {
                cash.add(map("unit", a, "price", available(u.id, a).doubleValue()));
            }
            return map("current_month_pay_available_amount", perAsset(u.id, monthStart(0), Long.MAX_VALUE, false),
                    "last_month_pay_available_amount", perAsset(u.id, monthStart(1), monthStart(0), false), "with_drawable_cash", cash);
        });
        server.route("GET", "/v1/CashWithdrawal/index_order_detail", c -> {
            Accounts.User u = c.user();
            long from = dayStart(Math.max(0, c.intParam("days", 0) - 1));
            return map("pay_available_amount_list", perAsset(u.id, from, Long.MAX_VALUE, false),
                    "settle_available_amount_list", perAsset(u.id, from, Long.MAX_VALUE, true));
        });
        server.route("GET", "/v1/CashWithdrawal/order_list", c -> {
            Accounts.User u = c.user();
            List<Object> list = new ArrayList<>();
            for (int i = profits.size() - 1; i >= 0; i--) {
                Profit p = profits.get(i);
                if (p.user_id == u.id && "1".equals(p.type) && (empty(c.param("status")) || c.param("status").equals(String.valueOf(p.status)))) {
                    list.add(profitOrderBean(p));
                }
            }
            int size = Math.max(1, c.intParam("page_size", Stores.PAGE_SIZE));
            return map("items", list.size(), "list", page(list, c.intParam("p", 1), size), "page_size", size,
                    "pages", (list.size() + size - 1) / size);
        });
    }
}
