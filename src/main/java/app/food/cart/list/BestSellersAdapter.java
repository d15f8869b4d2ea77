/*
 * Binds best-seller entries into rows. Each row shows a Glide-loaded image, the restaurant name, a
 * title and a description. Every row gets its own BestSellerClickListener, which reads back this
 * adapter's context, list and lastClickTime. openRestaurantMenu is the navigation step shared by
 * redirection codes 2 and 3. It sends the row's client id, SKU and the tab code to a menu
 * fragment, which it adds over the home container with a back-stack entry.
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

import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.List;

import app.cart2.FoodStoreMenuFragment;
import app.food.model.FoodBestSellers;
import app.prefs.AppPrefs;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class BestSellersAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FoodBestSellers> bestSellers;
    /**
     * Time of the most recent tap on any row, in SystemClock.uptimeMillis, starting at 0. It is
     * shared by all rows, so the 600 ms debounce in BestSellerClickListener covers the whole list.
     */
    public long lastClickTime;

    public BestSellersAdapter(Context context, List<FoodBestSellers> bestSellers) {
        this.context = context;
        this.bestSellers = bestSellers;
        AppPrefs prefs = new AppPrefs(context);
    }

    /**
     * Static so click listeners can pass in the adapter. position must be a valid index into
     * bestSellers, and adapter.context must be a HomeActivity, or the cast throws. For example,
     * redirection 3 arrives here with tab 3, and the bundle gets subscription_tab 3.
     */
    public static void openRestaurantMenu(BestSellersAdapter adapter, FoodStoreMenuFragment fragment, int position, int tab) {
        FragmentManager fragmentManager = ((HomeActivity) adapter.context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        Bundle bundle = new Bundle();
        // Keys sent to the menu fragment: rest_id from clientId, item_Sku from sku,
        // subscription_tab from the tab argument.
        bundle.putInt("rest_id", adapter.bestSellers.get(position).clientId);
        bundle.putString("item_Sku", adapter.bestSellers.get(position).sku);
        bundle.putInt("subscription_tab", tab);
        fragment.setArguments(bundle);
        // With an empty back-stack name, back removes this menu fragment and plays the reverse
        // custom animations.
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.add(R.id.container, fragment, "Food Restaurant Menu");
        fragmentTransaction.commit();
    }

    @Override
    public int getItemCount() {
        return bestSellers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only ever returns BestSellerHolder.
        BestSellerHolder myHolder = (BestSellerHolder) holder;

        // set values
        try {
            // Each field is set inside its own try block. An exception while filling one field is
            // logged and the remaining fields are still bound.
            Glide.with(context)
                    .load(bestSellers.get(position).bestSellerImage)
                    .into(myHolder.productImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            myHolder.nameLabel.setText(bestSellers.get(position).restName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            myHolder.percentOffLabel.setText(bestSellers.get(position).bestSellerTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // set description
        try {
            // An empty name shows "..." instead. A null name throws on isEmpty, and the catch then
            // leaves whatever text a recycled row already had.
            if (bestSellers.get(position).name.isEmpty()) {
                myHolder.descriptionLabel.setText("...");
            } else {
                myHolder.descriptionLabel.setText(bestSellers.get(position).name);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A new listener is made on every bind and captures the position at bind time. The
            // lint suppression on the parameter covers keeping that value.
            myHolder.mainLayout.setOnClickListener(new BestSellerClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.best_sellers_list, parent, false);
        return new BestSellerHolder(view);
    }


    /**
     * Finds the row's views once per inflated layout, so each bind only sets values.
     */
    public class BestSellerHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameLabel, percentOffLabel, descriptionLabel;
        public AppCompatImageView productImage;
        public ConstraintLayout mainLayout;

        public BestSellerHolder(View itemView) {
            super(itemView);
            nameLabel = itemView.findViewById(R.id.tvProdNamePFS);
            percentOffLabel = itemView.findViewById(R.id.tvProdPercentOffPFS);
            descriptionLabel = itemView.findViewById(R.id.tvProdDescription);
            productImage = itemView.findViewById(R.id.imgPSF);
            mainLayout = itemView.findViewById(R.id.clMain);
            ConstraintLayout cardPSF = itemView.findViewById(R.id.cardPSF);

        }
    }


}
