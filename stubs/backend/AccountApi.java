// Backend stand-in for the app's own server (a test/run host, not the real server).
// Start-up config, the Play-store page, sign-in / sign-up / logout,
// profile, notifications, call-back, push token, refer & earn,
// support and policy texts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Map<String, BackendServer.Endpoint> r, Store s) {
        r.put("/api/promotions-page", q -> promotions(s, q));
        r.put("play:", q -> playPage(s, q));
        r.put("/api/auth/sign-up-send-otp", q -> signUpSendOtp(s, q));
        r.put("/api/auth/reset-password-send-otp", q -> resetSendOtp(s, q));
        r.put("/api/auth/sign-up", q -> verifyOtp(s, q));
        r.put("/api/auth/login", q -> login(s, q));
        r.put("/api/auth/self-details", q -> selfDetails(s, q));
        r.put("/api/hitting-api", q -> hit(s, q));
        r.put("/api/logout", q -> logout(s, q));
        r.put("/api/user", q -> user(s, q));
        r.put("/api/edit-profile", q -> editProfile(s, q));
        r.put("/api/get-serving-locations", q -> Json.obj("status", "Success", "status_code", "200",
                "message", "Serving locations", "locations", s.list("serving_locations")));
        r.put("/api/get-terms2", q -> Json.obj("status_code", "200", "message", "Terms",
                "Terms", Json.obj("key", "terms", "value", s.t("terms"))));
        r.put("/api/get-privacy2", q -> Json.obj("status_code", "200", "message", "Privacy",
                "privacy", Json.obj("key", "privacy", "value", s.t("privacy"))));
        r.put("/api/my-notifications", q -> notifications(s, q));
        r.put("/api/clear-my-notifications", q -> clearNotifications(s, q));
        r.put("/api/send-firebase-token", q -> firebaseToken(s, q));
        r.put("/api/get-call", q -> callBack(s, q));
        r.put("/api/we-care", q -> weCare(s));
        r.put("/api/reffer-earn-two", q -> referEarnTwo(s, q));
        r.put("/api/reffer-earn", q -> referEarn(s, q));
        r.put("/api/redeem-points-metadata", q -> redeemMeta(s, q));
        r.put("/api/request-referral-points-redemption", q -> redeem(s, q));
    }

    // ---------------------------------------------------------------- start-up config, store page

    /** Compares dotted version names numerically: -1, 0, 1. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("[^0-9]+");
        String[] y = b.trim().split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * "0" up to date; "1" a newer version exists (optional update); "2" the app is below the
     * seed's min_version_code (mandatory); "3" below block_below_version_code (blocking dialog).
     */
    static String forceUpdateStatus(Store s, BackendServer.Req q) {
        JsonObject app = s.app();
        int code = q.i("current_version_code", 0);
        String name = q.p("current_apk_version", q.p("current_version_name", q.p("current_app_version")));
        int latestCode = Json.i(app, "latest_version_code", 0);
        String latestName = Json.s(app, "latest_version_name", "");
        if (code > 0 && code < Json.i(app, "block_below_version_code", 0)) {
            return "3";
        }
        if (code > 0 && code < Json.i(app, "min_version_code", 0)) {
            return "2";
        }
        boolean older = code > 0 && code < latestCode;
        if (!name.isEmpty() && !latestName.isEmpty() && compareVersions(name, latestName) < 0) {
            older = true;
        }
        return older ? "1" : "0";
    }

    static JsonObject promotions(Store s, BackendServer.Req q) {
        JsonObject app = s.app();
        String token = q.p("firebase_token");
        if (!token.isEmpty()) {
            synchronized (s.pushTokens) {
                s.pushTokens.add(Json.obj("firebase_token", token, "source", "promotions-page",
                        "at", Clock.stamp(System.currentTimeMillis())));
            }
        }
        JsonArray redirection = new JsonArray();
        for (JsonElement e : s.list("services")) {
            JsonObject svc = e.getAsJsonObject();
            java.util.List<JsonObject> cats = Catalog.categoriesOf(s, Json.s(svc, "id"));
            String firstCat = cats.isEmpty() ? "null" : Json.s(cats.get(0), "id");
            redirection.add(Json.obj("service_id", Json.s(svc, "id"), "service_mode", Json.s(svc, "mode"),
                    "vicinity", Json.s(svc, "vicinity"), "service_name", Json.s(svc, "name"),
                    "show_stores_status", cats.isEmpty() ? "0" : Json.s(cats.get(0), "show_stores_status", "0"),
                    "category_id", cats.size() == 1 ? firstCat : "null",
                    "combined_category", Catalog.combined(s, svc),
                    "all_categories_and_category_combinations", Catalog.categoriesJson(s, Json.s(svc, "id"))));
        }
        JsonObject first = s.list("services").size() > 0 ? s.list("services").get(0).getAsJsonObject() : new JsonObject();
        String status = forceUpdateStatus(s, q);
        JsonObject texts = Json.o(s.seed, "texts");
        JsonObject slider = s.list("sliders").size() > 0 ? s.list("sliders").get(0).getAsJsonObject() : new JsonObject();
        return Json.obj("status", "Success", "status_code", 200, "message", "Promotions",
                "current_apk_version_on_db", Json.s(app, "latest_version_name"),
                "new_version", Json.s(app, "latest_version_name"),
                "over_all_google_maps_pinning_status", Json.s(app, "over_all_google_maps_pinning_status", "1"),
                "pincode_api_for_territory_status", Json.s(app, "pincode_api_for_territory_status", "1"),
                "geocoding_status", Json.s(app, "geocoding_status", "1"),
                "logout_button_status", Json.s(app, "logout_button_status", "1"),
                "img_exception", Json.s(texts, "img_exception"), "exit_title", Json.s(texts, "exit_title"),
                "exit_msg", Json.s(texts, "exit_msg"), "product_not_available", Json.s(texts, "product_not_available"),
                "sign_text", Json.s(texts, "sign_text"),
                "guest_login_status", Json.s(app, "guest_login_status", "1"),
                "schedule_time", Json.s(app, "schedule_time", "30"),
                "pick_from_store_schedule_time", Json.s(app, "pick_from_store_schedule_time", "45"),
                "exception_title", Json.s(texts, "exception_title"), "exception_message", Json.s(texts, "exception_message"),
                "redirection_data", redirection,
                "promotion_image", Json.s(slider, "image"), "redirection", "0", "promotion_status_one", Json.s(app, "promotion_status_one", "0"),
                "redirection_service_id", Json.s(slider, "service_id"),
                "call_back_request_text", Json.a(texts, "call_back_request_text").size() >= 2
                        ? Json.a(texts, "call_back_request_text") : Json.arr("Need help?", "Request a call back"),
                "call_back_request_redirection_status", "1", "call_back_request_visibility_status", "1",
                "call_back_request_image", Json.s(texts, "call_back_request_image"),
                "call_back_request_redirection_service_id", Json.s(first, "id"),
                "service_vicinity", Json.s(first, "vicinity"), "service_mode", Json.s(first, "mode"),
                "service_name", Json.s(first, "name"),
                "force_update_status", status,
                "force_update_heading", Json.s(app, "force_update_heading"),
                "force_update_text", Json.s(app, "force_update_text"),
                "note_update", Json.s(app, "note_update"),
                "real_time_flow_status", "0",
                "intro_screens", s.list("intro_screens"));
    }

    /**
     * The store page the splash scrapes: the element whose own text holds "Current Version" has
     * sibling elements, the last of which holds the latest version name.
     */
    static BackendServer.Reply playPage(Store s, BackendServer.Req q) {
        JsonObject app = s.app();
        String id = q.p("id", Json.s(app, "package", "com.bririno"));
        String v = Json.s(app, "latest_version_name", "1.0.0");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>App details - " + esc(id)
                + "</title></head><body><h1>" + esc(id) + "</h1>"
                + "<div class=\"details\">"
                + "<div class=\"row\"><div class=\"label\">Updated</div><span class=\"value\">"
                + Clock.date(s.startedAt) + "</span></div>"
                + "<div class=\"row\"><div class=\"label\">Current Version</div><span class=\"value\">" + esc(v)
                + "</span></div>"
                + "<div class=\"row\"><div class=\"label\">Requires Android</div><span class=\"value\">5.0 and up</span></div>"
                + "</div></body></html>";
        return BackendServer.Reply.html(html);
    }

    private static String esc(String x) {
        return x.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- sign-in

    static String mobile(BackendServer.Req q) {
        return q.p("mobile").replaceAll("[^0-9+]", "");
    }

    static JsonObject signUpSendOtp(Store s, BackendServer.Req q) {
        String m = mobile(q);
        if (m.length() < 10) {
            return Json.obj("status", "Error", "status_code", "422", "message", Json.arr("Please enter a valid mobile number"));
        }
        if (s.usersByMobile.containsKey(m)) {
            // A known number: the app then asks reset-password-send-otp and logs in.
            return Json.obj("status", "Error", "status_code", "400", "message", Json.arr("Mobile number already registered"));
        }
        s.newOtp(m);
        s.verified.remove(m);
        return Json.obj("status", "Success", "status_code", "200", "message", Json.arr("OTP sent to " + m));
    }

    static JsonObject resetSendOtp(Store s, BackendServer.Req q) {
        String m = mobile(q);
        if (m.length() < 10) {
            return Json.obj("status", "Error", "status_code", "422", "message", Json.arr("Please enter a valid mobile number"));
        }
        s.newOtp(m);
        return Json.obj("status", "Success", "status_code", "200", "message", Json.arr("OTP sent to " + m));
    }

    /** The OTP check (POST auth/sign-up {mobile, otp}): 200 when it matches. */
    static JsonObject verifyOtp(Store s, BackendServer.Req q) {
        String m = mobile(q);
        if (!s.checkOtp(m, q.p("otp"))) {
            return Json.obj("status", "Error", "status_code", 401, "message", Json.arr("Invalid OTP"));
        }
        s.verified.put(m, Boolean.TRUE);
        boolean known = s.usersByMobile.containsKey(m);
        return Json.obj("status", "Success", "status_code", 200,
                "message", known ? "OTP verified" : "OTP verified, please complete sign up");
    }

    /** Login of a known number: password is the OTP the app just verified. */
    static JsonObject login(Store s, BackendServer.Req q) {
        String m = mobile(q);
        Store.User u = s.usersByMobile.get(m);
        if (u == null) {
            return Json.obj("status", "Error", "status_code", 404, "message", "No account for this number, please sign up");
        }
        if (!s.checkOtp(m, q.p("password"))) {
            return Json.obj("status", "Error", "status_code", 401, "message", "Invalid OTP");
        }
        s.otps.remove(m);
        s.verified.remove(m);
        u.lNumber = q.p("l_number", u.lNumber);
        u.device = q.p("device", u.device);
        String token = s.issueToken(u);
        return Json.obj("status", "Success", "status_code", 200, "message", "Logged in",
                "xid", u.id, "access_token", token, "token_type", "Bearer");
    }

    /** Sign-up details of a new, OTP-verified number. */
    static JsonObject selfDetails(Store s, BackendServer.Req q) {
        String m = mobile(q);
        if (m.length() < 10) {
            return Json.obj("status", "Error", "status_code", 422, "message", Json.arr("Please enter a valid mobile number"));
        }
        if (!Boolean.TRUE.equals(s.verified.get(m))) {
            return Json.obj("status", "Error", "status_code", 401, "message", Json.arr("Please verify your mobile number first"));
        }
        if (q.p("full_name").isBlank()) {
            return Json.obj("status", "Error", "status_code", 422, "message", Json.arr("Please enter your name"));
        }
        Store.User u = s.usersByMobile.get(m);
        if (u == null) {
            u = s.createUser(m);
        }
        u.name = q.p("full_name").trim();
        u.email = q.p("email").trim();
        u.city = q.p("city").trim();
        u.device = q.p("device");
        u.lNumber = q.p("l_number");
        Store.User referrer = s.userByRefCode(q.p("ref_code"));
        int per = Json.i(Json.o(s.seed, "referral"), "points_per_referral", 20);
        if (referrer != null && referrer != u && u.referredBy.isEmpty()) {
            u.referredBy = referrer.id;
            synchronized (referrer) {
                referrer.ledger.add(Json.obj("type", "credit", "points", per, "from", u.id,
                        "name", u.name, "mobile", u.mobile, "at", Clock.stamp(System.currentTimeMillis())));
            }
            s.notify(referrer, "Referral points", u.name + " joined with your code. " + per + " points credited.", "referral");
        }
        s.otps.remove(m);
        s.verified.remove(m);
        String token = s.issueToken(u);
        s.notify(u, "Welcome", "Welcome " + u.name + "! Your account is ready.", "general");
        return Json.obj("status", "Success", "status_code", 200, "message", Json.arr("Registered successfully"),
                "access_token", token, "sh", u.id, "xid", u.id);
    }

    /** The new user's first call after sign-up (GET hitting-api?xid=): remembered per user id. */
    static JsonObject hit(Store s, BackendServer.Req q) {
        String xid = q.p("xid");
        if (s.userById(xid) == null) {
            return Json.obj("status", "Error", "status_code", 404, "message", "No such user", "xid", xid);
        }
        synchronized (s.hits) {
            s.hits.add(xid);
        }
        return Json.obj("status", "Success", "status_code", 200, "message", "ok", "xid", xid);
    }

    static JsonObject logout(Store s, BackendServer.Req q) {
        // A token the stand-in does not hold (revoked, or issued before it restarted) is refused
        // with 401, as a real server does; the app then offers a restart that clears its session.
        Store.User u = s.userByToken(q.bearer);
        if (u == null) {
            throw new BackendServer.Fail(401, "Unauthenticated");
        }
        s.usersByToken.remove(q.bearer);
        return Json.obj("status", "Success", "status_code", 200, "message", "Logged out");
    }

    // ---------------------------------------------------------------- profile

    static JsonObject userJson(Store.User u) {
        return Json.obj("id", u.id, "name", u.name, "email", u.email, "mobile", u.mobile, "address", u.address,
                "city", u.city, "profile_pic", u.profilePic, "pincode", u.pincode, "refer_code", u.refCode);
    }

    static JsonObject user(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonObject o = userJson(u);
        Json.put(o, "status", "Success", "status_code", 200, "message", "User", "user", userJson(u));
        return o;
    }

    static JsonObject editProfile(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        String img = q.p("image", q.p("profile_pic", q.p("file")));
        if (!img.isEmpty()) {
            u.profilePic = "https://assets.example/img/profile-" + u.id + "-" + System.currentTimeMillis() + ".png";
            return Json.obj("status", "Success", "status_code", 200, "message", "Profile picture updated",
                    "profile_pic", u.profilePic);
        }
        if (!q.p("password").isEmpty() && !q.p("current_password").isEmpty()
                && !q.p("current_password").equals(u.mobile)) {
            return Json.obj("status", "Error", "status_code", 401, "message", "Current password is wrong");
        }
        if (!q.p("email").isBlank() && !q.p("email").contains("@")) {
            return Json.obj("status", "Error", "status_code", 422, "message", "Please enter a valid email");
        }
        if (!q.p("name").isBlank()) {
            u.name = q.p("name").trim();
        }
        if (!q.p("email").isBlank()) {
            u.email = q.p("email").trim();
        }
        if (!q.p("city").isBlank()) {
            u.city = q.p("city").trim();
        }
        return Json.obj("status", "Success", "status_code", 200, "message", "Profile updated", "user", userJson(u));
    }

    // ---------------------------------------------------------------- notifications, push

    static JsonObject notifications(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonArray a = new JsonArray();
        synchronized (u) {
            for (JsonObject n : u.notifications) {
                a.add(n);
            }
        }
        return Json.obj("status", "Success", "status_code", "200",
                "message", a.size() > 0 ? "Notifications" : "No notifications", "notifications", a);
    }

    static JsonObject clearNotifications(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        int n;
        synchronized (u) {
            n = u.notifications.size();
            u.notifications.clear();
        }
        return Json.obj("status", "Success", "status_code", "200", "message", n + " notifications cleared");
    }

    static JsonObject firebaseToken(Store s, BackendServer.Req q) {
        Store.User u = q.user();
        String token = q.p("firebase_token");
        if (token.isEmpty()) {
            return Json.obj("status", "Error", "status_code", 422, "message", "firebase_token missing");
        }
        synchronized (s.pushTokens) {
            s.pushTokens.removeIf(t -> u != null && Json.s(t, "user_id").equals(u.id));
            s.pushTokens.add(Json.obj("user_id", u == null ? "" : u.id, "firebase_token", token,
                    "device_model", q.p("device_model"), "device_version", q.p("device_version"),
                    "at", Clock.stamp(System.currentTimeMillis())));
        }
        return Json.obj("status", "Success", "status_code", 200, "message", "Token saved");
    }

    // ---------------------------------------------------------------- call-back

    static JsonObject callBack(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        double[] at = Store.latLng(q.p("current_location"));
        JsonObject terr = s.territoryAt(at);
        JsonObject svc = s.list("services").get(0).getAsJsonObject();
        synchronized (s.callRequests) {
            s.callRequests.add(Json.obj("user_id", u.id, "mobile", u.mobile, "current_location", q.p("current_location"),
                    "territory_id", terr == null ? 0 : Json.i(terr, "id", 0), "at", Clock.stamp(System.currentTimeMillis())));
        }
        s.notify(u, "Call back requested", "We will call you on " + u.mobile + " shortly.", "callback");
        return Json.obj("status", "Success", "status_code", terr == null ? 204 : 200,
                "message", terr == null ? "We do not serve this location yet" : "We will call you back shortly",
                "time", 5000, "service_id", Json.i(svc, "id", 0), "vicinity", Json.s(svc, "vicinity"),
                "service_mode", Json.s(svc, "mode"),
                "all_categories_and_category_combinations", Catalog.categoriesJson(s, Json.s(svc, "id")));
    }

    static JsonObject weCare(Store s) {
        JsonObject w = Json.o(s.seed, "we_care");
        return Json.obj("status", "Success", "status_code", 200, "message", "We care",
                "data", Json.obj("heading", Json.s(w, "heading"), "image", Json.s(w, "image"),
                        "card_title", Json.s(w, "card_title"), "cards_data", Json.a(w, "cards")));
    }

    // ---------------------------------------------------------------- refer & earn

    static JsonObject referralData(Store s, Store.User u) {
        JsonObject ref = Json.o(s.seed, "referral");
        JsonArray referrals = new JsonArray();
        int referralPoints = 0;
        int redeemed = 0;
        synchronized (u) {
            for (JsonObject e : u.ledger) {
                int p = Json.i(e, "points", 0);
                if ("credit".equals(Json.s(e, "type"))) {
                    referralPoints += p;
                    referrals.add(Json.obj("name", Json.s(e, "name"), "mobile", Json.s(e, "mobile"),
                            "profile_pic", "", "points_credited", String.valueOf(p), "check_status", "1",
                            "referral_type", "signup", "reason", "", "msg1", "Joined on " + Json.s(e, "at"),
                            "msg2", "points credited"));
                } else if ("redeem".equals(Json.s(e, "type")) || "coupon".equals(Json.s(e, "type"))) {
                    redeemed += -p;
                }
            }
        }
        String share = Json.s(ref, "share_text") + u.refCode;
        return Json.obj("refer_code", u.refCode, "share_text", share, "copy_text", u.refCode,
                "how_to_use_refer_points", Json.s(ref, "how_to_use_refer_points"), "heading", Json.s(ref, "heading"),
                "sub_text", "Earn " + Json.i(ref, "points_per_referral", 20) + " points for every friend who joins",
                "referral_points", String.valueOf(referralPoints), "image", "https://assets.example/img/refer.png",
                "referrals_status", referrals.size() > 0 ? "1" : "0",
                "my_referrals_status", referrals.size() > 0 ? "1" : "0",
                "referrals", referrals, "_redeemed", redeemed, "_earned", referralPoints);
    }

    static JsonArray summary(Store s, Store.User u) {
        JsonArray a = new JsonArray();
        synchronized (u) {
            for (JsonObject r : u.redemptions) {
                a.add(Json.obj("key", Json.s(r, "mode"), "value", Json.s(r, "amount"),
                        "status", Json.s(r, "status"), "status_message", Json.s(r, "status_message"),
                        "id", Json.s(r, "id"), "at", Json.s(r, "at")));
            }
        }
        return a;
    }

    static JsonObject referEarnTwo(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonObject ref = Json.o(s.seed, "referral");
        JsonObject data = referralData(s, u);
        int earned = data.remove("_earned").getAsInt();
        int redeemed = data.remove("_redeemed").getAsInt();
        int balance = s.points(u);
        double value = Json.d(ref, "point_value_rs", 0.25);
        int per = Json.i(ref, "points_per_referral", 20);
        int count = Json.a(data, "referrals").size();
        JsonObject two = Json.obj("total_points", String.valueOf(balance), "total_points_text", "Available points",
                "total_points_in_rs", Json.money(balance * value), "total_points_in_rs_text", "Worth Rs",
                "total_refrels_points", String.valueOf(earned), "total_refrels_text", "Referral points",
                "total_redeem_points", String.valueOf(redeemed), "total_redeem_text", "Redeemed",
                "points_earned_text", "Points earned", "points_earned_sub_text", count + " friends joined",
                "invaite_friend_text", "Invite your friends", "earn_20_points_text", "Earn " + per + " points per friend",
                "redeem_your_points_text", "Redeem your points",
                "redeemed_out_of_redeemed", redeemed + "/" + (earned + redeemed),
                "referrl_out_of_referrl", count + "/" + count);
        q.params.putIfAbsent("current_version_name", q.p("current_app_version"));
        String fu = forceUpdateStatus(s, q);
        int min = Json.i(ref, "minimum_redeem_points", 100);
        return Json.obj("status", "Success", "status_code", 200, "message", "Refer & earn",
                "refer_and_earn_data", data, "refer_earn_two", two,
                "summary", summary(s, u),
                "redeem_points_button_status", balance >= min ? "1" : "0",
                "refer_earn_restriction", "0", "refer_earn_restriction_pop_up_close_status", "1",
                "refer_earn_restriction_text", "", "refer_earn_restriction_button_text", "OK",
                "refer_earn_restriction_button_status", "0",
                "force_update_status", fu, "force_update_heading", Json.s(s.app(), "force_update_heading"),
                "force_update_text", Json.s(s.app(), "force_update_text"));
    }

    static JsonObject referEarn(Store s, BackendServer.Req q) {
        JsonObject o = referEarnTwo(s, q);
        JsonObject data = o.getAsJsonObject("refer_and_earn_data");
        // The older screen reads these at the top level and inside refer_and_earn_data.
        for (String k : new String[]{"copy_text", "share_text", "refer_code", "how_to_use_refer_points", "image"}) {
            o.add(k, data.get(k));
        }
        o.add("referrals", data.get("referrals"));
        o.add("referrals_status", data.get("referrals_status"));
        o.add("my_referrals_status", data.get("my_referrals_status"));
        return o;
    }

    static JsonObject redeemMeta(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonObject ref = Json.o(s.seed, "referral");
        int balance = s.points(u);
        return Json.obj("status", "Success", "status_code", 200, "message", "Redeem",
                "maximum_redeem_points", Math.min(balance, Json.i(ref, "maximum_redeem_points", 2000)),
                "minimum_redeem_points", Json.i(ref, "minimum_redeem_points", 100),
                "available_points", balance,
                "redeem_method_status", 1, "default_redeem_mode", "UPI",
                "header_image", "https://assets.example/img/redeem-header.png",
                "enter_amount_image", "https://assets.example/img/redeem-amount.png",
                "maximum_redeem_points_image", "https://assets.example/img/redeem-max.png",
                "upi_image", "https://assets.example/img/redeem-upi.png",
                "bank_transfer_image", "https://assets.example/img/redeem-bank.png",
                "text", "1 point = Rs " + Json.d(ref, "point_value_rs", 0.25),
                "note", "Redemptions are paid within 3 working days.");
    }

    static JsonObject redeem(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonObject ref = Json.o(s.seed, "referral");
        int amount = q.i("amount", 0);
        int balance = s.points(u);
        int min = Json.i(ref, "minimum_redeem_points", 100);
        if (amount < min) {
            return Json.obj("status", "Error", "status_code", 422, "message", "Minimum " + min + " points can be redeemed");
        }
        if (amount > balance) {
            return Json.obj("status", "Error", "status_code", 422, "message", "You have only " + balance + " points");
        }
        JsonElement account = Json.parse(q.p("account"));
        String mode = "UPI";
        if (account != null && account.isJsonArray()) {
            for (JsonElement e : account.getAsJsonArray()) {
                if (e.isJsonObject() && Json.s(e.getAsJsonObject(), "key").contains("Account Number")) {
                    mode = "Bank transfer";
                }
            }
        }
        String id = "RD" + s.nextId.getAndIncrement();
        synchronized (u) {
            u.ledger.add(Json.obj("type", "redeem", "points", -amount, "id", id, "at", Clock.stamp(System.currentTimeMillis())));
            u.redemptions.add(0, Json.obj("id", id, "mode", mode, "amount", String.valueOf(amount),
                    "rs", Json.money(amount * Json.d(ref, "point_value_rs", 0.25)),
                    "account", account == null ? q.p("account") : account, "status", "0",
                    "status_message", "Requested", "at", Clock.stamp(System.currentTimeMillis())));
        }
        s.notify(u, "Redemption requested", amount + " points requested to " + mode, "referral");
        return Json.obj("status", "Success", "status_code", 200,
                "message", "Your request to redeem " + amount + " points has been received (" + id + ")");
    }
}
