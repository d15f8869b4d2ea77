/*
 * Handles a tap on one offer row of HorizontalTopOfferAdapter by choosing among a promo item
 * request, a store lookup, a grocery screen and a sub-category screen. Rows with rank 1 do
 * nothing. Otherwise mode "1" sends a POST for promo items, pincode "S" then branches on
 * screenRedirection, and any other row with sub-categories opens AllCategoryFragment; a row
 * matching none of these does nothing. Network paths show the loader and leave the outcome to
 * ItemsResponseListener, ServiceOpenResponseListener and their error listeners, which get the same
 * holder and, for success, the position.
 */
package app.orders;

import app.util.AppUtils;
import com.android.volley.toolbox.Volley;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.AllCategoryFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;

import app.auth2.SignInDialog;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

    public class ServiceItemClickListener implements View.OnClickListener {
        /**
         * Supplies offers, session and context; position indexes holder.offers when the click
         * happens.
         */
        public final HorizontalTopOfferAdapter holder;
        public final int position;

        public ServiceItemClickListener(HorizontalTopOfferAdapter holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (holder.offers.get(position).rank != 1) {

                // mode is null-checked, but pincode and screenRedirection below are not, so they must be
                // non-null whenever mode is not "1".
                if(holder.offers.get(position).mode != null && holder.offers.get(position).mode.equalsIgnoreCase("1")){
                    // radius carries the service id sent with the promo request.
                    String serviceID = holder.offers.get(position).radius;
                    String category = holder.offers.get(position).name;

                    String cname = category;
                    LoadingHelper.show(holder.context);
                    // promo "1" is committed before the request is queued, so it stays set even if
                    // the request fails.
                    holder.session.editor.putString("promo", "1");
                    holder.session.editor.commit();

                    // No retry policy is set on this request, so Volley's default policy applies.
                    VolleySingleton.getInstance(holder.context).getRequestQueue().add(new TokenStringRequest(holder, Request.Method.POST, "https://backend.example/api/get-promo-items", new ItemsResponseListener(holder, position), new PromoItemsErrorListener(holder), serviceID));
                }
                else if (holder.offers.get(position).pincode.equalsIgnoreCase("S")) {
                    // screenRedirection "1" takes the location-based store lookup. Any other value opens
                    // GroceryItemFragment directly.
                    if (holder.offers.get(position).screenRedirection.equalsIgnoreCase("1")) {
                        // A missing guest key reads as "", which counts as not a guest.
                        if (holder.session.prefs.getString("guest","").equalsIgnoreCase("1")) {
                            new SignInDialog(holder.context).show();
                        }
                        else {
                            LoadingHelper.show(holder.context);
                            String lat = holder.session.getLatitude();
                            String lng = holder.session.getLongitude();
                            String serviceID = holder.offers.get(position).radius;
                            String vendorID = holder.offers.get(position).address;
                            // Example: lat 12.9, lng 77.6, radius 3 and address 8 give
                            // location=12.9,77.6&service_id=3&category_id=8.
                            String url = new StringBuilder().append("https://backend.example/api/stores?location=").append(lat).append(",").append(lng).append("&service_id=").append(serviceID).append("&category_id=").append(vendorID).toString();
                            // AuthenticatedStringRequest adds the session's bearer token and
                            // caches the body for two minutes soft and one day hard.
                            Request<String> stringRequest = new AuthenticatedStringRequest(holder, Request.Method.GET, url, new ServiceOpenResponseListener(holder, position), new ServiceErrorListener(holder));
                            // Each of up to five tries waits 55 s, since multiplier 0 keeps the
                            // timeout fixed.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000
                                    , 4, 0.0f));
                            VolleySingleton.getInstance(holder.context).getRequestQueue().add(stringRequest);
                        }

                    }else {
                        // This branch opens the screen at once after setting the heading to city,
                        // setBackPressedFragment(0) and back-button mode.
                        holder.session.setShowHeadingLayout(true);
                        holder.session.setHeading(holder.offers.get(position).city);


                        holder.session.setGoToHome(true);
                        ((HomeActivity) holder.context).onResume();
                        holder.session.setBackPressedFragment(0);
                        ((HomeActivity) holder.context).setBackButtonMode(true);
                        Fragment pickStoreSummaryFragment = new GroceryItemFragment();
                        FragmentManager fragmentManager = ((HomeActivity) holder.context).getSupportFragmentManager();
                        // This transaction sets no custom animations, unlike the sub-category
                        // branch.
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        Bundle arg = new Bundle();
                        // Field-to-key mapping: radius to serviceid, pincode to mode, address to
                        // catid, city to serviceName, flatNo as JSON to combinedcat.
                        arg.putString("serviceid", holder.offers.get(position).radius);
                        arg.putString("mode", holder.offers.get(position).pincode);
                        arg.putString("catid", String.valueOf(holder.offers.get(position).address));
                        arg.putString("serviceName", String.valueOf(holder.offers.get(position).city));
                        arg.putString("combinedcat", AppUtils.toJson(holder.offers.get(position).flatNo));


                        pickStoreSummaryFragment.setArguments(arg);
                        ft.addToBackStack(null);
                        ft.add(R.id.container, pickStoreSummaryFragment);
                        ft.commit();
                    }
                }
                else if (holder.offers.get(position).subCategories.size() > 0) {
                    Fragment fragment = new AllCategoryFragment();

                    FragmentManager fragmentManager = ((HomeActivity) holder.context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                    Bundle arg = new Bundle();
                    arg.putString("mode", holder.offers.get(position).pincode);
                    arg.putString("serviceid", holder.offers.get(position).radius);
                    arg.putString("vicinity", holder.offers.get(position).vicinity);
                    arg.putString("serviceName", holder.offers.get(position).city);
                    fragment.setArguments(arg);
                    ft.addToBackStack(null);
                    ft.add(R.id.container, fragment);
                    ft.commit();
                }
            }

        }
    }
