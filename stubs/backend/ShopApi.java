// Backend stand-in for the app's own server (a test/run host, not the real server).
// Shop / grocery: categories, stores, store landing page, item pages, product details,
// search, cart, checkout, payment modes, grocery and photo orders; coupons.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ShopApi {
    private ShopApi() {
    }

    static final int PAGE_SIZE = 10;
    /** search term -> count, for get-popular-searches. */
    static final Map<String, Integer> SEARCHES = new ConcurrentHashMap<>();
    /** user id -> last cart the app synced (sku -> qty). */
    static final Map<String, Map<String, Integer>> CARTS = new ConcurrentHashMap<>();

    static void register(Map<String, BackendServer.Endpoint> r, Store s) {
        r.put("/api/get-categories-new", q -> Json.obj("status", "Success", "status_code", "200", "message", "Categories",
                "all_categories", Catalog.categoriesJson(s, q.p("service_id"))));
        r.put("/api/stores", q -> stores(s, q));
        r.put("/api/intermediate-screen-new", q -> intermediate(s, q));
        r.put("/swift/public/get-items6", q -> items(s, q, false));
        r.put("/swift/public/search-items6", q -> items(s, q, true));
        r.put("/api/interim-sub-cat", q -> subCategories(s, q));
        r.put("/api/get-product-details", q -> productDetails(s, q));
        r.put("/api/cart-key", q -> cartKey(s, q));
        r.put("/api/get-promo-items", q -> promoItems(s, q));
        r.put("/api/interim-search-items", q -> search(s, q, true));
        r.put("/api/global-search", q -> search(s, q, false));
        r.put("/api/get-popular-searches", q -> popularSearches(s));
        r.put("/api/update-cart-items", q -> updateCart(s, q));
        r.put("/api/continue-pickstore", q -> continuePickStore(s, q));
        r.put("/api/get-payment-images", q -> paymentModes(s, q));
        r.put("/api/pay-pickstore", q -> payPickStore(s, q));
        r.put("/api/update-online-payment-status", q -> updateOnlinePayment(s, q));
        r.put("/api/update-payment-status", q -> updatePaymentStatus(s, q));
        r.put("/api/cam-orders", q -> camOrder(s, q));
        r.put("/api/place-cam-orders", q -> placeCamOrder(s, q));
        r.put("/api/available-coupons", q -> availableCoupons(s, q));
    }

    static JsonObject intermediate(Store s, BackendServer.Req q) {
        String svc = q.p("service_id");
        String store = q.p("store_id");
        Map<String, Integer> qty = cartQty(s, q.p("items"));
        JsonArray top = new JsonArray();
        for (JsonElement e : Catalog.promos(s, "sliders")) {
            if (svc.isEmpty() || Json.s(e.getAsJsonObject(), "service_id").equals(svc)) {
                top.add(e);
            }
        }
        JsonArray bottom = new JsonArray();
        for (JsonElement e : Catalog.promos(s, "offers")) {
            if (svc.isEmpty() || Json.s(e.getAsJsonObject(), "service_id").equals(svc)) {
                bottom.add(e);
            }
        }
        JsonArray sellers = new JsonArray();
        JsonArray combos = new JsonArray();
        for (JsonElement e : s.list("items")) {
            JsonObject it = e.getAsJsonObject();
            String itSvc = Json.s(Catalog.category(s, Json.s(it, "category_id")), "service_id");
            if ((!svc.isEmpty() && !itSvc.equals(svc)) || !inStore(it, store)) {
                continue;
            }
            JsonObject j = Catalog.itemJson(s, it, qty.getOrDefault(Json.s(it, "sku"), 0));
            j.add("images_array", Json.arr(Json.s(it, "image")));
            if (Json.i(it, "popular", 0) == 1) {
                sellers.add(j);
            }
            if (Catalog.mrp(it) > 0 && (Catalog.mrp(it) - Catalog.price(it)) / Catalog.mrp(it) >= 0.1) {
                combos.add(j);
            }
        }
        JsonArray cats = new JsonArray();
        for (JsonObject c : Catalog.categoriesOf(s, svc)) {
            JsonObject st = s.byId("stores", store);
            boolean enabled = st == null || Catalog.storeServes(st, svc, Json.s(c, "id"));
            cats.add(Json.obj("category_image_for_mobile", Json.s(c, "image"), "name", Json.s(c, "name"),
                    "subscription", Json.i(c, "subscription", 0), "category_id", Json.i(c, "id", 0), "id", Json.i(c, "id", 0),
                    "service_id", Json.s(c, "service_id"), "screen_redirection", Json.s(c, "screen_redirection", "0"),
                    "enable", enabled ? 1 : 0));
        }
        JsonArray coupons = new JsonArray();
        for (JsonElement e : s.list("coupons")) {
            if (couponFor(e.getAsJsonObject(), svc)) {
                coupons.add(couponJson(e.getAsJsonObject()));
            }
        }
        JsonArray stores = new JsonArray();
        JsonObject st = s.byId("stores", store);
        if (st != null) {
            stores.add(Catalog.storeJson(st, null));
        }
        JsonObject o = Json.obj("status", "Success", "status_code", "200", "message", "Store",
                "top_offers", top, "bottom_offers", bottom, "coupons", coupons, "top_sellers", sellers,
                "combo_offers", combos, "store_categories", cats, "stores", stores,
                "heading1", "Best sellers", "heading2", "Combo offers", "heading3", "Shop by category");
        return restrictions(o);
    }

    // ---------------------------------------------------------------- coupons

    /** The result of applying a coupon code. */
    static final class CouponResult {
        double discount;
        String error = "";
        JsonObject coupon;
    }

    static JsonObject couponByCode(Store s, String code) {
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.s(c, "code").equalsIgnoreCase(code.trim())) {
                return c;
            }
        }
        return null;
    }

    static boolean couponFor(JsonObject c, String serviceId) {
        if (serviceId == null || serviceId.isEmpty()) {
            return true;
        }
        for (JsonElement e : Json.a(c, "service_ids")) {
            if (e.getAsString().equals(serviceId)) {
                return true;
            }
        }
        return false;
    }

    /** Checks a coupon against its rules (service, minimum order, once per user, points). */
    static CouponResult applyCoupon(Store s, Store.User u, String code, String serviceId, double amount) {
        CouponResult r = new CouponResult();
        if (code == null || code.isBlank() || code.equals("null")) {
            return r;
        }
        JsonObject c = couponByCode(s, code);
        if (c == null) {
            r.error = "Invalid coupon code";
            return r;
        }
        if (!couponFor(c, serviceId)) {
            r.error = "This coupon is not valid for this service";
            return r;
        }
        String today = java.time.LocalDate.now().toString();
        String from = Json.s(c, "valid_from", "");
        String to = Json.s(c, "valid_to", "");
        if ((!from.isEmpty() && today.compareTo(from) < 0) || (!to.isEmpty() && today.compareTo(to) > 0)) {
            r.error = "This coupon is not valid today";
            return r;
        }
        double min = Json.d(c, "min_order", 0);
        if (amount < min) {
            r.error = "Add items worth Rs " + Json.money(min - amount) + " more to use this coupon";
            return r;
        }
        if (u != null && c.has("once_per_user") && c.get("once_per_user").getAsBoolean()
                && u.usedCoupons.contains(Json.s(c, "code").toUpperCase(Locale.ROOT))) {
            r.error = "You have already used this coupon";
            return r;
        }
        int pts = Json.i(c, "redeem_points", 0);
        if (pts > 0 && (u == null || s.points(u) < pts)) {
            r.error = "You need " + pts + " points to use this coupon";
            return r;
        }
        double d = "percent".equals(Json.s(c, "type")) ? amount * Json.d(c, "value", 0) / 100.0 : Json.d(c, "value", 0);
        double max = Json.d(c, "max_discount", 0);
        if (max > 0) {
            d = Math.min(d, max);
        }
        r.discount = Math.min(d, amount);
        r.coupon = c;
        return r;
    }

    /** Marks a coupon used by an order (once-per-user list, points debited). */
    static void consumeCoupon(Store s, Store.User u, CouponResult r, Store.Order o) {
        if (u == null || r.coupon == null) {
            return;
        }
        synchronized (u) {
            u.usedCoupons.add(Json.s(r.coupon, "code").toUpperCase(Locale.ROOT));
            int pts = Json.i(r.coupon, "redeem_points", 0);
            if (pts > 0) {
                u.ledger.add(Json.obj("type", "coupon", "points", -pts, "order_id", o.id,
                        "at", Clock.stamp(System.currentTimeMillis())));
            }
        }
    }

    static JsonObject couponJson(JsonObject c) {
        JsonObject o = Json.obj("name", Json.s(c, "name"), "code", Json.s(c, "code"),
                "description", Json.s(c, "description"), "coupon_image", Json.s(c, "coupon_image"),
                "color_code", Json.s(c, "color_code"),
                "percent", "percent".equals(Json.s(c, "type")) ? Json.s(c, "value") : "0",
                "min_order", Json.s(c, "min_order"), "redeem_points", Json.i(c, "redeem_points", 0));
        return o;
    }

    static JsonObject availableCoupons(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!couponFor(c, q.p("service_id"))) {
                continue;
            }
            if (c.has("once_per_user") && c.get("once_per_user").getAsBoolean()
                    && u.usedCoupons.contains(Json.s(c, "code").toUpperCase(Locale.ROOT))) {
                continue;
            }
            a.add(couponJson(c));
        }
        int pts = s.points(u);
        return Json.obj("status", "Success", "status_code", "200",
                "message", a.size() > 0 ? "Coupons" : "No coupons available", "coupons", a,
                "redeem_points", Json.obj("refer_code", u.refCode,
                        "refer_coupon_text", "Share your code " + u.refCode + " and earn points",
                        "text", "You have " + pts + " points"),
                "refer_code", u.refCode, "refer_coupon_text", "Share your code " + u.refCode);
    }

    // ---------------------------------------------------------------- stores and items

    static JsonObject stores(Store s, BackendServer.Req q) {
        double[] at = Store.latLng(q.p("location", q.p("lat_lng")));
        String svc = q.p("service_id", q.p("serviceid")); // StoresFragment sends "serviceid"
        String cat = q.p("category_id");
        JsonObject service = Catalog.service(s, svc);
        double vicinity = service == null ? 10 : Json.d(service, "vicinity", 10);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (!Catalog.storeServes(st, svc, cat)) {
                continue;
            }
            JsonObject sj = Catalog.storeJson(st, at);
            if (at != null && Json.d(sj, "distance", 0) > vicinity) {
                continue;
            }
            found.add(sj);
        }
        found.sort((a, b) -> Double.compare(Json.d(a, "distance", 0), Json.d(b, "distance", 0)));
        JsonArray open = new JsonArray();
        JsonArray closed = new JsonArray();
        for (JsonObject sj : found) {
            (sj.get("open_now").getAsBoolean() ? open : closed).add(sj);
        }
        return Json.obj("status", "Success", "status_code", "200",
                "message", open.size() + " stores open near you", "opened_stores", open, "closed_stores", closed,
                "store_vicinity", Json.money(vicinity), "fav_store_link_text", "Choose your favourite store",
                "fav_store_confirmation_popup", "Order from this store?", "fav_store_info", "We will buy from the store you choose");
    }

    /** sku or item id -> qty, from the cart JSON the app sends ([{sku, item_id, qty}] or [{id, qty}]). */
    static Map<String, Integer> cartQty(Store s, String json) {
        Map<String, Integer> out = new LinkedHashMap<>();
        JsonElement e = Json.parse(json);
        if (e == null || !e.isJsonArray()) {
            return out;
        }
        for (JsonElement x : e.getAsJsonArray()) {
            if (!x.isJsonObject()) {
                continue;
            }
            JsonObject o = x.getAsJsonObject();
            String key = Json.s(o, "sku", "");
            if (key.isEmpty()) {
                key = Json.s(o, "item_id", Json.s(o, "id", ""));
            }
            JsonObject it = Catalog.item(s, key);
            if (it == null && !Json.s(o, "item_id").isEmpty()) {
                it = Catalog.item(s, Json.s(o, "item_id"));
            }
            JsonObject chosen = Catalog.item(s, Json.s(o, "item_id", "")); // the variation picked for the item
            if (it != null && chosen != null && Json.s(chosen, "variant_of").equals(Json.s(it, "id"))) {
                it = chosen;
            }
            int qty = Json.i(o, "qty", Json.i(o, "quantity", 0));
            if (it != null && qty > 0) {
                out.merge(Json.s(it, "sku"), qty, Integer::sum);
            }
        }
        return out;
    }

    static JsonObject restrictions(JsonObject o) {
        return Json.put(o, "qty_retriction_count", 10, "total_qty_retriction_count", 50,
                "qty_restriction_msg", "You can add at most 10 of an item",
                "combo_offers_qty_restriction", 2, "combo_offers_qty_restriction_message", "At most 2 combo offers per order",
                "total_qty_dialog_title", "Cart full", "total_qty_dialog_msg", "You can order at most 50 items at a time");
    }

    static boolean inStore(JsonObject it, String storeId) {
        if (storeId == null || storeId.isEmpty() || storeId.equals("0") || storeId.equals("null")) {
            return true;
        }
        for (JsonElement e : Json.a(it, "store_ids")) {
            if (e.getAsString().equals(storeId)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject items(Store s, BackendServer.Req q, boolean search) {
        String svc = q.p("service_id");
        String cat = q.p("category_id");
        String sub = q.p("sub_category_id");
        String store = q.p("store_id");
        String term = q.p("item_name", q.p("search", q.p("search_term"))).trim().toLowerCase(Locale.ROOT);
        Map<String, Integer> qty = cartQty(s, q.p("items"));
        List<JsonObject> match = new ArrayList<>();
        for (JsonElement e : s.list("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject c = Catalog.category(s, Json.s(it, "category_id"));
            if (it.has("variant_of")) {
                continue; // listed as a variation of its item
            }
            if (!svc.isEmpty() && !svc.equals("0") && !Json.s(c, "service_id").equals(svc)) {
                continue;
            }
            if (!cat.isEmpty() && !cat.equals("0") && !cat.equals(svc) && !Json.s(it, "category_id").equals(cat)) {
                continue;
            }
            if (!sub.isEmpty() && !sub.equals("0") && !sub.equals("null") && !Json.s(it, "sub_category_id").equals(sub)) {
                continue;
            }
            if (!inStore(it, store)) {
                continue;
            }
            if (!term.isEmpty() && !(Json.s(it, "name") + " " + Json.s(it, "brand")).toLowerCase(Locale.ROOT).contains(term)) {
                continue;
            }
            match.add(it);
        }
        if (search && !term.isEmpty()) {
            SEARCHES.merge(term, 1, Integer::sum);
        }
        int page = Math.max(1, q.i("page", q.i("page_no", 1)));
        // a sub-category may list fewer items a page (seed "page_size")
        JsonObject subCat = s.byId("sub_categories", sub);
        int size = subCat == null ? PAGE_SIZE : Json.i(subCat, "page_size", PAGE_SIZE);
        int last = Math.max(1, (match.size() + size - 1) / size);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(match.size(), page * size); i++) {
            JsonObject it = match.get(i);
            data.add(Catalog.itemJson(s, it, qty.getOrDefault(Json.s(it, "sku"), 0)));
        }
        JsonObject o = Json.obj("status", "Success", "status_code", match.isEmpty() ? "204" : "200",
                "message", match.size() + " items", "data", data, "products", data,
                "last_page", last, "current_page", page, "total", match.size(),
                "items_error_heading", "No items found",
                "items_error_text", term.isEmpty() ? "Nothing here yet. Try another category." : "No items match \"" + term + "\"");
        return restrictions(o);
    }

    /**
     * The app posts "combinations", a JSON array of {category_id, service_id, service_name, mode, ...};
     * each comes back with its sub_categories and temp_disclaimer (a plain category_id param counts as one).
     */
    static JsonObject subCategories(Store s, BackendServer.Req q) {
        JsonElement asked = Json.parse(q.p("combinations"));
        JsonArray in = asked != null && asked.isJsonArray() ? asked.getAsJsonArray()
                : Json.arr(Json.obj("category_id", q.p("category_id"), "service_id", q.p("service_id"), "mode", q.p("mode", "S")));
        JsonArray combos = new JsonArray();
        for (JsonElement e : in) {
            JsonObject c = e.getAsJsonObject();
            JsonObject cat = Catalog.category(s, Json.s(c, "category_id"));
            JsonArray subs = new JsonArray();
            for (JsonElement x : s.list("sub_categories")) {
                JsonObject sc = x.getAsJsonObject();
                if (Json.s(sc, "category_id").equals(Json.s(c, "category_id"))) {
                    subs.add(Json.obj("id", Json.s(sc, "id"), "name", Json.s(sc, "name"), "sort_order", Json.i(sc, "sort_order", 0)));
                }
            }
            if (subs.size() == 0) {
                continue; // a category without sub-categories lists its items at once
            }
            combos.add(Json.obj("mode", Json.s(c, "mode", "S"), "category_id", Json.s(c, "category_id"),
                    "service_id", Json.s(c, "service_id"), "service_name", cat == null ? Json.s(c, "service_name") : Json.s(cat, "name"),
                    "temp_disclaimer", "Prices may vary slightly at the store.", "sub_categories", subs));
        }
        return Json.obj("status", "Success", "status_code", "200", "message", "Sub categories", "combinations", combos);
    }

    static JsonObject productDetails(Store s, BackendServer.Req q) {
        JsonObject it = Catalog.item(s, q.p("sku"));
        if (it == null) {
            return Json.obj("status", "Error", "status_code", "404", "message", "Product not found");
        }
        Map<String, Integer> qty = cartQty(s, q.p("items"));
        JsonArray images = new JsonArray();
        images.add(Json.obj("url", Json.s(it, "image")));
        images.add(Json.obj("url", Json.s(it, "image").replace(".png", "-2.png")));
        JsonArray similar = new JsonArray();
        for (JsonElement e : s.list("items")) {
            JsonObject o = e.getAsJsonObject();
            if (o != it && Json.s(o, "sub_category_id").equals(Json.s(it, "sub_category_id"))) {
                similar.add(Catalog.itemJson(s, o, qty.getOrDefault(Json.s(o, "sku"), 0)));
            }
        }
        String svc = Json.s(Catalog.category(s, Json.s(it, "category_id")), "service_id");
        JsonArray coupons = new JsonArray();
        for (JsonElement e : s.list("coupons")) {
            if (couponFor(e.getAsJsonObject(), svc)) {
                coupons.add(couponJson(e.getAsJsonObject()));
            }
        }
        JsonObject o = Json.obj("status", "Success", "status_code", "200", "message", "Product",
                "product", Catalog.itemJson(s, it, qty.getOrDefault(Json.s(it, "sku"), 0)),
                "images_array", images, "similar_products", similar, "coupons", coupons);
        return restrictions(o);
    }

    static JsonObject cartKey(Store s, BackendServer.Req q) {
        String key = "S" + q.p("service_id", "0") + "-C" + q.p("category_id", "0") + "-ST" + q.p("store_id", "0");
        s.cartKeys.put(key, Json.obj("service_id", q.p("service_id"), "category_id", q.p("category_id"),
                "store_id", q.p("store_id")));
        return Json.obj("status", "Success", "status_code", "200", "message", "Cart key", "cart_key", key,
                "empty_cart_title", "Replace cart items?",
                "empty_cart_message", "Your cart has items from another store.",
                "empty_cart_message2", "Do you want to clear it and add this item?");
    }

    static JsonObject promoItems(Store s, BackendServer.Req q) {
        String svc = q.p("service_id");
        JsonArray items = new JsonArray();
        for (JsonElement e : s.list("promo_items")) {
            JsonObject p = e.getAsJsonObject();
            if (!svc.isEmpty() && !Json.s(p, "service_id").equals(svc)) {
                continue;
            }
            for (JsonElement id : Json.a(p, "item_ids")) {
                JsonObject it = Catalog.item(s, id.getAsString());
                if (it == null) {
                    continue;
                }
                JsonObject j = Catalog.itemJson(s, it, 1);
                j.addProperty("qty", "1");
                j.addProperty("promo_code", Json.s(p, "promo_code"));
                items.add(j);
            }
        }
        JsonObject o = Json.obj("status", "Success", "status_code", items.size() > 0 ? "200" : "204",
                "message", items.size() + " promo items", "items", items, "data", items, "last_page", 1,
                "items_error_heading", "No offers", "items_error_text", "No promo items right now");
        return restrictions(o);
    }

    static JsonObject search(Store s, BackendServer.Req q, boolean inCategory) {
        if (!inCategory) {
            q.params.remove("category_id");
            q.params.remove("service_id");
            q.params.remove("sub_category_id");
        }
        q.params.putIfAbsent("page", q.p("page_no", "1"));
        JsonObject r = items(s, q, true);
        JsonArray products = new JsonArray();
        for (JsonElement e : Json.a(r, "data")) {
            JsonObject it = e.getAsJsonObject();
            products.add(Json.obj("name", Json.s(it, "name"), "display_name", Json.s(it, "name") + " (" + Json.s(it, "weight")
                            + " " + Json.s(it, "weight_type") + ")", "brand", Json.s(it, "brands"), "image", Json.s(it, "image"),
                    "sku", Json.s(it, "sku"), "service_id", Json.s(it, "service_id"), "category_id", Json.s(it, "category_id"),
                    "sub_category_id", Json.s(it, "sub_category_id"), "sub_category_item_id", Json.s(it, "sub_category_item_id"),
                    "selling_price", Json.s(it, "selling_price"), "mrp", Json.s(it, "mrp"),
                    "search_text", Json.s(it, "name")));
        }
        return Json.obj("status", products.size() > 0 ? "Success" : "Error", "status_code", products.size() > 0 ? 200 : 204,
                "message", products.size() > 0 ? "Search results" : "No products found",
                "products", products, "last_page", Json.i(r, "last_page", 1),
                "search_text", q.p("item_name"));
    }

    static JsonObject popularSearches(Store s) {
        List<Map.Entry<String, Integer>> es = new ArrayList<>(SEARCHES.entrySet());
        es.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(5, es.size()); i++) {
            a.add(Json.obj("name", es.get(i).getKey(), "count", es.get(i).getValue()));
        }
        for (JsonElement e : s.list("items")) {
            if (a.size() >= 6) {
                break;
            }
            JsonObject it = e.getAsJsonObject();
            if (Json.i(it, "popular", 0) == 1) {
                a.add(Json.obj("name", Json.s(it, "name"), "count", 0));
            }
        }
        return Json.obj("status", "Success", "status_code", 200, "message", "Trending", "heading_text", "Trending searches",
                "trending_searches", a);
    }

    static JsonObject updateCart(Store s, BackendServer.Req q) {
        Store.User u = q.user();
        Map<String, Integer> qty = cartQty(s, q.p("data_sku"));
        if (u != null) {
            CARTS.put(u.id, qty);
        }
        Map<String, JsonArray> byCat = new LinkedHashMap<>();
        int disabled = 0;
        for (Map.Entry<String, Integer> e : qty.entrySet()) {
            JsonObject it = Catalog.item(s, e.getKey());
            JsonObject j = Catalog.itemJson(s, it, e.getValue());
            if ("1".equals(Json.s(j, "item_disabled"))) {
                disabled++;
            }
            byCat.computeIfAbsent(Json.s(j, "category"), k -> new JsonArray()).add(j);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byCat.entrySet()) {
            data.add(Json.obj("category_name", e.getKey(), "category_data", e.getValue()));
        }
        return Json.obj("status", "Success", "status_code", qty.isEmpty() ? "204" : "200",
                "message", qty.size() + " items in cart", "data", data,
                "item_disabled_title", disabled > 0 ? "Some items are unavailable" : "",
                "item_disabled_message", disabled > 0 ? disabled + " item(s) are out of stock and will not be ordered" : "");
    }

    // ---------------------------------------------------------------- checkout

    /** item id/sku -> qty from the "items" param: [{id|item_id|sku, qty}]; falls back to the synced cart. */
    static Map<String, Integer> orderItems(Store s, BackendServer.Req q) {
        Map<String, Integer> m = cartQty(s, q.p("items"));
        Store.User u = q.user();
        if (m.isEmpty() && u != null && CARTS.containsKey(u.id)) {
            m = CARTS.get(u.id);
        }
        return m;
    }

    /** The money of a grocery order: items, coupon, delivery, gst, gift, total. */
    static JsonObject grocerySummary(Store s, BackendServer.Req q, Store.User u) {
        JsonObject fares = Json.o(Json.o(s.seed, "fares"), "grocery");
        double gstPct = Json.d(Json.o(s.seed, "fares"), "gst_percent", 18);
        Map<String, Integer> items = orderItems(s, q);
        double itemsPrice = 0;
        double mrp = 0;
        int count = 0;
        JsonArray lines = new JsonArray();
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JsonObject it = Catalog.item(s, e.getKey());
            if (it == null || (it.has("in_stock") && !it.get("in_stock").getAsBoolean())) {
                continue;
            }
            itemsPrice += Catalog.price(it) * e.getValue();
            mrp += Catalog.mrp(it) * e.getValue();
            count += e.getValue();
            lines.add(Json.obj("id", Json.i(it, "id", 0), "sku", Json.s(it, "sku"), "name", Json.s(it, "name"),
                    "qty", e.getValue(), "price", Json.s(it, "selling_price"), "mrp", Json.s(it, "mrp"),
                    "total", Json.money(Catalog.price(it) * e.getValue()), "image", Json.s(it, "image")));
        }
        JsonObject store = s.byId("stores", q.p("store_id"));
        double[] from = store == null ? null : new double[]{Json.d(store, "lat", 0), Json.d(store, "lng", 0)};
        double[] to = Store.latLng(q.p("delivery_location", q.p("to_location", q.p("latlng"))));
        double km = from != null && to != null ? s.roadKm(from, to) : 3;
        double delivery = itemsPrice >= Json.d(fares, "free_above", 1e9) ? 0
                : Json.d(fares, "base", 25) + Json.d(fares, "per_km", 6) * Math.max(0, km - 2);
        double storeDiscount = store == null ? 0 : itemsPrice * Json.d(store, "discount", 0) / 100.0;
        CouponResult c = applyCoupon(s, u, q.p("coupon"), q.p("service_id"), itemsPrice - storeDiscount);
        double gift = "1".equals(q.p("is_gift_wrap")) ? Json.d(fares, "gift_wrap", 30) : 0;
        double gst = (delivery + gift) * gstPct / 100.0;
        double total = itemsPrice - storeDiscount - c.discount + delivery + gst + gift;
        return Json.obj("items_price", Json.money(itemsPrice), "mrp_total", Json.money(mrp), "items_count", count,
                "community_discount", Json.money(storeDiscount), "delivery_fee", Json.money(delivery), "gst", Json.money(gst),
                "gift_amount", Json.money(gift), "coupon", "Rs. " + Json.money(c.discount), "coupon_discount", Json.money(c.discount),
                "coupon_error", c.error, "cancellation_fee", Json.money(Json.d(fares, "cancellation_fee", 20)),
                "grand_total", Json.money(total), "distance_in_kms", Json.money(km), "lines", lines);
    }

    /** The rows a person typed (id 0, no catalog item): an order takes them at cost 0, for the store to price. */
    static JsonArray typedRows(String json) {
        JsonArray rows = new JsonArray();
        JsonElement e = Json.parse(json);
        for (int i = 0; e != null && e.isJsonArray() && i < e.getAsJsonArray().size(); i++) {
            JsonElement row = e.getAsJsonArray().get(i);
            if (row.isJsonObject() && Json.i(row.getAsJsonObject(), "id", -1) == 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    static JsonObject continuePickStore(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonObject sum = grocerySummary(s, q, u);
        JsonArray lines = sum.remove("lines").getAsJsonArray();
        JsonArray typed = typedRows(q.p("items"));
        if (lines.size() == 0 && typed.size() == 0) {
            return Json.obj("status", "Error", "status_code", "204", "message", "Your cart is empty", "coupon", "Rs. 0",
                    "grand_total", "0", "show_calendar", 0);
        }
        lines.addAll(typed);
        int lead = Json.i(s.app(), "pick_from_store_schedule_time", 45);
        long min = System.currentTimeMillis() + lead * 60_000L;
        long max = min + 3L * 24 * 3600_000L;
        JsonObject terr = s.territoryAt(Store.latLng(q.p("delivery_location", q.p("latlng"))));
        JsonObject store = s.byId("stores", q.p("store_id"));
        String err = Json.s(sum, "coupon_error");
        sum.remove("coupon_error");
        JsonObject o = Json.obj("status", "Success", "status_code", "200",
                "message", err.isEmpty() ? "Order summary" : err, "items", lines,
                "schedule_time", String.valueOf(lead), "show_calendar", 1,
                "min_date", Clock.parts(min), "max_date", Clock.parts(max),
                "store_vicinity", String.valueOf(Json.i(Catalog.service(s, q.p("service_id", "1")), "vicinity", 5)),
                "fav_store_link_text", "Change store", "fav_store_confirmation_popup", "Buy from this store?",
                "fav_store_info", "We will pick your items from this store",
                "items_confirmation_popup", "Please confirm your items", "price_confirmation_dialog", "0",
                "order_popup_title", "Confirm order", "personalized_dialog", 0, "personalized_dialog_title", "",
                "gift_wrap", 1, "gift_wrap_text", "Gift wrap this order", "gift_extra_charges_text",
                "Rs " + Json.s(Json.o(Json.o(s.seed, "fares"), "grocery"), "gift_wrap") + " extra",
                "google_maps_pinning_status", Json.s(s.app(), "over_all_google_maps_pinning_status", "1"),
                "locate_store_link_status", "1", "show_apartment_button", "1", "show_aparmtnet_button_text", "Select apartment",
                "aptCode", q.p("selected_apt"), "territory", terr == null ? "" : Json.s(terr, "id"));
        for (Map.Entry<String, JsonElement> e : sum.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        // the checkout shows these as "Rs. <amount>" and reads "Rs. 0" as none; cancellation_fee is a due
        // amount from earlier cancelled orders (none here), which would force online payment
        for (String k : new String[]{"items_price", "delivery_fee", "gst", "gift_amount", "grand_total", "community_discount"}) {
            o.addProperty(k, "Rs. " + Json.s(sum, k));
        }
        o.addProperty("cancellation_fee", "Rs. 0");
        return o;
    }

    static String newTransactionId(Store s) {
        return "TXN" + System.currentTimeMillis() + s.nextId.getAndIncrement();
    }

    /**
     * The checkout screens read three parallel arrays by index (0 cash on delivery, 1 pay on delivery,
     * 2 online): names, image file names under endPoint, and status ("0" hides a mode); and
     * default_payment_mode as that index: the online mode where it is active, as every screen that asks
     * starts in online mode (else the first active mode).
     */
    static JsonObject paymentModes(Store s, BackendServer.Req q) {
        JsonArray modes = new JsonArray();
        JsonArray images = new JsonArray();
        JsonArray status = new JsonArray();
        String base = "https://assets.example/img/";
        int def = -1;
        for (JsonElement e : s.list("payment_modes")) {
            JsonObject m = e.getAsJsonObject();
            modes.add(Json.s(m, "name"));
            images.add(Json.s(m, "image").replace(base, ""));
            status.add(Json.s(m, "status"));
            if ("1".equals(Json.s(m, "status")) && (def < 0 || "ONLINE".equals(Json.s(m, "payment_mode")))) {
                def = modes.size() - 1;
            }
        }
        return Json.obj("status", "Success", "status_code", "200", "message", "Payment modes",
                "payment_modes", modes, "images", images, "payment_mode_status", status,
                "default_payment_mode", String.valueOf(Math.max(def, 0)),
                "transaction_id", newTransactionId(s), "endPoint", base);
    }

    static void fillPayment(Store.Order o, BackendServer.Req q, String tx) {
        o.paymentMode = q.p("payment_mode", "COD");
        o.paymentStatus = q.p("payment_status", "pending");
        o.transactionId = q.p("transaction_id", tx);
    }

    static JsonObject payPickStore(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonObject sum = grocerySummary(s, q, u);
        JsonArray lines = sum.remove("lines").getAsJsonArray();
        JsonArray custom = typedRows(q.p("custom_item"));
        if (lines.size() == 0 && custom.size() == 0) {
            return Json.obj("status", "Error", "status_code", "204", "message", "Your cart is empty");
        }
        String err = Json.s(sum, "coupon_error");
        if (!err.isEmpty()) {
            return Json.obj("status", "Error", "status_code", "422", "message", err);
        }
        Store.Order o = s.newOrder("shop", u);
        fillPayment(o, q, newTransactionId(s));
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            o.data.addProperty(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : sum.entrySet()) {
            o.data.add(e.getKey(), e.getValue());
        }
        o.data.add("lines", lines);
        o.data.add("custom_lines", custom);
        o.amount = Json.d(sum, "grand_total", 0);
        consumeCoupon(s, u, applyCoupon(s, u, q.p("coupon"), q.p("service_id"), Json.d(sum, "items_price", 0)), o);
        CARTS.remove(u.id);
        HomeApi.addRecent(u, q.p("to_address", q.p("delivery")), q.p("to_location", q.p("delivery_location")));
        s.notify(u, "Order placed", "Your order " + o.uid + " of Rs " + Json.money(o.amount) + " is placed.", "order");
        return Json.obj("status", "Success", "status_code", "200", "message", "Order placed successfully",
                "order_id", o.id, "uid", o.uid, "grand_total", Json.money(o.amount), "transaction_id", o.transactionId);
    }

    /** Online payment result reported by the app, found by transaction_id (or id / order_id). */
    static JsonObject updateOnlinePayment(Store s, BackendServer.Req q) {
        Store.Order o = findOrder(s, q);
        if (o == null) {
            return Json.obj("status", "Error", "status_code", "404", "message", "No order for this payment");
        }
        o.paymentMode = q.p("payment_mode", o.paymentMode);
        o.paymentStatus = q.p("payment_status", o.paymentStatus);
        o.data.addProperty("payment_gateway_status", q.p("status"));
        return Json.obj("status", "Success", "status_code", "200",
                "message", "Payment " + o.paymentStatus + " for order " + o.uid, "order_id", o.id);
    }

    static JsonObject updatePaymentStatus(Store s, BackendServer.Req q) {
        return updateOnlinePayment(s, q);
    }

    static Store.Order findOrder(Store s, BackendServer.Req q) {
        String tx = q.p("transaction_id");
        if (!tx.isEmpty()) {
            for (Store.Order o : s.orders.values()) {
                if (tx.equals(o.transactionId)) {
                    return o;
                }
            }
        }
        String id = q.p("order_id", q.p("id"));
        return id.isEmpty() ? null : s.order(id);
    }

    // ---------------------------------------------------------------- photo orders

    static JsonObject camOrder(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        String img = q.p("cam_image");
        if (img.length() < 16) {
            return Json.obj("status", "Error", "status_code", 422, "message", "Please attach a photo of your list");
        }
        Store.Order o = s.newOrder("cam", u);
        o.paymentStatus = "pending";
        o.data.addProperty("service_id", q.p("service_id"));
        o.data.addProperty("category_id", q.p("category_id"));
        o.data.addProperty("current_location", q.p("current_location"));
        o.data.addProperty("to_location", q.p("current_location"));
        o.data.addProperty("cam_image_bytes", (int) (img.length() * 0.75));
        o.data.addProperty("custom_item", "1");
        o.data.addProperty("placed", "0");
        return Json.obj("status", "Success", "status_code", 200, "message", "Photo received", "order_id", String.valueOf(o.id));
    }

    static JsonObject placeCamOrder(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        Store.Order o = s.order(q.p("order_id"));
        if (o == null || !o.userId.equals(u.id)) {
            return Json.obj("status", "Error", "status_code", "404", "message", "No such order");
        }
        fillPayment(o, q, newTransactionId(s));
        o.data.addProperty("placed", "1");
        o.createdAt = System.currentTimeMillis();
        s.notify(u, "Order placed", "Your list order " + o.uid + " is placed. We will confirm the bill soon.", "order");
        return Json.obj("status", "Success", "status_code", "200", "message", "Order placed successfully", "order_id", o.id);
    }
}
