/*
 * Handles the minus button on a SimilarItemsAdapter row. It reads the row's quantity into the
 * adapter's shared totalQuantity, lowers it by one and writes the result back to the item, the
 * quantity label and CartManager. Reaching zero removes the item from the adapter's cartItems and
 * from CartManager, and brings back the add button in place of the quantity controls. A quantity
 * already at 0 changes nothing except clickcount and a row refresh.
 */
package app.cart.items;

import android.view.View;

import app.cart.CartItem;
import app.cart.CartManager;

public class QuantityMinusListener  implements View.OnClickListener {
    public final SimilarItemsAdapter adapter;
    public final int position;
    public final SimilarItemsAdapter.ItemViewHolder holder;

    public QuantityMinusListener(SimilarItemsAdapter adapter, int positon, SimilarItemsAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = positon;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // clickcount drops on every tap, even when the quantity is already 0.
        adapter.clickcount = adapter.clickcount - 1;
        // totalQuantity is adapter-wide scratch state, overwritten on each tap from this row's own
        // quantity.
        adapter.totalQuantity = adapter.items.get(position).quantity;
        adapter.notifyItemChanged(position, holder.addedLayout);

        // Example: quantity 3 becomes 2 and goes through updateItem; quantity 1 becomes 0 and goes
        // through removeItem.
        if (adapter.totalQuantity > 0) {
            adapter.totalQuantity = adapter.totalQuantity - 1;

            // Last unit removed: show the add button again and drop the item from the cart
            if (adapter.totalQuantity == 0) {
                adapter.notifyItemChanged(position, holder.quantityText);
                adapter.items.get(position).quantity = 0;
                // Removal from cartItems matches by the item object, through its equals.
                adapter.cartItems.remove(adapter.items.get(position));
                holder.addButton.setVisibility(View.VISIBLE);
                holder.addedLayout.setVisibility(View.GONE);
                holder.quantityText.setText(new StringBuilder().append("").append(adapter.totalQuantity).toString());

                // Variant id, name, sku, service and category come from originalItems at this
                // index while the price comes from items, so both lists need an entry here and
                // sellingPrice must parse as a number.
                CartItem updatedCartItem = new CartItem(adapter.originalItems.get(position).selectedVariant.id.intValue(), adapter.originalItems.get(position).name, adapter.originalItems.get(position).sku, adapter.totalQuantity,
                        adapter.originalItems.get(position).serviceId, adapter.originalItems.get(position).categoryId, Double.parseDouble(adapter.items.get(position).sellingPrice));
                CartManager.removeItem(adapter.context,updatedCartItem);


            } else {
                holder.quantityText.setText(new StringBuilder().append("").append(adapter.totalQuantity).toString());
                adapter.items.get(position).quantity = adapter.totalQuantity;
                CartItem updatedCartItem = new CartItem(adapter.items.get(position).selectedVariant.id.intValue(), adapter.items.get(position).name, adapter.items.get(position).sku, adapter.totalQuantity,
                        adapter.items.get(position).serviceId, adapter.items.get(position).categoryId, Double.parseDouble(adapter.items.get(position).sellingPrice));
                CartManager.updateItem(adapter.context, updatedCartItem);
            }
        }
    }
}
