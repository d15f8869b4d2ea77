// Backend stand-in for the app's own server (a test/run host, not the real server).
// Home dashboards, location and serviceability, favourite addresses, offers
//, and the Google geocode / geolocate / directions web APIs answered from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Registers a handler for each path in the given map: the app's endpoints read and update the
 * shared Store, while the Google geocode, geolocate and directions paths answer from the seed
 * gazetteer and territory lists rather than live map data. Their replies keep Google's JSON shape
 * but not its content. The key parameter is never read, whereas Google rejects a request without a
 * valid key with REQUEST_DENIED.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(Map<String, BackendServer.Endpoint> r, Store s) {
        r.put("/api/v4/dashboard-six", q -> dashboard(s, q, false));
        r.put("/api/guest/dashboard4", q -> dashboard(s, q, true));
        r.put("/api/check-territory2", q -> checkTerritory(s, q));
        r.put("/api/get-territories", q -> territories(s, q));
        r.put("/api/get-default-user-location", q -> defaultLocation(s, q));
        r.put("/kapi/update-user-details", q -> updateUserDetails(s, q));
        r.put("/api/search-apartments", q -> searchApartments(s, q));
        r.put("/api/favourite-locations", q -> saveFavourite(s, q));
        r.put("/api/favourite-locations-get-two", q -> favourites(s, q));
        r.put("/api/remove-favourite-locations", q -> removeFavourite(s, q));
        r.put("/api/google-api-usage", q -> googleApiUsage(s, q));
        r.put("/api/get-offers-new", q -> Json.obj("status", "Success", "status_code", "200", "message", "Offers",
                "offers", Catalog.promos(s, "offers")));
        r.put("maps.googleapis.com/maps/api/geocode/json", q -> geocode(s, q));
        r.put("www.googleapis.com/geolocation/v1/geolocate", q -> geolocate(s, q));
        r.put("maps.googleapis.com/maps/api/directions/json", q -> directions(s, q));
    }

    // ---------------------------------------------------------------- dashboards

    static JsonObject dashboard(Store s, BackendServer.Req q, boolean guest) {
        if (!guest) {
            q.needUser();
        }
        double[] at = Store.latLng(q.p("lat_lng", q.p("base_location")));
        JsonObject terr = s.territoryAt(at);
        if (terr == null && !q.p("pincode").isEmpty()) {
            terr = s.territoryByPincode(q.p("pincode").trim());
        }
        JsonObject texts = Json.o(s.seed, "texts");
        JsonArray services = new JsonArray();
        JsonArray allCats = new JsonArray();
        JsonArray popular = new JsonArray();
        String defaultService = "";
        boolean food = false;
        for (JsonElement e : s.list("services")) {
            JsonObject svc = e.getAsJsonObject();
            JsonObject sj = Catalog.serviceJson(s, svc);
            if (terr == null) {
                // Outside every territory the tiles stay but say they are not served here.
                sj.addProperty("popup_dialog", 1);
                sj.addProperty("popup_dialog_title", "Not serviceable");
                sj.addProperty("popup_dialog_description", Json.s(texts, "pick_not_in_territory"));
            }
            services.add(sj);
            if ("F".equals(Json.s(svc, "mode"))) {
                food = true;
            }
            if ("1".equals(Json.s(svc, "default_service"))) {
                defaultService = Json.s(svc, "id");
            }
            for (JsonElement c : Catalog.categoriesJson(s, Json.s(svc, "id"))) {
                allCats.add(c);
                if ("Y".equalsIgnoreCase(Json.s(c.getAsJsonObject(), "popular"))) {
                    popular.add(c);
                }
            }
        }
        JsonArray refer = new JsonArray();
        if (!guest) {
            refer.add(Json.obj("image", "https://assets.example/img/refer-banner.png", "referral", 1));
        }
        JsonArray topOffers = Catalog.promos(s, "top_offers");
        if (guest) {
            // Guests cannot refer; drop the referral tile.
            JsonArray t = new JsonArray();
            for (JsonElement e : topOffers) {
                if (Json.i(e.getAsJsonObject(), "referral", 0) == 0) {
                    t.add(e);
                }
            }
            topOffers = t;
        }
        return Json.obj("status", "Success", "status_code", 200,
                "message", terr == null ? "Location not serviceable" : "Dashboard",
                "zone_id", terr == null ? 0 : Json.i(terr, "id", 0),
                "services_more_meta_data", Json.obj("status", services.size() > 4 ? "1" : "0", "text", "More services",
                        "image", "https://assets.example/img/more.png"),
                "categories_more_meta_data", Json.obj("status", "1", "text", "See all",
                        "image", "https://assets.example/img/more.png", "category_disabled_text", "Coming soon"),
                "food_navigation_menu", food ? 1 : 0,
                "sliders", Catalog.promos(s, "sliders"),
                "all_services", services, "offers", Catalog.promos(s, "offers"),
                "top_offers", topOffers, "top_offers_one", withReferral(Catalog.promos(s, "offers"), topOffers),
                "top_offers_text", Json.s(texts, "top_offers_text"), "search_box_text", Json.s(texts, "search_box_text"),
                "refer_friend", refer, "all_categories", allCats, "popular", popular,
                "default_service", defaultService);
    }

    // ---------------------------------------------------------------- territory

    /** Keys every territory reply carries (the listeners read them with getString/getInt). */
    static JsonObject territoryTexts(Store s) {
        JsonObject texts = Json.o(s.seed, "texts");
        return Json.obj("pick_not_in_territory", Json.s(texts, "pick_not_in_territory"),
                "drop_not_in_territory", Json.s(texts, "drop_not_in_territory"),
                "pick_and_drop_too_far_away", Json.s(texts, "pick_and_drop_too_far_away"),
                "store_too_far_away", Json.s(texts, "store_too_far_away"),
                "custom_text", Json.s(texts, "custom_text"), "change_location_button_status", 1,
                "pick_not_complete", Json.s(texts, "pick_not_complete", "Please complete the pick-up address"),
                "drop_not_complete", Json.s(texts, "drop_not_complete", "Please complete the drop address"));
    }

    static JsonObject checkTerritory(Store s, BackendServer.Req q) {
        double[] at = Store.latLng(q.p("lat_lng"));
        if (at != null && at[0] == 0 && at[1] == 0) {
            at = null;
        }
        String pincode = q.p("pincode").trim();
        if (pincode.equals("null")) {
            pincode = "";
        }
        JsonObject terr = s.territoryAt(at);
        if (terr == null && at == null && !pincode.isEmpty()) {
            terr = s.territoryByPincode(pincode);
        }
        if (pincode.isEmpty() && at != null) {
            JsonObject place = s.nearestPlace(at);
            pincode = place == null ? "" : Json.s(place, "pincode");
        }
        Store.User u = q.user();
        if (u != null && at != null) {
            u.latLng = q.p("lat_lng").trim();
            u.pincode = pincode;
        }
        JsonObject app = s.app();
        boolean down = "1".equals(Json.s(app, "server_down", "0"));
        JsonObject o = territoryTexts(s);
        String hash = terr == null ? "none" : Json.s(terr, "cache_hash", "t" + Json.s(terr, "id"));
        Json.put(o, "status", terr == null ? "Error" : "Success",
                "status_code", down ? 503 : terr == null ? 204 : 200,
                "message", terr == null ? "Location not serviceable" : "Serviceable in " + Json.s(terr, "name"),
                "zone_id", terr == null ? 0 : Json.i(terr, "id", 0),
                "territory_id", terr == null ? 0 : Json.i(terr, "id", 0),
                "vicinity_range", terr == null ? "0" : Json.s(terr, "range"),
                "pincode", pincode, "cache_enabled", "1", "cache_hash", hash,
                "pincode_check_territory_status", Json.s(app, "pincode_api_for_territory_status", "1"),
                "guest", u == null ? "1" : "0",
                "full_screen_error_status", down ? "1" : "0",
                "full_screen_error_image", "https://assets.example/img/server-down.png",
                "full_screen_error_message", Json.s(Json.o(s.seed, "texts"), "full_screen_error_message"),
                "full_screen_size", "1");
        return o;
    }

    static JsonObject territories(Store s, BackendServer.Req q) {
        JsonArray a = new JsonArray();
        double max = 0;
        for (JsonElement e : s.list("territories")) {
            JsonObject t = e.getAsJsonObject();
            max = Math.max(max, Json.d(t, "range", 0));
            a.add(Json.obj("id", Json.i(t, "id", 0), "name", Json.s(t, "name"), "lat", Json.s(t, "lat"),
                    "lng", Json.s(t, "lng"), "status", "1", "distance", Json.s(t, "range"),
                    "vicinity_radius", Json.s(t, "range")));
        }
        JsonObject o = territoryTexts(s);
        Json.put(o, "status", "Success", "status_code", "200", "message", "Territories",
                "distance", Json.money(max), "territories", a);
        return o;
    }

    // ---------------------------------------------------------------- default location, pincode

    static JsonObject defaultLocation(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        String ll = u.latLng;
        String pin = ll.isEmpty() ? "" : u.pincode;
        if (ll.isEmpty()) {
            // Last saved favourite, else the centre of the first territory.
            synchronized (u) {
                if (!u.favourites.isEmpty()) {
                    ll = Json.s(u.favourites.get(u.favourites.size() - 1), "location_lat_lng");
                }
            }
        }
        if (ll.isEmpty() && s.list("territories").size() > 0) {
            JsonObject t = s.list("territories").get(0).getAsJsonObject();
            ll = Json.s(t, "lat") + "," + Json.s(t, "lng");
        }
        if (pin.isEmpty() && Store.latLng(ll) != null) {
            JsonObject p = s.nearestPlace(Store.latLng(ll));
            pin = p == null ? "" : Json.s(p, "pincode");
        }
        return Json.obj("status", "Success", "status_code", 200, "message", "Default location",
                "lat_lng", ll, "pincode", pin);
    }

    static JsonObject updateUserDetails(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        if (!q.p("pincode").isBlank()) {
            u.pincode = q.p("pincode").trim();
        }
        if (!q.p("lat_lng").isBlank()) {
            u.latLng = q.p("lat_lng").trim();
        }
        if (!q.p("address").isBlank()) {
            u.address = q.p("address").trim();
        }
        return Json.obj("status", "Success", "status_code", 200, "message", "Details updated", "pincode", u.pincode);
    }

    static JsonObject searchApartments(Store s, BackendServer.Req q) {
        String term = q.p("search_term").trim().toLowerCase(Locale.ROOT);
        JsonArray res = new JsonArray();
        for (JsonElement e : s.list("apartments")) {
            JsonObject a = e.getAsJsonObject();
            String hay = (Json.s(a, "apt_name") + " " + Json.s(a, "apt_code") + " " + Json.s(a, "area") + " "
                    + Json.s(a, "pincode")).toLowerCase(Locale.ROOT);
            if (term.isEmpty() || hay.contains(term)) {
                JsonObject c = Json.copy(a);
                c.addProperty("id", Json.s(a, "id"));
                c.addProperty("active", Json.s(a, "active", "1"));
                res.add(c);
            }
        }
        return Json.obj("status", res.size() > 0 ? "Success" : "Error", "status_code", res.size() > 0 ? "200" : "204",
                "message", res.size() + " apartments", "results", res,
                "error_heading", res.size() > 0 ? "" : "No apartment found",
                "error_text", res.size() > 0 ? "" : "Try another name or pick your location on the map",
                "search_box_text", "Search your apartment");
    }

    // ---------------------------------------------------------------- favourites

    static JsonObject saveFavourite(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        String ll = q.p("location_lat_lng");
        if (Store.latLng(ll) == null || q.p("location_name").isBlank()) {
            return Json.obj("status", "Error", "status_code", "422", "message", "Location and address are required");
        }
        String type = q.p("location_type", "Other");
        // The pin screen sends the nick name "None" with the label the user picked or typed: that favourite
        // is named by its label; the favourite dialog sends the name typed as the nick name.
        String nick = q.p("location_nick_name", "None");
        JsonObject fav = Json.obj("id", s.nextId.getAndIncrement(), "name", nick.equals("None") ? type : nick,
                "location", q.p("location_name"), "location_lat_lng", ll, "lat_lng", ll, "location_type", type,
                "nick_name", q.p("location_nick_name", type), "flat_no", q.p("flat_no"));
        synchronized (u) {
            // Home and Work are single: a new one replaces the old.
            if (type.equalsIgnoreCase("Home") || type.equalsIgnoreCase("Work")) {
                u.favourites.removeIf(f -> Json.s(f, "location_type").equalsIgnoreCase(type));
            }
            u.favourites.add(fav);
        }
        return Json.obj("status", "Success", "status_code", "200", "message", "Location saved as " + type, "id", fav.get("id"));
    }

    static JsonObject favourites(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        JsonArray favs = new JsonArray();
        JsonArray recents = new JsonArray();
        synchronized (u) {
            for (JsonObject f : u.favourites) {
                favs.add(f);
            }
            for (JsonObject f : u.recents) {
                recents.add(f);
            }
        }
        return Json.obj("status", "Success", "status_code", 200,
                "message", favs.size() > 0 ? "Favourite locations" : "No saved locations",
                "favourite_locations", favs, "recent_locations", recents);
    }

    static JsonObject removeFavourite(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        String id = q.p("id");
        boolean removed;
        synchronized (u) {
            removed = u.favourites.removeIf(f -> Json.s(f, "id").equals(id));
        }
        return Json.obj("status", removed ? "Success" : "Error", "status_code", removed ? "200" : "404",
                "message", removed ? "Location removed" : "No such location");
    }

    /** One use of a Google Maps / Places API reported by the app (FetchPlaceDetailsTask), kept per user. */
    static JsonObject googleApiUsage(Store s, BackendServer.Req q) {
        Store.User u = q.needUser();
        synchronized (s.googleApiUses) {
            s.googleApiUses.add(Json.obj("user_id", u.id, "api_name", q.p("api_name"), "service_id", q.p("service_id")));
        }
        return Json.obj("status", "Success", "status_code", "200", "message", "Usage recorded");
    }

    /** Remembers an address a user ordered to, for recent_locations. */
    static void addRecent(Store.User u, String name, String latLng) {
        if (u == null || latLng == null || latLng.isBlank()) {
            return;
        }
        synchronized (u) {
            u.recents.removeIf(r -> Json.s(r, "location").equals(name));
            u.recents.add(0, Json.obj("id", u.recents.size() + 1, "name", name, "location", name,
                    "location_lat_lng", latLng, "location_type", "Recent", "nick_name", "Recent", "flat_no", ""));
            while (u.recents.size() > 5) {
                u.recents.remove(u.recents.size() - 1);
            }
        }
    }

    // ---------------------------------------------------------------- Google web APIs

    static JsonObject placeResult(JsonObject g, double[] at) {
        JsonArray comps = new JsonArray();
        comps.add(comp(Json.s(g, "name"), "route"));
        comps.add(comp(Json.s(g, "locality"), "sublocality_level_1", "sublocality", "political"));
        comps.add(comp(Json.s(g, "city"), "locality", "political"));
        comps.add(comp(Json.s(g, "district"), "administrative_area_level_2", "political"));
        comps.add(comp(Json.s(g, "state"), "administrative_area_level_1", "political"));
        comps.add(comp(Json.s(g, "country"), "country", "political"));
        comps.add(comp(Json.s(g, "pincode"), "postal_code"));
        String formatted = Json.s(g, "name") + ", " + Json.s(g, "locality") + ", " + Json.s(g, "city") + ", "
                + Json.s(g, "state") + " " + Json.s(g, "pincode") + ", " + Json.s(g, "country");
        double lat = at == null ? Json.d(g, "lat", 0) : at[0];
        double lng = at == null ? Json.d(g, "lng", 0) : at[1];
        // location_type is always APPROXIMATE, and place_id is built here from the pincode and
        // name rather than issued by Google.
        return Json.obj("address_components", comps, "formatted_address", formatted,
                "geometry", Json.obj("location", Json.obj("lat", lat, "lng", lng), "location_type", "APPROXIMATE"),
                "place_id", "standin-" + Json.s(g, "pincode") + "-" + Json.s(g, "name").replace(' ', '-'),
                "types", Json.arr("street_address"));
    }

    private static JsonObject comp(String name, String... types) {
        return Json.obj("long_name", name, "short_name", name, "types", Json.arr((Object[]) types));
    }

    /**
     * Google answers a latlng lookup with many results built from the point's own address. This
     * stub gives at most two, both from the single nearest gazetteer place, and only when that
     * place is under 50 km away; the geometry simply echoes the query point. An address lookup is
     * a plain substring match against gazetteer names and pincodes, not Google's address parsing.
     */
    static JsonObject geocode(Store s, BackendServer.Req q) {
        JsonArray results = new JsonArray();
        double[] at = Store.latLng(q.p("latlng"));
        if (at != null) {
            JsonObject g = s.nearestPlace(at);
            if (g != null && Store.km(at[0], at[1], Json.d(g, "lat", 0), Json.d(g, "lng", 0)) < 50) {
                results.add(placeResult(g, at));
                // Google also answers with the postal-code area the point lies in.
                JsonObject postal = placeResult(g, at);
                JsonArray pc = new JsonArray();
                pc.add(comp(Json.s(g, "pincode"), "postal_code"));
                pc.add(comp(Json.s(g, "city"), "locality", "political"));
                postal.add("address_components", pc);
                postal.add("types", Json.arr("postal_code"));
                postal.addProperty("formatted_address", Json.s(g, "city") + " " + Json.s(g, "pincode") + ", " + Json.s(g, "country"));
                results.add(postal);
            }
        } else if (!q.p("address").isBlank()) {
            String a = q.p("address").toLowerCase(Locale.ROOT);
            for (JsonElement e : s.list("gazetteer")) {
                JsonObject g = e.getAsJsonObject();
                if (a.contains(Json.s(g, "name").toLowerCase(Locale.ROOT)) || a.contains(Json.s(g, "pincode"))
                        || Json.s(g, "name").toLowerCase(Locale.ROOT).contains(a)) {
                    results.add(placeResult(g, null));
                }
            }
        }
        return Json.obj("results", results, "status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
    }

    /**
     * Google estimates the position from the cell towers and Wi-Fi access points in the request
     * body. This stub ignores the body entirely and always answers with the first territory's
     * centre, or 0,0 when there is no territory, at a fixed accuracy of 1500 m.
     */
    static JsonObject geolocate(Store s, BackendServer.Req q) {
        // The cell-tower lookup: answer with the first territory's centre and a wide accuracy.
        JsonObject t = s.list("territories").size() > 0 ? s.list("territories").get(0).getAsJsonObject() : new JsonObject();
        return Json.obj("location", Json.obj("lat", Json.d(t, "lat", 0), "lng", Json.d(t, "lng", 0)), "accuracy", 1500.0);
    }

    /** Directions between two "lat,lng" points (or gazetteer names): a road-ish polyline. */
    static JsonObject directions(Store s, BackendServer.Req q) {
        // Google geocodes any address it is given, but here a name resolves only if it contains a
        // gazetteer name, and the first match in list order wins. The mode, waypoints and traffic
        // parameters are not read, so travel_mode is always DRIVING, every step says Continue and
        // both geocoded waypoints report OK.
        double[] a = point(s, q.p("origin"));
        double[] b = point(s, q.p("destination"));
        if (a == null || b == null) {
            return Json.obj("routes", new JsonArray(), "status", "NOT_FOUND", "geocoded_waypoints", new JsonArray());
        }
        // Google follows the road network, but this path is an L-shape: first along latitude to
        // the destination's latitude, then along longitude. It has a point roughly every 300 m,
        // and each pair of neighbouring points becomes one step.
        double[][] pts = route(a, b);
        double km = s.roadKm(a, b);
        // Google derives durations from road speeds and traffic, while these assume a constant 25
        // km/h. For example, 10 km gives 10 / 25 × 3600 = 1440 s, shown as "24 mins".
        int secs = (int) Math.round(km / 25.0 * 3600);
        JsonArray steps = new JsonArray();
        for (int i = 0; i + 1 < pts.length; i++) {
            double skm = s.roadKm(pts[i], pts[i + 1]);
            steps.add(Json.obj("distance", Json.obj("text", Json.money(skm) + " km", "value", (int) (skm * 1000)),
                    "duration", Json.obj("text", Math.max(1, (int) (skm / 25 * 60)) + " mins", "value", (int) (skm / 25 * 3600)),
                    "start_location", Json.obj("lat", pts[i][0], "lng", pts[i][1]),
                    "end_location", Json.obj("lat", pts[i + 1][0], "lng", pts[i + 1][1]),
                    "polyline", Json.obj("points", Polyline.encode(new double[][]{pts[i], pts[i + 1]})),
                    "travel_mode", "DRIVING", "html_instructions", "Continue"));
        }
        JsonObject leg = Json.obj("distance", Json.obj("text", Json.money(km) + " km", "value", (int) (km * 1000)),
                "duration", Json.obj("text", Math.max(1, secs / 60) + " mins", "value", secs),
                "start_location", Json.obj("lat", a[0], "lng", a[1]), "end_location", Json.obj("lat", b[0], "lng", b[1]),
                "start_address", q.p("origin"), "end_address", q.p("destination"), "steps", steps);
        JsonObject route = Json.obj("legs", Json.arr(leg), "overview_polyline", Json.obj("points", Polyline.encode(pts)),
                "summary", "Stand-in route", "bounds", Json.obj(
                        "northeast", Json.obj("lat", Math.max(a[0], b[0]), "lng", Math.max(a[1], b[1])),
                        "southwest", Json.obj("lat", Math.min(a[0], b[0]), "lng", Math.min(a[1], b[1]))));
        return Json.obj("routes", Json.arr(route), "status", "OK",
                "geocoded_waypoints", Json.arr(Json.obj("geocoder_status", "OK"), Json.obj("geocoder_status", "OK")));
    }

    static double[] point(Store s, String v) {
        double[] p = Store.latLng(v);
        if (p != null) {
            return p;
        }
        for (JsonElement e : s.list("gazetteer")) {
            JsonObject g = e.getAsJsonObject();
            if (!v.isBlank() && v.toLowerCase(Locale.ROOT).contains(Json.s(g, "name").toLowerCase(Locale.ROOT))) {
                return new double[]{Json.d(g, "lat", 0), Json.d(g, "lng", 0)};
            }
        }
        return null;
    }

    /** An L-shaped "road" (first along latitude, then longitude) with points every ~300 m. */
    static double[][] route(double[] a, double[] b) {
        double[] corner = {b[0], a[1]};
        java.util.List<double[]> pts = new java.util.ArrayList<>();
        addSegment(pts, a, corner);
        addSegment(pts, corner, b);
        pts.add(b);
        return pts.toArray(new double[0][]);
    }

    private static void addSegment(java.util.List<double[]> pts, double[] p, double[] q) {
        int n = Math.max(1, (int) Math.ceil(Store.km(p, q) / 0.3));
        for (int i = 0; i < n; i++) {
            double f = i / (double) n;
            pts.add(new double[]{p[0] + (q[0] - p[0]) * f, p[1] + (q[1] - p[1]) * f});
        }
    }

    /** The point a fraction f (0..1) along a route. */
    static double[] along(double[][] pts, double f) {
        if (pts.length == 1 || f <= 0) {
            return pts[0];
        }
        double total = 0;
        for (int i = 0; i + 1 < pts.length; i++) {
            total += Store.km(pts[i], pts[i + 1]);
        }
        double want = total * Math.min(1, f);
        for (int i = 0; i + 1 < pts.length; i++) {
            double d = Store.km(pts[i], pts[i + 1]);
            if (want <= d && d > 0) {
                double t = want / d;
                return new double[]{pts[i][0] + (pts[i + 1][0] - pts[i][0]) * t, pts[i][1] + (pts[i + 1][1] - pts[i][1]) * t};
            }
            want -= d;
        }
        return pts[pts.length - 1];
    }

    /** The vertical offer list: its offers, then the referral tile(s) of the top offers (whose tap opens refer & earn). */
    static JsonArray withReferral(JsonArray offers, JsonArray topOffers) {
        JsonArray a = offers.deepCopy();
        for (JsonElement e : topOffers) {
            if (Json.i(e.getAsJsonObject(), "referral", 0) == 1) {
                a.add(e);
            }
        }
        return a;
    }
}
