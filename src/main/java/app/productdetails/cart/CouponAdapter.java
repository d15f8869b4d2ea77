/*
 * RecyclerView adapter that shows one card per coupon, with code, name, description, percent and
 * an image loaded by Glide. The list is held by reference, so changes to the caller's list show
 * after a notify call.
 */
package app.productdetails.cart;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.model.Coupon;
import app.prefs.AppPrefs;
import com.bumptech.glide.Glide;
import com.bririno.R;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  /**
   * Holds whichever coupon was bound last; it is overwritten on every bind and says nothing about
   * other rows.
   */
  public Coupon currentCoupon = new Coupon();
  public ArrayList<Coupon> coupons = new ArrayList();

  public CouponAdapter(Context context, ArrayList<Coupon> couponsList) {
    this.context = context;
    this.coupons = couponsList;
    LayoutInflater.from(context);
    AppPrefs prefsHelper = new AppPrefs(context);
  }

  public int getItemCount() {
    return this.coupons.size();
  }

  /**
   * Delegates to the base adapter, which returns RecyclerView.NO_ID for every position.
   */
  public long getItemId(int i) {
    return super.getItemId(i);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new CouponViewHolder(LayoutInflater.from(this.context).inflate(R.layout.coupon_code_products_list, null));
  }

  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    CouponViewHolder holder = (CouponViewHolder) viewHolder;
    // A failure while filling a row is printed and swallowed. Fields set before the failure keep
    // the new values, and the rest keep what the recycled view showed before.
    try {
      this.currentCoupon = this.coupons.get(i);
      Log.d("tobys coupon image", String.valueOf(this.currentCoupon.image));
      holder.couponCode.setText(this.currentCoupon.code);
      holder.couponName.setText(this.currentCoupon.name);
      holder.description.setText(this.currentCoupon.description);
      holder.percent.setText(this.currentCoupon.percent);
      // Glide loads the image asynchronously into this row's image view.
      Glide.with(this.context).load(this.currentCoupon.image).into(
          holder.couponImage);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public class CouponViewHolder extends RecyclerView.ViewHolder {
    public ImageView couponImage;
    public TextView couponCode;
    public TextView couponName;
    public TextView description;
    public TextView percent;

    public CouponViewHolder(View view) {
      super(view);
      this.couponName = (TextView) view.findViewById(R.id.txt_couponName);
      this.percent = (TextView) view.findViewById(R.id.txt_percent);
      this.couponImage = (ImageView) view.findViewById(R.id.img_coupon);
      this.description = (TextView) view.findViewById(R.id.txt_coupondescription);
      TextView textView = (TextView) view.findViewById(R.id.txt_couponCode);
      this.couponCode = textView;
      RelativeLayout relativeCoupon = (RelativeLayout) view.findViewById(R.id.relative_couponcard);
    }
  }
}
