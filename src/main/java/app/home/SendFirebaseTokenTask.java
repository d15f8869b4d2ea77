package app.home;

import android.os.AsyncTask;

import app.auth2.ExceptionDialog;

import com.bririno.home.HomeActivity;

import d.c.c.AuthFailureError;
import d.c.c.Response;
import d.c.c.VolleyError;

import d.c.c.x.StringRequest;

import g.b0.t_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Only enqueues a POST (method 1 in Volley) with the token and device details; the queue sends it,
 * and doInBackground returns null.
 */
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

        t_2.o0(this.activity.context).add(new StringRequest(1, "https://backend.example/api/send-firebase-token", new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                // The response body is not read.
                String resp = (String) response;
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                d.c.b.a.a.V(error, d.c.b.a.a.B("error => "), "ERROR");

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                // Without preferences, an exception dialog is shown and the request goes out with
                // no Authorization header.
                if (activity.preferences != null) {
                    d.c.b.a.a.X(activity.preferences, d.c.b.a.a.B("Bearer "), headers, "Authorization");
                } else {
                    new ExceptionDialog(activity.context, 1).show(1);
                }

                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> requestParams = new HashMap<>();
                requestParams.put("firebase_token", token);
                requestParams.put("device_model", activity.deviceModel);
                requestParams.put("device_version", activity.deviceInfo.toString());
                return requestParams;
            }
        });

        return null;
    }
}
