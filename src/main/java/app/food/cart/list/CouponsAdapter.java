/*
 * Binds a list of AddressDetails records as coupon cards. Each card shows the image from text3
 * through Glide, the title from text1, the description from text2, the card background from text4
 * and the text colour from text5. Every bind attaches a CouponSelectListener to cardTwo. That
 * listener reads context, coupons, lastClickTime and preferences straight from this adapter, so
 * those public fields are state shared with it.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.food.CheckoutCopunsActivity;

import java.util.List;

import app.food.model.AddressDetails;
import app.prefs.AppPrefs;
import com.bumptech.glide.Glide;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponViewHolder> {

    /**
     * Holds the CheckoutCopunsActivity given to the constructor; CouponSelectListener casts it
     * back to that type to set the result and finish.
     */
    public Context context;
    public List<AddressDetails> coupons;
    /**
     * Chooses the branch in onCreateViewHolder; both branches inflate food_coupons_adapter_layout.
     */
    public int viewType = 0;
    /**
     * elapsedRealtime of the last accepted coupon tap; it starts at 0 and is written only by
     * CouponSelectListener.
     */
    public long lastClickTime;
    /**
     * Replaced with a new AppPrefs by CouponSelectListener on every tap, before the debounce
     * check.
     */
    public AppPrefs preferences;

    public CouponsAdapter(CheckoutCopunsActivity context, List<AddressDetails> listCouponsArrayList, int viewType) {
        this.context = context;
        this.coupons = listCouponsArrayList;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Each step has its own try block, so a failure in one, such as a bad image load, does not
        // stop the title, colours or click listener from being set.
        try {
            Glide.with(context).load(coupons.get(position).text3).placeholder(R.drawable.food_placeholder).into(holder.couponImage);
            holder.titleText.setText(coupons.get(position).text1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.descriptionText.setText(coupons.get(position).text2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String color1 = coupons.get(position).text4;
            String color2 = coupons.get(position).text5;
            // The colour fields are stored without the leading "#", so text4 "FF5722" becomes
            // "#FF5722". A malformed value makes parseColor throw, and the catch skips the
            // remaining colour calls while keeping those already applied.
            holder.cardOne.setCardBackgroundColor(Color.parseColor("#" + coupons.get(position).text4));
            holder.cardTwo.setCardBackgroundColor(Color.parseColor("#" + coupons.get(position).text4));
            holder.titleText.setTextColor(Color.parseColor("#" + coupons.get(position).text5));
            holder.applyButton.setTextColor(Color.parseColor("#" + coupons.get(position).text5));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The listener keeps the position it was given at bind time, so the list must not
            // change order without a rebind.
            holder.cardTwo.setOnClickListener(new CouponSelectListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        @SuppressLint("inflateParams") View view;
        if (this.viewType == 0) {
            view = layoutInflater.inflate(R.layout.food_coupons_adapter_layout, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.food_coupons_adapter_layout, parent, false);
        }
        return new CouponViewHolder(view);
    }

    /**
     * Caches the views that onBindViewHolder fills. cardTwo is the tap target, and cardOne only
     * receives the background colour.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView couponImage;
        public AppCompatTextView titleText, applyButton, descriptionText;
        public CardView cardOne;
        public CardView cardTwo;

        public CouponViewHolder(View itemView) {
            super(itemView);

            couponImage = itemView.findViewById(R.id.imagecoupon);
            titleText = itemView.findViewById(R.id.txtViewDetails);
            applyButton = itemView.findViewById(R.id.txtApplayCoupon);
            cardOne = itemView.findViewById(R.id.cv_cardone);
            cardTwo = itemView.findViewById(R.id.cv_cardtwo);
            descriptionText = itemView.findViewById(R.id.txtApplayCoupon_desc);

        }
    }

}
