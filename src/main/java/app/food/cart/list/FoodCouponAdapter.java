/*
 * Shows food coupons as cards. Each card loads the coupon image with Glide, draws a dashed border
 * and text in the coupon's colour, shows the coupon code and name, and sends taps to a
 * CouponClickListener for that position. openRestaurantMenu is a static helper that opens a given
 * FoodStoreMenuFragment for the coupon's client id in HomeActivity's container.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.FoodStoreMenuFragment;
import app.food.model.FoodCoupon;
import app.prefs.AppPrefs;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.List;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentTransaction;

public class FoodCouponAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Must be non-null; getItemCount reads its size directly.
     */
    public List<FoodCoupon> coupons;
    public long lastClickTime;

    public FoodCouponAdapter(Context context, List<FoodCoupon> coupons) {

        this.context = context;
        this.coupons = coupons;
        new AppPrefs(context);

    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public AppCompatTextView percentOffText, descriptionText;
        public ConstraintLayout contentLayout;
        public AppCompatImageView image;

        public CouponViewHolder(View itemView) {
            super(itemView);

            percentOffText = (AppCompatTextView) itemView.findViewById(R.id.txtCouponPercentOff);
            descriptionText = (AppCompatTextView) itemView.findViewById(R.id.txtCouponDescription);
            image = (AppCompatImageView) itemView.findViewById(R.id.imgPSF);
            contentLayout = (ConstraintLayout) itemView.findViewById(R.id.cardPSF);
            cardView = (CardView) itemView.findViewById(R.id.cardMain);

        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {

        // The cast holds because onCreateViewHolder builds a CouponViewHolder for every view type.
        final CouponViewHolder holder = (CouponViewHolder) holder1;

        // set image
        try {

            // The offers drawable shows while the image loads; an exception thrown while starting
            // the load is printed and binding goes on.
            Glide.with(context)
                    .load(coupons.get(position).image)
                    .placeholder(
                        context.getResources().getDrawable(R.drawable.offers))
                    .into(holder.image);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // set stroke drawable

        GradientDrawable background = (GradientDrawable) holder.contentLayout.getBackground().mutate();
        // mutate() above gives this card its own background state, so the stroke does not change
        // other cards. The stroke is 4 px in 15 px dashes with 12 px gaps; colorCode must parse
        // with Color.parseColor, as "#FF5722" does, and this call is outside any try.
        background.setStroke(4, Color.parseColor(coupons.get(position).colorCode), 15, 12);

        // set text
        try {

            // The coupon code, not a percentage, goes into percentOffText.
            holder.percentOffText.setText(coupons.get(position).code);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Separate try blocks let one failing step leave the rest of the card bound.
            holder.percentOffText.setTextColor(Color.parseColor(coupons.get(position).colorCode));
            holder.descriptionText.setTextColor(Color.parseColor(coupons.get(position).colorCode));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            holder.descriptionText.setText(coupons.get(position).name);

        } catch (Exception e) {
            e.printStackTrace();
        }



        try {

            // The listener holds the bind position and is replaced each time the card is rebound.
            holder.cardView.setOnClickListener(new CouponClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_food_coupon_list, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * adapter.context must be a HomeActivity. rest_id comes from the coupon's clientId, and
     * subscription_tab from the argument. The fragment is added over the container, not replacing
     * it, with a back stack entry so back removes it.
     */
    public static void openRestaurantMenu(FoodCouponAdapter adapter, FoodStoreMenuFragment fragment, int position, int subscriptons) {
        FragmentTransaction ft = ((HomeActivity)adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle data = new Bundle();
        data.putInt("rest_id", adapter.coupons.get(position).clientId);
        data.putInt("subscription_tab", subscriptons);
        fragment.setArguments(data);

        ft.addToBackStack("");
        ft.add(R.id.container, fragment, "Food Restaurant Menu");
        ft.commit();

    }

}
