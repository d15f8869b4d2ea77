/*
 * Reports a failed coupon request at checkout. It shows a long toast on the activity, then writes
 * the error to standard output and the debug log and prints the stack trace.
 */
package app.cart2;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.food.CheckoutCopunsActivity;

public final class CheckoutCouponErrorListener implements Response.ErrorListener {
    public final CheckoutCopunsActivity activity;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        CheckoutCopunsActivity checkoutCopunsActivity = this.activity;
        Toast.makeText(checkoutCopunsActivity, "Please Try After Some Time Server Issue", Toast.LENGTH_LONG).show();
        // getMessage may return null, and append then writes the text null. The log line below
        // uses toString instead.
        System.out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(volleyError.getMessage()).toString());
        Log.d("ERROR", "error => " + volleyError.toString());
        volleyError.printStackTrace();
    }

    public CheckoutCouponErrorListener(CheckoutCopunsActivity checkoutCopunsActivity) {
        this.activity = checkoutCopunsActivity;
    }
}
