/*
 * Handles a tap on a service card by branching on the row's address code, a short letter string
 * compared case-insensitively. The codes CP, M and C hand off to the adapter's openCategory. S
 * reads the store state, saves preorder data in the session, and then fetches stores over Volley,
 * opens an intermediate store screen or opens the grocery list, sometimes behind a confirmation
 * dialog. R opens the pick-and-drop location picker. State lives on the shared ServicesAdapter:
 * its category list, session, last-click time and context, which must be a HomeActivity for the
 * fragment branches.
 */
package app.orders;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.pickdrop.PickDropLocationFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import app.auth2.SignInDialog;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.util.AppUtils;

public class AllServicesCardClickListener implements View.OnClickListener {
    /**
     * position indexes handler.categories and is read on each tap, so the row used is whatever
     * sits at that index when the card is clicked.
     */
    public final ServicesAdapter handler;
    public final int position;


    public AllServicesCardClickListener(ServicesAdapter handler,int position) {
        this.handler = handler;
        this.position = position;


    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within 1.5 seconds
        if (SystemClock.elapsedRealtime() - handler.lastClickTime < 1500){
            return;
        }
        // lastClickTime lives on the adapter, so the throttle spans all cards, and it is updated
        // only on accepted taps. For example, after a tap accepted at 10,000 ms, a tap at 11,200
        // ms (1,200 ms later) is dropped and one at 11,600 ms goes through.
        handler.lastClickTime = SystemClock.elapsedRealtime();
        // CP, M and C take the same path. An address matching none of the five codes makes the tap
        // do nothing beyond updating lastClickTime.
        if (handler.categories.get(position).address.equalsIgnoreCase("CP")){
            handler.openCategory(position);
        }else if(handler.categories.get(position).address.equalsIgnoreCase("M")){
            handler.openCategory(position);
        }else if(handler.categories.get(position).address.equalsIgnoreCase("C")){
            handler.openCategory(position);
        }else if (handler.categories.get(position).address.equalsIgnoreCase("S")){
            // state must parse as an integer: 1 fetches the store list, 2 opens the intermediate
            // store screen, and any other number opens the grocery list.
            int openStore = Integer.parseInt(handler.categories.get(position).state);
            // The preorder flag and schedule label are saved before branching, so every S path,
            // the guest sign-in one included, leaves them in the session.
            handler.session.setPreorder(handler.categories.get(position).preorder);
            handler.session.setPreorderSchedule(handler.categories.get(position).label);
            // A one-slot array is used because the anonymous CartListener below assigns the
            // fragment, and a captured local must be effectively final.
            Fragment[] fragments = new Fragment[1];
            if (openStore == 1) {
             // A guest flag of "1" shows the sign-in dialog instead of fetching; a missing key
             // reads as "" and counts as non-guest.
             if(!handler.session.prefs.getString("guest","").equalsIgnoreCase("1")) {
                 // On success, the loader shown here is hidden by AllServicesStoresResponseListener.
                 LoadingHelper.show(handler.context);
                 String lat = handler.session.getLatitude();
                 String lon = handler.session.getLongitude();
                 // Both service_id and category_id in the query carry the row's id, and the
                 // location parameter is "lat,lon" from the coordinates saved in the session.
                 String serviceId = String.valueOf(handler.categories.get(position).id);
                 String categoryId = String.valueOf(handler.categories.get(position).id);
                 String url = "https://shop.example/api/stores?location=" + lat + "," + lon + "&service_id=" + serviceId + "&category_id=" + categoryId;
                 // The reply goes to AllServicesStoresResponseListener with this position, and
                 // failures go to OrderErrorListener.
                 Request<String> request = new AuthHeaderRequest(handler, Request.Method.GET,
                         url,
                         new AllServicesStoresResponseListener(handler, position),
                         new OrderErrorListener(handler));
                 // The timeout is 55,000 ms with up to 4 retries, and a backoff multiplier of 0
                 // keeps every retry at 55 s. A request that keeps timing out takes about 5 × 55 s
                 // = 275 s before OrderErrorListener runs.
                 request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
                 VolleySingleton.getInstance(handler.context).getRequestQueue().add(request);
             }else{
                 new SignInDialog(handler.context).show();
             }
            } else {

                // Case 2 marks go-to-home and back-button mode. It adds the intermediate store
                // screen on top of the container with slide and fade animations rather than
                // replacing it.
                if (openStore == 2) {
                    handler.session.setShowHeadingLayout(true);
                    handler.session.setPreorder(handler.categories.get(position).preorder);
                    handler.session.setPreorderSchedule(handler.categories.get(position).label);
                    handler.session.setHeading(handler.categories.get(position).count);
                    handler.session.setGoToHome(true);
                    ((HomeActivity) handler.context).onResume();
                    // The back-pressed fragment is 1 here and on both grocery paths, but 0 on the
                    // location path.
                    handler.session.setBackPressedFragment(1);
                    ((HomeActivity) handler.context).setBackButtonMode(true);

                    Fragment fragment = new IntermediateStoreFragment();
                    FragmentTransaction ft = ((HomeActivity) handler.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                    Bundle args = new Bundle();
                    args.putString("serviceid", handler.categories.get(position).id.toString());
                    args.putString("vicinity", handler.categories.get(position).flatNo);
                    args.putString("mode", handler.categories.get(position).address);
                    args.putString("catid", String.valueOf(handler.categories.get(position).id));
                    args.putString("serviceName", handler.categories.get(position).count);
                    // combinedcat is the row's area value serialized with AppUtils.toJson, and the
                    // grocery paths pass it under the same key.
                    args.putString("combinedcat", AppUtils.toJson(handler.categories.get(position).area));
                    fragment.setArguments(args);
                    ft.addToBackStack(null);
                    ft.add(R.id.container, fragment, "interim_fragmnet");
                    ft.commit();
                } else {
                    // When preorder is 1, the user must confirm first and the grocery screen opens
                    // only from onCartUpdated. Cancelling just closes the dialog.
                    if(handler.categories.get(position).preorder == 1){
                        // Only the confirm callback builds the fragment, so fragments[0] stays
                        // null until the user confirms.
                        ConfirmDialog confirmDialog = new ConfirmDialog(handler.context,1);
                        confirmDialog.showConfirm(handler.categories.get(position).distance, handler.categories.get(position).locality, "", new CartListener() {
                            @Override
                            public void onCartUpdated() {
                                handler.session.setShowHeadingLayout(false);
                                handler.session.setHeading(handler.categories.get(position).count);
                                ((HomeActivity) handler.context).onResume();
                                handler.session.setBackPressedFragment(1);
                                fragments[0] = new GroceryItemFragment();
                                FragmentManager fm = ((HomeActivity) handler.context).getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                Bundle args = new Bundle();
                                args.putString("serviceid", String.valueOf(handler.categories.get(position).id));
                                args.putString("mode", handler.categories.get(position).address);
                                args.putString("catid", String.valueOf(handler.categories.get(position).id));
                                args.putString("combinedcat", AppUtils.toJson(handler.categories.get(position).area));
                                fragments[0].setArguments(args);
                                ft.addToBackStack(null);
                                // replace swaps out whatever the container holds, unlike the add
                                // used for the intermediate and location screens, and the
                                // back-stack entry brings it back on Back.
                                ft.replace(R.id.container, fragments[0]);
                                ft.commit();
                            }

                            @Override
                            public void onCartCleared() {
                                confirmDialog.close();
                            }
                        });
                    }else {
                        // These are the same steps as onCartUpdated above, run at once when no
                        // preorder confirmation is needed.
                        handler.session.setShowHeadingLayout(false);
                        handler.session.setHeading(handler.categories.get(position).count);
                        ((HomeActivity) handler.context).onResume();
                        handler.session.setBackPressedFragment(1);
                        fragments[0] = new GroceryItemFragment();
                        FragmentManager fm = ((HomeActivity) handler.context).getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        Bundle args = new Bundle();
                        args.putString("serviceid", String.valueOf(handler.categories.get(position).id));
                        args.putString("mode", handler.categories.get(position).address);
                        args.putString("catid", String.valueOf(handler.categories.get(position).id));
                        args.putString("combinedcat", AppUtils.toJson(handler.categories.get(position).area));
                        fragments[0].setArguments(args);
                        ft.addToBackStack(null);
                        ft.replace(R.id.container, fragments[0]);
                        ft.commit();
                    }
                }
            }
        }else if(handler.categories.get(position).address.equalsIgnoreCase("R")){
            // Only rows with at most one category open the location picker. A row with more does
            // nothing on tap.
            if (handler.categories.get(position).categories.size() <= 1) {
                handler.session.setShowHeadingLayout(true);
                // The heading is written straight through the session editor and committed, and
                // selected_vehicle_type is reset to "0" before the picker opens.
                handler.session.editor.putString("heading", "Select Location");
                handler.session.editor.commit();
                handler.session.setGoToHome(true);
                ((HomeActivity) handler.context).onResume();
                handler.session.setBackPressedFragment(0);
                ((HomeActivity) handler.context).setBackButtonMode(true);
                handler.session.editor.putString("selected_vehicle_type", "0");
                handler.session.editor.commit();
                Fragment fragment = new PickDropLocationFragment();
                String serviceId = String.valueOf(handler.categories.get(position).id);
                String vicinity = handler.categories.get(position).flatNo;
                String catName = handler.categories.get(position).count;
                String catImage = handler.categories.get(position).city;
                String catId = String.valueOf(handler.categories.get(position).id);
                // categorylist comes from AppUtils.toJson(null), not from the row's data.
                String combinedcat = AppUtils.toJson(null);
                String mode = handler.categories.get(position).address;
                String mMode = String.valueOf(handler.categories.get(position).id);
                FragmentManager fm = ((HomeActivity) handler.context).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Bundle args = new Bundle();
                args.putString("serviceid", serviceId);
                // This second put under "serviceid" replaces the first, and both values are the
                // row id as a string. vicinity below is likewise written three times with the same
                // value.
                args.putString("serviceid", mMode);
                args.putString("mode", mode);
                args.putString("vicinity", vicinity);
                args.putString("vicinity", vicinity);
                args.putString("vicinity", vicinity);
                args.putString("catname", catName);
                args.putString("catid", catId);
                args.putString("catimage", catImage);
                args.putString("categorylist", combinedcat);
                fragment.setArguments(args);
                ft.addToBackStack(null);
                // The picker is added on top under the tag "Select Location", the same string
                // written as the heading above.
                ft.add(R.id.container, fragment, "Select Location");
                ft.commit();
            }
        }
    }
}
