/*
 * Shows coupon labels as a list of images. Each row inflates store_wise_coupon_list, and Glide
 * loads the item's label value into the row's image view. The row count is the list size, and rows
 * have no click handling.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.util.List;

import app.food.model.ItemLabel;
import app.prefs.AppPrefs;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;

public class CouponAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ItemLabel> coupons;

    public CouponAdapter(Context context, List<ItemLabel> coupons) {
        this.context = context;
        this.coupons = coupons;
        AppPrefs prefs = new AppPrefs(context);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CouponHolder myHolder = (CouponHolder) holder;
        // label is used as the image source itself, not shown as text. Glide is tied to the
        // adapter's context, so the load follows that context's lifecycle.
        Glide.with(context)
                .load(coupons.get(position).label)
                .into(myHolder.couponImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_wise_coupon_list, parent, false);
        return new CouponHolder(view);
    }

    /**
     * Holds only the image view. Loading into a recycled view replaces the earlier Glide request
     * on that view.
     */
    public class CouponHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView couponImage;

        public CouponHolder(View itemView) {
            super(itemView);
            couponImage = itemView.findViewById(R.id.imgMainLandingOffers);

        }
    }

}
