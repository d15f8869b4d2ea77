/*
 * Handles a tap on a row's add button in SimilarItemsAdapter. A guest session (pref "guest" equal
 * to "1", any case) only gets the sign-in dialog. Otherwise the click compares the current
 * "cart_key" with the saved "cart_stored_key". If they match, if nothing is saved yet, or if the
 * cart is empty, it saves the current key and increments the row's quantity with an add animation.
 * A different key with items in the cart first asks through EmptyCartDialog, then clears the cart,
 * saves the key and clicks the add button again.
 */
package app.cart.items;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.address.CartListener;
import app.auth2.EmptyCartDialog;
import app.auth2.SignInDialog;
import app.cart.CartManager;
import app.cart.CartSyncManager;
import app.prefs.AppPrefs;
import app.util.AppUtils;

public class AddToCartClickListener implements View.OnClickListener {
    public final SimilarItemsAdapter adapter;
    public final SimilarItemsAdapter.ItemViewHolder holder;
    /**
     * Row index fixed when the listener was built; every branch below adds to this index.
     */
    public final int position;

    public AddToCartClickListener(SimilarItemsAdapter adapter, SimilarItemsAdapter.ItemViewHolder holder, int positon) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = positon;
    }
    @Override
    public void onClick(View v) {
        String gestMode = adapter.prefs.prefs.getString("guest", "");
        if (gestMode.equalsIgnoreCase("1")) {
            SignInDialog dialog = new SignInDialog(adapter.context);
            dialog.show();
        }

        else {



            // Read before the key checks but only consulted in the third branch, to tell an empty
            // cart (add at once) from one holding items (ask first).
            int cartsize = CartSyncManager.getCartSize();
            Log.d("morgans carvalues",adapter.prefs.prefs.getString("cart_key", "")+ " saved cart key= "+adapter.prefs.prefs.getString("cart_stored_key", ""));

                // Same key as the one saved with the cart, so re-saving it changes nothing and the
                // item is just added; the comparison ignores case, so "AB" and "ab" count as
                // equal.
                if (adapter.prefs.prefs.getString("cart_key", "").equalsIgnoreCase(adapter.prefs.prefs.getString("cart_stored_key", ""))) {
                    AppPrefs appPrefs = adapter.prefs;
                    SharedPreferences prefs = adapter.prefs.prefs;
                    appPrefs.editor.putString("cart_stored_key", prefs.getString("cart_key", ""));
                    // commit writes synchronously, so the stored key is in place before
                    // incrementQuantity runs and before the next click reads it.
                    adapter.prefs.editor.commit();
                    AppUtils.animateAddToCart(adapter.context, holder.productImage);
                    SimilarItemsAdapter.incrementQuantity(adapter, position, holder);

                }


                else if (adapter.prefs.prefs.getString("cart_stored_key", "").isEmpty()){
                    // No key saved yet: the current key becomes the one stored with the cart.
                    AppPrefs appPrefs = adapter.prefs;
                    SharedPreferences prefs = adapter.prefs.prefs;
                    appPrefs.editor.putString("cart_stored_key", prefs.getString("cart_key", ""));
                    adapter.prefs.editor.commit();
                    AppUtils.animateAddToCart(adapter.context, holder.productImage);
                    SimilarItemsAdapter.incrementQuantity(adapter, position, holder);

                }

                // A different cart key with items in the cart asks before clearing it
                else if (cartsize > 0) {
                    EmptyCartDialog dialog = new EmptyCartDialog(adapter.context);
                    dialog.show(new CartListener() {
                        @Override
                        public void onCartUpdated() {
                            // The cart is cleared and the key saved before the button is clicked
                            // again, so a replayed click through this listener sees matching keys
                            // and adds the item.
                            CartManager.clearCart(adapter.context);
                            AppPrefs appPrefs = adapter.prefs;
                            SharedPreferences prefs = adapter.prefs.prefs;
                            appPrefs.editor.putString("cart_stored_key", prefs.getString("cart_key", ""));
                            adapter.prefs.editor.commit();
                            holder.addButton.callOnClick();
                            adapter.notifyDataSetChanged();

                        }

                        // No action on this callback: the cart, the stored key and the quantity
                        // stay as they were.
                        @Override
                        public void onCartCleared() {

                        }

                    });
                }
                else {
                    // Different key but an empty cart, so the key is replaced without asking.
                    AppPrefs appPrefs = adapter.prefs;
                    SharedPreferences prefs = adapter.prefs.prefs;
                    appPrefs.editor.putString("cart_stored_key", prefs.getString("cart_key", ""));
                    adapter.prefs.editor.commit();
                    AppUtils.animateAddToCart(adapter.context, holder.productImage);
                    SimilarItemsAdapter.incrementQuantity(adapter, position, holder);

                }




        }
    }
}
