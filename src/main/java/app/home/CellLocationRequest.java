/*
 * Builds a Volley string request that sends the serving GSM cell, the mobile country and network
 * codes, the radio type and the carrier as request parameters. The constructor captures these
 * values, `getHeaders` labels the body as JSON, and `getParams` assembles a flat string map in
 * which the cell tower and Wi-Fi entries are nested JSON arrays encoded as text. Results and
 * failures go to the listeners handed to the constructor.
 */
package app.home;

import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellLocationRequest extends StringRequest {
    public final HomeActivity activity;
    public final GsmCellLocation cellLocation;
    public final String radioType;
    /**
     * Captured once at construction, unlike the signal strength, which is read from the activity
     * only when `getParams` runs.
     */
    public final int mobileCountryCode, mobileNetworkCode, timingAdvance;
    public final TelephonyManager telephonyManager;

    public CellLocationRequest(HomeActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, int mobileCountryCode, int mobileNetworkCode, String radioType, TelephonyManager telephonyManager, GsmCellLocation cellLocation, int timingAdvance) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.mobileCountryCode = mobileCountryCode;
        this.mobileNetworkCode = mobileNetworkCode;
        this.radioType = radioType;
        this.telephonyManager = telephonyManager;
        this.cellLocation = cellLocation;
        this.timingAdvance = timingAdvance;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Volley calls this when it builds the body, so every value is a string and the two arrays
     * travel as serialized JSON text rather than real nested objects.
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("homeMobileCountryCode", String.valueOf(mobileCountryCode));
        params.put("homeMobileNetworkCode", String.valueOf(mobileNetworkCode));
        params.put("radioType", radioType);
        // A null operator string becomes the text "null" through `String.valueOf` instead of
        // failing.
        params.put("carrier", String.valueOf(telephonyManager.getNetworkOperator()));
        params.put("considerIp", "true");
        JSONArray cellTowerArray = new JSONArray();
        JSONArray wifiAccessPointArray = new JSONArray();
        JSONObject cellTowerObject = new JSONObject();
        JSONObject wifiAccessPointObject = new JSONObject();

        // If any `put` throws, the object is never added, so `cellTowers` is still sent, as "[]".
        try {
            cellTowerObject.put("cellId", cellLocation.getCid());
            cellTowerObject.put("newRadioCellId", cellLocation.getCid());
            cellTowerObject.put("locationAreaCode", cellLocation.getLac());
            cellTowerObject.put("mobileNetworkCode", mobileNetworkCode);
            cellTowerObject.put("age", 0);
            // Read live from the activity at send time, so it reflects the latest stored
            // `signalDbm` rather than the value at construction.
            cellTowerObject.put("signalStrength", activity.signalDbm);
            cellTowerObject.put("timingAdvance", timingAdvance);
            cellTowerArray.put(cellTowerObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        try {
            wifiAccessPointObject.put("macAddress", cellLocation.getCid());
            wifiAccessPointObject.put("signalStrength", cellLocation.getCid());
            wifiAccessPointObject.put("signalToNoiseRatio", cellLocation.getLac());
            wifiAccessPointObject.put("channel", mobileNetworkCode);
            wifiAccessPointObject.put("age", 0);
            wifiAccessPointArray.put(wifiAccessPointObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        params.put("cellTowers", cellTowerArray.toString());
        params.put("wifiAccessPoints", wifiAccessPointArray.toString());
        Log.d("ollies Google Params", params.toString());
        return params;
    }
}
