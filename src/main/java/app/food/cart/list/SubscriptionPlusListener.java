/*
 * Plus-button handler for FoodMenuAdapter rows that follows the same steps as
 * SubscriptionAddListener, but writes the new count to quantityTextMore. bestSellerStatus 1 only
 * raises a warning toast. Otherwise an increment within AppPrefs.getFoodQtyRestriction() updates
 * cartItemCount, the item, the entry's selectedItem, CartClearer.save and cartListener. An
 * increment over the limit rolls currentQuantity back and toasts the restriction message.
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

public final class SubscriptionPlusListener implements View.OnClickListener {
    public final FoodMenuAdapter adapter;
    public final FoodBestSellers item;
    public final FoodMenuAdapter.ItemViewHolder holder;
    public final int position;

    public SubscriptionPlusListener(FoodMenuAdapter adapter, FoodBestSellers item, FoodMenuAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FoodMenuAdapter param = adapter;
        FoodBestSellers currentPromotion = item;
        FoodMenuAdapter.ItemViewHolder holder = this.holder;
        int position = this.position;

        // Items with bestSellerStatus 1 are held to a single order, so every press on them is
        // refused.
        if (currentPromotion.bestSellerStatus == 1) {
            Toasty.warning(param.context, "Only 1 Subscription Order can be Placed").show();
        } else {
            int quantity = currentPromotion.qty;
            // The shared currentQuantity is reset from this item's qty on each click. For example,
            // qty 2 with a limit of 2 yields 3, which is rejected.
            param.currentQuantity = quantity;
            quantity = param.currentQuantity;
            quantity = quantity + 1;
            param.currentQuantity = quantity;
            quantity = param.currentQuantity;

            if (quantity <= AppPrefs.getFoodQtyRestriction()) {
                // Counted only when the increment is accepted.
                ++param.cartItemCount;

                AppCompatTextView quantityTextMore = holder.quantityTextMore;
                // This handler updates quantityTextMore, the count shown once the item already has
                // a quantity; the add handler updates quantityText instead.
                quantityTextMore.setText(new StringBuilder().append("").append(quantity).toString());
                currentPromotion.qty = param.currentQuantity;
                ParcelableItemSpec parcelable = new ParcelableItemSpec(currentPromotion.id, currentPromotion.sku,
                        param.currentQuantity, currentPromotion.clientId, String.valueOf(currentPromotion.sellingPrice), 0, currentPromotion.itemStatus);

                currentPromotion.qty = param.currentQuantity;
                param.items.get(position).selectedItem = currentPromotion;
                // Stored before notifyDataSetChanged rebinds the rows.
                CartClearer.save(param.context, parcelable);
                param.notifyDataSetChanged();

                try {
                    param.items.get(position).selectedItem = currentPromotion;
                    // A failure in the cart listener is printed and swallowed after the save and
                    // refresh have already run.
                    param.cartListener.addItem(currentPromotion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only the shared field is restored; the item's qty stays at its earlier value.
                --param.currentQuantity;

                Toasty.error(param.context, param.cartPreferences.getFoodQtyRestrictionMessage()
                        , Toast.LENGTH_SHORT).show();
            }
        }
    }
}
