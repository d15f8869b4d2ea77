/*
 * Handles a click in the home promo dialog. It closes the dialog and, unless lastStatus is "1",
 * navigates based on the first banner. A banner with service mode "S" either fetches stores for
 * the saved location or opens the grocery item screen for that service. Any other mode opens the
 * all-categories screen with the banner's categories. Both screen switches first set preference
 * flags for the heading, return-to-home and back press, then call the activity's onResume and turn
 * on its back button.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import com.bririno.R;
import com.bririno.home.AllCategoryFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.HomeFragment;
import com.bririno.home.groceries.GroceryItemFragment;

import app.prefs.LoadingHelper;
import app.util.AppUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class HomePromoClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public HomePromoClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed on every click, even when lastStatus "1" skips navigation.
        homeFragment.alertDialog.dismiss();

        if (!homeFragment.lastStatus.equalsIgnoreCase("1")) {
            // Only the first banner is consulted, so an empty banner list throws
            // IndexOutOfBoundsException here.
            if (homeFragment.banners.get(0).serviceMode.equalsIgnoreCase("S")) {
                // Store status "1" shows the loader and starts a store fetch, passing the promo
                // link as both of the last two arguments.
                if (homeFragment.banners.get(0).showStoresStatus.equalsIgnoreCase("1")) {
                    LoadingHelper.show(homeFragment.context);
                    homeFragment.fetchStores(homeFragment.prefs.getLatitude(), homeFragment.prefs.getLongitude(), homeFragment.promoLink, homeFragment.promoLink);
                } else {
                    homeFragment.prefs.setShowHeadingLayout(true);
                    homeFragment.prefs.setHeading(homeFragment.banners.get(0).serviceName);
                    homeFragment.prefs.setGoToHome(true);
                    ((HomeActivity) homeFragment.context).onResume();
                    homeFragment.prefs.setBackPressedFragment(0);
                    ((HomeActivity) homeFragment.context).setBackButtonMode(true);

                    // The grocery screen receives the service id, mode, category id, name and
                    // combined categories as JSON, all as strings. It replaces the container's
                    // content without a back stack entry.
                    GroceryItemFragment groceryItemFragment = new GroceryItemFragment();
                    FragmentManager fm = ((HomeActivity) homeFragment.context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    Bundle bundlegrocery = new Bundle();
                    bundlegrocery.putString("serviceid", homeFragment.banners.get(0).serviceId);
                    bundlegrocery.putString("mode", homeFragment.banners.get(0).serviceMode);
                    bundlegrocery.putString("catid", String.valueOf(homeFragment.banners.get(0).categoryId));
                    bundlegrocery.putString("serviceName", String.valueOf(homeFragment.banners.get(0).serviceName));
                    bundlegrocery.putString("combinedcat", AppUtils.toJson(homeFragment.banners.get(0).combinedCategories));

                    groceryItemFragment.setArguments(bundlegrocery);
                    fragmentTransaction.replace(R.id.container, groceryItemFragment, null);
                    fragmentTransaction.commit();
                }
            } else {
                homeFragment.prefs.setShowHeadingLayout(true);
                // This branch writes the heading through the raw editor and commits it
                // synchronously instead of calling setHeading.
                homeFragment.prefs.editor.putString("heading", "All Category");
                homeFragment.prefs.editor.commit();
                homeFragment.prefs.setGoToHome(true);
                ((HomeActivity) homeFragment.context).onResume();
                homeFragment.prefs.setBackPressedFragment(0);
                ((HomeActivity) homeFragment.context).setBackButtonMode(true);
                homeFragment.openFragment(new AllCategoryFragment(), true, AppUtils.toJson(homeFragment.banners.get(0).categories), "allcategorylist");
            }
        }
    }
}
