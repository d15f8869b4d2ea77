/*
 * Handles a tap on the add button of a SimilarItemsAdapter row. Guests get a sign-in dialog;
 * everyone else adds one unit of the row's item to the cart. The cart is tied to a key, and the
 * add goes ahead when cart_key matches cart_stored_key, when no stored key exists yet, or when the
 * cart is empty; otherwise an EmptyCartDialog asks first. Each add path stores cart_key as
 * cart_stored_key, raises the row's quantity in adapter.items, passes it to CartManager.addItem
 * and swaps the add button for the quantity controls.
 */
package app.orders;

import android.util.Log;
import android.view.View;

import app.address.CartListener;
import app.auth2.EmptyCartDialog;
import app.auth2.SignInDialog;
import app.cart.CartItem;
import app.cart.CartManager;
import app.cart.CartSyncManager;
import app.prefs.AppPrefs;
import app.util.AppUtils;

/**
 * Bound to one row: position indexes both adapter.items and adapter.sourceItems, so both lists
 * must stay aligned with the rows while this listener is attached.
 */
public class AddToCartClickListener implements View.OnClickListener {
    public final SimilarItemsAdapter adapter;
    public final SimilarItemsAdapter.SimilarItemHolder holder;
    public final int position;

    public AddToCartClickListener(SimilarItemsAdapter adapter, SimilarItemsAdapter.SimilarItemHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A guest flag of "1", in any case, stops here and leaves the cart and the row unchanged.
        if(adapter.preferences.prefs.getString("guest","").equalsIgnoreCase("1")){
            new SignInDialog(adapter.context).show();
        }else{
            // Cart size is read up front but only consulted when a stored key exists and differs
            // from the current one.
            int sizeexceedcart=CartSyncManager.getCartSize();
            Log.d("danas carvalues", new StringBuilder().append(adapter.preferences.prefs.getString("cart_key", "")).append(" saved cart key= ").append(adapter.preferences.prefs.getString("cart_stored_key","")).toString());

            // Same key, compared ignoring case: the cart already belongs to the current key, so
            // the item is added without asking.
            if(adapter.preferences.prefs.getString("cart_key","").equalsIgnoreCase(adapter.preferences.prefs.getString("cart_stored_key",""))){
                AppPrefs appPrefs3 = adapter.preferences;
                String cartKey = appPrefs3.prefs.getString("cart_key", "");
                appPrefs3.editor.putString("cart_stored_key", cartKey);
                appPrefs3.editor.commit();

                AppUtils.animateAddToCart(adapter.context, holder.productImage);

                // loadIndex is shared across rows, raised by add taps and lowered by the minus
                // control, and it decides whether emptyText or emptyLayout is shown.
                ++adapter.loadIndex;

                // After the increment this test holds only if loadIndex was -1 before the tap; the
                // empty text is then shown only when originalItems exists and is empty.
                if (adapter.loadIndex == 0) {
                    if (adapter.originalItems != null && adapter.originalItems.size() <= 0) {
                        adapter.emptyText.setVisibility(View.VISIBLE);
                        adapter.emptyLayout.setVisibility(View.GONE);
                    }

                } else {
                    adapter.emptyText.setVisibility(View.GONE);
                    adapter.emptyLayout.setVisibility(View.VISIBLE);
                }

                // loadedCount is an adapter-wide scratch value reloaded from this row's stored
                // quantity: a row holding 2 becomes 3, the text shows "3", and 3 is written back
                // to items.
                adapter.loadedCount = adapter.items.get(position).quantity;
                ++adapter.loadedCount;
                ++adapter.scrollIndex;
                holder.quantityText.setText(String.valueOf(adapter.loadedCount));
                adapter.items.get(position).quantity = adapter.loadedCount;
                adapter.notifyItemChanged(position, holder.addedItemsLayout);
                // The cart entry is built from sourceItems with the new total quantity;
                // Double.parseDouble throws if sellingPrice is not a number, after the row already
                // shows the new count.
                CartItem item = new CartItem(adapter.sourceItems.get(position).selectedVariant.id.intValue(),
                        adapter.sourceItems.get(position).name,
                        adapter.sourceItems.get(position).sku,
                        adapter.loadedCount,
                        adapter.sourceItems.get(position).serviceId,
                        adapter.sourceItems.get(position).categoryId,
                        Double.parseDouble(adapter.sourceItems.get(position).sellingPrice));
                // The cart receives the item's total quantity rather than an increment of one, and
                // priceSummary.clearOrder runs after each cart change in these listeners.
                CartManager.addItem(adapter.context, item);
                adapter.priceSummary.clearOrder();

                holder.addButton.setVisibility(View.GONE);
                holder.addedItemsLayout.setVisibility(View.VISIBLE);
            }else{
                // No stored key means no cart has been claimed yet, so the current key is stored
                // and the add runs as in the matching-key case.
                if(adapter.preferences.prefs.getString("cart_stored_key","").isEmpty()){
                    AppPrefs appPrefs3 = adapter.preferences;
                    String cartKey = appPrefs3.prefs.getString("cart_key", "");
                    appPrefs3.editor.putString("cart_stored_key", cartKey);
                    appPrefs3.editor.commit();

                    AppUtils.animateAddToCart(adapter.context, holder.productImage);

                    ++adapter.loadIndex;

                    if (adapter.loadIndex == 0) {
                        if (adapter.originalItems != null && adapter.originalItems.size() <= 0) {
                            adapter.emptyText.setVisibility(View.VISIBLE);
                            adapter.emptyLayout.setVisibility(View.GONE);
                        }

                    } else {
                        adapter.emptyText.setVisibility(View.GONE);
                        adapter.emptyLayout.setVisibility(View.VISIBLE);
                    }

                    adapter.loadedCount = adapter.items.get(position).quantity;
                    ++adapter.loadedCount;
                    ++adapter.scrollIndex;
                    holder.quantityText.setText(String.valueOf(adapter.loadedCount));
                    adapter.items.get(position).quantity = adapter.loadedCount;
                    adapter.notifyItemChanged(position, holder.addedItemsLayout);
                    CartItem item = new CartItem(adapter.sourceItems.get(position).selectedVariant.id.intValue(),
                            adapter.sourceItems.get(position).name,
                        adapter.sourceItems.get(position).sku,
                        adapter.loadedCount,
                        adapter.sourceItems.get(position).serviceId,
                        adapter.sourceItems.get(position).categoryId,
                            Double.parseDouble(adapter.sourceItems.get(position).sellingPrice));
                    CartManager.addItem(adapter.context, item);
                    adapter.priceSummary.clearOrder();

                    holder.addButton.setVisibility(View.GONE);
                    holder.addedItemsLayout.setVisibility(View.VISIBLE);
                }else{
                    // Keys differ and a key is stored: if the cart holds items the user must
                    // confirm, and if it is empty the new key is adopted silently.
                    if(sizeexceedcart>0){
                        // the cart holds items under another key: ask before clearing it
                        EmptyCartDialog dialog = new EmptyCartDialog(adapter.context);
                        // Only onCartUpdated acts; onCartCleared does nothing, so the item is
                        // added only through the replayed click below.
                        dialog.show(new CartListener() {
                            @Override
                            public void onCartCleared() {

                            }

                            @Override
                            public void onCartUpdated() {
                                // Order matters: the cart is emptied and the current key stored
                                // before the add button's click is replayed, so a handler that
                                // compares the keys, as onClick here does, then finds them equal
                                // instead of prompting again.
                                CartManager.clearCart(adapter.context);

                                AppPrefs appPrefs3 = adapter.preferences;
                                String cartKey = appPrefs3.prefs.getString("cart_key", "");
                                appPrefs3.editor.putString("cart_stored_key", cartKey);
                                appPrefs3.editor.commit();
                                holder.addButton.callOnClick();
                                adapter.notifyDataSetChanged();

                            }
                        });
                    }else{
                        // Empty cart under the old key: the current key is stored and the add
                        // proceeds without any dialog.
                        AppPrefs appPrefs3 = adapter.preferences;
                        String cartKey = appPrefs3.prefs.getString("cart_key", "");
                        appPrefs3.editor.putString("cart_stored_key", cartKey);
                        appPrefs3.editor.commit();

                        AppPrefs appPrefs31 = adapter.preferences;
                        String cartKey1 = appPrefs31.prefs.getString("cart_key", "");
                        appPrefs31.editor.putString("cart_stored_key", cartKey1);
                        appPrefs31.editor.commit();

                        AppUtils.animateAddToCart(adapter.context, holder.productImage);

                        ++adapter.loadIndex;

                        if (adapter.loadIndex == 0) {
                            if (adapter.originalItems != null && adapter.originalItems.size() <= 0) {
                                adapter.emptyText.setVisibility(View.VISIBLE);
                                adapter.emptyLayout.setVisibility(View.GONE);
                            }

                        } else {
                            adapter.emptyText.setVisibility(View.GONE);
                            adapter.emptyLayout.setVisibility(View.VISIBLE);
                        }

                        adapter.loadedCount = adapter.items.get(position).quantity;
                        ++adapter.loadedCount;
                        ++adapter.scrollIndex;
                        holder.quantityText.setText(String.valueOf(adapter.loadedCount));
                        adapter.items.get(position).quantity = adapter.loadedCount;
                        adapter.notifyItemChanged(position, holder.addedItemsLayout);
                        CartItem item = new CartItem(adapter.sourceItems.get(position).selectedVariant.id.intValue(),
                                adapter.sourceItems.get(position).name,
                        adapter.sourceItems.get(position).sku,
                        adapter.loadedCount,
                        adapter.sourceItems.get(position).serviceId,
                        adapter.sourceItems.get(position).categoryId,
                                Double.parseDouble(adapter.sourceItems.get(position).sellingPrice));
                        CartManager.addItem(adapter.context, item);
                        adapter.priceSummary.clearOrder();

                        holder.addButton.setVisibility(View.GONE);
                        holder.addedItemsLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        }
    }


}
