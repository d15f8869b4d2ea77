/*
 * Renders FoodBestSellers entries as food_item_list rows: two copies of the image, the name,
 * shortened info, a veg or non-veg icon, the prices and a serving line. Each binding step sits in
 * its own try/catch, so a failing field is printed and the rest of the row is still drawn. Row
 * taps go to DebouncedOrderClickListener, which reads lastClickTime here. That listener then calls
 * the static openMenuFragment, which adds a FoodStoreMenuFragment on HomeActivity's container with
 * the restaurant id, item SKU and subscription tab.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.FoodStoreMenuFragment;
import app.food.model.FoodBestSellers;
import app.prefs.AppPrefs;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.List;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentTransaction;

public class FoodItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FoodBestSellers> items;
    // uptime of the last click on an item, used to debounce clicks
    public long lastClickTime;

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row does not
     * search the view tree again.
     */
    public class FoodItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView addButton;
        public AppCompatImageView image;
        public AppCompatImageView imageCopy;
        public AppCompatTextView customizable;
        public ConstraintLayout mainLayout;
        public AppCompatTextView info;
        public AppCompatTextView name;
        public AppCompatTextView price;
        public AppCompatTextView priceSymbol;
        public AppCompatTextView sellingPrice;
        public AppCompatTextView serving;
        public AppCompatImageButton vegIndicator;

        public FoodItemViewHolder(View v) {
            super(v);
            priceSymbol = v.findViewById(R.id.tvProdPricesymbol);
            customizable = v.findViewById(R.id.txt_customizable);
            name = v.findViewById(R.id.tvProdNamePFS);
            mainLayout = v.findViewById(R.id.clMain);
            image = v.findViewById(R.id.imgPSF);
            imageCopy = v.findViewById(R.id.imgPSFcopy);
            vegIndicator = v.findViewById(R.id.imgvegNonveg);
            AppCompatImageView minButton = v.findViewById(R.id.imgMinusProdAddQtyPFS);
            AppCompatImageView plusButton = v.findViewById(R.id.imgAddProdAddQtyPFS);
            ConstraintLayout itemsAdded = v.findViewById(R.id.clItemsAdded);
            info = v.findViewById(R.id.tvProdInfo);
            price = v.findViewById(R.id.tvProdPricePFS);
            addButton = v.findViewById(R.id.tvProdAddPFS);
            AppCompatTextView quantityText = v.findViewById(R.id.tvProdAddQtyPFS);

            sellingPrice = v.findViewById(R.id.tvProdSellingPricePFS);

            serving = v.findViewById(R.id.tvProdServing);
        }
    }

    public FoodItemAdapter(Context context, List<FoodBestSellers> items) {
        this.context = context;
        this.items = items;
        new AppPrefs(context);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @SuppressLint({"RecyclerView"})
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodItemViewHolder itemViewHolder = (FoodItemViewHolder) holder;
        try {
            // The food placeholder shows until the image URL loads; the same URL also goes into
            // imageCopy below.
            Glide.with(this.context).load(this.items.get(position).image).placeholder(R.drawable.food_placeholder).into(itemViewHolder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Glide.with(this.context).load(this.items.get(position).image).placeholder(R.drawable.food_placeholder).into(itemViewHolder.imageCopy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            itemViewHolder.name.setText(this.items.get(position).name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Text longer than 120 characters is cut to its first 120 plus "...". A 150-character
            // text shows 123 characters, while one of exactly 120 is shown whole. A null info
            // throws, the exception is printed, and the recycled view keeps its earlier text.
            if (this.items.get(position).info.length() > 120) {
                itemViewHolder.info.setText(this.items.get(position).info.substring(0, 120) + "...");
            } else {
                itemViewHolder.info.setText(this.items.get(position).info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only the value 1 selects the veg icon; every other value shows non-veg.
            if (this.items.get(position).pureVeg == 1) {
                Glide.with(this.context).load(R.drawable.veg).into(itemViewHolder.vegIndicator);
            } else {
                Glide.with(this.context).load(R.drawable.nonveg).into(itemViewHolder.vegIndicator);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // When there is no discount, the MRP and its symbol are hidden and the strike-through
            // drawable is cleared, so a recycled row does not keep it.
            if (this.items.get(position).sellingPrice == this.items.get(position).mrp) {
                itemViewHolder.price.setVisibility(View.GONE);
                itemViewHolder.priceSymbol.setVisibility(View.GONE);
                // View.setForeground exists only from API 23; older devices carry the
                // strike-through drawable as the background instead.
                if (Build.VERSION.SDK_INT >= 23) {
                    itemViewHolder.price.setForeground(null);
                } else {
                    itemViewHolder.price.setBackgroundDrawable(null);
                }

                // A selling price of 150 shows as "₹ 150".
                itemViewHolder.sellingPrice.setText("\u20b9 " + this.items.get(position).sellingPrice);
            } else {
                // With a discount, for example mrp 200 and sellingPrice 150, the row shows 200
                // struck through next to "₹ 150".
                itemViewHolder.price.setText("" + this.items.get(position).mrp);
                itemViewHolder.price.setVisibility(View.VISIBLE);
                itemViewHolder.priceSymbol.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 23) {
                    itemViewHolder.price.setForeground(this.context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
                } else {
                    itemViewHolder.price.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.strikethrough_line_grey));
                }

                itemViewHolder.sellingPrice.setText("\u20b9 " + this.items.get(position).sellingPrice);
                itemViewHolder.sellingPrice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null serving hides the line; otherwise a value of 2 reads "| Serves - 2" next to
            // the price.
            if (this.items.get(position).serving == null) {
                itemViewHolder.serving.setVisibility(View.GONE);
            } else {
                itemViewHolder.serving.setText("| Serves - " + this.items.get(position).serving);
                itemViewHolder.serving.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // In this list the add button and the customizable label are always hidden, so the
            // only action is tapping the whole row.
            itemViewHolder.addButton.setVisibility(View.GONE);
            itemViewHolder.customizable.setVisibility(View.GONE);
            // A new listener is attached on each bind, carrying the position of this bind.
            itemViewHolder.mainLayout.setOnClickListener(new DebouncedOrderClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.food_item_list, parent, false));
    }

    /**
     * The parameters are copied into locals, so the fragment that receives the arguments and the
     * one added below are the same object.
     */
    public static void openMenuFragment(FoodItemAdapter param, FoodStoreMenuFragment storeFragment, int position, int subscription_tab) {
        FoodItemAdapter foodItemAdapter = param;
        FoodStoreMenuFragment foodStoreMenuFragment = storeFragment;
        int i = position;
        int i2 = subscription_tab;
        FragmentTransaction fragmentTransaction = ((HomeActivity) foodItemAdapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        Bundle args = new Bundle();
        args.putInt("rest_id", foodItemAdapter.items.get(i).clientId);
        // Unlike the slider and restaurant paths, this one also passes the item's SKU along with
        // the restaurant's clientId.
        args.putString("item_Sku", foodItemAdapter.items.get(i).sku);
        args.putInt("subscription_tab", i2);
        foodStoreMenuFragment.setArguments(args);
        String tag = "";
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.add(R.id.container, storeFragment, "Food Restaurant Menu");

        fragmentTransaction.commit();
    }
}
