package app.cart.items;

import android.view.View;
import android.widget.Toast;

import app.cart.CartItem;
import app.cart.CartManager;
import app.prefs.AppPrefs;
import es.dmoral.toasty.Toasty;

/**
 * Click listener for the quantity increment button of cart items.
 *
 * <p><b>Flow:</b></p>
 * <ol>
 *   <li>Increments the pending update count</li>
 *   <li>Takes the item's quantity plus one</li>
 *   <li>Checks it against AppPrefs.getComboQtyRestrictionCount()</li>
 *   <li>If within the limit: updates the quantity display and the item's quantity</li>
 *   <li>If over the limit: reverts the quantity and shows the combo restriction message</li>
 *   <li>Updates the cart item via CartManager.updateItem()</li>
 * </ol>
 *
 * @see CartAdapter
 * @see CartAdapter.CartViewHolder
 * @see CartManager
 */
public final class StoreIncrementClickListener implements View.OnClickListener {
  public final CartAdapter adapter;
  public final int position;
  public final CartAdapter.CartViewHolder listener;

  public StoreIncrementClickListener(CartAdapter adapter, int position, CartAdapter.CartViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.listener = holder;
  }

  @Override
  public final void onClick(View v) {
    CartAdapter adapter = this.adapter;
    int position = this.position;
    CartAdapter.CartViewHolder listener = this.listener;

        // Counted on every tap, before the limit check.
        adapter.pendingUpdates++;
        // totalQuantity is shared by the adapter and reset from the displayed item on each click.
        adapter.totalQuantity = adapter.displayedItems.get(position).quantity;
        adapter.totalQuantity++;
        // Every item here uses the combo limit, whatever its product type. Example: with a limit
        // of 3 and a quantity of 3, the new value 4 is reverted to 3.
        if (adapter.totalQuantity > AppPrefs.getComboQtyRestrictionCount()) {
            adapter.totalQuantity--;
            Toasty.warning(adapter.context, adapter.settings.getQtyRestrictionMsgCombo(), Toast.LENGTH_LONG).show();
        } else {
            if (adapter.pendingUpdates == 0) {
                if (adapter.allItems != null) {
                    int size = adapter.allItems.size();
                }
            }
            adapter.notifyItemChanged(position, listener.quantityText);

            listener.quantityText.setText("" + adapter.totalQuantity);
            adapter.displayedItems.get(position).quantity = adapter.totalQuantity;
        }

        // Reached on both paths, so a rejected tap still updates the cart with the unchanged
        // quantity; price must be numeric text.
        CartItem item = new CartItem(adapter.displayedItems.get(position).selectedVariant.id, adapter.displayedItems.get(position).name, adapter.displayedItems.get(position).sku, adapter.totalQuantity,
                        adapter.displayedItems.get(position).serviceId, adapter.displayedItems.get(position).categoryId, Double.parseDouble(adapter.displayedItems.get(position).sellingPrice));
        CartManager.updateItem(adapter.context, item);
    }
}
