/*
 * Handles a tap that raises an item's quantity by one in the similar-items list, working through
 * the adapter's public fields rather than its own state. It reads the current quantity into
 * adapter.loadedCount and checks the new value against a cap chosen by the item's type. If the
 * value is within the cap, it updates the row text and the item; if not, it rolls the count back
 * and shows a toast. In both cases it then sends the resulting count to CartManager.updateItem.
 */
package app.orders;

import es.dmoral.toasty.Toasty;
import android.view.View;
import android.widget.Toast;

import app.cart.CartItem;
import app.cart.CartManager;
import app.prefs.AppPrefs;

public final class CartQuantityClickListener implements View.OnClickListener {
    public final SimilarItemsAdapter adapter;
    public final int position;
    public final SimilarItemsAdapter.SimilarItemHolder holder;

    @Override
    public final void onClick(View view) {
        SimilarItemsAdapter adapter = this.adapter;
        int position = this.position;
        SimilarItemsAdapter.SimilarItemHolder holder = this.holder;
        // loadedCount is shared adapter state that is reloaded from this item on every tap, so
        // earlier taps on other rows do not carry over.
        adapter.loadedCount = adapter.items.get(position).quantity;
        adapter.loadedCount = adapter.loadedCount + 1;

        if (!adapter.items.get(position).type.equalsIgnoreCase("C")) {
            // Example: quantity 2 with cap 3 gives 3, which is kept. Quantity 3 gives 4, which is
            // over the cap, so the count returns to 3 and the message shows.
            if (adapter.loadedCount <= AppPrefs.getQty()) {
                adapter.loadIndex = adapter.loadIndex + 1;
                // Because loadIndex is incremented first, this branch runs only when it was -1
                // before the tap.
                if (adapter.loadIndex == 0) {
                    if (adapter.originalItems != null && adapter.originalItems.size() <= 0) {
                        adapter.emptyText.setVisibility(View.VISIBLE);
                        adapter.emptyLayout.setVisibility(View.GONE);
                    }
                }

                adapter.notifyItemChanged(position, holder.quantityText);
                adapter.priceSummary.clearOrder();
                holder.quantityText.setText(new StringBuilder().append("").append(adapter.loadedCount).toString());

                adapter.items.get(position).quantity = (adapter.loadedCount);
            } else {
                adapter.loadedCount = adapter.loadedCount - 1;
                Toasty.info(adapter.context, adapter.preferences.getQtyRestrictionMsg(), Toast.LENGTH_LONG).show();
            }
        } else {
            if (adapter.loadedCount <= AppPrefs.getComboQtyRestrictionCount()) {
                adapter.loadIndex = adapter.loadIndex + 1;
                if (adapter.loadIndex == 0) {
                    if (adapter.originalItems != null && adapter.originalItems.size() <= 0) {
                        adapter.emptyText.setVisibility(View.VISIBLE);
                        adapter.emptyLayout.setVisibility(View.GONE);
                    }
                }

                adapter.notifyItemChanged(position, holder.quantityText);
                adapter.priceSummary.clearOrder();
                holder.quantityText.setText(new StringBuilder().append("").append(adapter.loadedCount).toString());

                adapter.items.get(position).quantity = (adapter.loadedCount);
            } else {
                adapter.loadedCount = adapter.loadedCount - 1;
                Toasty.info(adapter.context, adapter.preferences.getQtyRestrictionMsgCombo(), Toast.LENGTH_LONG).show();
            }
        }

        // The cart entry is built from sourceItems, not items, at the same position, so both lists
        // must stay in the same order. It is sent even after a rejected tap, with the unchanged
        // count. sellingPrice must parse as a double or the tap throws NumberFormatException.
        CartItem cartItem = new CartItem(adapter.sourceItems.get(position).selectedVariant.id,
                adapter.sourceItems.get(position).name,
                adapter.sourceItems.get(position).sku,
                adapter.loadedCount,
                adapter.sourceItems.get(position).serviceId,
                adapter.sourceItems.get(position).categoryId,
                Double.parseDouble(adapter.sourceItems.get(position).sellingPrice));
        CartManager.updateItem(adapter.context, cartItem);
    }

    public CartQuantityClickListener(SimilarItemsAdapter cLick,
                                     int position,
                                     SimilarItemsAdapter.SimilarItemHolder holder) {

        this.adapter = cLick;
        this.position = position;
        this.holder = holder;
    }
}
