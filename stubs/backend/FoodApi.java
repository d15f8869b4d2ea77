// Backend stand-in for the app's own server (a test/run host, not the real server).
// Food: dashboard, restaurants by category, menus, food cart, checkout, coupons, orders,
// subscriptions (meal plans) and their orders; food orders list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FoodApi {
    private FoodApi() {
    }

    static final String FOOD_SERVICE = "2";

    static void register(Map<String, BackendServer.Endpoint> r, Store s) {
        r.put("/api/get-food-dashboard-data", q -> dashboard(s, q));
        r.put("/api/get-categorywise-restaurants", q -> restaurantsByCategory(s, q));
        r.put("/api/get-menu", q -> menu(s, q, false));
        r.put("/api/get-subscription-items", q -> menu(s, q, true));
        r.put("/api/get-subscribed-item", q -> subscribedItem(s, q));
        r.put("/api/food-cart-key", q -> Json.obj("status", "Success", "status_code", "200", "message", "Cart key",
                "cart_key", "R" + q.p("rest_id", "0") + "-SUB" + q.p("subscription", "0"),
                "empty_cart_title", "Replace cart items?",
                "empty_cart_message", "Your cart has dishes from another restaurant. Clear it?",
                "empty_cart_message2", "Start a new cart from this restaurant?"));
        r.put("/api/update-food-cart", q -> updateCart(s, q));
        r.put("/api/continue-food", q -> continueFood(s, q));
        r.put("/api/pay-food", q -> payFood(s, q));
        r.put("/api/food-coupons", q -> foodCoupons(s, q));
        r.put("/api/food-get-payment-images", q -> foodPaymentModes(s));
        r.put("/api/food-orders", q -> foodOrders(s, q));
        r.put("/api/food-subscription-orders", q -> subscriptionOrders(s, q));
    }

    // ---------------------------------------------------------------- lookups

    /** A dish found in a menu, with its restaurant and place in the menu. */
    static final class Dish {
        JsonObject rest;
        JsonObject menuCat;
        JsonObject sub;
        JsonObject item;
    }

    static List<Dish> dishes(Store s, String restId) {
        List<Dish> out = new ArrayList<>();
        for (JsonElement re : s.list("restaurants")) {
            JsonObject rest = re.getAsJsonObject();
            if (restId != null && !restId.isEmpty() && !Json.s(rest, "id").equals(restId)) {
                continue;
            }
            for (JsonElement me : Json.a(rest, "menu")) {
                for (JsonElement se : Json.a(me.getAsJsonObject(), "sub_categories")) {
                    for (JsonElement ie : Json.a(se.getAsJsonObject(), "items")) {
                        Dish d = new Dish();
                        d.rest = rest;
                        d.menuCat = me.getAsJsonObject();
                        d.sub = se.getAsJsonObject();
                        d.item = ie.getAsJsonObject();
                        out.add(d);
                    }
                }
            }
        }
        return out;
    }

    static Dish dish(Store s, String skuOrId) {
        for (Dish d : dishes(s, null)) {
            if (Json.s(d.item, "sku").equalsIgnoreCase(skuOrId) || Json.s(d.item, "id").equals(skuOrId)) {
                return d;
            }
        }
        return null;
    }

    static boolean subscriptionDish(Dish d) {
        return Json.i(d.item, "subscription", 0) == 1 || Json.i(d.menuCat, "subscription", 0) == 1;
    }

    /** A dish with every key the menu, cart and dashboard lists read (ints where getInt is used). */
    static JsonObject dishJson(Dish d, int qty) {
        return Json.obj("id", Json.i(d.item, "id", 0), "name", Json.s(d.item, "name"), "info", Json.s(d.item, "info"),
                "weight_description", Json.s(d.item, "weight_description"), "sku", Json.s(d.item, "sku"),
                "mrp", Json.i(d.item, "mrp", 0), "selling_price", Json.i(d.item, "selling_price", 0),
                "client_id", Json.i(d.rest, "id", 0), "rest_id", Json.i(d.rest, "id", 0), "active", 1,
                "category_id", Json.i(d.sub, "id", 0) / 10, "sub_category_id", Json.i(d.sub, "id", 0),
                "sub_category", Json.s(d.sub, "name"), "category", Json.s(d.menuCat, "category", Json.s(d.menuCat, "name")),
                "cuisine_name", Json.a(d.rest, "cuisines").size() > 0
                        ? Json.a(d.rest, "cuisines").get(0).getAsString() : "",
                "image", Json.s(d.item, "image"), "status", 1, "item_status", 1,
                "popular_pick", Json.i(d.item, "popular_pick", 0), "schedule_status", Json.i(d.item, "schedule_status", subscriptionDish(d) ? 1 : 0),
                "best_seller_status", Json.i(d.item, "best_seller_status", 0),
                "best_seller_title", Json.i(d.item, "best_seller_status", 0) == 1 ? "Bestseller" : "",
                "best_seller_description", Json.i(d.item, "best_seller_status", 0) == 1 ? "Loved by our customers" : "",
                "best_seller_image", "https://assets.example/img/bestseller.png",
                "cat_item_text", Json.s(d.menuCat, "cat_text"), "redirection", 3,
                "serving", Json.s(d.item, "serving", "1"), "pure_veg", Json.i(d.item, "pure_veg", 0),
                "qty", qty, "price", String.valueOf(Json.i(d.item, "selling_price", 0)),
                "rest_name", Json.s(d.rest, "name"), "subscription", subscriptionDish(d) ? 1 : 0);
    }

    /** The restaurant's cuisines joined by separator: ", " to be read, "," for cuisines_array, which the app splits on commas untrimmed. */
    static String cuisines(JsonObject rest, String separator) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement c : Json.a(rest, "cuisines")) {
            sb.append(sb.length() > 0 ? separator : "").append(c.getAsString());
        }
        return sb.toString();
    }

    static JsonObject restJson(Store s, JsonObject rest, double[] at) {
        double km = at == null ? 0 : Store.km(at[0], at[1], Json.d(rest, "lat", 0), Json.d(rest, "lng", 0));
        String when = Clock.stamp(s.startedAt);
        return Json.obj("id", Json.i(rest, "id", 0), "client_id", Json.i(rest, "id", 0), "name", Json.s(rest, "name"),
                "rest_name", Json.s(rest, "name"), "address", Json.s(rest, "address"), "rest_address", Json.s(rest, "address"),
                "city", "Example City", "active", 1, "pure_veg", Json.i(rest, "pure_veg", 0),
                "image", Json.s(rest, "image"), "rest_img", Json.s(rest, "image"), "rest_image", Json.s(rest, "image"),
                "operational_hours", "08:00 AM - 11:00 PM", "redirection", 3,
                "offer", Json.s(rest, "offer"), "rest_offer", Json.s(rest, "offer"),
                "badge", Json.s(rest, "rating").compareTo("4.5") >= 0 ? "Top rated" : "", "rest_badge", "",
                "serves", cuisines(rest, ", "), "rest_serves", cuisines(rest, ", "), "rating", Json.s(rest, "rating"),
                "rest_rating", Json.s(rest, "rating"), "avg_price", Json.s(rest, "avg_price"),
                "rest_avg_price", Json.s(rest, "avg_price"), "cuisines_array", cuisines(rest, ","),
                "lat_lng", Json.s(rest, "lat") + "," + Json.s(rest, "lng"), "distance", Json.money(km),
                "est_delivery", Json.s(rest, "est_delivery"), "created_at", when, "updated_at", when);
    }

    static boolean reachable(Store s, JsonObject rest, double[] at) {
        if (at == null) {
            return true;
        }
        JsonObject svc = Catalog.service(s, FOOD_SERVICE);
        double vicinity = svc == null ? 6 : Json.d(svc, "vicinity", 6);
        return Store.km(at[0], at[1], Json.d(rest, "lat", 0), Json.d(rest, "lng", 0)) <= vicinity;
    }

    // ---------------------------------------------------------------- browse

    static JsonObject dashboard(Store s, BackendServer.Req q) {
        double[] at = Store.latLng(q.p("lat_lng"));
        String when = Clock.stamp(s.startedAt);
        JsonArray cats = new JsonArray();
        for (JsonElement e : s.list("food_categories")) {
            JsonObject c = e.getAsJsonObject();
            cats.add(Json.obj("category_id", Json.i(c, "id", 0), "category", Json.s(c, "name"), "status", 1,
                    "redirection", 1, "image", Json.s(c, "image")));
        }
        JsonArray offers = new JsonArray();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!ShopApi.couponFor(c, FOOD_SERVICE)) {
                continue;
            }
            offers.add(Json.obj("id", offers.size() + 1, "name", Json.s(c, "name"), "code", Json.s(c, "code"),
                    "type", Json.s(c, "type"), "coupon_discount_type", Json.s(c, "type"),
                    "percent", "percent".equals(Json.s(c, "type")) ? Json.i(c, "value", 0) : 0,
                    "value", Json.i(c, "value", 0), "description", Json.s(c, "description"),
                    "category_id", 0, "status", 1, "redirection", 1,
                    "sub_category_id", 0, "client_id", 0, "color_code", Json.s(c, "color_code"),
                    "image", Json.s(c, "coupon_image"), "created_at", when, "updated_at", when));
        }
        JsonArray subs = new JsonArray();
        JsonArray best = new JsonArray();
        JsonArray popular = new JsonArray();
        JsonArray rests = new JsonArray();
        for (JsonElement re : s.list("restaurants")) {
            JsonObject rest = re.getAsJsonObject();
            if (!reachable(s, rest, at)) {
                continue;
            }
            rests.add(restJson(s, rest, at));
            if (Json.i(rest, "subscription", 0) == 1) {
                subs.add(Json.obj("id", Json.i(rest, "id", 0), "image", Json.s(rest, "image"), "status", 1,
                        "client_id", Json.i(rest, "id", 0), "redirection", 2, "sort_order", subs.size() + 1,
                        "category_id", 0, "sub_category_id", 0, "subscrption_slider", 1, "header_status", 1,
                        "footer_status", 1, "menu_slider_status", 1, "month", 1, "day", 1,
                        "created_at", when, "updated_at", when));
            }
        }
        for (Dish d : dishes(s, null)) {
            if (!reachable(s, d.rest, at)) {
                continue;
            }
            if (Json.i(d.item, "best_seller_status", 0) == 1) {
                best.add(dishJson(d, 0));
            }
            if (Json.i(d.item, "popular_pick", 0) == 1) {
                popular.add(dishJson(d, 0));
            }
        }
        return Json.obj("status", "Success", "status_code", 200,
                "message", rests.size() > 0 ? "Food near you" : "No restaurants deliver here yet",
                "heading1", "What's on your mind?", "heading2", "Special offers", "heading3", "Meal subscriptions",
                "heading4", "Bestsellers", "heading5", "Restaurants near you",
                "heading1_img", "https://assets.example/img/h1.png", "heading2_img", "https://assets.example/img/h2.png",
                "heading3_img", "https://assets.example/img/h3.png", "heading5_img", "https://assets.example/img/h5.png",
                "header", Json.arr(Json.obj("image", "https://assets.example/img/food-header.png")),
                "footer", Json.arr(Json.obj("image", "https://assets.example/img/food-footer.png")),
                "header_status", 1, "footer_status", 1, "menu_slider_status", 1,
                "categories", cats, "special_offers", offers, "subscriptions", subs,
                "best_sellers", best, "popular_picks", popular, "restaurants", rests);
    }

    static JsonObject restaurantsByCategory(Store s, BackendServer.Req q) {
        double[] at = Store.latLng(q.p("lat_lng"));
        String cat = q.p("cat_id", q.p("category_id"));
        JsonObject c = s.byId("food_categories", cat);
        String when = Clock.stamp(s.startedAt);
        JsonArray rests = new JsonArray();
        java.util.Set<String> cuisines = new java.util.LinkedHashSet<>();
        for (JsonElement re : s.list("restaurants")) {
            JsonObject rest = re.getAsJsonObject();
            boolean inCat = cat.isEmpty();
            for (JsonElement id : Json.a(rest, "food_category_ids")) {
                inCat |= id.getAsString().equals(cat);
            }
            if (inCat && reachable(s, rest, at)) {
                rests.add(restJson(s, rest, at));
                for (JsonElement cu : Json.a(rest, "cuisines")) {
                    cuisines.add(cu.getAsString());
                }
            }
        }
        JsonArray cu = new JsonArray();
        for (String name : cuisines) {
            cu.add(Json.obj("category", name, "cuisine_image", "https://assets.example/img/cuisine.png", "active", 1));
        }
        return Json.obj("status", "Success", "status_code", "200", "message", rests.size() + " restaurants",
                "heading1", c == null ? "Restaurants" : Json.s(c, "name"), "heading2", "Cuisines",
                "heading1_img", "https://assets.example/img/h1.png", "heading2_img", "https://assets.example/img/h2.png",
                "no_item_found_title", "No restaurants", "no_item_found_message", "No restaurant of this kind delivers to you yet",
                "active_category", Json.obj("category_id", cat, "category", c == null ? "" : Json.s(c, "name"), "status", "1",
                        "image", c == null ? "" : Json.s(c, "image"), "redirection", "1", "creared_at", when, "updated_at", when),
                "cuisins", cu, "restaurants", rests);
    }

    static JsonObject menu(Store s, BackendServer.Req q, boolean subscriptionsOnly) {
        String restId = q.p("rest_id");
        JsonObject rest = s.byId("restaurants", restId);
        if (rest == null) {
            return Json.obj("status", "Error", "status_code", "404", "message", "Restaurant not found");
        }
        // The menu's two switches (both on at first) say which dishes to show: veg=0 hides the veg
        // dishes, non_veg=0 the others.
        boolean nonVegOnly = "0".equals(q.p("veg")) || "false".equalsIgnoreCase(q.p("veg"));
        boolean vegOnly = "0".equals(q.p("non_veg")) || "false".equalsIgnoreCase(q.p("non_veg"));
        // item_sku names the dish the menu was opened from (a best seller, a search hit); it narrows
        // the plain menu only: that dish is no meal plan, so the Subscription tab lists every plan.
        String onlySku = subscriptionsOnly ? "" : q.p("item_sku");
        JsonArray menu = new JsonArray();
        for (JsonElement me : Json.a(rest, "menu")) {
            JsonObject mc = me.getAsJsonObject();
            JsonArray subs = new JsonArray();
            for (JsonElement se : Json.a(mc, "sub_categories")) {
                JsonObject sc = se.getAsJsonObject();
                JsonArray data = new JsonArray();
                for (JsonElement ie : Json.a(sc, "items")) {
                    Dish d = new Dish();
                    d.rest = rest;
                    d.menuCat = mc;
                    d.sub = sc;
                    d.item = ie.getAsJsonObject();
                    int veg = Json.i(d.item, "pure_veg", 0);
                    if ((vegOnly && veg != 1) || (nonVegOnly && veg == 1) || (subscriptionsOnly && !subscriptionDish(d))
                            || (!onlySku.isEmpty() && !onlySku.equals("null") && !Json.s(d.item, "sku").equalsIgnoreCase(onlySku))) {
                        continue;
                    }
                    data.add(dishJson(d, 0));
                }
                if (data.size() > 0) {
                    subs.add(Json.obj("id", Json.i(sc, "id", 0), "name", Json.s(sc, "name"), "sub_category", Json.s(sc, "name"),
                            "data", data));
                }
            }
            if (subs.size() > 0) {
                menu.add(Json.obj("category", Json.s(mc, "category"), "cat_text", Json.s(mc, "cat_text"),
                        // per category: whole hours from now the dishes can be delivered by ("" = no limit)
                        "est_delivery", Json.s(mc, "order_before_hours", ""), "sub_categories", subs));
            }
        }
        JsonArray sliders = new JsonArray();
        sliders.add(Json.obj("id", 1, "image", Json.s(rest, "image"), "sort_order", 1, "month", 1, "day", 1, "redirection", 0));
        return Json.obj("status", "Success", "status_code", "200",
                "message", menu.size() > 0 ? "Menu" : "No dishes match",
                "restaurant_details", Json.obj("id", Json.i(rest, "id", 0), "name", Json.s(rest, "name"),
                        "address", Json.s(rest, "address"), "rating", Json.s(rest, "rating"),
                        "pure_veg", Json.s(rest, "pure_veg"), "licence_no", Json.s(rest, "licence_no"),
                        "rest_img", Json.s(rest, "image"), "est_delivery", Json.s(rest, "est_delivery")),
                "subscription_status", Json.i(rest, "subscription", 0),
                "qty_restriction", 10, "qty_restriction_message", "You can order at most 10 of a dish",
                "menu_sliders", sliders, "Menu", menu,
                "no_item_found_title", "Nothing here", "no_item_found_message", "No dishes match your filter");
    }

    static JsonObject subscribedItem(Store s, BackendServer.Req q) {
        Dish d = dish(s, q.p("sku"));
        if (d == null) {
            return Json.obj("status", "Error", "status_code", "404", "message", "Item not found");
        }
        JsonObject item = dishJson(d, 0);
        JsonArray times = new JsonArray();
        String[] names = {"Lunch", "Dinner", "Breakfast"};
        int i = 0;
        for (JsonElement t : Json.a(d.item, "serving_times")) {
            JsonObject to = Json.copy(t.getAsJsonObject());
            if (!to.has("name")) {
                to.addProperty("name", names[Math.min(i, names.length - 1)]);
            }
            times.add(to);
            i++;
        }
        item.add("serving_times", times);
        JsonArray plans = new JsonArray();
        for (JsonElement p : Json.a(d.item, "meal_plans")) {
            JsonObject po = Json.copy(p.getAsJsonObject());
            if (!po.has("name")) {
                po.addProperty("name", Json.s(po, "plan") + ("1".equals(Json.s(po, "weekend")) ? " incl. weekends" : " weekdays"));
            }
            plans.add(po);
        }
        return Json.obj("status", "Success", "status_code", "200", "message", "Subscription item",
                "item_details", Json.arr(item), "meal_plan", plans, "item", item, "rest_id", Json.s(d.rest, "id"));
    }

    /** sku -> qty of a food cart JSON [{sku, qty, id, price, rest_id}]. */
    static Map<String, Integer> foodCart(String json) {
        Map<String, Integer> m = new LinkedHashMap<>();
        JsonElement e = Json.parse(json);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    JsonObject o = x.getAsJsonObject();
                    int qty = Json.i(o, "qty", 0);
                    String k = Json.s(o, "sku", Json.s(o, "id"));
                    if (qty > 0 && !k.isEmpty()) {
                        m.merge(k, qty, Integer::sum);
                    }
                }
            }
        }
        return m;
    }

    static JsonObject updateCart(Store s, BackendServer.Req q) {
        Map<String, Integer> cart = foodCart(q.p("item_list"));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            Dish d = dish(s, e.getKey());
            if (d != null) {
                items.add(dishJson(d, e.getValue()));
            }
        }
        int scheduled = 0;
        for (JsonElement e : items) {
            scheduled = Math.max(scheduled, Json.i(e.getAsJsonObject(), "schedule_status", 0));
        }
        // Delivery slots: the serving times of the cart's dishes that name theirs; else one an hour
        // from the next full hour until 23:00 today.
        JsonArray times = new JsonArray();
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            Dish d = dish(s, e.getKey());
            if (d != null && Json.i(d.item, "schedule_status", 0) == 1) {
                times.addAll(Json.a(d.item, "serving_times"));
            }
        }
        int from = times.size() > 0 ? 23 : java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 1;
        for (int h = Math.max(from, 8); h < 23; h++) {
            times.add(Json.obj("name", String.format("%02d:00 - %02d:00", h, h + 1),
                    "start", String.format("%02d:00", h), "end", String.format("%02d:00", h + 1)));
        }
        return Json.obj("status", "Success", "status_code", items.size() > 0 ? "200" : "204",
                "message", items.size() + " dishes in cart", "items_data", items,
                "schedule_status", scheduled, "delivery_times", times,
                "no_of_disabled_items", 0, "disabled_items_title", "", "disabled_items_message", "",
                "empty_cart_title", "Your cart is empty", "empty_cart_message", "Add dishes from a restaurant");
    }

    // ---------------------------------------------------------------- checkout

    static JsonObject foodSummary(Store s, BackendServer.Req q, Store.User u) {
        JsonObject fares = Json.o(Json.o(s.seed, "fares"), "food");
        Map<String, Integer> cart = foodCart(q.p("items"));
        double items = 0;
        JsonArray lines = new JsonArray();
        JsonObject rest = s.byId("restaurants", q.p("client_id"));
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            Dish d = dish(s, e.getKey());
            if (d == null) {
                continue;
            }
            if (rest == null) {
                rest = d.rest;
            }
            double p = Json.d(d.item, "selling_price", 0);
            items += p * e.getValue();
            lines.add(Json.obj("id", Json.i(d.item, "id", 0), "item_name", Json.s(d.item, "name"), "sku", Json.s(d.item, "sku"),
                    "qty", e.getValue(), "selling_price", (int) p, "image", Json.s(d.item, "image")));
        }
        int days = 1;
        String plan = q.p("plan");
        if (!plan.isEmpty() && !plan.equals("null") && !plan.equals("0")) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)").matcher(plan);
            days = m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : 1;
            if (days > 31) {
                days = 1;
            }
        }
        double[] from = rest == null ? null : new double[]{Json.d(rest, "lat", 0), Json.d(rest, "lng", 0)};
        double[] to = Store.latLng(q.p("to_lat_lng", q.p("lat_lng")));
        double km = from != null && to != null ? s.roadKm(from, to) : 3;
        double delivery = (Json.d(fares, "base", 20) + Json.d(fares, "per_km", 7) * Math.max(0, km - 2)) * days;
        double subtotal = items * days;
        ShopApi.CouponResult c = ShopApi.applyCoupon(s, u, q.p("code"), FOOD_SERVICE, subtotal);
        double gst = (subtotal - c.discount) * Json.d(fares, "gst_percent", 5) / 100.0;
        double total = subtotal - c.discount + delivery + gst;
        return Json.obj("restaurant", rest, "lines", lines, "days", days, "total_selling_price", Json.money(subtotal),
                "delivery_fee", Json.money(delivery), "gst", Json.money(gst), "coupon_discount", Json.money(c.discount),
                "coupon_error", c.error, "total", Json.money(total), "distance_in_kms", Json.money(km));
    }

    static JsonObject continueFood(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonObject sum = foodSummary(s, q, u);
        JsonElement rest = sum.remove("restaurant");
        JsonArray lines = sum.remove("lines").getAsJsonArray();
        if (lines.size() == 0 || rest == null || rest.isJsonNull()) {
            return Json.obj("status", "Error", "status_code", "204", "message", "Your cart is empty",
                    "restaurant_image", "", "coupon_discount", "0", "messege_1", "", "total", "0");
        }
        JsonObject r = rest.getAsJsonObject();
        String err = Json.s(sum, "coupon_error");
        sum.remove("coupon_error");
        boolean far = Json.d(sum, "distance_in_kms", 0) > Json.d(Catalog.service(s, FOOD_SERVICE), "vicinity", 6) * 1.3;
        JsonObject o = Json.obj("status", "Success", "status_code", far ? "409" : "200",
                "message", far ? "This restaurant does not deliver to your address" : err.isEmpty() ? "Order summary" : err,
                "restaurant_name", Json.s(r, "name"), "restaurant_image", Json.s(r, "image"),
                "restaurant_address", Json.s(r, "address"), "items", lines,
                "messege_1", Json.i(sum, "days", 1) > 1 ? "Charged for " + Json.s(sum, "days") + " days" : "",
                "dialog_title", err.isEmpty() ? "" : "Coupon not applied", "dialog_messgae", err);
        for (Map.Entry<String, JsonElement> e : sum.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static JsonObject payFood(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonObject sum = foodSummary(s, q, u);
        JsonElement rest = sum.remove("restaurant");
        JsonArray lines = sum.remove("lines").getAsJsonArray();
        if (lines.size() == 0 || rest == null || rest.isJsonNull()) {
            return Json.obj("status", "Error", "status_code", "204", "message", "Your cart is empty");
        }
        String err = Json.s(sum, "coupon_error");
        if (!err.isEmpty()) {
            return Json.obj("status", "Error", "status_code", "422", "message", err);
        }
        boolean sub = Json.i(sum, "days", 1) > 1;
        Store.Order o = s.newOrder(sub ? "food_subscription" : "food", u);
        ShopApi.fillPayment(o, q, ShopApi.newTransactionId(s));
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            o.data.addProperty(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : sum.entrySet()) {
            o.data.add(e.getKey(), e.getValue());
        }
        o.data.add("restaurant", rest);
        o.data.add("lines", lines);
        o.data.addProperty("service_id", FOOD_SERVICE);
        o.data.addProperty("from_location", Json.s(rest.getAsJsonObject(), "lat") + "," + Json.s(rest.getAsJsonObject(), "lng"));
        o.data.addProperty("to_location_lat_lng", q.p("to_lat_lng", q.p("lat_lng")));
        String date = q.p("pick_date", Clock.date(System.currentTimeMillis())); // a time alone (same day) is today
        String time = q.p("schedule_time");
        if (!date.isEmpty() && !time.isEmpty()) {
            long when = parseWhen(date, time);
            if (when > 0) {
                o.data.addProperty("schedule_timestamp", when);
            }
        }
        o.amount = Json.d(sum, "total", 0);
        ShopApi.consumeCoupon(s, u, ShopApi.applyCoupon(s, u, q.p("code"), FOOD_SERVICE,
                Json.d(sum, "total_selling_price", 0)), o);
        HomeApi.addRecent(u, q.p("to_location"), q.p("to_lat_lng"));
        s.notify(u, "Order placed", "Your food order " + o.uid + " from " + Json.s(rest.getAsJsonObject(), "name")
                + " is placed.", "food");
        return Json.obj("status", "Success", "status_code", "200", "message", "Order placed successfully",
                "order_id", o.id, "uid", o.uid, "total", Json.money(o.amount));
    }

    /** "2026-12-15" / "15-12-2026" and "07:30 PM" / "19:30" to epoch ms; 0 when unreadable. */
    static long parseWhen(String date, String time) {
        String[] fmts = {"yyyy-MM-dd hh:mm a", "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a", "dd-MM-yyyy HH:mm",
                "dd/MM/yyyy hh:mm a", "dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm:ss"};
        for (String f : fmts) {
            try {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(f, java.util.Locale.ROOT);
                sdf.setLenient(false);
                return sdf.parse(date.trim() + " " + time.trim().toUpperCase(java.util.Locale.ROOT)).getTime();
            } catch (java.text.ParseException | RuntimeException e) {
                // next format
            }
        }
        return 0;
    }

    /** The food checkout's three payment rows in its order: cash, pay on delivery, online;
     *  payment_status "1" shows a row; default_payment_mode 0 / 1 / 2 ticks one (online, as the checkout sets for a total that is not 0); images are relative to endPoint. */
    static JsonObject foodPaymentModes(Store s) {
        JsonArray modes = new JsonArray();
        modes.add(Json.obj("payment_mode", "Cash on delivery", "image", "pay-cod.png", "payment_status", "1"));
        modes.add(Json.obj("payment_mode", "Pay on delivery (card/UPI)", "image", "pay-pod.png", "payment_status", "1"));
        modes.add(Json.obj("payment_mode", "Pay online", "image", "pay-online.png", "payment_status", "1"));
        return Json.obj("status", "Success", "status_code", "200", "message", "Payment modes", "payment_modes", modes,
                "default_payment_mode", "2", "transaction_id", ShopApi.newTransactionId(s),
                "endPoint", "https://assets.example/img/");
    }

    static JsonObject foodCoupons(Store s, BackendServer.Req q) {
        JsonArray a = new JsonArray();
        Store.User u = q.user();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!ShopApi.couponFor(c, FOOD_SERVICE)) {
                continue;
            }
            if (u != null && c.has("once_per_user") && c.get("once_per_user").getAsBoolean()
                    && u.usedCoupons.contains(Json.s(c, "code").toUpperCase(java.util.Locale.ROOT))) {
                continue;
            }
            JsonObject j = ShopApi.couponJson(c);
            // the coupon screen puts the '#' before these hex colours itself
            j.addProperty("color_code", Json.s(c, "color_code").replace("#", ""));
            j.addProperty("text_color_code", "FFFFFF");
            a.add(j);
        }
        return Json.obj("status", "Success", "status_code", a.size() > 0 ? "200" : "204", "message", "Coupons",
                "available_coupon_codes", a, "no_orders_title", "No coupons", "no_orders_message", "No coupons right now");
    }

    // ---------------------------------------------------------------- food orders

    static String stageText(int stage, boolean food) {
        switch (stage) {
            case -1: return "Cancelled";
            case 0: return "Order placed";
            case 1: return food ? "Being prepared" : "Accepted";
            case 2: return "On the way";
            default: return "Delivered";
        }
    }

    static JsonObject foodOrderJson(Store s, Store.Order o) {
        int stage = Clock.stage(s, o);
        JsonObject rest = Json.o(o.data, "restaurant");
        return Json.obj("id", o.id, "uid", o.uid, "rest_name", Json.s(rest, "name"), "amount", (int) Math.round(o.amount),
                "rating", o.rating % 1 == 0 ? String.valueOf((int) o.rating) : String.valueOf(o.rating), "payment_mode", o.paymentMode, "payment_status", o.paymentStatus,
                "transaction_id", o.transactionId,
                "actual_schedule_timestamp", Clock.stamp(Math.max(o.createdAt, Clock.scheduleMs(o))),
                "status", RideApi.statusCode(stage), "order_status_string", stageText(stage, true),
                "delivery_fee", Json.s(o.data, "delivery_fee"), "coupon_value", Json.s(o.data, "coupon_discount", "0"),
                "gst", Json.s(o.data, "gst"), "to_location", Json.s(o.data, "to_location"), "city", "Example City",
                "user_instructions", Json.s(o.data, "user_instructions"), "order_items", Json.a(o.data, "lines"),
                "created_at", Clock.stamp(o.createdAt));
    }

    static JsonObject foodOrders(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonArray open = new JsonArray();
        JsonArray done = new JsonArray();
        for (Store.Order o : s.ordersOf(u, "food")) {
            int st = Clock.stage(s, o);
            (st >= 3 || st < 0 ? done : open).add(foodOrderJson(s, o));
        }
        return Json.obj("status", "Success", "status_code", "200", "message", "Food orders",
                "open_orders", open, "delivered_orders", done,
                "invoice_link_status", "1", "invoice_link", Json.s(s.app(), "invoice_link"),
                "no_orders_title", "No orders yet", "no_orders_message", "Your food orders will show up here");
    }

    static JsonObject subscriptionOrders(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonArray a = new JsonArray();
        for (Store.Order o : s.ordersOf(u, "food_subscription")) {
            int days = Json.i(o.data, "days", 1);
            long start = Math.max(o.createdAt, Clock.scheduleMs(o));
            long dayMs = 24L * 3600_000L;
            int done = (int) Math.max(0, Math.min(days, (System.currentTimeMillis() - start) / dayMs));
            JsonObject rest = Json.o(o.data, "restaurant");
            // The single_order_* values are one day's delivery of the plan.
            a.add(Json.obj("subscription_order_id", o.id, "id", o.id, "uid", o.uid, "rest_name", Json.s(rest, "name"),
                    "startdate", Clock.stamp(start), "enddate", Clock.date(start + (days - 1) * dayMs),
                    "payment_mode", o.paymentMode, "payment_status", o.paymentStatus,
                    "total_amount", Json.money(o.amount), "plan", Json.s(o.data, "plan"),
                    "active_orders_count", done < days ? 1 : 0, "pending_orders_count", Math.max(0, days - done - 1),
                    "done_orders_count", done, "order_items", Json.a(o.data, "lines"),
                    "city", "Example City", "to_location", Json.s(o.data, "to_location"),
                    "user_instructions", Json.s(o.data, "user_instructions"),
                    "single_order_coupon_value", Json.money(Json.d(o.data, "coupon_discount", 0) / days),
                    "single_order_delivery_fee", Json.money(Json.d(o.data, "delivery_fee", 0) / days),
                    "single_order_gst", Json.money(Json.d(o.data, "gst", 0) / days),
                    "single_order_items", Json.a(o.data, "lines")));
        }
        return Json.obj("status", "Success", "status_code", "200", "message", "Subscriptions",
                "subscription_orders", a, "invoice_link_status", "1", "invoice_link", Json.s(s.app(), "invoice_link"),
                "no_orders_title", "No subscriptions", "no_orders_message", "Subscribe to a meal plan from a menu");
    }
}
