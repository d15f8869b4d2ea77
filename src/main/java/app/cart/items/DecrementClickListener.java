/*
 * Handles a tap on a cart row's minus button: lowers the row's quantity by one and writes the
 * result through CartManager, removing the product from the stored cart when the quantity reaches
 * zero. It works on the CartAdapter's public fields, using totalQuantity as scratch space and
 * editing the row in displayedItems and the adapter's selectedItems directly.
 */
package app.cart.items;

import android.view.View;

import app.cart.CartItem;
import app.cart.CartManager;

/**
 * Keeps the adapter, the row position and the holder from the bind that attached it; the position
 * is not updated if rows move afterwards.
 */
public class DecrementClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;
    public final CartAdapter.CartViewHolder holder;

    public DecrementClickListener(CartAdapter adapter, int position, CartAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.pendingUpdates--; // Decrement the pending updates counter
        adapter.totalQuantity = adapter.displayedItems.get(position).quantity; // Update the total quantity
        adapter.notifyItemChanged(position, holder.addedLayout); // Notify adapter about changes
        if (adapter.pendingUpdates == 0) {
            if (adapter.allItems != null && adapter.allItems.size() > 0) {
            }
        }
        // A row already at 0 is left as it is and nothing is sent to CartManager.
        if (adapter.totalQuantity > 0) {
            adapter.totalQuantity--; // Decrement the total quantity
            // Going from 1 to 0, the row leaves selectedItems, the add button returns and
            // removeItem gets an item with quantity 0, built from items for its fields and from
            // displayedItems for its price.
            if (adapter.totalQuantity == 0) {
                adapter.notifyItemChanged(position, holder.quantityText);
                adapter.displayedItems.get(position).quantity = 0; // Set item quantity to 0
                adapter.selectedItems.remove(adapter.displayedItems.get(position)); // Remove item from selected items
                holder.addButton.setVisibility(View.VISIBLE);
                holder.addedLayout.setVisibility(View.GONE);
                holder.quantityText.setText(String.valueOf(adapter.totalQuantity));
                CartItem item1 = new CartItem(
                        adapter.items.get(position).selectedVariant.id.intValue(),
                        adapter.items.get(position).name,
                        adapter.items.get(position).sku,
                        adapter.totalQuantity,
                        adapter.items.get(position).serviceId,
                        adapter.items.get(position).categoryId,
                        Double.parseDouble(adapter.displayedItems.get(position).sellingPrice));
                CartManager.removeItem(adapter.context, item1);
            } else {
                holder.quantityText.setText(new StringBuilder().append("").append(adapter.totalQuantity).toString());
                adapter.displayedItems.get(position).quantity = adapter.totalQuantity;
                CartItem item1 = new CartItem(
                        adapter.displayedItems.get(position).selectedVariant.id.intValue(),
                        adapter.displayedItems.get(position).name,
                        adapter.displayedItems.get(position).sku,
                        adapter.totalQuantity,
                        adapter.displayedItems.get(position).serviceId,
                        adapter.displayedItems.get(position).categoryId,
                        Double.parseDouble(adapter.displayedItems.get(position).sellingPrice));
                CartManager.updateItem(adapter.context, item1);
            }
        } else if (adapter.allItems != null && adapter.allItems.size() > 0) {
        }
    }
}
