package app.cart.items;

import android.view.View;
import android.widget.Toast;

import app.cart.CartItem;
import app.cart.CartManager;
import app.prefs.AppPrefs;
import es.dmoral.toasty.Toasty;

/**
 * Click listener for the increment (plus) button in the similar items list.
 *
 * <p><b>Flow:</b></p>
 * <ol>
 *   <li>Increments the click count</li>
 *   <li>Takes the item's quantity plus one</li>
 *   <li><b>For combo items ("C"):</b> checks against AppPrefs.getComboQtyRestrictionCount()</li>
 *   <li><b>For other items:</b> checks against AppPrefs.getQty()</li>
 *   <li>If within the limit: updates the quantity display and the item's quantity</li>
 *   <li>If over the limit: reverts the quantity and shows the restriction message</li>
 *   <li>Updates the cart item via CartManager with the resulting quantity</li>
 * </ol>
 *
 * @see SimilarItemsAdapter
 * @see SimilarItemsAdapter.ItemViewHolder
 * @see CartManager
 */
public final class CartIncrementClickListener implements View.OnClickListener {
  public final SimilarItemsAdapter adapter;
  public final int position;
  public final SimilarItemsAdapter.ItemViewHolder listener;

  public CartIncrementClickListener(SimilarItemsAdapter adapter, int position, SimilarItemsAdapter.ItemViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.listener = holder;
  }

  @Override
  public final void onClick(View v) {
    SimilarItemsAdapter adapter = this.adapter;
    int position = this.position;
    SimilarItemsAdapter.ItemViewHolder holder = this.listener;

        // clickcount rises on every tap, including taps that the limit rejects.
        adapter.clickcount += 1;
        // totalQuantity is an adapter-wide field that is reset from this item's quantity on each
        // click.
        adapter.totalQuantity = adapter.items.get(position).quantity;
        adapter.totalQuantity++;
        // Any productType other than "C" (case-insensitive) uses the general limit; productType
        // must be non-null.
        if (!adapter.items.get(position).type.equalsIgnoreCase("C")) {
            // The limit is inclusive: with a limit of 5 and a quantity of 5, the new value 6 is
            // reverted to 5 and the warning is shown.
            if (adapter.totalQuantity > AppPrefs.getQty()) {
                adapter.totalQuantity--;
                Toasty.warning(adapter.context, adapter.prefs.getQtyRestrictionMsg(), Toast.LENGTH_LONG).show();
            } else {
                adapter.notifyItemChanged(position, holder.quantityText);

                holder.quantityText.setText("" + adapter.totalQuantity);
                adapter.items.get(position).quantity = adapter.totalQuantity;
            }
        } else {
            if (adapter.totalQuantity > AppPrefs.getComboQtyRestrictionCount()) {
                adapter.totalQuantity--;
                Toasty.warning(adapter.context, adapter.prefs.getQtyRestrictionMsgCombo(), Toast.LENGTH_LONG).show();
            } else {
                adapter.notifyItemChanged(position, holder.quantityText);

                holder.quantityText.setText("" + adapter.totalQuantity);
                adapter.items.get(position).quantity = adapter.totalQuantity;
            }
        }
        // Runs on both paths, so a rejected tap still sends the unchanged quantity to CartManager.
        // price must parse as a number.
        CartItem item = new CartItem(adapter.items.get(position).selectedVariant.id, adapter.items.get(position).name, adapter.items.get(position).sku, adapter.totalQuantity,
                        adapter.items.get(position).serviceId, adapter.items.get(position).categoryId, Double.parseDouble(adapter.items.get(position).sellingPrice));
        CartManager.updateItem(adapter.context, item);
    }

}
