/*
 * Reads the review reply as a JSON string. When status_code is 200 it shows confirm dialog 7 with
 * a thank-you text, and the dialog's callback is a ConfirmCallbackAdapter built from this listener
 * and the dialog.
 */
package app.home;

import app.auth2.ConfirmDialog;
import app.auth2.ExceptionDialog;

import com.android.volley.Response;
import com.bririno.home.RateReviewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodReviewResponseListener implements Response.Listener{
    public final RateReviewFragment rateReviewFragment;

    public FoodReviewResponseListener(RateReviewFragment rateReviewFragment){
        this.rateReviewFragment = rateReviewFragment;
    }

    @Override
    public void onResponse(Object response){
        String data = (String) response;
        try{
            JSONObject jsonObject = new JSONObject(data);
            // Any other status code shows nothing. A body that is not JSON, or one without an
            // integer status_code, opens ExceptionDialog variant 2.
            int statusCode = jsonObject.getInt("status_code");
            if (statusCode==200){
                ConfirmDialog confirmDialog = new ConfirmDialog(rateReviewFragment.hostContext,7);
                confirmDialog.showConfirm("Shop More With Us","We Will Always Provide You the Best Service.","Thank You For Choosing Us!",
                        new ConfirmCallbackAdapter(this,confirmDialog));
            }
        }catch (JSONException e){
            new ExceptionDialog(rateReviewFragment.hostContext, 2).show(2);
        }
    }}
