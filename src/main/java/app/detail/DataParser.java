package app.detail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a Directions API reply into its routes: one list of points per route, each point a map
 * with the keys "lat" and "lng" (numeric strings), decoded from the polylines of all steps.
 */
public class DataParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            List<HashMap<String, String>> path = new ArrayList<>();
            for (int j = 0; j < jLegs.length(); j++) {
                JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    for (double[] p : decodePoly(polyline)) {
                        HashMap<String, String> point = new HashMap<>();
                        point.put("lat", Double.toString(p[0]));
                        point.put("lng", Double.toString(p[1]));
                        path.add(point);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }

    /** Decodes an encoded polyline into {lat, lng} pairs. */
    private static List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20 && index < encoded.length());
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20 && index < encoded.length());
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
