/*
 * Applies a variation picked in the adapter's dialog to one CartAdapter row. It records the choice
 * on the adapter, makes it the row's selectedVariant and closes the dialog, then compares the
 * variation's truncated selling price with its mrp to set the row's price views and rewrite the
 * row item's sellingPrice and mrp. Finally it rebuilds a CartItem from the row, keeping its
 * quantity, and hands it to CartManager.updateItem.
 */
package app.cart.items;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bririno.R;

import app.cart.CartItem;
import app.cart.CartManager;

public class VariantSelectListener implements AdapterView.OnItemClickListener {

    public final CartAdapter adapter;
    public final int position;
    public final CartAdapter.CartViewHolder holder;

    public VariantSelectListener(CartAdapter sharedPrefs, int position, CartAdapter.CartViewHolder holder) {
        this.adapter = sharedPrefs;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
        adapter.displayedItems.get(position).variants.get(position1).sellingPrice.equalsIgnoreCase(adapter.displayedItems.get(position).sellingPrice);
        // position1 indexes the variation list while position is the row in displayedItems; the
        // two must not be swapped.
        adapter.sharedPrefs.selectedPosition = position1;
        adapter.sharedPrefs.notifyDataSetChanged();
        adapter.expandedPosition = position;
        Log.d("devlog variationprice", adapter.displayedItems.get(position).variants.get(position1).mrp +
                " item price " + adapter.displayedItems.get(position).sellingPrice + " mrp" + adapter.displayedItems.get(position).variants.get(position1).sellingPrice);

        adapter.displayedItems.get(position).selectedVariant = adapter.displayedItems.get(position).variants.get(position1);
        // The dialog closes before the price work, so a parse failure below leaves it closed with
        // selectedVariant already switched.
        adapter.dialog.dismiss();

        int sellingprice = (int) Double.parseDouble(adapter.displayedItems.get(position).variants.get(position1).sellingPrice);
        // An mrp of the text "null" (any case) counts as 0; other non-numeric text throws
        // NumberFormatException. Both values are truncated, so "99.9" becomes 99.
        int mrp = (int) (!adapter.displayedItems.get(position).variants.get(position1).mrp.equalsIgnoreCase("null") ? Double.parseDouble(adapter.displayedItems.get(position).variants.get(position1).mrp) : 0);
        // Taken when the selling price does not exceed mrp or mrp is "null": the row keeps the
        // variation's own prices and the struck and discount views are hidden.
        if (sellingprice <= mrp || adapter.displayedItems.get(position).variants.get(position1).mrp.equalsIgnoreCase("null")) {

            Log.d("devlog", "here4");
            adapter.displayedItems.get(position).sellingPrice = adapter.displayedItems.get(position).variants.get(position1).sellingPrice;
            adapter.displayedItems.get(position).mrp = adapter.displayedItems.get(position).variants.get(position1).mrp;
            holder.sellingPrice.setVisibility(View.GONE);
            holder.offPercent.setVisibility(View.GONE);


            holder.sellingPrice.setText(" ₹" + mrp + " | ");
            holder.price.setText(adapter.displayedItems.get(position).variants.get(position1).sellingPrice + " ");
            holder.price.setTextColor(adapter.context.getResources().getColor(R.color.white));


            adapter.notifyItemChanged(position, adapter.displayedItems.get(position));

        } else if (mrp < sellingprice) {
            Log.d("devlog", "here5");

            holder.sellingPrice.setVisibility(View.VISIBLE);
            holder.offPercent.setVisibility(View.VISIBLE);

            // (120 - 100) / 120 * 100 is 16.67, cast down to 16.
            int percentoff = (int) ((Math.ceil(sellingprice - mrp) / sellingprice) * 100);
            holder.offPercent.setText(percentoff + "%\nOff");

            // View.setForeground exists from API 23 (M); older devices draw the strike line as the
            // background instead.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.price.setForeground(adapter.context.getResources().getDrawable(R.drawable.strikethrough_line));
            } else {
                holder.price.setBackground(adapter.context.getResources().getDrawable(R.drawable.strikethrough_line));
            }

            holder.price.setTextColor(adapter.context.getResources().getColor(R.color.white));
            holder.sellingPrice.setText( " ₹" + mrp + " | ");
            holder.price.setText(adapter.displayedItems.get(position).variants.get(position1).sellingPrice + " ");
            // The item's sellingPrice takes the variation's mrp, the smaller figure, and its mrp
            // takes the selling price, so the CartItem below is priced at the mrp.
            adapter.displayedItems.get(position).sellingPrice = adapter.displayedItems.get(position).variants.get(position1).mrp;
            adapter.displayedItems.get(position).mrp = adapter.displayedItems.get(position).variants.get(position1).sellingPrice;
            adapter.notifyItemChanged(position, adapter.displayedItems.get(position));

        } else if (mrp == 0) {
            Log.d("devlog", "here6");
            adapter.displayedItems.get(position).sellingPrice = adapter.displayedItems.get(position).variants.get(position1).mrp;
            adapter.displayedItems.get(position).mrp = adapter.displayedItems.get(position).variants.get(position1).mrp;
            holder.offPercent.setVisibility(View.GONE);
            holder.sellingPrice.setVisibility(View.VISIBLE);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.price.setForeground(adapter.context.getResources().getDrawable(R.drawable.strikethrough_line));
            } else {
                holder.price.setBackground(adapter.context.getResources().getDrawable(R.drawable.strikethrough_line));
            }
            holder.price.setTextColor(adapter.context.getResources().getColor(R.color.white));

            holder.sellingPrice.setText(" ₹" + mrp + " | ");
            holder.price.setText(adapter.displayedItems.get(position).variants.get(position1).sellingPrice + " ");
            holder.offPercent.setText("FREE");
            holder.offPercent.setVisibility(View.VISIBLE);
            adapter.notifyItemChanged(position, adapter.displayedItems.get(position));

        }

        // If this variation's mrp is the text "null", the first branch above stores its selling
        // price, so this parse receives a number.
        CartItem item = new CartItem(adapter.displayedItems.get(position).selectedVariant.id, adapter.displayedItems.get(position).name,
                adapter.displayedItems.get(position).sku, adapter.displayedItems.get(position).quantity,
                adapter.displayedItems.get(position).serviceId, adapter.displayedItems.get(position).categoryId,
                Double.parseDouble(adapter.displayedItems.get(position).sellingPrice));
        // Runs after whichever price branch was taken, so the entry sent carries the sellingPrice
        // written above together with the new selectedVariant id.
        CartManager.updateItem(adapter.context, item);


        Log.d("devlog variationprice", adapter.displayedItems.get(position).variants.get(position1).mrp +
                " item price " + adapter.displayedItems.get(position).sellingPrice + " mrp" + adapter.displayedItems.get(position).variants.get(position1).sellingPrice);


    }
}
