/*
 * Shows a swipeable banner of image pages, one page per DeliveryInfo. Each page is inflated fresh,
 * and its image is loaded with Glide. A page whose slide status is not 1 gets a click handler that
 * reads the slide again at click time and routes on its mode and redirect type. Mode "S" with type
 * 1 sends an authenticated store lookup, and its result goes to listeners that receive this
 * adapter and the position. Other "S" types add a fragment to HomeActivity's container. Any other
 * mode updates several preferences and then opens the all-category screen. Guests are shown a
 * sign-in dialog instead of the store lookup or the category screen.
 */
package app.orders;

import com.android.volley.DefaultRetryPolicy;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bririno.R;
import com.bririno.home.AllCategoryFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.Products.ProductDetailsFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import java.util.ArrayList;

import app.dashboard.items.DeliveryInfo;
import app.prefs.AppPrefs;
import app.auth2.SignInDialog;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

/**
 * Shows one image page per DeliveryInfo. Each page view is created fresh in instantiateItem and also serves as
 * the key object, which isViewFromObject matches with equals and destroyItem removes from the container.
 */
public class BannerSliderAdapter extends PagerAdapter {
    /**
     * Used for inflating, for Glide and for the preferences. The click paths cast it to
     * HomeActivity.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * The list passed in is kept as it is and read by position when a page is clicked, not when it
     * is built. Changing an entry after its page exists therefore changes what that page's click
     * does.
     */
    public ArrayList<DeliveryInfo> slides;



    public AppPrefs prefs;

    /**
     * Builds the inflater and the AppPrefs once here, so every page and click reuses them.
     */
    public BannerSliderAdapter(Context context,ArrayList<DeliveryInfo> slides) {
        this.context = context;
        this.slides = slides;

        this.inflater = LayoutInflater.from(context);
        prefs = new AppPrefs(context);


    }
    @Override
    public int getCount() {
        // The page count follows the live list size, so the list must not be null.
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // Each page view is also the key returned by instantiateItem, so a view matches only
        // itself.
        return arg0.equals(arg1);
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
        // The key is the inflated layout, so it can be cast straight back to a View and detached.
        container.removeView((View) object);
    }



    @Override
    public Object instantiateItem(@NonNull ViewGroup view, final int position) {
        // attachToRoot is false here because the layout is attached once, explicitly, by addView
        // at the end of this method.
        View myImageLayout = inflater.inflate(R.layout.dashboard_slider_layout, view, false);
        final AppCompatImageView dgImg = myImageLayout.findViewById(R.id.dash_img_slider_view);


                    // The image loads asynchronously into the page's image view, tied to the given
                    // context.
                    Glide.with(context).load(slides.get(position).imageUrl).into(dgImg);




        // Slides with status 1 get no click listener, so tapping them does nothing.
        if(slides.get(position).status!=1)

        {
            dgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The mode is compared ignoring case. A null mode throws a
                    // NullPointerException when the page is clicked.
                    if (slides.get(position).mode.equalsIgnoreCase("S")) {
                        // redirect to store

                        int type = Integer.parseInt(slides.get(position).redirectType);
                        // The type comes from parseInt of redirectType, which throws
                        // NumberFormatException for a null or non-numeric value. Any number other
                        // than 1, 2 or 3 falls through to the grocery branch.
                        Fragment fragment = null;

                        if (type == 1) {

                            // A missing "guest" key reads as "", so only the value "1", in any
                            // case, is treated as a guest.
                            String isGuest = prefs.prefs.getString("guest", "");

                            if (isGuest.equalsIgnoreCase("1")) {
                                SignInDialog dialog = new SignInDialog(context);
                                dialog.show();
                            } else {
                                // The loading indicator is shown before the request is queued. The
                                // response is handled asynchronously by the listeners.
                                LoadingHelper.showLoading(context);
                                String lat = prefs.getLatitude();
                                String lon = prefs.getLongitude();
                                // String.valueOf turns a null serviceId into the text "null"
                                // inside the query.
                                String serviceId = String.valueOf(slides.get(position).serviceId);
                                String categoryId = String.valueOf(slides.get(position).categoryId);
                                // Carries the stored access token used by AuthStringRequest.
                                AuthOwner authOwner = new AuthOwner();
                                authOwner.accessToken = prefs.getAccessToken();
                                // The query is built by plain concatenation, without encoding. For
                                // example, a latitude of 12.9 and a longitude of 77.6 give
                                // location=12.9,77.6.
                                AuthStringRequest storesResponseListenerRequest = new AuthStringRequest(authOwner, Request.Method.GET, "https://api.example/api/stores?location="
                                        + lat + "," + lon + "&service_id=" + serviceId + "&category_id=" + categoryId, new StoresResponseListener(BannerSliderAdapter.this, position), new RequestErrorListener(BannerSliderAdapter.this));
                                // The timeout is 55 seconds with up to 4 retries. A backoff
                                // multiplier of 0 keeps every attempt at 55 seconds, so there are
                                // at most five attempts.
                                storesResponseListenerRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0));
                                // Uses the app-wide Volley queue, so the request outlives this
                                // page view.
                                VolleySingleton.getInstance(context).getRequestQueue().add(storesResponseListenerRequest);
                            }

                        } else if (type == 2) {

                            ((HomeActivity) context).setBackButtonMode(true);
                            // These casts need context to be a HomeActivity and throw otherwise.
                            // Types 2 and 3 add with a tag; the grocery and all-category
                            // paths add without a tag.
                            fragment = new IntermediateStoreFragment();
                            // The custom animations are given in enter, exit, pop-enter and
                            // pop-exit order.
                            FragmentManager fm = ((HomeActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceid", slides.get(position).serviceId);
                            bundle.putString("vicinity", slides.get(position).vicinity);
                            bundle.putString("mode", slides.get(position).mode);
                            bundle.putString("catid", String.valueOf(slides.get(position).categoryId));
                            bundle.putString("serviceName", slides.get(position).serviceName);
                            fragment.setArguments(bundle);
                            // The fragment is put on the back stack, so Back pops it. Because add
                            // is used rather than replace, the fragment below stays in the
                            // container.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.add(R.id.container, fragment, "interim_fragmnet");
                            fragmentTransaction.commit();

                        } else if (type == 3) {

                            ((HomeActivity) context).setBackButtonMode(true);
                            // Receives the same arguments as type 2, plus the slide's sku.
                            fragment = new ProductDetailsFragment();
                            FragmentManager fm = ((HomeActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceid", slides.get(position).serviceId);
                            bundle.putString("vicinity", slides.get(position).vicinity);
                            bundle.putString("mode", slides.get(position).mode);
                            bundle.putString("catid", String.valueOf(slides.get(position).categoryId));
                            bundle.putString("serviceName", slides.get(position).serviceName);
                            bundle.putString("sku", slides.get(position).sku);
                            fragment.setArguments(bundle);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.add(R.id.container, fragment, "product_fragmnet");
                            fragmentTransaction.commit();

                        } else {
                            //Grocery
                            ((HomeActivity) context).setBackButtonMode(true);
                            // This branch passes no vicinity. Its serviceName goes through
                            // String.valueOf, so a null becomes the text "null" rather than a null
                            // argument.
                            fragment = new GroceryItemFragment();
                            FragmentManager fm = ((HomeActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            Bundle b = new Bundle();
                            b.putString("serviceid", slides.get(position).serviceId);
                            b.putString("mode", slides.get(position).mode);
                            b.putString("catid", String.valueOf(slides.get(position).categoryId));
                            b.putString("serviceName", String.valueOf(slides.get(position).serviceName));
                            fragment.setArguments(b);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.add(R.id.container, fragment);
                            fragmentTransaction.commit();
                        }
                    }
                    else {
                        // Any mode other than "S" reaches here. The guest check works the same way
                        // as in type 1.
                        String isGuest = prefs.prefs.getString("guest", "");

                        if (isGuest.equalsIgnoreCase("1")) {
                            SignInDialog dialog = new SignInDialog(context);
                            dialog.show();
                        } else {
                            // Both preference writes are committed before HomeActivity.onResume()
                            // is called directly, and setBackPressedFragment(0) runs after that call.
                            prefs.editor.putString("category_more_status", "0");
                            prefs.editor.commit();
                            prefs.setShowHeadingLayout(Boolean.TRUE);
                            prefs.editor.putString("heading", "All Category");
                            prefs.editor.commit();
                            prefs.setGoToHome(Boolean.TRUE);
                            ((HomeActivity) context).onResume();
                            prefs.setBackPressedFragment(0);

                            ((HomeActivity) context).setBackButtonMode(true);
                            // Its arguments carry mode, service id, vicinity and name, but no
                            // category id.
                            Fragment allCategoryFragmnet = new AllCategoryFragment();
                            FragmentManager fm = ((HomeActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            Bundle bundle = new Bundle();
                            bundle.putString("mode", slides.get(position).mode);
                            bundle.putString("serviceid", slides.get(position).serviceId);
                            bundle.putString("vicinity", slides.get(position).vicinity);
                            bundle.putString("serviceName", slides.get(position).serviceName);
                            allCategoryFragmnet.setArguments(bundle);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.add(R.id.container, allCategoryFragmnet);
                            fragmentTransaction.commit();
                        }


                    }

                }
            });

        }


        // The page is inserted at index 0 of the pager container.
        view.addView(myImageLayout, 0);
        // Returns the view itself as the key that isViewFromObject and destroyItem receive.
        return myImageLayout;
    }
    @Override
    public void restoreState(@Nullable Parcelable arg0, @Nullable ClassLoader arg1) {
    }

    /**
     * No state is saved: saveState returns null and restoreState ignores what it is given.
     */
    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }
}
