package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import java.util.HashMap;

/**
 * One queue per process, built on the application context.
 */
public class RequestQueueManager {

    public static RequestQueueManager instance;
    public RequestQueue requestQueue;

    public static Context appContext;

    public RequestQueueManager(Context context) {
        appContext = context;
        requestQueue=Volley.newRequestQueue(context.getApplicationContext());
        new ImageCache(appContext);
        new HashMap<>();
        new HashMap<>();
        new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized so that concurrent first calls create a single instance. Only the first
     * caller's context is kept; later contexts are ignored.
     */
    public static synchronized RequestQueueManager getInstance(Context context) {

        if (instance == null) {
            instance = new RequestQueueManager(context);
        }

        return instance;
    }



    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public RequestQueueManager getRequestManager() {
        return this;
    }

    public <T> void addToRequestQueue(Request<T> req) {

        // Rebuilds the queue from the stored context if it was cleared, so adding never hits a
        // null queue.
        if (requestQueue == null) {
            requestQueue=Volley.newRequestQueue(appContext.getApplicationContext());
        }
        requestQueue.add(req);

    }





}
