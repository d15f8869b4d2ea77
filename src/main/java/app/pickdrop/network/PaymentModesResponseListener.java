/*
 * Handles the payment-options reply for the pick-and-drop summary. It parses the JSON body, loads
 * an icon and a label for each payment mode into the summary's views, shows or hides each mode,
 * and marks the default one. All three arrays are read by position, so entries 0, 1 and 2 always
 * go to the cash-on-delivery, pay-on-delivery and online views in that order. The chosen mode and
 * the transaction id are written back into the summary's fields, where the store request and the
 * pay listener later read them.
 */
package app.pickdrop.network;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bririno.R;
import com.bririno.home.pickdrop.PickDropSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentModesResponseListener implements Response.Listener {
    /**
     * The screen whose views and fields this listener fills. Every UI and state change goes
     * through it.
     */
    public final PickDropSummary summary;

    @Override
    public void onResponse(Object response) {
        // The cast sits outside the try, so a response that is not a String throws
        // ClassCastException to the caller instead of reaching the catch blocks.
        String responseText = ((String)response).toString();
        Log.d("Response", responseText);

        try {
            JSONObject responseObject = new JSONObject(responseText);
            // optString turns a numeric status_code into text, so both 200 and "200" match. A
            // missing key gives an empty string and falls through to the error toast.
            if (responseObject.optString("status_code").equals("200")) {
                String endPoint = responseObject.optString("endPoint");
                // getJSONArray throws JSONException when a key is missing or is not an array. That
                // exception skips every view update below.
                JSONArray images = responseObject.getJSONArray("images");
                JSONArray paymentModes = responseObject.getJSONArray("payment_modes");
                JSONArray paymentModeStatus = responseObject.getJSONArray("payment_mode_status");
                String defaultPaymentMode = responseObject.optString("default_payment_mode");
                // Each image URL is endPoint followed by the array entry; for example, endPoint
                // base/ and entry cod.png load base/cod.png. Each icon skips the memory cache and
                // caches to disk with the ALL strategy.
                RequestBuilder<Drawable> request = Glide.with(summary.context).load(endPoint + images.get(0)).placeholder(R.mipmap.payu)
                        .apply(RequestOptions.skipMemoryCacheOf(true));
                // One strategy value is reused for all three icon loads.
                DiskCacheStrategy cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
                request.apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).into(summary.imgCashOnDelivery);
                Glide.with(summary.context).load(endPoint + images.get(1)).placeholder(R.mipmap.delivery)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).into(summary.imgPayOnDelivery);
                Glide.with(summary.context).load(endPoint + images.get(2)).placeholder(R.mipmap.payu)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).into(summary.imgPayOnline);
                // JSONArray.get throws JSONException for an index past the end, so images,
                // payment_modes and payment_mode_status each need at least three entries.
                summary.tvCashOnDelivery.setText(String.valueOf(paymentModes.get(0)));
                summary.tvPayOnDelivery.setText(String.valueOf(paymentModes.get(1)));
                summary.tvPayOnline.setText(String.valueOf(paymentModes.get(2)));
                // optString gives an empty string when transaction_id is absent, so the summary's
                // transactionId never becomes null here.
                summary.transactionId = responseObject.optString("transaction_id");
                Log.d("taylors", paymentModeStatus.get(0).toString());
                // a status of "0" hides that payment mode
                if (paymentModeStatus.get(0).toString().equals("0")) {
                    summary.tvCashOnDelivery.setVisibility(View.GONE);
                    summary.imgCashOnDeliveryCheck.setVisibility(View.GONE);
                    summary.imgCashOnDelivery.setVisibility(View.GONE);
                } else {
                    summary.tvCashOnDelivery.setVisibility(View.VISIBLE);
                    summary.imgCashOnDeliveryCheck.setVisibility(View.VISIBLE);
                    summary.imgCashOnDelivery.setVisibility(View.VISIBLE);
                }

                // Each status entry is compared as text, so both the number 0 and the string "0"
                // hide the mode.
                if (paymentModeStatus.get(1).toString().equals("0")) {
                    summary.tvPayOnDelivery.setVisibility(View.GONE);
                    summary.imgPayOnDelivery.setVisibility(View.GONE);
                    summary.imgPayOnDeliveryCheck.setVisibility(View.GONE);
                } else {
                    summary.tvPayOnDelivery.setVisibility(View.VISIBLE);
                    summary.imgPayOnDelivery.setVisibility(View.VISIBLE);
                    summary.imgPayOnDeliveryCheck.setVisibility(View.VISIBLE);
                }

                if (paymentModeStatus.get(2).toString().equals("0")) {
                    summary.tvPayOnline.setVisibility(View.GONE);
                    summary.imgPayOnline.setVisibility(View.GONE);
                    summary.imgPayOnlineCheck.setVisibility(View.GONE);
                } else {
                    summary.tvPayOnline.setVisibility(View.VISIBLE);
                    summary.imgPayOnline.setVisibility(View.VISIBLE);
                    summary.imgPayOnlineCheck.setVisibility(View.VISIBLE);
                }

                // Only 0, 1 and 2 are handled. Any other value, including a missing key, leaves
                // summary.paymentMode unchanged and marks no check icon.
                if (defaultPaymentMode.equals("0")) {
                    summary.paymentMode = "COD";
                    // Only the chosen mode's check view receives ic_check. The other check views
                    // keep what they already showed.
                    Glide.with(summary.context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default)
                            .into(summary.imgCashOnDeliveryCheck);
                } else if (defaultPaymentMode.equals("1")) {
                    summary.paymentMode = "POD";
                    Glide.with(summary.context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default)
                            .into(summary.imgPayOnDeliveryCheck);
                } else if (defaultPaymentMode.equals("2")) {
                    summary.paymentMode = "Online";
                    Glide.with(summary.context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default)
                            .into(summary.imgPayOnlineCheck);
                }

                Log.d("response from api", "onResponse: " + responseText);
            } else {
                // Any status other than 200 shows this toast and changes no view.
                Toast.makeText(summary.context, (CharSequence)"Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Views updated before the failing line keep their new values. The error is sent to
            // Crashlytics with its message as a custom key.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // Any other exception thrown inside the try is recorded the same way but is not
            // printed.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
        }

    }

    public PaymentModesResponseListener(PickDropSummary summary) {
        this.summary = summary;
    }
}
