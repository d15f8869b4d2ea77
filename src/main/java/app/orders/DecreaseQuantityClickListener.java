/*
 * Handles the minus control of a SimilarItemsAdapter row, lowering the same adapter counters that
 * AddToCartClickListener raises. It reloads the row's quantity and either lowers it by one through
 * CartManager.updateItem or, at the last unit, resets the row to its add button and calls
 * CartManager.removeItem.
 */
package app.orders;

import android.view.View;

import app.cart.CartItem;
import app.cart.CartManager;

public class DecreaseQuantityClickListener implements View.OnClickListener {
    public final SimilarItemsAdapter adapter;
    public final int position;
    public final SimilarItemsAdapter.SimilarItemHolder holder;


    public DecreaseQuantityClickListener(SimilarItemsAdapter adapter, int position, SimilarItemsAdapter.SimilarItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        --adapter.loadIndex;

        // loadedCount is reloaded from this row's stored quantity, so it reflects this row only.
        adapter.loadedCount = adapter.items.get(position).quantity;
        adapter.notifyItemChanged(position, holder.addedItemsLayout);

        adapter.priceSummary.clearOrder();


        // The empty text shows whenever loadIndex reaches 0 after the decrement, regardless of
        // this row's quantity.
        if (adapter.loadIndex == 0) {
            adapter.emptyText.setVisibility(View.VISIBLE);
            adapter.emptyLayout.setVisibility(View.GONE);
        } else {
            adapter.emptyText.setVisibility(View.GONE);
            adapter.emptyLayout.setVisibility(View.VISIBLE);
        }
        // Example: a quantity of 3 becomes 2 and goes to updateItem; a quantity of 1 becomes 0 and
        // takes the removal path; a quantity already at 0 changes nothing but shows the empty
        // text.
        if (adapter.loadedCount > 0) {
            --adapter.loadedCount;
            if (adapter.loadedCount == 0) {
                // last unit removed: drop the item from the cart
                adapter.notifyItemChanged(position, holder.quantityText);
                adapter.priceSummary.clearOrder();
                adapter.items.get(position).quantity = 0;
                // The item is also dropped from generalItems, and the CartItem passed to
                // removeItem carries quantity 0.
                adapter.generalItems.remove(adapter.items.get(position));
                holder.addButton.setVisibility(View.VISIBLE);
                holder.addedItemsLayout.setVisibility(View.GONE);
                holder.quantityText.setText("" + adapter.loadedCount);

                CartItem item = new CartItem(adapter.sourceItems.get(position).selectedVariant.id.intValue(),
                        adapter.sourceItems.get(position).name,
                        adapter.sourceItems.get(position).sku,
                        adapter.loadedCount,
                        adapter.sourceItems.get(position).serviceId,
                        adapter.sourceItems.get(position).categoryId,
                        Double.parseDouble(adapter.sourceItems.get(position).sellingPrice));
                CartManager.removeItem(adapter.context, item);

            } else {
                holder.quantityText.setText("" + adapter.loadedCount);

                // The lowered count is written back to items before the cart update, so the next
                // tap starts from it.
                adapter.items.get(position).quantity = adapter.loadedCount;
                CartItem item = new CartItem(adapter.sourceItems.get(position).selectedVariant.id.intValue(),
                        adapter.sourceItems.get(position).name,
                        adapter.sourceItems.get(position).sku,
                        adapter.loadedCount,
                        adapter.sourceItems.get(position).serviceId,
                        adapter.sourceItems.get(position).categoryId,
                        Double.parseDouble(adapter.sourceItems.get(position).sellingPrice));
                CartManager.updateItem(adapter.context, item);

            }
        } else {
            adapter.emptyText.setVisibility(View.VISIBLE);
            adapter.emptyLayout.setVisibility(View.GONE);
        }
    }
}
