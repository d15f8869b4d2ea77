// Backend stand-in for the app's own server (a test/run host, not the real server).
// Store: the seed data (seed.json) and all state the stand-in keeps in memory: users, tokens,
// OTPs, carts, orders, favourites, notifications, referral points, payments, push tokens.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {
    final JsonObject seed;
    final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();

    final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    final Map<String, User> usersById = new ConcurrentHashMap<>();
    final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    /** mobile -> last OTP sent. */
    final Map<String, String> otps = new ConcurrentHashMap<>();
    /** mobiles whose OTP was verified (sign-up may follow). */
    final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    /** cart_key -> cart description (service/category/store or restaurant). */
    final Map<String, JsonObject> cartKeys = new ConcurrentHashMap<>();
    final List<JsonObject> pushTokens = new ArrayList<>();
    final List<JsonObject> callRequests = new ArrayList<>();
    /** google-api-usage reports: which Google Maps / Places API a user's app used, for which service. */
    final List<JsonObject> googleApiUses = new ArrayList<>();
    /** user ids that called hitting-api, in order. */
    final List<String> hits = new ArrayList<>();
    final AtomicInteger nextUserId = new AtomicInteger(1001);
    final AtomicInteger nextOrderId = new AtomicInteger(5001);
    final AtomicInteger nextId = new AtomicInteger(1);

    static final class User {
        String id;
        String mobile;
        String name = "";
        String email = "";
        String city = "";
        String refCode;
        String referredBy = "";
        String address = "";
        String pincode = "";
        String latLng = "";
        String profilePic = "";
        String device = "";
        String lNumber = "";
        final List<JsonObject> favourites = new ArrayList<>();
        final List<JsonObject> recents = new ArrayList<>();
        final List<JsonObject> notifications = new ArrayList<>();
        /** referral ledger: {type: credit|redeem, points, ...} */
        final List<JsonObject> ledger = new ArrayList<>();
        final List<JsonObject> redemptions = new ArrayList<>();
        final List<String> usedCoupons = new ArrayList<>();
    }

    /** One order of any kind: shop, cam, pickdrop, drive, food, food_subscription. */
    static final class Order {
        int id;
        String uid;
        String kind;
        String userId;
        long createdAt;
        JsonObject data = new JsonObject();
        String paymentMode = "COD";
        String paymentStatus = "pending";
        String transactionId = "";
        double amount;
        boolean cancelled;
        double rating;
        String review = "";
    }

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store load(Path file) throws IOException {
        String text = Files.readString(file, StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---------------------------------------------------------------- seed access

    JsonObject app() {
        return Json.o(seed, "app");
    }

    JsonArray list(String key) {
        return Json.a(seed, key);
    }

    JsonObject byId(String key, Object id) {
        String s = String.valueOf(id);
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (Json.s(o, "id").equals(s)) {
                return o;
            }
        }
        return null;
    }

    String t(String k) {
        return Json.s(Json.o(seed, "texts"), k);
    }

    // ---------------------------------------------------------------- users and sign-in

    String newOtp(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, code);
        System.out.println("OTP for " + mobile + ": " + code);
        System.out.flush();
        return code;
    }

    boolean checkOtp(String mobile, String code) {
        String want = otps.get(mobile);
        return want != null && code != null && want.equals(code.trim());
    }

    User userByToken(String token) {
        return token == null || token.isEmpty() ? null : usersByToken.get(token);
    }

    User userById(String id) {
        return id == null || id.isEmpty() ? null : usersById.get(id);
    }

    synchronized User createUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(nextUserId.getAndIncrement());
        u.mobile = mobile;
        u.refCode = "BR" + u.id + mobile.substring(Math.max(0, mobile.length() - 3));
        usersByMobile.put(mobile, u);
        usersById.put(u.id, u);
        return u;
    }

    synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        usersByToken.put(token, u);
        return token;
    }

    void notify(User u, String subject, String message, String type) {
        if (u == null) {
            return;
        }
        synchronized (u) {
            u.notifications.add(0, Json.obj("id", nextId.getAndIncrement(), "from_id", "1", "to_id", u.id,
                    "subject", subject, "message", message, "type", type, "status", "0",
                    "created_at", Clock.stamp(System.currentTimeMillis())));
        }
    }

    User userByRefCode(String code) {
        if (code == null || code.isBlank()) {
            return null;
        }
        for (User u : usersById.values()) {
            if (u.refCode.equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    int points(User u) {
        int p = 0;
        synchronized (u) {
            for (JsonObject e : u.ledger) {
                p += Json.i(e, "points", 0);
            }
        }
        return p;
    }

    // ---------------------------------------------------------------- orders

    Order newOrder(String kind, User u) {
        Order o = new Order();
        o.id = nextOrderId.getAndIncrement();
        o.uid = "BR" + o.id;
        o.kind = kind;
        o.userId = u == null ? "" : u.id;
        o.createdAt = System.currentTimeMillis();
        orders.put(o.id, o);
        return o;
    }

    List<Order> ordersOf(User u, String... kinds) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.userId.equals(u.id)) {
                continue;
            }
            for (String k : kinds) {
                if (k.equals(o.kind)) {
                    out.add(o);
                }
            }
        }
        out.sort((a, b) -> Integer.compare(b.id, a.id));
        return out;
    }

    Order order(String id) {
        try {
            return orders.get(Integer.parseInt(id.trim().replaceAll("^BR", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- geography

    static double[] latLng(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.split(",");
        if (p.length < 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double km(double[] a, double[] b) {
        return km(a[0], a[1], b[0], b[1]);
    }

    /** The territory whose range (metres) holds the point, nearest first; null when none. */
    JsonObject territoryAt(double[] p) {
        if (p == null) {
            return null;
        }
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : list("territories")) {
            JsonObject t = e.getAsJsonObject();
            double d = km(p[0], p[1], Json.d(t, "lat", 0), Json.d(t, "lng", 0));
            if (d * 1000.0 <= Json.d(t, "range", 0) && d < bestKm) {
                best = t;
                bestKm = d;
            }
        }
        return best;
    }

    /** The territory whose pincode list holds the pincode; null when none. */
    JsonObject territoryByPincode(String pincode) {
        for (JsonElement e : list("territories")) {
            JsonObject t = e.getAsJsonObject();
            for (JsonElement p : Json.a(t, "pincodes")) {
                if (p.getAsString().equals(pincode)) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The nearest gazetteer place to a point. */
    JsonObject nearestPlace(double[] p) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : list("gazetteer")) {
            JsonObject g = e.getAsJsonObject();
            double d = km(p[0], p[1], Json.d(g, "lat", 0), Json.d(g, "lng", 0));
            if (d < bestKm) {
                best = g;
                bestKm = d;
            }
        }
        return best;
    }

    /** Road-ish distance used for fares and tracking: great circle times the seed's road factor. */
    double roadKm(double[] a, double[] b) {
        return km(a, b) * Json.d(Json.o(seed, "fares"), "road_factor", 1.3);
    }
}
