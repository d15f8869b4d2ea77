package app.orders;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bririno.R;

import app.cart.CartItem;
import app.cart.CartManager;
import common.util.StringUtils;

/**
 * Applies the variant picked in the bottom sheet to the product at position, then updates the
 * price views and the cart entry.
 */
public class VariantClickListener implements AdapterView.OnItemClickListener {
    public final SimilarItemsAdapter adapter;
    public final int position;
    public final SimilarItemsAdapter.SimilarItemHolder holder;

    public VariantClickListener(SimilarItemsAdapter adapter, int position, SimilarItemsAdapter.SimilarItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, final int position1, long id) {
        // the result of this comparison is not used
        adapter.items.get(position).variations.get(position1).price.equalsIgnoreCase(adapter.items.get(position).sellingPrice);



        // The helper's selection is updated first so the sheet's list reflects the choice before
        // the sheet is dismissed.
        adapter.cartHelper.selectedPosition = position1;
        adapter.cartHelper.notifyDataSetChanged();
        adapter.lastBoundPosition = position;
        StringUtils.logPrice(StringUtils.newStringBuilder("")
                .append(adapter.items.get(position).variations.get(position1).mrp)
                .append(" item price ")
                .append(adapter.items.get(position).sellingPrice)
                .append(" mrp"), adapter.items.get(position).variations.get(position1).price, "devtag variationprice");
        adapter.items.get(position).selectedVariant = adapter.items.get(position).variations.get(position1);


        adapter.bottomSheetDialog.dismiss();

        // Prices are parsed as doubles and truncated, so "99.9" becomes 99. A non-numeric price
        // throws NumberFormatException.
        int variantPrice = (int) Double.parseDouble(adapter.items.get(position).variations.get(position1).price);

        // The literal string "null" means no MRP and counts as 0.
        int variantMrp = !adapter.items.get(position).variations.get(position1).mrp.equalsIgnoreCase("null") ? (int) Double.parseDouble(adapter.items.get(position).variations.get(position1).mrp) : 0;
        // When price does not exceed MRP, the discount views are hidden and the price is shown
        // without a strike-through.
        if (variantPrice <= variantMrp) {
            Log.d("devtag", "here4");
            adapter.items.get(position).sellingPrice = adapter.items.get(position).variations.get(position1).price;
            adapter.items.get(position).mrp = adapter.items.get(position).variations.get(position1).mrp;

            holder.sellingPrice.setVisibility(View.GONE);
            holder.percentOff.setVisibility(View.GONE);
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            StringUtils.setPriceText("| \u20b9", variantMrp, holder.sellingPrice);
            StringUtils.appendAndSetWithSuffix(StringUtils.newStringBuilder(""), adapter.items.get(position).variations.get(position1).price, " ", holder.mrpText);
            StringUtils.setTextColorRes(adapter.context, R.color.colorTxtGreyMid, holder.mrpText);

            adapter.notifyItemChanged(position, adapter.items.get(position));
        } else if (variantMrp < variantPrice) {
            Log.d("devtag", "here5");
            holder.sellingPrice.setVisibility(View.VISIBLE);
            holder.percentOff.setVisibility(View.VISIBLE);
            // Example: price 200 and MRP 150 give (50 / 200) × 100 = 25, shown as "25 %\nOff".
            int discountPercent = (int) ((Math.ceil(variantPrice - variantMrp) / variantPrice) * 100);

            holder.percentOff.setText(discountPercent + " %\nOff");
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            StringUtils.setTextColorRes(adapter.context, R.color.colorTxtGreyMidLight, holder.mrpText);
            StringUtils.setPriceText("| \u20b9", variantMrp, holder.sellingPrice);
            StringUtils.appendAndSetWithSuffix(StringUtils.newStringBuilder(""), adapter.items.get(position).variations.get(position1).price, " ", holder.mrpText);
            // In this branch the item's sellingPrice takes the variant's mrp and the item's mrp
            // takes the variant's price.
            adapter.items.get(position).sellingPrice = adapter.items.get(position).variations.get(position1).mrp;
            adapter.items.get(position).mrp = adapter.items.get(position).variations.get(position1).price;


            adapter.notifyItemChanged(position, adapter.items.get(position));
        } else if (variantMrp == 0) {
            Log.d("devtag", "here6");
            adapter.items.get(position).sellingPrice = adapter.items.get(position).variations.get(position1).mrp;
            adapter.items.get(position).mrp = adapter.items.get(position).variations.get(position1).mrp;
            holder.percentOff.setVisibility(View.GONE);
            holder.sellingPrice.setVisibility(View.VISIBLE);

            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            StringUtils.setTextColorRes(adapter.context, R.color.colorTxtGreyMidLight, holder.mrpText);
            StringUtils.setPriceText("| \u20b9", variantMrp, holder.sellingPrice);
            StringUtils.appendAndSetWithSuffix(StringUtils.newStringBuilder(""), adapter.items.get(position).variations.get(position1).price, " ", holder.mrpText);
            holder.percentOff.setText("FREE");
            holder.percentOff.setVisibility(View.VISIBLE);
            adapter.notifyItemChanged(position, adapter.items.get(position));
        }
        // Built from productList, not items. Both the variant id and the price come from
        // productList's entry at this position.
        CartItem cartItem = new CartItem(adapter.productList.get(position).selectedVariant.id,
                adapter.productList.get(position).itemId,
                adapter.productList.get(position).itemName,
                adapter.productList.get(position).categoryId,
                adapter.productList.get(position).serviceId,
                adapter.productList.get(position).sku, Double.parseDouble(adapter.productList.get(position).sellingPrice));
        CartManager.updateItem(adapter.context, cartItem);
        StringUtils.logPrice(StringUtils.newStringBuilder("")
                .append(adapter.items.get(position).variations.get(position1).mrp)
                .append(" item price ")
                .append(adapter.items.get(position).sellingPrice)
                .append(" mrp"), adapter.items.get(position).variations.get(position1).price, "devtag after");

    }
}
