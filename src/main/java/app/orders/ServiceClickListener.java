/*
 * Handles a tap on one row of owner.offers, picked by the position given at construction, and
 * routes it by that offer's fields. A promoFlag of "1" is checked first and wins: it marks the
 * session as promo and posts a promo-items request. Otherwise a mode of "S" picks a path by type:
 * "1" fetches nearby stores, "2" and "3" open a store or product screen, and any other type opens
 * the item list, after a confirm dialog when preorder is 1. Failing both, a non-empty
 * allCategories list opens the all-category screen, and an offer matching none of these does
 * nothing.
 */
package app.orders;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.toolbox.Volley;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;
import com.bririno.home.AllCategoryFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.Products.ProductDetailsFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import app.auth2.SignInDialog;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.util.AppUtils;

public class ServiceClickListener implements View.OnClickListener {
    /**
     * Index into owner.offers, read at click time, so the list must still hold an offer at this
     * index when the tap happens.
     */
    public final int position;
    public final OffersAdapter owner;

    public ServiceClickListener(OffersAdapter offersAdapter, int pos) {
        this.owner=offersAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = null;
        // This is a one-element array so the anonymous CartListener can assign the created
        // fragment, since a captured local must be effectively final.
        final Fragment[] fr = {null};
        if(owner.offers.get(position).promoFlag!=null && owner.offers.get(position).promoFlag.equalsIgnoreCase("1")) {
            String serviceId = owner.offers.get(position).serviceId;
            String offerId = owner.offers.get(position).offerId;
            final int pos = position;
            LoadingHelper.show(owner.context);
            // commit writes the promo marker synchronously before the request is queued, so the
            // marker is already in the preferences when any response arrives.
            owner.session.editor.putString("promo", "1");
            owner.session.editor.commit();
            String url = "https://shop-backend.example/api/get-promo-items";
            // Replies go to CartOrderResponseListener with the offer index, and failures go to
            // CartErrorListener. No retry policy is set, so Volley's default applies.
            AuthenticatedStoreRequest strequest = new AuthenticatedStoreRequest(owner, Request.Method.POST, url, new CartOrderResponseListener(owner,pos),new CartErrorListener(owner), serviceId);
            VolleySingleton.getInstance(owner.context).getRequestQueue().add(strequest);
        }
            else if (owner.offers.get(position).mode.equalsIgnoreCase("S")) {
            // Preorder values are stored for every "S" offer before the type is examined, so even
            // the sign-in path leaves them set.
            owner.session.setPreorder(owner.offers.get(position).preorder);
            owner.session.setPreorderSchedule(owner.offers.get(position).preorderSchedule);
            if (owner.offers.get(position).type.equalsIgnoreCase("1")) {
                // A "guest" preference equal to "1" gets the sign-in dialog and no request. A
                // missing preference reads as the empty string and is treated like any non-guest
                // value.
                if (owner.session.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    SignInDialog dialog = new SignInDialog(owner.context);
                    dialog.show();
                } else {
                    LoadingHelper.show(owner.context);
                    String latitude = owner.session.getLatitude();
                    String longitude = owner.session.getLongitude();
                    String serviceid = owner.offers.get(position).serviceId;
                    String catid = owner.offers.get(position).categoryId;
                    int pos = position;
                    // The query carries location as "latitude,longitude" plus the service and
                    // category ids, and the reply goes to ServiceResponseListener with the offer
                    // index. Because this is a GET through AuthCachedStringRequest, the reply is
                    // cached on that class's fixed timers.
                    AuthCachedStringRequest strrequest = new AuthCachedStringRequest(owner,Request.Method.GET, "https://shop-backend.example/api/stores?location=" + latitude + "," + longitude + "&service_id=" + serviceid + "&category_id=" + catid, new ServiceResponseListener(owner,pos), new ErrorResponseListener(owner));
                    // The policy is a 55,000 ms timeout, 4 retries and a backoff multiplier of 0,
                    // so every attempt keeps the 55 s timeout. Five attempts in total can keep the
                    // loading indicator up for about 275 s.
                    strrequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
                    VolleySingleton.getInstance(owner.context).getRequestQueue().add(strrequest);
                }
            } else if (owner.offers.get(position).type.equalsIgnoreCase("2")) {
                // Types "2" and "3" write the same session values as the other paths but set the
                // back-pressed value to 1 instead of 0.
                owner.session.setShowHeadingLayout(true);
                owner.session.setPreorder(owner.offers.get(position).preorder);
                owner.session.setPreorderSchedule(owner.offers.get(position).preorderSchedule);

                owner.session.setHeading(owner.offers.get(position).serviceName);
                owner.session.setGoToHome(true);
                ((HomeActivity) owner.context).onResume();
                owner.session.setBackPressedFragment(1);
                ((HomeActivity)owner.context).setBackButtonMode(true);
                fragment = new IntermediateStoreFragment();
                FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The four animations are enter, exit, pop-enter and pop-exit, in the order
                // setCustomAnimations takes them.
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle bundle = new Bundle();
                bundle.putString("serviceid", owner.offers.get(position).serviceId);
                bundle.putString("vicinity", owner.offers.get(position).vicinity);
                bundle.putString("mode", owner.offers.get(position).mode);
                bundle.putString("catid", String.valueOf(owner.offers.get(position).categoryId));
                bundle.putString("serviceName", owner.offers.get(position).serviceName);
                bundle.putString("combinedcat", AppUtils.toJson(owner.offers.get(position).combinedCategories));
                fragment.setArguments(bundle);
                // add rather than replace keeps the current screen under the new one, and with the
                // back-stack entry, Back removes only the added fragment.
                transaction.addToBackStack(null);
                // The fragment is tagged so it can be found by tag later, and the type "3" path
                // uses the same tag.
                transaction.add(R.id.container, fragment, "interim_fragmnet");
                transaction.commit();
            } else if (owner.offers.get(position).type.equalsIgnoreCase("3")) {
                owner.session.setShowHeadingLayout(true);
                owner.session.setPreorder(owner.offers.get(position).preorder);
                owner.session.setPreorderSchedule(owner.offers.get(position).preorderSchedule);

                owner.session.setHeading(owner.offers.get(position).serviceName);
                owner.session.setGoToHome(true);
                ((HomeActivity) owner.context).onResume();
                owner.session.setBackPressedFragment(1);
                ((HomeActivity)owner.context).setBackButtonMode(true);
                fragment = new ProductDetailsFragment();
                FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle bundle = new Bundle();
                bundle.putString("serviceid", owner.offers.get(position).serviceId);
                bundle.putString("vicinity", owner.offers.get(position).vicinity);
                bundle.putString("mode", owner.offers.get(position).mode);
                bundle.putString("catid", String.valueOf(owner.offers.get(position).categoryId));
                bundle.putString("serviceName", owner.offers.get(position).serviceName);
                // Apart from the fragment class, this is the only difference from type "2": the
                // offer's sku is passed.
                bundle.putString("sku", owner.offers.get(position).sku);
                bundle.putString("combinedcat", AppUtils.toJson(owner.offers.get(position).combinedCategories));

                fragment.setArguments(bundle);
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragment, "interim_fragmnet");
                transaction.commit();
            } else {
                // With preorder 1, the offer's title and message are shown first, and the item
                // list opens only from the dialog's onCartUpdated callback.
                if (owner.offers.get(position).preorder == 1) {


                    final ConfirmDialog dialog=  new ConfirmDialog(owner.context,1);
                    dialog.showConfirm(owner.offers.get(position).title,owner.offers.get(position).message,"",new CartListener(){
                        @Override
                        public void onCartUpdated() {
                            owner.session.setShowHeadingLayout(true);
                            owner.session.setHeading(owner.offers.get(position).serviceName);
                            owner.session.setGoToHome(true);
                            ((HomeActivity) owner.context).onResume();
                            owner.session.setBackPressedFragment(0);
                            ((HomeActivity)owner.context).setBackButtonMode(true);
                            fr[0] = new GroceryItemFragment();
                            FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceid", owner.offers.get(position).serviceId);
                            bundle.putString("mode", owner.offers.get(position).mode);
                            bundle.putString("catid", String.valueOf(owner.offers.get(position).categoryId));
                            bundle.putString("serviceName", String.valueOf(owner.offers.get(position).serviceName));
                            bundle.putString("combinedcat", AppUtils.toJson(owner.offers.get(position).combinedCategories));
                            fr[0].setArguments(bundle);
                            transaction.addToBackStack(null);
                            // The item list is added without a tag, unlike the type "2" and "3"
                            // screens.
                            transaction.add(R.id.container, fr[0]);
                            transaction.commit();
                        }

                        @Override
                        public void onCartCleared() {
                            // Declining only closes the dialog; no heading or navigation value has
                            // been changed on this path.
                            dialog.close();
                        }
                    });
                } else {

                    owner.session.setShowHeadingLayout(true);
                    owner.session.setHeading(owner.offers.get(position).serviceName);
                    owner.session.setGoToHome(true);
                    ((HomeActivity) owner.context).onResume();
                    owner.session.setBackPressedFragment(0);
                    ((HomeActivity)owner.context).setBackButtonMode(true);
                    fr[0] = new GroceryItemFragment();
                    FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceid", owner.offers.get(position).serviceId);
                    bundle.putString("mode", owner.offers.get(position).mode);
                    bundle.putString("catid", String.valueOf(owner.offers.get(position).categoryId));
                    bundle.putString("serviceName", String.valueOf(owner.offers.get(position).serviceName));
                    bundle.putString("combinedcat", AppUtils.toJson(owner.offers.get(position).combinedCategories));
                    fr[0].setArguments(bundle);
                    transaction.addToBackStack(null);
                    transaction.add(R.id.container, fr[0]);
                    transaction.commit();
                }

            }
        } else if (owner.offers.get(position).allCategories.size() > 0) {
                // This path is reached only when promoFlag is not "1" and mode is not "S". The
                // heading is written straight through the editor instead of setHeading, and each
                // commit is synchronous.
                owner.session.editor.putString("category_more_status", "0");
                owner.session.editor.commit();

                owner.session.setShowHeadingLayout(true);
                owner.session.editor.putString("heading", "All Category");
                owner.session.editor.commit();
                owner.session.setGoToHome(true);
                ((HomeActivity) owner.context).onResume();
                owner.session.setBackPressedFragment(0);
                ((HomeActivity)owner.context).setBackButtonMode(true);
                fragment = new AllCategoryFragment();
                FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle bundle = new Bundle();
                // The full category list travels as JSON text in the bundle, so the receiving
                // fragment must parse it back.
                bundle.putString("allcategorylist", AppUtils.toJson(owner.offers.get(position).allCategories));
                bundle.putString("serviceid", owner.offers.get(position).serviceId);
                bundle.putString("vicinity", owner.offers.get(position).vicinity);
                bundle.putString("serviceName", owner.offers.get(position).serviceName);
                fragment.setArguments(bundle);
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragment);
                transaction.commit();
            }

        }
}
