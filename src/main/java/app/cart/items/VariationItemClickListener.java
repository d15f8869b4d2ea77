/*
 * Handles picking a variant from a row's variant list in SimilarItemsAdapter. The pick marks the
 * variant as selected in variantsAdapter and on the item, and dismisses the adapter's progress
 * dialog. It then compares the variant's selling price with its MRP, both truncated to int, to
 * choose one of three displays: no discount, a struck-through price with a percent-off badge, or
 * FREE when the MRP is 0. Each display path rewrites the item's sellingPrice and mrp before a
 * partial rebind. The item then goes to CartManager.updateItem with its current quantity, priced
 * at the item's new sellingPrice.
 */
package app.cart.items;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.cart.CartItem;
import app.cart.CartManager;
import com.bririno.R;

public class VariationItemClickListener implements AdapterView.OnItemClickListener {
    public final SimilarItemsAdapter adapter;
    public final int position;
    public final SimilarItemsAdapter.ItemViewHolder holder;

    public VariationItemClickListener(SimilarItemsAdapter adapter, int positon, SimilarItemsAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = positon;
        this.holder = holder;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    
            String pricep =  adapter.items.get(position).variants.get(pos).sellingPrice;
            String itemprice =   adapter.items.get(position).sellingPrice;
            pricep.equalsIgnoreCase(itemprice);

            // Selection lives in the shared variantsAdapter, which is refreshed in full;
            // openedPosition records the row whose variant was chosen.
            adapter.variantsAdapter.selectedPosition = pos;
            adapter.variantsAdapter.notifyDataSetChanged();
        adapter.openedPosition = position;

            Log.d("morgans variationprice", adapter.items.get(position).variants.get(pos).mrp + " item price "+ adapter.items.get(position).sellingPrice+ " mrp"+adapter.items.get(position).variants.get(pos).sellingPrice);


            // Set before the cart update below, which takes the CartItem id from selectedVariant.
            adapter.items.get(position).selectedVariant = adapter.items.get(position).variants.get(pos);
            adapter.ProgressDialog.dismiss();
            // The cast truncates: "100.75" and "100.20" both become 100, so such a pair takes the
            // first branch; sellingPrice must parse as a number.
            int price = (int) Double.parseDouble(adapter.items.get(position).variants.get(pos).sellingPrice);
            int mrp = 0;

            // A missing MRP counts as 0
            if (!adapter.items.get(position).variants.get(pos).mrp.equalsIgnoreCase("null")){
                // Any value other than the text "null" must parse as a number, or parseDouble
                // throws.
                mrp = (int) Double.parseDouble(adapter.items.get(position).variants.get(pos).mrp);
            }


            // Also catches price 0 with mrp 0, so the FREE branch is only reached with a positive
            // price.
            if (price <= mrp) {
                Log.d("morgans","here4");
                adapter.items.get(position).sellingPrice = adapter.items.get(position).variants.get(pos).sellingPrice;
                adapter.items.get(position).mrp = adapter.items.get(position).variants.get(pos).mrp;

                // sellingPriceText gets text below but stays hidden in this branch.
                holder.sellingPriceText.setVisibility(View.GONE);
                holder.percentOffText.setVisibility(View.GONE);
                if (adapter.layoutType == 1) {
                    holder.sellingPriceText.setText(" | ₹" + mrp);
                    holder.priceText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyMid));
                }
                else {
                    holder.sellingPriceText.setText(" ₹" + mrp);
                    holder.priceText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyLight));
                }

                holder.priceText.setBackgroundDrawable(null);

                holder.priceText.setText(new StringBuilder().append(adapter.items.get(position).variants.get(pos).sellingPrice).append(" ").toString());
                adapter.notifyItemChanged(position, adapter.items.get(position));
            }
            else if (mrp != 0 && mrp < price) {
                Log.d("morgans","here5");
                holder.sellingPriceText.setVisibility(View.VISIBLE);
                holder.percentOffText.setVisibility(View.VISIBLE);
                holder.priceText.setBackgroundDrawable(null);


                // Example: price 120, mrp 90 gives 30 / 120 = 0.25, so the badge reads "25%\nOff";
                // the int cast drops any fraction.
                double diff = price - mrp;
                double perDifference = Math.ceil(diff);
                perDifference = perDifference / price;

                perDifference = perDifference * 100;
                int percentDifference = (int) perDifference;

                // Both layout types get the same badge text.
                if (adapter.layoutType == 2)
                    holder.percentOffText.setText(percentDifference + "%\nOff");
                else
                    holder.percentOffText.setText(percentDifference + "%\nOff");

                holder.priceText.setBackground(adapter.context.getResources().getDrawable(R.drawable.strikethrough_line));

                if (adapter.layoutType == 1) {
                    holder.sellingPriceText.setText(" | ₹" + mrp);
                    holder.priceText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyMidLight));
                }
                else {
                    holder.sellingPriceText.setText(" ₹" + mrp);
                    holder.priceText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyLight));
                }

                holder.priceText.setText(new StringBuilder().append(adapter.items.get(position).variants.get(pos).sellingPrice).append(" ").toString());
                // The item's sellingPrice takes the variant's MRP and its mrp the variant's
                // selling price; here the MRP is the lower figure, and it sets the cart price
                // below.
                adapter.items.get(position).sellingPrice = adapter.items.get(position).variants.get(pos).mrp;
                adapter.items.get(position).mrp = adapter.items.get(position).variants.get(pos).sellingPrice;

                adapter.notifyItemChanged(position, adapter.items.get(position));

            }
            else if (mrp == 0) {
                Log.d("morgans","here6");

                // sellingPrice becomes "0", so the cart entry below is priced at 0.0.
                adapter.items.get(position).sellingPrice = mrp + "";
                adapter.items.get(position).mrp = adapter.items.get(position).variants.get(pos).mrp;
                holder.percentOffText.setVisibility(View.GONE);
                holder.sellingPriceText.setVisibility(View.VISIBLE);
                holder.priceText.setBackgroundDrawable(null);

                if (adapter.layoutType == 1) {
                    holder.sellingPriceText.setText(" | ₹" + mrp);
                    holder.priceText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyMidLight));
                }
                else {
                    holder.sellingPriceText.setText(" ₹" + mrp);
                    holder.priceText.setTextColor(adapter.context.getResources().getColor(R.color.colorTxtGreyLight));
                }

                holder.priceText.setText(new StringBuilder().append(adapter.items.get(position).variants.get(pos).sellingPrice).append(" ").toString());
                holder.percentOffText.setText("FREE");
                holder.percentOffText.setVisibility(View.VISIBLE);

                adapter.notifyItemChanged(position, adapter.items.get(position));


            }

            // Runs after whichever price display was chosen; quantity is kept as it was, while the
            // variant id and price come from the new selection.
            CartItem updatedCartItem = new CartItem(adapter.items.get(position).selectedVariant.id.intValue(), adapter.items.get(position).name, adapter.items.get(position).sku, adapter.items.get(position).quantity,
                        adapter.items.get(position).serviceId, adapter.items.get(position).categoryId, Double.parseDouble(adapter.items.get(position).sellingPrice));
            CartManager.updateItem(adapter.context, updatedCartItem);

        Log.d("morgans variationprice", adapter.items.get(position).variants.get(pos).mrp + " item price "+ adapter.items.get(position).sellingPrice+ " mrp"+adapter.items.get(position).variants.get(pos).sellingPrice);

        }

}
