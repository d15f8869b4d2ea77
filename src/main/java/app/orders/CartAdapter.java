/*
 * Shows the cart as a flat list of header rows and product rows, both built from LocationSelection
 * entries. An entry whose position field is 1 becomes a header, and any other entry becomes a
 * product row bound to its details. Binding a product row recomputes the cart total over the whole
 * list and sends it to the OrderController. It also fills the price, brand, quantity and
 * availability views and attaches click listeners, which share this adapter's fields such as the
 * last click time and current quantity. setItems swaps the list, refreshes, then after 500 ms
 * zeroes the total and rebinds so the rows report it again.
 */
package app.orders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.Products.ProductDetailsFragment;

import app.address.OrderController;
import app.cart.CartManager;
import app.dashboard.items.LocationSelection;
import app.model.CartItem;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Scratch value for the minus-button listener, which copies the row's quantity here,
     * decrements it and writes it back to the item; CartDeleteCallback sets it to 0 when the
     * deletion is cancelled.
     */
    public int currentQuantity;
    public ArrayList<LocationSelection> items;
    private static final int TYPE_HEADER = 1;
    public OrderController cartListener;
    /**
     * Time of the last accepted minus click, from SystemClock.elapsedRealtime. There is one value
     * for the whole adapter, so a minus click on any row within 1500 ms of the last accepted one
     * is ignored.
     */
    public long lastClickTime = 0;
    public AppPrefs sessionStore;
    public BottomSheetDialog dialog;
    /**
     * Decremented by CartItemClickListener on each accepted minus click.
     */
    public int pendingUpdates;
    /**
     * Compared with the bound position before the price views are filled; the price block resets
     * it to -1.
     */
    public int lastBoundPosition = -1;

    public CartAdapter(Context context, ArrayList<LocationSelection> items,
                       OrderController cartListener) {
        this.context = context;
        this.items = items;
        this.cartListener = cartListener;
        sessionStore = new AppPrefs(context);
    }
/**
 * Collects the details of each entry that has details and whose selected variant id is not 0.
 * Header entries carry no details, so they are skipped. A null or empty list yields an empty list,
 * never null.
 */
public ArrayList<CartItem> getCartProducts() {
        ArrayList<CartItem> dynamicCart = new ArrayList<>();
        if (items != null && items.size() > 0) {

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).details != null) {
                    if (items.get(i).details.selectedVariant.id != 0) {
                        dynamicCart.add(items.get(i).details);
                    }
                }

            }
            Log.d("devlog return list", " dynamic cart " + dynamicCart.toString());
        }
        return dynamicCart;
    }

    /**
     * Opens ProductDetailsFragment only when category is "general", ignoring case; other
     * categories do nothing. context must be a HomeActivity, because it is cast to reach the
     * fragment manager. The ids travel as strings in the bundle, and the transaction goes on the
     * back stack so Back returns to the cart.
     */
    public void openProductDetails(String sku, int serviceid, int categoryid, String category) {
        if (category.equalsIgnoreCase("general")) {
            FragmentTransaction transaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Fragment productDetailsFragment = new ProductDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sku", sku);
            bundle.putString("serviceid", String.valueOf(serviceid));
            bundle.putString("catid", String.valueOf(categoryid));
            productDetailsFragment.setArguments(bundle);
            transaction.addToBackStack("");
            transaction.replace(R.id.container, productDetailsFragment, "product_details");
            transaction.commit();
        }

    }

    /**
     * Closes the loading indicator, then keeps the given list itself, not a copy, so later changes
     * the caller makes to that list show here as well.
     */
    public void setItems(ArrayList<LocationSelection> items) {
        LoadingHelper.dismiss();
        Log.d("devlog", " i got items " + items);
        this.items = new ArrayList<>();
        this.items = items;
        notifyDataSetChanged();
        // reset the totals shortly after the refresh, then rebind
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The zeroing runs before the rebind, so each bound product row then replaces this
                // 0 with the full sum. If no product row is bound, the total stays 0. The Handler
                // posts to the looper of the thread that called setItems.
                cartListener.setTotal(0.0, 0L);
                notifyDataSetChanged();
            }
        }, 500L);
    }

    @Override
    public int getItemCount() {
        // items must be non-null here; a null list passed to setItems makes this call throw.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's position field picks the view type, not its index in the list. The value 1
        // matches TYPE_HEADER and gets the header layout in onCreateViewHolder; anything else gets
        // 2 and the product layout.
        int viewtype = 0;
        if (items.get(position).position == 1) { // Item header
            viewtype = 1;
        } else {     // item elements
            viewtype = 2;
        }
        return viewtype;
    }

    @Override
    public long getItemId(int position) {
        // The index doubles as the id, so ids shift whenever a row is removed.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final
    int position) {
        Log.d("devlog group listsize", items.size() + "");
        // Header rows show the entry's label and its type value followed by " Items", so a type of
        // 3 gives "3 Items".
        if (holder.getItemViewType() == TYPE_HEADER) {
            CartHeaderViewHolder view = (CartHeaderViewHolder) holder;
            view.headerLayout.setVisibility(View.VISIBLE);
            view.categoryNameText.setText(items.get(position).label);
            view.totalItemsText.setText(new StringBuilder().append(items.get(position).type).append(" Items").toString());


        } else {
            final CartItemViewHolder view = (CartItemViewHolder) holder;
            // Product rows read the CartItem held in details, so a non-header entry needs non-null
            // details.
            final CartItem item = items.get(position).details;
            ((com.bumptech.glide.RequestBuilder) Glide.with(context).load(item.image).placeholder(Drawable.createFromPath(item.image))).into(view.productImage);
            view.variantsText.setText(item.selectedVariant.description);
            view.descriptionIcon.setOnClickListener(new ProductDetailsClickListener(this, item));
            // The total is rebuilt from the whole list on every product-row bind. Each entry with
            // details adds quantity times its parsed sellingPrice, and count counts entries, not
            // units. Quantities 2 and 1 at prices "50" and "30" send 130.0 and 2. Prices are read
            // as they stand, before this row's price block below rewrites its sellingPrice.
            ArrayList<LocationSelection> list = this.items;
            double totalPrice = 0;
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).details != null) {
                    totalPrice += list.get(i).details.quantity * (Double.parseDouble(list.get(i).details.sellingPrice));
                    count++;
                }


            }
            cartListener.setTotal(totalPrice, count);
            view.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProductDetails(item.sku, item.serviceId, item.categoryId, item.category);
                }
            });
            view.productNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProductDetails(item.sku, item.serviceId, item.categoryId, item.category);
                }
            });
            view.spinnerContainer.setOnClickListener(new ItemDialogClickListener(this, item, position, view));
            if (position != lastBoundPosition) {
                lastBoundPosition = -1;
                view.productPriceText.setText(new StringBuilder().append("").append(item.selectedVariant.mrp).toString());

                // Both prices are parsed, then truncated to int, so "99.90" becomes 99. A
                // sellingPrice holding the text "null" counts as 0.
                int mrp = (int) Double.parseDouble(item.selectedVariant.mrp);
                int srp = item.selectedVariant.sellingPrice.equalsIgnoreCase("null") ? 0 : (int) Double.parseDouble(item.selectedVariant.sellingPrice);

                // No discount: only the MRP is shown, without strike-through, and the
                // selling-price and percent views are hidden. The item's sellingPrice takes the
                // MRP value.
                if (mrp <= srp) {
                    item.sellingPrice = mrp + "";
                    item.displayPrice = srp + "";
                    view.sellingPriceText.setVisibility(View.GONE);
                    view.percentOffText.setVisibility(View.GONE);
                    view.productPriceText.setPaintFlags(view.productPriceText.getPaintFlags()
                            & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    view.productPriceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMid));

                } else if (srp < mrp && srp != 0) {
                    // Discount: the MRP is struck through, and the percent is the gap over the
                    // MRP. With MRP 200 and selling price 150, ceil(50) / 200 * 100 gives 25,
                    // shown as "25 % off"; the int cast drops any fraction.
                    Log.d("devlog", "here2");

                    view.sellingPriceText.setVisibility(View.VISIBLE);
                    view.percentOffText.setVisibility(View.VISIBLE);
                    view.sellingPriceText.setText(" ₹" + srp);
                    item.sellingPrice = srp + "";
                    item.displayPrice = srp + "";
                    int percent = (int) (Math.ceil(mrp - srp) / mrp * 100);
                    view.percentOffText.setText(percent + " % off");
                    view.productPriceText.setPaintFlags(view.productPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    view.productPriceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
                } else if (srp == 0) {
                    // Selling price 0 below a positive MRP: the MRP is struck through, and the row
                    // shows "₹0" with a "FREE" label.
                    view.percentOffText.setVisibility(View.GONE);
                    view.sellingPriceText.setVisibility(View.VISIBLE);
                    item.sellingPrice = srp + "";
                    item.displayPrice = srp + "";
                    view.productPriceText.setPaintFlags(view.productPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    view.productPriceText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
                    view.sellingPriceText.setText(" ₹" + (item.displayPrice));
                    view.percentOffText.setText("FREE");
                    view.percentOffText.setVisibility(View.VISIBLE);

                }
            }


            view.productNameText.setText(new StringBuilder().append("").append(item.name).toString());


            // The brand is hidden when it is null or the literal text "null", ignoring case.
            if (item.brand != null && !item.brand.
                    equalsIgnoreCase("null")) {
                view.brandNameText.setText(new StringBuilder().append("").append(item.brand).toString());
                view.brandNameText.setVisibility(View.VISIBLE);
            } else {
                view.brandNameText.setVisibility(View.GONE);
            }


            // A positive quantity shows the quantity stepper. Zero or a negative value is stored
            // as 0, and the listener is asked to recount.
            if (item.quantity > 0) {
                view.addToCartButton.setVisibility(View.GONE);
                view.addedItemsLayout.setVisibility(View.VISIBLE);
                view.cardParent.setVisibility(View.VISIBLE);

                view.quantityText.setText(new StringBuilder().append("").append(item.quantity).toString());
            } else {
                item.quantity = 0;
                cartListener.getCount();
            }

            // Both listeners keep the bind-time position and this holder, so they act on the row
            // as it was when bound.
            view.minusButton.setOnClickListener(new CartItemClickListener(this, item, position, view));
            view.plusButton.setOnClickListener(new QuantityClickListener(this, item, position, view));

            view.deleteIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Quantity is zeroed before the item is handed to the listener and the store,
                    // so both see 0. The row is then removed at the holder's current position.
                    item.quantity = 0;

                    CartItem newDetails = item;
                    // The store item carries quantity 0. sellingPrice must parse as a number here;
                    // the price block above writes it as an integer string when it runs.
                    app.cart.CartItem addItem = new app.cart.CartItem(item.selectedVariant.id, item.name, item.sku,
                            0, item.serviceId,
                            item.categoryId, Double.parseDouble(item.sellingPrice));
                    int pos = view.getAdapterPosition();
                    // NO_POSITION means the row has already left the adapter, so the click does
                    // nothing.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    items.get(pos).details = newDetails;
                    cartListener.addItem(newDetails);
                    // Removal goes through CartManager.removeItem for every item type here, while
                    // the minus path sends non-general items to RemoveCustomItemTask.
                    CartManager.removeItem(context, addItem);
                    items.remove(pos);
                    notifyItemRemoved(pos);
                    cartListener.getCount();
                }
            });
            // An unavailable item keeps its delete icon so the row can still be removed. Its
            // button becomes an unclickable label read from prefs, defaulting to "". The else
            // branch restores the button's text, colour, clickability, background and visibility,
            // and the layout and icons, because holders are recycled.
            if (item.itemDisabled != null && item.itemDisabled.equalsIgnoreCase("1")) {
                view.addToCartButton.setText(sessionStore.prefs.getString("product_not_available", ""));
                view.addToCartButton.setTextColor(context.getResources().getColor(R.color.color_red));
                view.addToCartButton.setClickable(false);
                view.addedItemsLayout.setVisibility(View.GONE);
                view.descriptionIcon.setVisibility(View.GONE);
                view.addToCartButton.setVisibility(View.VISIBLE);
                view.deleteIcon.setVisibility(View.VISIBLE);
                view.addToCartButton.setBackground(null);
                view.addToCartButton.setCompoundDrawablesRelative(null, null, null, null);
            } else {
                view.addToCartButton.setClickable(true);
                view.addToCartButton.setText(R.string.addtocart);
                view.addToCartButton.setTextColor(view.addToCartColors);
                view.addToCartButton.setVisibility(View.GONE);
                view.addedItemsLayout.setVisibility(View.VISIBLE);
                view.descriptionIcon.setVisibility(View.VISIBLE);
                view.deleteIcon.setVisibility(View.GONE);
                view.addToCartButton.setBackground(context.getDrawable(R.drawable.btn_rounded_orange_bg));
            }


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // i is the value from getItemViewType: 1 inflates cart_header, and any other value
        // inflates item_list_cart.
        if (i == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.cart_header, viewGroup, false);
            CartHeaderViewHolder viewHolder = new CartHeaderViewHolder(view);
            return viewHolder;
        } else {
            View view = inflater.inflate(R.layout.item_list_cart, viewGroup, false);
            CartItemViewHolder viewHolder = new CartItemViewHolder(view);
            return viewHolder;
        }
    }

    /**
     * cart header view holder
     */
    public class CartHeaderViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView categoryNameText;
        public AppCompatTextView totalItemsText;
        public ConstraintLayout headerLayout;

        public CartHeaderViewHolder(View itemView) {
            super(itemView);
            categoryNameText = itemView.findViewById(R.id.txt_categoryName);
            headerLayout = itemView.findViewById(R.id.cl_header);
            totalItemsText = itemView.findViewById(R.id.txt_totalItems);
        }


    }

    /**
     * cart items view holder
     */
    public class CartItemViewHolder extends RecyclerView.ViewHolder {


        public AppCompatTextView sellingPriceText, percentOffText, brandNameText, addToCartButton, quantityText, productNameText,
                productPriceText, variantsText;
        public AppCompatImageView minusButton, plusButton, deleteIcon, productImage, descriptionIcon;
        public ConstraintLayout addedItemsLayout;
        public CardView cardParent;
        public LinearLayout spinnerContainer;
        /**
         * The add button's text colours as inflated, captured before any bind paints them red, so
         * the available-item branch can put them back.
         */
        private final ColorStateList addToCartColors;

        public CartItemViewHolder(View view) {
            super(view);

            deleteIcon = view.findViewById(R.id.img_delete);
            spinnerContainer = view.findViewById(R.id.spinner1);
            cardParent = view.findViewById(R.id.card_parent);
            ConstraintLayout parentLayout = view.findViewById(R.id.cl_parent);
            brandNameText = view.findViewById(R.id.tvBrandNamePFS);
            percentOffText = view.findViewById(R.id.tvProdPercentOffPFS);
            sellingPriceText = view.findViewById(R.id.tvProdSellingPricePFS);
            addToCartButton = view.findViewById(R.id.tvProdAddPFS);
            addToCartColors = addToCartButton.getTextColors();
            addedItemsLayout = view.findViewById(R.id.clItemsAdded);
            quantityText = view.findViewById(R.id.tvProdAddQtyPFS);
            minusButton = view.findViewById(R.id.imgMinusProdAddQtyPFS);
            plusButton = view.findViewById(R.id.imgAddProdAddQtyPFS);
            productNameText = view.findViewById(R.id.tvProdNamePFS);
            productPriceText = view.findViewById(R.id.tvProdPricePFS);
            descriptionIcon = view.findViewById(R.id.imgdescription);
            variantsText = view.findViewById(R.id.textVariants);
            productImage = view.findViewById(R.id.imgPSF);

        }


    }


}
