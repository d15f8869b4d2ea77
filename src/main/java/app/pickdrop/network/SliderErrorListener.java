package app.pickdrop.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SliderErrorListener implements Response.ErrorListener {
    /**
     * One shared instance serves every request because the listener has no fields.
     */
    public static final SliderErrorListener INSTANCE = new SliderErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringBuilder message = d.c.b.a.a.C("error => ");
        d.c.b.a.a.V(error, message, "ERROR");
    }
}
