/*
 * Shows the cart's food items as RecyclerView rows, each with images, name, a trimmed description,
 * veg mark, price, servings and a quantity stepper. Every bind also walks the whole list to
 * recompute the subtotal and the count of lines with a positive quantity. It sends both to the
 * CartSession listener, so the summary always reflects the last row bound. Minus and plus taps go
 * to CartQuantityListener and QuantityIncrementListener, which get this adapter with the row's
 * item, holder and position. A new list arrives through updateItems, which rebinds every row.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.food.model.FoodBestSellers;
import app.orders.callbacks.CartSession;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import com.bririno.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<FoodBestSellers> items;
    /**
     * Scratch value shared by all rows: CartQuantityListener and the dialog callbacks store the
     * quantity they are applying here before they refresh the list.
     */
    public int quantity;
    /**
     * Uptime in milliseconds of the last removal tap, shared by all rows, so CartQuantityListener
     * drops a removal tap that comes within 600 ms of the previous one on any row.
     */
    public long lastClickTime = 0;
    public CartSession summaryListener;
    public AppCompatTextView itemCountText;
    public AppPrefs cartDatabase;

    /**
     * Swaps in the new list as it rebinds the rows and hides the loading indicator, only 200
     * ms later. A Handler built with no Looper uses the calling thread's looper, so this must be
     * called from a thread that has one, such as the main thread.
     */
    public void updateItems(ArrayList<FoodBestSellers> items1 ) {
        Log.d("cartlog", "i got items " + items1);

        // items is replaced only inside the runnable, so for those 200 ms the adapter still binds
        // the old list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                items = items1;
                LoadingHelper.hide();
                notifyDataSetChanged();
            }
        },200);

    }


    /**
     * itemCount is the header label that every bind rewrites with the list size; summaryListener
     * receives the totals and the changes made from the rows.
     */
    public CartAdapter(AppCompatTextView itemCount,Context context, ArrayList<FoodBestSellers> items, CartSession summaryListener) {

        this.context = context;
        this.items=items;
        this.summaryListener=summaryListener;
        this.itemCountText = itemCount;
        cartDatabase = new AppPrefs(context);

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView foodImage,foodImageCopy;
        public AppCompatTextView nameText;
        public AppCompatTextView infoText,servingText;
        public AppCompatTextView priceText;
        public AppCompatTextView sellingPriceText,quantityText,priceSymbol;
        public AppCompatImageButton addButton;
        public AppCompatImageView vegIcon;
        public AppCompatImageView plusButton,minusButton;
        public ConstraintLayout itemLayout,addedLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            priceSymbol = itemView.findViewById(R.id.tvProdPricesymbol);
            servingText =  itemView.findViewById(R.id.tvProdServing);
            vegIcon = itemView.findViewById(R.id.imgvegNonveg);
            itemLayout = itemView.findViewById(R.id.clMain);
            infoText =  itemView.findViewById(R.id.tvProdInfo);
            sellingPriceText =  itemView.findViewById(R.id.tvProdSellingPricePFS);
            addButton =  itemView.findViewById(R.id.tvProdAddPFS);
            addedLayout =  itemView.findViewById(R.id.clItemsAdded);
            quantityText =  itemView.findViewById(R.id.tvProdAddQtyPFS);
            minusButton = itemView.findViewById(R.id.imgMinusProdAddQtyPFS);
            plusButton = itemView.findViewById(R.id.imgAddProdAddQtyPFS);
            nameText=  itemView.findViewById(R.id.tvProdNamePFS);
            priceText =  itemView.findViewById(R.id.tvProdPricePFS);
            foodImage = itemView.findViewById(R.id.imgPSF);
            foodImageCopy = itemView.findViewById(R.id.imgPSFcopy);
            LinearLayout foodImageParent = itemView.findViewById(R.id.ll_linear);

        }


    }

    @Override
    public long getItemId(int position) {

        // Ids follow the position, not the item, so an id moves to another item when rows shift.
        return position;

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no row is bound before the first list is set.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
        Log.d("cartlog group l" +
                "" +
                "istsize", "" + items.size());

        final ItemViewHolder holder = (ItemViewHolder) holder1;

        final FoodBestSellers item = items.get(position);

        // set total quantity

        int tempQuantity = 0, tempSubTotal=0;

        ArrayList<FoodBestSellers> items1 = items;

        // Recounts the whole list on every bind. tempQuantity counts lines with qty above zero,
        // not units, and only lines with itemStatus 1 add sellingPrice times qty to the subtotal.
        // Rows (price 100, qty 2, status 1), (price 50, qty 1, status 0) and (qty 0) give subtotal
        // 200 and quantity 2; null rows are skipped.
        for (int i = 0; i < items1.size(); i++) {

            if(items1.get(i) != null && items1.get(i).qty > 0){

                if(items1.get(i).itemStatus == 1){
                    tempSubTotal += items1.get(i).sellingPrice*items1.get(i).qty;
                }
                tempQuantity++;

            }

        }


        try {
            // The label counts every list entry, including null and zero-quantity ones, so it can
            // differ from the tempQuantity reported below.
            itemCountText.setText(String.valueOf(items1.size())+" Items");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on each bind with totals for the whole list, so the listener gets repeated reports
        // as rows scroll.
        summaryListener.updateQuantity(tempSubTotal, tempQuantity);

        // populate image
        Glide.with(context)
                .load(item.image)
                .placeholder(R.drawable.food_placeholder)
                .into(holder.foodImage);

        Glide.with(context)
                .load(item.image)
                .placeholder(R.drawable.food_placeholder)
                .into(holder.foodImageCopy);


        holder.nameText.setText(item.name);

        // A missing description, or the literal text null in any case, blanks the field. Longer
        // text keeps its first 130 characters and gains ..., so 200 characters show as 133.
        if (item.info != null && !item.info.equalsIgnoreCase("null") && !item.info.equalsIgnoreCase(null)) {

            if (item.info != null) {

                if (item.info.length() > 130) {

                    holder.infoText.setText(item.info.substring(0, 130)+"...");

                } else {

                    holder.infoText.setText(item.info);

                }

            } else {

                holder.infoText.setText("");

            }

        } else {

            holder.infoText.setText("");

        }

        // set veg or non-veg

        if (item.pureVeg == 1) {

            holder.vegIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));

        } else {

            holder.vegIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.nonveg));

        }

        // sale or rates display

        if (item.sellingPrice == item.mrp) {

            // single price display
            holder.priceText.setVisibility(View.GONE);
            holder.priceSymbol.setVisibility(View.GONE);

            // A recycled row may still carry the strikethrough from a discounted item, so it is
            // cleared here. API 23 and later hold it as a foreground, older levels as a
            // background.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                holder.priceText.setForeground(null);
            } else {
                holder.priceText.setBackgroundDrawable(null);
            }

            holder.sellingPriceText.setText("₹ " + item.sellingPrice + "");

        } else {

            // double price display
            holder.priceSymbol.setVisibility(View.VISIBLE);

            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText("" + item.mrp + "");

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Same split as above: the grey strikethrough goes over the mrp as a foreground
                // from API 23, and as the background below that.
                holder.priceText.setForeground(context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
            } else {

                holder.priceText.setBackground(context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
            }


            holder.sellingPriceText.setText("₹ " + item.sellingPrice + "");
            holder.sellingPriceText.setVisibility(View.VISIBLE);

        }


        // A null serving hides the text; any other value shows as "| n Servings".
        if(item.serving == null){
            holder.servingText.setVisibility(View.GONE);
        }else{
            holder.servingText.setText("| "+item.serving+" Servings");
            holder.servingText.setVisibility(View.VISIBLE);
        }


        // Cart rows start with the stepper shown and the add button hidden; the status check below
        // may hide the stepper again.
        holder.addButton.setVisibility(View.GONE);
        holder.addedLayout.setVisibility(View.VISIBLE);

        // set cart item quantity

                holder.quantityText.setText("" + item.qty);

        // set plus minus button listeners

        holder.minusButton.setOnClickListener(new CartQuantityListener(this, item, holder, position));

        // New listeners are set on each bind so they hold this bind's item, holder and position,
        // not those of the row's earlier item.
        holder.plusButton.setOnClickListener(new QuantityIncrementListener(this, item, holder, position));

        // Status 0 greys, disables and dims the row and hides the stepper. The else branch resets
        // every one of these because views are reused between items.
        if(item.itemStatus == 0){

            holder.itemLayout.setClickable(false);
            holder.itemLayout.setEnabled(false);
            holder.addedLayout.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.food_item_disabled));
            holder.itemLayout.setAlpha(0.8f);

        }else{

            holder.itemLayout.setClickable(true);
            holder.itemLayout.setEnabled(true);
            holder.addedLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.food_background));
            holder.itemLayout.setAlpha(1f);

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_item_list_cart, parent, false);
        return new ItemViewHolder(view);
    }


}
