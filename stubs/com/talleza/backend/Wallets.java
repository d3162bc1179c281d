/*
 * Part of the backend stand-in (see BackendServer): wallets, assets, transfers, receipts, payment codes, activation, external deposits, bank cash-out and the block explorer.
 * Each user has one wallet of two accounts (wallet and market) derived from a mnemonic; every asset
 * has an issuer account that stands for the system (deposits come from it, withdrawals go to it).
 * Every movement of funds is a transaction in the stand-in's own ledger, from which the bills, the
 * transaction details and the explorer are read. Money enters through deposit(...), what an
 * external chain deposit to a user's recharge address does; WeChat Pay and Alipay orders stay unpaid.
 * A request to help activate reaches the friend as a chat message, sent through the chat server (ChatServer), and so
 * do the notices of a transfer (to both sides, from each other) and of a payment-code charge (from the wallet helper).
 */
package com.talleza.backend;

import static com.talleza.backend.BackendServer.map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatServer;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;

public class Wallets {

    public static final int WALLET = 1;
    public static final int MARKET = 2;

    /** TRANSFER to ACTIVATE are sent by the user from the app and pay the ledger's fee. */
    static final int TRANSFER = 1, ACCOUNT_TRANSFER = 2, MERCHANT = 3, PAYMENT_CODE = 4, ACTIVATE = 5,
            DEPOSIT = 6, WITHDRAW = 7, CASH_OUT = 8, OTHER = 9;

    static class Asset {
        int id;
        String code, name, chain;
        boolean nativeAsset, external;
        BigDecimal price, withdrawalFee, withdrawalMin;
        Account issuer;
    }

    static class Account {
        int id, userId, kind;
        String address, seed, created;
        final Map<String, BigDecimal> balances = new HashMap<>();
        final Set<String> trusts = new LinkedHashSet<>();

        BigDecimal balance(String code) {
            BigDecimal b = balances.get(code);
            return b == null ? BigDecimal.ZERO : b;
        }
    }

    static class Wallet {
        int userId;
        String id, mnemonic, created;
        Account wallet, market;
        final Map<String, Long> limits = new HashMap<>();
    }

    static class Tx {
        String sn, created, remark;
        BigDecimal fee;
        Account from, to;
        final List<Object[]> pays = new ArrayList<>();
    }

    static class Merchant {
        int id, ownerId;
        String name, logo;
        Consumer<String> onPaid;
    }

    private final BackendServer server;
    private final Map<String, Asset> assets = new LinkedHashMap<>();
    private final Map<Integer, Wallet> wallets = new HashMap<>();
    private final Map<String, Account> byAddress = new HashMap<>();
    private final Map<String, Tx> txs = new LinkedHashMap<>();
    private final List<Map<String, Object>> logs = new ArrayList<>();
    private final List<Map<String, Object>> operations = new ArrayList<>();
    private final List<Map<String, Object>> ledgers = new ArrayList<>();
    private final Map<Integer, Merchant> merchants = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> charges = new HashMap<>();
    private final Map<String, Map<String, Object>> trades = new LinkedHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> activationRequests = new ArrayList<>();
    private final Map<String, Map<String, Object>> rechargeAddresses = new LinkedHashMap<>();
    private final List<Map<String, Object>> recharges = new ArrayList<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private final List<Map<String, Object>> externalAddresses = new ArrayList<>();
    private final List<Map<String, Object>> bankCards = new ArrayList<>();
    private final List<Map<String, Object>> cashOuts = new ArrayList<>();
    private final String signKey = WalletData.randomHex(16);
    private BigDecimal feePool = BigDecimal.ZERO;
    private int nextId = 1;

    Wallets(BackendServer server) {
        this.server = server;
        for (String[] a : WalletData.ASSETS) {
            addAsset(a[0], a[1], "1".equals(a[2]), "1".equals(a[3]), a[4], a[5], a[6], a[7]);
        }
        closeLedger(0);
    }

    /** A system asset; its issuer account (the same address Markets gives it) stands for the system. */
    private void addAsset(String code, String name, boolean nativeAsset, boolean external, String price, String chain,
                          String withdrawalFee, String withdrawalMin) {
        Asset asset = new Asset();
        asset.id = assets.size() + 1;
        asset.code = code;
        asset.name = name;
        asset.nativeAsset = nativeAsset;
        asset.external = external;
        asset.price = WalletData.decimal(price);
        asset.chain = chain;
        asset.withdrawalFee = WalletData.decimal(withdrawalFee);
        asset.withdrawalMin = WalletData.decimal(withdrawalMin);
        asset.issuer = account(0, 0, WalletData.seed("issuer " + code, 0));
        byAddress.remove(asset.issuer.address);
        asset.issuer.address = Markets.issuerOf(code);
        byAddress.put(asset.issuer.address, asset.issuer);
        asset.issuer.trusts.add(code);
        assets.put(code, asset);
    }

    // ---------------------------------------------------------------- public hooks (tests, other areas)

    /** What an external chain deposit to the user's recharge address does: credits the wallet account and records the deposit. */
    public Map<String, Object> deposit(String userId, String assetCode, String amount) {
        synchronized (server) {
            Accounts.User u = server.accounts.byId(userId);
            if (u == null) {
                throw fail("30001", "No such user: " + userId);
            }
            Wallet w = wallet(u);
            Asset a = asset(assetCode);
            Map<String, Object> address = rechargeAddress(u, a);
            Tx tx = pay(a.issuer, w.wallet, single(a, amount(amount)), DEPOSIT, "Deposit", "recharge", "External deposit", "");
            Map<String, Object> r = map("id", nextId++, "user_id", u.id, "asset_code", a.code, "amount", amount(amount).doubleValue(),
                    "block", ledgers.size(), "confirmations", 1, "created", now(), "updated", now(),
                    "external_address", "", "fee", 0, "remark", "", "status", 1, "txid", WalletData.randomHex(32),
                    "user_external_recharge_address", address.get("address"), "wallet_address", w.wallet.address, "sn", tx.sn);
            recharges.add(0, r);
            return r;
        }
    }

    /**
     * A merchant the stand-in knows: its payments go to the owner's wallet, or with a null owner to
     * the system (the asset's issuer) through /merchant/; onPaid (may be null) gets each paid out_trade_no.
     */
    public int addMerchant(String name, String logo, String ownerUserId, Consumer<String> onPaid) {
        synchronized (server) {
            Accounts.User owner = ownerUserId == null ? null : server.accounts.byId(ownerUserId);
            if (owner == null && ownerUserId != null) {
                throw fail("30001", "No such user: " + ownerUserId);
            }
            Merchant m = new Merchant();
            m.id = 800 + merchants.size() + 1;
            m.name = name;
            m.logo = logo == null ? "" : logo;
            m.ownerId = owner == null ? 0 : owner.id;
            m.onPaid = onPaid;
            merchants.put(m.id, m);
            return m.id;
        }
    }

    public int addMerchant(String name, String logo, String ownerUserId) {
        return addMerchant(name, logo, ownerUserId, null);
    }

    /** The QR text of a merchant's payment code (scan type 1000) for a bill number and the asset and amount it asks for (an empty asset and 0: the payer chooses). */
    public String merchantCode(int merchantId, String bomNo, String assetCode, double amount) {
        JsonObject data = new JsonObject();
        data.addProperty("merchant_id", merchantId);
        data.addProperty("bom_no", bomNo);
        JsonObject current = new JsonObject();
        current.addProperty("asset", assetCode);
        current.addProperty("amount", amount);
        data.add("current_asset", current);
        JsonObject code = new JsonObject();
        code.addProperty("type", 1000);
        code.add("data", data);
        return code.toString();
    }

    /** The pay URL of a merchant order, as a merchant page or the store hands it to the app's pay screen. */
    public String payUrl(int merchantId, String outTradeNo, String subject, String amount, String assetCode) {
        try {
            return "/merchant/?app_id=" + merchantId + "&out_trade_no=" + URLEncoder.encode(outTradeNo, "UTF-8")
                    + "&subject=" + URLEncoder.encode(subject, "UTF-8") + "&total_amount=" + amount + "&asset_code=" + assetCode;
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A merchant charges a user's payment code (what its till does after scanning it). Up to the
     * user's password-free limit the charge is paid at once; above it waits for the user's
     * confirmation (/v2/user-payment-code/confirm). Answers the charge: out_trade_no, status, app_name, pay_list, dt.
     */
    public Map<String, Object> chargePaymentCode(int merchantId, String authCode, String assetCode, String amount) {
        synchronized (server) {
            Merchant m = merchant(merchantId);
            Map<String, Object> code = codes.get(authCode);
            if (code == null || (Long) code.get("expires") < System.currentTimeMillis()) {
                throw fail("30020", "The payment code is invalid or has expired");
            }
            Wallet w = wallets.get((Integer) code.get("user_id"));
            Asset a = asset(assetCode);
            BigDecimal value = amount(amount);
            Map<String, Object> charge = map("out_trade_no", "C" + WalletData.digits(16), "merchant_id", m.id, "app_name", m.name,
                    "user_id", w.userId, "asset", a.code, "amount", value, "status", "waiting", "dt", now());
            charge.put("pay_list", Collections.singletonList(map("amount", fmt(value), "asset_code", a.code,
                    "asset_issuer", a.issuer.address, "limit_amount", limit(w, a), "logo", "", "to_address", ownerWallet(m).wallet.address)));
            charges.put((String) charge.get("out_trade_no"), charge);
            if (value.compareTo(BigDecimal.valueOf(limit(w, a))) <= 0) {
                settleCharge(charge, w.wallet);
            } else {
                notice(ChatParams.IM_HELPER_ACCOUNT, w.userId, ChatParams.PAYMENT_CODE_BEYOND, m.name + " asks you to confirm a payment",
                        chargeAttributes(charge, w.userId));
            }
            return charge;
        }
    }

    /** The wallet account of a user as /v1/user/info answers it under "wallet" (null without a wallet). */
    public Map<String, Object> walletOf(String userId) {
        synchronized (server) {
            Accounts.User u = server.accounts.byId(userId);
            Wallet w = u == null ? null : wallets.get(u.id);
            return w == null ? null : accountBean(w, w.wallet);
        }
    }

    /** The user id owning a wallet or market address, or null. */
    public String userIdByAddress(String address) {
        synchronized (server) {
            Account a = byAddress.get(address);
            return a == null || a.userId == 0 ? null : String.valueOf(a.userId);
        }
    }

    /** The balance of a user's wallet account (zero without a wallet), for the crowd-sale and others. */
    public BigDecimal walletBalance(int userId, String assetCode) {
        synchronized (server) {
            Wallet w = wallets.get(userId);
            return w == null ? BigDecimal.ZERO : w.wallet.balance(asset(assetCode).code);
        }
    }

    /** The balance of a user's market account (zero without a wallet), for the market's orders. */
    public BigDecimal marketBalance(int userId, String assetCode) {
        synchronized (server) {
            Wallet w = wallets.get(userId);
            return w == null ? BigDecimal.ZERO : w.market.balance(asset(assetCode).code);
        }
    }

    /**
     * The ledger's fee for what a user sends from another area (a market order, a crowd-sale purchase): checked beside
     * what the same account pays of the asset and taken from its native balance into the fee pool.
     */
    public void chargeFee(int userId, int kind, String paidCode, BigDecimal paid) {
        synchronized (server) {
            chargeFee(account(server.accounts.byId(String.valueOf(userId)), kind), asset(paidCode).nativeAsset ? paid : BigDecimal.ZERO);
        }
    }

    /** Checks that the account holds the ledger's fee beside what it pays of the native asset, and takes the fee. */
    private BigDecimal chargeFee(Account acc, BigDecimal nativePaid) {
        requireBalance(acc, WalletData.NATIVE, WalletData.TRANSACTION_FEE.add(nativePaid));
        return takeFee(acc, WalletData.TRANSACTION_FEE);
    }

    /** Credits (delta above 0) or debits the wallet account against the system, e.g. a crowd-sale purchase. */
    public void addWalletBalance(int userId, String assetCode, BigDecimal delta) {
        move(userId, WALLET, assetCode, delta, "Wallet payment");
    }

    /** Credits (delta above 0) or debits the market account against the system, e.g. an order's reserve or a fill. */
    public void addMarketBalance(int userId, String assetCode, BigDecimal delta) {
        move(userId, MARKET, assetCode, delta, "Market trade");
    }

    private void move(int userId, int kind, String assetCode, BigDecimal delta, String actionName) {
        synchronized (server) {
            if (delta.signum() == 0) {
                return;
            }
            Asset a = asset(assetCode);
            Account acc = account(server.accounts.byId(String.valueOf(userId)), kind);
            if (delta.signum() > 0 && !acc.trusts.contains(a.code)) {
                changeTrust(acc, a, true);
            }
            if (delta.signum() > 0) {
                pay(a.issuer, acc, single(a, delta), OTHER, actionName, kind == MARKET ? "market" : "other", actionName, "");
            } else {
                pay(acc, a.issuer, single(a, delta.negate()), OTHER, actionName, kind == MARKET ? "market" : "other", actionName, "");
            }
        }
    }

    /**
     * Moves funds for another area (red envelopes, market orders, store and crowd-sale payments):
     * a null user id is the system (the asset's issuer). Checks trust and balance like every payment
     * and answers the transaction's sn.
     */
    public String transfer(String fromUserId, int fromKind, String toUserId, int toKind, String assetCode, String amount,
                           String actionName, String memo) {
        synchronized (server) {
            Asset a = asset(assetCode);
            Account from = fromUserId == null ? a.issuer : account(server.accounts.byId(fromUserId), fromKind);
            Account to = toUserId == null ? a.issuer : account(server.accounts.byId(toUserId), toKind);
            return pay(from, to, single(a, amount(amount)), OTHER, actionName, "other", actionName, memo, fromUserId != null).sn;
        }
    }

    /** Requests to help activate that were sent to a user (newest first). */
    public List<Map<String, Object>> activationRequests(String userId) {
        synchronized (server) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : activationRequests) {
                if (String.valueOf(r.get("to_user_id")).equals(userId)) {
                    out.add(r);
                }
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- state helpers

    static BackendServer.ApiException fail(String code, String message) {
        return new BackendServer.ApiException(code, message);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String isoNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static String fmt(BigDecimal b) {
        return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
    }

    static BigDecimal amount(String s) {
        BigDecimal b;
        try {
            b = new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw fail("30002", "Please enter a valid amount");
        }
        if (b.signum() <= 0) {
            throw fail("30002", "The amount must be greater than 0");
        }
        return b;
    }

    private Account account(int userId, int kind, String seed) {
        Account a = new Account();
        a.id = nextId++;
        a.userId = userId;
        a.kind = kind;
        a.seed = seed;
        a.address = WalletData.address(seed);
        a.created = now();
        a.trusts.add(WalletData.NATIVE);
        byAddress.put(a.address, a);
        return a;
    }

    /** What one unit of the asset is worth in CNY. */
    BigDecimal cnyValue(String assetCode) {
        synchronized (server) {
            return asset(assetCode).price;
        }
    }

    private Asset asset(String code) {
        Asset a = code == null ? null : assets.get(code.toUpperCase());
        if (a == null) {
            throw fail("30005", "Unknown asset: " + code);
        }
        return a;
    }

    private Wallet wallet(Accounts.User u) {
        Wallet w = u == null ? null : wallets.get(u.id);
        if (w == null) {
            throw fail("30006", "No wallet has been created for this account yet");
        }
        return w;
    }

    private Account account(Accounts.User u, int kind) {
        Wallet w = wallet(u);
        return kind == MARKET ? w.market : w.wallet;
    }

    /** The user's own account named by address (or any of them when address is empty) whose seed matches. */
    private Account signed(Accounts.User u, String address, String seed) {
        Wallet w = wallet(u);
        for (Account a : new Account[]{w.wallet, w.market}) {
            if ((address == null || address.isEmpty() || a.address.equals(address)) && a.seed.equals(seed)) {
                return a;
            }
        }
        throw fail("30003", "The wallet key doesn't match this account");
    }

    private boolean active(Account a) {
        Accounts.User u = server.accounts.byId(String.valueOf(a.userId));
        return u != null && u.wallet_status == 1;
    }

    private void requireActive(Account from, Account to) {
        if (!active(from)) {
            throw fail("30004", "Your wallet is not activated yet");
        }
        if (to != null && to.userId != 0 && !active(to)) {
            throw fail("30004", "The receiving wallet is not activated yet");
        }
    }

    private Merchant merchant(int id) {
        Merchant m = merchants.get(id);
        if (m == null) {
            throw fail("30021", "Unknown merchant");
        }
        return m;
    }

    private Wallet ownerWallet(Merchant m) {
        Wallet w = wallets.get(m.ownerId);
        if (w == null) {
            throw fail("30021", "The merchant can't receive payments yet");
        }
        return w;
    }

    private long limit(Wallet w, Asset a) {
        Long l = w.limits.get(a.code);
        return l == null ? 0 : l;
    }

    private static List<Object[]> single(Asset a, BigDecimal amount) {
        List<Object[]> l = new ArrayList<>();
        l.add(new Object[]{a, amount});
        return l;
    }

    private String name(Account a, String systemName) {
        if (a.userId == 0) {
            return systemName;
        }
        Accounts.User u = server.accounts.byId(String.valueOf(a.userId));
        return u == null ? a.address : u.nick;
    }

    private Tx pay(Account from, Account to, List<Object[]> pays, int action, String actionName, String sourceType,
                   String systemName, String remark) {
        return pay(from, to, pays, action, actionName, sourceType, systemName, remark, action <= ACTIVATE);
    }

    /**
     * One transaction of the ledger: checks trust and balances, the ledger's fee included when a user sends it (sentByUser),
     * moves every pay (asset, amount) and the fee, writes a bill row for each user side and an operation for the explorer, closes a ledger.
     */
    private Tx pay(Account from, Account to, List<Object[]> pays, int action, String actionName, String sourceType,
                   String systemName, String remark, boolean sentByUser) {
        if (from == to) {
            throw fail("30010", "The paying and receiving accounts are the same");
        }
        if (pays.isEmpty()) {
            throw fail("30002", "Please choose what to pay");
        }
        Map<String, BigDecimal> need = new HashMap<>();
        for (Object[] p : pays) {
            Asset a = (Asset) p[0];
            if (!from.trusts.contains(a.code)) {
                throw fail("30011", "The paying account doesn't hold " + a.code);
            }
            if (!to.trusts.contains(a.code)) {
                throw fail("30012", "The receiving account doesn't trust " + a.code);
            }
            need.merge(a.code, (BigDecimal) p[1], BigDecimal::add);
        }
        BigDecimal fee = sentByUser && from.userId != 0 ? WalletData.TRANSACTION_FEE : BigDecimal.ZERO;
        need.merge(WalletData.NATIVE, fee, BigDecimal::add);
        if (from.userId != 0) {
            for (Map.Entry<String, BigDecimal> e : need.entrySet()) {
                requireBalance(from, e.getKey(), e.getValue());
            }
        }
        Tx tx = new Tx();
        tx.sn = WalletData.randomHex(32);
        tx.created = now();
        tx.remark = remark == null ? "" : remark;
        tx.fee = takeFee(from, fee);
        tx.from = from;
        tx.to = to;
        tx.pays.addAll(pays);
        String self = from.userId == to.userId ? null : "";
        for (Object[] p : pays) {
            Asset a = (Asset) p[0];
            BigDecimal v = (BigDecimal) p[1];
            from.balances.put(a.code, from.balance(a.code).subtract(v));
            to.balances.put(a.code, to.balance(a.code).add(v));
            for (Account side : new Account[]{from, to}) {
                if (side.userId == 0) {
                    continue;
                }
                Account other = side == from ? to : from;
                String counterpart = self == null ? (other.kind == MARKET ? "Market account" : "Wallet account") : name(other, systemName);
                String type = sourceType;
                if (action == ACCOUNT_TRANSFER) {
                    type = from.kind == WALLET ? "wallet-to-market" : "market-to-wallet";
                }
                logs.add(0, map("id", nextId++, "user_id", side.userId, "action", action, "action_name", actionName,
                        "amount", v.doubleValue(), "asset_code", a.code, "comment", tx.remark, "created", tx.created,
                        "updated", tx.created, "source", tx.sn, "source_remark", counterpart, "source_type", type,
                        "type", side == to ? 1 : 2, "account_type", side.kind, "counterpart_id", other.userId));
            }
            if (action == ACTIVATE) {
                operation(tx.sn, "create_account", from.address, "account", to.address, "starting_balance", fmt(v));
            } else {
                operation(tx.sn, "payment", from.address, "to", to.address, "asset_code", a.code,
                        "asset_type", a.nativeAsset ? "native" : "credit_alphanum4", "asset_issuer", a.issuer.address, "amount", fmt(v));
            }
        }
        txs.put(tx.sn, tx);
        closeLedger(pays.size());
        return tx;
    }

    private static void requireBalance(Account a, String code, BigDecimal need) {
        if (a.balance(code).compareTo(need) < 0) {
            throw fail("30013", "Insufficient " + code + " balance: " + fmt(a.balance(code)) + " available");
        }
    }

    /** Moves a transaction's fee from the paying account into the ledger's fee pool. */
    private BigDecimal takeFee(Account from, BigDecimal fee) {
        from.balances.put(WalletData.NATIVE, from.balance(WalletData.NATIVE).subtract(fee));
        feePool = feePool.add(fee);
        return fee;
    }

    private void operation(String hash, String type, String source, Object... fields) {
        Map<String, Object> op = map("id", nextId++, "transaction_hash", hash, "created_at", isoNow(), "type", type, "source_account", source);
        for (int i = 0; i < fields.length; i += 2) {
            op.put((String) fields[i], fields[i + 1]);
        }
        operations.add(0, op);
    }

    private void closeLedger(int operationCount) {
        BigDecimal coins = BigDecimal.ZERO;
        for (Account a : byAddress.values()) {
            if (a.userId != 0) {
                coins = coins.add(a.balance(WalletData.NATIVE));
            }
        }
        ledgers.add(0, map("sequence", ledgers.size() + 1, "closed_at", isoNow(), "transaction_count", operationCount > 0 ? 1 : 0,
                "operation_count", operationCount, "total_coins", fmt(coins)));
    }

    private void changeTrust(Account a, Asset asset, boolean trust) {
        if (trust) {
            a.trusts.add(asset.code);
        } else {
            a.trusts.remove(asset.code);
            a.balances.remove(asset.code);
        }
        operation(WalletData.randomHex(32), "change_trust", a.address, "asset_code", asset.code,
                "asset_issuer", asset.issuer.address, "limit", trust ? "922337203685.4775807" : "0");
        closeLedger(1);
    }

    private Wallet createWallet(Accounts.User u, String mnemonic) {
        Account wa = byAddress.get(WalletData.address(WalletData.seed(mnemonic, WALLET)));
        if (wa != null && wa.userId != u.id) {
            throw fail("30007", "This mnemonic belongs to another account");
        }
        Wallet w = new Wallet();
        w.userId = u.id;
        w.id = String.valueOf(nextId++);
        w.mnemonic = mnemonic;
        w.created = now();
        w.wallet = account(u.id, WALLET, WalletData.seed(mnemonic, WALLET));
        w.market = account(u.id, MARKET, WalletData.seed(mnemonic, MARKET));
        for (String code : WalletData.DEFAULT_TRUSTS) {
            w.wallet.trusts.add(code);
            w.market.trusts.add(code);
        }
        wallets.put(u.id, w);
        return w;
    }

    private Map<String, Object> createAccountBean(Wallet w) {
        return map("id", w.id, "mnemonic", w.mnemonic,
                "wallet_account", map("address", w.wallet.address, "seed", w.wallet.seed, "type", WALLET),
                "market_account", map("address", w.market.address, "seed", w.market.seed, "type", MARKET));
    }

    private Map<String, Object> accountBean(Wallet w, Account acc) {
        List<Map<String, Object>> items = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Asset a : assets.values()) {
            if (!acc.trusts.contains(a.code)) {
                continue;
            }
            BigDecimal balance = acc.balance(a.code);
            BigDecimal cny = balance.multiply(a.price);
            total = total.add(cny);
            int status = (w.wallet.trusts.contains(a.code) ? 1 : 0) | (w.market.trusts.contains(a.code) ? 2 : 0);
            items.add(map("available_balance", balance.doubleValue(), "cny_balance", fmt(cny),
                    "asset_type", a.nativeAsset ? "native" : "credit_alphanum4", "asset_code", a.code,
                    "asset_issuer", a.issuer.address, "balance", fmt(balance), "logo", "", "sort", String.valueOf(a.id),
                    "asset_name", a.name, "limit", "0", "asset_status", status, "is_external", a.external ? 1 : 0, "trust", true));
        }
        return map("id", acc.id, "user_id", acc.userId, "category", acc.kind == WALLET ? "wallet" : "market",
                "status", active(acc) ? 1 : 0, "type", acc.kind, "role", "user", "total_cny_balance", fmt(total),
                "native_asset_limit", 0, "logo", "", "name", acc.kind == WALLET ? "Wallet account" : "Market account",
                "created", acc.created, "updated", acc.created, "address", acc.address, "typ", String.valueOf(acc.kind), "assets", items);
    }

    private List<Map<String, Object>> rowsOf(List<Map<String, Object>> rows, Accounts.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (Integer.valueOf(u.id).equals(r.get("user_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    private Map<String, Object> rechargeAddress(Accounts.User u, Asset a) {
        String key = u.id + ":" + a.code;
        Map<String, Object> r = rechargeAddresses.get(key);
        if (r == null) {
            String address = "BTC".equals(a.code) ? "1" + WalletData.randomHex(16).toUpperCase()
                    : a.nativeAsset || !a.external ? wallet(u).wallet.address : "0x" + WalletData.randomHex(20);
            r = map("user_id", u.id, "asset_code", a.code, "address", address);
            rechargeAddresses.put(key, r);
        }
        return r;
    }

    private Map<String, Object> succeeded(Tx tx, String nickname) {
        return map("dt", tx.created, "fee", tx.fee.doubleValue(), "fee_asset", WalletData.NATIVE, "nickname", nickname, "success", true, "sn", tx.sn);
    }

    private void settleCharge(Map<String, Object> charge, Account payer) {
        Merchant m = merchant((Integer) charge.get("merchant_id"));
        Asset a = asset((String) charge.get("asset"));
        requireActive(payer, ownerWallet(m).wallet);
        Tx tx = pay(payer, ownerWallet(m).wallet, single(a, (BigDecimal) charge.get("amount")), PAYMENT_CODE, "Payment code",
                "payment-code", m.name, m.name);
        charge.put("status", "paid");
        charge.put("dt", tx.created);
        charge.put("sn", tx.sn);
        Object[] about = chargeAttributes(charge, payer.userId);
        notice(ChatParams.IM_HELPER_ACCOUNT, payer.userId, ChatParams.PAYMENT_CODE_PAY, "You paid " + m.name, about);
        notice(ChatParams.IM_HELPER_ACCOUNT, ownerWallet(m).userId, ChatParams.PAYMENT_CODE_RECEIVER, "A payment to " + m.name, about);
        if (m.onPaid != null) {
            m.onPaid.accept((String) charge.get("out_trade_no"));
        }
    }

    /** What the app reads of a payment-code notice: the merchant, what is paid, the charge, its payer and its transaction. */
    private Object[] chargeAttributes(Map<String, Object> charge, int payerId) {
        Accounts.User payer = server.accounts.byId(String.valueOf(payerId));
        return new Object[]{ChatParams.ARRT_APP_NAME, charge.get("app_name"), ChatParams.ARRT_PAY_LIST, new Gson().toJson(charge.get("pay_list")),
                ChatParams.ARRT_OUT_TRADE_NO, charge.get("out_trade_no"), ChatParams.ARRT_PAY_TIEM, charge.get("dt"),
                ChatParams.ARRT_SEND_NICK_NAME, payer.nick, ChatParams.ARRT_SEND_TEL, payer.tel, ChatParams.ARRT_SEND_HEAD_IMG, payer.head_img,
                "receive_nickname", charge.get("app_name"), "sn", charge.get("sn") == null ? "" : charge.get("sn")};
    }

    /** A notice of the wallet server (message_id, ChatParams), sent through the chat server in the name of the user with fromTel. */
    private void notice(String fromTel, int toUserId, int messageId, String text, Object... attributes) {
        Accounts.User from = server.accounts.byTel(fromTel);
        EMMessage m = EMMessage.createTxtSendMessage(text, server.accounts.byId(String.valueOf(toUserId)).tel);
        m.setFrom(fromTel);
        m.setAttribute(ChatParams.ARRT_MESSAGE_ID, messageId);
        m.setAttribute(ChatParams.MESSAGE_ATTR_NICKNAME, from.nick);
        m.setAttribute(ChatParams.MESSAGE_ATTR_AVATAR_URL, from.head_img);
        for (int i = 0; i < attributes.length; i += 2) {
            if (attributes[i + 1] instanceof Boolean) {
                m.setAttribute((String) attributes[i], (Boolean) attributes[i + 1]);
            } else {
                m.setAttribute((String) attributes[i], String.valueOf(attributes[i + 1]));
            }
        }
        ChatServer.send(m);
    }

    /** What a transaction paid, as the app reads a pay list (logo, amount, asset_code). */
    private static List<Map<String, Object>> payList(Tx tx) {
        List<Map<String, Object>> payList = new ArrayList<>();
        for (Object[] p : tx.pays) {
            payList.add(map("logo", "", "amount", fmt((BigDecimal) p[1]), "asset_code", ((Asset) p[0]).code));
        }
        return payList;
    }

    private String order(Accounts.User u, String type, String kind, BigDecimal amount) {
        boolean known = false;
        for (String[] p : WalletData.PAY_METHODS) {
            known |= p[0].equals(type);
        }
        if (!known) {
            throw fail("30030", "Unsupported pay method: " + type);
        }
        String no = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + WalletData.digits(6);
        orders.add(map("order_no", no, "user_id", u.id, "type", type, "kind", kind, "amount", fmt(amount), "status", 0, "created", now()));
        String sign = WalletData.hex(WalletData.sha256((no + fmt(amount) + signKey).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        if ("wx".equals(type)) {
            return "<xml><appid>stand-in</appid><partnerid>stand-in</partnerid><prepayid>" + no + "</prepayid>"
                    + "<package>Sign=WXPay</package><noncestr>" + WalletData.randomHex(8) + "</noncestr><timestamp>"
                    + System.currentTimeMillis() / 1000 + "</timestamp><sign>" + sign + "</sign></xml>";
        }
        return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + fmt(amount)
                + "&subject=" + kind + "&sign=" + sign;
    }

    // ---------------------------------------------------------------- routes

    void register() {
        for (Markets.Asset a : server.markets.assets.values()) {
            if (!assets.containsKey(a.code)) {
                addAsset(a.code, a.name, false, false, "0", "", "0", "0");
            }
        }
        registerWallet();
        registerPayments();
        registerExternal();
        registerBank();
        registerExplorer();
    }

    private void registerWallet() {
        server.route("POST", "/v1/wallet/create-accounts", c -> {
            Accounts.User u = c.user();
            server.accounts.checkPayPwd(u, c.param("pay_pwd"));
            String mnemonic = c.param("mnemonic");
            Wallet w = wallets.get(u.id);
            if (mnemonic == null || mnemonic.trim().isEmpty()) {
                // No mnemonic: a new wallet with new words, made as a first one (a reset starts unactivated).
                u.wallet_status = 0;
                return createAccountBean(createWallet(u, WalletData.newMnemonic(c.param("language"))));
            }
            mnemonic = mnemonic.trim().replaceAll("\\s+", " ");
            if (mnemonic.split(" ").length != 12) {
                throw fail("30009", "A mnemonic has 12 words");
            }
            if (w != null && !w.mnemonic.equals(mnemonic)) {
                throw fail("30009", "This mnemonic doesn't belong to your wallet");
            }
            return createAccountBean(w != null ? w : createWallet(u, mnemonic));
        });
        server.route("POST", "/v1/wallet/recover-accounts", c -> {
            Accounts.User u = c.user();
            Wallet w = wallets.get(u.id);
            return createAccountBean(w != null ? w : createWallet(u, WalletData.newMnemonic(c.param("language"))));
        });
        server.route("POST", "/v1/wallet/generate-key-store", c -> {
            Accounts.User u = c.user();
            server.accounts.checkPayPwd(u, c.param("pay_pwd"));
            Wallet w = wallet(u);
            String mnemonic = String.valueOf(c.param("mnemonic")).trim().replaceAll("\\s+", " ");
            if (!w.mnemonic.equals(mnemonic)) {
                throw fail("30009", "This mnemonic doesn't belong to your wallet");
            }
            return WalletData.keystore(mnemonic, c.param("pay_pwd"), w.wallet.address);
        });
        server.route("POST", "/v1/wallet/decrypt-key-store", c -> {
            c.user();
            if (!"3.0".equals(c.param("version"))) {
                throw fail("30014", "Unsupported keystore version");
            }
            String mnemonic;
            try {
                mnemonic = WalletData.openKeystore(c.required("key_store", "Please choose a keystore file"), String.valueOf(c.param("pay_pwd")));
            } catch (Exception e) {
                throw fail("30014", "This file is not a keystore");
            }
            if (mnemonic == null) {
                throw fail("30015", "Wrong keystore password");
            }
            String seed = WalletData.seed(mnemonic, WALLET);
            Account a = byAddress.get(WalletData.address(seed));
            return map("address", WalletData.address(seed), "id", a == null ? "" : String.valueOf(a.id), "mnemonic", mnemonic, "seed", seed);
        });
        server.route("GET", "/v1/wallet/get-user-assets", c -> {
            Wallet w = wallets.get(c.user().id);
            if (w == null) {
                return map("wallet_account", map("address", "", "status", 0, "type", WALLET, "assets", new ArrayList<>()), "market_account", null);
            }
            return map("wallet_account", accountBean(w, w.wallet), "market_account", accountBean(w, w.market));
        });
        server.route("GET", "/v2/wallet/get-user-assets", c -> {
            Wallet w = wallet(c.user());
            return accountBean(w, c.intParam("type", WALLET) == MARKET ? w.market : w.wallet);
        });
        server.route("GET", "/v1/asset/top", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Asset a : assets.values()) {
                BigDecimal issued = a.issuer.balance(a.code).negate();
                list.add(map("id", a.id, "created", a.issuer.created, "updated", a.issuer.created, "code", a.code,
                        "issuer_id", a.issuer.id, "issuer_address", a.issuer.address, "is_native", a.nativeAsset ? 1 : 0,
                        "logo", "", "comment", a.name, "organization", "", "domain", "", "amount", issued.longValue(),
                        "security_level", 1, "sort", a.id, "protocol", "", "is_external", a.external ? 1 : 0));
            }
            return list;
        });
        server.route("GET", "/v1/wallet/settings", c -> map("active_cny_amt", WalletData.ACTIVE_CNY, "active_fee", "0",
                "active_wec_amt", WalletData.ACTIVE_WEC, "browser_link", "http://127.0.0.1:" + server.port + "/h5/explorer",
                "start_balance", String.valueOf(WalletData.ACTIVE_WEC), "transaction_fee", fmt(WalletData.TRANSACTION_FEE), "native_asset", WalletData.NATIVE,
                "withdraw_max", WalletData.WITHDRAW_MAX, "withdraw_min", WalletData.WITHDRAW_MIN, "withdraw_fee", WalletData.WITHDRAW_FEE_PERCENT));
        for (final boolean trust : new boolean[]{true, false}) {
            server.route("POST", trust ? "/v1/wallet/trust-asset" : "/v1/wallet/close-asset", c -> {
                Accounts.User u = c.user();
                Account acc = signed(u, c.param("address"), c.param("seed"));
                Asset a = asset(c.param("asset_code"));
                String issuer = c.param("asset_issuer");
                if (issuer != null && !issuer.isEmpty() && !issuer.equals(a.issuer.address)) {
                    throw fail("30005", "Unknown asset issuer");
                }
                requireActive(acc, null);
                if (a.nativeAsset) {
                    throw fail("30016", "The native asset is always trusted");
                }
                if (trust == acc.trusts.contains(a.code)) {
                    throw fail("30016", trust ? "This asset is already trusted" : "This asset is not trusted");
                }
                if (!trust && acc.balance(a.code).signum() != 0) {
                    throw fail("30017", "Move the remaining " + fmt(acc.balance(a.code)) + " " + a.code + " out before closing");
                }
                BigDecimal fee = chargeFee(acc, BigDecimal.ZERO);
                changeTrust(acc, a, trust);
                return map("dt", now(), "fee", fee.doubleValue(), "fee_asset", WalletData.NATIVE, "nickname", u.nick, "success", true);
            });
        }
        server.route("GET", "/v1/wallet/logs", c -> {
            Accounts.User u = c.user();
            String year = c.param("year");
            String month = c.param("month");
            String prefix = year != null && !year.isEmpty() && month != null && !month.isEmpty()
                    ? year + "-" + (month.length() == 1 ? "0" + month : month) : "";
            String trades = c.param("trades_type");
            String code = c.param("asset_code");
            String typ = c.param("typ");
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal in = BigDecimal.ZERO;
            BigDecimal out = BigDecimal.ZERO;
            for (Map<String, Object> r : rowsOf(logs, u)) {
                String type = (String) r.get("source_type");
                if (!((String) r.get("created")).startsWith(prefix)
                        || (code != null && !code.isEmpty() && !code.equalsIgnoreCase((String) r.get("asset_code")))
                        || (trades != null && !trades.isEmpty() && !trades.equals(type)
                        && !("market-transfer".equals(trades) && r.get("action").equals(ACCOUNT_TRANSFER)))) {
                    continue;
                }
                BigDecimal v = BigDecimal.valueOf((Double) r.get("amount"));
                if (Integer.valueOf(1).equals(r.get("type"))) {
                    in = in.add(v);
                } else {
                    out = out.add(v);
                }
                if (typ == null || typ.isEmpty() || typ.equals(String.valueOf(r.get("type")))) {
                    rows.add(r);
                }
            }
            if (c.param("sum_flag") == null) {
                return c.page(rows, 20);
            }
            return map("item", c.page(rows, 20), "sum_in", in.doubleValue(), "sum_out", out.doubleValue());
        });
        server.route("GET", "/v1/chat/friend-record", c -> {
            Accounts.User u = c.user();
            String friend = String.valueOf(c.param("friend_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : rowsOf(logs, u)) {
                if (friend.equals(String.valueOf(r.get("counterpart_id")))) {
                    rows.add(r);
                }
            }
            return c.page(rows, 20);
        });
        server.route("GET", "/v2/wallet/trans", c -> {
            Accounts.User u = c.user();
            Tx tx = txs.get(String.valueOf(c.param("sn")));
            if (tx == null || (tx.from.userId != u.id && tx.to.userId != u.id)) {
                throw fail("30018", "No such transaction");
            }
            Accounts.User from = server.accounts.byId(String.valueOf(tx.from.userId));
            Accounts.User to = server.accounts.byId(String.valueOf(tx.to.userId));
            return map("sn", tx.sn, "created", tx.created, "updated", tx.created,
                    "from_user", name(tx.from, "System"), "to_user", name(tx.to, "System"),
                    "from_user_id", String.valueOf(tx.from.userId), "to_user_id", String.valueOf(tx.to.userId), "remark", tx.remark,
                    "from_user_head_img", from == null ? "" : from.head_img, "to_user_head_img", to == null ? "" : to.head_img,
                    "paylist", payList(tx));
        });
        server.route("POST", "/v2/wallet/multi-pay", c -> {
            Accounts.User u = c.user();
            Account from = signed(u, c.param("from_address"), c.param("from_seed"));
            Account to = byAddress.get(String.valueOf(c.param("to_address")));
            if (to == null || to.userId == 0) {
                throw fail("30019", "No wallet has this address");
            }
            requireActive(from, to);
            List<Object[]> pays = new ArrayList<>();
            JsonArray list = c.body.has("pay_list") && c.body.get("pay_list").isJsonArray() ? c.body.getAsJsonArray("pay_list") : new JsonArray();
            for (JsonElement e : list) {
                JsonObject p = e.getAsJsonObject();
                Asset a = asset(p.has("asset_code") ? p.get("asset_code").getAsString() : null);
                if (p.has("asset_issuer") && !p.get("asset_issuer").isJsonNull() && !p.get("asset_issuer").getAsString().isEmpty()
                        && !p.get("asset_issuer").getAsString().equals(a.issuer.address)) {
                    throw fail("30005", "Unknown asset issuer");
                }
                pays.add(new Object[]{a, amount(p.has("amount") ? p.get("amount").getAsString() : "")});
            }
            Tx tx = pay(from, to, pays, TRANSFER, "Transfer", "transfer", "", c.param("comment"));
            Accounts.User receiver = server.accounts.byId(String.valueOf(to.userId));
            Object[] about = {"sn", tx.sn, ChatParams.ARRT_PAY_LIST, new Gson().toJson(payList(tx)), ChatParams.ARRT_SEND_TEL, u.tel,
                    ChatParams.ARRT_SEND_NICK_NAME, u.nick, ChatParams.ARRT_SEND_HEAD_IMG, u.head_img, "receive_nickname", receiver.nick,
                    ChatParams.ARRT_IS_FRIEND, server.chats.friends(u, receiver)};
            notice(receiver.tel, u.id, ChatParams.MESSAGE_TRANS_SEND, "You sent a transfer to " + receiver.nick, about);
            notice(u.tel, receiver.id, ChatParams.MESSAGE_TRANS_RECEIVE, u.nick + " sent you a transfer", about);
            return succeeded(tx, name(to, ""));
        });
        server.route("POST", "/v1/wallet/transfer", c -> {
            Accounts.User u = c.user();
            Account from = signed(u, null, c.param("from_seed"));
            String direction = String.valueOf(c.param("transfer_type"));
            if (!direction.equals(from.kind == WALLET ? "wallet-to-market" : "market-to-wallet")) {
                throw fail("30003", "The key doesn't match the account the transfer starts from");
            }
            Wallet w = wallet(u);
            Account to = from.kind == WALLET ? w.market : w.wallet;
            requireActive(from, to);
            Tx tx = pay(from, to, single(asset(c.param("asset_code")), amount(String.valueOf(c.param("amount")))),
                    ACCOUNT_TRANSFER, "Account transfer", direction, "", c.param("comment"));
            return succeeded(tx, u.nick);
        });
        server.route("POST", "/v1/wallet/help-active-phone", c -> {
            Accounts.User u = c.user();
            Wallet w = wallet(u);
            if (active(w.wallet)) {
                throw fail("30022", "Your wallet is already activated");
            }
            String phone = c.required("phone", "Please enter your friend's phone number");
            Accounts.User friend = server.accounts.byTel(phone);
            if (friend == null) {
                friend = server.accounts.byTel("0086" + phone);
            }
            if (friend == null || friend.id == u.id) {
                throw fail("30023", "No other user has this phone number");
            }
            activationRequests.add(0, map("id", nextId++, "user_id", u.id, "nick", u.nick, "tel", u.tel,
                    "to_user_id", friend.id, "wallet_address", w.wallet.address, "created", now()));
            // The friend learns of it from a chat message in the asker's name (100006: a request to help activate).
            notice(u.tel, friend.id, ChatParams.MESSAGE_ACTIVE_RECEIVE, u.nick + " asks you to activate a wallet", ChatParams.ARRT_USER_ID, u.id,
                    ChatParams.ARRT_AMOUNT, fmt(BigDecimal.valueOf(WalletData.ACTIVE_WEC)), ChatParams.ARRT_ASSET_CODE, WalletData.NATIVE);
            return map("msg", "Your request was sent to " + friend.nick);
        });
        server.route("POST", "/v1/wallet/pay-active", c -> {
            Accounts.User u = c.user();
            Account from = signed(u, c.param("from_address"), c.param("from_seed"));
            Account to = byAddress.get(String.valueOf(c.param("to_address")));
            if (to == null || to.userId == 0 || to.kind != WALLET) {
                throw fail("30019", "No wallet has this address");
            }
            if (to.userId == u.id) {
                throw fail("30024", "A wallet can't activate itself");
            }
            if (active(to)) {
                throw fail("30022", "This wallet is already activated");
            }
            Asset a = asset(c.param("asset_code") == null ? WalletData.NATIVE : c.param("asset_code"));
            BigDecimal value = amount(String.valueOf(c.param("amount")));
            if (!a.nativeAsset || value.compareTo(BigDecimal.valueOf(WalletData.ACTIVE_WEC)) < 0) {
                throw fail("30025", "Activation takes at least " + fmt(BigDecimal.valueOf(WalletData.ACTIVE_WEC)) + " " + WalletData.NATIVE);
            }
            Tx tx = pay(from, to, single(a, value), ACTIVATE, "Activation", "activate", "", "");
            Accounts.User friend = server.accounts.byId(String.valueOf(to.userId));
            friend.wallet_status = 1;
            return succeeded(tx, friend.nick);
        });
        server.route("GET", "/v1/question", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("mnemonic".equals(c.param("key"))) {
                for (String[] q : WalletData.QUESTIONS) {
                    JsonArray options = new JsonArray();
                    String[] texts = q[1].split("\\|");
                    for (int i = 0; i < texts.length; i++) {
                        JsonObject o = new JsonObject();
                        o.addProperty("title", texts[i]);
                        o.addProperty("answer", String.valueOf(i + 1));
                        options.add(o);
                    }
                    list.add(map("id", list.size() + 1, "title", q[0], "question", options.toString(), "answer", q[2], "userSelectStatus", 0));
                }
            }
            return list;
        });
        server.route("GET", "/v1/help/get", c -> {
            for (String[] a : WalletData.ARTICLES) {
                if (a[0].equals(c.param("key"))) {
                    return new BackendServer.Raw("text/html; charset=utf-8", "<html><body><h3>" + a[1] + "</h3><p>" + a[2] + "</p></body></html>");
                }
            }
            throw fail("30026", "No such article");
        });
    }

    private void registerPayments() {
        server.route("POST", "/v2/user-payment-code/code", c -> {
            Accounts.User u = c.user();
            Wallet w = wallet(u);
            if (!w.wallet.address.equals(c.param("address"))) {
                throw fail("30003", "This address is not your wallet");
            }
            c.required("seed", "The payment code needs your wallet key");
            codes.values().removeIf(code -> Integer.valueOf(u.id).equals(code.get("user_id")));
            String auth = "28" + WalletData.digits(16);
            codes.put(auth, map("user_id", u.id, "address", w.wallet.address, "expires", System.currentTimeMillis() + 120000L));
            return map("auth_code", auth);
        });
        server.route("GET", "/v2/user-payment-code/limit", c -> {
            Wallet w = wallet(c.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Asset a : assets.values()) {
                if (w.wallet.trusts.contains(a.code)) {
                    list.add(map("amount", String.valueOf(limit(w, a)), "asset_code", a.code, "asset_issuer", a.issuer.address,
                            "limit_amount", limit(w, a), "logo", "", "to_address", ""));
                }
            }
            return list;
        });
        server.route("POST", "/v2/user-payment-code/limit", c -> {
            Wallet w = wallet(c.user());
            Asset a = asset(c.param("asset_code"));
            long value;
            try {
                value = new BigDecimal(String.valueOf(c.param("amount")).trim()).longValueExact();
            } catch (RuntimeException e) {
                throw fail("30002", "The limit must be a whole number");
            }
            if (value < 0) {
                throw fail("30002", "The limit can't be negative");
            }
            w.limits.put(a.code, value);
            return map("amount", String.valueOf(value), "asset_code", a.code, "asset_issuer", a.issuer.address,
                    "limit_amount", value, "logo", "", "to_address", "");
        });
        server.route("POST", "/v2/user-payment-code/confirm", c -> {
            Accounts.User u = c.user();
            Account payer = signed(u, c.param("address"), c.param("seed"));
            Map<String, Object> charge = charges.get(String.valueOf(c.param("out_trade_no")));
            if (charge == null || !Integer.valueOf(u.id).equals(charge.get("user_id"))) {
                throw fail("30027", "No such charge");
            }
            if (!"waiting".equals(charge.get("status"))) {
                throw fail("30028", "This charge has already been paid");
            }
            settleCharge(charge, payer);
            return map("app_name", charge.get("app_name"), "dt", charge.get("dt"), "pay_list", charge.get("pay_list"));
        });
        server.route("GET", "/v2/merchant", c -> {
            c.user();
            Merchant m = merchant(c.intParam("merchant_id", 0));
            return map("merchant_logo", m.logo, "merchant_name", m.name, "receiver_address", ownerWallet(m).wallet.address);
        });
        server.route("POST", "/v2/merchant/pay", c -> {
            Accounts.User u = c.user();
            Account from = signed(u, c.param("from_address"), c.param("from_seed"));
            Merchant m = merchant(c.intParam("merchant_id", 0));
            Account to = ownerWallet(m).wallet;
            if (!to.address.equals(c.param("to_address"))) {
                throw fail("30021", "The receiving address is not this merchant's");
            }
            requireActive(from, to);
            Asset a = asset(c.param("asset_code"));
            String bom = c.param("bom_no");
            String remark = c.param("remark");
            Tx tx = pay(from, to, single(a, amount(String.valueOf(c.param("amount")))), MERCHANT, "Merchant payment", "merchant",
                    m.name, (bom == null || bom.isEmpty() ? "" : "Bill " + bom + " ") + (remark == null ? "" : remark));
            if (m.onPaid != null && bom != null) {
                m.onPaid.accept(bom);
            }
            return map("amount", ((BigDecimal) tx.pays.get(0)[1]).doubleValue(), "asset_code", a.code, "pay_time", tx.created);
        });
        server.route("POST", "/merchant/", c -> {
            c.user();
            Merchant m = merchant(c.intParam("app_id", c.intParam("partner_id", 0)));
            String outTradeNo = c.required("out_trade_no", "The order number is missing");
            for (Map<String, Object> t : trades.values()) {
                if (t.get("partner_id").equals(String.valueOf(m.id)) && outTradeNo.equals(t.get("out_trade_no"))) {
                    if (!"unpaid".equals(t.get("status"))) {
                        throw fail("30028", "This order has already been paid");
                    }
                    return t;
                }
            }
            Asset a = asset(c.param("asset_code"));
            BigDecimal value = amount(String.valueOf(c.param("total_amount")));
            String subject = c.param("subject");
            String returnUrl = c.param("return_url");
            Map<String, Object> t = map("trade_no", "T" + WalletData.digits(18), "partner_id", String.valueOf(m.id),
                    "merchant_name", m.name, "subject", subject == null ? "" : subject,
                    "total_amount", Collections.singletonList(map("asset_img", "", "amount", fmt(value), "asset_code", a.code)),
                    "out_trade_no", outTradeNo, "status", "unpaid", "return_url", returnUrl == null ? "" : returnUrl, "created", now());
            trades.put((String) t.get("trade_no"), t);
            return t;
        });
        server.route("POST", "/merchant/pay", c -> {
            Accounts.User u = c.user();
            Map<String, Object> t = trades.get(String.valueOf(c.param("trade_no")));
            if (t == null || (c.param("partner_id") != null && !c.param("partner_id").equals(t.get("partner_id")))) {
                throw fail("30027", "No such order");
            }
            if (!"unpaid".equals(t.get("status"))) {
                throw fail("30028", "This order has already been paid");
            }
            Account from = signed(u, c.param("from_wallet_address"), c.param("seed"));
            Merchant m = merchant(Integer.parseInt((String) t.get("partner_id")));
            @SuppressWarnings("unchecked")
            Map<String, Object> total = ((List<Map<String, Object>>) t.get("total_amount")).get(0);
            Account to = m.ownerId == 0 ? asset((String) total.get("asset_code")).issuer : ownerWallet(m).wallet;
            requireActive(from, to);
            Tx tx = pay(from, to, single(asset((String) total.get("asset_code")), amount((String) total.get("amount"))), MERCHANT,
                    "Merchant payment", "merchant", m.name, (String) t.get("subject"));
            t.put("status", "paid");
            t.put("sn", tx.sn);
            if (m.onPaid != null) {
                m.onPaid.accept((String) t.get("out_trade_no"));
            }
            return map("return_url", t.get("return_url"));
        });
        server.route("POST", "/v1/pay/shop-buy", c -> {
            Accounts.User u = c.user();
            String payStr = order(u, String.valueOf(c.param("type")), "shop " + c.param("store_order_sn"), amount(String.valueOf(c.param("amount"))));
            return map("pay_str", payStr, "trade_no", orders.get(orders.size() - 1).get("order_no"));
        });
        server.route("GET", "/v1/pay/methods", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : WalletData.PAY_METHODS) {
                list.add(map("type", p[0], "name", p[1], "logo", "", "status", 1));
            }
            return list;
        });
        server.route("POST", "/v1/pay/recharge-new", c -> {
            Accounts.User u = c.user();
            wallet(u);
            return map("pay_str", order(u, String.valueOf(c.param("type")), "recharge", amount(String.valueOf(c.param("amount")))));
        });
        server.route("POST", "/v1/pay/recharge-active", c -> {
            Accounts.User u = c.user();
            Wallet w = wallet(u);
            if (active(w.wallet)) {
                throw fail("30022", "Your wallet is already activated");
            }
            BigDecimal value = amount(String.valueOf(c.param("amount")));
            if (value.compareTo(BigDecimal.valueOf(WalletData.ACTIVE_CNY)) != 0) {
                throw fail("30025", "Activation costs " + fmt(BigDecimal.valueOf(WalletData.ACTIVE_CNY)) + " CNY");
            }
            return map("pay_str", order(u, String.valueOf(c.param("type")), "activate", value));
        });
    }

    private void registerExternal() {
        server.route("GET", "/v1/external-asset/configs", c -> {
            String code = c.param("asset_code");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Asset a : assets.values()) {
                if (a.external && (code == null || code.isEmpty() || a.code.equalsIgnoreCase(code))) {
                    list.add(map("id", String.valueOf(a.id), "asset_code", a.code, "asset_id", String.valueOf(a.id),
                            "block_chain_name", a.chain, "created", a.issuer.created, "recharge_address", "",
                            "recharge_remark", "Only send " + a.code + " on " + a.chain + " to this address",
                            "status", "1", "updated", a.issuer.created, "withdrawal_fee", a.withdrawalFee.doubleValue(),
                            "withdrawal_min", a.withdrawalMin.doubleValue(),
                            "withdrawal_remark", "The fee of " + fmt(a.withdrawalFee) + " " + a.code + " is taken from the amount"));
                }
            }
            return list;
        });
        server.route("GET", "/v1/external-asset/user-recharge-address", c -> {
            Accounts.User u = c.user();
            Asset a = asset(c.param("asset_code"));
            if (!a.external) {
                throw fail("30029", a.code + " can't be deposited from outside");
            }
            return rechargeAddress(u, a);
        });
        server.route("POST", "/v1/external-asset/apply-withdrawal", c -> {
            Accounts.User u = c.user();
            Account from = signed(u, c.param("wallet_address"), c.param("wallet_address_seed"));
            Asset a = asset(c.param("asset_code"));
            if (!a.external) {
                throw fail("30029", a.code + " can't be withdrawn to outside");
            }
            String to = c.required("external_address", "Please enter the withdrawal address");
            BigDecimal value = amount(String.valueOf(c.param("amount")));
            if (value.compareTo(a.withdrawalMin) < 0 || value.compareTo(a.withdrawalFee) <= 0) {
                throw fail("30025", "The least you can withdraw is " + fmt(a.withdrawalMin.max(a.withdrawalFee)) + " " + a.code);
            }
            requireActive(from, null);
            Tx tx = pay(from, a.issuer, single(a, value), WITHDRAW, "Withdrawal", "withdrawal", a.chain + " withdrawal", to);
            withdrawals.add(0, map("id", nextId++, "user_id", u.id, "asset_code", a.code, "amount", value.doubleValue(),
                    "block", ledgers.size(), "confirmations", 0, "created", now(), "updated", now(), "external_address", to,
                    "fee", a.withdrawalFee.doubleValue(), "remark", "", "status", 0, "txid", "", "user_external_recharge_address", "",
                    "wallet_address", from.address, "sn", tx.sn));
            return "success";
        });
        for (final boolean deposits : new boolean[]{true, false}) {
            server.route("GET", deposits ? "/v1/external-asset/recharges" : "/v1/external-asset/withdrawals", c -> {
                List<Map<String, Object>> rows = rowsOf(deposits ? recharges : withdrawals, c.user());
                for (Map<String, Object> r : rows) {
                    if (deposits) {
                        r.put("confirmations", ledgers.size() - (Integer) r.get("block") + 1);
                    }
                }
                return map("items", c.page(rows, 20), "total", rows.size());
            });
        }
        server.route("GET", "/v1/external-asset/user-wallets", c -> {
            String code = c.param("asset_code");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : rowsOf(externalAddresses, c.user())) {
                if (code == null || code.isEmpty() || code.equalsIgnoreCase((String) r.get("asset_code"))) {
                    rows.add(r);
                }
            }
            return rows;
        });
        server.route("POST", "/v1/external-asset/save-user-wallet", c -> {
            Accounts.User u = c.user();
            Asset a = asset(c.param("asset_code"));
            String address = c.required("address", "Please enter the address");
            for (Map<String, Object> r : rowsOf(externalAddresses, u)) {
                if (address.equals(r.get("address")) && a.code.equals(r.get("asset_code"))) {
                    throw fail("30031", "This address is already saved");
                }
            }
            String remark = c.param("remark");
            externalAddresses.add(map("id", nextId++, "user_id", u.id, "asset_code", a.code, "address", address, "remark", remark == null ? "" : remark));
            return "success";
        });
        server.route("DELETE", "/v1/external-asset/delete-user-wallet-address", c -> {
            Accounts.User u = c.user();
            String id = String.valueOf(c.param("id"));
            if (!externalAddresses.removeIf(r -> Integer.valueOf(u.id).equals(r.get("user_id")) && id.equals(String.valueOf(r.get("id"))))) {
                throw fail("30032", "No such address");
            }
            return "success";
        });
    }

    private void registerBank() {
        server.route("GET", "/v1/dic/get", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("banks".equals(c.param("key"))) {
                for (String[] b : WalletData.BANKS) {
                    list.add(map("id", list.size() + 1, "created", "", "updated", "", "name", b[1], "en_name", b[1],
                            "key", b[0], "val", b[0], "logo", "", "pid", 0));
                }
            }
            return list;
        });
        server.route("POST", "/v1/user-bank/save", c -> {
            Accounts.User u = c.user();
            String code = String.valueOf(c.param("code"));
            String bank = null;
            for (String[] b : WalletData.BANKS) {
                bank = b[0].equalsIgnoreCase(code) ? b[1] : bank;
            }
            if (bank == null) {
                throw fail("30033", "Please choose a bank");
            }
            // Kept and answered in groups of four, as the app shows and masks a card number.
            String number = c.required("card_num", "Please enter the card or account number").replace(" ", "").replaceAll("(.{4})(?!$)", "$1 ");
            String holder = c.required("account_name", "Please enter the account holder's name");
            for (Map<String, Object> r : rowsOf(bankCards, u)) {
                if (number.equals(r.get("card_num"))) {
                    throw fail("30031", "This card is already bound");
                }
            }
            String address = c.param("address");
            bankCards.add(map("id", nextId++, "user_id", u.id, "account_name", holder, "address", address == null ? "" : address,
                    "card_num", number, "code", code.toUpperCase(), "name", bank, "logo", ""));
            return 1;
        });
        // No card is an answer without data, which the app reads as an empty list.
        server.route("GET", "/v1/user-bank/get", c -> {
            List<Map<String, Object>> rows = rowsOf(bankCards, c.user());
            return rows.isEmpty() ? null : rows;
        });
        server.route("POST", "/v1/user-bank/remove", c -> {
            Accounts.User u = c.user();
            server.accounts.checkPayPwd(u, c.param("pay_pwd"));
            String id = String.valueOf(c.param("id"));
            if (!bankCards.removeIf(r -> Integer.valueOf(u.id).equals(r.get("user_id")) && id.equals(String.valueOf(r.get("id"))))) {
                throw fail("30032", "No such card");
            }
            return 1;
        });
        server.route("POST", "/v1/user-withdrawal/apply", c -> {
            Accounts.User u = c.user();
            Account from = signed(u, c.param("user_wallet_address"), c.param("user_wallet_seed"));
            Map<String, Object> card = null;
            for (Map<String, Object> r : rowsOf(bankCards, u)) {
                card = r.get("card_num").equals(c.param("channel_account")) ? r : card;
            }
            if (card == null) {
                throw fail("30034", "Please bind this card first");
            }
            Asset a = asset(c.param("asset_code") == null ? "CNY" : c.param("asset_code"));
            BigDecimal value = amount(String.valueOf(c.param("amount")));
            if (value.compareTo(BigDecimal.valueOf(WalletData.WITHDRAW_MIN)) < 0 || value.compareTo(BigDecimal.valueOf(WalletData.WITHDRAW_MAX)) > 0) {
                throw fail("30025", "Cash-out amounts go from " + fmt(BigDecimal.valueOf(WalletData.WITHDRAW_MIN)) + " to "
                        + fmt(BigDecimal.valueOf(WalletData.WITHDRAW_MAX)) + " " + a.code);
            }
            requireActive(from, null);
            Tx tx = pay(from, a.issuer, single(a, value), CASH_OUT, "Cash out", "cash-out", (String) card.get("name"), "");
            Map<String, Object> r = map("id", nextId++, "created", tx.created, "updated", tx.created, "user_id", u.id,
                    "trade_no", tx.sn, "amount", value.doubleValue(), "status", 0, "channel", card.get("code"),
                    "channel_name", card.get("name"), "channel_account", card.get("card_num"), "channel_account_name", card.get("account_name"),
                    "remark", "", "user_wallet_address", from.address, "asset_code", a.code, "notify", "",
                    "fee", value.multiply(BigDecimal.valueOf(WalletData.WITHDRAW_FEE_PERCENT)).divide(BigDecimal.valueOf(100)).doubleValue());
            cashOuts.add(0, r);
            return r;
        });
        server.route("GET", "/v1/user-withdrawal/get", c -> {
            List<Map<String, Object>> rows = rowsOf(cashOuts, c.user());
            return map("total", rows.size(), "items", c.page(rows, 20));
        });
    }

    private void registerExplorer() {
        server.route("GET", "/v1/browser/nodes", c -> Collections.singletonList(map("CoreLedger", ledgers.size(),
                "HistoryLedger", ledgers.size(), "Name", "stand-in node")));
        server.route("GET", "/v1/browser/info", c -> map("asset_code", WalletData.NATIVE, "close_at", ledgers.get(0).get("closed_at"),
                "core_ledger", ledgers.size(), "core_version", "backend stand-in", "fee_pool", fmt(feePool), "history_ledger", ledgers.size(),
                "latest_ledger", ledgers.size(), "protocol_version", 1, "total_coins", ledgers.get(0).get("total_coins")));
        server.route("GET", "/v1/browser/top-ledgers", c -> top(ledgers));
        server.route("GET", "/v1/browser/top-operations", c -> map("records", top(operations)));
        // The page the settings' browser_link opens: the latest ledgers and operations, as the two calls above answer them.
        server.route("GET", "/h5/explorer", c -> {
            StringBuilder html = new StringBuilder("<html><body><h3>Latest ledgers</h3><table>")
                    .append(tableRow("th", "Ledger", "Closed at", "Transactions", "Operations", "Total coins"));
            for (Map<String, Object> l : top(ledgers)) {
                html.append(tableRow("td", l.get("sequence"), l.get("closed_at"), l.get("transaction_count"), l.get("operation_count"),
                        l.get("total_coins")));
            }
            html.append("</table><h3>Latest operations</h3><table>").append(tableRow("th", "Type", "From", "Amount", "Time"));
            for (Map<String, Object> o : top(operations)) {
                String amount = o.containsKey("amount") ? o.get("amount") + " " + o.get("asset_code")
                        : o.containsKey("starting_balance") ? o.get("starting_balance") + " " + WalletData.NATIVE : "";
                html.append(tableRow("td", o.get("type"), o.get("source_account"), amount, o.get("created_at")));
            }
            return new BackendServer.Raw("text/html; charset=utf-8", html.append("</table></body></html>").toString());
        });
    }

    private static List<Map<String, Object>> top(List<Map<String, Object>> newestFirst) {
        return new ArrayList<>(newestFirst.subList(0, Math.min(20, newestFirst.size())));
    }

    /** One row of an HTML table, each value in a cell of the given tag (th or td). */
    private static String tableRow(String cell, Object... values) {
        StringBuilder row = new StringBuilder("<tr>");
        for (Object v : values) {
            row.append('<').append(cell).append('>').append(v).append("</").append(cell).append('>');
        }
        return row.append("</tr>").toString();
    }
}
