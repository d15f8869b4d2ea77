/*
 * Applies a variant picked from a bottom sheet to one SimilarItemsAdapter row. It marks the choice
 * on cartHelper, stores it as the row's selectedVariant and closes the sheet. It then rewrites the
 * row's prices and the holder's price views according to how the variant's sellingPrice compares
 * with its mrp. Afterwards it builds a CartItem from the sourceItems entry at the same position
 * and passes it to CartManager.updateItem. The adapter's items, sourceItems, cartHelper and
 * bottomSheetDialog are shared state that is read and changed here.
 */
package app.orders;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bririno.R;

import app.cart.CartItem;
import app.cart.CartManager;

public class VariantClickListener implements AdapterView.OnItemClickListener {
    public final SimilarItemsAdapter adapter;
    public final int position;
    public final SimilarItemsAdapter.SimilarItemHolder holder;

    public VariantClickListener(SimilarItemsAdapter adapter, int position, SimilarItemsAdapter.SimilarItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * position is the adapter row fixed when the listener was created; position1 is the index of
     * the tapped variant in the sheet's list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, final int position1, long id) {
        // the result of this comparison is not used
        adapter.items.get(position).variants.get(position1).sellingPrice.equalsIgnoreCase(adapter.items.get(position).sellingPrice);



        // Records the chosen variant index on cartHelper and refreshes it so its list shows the
        // new selection; lastBoundPosition keeps the row being edited.
        adapter.cartHelper.selectedPosition = position1;
        adapter.cartHelper.notifyDataSetChanged();
        adapter.lastBoundPosition = position;
        Log.d("devtag variationprice", new StringBuilder().append("")
                .append(adapter.items.get(position).variants.get(position1).mrp)
                .append(" item price ")
                .append(adapter.items.get(position).sellingPrice)
                .append(" mrp").append(adapter.items.get(position).variants.get(position1).sellingPrice).toString());
        adapter.items.get(position).selectedVariant = adapter.items.get(position).variants.get(position1);


        adapter.bottomSheetDialog.dismiss();

        // Both prices are parsed as doubles and truncated to int, e.g. "99.9" becomes 99; an mrp
        // of "null" in any letter case counts as 0.
        int variantPrice = (int) Double.parseDouble(adapter.items.get(position).variants.get(position1).sellingPrice);

        int variantMrp = !adapter.items.get(position).variants.get(position1).mrp.equalsIgnoreCase("null") ? (int) Double.parseDouble(adapter.items.get(position).variants.get(position1).mrp) : 0;
        // Variant not dearer than its mrp, e.g. price 90 and mrp 100: no discount badge, no
        // strike-through, and mrpText shows the variant price.
        if (variantPrice <= variantMrp) {
            Log.d("devtag", "here4");
            adapter.items.get(position).sellingPrice = adapter.items.get(position).variants.get(position1).sellingPrice;
            adapter.items.get(position).mrp = adapter.items.get(position).variants.get(position1).mrp;

            holder.sellingPrice.setVisibility(View.GONE);
            holder.percentOff.setVisibility(View.GONE);
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.sellingPrice.setText("| \u20b9" + variantMrp);
            holder.mrpText.setText(new StringBuilder().append("").append(adapter.items.get(position).variants.get(position1).sellingPrice).append(" ").toString());
            holder.mrpText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyMid));

            // Rebinds only this row, passing the item as the change payload.
            adapter.notifyItemChanged(position, adapter.items.get(position));
        } else if (variantMrp != 0) {
            Log.d("devtag", "here5");
            holder.sellingPrice.setVisibility(View.VISIBLE);
            holder.percentOff.setVisibility(View.VISIBLE);
            // Traced for 120 and 100: ceil(20) / 120 * 100 = 16.67, truncated to 16, shown as "16
            // %\nOff".
            int discountPercent = (int) ((Math.ceil(variantPrice - variantMrp) / variantPrice) * 100);

            holder.percentOff.setText(discountPercent + " %\nOff");
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mrpText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyMidLight));
            holder.sellingPrice.setText("| \u20b9" + variantMrp);
            holder.mrpText.setText(new StringBuilder().append("").append(adapter.items.get(position).variants.get(position1).sellingPrice).append(" ").toString());
            adapter.items.get(position).sellingPrice = adapter.items.get(position).variants.get(position1).mrp;
            adapter.items.get(position).mrp = adapter.items.get(position).variants.get(position1).sellingPrice;


            adapter.notifyItemChanged(position, adapter.items.get(position));
        } else if (variantMrp == 0) {
            Log.d("devtag", "here6");
            adapter.items.get(position).sellingPrice = String.valueOf(variantMrp);
            adapter.items.get(position).mrp = adapter.items.get(position).variants.get(position1).mrp;
            holder.percentOff.setVisibility(View.GONE);
            holder.sellingPrice.setVisibility(View.VISIBLE);

            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mrpText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyMidLight));
            holder.sellingPrice.setText("| \u20b9" + variantMrp);
            holder.mrpText.setText(new StringBuilder().append("").append(adapter.items.get(position).variants.get(position1).sellingPrice).append(" ").toString());
            holder.percentOff.setText("FREE");
            holder.percentOff.setVisibility(View.VISIBLE);
            adapter.notifyItemChanged(position, adapter.items.get(position));
        }
        // Built from sourceItems, not items. Both the variant id and the price come from
        // sourceItems' entry at this position.
        CartItem cartItem = new CartItem(adapter.sourceItems.get(position).selectedVariant.id,
                adapter.sourceItems.get(position).name,
                adapter.sourceItems.get(position).sku,
                adapter.sourceItems.get(position).quantity,
                adapter.sourceItems.get(position).serviceId,
                adapter.sourceItems.get(position).categoryId, Double.parseDouble(adapter.sourceItems.get(position).sellingPrice));
        // The cart update runs on every branch, after the row's views and prices are set.
        CartManager.updateItem(adapter.context, cartItem);
        Log.d("devtag after", new StringBuilder().append("")
                .append(adapter.items.get(position).variants.get(position1).mrp)
                .append(" item price ")
                .append(adapter.items.get(position).sellingPrice)
                .append(" mrp").append(adapter.items.get(position).variants.get(position1).sellingPrice).toString());

    }
}
