/*
 * Handles a tap on a top-offer tile by reading the offer at the stored position and taking exactly
 * one action for it. The action is one of these: open the referral screen, post a promo-items
 * request, look up nearby stores for a service that needs login, open a grocery item list, or open
 * the category list. The two network paths show a loading indicator and pass the same adapter to
 * their response and error listeners. The screen paths add a fragment over R.id.container on the
 * back stack, and they cast the adapter's context to HomeActivity, so that context must be one.
 */
package app.orders;

import com.android.volley.toolbox.Volley;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;
import com.bririno.home.AllCategoryFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;

import app.auth2.SignInDialog;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.referral.ReferralFragment;
import app.util.AppUtils;

/**
 * Routes a tap on one top-offer tile. The offer fields are checked in this order: redirectionEnabled, referral,
 * promo, then mode, and the first match wins.
 */
public class HomeItemClickListener implements View.OnClickListener {
    /**
     * position indexes adapter.offers and never changes after construction, so if the offer list
     * shrinks or reorders before a tap, each lookup reads a different offer or throws.
     */
    public final TopOfferAdapter adapter;
    public final int position;

    public HomeItemClickListener(TopOfferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {

        // Offers with redirection_enabled 1 do nothing when tapped.
        if (adapter.offers.get(this.position).redirectionEnabled == 1) {
            return;
        }


        if (adapter.offers.get(this.position).referral == 1) {
            Fragment referralFragment = new ReferralFragment();
            adapter.prefs.setFirstLocation(true);
            FragmentTransaction referralTransaction =
                    ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Log.d("devlog", "home go 11");

            // commit throws IllegalStateException once the activity has saved its state; the
            // exception is only printed, and the referral screen is not shown.
            try {
                referralTransaction.addToBackStack(null);
                referralTransaction.add(R.id.container, referralFragment, "tag");
                referralTransaction.commit();

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        } else if (adapter.offers.get(this.position).promo != null && adapter.offers.get(this.position).promo.equalsIgnoreCase("1")) {
            String serviceId = adapter.offers.get(this.position).serviceId;
            String hasStores = adapter.offers.get(this.position).hasStores;
            LoadingHelper.show(adapter.context);
            // The promo flag is committed to prefs before the request is queued, so it is already
            // stored when any response arrives.
            adapter.prefs.editor.putString("promo", "1");
            adapter.prefs.editor.commit();
            VolleySingleton.getInstance(adapter.context).getRequestQueue().add(new ServiceRequest(adapter, Request.Method.POST, "https://backend.example/api/get-promo-items",
                    new VerticalOfferItemsResponseListener(adapter, position), new ErrorLoggingListener(adapter), serviceId));
        } else if (adapter.offers.get(this.position).mode.equalsIgnoreCase("S")) {
            if (adapter.offers.get(this.position).requiresLogin.equalsIgnoreCase("1")) {
                // A guest session, marked by "guest" equal to "1", gets the sign-in dialog instead
                // of a store lookup; a missing key reads as "" and is treated as signed in.
                if (adapter.prefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    SignInDialog dialog = new SignInDialog(adapter.context);
                    dialog.show();
                } else {
                    LoadingHelper.show(adapter.context);
                    String latitude = adapter.prefs.getLatitude();
                    String longitude = adapter.prefs.getLongitude();
                    String serviceId = adapter.offers.get(this.position).serviceId;
                    String categoryId = adapter.offers.get(this.position).categoryId;
                    // The URL is assembled by plain appends, without encoding: latitude 12.9 and
                    // longitude 77.6 give location=12.9,77.6 followed by the service_id and
                    // category_id parameters.
                    Request<String> request = new VerticalOfferStoresRequest(adapter, Request.Method.GET,
                            new StringBuilder().append("https://backend.example/api/stores?location=").append(latitude).append(",").append(longitude).append("&service_id=").append(serviceId).append("&category_id=").append(categoryId).toString(),
                            new GroceryResponseListener(adapter, position), new ErrorListener(adapter));
                    // The timeout is 55 s per attempt with 4 retries, so up to 5 attempts. A
                    // backoff of 0 keeps every timeout at 55 s, so ErrorListener can fire
                    // after about 275 s.
                    request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
                    VolleySingleton.getInstance(adapter.context).getRequestQueue().add(request);
                }
            } else {
                // S offers that do not need login skip the network. The heading and navigation
                // flags go into prefs before onResume is called directly on the activity, so
                // anything onResume reads from prefs sees the new values.
                adapter.prefs.setShowHeadingLayout(true);
                adapter.prefs.setHeading(adapter.offers.get(this.position).serviceName);
                adapter.prefs.setGoToHome(true);
                ((HomeActivity) adapter.context).onResume();
                adapter.prefs.setBackPressedFragment(0);
                ((HomeActivity) adapter.context).setBackButtonMode(true);

                Fragment fragment2 = new GroceryItemFragment();
                FragmentTransaction fragmentTransaction2 = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                Bundle args2 = new Bundle();


                // String.valueOf turns a null category id or service name into the text "null".
                // The combined categories are passed as a JSON string built by AppUtils.toJson.
                args2.putString("serviceid", adapter.offers.get(this.position).serviceId);
                args2.putString("mode", adapter.offers.get(this.position).mode);
                args2.putString("catid", String.valueOf(adapter.offers.get(this.position).categoryId));
                args2.putString("serviceName", String.valueOf(adapter.offers.get(this.position).serviceName));
                args2.putString("combinedcat", AppUtils.toJson(adapter.offers.get(this.position).combinedCategories));
                fragment2.setArguments(args2);
                fragmentTransaction2.addToBackStack(null);
                fragmentTransaction2.add(R.id.container, fragment2);
                fragmentTransaction2.commit();
            }
        } else {
            // For any other mode, AllCategoryFragment opens only when the offer has categories; an
            // empty list leaves the tap with no effect.
            if (adapter.offers.get(this.position).categories.size() > 0) {
                Fragment fragment = new AllCategoryFragment();
                FragmentTransaction fragmentTransaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle args = new Bundle();
                args.putString("mode", adapter.offers.get(this.position).mode);
                args.putString("serviceid", adapter.offers.get(this.position).serviceId);
                args.putString("vicinity", adapter.offers.get(this.position).vicinity);
                args.putString("serviceName", adapter.offers.get(this.position).serviceName);
                fragment.setArguments(args);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.add(R.id.container, fragment);
                fragmentTransaction.commit();
            }

        }
    }
}
