/*
 * Builds a Volley string request for the summary screen that sends no form fields and adds a
 * bearer token header from the summary's preferences. Volley builds the headers when it sends the
 * request, so the token stored at that moment is used.
 */
package app.pickdrop.network;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.pickdrop.PickDropSummary;

import java.util.HashMap;
import java.util.Map;

public class PickDropSummaryRequest extends StringRequest {
    public final PickDropSummary summary;

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The map stays empty, so the request carries no form fields.
        HashMap<String, String> params = new HashMap<>();

        // replace null values with empty strings
        for (Map.Entry<String, String> entry : params.entrySet()) {

            if ( entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
      return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        PickDropSummary summary = this.summary;
        // With null preferences no Authorization header is added, and a toast is shown instead. A
        // token abc otherwise gives Bearer abc.
        if (summary.preferences != null) {
            StringBuilder authToken = new StringBuilder().append("Bearer ");
            headers.put("Authorization", authToken.append(this.summary.preferences.getAccessToken()).toString());
        } else {
            Toast.makeText(summary.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }

        return headers;
    }


    public PickDropSummaryRequest(PickDropSummary summary, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.summary = summary;
    }
}
