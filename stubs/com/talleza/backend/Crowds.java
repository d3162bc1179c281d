/*
 * Part of the backend stand-in (see BackendServer): the DTO crowd-sale of the market area. A project sells
 * an asset for a collect asset at a fixed price between its begin and end; its stage follows from its
 * dates (1 not started, 2 selling, 3 frozen, 4 releasing, 5 released). Buying pays the price from the
 * wallet account (kept by Wallets) to the system and adds to the user's holding of the project.
 */
package com.talleza.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Crowds {

    static class Project {
        int id;
        Markets.Asset asset;
        String collectCode;
        String remark;
        BigDecimal price;
        BigDecimal total;
        BigDecimal sold = BigDecimal.ZERO;
        BigDecimal buyMin;
        BigDecimal buyMax;
        long created;
        long begin;
        long end;
        long releaseBegin;
        long releaseEnd;
        int recommend;
    }

    /** What a user holds of one project. */
    static class Holding {
        int id;
        int userId;
        String address;
        Project project;
        BigDecimal amount = BigDecimal.ZERO;
        long created;
        long updated;
    }

    private final BackendServer server;
    private final Markets markets;
    private final List<Project> projects = new ArrayList<>();
    private final List<Holding> holdings = new ArrayList<>();

    Crowds(BackendServer server, Markets markets) {
        this.server = server;
        this.markets = markets;
        long now = System.currentTimeMillis();
        long day = Markets.DAY;
        Markets.Asset cay = markets.asset("CAY", "CAY", "A token for travel services", 100000000, 20000000, now - 10 * day, 0);
        Markets.Asset dta = markets.asset("DTA", "DTA", "A token for data services", 50000000, 0, now - 40 * day, 0);
        Markets.Asset gpt = markets.asset("GPT", "GPT", "A token for game points", 20000000, 0, now - 20 * day, 0);
        Markets.Asset hlt = markets.asset("HLT", "HLT", "A token for health services", 30000000, 0, now - 100 * day, 0);
        addProject(cay, "CNY", "0.2", "10000000", "100", "100000", now - 2 * day, now + 5 * day);
        addProject(dta, "CNY", "0.5", "5000000", "10", "50000", now + 3 * day, now + 10 * day);
        addProject(gpt, "USDT", "0.05", "2000000", "100", "20000", now - 30 * day, now - 20 * day);
        addProject(hlt, "CNY", "1", "1000000", "10", "10000", now - 90 * day, now - 80 * day);
    }

    /**
     * Adds a project selling an asset from begin to end (milliseconds); it is frozen for five days after
     * the end and then released in two steps over the next 20 days. A test can add one with its own dates.
     */
    public int addProject(String assetCode, String collectCode, String price, String total, String buyMin, String buyMax, long begin, long end) {
        synchronized (server) {
            Markets.Asset a = markets.assets.get(assetCode);
            if (a == null) {
                a = markets.asset(assetCode, assetCode, "A crowd-sale token", 100000000, 0, System.currentTimeMillis(), 0);
            }
            return addProject(a, collectCode, price, total, buyMin, buyMax, begin, end);
        }
    }

    private int addProject(Markets.Asset asset, String collectCode, String price, String total, String buyMin, String buyMax, long begin, long end) {
        Project p = new Project();
        p.id = projects.size() + 1;
        p.asset = asset;
        p.collectCode = collectCode;
        p.remark = asset.comment;
        p.price = new BigDecimal(price);
        p.total = new BigDecimal(total);
        p.buyMin = new BigDecimal(buyMin);
        p.buyMax = new BigDecimal(buyMax);
        p.created = Math.min(begin, System.currentTimeMillis());
        p.begin = begin;
        p.end = end;
        p.releaseBegin = end + 5 * Markets.DAY;
        p.releaseEnd = p.releaseBegin + 20 * Markets.DAY;
        p.recommend = projects.isEmpty() ? 1 : 0;
        projects.add(p);
        return p.id;
    }

    static int status(Project p, long now) {
        if (now < p.begin) {
            return 1;
        }
        if (now < p.end && p.sold.compareTo(p.total) < 0) {
            return 2;
        }
        if (now < p.releaseBegin) {
            return 3;
        }
        return now < p.releaseEnd ? 4 : 5;
    }

    /** The release rules: half at the release begin, the rest in equal parts over the release days. */
    private List<Map<String, Object>> rules(Project p) {
        List<Map<String, Object>> list = new ArrayList<>();
        long[][] steps = {{p.releaseBegin, p.releaseBegin + Markets.DAY}, {p.releaseBegin + Markets.DAY, p.releaseEnd}};
        double[] rates = {0.5, 0.5};
        for (int i = 0; i < steps.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id * 10 + i + 1);
            m.put("asset_dto_id", p.id);
            m.put("type", i + 1);
            m.put("rate", rates[i]);
            m.put("begin", Markets.local(steps[i][0]));
            m.put("end", Markets.local(steps[i][1]));
            m.put("created", Markets.local(p.created));
            m.put("updated", Markets.local(p.created));
            list.add(m);
        }
        return list;
    }

    /** The share released so far: the first half at once, the second in proportion to the days gone. */
    private static double releaseRate(Project p, long now) {
        if (now < p.releaseBegin) {
            return 0;
        }
        long second = p.releaseBegin + Markets.DAY;
        double rate = 0.5;
        if (now >= second) {
            rate += 0.5 * Math.min(1, (double) (now - second) / (p.releaseEnd - second));
        }
        return Math.round(rate * 10000) / 10000.0;
    }

    private Map<String, Object> assetJson(Markets.Asset a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("issuer_id", a.id);
        m.put("is_native", 0);
        m.put("is_counter", a.isCounter);
        m.put("security_level", 1);
        m.put("sort", a.id);
        m.put("status", 2);
        m.put("created", a.created);
        m.put("updated", a.created);
        m.put("code", a.code);
        m.put("issuer_address", a.issuer);
        m.put("logo", a.logo);
        m.put("comment", a.comment);
        m.put("domain", a.officialSite.substring("https://".length()));
        m.put("protocol", a.comment);
        m.put("name", a.name);
        m.put("total", a.total.doubleValue());
        m.put("flow_amount", a.flow.doubleValue());
        return m;
    }

    private Map<String, Object> projectJson(Project p, boolean detail) {
        long now = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("asset_id", p.asset.id);
        m.put("status", status(p, now));
        m.put("collect_asset_id", markets.assets.containsKey(p.collectCode) ? markets.assets.get(p.collectCode).id : 0);
        m.put("collect_account_id", 0);
        m.put("created", Markets.local(p.created));
        m.put("updated", Markets.local(p.created));
        m.put("asset_code", p.asset.code);
        m.put("begin", Markets.local(p.begin));
        m.put("end", Markets.local(p.end));
        m.put("collect_asset_code", p.collectCode);
        m.put("remark", p.remark);
        m.put("frozen_begin", Markets.local(p.end));
        m.put("frozen_end", Markets.local(p.releaseBegin));
        m.put("release_begin", Markets.local(p.releaseBegin));
        m.put("release_end", Markets.local(p.releaseEnd));
        m.put("total", p.total.doubleValue());
        m.put("amount", p.sold.doubleValue());
        m.put("collect_price", p.price.doubleValue());
        m.put("release_rate", releaseRate(p, now));
        m.put("buy_min", p.buyMin.doubleValue());
        m.put("buy_max", p.buyMax.doubleValue());
        m.put("trans_begin", p.begin);
        m.put("trans_end", p.end);
        m.put("asset", assetJson(p.asset));
        if (detail) {
            m.put("recommend", p.recommend);
            m.put("release_rules", rules(p));
        }
        return m;
    }

    /** The codes of the projects that sell an asset, for the market introduction. */
    String projectsOf(String code) {
        StringBuilder s = new StringBuilder();
        for (Project p : projects) {
            if (p.asset.code.equals(code)) {
                s.append(s.length() == 0 ? "" : ", ").append(p.asset.name).append(" / ").append(p.collectCode)
                        .append(" @ ").append(Markets.text(p.price));
            }
        }
        return s.toString();
    }

    /** The projects selling now, the newest begin first, for the home dashboard (Homes). */
    List<Map<String, Object>> selling() {
        BackendServer.Call c = server.new Call("GET", "", null);
        c.params.put("limit", String.valueOf(projects.size()));
        return list(c, 2, 2);
    }

    /** Projects of the stages given, the newest begin first. */
    private List<Map<String, Object>> list(BackendServer.Call c, int fromStatus, int toStatus) {
        long now = System.currentTimeMillis();
        List<Project> found = new ArrayList<>();
        for (Project p : projects) {
            int s = status(p, now);
            if (s >= fromStatus && s <= toStatus) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Long.compare(b.begin, a.begin));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Project p : c.page(found, 10)) {
            out.add(projectJson(p, false));
        }
        return out;
    }

    private Project project(int id) {
        for (Project p : projects) {
            if (p.id == id) {
                return p;
            }
        }
        throw new BackendServer.ApiException("40001", "No such crowd-sale");
    }

    void register() {
        server.route("GET", "/v1/dto/list-doing", c -> list(c, 2, 2));
        server.route("GET", "/v1/dto/list-pre", c -> list(c, 1, 1));
        server.route("GET", "/v1/dto/list-over", c -> list(c, 3, 5));
        server.route("GET", "/v1/dto/detail", c -> projectJson(project(c.intParam("asset_dto_id", 0)), true));
        server.route("GET", "/v1/dto/my", c -> {
            int uid = c.user().id;
            List<Map<String, Object>> all = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (int i = holdings.size() - 1; i >= 0; i--) {
                Holding h = holdings.get(i);
                if (h.userId == uid) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", h.id);
                    m.put("user_id", h.userId);
                    m.put("user_wallet_address", h.address);
                    m.put("asset_dto_id", h.project.id);
                    m.put("asset_code", h.project.asset.code);
                    m.put("asset_issuer", h.project.asset.issuer);
                    m.put("amount", h.amount.doubleValue());
                    m.put("status", status(h.project, now));
                    m.put("created", Markets.local(h.created));
                    m.put("updated", Markets.local(h.updated));
                    m.put("asset_dto", projectJson(h.project, false));
                    all.add(m);
                }
            }
            return c.page(all, 10);
        });
        // Pays amount x price of the collect asset and the ledger's fee from the wallet account; the pay password is checked before.
        server.route("POST", "/v1/dto/buy", c -> {
            Accounts.User user = c.user();
            Project p = project(c.intParam("asset_dto_id", 0));
            long now = System.currentTimeMillis();
            if (status(p, now) != 2) {
                throw new BackendServer.ApiException("40002", status(p, now) == 1 ? "This crowd-sale has not started" : "This crowd-sale is over");
            }
            BigDecimal amount = Markets.money(Markets.decimal(c.param("amount")));
            if (amount.signum() <= 0) {
                throw new BackendServer.ApiException("40003", "Please enter the amount");
            }
            Holding h = null;
            for (Holding x : holdings) {
                if (x.userId == user.id && x.project == p) {
                    h = x;
                }
            }
            // buy_max limits what one user holds of the project, buy_min each purchase.
            BigDecimal held = h == null ? BigDecimal.ZERO : h.amount;
            if (amount.compareTo(p.buyMin) < 0 || held.add(amount).compareTo(p.buyMax) > 0) {
                throw new BackendServer.ApiException("40004", "Buy between " + Markets.text(p.buyMin) + " and " + Markets.text(p.buyMax.subtract(held)) + " " + p.asset.code);
            }
            if (amount.compareTo(p.total.subtract(p.sold)) > 0) {
                throw new BackendServer.ApiException("40005", "Only " + Markets.text(p.total.subtract(p.sold)) + " " + p.asset.code + " are left");
            }
            BigDecimal cost = Markets.money(amount.multiply(p.price));
            if (server.wallets.walletBalance(user.id, p.collectCode).compareTo(cost) < 0) {
                throw new BackendServer.ApiException("40006", "The " + p.collectCode + " balance of the wallet is not enough");
            }
            server.wallets.chargeFee(user.id, Wallets.WALLET, p.collectCode, cost);
            server.wallets.addWalletBalance(user.id, p.collectCode, cost.negate());
            p.sold = p.sold.add(amount);
            if (h == null) {
                h = new Holding();
                h.id = holdings.size() + 1;
                h.userId = user.id;
                h.project = p;
                h.created = now;
                holdings.add(h);
            }
            h.address = c.param("address");
            h.amount = h.amount.add(amount);
            h.updated = now;
            return h.id;
        });
    }
}
