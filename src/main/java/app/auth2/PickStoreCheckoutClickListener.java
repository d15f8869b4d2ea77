/*
 * Reads the gift-wrap checkbox and message from a ConfirmDialog on the pick-store summary screen,
 * then passes them on. Either a second ConfirmDialog gets them through a
 * CheckoutNavigationCallback, or the listener builds the checkout fragment's arguments from the
 * summary fragment and adds that fragment itself. The HomeCallbacks passed in must be a
 * SummaryActionHolder, and the summary fragment's context must be a HomeActivity.
 */
package app.auth2;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.PickStoreCheckoutFragment;
import com.bririno.home.groceries.PickStoreSummaryFragment;

import app.home.HomeCallbacks;
import app.grocery.network.CheckoutNavigationCallback;
import app.prefs.AppPrefs;

/**
 * Confirms the gift-wrap and message dialog. For priceConfirmation 1 it asks for a second confirmation;
 * otherwise it opens PickStoreCheckoutFragment directly.
 */
public class PickStoreCheckoutClickListener implements View.OnClickListener {
	public final ConfirmDialog dialogHolder;
	public final HomeCallbacks fragmentHolder;

	public PickStoreCheckoutClickListener(final ConfirmDialog dialog, final HomeCallbacks fragment) {
		this.dialogHolder = dialog;
		this.fragmentHolder = fragment;
	}

	@Override
	public void onClick(final View v) {
		this.dialogHolder.close();
		final boolean isGiftWrap = this.dialogHolder.chkGiftWrap.isChecked();
		final String message = this.dialogHolder.edtMessage.getText().toString();
		// Gift wrap travels as an int flag, 1 when checked and 0 otherwise, and reaches the
		// checkout arguments as the string "1" or "0".
		final int bool = isGiftWrap ? 1 : 0;
		final PickStoreSummaryFragment.SummaryActions.SummaryActionHolder holder =
				(PickStoreSummaryFragment.SummaryActions.SummaryActionHolder) fragmentHolder;
		final PickStoreSummaryFragment summaryFragment = holder.owner.fragment;
		// Created before the branch but shown only when priceConfirmation is 1; it is handed to
		// the callback along with the holder, message and flag.
		final ConfirmDialog confirmDialog = new ConfirmDialog(summaryFragment.context, 1);
		if (summaryFragment.priceConfirmation == 1) {
			confirmDialog.showConfirm(summaryFragment.orderPopupTitle, summaryFragment.itemsConfirmationText, "",
					new CheckoutNavigationCallback(holder, confirmDialog, message, bool));
		} else {
			// The heading values are written and committed synchronously before
			// HomeActivity.onResume is invoked, so they are already stored when it runs.
			summaryFragment.appPrefs.setShowHeadingLayout(Boolean.TRUE);
			final AppPrefs prefs = summaryFragment.appPrefs;
			prefs.editor.putString("heading", "Checkout");
			prefs.editor.commit();
			((HomeActivity) summaryFragment.context).onResume();
			summaryFragment.appPrefs.setBackPressedFragment(1);
			// Checkout receives the store, coupon, service, category and stores JSON from the
			// summary fragment, plus this dialog's message and gift flag; numeric cart fields are
			// passed as strings.
			final Fragment checkoutFragment = new PickStoreCheckoutFragment();
			final androidx.fragment.app.FragmentManager fragmentManager = ((HomeActivity) summaryFragment.context).getSupportFragmentManager();
			final FragmentTransaction transaction = fragmentManager.beginTransaction();
			final Bundle bundle = new Bundle();
			bundle.putString("myfavStore", summaryFragment.favStore);
			bundle.putString("favStoreLoc", summaryFragment.favStoreLocation);
			bundle.putString("couponCode", summaryFragment.couponCode);
			bundle.putString("serviceid", summaryFragment.serviceId);
			bundle.putString("catid", summaryFragment.catId);
			bundle.putString("catname", summaryFragment.catName);
			bundle.putString("stores", summaryFragment.storesJson);
			bundle.putString("personalized_meesage", message);
			bundle.putString("is_gift_wrap", String.valueOf(bool));
			bundle.putString("updatefromcart", String.valueOf(summaryFragment.updateFromCart));
			bundle.putString("cartid", String.valueOf(summaryFragment.cartId));
			checkoutFragment.setArguments(bundle);
			// add keeps the summary fragment underneath rather than replacing it, and the
			// back-stack entry lets back remove checkout and reveal the summary again.
			transaction.addToBackStack(null);
			transaction.add(R.id.container, checkoutFragment);
			transaction.commit();
		}
	}
}
