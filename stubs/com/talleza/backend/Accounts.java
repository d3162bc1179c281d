/*
 * Part of the backend stand-in (see BackendServer): users, SMS codes it issues itself, the slider
 * check before registering, tokens, login and pay passwords, phone changes, profiles, KYC records
 * and third-party sign-in links. A sign-in code of WeChat or Alipay stands for the service's
 * account; the nick the service gives that account is kept with the link.
 */
package com.talleza.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Accounts {

    /** A registered user; the field names are the ones the app's JSON models read. */
    public static class User {
        public int id;
        public String nick;
        public String tel;
        transient String pwd;
        transient String pay_pwd;
        public String chat_pwd;
        public String head_img = "";
        public String email = "";
        public String gender = "";
        public int authorized;
        public boolean has_pay_pwd;
        public String created;
        public String token;
        public int is_set_pwd = 1;
        public int wallet_status;
        public String device_sn;
        public String device_type;
        transient JsonObject kyc;
        transient final Map<String, String> oauth = new HashMap<>();
        /** The nick of each linked service account, by login type. */
        transient final Map<String, String> oauthNick = new HashMap<>();
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Sign-in codes of a third-party service that no user is bound to yet, by auth_user_id. */
    private final Map<String, String> pendingOauth = new HashMap<>();
    /** What the sign-in services answer about their accounts: the nick, by login type and code. */
    private final Map<String, String> serviceNicks = new HashMap<>();
    /** Slider-check challenges handed out, and the signs of passed checks not yet used to register. */
    private final List<String> lockPoints = new ArrayList<>();
    private final List<String> verifiedSigns = new ArrayList<>();
    private int nextId = 10001;

    Accounts(BackendServer server) {
        this.server = server;
    }

    /** The last SMS code issued to a phone (as the app sends it, e.g. "0086138..."), for a test or a person. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Whether the user's login password and pay password (null: none set) are these, as the server checks them. */
    public synchronized boolean hasPasswords(User u, String pwd, String payPwd) {
        return (pwd == null ? u.pwd == null : pwd.equals(u.pwd)) && (payPwd == null ? u.pay_pwd == null : payPwd.equals(u.pay_pwd));
    }

    /** The nick a sign-in service ("wx", "alipay") gives the account its code stands for, as its user-info answer says. */
    public synchronized void serviceAccount(String type, String code, String nick) {
        serviceNicks.put(type + "_" + code, nick);
    }

    /** Links the user to the service account a code stands for, with the nick the service gives it (else its code). */
    private void link(User u, String type, String code) {
        String nick = serviceNicks.get(type + "_" + code);
        u.oauth.put(type, code);
        u.oauthNick.put(type, nick == null ? code : nick);
    }

    /** Ends the user's session, as the server does when a token times out: the next request gets HTTP 401. */
    public synchronized void expireSession(User u) {
        u.token = null;
    }

    public synchronized User byTel(String tel) {
        for (User u : users.values()) {
            if (u.tel.equals(tel)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User byId(String id) {
        try {
            return users.get(Integer.parseInt(id));
        } catch (RuntimeException e) {
            return null;
        }
    }

    synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    /** Creates a user directly (what registering through the app does), e.g. to seed a friend. */
    public synchronized User create(String nick, String tel, String pwd) {
        if (byTel(tel) != null) {
            throw new BackendServer.ApiException("20001", "This phone number is already registered");
        }
        User u = new User();
        u.id = nextId++;
        u.nick = nick;
        u.tel = tel;
        u.pwd = pwd;
        u.chat_pwd = Long.toHexString(random.nextLong());
        u.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        users.put(u.id, u);
        return u;
    }

    private void checkCode(String tel, String code) {
        String issued = smsCodes.get(tel);
        if (code == null || issued == null || !issued.equals(code)) {
            throw new BackendServer.ApiException("20002", "Wrong verification code");
        }
        smsCodes.remove(tel);
    }

    private Map<String, Object> session(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = new HashMap<>();
        data.put("user", u);
        data.put("token", u.token);
        data.put("chat_pwd", u.chat_pwd);
        // -1 tells the app that no wallet was created yet; 0 is a wallet that is not activated.
        data.put("wallet_status", server.wallets.walletOf(String.valueOf(u.id)) == null ? -1 : u.wallet_status);
        return data;
    }

    private static void checkPwd(String pwd) {
        if (pwd == null || pwd.length() < 6) {
            throw new BackendServer.ApiException("20003", "The password needs at least 6 characters");
        }
    }

    void checkPayPwd(User u, String payPwd) {
        if (u.pay_pwd == null) {
            throw new BackendServer.ApiException("20005", "No pay password is set");
        }
        if (!u.pay_pwd.equals(payPwd)) {
            throw new BackendServer.ApiException("20006", "Wrong pay password");
        }
    }

    void register() {
        server.route("POST", "/v1/user/sms", c -> {
            String phone = c.required("phone", "Please enter the phone number");
            // Binding (type 4) a phone that has an account is first put to the app, which asks before it confirms (bind_confirm).
            if ("4".equals(c.param("type")) && c.param("bind_confirm") == null && byTel(phone) != null) {
                throw new BackendServer.ApiException("20001", "该用户已存在");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            // Nothing goes out by SMS here: the issued code is printed to standard output and also
            // returned in the response, and smsCode can read it back.
            System.out.println("backend stand-in: SMS code for " + phone + " is " + code);
            return code;
        });
        server.route("POST", "/v1/user/share-register", c -> {
            String tel = c.required("tel", "Please enter the phone number");
            checkPwd(c.param("pwd"));
            if (byTel(tel) != null) {
                throw new BackendServer.ApiException("20001", "This phone number is already registered");
            }
            if (!verifiedSigns.remove(String.valueOf(c.param("sign")))) {
                throw new BackendServer.ApiException("20010", "Please pass the slider check first");
            }
            checkCode(tel, c.param("verify_code"));
            User u = create(c.required("nick", "Please enter a user name"), tel, c.param("pwd"));
            u.device_sn = c.param("device_sn");
            u.device_type = c.param("device_type");
            server.homes.recordReferral(u, c.param("recommend_openid"));
            return session(u);
        });
        server.route("GET", "/v1/gesture/point", c -> {
            String param = UUID.randomUUID().toString().replace("-", "");
            lockPoints.add(param);
            Map<String, Object> data = new HashMap<>();
            data.put("param", param);
            data.put("point", random.nextInt(100));
            data.put("sign", "");
            return data;
        });
        // The app sends the challenge encrypted with the server's public key; the stand-in has no
        // private key, so it takes a non-empty sign for a challenge it handed out.
        server.route("POST", "/v1/gesture/verify-point", c -> {
            String sign = c.required("sign", "Please slide the piece into place");
            if (lockPoints.isEmpty()) {
                throw new BackendServer.ApiException("20011", "The slider check has expired");
            }
            lockPoints.remove(0);
            verifiedSigns.add(sign);
            Map<String, Object> data = new HashMap<>();
            data.put("is_verify", true);
            data.put("sign", sign);
            return data;
        });
        server.route("POST", "/v1/user/login", c -> {
            String tel = c.required("tel", "Please enter the phone number");
            User u = byTel(tel);
            if ("0".equals(c.param("type"))) {
                if (u == null || u.pwd == null || !u.pwd.equals(c.param("pwd"))) {
                    throw new BackendServer.ApiException("20004", "Wrong phone number or password");
                }
            } else {
                checkCode(tel, c.param("verify_code"));
                if (u == null) {
                    throw new BackendServer.ApiException("20007", "This phone number is not registered");
                }
            }
            return session(u);
        });
        server.route("POST", "/v1/user/find-pwd", c -> {
            String tel = c.required("tel", "Please enter the phone number");
            User u = byTel(tel);
            if (u == null) {
                throw new BackendServer.ApiException("20007", "This phone number is not registered");
            }
            checkPwd(c.param("pwd"));
            checkCode(tel, c.param("verify_code"));
            u.pwd = c.param("pwd");
            u.token = null;
            return "success";
        });
        server.route("POST", "/v1/user/change-pwd", c -> {
            User u = c.user();
            if (u.pwd == null || !u.pwd.equals(c.param("old_pwd"))) {
                throw new BackendServer.ApiException("20004", "Wrong password");
            }
            checkPwd(c.param("pwd"));
            u.pwd = c.param("pwd");
            return 1;
        });
        server.route("POST", "/v2/oauth/pwd", c -> {
            User u = c.user();
            checkPwd(c.param("pwd"));
            if (!c.param("pwd").equals(c.param("confirm_pwd"))) {
                throw new BackendServer.ApiException("20008", "The passwords don't match");
            }
            u.pwd = c.param("pwd");
            u.is_set_pwd = 1;
            return "success";
        });
        server.route("POST", "/v1/user/save-paypwd", c -> {
            User u = c.user();
            String pay = c.required("pay_pwd", "Please enter the pay password");
            u.pay_pwd = pay;
            u.has_pay_pwd = true;
            return "success";
        });
        server.route("POST", "/v1/user/check-paypwd", c -> {
            checkPayPwd(c.user(), c.param("pay_pwd"));
            return 1;
        });
        server.route("POST", "/v1/user/change-paypwd", c -> {
            User u = c.user();
            checkPayPwd(u, c.param("old_pay_pwd"));
            checkCode(u.tel, c.param("verify_code"));
            u.pay_pwd = c.required("pay_pwd", "Please enter the pay password");
            return 1;
        });
        server.route("POST", "/v1/user/reset-paypwd", c -> {
            User u = c.user();
            checkCode(u.tel, c.param("verify_code"));
            u.pay_pwd = c.required("pay_pwd", "Please enter the pay password");
            u.has_pay_pwd = true;
            return 1;
        });
        server.route("POST", "/v1/user/change-tel", c -> {
            User u = c.user();
            String tel = c.required("tel", "Please enter the phone number");
            checkPayPwd(u, c.param("pay_pwd"));
            if (byTel(tel) != null) {
                throw new BackendServer.ApiException("20001", "This phone number is already registered");
            }
            checkCode(u.tel, c.param("old_verify_code"));
            checkCode(tel, c.param("verify_code"));
            u.tel = tel;
            return 1;
        });
        server.route("GET", "/v1/user/info", c -> {
            c.user();
            String id = c.param("id");
            String address = c.param("address");
            if ((id == null || id.isEmpty()) && address != null && !address.isEmpty()) {
                id = server.wallets.userIdByAddress(address);
            }
            User u = id != null && !id.isEmpty() ? byId(id) : byTel(String.valueOf(c.param("tel")));
            if (u == null) {
                return null;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("id", u.id);
            data.put("nick", u.nick);
            data.put("head_img", u.head_img);
            data.put("tel", u.tel);
            data.put("wallet", server.wallets.walletOf(String.valueOf(u.id)));
            return data;
        });
        server.route("GET", "/v1/user/get", c -> {
            c.user();
            return byId(c.param("user_id"));
        });
        server.route("POST", "/v1/user/edit", c -> {
            User u = c.user();
            for (String f : new String[]{"nick", "head_img", "gender", "email"}) {
                String v = c.param(f);
                // The app sends an empty head_img when the avatar was not changed.
                if (v != null && !(v.isEmpty() && f.equals("head_img"))) {
                    switch (f) {
                        case "nick": u.nick = v; break;
                        case "head_img": u.head_img = v; break;
                        case "gender": u.gender = v; break;
                        default: u.email = v;
                    }
                }
            }
            return u;
        });
        server.route("POST", "/v1/user/apply-kyc", c -> {
            User u = c.user();
            c.required("name", "Please enter your name");
            c.required("cert_num", "Please enter the certificate number");
            JsonObject kyc = c.body.deepCopy();
            kyc.addProperty("user_id", u.id);
            kyc.addProperty("id", u.id);
            u.kyc = kyc;
            // The stand-in's reviewer accepts a complete application at once.
            u.authorized = 2;
            kyc.addProperty("status", u.authorized);
            return 1;
        });
        server.route("GET", "/v1/user/kyc", c -> {
            User me = c.user();
            User u = byId(c.param("user_id"));
            return (u == null ? me : u).kyc;
        });
        server.route("GET", "/v2/oauth/auth-list", c -> {
            User u = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> e : u.oauth.entrySet()) {
                Map<String, Object> m = new HashMap<>();
                m.put("user_id", u.id);
                m.put("login_type", e.getKey());
                m.put("auth_user_id", e.getValue());
                m.put("nick", u.oauthNick.get(e.getKey()));
                list.add(m);
            }
            return list;
        });
        server.route("POST", "/v2/oauth/login", c -> {
            String type = c.required("login_type", "Unknown sign-in type");
            String code = c.required("code", "Sign-in was cancelled");
            for (User u : users.values()) {
                if (code.equals(u.oauth.get(type))) {
                    return session(u).get("user");
                }
            }
            String authUserId = type + "_" + code;
            pendingOauth.put(authUserId, type);
            Map<String, Object> data = new HashMap<>();
            data.put("auth_user_id", authUserId);
            return data;
        });
        server.route("POST", "/v2/oauth/login-bind", c -> {
            User u = c.user();
            String type = c.required("login_type", "Unknown sign-in type");
            link(u, type, c.required("code", "Sign-in was cancelled"));
            Map<String, Object> data = new HashMap<>();
            data.put("user_id", u.id);
            data.put("login_type", type);
            data.put("auth_user_id", u.oauth.get(type));
            data.put("nick", u.oauthNick.get(type));
            return data;
        });
        server.route("POST", "/v2/oauth/bind", c -> {
            String tel = c.required("tel", "Please enter the phone number");
            String authUserId = c.required("auth_user_id", "Sign-in was cancelled");
            String type = pendingOauth.get(authUserId);
            if (type == null) {
                throw new BackendServer.ApiException("20009", "Sign-in has expired");
            }
            checkCode(tel, c.param("verify_code"));
            User u = byTel(tel);
            if (u == null) {
                // A new account signs in through the service and has no login password until the user sets one.
                u = create(tel, tel, null);
                u.is_set_pwd = 0;
            }
            link(u, type, authUserId.substring(type.length() + 1));
            pendingOauth.remove(authUserId);
            session(u);
            return u;
        });
        server.route("POST", "/v2/oauth/unbind", c -> {
            User u = c.user();
            checkPayPwd(u, c.param("pay_pwd"));
            String type = c.required("third_type", "Unknown sign-in type");
            u.oauth.remove(type);
            u.oauthNick.remove(type);
            return "success";
        });
    }
}
