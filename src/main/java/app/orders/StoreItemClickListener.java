/*
 * Applies a variant picked from a list to a cart item. It highlights the pick, closes the dialog,
 * reprices the item, redraws the row's price views, then persists the item and notifies the cart
 * listener. Prices are parsed as doubles and truncated to int, and the pair (mrp, selling price)
 * selects one of three display cases.
 */
package app.orders;

import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;

import com.bririno.R;

import app.variation.VariationAdapter;
import app.cart.CartManager;
import app.model.CartItem;

public class StoreItemClickListener implements AdapterView.OnItemClickListener {
    public final CartAdapter adapter;
    public final CartItem item;
    public final VariationAdapter variantAdapter;
    /**
     * position is the cart row; the tapped variant's index arrives separately as position2.
     */
    public final int position;
    public final CartAdapter.CartItemViewHolder holder;

    public StoreItemClickListener(CartAdapter adapter, CartItem item, VariationAdapter variantAdapter, int position, CartAdapter.CartItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.variantAdapter = variantAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
        // result is not used
        item.variants.get(position2).mrp.equalsIgnoreCase(item.mrp);

        variantAdapter.selectedPosition = position2;
        variantAdapter.notifyDataSetChanged();

        adapter.lastBoundPosition = this.position;
        item.selectedVariant = item.variants.get(position2);
        adapter.dialog.dismiss();

        // Truncation drops decimals, so "99.50" becomes 99. A selling price of the text "null"
        // stays 0 and leads to the FREE case.
        int currentMrp = (int) Double.parseDouble(item.variants.get(position2).mrp);
        int sellingPrice = 0;
        if (!item.variants.get(position2).sellingPrice.equalsIgnoreCase("null")) {
            sellingPrice = (int) Double.parseDouble(item.variants.get(position2).sellingPrice);
        }
        adapter.items.get(this.position).details = item;
        // No discount, e.g. mrp 100 and selling 100: strike-through is cleared, the percent label
        // is hidden, and the item keeps both prices as given.
        if (currentMrp <= sellingPrice) {
            item.mrp = item.variants.get(position2).mrp;
            item.sellingPrice = item.variants.get(position2).sellingPrice;
            holder.sellingPriceText.setVisibility(View.GONE);
            holder.percentOffText.setVisibility(View.GONE);
            holder.productPriceText.setPaintFlags(holder.productPriceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.sellingPriceText.setText(" ₹" + sellingPrice);
            holder.productPriceText.setText(new StringBuilder().append(item.variants.get(position2).mrp).append(" ").toString());
            holder.productPriceText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyMid));
            adapter.notifyItemChanged(this.position, item);
        } else if (sellingPrice < currentMrp && sellingPrice != 0) {
            holder.sellingPriceText.setVisibility(View.VISIBLE);
            holder.percentOffText.setVisibility(View.VISIBLE);
            int percentOff = (int) ((Math.ceil(currentMrp - sellingPrice) / currentMrp) * 100);
            holder.percentOffText.setText(percentOff + " % off");
            holder.productPriceText.setPaintFlags(holder.productPriceText.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
            holder.productPriceText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyMidLight));
            holder.sellingPriceText.setText(" ₹" + sellingPrice);
            holder.productPriceText.setText(new StringBuilder().append(item.variants.get(position2).mrp).append(" ").toString());
            item.mrp = item.variants.get(position2).sellingPrice;
            item.sellingPrice = item.variants.get(position2).mrp;
            adapter.notifyItemChanged(this.position, item);
        } else if (sellingPrice == 0) {
            item.mrp = String.valueOf(sellingPrice);
            item.sellingPrice = String.valueOf(sellingPrice);
            holder.percentOffText.setVisibility(View.GONE);
            holder.sellingPriceText.setVisibility(View.VISIBLE);
            holder.productPriceText.setPaintFlags(holder.productPriceText.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
            holder.productPriceText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyMidLight));
            holder.sellingPriceText.setText(" ₹" + sellingPrice);
            holder.productPriceText.setText(new StringBuilder().append(item.variants.get(position2).mrp).append(" ").toString());
            holder.percentOffText.setText("FREE");
            holder.percentOffText.setVisibility(View.VISIBLE);
            adapter.notifyItemChanged(this.position, item);
        }

        // Built after repricing, so its price is the updated item.mrp. It requires selectedVariant
        // to be non-null and item.mrp to parse as a number.
        app.cart.CartItem item2 = new app.cart.CartItem(
                item.selectedVariant.id, item.name, item.weight, item.quantity,
                item.maxQuantity, item.minQuantity, Double.parseDouble(item.mrp));

        // "general" items are updated through an app.cart.CartItem row. Any other category is saved whole. The
        // loading flag is raised before either call.
        if (item.category.equalsIgnoreCase("general")) {
            CartManager.loading = true;
            CartManager.updateItem(adapter.context, item2);
        } else {
            CartManager.loading = true;
            CartManager.saveCustomItem(adapter.context, item);
        }

        // addItem runs for every category, right after the CartManager call is made.
        adapter.cartListener.addItem(item);

    }

}
