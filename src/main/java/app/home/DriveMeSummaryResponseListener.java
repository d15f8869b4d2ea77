/*
 * Turns the server's payment-mode reply into the payment section of a DriveMeSummaryFragmnet.
 * onResponse parses the body as JSON. On a status_code of "200" it writes the default mode into
 * the fragment's paymentMethod, puts a check image on that mode, loads each mode's icon and label
 * by array position, stores the transaction id and hides modes whose status is "0". Any other
 * status shows a toast, and a JSON or null-pointer failure shows the exception dialog. The loading
 * indicator is dismissed after each of these outcomes.
 */
package app.home;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bririno.R;
import com.bririno.home.DriveMeSummaryFragmnet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for parsing the server response and capturing any error returned as JSON data within the response body
 */

public class DriveMeSummaryResponseListener implements Response.Listener {

    /**
     * Instance of the {@link DriveMeSummaryFragmnet} to which this response listener is associated
     */
    public final DriveMeSummaryFragmnet fragment;

    /**
     * Constructor for {@link DriveMeSummaryResponseListener}
     *
     * @param fragment The {@link DriveMeSummaryFragmnet} associated with this callback
     */
    public DriveMeSummaryResponseListener(DriveMeSummaryFragmnet fragment) {
        // The fragment is kept for the listener's lifetime; every response reads its context and
        // views and writes paymentMethod and txnId back into it.
        this.fragment = fragment;
    }

    /**
     * On a {@code status_code} of 200 the payment modes are loaded from the response: their images and names are shown,
     * the default mode is checked and modes with status 0 are hidden. Otherwise a toast asks to try again.
     *
     * @param encoded_message Server response body containing the necessary JSON data
     */
    @Override
    public void onResponse(Object encoded_message) {
        final String message = (String) encoded_message;
        Log.d("Response", message);
        try {
            JSONObject responseDriver = new JSONObject(message);
            // optString returns an empty string for a missing key, so a reply without status_code
            // takes the toast branch instead of throwing; a numeric 200 also matches because
            // optString turns it into text.
            if (responseDriver.optString("status_code").equals("200")) {
                String endPoint = responseDriver.optString("endPoint");
                // getJSONArray, unlike optString, throws JSONException when the key is absent or
                // not an array, which goes to the catch below and its dialog; the arrays are read
                // at positions 0 to 2, so each needs at least three entries.
                JSONArray imageArray = responseDriver.getJSONArray("images");
                JSONArray paymentModeArray = responseDriver.getJSONArray("payment_modes");
                JSONArray paymentModeStatusArray = responseDriver.getJSONArray("payment_mode_status");
                // The default mode is matched as the text "0", "1" or "2"; any other value leaves
                // paymentMethod as it was and puts no check image on any mode.
                String defaultPaymentMode = responseDriver.optString("default_payment_mode");
                if (defaultPaymentMode.equals("0")) {
                    fragment.paymentMethod = "COD";
                    // The check image goes only into the check view of the default mode; this and
                    // the icon loads below all skip the memory cache but cache on disk.
                    Glide.with(fragment.context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(fragment.imgCashOnDeliveryCheckDMSummary);

                } else if (defaultPaymentMode.equals("1")) {
                    fragment.paymentMethod = "POD";
                    Glide.with(fragment.context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(fragment.imgpayOnDeliveryCheckDMSummary);

                } else if (defaultPaymentMode.equals("2")) {
                    fragment.paymentMethod = "Online";
                    Glide.with(fragment.context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(fragment.imgPayOnlineCheckDMSummary);

                }
                    /*
                    Image load for COD
                     */
                    Glide.with(fragment.context).load(endPoint + imageArray.get(0)).placeholder(R.mipmap.cash).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(fragment.imgCashOnDeliveryDMSummary);

                    /*
                    Image load for POD
                     */
                    Glide.with(fragment.context).load(endPoint + imageArray.get(1)).placeholder(R.mipmap.delivery).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(fragment.imgPayOnDeliveryDMSummary);

                    /*
                    Image load for payU
                     */
                    Glide.with(fragment.context).load(endPoint + imageArray.get(2)).placeholder(R.mipmap.payu).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(fragment.imgPayOnlineDMSummary);

                    // Labels use the same positions as the icons: 0 cash on delivery, 1 pay on
                    // delivery, 2 online; String.valueOf turns a non-string entry into its text.
                    fragment.tvCashOnDeliveryDMSummary.setText(String.valueOf(paymentModeArray.get(0)));
                    fragment.tvPayOnDeliveryDMSummary.setText(String.valueOf(paymentModeArray.get(1)));
                    fragment.tvPayOnlineDMSummary.setText(String.valueOf(paymentModeArray.get(2)));

                    // A missing transaction_id leaves txnId as an empty string instead of failing.
                    fragment.txnId = responseDriver.optString("transaction_id");

                    // A mode's label, check image and icon are hidden together when its status
                    // prints as "0", so both a numeric 0 and the string "0" hide it; any other
                    // value, such as 1, shows all three, which also restores views hidden by an
                    // earlier response.
                    if (paymentModeStatusArray.get(0).toString().equals("0")) {
                        fragment.tvCashOnDeliveryDMSummary.setVisibility(View.GONE);
                        fragment.imgCashOnDeliveryCheckDMSummary.setVisibility(View.GONE);
                        fragment.imgCashOnDeliveryDMSummary.setVisibility(View.GONE);
                    } else {
                        fragment.tvCashOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                        fragment.imgCashOnDeliveryCheckDMSummary.setVisibility(View.VISIBLE);
                        fragment.imgCashOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                    }
                    if (paymentModeStatusArray.get(1).toString().equals("0")) {
                        fragment.tvPayOnDeliveryDMSummary.setVisibility(View.GONE);
                        fragment.imgpayOnDeliveryCheckDMSummary.setVisibility(View.GONE);
                        fragment.imgPayOnDeliveryDMSummary.setVisibility(View.GONE);
                    } else {
                        fragment.tvPayOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                        fragment.imgpayOnDeliveryCheckDMSummary.setVisibility(View.VISIBLE);
                        fragment.imgPayOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                    }
                    if (paymentModeStatusArray.get(2).toString().equals("0")) {
                        fragment.tvPayOnlineDMSummary.setVisibility(View.GONE);
                        fragment.imgPayOnlineCheckDMSummary.setVisibility(View.GONE);
                        fragment.imgPayOnlineDMSummary.setVisibility(View.GONE);
                    } else {
                        fragment.tvPayOnlineDMSummary.setVisibility(View.VISIBLE);
                        fragment.imgPayOnlineCheckDMSummary.setVisibility(View.VISIBLE);
                        fragment.imgPayOnlineDMSummary.setVisibility(View.VISIBLE);
                    }
                    Log.d("response from api", "onResponse: " + message);


            } else {
                // Reached for any status other than "200", including a missing one; the fragment's
                // views are left as they were.
                Toast.makeText(fragment.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Both catch blocks show the same dialog; views already set before the failure, such
            // as the check image, stay as drawn.
            new ExceptionDialog(fragment.context, 2).show(2);
        } catch (NullPointerException e) {
            e.printStackTrace();
            new ExceptionDialog(fragment.context, 2).show(2);
        }
        // Runs after the success path, the toast path and either caught exception, so the loading
        // indicator is closed in each of those cases.
        LoadingHelper.dismiss();
    }
}
