// Backend stand-in for the app's own server (a test/run host, not the real server).
// Pick & drop, drive-me and rent-me with fares from the seed rates; my orders, order
// details, invoice, my drives; live tracking with the partner moving along the route
// as the stand-in's clock runs; ratings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class RideApi {
    private RideApi() {
    }

    static final String RIDE_SERVICE = "3";

    static void register(Map<String, BackendServer.Endpoint> r, Store s) {
        r.put("/api/pick-and-drop-sliders", q -> sliders(s, "31"));
        r.put("/api/drive-me-sliders", q -> sliders(s, "32"));
        r.put("/api/rent-me-sliders", q -> sliders(s, "33"));
        r.put("/api/fare-pickdrop", q -> farePickDrop(s, q));
        r.put("/api/pay-pickdrop", q -> payPickDrop(s, q));
        r.put("/api/conf-terms-one", q -> driveTerms(s, q));
        r.put("/api/confirm-drive-trip", q -> confirmDrive(s, q));
        r.put("/api/v2/my-orders2", q -> myOrders(s, q));
        r.put("/api/v2/my-order-details", q -> orderDetails(s, q));
        r.put("/api/v2/my-drives2", q -> myDrives(s, q));
        r.put("/api/livetrack-two", q -> liveTrack(s, q));
        r.put("/api/get-delivery-boy-contact2", q -> partnerContact(s, q));
        r.put("/api/cancel-order", q -> cancel(s, q));
        r.put("/api/provide-rating-review", q -> rate(s, q, true));
        r.put("/api/give-order-review", q -> rate(s, q, false));
        r.put("/invoice", q -> invoice(s, q));
    }

    static JsonObject sliders(Store s, String categoryId) {
        JsonArray a = new JsonArray();
        JsonObject c = Catalog.category(s, categoryId);
        a.add(Json.obj("image", c == null ? "" : Json.s(c, "image").replace(".png", "-slider.png"),
                "link", "https://www.shop.example/" + (c == null ? "" : Json.s(c, "mode").toLowerCase())));
        for (JsonElement e : s.list("sliders")) {
            JsonObject sl = e.getAsJsonObject();
            if (Json.s(sl, "service_id").equals(RIDE_SERVICE)) {
                a.add(Json.obj("image", Json.s(sl, "image"), "link", ""));
            }
        }
        return Json.obj("status", "Success", "status_code", 200, "message", "Sliders", "sliders", a);
    }

    // ---------------------------------------------------------------- pick & drop

    static int planDays(BackendServer.Req q) {
        String plan = q.p("plan");
        // The subscription screen sends plan "week" or "month" and week_end 1 (weekends included) or 0.
        boolean weekends = !"0".equals(q.p("week_end"));
        if (plan.equalsIgnoreCase("week")) {
            return weekends ? 7 : 5;
        }
        if (plan.equalsIgnoreCase("month")) {
            return weekends ? 30 : 22;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)").matcher(plan);
        if (m.find()) {
            int d = Integer.parseInt(m.group(1));
            return d >= 1 && d <= 31 ? d : 1;
        }
        return 1;
    }

    /** The pick & drop fare from the distance pick→drop and the seed rates. */
    static JsonObject pickDropFare(Store s, BackendServer.Req q, Store.User u, double[] a, double[] b) {
        JsonObject f = Json.o(Json.o(s.seed, "fares"), "pickdrop");
        double gstPct = Json.d(Json.o(s.seed, "fares"), "gst_percent", 18);
        double km = s.roadKm(a, b);
        double weight = q.d("weight", 0);
        double one = Json.d(f, "base", 40) + Json.d(f, "per_km", 9) * Math.max(0, km - Json.d(f, "base_km", 3))
                + Json.d(f, "per_kg_above_5", 5) * Math.max(0, weight - 5);
        int days = planDays(q);
        double fee = one * days;
        if (days >= 7) {
            fee *= 1 - Json.d(f, "weekly_discount_percent", 10) / 100.0;
        }
        ShopApi.CouponResult c = ShopApi.applyCoupon(s, u, q.p("coupon"), RIDE_SERVICE, fee);
        double gst = (fee - c.discount) * gstPct / 100.0;
        int mins = (int) Math.round(km / 20.0 * 60) + 10;
        return Json.obj("km", km, "delivery_fee", Json.money(fee), "gst", Json.money(gst),
                "coupon", "Rs. " + Json.money(c.discount), "coupon_discount", Json.money(c.discount), "coupon_error", c.error,
                "grand_total", Json.money(fee - c.discount + gst), "cancellation_fee", Json.money(Json.d(f, "cancellation_fee", 25)),
                "total_distance", Json.money(km) + " km", "time_in_min", mins, "days", days,
                "too_far", km > Json.d(f, "max_km", 40));
    }

    static JsonObject farePickDrop(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        double[] a = Store.latLng(q.p("from_location"));
        double[] b = Store.latLng(q.p("to_location"));
        if (a == null || b == null) {
            return Json.obj("status", "Error", "status_code", "422", "message", "Please choose pick-up and drop locations",
                    "grand_total", "0", "coupon", "Rs. 0", "show_calendar", 0);
        }
        JsonObject fare = pickDropFare(s, q, u, a, b);
        JsonObject texts = Json.o(s.seed, "texts");
        if (s.territoryAt(a) == null) {
            return Json.obj("status", "Error", "status_code", "204", "message", Json.s(texts, "pick_not_in_territory"),
                    "grand_total", "0", "coupon", "Rs. 0", "show_calendar", 0);
        }
        if (s.territoryAt(b) == null) {
            return Json.obj("status", "Error", "status_code", "204", "message", Json.s(texts, "drop_not_in_territory"),
                    "grand_total", "0", "coupon", "Rs. 0", "show_calendar", 0);
        }
        if (fare.get("too_far").getAsBoolean()) {
            return Json.obj("status", "Error", "status_code", "409", "message", Json.s(texts, "pick_and_drop_too_far_away"),
                    "grand_total", "0", "coupon", "Rs. 0", "show_calendar", 0);
        }
        long min = System.currentTimeMillis() + Json.i(s.app(), "schedule_time", 30) * 60_000L;
        String err = Json.s(fare, "coupon_error");
        fare.remove("coupon_error");
        fare.remove("too_far");
        fare.remove("km");
        JsonObject o = Json.obj("status", "Success", "status_code", "200", "message", err.isEmpty() ? "Fare" : err,
                "show_calendar", 1, "min_date", Clock.parts(min), "max_date", Clock.parts(min + 7L * 24 * 3600_000L));
        o.addProperty("cancellation_fee", "Rs. " + Json.money(dues(s, u)));
        for (Map.Entry<String, JsonElement> e : fare.entrySet()) {
            if (!o.has(e.getKey())) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** Cancellation fees the user still owes from cancelled rides ("Rs. 0" on the summaries when none). */
    static double dues(Store s, Store.User u) {
        double due = 0;
        for (Store.Order o : s.ordersOf(u, "pickdrop", "drive")) {
            if (o.cancelled && !"1".equals(Json.s(o.data, "cancellation_fee_paid"))) {
                due += Json.d(Json.o(Json.o(s.seed, "fares"), o.kind.equals("drive") ? "drive" : "pickdrop"), "cancellation_fee", 0);
            }
        }
        return due;
    }

    static JsonObject payPickDrop(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        double[] a = Store.latLng(q.p("from_lat_lng", q.p("from_location")));
        double[] b = Store.latLng(q.p("to_lat_lng", q.p("to_location")));
        if (a == null || b == null) {
            return Json.obj("status", "Error", "status_code", "422", "message", "Pick-up and drop locations are required");
        }
        if (q.p("pick_phone").isBlank() || q.p("drop_phone").isBlank()) {
            return Json.obj("status", "Error", "status_code", "422", "message", "Pick-up and drop contact numbers are required");
        }
        JsonObject fare = pickDropFare(s, q, u, a, b);
        if (!Json.s(fare, "coupon_error").isEmpty()) {
            return Json.obj("status", "Error", "status_code", "422", "message", Json.s(fare, "coupon_error"));
        }
        if (fare.get("too_far").getAsBoolean() || s.territoryAt(a) == null || s.territoryAt(b) == null) {
            return Json.obj("status", "Error", "status_code", "204", "message", "We cannot serve this pick-up and drop");
        }
        Store.Order o = s.newOrder("pickdrop", u);
        ShopApi.fillPayment(o, q, ShopApi.newTransactionId(s));
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            o.data.addProperty(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : fare.entrySet()) {
            o.data.add(e.getKey(), e.getValue());
        }
        o.data.addProperty("coupon", q.p("coupon")); // the code applied, not the fare's "Rs. x" text
        o.data.addProperty("service_id", q.p("service_id", RIDE_SERVICE));
        o.data.addProperty("pick_lat_lng", a[0] + "," + a[1]);
        o.data.addProperty("drop_lat_lng", b[0] + "," + b[1]);
        o.amount = Json.d(fare, "grand_total", 0);
        ShopApi.consumeCoupon(s, u, ShopApi.applyCoupon(s, u, q.p("coupon"), RIDE_SERVICE, Json.d(fare, "delivery_fee", 0)), o);
        HomeApi.addRecent(u, q.p("to_location"), o.data.get("drop_lat_lng").getAsString());
        s.notify(u, "Pick & drop booked", "Booking " + o.uid + ": " + q.p("item_name", "parcel") + " to "
                + q.p("drop_name", "recipient") + ".", "order");
        return Json.obj("status", "Success", "status_code", "200", "message", "Booking confirmed", "order_id", o.id,
                "uid", o.uid, "grand_total", Json.money(o.amount));
    }

    // ---------------------------------------------------------------- drive-me, rent-me

    /** Rent-me is its own service (4, category 33); the app books it with its task list. */
    static final String RENT_SERVICE = "4";

    static boolean rent(BackendServer.Req q) {
        return "33".equals(q.p("category_id")) || RENT_SERVICE.equals(q.p("service_id"));
    }

    static JsonObject driveFare(Store s, BackendServer.Req q, Store.User u) {
        boolean rent = rent(q);
        JsonObject f = Json.o(Json.o(s.seed, "fares"), rent ? "rent" : "drive");
        double gstPct = Json.d(Json.o(s.seed, "fares"), "gst_percent", 18);
        double hours = Math.max(Json.d(f, "min_hours", 1), q.d("hours", Json.d(f, "min_hours", 1)));
        double fee = Json.d(f, "per_hour", 150) * hours;
        int tripType = q.i("trip_type", 0);
        double[] a = Store.latLng(q.p("from_lat_lng", q.p("from_location")));
        double[] b = Store.latLng(q.p("to_lat_lng", q.p("to_location")));
        double km = a != null && b != null ? s.roadKm(a, b) : 0;
        Store.Order tmp = new Store.Order();
        tmp.data = dataOf(q);
        long when = Clock.scheduleMs(tmp);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(when > 0 ? when : System.currentTimeMillis());
        int hour = c.get(java.util.Calendar.HOUR_OF_DAY);
        double night = hour >= 22 || hour < 6 ? Json.d(f, "night_extra", 0) : 0;
        fee += night; // per leg, as the terms' NK enters the app's fare before a round trip doubles it
        if (tripType == 1) {
            fee *= 2;
        }
        if ("0".equals(q.p("vehicle"))) {
            fee *= Json.d(f, "bike_percentage", 100) / 100.0;
        }
        ShopApi.CouponResult cr = ShopApi.applyCoupon(s, u, q.p("coupon"), q.p("service_id", RIDE_SERVICE), fee);
        double gst = (fee - cr.discount) * gstPct / 100.0;
        return Json.obj("delivery_fee", Json.money(fee), "gst", Json.money(gst), "gst_percentage", Json.money(gstPct),
                "coupon", "Rs. " + Json.money(cr.discount), "coupon_discount", Json.money(cr.discount), "coupon_error", cr.error,
                "grand_total", Json.money(fee - cr.discount + gst),
                "cancellation_fee", Json.money(Json.d(f, "cancellation_fee", 50)), "hours", Json.money(hours),
                "total_distance", Json.money(km) + " km", "night_charge", Json.money(night),
                "formula", Json.money(Json.d(f, "per_hour", 150)), "TS", Json.money(1 + gstPct / 100.0),
                "B", 0, "NK", night, "bike_percentage", Json.i(f, "bike_percentage", 100),
                "delay_price", Json.s(f, "delay_price", "0"));
    }

    private static JsonObject dataOf(BackendServer.Req q) {
        return Json.obj("schedule_timestamp", q.p("schedule_timestamp"));
    }

    static JsonObject driveTerms(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonObject f = Json.o(Json.o(s.seed, "fares"), rent(q) ? "rent" : "drive");
        JsonObject fare = driveFare(s, q, u);
        String err = Json.s(fare, "coupon_error");
        fare.remove("coupon_error");
        int lead = Json.i(s.app(), "schedule_time", 30);
        long min = System.currentTimeMillis() + lead * 60_000L;
        JsonObject o = Json.obj("status", "Success", "status_code", "200", "message", err.isEmpty() ? "Fare" : err,
                "schedule_time", String.valueOf(lead), "start_time", Json.i(f, "min_hours", 1), "end_time", Json.i(f, "max_hours", 10),
                "interval_time", Json.d(f, "interval_minutes", 30) / 60.0, "show_calendar", 1,
                "min_date", Clock.parts(min), "max_date", Clock.parts(min + 7L * 24 * 3600_000L),
                "note", "Fuel and tolls are paid by you. Night charge applies 10 PM - 6 AM.",
                "cancellation_fee", "Rs. " + Json.money(dues(s, u)), "gst", "Rs. " + Json.s(fare, "gst"));
        for (Map.Entry<String, JsonElement> e : fare.entrySet()) {
            if (!o.has(e.getKey())) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    static JsonObject confirmDrive(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        if (Store.latLng(q.p("from_lat_lng")) == null) {
            return Json.obj("status", "Error", "status_code", "422", "message", "Please choose the pick-up location");
        }
        JsonObject fare = driveFare(s, q, u);
        if (!Json.s(fare, "coupon_error").isEmpty()) {
            return Json.obj("status", "Error", "status_code", "422", "message", Json.s(fare, "coupon_error"));
        }
        Store.Order o = s.newOrder("drive", u);
        ShopApi.fillPayment(o, q, ShopApi.newTransactionId(s));
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            o.data.addProperty(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : fare.entrySet()) {
            o.data.add(e.getKey(), e.getValue());
        }
        o.data.addProperty("coupon", q.p("coupon")); // the code applied, not the fare's "Rs. x" text
        o.data.add("task_list", Json.parse(q.p("tasks")) == null ? new JsonArray() : Json.parse(q.p("tasks")));
        o.data.addProperty("service_id", q.p("service_id", RIDE_SERVICE));
        o.data.addProperty("pick_lat_lng", q.p("from_lat_lng"));
        o.data.addProperty("drop_lat_lng", q.p("to_lat_lng", q.p("from_lat_lng")));
        o.amount = Json.d(fare, "grand_total", 0);
        ShopApi.consumeCoupon(s, u, ShopApi.applyCoupon(s, u, q.p("coupon"), q.p("service_id", RIDE_SERVICE), Json.d(fare, "delivery_fee", 0)), o);
        s.notify(u, "Drive booked", "Your " + (rent(q) ? "rent-me" : "drive-me") + " booking "
                + o.uid + " is confirmed.", "drive");
        return Json.obj("status", "Success", "status_code", "200", "message", "Trip confirmed", "order_id", o.id,
                "uid", o.uid, "grand_total", Json.money(o.amount));
    }

    // ---------------------------------------------------------------- orders and drives

    /** Order status code the lists read: 701 placed, 702 accepted, 718 on the way, 703 done, 707 cancelled. */
    static String statusCode(int stage) {
        switch (stage) {
            case -1: return "707";
            case 0: return "701";
            case 1: return "702";
            case 2: return "718";
            default: return "703";
        }
    }

    static String statusText(Store.Order o, int stage) {
        boolean ride = o.kind.equals("drive") || o.kind.equals("pickdrop");
        switch (stage) {
            case -1: return "Cancelled";
            case 0: return o.kind.equals("cam") && !"1".equals(Json.s(o.data, "placed")) ? "Awaiting confirmation" : "Order placed";
            case 1: return ride ? "Partner assigned" : "Order accepted";
            case 2: return o.kind.equals("drive") ? "Trip in progress" : "On the way";
            default: return o.kind.equals("drive") ? "Trip completed" : "Delivered";
        }
    }

    static JsonObject serviceOf(Store s, Store.Order o) {
        JsonObject svc = Catalog.service(s, Json.s(o.data, "service_id", "1"));
        return svc == null ? new JsonObject() : svc;
    }

    static JsonObject categoryOf(Store s, Store.Order o) {
        JsonObject c = Catalog.category(s, Json.s(o.data, "category_id"));
        return c == null ? new JsonObject() : c;
    }

    static JsonObject orderListJson(Store s, Store.Order o) {
        int stage = Clock.stage(s, o);
        JsonObject svc = serviceOf(s, o);
        JsonObject cat = categoryOf(s, o);
        return Json.obj("id", o.id, "uid", o.uid, "order_id", String.valueOf(o.id),
                "custom_item", o.kind.equals("cam") ? "1" : Json.a(o.data, "custom_lines").toString(),
                "service_name", Json.s(svc, "name"), "category_name", Json.s(cat, "name", Json.s(svc, "name")),
                "image_url", Json.s(svc, "service_image"), "categ_image", Json.s(cat, "image", Json.s(svc, "service_image")),
                "amount", Json.money(o.amount), "payment_mode", o.paymentMode, "payment_status", o.paymentStatus,
                "transaction_id", o.transactionId, "rating_status", o.rating > 0 ? 1 : 0,
                "rating_user_status", o.rating % 1 == 0 ? String.valueOf((int) o.rating) : String.valueOf(o.rating), "status", statusCode(stage),
                "order_status_string", statusText(o, stage), "cancellation_requested", o.cancelled ? 1 : 0,
                "delivered_at", Clock.listStamp(stage >= 3 ? o.createdAt + totalMs(s) : o.createdAt),
                "created_at", Clock.stamp(o.createdAt), "delivery_person_id", stage >= 1 ? partnerId(s, o) : "");
    }

    static long totalMs(Store s) {
        long t = 0;
        for (int d : Clock.stageSeconds(s)) {
            t += d;
        }
        return t * 1000;
    }

    static JsonObject myOrders(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonArray open = new JsonArray();
        JsonArray done = new JsonArray();
        for (Store.Order o : s.ordersOf(u, "shop", "cam", "pickdrop")) {
            int st = Clock.stage(s, o);
            (st >= 3 || st < 0 ? done : open).add(orderListJson(s, o));
        }
        // image_url: the prefix the app puts before each row's categ_image (full URLs here)
        return Json.obj("status", "Success", "status_code", 200, "message", "My orders", "image_url", "", "open_orders", open,
                "delivered_orders", done, "my-orders_text", Json.s(Json.o(s.seed, "texts"), "my_orders_text"));
    }

    static JsonObject myDrives(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonArray active = new JsonArray();
        JsonArray past = new JsonArray();
        for (Store.Order o : s.ordersOf(u, "drive")) {
            int st = Clock.stage(s, o);
            JsonObject j = orderListJson(s, o);
            long when = Math.max(o.createdAt, Clock.scheduleMs(o));
            Json.put(j, "d_schedule_date", Json.s(o.data, "pick_date", Clock.date(when)),
                    "d_schedule_time", Json.s(o.data, "pick_time", Clock.time(when)),
                    "d_from_location", Json.s(o.data, "from_location"), "d_to_location", Json.s(o.data, "to_location"),
                    "vehicle_model", Json.s(o.data, "car_model", "Hatchback"));
            (st >= 3 || st < 0 ? past : active).add(j);
        }
        return Json.obj("status", "Success", "status_code", 200, "message", "My drives", "image_url", "", "active_drives", active,
                "past_drives", past, "my-drives_text", Json.s(Json.o(s.seed, "texts"), "my_drives_text"));
    }

    static JsonObject orderDetails(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        Store.Order o = s.order(q.p("order_id"));
        if (o == null || !o.userId.equals(u.id)) {
            return Json.obj("status", "Error", "status_code", 404, "message", "No such order");
        }
        JsonObject base = orderListJson(s, o);
        JsonObject svc = serviceOf(s, o);
        int stage = Clock.stage(s, o);
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.a(o.data, "lines")) {
            JsonObject l = e.getAsJsonObject();
            items.add(Json.obj("name", Json.s(l, "name", Json.s(l, "item_name")), "cost", Json.s(l, "total", Json.s(l, "selling_price")),
                    "weight", Json.s(l, "weight"), "weight_desc", Json.s(l, "weight_type"), "qty", Json.s(l, "qty")));
        }
        for (JsonElement e : Json.a(o.data, "custom_lines")) {
            JsonObject l = e.getAsJsonObject();
            items.add(Json.obj("name", Json.s(l, "name"), "cost", Json.s(l, "cost", "0"), "weight", Json.s(l, "weight"),
                    "weight_desc", Json.s(l, "weight_desc"), "qty", Json.s(l, "qty")));
        }
        JsonArray pay = new JsonArray();
        String[][] rows = {{"Items", "items_price"}, {"Delivery fee", "delivery_fee"}, {"GST", "gst"},
                {"Coupon", "coupon_discount"}, {"Gift wrap", "gift_amount"}};
        for (String[] r : rows) {
            if (o.data.has(r[1])) {
                pay.add(Json.obj("key", r[0], "Value", "Rs " + Json.s(o.data, r[1])));
            }
        }
        pay.add(Json.obj("key", "Total", "Value", "Rs " + Json.money(o.amount)));
        JsonObject d = Json.copy(base);
        Json.put(d, "service_mode", Json.s(svc, "mode"), "coupon", Json.s(o.data, "coupon", Json.s(o.data, "code")),
                "from_location", Json.s(o.data, "from_location", Json.s(o.data, "from_address")),
                "to_location", Json.s(o.data, "to_location", Json.s(o.data, "to_address")),
                "user_instructions", Json.s(o.data, "user_instructions", Json.s(o.data, "instruction")),
                "actual_schedule_timestamp", Clock.stamp(Math.max(o.createdAt, FoodApi.parseWhen(Json.s(o.data, "pick_date"), Json.s(o.data, "pick_time")))),
                "coupon_value", Json.s(o.data, "coupon_discount", "0"), "invoice_link_status", stage >= 3 ? "1" : "0",
                "pick_name", Json.s(o.data, "pick_name"), "pick_phone", Json.s(o.data, "pick_phone"),
                "drop_name", Json.s(o.data, "drop_name"), "drop_phone", Json.s(o.data, "drop_phone"),
                "week_end", Json.s(o.data, "week_end"), "plan", Json.s(o.data, "plan"),
                "schedule", Json.s(o.data, "pick_date") + " " + Json.s(o.data, "pick_time"),
                "favstore_address", Json.s(o.data, "favstore_address"));
        return Json.obj("status", "Success", "status_code", 200, "message", "Order details", "orderid", String.valueOf(o.id),
                "image_url", Json.s(svc, "service_image"), "orders_details_two", d, "items", items, "payment_details", pay,
                "invoice_link", Json.s(s.app(), "invoice_link"), "invoice_link_status", stage >= 3 ? "1" : "0");
    }

    static BackendServer.Reply invoice(Store s, BackendServer.Req q) {
        String id = q.path.substring(q.path.lastIndexOf('/') + 1);
        Store.Order o = s.order(id.isEmpty() ? q.p("order_id") : id);
        if (o == null) {
            return new BackendServer.Reply(404, "text/html; charset=utf-8",
                    "<html><body><h2>No such invoice</h2></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return invoiceFor(s, o);
    }

    static BackendServer.Reply invoiceFor(Store s, Store.Order o) {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Invoice " + o.uid
                + "</title></head><body><h2>Invoice " + o.uid + "</h2><p>Date: " + Clock.stamp(o.createdAt) + "</p><table>");
        for (JsonElement e : Json.a(o.data, "lines")) {
            JsonObject l = e.getAsJsonObject();
            sb.append("<tr><td>").append(Json.s(l, "name", Json.s(l, "item_name"))).append("</td><td>x")
                    .append(Json.s(l, "qty")).append("</td><td>Rs ").append(Json.s(l, "total", Json.s(l, "selling_price")))
                    .append("</td></tr>");
        }
        sb.append("</table><p><b>Total: Rs ").append(Json.money(o.amount)).append("</b> (").append(o.paymentMode)
                .append(", ").append(o.paymentStatus).append(")</p></body></html>");
        return BackendServer.Reply.html(sb.toString());
    }

    // ---------------------------------------------------------------- live tracking

    static String partnerId(Store s, Store.Order o) {
        JsonArray ps = s.list("delivery_partners");
        return ps.size() == 0 ? "1" : Json.s(ps.get(o.id % ps.size()).getAsJsonObject(), "id");
    }

    static JsonObject partner(Store s, Store.Order o) {
        JsonArray ps = s.list("delivery_partners");
        return ps.size() == 0 ? Json.obj("id", "1", "name", "Partner", "mobile", "9000000000", "vehicle", "Bike")
                : ps.get(o.id % ps.size()).getAsJsonObject();
    }

    /** Pick and drop points of an order, as [lat, lng] pairs. */
    static double[][] ends(Store s, Store.Order o) {
        double[] pick = Store.latLng(Json.s(o.data, "pick_lat_lng", Json.s(o.data, "from_location")));
        double[] drop = Store.latLng(Json.s(o.data, "drop_lat_lng",
                Json.s(o.data, "to_location_lat_lng", Json.s(o.data, "to_location", Json.s(o.data, "delivery_location")))));
        if (pick == null) {
            JsonObject st = s.byId("stores", Json.s(o.data, "store_id"));
            if (st != null) {
                pick = new double[]{Json.d(st, "lat", 0), Json.d(st, "lng", 0)};
            }
        }
        if (drop == null) {
            drop = Store.latLng(Json.s(o.data, "current_location"));
        }
        if (pick == null && drop != null) {
            pick = new double[]{drop[0] + 0.01, drop[1] + 0.01};
        }
        if (drop == null && pick != null) {
            drop = new double[]{pick[0] - 0.01, pick[1] - 0.01};
        }
        if (pick == null) {
            JsonObject t = s.list("territories").get(0).getAsJsonObject();
            pick = new double[]{Json.d(t, "lat", 0), Json.d(t, "lng", 0)};
            drop = new double[]{pick[0] - 0.01, pick[1] - 0.01};
        }
        return new double[][]{pick, drop};
    }

    static JsonObject liveTrack(Store s, BackendServer.Req q) {
        q.needUser();
        Store.Order o = s.order(q.p("order_id"));
        if (o == null) {
            return Json.obj("status", "Error", "status_code", "404", "message", "No such order", "de_status", "",
                    "de_status_message", "", "de_id", "", "delivery_boy_name", "", "delivery_boy_mobile", "", "eta_timing", "",
                    "order_id", q.p("order_id"), "service_id", "", "service_name", "", "pick_location", "", "drop_location", "",
                    "from_location", "", "to_location", "", "de_lat", "", "de_lng", "", "cancle_order_button", "0",
                    "cancellation_reason_predefined_texts", new JsonArray(), "tracking_details", new JsonArray(),
                    "time_to_refresh", String.valueOf(Json.i(s.app(), "time_to_refresh", 10000)), "vechile_type", "");
        }
        int stage = Clock.stage(s, o);
        double[][] e = ends(s, o);
        double[] pick = e[0];
        double[] drop = e[1];
        JsonObject p = partner(s, o);
        double[] de;
        int[] st = Clock.stageSeconds(s);
        long start = Math.max(o.createdAt, Clock.scheduleMs(o));
        double elapsed = (System.currentTimeMillis() - start) / 1000.0;
        if (stage <= 0) {
            de = null;
        } else if (stage == 1) {
            // The partner rides in to the pick-up point from ~1.5 km away during the accepted stage.
            double f = Math.max(0, Math.min(1, (elapsed - st[0]) / st[1]));
            double[] base = {pick[0] + 0.012, pick[1] - 0.008};
            de = HomeApi.along(HomeApi.route(base, pick), f);
        } else if (stage == 2) {
            de = HomeApi.along(HomeApi.route(pick, drop), Clock.progress(s, o));
        } else {
            de = drop;
        }
        double remainKm = de == null ? s.roadKm(pick, drop) : stage >= 3 ? 0
                : stage == 1 ? s.roadKm(de, pick) + s.roadKm(pick, drop) : s.roadKm(de, drop);
        int eta = (int) Math.ceil(remainKm / 20.0 * 60);
        // The tracking screens read 701 without a partner (placed) and 701 with a partner (riding to
        // the pick-up), then 718 (on the way to the drop) and 703 (done: they return to the list);
        // 707 (cancelled) hides their cancel and call buttons.
        String code = stage == 1 ? "701" : statusCode(stage);
        JsonArray track = new JsonArray();
        String[] names = {"Order placed", "Partner assigned", "On the way", "Delivered"};
        for (int i = 0; i < 4; i++) {
            track.add(Json.obj("track_id", String.valueOf(i + 1), "track_status", names[i],
                    "track_reason", i <= stage ? (i == stage ? "In progress" : "Done") : "Pending"));
        }
        JsonObject svc = serviceOf(s, o);
        String serviceId = o.kind.startsWith("food") ? FoodApi.FOOD_SERVICE : Json.s(o.data, "service_id", "1");
        return Json.obj("status", "Success", "status_code", "200", "message", statusText(o, stage),
                "de_status", code, "de_status_message", statusText(o, stage),
                "de_id", stage >= 1 ? Json.s(p, "id") : "", "delivery_boy_name", stage >= 1 ? Json.s(p, "name") : "",
                "delivery_boy_mobile", stage >= 1 ? Json.s(p, "mobile") : "",
                "eta_timing", stage >= 3 ? "Delivered" : eta + " mins", "order_id", String.valueOf(o.id),
                "service_id", serviceId, "service_name", Json.s(svc, "name"),
                "pick_location", pick[0] + "," + pick[1], "drop_location", drop[0] + "," + drop[1],
                "from_location", Json.s(o.data, "from_location", Json.s(o.data, "from_address", "Pick-up")),
                "to_location", Json.s(o.data, "to_location", Json.s(o.data, "to_address", "Drop")),
                "de_lat", de == null ? "" : String.valueOf(de[0]), "de_lng", de == null ? "" : String.valueOf(de[1]),
                "lat", de == null ? pick[0] : de[0], "lng", de == null ? pick[1] : de[1],
                "cancle_order_button", stage == 0 ? "1" : "0",
                "cancellation_reason_predefined_texts", s.list("cancellation_reasons"),
                "tracking_details", track, "time_to_refresh", String.valueOf(Json.i(s.app(), "time_to_refresh", 10000)),
                "vechile_type", o.kind.equals("drive") ? "car" : Json.s(p, "vehicle", "bike").toLowerCase());
    }

    static JsonObject partnerContact(Store s, BackendServer.Req q) {
        q.needUser();
        Store.Order o = s.order(q.p("order_id"));
        if (o == null || Clock.stage(s, o) < 1) {
            return Json.obj("status", "Error", "status_code", "204", "message", "No partner assigned yet");
        }
        JsonObject p = partner(s, o);
        return Json.obj("status", "Success", "status_code", "200", "message", "Partner contact",
                "delivery_boy_name", Json.s(p, "name"), "delivery_boy_mobile", Json.s(p, "mobile"), "mobile", Json.s(p, "mobile"),
                "url", "https://backend.example/api/call-bridge?order_id=" + o.id);
    }

    /** Cancels an order that no partner has taken yet (the screens offer it then), keeping the reason. */
    static JsonObject cancel(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        Store.Order o = s.order(q.p("order_id"));
        if (o == null || !o.userId.equals(u.id)) {
            return Json.obj("status", "Error", "status_code", 404, "message", "No such order");
        }
        if (Clock.stage(s, o) != 0) {
            return Json.obj("status", "Error", "status_code", 409, "message", "The order can no longer be cancelled");
        }
        o.cancelled = true;
        o.data.addProperty("cancel_reason", q.p("reason"));
        return Json.obj("status", "Success", "status_code", 200, "message", "Order " + o.uid + " cancelled");
    }

    // ---------------------------------------------------------------- rating

    static JsonObject rate(Store s, BackendServer.Req q, boolean partner) {
        Store.User u = q.needUser();
        Store.Order o = s.order(q.p("order_id"));
        if (o == null || !o.userId.equals(u.id)) {
            return Json.obj("status", "Error", "status_code", 404, "message", "No such order");
        }
        double rating = q.d("rating", 0);
        if (rating < 1 || rating > 5) {
            return Json.obj("status", "Error", "status_code", 422, "message", "Rating must be 1 to 5");
        }
        if (Clock.stage(s, o) < 3) {
            return Json.obj("status", "Error", "status_code", 409, "message", "You can rate once the order is completed");
        }
        o.rating = rating;
        o.review = q.p(partner ? "review" : "feedback");
        if (partner) {
            o.data.addProperty("rated_partner", q.p("to_id"));
        }
        return Json.obj("status", "Success", "status_code", 200, "message", "Thanks for your feedback");
    }
}
