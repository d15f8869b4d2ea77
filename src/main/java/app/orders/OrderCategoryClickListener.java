/*
 * Handles a tap on one item of a SubServicesAdapter and picks what to open from the item's mode,
 * compared without case. It reads and writes the adapter's shared state (lastUpdated, services,
 * prefs, title, context, vicinity, serviceId) and casts context to HomeActivity in most branches.
 * Depending on mode and listingType it calls openPickDrop (asking for a name first for category
 * 30), opens a location picker, requests stores, opens an intermediate store or grocery fragment,
 * possibly after an alert, or opens the all-category list. In the branches that check it, a
 * "guest" pref of "1" gets a sign-in dialog instead.
 */
package app.orders;

import es.dmoral.toasty.Toasty;
import app.util.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.bririno.R;
import com.bririno.home.AllCategoryFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.pickdrop.PickDropLocationFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import app.auth2.ConfirmDialog;
import app.auth2.SignInDialog;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

public class OrderCategoryClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so it must still index the same item in holder.services when the
     * click arrives.
     */
    public final int position;
    public final SubServicesAdapter holder;


    public OrderCategoryClickListener(SubServicesAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // lastUpdated lives on the adapter, so the 1500 ms window is shared by all items: a second
        // tap anywhere in the list within 1.5 s of the last accepted one is dropped.
        if (SystemClock.elapsedRealtime() - holder.lastUpdated < 1500) {
            return;
        }
        holder.lastUpdated = SystemClock.elapsedRealtime();
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        if (holder.services.get(this.position).mode.equalsIgnoreCase("CP")) {

            // Category 30 asks for a name first; any other CP item calls openPickDrop right away.
            if(holder.services.get(this.position).categoryId == 30) {
                final BottomSheetDialog dialog = new BottomSheetDialog(holder.context, 0);
                dialog.setContentView(R.layout.add_cat_dialog);
                dialog.setCancelable(true);
                final EditText edt_cat = (EditText) dialog.findViewById(R.id.edt_cat);
                final TextView txt_alert = (TextView) dialog.findViewById(R.id.txt_alert);
                final ImageView txt_back = (ImageView) dialog.findViewById(R.id.txt_back);
                final Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
                txt_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Overrides the setCancelable(true) above, so back press and outside touches don't
                // close the sheet; txt_back and a valid save do.
                dialog.setCancelable(false);
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same lastUpdated field with a 1000 ms window; the tap that opened the
                        // sheet just set it, so a save within 1 s of opening is ignored.
                        if (SystemClock.elapsedRealtime() - holder.lastUpdated < 1000) {
                            return;
                        }
                        holder.lastUpdated = SystemClock.elapsedRealtime();

                        holder.title = edt_cat.getText().toString();
                        Log.d("mycat Response", holder.title);
                        // The text isn't trimmed, so only an empty field is rejected; a name made
                        // of spaces is accepted and stored as the item's categoryName before
                        // openPickDrop runs.
                        if (holder.title != null && !holder.title.isEmpty() && !holder.title.equalsIgnoreCase("")) {
                            holder.services.get(position).categoryName = holder.title;
                            dialog.dismiss();
                            holder.openPickDrop(position);
                        } else {
                            Toasty.error(holder.context, "Please Enter Category or Product Name To Pick.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                dialog.show();
            }else{
                holder.openPickDrop(position);
            }

        } else if (holder.services.get(this.position).mode.equalsIgnoreCase("M")) {


            final int position = this.position;

            // A missing "guest" key counts as not a guest.
            if (holder.prefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                new SignInDialog(holder.context).show();
            } else {


                holder.prefs.setShowHeadingLayout(true);
                holder.prefs.editor.putString("heading", "Select Location");
                // commit writes synchronously, so heading is stored before HomeActivity.onResume
                // is called directly below; context must be a HomeActivity or the cast throws
                // ClassCastException.
                holder.prefs.editor.commit();
                holder.prefs.setGoToHome(true);
                ((HomeActivity) holder.context).onResume();
                holder.prefs.setBackPressedFragment(0);
                ((HomeActivity) holder.context).setBackButtonMode(true);
                // selected_vehicle_type is stored as the string form of the item's vehicleType
                // before the location fragment opens.
                holder.prefs.editor.putString("selected_vehicle_type", String.valueOf(holder.services.get(position).vehicleType));
                holder.prefs.editor.commit();
                Fragment fragment1 = new PickDropLocationFragment();
                holder.showSelectLocation(fragment1, true, holder.serviceId, "serviceid",
                        "vicinity", holder.vicinity,
                        holder.services.get(position).categoryName, "catname",
                        holder.services.get(position).categoryImage, "catimage",
                        String.valueOf(holder.services.get(position).categoryId), "catid",
                        AppUtils.toJson(holder.services),
                        "categorylist",
                        holder.services.get(position).mode, "mode"

                );

            }
        } else if (holder.services.get(this.position).mode.equalsIgnoreCase("C")) {
            final int pos = this.position;
            // listingType must be an integer string or parseInt throws. 1 requests stores, 2 opens
            // IntermediateStoreFragment, and any other value opens GroceryItemFragment, after a
            // confirm dialog when showAlert is 1.
            int get_mode = Integer.parseInt(holder.services.get(this.position).listingType);
            Fragment fragment = null;
            String tag = null;

            if (get_mode == 1) {
                if (holder.prefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    new SignInDialog(holder.context).show();
                } else {
                    LoadingHelper.show(holder.context);
                    String loc_lat = holder.prefs.getLatitude();
                    String loc_lng = holder.prefs.getLongitude();
                    String serviceId = String.valueOf(holder.services.get(this.position).categoryId);
                    // Both service_id and category_id in the query take the item's categoryId.
                    String catId = String.valueOf(holder.services.get(this.position).categoryId);

                    Log.d("devuser stores", "https://orders-api.example/api/stores?location=" + loc_lat + "," + loc_lng + "&service_id=" + serviceId + "&category_id=" + catId);
                    // The response listener gets the adapter and pos; failures go to
                    // IssueErrorListener.
                    Request<String> serviceRequest = new AuthenticatedRequest(
                            holder,
                            Request.Method.GET,
                            "https://orders-api.example/api/stores?location=" + loc_lat + "," + loc_lng + "&service_id=" + serviceId + "&category_id=" + catId,
                            new SubServiceStoresResponseListener(holder, pos),
                            new IssueErrorListener(holder)
                    );

                    int socketTimeout = 55000;
                    // Same policy as the tracking request: 55 s per attempt, up to 4 retries, no
                    // timeout growth.
                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0.0F);
                    serviceRequest.setRetryPolicy(policy);
                    VolleySingleton.getInstance(holder.context).getRequestQueue().add(serviceRequest);
                }
            }else if (get_mode == 2) {
                ((HomeActivity) holder.context).setBackButtonMode(true);

                Fragment fragment11 = new IntermediateStoreFragment();
                FragmentManager supportFragmentManager = ((HomeActivity) holder.context).getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // The four animations are enter, exit, pop-enter and pop-exit, so going back runs
                // fade_in and slide_out.
                beginTransaction.setCustomAnimations(R.anim.slide_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.slide_out);

                Bundle mBundle = new Bundle();
                mBundle.putString("serviceid", holder.services.get(pos).serviceId);
                mBundle.putString("vicinity", holder.vicinity);
                mBundle.putString("mode", holder.services.get(pos).mode);
                mBundle.putString("catid", String.valueOf(holder.services.get(pos).categoryId));
                // Takes the adapter's serviceName, whereas the grocery branch sends the item's
                // categoryName under the same key.
                mBundle.putString("serviceName",  holder.serviceName);
                fragment11.setArguments(mBundle);
                beginTransaction.addToBackStack(null);
                // add keeps the current fragment under the new one in R.id.container, and
                // addToBackStack lets back remove it.
                beginTransaction.add(R.id.container, fragment11, "interim_fragmnet");
                beginTransaction.commit();
            }

            else {
                if(holder.services.get(this.position).showAlert == 1) {

                    final ConfirmDialog dialog = new ConfirmDialog(holder.context, 1);

                    // tag and fragment are still null here; they are passed in one-element arrays
                    // along with pos, true and the dialog.
                    dialog.showConfirm(holder.services.get(this.position).alertTitle, holder.services.get(this.position).alertMessage, "", new CategoryFragmentCallback(holder, new String[]{tag}, new Fragment[]{fragment}, pos, true, dialog));
                }

                else {

                    tag = "Category";
                    ((HomeActivity) holder.context).setBackButtonMode(true);
                    fragment = new GroceryItemFragment();
                    Log.d("devuser", "hey i am here but not going");
                    FragmentManager supportFragmentManager = ((HomeActivity) holder.context).getSupportFragmentManager();
                    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                    beginTransaction.setCustomAnimations(R.anim.slide_in,
                            R.anim.fade_out,
                            R.anim.fade_in,
                            R.anim.slide_out);

                    Bundle mBundle = new Bundle();
                    mBundle.putString("serviceid", holder.services.get(pos).serviceId);
                    mBundle.putString("mode", holder.services.get(pos).mode);
                    mBundle.putString("catid", String.valueOf(holder.services.get(pos).categoryId));
                    mBundle.putString("serviceName", String.valueOf(holder.services.get(pos).categoryName));
                    fragment.setArguments(mBundle);
                    beginTransaction.addToBackStack(null);
                    // The grocery fragment is added under the tag "Category" on top of the current
                    // one, with the same back-stack behaviour as the intermediate store.
                    beginTransaction.add(R.id.container, fragment, tag);
                    beginTransaction.commit();

                }
            }
        } else if (holder.services.get(this.position).mode.equalsIgnoreCase("S")) {
            // Nothing to open for this mode
        } else if (holder.services.get(this.position).mode.equalsIgnoreCase("R")) {
            final int position = this.position;

            if (holder.prefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                new SignInDialog(holder.context).show();
            } else {

                holder.prefs.setShowHeadingLayout(true);
                holder.prefs.editor.putString("heading", "Select Location");
                holder.prefs.editor.commit();
                holder.prefs.setGoToHome(true);
                ((HomeActivity) holder.context).onResume();
                holder.prefs.setBackPressedFragment(0);
                ((HomeActivity) holder.context).setBackButtonMode(true);
                holder.prefs.editor.putString("selected_vehicle_type", String.valueOf(holder.services.get(position).vehicleType));
                holder.prefs.editor.commit();
                Fragment fragment2 = new PickDropLocationFragment();
                holder.showSelectLocation(fragment2, true, holder.serviceId, "serviceid",
                        "vicinity", holder.vicinity,
                        holder.services.get(position).categoryName, "catname",
                        holder.services.get(position).categoryImage, "catimage",
                        String.valueOf(holder.services.get(position).categoryId), "catid",
                        AppUtils.toJson(holder.services),
                        "categorylist",
                        holder.services.get(position).mode, "mode"

                );
            }
        } else {
            // Mode "0" opens AllCategoryFragment only when the adapter has categories; with none,
            // or with any other unmatched mode, the tap does nothing beyond the debounce.
            if (holder.services.get(this.position).mode.equalsIgnoreCase("0")) {
                if (holder.categories.size() > 0) {
                    String categories = AppUtils.toJson(holder.categories);
                    holder.prefs.setShowHeadingLayout(true);
                    holder.prefs.editor.putString("heading", "All Category");
                    holder.prefs.editor.commit();
                    holder.prefs.setGoToHome(true);
                    ((HomeActivity) holder.context).onResume();
                    holder.prefs.setBackPressedFragment(0);
                    ((HomeActivity) holder.context).setBackButtonMode(true);
                    SubServicesAdapter.showServiceFragment(holder, new AllCategoryFragment(), true, this.position);
                }
            }
        }
    }

}
