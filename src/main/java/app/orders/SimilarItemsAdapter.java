/*
 * Shows product rows with image, variant text, price and discount, quantity controls and a variant
 * picker, and is meant to be subclassed. Each bind also does work beyond its row. It rebuilds the
 * cart totals from items of type "general" and pushes them to OrderController, and it toggles the
 * empty-state views. Binding the last row asks the GroceryPagingListener owner for the next page.
 * items and sourceItems start as one list and are read by the same index. mergeItems overlays cart
 * entries by sku, and setItems swaps the list and resets paging when it is empty.
 */
package app.orders;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.GroceryPagingListener;
import com.bririno.home.groceries.Products.ProductDetailsFragment;

import app.address.OrderController;
import app.model.CartItem;
import app.prefs.AppPrefs;
import app.variation.VariationAdapter;

import java.util.ArrayList;

public abstract class SimilarItemsAdapter extends RecyclerView.Adapter<SimilarItemsAdapter.SimilarItemHolder> {
    Context context;
    /**
     * items drives the count, prices and quantities, while sourceItems supplies images, names and
     * brands at the same position. setItems reassigns only items, so the two can stop being the
     * same list.
     */
    public ArrayList<CartItem> items, originalItems, sourceItems;
    VariationAdapter cartHelper;
    AppPrefs preferences;
   BottomSheetDialog bottomSheetDialog;
    AppCompatTextView emptyText;
    RelativeLayout emptyLayout;
    ListView listView;
    /**
     * These totals are reset and recomputed from getGeneralItems on every bind.
     */
    long totalPrice = 0, totalQuantity = 0;
    /**
     * pagedCount holds the item count at which the last page request was made. It stops a rebind
     * of the last row from requesting the same page twice.
     */
    int cartCount=0, loadIndex = 0, scrollIndex = 0, loadedCount, pagedCount;
    /**
     * getGeneralItems only appends to this list; only mergeItems clears it and refills it from the
     * cart.
     */
    ArrayList<CartItem> generalItems=new ArrayList<>();
    int lastBoundPosition=-1;
    OrderController priceSummary;

    public SimilarItemsAdapter(Context context, ArrayList<CartItem> originalItems, ArrayList<CartItem> sourceItems, AppCompatTextView emptyText, RelativeLayout emptyLayout,OrderController priceSummary) {
        this.context = context;
        this.originalItems = originalItems;
        this.sourceItems = this.items = sourceItems;
        this.emptyText = emptyText;
        this.emptyLayout = emptyLayout;
        this.priceSummary = priceSummary;
        this.preferences = new AppPrefs(context);
    }

    @NonNull
    @Override
    public SimilarItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View v = LayoutInflater.from(context).inflate(R.layout.recycler_item_similar_items, null);
        return new SimilarItemHolder(v);
    }

    /**
     * Appends each item with quantity above 0, a variant id above 0 and type "general" (any case)
     * that the list does not already contain, then returns the shared list. Items whose quantity
     * later drops to 0 stay in the list until mergeItems clears it. A null type or selectedVariant
     * throws.
     */
    public ArrayList<CartItem> getGeneralItems(){
        if (items != null) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).quantity > 0) {
                        if (items.get(i).selectedVariant.id > 0) {
                            if (items.get(i).type.equalsIgnoreCase("general")) {
                                if (!generalItems.contains(items.get(i))) {
                                    generalItems.add(items.get(i));}
                            }
                        }
                    }
                }
            }

        }
        return generalItems;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final SimilarItemHolder holder, @SuppressLint("RecyclerView") final int p) {
        // The image string is loaded into both image views with the memory cache skipped. It is
        // also handed to Drawable.createFromPath as a local file path to build the placeholder.
        Glide.with(context).load(sourceItems.get(p).image).placeholder(Drawable.createFromPath(sourceItems.get(p).image)).apply(RequestOptions.skipMemoryCacheOf(true)).into(holder.productImage);
        Glide.with(context).load(sourceItems.get(p).image).placeholder(Drawable.createFromPath(sourceItems.get(p).image)).apply(RequestOptions.skipMemoryCacheOf(true)).into(holder.imageCopy);
        holder.variantsText.setText(items.get(p).selectedVariant.description);
        //update price summary based on cartItems
        cartCount = priceSummary.getCount();
        // A positive cart count shows the list layout. The empty text shows only when
        // originalItems is non-null and empty. In any other case both views keep their current
        // visibility.
        if (cartCount != 0 && cartCount > 0) {
            emptyText.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else if (originalItems != null && originalItems.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        holder.productName.setOnClickListener(new PositionClickListener(this, p));
        holder.descriptionImage.setOnClickListener(new DescriptionIconClickListener(this, p));

        // Prices are summed as sellingPrice times quantity. totalPrice is a long, so each +=
        // truncates: "40.5"×2 gives 81, then "10.75"×1 gives 91. totalQuantity is then overwritten
        // with the number of distinct general items (2 here), not the units (3).
        ArrayList<CartItem> generalList=getGeneralItems();
        totalPrice = 0;
        totalQuantity = 0;
        for (int i = 0; i < getGeneralItems().size(); i++) {
            totalPrice += Double.parseDouble(getGeneralItems().get(i).sellingPrice) * getGeneralItems().get(i).quantity;
            totalQuantity += (long) getGeneralItems().get(i).quantity;

        }
        totalQuantity=generalList.size();
        priceSummary.setTotal(totalPrice, totalQuantity);
        holder.productImage.setOnClickListener(new IndexClickListener(this, p));
        holder.imageCopy.setOnClickListener(new ProductImageCopyClickListener(this, p));

        holder.spinnerLayout.setOnClickListener(new VariationsOpenListener(this, p, holder));

        // lastBoundPosition is only ever set to -1, so for any p of 0 or more this price block
        // runs on every bind.
        if(p!=lastBoundPosition){
            lastBoundPosition=-1;


        holder.mrpText.setText(new StringBuilder().append("").append(items.get(p).selectedVariant.mrp).toString());
        // Both prices are truncated to int. Only sellingPrice is checked for the text "null",
        // which counts as 0; a non-numeric mrp throws NumberFormatException.
        int mrp = (int) Double.parseDouble(items.get(p).selectedVariant.mrp);
        int selling = 0;
        if (!items.get(p).selectedVariant.sellingPrice.equalsIgnoreCase("null")) {
            selling = (int) Double.parseDouble(items.get(p).selectedVariant.sellingPrice);
        }
        // When there is no discount, the stored sellingPrice becomes the mrp. Later total
        // calculations read this written-back value.
        if (mrp <= selling) {
            items.get(p).sellingPrice = mrp + "";
            holder.sellingPrice.setVisibility(View.GONE);
            holder.percentOff.setVisibility(View.GONE);
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mrpText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMid));
        } else if (selling < mrp && selling != 0) {
            Log.d("devtag","here2");
            holder.sellingPrice.setVisibility(View.VISIBLE);
            holder.percentOff.setVisibility(View.VISIBLE);
            holder.sellingPrice.setText("| \u20B9" + selling);
            items.get(p).sellingPrice = selling + "";
            items.get(p).sellingPrice = selling + "";
            double diff = mrp - selling;
            double round = Math.ceil(diff);
            double divide = (round / mrp) * 100;
            double percentage = divide;
            int p1 = (int) percentage;
            holder.percentOff.setText(p1 + " %\nOff");
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mrpText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
        }
        else if (selling == 0) {
            holder.percentOff.setVisibility(View.GONE);
            holder.sellingPrice.setVisibility(View.VISIBLE);
            items.get(p).sellingPrice = selling + "";
            items.get(p).sellingPrice = selling + "";
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mrpText.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
            holder.sellingPrice.setText(new StringBuilder().append("| ₹").append(items.get(p).sellingPrice).toString());
            holder.percentOff.setText("FREE");
            holder.percentOff.setVisibility(View.VISIBLE);
        }
    }

        holder.productName.setText(new StringBuilder().append("").append(sourceItems.get(p).name).toString());
        holder.brandName.setText(new StringBuilder().append("").append(sourceItems.get(p).brand).toString());

        // A quantity of 0 or less is stored back as exactly 0, and the row shows the add button
        // instead of the stepper.
        if (items.get(p).quantity > 0) {
            holder.addButton.setVisibility(View.GONE);
            holder.addedItemsLayout.setVisibility(View.VISIBLE);
            holder.quantityText.setText(new StringBuilder().append("").append(items.get(p).quantity).toString());

        } else {
            items.get(p).quantity = 0;
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addedItemsLayout.setVisibility(View.GONE);
        }
        holder.addButton.setOnClickListener(new AddToCartClickListener(this, holder, p));
        holder.minusButton.setOnClickListener(new DecreaseQuantityClickListener(this, p, holder));
        holder.plusButton.setOnClickListener(new CartQuantityClickListener(this, p, holder));
        // A disabled item's button takes its text from the preference "product_not_available" and
        // cannot be clicked. Its background and compound drawables are removed.
        if (items.get(p).itemDisabled.equalsIgnoreCase("1")) {
            holder.addButton.setText(preferences.prefs.getString("product_not_available", ""));
            holder.addButton.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.addButton.setClickable(false);
            holder.addButton.setEnabled(false);
            holder.addButton.setBackground(null);
            holder.addButton.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            holder.addButton.setClickable(true);
            holder.addButton.setEnabled(true);
            holder.addButton.setText(R.string.addtocart);
        }
        // load the next page once the last item is bound
        if(p>=(getItemCount()-1) && pagedCount != getItemCount()){
            // The guard fails once pagedCount equals the current count. Scrolling back to the last
            // row therefore sends no new request until the list grows or setItems resets
            // pagedCount to 0.
            pagedCount = getItemCount();
            ((GroceryPagingListener) this).owner.pageNo++;
            // These casts require the concrete subclass to be a GroceryPagingListener; any other
            // subclass throws ClassCastException when its last row is bound. pageNo has
            // already advanced once per new item count, whether or not a request follows.
            int current_page9=((GroceryPagingListener) this).owner.pageNo;
            // With no search text, a category load starts only when hasMore is true. The ids go
            // through Integer.parseInt, so non-numeric ids throw.
            if (((GroceryPagingListener) this).owner.tv_category_search.getText().toString().isEmpty()) {
                // When hasMore is false nothing is fetched, and the loading indicator is left
                // unchanged.
                if (((GroceryPagingListener) this).owner.hasMore) {
                    ((GroceryPagingListener) this).owner.linearLoading.setVisibility(View.VISIBLE);
                    ((GroceryPagingListener) this).owner.fetchItems(0, Integer.parseInt(((GroceryPagingListener) this).owner.subCategoryId), Integer.parseInt(((GroceryPagingListener) this).owner.serviceId),Integer.parseInt(((GroceryPagingListener) this).owner.categoryId));

                }
            } else {
                // With search text, the query saved under "search_string" is fetched for the
                // advanced page up to the search's last page; after that only the loading indicator
                // is hidden.
                if (current_page9 <= ((GroceryPagingListener) this).owner.lastPage) {
                    ((GroceryPagingListener) this).owner.linearLoading.setVisibility(View.VISIBLE);
                    String search_string=((GroceryPagingListener) this).owner.appPrefs.prefs.getString("search_string","");
                    // The page number passed here is the one incremented above. subCategoryId is
                    // passed as its string, unlike the parsed service and category ids.
                    GroceryItemFragment.searchGroceryItems(((GroceryPagingListener) this).owner, search_string, ((GroceryPagingListener) this).owner.pageNo,Integer.parseInt(((GroceryPagingListener) this).owner.serviceId), Integer.parseInt(((GroceryPagingListener) this).owner.categoryId),((GroceryPagingListener) this).owner.subCategoryId);
                }else {
                    ((GroceryPagingListener) this).owner.linearLoading.setVisibility(View.GONE);

                }

            }
        }


    }

    /**
     * Opens ProductDetailsFragment for the row's sku, with the service and category ids passed as
     * strings. It replaces R.id.container and adds the change to the back stack. The context must
     * be a HomeActivity, or the cast throws ClassCastException.
     */
    public void openProductDetails(int pos) {
        Fragment cartFragment = new ProductDetailsFragment();
        FragmentTransaction transaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle bundle = new Bundle();
        bundle.putString("sku", items.get(pos).sku);
        bundle.putString("serviceid", String.valueOf(items.get(pos).serviceId));
        bundle.putString("catid", String.valueOf(items.get(pos).categoryId));
        cartFragment.setArguments(bundle);
        transaction.addToBackStack("");
        transaction.replace(R.id.container, cartFragment, "product_details");
        transaction.commit();
    }

    @Override
    public int getItemCount() {
        // The count comes from items, but onBindViewHolder also indexes sourceItems with the same
        // position. sourceItems must hold at least as many entries.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }




    /**
     * Resets generalItems to the given cart entries. Each row whose sku matches a cart entry
     * (ignoring case) is replaced in both items and sourceItems by the first match, and every
     * unmatched row has its quantity set to 0. ArrayList.set is not a structural change, so
     * replacing entries while iterating items does not throw ConcurrentModificationException. If a
     * NullPointerException occurs, it is printed. Changes made before it stay, and
     * notifyDataSetChanged is skipped.
     */
    public void mergeItems(ArrayList<CartItem> cartItems) {

        try {
            generalItems.clear();
          generalItems.addAll(cartItems);
          if(cartItems.size()>0){
              int index=0;
            for(CartItem i:items){
                boolean matched=false;
                for(CartItem item:cartItems){
                    if(i.sku.equalsIgnoreCase(item.sku)){
                        items.set(index,item);
                        // This writes by the same index, so sourceItems must be at least as long
                        // as items.
                        sourceItems.set(index,item);
                        matched=true;
                        break;
                       }
                }
                if(!matched){
                        i.quantity=0;
                        items.set(index,i);
                        sourceItems.set(index,i);
                }
                index=index+1;
            }
          }else{
              for(CartItem i:items){
                  i.quantity=0;
              }
              // With an empty cart every row is zeroed, and sourceItems is made the same list as
              // items.
              sourceItems=items;
          }
            notifyDataSetChanged();
        } catch (NullPointerException npi) {
            npi.printStackTrace();
        }
    }

    /**
     * A null argument clears the current items list in place, which also empties sourceItems while
     * the two are one list. Any other list replaces items only.
     */
    public void setItems(ArrayList<CartItem> rearrangedItems) {
        if (rearrangedItems == null) {
            items.clear();
        } else {
            int size = items.size();
            items = rearrangedItems;
        }
        // An empty list resets pagedCount so that the next last-row bind can request a page again.
        if (items.isEmpty()) {
            pagedCount = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once, so binds do not repeat findViewById.
     */
    public class SimilarItemHolder extends RecyclerView.ViewHolder {
        AppCompatTextView productName, mrpText, percentOff, sellingPrice, addButton, quantityText, brandName;
        AppCompatImageView productImage, minusButton, plusButton, descriptionImage,imageCopy;
        ConstraintLayout addedItemsLayout;
        LinearLayout spinnerLayout;
        AppCompatTextView variantsText;

        public SimilarItemHolder(@NonNull View itemView) {
            super(itemView);
            imageCopy=itemView.findViewById(R.id.imgPSFcopy);
            spinnerLayout=itemView.findViewById(R.id.spinner1);
            brandName = itemView.findViewById(R.id.tvBrandNamePFS);
            percentOff = itemView.findViewById(R.id.tvProdPercentOffPFS);
            sellingPrice = itemView.findViewById(R.id.tvProdSellingPricePFS);
            addButton = itemView.findViewById(R.id.tvProdAddPFS);
            addedItemsLayout = itemView.findViewById(R.id.clItemsAdded);
            quantityText = itemView.findViewById(R.id.tvProdAddQtyPFS);
            minusButton = itemView.findViewById(R.id.imgMinusProdAddQtyPFS);
            plusButton = itemView.findViewById(R.id.imgAddProdAddQtyPFS);
            productName = itemView.findViewById(R.id.tvProdNamePFS);
            mrpText = itemView.findViewById(R.id.tvProdPricePFS);
            descriptionImage = itemView.findViewById(R.id.imgdescription);
            variantsText = itemView.findViewById(R.id.textVariants);
            productImage = itemView.findViewById(R.id.imgPSF);
        }
    }
}
