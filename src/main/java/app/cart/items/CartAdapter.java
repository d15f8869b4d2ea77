/*
 * Binds a list of cart product rows to a RecyclerView and keeps each row's quantity, price display
 * and the running cart totals in step with a stored cart. The constructor points items,
 * displayedItems and shownItems at one list. onBindViewHolder draws each row, picks the shown
 * price from the variant's price and mrp, and on every bind recomputes the selected rows and their
 * total, which it passes to the CartTotalsCallback. Add and minus taps change a row's quantity in
 * place and write it through CartManager, while refreshItems merges a fresh list by sku.
 */
package app.cart.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.Products.ProductDetailsFragment;

import app.cart.CartManager;
import app.cart.store.CartTotalsCallback;
import app.model.CartItem;
import app.prefs.AppPrefs;
import app.variation.VariationAdapter;


import java.util.ArrayList;
import java.util.TreeMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Adapter over app.model.CartItem rows; its public fields are shared state that the click listener
 * classes, such as DecrementClickListener, read and write directly.
 */
public class CartAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CartItem> items;
    public ArrayList<CartItem> displayedItems;
    public CartTotalsCallback cartListener;
    public ArrayList<CartItem> allItems;
    public ListView listView;
    /**
     * Scratch value for the row being changed: add and minus taps copy the row's quantity here,
     * adjust it and write it back to the row.
     */
    public int totalQuantity;
    /**
     * Sum of unit price times quantity over selectedItems, rebuilt on every bind; being a long, it
     * drops fractions as it goes (see the bind).
     */
    public long totalPrice;
    /**
     * Compared with the bound position; it starts at -1 and the bind sets it back to -1.
     */
    public int expandedPosition = -1;
    /**
     * Number of distinct selected rows, not of units, rebuilt on every bind.
     */
    public long itemCount = 0;
    public VariationAdapter sharedPrefs;
    public int pendingUpdates = 0;
    public AppPrefs settings;
    /**
     * Rows with a positive quantity found so far; getSelectedItems only appends to it,
     * refreshItems replaces its contents and a minus tap down to zero removes a row.
     */
    public ArrayList<CartItem> selectedItems = new ArrayList<>();
    public int addClicks = 0;
    /**
     * The list getItemCount counts and onBindViewHolder draws from.
     */
    public ArrayList<CartItem> shownItems;
    public BottomSheetDialog dialog;

    /**
     * productLayout and mergedStatus are not kept. items, displayedItems and shownItems all refer
     * to the passed list, so a quantity written through one is seen through the others; allItems
     * is kept apart.
     */
    public CartAdapter(Context context, ArrayList<CartItem> allItems, ArrayList<CartItem> items, RelativeLayout productLayout, CartTotalsCallback cartListener, int mergedStatus) {
        new ArrayList<>();
        new TreeMap<>();
        this.context = context;
        this.allItems = allItems;
        this.displayedItems = items;
        this.items = items;
        this.shownItems = items;
        this.cartListener = cartListener;
        new ArrayList<>();
        // AppPrefs supplies the preference text shown on preorder rows.
        settings = new AppPrefs(context);
    }

    // Adds one more unit of the item at position and stores it in the cart.
    public static void addToCart(CartAdapter adapter, int position, CartViewHolder holder) {
        adapter.pendingUpdates++;
        if (adapter.pendingUpdates == 0) {
            if (adapter.allItems != null && adapter.allItems.size() > 0)
                ;
        }
        // Starts from the row's stored quantity rather than the label's text, so a row at 2
        // becomes 3 in both the model and the label.
        adapter.totalQuantity = adapter.displayedItems.get(position).quantity;
        ++adapter.totalQuantity;
        ++adapter.addClicks;
        holder.quantityText.setText(String.valueOf(adapter.totalQuantity));
        adapter.displayedItems.get(position).quantity = adapter.totalQuantity;
        // Asks for this row to be bound again, and that bind also recomputes the totals sent to
        // cartListener.
        adapter.notifyItemChanged(position, holder.addedLayout);

        // The stored cart uses app.cart.CartItem, built from the selected variant's id and the new
        // quantity; the unit price is parsed from the row's sellingPrice string, which the bind
        // sets from the variant's price or mrp, so a non-numeric string there throws
        // NumberFormatException.
        app.cart.CartItem item1 = new app.cart.CartItem(
                adapter.displayedItems.get(position).selectedVariant.id.intValue(),
                adapter.displayedItems.get(position).name,
                adapter.displayedItems.get(position).sku,
                adapter.displayedItems.get(position).quantity,
                adapter.displayedItems.get(position).serviceId,
                adapter.displayedItems.get(position).categoryId,
                Double.parseDouble(adapter.displayedItems.get(position).sellingPrice));
        CartManager.addItem(adapter.context,item1);
        // Swaps the add button for the quantity controls straight away rather than waiting for the
        // rebind.
        holder.addButton.setVisibility(View.GONE);
        holder.addedLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Scans items and appends each row with a positive quantity, a selected variant id above 0 and
     * type "general" (any case) that is not already present. Nothing is dropped here, so a row
     * whose quantity later falls stays until removed elsewhere. The field itself is returned, so
     * callers share it.
     */
    public ArrayList<CartItem> getSelectedItems() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).quantity > 0 && items.get(i).selectedVariant.id > 0 && items.get(i).type.equalsIgnoreCase("general")) {
                    if (!selectedItems.contains(items.get(i))) {
                        selectedItems.add(items.get(i));

                    }
                }
            }
        }
        Log.d("cartdebug selectedItems", " ********size "+selectedItems.size()+" ********* "+selectedItems.toString());

        return selectedItems;
    }

    /**
     * Shows ProductDetailsFragment in place of R.id.container, passing the row's sku, service id
     * and category id as strings under "sku", "serviceid" and "catid". The cast requires context
     * to be a HomeActivity, and the back stack entry lets back return to this list.
     */
    public final void openProductDetails(int position) {
        ProductDetailsFragment checkoutFragment = new ProductDetailsFragment();
        FragmentTransaction ft = ((HomeActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle bundle = new Bundle();
        bundle.putString("sku", items.get(position).sku);
        bundle.putString("serviceid", String.valueOf(items.get(position).serviceId));
        bundle.putString("catid", String.valueOf(items.get(position).categoryId));
        checkoutFragment.setArguments(bundle);
        ft.addToBackStack("");
        ft.replace(R.id.container, checkoutFragment, "product_details");
        ft.commit();
    }
    /**
     * Replaces selectedItems with updatedItems, then walks the rows by index: a row whose sku
     * matches an updated item, ignoring case, is replaced by that item, and every other row has
     * its quantity set to 0. For rows A and B with updatedItems holding only A at quantity 2, row
     * 0 becomes that A and B drops to 0. Only set is used, so the row count never changes during
     * the walk.
     */
    public void refreshItems(ArrayList<CartItem> updatedItems) {

        try {
            selectedItems.clear();
            selectedItems.addAll(updatedItems);
            int i = 0;
            for (CartItem item : items) {
                boolean matched = false;
                for (CartItem updatedItem : updatedItems) {
                    if (item.sku.equalsIgnoreCase(updatedItem.sku)) {
                        displayedItems.set(i, updatedItem);
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    item.quantity = 0;
                    displayedItems.set(i, item);
                }
                i++;
            }
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts the same list that the bind draws from.
        return shownItems.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position)
    {
        CartViewHolder holder = (CartViewHolder) holder1;
        // Points displayedItems at shownItems before any read, so the click listeners, which read
        // displayedItems, use the list being drawn.
        this.displayedItems= this.shownItems;
        // Both image views load the row's image with the memory cache skipped; the placeholder is
        // a drawable decoded from the same image string taken as a file path.
        Glide.with(context).load(this.displayedItems.get(position).image).placeholder(Drawable.createFromPath(this.displayedItems.get(position).image)).apply(RequestOptions.skipMemoryCacheOf(true)).into(holder.productImageMain);
        Glide.with(context).load(this.displayedItems.get(position).image).placeholder(Drawable.createFromPath(this.displayedItems.get(position).image)).apply(RequestOptions.skipMemoryCacheOf(true)).into(holder.productImage);

        holder.variantsText.setText(this.displayedItems.get(position).selectedVariant.description);
        if (allItems != null && allItems.size() > 0) ;
        // Each listener gets the adapter and the position of this bind, so a tap acts on that row
        // index.
        holder.descriptionIcon.setOnClickListener(new InfoIconClickListener(this, position));
        // An absent description arrives as the text "null"; one longer than 90 characters is cut
        // to its first 90 with "..." appended.
        if(displayedItems.get(position).description.equalsIgnoreCase("null")){
            holder.moreText.setText("No Description Available");
        }
        else if(displayedItems.get(position).description.length()>90){
            holder.moreText.setText(displayedItems.get(position).description.substring(0, 90)+"...");

        }else
            holder.moreText.setText(displayedItems.get(position).description);
        holder.moreText.setOnClickListener(new MoreTextClickListener(this, position));
        // Totals are recomputed on every row bind, over all selected rows, not just this one. Each
        // product is added into a long, so Java narrows the sum after each step: 10.5 × 1 then
        // 20.25 × 2 gives 10, then 10 + 40.5 = 50.5, stored as 50.
        ArrayList<CartItem > selectedItems = getSelectedItems();
        totalPrice = 0L;
        itemCount = 0L;
        for (int i = 0; i < getSelectedItems().size(); i++) {
            double qty = getSelectedItems().get(i).quantity;
            totalPrice += (Double.parseDouble(getSelectedItems().get(i).sellingPrice) * (qty));
        }
        // Counts rows, so two units of one product count as 1.
        itemCount = selectedItems.size();
        Log.d("total cart", "cartCalculation:  no. of items :" + itemCount + " total is: Rs." + totalPrice);
        // Called on every bind, so the listener gets repeated updates while the list scrolls.
        cartListener.onCartTotalsChanged(selectedItems, totalPrice, itemCount);
        holder.productImageMain.setOnClickListener(new RowClickListener(this, position));
        holder.productImage.setOnClickListener(new RowTapListener(this, position));
        holder.spinnerLayout.setOnClickListener(new VariationDialogClickListener(this, position, holder));
        // With expandedPosition at -1, every bound row takes this branch.
        if (position != expandedPosition) {
            expandedPosition=-1;
            holder.price.setText(displayedItems.get(position).selectedVariant.sellingPrice);
            // Both prices are cut to whole numbers before comparing: "99.90" against an mrp of
            // "99.50" compares 99 with 99, so the plain price is shown.
            int price = (int) Double.parseDouble(displayedItems.get(position).selectedVariant.sellingPrice);
            //check if mrp is not equal to null
            int selling_price;
            if(!displayedItems.get(position).selectedVariant.mrp.equalsIgnoreCase("null")){
                // set selling price
                selling_price = (int)Double.parseDouble(displayedItems.get(position).selectedVariant.mrp);
            }else{
                //assign to 0
                selling_price = 0;
            }
            Log.d("cartdebug", price + " selling price" + selling_price);
            // Here selling_price holds the mrp. If price is at or below mrp, the plain price is
            // shown and the discount views are hidden. If mrp is lower, it is shown as the selling
            // price and the price is struck through.
            // An mrp of "null" is no lower price, so the plain price is shown.
            if (price <= selling_price || displayedItems.get(position).selectedVariant.mrp.equalsIgnoreCase("null")) {
                Log.d("cartdebug","here1");
                // The row's price string takes the variant's price as sent, so later totals keep
                // its fraction.
                displayedItems.get(position).sellingPrice = displayedItems.get(position).selectedVariant.sellingPrice;
                holder.sellingPrice.setVisibility(View.GONE);
                holder.offPercent.setVisibility(View.GONE);
                // From API 23 a TextView can carry a foreground drawable, so the strikethrough
                // goes there, and below that in the background. It is cleared here because a
                // reused holder may still show a struck price from another row.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.price.setForeground(null);
                } else {
                    holder.price.setBackground(null);
                }
                holder.price.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                if (selling_price < price) {
                    //Setting off
                    Log.d("cartdebug","here2");
                    // On this path the row's sellingPrice ends as the mrp string, so later add and
                    // minus taps store the mrp as the unit price.
                    holder.sellingPrice.setVisibility(View.VISIBLE);
                    holder.offPercent.setVisibility(View.VISIBLE);
                    holder.sellingPrice.setText(" ₹"+selling_price + " | ");
                    displayedItems.get(position).sellingPrice = selling_price + "";
                    displayedItems.get(position).sellingPrice = displayedItems.get(position).selectedVariant.mrp;
                    //Off Percent
                    int perc = (int) (Math.ceil(price - selling_price) / price * 100);
                    holder.offPercent.setText(perc + "%\nOff");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.price.setForeground(context.getResources().getDrawable(R.drawable.strikethrough_line));
                    } else {
                        holder.price.setBackground(context.getResources().getDrawable(R.drawable.strikethrough_line));
                    }
                    holder.price.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    if (selling_price == 0) {
                        //Setting free
                        Log.d("cartdebug","here3");
                        holder.offPercent.setVisibility(View.GONE);
                        holder.sellingPrice.setVisibility(View.VISIBLE);
                        displayedItems.get(position).sellingPrice = selling_price + "";
                        displayedItems.get(position).sellingPrice = selling_price + "";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.price.setForeground(context.getResources().getDrawable(R.drawable.strikethrough_line));
                        } else {
                            holder.price.setBackground(context.getResources().getDrawable(R.drawable.strikethrough_line));
                        }
                        holder.price.setTextColor(context.getResources().getColor(R.color.white));
                        holder.sellingPrice.setText(new StringBuilder().append(" ₹").append(displayedItems.get(position).sellingPrice).append(" | ").toString());
                        holder.offPercent.setText("FREE");
                        holder.offPercent.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Names over 45 characters are cut to 42 plus "...", so a shown name is at most 45
        // characters.
        if (displayedItems.get(position).name.length() > 45) {
            holder.productName.setText(new StringBuilder().append("").append(displayedItems.get(position).name.substring(0, 42)).append("...").toString());
        } else {
            holder.productName.setText(new StringBuilder().append("").append(displayedItems.get(position).name).toString());
        }
        holder.brandName.setText(new StringBuilder().append("").append(displayedItems.get(position).brand).toString());

        holder.productName.setOnClickListener(new RowClickListener(this, position));
        // A quantity at or below zero is stored back as 0, and the add button replaces the
        // quantity controls.
        if(displayedItems.get(position).quantity>0){
            holder.addButton.setVisibility(View.GONE);
            holder.addedLayout.setVisibility(View.VISIBLE);
            holder.quantityText.setText(new StringBuilder().append("").append(displayedItems.get(position).quantity).toString());
        }else{
            displayedItems.get(position).quantity = 0;
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addedLayout.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind because holders are reused across positions.
        holder.addButton.setOnClickListener(new CartAddListener(this, holder, position));
        holder.minusButton.setOnClickListener(new DecrementClickListener(this, position, holder));
        if (displayedItems.get(position).quantity != 0) {
            holder.quantityText.setText(new StringBuilder().append("").append(displayedItems.get(position).quantity).toString());
            holder.addButton.setVisibility(View.GONE);
            holder.addedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addedLayout.setVisibility(View.GONE);
        }
        holder.plusButton.setOnClickListener(new StoreIncrementClickListener(this, position, holder));
        // Preorder rows show a preference text (empty if unset) in red, with no background or
        // icons. setClickable(false) has to follow setOnClickListener, since setting a listener
        // makes the view clickable again.
        if (items.get(position).preorder.equalsIgnoreCase("1")) {
            holder.addButton.setText(settings.prefs.getString("product_not_available",""));
            holder.addButton.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.addButton.setClickable(false);
            holder.addButton.setBackground(null);
            holder.addButton.setCompoundDrawablesRelative(null, null, null, null);
        }
        else{
            // Because holders are recycled, a non-preorder row restores the clickability, label,
            // text colours and background saved when the holder was built.
            holder.addButton.setClickable(true);
            holder.addButton.setText(R.string.addtocart);
            holder.addButton.setTextColor(holder.addButtonTextColors);
            holder.addButton.setBackground(holder.addButtonBackground);
        }
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with no parent, so the layout_ attributes on the layout's root are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_items2_list, null);
        return new CartViewHolder(v);
    }

    /**
     * Looks up each row view once. The add button's first background and text colours are saved so
     * that a holder reused after showing a preorder row can restore them.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView moreText, price;
        public AppCompatImageView minusButton, plusButton, productImage, descriptionIcon,productImageMain;
        public AppCompatTextView offPercent, sellingPrice, addButton, variantsText, productName, brandName;
        public AppCompatTextView quantityText;
        public LinearLayout spinnerLayout;
        public ConstraintLayout addedLayout;
        public Drawable addButtonBackground;
        public ColorStateList addButtonTextColors;
        public CartViewHolder(View itemView)
        {
            super(itemView);
            spinnerLayout = (LinearLayout) itemView.findViewById(R.id.spinner1);
            moreText = itemView.findViewById(R.id.txt_more);
            productImage = itemView.findViewById(R.id.imgPSFCopy);
            brandName = itemView.findViewById(R.id.tvBrandNamePFS);
            offPercent = itemView.findViewById(R.id.tvProdPercentOffPFS);
            sellingPrice = itemView.findViewById(R.id.tvProdSellingPricePFS);
            addButton = itemView.findViewById(R.id.tvProdAddPFS);
            addButtonBackground = addButton.getBackground();
            addButtonTextColors = addButton.getTextColors();
            addedLayout = itemView.findViewById(R.id.clItemsAdded);
            quantityText = itemView.findViewById(R.id.tvProdAddQtyPFS);
            minusButton = itemView.findViewById(R.id.imgMinusProdAddQtyPFS);
            plusButton = itemView.findViewById(R.id.imgAddProdAddQtyPFS);
            productName = itemView.findViewById(R.id.tvProdNamePFS);
            price = itemView.findViewById(R.id.tvProdPricePFS);
            descriptionIcon = itemView.findViewById(R.id.imgdescription);
            variantsText = itemView.findViewById(R.id.textVariants);
            productImageMain = itemView.findViewById(R.id.imgPSF);
        }
    }

}
