/*
 * Reads the reason ticked in the cancel sheet and posts it with the order id to the cancel
 * endpoint. On success it dismisses the sheet, shows the server's message and refetches live
 * tracking. Nothing is sent without a valid reason. The loader is shown before the request and
 * hidden in both the success and the error callback. The request is tried only once, with a long
 * timeout.
 */
package app.detail;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.prefs.VolleySingleton;
import app.prefs.LoadingHelper;

/**
 * Sends the cancellation of the order with the reason ticked in the cancel sheet, then closes
 * the sheet and refreshes the live state.
 */
public class SubmitReasonClickListener implements View.OnClickListener {
    public static final String URL = "https://backend.example/api/cancel-order";
    public final LiveTrackFragment fragment;
    public final String orderId;

    public SubmitReasonClickListener(LiveTrackFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        String reason = null;
        // The reason is read back from the sheet's own list adapter rather than kept on this
        // listener, so it always reflects the latest tap.
        if (fragment.cancelDialog != null) {
            RecyclerView list = fragment.cancelDialog.findViewById(R.id.recyclerview_cancel_order_status_list);
            if (list != null && list.getAdapter() instanceof LiveTrackFragment.CancelReasonAdapter) {
                LiveTrackFragment.CancelReasonAdapter adapter = (LiveTrackFragment.CancelReasonAdapter) list.getAdapter();
                // selectedPosition must fall inside the reason list; a negative value or a stale
                // index past the end leaves reason null.
                if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.reasons.size()) {
                    reason = adapter.reasons.get(adapter.selectedPosition);
                }
            }
        }
        // With no reason ticked, the user gets a prompt and no request is built, so the loader is
        // never shown.
        if (reason == null) {
            Toast.makeText(fragment.context, "Please select a reason", Toast.LENGTH_SHORT).show();
            return;
        }
        // The lambdas and the anonymous request class need an effectively final copy of reason.
        final String cancelReason = reason;
        LoadingHelper.show(fragment.context);
        StringRequest request = new StringRequest(Request.Method.POST, URL, response -> {
            LoadingHelper.hide();
            String message = "Order cancelled";
            // A reply that is not JSON, or has no message, keeps the default text instead of
            // failing.
            try {
                message = new JSONObject(response).optString("message", message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fragment.cancelDialog != null) {
                fragment.cancelDialog.dismiss();
            }
            Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show();
            fragment.fetchLiveTrack();
        }, error -> {
            LoadingHelper.hide();
            Toast.makeText(fragment.context, "Could not cancel the order, please try again", Toast.LENGTH_LONG).show();
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // These form values go in the POST body; orderId is the one given when this
                // listener was created.
                params.put("order_id", orderId);
                params.put("reason", cancelReason);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", new StringBuilder("Bearer ").append(fragment.sessionStore.getAccessToken()).toString());
                return headers;
            }
        };
        // 55-second timeout with zero retries, so Volley does not resend a slow cancel; a timeout
        // lands in the error callback.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0.0f));
        VolleySingleton.getInstance(fragment.context).getRequestQueue().add(request);
    }
}
