/*
 * Handles the booking response for the drive-me summary. It dismisses the loader, re-enables the
 * pay button, then parses the JSON body. On status "200" it either starts the payment activity for
 * online payment or shows an order-placed dialog. Any other status toasts the server message, and
 * a JSON parse failure shows an error dialog.
 */
package app.home;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.auth2.ExceptionDialog;
import app.auth2.OrderPlacedDialog;
import app.prefs.LoadingHelper;

import com.bririno.StartPaymentActivity;
import com.bririno.home.DriveMeSummaryFragmnet;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DriveMeResponseListener implements Response.Listener {

    public final DriveMeSummaryFragmnet fragment;

    public DriveMeResponseListener(DriveMeSummaryFragmnet driveMeSummaryFragmnet) {

        fragment = driveMeSummaryFragmnet;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        LoadingHelper.dismiss();
        Log.d("Response", json);
        try {
            // Re-enable the pay button
            fragment.btnPayNowDriveMe.setClickable(true);
            fragment.btnPayNowDriveMe.setEnabled(true);


            JSONObject jsonObject = new JSONObject(json);
            // Read with getString, so a body without "message" throws and reaches the error dialog
            // even when status_code is 200.
            String message = jsonObject.getString("message");
            // optString turns a numeric 200 into "200", so both the string and number forms match.
            // A missing key gives "" and falls through to the toast.
            if (jsonObject.optString("status_code").equals("200")) {
                if (fragment.isOnlinePayment) {
                    // Set before launching so the fragment can tell, when it resumes, that the
                    // payment screen was started.
                    fragment.returningFromPayment = true;
                    Intent i = new Intent(fragment.context, StartPaymentActivity.class);
                    i.putExtra("phone", fragment.prefs.getPhonenumber());
                    i.putExtra("txnid", fragment.txnId);
                    i.putExtra("flag", 10);
                    i.putExtra("email", fragment.prefs.getEmail());
                    i.putExtra("name", fragment.prefs.getUserName());
                    // The amount is the text currently shown in the charges view, not a separately
                    // stored number.
                    i.putExtra("amount", fragment.tvChargesValueDMSummary.getText().toString());
                    i.putExtra("item", fragment.categoryName);
                    fragment.activityLauncher.launch(i, null);


                } else {
                    // Service id "3" (compared ignoring case) opens the dialog with variant 0;
                    // every other service id uses variant 1.
                    if (fragment.serviceId.equalsIgnoreCase("3")) {
                        fragment.progressDialog = new OrderPlacedDialog(fragment.context, 0);
                        fragment.progressDialog.showDialog();
                    } else {
                        fragment.progressDialog = new OrderPlacedDialog(fragment.context, 1);
                        fragment.progressDialog.showDialog();
                    }
                }
                Log.d("response from api", "onResponse: " + json);
            } else {

                Toast.makeText(fragment.context, "" + message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();

            ExceptionDialog d = new ExceptionDialog(fragment.context, 2);

            d.show(2);
        }

    }
}
