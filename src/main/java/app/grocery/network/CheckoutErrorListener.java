package app.grocery.network;

import android.util.Log;

import com.bririno.home.groceries.UploadListCheckoutfragment;

import d.c.c.q_2;
import d.c.c.v_2;

public class CheckoutErrorListener implements q_2.a {
    /**
     * The fragment is ignored; the error is only logged, and nothing is shown.
     */
    public CheckoutErrorListener(UploadListCheckoutfragment f) {

    }

    @Override
    public void onErrorResponse(v_2 error) {
        Log.d("ERROR", "error => " + error.toString());
    }
}
