// Backend stand-in for the app's own server (a test/run host, not the real server).
// An HTTP server on 127.0.0.1 that answers the app's endpoints (and the Google web APIs and the
// Play-store page it reads) with JSON computed from the request, the in-memory state and seed.json.
// Requests arrive as /<original host>/<original path>?query (see Routing).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** One endpoint. Returns a JsonElement (sent as JSON) or a {@link Reply}. */
    interface Endpoint {
        Object handle(Req r) throws Exception;
    }

    /** A raw reply: status, content type, body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String s) {
            return new Reply(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by handlers to answer with an HTTP error (e.g. 401 for a missing token). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: original host and path, method, merged query/form params, bearer token. */
    static final class Req {
        String host;
        String path;
        String method;
        final Map<String, String> params = new LinkedHashMap<>();
        String bearer;
        String body = "";
        Store store;

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        String p(String k, String def) {
            String v = params.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? def : v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k, double def) {
            try {
                return Double.parseDouble(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user from the bearer token, else from xid/user_id, else null. */
        Store.User user() {
            Store.User u = store.userByToken(bearer);
            if (u == null) {
                u = store.userById(p("xid"));
            }
            return u;
        }

        /** Like user(), but answers 401 when there is none. */
        Store.User needUser() {
            Store.User u = user();
            if (u == null) {
                throw new Fail(401, "Unauthenticated.");
            }
            return u;
        }
    }

    private final HttpServer server;
    private final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final List<String> served = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        AccountApi.register(routes, store);
        HomeApi.register(routes, store);
        ShopApi.register(routes, store);
        FoodApi.register(routes, store);
        RideApi.register(routes, store);
    }

    public static BackendServer start(int port) {
        try {
            Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/seed.json"));
            Store store = Store.load(data);
            HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
            BackendServer bs = new BackendServer(hs, store);
            hs.createContext("/", bs::serve);
            hs.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            hs.start();
            return bs;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    Store store() {
        return store;
    }

    /** Each request answered so far, as "METHOD host/path". */
    public List<String> served() {
        synchronized (served) {
            return new ArrayList<>(served);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.url());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = new Req();
        try {
            r.store = store;
            r.method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            String[] hp = splitHost(raw);
            r.host = hp[0];
            r.path = hp[1];
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            r.body = new String(body, StandardCharsets.UTF_8);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (ct == null || ct.toLowerCase().contains("x-www-form-urlencoded"))) {
                parseQuery(r.body, r.params);
            }
            if (body.length > 0 && ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
                Multipart.parse(body, ct, r.params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer", 0, 6)) {
                r.bearer = auth.substring(6).trim();
            }
            reply = dispatch(r);
        } catch (Fail f) {
            reply = Reply.json(f.status, Json.obj("status", "Error", "status_code", f.status, "message", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.obj("status", "Error", "status_code", 500, "message", "stand-in error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        if ("HEAD".equals(r.method)) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply dispatch(Req r) throws Exception {
        String path = r.path;
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        served.add(r.method + " " + r.host + path);
        Endpoint e = routes.get(r.host + path);
        if (e == null) {
            e = routes.get(path);
        }
        if (e == null && path.startsWith("/invoice/")) {
            e = routes.get("/invoice");
        }
        if (e == null && (r.host.startsWith("play.google.com"))) {
            e = routes.get("play:");
        }
        if (e == null && isImage(path)) {
            return new Reply(200, "image/png", Images.png(path));
        }
        if (e == null) {
            return Reply.json(404, Json.obj("status", "Error", "status_code", 404,
                    "message", "stand-in has no endpoint " + r.host + path));
        }
        Object out = e.handle(r);
        if (out instanceof Reply) {
            return (Reply) out;
        }
        return Reply.json(200, (JsonElement) out);
    }

    private static boolean isImage(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".webp") || p.endsWith(".gif");
    }

    /** "/host/rest" -> {host, "/rest"}; a path without a host segment keeps host "". */
    static String[] splitHost(String raw) {
        String s = raw == null ? "/" : raw;
        if (s.startsWith("/")) {
            s = s.substring(1);
        }
        int slash = s.indexOf('/');
        String first = slash < 0 ? s : s.substring(0, slash);
        if (first.contains(".")) {
            String rest = slash < 0 ? "/" : s.substring(slash);
            return new String[]{first.toLowerCase(), decode(rest)};
        }
        return new String[]{"", decode("/" + s)};
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String part : q.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = decode(eq < 0 ? part : part.substring(0, eq)).trim();
            String v = eq < 0 ? "" : decode(part.substring(eq + 1));
            if (!k.isEmpty()) {
                into.put(k, v);
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }
}
