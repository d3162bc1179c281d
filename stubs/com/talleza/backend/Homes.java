/*
 * Part of the backend stand-in (see BackendServer): home dashboard, news, messages, tasks, invites, launch ad, activities, mini-programs and app updates.
 * News columns and articles, banners, the shortcut (program) catalogue, notices and released versions are state
 * the server keeps; likes, shares and reads are counted once per user, and the first like, share or full read of
 * an article earns a daily-limited task reward paid to the user's wallet account (kept by Wallets). A user's
 * chosen shortcut order, his invite code and the users who registered with it are kept here too.
 */
package com.talleza.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Keeps its state in plain lists and maps. Article, notice and activity ids are list position plus
 * one, and lookups go by that position, so entries must only be appended, never removed. The
 * public hooks lock on the shared server object before touching that state, and register() mounts
 * the routes that read it. Like, share and read routes record the user in the article's sets and
 * then call tip, which pays a reward only once per user, task and article, only below the task's
 * count for the current day, and only when the user has a wallet. Invite codes are random base-36
 * strings kept unique among those already issued, and recordReferral binds a new user to the
 * code's owner at most once, which childrenOf later reads for invitee lists and task progress.
 * Mini-program bundles are stored zips rebuilt with a numbered comment line until every byte is
 * below 0x80, so they can travel as ASCII text.
 */
public class Homes {

    /** The app's versionName: the server's latest version starts there, so no update is offered until a test raises it. */
    public static final String APP_VERSION = "1.0";
    static final String IMG = "https://cdn.example/images/home/";
    static final long HOUR = 3600 * 1000L;

    static final String[][] COLUMNS = {{"1", "快讯", "Flash news"}, {"2", "行业", "Industry"}, {"3", "公告", "Announcements"}};

    /** Shortcut groups: id, name. */
    static final String[][] GROUPS = {{"1", "钱包"}, {"2", "交易"}, {"3", "生活"}, {"4", "活动"}};

    /** Shortcuts: id, group, name, English name, RouterUtil code, its value (a path starting with / is on this server), 1 if the code needs an activated wallet and KYC. */
    static final String[][] PROGRAMS = {
            {"1", "1", "转账", "Transfer", "101", "", "1"},
            {"2", "1", "创建钱包", "Create wallet", "84", "", "0"},
            {"3", "1", "区块浏览器", "Explorer", "87", "", "0"},
            {"4", "1", "实名认证", "Verify identity", "89", "", "0"},
            {"5", "2", "行情", "Market", "10", "", "1"},
            {"6", "2", "DTO", "DTO", "30", "", "1"},
            {"7", "2", "预售", "Advance sale", "50", "", "0"},
            {"8", "3", "商城", "Store", "20", "", "0"},
            {"9", "3", "资讯", "News", "40", "", "0"},
            {"10", "3", "好友", "Friends", "102", "", "0"},
            {"11", "3", "客服", "Service", "83", "008600000000001", "0"},
            {"12", "4", "任务", "Tasks", "81", "", "0"},
            {"13", "4", "邀请", "Invite", "82", "", "0"},
            {"14", "4", "游戏", "Games", "88", "", "0"},
            {"15", "4", "抽奖", "Lucky draw", "99", "2", "0"},
            {"16", "4", "钱包指南", "Wallet guide", "90", "/v1/help/get?key=wallet", "0"},
            {"17", "4", "区块链知识", "Blockchain basics", "100", "/v1/help/get?key=blockchain", "0"},
    };

    /** The shortcuts of a user who has not chosen his own. */
    static final int[] DEFAULT_PROGRAMS = {1, 5, 6, 8, 9, 12, 13};

    /** Weex mini-programs: id, name, package, version (id 1 is the tasks' sign-in, AppConfig.schemaVersion). */
    static final String[][] WEEX = {{"1", "Daily sign-in", "sign_in", "1.0.0"}, {"2", "Lucky draw", "prize_draw", "1.0.0"}};

    /** Tasks: id, group, name, RouterUtil code, daily limit (0 = once), reward in the native asset. */
    static final String[][] TASKS = {
            {"1", "Getting started", "Create a wallet", "84", "0", "0"},
            {"2", "Getting started", "Verify your identity", "89", "0", "0"},
            {"3", "Getting started", "Invite a friend", "82", "0", "0"},
            {"11", "Daily", "Read an article to the end", "40", "5", "1"},
            {"12", "Daily", "Like an article", "40", "5", "1"},
            {"13", "Daily", "Share an article", "40", "3", "2"},
    };
    static final int READ = 11, LIKE = 12, SHARE = 13;

    static class News {
        int id, columnId, recommend, duration;
        String title, subtitle, content, author, from, keyword, created;
        final Set<Integer> likes = new HashSet<>(), shares = new HashSet<>(), reads = new HashSet<>();
    }

    static class Notice {
        int id;
        Integer userId;
        long at;
        String title, content;
        final Set<Integer> readBy = new HashSet<>();
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<News> news = new ArrayList<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final List<Map<String, Object>> activities = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Map<String, Object>> versions = new ArrayList<>();
    private final Map<Integer, List<Integer>> programOrder = new HashMap<>();
    private final Map<Integer, String> inviteCodes = new HashMap<>();
    private final Map<Integer, Integer> parentOf = new LinkedHashMap<>();
    private final Map<String, Integer> bundleDownloads = new HashMap<>();
    private final Set<String> rewarded = new HashSet<>();
    private final Map<String, Integer> rewardsPerDay = new HashMap<>();
    private Map<String, Object> launchAd;

    Homes(BackendServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        addNews(3, "Welcome to the wallet", "What you can do here", "<p>Create a wallet, pay friends, trade on the market and shop in the store.</p>", 15, true, now - 48 * HOUR);
        addNews(2, "What a ledger is", "Every payment closes a ledger", "<p>Each payment is an operation in a ledger; closed ledgers are kept for good.</p>", 20, true, now - 30 * HOUR);
        addNews(1, "Market opens for WEC/USDT", "", "<p>The WEC/USDT pair is open for orders.</p>", 0, false, now - 20 * HOUR);
        addNews(2, "Keep your mnemonic offline", "Security basics", "<p>Anyone with your twelve words controls the wallet. Write them down and keep them offline.</p>", 15, true, now - 10 * HOUR);
        addNews(1, "DTO sale of CAY has started", "", "<p>The CAY crowd-sale is selling at 0.2 CNY.</p>", 0, false, now - 5 * HOUR);
        addNews(3, "Invite friends and earn rewards", "Tasks", "<p>Share your invite link; every friend who registers with it shows in your list.</p>", 0, true, now - 2 * HOUR);
        addBanner("Read the latest news", "41", String.valueOf(news.get(news.size() - 1).id), 0, 3, now);
        addBanner("Invite friends", "82", "", 0, 2, now);
        addBanner("Trade on the market", "10", "", 1, 1, now);
        addNotice(null, "Welcome", "Your account is ready. Create a wallet to receive payments and rewards.");
        versions.add(BackendServer.map("version", APP_VERSION, "remark", "First release", "updated", time(now - 30 * 24 * HOUR)));
    }

    // ---------------------------------------------------------------- public hooks (tests, other areas)

    /** Publishes an article in a column (1 flash, 2 industry, 3 announcements); duration is the reading time in seconds. */
    public int addNews(int columnId, String title, String subtitle, String html, int duration, boolean recommend, long created) {
        synchronized (server) {
            News n = new News();
            n.id = news.size() + 1;
            n.columnId = columnId;
            n.title = title;
            n.subtitle = subtitle;
            n.content = html;
            n.duration = duration;
            n.recommend = recommend ? 1 : 0;
            n.author = "Newsroom";
            n.from = "Talleza news";
            n.keyword = COLUMNS[columnId - 1][2];
            n.created = time(created);
            news.add(n);
            return n.id;
        }
    }

    /** Adds a notice to the message centre, for one user or (userId null) for everyone; it counts as unread. */
    public int addNotice(String userId, String title, String content) {
        synchronized (server) {
            Notice n = new Notice();
            n.id = notices.size() + 1;
            n.userId = userId == null ? null : Integer.valueOf(userId);
            n.at = System.currentTimeMillis();
            n.title = title;
            n.content = content;
            notices.add(n);
            return n.id;
        }
    }

    /** Releases a version: /v1/version/top answers it, with a download this server serves. */
    public void setLatestVersion(String version, String remark) {
        synchronized (server) {
            versions.add(BackendServer.map("version", version, "remark", remark, "updated", time(System.currentTimeMillis())));
        }
    }

    /** The ids of the users who like the article with this title. */
    public Set<Integer> likers(String title) {
        synchronized (server) {
            for (News n : news) {
                if (n.title.equals(title)) {
                    return new HashSet<>(n.likes);
                }
            }
            throw new IllegalArgumentException("no article " + title);
        }
    }

    /** How often the bundle of a mini-program (by its package name) was downloaded. */
    public int bundleDownloads(String pkg) {
        synchronized (server) {
            return bundleDownloads.getOrDefault(pkg, 0);
        }
    }

    public String latestVersion() {
        synchronized (server) {
            return (String) versions.get(versions.size() - 1).get("version");
        }
    }

    /** The launch ad (status 1 shows it between begin and end, "yyyy-MM-dd HH:mm:ss"); null urls remove it. */
    public void setLaunchAd(int status, String begin, String end, String size16x9, String size19x9) {
        synchronized (server) {
            launchAd = size16x9 == null ? null : BackendServer.map("status", status, "begin", begin, "end", end, "size_16_9", size16x9,
                    "size_19_9", size19x9, "updated", time(System.currentTimeMillis()));
        }
    }

    /** Adds a recommended activity; the newest one is what the app shows in its popup. */
    public int addActivity(String title, String link, String popupsPic) {
        synchronized (server) {
            activities.add(BackendServer.map("id", activities.size() + 1, "title", title, "link", link, "popups_pic", popupsPic));
            return activities.size();
        }
    }

    /** A user's invite code (recommend_openid at registration), made on first use. */
    public String inviteCode(int userId) {
        synchronized (server) {
            String code = inviteCodes.get(userId);
            if (code == null) {
                do {
                    code = Long.toString(1679616 + random.nextInt(58786560), 36).toUpperCase();
                } while (inviteCodes.containsValue(code));
                inviteCodes.put(userId, code);
            }
            return code;
        }
    }

    /** Records that a new user registered with an invite code; false when no user has that code. */
    public boolean recordReferral(Accounts.User child, String code) {
        synchronized (server) {
            for (Map.Entry<Integer, String> e : inviteCodes.entrySet()) {
                if (e.getValue().equalsIgnoreCase(code == null ? "" : code.trim()) && e.getKey() != child.id
                        && !parentOf.containsKey(child.id)) {
                    parentOf.put(child.id, e.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    // ---------------------------------------------------------------- helpers

    /** This server's address, as links to its own pages and downloads carry it. */
    private String base() {
        return "http://127.0.0.1:" + server.port + "/";
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private void addBanner(String title, String jumpType, String jumpUrl, int authorized, int priority, long now) {
        banners.add(BackendServer.map("title", title, "content", title, "img_src", IMG + "banner" + (banners.size() + 1) + ".png",
                "jump_type", jumpType, "jump_url", jumpUrl, "authorized", authorized, "priority", priority, "status", 1,
                "begin", time(now - 24 * HOUR), "end", time(now + 365 * 24 * HOUR), "position_name", "Home",
                "dic_ad_position_key", "home_banner"));
    }

    private static Accounts.User optionalUser(BackendServer.Call c) {
        try {
            return c.user();
        } catch (BackendServer.ApiException e) {
            return null;
        }
    }

    private News news(String id) {
        for (News n : news) {
            if (String.valueOf(n.id).equals(id)) {
                return n;
            }
        }
        throw new BackendServer.ApiException("50001", "No such article");
    }

    private Map<String, Object> newsJson(News n, Accounts.User u) {
        String[] col = COLUMNS[n.columnId - 1];
        return BackendServer.map("id", String.valueOf(n.id), "column_id", n.columnId, "column_name", col[1], "column_name_en", col[2],
                "title", n.title, "subtitle", n.subtitle, "content", n.content, "author", n.author, "from", n.from,
                "keyword", n.keyword, "logo", IMG + "news" + n.id + ".png", "linkurl", base() + "h5/news/" + n.id,
                "created", n.created, "updated", n.created, "duration", n.duration, "recommend", n.recommend,
                "sort", n.id, "status", 1, "type", 1, "is_liked", u != null && n.likes.contains(u.id) ? 1 : 0,
                "like_times", n.likes.size(), "share_times", n.shares.size(), "read_times", n.reads.size());
    }

    /** Pays the task's reward for this article once, within the task's daily limit, when the user has a wallet. */
    private Map<String, Object> tip(Accounts.User u, News n, int task) {
        Map<String, Object> detail = null;
        String[] t = task == 0 ? null : task(task);
        String day = u.id + ":" + task + ":" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int done = rewardsPerDay.getOrDefault(day, 0);
        String once = u.id + ":" + task + ":" + n.id;
        if (t != null && !rewarded.contains(once) && done < Integer.parseInt(t[4]) && server.wallets.walletOf(String.valueOf(u.id)) != null) {
            server.wallets.addWalletBalance(u.id, WalletData.NATIVE, new BigDecimal(t[5]));
            rewarded.add(once);
            rewardsPerDay.put(day, done + 1);
            detail = BackendServer.map("code", 1, "title", t[2], "msg", "Task reward " + (done + 1) + "/" + t[4] + " today",
                    "amount", t[5], "asset_code", WalletData.NATIVE);
        }
        return BackendServer.map("like_times", n.likes.size(), "share_times", n.shares.size(), "task", detail);
    }

    private static String[] task(int id) {
        for (String[] t : TASKS) {
            if (Integer.parseInt(t[0]) == id) {
                return t;
            }
        }
        throw new IllegalArgumentException("task " + id);
    }

    private Map<String, Object> program(String[] p) {
        return BackendServer.map("id", Integer.parseInt(p[0]), "class_id", Integer.parseInt(p[1]), "name", p[2], "en_name", p[3],
                "logo", IMG + "program" + p[0] + ".png", "jump_type", p[4], "jump_val", p[5].startsWith("/") ? base() + p[5].substring(1) : p[5],
                "authorized", Integer.parseInt(p[6]));
    }

    private List<Map<String, Object>> programsOf(Accounts.User u) {
        List<Integer> ids = new ArrayList<>();
        if (u != null && programOrder.containsKey(u.id)) {
            ids.addAll(programOrder.get(u.id));
        } else {
            for (int id : DEFAULT_PROGRAMS) {
                ids.add(id);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            out.add(program(PROGRAMS[id - 1]));
        }
        return out;
    }

    private static Map<String, Object> paged(List<?> all, BackendServer.Call c, int defaultLimit) {
        int limit = Math.max(1, c.intParam("limit", defaultLimit));
        int page = Math.max(1, c.intParam("page", 1));
        return BackendServer.map("list", BackendServer.page(all, page, limit), "page_num", page, "page_size", limit,
                "page_total_num", (all.size() + limit - 1) / limit, "page_total_size", all.size());
    }

    private List<Notice> noticesOf(Accounts.User u) {
        List<Notice> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.userId == null || n.userId == u.id) {
                out.add(n);
            }
        }
        return out;
    }

    /** The registered users: Accounts numbers them one after another from 10001 and removes none. */
    private List<Accounts.User> users() {
        List<Accounts.User> out = new ArrayList<>();
        for (int id = 10001; server.accounts.byId(String.valueOf(id)) != null; id++) {
            out.add(server.accounts.byId(String.valueOf(id)));
        }
        return out;
    }

    private List<Integer> childrenOf(int userId) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : parentOf.entrySet()) {
            if (e.getValue() == userId) {
                out.add(0, e.getKey());
            }
        }
        return out;
    }

    /**
     * A mini-program as a zip holding index.js. BackendServer.Raw carries text, so the zip is stored
     * (not compressed) and kept to bytes below 0x80: the bundle's last comment line is numbered until
     * its CRC has no byte above that, and the bundle stays short so the sizes and offsets have none.
     */
    static String bundle(String name, String version) {
        for (int n = 0; ; n++) {
            byte[] js = ("// " + name + " " + version + "\n// " + n + "\n").getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry e = new ZipEntry("index.js");
                CRC32 crc = new CRC32();
                crc.update(js);
                e.setMethod(ZipEntry.STORED);
                e.setSize(js.length);
                e.setCrc(crc.getValue());
                e.setTime(new GregorianCalendar(2020, 0, 1).getTimeInMillis());
                zip.putNextEntry(e);
                zip.write(js);
                zip.closeEntry();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            byte[] b = out.toByteArray();
            boolean ascii = true;
            for (byte x : b) {
                ascii &= x >= 0;
            }
            if (ascii) {
                return new String(b, StandardCharsets.US_ASCII);
            }
        }
    }

    /** The package the app downloads for an update: a text body standing for the APK, as no real one can be had. */
    static String apk(String version) {
        return "Update package of version " + version + " from the backend stand-in.\n";
    }

    // ---------------------------------------------------------------- routes

    void register() {
        registerNews();
        registerHome();
        registerMessages();
        registerTasks();
        registerUpdates();
    }

    private void registerNews() {
        server.route("GET", "/v2/news/column", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] col : COLUMNS) {
                out.add(BackendServer.map("id", col[0], "name", col[1], "name_en", col[2]));
            }
            return out;
        });
        server.route("GET", "/v1/news/list", c -> {
            Accounts.User u = optionalUser(c);
            String column = c.param("column_id");
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = news.size() - 1; i >= 0; i--) {
                News n = news.get(i);
                if (column == null || column.isEmpty() || "0".equals(column) || String.valueOf(n.columnId).equals(column)) {
                    all.add(newsJson(n, u));
                }
            }
            return paged(all, c, 10);
        });
        server.route("GET", "/v2/news/{id}", c -> {
            News n = news(c.param("id"));
            Accounts.User u = optionalUser(c);
            if (u != null) {
                n.reads.add(u.id);
            }
            return newsJson(n, u);
        });
        server.route("GET", "/v1/news/like", c -> {
            Accounts.User u = c.user();
            News n = news(c.required("news_id", "No article given"));
            if (n.likes.remove(u.id)) {
                return tip(u, n, 0);
            }
            n.likes.add(u.id);
            return tip(u, n, LIKE);
        });
        server.route("GET", "/v1/news/share", c -> {
            Accounts.User u = c.user();
            News n = news(c.required("id", "No article given"));
            n.shares.add(u.id);
            return tip(u, n, SHARE);
        });
        server.route("GET", "/v2/news/read", c -> {
            Accounts.User u = c.user();
            News n = news(c.required("id", "No article given"));
            n.reads.add(u.id);
            return tip(u, n, n.duration > 0 ? READ : 0);
        });
        server.route("GET", "/h5/{kind}/{id}", c -> {
            String id = c.param("id");
            String body;
            if ("news".equals(c.param("kind"))) {
                News n = news(id);
                body = "<h3>" + n.title + "</h3><p>" + n.created + "</p>" + n.content;
            } else if ("invite".equals(c.param("kind")) && inviteCodes.containsValue(id)) {
                body = "<h3>Join me on the wallet</h3><p>Register with invite code <b>" + id + "</b>.</p>";
            } else {
                throw new BackendServer.ApiException("404", "No such page");
            }
            return new BackendServer.Raw("text/html; charset=utf-8", "<html><body>" + body + "</body></html>");
        });
        // The games' page, which the app opens signed with the user's phone number (the signature is not checked here).
        server.route("GET", "/h5/signup", c -> {
            Accounts.User u = server.accounts.byTel(String.valueOf(c.param("wallet_mobile")));
            if (u == null) {
                throw new BackendServer.ApiException("404", "No such page");
            }
            return new BackendServer.Raw("text/html; charset=utf-8", "<html><body><h3>Games</h3><p>Signed in as " + u.nick
                    + "</p></body></html>");
        });
    }

    private void registerHome() {
        server.route("GET", "/v2/get-app-index", c -> {
            Accounts.User u = optionalUser(c);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> b : banners) {
                if ((int) b.get("status") == 1 && time(now).compareTo((String) b.get("begin")) >= 0 && time(now).compareTo((String) b.get("end")) <= 0) {
                    shown.add(b);
                }
            }
            shown.sort((a, b) -> (int) b.get("priority") - (int) a.get("priority"));
            List<Map<String, Object>> recommended = new ArrayList<>();
            for (int i = news.size() - 1; i >= 0 && recommended.size() < 5; i--) {
                if (news.get(i).recommend == 1) {
                    recommended.add(newsJson(news.get(i), u));
                }
            }
            List<Map<String, Object>> dto = server.markets.crowds.selling();
            return BackendServer.map("banner", shown, "program", programsOf(u), "news", recommended,
                    "dto", dto.subList(0, Math.min(3, dto.size())));
        });
        server.route("GET", "/v2/get-app-data-slt", c -> {
            List<Accounts.User> users = users();
            int wallets = 0, active = 0, interactions = 0;
            for (Accounts.User u : users) {
                wallets += server.wallets.walletOf(String.valueOf(u.id)) != null ? 1 : 0;
                active += u.wallet_status == 1 ? 1 : 0;
            }
            for (News n : news) {
                interactions += n.likes.size() + n.shares.size() + n.reads.size();
            }
            Markets.Asset wec = server.markets.assets.get(WalletData.NATIVE);
            BigDecimal price = new BigDecimal(WalletData.ASSETS[0][4]);
            return BackendServer.map("height", users.size(), "height_text", "Registered users",
                    "confirm_height", wallets, "confirm_height_text", "Wallets created",
                    "flow", wec.flow.longValue(), "flow_text", "WEC in circulation",
                    "node", active, "node_text", "Activated wallets",
                    "contribution", interactions, "contribution_text", "News likes, shares and reads",
                    "data", price.doubleValue(), "data_text", "WEC price (CNY)",
                    "total", wec.total.doubleValue(), "total_text", "WEC total supply",
                    "market", wec.flow.multiply(price).doubleValue(), "market_text", "WEC market value (CNY)");
        });
        server.route("GET", "/v2/program/list", c -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[] g : GROUPS) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (String[] p : PROGRAMS) {
                    if (p[1].equals(g[0])) {
                        items.add(program(p));
                    }
                }
                groups.add(BackendServer.map("id", Integer.parseInt(g[0]), "name", g[1], "list", items));
            }
            return groups;
        });
        server.route("POST", "/v2/program/user-sort", c -> {
            Accounts.User u = c.user();
            List<Integer> ids = new ArrayList<>();
            for (String s : String.valueOf(c.param("program_sort")).split(",")) {
                if (s.trim().isEmpty() || "null".equals(s)) {
                    continue;
                }
                int id;
                try {
                    id = Integer.parseInt(s.trim());
                } catch (NumberFormatException e) {
                    id = 0;
                }
                if (id < 1 || id > PROGRAMS.length || ids.contains(id)) {
                    throw new BackendServer.ApiException("50002", "Unknown shortcut: " + s);
                }
                ids.add(id);
            }
            programOrder.put(u.id, ids);
            return "success";
        });
        server.route("GET", "/v2/program/version-top", c -> {
            for (String[] w : WEEX) {
                if (w[0].equals(c.param("id"))) {
                    return BackendServer.map("program_name", w[1], "program_pkg_name", w[2], "version", w[3],
                            "link", base() + "v2/program/bundle/" + w[0]);
                }
            }
            throw new BackendServer.ApiException("50003", "No such mini-program");
        });
        server.route("GET", "/v2/program/bundle/{id}", c -> {
            for (String[] w : WEEX) {
                if (w[0].equals(c.param("id"))) {
                    bundleDownloads.merge(w[2], 1, Integer::sum);
                    return new BackendServer.Raw("application/zip", bundle(w[2], w[3]));
                }
            }
            throw new BackendServer.ApiException("404", "No such mini-program");
        });
        server.route("GET", "/v2/app-ad/start", c -> launchAd);
        server.route("GET", "/v1/activity/recommends", c -> activities.isEmpty() ? null : activities.get(activities.size() - 1));
    }

    private void registerMessages() {
        server.route("GET", "/v2/message/list", c -> {
            Accounts.User u = c.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Notice n : noticesOf(u)) {
                all.add(BackendServer.map("id", n.id, "title", n.title, "content", n.content, "updated", time(n.at)));
            }
            Map<String, Object> data = paged(all, c, 20);
            for (Object shown : (List<?>) data.get("list")) {
                notices.get((int) ((Map<?, ?>) shown).get("id") - 1).readBy.add(u.id);
            }
            return data;
        });
        server.route("GET", "/v2/message/count", c -> {
            Accounts.User u = c.user();
            long latest;
            try {
                latest = Long.parseLong(c.param("latest")) * 1000;
            } catch (RuntimeException e) {
                latest = 0;
            }
            int unread = 0;
            for (Notice n : noticesOf(u)) {
                unread += n.at / 1000 * 1000 >= latest && !n.readBy.contains(u.id) ? 1 : 0;
            }
            return unread;
        });
    }

    private void registerTasks() {
        server.route("GET", "/v2/task", c -> {
            Accounts.User u = c.user();
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (String[] t : TASKS) {
                int id = Integer.parseInt(t[0]), limit = Integer.parseInt(t[4]), finish;
                if (limit > 0) {
                    finish = rewardsPerDay.getOrDefault(u.id + ":" + id + ":" + today, 0);
                } else if (id == 1) {
                    finish = server.wallets.walletOf(String.valueOf(u.id)) != null ? 1 : 0;
                } else if (id == 2) {
                    finish = u.authorized == 2 ? 1 : 0;
                } else {
                    finish = childrenOf(u.id).isEmpty() ? 0 : 1;
                }
                int status = finish >= Math.max(1, limit) ? 1 : 0;
                groups.computeIfAbsent(t[1], k -> new ArrayList<>()).add(BackendServer.map("id", id, "name", t[2],
                        "status", status, "finish", finish, "limit", limit, "jump_type", t[3], "jump_val", "", "authorized", 0,
                        "btn_name", status == 1 ? "Done" : "Go",
                        "remark", limit > 0 ? "Earn <b>" + t[5] + " " + WalletData.NATIVE + "</b> each time" : ""));
            }
            List<Map<String, Object>> task = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
                task.add(BackendServer.map("name", e.getKey(), "list", e.getValue()));
            }
            return BackendServer.map("task", task);
        });
        server.route("GET", "/v1/user/register-share", c -> {
            Accounts.User u = c.user();
            String code = inviteCode(u.id);
            return BackendServer.map("share_url", base() + "h5/invite/" + code, "openid", code,
                    "recommend_total", String.valueOf(childrenOf(u.id).size()));
        });
        server.route("GET", "/v1/user/get-children", c -> {
            Accounts.User u = c.user();
            int of = c.intParam("userid", u.id);
            if (of != u.id && !Integer.valueOf(u.id).equals(parentOf.get(of))) {
                throw new BackendServer.ApiException("403", "You can only see your own invitees and theirs");
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (int id : childrenOf(of)) {
                Accounts.User child = server.accounts.byId(String.valueOf(id));
                all.add(BackendServer.map("id", child.id, "nick", child.nick, "tel", child.tel, "head_img", child.head_img,
                        "created", child.created, "recommend_total", String.valueOf(childrenOf(id).size())));
            }
            return c.page(all, 20);
        });
    }

    private void registerUpdates() {
        server.route("GET", "/v1/version/top", c -> {
            if (!"android".equals(c.param("type"))) {
                throw new BackendServer.ApiException("400", "Unknown platform");
            }
            Map<String, Object> v = new LinkedHashMap<>(versions.get(versions.size() - 1));
            v.put("link", base() + "v1/version/download/" + v.get("version"));
            v.put("size", apk((String) v.get("version")).length());
            return v;
        });
        server.route("GET", "/v1/version/get-list", c -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = versions.size() - 1; i >= 0; i--) {
                all.add(versions.get(i));
            }
            return c.page(all, 20);
        });
        server.route("GET", "/v1/version/download/{version}", c -> {
            for (Map<String, Object> v : versions) {
                if (v.get("version").equals(c.param("version"))) {
                    return new BackendServer.Raw("application/vnd.android.package-archive", apk(c.param("version")));
                }
            }
            throw new BackendServer.ApiException("404", "No such version");
        });
    }
}
