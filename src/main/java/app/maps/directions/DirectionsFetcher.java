/*
 * Fetches driving routes from the Directions web service as a single-use AsyncTask. onPreExecute
 * calls onRoutingStart on the main thread, doInBackground downloads and parses the JSON reply into
 * RouteSegments, and onPostExecute passes that list to onRoutingSuccess on the main thread. Any
 * exception is logged and stops parsing, so the callback receives only the routes completed before
 * it, often none.
 */
package app.maps.directions;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the Google Directions API for the driving routes between two places (address text or
 * "lat,lng") and hands them to the callback as RouteSegments on the main thread.
 */
public class DirectionsFetcher extends AsyncTask<Void, Void, List<RouteSegment>> {
    public final DirectionsCallback callback;
    public final String url;
    public final String serviceId;
    public final Context context;

    /**
     * @param mode the caller's tag of the request ("from"); it is sent as the sensor value's
     *             companion and does not change the route
     */
    public DirectionsFetcher(DirectionsCallback callback, String origin, String destination, String mode,
                             String serviceId, Context context) throws UnsupportedEncodingException {
        this.callback = callback;
        this.serviceId = serviceId;
        this.context = context;
        // The URL is fixed at construction, with origin and destination UTF-8 encoded. The mode
        // argument never reaches it and only appears in the debug log below.
        this.url = "https://maps.googleapis.com/maps/api/directions/json?origin=" + URLEncoder.encode(origin, "UTF-8")
                + "&destination=" + URLEncoder.encode(destination, "UTF-8")
                + "&sensor=false&mode=driving&key=YOUR_GOOGLE_MAPS_API_KEY";
        Log.d("DirectionsFetcher", mode + " " + url);
    }

    /** Same as execute(). */
    public void fetch() {
        // An AsyncTask runs once: calling fetch a second time on the same instance throws
        // IllegalStateException, so create a new fetcher per search.
        execute();
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onRoutingStart();
        }
    }

    @Override
    protected List<RouteSegment> doInBackground(Void... voids) {
        List<RouteSegment> routes = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            JSONArray jsonRoutes = new JSONObject(body.toString()).optJSONArray("routes");
            // A reply without "routes" gives no iterations and an empty list rather than an error.
            for (int i = 0; jsonRoutes != null && i < jsonRoutes.length(); i++) {
                JSONObject jsonRoute = jsonRoutes.getJSONObject(i);
                RouteSegment route = new RouteSegment();
                JSONArray legs = jsonRoute.optJSONArray("legs");
                for (int l = 0; legs != null && l < legs.length(); l++) {
                    JSONObject leg = legs.getJSONObject(l);
                    // Distance and duration are summed over all legs, and a leg lacking either
                    // object adds 0: legs of 1200 m and 800 m give 2000.
                    route.distanceMeters += leg.optJSONObject("distance") == null ? 0 : leg.getJSONObject("distance").optInt("value");
                    route.durationSeconds += leg.optJSONObject("duration") == null ? 0 : leg.getJSONObject("duration").optInt("value");
                    // Start fields come from the first leg only, while end fields are overwritten
                    // on each pass and so end up from the last leg.
                    if (l == 0) {
                        route.startAddress = leg.optString("start_address");
                        route.startLatLng = latLng(leg.optJSONObject("start_location"));
                    }
                    route.endAddress = leg.optString("end_address");
                    route.endLatLng = latLng(leg.optJSONObject("end_location"));
                }
                JSONObject overview = jsonRoute.optJSONObject("overview_polyline");
                if (overview != null) {
                    route.points = decodePolyline(overview.optString("points"));
                }
                // Added only after all its legs parse, so a failure mid-route drops that route but
                // keeps the earlier ones.
                routes.add(route);
            }
        } catch (Exception e) {
            Log.e("DirectionsFetcher", "directions " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return routes;
    }

    @Override
    protected void onPostExecute(List<RouteSegment> routes) {
        if (callback != null) {
            callback.onRoutingSuccess(routes);
        }
    }

    /**
     * Returns null when the location object is absent; a missing lat or lng becomes NaN through
     * optDouble.
     */
    private static LatLng latLng(JSONObject o) {
        return o == null ? null : new LatLng(o.optDouble("lat"), o.optDouble("lng"));
    }

    /** Decodes an encoded polyline (Google's polyline algorithm). */
    public static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        // Each pass reads one latitude value and then one longitude value. Both are deltas added
        // to the running lat and lng, so every point is relative to the one before. Values are in
        // units of 1e-5 degrees.
        while (encoded != null && index < encoded.length()) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Each character minus 63 carries 5 data bits, lowest chunk first; a value of 32
                // or more means another chunk follows.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20 && index < encoded.length());
            // An odd result marks a negative number, undone by inverting the halved value. Tracing
            // "?A": '?' gives 0, so lat stays 0; 'A' gives 2, which is even, so lng becomes 1 and
            // the point is (0.0, 0.00001). '@' would give 1, which is odd, so ~0 = -1.
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20 && index < encoded.length());
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
