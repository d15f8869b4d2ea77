/*
 * Runs the deferred navigation for a stores response once the confirm dialog reports
 * onCartUpdated. It reads the adapter and position through the OpenedStoresResponseListener it was
 * built with, while onCartCleared only closes the dialog.
 */
package app.home.services;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

import app.util.AppUtils;

import org.json.JSONArray;
import androidx.fragment.app.FragmentTransaction;

/**
 * Confirm-dialog callback used by OpenedStoresResponseListener when popupDialog is 1. It keeps the
 * parsed store list so navigation can wait for the user's confirmation.
 */
public class ServiceStoresCallback implements CartListener {

    /**
     * Kept for its adapter and position fields, which locate the service whose id fills the
     * arguments.
     */
    public final OpenedStoresResponseListener listener;
    /**
     * May be null when the response lacked opened_stores, and onCartUpdated treats that like an
     * empty list.
     */
    public final JSONArray array;
    public final ConfirmDialog progressHelper;

    public ServiceStoresCallback(OpenedStoresResponseListener listener, JSONArray array, ConfirmDialog progressHelper) {
        this.listener = listener;
        this.array = array;
        this.progressHelper = progressHelper;
    }


    @Override
    public void onCartUpdated() {

        Fragment fragment;

        // Same choice as the direct path in OpenedStoresResponseListener: no stores opens
        // GroceryItemFragment, and any store opens StoresFragment after the heading and back state
        // are set.
        if (array == null || array.length() == 0) {
            fragment = new GroceryItemFragment();
        } else {

            listener.adapter.preferences.setShowHeadingLayout(true);
            listener.adapter.preferences.editor.putString("heading", "Select Stores");
            listener.adapter.preferences.editor.commit();
            listener.adapter.preferences.setGoToHome(true);

            ((HomeActivity) listener.adapter.context).onResume();

            listener.adapter.preferences.setBackPressedFragment(0);
            ((HomeActivity) listener.adapter.context).setBackButtonMode(true);

            fragment = new StoresFragment();
        }

        FragmentTransaction transaction = ((HomeActivity) listener.adapter.context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        Bundle b = new Bundle();
        b.putString("serviceid", String.valueOf(listener.adapter.services.get(listener.position).id));
        b.putString("mode", listener.adapter.services.get(listener.position).mode);
        b.putString("catid", String.valueOf(listener.adapter.services.get(listener.position).id));
        b.putString("combinedcat", AppUtils.toJson(null));
        fragment.setArguments(b);
        transaction.addToBackStack(null);
        // Added over R.id.container with a back-stack entry, so back returns to the screen
        // beneath.
        transaction.add(R.id.container, fragment);
        transaction.commit();

    }

    @Override
    public void onCartCleared() {
        // Closing the dialog is the only effect, and no fragment is opened.
        progressHelper.close();
    }
}
