/*
 * Click handler for one service tile in ServiceAdapter. It acts only on status 0 tiles, drops taps
 * within 500 ms of the last accepted one, and shows the description. Then it routes by id and
 * mode. Id 0 with categories present opens the all-services list. A mode other than S or 0 with
 * more than one popular category fills the sub-service strip. Otherwise S branches on its numeric
 * type, R opens location picking, F opens the food dashboard, and anything else hides the strip.
 * Type 1 first queries stores, and OpenedStoresResponseListener or ServiceErrorListener finishes
 * that path.
 */
package app.home.services;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.AllServicesFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.pickdrop.PickDropLocationFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import app.auth2.ConfirmDialog;
import app.auth2.SignInDialog;
import app.cart2.FoodDashboardFragment;
import app.orders.SubServicesAdapter;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.util.AppUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.animation.ScaleInAdapter;

public class ServiceItemClickListener implements View.OnClickListener {

    public final ServiceAdapter adapter;
    public final int position;
    public final ServiceAdapter.ServiceViewHolder holder;

    public ServiceItemClickListener(ServiceAdapter adapter, int position, ServiceAdapter.ServiceViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Tiles whose status is not 0 ignore taps entirely, with no change to the description or
        // the selection.
        if (adapter.services.get(position).status == 0) {

            // ignore clicks repeated within half a second
            if (SystemClock.elapsedRealtime() - adapter.last_item_id < 500) {
                return;
            }

            // last_item_id holds the time of the last accepted tap and is shared by every tile of
            // the adapter, so a tap on a different tile within 500 ms is dropped too.
            // elapsedRealtime is monotonic, so changing the wall clock cannot shift the window.
            adapter.last_item_id = SystemClock.elapsedRealtime();

            // For mode R the description text is left as it was, yet the view is still made
            // visible.
            if (!adapter.services.get(position).mode.equalsIgnoreCase("R")) {
                adapter.descriptionView.setText(adapter.services.get(position).description);
            }
            adapter.descriptionView.setVisibility(View.VISIBLE);

            // The id 0 tile opens the all-services screen only when adapter.categories is
            // non-empty. With no categories it falls to the else branch and is handled by its mode
            // like any other tile.
            if (adapter.services.get(position).id == 0 && adapter.categories.size() > 0) {

                String allservicelist = AppUtils.toJson(adapter.categories);

                // Heading, go-to-home and back-pressed preferences are set before
                // HomeActivity.onResume is called directly, and then back-button mode is turned
                // on. The R branch below repeats this sequence.
                adapter.preferences.setShowHeadingLayout(true);
                adapter.preferences.editor.putString("heading", "All Services");
                adapter.preferences.editor.commit();

                adapter.preferences.setGoToHome(true);

                ((HomeActivity) adapter.context).onResume();

                adapter.preferences.setBackPressedFragment(0);
                ((HomeActivity) adapter.context).setBackButtonMode(true);

                Fragment fragment = new AllServicesFragment();

                FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                Bundle b = new Bundle();
                b.putString("allservicelist", allservicelist);
                fragment.setArguments(b);

                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragment);
                transaction.commit();

            } else {

                // Stores the tapped position and rebinds every row. From here on selectedPosition
                // equals position, so the sub-service arguments below read the tapped service.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();

                holder.card.setTag("clicked");

                // Example: mode "D" with three popular categories shows the strip. Mode "R" with
                // one popular category goes on to the R branch, but mode "R" with two shows the
                // strip instead. Mode matching ignores case, so "s" counts as S.
                if (!adapter.services.get(position).mode.equalsIgnoreCase("S") &&
                        !adapter.services.get(position).mode.equalsIgnoreCase("0") &&
                        adapter.services.get(position).popularCategories != null &&
                        adapter.services.get(position).popularCategories.size() > 1) {

                    if (adapter.services.get(position).popularCategories != null &&
                            adapter.services.get(position).popularCategories.size() > 0) {

                        SubServicesAdapter subAdapter = new SubServicesAdapter(adapter.context,
                                adapter.services.get(position).popularCategories,
                                adapter.services.get(position).designShape,
                                adapter.services.get(position).categories,
                                String.valueOf(adapter.services.get(adapter.selectedPosition).id),
                                adapter.services.get(adapter.selectedPosition).vicinity,
                                adapter.services.get(adapter.selectedPosition).name,
                                adapter.titleView);

                        ScaleInAdapter scaleAdapter = new ScaleInAdapter<>(subAdapter, adapter.subRecyclerView);

                        adapter.subRecyclerView.setAdapter(scaleAdapter);

                        // Scrolls back to item 0 so the new sub-services start from the top, not
                        // at the offset left by the previously tapped tile.
                        adapter.subRecyclerView.smoothScrollToPosition(0);

                        adapter.subRecyclerView.setVisibility(View.VISIBLE);

                    } else {

                        adapter.subRecyclerView.setVisibility(View.GONE);

                    }

                } else if (adapter.services.get(position).mode.equalsIgnoreCase("S")) {

                    // type must be a decimal integer string, or NumberFormatException
                    // escapes onClick before any navigation. A value of 1 loads stores, 2 opens
                    // IntermediateStoreFragment, and any other value opens the grocery list.
                    int category = Integer.parseInt(adapter.services.get(position).type);

                    // One-element array so that GroceryItemCallback can store the fragment it
                    // creates later, after the dialog is confirmed.
                    Fragment[] fragments = {null};

                    ((HomeActivity) adapter.context).setBackButtonMode(true);

                    // Back-button mode is already set before this type check, so it is on even
                    // when a guest only sees the sign-in dialog.
                    if (category == 1) {

                        // A guest flag of "1", in any case, shows sign-in instead of requesting
                        // stores. A missing flag reads as empty and lets the request go ahead.
                        if (adapter.preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {

                            new SignInDialog(adapter.context).show();

                        } else {

                            // The loading indicator shown here is hidden by
                            // OpenedStoresResponseListener or ServiceErrorListener when the
                            // request ends.
                            LoadingHelper.show(adapter.context);

                            String lati = adapter.preferences.getLatitude();
                            String longi = adapter.preferences.getLongitude();

                            String serviceid = String.valueOf(adapter.services.get(position).id);
                            String catid = String.valueOf(adapter.services.get(position).id);

                            // The URL carries the stored latitude and longitude joined by a comma,
                            // and the service id as both service_id and category_id. For id 12 at
                            // 10.5 and 20.1 the query is
                            // location=10.5,20.1&service_id=12&category_id=12.
                            Request<String> request = new AuthenticatedRequest(adapter,
                                    Request.Method.GET,
                                    "https://api.backend.example/api/stores"
                                            + "?location=" + lati + "," + longi + "&service_id=" + serviceid + "&category_id=" + catid, new OpenedStoresResponseListener(adapter, position), new ServiceErrorListener(adapter));

                            // Each attempt waits up to 55 seconds, and up to 4 retries follow the
                            // first try. The 0 backoff multiplier keeps every retry at 55 seconds,
                            // so a request can take about 5 × 55 = 275 seconds before
                            // ServiceErrorListener runs.
                            request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));

                            VolleySingleton.getInstance(adapter.context).getRequestQueue().add(request);

                        }

                    } else if (category == 2) {

                        ((HomeActivity) adapter.context).setBackButtonMode(true);

                        Fragment fragment = new IntermediateStoreFragment();

                        FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                        Bundle b = new Bundle();
                        b.putString("serviceid", String.valueOf(adapter.services.get(position).id));
                        b.putString("vicinity", adapter.services.get(position).vicinity);
                        b.putString("mode", adapter.services.get(position).mode);
                        b.putString("catid", String.valueOf(adapter.services.get(position).id));
                        b.putString("serviceName", adapter.services.get(position).name);
                        b.putString("combinedcat", AppUtils.toJson(null));
                        fragment.setArguments(b);
                        transaction.addToBackStack(null);
                        // Tagged interim_fragmnet, spelled exactly as written, and a
                        // findFragmentByTag lookup must use the same string.
                        transaction.add(R.id.container, fragment, "interim_fragmnet");
                        transaction.commit();

                    } else {

                        // With popupDialog 1, a confirm dialog comes first, and the grocery screen
                        // opens only from GroceryItemCallback.onCartUpdated.
                        if (adapter.services.get(position).popupDialog == 1) {

                            ConfirmDialog confirmDialog = new ConfirmDialog(adapter.context, 1);
                            confirmDialog.showConfirm(adapter.services.get(position).popupDialogTitle,
                                    adapter.services.get(position).popupDialogDescription, "",
                                    new GroceryItemCallback(adapter, fragments, position, true, confirmDialog));

                        } else {

                            // Same fragment and arguments that GroceryItemCallback.onCartUpdated
                            // builds, so the grocery screen receives identical input whether or
                            // not a confirm dialog came first.
                            fragments[0] = new GroceryItemFragment();
                            Log.d("svcdebug", "hey i am here but not going");
                            FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                            Bundle b = new Bundle();
                            b.putString("serviceid", String.valueOf(adapter.services.get(position).id));
                            b.putString("mode", adapter.services.get(position).mode);
                            b.putString("catid", String.valueOf(adapter.services.get(position).id));
                            b.putString("combinedcat", AppUtils.toJson(null));
                            fragments[0].setArguments(b);
                            transaction.addToBackStack(null);
                            transaction.add(R.id.container, fragments[0]);
                            transaction.commit();

                        }
                    }

                } else if (adapter.services.get(position).mode.equalsIgnoreCase("R")) {

                    // Guests get the sign-in dialog and no location screen, and none of the
                    // heading or back-button state below changes for them.
                    if (adapter.preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {

                        new SignInDialog(adapter.context).show();

                    } else {

                        adapter.preferences.setShowHeadingLayout(true);
                        adapter.preferences.editor.putString("heading", "Select Location");
                        adapter.preferences.editor.commit();
                        adapter.preferences.setGoToHome(true);

                        ((HomeActivity) adapter.context).onResume();

                        adapter.preferences.setBackPressedFragment(0);
                        ((HomeActivity) adapter.context).setBackButtonMode(true);
                        // selected_vehicle_type is reset to "0" on every entry to location
                        // picking, so an earlier visit's choice is overwritten.
                        adapter.preferences.editor.putString("selected_vehicle_type", "0");
                        adapter.preferences.editor.commit();

                        Fragment fragment = new PickDropLocationFragment();
                        String serviceid = String.valueOf(adapter.services.get(position).id);
                        String vicinity = adapter.services.get(position).vicinity;
                        String catname = adapter.services.get(position).name;
                        String catimage = adapter.services.get(position).image;
                        String catid = String.valueOf(adapter.services.get(position).id);
                        // The tapped service's popular categories travel as JSON in categorylist.
                        // Here that list is null or has at most one entry, since more would have
                        // taken the sub-service branch.
                        String categorylist = AppUtils.toJson(adapter.services.get(position).popularCategories);
                        String mode = adapter.services.get(position).mode;

                        FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                        Bundle b = new Bundle();
                        b.putString("serviceid", serviceid);
                        b.putString("mode", mode);
                        b.putString("vicinity", vicinity);
                        b.putString("vicinity", vicinity);
                        b.putString("vicinity", vicinity);
                        b.putString("catname", catname);
                        b.putString("catid", catid);
                        b.putString("catimage", catimage);
                        b.putString("categorylist", categorylist);
                        fragment.setArguments(b);
                        transaction.addToBackStack(null);
                        // Tagged "Select Location", the same text as the heading written above.
                        transaction.add(R.id.container, fragment, "Select Location");
                        transaction.commit();

                    }

                } else if (adapter.services.get(position).mode.equalsIgnoreCase("F")) {

                    FragmentManager fragmentManager = ((HomeActivity) adapter.context).getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    // FoodDashboardFragment gets an empty Bundle and, unlike the other screens, no
                    // custom animations or heading changes. Its back-stack entry is named with an
                    // empty string rather than null.
                    Fragment mFragment = new FoodDashboardFragment();
                    Bundle bundle = new Bundle();
                    mFragment.setArguments(bundle);
                    transaction.addToBackStack("");
                    transaction.add(R.id.container, mFragment, "Select Food");
                    transaction.commit();
                } else {
                    // Mode 0, and any mode other than S, R and F with no more than one popular
                    // category, only hides the strip.
                    adapter.subRecyclerView.setVisibility(View.GONE);
                }

            }

        }

    }

}
