package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test-side view of the backend stand-in's state (rides, referrals, push tokens): creates users, reads what it stored. */
public final class RideStandIn {
    private RideStandIn() {
    }

    private static Store store(BackendServer b) {
        return b.store();
    }

    /** Signs a new number up through the stand-in's own OTP and sign-up steps: {user id, bearer token, referral code}. */
    public static String[] newUser(BackendServer b, String mobile, String name, String refCode) {
        Store s = store(b);
        BackendServer.Req q = new BackendServer.Req();
        q.store = s;
        q.params.put("mobile", mobile);
        q.params.put("otp", s.newOtp(mobile));
        AccountApi.verifyOtp(s, q);
        q.params.put("full_name", name);
        q.params.put("ref_code", refCode == null ? "" : refCode);
        JsonObject r = AccountApi.selfDetails(s, q);
        Store.User u = s.userById(Json.s(r, "xid"));
        return new String[]{u.id, Json.s(r, "access_token"), u.refCode};
    }

    /** The orders of a user of the given kind (pickdrop, drive), newest first, as {uid, kind, amount, data...}. */
    public static List<JsonObject> orders(BackendServer b, String userId, String kind) {
        Store s = store(b);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Order o : s.ordersOf(s.userById(userId), kind)) {
            JsonObject j = Json.copy(o.data);
            j.addProperty("_uid", o.uid);
            j.addProperty("_amount", o.amount);
            out.add(j);
        }
        return out;
    }

    public static List<JsonObject> redemptions(BackendServer b, String userId) {
        return new ArrayList<>(store(b).userById(userId).redemptions);
    }

    public static int points(BackendServer b, String userId) {
        return store(b).points(store(b).userById(userId));
    }

    public static List<JsonObject> pushTokens(BackendServer b) {
        synchronized (store(b).pushTokens) {
            return new ArrayList<>(store(b).pushTokens);
        }
    }

    /** Publishes a new app version on the stand-in (as a store release would); returns the one it replaces. */
    public static String publishVersion(BackendServer b, String versionName) {
        JsonObject app = store(b).app();
        String before = Json.s(app, "latest_version_name");
        app.addProperty("latest_version_name", versionName);
        return before;
    }
}
