// Backend stand-in for the app's own server (a test/run host, not the real server).
// Time helpers and the order life-cycle: orders move on as the stand-in's clock runs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Clock {
    private Clock() {
    }

    static String stamp(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    /** The order lists' row date (delivered_at), as MyOrdersAdapter and OrderListAdapter parse it. */
    static String listStamp(long ms) {
        return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date(ms));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(ms));
    }

    static String time(long ms) {
        return new SimpleDateFormat("hh:mm a", Locale.ROOT).format(new Date(ms));
    }

    /** {day, month, year, hour, min} of a moment, as the app's calendar reads it. */
    static JsonObject parts(long ms) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(ms);
        return Json.obj("day", String.valueOf(c.get(java.util.Calendar.DAY_OF_MONTH)),
                "month", String.valueOf(c.get(java.util.Calendar.MONTH)), // 0-based: the app hands it to Calendar.set
                "year", String.valueOf(c.get(java.util.Calendar.YEAR)),
                "hour", String.valueOf(c.get(java.util.Calendar.HOUR_OF_DAY)),
                "min", String.valueOf(c.get(java.util.Calendar.MINUTE)));
    }

    /** Seconds each stage lasts, from seed "order_flow.stage_seconds". */
    static int[] stageSeconds(Store s) {
        JsonArray a = Json.a(Json.o(s.seed, "order_flow"), "stage_seconds");
        if (a.size() == 0) {
            return new int[]{30, 60, 240};
        }
        int[] out = new int[a.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = a.get(i).getAsInt();
        }
        return out;
    }

    /**
     * The stage an order is in now: 0 placed, 1 accepted (partner assigned), 2 on the way,
     * 3 delivered/completed; -1 cancelled. Each stage lasts stage_seconds[i]. A scheduled order
     * (data.schedule_timestamp in the future, in seconds or ms) stays at 0 until then.
     */
    static int stage(Store s, Store.Order o) {
        if (o.cancelled) {
            return -1;
        }
        long start = o.createdAt;
        long sched = scheduleMs(o);
        if (sched > start) {
            start = sched;
        }
        long el = (System.currentTimeMillis() - start) / 1000;
        if (el < 0) {
            return 0;
        }
        int[] st = stageSeconds(s);
        int stage = 0;
        long acc = 0;
        for (int d : st) {
            acc += d;
            if (el >= acc) {
                stage++;
            }
        }
        return Math.min(stage, 3);
    }

    /** Fraction of the "on the way" stage done, 0..1 (1 once delivered). */
    static double progress(Store s, Store.Order o) {
        int stage = stage(s, o);
        if (stage < 2) {
            return 0;
        }
        if (stage >= 3) {
            return 1;
        }
        int[] st = stageSeconds(s);
        long start = Math.max(o.createdAt, scheduleMs(o));
        long el = (System.currentTimeMillis() - start) / 1000 - st[0] - st[1];
        return Math.max(0, Math.min(1, el / (double) st[2]));
    }

    static long scheduleMs(Store.Order o) {
        String v = Json.s(o.data, "schedule_timestamp");
        try {
            long t = (long) Double.parseDouble(v);
            return t < 100_000_000_000L ? t * 1000 : t;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
