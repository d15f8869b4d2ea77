/*
 * Sends the given token and the fragment's device model and version to the backend as a form POST
 * through the shared Volley queue. doInBackground only builds and enqueues the request, so the
 * network call runs on Volley's threads after the task has returned null. The success body is
 * ignored, and failures are only logged.
 */
package app.home;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.HomeFragment;


import app.auth2.ExceptionDialog;
import app.prefs.VolleySingleton;

import java.util.HashMap;
import java.util.Map;
import android.util.Log;
import com.android.volley.toolbox.Volley;

public class FirebaseTokenUploadTask extends AsyncTask {
    public final HomeFragment fragment;
    public final String token;

    public FirebaseTokenUploadTask(HomeFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        String urlSendToken = "https://backend.example/api/send-firebase-token";

        // The error listener only logs; no dialog or retry follows a failed upload.
        StringRequest request = new StringRequest(Request.Method.POST, urlSendToken, (Response.Listener<String>) s -> {}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Volley calls getHeaders when it sends the request, off the UI thread. Without
                // prefs the request still goes out with no Authorization header, and the error
                // dialog is posted to the main looper because dialogs need the UI thread.
                if (fragment.prefs != null) {
                    StringBuilder builder = new StringBuilder().append("Bearer ");
                    headers.put("Authorization", builder.append(fragment.prefs.getAccessToken()).toString());
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> new ExceptionDialog(fragment.context, 1).show(1));
                }
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes these values as form fields in the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("firebase_token", FirebaseTokenUploadTask.this.token);
                params.put("device_model", fragment.deviceModel);
                params.put("device_version", fragment.deviceVersion.toString());
                return params;
            }
        };
        VolleySingleton.getInstance(fragment.context).getRequestQueue().add(request);
        return null;
    }
}
