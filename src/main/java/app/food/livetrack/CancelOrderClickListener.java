/*
 * Handles the cancel button of the reason sheet. It reads the ticked reason from the sheet's
 * CancelReasonAdapter and stops with a toast if none is valid. Otherwise it shows the loader and
 * posts order_id and reason with the bearer token. On success it closes the sheet, toasts the
 * server message and refetches the live track; on error it only toasts, leaving the sheet open for
 * another try.
 */
package app.food.livetrack;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.prefs.VolleySingleton;
import app.prefs.LoadingHelper;

/**
 * Sends the cancellation of the food order with the reason ticked in the sheet, then closes the
 * sheet and refreshes the live state.
 */
public class CancelOrderClickListener implements View.OnClickListener {
    public static final String URL = "https://api.delivery.example/api/cancel-order";
    public final FoodLiveTrackActivity activity;
    public final BottomSheetDialog dialog;
    public final String orderId;

    public CancelOrderClickListener(FoodLiveTrackActivity activity, BottomSheetDialog dialog, String orderId) {
        this.activity = activity;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        String reason = null;
        // The list is looked up at click time, so the adapter's current selection is used.
        RecyclerView list = dialog.findViewById(R.id.recyclerview_cancel_order_status_list);
        if (list != null && list.getAdapter() instanceof FoodLiveTrackActivity.CancelReasonAdapter) {
            FoodLiveTrackActivity.CancelReasonAdapter adapter = (FoodLiveTrackActivity.CancelReasonAdapter) list.getAdapter();
            // A selectedPosition of -1 or past the end of reasons leaves reason null and blocks
            // the request.
            if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.reasons.size()) {
                reason = adapter.reasons.get(adapter.selectedPosition);
            }
        }
        if (reason == null) {
            Toast.makeText(activity.context, "Please select a reason", Toast.LENGTH_SHORT).show();
            return;
        }
        // A final copy so the anonymous request's getParams can capture it.
        final String cancelReason = reason;
        // Both callbacks hide the loader, so it never stays up after the request ends.
        LoadingHelper.show(activity);
        StringRequest request = new StringRequest(Request.Method.POST, URL, response -> {
            LoadingHelper.hide();
            String message = "Order cancelled";
            try {
                // A body that is not JSON, or lacks message, keeps the default "Order cancelled".
                message = new JSONObject(response).optString("message", message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
            Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
            // The live track is refetched so the screen shows the cancelled state from the server.
            activity.fetchLiveTrack();
        }, error -> {
            LoadingHelper.hide();
            Toast.makeText(activity.context, "Could not cancel the order, please try again", Toast.LENGTH_LONG).show();
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("order_id", orderId);
                params.put("reason", cancelReason);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", new StringBuilder("Bearer ").append(activity.session.getAccessToken()).toString());
                return headers;
            }
        };
        // The timeout is 55 s with zero retries, so a slow cancel fails once and is never sent
        // again automatically.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0.0f));
        VolleySingleton.getInstance(activity.context).getRequestQueue().add(request);
    }
}
