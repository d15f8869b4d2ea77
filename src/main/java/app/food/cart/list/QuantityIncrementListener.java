/*
 * Plus-button handler for CartAdapter rows. It raises the item's quantity by one through the
 * adapter's shared quantity field and compares the result with AppPrefs.getFoodQtyRestriction().
 * Within the limit, it shows the new count, writes it to the item and the list entry, hands a
 * ParcelableItemSpec to CartClearer.save and reports the item to summaryListener. Over the limit,
 * it takes the increment back and shows cartDatabase's restriction message.
 */
package app.food.cart.list;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.cart.data.CartClearer;
import app.food.model.FoodBestSellers;
import app.food.model.ParcelableItemSpec;
import app.prefs.AppPrefs;
import es.dmoral.toasty.Toasty;

public final class QuantityIncrementListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final FoodBestSellers item;
    public final CartAdapter.ItemViewHolder holder;
    public final int position;

    public QuantityIncrementListener(CartAdapter adapter, FoodBestSellers item, CartAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CartAdapter param = adapter;
        FoodBestSellers currentFoodItem = item;
        CartAdapter.ItemViewHolder holder = this.holder;
        int position = this.position;

        int quantity = currentFoodItem.qty;
        // The adapter field is reset from this item's own qty on every click. For example, qty 4
        // gives 5; with a limit of 5 it is accepted, and with a limit of 4 it is rejected.
        param.quantity = quantity;
        quantity = param.quantity;
        quantity = quantity + 1;
        param.quantity = quantity;
        quantity = param.quantity;

        if (quantity <= AppPrefs.getFoodQtyRestriction()) {
            AppCompatTextView quantityText = holder.quantityText;
            quantityText.setText(new StringBuilder().append("").append(quantity).toString());
            currentFoodItem.qty = param.quantity;
            // The spec carries id, SKU, new quantity, clientId, the selling price as a string, 0
            // and itemStatus.
            ParcelableItemSpec parcelable = new ParcelableItemSpec(currentFoodItem.id, currentFoodItem.sku,
                    param.quantity, currentFoodItem.clientId, String.valueOf(currentFoodItem.sellingPrice), 0, currentFoodItem.itemStatus);

            try {
                param.items.get(position).qty = param.quantity;
                // Rebinds every row so the whole list shows the new quantity, then stores the
                // change and updates the summary.
                param.notifyDataSetChanged();
                CartClearer.save(param.context, parcelable);
                param.summaryListener.addItem(currentFoodItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only the adapter field is rolled back; the item's qty was never raised in this
            // branch and stays as it was.
            --param.quantity;

            Toasty.error(param.context, param.cartDatabase.getFoodQtyRestrictionMessage()
                    , Toast.LENGTH_SHORT).show();
        }
    }
}
