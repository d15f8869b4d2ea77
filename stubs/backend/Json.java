// Backend stand-in for the app's own server (a test/run host, not the real server).
// Small JSON helpers over Gson.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

final class Json {
    private Json() {
    }

    static JsonElement of(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection || v instanceof Map || v.getClass().isArray()) {
            return BackendServer.GSON.toJsonTree(v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("a", 1, "b", "x") */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        put(o, kv);
        return o;
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), of(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... vs) {
        JsonArray a = new JsonArray();
        for (Object v : vs) {
            a.add(of(v));
        }
        return a;
    }

    static JsonArray arr(Collection<?> vs) {
        JsonArray a = new JsonArray();
        for (Object v : vs) {
            a.add(of(v));
        }
        return a;
    }

    /** A shallow copy, so a seed object can be extended per reply. */
    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    static String s(JsonObject o, String k) {
        return s(o, k, "");
    }

    static String s(JsonObject o, String k, String def) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return def;
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k, int def) {
        try {
            return (int) Math.round(Double.parseDouble(s(o, k, String.valueOf(def))));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(JsonObject o, String k, double def) {
        try {
            return Double.parseDouble(s(o, k, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonArray a(JsonObject o, String k) {
        if (o == null || !o.has(k) || !o.get(k).isJsonArray()) {
            return new JsonArray();
        }
        return o.getAsJsonArray(k);
    }

    static JsonObject o(JsonObject o, String k) {
        if (o == null || !o.has(k) || !o.get(k).isJsonObject()) {
            return new JsonObject();
        }
        return o.getAsJsonObject(k);
    }

    /** Parses text that the app sends as JSON in a form field; null when it is not JSON. */
    static JsonElement parse(String text) {
        if (text == null || text.isBlank()) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Rounds money to 2 decimals and prints it without a trailing ".0" when whole. */
    static String money(double v) {
        double r = Math.round(v * 100.0) / 100.0;
        if (r == Math.rint(r)) {
            return String.valueOf((long) r);
        }
        return String.format(java.util.Locale.ROOT, "%.2f", r);
    }
}
