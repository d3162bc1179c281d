/*
 * Stand-in for the app's backend server, which can't be had: a small in-memory HTTP server on this
 * machine that answers the endpoints of WalletApi and ExternalAssetApi in the JSON envelope of
 * ResponseBean ({"code":"200","message":...,"data":...}). Each area (accounts, wallet, market,
 * store, chat, home) registers its routes and keeps its own state; nothing is canned.
 * Start it from a test with BackendServer.start(port), or alone with its main method.
 */
package com.talleza.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static BackendServer running;

    /** What a route answers: the data of the envelope, or an ApiException for a failure. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A failure answered in the envelope with the given code and message, and the data it carries, if any. */
    public static class ApiException extends RuntimeException {
        final String code;
        final Object data;

        public ApiException(String code, String message) {
            this(code, message, null);
        }

        public ApiException(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** An answer sent as it is, outside the envelope (for the endpoints the app reads as a raw body). */
    public static class Raw {
        final String type;
        final String text;

        public Raw(String type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    /** One request: its parameters (query and form), JSON body and the user its token names. */
    public class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> pathParams = new HashMap<>();
        public JsonObject body = new JsonObject();
        final String token;

        Call(String method, String path, String token) {
            this.method = method;
            this.path = path;
            this.token = token;
        }

        public String param(String name) {
            String v = params.get(name);
            if (v == null && body.has(name) && !body.get(name).isJsonNull()) {
                v = body.get(name).isJsonPrimitive() ? body.get(name).getAsString() : body.get(name).toString();
            }
            return v == null ? pathParams.get(name) : v;
        }

        public String required(String name, String message) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiException("400", message);
            }
            return v;
        }

        /** The page the request asks for ("page" from 1, "limit" rows, defaultLimit when it names none). */
        public <T> List<T> page(List<T> all, int defaultLimit) {
            return BackendServer.page(all, intParam("page", 1), intParam("limit", defaultLimit));
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The logged-in user, or an HTTP 401 that sends the app back to its login screen. */
        public Accounts.User user() {
            Accounts.User u = accounts.byToken(token);
            if (u == null) {
                throw new ApiException("401", "401 Unauthorized");
            }
            return u;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> patterns = new ArrayList<>();
    public final Accounts accounts = new Accounts(this);
    public final Wallets wallets = new Wallets(this);
    public final Markets markets = new Markets(this);
    public final Stores stores = new Stores(this);
    public final Chats chats = new Chats(this);
    public final Homes homes = new Homes(this);

    /** The port it listens on; the photo upload host (QiniuUploads) listens on the next one. */
    final int port;

    private BackendServer(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        accounts.register();
        wallets.register();
        markets.register();
        stores.register();
        chats.register();
        homes.register();
    }

    /** Starts the server on the port, or returns the one already running in this process. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in can't listen on " + port, e);
            }
            running.http.start();
        }
        return running;
    }

    public static synchronized BackendServer get() {
        return running;
    }

    /** A JSON object from alternating keys and values, in that order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page (counted from 1) of a list; a page past its end is empty. */
    static <T> List<T> page(List<T> all, int page, int limit) {
        limit = Math.max(1, limit);
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** Registers a route; a path segment in braces, such as {id}, matches any value. */
    public void route(String method, String path, Handler handler) {
        String key = method + " " + strip(path);
        routes.put(key, handler);
        if (key.contains("{")) {
            patterns.add(key);
        }
    }

    private static String strip(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = strip(ex.getRequestURI().getPath());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        Call call = new Call(ex.getRequestMethod(), path, token);
        parseQuery(ex.getRequestURI().getRawQuery(), call.params);
        String body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && !body.isEmpty()) {
            JsonElement e = new JsonParser().parse(body);
            if (e.isJsonObject()) {
                call.body = e.getAsJsonObject();
            }
        } else if (!body.isEmpty()) {
            parseQuery(body, call.params);
        }
        Handler handler = find(call);
        JsonObject envelope = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            envelope.addProperty("code", "404");
            envelope.addProperty("message", "no such endpoint: " + call.method + " /" + path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(call);
                }
                if (data instanceof Raw) {
                    send(ex, 200, ((Raw) data).type, ((Raw) data).text.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                envelope.addProperty("code", "200");
                envelope.addProperty("message", "success");
                envelope.add("data", GSON.toJsonTree(data));
            } catch (ApiException e) {
                if ("401".equals(e.code)) {
                    status = 401;
                }
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
                if (e.data != null) {
                    envelope.add("data", GSON.toJsonTree(e.data));
                }
            } catch (RuntimeException e) {
                status = 500;
                envelope.addProperty("code", "500");
                envelope.addProperty("message", String.valueOf(e));
            }
        }
        envelope.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Handler find(Call call) {
        Handler h = routes.get(call.method + " " + call.path);
        if (h != null) {
            return h;
        }
        String[] segs = (call.method + " " + call.path).split("/");
        for (String p : patterns) {
            String[] ps = p.split("/");
            if (ps.length != segs.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < ps.length && ok; i++) {
                if (ps[i].startsWith("{") && ps[i].endsWith("}")) {
                    found.put(ps[i].substring(1, ps[i].length() - 1), segs[i]);
                } else {
                    ok = ps[i].equals(segs[i]);
                }
            }
            if (ok) {
                call.pathParams.putAll(found);
                return routes.get(p);
            }
        }
        return null;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (IOException ignored) {
                // UTF-8 is always there
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    public void stop() {
        http.stop(0);
        stores.uploads.stop();
        synchronized (BackendServer.class) {
            running = null;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
