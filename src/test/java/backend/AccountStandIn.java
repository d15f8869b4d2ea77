package backend;

/** Test-side view of the backend stand-in's accounts and start-up settings (sign-in, sign-up, logout, update gate). */
public final class AccountStandIn {
    private AccountStandIn() {
    }

    /** The last OTP the stand-in printed for mobile, or null. */
    public static String otp(BackendServer b, String mobile) {
        return b.store().otps.get(mobile);
    }

    /** The stand-in's user id for mobile, or null when the number is not registered. */
    public static String userId(BackendServer b, String mobile) {
        Store.User u = b.store().usersByMobile.get(mobile);
        return u == null ? null : u.id;
    }

    /** The name and city the stand-in stored for mobile ("name|city"), or null. */
    public static String details(BackendServer b, String mobile) {
        Store.User u = b.store().usersByMobile.get(mobile);
        return u == null ? null : u.name + "|" + u.city;
    }

    /** The user id the bearer token belongs to, or null when the stand-in does not hold it. */
    public static String tokenOwner(BackendServer b, String token) {
        Store.User u = b.store().userByToken(token);
        return u == null ? null : u.id;
    }

    /** Sets one of the stand-in's app settings (seed "app"), returning the old value (null when unset). */
    public static String setApp(BackendServer b, String key, String value) {
        com.google.gson.JsonObject app = b.store().app();
        String old = app.has(key) ? app.get(key).getAsString() : null;
        if (value == null) {
            app.remove(key);
        } else {
            app.addProperty(key, value);
        }
        return old;
    }

    /** Registers mobile as an existing account (as an earlier sign-up would have), returning its user id. */
    public static String register(BackendServer b, String mobile, String name) {
        Store.User u = b.store().createUser(mobile);
        u.name = name;
        return u.id;
    }

    /** The user id of the last hitting-api call the stand-in took, or null. */
    public static String lastHit(BackendServer b) {
        java.util.List<String> hits = b.store().hits;
        synchronized (hits) {
            return hits.isEmpty() ? null : hits.get(hits.size() - 1);
        }
    }

    /** Ends every session of the user on the server side (as an expiry or a sign-out elsewhere would). */
    public static void endSessions(BackendServer b, String userId) {
        b.store().usersByToken.values().removeIf(u -> u.id.equals(userId));
    }
}
