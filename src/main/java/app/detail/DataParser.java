package app.detail;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.maps.directions.DirectionsFetcher;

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
        for (LatLng point : DirectionsFetcher.decodePolyline(encoded)) {
            poly.add(new double[]{point.latitude, point.longitude});
        }
        return poly;
    }
}
