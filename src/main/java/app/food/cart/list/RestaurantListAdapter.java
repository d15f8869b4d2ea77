/*
 * Renders UserProfile entries as food_restaurant_list cards, filling each view from a fixed field.
 * phone and zip are the image sources for storeImage and storeMark. address goes in the category
 * view, city in the rating view, state after a rupee sign in the minimum price, email after a dash
 * in the city view, and country in the percent-off badge. Each binding has its own try/catch. A
 * card tap goes through RestaurantCardClickListener back to the static openMenuFragment, which
 * adds a FoodStoreMenuFragment on HomeActivity's container keyed by the entry's id.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.FoodStoreMenuFragment;
import app.food.model.UserProfile;
import app.prefs.AppPrefs;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.List;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentTransaction;

public class RestaurantListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<UserProfile> items;

    /**
     * Caches the card's views once per inflated layout, so rebinding only sets their content.
     */
    public class RestaurantViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView category;
        public AppCompatTextView city;
        public ConstraintLayout cardParent;
        public AppCompatTextView minPrice;
        public AppCompatImageView storeImage;
        public AppCompatImageView storeMark;
        public AppCompatTextView storeName;
        public AppCompatTextView percentOff;
        public AppCompatTextView rating;

        public RestaurantViewHolder(View v) {
            super(v);
            storeImage = v.findViewById(R.id.imgStoreimg);
            storeMark = v.findViewById(R.id.imgStoreMark);
            city = v.findViewById(R.id.tvStoreCity);
            cardParent = v.findViewById(R.id.card_parent);
            percentOff = v.findViewById(R.id.tvStorePercentOff);
            storeName = v.findViewById(R.id.tvStoreNamePFS);

            category = v.findViewById(R.id.tvStoreCategory);
            rating = v.findViewById(R.id.tvRating);
            minPrice = v.findViewById(R.id.tvminPriceonStore);
        }
    }

    public RestaurantListAdapter(Context context, List<UserProfile> items) {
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
        RestaurantViewHolder restaurantViewHolder = (RestaurantViewHolder) holder;
        try {
            // The phone field is handed to Glide as the image source, with no placeholder.
            Glide.with(this.context).load(this.items.get(position).phone).into(restaurantViewHolder.storeImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The zip field is likewise loaded as the store mark image.
            Glide.with(this.context).load(this.items.get(position).zip).into(restaurantViewHolder.storeMark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            restaurantViewHolder.storeName.setText(this.items.get(position).name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            restaurantViewHolder.category.setText(this.items.get(position).address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            restaurantViewHolder.rating.setText(this.items.get(position).city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Prefixes the rupee sign, so a state of "99" reads " ₹ 99".
            restaurantViewHolder.minPrice.setText(" \u20b9 " + this.items.get(position).state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Prefixes a dash, so an email of "X" reads " -  X".
            restaurantViewHolder.city.setText(" -  " + this.items.get(position).email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An empty country hides the badge with INVISIBLE, which keeps its space in the
            // layout. A null country throws, and the exception is printed, leaving the recycled
            // badge's visibility as it was.
            if (!this.items.get(position).country.equals("")) {
                restaurantViewHolder.percentOff.setText(this.items.get(position).country);
                restaurantViewHolder.percentOff.setVisibility(View.VISIBLE);
            } else {
                restaurantViewHolder.percentOff.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A new listener per bind carries this bind's position.
            restaurantViewHolder.cardParent.setOnClickListener(new RestaurantCardClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RestaurantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.food_restaurant_list, parent, false));
    }

    /**
     * Static helper that takes the adapter explicitly, so the click listener can reach its context
     * and items.
     */
    public static void openMenuFragment(RestaurantListAdapter param, FoodStoreMenuFragment storeFragment, int position, int subscription_tab) {
        RestaurantListAdapter restaurantListAdapter = param;
        FoodStoreMenuFragment foodStoreMenuFragment = storeFragment;
        int i = subscription_tab;
        FragmentTransaction fragmentTransaction = ((HomeActivity) restaurantListAdapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        Bundle args = new Bundle();
        // The restaurant is identified by the entry's id field.
        args.putInt("rest_id", restaurantListAdapter.items.get(position).id);
        args.putInt("subscription_tab", i);
        foodStoreMenuFragment.setArguments(args);
        String tag = "";
        fragmentTransaction.addToBackStack(tag);
        // Added rather than replaced and put on the back stack, so Back returns to the restaurant
        // list.
        fragmentTransaction.add(R.id.container, storeFragment, "Food Restaurant Menu");

        fragmentTransaction.commit();
    }
}
