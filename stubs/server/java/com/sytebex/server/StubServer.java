// Stand-in for the app's backend server (the real one can't be had here): the transport on the JDK's
// HTTP server, routing by the ApiConfig URLs, the {code, message, data} reply, the login token check,
// paging, uploads, placeholder images, banner pages and the SMS gateway's codes; for tests, a failed,
// refused or late next reply to a URL. Each request is printed
// only with -Dstub.log=true; the SMS codes always are.
package com.sytebex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sytebex.chuangjieyun.config.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

    public static final String OK = ApiConfig.platformType;
    public static final String ERR = "0";
    public static final String EXPIRED = "-1";
    static final Gson GSON = new Gson();

    public interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** A refused request: its code and message go back to the app. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }

        public ApiError(String message) {
            this(ERR, message);
        }
    }

    /** A success answer with its own message. */
    static class Reply {
        final Object data;
        final String message;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    final int port;
    final String base;
    final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> upsets = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public StubServer(int port) {
        this.port = port;
        this.base = "http://127.0.0.1:" + port + "/";
        this.state = State.load(base);
        AccountApi.register(this);
        AgentApi.register(this);
        TerminalApi.register(this);
        MallApi.register(this);
        WalletApi.register(this);
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    /** The server's data, for a test to change what it serves (say, a newer app version). */
    public State state() {
        return state;
    }

    /** The next request to an ApiConfig URL fails as a lost connection would: HTTP 502, no body. */
    public void failNext(String url) {
        upset(url, "fail");
    }

    /** The next request to an ApiConfig URL is refused with code 0, as a busy server would. */
    public void refuseNext(String url) {
        upset(url, "refuse");
    }

    /** The next request to an ApiConfig URL is answered after a delay, so a later request overtakes it. */
    public void delayNext(String url, long millis) {
        upset(url, "delay " + millis);
    }

    private void upset(String url, String how) {
        synchronized (upsets) {
            upsets.put(URI.create(url).getPath(), how);
        }
    }

    /** The last SMS code sent to a mobile number (any type), as a user would read it off the phone. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.lastSms.get(mobile);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(ApiConfig.HOST).getPort();
        StubServer server = new StubServer(port).start();
        System.out.println("[stub-server] listening on " + server.base);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    /** Registers a handler under the path of an ApiConfig URL; open routes need no login. */
    void on(String url, boolean open, Handler handler) {
        String path = URI.create(url).getPath();
        routes.put(path, handler);
        if (open) this.open.add(path);
    }

    static Reply ok(Object data, String message) {
        return new Reply(data, message);
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/img/")) {
                send(ex, "image/png", png(name));
            } else if (path.startsWith("/files/") && fileOrNull(name) != null) {
                send(ex, name.endsWith(".png") ? "image/png" : "image/jpeg", fileOrNull(name));
            } else if (path.startsWith("/page/")) {
                send(ex, "text/html;charset=utf-8", page(name, ex.getRequestURI().getQuery()));
            } else if (path.startsWith("/download/")) {
                send(ex, "application/vnd.android.package-archive", updatePackage(name));
            } else {
                String upset;
                synchronized (upsets) {
                    upset = upsets.remove(path);
                }
                if ("fail".equals(upset)) {
                    ex.sendResponseHeaders(502, -1);
                    return;
                }
                if (upset != null && upset.startsWith("delay ")) Thread.sleep(Long.parseLong(upset.substring(6)));
                Map<String, Object> reply = "refuse".equals(upset) ? envelope(ERR, "服务繁忙，请稍后再试", null) : call(ex, path);
                if (Boolean.getBoolean("stub.log")) System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("code") + " " + reply.get("message"));
                send(ex, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json;charset=utf-8", GSON.toJson(envelope("500", "服务器错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> call(HttpExchange ex, String path) throws IOException {
        Handler handler = routes.get(path);
        if (handler == null) return envelope("404", "接口不存在", null);
        Req r = new Req(this, ex);
        synchronized (state) {
            r.me = state.byToken(r.token);
            if (!open.contains(path) && r.me == null) return envelope(EXPIRED, "登录已过期，请重新登录", null);
            try {
                Object data = handler.handle(r);
                if (data instanceof Reply) return envelope(OK, ((Reply) data).message, ((Reply) data).data);
                return envelope(OK, "操作成功", data);
            } catch (ApiError e) {
                return envelope(e.code, e.getMessage(), null);
            }
        }
    }

    static Map<String, Object> envelope(String code, String message, Object data) {
        return m("code", code, "message", message, "data", data);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] fileOrNull(String name) {
        synchronized (state) {
            return state.files.get(name);
        }
    }

    /** A solid-colour PNG, its colour taken from the name; banners and posters get their shapes. */
    static byte[] png(String name) throws IOException {
        int w = name.startsWith("banner") || name.startsWith("ad") ? 720 : name.startsWith("poster") ? 540 : 120;
        int h = name.startsWith("banner") || name.startsWith("ad") ? 320 : name.startsWith("poster") ? 960 : 120;
        int hash = name.hashCode();
        byte[] rgb = {(byte) (0x40 + (hash & 0x7f)), (byte) (0x40 + ((hash >> 8) & 0x7f)), (byte) (0x40 + ((hash >> 16) & 0x7f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) System.arraycopy(rgb, 0, row, 1 + x * 3, 3);
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** A banner's linked page (invite, policy), addressed to the user whose token it carries. */
    private byte[] page(String name, String query) {
        String title = "invite".equals(name) ? "邀请有礼" : "policy".equals(name) ? "招商政策" : name;
        String token = query != null && query.startsWith("token=") ? query.substring(6) : null;
        String who;
        synchronized (state) {
            State.Account a = state.byToken(token);
            who = a == null ? "" : a.name() + "，";
        }
        String body = "invite".equals(name) ? who + "邀请好友注册成为代理，好友激活机具后您可获得激活奖励。"
                : who + "采购机具享激活返现与达标返现，详见商城商品说明。";
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The update package: a placeholder archive of a few bytes. */
    private static byte[] updatePackage(String name) {
        byte[] head = ("PK\u0003\u0004 placeholder update package " + name + "\n").getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[4096];
        System.arraycopy(head, 0, body, 0, Math.min(head.length, body.length));
        return body;
    }

    // ---- helpers shared by the handlers ----

    /** A map from alternating keys and values, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** One page of rows, by the request's currentPage and pageSize, with the paging totals. */
    static Map<String, Object> page(Req r, List<?> rows) throws ApiError {
        int page = r.intOr("currentPage", 1), size = r.intOr("pageSize", 10);
        if (page < 1 || size < 1) throw new ApiError("分页参数错误");
        int from = Math.min((page - 1) * size, rows.size()), to = Math.min(from + size, rows.size());
        return m("currentPage", page, "pageSize", size, "startRecord", from, "totalPage", (rows.size() + size - 1) / size,
                "totalRecord", rows.size(), "data", new ArrayList<>(rows.subList(from, to)));
    }

    static boolean contains(String value, String key) {
        return key.isEmpty() || (value != null && value.contains(key));
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The rows that pass keep, latest time first (rows of the same time stay in the order they were added). */
    static <T> List<T> newestFirst(Collection<T> rows, Predicate<T> keep, Function<T, String> time) {
        List<T> list = new ArrayList<>();
        for (T t : rows) if (keep.test(t)) list.add(t);
        list.sort(Comparator.comparing((T t) -> orEmpty(time.apply(t))).reversed());
        return list;
    }

    /** One request: its parameters (query, form, JSON or multipart), files, token and the account logged in. */
    public static class Req {
        final StubServer server;
        final State s;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json;
        String token;
        State.Account me;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.s = server.state;
            this.token = ex.getRequestHeaders().getFirst("token");
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length == 0) return;
            if (type.startsWith("application/json")) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                files.put("file", body);
            }
        }

        private void parseQuery(String query) throws IOException {
            if (query == null) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (head.contains("filename=")) files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                else params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        /** A parameter as sent, trimmed; "" when absent. */
        String opt(String key) {
            String v = params.get(key);
            if (v == null && json != null && json.has(key) && json.get(key).isJsonPrimitive()) v = json.get(key).getAsString();
            return v == null ? "" : v.trim();
        }

        /** A parameter that must be given; label names it in the error. */
        String need(String key, String label) throws ApiError {
            String v = opt(key);
            if (v.isEmpty()) throw new ApiError(label + "不能为空");
            return v;
        }

        double num(String key, String label) throws ApiError {
            String v = need(key, label);
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(label + "格式不正确");
            }
        }

        int intOr(String key, int def) throws ApiError {
            String v = opt(key);
            try {
                return v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(key + "格式不正确");
            }
        }

        /** A JSON array of strings from the body. */
        List<String> strings(String key) {
            List<String> list = new ArrayList<>();
            if (json != null && json.has(key) && json.get(key).isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray(key)) if (e.isJsonPrimitive()) list.add(e.getAsString().trim());
            }
            return list;
        }

        JsonArray array(String key) {
            return json != null && json.has(key) && json.get(key).isJsonArray() ? json.getAsJsonArray(key) : new JsonArray();
        }

        /** The account a merchant-number parameter names (the caller's own when blank); it must be the caller or below. */
        State.Account acct(String key) throws ApiError {
            String no = opt(key);
            if (no.isEmpty()) return me;
            State.Account a = s.byNo(no);
            if (a == null) throw new ApiError("商户不存在");
            if (!s.under(a, me)) throw new ApiError("无权查看该商户的信息");
            return a;
        }

        static String mobile(String v) throws ApiError {
            if (!v.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
            return v;
        }

        static String idCard(String v) throws ApiError {
            if (!v.matches("\\d{17}[\\dXx]")) throw new ApiError("身份证号格式不正确");
            return v;
        }
    }
}
