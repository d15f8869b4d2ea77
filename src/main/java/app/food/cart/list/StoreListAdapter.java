/*
 * Lists FoodRestaurants records as store rows, with the image loaded through Glide and the name as
 * the title. Taps go through StoreClickListener, which shares this adapter's lastClickTime for its
 * debounce. The listener then calls the static openRestaurantMenu to add a FoodStoreMenuFragment
 * over HomeActivity's container. The context must be a HomeActivity for that navigation to work.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.List;

import app.cart2.FoodStoreMenuFragment;
import app.food.model.FoodRestaurants;
import app.prefs.AppPrefs;
import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentTransaction;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreViewHolder> {
    /**
     * uptimeMillis of the last tap, accepted or not. It starts at 0 and is written by
     * StoreClickListener.
     */
    public long lastClickTime;
    public Context context;
    public List<FoodRestaurants> stores;

    public StoreListAdapter(Context context, List<FoodRestaurants> stores) {
        this.context = context;
        this.stores = stores;
        AppPrefs sessionStore = new AppPrefs(context);
    }

    /**
     * Static and takes the adapter explicitly, so the listener can call it with its own reference.
     * It passes the store's id as "rest_id" and the tab as "subscription_tab"; StoreClickListener
     * passes only 2 or 3. The transaction adds rather than replaces and goes on the back stack, so
     * Back returns to this list.
     */
    public static void openRestaurantMenu(StoreListAdapter searchShopListAdapter, FoodStoreMenuFragment foodStoreMenuFragment, int position, int tab) {
        FragmentTransaction fragmentTransactor = ((HomeActivity) searchShopListAdapter.context).getSupportFragmentManager().beginTransaction();
        fragmentTransactor.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle args = new Bundle();
        args.putInt("rest_id", searchShopListAdapter.stores.get(position).id);
        args.putInt("subscription_tab",tab);
        foodStoreMenuFragment.setArguments(args);
        fragmentTransactor.addToBackStack("");
        fragmentTransactor.add(R.id.container, foodStoreMenuFragment,
                "Food Restaurant Menu");
        fragmentTransactor.commit();
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Each bind step has its own try block, so an image failure still leaves the title and
        // click handling in place.
        try {
            Glide.with(context).load(stores.get(position).image).into(holder.storeImage);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.storeTitle.setText(stores.get(position).name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The listener keeps this bind's position, and a recycled row gets a new listener on
            // its next bind.
            holder.storeContainer.setOnClickListener(new StoreClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("inflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_store_list, parent, false);
        return new StoreViewHolder(view);
    }

    /**
     * Keeps only the image, the title and the tap container for binding; the other views are
     * looked up and then dropped.
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView storeImage;
        public AppCompatTextView storeTitle;
        public androidx.constraintlayout.widget.ConstraintLayout storeContainer;

        public StoreViewHolder(View itemView) {
            super(itemView);

            storeImage = itemView.findViewById(R.id.imgMainLandingServices);
            storeContainer = itemView.findViewById(R.id.cardStore);
            CardView disabledCard = itemView.findViewById(R.id.card_disabled);
            CardView imageCard = itemView.findViewById(R.id.card_image);
            storeTitle = itemView.findViewById(R.id.tvStoreTitle);
            AppCompatTextView categoryDisabledText = itemView.findViewById(R.id.category_disbaledtext);

        }
    }
}
