package app.orders;

import android.util.Log;
import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

    /**
     * Every Volley error on the cart request shows ExceptionDialog code 2, then logs the error
     * under the "ERROR" tag. The loader is hidden first.
     */
    public class CartErrorListener implements Response.ErrorListener {
        public final OffersAdapter owner;

        public CartErrorListener(OffersAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            LoadingHelper.hide();
            new ExceptionDialog(owner.context, 2).show(2);
            Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
        }
    }
