/*
 * Part of the backend stand-in (see BackendServer): friends, friend requests, contacts, groups, red envelopes and the
 * official (customer service) accounts.
 * The chat messages themselves go through the in-memory IM stand-in; a group's code is its IM conversation id, and
 * each change of a group's members is handed on to the chat server (ChatServer), which delivers the group's messages.
 * Red envelopes hold the sender's money at the system until they are opened, and give the rest back on expiry.
 */
package com.talleza.backend;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatServer;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.talleza.backend.Wallets.fail;
import static com.talleza.backend.BackendServer.map;

public class Chats {

    static final long ENVELOPE_LIFETIME_MS = 24L * 60 * 60 * 1000;
    static final int ENVELOPE_MAX_NUM = 2000;
    static final int GROUP_MAX_USERS = 500;

    static class Friend {
        int id;
        String remark = "";
        int remind = 1;
    }

    /** A friend request (groupId 0) or a request to join a group, addressed to toUserId; status 0, 1 agreed, 2 refused. */
    static class Apply {
        int id, fromUserId, toUserId, inviteUserId, groupId, status;
        String message = "", comment = "", created, updated;
    }

    static class Member {
        String nick = "";
        int remind = 1, shielding;
    }

    static class Group {
        int id, ownerId, membersOnly;
        String code, name, desc = "", created, updated;
        final Map<Integer, Member> members = new LinkedHashMap<>();
    }

    static class Envelope {
        int id, userId, type, num;
        String asset, remark, created;
        long expires;
        boolean refunded;
        BigDecimal total;
        final List<BigDecimal> shares = new ArrayList<>();
        final List<Map<String, Object>> logs = new ArrayList<>();
    }

    private final BackendServer server;
    private final Random random = new SecureRandom();
    private final Map<Integer, Map<Integer, Friend>> friends = new HashMap<>();
    private final List<Apply> applies = new ArrayList<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<Integer, Envelope> envelopes = new LinkedHashMap<>();
    private int nextId = 1;

    Chats(BackendServer server) {
        this.server = server;
    }

    // ---------------------------------------------------------------- public hooks (tests)

    /** Makes two users friends at once, as an accepted request does. */
    public void makeFriends(Accounts.User a, Accounts.User b) {
        synchronized (server) {
            befriend(a, b);
        }
    }

    /** Creates a group owned by owner with the given members, as the app's create-group does; answers its code. */
    public String createGroup(Accounts.User owner, String name, Accounts.User... members) {
        synchronized (server) {
            List<Accounts.User> list = new ArrayList<>(Arrays.asList(members));
            return newGroup(owner, name, "", list).code;
        }
    }

    /** A friend request from one user to another, as the sender's app sends it; answers its id. */
    public int apply(Accounts.User from, Accounts.User to, String message) {
        synchronized (server) {
            Apply a = pendingApply(from.id, to.id, 0);
            a.message = message == null ? "" : message;
            a.updated = Wallets.now();
            return a.id;
        }
    }

    /** The phone numbers of the users whose friend requests to the user wait for an answer. */
    public List<String> requestsTo(Accounts.User to) {
        synchronized (server) {
            List<String> tels = new ArrayList<>();
            for (Apply a : applies) {
                if (a.toUserId == to.id && a.groupId == 0 && a.status == 0) {
                    tels.add(user(a.fromUserId).tel);
                }
            }
            return tels;
        }
    }

    /** Whether the two users are friends. */
    public boolean friends(Accounts.User a, Accounts.User b) {
        synchronized (server) {
            return friend(a, b) != null && friend(b, a) != null;
        }
    }

    /** The remark the owner gave a friend (null when they are not friends). */
    public String remark(Accounts.User owner, Accounts.User other) {
        synchronized (server) {
            Friend f = friend(owner, other);
            return f == null ? null : f.remark;
        }
    }

    /** The phone numbers of a group's members, the owner first (null when there is no such group). */
    public List<String> members(String groupCode) {
        synchronized (server) {
            Group g = groups.get(groupCode);
            if (g == null) {
                return null;
            }
            List<String> tels = new ArrayList<>();
            for (Integer id : g.members.keySet()) {
                tels.add(user(id).tel);
            }
            return tels;
        }
    }

    /** The codes of the groups the user is in, oldest first. */
    public List<String> groupsOf(Accounts.User u) {
        synchronized (server) {
            List<String> codes = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.members.containsKey(u.id)) {
                    codes.add(g.code);
                }
            }
            return codes;
        }
    }

    /** A group's name (null when there is no such group). */
    public String groupName(String groupCode) {
        synchronized (server) {
            Group g = groups.get(groupCode);
            return g == null ? null : g.name;
        }
    }

    /** Whether a member turned the group's message reminders off. */
    public boolean muted(String groupCode, Accounts.User u) {
        synchronized (server) {
            Member m = group(groupCode).members.get(u.id);
            return m != null && m.remind == 0;
        }
    }

    /** Lets a red envelope expire now (what 24 hours do), so the rest goes back to its sender. */
    public void expire(int envelopeId) {
        synchronized (server) {
            Envelope e = envelopes.get(envelopeId);
            if (e != null) {
                e.expires = System.currentTimeMillis() - 1;
                settle(e);
            }
        }
    }

    /**
     * Splits a red envelope's total into num shares in its smallest unit (0.01, or finer when the total has more
     * decimals); every share holds at least one unit and the shares add up to the total. Fixed: equal shares, the
     * units left over go one each to the first shares. Random: each share but the last is drawn evenly from one unit
     * to twice the mean of what is left (never so much that a later share would get nothing); the last takes the rest.
     */
    public static List<BigDecimal> split(BigDecimal total, int num, boolean randomShares, Random r) {
        int scale = Math.max(2, total.stripTrailingZeros().scale());
        long units = total.movePointRight(scale).longValueExact();
        if (num < 1 || units < num) {
            throw fail("50003", "Each red envelope must hold at least " + BigDecimal.ONE.movePointLeft(scale).toPlainString());
        }
        List<BigDecimal> shares = new ArrayList<>();
        long rest = units;
        for (int left = num; left > 0; left--) {
            long share;
            if (left == 1) {
                share = rest;
            } else if (randomShares) {
                long bound = Math.max(1, Math.min(2 * rest / left - 1, rest - (left - 1)));
                share = 1 + (long) (r.nextDouble() * bound);
            } else {
                share = units / num + (num - left < units % num ? 1 : 0);
            }
            shares.add(BigDecimal.valueOf(share, scale));
            rest -= share;
        }
        return shares;
    }

    // ---------------------------------------------------------------- state helpers

    private Map<Integer, Friend> friendsOf(int userId) {
        Map<Integer, Friend> m = friends.get(userId);
        if (m == null) {
            m = new LinkedHashMap<>();
            friends.put(userId, m);
        }
        return m;
    }

    private Friend friend(Accounts.User owner, Accounts.User other) {
        return friendsOf(owner.id).get(other.id);
    }

    private void befriend(Accounts.User a, Accounts.User b) {
        if (a.id == b.id || friend(a, b) != null) {
            return;
        }
        Friend fa = new Friend();
        fa.id = nextId++;
        Friend fb = new Friend();
        fb.id = nextId++;
        friendsOf(a.id).put(b.id, fa);
        friendsOf(b.id).put(a.id, fb);
    }

    private Accounts.User user(int id) {
        return server.accounts.byId(String.valueOf(id));
    }

    private Accounts.User userByTel(String tel) {
        Accounts.User u = server.accounts.byTel(tel);
        if (u == null) {
            throw fail("40002", "No user has the phone number " + tel);
        }
        return u;
    }

    /** A user named by a phone number as stored, or as a contact's local digits (with 0086 or 00 in front), or by id. */
    private Accounts.User lookup(String text) {
        String t = text.trim();
        if (t.isEmpty()) {
            return null;
        }
        Accounts.User u = server.accounts.byTel(t);
        if (u == null) {
            u = server.accounts.byTel("0086" + t);
        }
        if (u == null) {
            u = server.accounts.byTel("00" + t);
        }
        if (u == null && !t.startsWith("00")) {
            u = server.accounts.byId(t);
        }
        return u;
    }

    private List<Accounts.User> usersByTels(String tels) {
        List<Accounts.User> list = new ArrayList<>();
        for (String t : tels.split(",")) {
            if (!t.trim().isEmpty()) {
                Accounts.User u = userByTel(t.trim());
                if (!list.contains(u)) {
                    list.add(u);
                }
            }
        }
        return list;
    }

    private Map<String, Object> person(Accounts.User u) {
        return map("id", String.valueOf(u.id), "tel", u.tel, "nick", u.nick, "head_img", u.head_img);
    }

    private Apply pendingApply(int fromUserId, int toUserId, int groupId) {
        for (Apply a : applies) {
            if (a.status == 0 && a.fromUserId == fromUserId && a.toUserId == toUserId && a.groupId == groupId) {
                return a;
            }
        }
        Apply a = new Apply();
        a.id = nextId++;
        a.fromUserId = fromUserId;
        a.toUserId = toUserId;
        a.groupId = groupId;
        a.created = Wallets.now();
        applies.add(a);
        return a;
    }

    private Map<String, Object> applyRow(Apply a) {
        Accounts.User from = user(a.fromUserId);
        Accounts.User inviter = a.inviteUserId == 0 ? null : user(a.inviteUserId);
        Group g = a.groupId == 0 ? null : groupById(a.groupId);
        return map("id", String.valueOf(a.id), "from_user_id", String.valueOf(a.fromUserId), "to_user_id", String.valueOf(a.toUserId),
                "invite_user_id", a.inviteUserId, "status", String.valueOf(a.status), "created", a.created, "updated", a.updated,
                "invite_user_nick", inviter == null ? "" : inviter.nick, "from_user_nick", from.nick, "from_user_img", from.head_img,
                "invite_user_img", inviter == null ? "" : inviter.head_img, "to_group_id", a.groupId,
                "to_group_name", g == null ? "" : g.name, "comment", a.comment, "message", a.message);
    }

    private Group newGroup(Accounts.User owner, String name, String desc, List<Accounts.User> members) {
        members.remove(owner);
        if (members.isEmpty()) {
            throw fail("40001", "Please choose the group members");
        }
        Group g = new Group();
        g.id = nextId++;
        g.code = String.valueOf(100000000000L + g.id);
        g.ownerId = owner.id;
        g.name = name;
        g.desc = desc == null ? "" : desc;
        g.created = Wallets.now();
        g.updated = g.created;
        g.members.put(owner.id, new Member());
        for (Accounts.User u : members) {
            g.members.put(u.id, new Member());
        }
        groups.put(g.code, g);
        tellChatServer(g);
        return g;
    }

    /** Hands the group's members (their phone numbers, their chat user names) on to the chat server. */
    private void tellChatServer(Group g) {
        List<String> tels = new ArrayList<>();
        for (Integer id : g.members.keySet()) {
            tels.add(user(id).tel);
        }
        ChatServer.setGroupMembers(g.code, tels);
    }

    private Group group(String code) {
        Group g = code == null ? null : groups.get(code);
        if (g == null) {
            throw fail("40010", "This group doesn't exist");
        }
        return g;
    }

    private Group groupById(int id) {
        for (Group g : groups.values()) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    private Group memberGroup(String code, Accounts.User u) {
        Group g = group(code);
        if (!g.members.containsKey(u.id)) {
            throw fail("40011", "You are not in this group");
        }
        return g;
    }

    private Group ownGroup(String code, Accounts.User u) {
        Group g = group(code);
        if (g.ownerId != u.id) {
            throw fail("40012", "Only the group owner can do this");
        }
        return g;
    }

    private Envelope envelope(String id) {
        Envelope e = null;
        try {
            e = envelopes.get(Integer.parseInt(id));
        } catch (RuntimeException ignored) {
            // not a number: no such envelope
        }
        if (e == null) {
            throw fail("50010", "This red envelope doesn't exist");
        }
        settle(e);
        return e;
    }

    /** 0 while shares are left, 1 when all are taken, 2 when it expired with shares left. */
    private static int status(Envelope e) {
        return e.shares.isEmpty() ? 1 : System.currentTimeMillis() > e.expires ? 2 : 0;
    }

    /** Gives the shares left of an expired envelope back to its sender, once. */
    private void settle(Envelope e) {
        if (e.refunded || status(e) != 2) {
            return;
        }
        BigDecimal rest = BigDecimal.ZERO;
        for (BigDecimal s : e.shares) {
            rest = rest.add(s);
        }
        try {
            server.wallets.transfer(null, Wallets.WALLET, String.valueOf(e.userId), Wallets.WALLET, e.asset, Wallets.fmt(rest),
                    "Red envelope refund", e.remark);
            e.refunded = true;
        } catch (BackendServer.ApiException ignored) {
            // the sender's wallet can't take it now (e.g. the asset is no longer trusted): tried again next time
        }
    }

    private boolean received(Envelope e, Accounts.User u) {
        for (Map<String, Object> log : e.logs) {
            if (Integer.valueOf(u.id).equals(log.get("user_id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inYear(String created, String year) {
        return year == null || year.isEmpty() || "0".equals(year) || created.startsWith(year);
    }

    // ---------------------------------------------------------------- routes

    void register() {
        // The official accounts the app opens chats with (ChatParams): the server's own users, staffed by the operator.
        server.accounts.create("Online service", "008600000000001", Long.toHexString(random.nextLong()));
        server.accounts.create("Wallet helper", "008600000000002", Long.toHexString(random.nextLong()));
        server.accounts.create("Store helper", "008600000000003", Long.toHexString(random.nextLong()));
        // Each store's customer-service account (its store_qq), which "contact seller" opens a chat with.
        for (JsonObject store : server.stores.stores.values()) {
            String tel = store.get("store_qq").getAsString();
            if (server.accounts.byTel(tel) == null) {
                server.accounts.create(store.get("store_name").getAsString(), tel, Long.toHexString(random.nextLong()));
            }
        }
        registerFriends();
        registerGroups();
        registerEnvelopes();
    }

    private void registerFriends() {
        server.route("GET", "/v1/chat/pwd", c -> map("chat_pwd", c.user().chat_pwd));
        server.route("GET", "/v1/chat/my-friends", c -> {
            Accounts.User u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Integer, Friend> e : friendsOf(u.id).entrySet()) {
                Map<String, Object> row = person(user(e.getKey()));
                row.put("friend_remark", e.getValue().remark);
                rows.add(row);
            }
            return c.page(rows, 20);
        });
        server.route("GET", "/v1/chat/friend-details", c -> {
            Accounts.User u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String t : c.required("friend_tel", "Please enter the phone number").split(",")) {
                Accounts.User other = lookup(t);
                if (other != null) {
                    Friend f = friend(u, other);
                    Map<String, Object> row = person(other);
                    row.put("friend_id", f == null ? 0 : f.id);
                    row.put("friend_remark", f == null ? "" : f.remark);
                    row.put("remind", f == null ? 1 : f.remind);
                    rows.add(row);
                }
            }
            return rows;
        });
        // Which of the contact numbers are users (the caller himself left out), and whether each is a friend.
        server.route("GET", "/v1/chat/friend-list", c -> {
            Accounts.User u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String t : String.valueOf(c.param("tel")).split(",")) {
                Accounts.User other = lookup(t);
                if (other != null && other.id != u.id) {
                    rows.add(map("id", String.valueOf(other.id), "is_friend", friend(u, other) != null, "tel", other.tel,
                            "nickname", other.nick, "head_img", other.head_img, "is_register", true));
                }
            }
            return rows;
        });
        // Sends a friend request to every contact number that is a user and not yet a friend; answers how many.
        server.route("GET", "/v1/chat/auto-import-friend", c -> {
            Accounts.User u = c.user();
            int sent = 0;
            for (String t : String.valueOf(c.param("friend_tel")).split(",")) {
                Accounts.User other = lookup(t);
                if (other != null && other.id != u.id && friend(u, other) == null) {
                    pendingApply(u.id, other.id, 0).updated = Wallets.now();
                    sent++;
                }
            }
            return String.valueOf(sent);
        });
        server.route("GET", "/v1/chat/invite-friend-SMS", c -> {
            Accounts.User u = c.user();
            return map("content", u.nick + " invites you to chat: register with your phone number, then add " + u.tel + " as a friend.");
        });
        server.route("POST", "/v1/chat/apply-friend", c -> {
            Accounts.User u = c.user();
            Accounts.User other = userByTel(c.required("friend_tel", "Please enter the phone number"));
            if (other.id == u.id) {
                throw fail("40006", "You can't add yourself as a friend");
            }
            if (friend(u, other) != null) {
                throw fail("40007", "You are already friends");
            }
            Apply a = pendingApply(u.id, other.id, 0);
            a.message = c.param("message") == null ? "" : c.param("message");
            a.updated = Wallets.now();
            return a.id;
        });
        // Requests addressed to the caller whose status is in the list ("0" or "1,2"), newest first; none is null.
        server.route("GET", "/v1/chat/friend-applys", c -> {
            Accounts.User u = c.user();
            List<String> statuses = Arrays.asList(String.valueOf(c.param("status")).split(","));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                Apply a = applies.get(i);
                if (a.toUserId == u.id && statuses.contains(String.valueOf(a.status))) {
                    rows.add(applyRow(a));
                }
            }
            List<Map<String, Object>> out = c.page(rows, 20);
            return out.isEmpty() ? null : out;
        });
        server.route("GET", "/v1/chat/applys-count", c -> {
            Accounts.User u = c.user();
            int friendApplys = 0;
            int groupApplys = 0;
            for (Apply a : applies) {
                if (a.toUserId == u.id && a.status == 0) {
                    if (a.groupId == 0) {
                        friendApplys++;
                    } else {
                        groupApplys++;
                    }
                }
            }
            return map("friend_applys", friendApplys, "group_applys", groupApplys);
        });
        // Agrees (1) or refuses (2) a request to the caller: agreeing makes both friends, or adds the user to the group.
        server.route("POST", "/v1/chat/check-friend", c -> {
            Accounts.User u = c.user();
            Apply a = null;
            for (Apply x : applies) {
                if (String.valueOf(x.id).equals(c.param("id")) && x.toUserId == u.id) {
                    a = x;
                }
            }
            if (a == null) {
                throw fail("40004", "No such request");
            }
            if (a.status != 0) {
                throw fail("40005", "This request has already been handled");
            }
            int status = c.intParam("status", 0);
            if (status != 1 && status != 2) {
                throw fail("40005", "Please agree or refuse");
            }
            if (status == 1 && a.groupId != 0) {
                Group g = groupById(a.groupId);
                if (g == null) {
                    throw fail("40010", "This group doesn't exist");
                }
                if (!g.members.containsKey(a.fromUserId)) {
                    g.members.put(a.fromUserId, new Member());
                    g.updated = Wallets.now();
                    tellChatServer(g);
                }
            } else if (status == 1) {
                befriend(u, user(a.fromUserId));
            }
            a.status = status;
            a.comment = c.param("comment") == null ? "" : c.param("comment");
            a.updated = Wallets.now();
            return "success";
        });
        server.route("POST", "/v1/chat/friend-remark", c -> {
            Friend f = myFriend(c);
            String remark = c.param("friend_remark");
            f.remark = remark == null ? "" : remark.trim();
            return "success";
        });
        server.route("POST", "/v1/chat/friend-remind", c -> {
            Friend f = myFriend(c);
            f.remind = c.intParam("remind", 1) == 0 ? 0 : 1;
            return "success";
        });
        server.route("DELETE", "/v1/chat/del-friend", c -> {
            Accounts.User u = c.user();
            Accounts.User other = userByTel(c.required("friend_tel", "Please enter the phone number"));
            if (friend(u, other) == null) {
                throw fail("40008", "This user is not your friend");
            }
            friendsOf(u.id).remove(other.id);
            friendsOf(other.id).remove(u.id);
            return 1;
        });
    }

    private Friend myFriend(BackendServer.Call c) {
        Accounts.User u = c.user();
        Accounts.User other = server.accounts.byId(c.param("friend_id"));
        Friend f = other == null ? null : friend(u, other);
        if (f == null) {
            throw fail("40008", "This user is not your friend");
        }
        return f;
    }

    private void registerGroups() {
        server.route("POST", "/v1/chat/add-group", c -> {
            Accounts.User u = c.user();
            String name = c.required("group_name", "Please enter the group name");
            Group g = newGroup(u, name.trim(), c.param("group_desc"), usersByTels(String.valueOf(c.param("member_tel"))));
            return map("group_code", g.code, "group_id", g.id);
        });
        server.route("GET", "/v1/chat/group-detail", c -> {
            Accounts.User u = c.user();
            Group g = group(c.param("group_code"));
            return map("id", g.id, "user_id", g.ownerId, "group_code", g.code, "group_name", g.name, "created", g.created,
                    "updated", g.updated, "current_in_group", g.members.containsKey(u.id) ? 1 : 0, "max_users", GROUP_MAX_USERS,
                    "affiliations_count", g.members.size(), "allow_invites", "1", "members_only", g.membersOnly, "isPublic", 1,
                    "group_desc", g.desc);
        });
        server.route("GET", "/v1/chat/group-members", c -> {
            Accounts.User u = c.user();
            Group g = memberGroup(c.param("group_code"), u);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Integer, Member> e : g.members.entrySet()) {
                Accounts.User m = user(e.getKey());
                Friend f = friend(u, m);
                rows.add(map("tel", m.tel, "nick", m.nick, "group_nick", e.getValue().nick, "head_img", m.head_img,
                        "remind", e.getValue().remind, "shielding", e.getValue().shielding, "friend_remark", f == null ? "" : f.remark));
            }
            return c.page(rows, rows.size());
        });
        // A member adds users, or a user joins by the group's QR code. With join verification on, anyone but the owner
        // only sends requests to the owner, and the answer says so; "" means the users are in.
        server.route("POST", "/v1/chat/add-member", c -> {
            Accounts.User u = c.user();
            Group g = group(c.param("group_code"));
            List<Accounts.User> users = usersByTels(c.required("group_member", "Please choose the members"));
            boolean member = g.members.containsKey(u.id);
            if (!member && !(users.size() == 1 && users.get(0).id == u.id)) {
                throw fail("40011", "You are not in this group");
            }
            if (g.members.size() + users.size() > GROUP_MAX_USERS) {
                throw fail("40013", "The group is full");
            }
            boolean verify = g.membersOnly == 1 && g.ownerId != u.id;
            int requested = 0;
            for (Accounts.User m : users) {
                if (g.members.containsKey(m.id)) {
                    continue;
                }
                if (verify) {
                    Apply a = pendingApply(m.id, g.ownerId, g.id);
                    a.inviteUserId = m.id == u.id ? 0 : u.id;
                    a.updated = Wallets.now();
                    requested++;
                } else {
                    g.members.put(m.id, new Member());
                    g.updated = Wallets.now();
                }
            }
            tellChatServer(g);
            return requested > 0 ? "The request was sent to the group owner for approval" : "";
        });
        // The owner removes members, or a member quits (his own phone number); the owner can only dismiss the group.
        server.route("DELETE", "/v1/chat/del-member", c -> {
            Accounts.User u = c.user();
            Group g = memberGroup(c.param("group_code"), u);
            List<Accounts.User> users = usersByTels(c.required("group_member", "Please choose the members"));
            for (Accounts.User m : users) {
                if (m.id == g.ownerId) {
                    throw fail("40014", "forbidden operation on group owner");
                }
                if (m.id != u.id && g.ownerId != u.id) {
                    throw fail("40012", "Only the group owner can remove members");
                }
                if (!g.members.containsKey(m.id)) {
                    throw fail("40011", m.nick + " is not in this group");
                }
            }
            for (Accounts.User m : users) {
                g.members.remove(m.id);
            }
            g.updated = Wallets.now();
            tellChatServer(g);
            return "success";
        });
        server.route("DELETE", "/v1/chat/del-group", c -> {
            Group g = ownGroup(c.param("group_code"), c.user());
            groups.remove(g.code);
            ChatServer.removeGroup(g.code);
            for (Apply a : applies) {
                if (a.groupId == g.id && a.status == 0) {
                    a.status = 2;
                    a.updated = Wallets.now();
                }
            }
            return "success";
        });
        server.route("POST", "/v1/chat/update-group", c -> {
            Group g = ownGroup(c.param("group_code"), c.user());
            g.name = c.required("group_name", "Please enter the group name").trim();
            g.desc = c.param("group_desc") == null ? "" : c.param("group_desc");
            g.updated = Wallets.now();
            return "success";
        });
        // The caller's own settings in a group: his nick in the group when group_nick is sent, else remind (mute).
        server.route("POST", "/v1/chat/update-group-user", c -> {
            Accounts.User u = c.user();
            Group g = groupById(c.intParam("group_id", 0));
            Member m = g == null ? null : g.members.get(u.id);
            if (m == null) {
                throw fail("40011", "You are not in this group");
            }
            if (c.param("group_nick") != null) {
                m.nick = c.param("group_nick").trim();
            } else {
                m.remind = c.intParam("remind", 1) == 0 ? 0 : 1;
                m.shielding = c.intParam("shielding", 0) == 0 ? 0 : 1;
            }
            return "success";
        });
        server.route("POST", "/v1/chat/update-group-status", c -> {
            Group g = ownGroup(c.param("group_code"), c.user());
            if (!"members_only".equals(c.param("limit_type"))) {
                throw fail("40015", "Unknown group setting");
            }
            g.membersOnly = c.intParam("status", 0) == 1 ? 1 : 0;
            g.updated = Wallets.now();
            return "success";
        });
        server.route("GET", "/v1/chat/user-groups", c -> {
            Accounts.User u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.members.containsKey(u.id)) {
                    rows.add(map("id", g.id, "group_code", g.code, "group_name", g.name));
                }
            }
            return rows;
        });
        server.route("GET", "/v1/chat/user-groups-relation", c -> {
            Accounts.User u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Group g : groups.values()) {
                Member m = g.members.get(u.id);
                if (m != null) {
                    rows.add(map("group_code", g.code, "user_id", String.valueOf(u.id), "group_nick", m.nick,
                            "remind", m.remind, "shielding", m.shielding));
                }
            }
            return rows;
        });
    }

    private void registerEnvelopes() {
        // Type 1: amount is each share (a single chat's envelope is type 1 with num 1); type 2: amount is the total,
        // split at random. The sender's wallet pays the total to the system at once, checked against its key.
        server.route("POST", "/v1/redpacket/create", c -> {
            Accounts.User u = c.user();
            int type = c.intParam("type", 0);
            if (type != 1 && type != 2) {
                throw fail("50001", "Unknown red envelope type");
            }
            int num = c.intParam("num", 0);
            if (num < 1 || num > ENVELOPE_MAX_NUM) {
                throw fail("50002", "The number of red envelopes must be between 1 and " + ENVELOPE_MAX_NUM);
            }
            BigDecimal amount = Wallets.amount(String.valueOf(c.param("amount")));
            String asset = c.required("asset_code", "Please choose the asset").toUpperCase();
            Map<String, Object> wallet = server.wallets.walletOf(String.valueOf(u.id));
            if (wallet == null) {
                throw fail("30006", "No wallet has been created for this account yet");
            }
            String seed = c.param("seed");
            String address = c.param("address");
            if (seed == null || !WalletData.address(seed).equals(wallet.get("address"))
                    || (address != null && !address.isEmpty() && !address.equals(wallet.get("address")))) {
                throw fail("30003", "The wallet key doesn't match this account");
            }
            Envelope e = new Envelope();
            e.total = type == 1 ? amount.multiply(BigDecimal.valueOf(num)) : amount;
            e.shares.addAll(split(e.total, num, type == 2, random));
            server.wallets.transfer(String.valueOf(u.id), Wallets.WALLET, null, Wallets.WALLET, asset, Wallets.fmt(e.total),
                    "Red envelope", c.param("remark"));
            e.id = nextId++;
            e.userId = u.id;
            e.type = type;
            e.num = num;
            e.asset = asset;
            e.remark = c.param("remark") == null ? "" : c.param("remark");
            e.created = Wallets.isoNow();
            e.expires = System.currentTimeMillis() + ENVELOPE_LIFETIME_MS;
            envelopes.put(e.id, e);
            return e.id;
        });
        // The opener gets the next share into his wallet; each user once, none when all are taken or after expiry.
        server.route("POST", "/v1/redpacket/open", c -> {
            Accounts.User u = c.user();
            Envelope e = envelope(c.param("red_packet_id"));
            if (received(e, u)) {
                throw fail("50004", "You have already opened this red envelope");
            }
            if (status(e) == 1) {
                throw fail("50005", "All of this red envelope has been taken");
            }
            if (status(e) == 2) {
                throw fail("50006", "This red envelope has expired");
            }
            BigDecimal share = e.shares.get(0);
            server.wallets.transfer(null, Wallets.WALLET, String.valueOf(u.id), Wallets.WALLET, e.asset, Wallets.fmt(share),
                    "Red envelope", e.remark);
            e.shares.remove(0);
            e.logs.add(map("amount", share.doubleValue(), "created", Wallets.isoNow(), "user_head_img", u.head_img,
                    "user_id", u.id, "user_nick", u.nick));
            return map("amt", share.doubleValue(), "asset_code", e.asset, "id", e.id, "status", status(e));
        });
        server.route("GET", "/v1/redpacket/info", c -> {
            c.user();
            Envelope e = envelope(c.param("id"));
            Accounts.User from = user(e.userId);
            return map("asset_code", e.asset, "id", e.id, "num", e.num, "remark", e.remark, "rest_num", e.shares.size(),
                    "status", status(e), "total", e.total.doubleValue(), "user_head_img", from.head_img, "user_id", e.userId,
                    "user_nick", from.nick, "logs", e.logs, "type", e.type);
        });
        server.route("GET", "/v1/redpacket/my-receives", c -> {
            Accounts.User u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Envelope> list = new ArrayList<>(envelopes.values());
            for (int i = list.size() - 1; i >= 0; i--) {
                Envelope e = list.get(i);
                for (Map<String, Object> log : e.logs) {
                    if (Integer.valueOf(u.id).equals(log.get("user_id")) && inYear((String) log.get("created"), c.param("year"))) {
                        Accounts.User from = user(e.userId);
                        rows.add(map("red_packet_id", e.id, "created", log.get("created"), "amount", log.get("amount"),
                                "asset_code", e.asset, "red_packet_type", e.type, "from_user_id", e.userId,
                                "from_user_nick", from.nick, "from_user_head_img", from.head_img));
                    }
                }
            }
            return map("items", c.page(rows, 20), "total", rows.size());
        });
        server.route("GET", "/v1/redpacket/my-sends", c -> {
            Accounts.User u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Envelope> list = new ArrayList<>(envelopes.values());
            for (int i = list.size() - 1; i >= 0; i--) {
                Envelope e = list.get(i);
                if (e.userId == u.id && inYear(e.created, c.param("year"))) {
                    settle(e);
                    rows.add(map("type", e.type, "created", e.created, "amount", e.total.doubleValue(), "asset_code", e.asset,
                            "num", e.num, "rest_num", e.shares.size(), "status", status(e)));
                }
            }
            return map("items", c.page(rows, 20), "total", rows.size());
        });
    }
}
