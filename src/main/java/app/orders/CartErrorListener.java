package app.orders;

import app.auth2.ExceptionDialog;
import d.c.c.Response;
import d.c.c.VolleyError;

    /**
     * Every Volley error on the cart request shows ExceptionDialog code 2, then logs the error
     * under the "ERROR" tag.
     */
    public class CartErrorListener implements Response.ErrorListener {
        public final OffersAdapter owner;

        public CartErrorListener(OffersAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            new ExceptionDialog(owner.context, 2).show(2);
            d.c.b.a.a.V(error, new StringBuilder().append("error => "), "ERROR");
        }
    }
