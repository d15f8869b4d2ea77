/*
 * Process-wide holder of one Volley RequestQueue built on the application context. getInstance
 * creates it lazily under the class lock, and the context passed to later calls is ignored.
 * addToRequestQueue rebuilds the queue when the field is null before adding the request.
 */
package app.prefs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import app.ImageCache;

import java.util.HashMap;

public class VolleySingleton {

    public static VolleySingleton instance;
    public RequestQueue requestQueue;

    public static Context appContext;

    public VolleySingleton(Context context) {
        // The static field holds the application context, so the singleton does not keep the
        // caller's activity.
        appContext = context.getApplicationContext();
        requestQueue=Volley.newRequestQueue(context.getApplicationContext());
        new ImageCache(appContext);
        new HashMap<>();
        new HashMap<>();
        new Handler(Looper.getMainLooper());
    }

    public static synchronized VolleySingleton getInstance(Context context) {

        if (instance == null) {
            instance = new VolleySingleton(context);
        }

        return instance;
    }



    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public VolleySingleton getRequestManager() {
        return this;
    }

    public <T> void addToRequestQueue(Request<T> req) {

        if (requestQueue == null) {
            requestQueue=Volley.newRequestQueue(appContext.getApplicationContext());
        }
        requestQueue.add(req);

    }





}
