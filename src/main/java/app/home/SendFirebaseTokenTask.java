/*
 * A background task that queues a POST carrying the given token as firebase_token, together with
 * the device model and version from HomeActivity. doInBackground only adds the StringRequest to
 * the VolleySingleton queue and returns null; Volley sends it later, so the task finishes before
 * the request does. The success reply is not used, and failures are logged.
 */
package app.home;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.auth2.ExceptionDialog;
import app.prefs.VolleySingleton;

import com.android.volley.Request;
import com.bririno.home.HomeActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;


import java.util.HashMap;
import java.util.Map;
import android.util.Log;
import com.android.volley.toolbox.Volley;

public class SendFirebaseTokenTask
        extends AsyncTask {
    public final HomeActivity activity;
    public final String token;

    public SendFirebaseTokenTask(final HomeActivity param1, final String param2) {
        super();
        this.activity = param1;
        this.token = param2;
    }

    @Override
    public Object doInBackground(final Object[] params) {

        // Headers and params are built when Volley prepares the request, so they read the
        // activity's state at that moment, not when the task ran.
        VolleySingleton.getInstance(this.activity.context).getRequestQueue().add(new StringRequest(Request.Method.POST, "https://backend.example/api/send-firebase-token", new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                String resp = (String) response;
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                // Without preferences no Authorization header is sent; the ExceptionDialog is
                // posted to the main looper because Volley calls getHeaders off the UI thread.
                if (activity.preferences != null) {
                    headers.put("Authorization", new StringBuilder().append("Bearer ").append(activity.preferences.getAccessToken()).toString());
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> new ExceptionDialog(activity.context, 1).show(1));
                }

                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> requestParams = new HashMap<>();
                requestParams.put("firebase_token", token);
                requestParams.put("device_model", activity.deviceModel);
                // deviceInfo must be non-null here, or the toString call throws.
                requestParams.put("device_version", activity.deviceInfo.toString());
                return requestParams;
            }
        });

        return null;
    }
}
