/*
 * Handles a tap on a clickable offer image by choosing a screen from the offer's label and zone.
 * For label "S", zone "1" sends an authenticated GET for nearby open stores and leaves the
 * fragment choice to OpenServiceResponseListener. Zones "2" and "3" open IntermediateStoreFragment
 * and ProductDetailsFragment directly, and any other zone opens GroceryItemFragment. Any other
 * label opens AllCategoryFragment when the offer has items, and does nothing otherwise. Every
 * direct path adds its fragment over R.id.container with a back-stack entry and the offer's fields
 * as string arguments.
 */
package app.home.services;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.AllCategoryFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.Products.ProductDetailsFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import androidx.fragment.app.FragmentTransaction;

public class ServiceClickListener implements View.OnClickListener {

    public final OfferAdapter adapter;
    public final int position;

    public ServiceClickListener(OfferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // label must be non-null, and the match ignores case, so "s" also qualifies. The same
        // holds for zone below, which must be non-null too.
        if (adapter.offers.get(position).label.equalsIgnoreCase("S")) {

            Fragment fragmnetToShow = null;

            if (adapter.offers.get(position).zone.equalsIgnoreCase("1")) {
                // The indicator is dismissed only by OpenServiceResponseListener or
                // OfferStoresErrorListener.
                LoadingHelper.show(adapter.context);
                // Coordinates come from the saved preferences, and a null value is appended as the
                // text "null".
                String latitude = adapter.prefs.getLatitude();
                String longitude = adapter.prefs.getLongitude();
                // With latitude "1.5", longitude "2.5", flatNo "5" and title 3, the query reads
                // location=1.5,2.5&service_id=5&category_id=3.
                String serviceURL = new StringBuilder().append("https://shop.example/api/stores?location=").append(latitude).append(",").append(longitude).append("&service_id=").append(adapter.offers.get(position).flatNo).append("&category_id=").append(adapter.offers.get(position).title).toString();
                // Passing the adapter lets the request read the bearer token from its prefs.
                Request<String> stringRequest = new AuthenticatedStringRequest(adapter, Request.Method.GET,
                        serviceURL,
                        new OpenServiceResponseListener(adapter, position), new OfferStoresErrorListener(adapter));
                // Each attempt waits 55,000 ms. With 4 retries and a backoff multiplier of 0 the
                // timeout never grows, so up to 5 attempts can take about 275 seconds before the
                // error listener runs.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        55000,
                        4,
                        0));
                // Add the request to the RequestQueue.
                VolleySingleton.getInstance(adapter.context).getRequestQueue().add(stringRequest);

            } else if (adapter.offers.get(position).zone.equalsIgnoreCase("2")) {

                ((HomeActivity) adapter.context).setBackButtonMode(true);
                fragmnetToShow = new IntermediateStoreFragment();

                FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle args = new Bundle();
                args.putString("serviceid", adapter.offers.get(position).flatNo);
                // vicinity is taken from pincode, here and on the other paths that send it.
                args.putString("vicinity", adapter.offers.get(position).pincode);
                args.putString("mode", adapter.offers.get(position).label);
                args.putString("catid", String.valueOf(adapter.offers.get(position).title));
                args.putString("serviceName", adapter.offers.get(position).locality);
                fragmnetToShow.setArguments(args);
                transaction.addToBackStack(null);
                // Zones "2" and "3" add their fragments under the same tag.
                transaction.add(R.id.container, fragmnetToShow, "interim_fragmnet");
                transaction.commit();

            }else if (adapter.offers.get(position).zone.equalsIgnoreCase("3")) {

                ((HomeActivity) adapter.context).setBackButtonMode(true);
                fragmnetToShow = new ProductDetailsFragment();

                FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle args = new Bundle();
                args.putString("serviceid", adapter.offers.get(position).flatNo);
                args.putString("vicinity", adapter.offers.get(position).pincode);
                args.putString("mode", adapter.offers.get(position).label);
                args.putString("catid", String.valueOf(adapter.offers.get(position).title));
                args.putString("serviceName", adapter.offers.get(position).locality);
                // Only this path passes sku, taken from the offer's distance.
                args.putString("sku", adapter.offers.get(position).distance);
                fragmnetToShow.setArguments(args);
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragmnetToShow, "interim_fragmnet");
                transaction.commit();

            } else {

                ((HomeActivity) adapter.context).setBackButtonMode(true);
                // Any zone other than "1", "2" or "3" lands here, and this path sends no vicinity.
                fragmnetToShow = new GroceryItemFragment();

                FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle args = new Bundle();
                args.putString("serviceid", adapter.offers.get(position).flatNo);
                args.putString("mode", adapter.offers.get(position).label);
                args.putString("catid", String.valueOf(adapter.offers.get(position).title));
                args.putString("serviceName", String.valueOf(adapter.offers.get(position).locality));
                fragmnetToShow.setArguments(args);
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragmnetToShow);
                transaction.commit();
            }

        } else if (adapter.offers.get(position).items.size() > 0) {
            FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            // This fragment receives no catid.
            Fragment fragmentToShow = new AllCategoryFragment();
            Bundle args = new Bundle();
            args.putString("mode", adapter.offers.get(position).label);
            args.putString("serviceid", adapter.offers.get(position).flatNo);
            args.putString("vicinity", adapter.offers.get(position).pincode);
            args.putString("serviceName", adapter.offers.get(position).locality);
            fragmentToShow.setArguments(args);
            transaction.addToBackStack(null);
            transaction.add(R.id.container, fragmentToShow);

            transaction.commit();
        }
    }
}
