// Backend stand-in for the app's own server (a test/run host, not the real server).
// Catalog: builds the JSON shapes of services, categories, sliders/offers, stores and items from
// seed.json, with the keys and types the app's parsers read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

final class Catalog {
    private Catalog() {
    }

    static JsonObject service(Store s, Object id) {
        return s.byId("services", id);
    }

    static JsonObject category(Store s, Object id) {
        return s.byId("categories", id);
    }

    static List<JsonObject> categoriesOf(Store s, Object serviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.s(c, "service_id").equals(String.valueOf(serviceId))) {
                out.add(c);
            }
        }
        return out;
    }

    /** category_combinations entry: where a category tile leads (ints where the app uses getInt). */
    static JsonObject combo(Store s, JsonObject cat) {
        JsonObject svc = service(s, Json.s(cat, "service_id"));
        return Json.obj("category_id", Json.i(cat, "id", 0), "service_id", Json.i(cat, "service_id", 0),
                "service_name", Json.s(cat, "name"), "name", Json.s(cat, "name"),
                "mode", Json.s(cat, "mode", Json.s(svc, "mode")),
                "main_service_id", Json.i(cat, "service_id", 0), "admin_param", "0");
    }

    /** One category with every key the category lists read. */
    static JsonObject categoryJson(Store s, JsonObject cat) {
        JsonObject svc = service(s, Json.s(cat, "service_id"));
        JsonArray combos = new JsonArray();
        combos.add(combo(s, cat));
        return Json.obj("id", Json.i(cat, "id", 0), "name", Json.s(cat, "name"),
                "category_image_for_mobile", Json.s(cat, "image"), "image", Json.s(cat, "image"),
                "service_id", Json.s(cat, "service_id"), "service_name", Json.s(svc, "name"),
                "service_mode", Json.s(svc, "mode"), "mode", Json.s(cat, "mode"),
                "subscription", Json.i(cat, "subscription", 0), "vehicle_type", Json.i(cat, "vehicle_type", 0),
                "show_stores_status", Json.s(cat, "show_stores_status", "0"),
                "screen_redirection", Json.s(cat, "screen_redirection", "0"),
                "popular", Json.s(cat, "popular", "N"),
                "category_disabled", Json.s(cat, "category_disabled", "0"),
                "category_disabled_text", "Coming soon",
                "popup_dialog", 0, "popup_dialog_title", "", "popup_dialog_description", "",
                "preorder", 0, "preorder_schedule_time", 0,
                "category_combinations", combos);
    }

    static JsonArray categoriesJson(Store s, Object serviceId) {
        JsonArray a = new JsonArray();
        for (JsonObject c : categoriesOf(s, serviceId)) {
            a.add(categoryJson(s, c));
        }
        return a;
    }

    /** combined_category: the service's categories as {service_id, name, category_combinations}. */
    static JsonArray combined(Store s, JsonObject svc) {
        JsonArray a = new JsonArray();
        List<JsonObject> cats = categoriesOf(s, Json.s(svc, "id"));
        if (cats.size() < 2) {
            return a;
        }
        for (JsonObject c : cats) {
            JsonArray combos = new JsonArray();
            combos.add(combo(s, c));
            a.add(Json.obj("service_id", Json.i(c, "service_id", 0), "category_id", Json.i(c, "id", 0),
                    "name", Json.s(c, "name"), "main_service_id", Json.i(c, "service_id", 0), "admin_param", "0",
                    "category_combinations", combos));
        }
        return a;
    }

    /** all_services entry of the dashboards. */
    static JsonObject serviceJson(Store s, JsonObject svc) {
        JsonArray serviceCombos = new JsonArray();
        for (JsonObject c : categoriesOf(s, Json.s(svc, "id"))) {
            serviceCombos.add(combo(s, c));
        }
        return Json.obj("id", Json.i(svc, "id", 0), "name", Json.s(svc, "name"), "service_name", Json.s(svc, "name"),
                "mode", Json.s(svc, "mode"), "service_mode", Json.s(svc, "mode"), "vicinity", Json.s(svc, "vicinity"),
                "service_image", Json.s(svc, "service_image"), "description", Json.s(svc, "description"),
                "design_shape", Json.s(svc, "design_shape", "1"), "default_service", Json.s(svc, "default_service", "0"),
                "ribbon_popular", Json.s(svc, "ribbon_popular", "0"), "ribbon_popular_text", Json.s(svc, "ribbon_popular_text"),
                "screen_redirection", Json.s(svc, "screen_redirection", "0"), "type", Json.s(svc, "mode"), "is_cam_order", Json.s(svc, "is_cam_order", "0"),
                "status", "1", "subscription", 0, "vehicle_type", 0,
                "popup_dialog", 0, "popup_dialog_title", "", "popup_dialog_description", "",
                "preorder", 0, "preorder_schedule_time", 0,
                "category_disabled", "0", "category_disabled_text", "",
                "service_combinations", serviceCombos,
                "all_categories", categoriesJson(s, Json.s(svc, "id")));
    }

    /** A slider / offer / top offer entry, from a seed entry pointing at a service+category. */
    static JsonObject promoJson(Store s, JsonObject p) {
        JsonObject svc = service(s, Json.s(p, "service_id"));
        String catId = Json.s(p, "category_id", "");
        return Json.obj("id", Json.i(p, "id", 0), "image", Json.s(p, "image"),
                "service_id", Json.s(p, "service_id"), "category_id", catId.isEmpty() ? null : catId,
                "category_redirection", Json.s(p, "category_redirection", catId.isEmpty() ? "null" : catId),
                "sku", Json.s(p, "sku"), "redirection_enabled", Json.i(p, "redirection_enabled", 1),
                "offer_mode", Json.s(p, "offer_mode", "0"), "meta_data", Json.o(p, "meta_data"),
                "service_mode", Json.s(svc, "mode"), "vicinity", Json.s(svc, "vicinity"),
                "service_name", Json.s(svc, "name"), "screen_redirection", Json.s(p, "screen_redirection", "0"),
                "static_redirection", Json.i(p, "referral", 0), "referral", Json.i(p, "referral", 0),
                "popup_dialog", 0, "popup_dialog_title", "", "popup_dialog_description", "",
                "preorder", 0, "preorder_schedule_time", 0,
                "combined_category", combined(s, svc),
                "all_categories_and_category_combinations", categoriesJson(s, Json.s(svc, "id")));
    }

    static JsonArray promos(Store s, String key) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list(key)) {
            a.add(promoJson(s, e.getAsJsonObject()));
        }
        return a;
    }

    // ---------------------------------------------------------------- stores

    static boolean openNow(JsonObject store) {
        try {
            LocalTime now = LocalTime.now().withSecond(0).withNano(0);
            LocalTime o = LocalTime.parse(Json.s(store, "opens", "00:00"));
            LocalTime c = LocalTime.parse(Json.s(store, "closes", "23:59"));
            return o.isBefore(c) ? !now.isBefore(o) && !now.isAfter(c) : !now.isBefore(o) || !now.isAfter(c);
        } catch (RuntimeException e) {
            return true;
        }
    }

    static boolean storeServes(JsonObject store, String serviceId, String categoryId) {
        if (!serviceId.isEmpty() && !Json.s(store, "service_id").equals(serviceId)) {
            return false;
        }
        if (categoryId.isEmpty() || categoryId.equals(serviceId)) {
            return true;
        }
        for (JsonElement e : Json.a(store, "category_ids")) {
            if (e.getAsString().equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject storeJson(JsonObject st, double[] from) {
        double km = from == null ? 0 : Store.km(from[0], from[1], Json.d(st, "lat", 0), Json.d(st, "lng", 0));
        int mins = (int) Math.round(10 + km * 4);
        return Json.obj("id", Json.i(st, "id", 0), "store_id", Json.s(st, "id"), "store_name", Json.s(st, "name"),
                "name", Json.s(st, "name"), "shop_address", Json.s(st, "address"), "address", Json.s(st, "address"),
                "lat", Json.s(st, "lat"), "lng", Json.s(st, "lng"), "store_image", Json.s(st, "image"),
                "image", Json.s(st, "image"), "open_now", openNow(st), "store_tied_up", st.has("tied_up") && st.get("tied_up").getAsBoolean(),
                "discount", Json.i(st, "discount", 0), "distance_in_kms", (int) Math.ceil(km),
                "distance", Json.money(km), "distance_in_mins", String.valueOf(mins),
                "opens", Json.s(st, "opens"), "closes", Json.s(st, "closes"));
    }

    // ---------------------------------------------------------------- items

    static JsonObject item(Store s, Object idOrSku) {
        String k = String.valueOf(idOrSku);
        for (JsonElement e : s.list("items")) {
            JsonObject it = e.getAsJsonObject();
            if (Json.s(it, "id").equals(k) || Json.s(it, "sku").equalsIgnoreCase(k)) {
                return it;
            }
        }
        return null;
    }

    /** An item as the item lists read it (prices as strings, ints where getInt is used). */
    static JsonObject itemJson(Store s, JsonObject it, int qtyInCart) {
        boolean stock = !it.has("in_stock") || it.get("in_stock").getAsBoolean();
        JsonObject variation = Json.obj("id", Json.i(it, "id", 0), "sku", Json.s(it, "sku"),
                "name", Json.s(it, "name"), "mrp", Json.s(it, "mrp"), "selling_price", Json.s(it, "selling_price"),
                "weight", Json.s(it, "weight"), "weight_type", Json.s(it, "weight_type"), "image", Json.s(it, "image"),
                "item_disabled", stock ? "0" : "1", "brands", Json.s(it, "brand"), "frequency", "0",
                "no_of_quantity", qtyInCart, "qty", qtyInCart, "info", Json.s(it, "info"), "description", Json.s(it, "description"),
                "selected_id", Json.i(it, "id", 0));
        JsonObject o = Json.copy(variation);
        o.addProperty("brand", Json.s(it, "brand"));
        o.addProperty("display_name", Json.s(it, "name"));
        o.addProperty("category_id", Json.s(it, "category_id"));
        o.addProperty("sub_category_id", Json.s(it, "sub_category_id"));
        o.addProperty("sub_category_item_id", Json.s(it, "id"));
        JsonObject cat = category(s, Json.s(it, "category_id"));
        o.addProperty("service_id", Json.s(cat, "service_id"));
        o.addProperty("category", Json.s(cat, "name"));
        o.addProperty("item_name", Json.s(it, "name"));
        o.addProperty("price", Json.s(it, "selling_price"));
        JsonArray vars = new JsonArray();
        vars.add(variation);
        for (JsonElement e : s.list("items")) { // other pack sizes of this item (seed "variant_of")
            JsonObject v = e.getAsJsonObject();
            if (Json.s(v, "variant_of").equals(Json.s(it, "id"))) {
                vars.add(Json.obj("id", Json.i(v, "id", 0), "sku", Json.s(v, "sku"), "name", Json.s(v, "name"),
                        "mrp", Json.s(v, "mrp"), "selling_price", Json.s(v, "selling_price"), "weight", Json.s(v, "weight"),
                        "weight_type", Json.s(v, "weight_type"), "image", Json.s(v, "image"), "description", Json.s(v, "description")));
            }
        }
        o.add("variations", vars);
        JsonArray imgs = new JsonArray();
        imgs.add(Json.s(it, "image"));
        o.add("images", imgs);
        return o;
    }

    static double price(JsonObject it) {
        return Json.d(it, "selling_price", 0);
    }

    static double mrp(JsonObject it) {
        return Json.d(it, "mrp", 0);
    }
}
