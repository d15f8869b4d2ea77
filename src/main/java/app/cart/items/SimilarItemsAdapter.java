/*
 * Binds a product list whose rows double as cart controls and keeps running cart totals. The
 * constructor points items and originalItems at the same list, so refreshItems, bind and
 * incrementQuantity all edit one shared list of CartItem models. refreshItems merges fresh cart
 * data into it by sku; onBindViewHolder draws a row, rewrites that item's sellingPrice and mrp
 * from its selected variant, grows cartItems and reports totals; incrementQuantity raises a
 * quantity and sends it to CartManager. Row taps go to listener classes built with the position,
 * and openProductDetails needs the context to be a HomeActivity.
 */
package app.cart.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.glidepalette.GlidePalette;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Adapter for a list of CartItem rows. layoutType 1 uses the similar-items row and any other value
 * uses the list row. Every bind recomputes cart totals and reports them through the
 * CartTotalsCallback.
 */
public class SimilarItemsAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no row; bind skips the price block for the row equal to this value and resets it to
     * -1 whenever another row binds.
     */
    public int openedPosition = -1;
    public Context context;
    public int layoutType = 0;
    /**
     * Both names refer to the list passed to the constructor, so a write through one is seen
     * through the other.
     */
    public ArrayList<CartItem> items, originalItems;
    /**
     * Products counted in the totals. Bind only appends to it; refreshItems replaces its whole
     * contents.
     */
    public ArrayList<CartItem> cartItems = new ArrayList<>();
    public int totalQuantity = 0;
    /**
     * Recomputed on every bind: totalPrice is the summed quantity times price truncated to long,
     * totalCount the number of entries rather than units.
     */
    public long totalPrice = 0, totalCount = 0;
    public AppPrefs prefs;
    public int clickcount = 0, updatecount = 0;
    public CartTotalsCallback totalsListener;
    public ListView variantsList;
    public BottomSheetDialog ProgressDialog;
    public VariationAdapter variantsAdapter;


    public SimilarItemsAdapter(Context context, ArrayList<CartItem> items, RelativeLayout mainLayout, CartTotalsCallback listener, int layoutType) {

        this.context = context;
        this.layoutType = layoutType;
        // The caller's list is kept by reference, not copied, so edits made by this adapter reach
        // the caller's list too.
        this.items = items;
        this.originalItems = items;
        this.totalsListener = listener;
        ArrayList<CartItem> cartItems = new ArrayList<>();
        prefs = new AppPrefs(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if(layoutType == 1) {
            view = inflater.inflate(R.layout.recycler_item_similar_items, null);
        }
        else
        {
            view = inflater.inflate(R.layout.recycler_items1_list, null);
        }
        // The holder snapshots the add button's default styling at creation, which bind restores
        // for enabled rows.
        return new ItemViewHolder(view);
    }

    public void refreshItems(ArrayList<CartItem> items)
    {
        try {

            // cartItems becomes exactly the given list before the merge, duplicates included.
            cartItems.clear();
            cartItems.addAll(items);

            int pos = 0;
            // For each original row, the fresh entries are scanned by sku, ignoring case. A
            // non-match zeroes the row's quantity and a later match replaces the row with the
            // fresh entry, so matched rows take the new data and unmatched rows end at quantity 0.
            // An empty argument list leaves every row untouched.
            for (CartItem item : originalItems) {

                for(CartItem listItem : items)
                {


                    if(item.sku.equalsIgnoreCase(listItem.sku))
                    {
                        // set replaces in place without changing the size, so the enclosing
                        // for-each over originalItems keeps running.
                        originalItems.set(pos, listItem);
                        this.items.set(pos, listItem);
                        break;
                    }
                    else
                    {
                        item.quantity=0;
                        originalItems.set(pos, item);
                        this.items.set(pos, item);

                    }

                }

                pos++;
            }



            this.notifyDataSetChanged();
        }catch (NullPointerException e){
            // A null argument list or a null sku on an original row lands here; rows already
            // rewritten stay changed and notifyDataSetChanged is not reached.
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always the default type, so every row shares the single layout chosen in
        // onCreateViewHolder from layoutType.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The base method returns RecyclerView.NO_ID for every position.
        return super.getItemId(position);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {

        final ItemViewHolder holder = (ItemViewHolder) holder1;
        // Re-points items at originalItems, so the reads and price writes below go to that list
        // even if items was reassigned.
        items = originalItems;


        // Drawable.createFromPath treats the image value as a local file path and yields null when
        // nothing decodes, leaving no placeholder; Glide's memory cache is bypassed for this load.
        Glide.with(context).load(items.get(position).image).placeholder(Drawable.createFromPath(items.get(position).image)).apply(RequestOptions.skipMemoryCacheOf(true)).into(holder.productImage);


        // Only layoutType 2 tints the card: GlidePalette takes the loaded image's dark vibrant
        // swatch into cardLayout's background with a 500 ms crossfade.
        if(layoutType==2)
        {
            RequestBuilder<Drawable> request = Glide.with(context).load(items.get(position).image);
            // listener set up on the card layout before loading the image
            GlidePalette<Drawable> imageListener = GlidePalette.with(items.get(position).image)
                    .use(GlidePalette.Profile.VIBRANT_DARK)
                    .intoBackground(holder.cardLayout)
                    .crossfade(true, 500);
            request.listener(imageListener).apply(RequestOptions.skipMemoryCacheOf(true)).into(holder.image);
        }
        else{
            Glide.with(context).load(items.get(position).image).placeholder(Drawable.createFromPath(items.get(position).image)).apply(RequestOptions.skipMemoryCacheOf(true)).into(holder.image);

        }

        // Every item needs a selectedVariant here; a null one throws NullPointerException.
        holder.variantsText.setText(items.get(position).selectedVariant.description);

        holder.descriptionIcon.setOnClickListener(new ItemPositionClickListener(this, position));


        // A product joins cartItems when its quantity is above 0, its variation id is positive,
        // its type is "general" (any case), and cartItems does not already contain it by
        // CartItem.equals.
        if (originalItems != null && originalItems.size() > 0) {

            // Bind appends but never removes, so a product whose quantity later drops to 0 stays
            // counted until refreshItems resets the list.
            for (int i = 0; i < originalItems.size(); i++) {

                if ((originalItems.get(i).quantity > 0) && (originalItems.get(i).selectedVariant.id > 0)
                        && (originalItems.get(i).type.equalsIgnoreCase("general")) &&
                        (!cartItems.contains(originalItems.get(i)))

                ) {


                    cartItems.add(originalItems.get(i));
                }
            }
        }

        ArrayList<CartItem> cartItems = this.cartItems;
        // Totals are computed before this row's price block rewrites sellingPrice, so a price
        // written during this bind counts from the next bind onward.
        totalPrice = 0;
        totalCount = 0;
        double priceSum = 0;
        for (int i = 0;i < cartItems.size();i++) {

            // The sum is kept as a double and narrowed to long once. Two entries of 1 × "10.5" give
            // 21. A price that is not numeric throws NumberFormatException.
            priceSum+=cartItems.get(i).quantity*  Double.parseDouble(cartItems.get(i).sellingPrice);
        }
        totalPrice = (long) priceSum;
        // Distinct entries, not units: quantities 3 and 1 give totalCount 2.
        totalCount=cartItems.size();
        // Fires once per bound row, so scrolling or any notify call reports the totals again.
        totalsListener.onCartTotalsChanged(cartItems, totalPrice,totalCount);


        // Listeners are rebuilt on each bind so the captured position matches the row now shown.
        holder.productImage.setOnClickListener(new PositionClickListener(this, position));
        holder.image.setOnClickListener(new SimilarItemImageClickListener(this, position));
        holder.spinnerLayout.setOnClickListener(new VariationDialogOpener(this, position, holder));


        if(position!=openedPosition)

        {

            // A bind of any other row clears the marker, after which this row's price block runs
            // again as well.
            openedPosition=-1;

            holder.priceText.setText("" + items.get(position).selectedVariant.sellingPrice);
            // Both values are truncated, so "45.9" becomes 45. An mrp of the text "null" (any
            // case) counts as 0; other non-numeric text throws NumberFormatException.
            int sellingprice = (int) Double.parseDouble(items.get(position).selectedVariant.sellingPrice);
            int mrp = (int) (!items.get(position).selectedVariant.mrp.equalsIgnoreCase("null") ? Double.parseDouble(items.get(position).selectedVariant.mrp) : 0);
            Log.d("devlog",  sellingprice + " selling price" + mrp);

            // Example: selling "45.5" and mrp "50" store price "45.5" and mrp "50", with no
            // strike-through and no discount shown.
            if (sellingprice <= mrp) {

                Log.d("devlog", "here1");
                items.get(position).sellingPrice = items.get(position).selectedVariant.sellingPrice;
                items.get(position).mrp = mrp + "";
                holder.sellingPriceText.setVisibility(View.GONE);
                holder.percentOffText.setVisibility(View.GONE);
                holder.priceText.setBackgroundDrawable(null);
                holder.priceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
            } else if (mrp != 0 && mrp < sellingprice) {
                Log.d("devlog", "here2");

                holder.sellingPriceText.setVisibility(View.VISIBLE);
                holder.percentOffText.setVisibility(View.VISIBLE);
                holder.priceText.setBackgroundDrawable(null);

                if(layoutType==1) {
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
                    holder.sellingPriceText.setText(" | ₹" + mrp);
                }
                else
                {
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyLight));
                    holder.sellingPriceText.setText(" ₹" + mrp);
                }

                items.get(position).sellingPrice = items.get(position).selectedVariant.mrp;
                items.get(position).mrp = mrp + "";
                // (120 - 100) / 120 * 100 is 16.67, cast down to 16; Math.ceil of a whole-number
                // difference leaves it unchanged.
                int percentoff = (int) ((Math.ceil(sellingprice - mrp) / sellingprice) * 100);
                if(layoutType==2)
                {
                    holder.percentOffText.setText(percentoff + "%\nOff");
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyLight));
                }
                else {
                    holder.percentOffText.setText(percentoff + "%\nOff");
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
                }
                holder.priceText.setBackground(context.getResources().getDrawable(R.drawable.strikethrough_line));

            } else if (mrp == 0) {
                Log.d("devlog", "here3");
                holder.percentOffText.setVisibility(View.GONE);
                holder.sellingPriceText.setVisibility(View.VISIBLE);
                holder.priceText.setBackgroundDrawable(null);
                items.get(position).sellingPrice = mrp + "";
                items.get(position).mrp = mrp + "";
                if(layoutType==1) {

                    holder.priceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyLight));
                    holder.sellingPriceText.setText(" | ₹" + items.get(position).mrp);
                }
                else
                {
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
                    holder.sellingPriceText.setText(" ₹" + items.get(position).mrp);
                }
                holder.priceText.setBackgroundDrawable(null);
                holder.percentOffText.setText("FREE");
                holder.percentOffText.setVisibility(View.VISIBLE);
            }

        }



        holder.nameText.setText("" + items.get(position).name);
        holder.brandText.setText("" + items.get(position).brand);

        holder.nameText.setOnClickListener(new PositionClickListener(this, position));

        // Rows with a quantity show the counter; any other value, negatives included, is stored
        // back as 0 and the add button shows.
        if (items.get(position).quantity > 0) {
            holder.addButton.setVisibility(View.GONE);
            holder.addedLayout.setVisibility(View.VISIBLE);
            holder.quantityText.setText("" + items.get(position).quantity);


        } else {
            items.get(position).quantity = 0;
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addedLayout.setVisibility(View.GONE);

        }



        holder.addButton.setOnClickListener(new AddToCartClickListener(this, holder, position));
        holder.minusButton.setOnClickListener(new QuantityMinusListener(this, position, holder));
        holder.plusButton.setOnClickListener(new CartIncrementClickListener(this, position , holder));

        // itemDisabled must be non-null; "1" in any case makes the button unclickable and shows
        // the text stored under product_not_available.
        if(originalItems.get(position).itemDisabled.equalsIgnoreCase("1")) {
            holder.addButton.setText(prefs.prefs.getString("product_not_available", ""));
            holder.addButton.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.addButton.setClickable(false);
            holder.addButton.setBackground(null);
            holder.addButton.setCompoundDrawablesRelative(null, null, null, null);
        }

        else
        {
            // Holders are recycled, so an enabled row restores the text, colours, background and
            // compound drawables captured when its holder was created.
            holder.addButton.setClickable(true);
            holder.addButton.setText(R.string.addtocart);
            holder.addButton.setTextColor(holder.addButtonColors);
            holder.addButton.setBackground(holder.addButtonBackground);
            holder.addButton.setCompoundDrawables(holder.addButtonDrawables[0], holder.addButtonDrawables[1],
                    holder.addButtonDrawables[2], holder.addButtonDrawables[3]);
        }


    }



    /**
     * Looks up every row view once; both layouts must supply these ids, since findViewById gives
     * null for a missing one and a missing add button throws below.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public LinearLayout cardLayout;
        public AppCompatImageView productImage;
        public AppCompatTextView brandText;
        public AppCompatTextView percentOffText;
        public AppCompatTextView sellingPriceText;
        public AppCompatTextView addButton;
        public ConstraintLayout addedLayout;
        public AppCompatTextView quantityText;
        public AppCompatImageView minusButton;
        public AppCompatImageView plusButton;
        public AppCompatTextView nameText;
        public AppCompatTextView priceText;
        public LinearLayout  spinnerLayout;
        public AppCompatImageView  descriptionIcon;
        public AppCompatTextView variantsText;
        public ColorStateList addButtonColors;
        public Drawable addButtonBackground;
        public Drawable[] addButtonDrawables;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgPSFcopy);
            cardLayout = itemView.findViewById(R.id.cardPSFLinear);
            spinnerLayout = itemView.findViewById(R.id.spinner1);
            brandText = itemView.findViewById(R.id.tvBrandNamePFS);
            percentOffText = itemView.findViewById(R.id.tvProdPercentOffPFS);
            sellingPriceText = itemView.findViewById(R.id.tvProdSellingPricePFS);
            addButton = itemView.findViewById(R.id.tvProdAddPFS);
            addedLayout = itemView.findViewById(R.id.clItemsAdded);
            quantityText = itemView.findViewById(R.id.tvProdAddQtyPFS);
            minusButton = itemView.findViewById(R.id.imgMinusProdAddQtyPFS);
            plusButton = itemView.findViewById(R.id.imgAddProdAddQtyPFS);
            nameText = itemView.findViewById(R.id.tvProdNamePFS);
            priceText = itemView.findViewById(R.id.tvProdPricePFS);
            descriptionIcon = itemView.findViewById(R.id.imgdescription);
            variantsText = itemView.findViewById(R.id.textVariants);
            productImage = itemView.findViewById(R.id.imgPSF);
            // Snapshot taken before bind can apply the disabled styling, giving the defaults the
            // enabled branch puts back.
            addButtonColors = addButton.getTextColors();
            addButtonBackground = addButton.getBackground();
            addButtonDrawables = addButton.getCompoundDrawables();
        }
    }

    //              CART ADDING
    public static void incrementQuantity(SimilarItemsAdapter adapter1, int i, ItemViewHolder hvhItem) {

        // Adds one unit to row i: the new count, for example 2 becoming 3, goes to the counter
        // text and the model, then the whole entry with that count goes to CartManager.addItem.
        adapter1.clickcount++;
        adapter1.totalQuantity = adapter1.items.get(i).quantity;
        adapter1.totalQuantity = adapter1.totalQuantity + 1;
        adapter1.updatecount++;
        hvhItem.quantityText.setText(String.valueOf(adapter1.totalQuantity));
        adapter1.items.get(i).quantity = adapter1.totalQuantity;
        // Only the two-argument onBindViewHolder is overridden, so the payload is ignored and this
        // triggers a full rebind with a fresh totals callback.
        adapter1.notifyItemChanged(i, hvhItem.addedLayout);
        // The CartItem carries the already-incremented quantity. Its price comes from price, which
        // the bind rewrites from the variant prices.
        app.cart.CartItem item = new app.cart.CartItem(adapter1.items.get(i).selectedVariant.id, adapter1.items.get(i).name,
                adapter1.items.get(i).sku, adapter1.items.get(i).quantity, adapter1.items.get(i).serviceId,
                adapter1.items.get(i).categoryId, Double.parseDouble(adapter1.items.get(i).sellingPrice));
        Log.d("devlog itemscart", adapter1.items.get(i).sku);
        CartManager.addItem(adapter1.context, item);

        // Switches the row to the counter at once, ahead of the rebind requested above.
        hvhItem.addButton.setVisibility(View.GONE);
        hvhItem.addedLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Opens ProductDetailsFragment in R.id.container with the row's sku, serviceId and categoryId
     * as string arguments. The context must be a HomeActivity or the cast throws
     * ClassCastException.
     */
    public final void openProductDetails(int position) {

        Fragment fragment = new ProductDetailsFragment();


        FragmentTransaction fragmentTransaction = ((HomeActivity)context).getSupportFragmentManager().beginTransaction();
        // Enter, exit, pop-enter and pop-exit animations, in that order.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in,R.anim.fade_out,R.anim.fade_in,R.anim.slide_out);
        Bundle args = new Bundle();
        args.putString("sku", originalItems.get(position).sku);
        args.putString("serviceid", String.valueOf(originalItems.get(position).serviceId));
        args.putString("catid", String.valueOf(originalItems.get(position).categoryId));
        fragment.setArguments(args);
        // layoutType 2 pushes the details on top of the stack; other layouts first queue a pop of
        // the current back-stack top, then push, so the details take that entry's place instead of
        // stacking.
        if(layoutType==2)
        {
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.replace(R.id.container, fragment, "product_details");
            fragmentTransaction.commit();
        }
        else {
            ((HomeActivity) context).getSupportFragmentManager().popBackStack();
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.replace(R.id.container, fragment, "product_details");
            fragmentTransaction.commit();
        }
    }





}
