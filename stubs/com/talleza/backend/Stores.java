/*
 * Part of the backend stand-in (see BackendServer): the megastore: goods catalogue, carts, orders, reviews, addresses, favourites, followed stores and profits.
 * This class keeps the catalogue (StoreCatalogue) and each user's cart, favourites, followed
 * stores and addresses, and answers the store home, categories, search, goods, specs, cart,
 * favourites, store pages, addresses and the personal centre. Orders, payment, reviews,
 * after-sales, advance sales and profits are in StoreOrders; photo upload tokens and uploads in
 * QiniuUploads.
 */
package com.talleza.backend;

import static com.talleza.backend.BackendServer.map;
import static com.talleza.backend.BackendServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Stores {

    static final int PAGE_SIZE = 10;

    /** One line of a user's cart. A "buy now" line backs a direct purchase and is not listed. */
    static class CartItem {
        int cart_id;
        int goods_id;
        String spec_key;
        long num;
        String asset;
        String share;
        boolean buyNow;
        long added = System.currentTimeMillis();
    }

    /** A shipping address; the region fields are ids in the catalogue's region tree. */
    static class Address {
        int address_id;
        int user_id;
        String consignee;
        String mobile;
        String country_code;
        String address;
        int province;
        int city;
        int district;
        int twon;
        int is_default;
    }

    /** What the store keeps for one user. */
    static class Shopper {
        final List<CartItem> cart = new ArrayList<>();
        final LinkedHashMap<Integer, Integer> favourites = new LinkedHashMap<>();
        final LinkedHashSet<Integer> followed = new LinkedHashSet<>();
        final List<Address> addresses = new ArrayList<>();
    }

    final BackendServer server;
    final JsonObject data;
    final List<String> allAssets = new ArrayList<>();
    final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    final Map<Integer, JsonObject> stores = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new HashMap<>();
    final Map<Integer, JsonObject> regions = new LinkedHashMap<>();
    private final Map<Integer, Shopper> shoppers = new HashMap<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private int nextId = 1;
    final StoreOrders orders;
    final QiniuUploads uploads;

    Stores(BackendServer server) {
        this.server = server;
        data = new JsonParser().parse(StoreCatalogue.JSON).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("assets")) {
            allAssets.add(e.getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("stores")) {
            stores.put(e.getAsJsonObject().get("store_id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement c1 : data.getAsJsonArray("categories")) {
            indexCategory(c1.getAsJsonObject(), 1, 0);
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("on_sale", 1);
            goods.put(g.get("id").getAsInt(), g);
        }
        for (JsonElement e : data.getAsJsonArray("regions")) {
            regions.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        orders = new StoreOrders(this);
        uploads = new QiniuUploads(this);
    }

    private void indexCategory(JsonObject c, int level, int parent) {
        c.addProperty("level", level);
        c.addProperty("parent_id", parent);
        categories.put(c.get("id").getAsInt(), c);
        if (c.has("sub")) {
            for (JsonElement s : c.getAsJsonArray("sub")) {
                indexCategory(s.getAsJsonObject(), level + 1, c.get("id").getAsInt());
            }
        }
    }

    // ---------------------------------------------------------------- test hooks

    /** Takes goods off sale (or back on): they turn invalid in carts and favourites. */
    public void setOnSale(int goodsId, boolean onSale) {
        synchronized (server) {
            goods.get(goodsId).addProperty("on_sale", onSale ? 1 : 0);
        }
    }

    /** Sets the stock of one spec combination ("" for goods without specs). */
    public void setStock(int goodsId, String specKey, int stock) {
        synchronized (server) {
            sku(goods.get(goodsId), key(specKey)).addProperty("stock", stock);
        }
    }

    /** The merchant ships a paid order (store order number or advance-sale order number). */
    public void ship(String orderSn) {
        synchronized (server) {
            orders.ship(orderSn);
        }
    }

    /** The merchant redeems an advance-sale code at the counter. */
    public void redeem(String code) {
        synchronized (server) {
            orders.redeem(code);
        }
    }

    /**
     * Names the user whose wallet receives the store's payments (a user with an activated wallet).
     * Until then the store's merchant has no owner and the system receives its payments.
     */
    public void setMerchantOwner(String userId) {
        synchronized (server) {
            orders.setMerchantOwner(userId);
        }
    }

    /** host:port of the photo upload endpoint, for a Qiniu FixedZone pointed at this machine. */
    public String uploadHost() {
        return uploads.host();
    }

    // ---------------------------------------------------------------- small helpers

    static BackendServer.ApiException fail(String message) {
        return new BackendServer.ApiException("400", message);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** Ids sent joined with "_" (or ","), e.g. "3_7_"; anything that is not a number is skipped. */
    static List<Integer> ids(String raw) {
        List<Integer> out = new ArrayList<>();
        if (raw != null) {
            for (String s : raw.split("[_,]")) {
                try {
                    out.add(Integer.parseInt(s.trim()));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        return out;
    }

    /** Page p (from 1) of a list. */
    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static BigDecimal number(String s) {
        try {
            return empty(s) ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    int nextId() {
        return nextId++;
    }

    String img(String name) {
        return name == null || name.startsWith("http") ? name : data.get("img").getAsString() + name;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static int num(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    Accounts.User optionalUser(BackendServer.Call c) {
        try {
            return c.user();
        } catch (BackendServer.ApiException e) {
            return null;
        }
    }

    Shopper shopper(Accounts.User u) {
        Shopper s = shoppers.get(u.id);
        if (s == null) {
            s = new Shopper();
            shoppers.put(u.id, s);
        }
        return s;
    }

    Map<Integer, Shopper> shoppers() {
        return shoppers;
    }

    // ---------------------------------------------------------------- goods, specs and prices

    JsonObject goods(String id) {
        List<Integer> i = ids(id);
        return i.isEmpty() ? null : goods.get(i.get(0));
    }

    /** The goods, if they exist and are on sale; otherwise the message the buyer gets. */
    JsonObject liveGoods(String id) {
        JsonObject g = goods(id);
        if (g == null || num(g, "on_sale") == 0) {
            throw fail("This item is no longer on sale");
        }
        return g;
    }

    static JsonArray specs(JsonObject g) {
        return g.getAsJsonArray("specs");
    }

    /** The spec key in its stored form: item ids in ascending order joined with "_". */
    static String key(String raw) {
        TreeSet<Integer> set = new TreeSet<>(ids(raw));
        StringBuilder b = new StringBuilder();
        for (Integer i : set) {
            b.append(b.length() == 0 ? "" : "_").append(i);
        }
        return b.toString();
    }

    /** The spec combination with that key; for goods without specs, the goods themselves. */
    static JsonObject sku(JsonObject g, String key) {
        if (specs(g).size() == 0) {
            return key.isEmpty() ? g : null;
        }
        for (JsonElement e : g.getAsJsonArray("skus")) {
            if (key.equals(e.getAsJsonObject().get("key").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> skus(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        if (specs(g).size() == 0) {
            out.add(g);
        } else {
            for (JsonElement e : g.getAsJsonArray("skus")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static BigDecimal price(JsonObject sku, String asset) {
        JsonObject prices = sku.getAsJsonObject("prices");
        return asset != null && prices.has(asset) ? new BigDecimal(prices.get(asset).getAsString()) : null;
    }

    static int stock(JsonObject sku) {
        return num(sku, "stock");
    }

    /** The payment assets the goods take, in the catalogue's asset order. */
    List<String> assets(JsonObject g) {
        List<String> out = new ArrayList<>();
        for (String a : allAssets) {
            for (JsonObject s : skus(g)) {
                if (price(s, a) != null && !out.contains(a)) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    /** The lowest price of the goods in an asset over the combinations matching a selection. */
    BigDecimal minPrice(JsonObject g, String asset, Set<Integer> selection) {
        BigDecimal min = null;
        for (JsonObject s : skus(g)) {
            BigDecimal p = price(s, asset);
            if (p != null && matches(s, selection) && (min == null || p.compareTo(min) < 0)) {
                min = p;
            }
        }
        return min;
    }

    static boolean matches(JsonObject sku, Set<Integer> selection) {
        return !sku.has("key") || new TreeSet<>(ids(sku.get("key").getAsString())).containsAll(selection);
    }

    BigDecimal freight(JsonObject g, String asset) {
        JsonObject f = g.getAsJsonObject("freight");
        return num(g, "free_shipping") == 1 || !f.has(asset) ? BigDecimal.ZERO : new BigDecimal(f.get(asset).getAsString());
    }

    int totalStock(JsonObject g) {
        int n = 0;
        for (JsonObject s : skus(g)) {
            n += stock(s);
        }
        return n;
    }

    /**
     * The combination a buyer chose, checked: every spec group needs one value, the combination
     * must exist. The message names the first group left without a value.
     */
    JsonObject chosenSku(JsonObject g, String rawKey) {
        Set<Integer> chosen = new TreeSet<>(ids(rawKey));
        for (JsonElement e : specs(g)) {
            JsonObject group = e.getAsJsonObject();
            int n = 0;
            for (JsonElement v : group.getAsJsonArray("values")) {
                if (chosen.contains(v.getAsJsonObject().get("id").getAsInt())) {
                    n++;
                }
            }
            if (n != 1) {
                throw fail("Please choose " + group.get("title").getAsString());
            }
        }
        JsonObject sku = sku(g, key(rawKey));
        if (sku == null) {
            throw fail("This combination is not available");
        }
        return sku;
    }

    List<String> specNames(JsonObject g, String key) {
        Set<Integer> chosen = new TreeSet<>(ids(key));
        List<String> names = new ArrayList<>();
        for (JsonElement e : specs(g)) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("values")) {
                if (chosen.contains(v.getAsJsonObject().get("id").getAsInt())) {
                    names.add(v.getAsJsonObject().get("item").getAsString());
                }
            }
        }
        return names;
    }

    /**
     * The spec groups with, for each value, the stock of the combinations holding it and the values
     * chosen in the other groups; a value with 0 can't be chosen.
     */
    List<Object> specFilter(JsonObject g, String rawKey) {
        Set<Integer> chosen = new TreeSet<>(ids(rawKey));
        List<Object> out = new ArrayList<>();
        for (JsonElement e : specs(g)) {
            JsonObject group = e.getAsJsonObject();
            Set<Integer> others = new TreeSet<>(chosen);
            for (JsonElement v : group.getAsJsonArray("values")) {
                others.remove(v.getAsJsonObject().get("id").getAsInt());
            }
            List<Object> values = new ArrayList<>();
            for (JsonElement v : group.getAsJsonArray("values")) {
                int id = v.getAsJsonObject().get("id").getAsInt();
                Set<Integer> with = new TreeSet<>(others);
                with.add(id);
                int total = 0;
                for (JsonObject s : skus(g)) {
                    if (matches(s, with)) {
                        total += stock(s);
                    }
                }
                values.add(map("item", v.getAsJsonObject().get("item").getAsString(), "item_id", id,
                        "spec_total", String.valueOf(total), "src", ""));
            }
            out.add(map("spec_title", group.get("title").getAsString(), "spec_value", values));
        }
        return out;
    }

    static Map<String, Object> priceBean(BigDecimal price, String unit) {
        return map("price", price == null ? "" : money(price), "unit", unit);
    }

    Map<String, Object> storeBean(int storeId) {
        JsonObject s = stores.get(storeId);
        int followers = 0;
        for (Shopper sh : shoppers.values()) {
            followers += sh.followed.contains(storeId) ? 1 : 0;
        }
        return map("fans", String.valueOf(num(s, "fans") + followers), "store_collect", String.valueOf(followers),
                "store_deliverycredit", str(s, "deliverycredit"), "store_desccredit", str(s, "desccredit"),
                "store_id", storeId, "store_logo", img(str(s, "store_logo")), "store_name", str(s, "store_name"),
                "store_qq", str(s, "store_qq"), "store_servicecredit", str(s, "servicecredit"));
    }

    int[] catPath(JsonObject g) {
        JsonObject c3 = categories.get(num(g, "cat"));
        JsonObject c2 = categories.get(num(c3, "parent_id"));
        return new int[]{num(c2, "parent_id"), num(c2, "id"), num(c3, "id")};
    }

    /** The goods as the lists show them (StoreRecommendBean). */
    Map<String, Object> goodsItem(JsonObject g) {
        List<String> assets = assets(g);
        String a0 = assets.isEmpty() ? "" : assets.get(0);
        Set<Integer> none = Collections.emptySet();
        List<Object> prices = new ArrayList<>();
        for (String a : assets) {
            prices.add(priceBean(minPrice(g, a, none), a));
        }
        BigDecimal low = minPrice(g, a0, none);
        int[] cat = catPath(g);
        int storeId = num(g, "store_id");
        Map<String, Object> m = map("goods_id", str(g, "id"), "goods_name", str(g, "name"),
                "original_img", img("goods" + str(g, "id") + ".png"), "sales_sum", str(g, "sales"),
                "market_price", str(g, "market_price"), "shop_price", low == null ? "" : money(low),
                "store_id", storeId, "cat_id1", cat[0], "cat_id2", cat[1], "cat_id3", cat[2],
                "is_free_shipping", num(g, "free_shipping"), "is_own_shop", num(stores.get(storeId), "is_own_shop"),
                "is_own_shop_msg", num(stores.get(storeId), "is_own_shop") == 1 ? "Self-run" : "",
                "goods_price", priceBean(low, a0), "freight_fee", priceBean(freight(g, a0), a0),
                "asset_json", prices, "goods_asset_lists", assets, "weight", num(g, "weight"),
                "goods_invalid", num(g, "on_sale") == 1 && totalStock(g) > 0 ? 0 : 1,
                "collect_id", 0);
        m.put("storeInfo", storeBean(storeId));
        return m;
    }

    List<Object> goodsItems(List<JsonObject> list) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : list) {
            out.add(goodsItem(g));
        }
        return out;
    }

    List<JsonObject> liveGoodsList() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (num(g, "on_sale") == 1) {
                out.add(g);
            }
        }
        return out;
    }

    /** Whether the goods match a search text: name, keywords, category, brand or store name. */
    boolean matchesText(JsonObject g, String text) {
        if (empty(text)) {
            return true;
        }
        StringBuilder b = new StringBuilder(str(g, "name")).append(' ').append(str(g, "keywords"));
        for (int c : catPath(g)) {
            b.append(' ').append(str(categories.get(c), "name"));
        }
        for (JsonElement e : data.getAsJsonArray("brands")) {
            if (num(e.getAsJsonObject(), "id") == num(g, "brand_id")) {
                b.append(' ').append(str(e.getAsJsonObject(), "name"));
            }
        }
        b.append(' ').append(str(stores.get(num(g, "store_id")), "store_name"));
        return b.toString().toLowerCase(Locale.US).contains(text.trim().toLowerCase(Locale.US));
    }

    /** sort_by "1" price, "2" sales, anything else the catalogue order; sort "1" descending. */
    void sort(List<JsonObject> list, String sortBy, String sort) {
        Comparator<JsonObject> cmp = null;
        if ("1".equals(sortBy)) {
            cmp = new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    return lowPrice(a).compareTo(lowPrice(b));
                }
            };
        } else if ("2".equals(sortBy)) {
            cmp = new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(num(a, "sales"), num(b, "sales"));
                }
            };
        }
        if (cmp != null) {
            Collections.sort(list, "1".equals(sort) ? Collections.reverseOrder(cmp) : cmp);
        }
    }

    BigDecimal lowPrice(JsonObject g) {
        List<String> a = assets(g);
        BigDecimal p = a.isEmpty() ? null : minPrice(g, a.get(0), Collections.<Integer>emptySet());
        return p == null ? BigDecimal.ZERO : p;
    }

    // ---------------------------------------------------------------- cart

    CartItem cartItem(Shopper s, int cartId) {
        for (CartItem ci : s.cart) {
            if (ci.cart_id == cartId) {
                return ci;
            }
        }
        return null;
    }

    /** Whether a cart line can still be bought: on sale, combination, price and stock there. */
    boolean effective(CartItem ci) {
        JsonObject g = goods.get(ci.goods_id);
        JsonObject sku = g == null ? null : sku(g, ci.spec_key);
        return g != null && num(g, "on_sale") == 1 && sku != null && price(sku, ci.asset) != null && stock(sku) > 0;
    }

    /** A cart line as CartGoodsBean. */
    Map<String, Object> cartGoods(CartItem ci, int userId) {
        JsonObject g = goods.get(ci.goods_id);
        JsonObject sku = sku(g, ci.spec_key);
        return map("add_time", ci.added / 1000, "goods_id", String.valueOf(ci.goods_id), "goods_name", str(g, "name"),
                "goods_num", ci.num, "goods_price", priceBean(sku == null ? null : price(sku, ci.asset), ci.asset),
                "goods_sn", "G" + ci.goods_id, "store_id", num(g, "store_id"), "user_id", userId,
                "market_price", str(g, "market_price"), "original_img", img("goods" + ci.goods_id + ".png"),
                "spec_key", ci.spec_key, "spec_key_name", specNames(g, ci.spec_key), "cart_id", ci.cart_id,
                "store_count", sku == null ? 0 : stock(sku), "select_asset", ci.asset, "pay_asset_type", ci.asset,
                "freight_fee", priceBean(freight(g, ci.asset), ci.asset), "asset_json_arr", assets(g));
    }

    /** Checks a quantity, combination and asset for goods and returns the combination. */
    JsonObject checkPurchase(JsonObject g, String specKey, String asset, long qty) {
        if (qty < 1) {
            throw fail("The quantity must be at least 1");
        }
        JsonObject sku = chosenSku(g, specKey);
        if (empty(asset)) {
            throw fail("Please choose the payment asset");
        }
        if (price(sku, asset) == null) {
            throw fail("This item can't be paid in " + asset);
        }
        if (qty > stock(sku)) {
            throw fail(stock(sku) == 0 ? "This item is sold out" : "Only " + stock(sku) + " left in stock");
        }
        return sku;
    }

    private Object cartList(Shopper s, String assetType, int userId) {
        Map<Integer, List<Object>> effective = new LinkedHashMap<>();
        Map<Integer, List<Object>> invalid = new LinkedHashMap<>();
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        int effectiveNum = 0;
        int invalidNum = 0;
        long quantity = 0;
        for (CartItem ci : s.cart) {
            if (ci.buyNow || (!empty(assetType) && !assetType.equals(ci.asset))) {
                continue;
            }
            int storeId = num(goods.get(ci.goods_id), "store_id");
            Map<Integer, List<Object>> into = effective(ci) ? effective : invalid;
            if (!into.containsKey(storeId)) {
                into.put(storeId, new ArrayList<>());
            }
            into.get(storeId).add(cartGoods(ci, userId));
            if (into == effective) {
                effectiveNum++;
                quantity += ci.num;
                BigDecimal line = price(sku(goods.get(ci.goods_id), ci.spec_key), ci.asset).multiply(BigDecimal.valueOf(ci.num));
                totals.put(ci.asset, totals.containsKey(ci.asset) ? totals.get(ci.asset).add(line) : line);
            } else {
                invalidNum++;
            }
        }
        StringBuilder total = new StringBuilder();
        for (Map.Entry<String, BigDecimal> e : totals.entrySet()) {
            total.append(total.length() == 0 ? "" : " + ").append(money(e.getValue())).append(' ').append(e.getKey());
        }
        return map("cartList", map("effective_goods", storeGroups(effective), "invalid_goods", storeGroups(invalid)),
                "total_price", map("effective_num", effectiveNum, "invalid_num", invalidNum, "total_num", quantity,
                        "total_price", total.toString()),
                "trust_digital_asset", new ArrayList<>(totals.keySet()));
    }

    private List<Object> storeGroups(Map<Integer, List<Object>> byStore) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : byStore.entrySet()) {
            JsonObject st = stores.get(e.getKey());
            out.add(map("store_id", e.getKey(), "store_name", str(st, "store_name"), "store_logo", img(str(st, "store_logo")),
                    "store_qq", str(st, "store_qq"), "goods_list", e.getValue()));
        }
        return out;
    }

    // ---------------------------------------------------------------- addresses and regions

    Map<String, Object> region(int id) {
        JsonObject r = regions.get(id);
        if (r == null) {
            return null;
        }
        JsonObject parent = regions.get(num(r, "parent_id"));
        return map("id", id, "name", str(r, "name"), "level", num(r, "level"), "parent_id", num(r, "parent_id"),
                "parent_name", parent == null ? "" : str(parent, "name"));
    }

    Map<String, Object> addressBean(Address a) {
        if (a == null) {
            return null;
        }
        return map("address", a.address, "address_id", a.address_id, "city", region(a.city), "consignee", a.consignee,
                "country", number(a.country_code) == null ? 0 : number(a.country_code).intValue(), "district", region(a.district),
                "email", "", "is_default", a.is_default, "mobile", a.mobile, "province", region(a.province),
                "twon", region(a.twon), "user_id", a.user_id, "zipcode", "");
    }

    /** The full text of an address, region names first. */
    String addressText(Address a) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{a.province, a.city, a.district, a.twon}) {
            if (regions.containsKey(id)) {
                b.append(str(regions.get(id), "name")).append(' ');
            }
        }
        return b.append(a.address).toString();
    }

    Address address(Shopper s, String id) {
        List<Integer> i = ids(id);
        for (Address a : s.addresses) {
            if (!i.isEmpty() && a.address_id == i.get(0)) {
                return a;
            }
        }
        return null;
    }

    Address defaultAddress(Shopper s) {
        for (Address a : s.addresses) {
            if (a.is_default == 1) {
                return a;
            }
        }
        return s.addresses.isEmpty() ? null : s.addresses.get(0);
    }

    private boolean regionChain(int... ids) {
        int parent = 0;
        for (int level = 1; level <= ids.length; level++) {
            JsonObject r = regions.get(ids[level - 1]);
            if (r == null || num(r, "level") != level || num(r, "parent_id") != parent) {
                return false;
            }
            parent = ids[level - 1];
        }
        return true;
    }

    private Object saveAddress(BackendServer.Call c) {
        Shopper s = shopper(c.user());
        String name = c.required("consignee", "Please enter the consignee's name").trim();
        if (name.length() < 2 || name.length() > 25) {
            throw fail("The consignee's name must be 2-25 characters");
        }
        String mobile = c.required("mobile", "Please enter the consignee's phone number").trim();
        String detail = c.required("address", "Please enter the detailed address").trim();
        if (detail.length() < 5 || detail.length() > 120) {
            throw fail("The detailed address must be 5-120 characters");
        }
        int province = c.intParam("province", 0);
        int city = c.intParam("city", 0);
        int district = c.intParam("district", 0);
        int twon = c.intParam("twon", 0);
        if (!regionChain(province, city, district, twon)) {
            throw fail("Please choose the region");
        }
        int id = c.intParam("address_id", 0);
        Address a;
        if (id != 0) {
            a = address(s, String.valueOf(id));
            if (a == null) {
                throw fail("This address doesn't exist");
            }
        } else {
            a = new Address();
            a.address_id = nextId();
            a.user_id = c.user().id;
            s.addresses.add(a);
        }
        a.consignee = name;
        a.mobile = mobile;
        a.country_code = empty(c.param("country_code")) ? "86" : c.param("country_code");
        a.province = province;
        a.city = city;
        a.district = district;
        a.twon = twon;
        a.address = detail;
        if (c.intParam("is_default", 0) == 1 || s.addresses.size() == 1) {
            for (Address other : s.addresses) {
                other.is_default = 0;
            }
            a.is_default = 1;
        } else if (a.is_default == 1 && c.intParam("is_default", 0) == 0) {
            a.is_default = 0;
            for (Address other : s.addresses) {
                if (other != a) {
                    other.is_default = 1;
                    break;
                }
            }
            a.is_default = s.addresses.size() == 1 ? 1 : 0;
        }
        return "Saved";
    }

    // ---------------------------------------------------------------- routes

    void register() {
        registerHome();
        registerGoods();
        registerCart();
        registerFavourites();
        registerStorePages();
        registerAddresses();
        orders.register();
        uploads.register();
    }

    private void registerHome() {
        server.route("GET", "/v1/Index/indexBannerList", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                out.add(map("img_url", img(str(b, "img_url")), "jumpType", num(b, "jumpType"),
                        "param", map("goods_id", str(b, "goods_id"), "store_id", num(b, "store_id"), "url", str(b, "url"))));
            }
            return out;
        });
        server.route("GET", "/v1/Index/indexNavigationLists", c -> {
            List<Object> out = firstCategories();
            out.add(map("id", "", "name", "Advance sale", "code", "zc", "url", img("zc.png")));
            return out;
        });
        server.route("GET", "/v1/Index/indexRecommendGoods", c -> {
            JsonObject base = goods(c.param("goods_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : liveGoodsList()) {
                if (g != base && (base != null ? catPath(g)[0] == catPath(base)[0] : num(g, "recommend") == 1)) {
                    list.add(g);
                }
            }
            if (base != null) {
                for (JsonObject g : liveGoodsList()) {
                    if (g != base && !list.contains(g) && num(g, "recommend") == 1) {
                        list.add(g);
                    }
                }
            } else {
                sort(list, "2", "1");
            }
            return goodsItems(page(list, c.intParam("p", 1), 6));
        });
        server.route("GET", "/v1/Config/getMallConfig", c -> map("consult_account", data.get("consult_account").getAsString()));
        server.route("GET", "/v1/Index/CateOneGoryList", c -> firstCategories());
        server.route("GET", "/v1/Index/CateTwoGoryList", c -> {
            List<Integer> id = ids(c.param("cat1_id"));
            JsonObject c1 = id.isEmpty() ? data.getAsJsonArray("categories").get(0).getAsJsonObject() : categories.get(id.get(0));
            if (c1 == null || num(c1, "level") != 1) {
                throw fail("This category doesn't exist");
            }
            List<Object> out = new ArrayList<>();
            for (JsonElement e2 : c1.getAsJsonArray("sub")) {
                List<Object> items = new ArrayList<>();
                for (JsonElement e3 : e2.getAsJsonObject().getAsJsonArray("sub")) {
                    items.add(map("id", str(e3.getAsJsonObject(), "id"), "level", 3, "name", str(e3.getAsJsonObject(), "name")));
                }
                out.add(map("id", num(e2.getAsJsonObject(), "id"), "name", str(e2.getAsJsonObject(), "name"), "sub_menu", items));
            }
            return out;
        });
        server.route("GET", "/v1/Index/indexHotKeywords", c -> {
            List<String> words = new ArrayList<>(searches.keySet());
            Collections.sort(words, new Comparator<String>() {
                public int compare(String a, String b) {
                    return searches.get(b) - searches.get(a);
                }
            });
            List<JsonObject> hot = liveGoodsList();
            sort(hot, "2", "1");
            for (JsonObject g : hot) {
                if (num(g, "hot") == 1 && !words.contains(str(g, "name"))) {
                    words.add(str(g, "name"));
                }
            }
            return words.size() > 10 ? words.subList(0, 10) : words;
        });
    }

    private List<Object> firstCategories() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c1 = e.getAsJsonObject();
            out.add(map("id", str(c1, "id"), "name", str(c1, "name"), "code", str(c1, "code"), "url", img(str(c1, "url"))));
        }
        return out;
    }

    private void registerGoods() {
        server.route("GET", "/v1/Index/searchGoods", c -> {
            String text = c.param("search_name");
            List<Integer> brands = ids(c.param("brand_id"));
            List<String> assets = new ArrayList<>();
            if (!empty(c.param("digital_assets"))) {
                for (String a : c.param("digital_assets").split("_")) {
                    if (!a.isEmpty()) {
                        assets.add(a);
                    }
                }
            }
            BigDecimal from = number(c.param("start_price"));
            BigDecimal to = number(c.param("end_price"));
            int level = 0;
            int catId = 0;
            String id = c.param("id");
            if (!empty(id) && id.contains("-")) {
                List<Integer> parts = ids(id.replace('-', '_'));
                if (parts.size() == 2) {
                    level = parts.get(0);
                    catId = parts.get(1);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : liveGoodsList()) {
                boolean assetOk = assets.isEmpty();
                for (String a : assets) {
                    assetOk |= assets(g).contains(a);
                }
                BigDecimal p = lowPrice(g);
                if (matchesText(g, text) && (brands.isEmpty() || brands.contains(num(g, "brand_id"))) && assetOk
                        && (from == null || p.compareTo(from) >= 0) && (to == null || p.compareTo(to) <= 0)
                        && (!"1".equals(c.param("is_own_shop")) || num(stores.get(num(g, "store_id")), "is_own_shop") == 1)
                        && (level < 1 || level > 3 || catPath(g)[level - 1] == catId)) {
                    list.add(g);
                }
            }
            if (!empty(text) && !list.isEmpty() && c.intParam("p", 1) <= 1) {
                String t = text.trim();
                searches.put(t, searches.containsKey(t) ? searches.get(t) + 1 : 1);
            }
            sort(list, c.param("sort_by"), c.param("sort"));
            return goodsItems(page(list, c.intParam("p", 1), PAGE_SIZE));
        });
        server.route("GET", "/v1/Index/brandLists", c -> {
            List<String> assets = new ArrayList<>();
            Set<Integer> brandIds = new LinkedHashSet<>();
            for (JsonObject g : liveGoodsList()) {
                if (matchesText(g, c.param("search_name"))) {
                    brandIds.add(num(g, "brand_id"));
                    for (String a : assets(g)) {
                        if (!assets.contains(a)) {
                            assets.add(a);
                        }
                    }
                }
            }
            List<Object> brands = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("brands")) {
                if (brandIds.contains(num(e.getAsJsonObject(), "id"))) {
                    brands.add(map("id", num(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name")));
                }
            }
            return map("asset_json", assets, "brandLists", brands);
        });
        server.route("GET", "/v1/Index/searchStore", c -> {
            String text = c.param("search_name");
            List<Object> out = new ArrayList<>();
            for (int storeId : stores.keySet()) {
                boolean hit = empty(text) || str(stores.get(storeId), "store_name").toLowerCase(Locale.US).contains(text.trim().toLowerCase(Locale.US));
                for (JsonObject g : liveGoodsList()) {
                    hit |= num(g, "store_id") == storeId && matchesText(g, text);
                }
                if (hit) {
                    out.add(storeCard(storeId));
                }
            }
            return page(out, c.intParam("p", 1), PAGE_SIZE);
        });
        server.route("GET", "/v1/Goods/goodsInfo", c -> {
            Accounts.User u = optionalUser(c);
            JsonObject g = goods(c.param("goods_id"));
            if (g == null || num(g, "on_sale") == 0) {
                // Goods off sale or unknown: code 260005 with data that holds no goods
                throw new BackendServer.ApiException("260005", "This item doesn't exist", map());
            }
            Map<String, Object> detail = goodsItem(g);
            List<String> images = new ArrayList<>();
            images.add(img("goods" + str(g, "id") + ".png"));
            images.add(img("goods" + str(g, "id") + "b.png"));
            int[] cat = catPath(g);
            detail.putAll(map("goods_sn", "G" + str(g, "id"), "brand_id", num(g, "brand_id"), "store_count", totalStock(g),
                    "is_on_sale", num(g, "on_sale"), "is_recommend", num(g, "recommend"), "is_hot", num(g, "hot"),
                    "is_new", num(g, "new"), "goods_content", "<p>" + str(g, "name") + "</p>", "keywords", str(g, "keywords"),
                    "month_sale_num", str(g, "sales"), "warehouse_address", str(g, "warehouse"), "distribut", str(g, "distribut"),
                    "images", images, "comment_count", orders.reviewCount(num(g, "id")), "cat_id1", cat[0]));
            List<Object> attrs = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("attrs")) {
                attrs.add(map("attr_name", str(e.getAsJsonObject(), "attr_name"), "attr_value", str(e.getAsJsonObject(), "attr_value")));
            }
            List<String> titles = new ArrayList<>();
            for (JsonElement e : specs(g)) {
                titles.add(str(e.getAsJsonObject(), "title"));
            }
            boolean collected = u != null && shopper(u).favourites.containsKey(num(g, "id"));
            return map("goods", detail, "spec_filter", specFilter(g, ""), "goods_attr_list", attrs,
                    "last_goods_comment", orders.lastReview(num(g, "id")),
                    "goods_comment_count", String.valueOf(orders.reviewCount(num(g, "id"))),
                    "store", storeBean(num(g, "store_id")), "two_spec_title", join(titles),
                    "two_attr_title", attrs.isEmpty() ? "" : str(g.getAsJsonArray("attrs").get(0).getAsJsonObject(), "attr_name"),
                    "user_goods_collect_status", collected ? 1 : 0);
        });
        server.route("GET", "/v1/Cart/getSpecsPrice", c -> {
            JsonObject g = liveGoods(c.param("goods_id"));
            String key = key(c.param("spec_id"));
            Set<Integer> chosen = new TreeSet<>(ids(key));
            JsonObject sku = sku(g, key);
            Map<String, String> prices = new LinkedHashMap<>();
            int count = 0;
            for (String a : assets(g)) {
                BigDecimal p = sku != null ? price(sku, a) : minPrice(g, a, chosen);
                if (p != null) {
                    prices.put(a, money(p));
                }
            }
            for (JsonObject s : skus(g)) {
                count += matches(s, chosen) ? stock(s) : 0;
            }
            List<String> assets = assets(g);
            return map("asset_json", prices, "price", assets.isEmpty() ? "" : prices.get(assets.get(0)),
                    "spec_filter", specFilter(g, key), "store_count", count);
        });
        server.route("GET", "/v1/Cart/getGoodsSpecs", c -> {
            JsonObject g = liveGoods(c.param("goods_id"));
            return map("spec_filter", specFilter(g, ""), "asset_json_lists", assets(g));
        });
    }

    static String join(List<String> parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            b.append(b.length() == 0 ? "" : " ").append(p);
        }
        return b.toString();
    }

    /** A store with its first goods (GoodsStoreBean). */
    Map<String, Object> storeCard(int storeId) {
        JsonObject s = stores.get(storeId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : liveGoodsList()) {
            if (num(g, "store_id") == storeId) {
                list.add(g);
            }
        }
        sort(list, "2", "1");
        return map("store_id", storeId, "store_logo", img(str(s, "store_logo")), "store_slide", new ArrayList<>(),
                "store_name", str(s, "store_name"), "sg_name", str(s, "sg_name"), "store_banner", img("banner_store" + storeId + ".png"),
                "goods_list", goodsItems(page(list, 1, 3)), "mb_slide", new ArrayList<>(), "is_own_shop", num(s, "is_own_shop"));
    }

    private void registerCart() {
        server.route("POST", "/v1/Cart/addCart", c -> {
            Accounts.User u = c.user();
            Shopper s = shopper(u);
            JsonObject g = liveGoods(c.param("goods_id"));
            long qty = c.intParam("goods_num", 0);
            String asset = c.param("pay_asset_type");
            String key = key(c.param("goods_spec"));
            boolean buyNow = c.intParam("buy_now", 0) == 1;
            JsonObject sku = checkPurchase(g, key, asset, qty);
            CartItem ci = null;
            for (CartItem old : s.cart) {
                if (!buyNow && !old.buyNow && old.goods_id == num(g, "id") && old.spec_key.equals(key) && old.asset.equals(asset)) {
                    ci = old;
                }
            }
            if (ci != null && ci.num + qty > stock(sku)) {
                throw fail("Only " + stock(sku) + " left in stock, " + ci.num + " already in your cart");
            }
            if (ci == null) {
                ci = new CartItem();
                ci.cart_id = nextId();
                ci.goods_id = num(g, "id");
                ci.spec_key = key;
                ci.asset = asset;
                ci.buyNow = buyNow;
                s.cart.add(ci);
            }
            ci.num += qty;
            if (!empty(c.param("share_mobile"))) {
                ci.share = c.param("share_mobile");
            }
            int count = 0;
            for (CartItem item : s.cart) {
                count += item.buyNow ? 0 : 1;
            }
            return map("cart_count", String.valueOf(count), "cart_id", ci.cart_id);
        });
        server.route("POST", "/v1/Cart/updateCart", c -> {
            Accounts.User u = c.user();
            CartItem ci = cartItem(shopper(u), c.intParam("cart_id", 0));
            if (ci == null) {
                throw fail("This item is no longer in your cart");
            }
            JsonObject g = goods.get(ci.goods_id);
            if (num(g, "on_sale") == 0) {
                throw fail("This item is no longer on sale");
            }
            String key = c.param("spec_key") == null ? ci.spec_key : key(c.param("spec_key"));
            String asset = empty(c.param("pay_asset_type")) ? ci.asset : c.param("pay_asset_type");
            long qty = c.intParam("goods_num", 0);
            checkPurchase(g, key, asset, qty);
            ci.spec_key = key;
            ci.asset = asset;
            ci.num = qty;
            return cartGoods(ci, u.id);
        });
        server.route("GET", "/v1/Cart/myCart", c -> {
            Accounts.User u = c.user();
            return cartList(shopper(u), c.param("asset_type"), u.id);
        });
        server.route("DELETE", "/v1/Cart/delCard", c -> {
            Shopper s = shopper(c.user());
            List<Integer> ids = ids(c.param("cart_id"));
            int before = s.cart.size();
            for (Iterator<CartItem> it = s.cart.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().cart_id)) {
                    it.remove();
                }
            }
            if (before == s.cart.size()) {
                throw fail("Please choose the items to delete");
            }
            return "Deleted";
        });
        server.route("DELETE", "/v1/Cart/clearInVailCard", c -> {
            Shopper s = shopper(c.user());
            int removed = 0;
            for (Iterator<CartItem> it = s.cart.iterator(); it.hasNext(); ) {
                if (!effective(it.next())) {
                    it.remove();
                    removed++;
                }
            }
            for (Iterator<Integer> it = s.favourites.keySet().iterator(); it.hasNext(); ) {
                JsonObject g = goods.get(it.next());
                if (num(g, "on_sale") == 0 || totalStock(g) == 0) {
                    it.remove();
                    removed++;
                }
            }
            return removed == 0 ? "There are no invalid items" : "Cleared " + removed + " invalid items";
        });
    }

    private void registerFavourites() {
        server.route("POST", "/v1/Cart/addCollect", c -> {
            Shopper s = shopper(c.user());
            List<Integer> ids = ids(c.param("goods_id"));
            if (ids.isEmpty()) {
                throw fail("Please choose the items to add to favourites");
            }
            for (int id : ids) {
                if (!goods.containsKey(id)) {
                    throw fail("This item doesn't exist");
                }
            }
            for (int id : ids) {
                if (!s.favourites.containsKey(id)) {
                    s.favourites.put(id, nextId());
                }
            }
            // The cart's move to favourites: the goods leave the cart.
            s.cart.removeIf(ci -> ids.contains(ci.goods_id));
            return "Added to favourites";
        });
        server.route("DELETE", "/v1/Cart/delCollect", c -> {
            Shopper s = shopper(c.user());
            List<Integer> ids = ids(c.param("goods_id"));
            if (ids.isEmpty()) {
                throw fail("Please choose the items to remove from favourites");
            }
            for (int id : ids) {
                s.favourites.remove(id);
            }
            return "Removed from favourites";
        });
        server.route("GET", "/v1/Cart/myCollect", c -> {
            Shopper s = shopper(c.user());
            List<Object> list = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(s.favourites.keySet());
            Collections.reverse(ids);
            for (int id : ids) {
                JsonObject g = goods.get(id);
                if (matchesText(g, c.param("goods_name"))) {
                    Map<String, Object> item = goodsItem(g);
                    item.put("collect_id", s.favourites.get(id));
                    list.add(item);
                }
            }
            return map("goods_collect_lists", page(list, c.intParam("p", 1), PAGE_SIZE), "total_collect_nums", s.favourites.size());
        });
        server.route("PUT", "/v1/Store/collectStoreOrNo", c -> {
            Shopper s = shopper(c.user());
            int storeId = c.intParam("store_id", 0);
            if (!stores.containsKey(storeId)) {
                throw fail("This store doesn't exist");
            }
            if (s.followed.remove(storeId)) {
                return "Unfollowed";
            }
            s.followed.add(storeId);
            return "Followed";
        });
        server.route("GET", "/v1/User/getUserStore", c -> {
            Shopper s = shopper(c.user());
            String text = c.param("store_name");
            List<Object> list = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(s.followed);
            Collections.reverse(ids);
            for (int id : ids) {
                if (empty(text) || str(stores.get(id), "store_name").toLowerCase(Locale.US).contains(text.trim().toLowerCase(Locale.US))) {
                    list.add(storeCard(id));
                }
            }
            return map("total_nums", s.followed.size(), "store_lists", page(list, c.intParam("p", 1), PAGE_SIZE));
        });
    }

    private JsonObject store(BackendServer.Call c) {
        JsonObject s = stores.get(c.intParam("store_id", 0));
        if (s == null) {
            throw fail("This store doesn't exist");
        }
        return s;
    }

    private void registerStorePages() {
        server.route("GET", "/v1/Store/storeBaseInfo", c -> {
            Accounts.User u = optionalUser(c);
            JsonObject s = store(c);
            int id = num(s, "store_id");
            return map("city_name", str(s, "city_name"), "district_name", str(s, "district_name"),
                    "fans", storeBean(id).get("fans"), "is_own_shop", num(s, "is_own_shop"),
                    "is_own_shop_msg", num(s, "is_own_shop") == 1 ? "Self-run" : "", "province_name", str(s, "province_name"),
                    "store_address", str(s, "store_address"), "store_end_time", str(s, "store_end_time"), "store_id", id,
                    "store_name", str(s, "store_name"), "store_phone", str(s, "store_phone"), "store_qq", str(s, "store_qq"),
                    "store_state", 1, "store_time", num(s, "store_time"), "store_working_time", str(s, "store_working_time"),
                    "user_is_collected", u != null && shopper(u).followed.contains(id) ? 1 : 0);
        });
        server.route("GET", "/v1/Store/storeGoodsLists", c -> {
            int storeId = num(store(c), "store_id");
            List<Integer> cat1 = ids(c.param("store_cat_id1"));
            List<Integer> cat2 = ids(c.param("store_cat_id2"));
            // A class's page sends the class name as goods_name too: with a class given, the class alone filters.
            boolean byClass = (!cat1.isEmpty() && cat1.get(0) != 0) || (!cat2.isEmpty() && cat2.get(0) != 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : liveGoodsList()) {
                JsonArray sc = g.getAsJsonArray("store_cat");
                if (num(g, "store_id") == storeId && (byClass || empty(c.param("goods_name"))
                        || str(g, "name").toLowerCase(Locale.US).contains(c.param("goods_name").trim().toLowerCase(Locale.US)))
                        && (!"1".equals(c.param("is_new")) || num(g, "new") == 1)
                        && (cat1.isEmpty() || cat1.get(0) == 0 || cat1.get(0) == sc.get(0).getAsInt())
                        && (cat2.isEmpty() || cat2.get(0) == 0 || cat2.get(0) == sc.get(1).getAsInt())) {
                    list.add(g);
                }
            }
            sort(list, c.param("sort_by"), c.param("sort"));
            return goodsItems(page(list, c.intParam("p", 1), PAGE_SIZE));
        });
        server.route("GET", "/v1/Store/storeGoodsClass", c -> {
            JsonObject s = store(c);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.getAsJsonArray("classes")) {
                JsonObject cl = e.getAsJsonObject();
                List<Object> sub = new ArrayList<>();
                for (JsonElement se : cl.getAsJsonArray("sub")) {
                    sub.add(map("cat_id", num(se.getAsJsonObject(), "cat_id"), "cat_name", str(se.getAsJsonObject(), "cat_name"),
                            "parent_id", num(cl, "cat_id"), "show_num", 1, "store_id", num(s, "store_id")));
                }
                out.add(map("cat_id", num(cl, "cat_id"), "cat_name", str(cl, "cat_name"), "parent_id", 0, "show_num", 1,
                        "store_id", num(s, "store_id"), "sub", sub));
            }
            return out;
        });
        server.route("GET", "/v1/Store/storeHotGoodsName", c -> {
            int storeId = num(store(c), "store_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : liveGoodsList()) {
                if (num(g, "store_id") == storeId) {
                    list.add(g);
                }
            }
            sort(list, "2", "1");
            List<String> names = new ArrayList<>();
            for (JsonObject g : page(list, 1, 6)) {
                names.add(str(g, "name"));
            }
            return names;
        });
        server.route("GET", "/v1/User/userIndex", c -> {
            Accounts.User u = c.user();
            Shopper s = shopper(u);
            return map("user_id", u.id, "nickname", u.nick, "head_pic", u.head_img, "goods_collects", s.favourites.size(),
                    "store_collects", s.followed.size(), "orderLists", orders.counts(u.id));
        });
    }

    private void registerAddresses() {
        server.route("POST", "/v1/User/addAddress", this::saveAddress);
        server.route("GET", "/v1/User/addressList", c -> {
            List<Object> out = new ArrayList<>();
            for (Address a : shopper(c.user()).addresses) {
                out.add(addressBean(a));
            }
            return out;
        });
        server.route("DELETE", "/v1/User/delAddress", c -> {
            Shopper s = shopper(c.user());
            List<Integer> ids = ids(c.param("address_id"));
            boolean hadDefault = false;
            int before = s.addresses.size();
            for (Iterator<Address> it = s.addresses.iterator(); it.hasNext(); ) {
                Address a = it.next();
                if (ids.contains(a.address_id)) {
                    hadDefault |= a.is_default == 1;
                    it.remove();
                }
            }
            if (before == s.addresses.size()) {
                throw fail("Please choose the addresses to delete");
            }
            if (hadDefault && !s.addresses.isEmpty()) {
                s.addresses.get(0).is_default = 1;
            }
            return "Deleted";
        });
        server.route("GET", "/v1/User/getAddressCodeList", c -> {
            int parent = c.intParam("parent_id", 0);
            int level = c.intParam("level", 1);
            List<Object> general = new ArrayList<>();
            List<Object> hot = new ArrayList<>();
            for (JsonObject r : regions.values()) {
                if (num(r, "level") == level && num(r, "parent_id") == parent) {
                    general.add(region(num(r, "id")));
                }
                if (level == 1 && num(r, "hot") == 1) {
                    hot.add(region(num(r, "id")));
                }
            }
            return map("general_data", general, "hotCityLists", hot);
        });
        server.route("GET", "/v1/User/getCountryCodeList", c -> data.getAsJsonArray("countries"));
    }
}
