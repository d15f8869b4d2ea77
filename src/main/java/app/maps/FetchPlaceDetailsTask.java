/*
 * Sends one form-encoded POST to the backend from a background thread, recording a single Maps API
 * call. The constructor reads the access token and user id from AppPrefs at creation time, so a
 * token refreshed afterwards is not used by this instance. doInBackground then builds the body,
 * posts it and returns the HTTP status, or -1 when anything throws.
 */
package app.maps;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.prefs.AppPrefs;

/**
 * Reports one use of a Google Maps / Places API (its label, e.g. "Reverse Geocoding", and the
 * service it was used for) to the backend, off the main thread. Failures are only logged.
 */
public class FetchPlaceDetailsTask extends AsyncTask<Void, Void, Integer> {
    public static final String URL = "https://backend.example/api/google-api-usage";
    public final String apiLabel;
    public final String serviceId;
    public final String accessToken;
    public final String userId;

    public FetchPlaceDetailsTask(Context context, String apiLabel, String serviceId) {
        this.apiLabel = apiLabel;
        this.serviceId = serviceId;
        // Only the application context is handed to AppPrefs, and no Context is kept in a field.
        AppPrefs prefs = new AppPrefs(context.getApplicationContext());
        this.accessToken = prefs.getAccessToken();
        this.userId = prefs.getUserId();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            // Null fields are sent as empty values. URLEncoder turns spaces into '+', so a label
            // of "Reverse Geocoding" goes out as api_name=Reverse+Geocoding.
            String body = "api_name=" + URLEncoder.encode(apiLabel == null ? "" : apiLabel, "UTF-8")
                    + "&service_id=" + URLEncoder.encode(serviceId == null ? "" : serviceId, "UTF-8")
                    + "&user_id=" + URLEncoder.encode(userId == null ? "" : userId, "UTF-8");
            connection = (HttpURLConnection) new URL(URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            // Try-with-resources closes the stream before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            return connection.getResponseCode();
        } catch (Exception e) {
            Log.d("FetchPlaceDetailsTask", apiLabel + ": " + e);
            return -1;
        } finally {
            // Runs on both success and failure, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
