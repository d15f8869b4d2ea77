/*
 * Handles the JSON reply to the redeem configuration request. It hides the loader, and on
 * status_code 200 it looks up the fragment's views and stores the point and redeem-method settings
 * in the fragment's fields. It then shows or hides the bank transfer and UPI cards and preselects
 * one of them by calling callOnClick on a check image. callOnClick only runs a listener already
 * attached to that view, so the selection depends on the fragment having set those listeners.
 * Images load through Glide and two texts fill the note fields; any other status shows a short
 * toast.
 */
package app.redeem.payout;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bririno.R;
import com.bririno.home.theflow.RedeemFragment;

import app.prefs.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemConfigListener implements Response.Listener {
    public final RedeemFragment fragment;

    public RedeemConfigListener(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the parsed body as Object, so this cast holds only when the request parsed
        // the body as a JSONObject.
        JSONObject jsonObject = (JSONObject) response;
        try {
            // The loader is hidden before any parsing, so it is dismissed on every reply,
            // including non-200 statuses and a failed parse.
            LoadingHelper.hide();

            // getInt throws JSONException when status_code is missing or not numeric, which skips
            // straight to the catch and shows no toast.
            Integer statusCode = jsonObject.getInt("status_code");
            if (statusCode == 200) {
                // The views are looked up in rootView on each successful reply and replace any
                // earlier references, so rootView must already hold the inflated layout.
                fragment.tvMaxAmount = (AppCompatTextView) fragment.rootView.findViewById(R.id.tvMaxAmount);
                fragment.img_refer = (AppCompatImageView) fragment.rootView.findViewById(R.id.img_refer);
                fragment.imgWalletReferEarn = (AppCompatImageView) fragment.rootView.findViewById(R.id.imgWalletReferEarn);
                fragment.imgcoin = (AppCompatImageView) fragment.rootView.findViewById(R.id.imgcoin);
                fragment.imgupi = (AppCompatImageView) fragment.rootView.findViewById(R.id.img_upi);
                fragment.img_accountcheck = (AppCompatImageView) fragment.rootView.findViewById(R.id.img_accountcheck);
                fragment.tvNote = (AppCompatTextView) fragment.rootView.findViewById(R.id.tvNote);
                fragment.tvHelpYou = (AppCompatTextView) fragment.rootView.findViewById(R.id.tvHelpYou);


                // The field names differ from the keys: availablePoints takes
                // maximum_redeem_points, pointsLimit takes redeem_method_status (the 0/1/2 switch
                // below), and message takes default_redeem_mode.
                fragment.availablePoints = jsonObject.getInt("maximum_redeem_points");
                fragment.pointsLimit = jsonObject.getInt("redeem_method_status");
                fragment.message = jsonObject.getString("default_redeem_mode");
                // Appending a space turns the int into text, so 500 is shown as "500 ".
                fragment.tvMaxAmount.setText(fragment.availablePoints + " ");

                fragment.cardmyAccount = (CardView) fragment.rootView.findViewById(R.id.cardmyAccount);
                fragment.imgBankTransferCheck = (AppCompatImageView) fragment.rootView.findViewById(R.id.imgBankTransferCheck);
                fragment.img_accountcheck = (AppCompatImageView) fragment.rootView.findViewById(R.id.img_accountcheck);
                fragment.tv_accountcheck = (AppCompatTextView) fragment.rootView.findViewById(R.id.tv_accountcheck);
                fragment.cardmyUPI = (CardView) fragment.rootView.findViewById(R.id.cardmyUPI);
                fragment.imgUPICheck = (AppCompatImageView) fragment.rootView.findViewById(R.id.imgUPICheck);
                fragment.imgupi = (AppCompatImageView) fragment.rootView.findViewById(R.id.img_upi);
                fragment.tvupi = (AppCompatTextView) fragment.rootView.findViewById(R.id.tv_upi);


                // 1: UPI only, 2: both methods (preselect the default mode), 0: bank transfer only
                if (fragment.pointsLimit == 1) {
                    fragment.cardmyAccount.setVisibility(View.GONE);
                    fragment.imgBankTransferCheck.setVisibility(View.GONE);
                    fragment.img_accountcheck.setVisibility(View.GONE);
                    fragment.tv_accountcheck.setVisibility(View.GONE);
                    fragment.cardmyUPI.setVisibility(View.VISIBLE);
                    fragment.imgUPICheck.setVisibility(View.VISIBLE);
                    fragment.imgupi.setVisibility(View.VISIBLE);
                    fragment.tvupi.setVisibility(View.VISIBLE);
                    // With UPI only, every bank transfer view is gone and the UPI check is clicked
                    // so that its listener selects UPI.
                    fragment.imgUPICheck.callOnClick();
                } else if (fragment.pointsLimit == 2) {
                    // In mode 2 the default mode chooses which check is clicked. Any value other
                    // than "upi" (case ignored) selects bank transfer. The UPI views are not
                    // touched in this branch, so they keep the visibility set in the layout.
                    if (fragment.message.equalsIgnoreCase("upi")) {
                        fragment.cardmyAccount.setVisibility(View.VISIBLE);
                        fragment.imgBankTransferCheck.setVisibility(View.VISIBLE);
                        fragment.img_accountcheck.setVisibility(View.VISIBLE);
                        fragment.tv_accountcheck.setVisibility(View.VISIBLE);
                        fragment.imgUPICheck.callOnClick();
                    } else {
                        fragment.imgBankTransferCheck.callOnClick();
                        fragment.cardmyAccount.setVisibility(View.VISIBLE);
                        fragment.imgBankTransferCheck.setVisibility(View.VISIBLE);
                        fragment.img_accountcheck.setVisibility(View.VISIBLE);
                        fragment.tv_accountcheck.setVisibility(View.VISIBLE);
                    }
                } else if (fragment.pointsLimit == 0) {
                    // For bank transfer only, the UPI views are hidden and the bank check is
                    // clicked. A status value other than 0, 1 or 2 matches no branch, so the
                    // layout's visibility stays and nothing is preselected.
                    fragment.cardmyUPI.setVisibility(View.GONE);
                    fragment.imgUPICheck.setVisibility(View.GONE);
                    fragment.imgupi.setVisibility(View.GONE);
                    fragment.tvupi.setVisibility(View.GONE);
                    fragment.imgBankTransferCheck.callOnClick();
                    fragment.cardmyAccount.setVisibility(View.VISIBLE);
                    fragment.imgBankTransferCheck.setVisibility(View.VISIBLE);
                    fragment.img_accountcheck.setVisibility(View.VISIBLE);
                    fragment.tv_accountcheck.setVisibility(View.VISIBLE);
                }

                // optString does not throw on a missing key, so a missing image URL does not stop
                // the remaining images or texts from loading.
                Glide.with(fragment.context)
                        .load(jsonObject.optString("header_image"))
                        .into(fragment.img_refer);
                Glide.with(fragment.context)
                        .load(jsonObject.optString("enter_amount_image"))
                        .into(fragment.imgWalletReferEarn);
                Glide.with(fragment.context)
                        .load(jsonObject.optString("maximum_redeem_points_image"))
                        .into(fragment.imgcoin);
                Glide.with(fragment.context)
                        .load(jsonObject.optString("upi_image"))
                        .into(fragment.imgupi);
                Glide.with(fragment.context)
                        .load(jsonObject.optString("bank_transfer_image"))
                        .into(fragment.img_accountcheck);
                // tvNote is filled from "text" and tvHelpYou from "note".
                fragment.tvNote.setText(jsonObject.optString("text"));
                fragment.tvHelpYou.setText(jsonObject.optString("note"));


            } else {
                // For a non-200 status only a fixed short toast is shown; the views and the
                // fragment's fields are left as they were.
                Toast.makeText(fragment.getContext().getApplicationContext(), "How can we help you?", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A parse error is only printed, so the user sees no message, although the loader is
            // already hidden.
            e.printStackTrace();
        }
    }
}
