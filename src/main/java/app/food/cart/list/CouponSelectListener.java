/*
 * Handles a tap on a coupon row. Taps within 1.5 seconds of the last accepted one are dropped,
 * using the adapter's lastClickTime as shared state. An accepted tap logs the choice, saves the
 * row's text1 under the "coupon" preference, then closes the hosting CheckoutCopunsActivity with
 * result code 13.
 */
package app.food.cart.list;

import android.os.SystemClock;
import android.view.View;

import com.bririno.home.food.CheckoutCopunsActivity;

import app.prefs.AppPrefs;
import app.util.AppUtils;

public class CouponSelectListener implements View.OnClickListener {

    public final CouponsAdapter adapter;
    public final int position;

    public CouponSelectListener(CouponsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.preferences = new AppPrefs(adapter.context);

        // Ignore repeated taps within 1.5 seconds
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1500L) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        AppUtils.logSelectCoupon(
                adapter.context,
                "", adapter.coupons.get(position).text2, adapter.coupons.get(position).text1, "");
        // The preference is written and committed before finish, so the code is stored by the time
        // the result reaches the caller.
        adapter.preferences.editor.putString("coupon", adapter.coupons.get(position).text1);
        adapter.preferences.editor.commit();

        ((CheckoutCopunsActivity) adapter.context).setResult(13);
        ((CheckoutCopunsActivity) adapter.context).finish();

    }
}
