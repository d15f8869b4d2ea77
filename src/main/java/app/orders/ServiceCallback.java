/*
 * Confirm-dialog callback for a ServicesAdapter card. On onCartUpdated, it hides the heading
 * layout, stores the category's area as heading and refreshes HomeActivity. It then opens
 * GroceryItemFragment for the category at position. On onCartCleared, it only closes the dialog.
 */
package app.orders;

import app.util.AppUtils;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class ServiceCallback implements CartListener {
    public final ServicesAdapter adapter;
    public final int position;
    public final Fragment[] fragments;
    public final ConfirmDialog helper;

    public ServiceCallback(ServicesAdapter servicesAdapter, int position, Fragment[] fragmentArr, boolean equals, ConfirmDialog confirmDialog) {
        this.adapter = servicesAdapter;
        this.position = position;
        this.fragments = fragmentArr;
        this.helper = confirmDialog;
    }

    @Override
    public void onCartUpdated() {
        this.adapter.session.setShowHeadingLayout(false);
        this.adapter.session.setHeading(this.adapter.categories.get(this.position).area);
        ((HomeActivity)this.adapter.context).onResume();
        this.adapter.session.setBackPressedFragment(1);
        // The new fragment is written into slot 0 of the caller's array, so the code that built
        // this callback can reach the fragment afterwards.
        this.fragments[0] = (Fragment)(new GroceryItemFragment());
        FragmentManager fManager = ((HomeActivity)this.adapter.context).getSupportFragmentManager();
        FragmentTransaction f = fManager.beginTransaction();
        Bundle args = new Bundle();
        // The category id fills both serviceid and catid; unlike the top-offer path, no
        // serviceName is sent.
        args.putString("serviceid", String.valueOf(this.adapter.categories.get(this.position).id));
        args.putString("mode", this.adapter.categories.get(this.position).title);
        args.putString("catid", String.valueOf(this.adapter.categories.get(this.position).id));
        args.putString("combinedcat", AppUtils.toJson(this.adapter.categories.get(this.position).notes));
        this.fragments[0].setArguments(args);
        // Added on top and pushed on the back stack, so back returns to the screen beneath.
        f.addToBackStack(null);
        f.add(R.id.container, this.fragments[0]);
        f.commit();
    }

    @Override
    public void onCartCleared() {
        this.helper.close();
    }
}
