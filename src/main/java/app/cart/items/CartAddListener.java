/*
 * Handles a tap on a cart row's add control. Guests (pref "guest" equal to "1", any case) get a
 * sign-in dialog; everyone else has the pref cart_key compared with cart_stored_key before
 * anything is added. Each path that adds first commits cart_key into cart_stored_key, then
 * animates the product image and calls CartAdapter.addToCart. A key mismatch while the cart holds
 * items asks through EmptyCartDialog instead of adding.
 */
package app.cart.items;

import android.util.Log;
import android.view.View;

import app.address.CartListener;
import app.auth2.EmptyCartDialog;
import app.auth2.SignInDialog;
import app.cart.CartManager;
import app.cart.CartSyncManager;
import app.prefs.AppPrefs;
import app.util.AppUtils;

public class CartAddListener implements View.OnClickListener {

    public final CartAdapter adapter;
    public final CartAdapter.CartViewHolder holder;
    /**
     * Row index captured at construction; it does not follow the row if the list shifts.
     */
    public final int position;

    public CartAddListener(CartAdapter cartAdapter, CartAdapter.CartViewHolder holder, int position) {
        this.adapter = cartAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (adapter.settings.prefs.getString("guest", "").equalsIgnoreCase("1")) {
            new SignInDialog(adapter.context).show();
        } else {
            int p = CartSyncManager.getCartSize();
            Log.d("devlog carvalues", adapter.settings.prefs.getString("cart_key", "") +
                    " saved cart key= " + adapter.settings.prefs.getString("cart_stored_key", ""));
            // Case-insensitive match; when both prefs are absent they compare as two empty
            // strings, so this branch wins before the empty check below.
            if (adapter.settings.prefs.getString("cart_key", "").equalsIgnoreCase(adapter.settings.prefs.getString("cart_stored_key", ""))) {
                AppPrefs prefs=adapter.settings;
                prefs.editor.putString("cart_stored_key", prefs.prefs.getString("cart_key", ""));
                prefs.editor.commit();
                AppUtils.animateAddToCart(adapter.context, holder.productImageMain);
                CartAdapter.addToCart(adapter, position, holder);
            } else if (adapter.settings.prefs.getString("cart_stored_key", "").isEmpty()) {
                adapter.settings.editor.putString("cart_stored_key", adapter.settings.prefs.getString("cart_key", ""));
                adapter.settings.editor.commit();
                AppUtils.animateAddToCart(adapter.context, holder.productImageMain);
                CartAdapter.addToCart(adapter, position, holder);
            } else {
                // Keys differ and a key is already stored: a cart with items needs confirmation,
                // while an empty cart is switched to the new key without asking.
                if (p > 0) {
                    new EmptyCartDialog(adapter.context).show(new CartListener() {
                        @Override
                        public void onCartUpdated() {
                            CartManager.clearCart(adapter.context);
                            AppPrefs prefs = adapter.settings;
                            prefs.editor.putString("cart_stored_key", prefs.prefs.getString("cart_key", ""));
                            prefs.editor.commit();
                            // Clicks the add button again after the key write, so a listener of
                            // this class on that button now takes the equal-keys branch and adds
                            // the item.
                            holder.addButton.callOnClick();
                            adapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onCartCleared() {

                        }
                    });
                } else {
                    adapter.settings.editor.putString("cart_stored_key", adapter.settings.prefs.getString("cart_key", ""));
                    adapter.settings.editor.commit();
                    AppUtils.animateAddToCart(adapter.context, holder.productImageMain);
                    CartAdapter.addToCart(adapter, position, holder);
                }
            }
        }

    }
}
