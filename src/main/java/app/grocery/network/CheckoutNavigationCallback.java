/*
 * Cart listener that closes a confirm dialog and, once the cart is updated, replaces the home
 * screen content with the checkout fragment. It reads the checkout state (coupon, stores, service,
 * category, cart id, update flag) from the fragment reached through the holder. It adds the
 * gift-wrap flag and message given at construction and passes them all to the new fragment as
 * string arguments.
 */
package app.grocery.network;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.PickStoreCheckoutFragment;
import com.bririno.home.groceries.PickStoreSummaryFragment;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class CheckoutNavigationCallback implements CartListener {
    /**
     * personalizedFinal is stored as couponMessage and isGiftWrap as giftWrap. Both are forwarded
     * unchanged as bundle arguments.
     */
    public CheckoutNavigationCallback(PickStoreSummaryFragment.SummaryActions.SummaryActionHolder actions, ConfirmDialog callback, String personalizedFinal, int isGiftWrap) {
        this.holder = actions;
        this.callback = callback;
        this.couponMessage = personalizedFinal;
        this.giftWrap = isGiftWrap;
    }

    public final ConfirmDialog callback;
    public final PickStoreSummaryFragment.SummaryActions.SummaryActionHolder holder;
    public final int giftWrap;
    public final String couponMessage;

    @Override
    public void onCartUpdated() {
        // The dialog is closed before the navigation starts; onCartCleared closes it too.
        callback.close();

        // The heading flag and the "Checkout" title are committed before onResume is called on the
        // activity, so any read of these settings in onResume sees the new values.
        holder.owner.fragment.appPrefs.setShowHeadingLayout(Boolean.TRUE);
        holder.owner.fragment.appPrefs.editor.putString("heading", "Checkout");
        holder.owner.fragment.appPrefs.editor.commit();
        ((HomeActivity) holder.owner.fragment.context).onResume();
        holder.owner.fragment.appPrefs.setBackPressedFragment(1);
        Fragment savedFragment;
        savedFragment = new PickStoreCheckoutFragment();
        FragmentManager fm = ((HomeActivity) holder.owner.fragment.context).getSupportFragmentManager();

        FragmentTransaction fragmentTransactionres = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // Bundle values are looked up by exact key, so these key strings, including the spelling
        // "personalized_meesage", are the contract with the checkout fragment.
        bundle.putString("couponCode", holder.owner.fragment.couponCode);
        bundle.putString("myfavStore", holder.owner.fragment.favStore);
        bundle.putString("favStoreLoc", holder.owner.fragment.favStoreLocation);
        bundle.putString("serviceid", holder.owner.fragment.serviceId);
        bundle.putString("catid", holder.owner.fragment.catId);
        bundle.putString("personalized_meesage", couponMessage);
        // Numbers and booleans are passed as text through String.valueOf; for example, giftWrap 1
        // becomes "1".
        bundle.putString("is_gift_wrap", String.valueOf(giftWrap));
        bundle.putString("catname", holder.owner.fragment.catName);
        bundle.putString("stores", holder.owner.fragment.storesJson);
        bundle.putString("updatefromcart", String.valueOf(holder.owner.fragment.updateFromCart));
        bundle.putString("cartid", String.valueOf(holder.owner.fragment.cartId));
        savedFragment.setArguments(bundle);
        // Because the transaction is on the back stack, Back reverses the replace and shows the
        // previous fragment in R.id.container again.
        fragmentTransactionres.addToBackStack(null);
        fragmentTransactionres.replace(R.id.container, savedFragment);
        fragmentTransactionres.commit();
    }

    /**
     * Clearing the cart only closes the dialog; no navigation happens.
     */
    @Override
    public void onCartCleared() {
        callback.close();
    }
}
