/*
 * Add-button handler for FoodMenuAdapter rows. An entry with bestSellerStatus 1 only gets a
 * warning toast. Otherwise the quantity rises by one through the adapter's currentQuantity and is
 * checked against AppPrefs.getFoodQtyRestriction(). Within the limit, it bumps cartItemCount,
 * shows the count in quantityText, makes the item the list entry's selectedItem, hands a
 * ParcelableItemSpec to CartClearer.save, refreshes the list and notifies cartListener. Over the
 * limit, it rolls currentQuantity back and toasts cartPreferences' restriction message.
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

public final class SubscriptionAddListener implements View.OnClickListener {
    public final FoodMenuAdapter adapter;
    public final FoodBestSellers item;
    public final FoodMenuAdapter.ItemViewHolder holder;
    public final int position;

    public SubscriptionAddListener(FoodMenuAdapter adapter, FoodBestSellers item, FoodMenuAdapter.ItemViewHolder holder, int position) {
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

        // A bestSellerStatus of 1 blocks any increment, so such an item's quantity and the cart
        // count stay unchanged.
        if (currentPromotion.bestSellerStatus == 1) {
            Toasty.warning(param.context, "Only 1 Subscription Order can be Placed").show();
        } else {
            int quantity = currentPromotion.qty;
            // currentQuantity is reset from the item's qty on every click. For example, qty 0
            // becomes 1, which passes any limit of 1 or more.
            param.currentQuantity = quantity;
            quantity = param.currentQuantity;
            quantity = quantity + 1;
            param.currentQuantity = quantity;
            quantity = param.currentQuantity;

            if (quantity <= AppPrefs.getFoodQtyRestriction()) {
                // cartItemCount grows only on accepted increments; rejected clicks leave it as it
                // was.
                ++param.cartItemCount;

                AppCompatTextView quantityText = holder.quantityText;
                quantityText.setText(new StringBuilder().append("").append(quantity).toString());
                currentPromotion.qty = param.currentQuantity;
                // The spec carries id, SKU, new quantity, clientId, the selling price as a string,
                // 0 and itemStatus.
                ParcelableItemSpec parcelable = new ParcelableItemSpec(currentPromotion.id, currentPromotion.sku,
                        param.currentQuantity, currentPromotion.clientId, String.valueOf(currentPromotion.sellingPrice), 0, currentPromotion.itemStatus);

                currentPromotion.qty = param.currentQuantity;
                param.items.get(position).selectedItem = currentPromotion;
                // The spec is stored before the list refresh, so rebinding runs after the save has
                // been handed off.
                CartClearer.save(param.context, parcelable);
                param.notifyDataSetChanged();
                try {
                    param.items.get(position).selectedItem = currentPromotion;
                    // The listener call sits in a try, so a failure there is only printed; the
                    // save and the refresh have already happened by then.
                    param.cartListener.addItem(currentPromotion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only currentQuantity is rolled back; the item's qty was not raised in this
                // branch.
                --param.currentQuantity;

                Toasty.error(param.context, param.cartPreferences.getFoodQtyRestrictionMessage()
                        , Toast.LENGTH_SHORT).show();
            }
        }
    }
}
