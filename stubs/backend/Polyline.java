// Backend stand-in for the app's own server (a test/run host, not the real server).
// Google's encoded polyline format, for the directions replies.
package backend;

final class Polyline {
    private Polyline() {
    }

    static String encode(double[][] pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0;
        long pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            put(sb, lat - pLat);
            put(sb, lng - pLng);
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    private static void put(StringBuilder sb, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
