/*
 * Confirm-dialog listener that either opens GroceryItemFragment for the service at position or
 * only closes the dialog. onCartUpdated adds the fragment to the back stack in R.id.container of
 * the HomeActivity held as adapter.context and stores it in fragments[0]. onCartCleared only
 * closes the dialog it was given.
 */
package app.home.services;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

import app.util.AppUtils;
import androidx.fragment.app.FragmentTransaction;

/**
 * Confirm-dialog callback for category types other than 1 and 2 when popupDialog is 1. Confirming
 * opens the grocery list with the same arguments as the direct path in ServiceItemClickListener.
 */
public class GroceryItemCallback implements CartListener {

    public final ServiceAdapter adapter;
    /**
     * One-element array shared with ServiceItemClickListener, and onCartUpdated writes the new
     * fragment into slot 0.
     */
    public final Fragment[] fragments;
    public final int position;
    public final ConfirmDialog progressHelper;

    public GroceryItemCallback(ServiceAdapter adapter, Fragment[] fragments,
                               int position, boolean flag, ConfirmDialog progressHelper) {
        this.adapter = adapter;
        this.fragments = fragments;
        this.position = position;
        this.progressHelper = progressHelper;
    }

    @Override
    public void onCartUpdated() {
        fragments[0] = new GroceryItemFragment();
        Log.d("svcdebug", "hey i am here but not going");
        FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        Bundle b = new Bundle();
        // serviceid and catid both carry the service id, so for id 7 each holds "7".
        b.putString("serviceid", String.valueOf(adapter.services.get(position).id));
        b.putString("mode", adapter.services.get(position).mode);
        b.putString("catid", String.valueOf(adapter.services.get(position).id));
        b.putString("combinedcat", AppUtils.toJson(null));
        fragments[0].setArguments(b);
        // add, not replace, keeps the previous fragment under the new one, and back pops it off.
        transaction.addToBackStack(null);
        transaction.add(R.id.container, fragments[0]);
        transaction.commit();
    }

    @Override
    public void onCartCleared() {
        progressHelper.close();
    }


}
