/*
 * Handles the server's reply to a driver booking. It hides the loader, re-enables the pay button
 * and parses the JSON body. On status_code "200" it shows an order-placed dialog when mode is 0.
 * Any other status shows the server's message as a toast, and a body that is not valid JSON shows
 * the exception dialog.
 */
package app.home;

import android.util.Log;
import android.widget.Toast;

import com.bririno.home.DriveMeSummaryFragmnet;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;
import app.auth2.OrderPlacedDialog;
import app.prefs.LoadingHelper;
import com.android.volley.Response;

public class DriveMePaymentResponseListener implements Response.Listener {
    public final DriveMeSummaryFragmnet summaryFragment;
    public final int mode;

    public DriveMePaymentResponseListener(DriveMeSummaryFragmnet fragmnet, int i) {
        summaryFragment = fragmnet;
        mode = i;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        LoadingHelper.hide();
        Log.d("Response", res);
        try {
            // The pay button is re-enabled before parsing, so it recovers even when the body
            // cannot be parsed.
            summaryFragment.btnPayNowDriveMe.setClickable(true);
            summaryFragment.btnPayNowDriveMe.setEnabled(true);

            JSONObject jsonObject = new JSONObject(res);
            // getString throws when message is missing, so a body without it goes to the exception
            // dialog even if its status_code is 200.
            String message = jsonObject.getString("message");
            String success = jsonObject.optString("status_code");

            // optString yields an empty string for a missing status_code, which counts as a
            // failure here.
            if (success.equals("200")) {
                if (mode == 0) {
                    // Service id "3" picks dialog variant 0, and any other id picks variant 1. A
                    // nonzero mode shows no dialog at all.
                    if (summaryFragment.serviceId.equalsIgnoreCase("3")) {
                        summaryFragment.progressDialog = new OrderPlacedDialog(summaryFragment.context, 0);
                        summaryFragment.progressDialog.showDialog();
                    } else {
                        summaryFragment.progressDialog = new OrderPlacedDialog(summaryFragment.context, 1);
                        summaryFragment.progressDialog.showDialog();
                    }
                }
                Log.d("response from api", "onResponse: " + res);
            } else {
                Toast.makeText(summaryFragment.context, "" + message, Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            new ExceptionDialog(summaryFragment.context, 2).show(2);
        }
    }
}
