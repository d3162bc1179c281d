/*
 * Part of the backend stand-in (see BackendServer): photo uploads for reviews and after-sales.
 * The app asks /v1/Qiniu/getQiniuUploadToken for an upload token and hands it to the served
 * Qiniu SDK (UploadManager.put), which posts a multipart form (token, key, file) to an upload
 * host. This class issues signed tokens in the SDK's format (access key, signature, encoded put
 * policy with scope and deadline) and runs that upload host on this machine: a second small
 * listener, because uploads are binary multipart bodies, which BackendServer's text parameter
 * parsing does not keep. It checks the token, stores the file under its key, answers the SDK's
 * JSON ({"hash","key"} with an X-Reqid header) and serves stored files back at domain + key.
 */
package com.talleza.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class QiniuUploads {

    static final String BUCKET = "talleza-store";
    static final long TOKEN_LIFE = 3600;

    private final Stores stores;
    private final SecureRandom random = new SecureRandom();
    private final String accessKey;
    private final byte[] secret = new byte[20];
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private HttpServer http;

    QiniuUploads(Stores stores) {
        this.stores = stores;
        random.nextBytes(secret);
        accessKey = Long.toHexString(random.nextLong());
    }

    synchronized String host() {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", stores.server.port + 1), 0);
            } catch (IOException e) {
                throw new IllegalStateException("upload host can't listen", e);
            }
            http.createContext("/", this::serve);
            http.start();
        }
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    synchronized void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    String domain() {
        return "http://" + host() + "/";
    }

    /** Whether a photo URL names a file uploaded here. */
    synchronized boolean has(String url) {
        return http != null && url != null && url.startsWith(domain()) && files.containsKey(url.substring(domain().length()));
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String token() {
        long deadline = System.currentTimeMillis() / 1000 + TOKEN_LIFE;
        String policy = Base64.getUrlEncoder().encodeToString(
                ("{\"scope\":\"" + BUCKET + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + sign(policy) + ":" + policy;
    }

    /** The reason a token is refused, or null when it is one of ours and still valid. */
    private String refuse(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        // This stub checks only the access key, the signature and the deadline, and never reads
        // the policy's scope. Qiniu, by contrast, stores the upload in the bucket that the scope
        // names, and a bucket:key scope limits the upload to that key.
        if (parts.length != 3 || !parts[0].equals(accessKey) || !parts[1].equals(sign(parts[2]))) {
            return "bad token";
        }
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        long deadline = Long.parseLong(policy.replaceAll(".*\"deadline\":(\\d+).*", "$1"));
        return deadline < System.currentTimeMillis() / 1000 ? "expired token" : null;
    }

    void register() {
        stores.server.route("POST", "/v1/Qiniu/getQiniuUploadToken", c -> {
            c.user();
            return BackendServer.map("domain", domain(), "token", token(), "bucket", BUCKET, "img_pre", "store/");
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = read(ex.getRequestBody());
        int status;
        byte[] out;
        String type = "application/json";
        if ("GET".equals(ex.getRequestMethod())) {
            String key = ex.getRequestURI().getPath().substring(1);
            synchronized (this) {
                out = files.get(key);
                type = types.get(key);
            }
            status = out == null ? 404 : 200;
            if (out == null) {
                out = "{\"error\":\"no such file\"}".getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            }
        } else {
            String[] result = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            status = Integer.parseInt(result[0]);
            out = result[1].getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Handles one form upload; answers {status, JSON}. */
    private String[] upload(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return new String[]{"400", "{\"error\":\"multipart form expected\"}"};
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> fields = new HashMap<>();
        String fileType = null;
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            fields.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
            if ("file".equals(name) && head.toLowerCase().contains("content-type:")) {
                fileType = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]*).*", "$1").trim();
            }
            at = next;
        }
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : null;
        String refused = refuse(token);
        if (refused != null) {
            return new String[]{"401", "{\"error\":\"" + refused + "\"}"};
        }
        byte[] file = fields.get("file");
        if (file == null) {
            return new String[]{"400", "{\"error\":\"file is empty\"}"};
        }
        String hash;
        try {
            // The hash returned here is the plain URL-safe Base64 of the file's SHA-1, unlike
            // Qiniu, whose hash is the file's etag: for a file of up to 4 MB, the SHA-1 is
            // prefixed with one 0x16 byte before encoding, and larger files get a hash built over
            // their 4 MB blocks.
            hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : hash;
        synchronized (this) {
            if (files.containsKey(key) && !Arrays.equals(files.get(key), file)) {
                return new String[]{"614", "{\"error\":\"file exists\"}"};
            }
            files.put(key, file);
            types.put(key, fileType == null || fileType.isEmpty() ? "application/octet-stream" : fileType);
        }
        return new String[]{"200", "{\"hash\":\"" + hash + "\",\"key\":\"" + key.replace("\"", "\\\"") + "\"}"};
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
