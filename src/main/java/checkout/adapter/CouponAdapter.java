/*
 * Shows coupons as selectable cards and keeps a per-coupon selected flag that is 0 or 1. On a
 * "NORMAL" device, a tap on a card calls toggleCoupon, which flips the flag, tells couponListener
 * and asks for a redraw, so getView paints the selected or default background. Selecting is
 * refused with a toast when the base amount plus the tapped coupon's price exceeds the maximum
 * amount. The view button forwards its coupon to the listener on any device type, and
 * couponListener must be set before the first tap.
 */
package checkout.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.R;
import app.res.strings.PaymentConfig;
import app.res.strings.PaymentImageHelper;
import app.res.strings.StringIds;

import model.Constants;
import model.Coupon;

import listener.CouponListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Adapter for list view
 */
public class CouponAdapter extends ArrayAdapter<Coupon> {
    public ArrayList<Coupon> coupons;
    public Activity activity;
    public CouponHolder holder;
    public CouponListener couponListener;
    /**
     * These amounts are recomputed on each toggle from the constants and the tapped coupon's price
     * alone. For example, a base of 50 and a price of 30 give 80, which passes a maximum of 100.
     */
    public double maxAmount, baseAmount, selectedCouponAmount, selectedAmount;
    public PaymentConfig deviceInfo;
    public PaymentImageHelper imageHelper;

    /**
     * @param activity  Activity
     * @param coupons   List of coupons
     * @param deviceInfo Device Configuration
     */
    public CouponAdapter(Activity activity, ArrayList<Coupon> coupons, PaymentConfig deviceInfo) {
        super(activity, R.layout.pwe_item_coupon, coupons);
        this.activity = activity;
        this.coupons = coupons;
        this.deviceInfo = deviceInfo;
        this.imageHelper = new PaymentImageHelper(activity);
    }

    /**
     * Deselecting (flag 1 to 0) never checks the limit; only selecting does, and a refused
     * selection leaves the flag at 0 without calling the listener.
     */
    public void toggleCoupon(final int position) {
        maxAmount = Constants.MAX_AMOUNT;
        baseAmount = Constants.BASE_AMOUNT;
        selectedCouponAmount = coupons.get(position).price;
        selectedAmount = baseAmount + selectedCouponAmount;

        if (coupons.get(position).selected == 0) {
            if (selectedAmount <= maxAmount) {
                coupons.get(position).selected = 1;
                couponListener.selectedCouponPrice(coupons.get(position), true, position);
            } else {
                imageHelper.showPweToast("Sorry ! you can not select more coupons");
            }
        } else {
            coupons.get(position).selected = 0;
            couponListener.selectedCouponPrice(coupons.get(position), false, position);
        }
        // The redraw runs on every path, including a refused selection, so the backgrounds always
        // match the flags.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // A row is inflated and its views are looked up only when no recycled view is given;
            // otherwise the holder comes back from the tag.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pwe_item_coupon, null);

            holder = new CouponHolder();
            holder.couponImage = (ImageView) convertView.findViewById(R.id.img_coupon);
            holder.brandName = (TextView) convertView.findViewById(R.id.text_coupons_brand_name);
            holder.offerTitle = (TextView) convertView.findViewById(R.id.text_coupons_offer_title);
            holder.priceText = (TextView) convertView.findViewById(R.id.text_coupon_price);
            holder.viewButton = (TextView) convertView.findViewById(R.id.text_coupon_view);
            holder.dataHolder = (LinearLayout) convertView.findViewById(R.id.linear_coupon_data_holder);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }

        imageHelper.setImageToImageView(coupons.get(position).imageUrl, holder.couponImage, Constants.COUPON_IMAGE_PLACEHOLDER);
        holder.brandName.setText(coupons.get(position).brandName);
        holder.offerTitle.setText(coupons.get(position).offerTitle);

        // The price passes through Float's string form before it is parsed, so it shows at float
        // precision: 19.99 stays 19.99 instead of widening to 19.989999771118164.
        Double price = Double.parseDouble(new Float(coupons.get(position).price).toString());
        // The pattern keeps at most two decimals and drops trailing zeros: 19.5 prints "19.5",
        // 20.0 prints "20" and 12.346 prints "12.35", while the integer part is never cut short.
        DecimalFormat df = new DecimalFormat("##.##");
        // The leading space separates the price from the currency symbol that the next line puts
        // in front of it.
        String roundedPrice = " " + df.format(price);
        holder.priceText.setText(activity.getResources().getString(StringIds.rupees) + roundedPrice);

        // The background is set in both branches because recycled cards keep the background of the
        // coupon they showed before.
        if (coupons.get(position).selected == 1) {
            holder.dataHolder.setBackground(activity.getResources().getDrawable(R.drawable.pwe_selected_item_background));
        } else {
            holder.dataHolder.setBackground(activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
        }

        holder.dataHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "NORMAL" device type toggles on tap; on any other type the tap on the
                // card does nothing.
                if (deviceInfo.getPWEDeviceType().equals("NORMAL")) {
                    toggleCoupon(position);
                }
            }
        });

        holder.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponListener.viewSelectedCoupon(coupons.get(position));

            }
        });

        return convertView;
    }

    public class CouponHolder {
        public ImageView couponImage;
        public TextView brandName, offerTitle, priceText, viewButton;
        public LinearLayout dataHolder;
    }
}
