/*
 * Supplies a ListView with one card per coupon, reusing inflated rows through a view holder kept
 * in each row's tag. Tapping a card logs the coupon through AppUtils, saves its code in app
 * preferences under the "coupon" key, then gives the hosting activity result code 13 and finishes
 * it. The click handler casts the context to AvailableCouponActivity, so the adapter must be built
 * with that activity as its context.
 */
package app;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririno.AvailableCouponActivity;
import com.bririno.R;

import app.core.model.Coupon;
import app.prefs.AppPrefs;

import app.util.AppUtils;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {

    // Declare selected coupon
    public Coupon selectedCoupon =  new Coupon();

    // Declare context
    public Context context;

    // Declare Layoutinflater
    public LayoutInflater inflater;

    // Declare ArrayList of Coupon
    public ArrayList<Coupon> coupons = new ArrayList<Coupon>();

    // Declare AppPrefs
    public AppPrefs preferences;

    /**
     * Caches the row's text views and card layout so a recycled row is rebound without repeating
     * the findViewById lookups.
     */
    public class CouponViewHolder{
        public TextView nameText;
        public TextView descriptionText;
        public TextView codeText;
        public RelativeLayout cardLayout;

        public CouponViewHolder(View row){
            nameText=  (TextView) row.findViewById(R.id.txt_couponName);
            ImageView iv_couponImage=  (ImageView) row.findViewById(R.id.coupon_image);
            descriptionText = (TextView) row.findViewById(R.id.txt_coupondescription);
            codeText = (TextView) row.findViewById(R.id.txt_couponCode);
            cardLayout = (RelativeLayout)row.findViewById(R.id.relative_couponcard);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so getCount and getView read whatever that list
     * holds at the time they are called.
     */
    public CouponAdapter(Context c, ArrayList<Coupon> coupons){
        // set context
        this.context = c;

        // set coupons
        this.coupons = coupons;

        // initialize layoutinflater from context
        this.inflater = LayoutInflater.from(c);

        // initialize app preferences
        this.preferences = new AppPrefs(context);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        CouponViewHolder viewHolder = null;

        // A null view means no recycled row is available, so a new row is inflated without
        // attaching it to the parent and its holder is stored in the tag; otherwise the holder is
        // read back from the tag.
        if(view == null){
            view = inflater.inflate(R.layout.coupon_code_list, parent, false);
            viewHolder = new CouponViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder=(CouponViewHolder) view.getTag();
        }
        selectedCoupon = coupons.get(position);
        Log.d("safiya", selectedCoupon.name);
        viewHolder.codeText.setText(selectedCoupon.code);
        viewHolder.nameText.setText(selectedCoupon.name);
        viewHolder.descriptionText.setText(selectedCoupon.description);

        // Final copies are needed by the anonymous listener. Capturing clickedCoupon matters
        // because selectedCoupon keeps changing as other rows are bound, and the listener is
        // replaced on every bind so a recycled card acts on its current coupon.
        final CouponViewHolder finalViewHolder = viewHolder;
        final Coupon clickedCoupon = selectedCoupon;
        viewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logSelectCoupon(context, clickedCoupon.name, clickedCoupon.description, clickedCoupon.code, clickedCoupon.code);
                // save coupon code in app preferences
                preferences.editor.putString("coupon", finalViewHolder.codeText.getText().toString().trim());
                // commit writes synchronously, so the code is stored before the activity finishes
                // below.
                preferences.editor.commit();

                // give the result back to the calling activity
                ((AvailableCouponActivity) context).setResult(13);

                // finish the activity
                ((AvailableCouponActivity) context).finish();
            }
        });



        return view;
    }
}
