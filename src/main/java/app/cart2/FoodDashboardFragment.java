/*
 * Shows a food dashboard whose sections are all filled from one server response. onViewCreated
 * adjusts the host activity's container, app bar and status bar, and wires the store scroll, cart
 * and back buttons. It then shows a shimmer placeholder and sends an authenticated GET through the
 * shared Volley queue. The response string goes to showDashboard, which parses each JSON array
 * into model objects, gives them to an adapter, and shows or hides each section depending on
 * whether its array is empty. onCreateView builds the binding that every later method reads, and
 * the cart badge is refreshed after a delay both on view creation and on back stack changes. A
 * Timer cycles the banner pager until onDestroyView, and the back stack listener lives from
 * onCreate to onDestroy.
 */
package app.cart2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.databinding.FoodDashboardBinding;
import app.food.model.FoodBestSellers;
import app.food.model.FoodCategories;
import app.food.model.FoodCoupon;
import app.food.model.FoodRestaurants;
import app.food.model.FoodSliders;
import app.food.cart.list.BestSellersAdapter;
import app.food.cart.list.CategoryAdapter;
import app.food.cart.list.FoodCouponAdapter;
import app.food.cart.list.DashboardSliderAdapter;
import app.food.cart.list.SubscriptionSliderListAdapter;
import app.food.cart.list.FoodItemAdapter;
import app.food.cart.list.StoreListAdapter;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.animation.ScaleInAdapter;
import com.bumptech.glide.Glide;
import es.dmoral.toasty.Toasty;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

public class FoodDashboardFragment extends Fragment {

    /**
     * Set in onAttach and replaced with the application context in onDetach. Glide, the adapters,
     * AppPrefs and CartManager all receive it. The casts to HomeActivity in onViewCreated and the
     * click handlers need the attached context to be a HomeActivity.
     */
    public Context context;
    public AppPrefs appPrefs;

    /**
     * Rebuilt only when a response has a non-empty categories array. An empty array leaves
     * whatever list an earlier call stored, which is null before the first one.
     */
    public ArrayList<FoodCategories> categories;
    /**
     * Page the banner timer last moved to. It starts at 0 and is not reset when showDashboard
     * installs a new pager adapter.
     */
    public int bannerIndex;
    /**
     * Assigned in onCreateView. showDashboard, the click handlers, the delayed badge updates and
     * onPause all reach views only through this object.
     */
    public FoodDashboardBinding binding;
    /**
     * Created in showDashboard only when subscriptions exist. onDestroyView cancels it and sets it
     * back to null.
     */
    private Timer swipeTimer;
    /**
     * Kept as a field so onDestroy can remove the same instance that onCreate registered.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Blocking download, so it must run off the main thread; Android rejects network calls on the
     * main thread. Connect and read failures reach the caller as IOException. A malformed URL
     * string does too, because MalformedURLException is an IOException. The stream is closed by
     * try-with-resources and the connection by the finally block, even when decoding throws. If
     * BitmapFactory cannot decode the bytes it returns null, and the drawable then wraps no
     * bitmap. Resources.getSystem() is used because this static method has no fragment resources
     * to hand.
     */
    public static Drawable loadImage(String url) throws IOException {




        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return new BitmapDrawable(Resources.getSystem(), bitmap);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Must run on the main thread because it writes views directly. It checks status_code, fills
     * the headings and images, then handles categories, offers, subscriptions, best sellers,
     * popular picks and restaurants in that fixed order. Any missing key or wrong type throws
     * JSONException and ends parsing at that point. Sections already set keep their new state, and
     * later sections keep their earlier state. The last three lines then hide the shimmer on every
     * path that does not throw some other exception.
     */
    private void showDashboard(String response) {

        Log.d("Response",response);


        // The content area is made visible before parsing, so even a non-200 or malformed response
        // leaves it on screen.
        binding.contentLayout.setVisibility(View.VISIBLE);
        try {

            JSONObject jsonObject = new JSONObject(response);
            // Read before the status check, so a response without "message" throws here and skips
            // both the sections and the error toast.
            String message = jsonObject.getString("message");
            // Only status 200 renders sections. Any other status shows the server message as an
            // error toast and changes nothing else.
            if (jsonObject.getInt("status_code") == 200) {

                // Hides the placeholder as soon as the status is known, before the slower section
                // parsing.
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);


                // Each getString throws if its key is absent. A missing heading3, for example,
                // leaves heading4 and heading5 unset and skips the images and all sections.
                binding.heading1.setText(jsonObject.getString("heading1"));
                binding.heading2.setText(jsonObject.getString("heading2"));
                binding.heading3.setText(jsonObject.getString("heading3"));
                binding.heading4.setText(jsonObject.getString("heading4"));
                binding.heading5.setText(jsonObject.getString("heading5"));


                // The images download on a worker thread. The first image that throws IOException
                // skips the remaining images in this block. The headings and the later sections
                // still load.
                final String heading1Img = jsonObject.getString("heading1_img");
                // Copied into final locals because the worker lambda can only capture effectively
                // final values. No image is read for heading4.
                final String heading2Img = jsonObject.getString("heading2_img");
                final String heading3Img = jsonObject.getString("heading3_img");
                final String heading5Img = jsonObject.getString("heading5_img");
                // The worker thread uses this local reference, so it keeps writing to the binding
                // in use when the response arrived even if the field is reassigned later.
                final FoodDashboardBinding imageBinding = binding;
                // A new thread is started for each response. Each image is downloaded and then
                // posted to its own view, so the first image can appear while the second is still
                // downloading. View.post runs setImageDrawable on the UI thread.
                new Thread(() -> {
                    try {
                        final Drawable image1 = loadImage(heading1Img);
                        imageBinding.heading1Image.post(() -> imageBinding.heading1Image.setImageDrawable(image1));
                        final Drawable image2 = loadImage(heading2Img);
                        imageBinding.heading2Image.post(() -> imageBinding.heading2Image.setImageDrawable(image2));
                        final Drawable image3 = loadImage(heading3Img);
                        imageBinding.heading3Image.post(() -> imageBinding.heading3Image.setImageDrawable(image3));
                        final Drawable image5 = loadImage(heading5Img);
                        imageBinding.heading5Image.post(() -> imageBinding.heading5Image.setImageDrawable(image5));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();

                // Only the first element of "header" and of "footer" is used. An empty array makes
                // getJSONObject(0) throw, and every section below is then skipped.
                Glide.with(context).load(jsonObject.getJSONArray("header").getJSONObject(0).getString("image")).into(binding.headerImage);
                Glide.with(context).load(jsonObject.getJSONArray("footer").getJSONObject(0).getString("image")).into(binding.footerImage);

                // Three items give three FoodCategories in server order. The last two constructor
                // arguments are always null here.
                JSONArray categoriesArray = jsonObject.getJSONArray("categories");
                if (categoriesArray.length() > 0) {
                    categories = new ArrayList<>();
                    for (int i = 0; i < categoriesArray.length(); i++) {
                        JSONObject categoryObject = categoriesArray.getJSONObject(i);
                        categoryObject.getInt("category_id");
                        String category = categoryObject.getString("category");
                        int category_id = categoryObject.getInt("category_id");
                        int status = categoryObject.getInt("status");
                        String image = categoryObject.getString("image");
                        int redirection = categoryObject.getInt("redirection");
                        FoodCategories cate = new FoodCategories(category, category_id, status, image, redirection, null, null);
                        categories.add(cate);
                    }

                    binding.categoriesLayout.setVisibility(View.VISIBLE);
                    CategoryAdapter categoryAdapter = new CategoryAdapter(context, categories);

                    // The ScaleInAdapter wrapper receives both the category adapter and the
                    // RecyclerView it is attached to.
                    ScaleInAdapter mAdapter = new ScaleInAdapter<>(categoryAdapter, binding.categoryRecycler);
                    binding.categoryRecycler.setAdapter(mAdapter);


                } else {
                    // The categories field is not cleared here, so it can still hold the previous
                    // response's list.
                    binding.categoriesLayout.setVisibility(View.GONE);

                }



                // offers is allocated even when the array is empty, but it only reaches an adapter
                // in the non-empty branch.
                JSONArray offerArray = jsonObject.getJSONArray("special_offers");
                ArrayList<FoodCoupon> offers = new ArrayList<>();
                if (offerArray.length() > 0) {

                    for (int i = 0; i < offerArray.length(); i++) {
                        JSONObject offerObject = offerArray.getJSONObject(i);
                        int id = offerObject.getInt("id");
                        String name = offerObject.getString("name");

                        String code = offerObject.getString("code");
                        String type = offerObject.getString("type");
                        String coupon_discount_type = offerObject.getString("coupon_discount_type");
                        int percent = offerObject.getInt("percent");
                        // The server's "value" field is held in z and passed as the seventh
                        // constructor argument.
                        int z = offerObject.getInt("value");
                        String description = offerObject.getString("description");
                        int category_id = offerObject.getInt("category_id");
                        int sub_category_id = offerObject.getInt("sub_category_id");
                        int client_id = offerObject.getInt("client_id");
                        String image = offerObject.getString("image");
                        int status = offerObject.getInt("status");
                        int redirection = offerObject.getInt("redirection");
                        String color_code = offerObject.getString("color_code");
                        String updatedAt = offerObject.getString("created_at");
                        String createdAt = offerObject.getString("updated_at");


                        // FoodCoupon takes 17 positional arguments, so their order has to follow
                        // its constructor exactly.
                        offers.add(new FoodCoupon(id, name, code, type, coupon_discount_type, percent, z, description, category_id, sub_category_id, client_id, image, status, redirection, color_code, updatedAt, createdAt));

                    }

                    FoodCouponAdapter couponAdapter = new FoodCouponAdapter(context, offers);

                    ScaleInAdapter mAdapter = new ScaleInAdapter<>(couponAdapter, binding.couponRecycler);
                    binding.couponRecycler.setAdapter(mAdapter);

                    binding.couponsLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.couponsLayout.setVisibility(View.GONE);
                }

                // One subscription list feeds two views: the vertical recycler is shown, and the
                // ViewPager is hidden but still configured and auto-advanced.
                JSONArray subscriptionsArray = jsonObject.getJSONArray("subscriptions");
                ArrayList<FoodSliders> subscription = new ArrayList<>();
                if (subscriptionsArray.length() > 0) {

                    for (int i = 0; i < subscriptionsArray.length(); i++) {
                        JSONObject subObject = subscriptionsArray.getJSONObject(i);
                        int id = subObject.getInt("id");
                        String image = subObject.getString("image");
                        int status = subObject.getInt("status");
                        int client_id = subObject.getInt("client_id");
                        int redirection = subObject.getInt("redirection");
                        int sort_order = subObject.getInt("sort_order");
                        int category_id = subObject.getInt("category_id");
                        int sub_category_id = subObject.getInt("sub_category_id");
                        int subscrption_slider = subObject.getInt("subscrption_slider");
                        int header_status = subObject.getInt("header_status");
                        int footer_status = subObject.getInt("footer_status");
                        int menu_slider_status = subObject.getInt("menu_slider_status");
                        int month = subObject.getInt("month");
                        int day = subObject.getInt("day");
                        String updatedAt = subObject.getString("created_at");
                        String createdAt = subObject.getString("updated_at");


                        subscription.add(new FoodSliders(id, image, status, client_id, redirection, sort_order, category_id, sub_category_id, subscrption_slider, header_status, footer_status, menu_slider_status, month, day, updatedAt, createdAt));

                    }

                    SubscriptionSliderListAdapter dashboardSlider = new SubscriptionSliderListAdapter(context, subscription);
                    binding.subscriptionRecycler.setAdapter(dashboardSlider);
                    binding.subscriptionRecycler.setVisibility(View.VISIBLE);
                    binding.viewPager.setVisibility(View.GONE);

                    // With clipToPadding off and 150 px of right padding, part of the next page
                    // shows beside the current one. setPageMargin adds 10 px between pages.
                    binding.viewPager.setClipToPadding(false);
                    binding.viewPager.setPadding(0, 0, 150, 0);
                    binding.viewPager.setPageMargin(10);

                    DashboardSliderAdapter viewPagerAdapter = new DashboardSliderAdapter(context, subscription);
                    binding.viewPager.setAdapter(viewPagerAdapter);

                    // This Handler binds to the looper of the thread running showDashboard, which
                    // is the main thread. Timer tasks run on the Timer's own background thread, so
                    // each tick posts here to change the page on the UI thread.
                    final Handler handler = new Handler();
                    final Runnable update = new Runnable() {
                        @Override
                        public void run() {
                            // bannerIndex wraps at the value returned by the adapter's getCount(). If getCount()
                            // returns 3, successive ticks give 1, 2, 0, 1. This branch only runs
                            // with a non-empty subscription list.
                            bannerIndex = (bannerIndex + 1) % binding.viewPager.getAdapter().getCount();
                            binding.viewPager.setCurrentItem(bannerIndex);
                        }
                    };

                    // Delay 0 with period 5000 ms means the first tick fires at once: with
                    // bannerIndex 0 and 3 pages it moves to page 1, then advances every five
                    // seconds. With a single page, (0 + 1) % 1 keeps it on page 0.
                    swipeTimer = new Timer();
                    swipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(update);
                        }
                    }, 0, 5000);


                } else {
                    // An empty subscriptions array hides both views and starts no timer. A timer
                    // from an earlier response is left running.
                    binding.subscriptionRecycler.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);

                }

                // Best sellers become FoodBestSellers with 28 positional arguments. The 21st is
                // null, and the last two are 0 and an empty string.
                JSONArray bestSellersArray = jsonObject.getJSONArray("best_sellers");
                ArrayList<FoodBestSellers> bestSellers = new ArrayList<>();
                if (bestSellersArray.length() > 0) {

                    for (int i = 0; i < bestSellersArray.length(); i++) {
                        JSONObject bestobject = bestSellersArray.getJSONObject(i);
                        int id = bestobject.getInt("id");

                        String name = bestobject.getString("name");
                        String info = bestobject.getString("info");
                        String weight_description = bestobject.getString("weight_description");

                        String sku = bestobject.getString("sku");
                        int mrp = bestobject.getInt("mrp");
                        int selling_price = bestobject.getInt("selling_price");
                        int client_id = bestobject.getInt("client_id");
                        int active = bestobject.getInt("active");
                        int category_id = bestobject.getInt("category_id");
                        int sub_id = bestobject.getInt("sub_category_id");
                        String cuisine_name = bestobject.getString("cuisine_name");
                        String image = bestobject.getString("image");
                        int itemstatus = bestobject.getInt("item_status");
                        int popularpick = bestobject.getInt("popular_pick");
                        int schedule_status = bestobject.getInt("schedule_status");
                        int best_seller_status = bestobject.getInt("best_seller_status");
                        String best_seller_title = bestobject.getString("best_seller_title");
                        String best_seller_description = bestobject.getString("best_seller_description");
                        String best_seller_image = bestobject.getString("best_seller_image");
                        int redirection = bestobject.getInt("redirection");
                        String serving = bestobject.getString("serving");
                        int pure_veg = bestobject.getInt("pure_veg");
                        String category = bestobject.getString("category");
                        String sub_category = bestobject.getString("sub_category");
                        String rest_name = bestobject.getString("rest_name");


                        bestSellers.add(new FoodBestSellers(id, name, info, weight_description, sku, mrp, selling_price, client_id, active, category_id, sub_id, cuisine_name, image, itemstatus,
                                popularpick, schedule_status, best_seller_status, best_seller_title, best_seller_description, best_seller_image, null, redirection, serving, category, rest_name, pure_veg, 0, ""));

                    }
                    // The layout is made visible before the adapter is attached. Both happen in
                    // the same main-thread pass, so the order has no visible effect.
                    binding.bestSellersLayout.setVisibility(View.VISIBLE);
                    BestSellersAdapter bestSellersAdapter = new BestSellersAdapter(context, bestSellers);

                    ScaleInAdapter mAdapter = new ScaleInAdapter<>(bestSellersAdapter, binding.bestSellersRecycler);
                    binding.bestSellersRecycler.setAdapter(mAdapter);
                } else {
                    binding.bestSellersLayout.setVisibility(View.GONE);
                }


                // Reads nearly the same keys as best sellers but shows the list with
                // FoodItemAdapter. The popular-picks divider is shown or hidden together with its
                // layout.
                JSONArray popularPickArray = jsonObject.getJSONArray("popular_picks");
                ArrayList<FoodBestSellers> popularpick = new ArrayList<>();
                if (popularPickArray.length() > 0) {

                    for (int i = 0; i < popularPickArray.length(); i++) {
                        JSONObject bestobject = popularPickArray.getJSONObject(i);
                        int id = bestobject.getInt("id");

                        String name = bestobject.getString("name");
                        String info = bestobject.getString("info");
                        String weight_description = bestobject.getString("weight_description");

                        String sku = bestobject.getString("sku");
                        int mrp = bestobject.getInt("mrp");
                        int selling_price = bestobject.getInt("selling_price");
                        int client_id = bestobject.getInt("client_id");
                        int active = bestobject.getInt("active");
                        int category_id = bestobject.getInt("category_id");
                        int sub_id = bestobject.getInt("sub_category_id");
                        String cuisine_name = bestobject.getString("cuisine_name");
                        String image = bestobject.getString("image");
                        int itemstatus = bestobject.getInt("item_status");
                        int popularpicks = bestobject.getInt("popular_pick");
                        int schedule_status = bestobject.getInt("schedule_status");
                        int best_seller_status = bestobject.getInt("best_seller_status");
                        String best_seller_title = bestobject.getString("best_seller_title");
                        String best_seller_description = bestobject.getString("best_seller_description");
                        String best_seller_image = bestobject.getString("best_seller_image");
                        int redirection = bestobject.getInt("redirection");
                        String serving = bestobject.getString("serving");
                        int pure_veg = bestobject.getInt("pure_veg");
                        String rest_name = bestobject.getString("rest_name");
                        String category = bestobject.getString("category");
                        int sub_category = bestobject.getInt("sub_category_id");


                        // These 28 arguments follow the same positional order as in the
                        // best-sellers block.
                        popularpick.add(new FoodBestSellers(id, name, info, weight_description, sku, mrp, selling_price, client_id, active, category_id, sub_id, cuisine_name, image,
                                itemstatus, popularpicks, schedule_status, best_seller_status, best_seller_title, best_seller_description, best_seller_image, "", redirection,
                                serving, category, rest_name, pure_veg, 0, ""));

                    }
                    binding.popularPicksLayout.setVisibility(View.VISIBLE);
                    FoodItemAdapter bestSellersAdapter = new FoodItemAdapter(context, popularpick);

                    ScaleInAdapter mAdapter = new ScaleInAdapter<>(bestSellersAdapter, binding.popularPicksRecycler);
                    binding.popularPicksRecycler.setAdapter(mAdapter);
                    // The divider is shown only alongside a non-empty popular-picks list and
                    // hidden with it otherwise.
                    binding.popularPicksDivider.setVisibility(View.VISIBLE);

                } else {
                    binding.popularPicksLayout.setVisibility(View.GONE);
                    binding.popularPicksDivider.setVisibility(View.GONE);
                }


                // Restaurants use the horizontal layout manager that onViewCreated attached to
                // storesRecycler before the request was sent.
                JSONArray storesArray = jsonObject.getJSONArray("restaurants");
                if (storesArray.length() > 0) {

                    ArrayList<FoodRestaurants> restaurantsArrayList = new ArrayList<>();

                    for (int i = 0; i < storesArray.length(); i++) {

                        JSONObject bestobject = storesArray.getJSONObject(i);

                        int id = bestobject.getInt("id");
                        String name = bestobject.getString("name");
                        String address = bestobject.getString("address");
                        String city = bestobject.getString("city");
                        int active = bestobject.getInt("active");
                        int pure_veg = bestobject.getInt("pure_veg");
                        String image = bestobject.getString("image");
                        String rest_img = bestobject.getString("rest_img");
                        String operationhours = bestobject.getString("operational_hours");
                        int redirection = bestobject.getInt("redirection");
                        String offer = bestobject.getString("offer");
                        String badge = bestobject.getString("badge");
                        String serves = bestobject.getString("serves");
                        String rating = bestobject.getString("rating");
                        String avg_price = bestobject.getString("avg_price");
                        String lat_lng = bestobject.getString("lat_lng");
                        String updatedAt = bestobject.getString("updated_at");
                        String createdAt = bestobject.getString("created_at");


                        // FoodRestaurants takes 18 positional arguments in the order the keys are
                        // read above.
                        restaurantsArrayList.add(new FoodRestaurants(id, name, address, city, active, pure_veg, image, rest_img, operationhours, redirection, offer,
                                badge, serves, rating, avg_price, lat_lng, updatedAt, createdAt));

                    }

                    StoreListAdapter couponAdapter = new StoreListAdapter(context, restaurantsArrayList);

                    ScaleInAdapter mAdapter = new ScaleInAdapter<>(couponAdapter, binding.storesRecycler);
                    binding.storesRecycler.setAdapter(mAdapter);

                    // errorLayout is visible only when there are more than three restaurants: 4
                    // gives VISIBLE and 3 gives INVISIBLE. INVISIBLE keeps its space in the
                    // layout, unlike GONE.
                    if (restaurantsArrayList.size() > 3) {
                        binding.errorLayout.setVisibility(View.VISIBLE);


                    } else {
                        binding.errorLayout.setVisibility(View.INVISIBLE);
                    }

                    binding.storesLayout.setVisibility(View.VISIBLE);
                } else {
                    // Hiding storesLayout also hides the scroll buttons' list, but the buttons'
                    // click handlers remain attached.
                    binding.storesLayout.setVisibility(View.GONE);

                }
            } else {
                // Only the toast appears. Headings, images and sections keep whatever an earlier
                // response set.
                Toasty.error(context, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Sections filled before the failing key stay visible. The rest are left untouched.
            e.printStackTrace();
            binding.shimmerLayout.stopShimmer();
            binding.shimmerLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

        // Reached after success, a non-200 status and a caught JSONException alike. A runtime
        // exception of another type would skip these lines.
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreate runs, so the back stack listener and onViewCreated can use it.
        this.context = context;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two argument strings are read but their values are not kept.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // Refreshes the cart badge whenever the back stack changes
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // reloadCart is not awaited; the fixed delay below is what gives it time to finish
                // before the count is read.
                CartManager.reloadCart(context);
                // The badge is written 700 ms after reloadCart, from
                // CartManager.cartJson.length().
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 700 ms later and writes through the binding field as it is at that
                        // moment.
                        binding.cartCountView.setText("" + CartManager.cartJson.length());
                    }
                }, 700);


            }
        };
        // Registered on the parent FragmentManager. onDestroy unregisters it from the same
        // manager.
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
    }


    /**
     * The layout is inflated with no parent and the passed inflater is not used. Each view is
     * fetched with requireView, so a layout missing an id fails here with the resource name
     * instead of later with a bare NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = getLayoutInflater().inflate(R.layout.fragment_food_dashboard, null, false);
        TextView cartCountView = (TextView) requireView(view, R.id.cartcount);
        AppCompatTextView edtHeading = (AppCompatTextView) requireView(view, R.id.edt_Heading);
        AppCompatEditText edtSearch = (AppCompatEditText) requireView(view, R.id.edt_search);
        LinearLayout imgBack = (LinearLayout) requireView(view, R.id.img_back);
        AppCompatImageView imgBestSellersHeading = (AppCompatImageView) requireView(view, R.id.imgBestSellersHeading);
        AppCompatImageView imgCart = (AppCompatImageView) requireView(view, R.id.imgCart);
        AppCompatImageView imgCategoryHeading = (AppCompatImageView) requireView(view, R.id.imgCategoryHeading);
        AppCompatImageView imgCouponHeading = (AppCompatImageView) requireView(view, R.id.imgCouponHeading);
        AppCompatImageView imgFooter = (AppCompatImageView) requireView(view, R.id.imgFooter);
        AppCompatImageView imgHeader = (AppCompatImageView) requireView(view, R.id.imgHeader);
        AppCompatImageView imgPopularPickHeading = (AppCompatImageView) requireView(view, R.id.imgPopularPickHeading);
        AppCompatImageView imgrecyleft = (AppCompatImageView) requireView(view, R.id.imgrecyleft);
        AppCompatImageView imgrecyright = (AppCompatImageView) requireView(view, R.id.imgrecyright);
        LinearLayout linearBestSellers = (LinearLayout) requireView(view, R.id.linearBestSellers);
        LinearLayout linearCategory = (LinearLayout) requireView(view, R.id.linearCategory);
        LinearLayout linearCoupons = (LinearLayout) requireView(view, R.id.linearCoupons);
        LinearLayout linearPopularPicks = (LinearLayout) requireView(view, R.id.linearPopularPicks);
        LinearLayout linearStores = (LinearLayout) requireView(view, R.id.linearStores);
        RelativeLayout linearheader = (RelativeLayout) requireView(view, R.id.linearheader);
        LinearLayout llNavigations = (LinearLayout) requireView(view, R.id.ll_navigations);
        RecyclerView recyclerBestSellers = (RecyclerView) requireView(view, R.id.recyclerBestSellers);
        RecyclerView recyclerCoupons = (RecyclerView) requireView(view, R.id.recyclerCoupons);
        RecyclerView recyclerFoodcategory = (RecyclerView) requireView(view, R.id.recyclerFoodCategory);
        RecyclerView recyclerPopularPicks = (RecyclerView) requireView(view, R.id.recyclerPopularPicks);
        RecyclerView recyclerStores = (RecyclerView) requireView(view, R.id.recyclerStores);
        RecyclerView recyclerSubscription = (RecyclerView) requireView(view, R.id.recyclerSubscription);
        NestedScrollView scrollView = (NestedScrollView) requireView(view, R.id.scrollView);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) requireView(view, R.id.shimmerFrameLayout);
        AppCompatTextView txtBestSellersHeading = (AppCompatTextView) requireView(view, R.id.txt_BestSellersHeading);
        AppCompatTextView txtCategoryHeading = (AppCompatTextView) requireView(view, R.id.txtCategoryHeading);
        AppCompatTextView txtCouponsheading = (AppCompatTextView) requireView(view, R.id.txt_Couponsheading);
        AppCompatTextView txtPopularPicksHeading = (AppCompatTextView) requireView(view, R.id.txt_PopularPicksHeading);
        AppCompatTextView txtStoresHeading = (AppCompatTextView) requireView(view, R.id.txt_StoresHeading);
        ViewPager viewPager = (ViewPager) requireView(view, R.id.viewPager);
        View viewpopularpiks = requireView(view, R.id.viewpopularpiks);
        // FoodDashboardBinding is built from 36 positional arguments, so their order must match
        // its constructor. The cast requires the layout's root element to be a LinearLayout.
        binding = new FoodDashboardBinding((LinearLayout) view, cartCountView, edtHeading, edtSearch, imgBack, imgBestSellersHeading, imgCart, imgCategoryHeading,
                imgCouponHeading, imgFooter, imgHeader, imgPopularPickHeading, imgrecyleft, imgrecyright, linearBestSellers,
                linearCategory, linearCoupons, linearPopularPicks, linearStores, linearheader, llNavigations, recyclerBestSellers,
                recyclerCoupons, recyclerFoodcategory, recyclerPopularPicks, recyclerStores, recyclerSubscription, scrollView, shimmerFrameLayout,
                txtBestSellersHeading, txtCategoryHeading, txtCouponsheading, txtPopularPicksHeading,txtStoresHeading,viewPager,viewpopularpiks);
        return view;
    }

    // Finds a view the layout must contain, throwing if it is missing
    private static View requireView(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            // getResourceName returns the full "package:type/entry" form, which identifies which
            // id was missing.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Later callbacks that read the context field, such as a late showDashboard, then get the
        // application context instead of the departing activity.
        this.context = getActivity().getApplicationContext();
    }


    @Override
    public void onPause() {
        // Stops and hides the placeholder when the fragment pauses. None of the shown lifecycle
        // methods restarts it after a resume.
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // cancel() stops future ticks only; a page change already posted to the handler may still
        // run once. Setting the field to null keeps a second onDestroyView from cancelling again.
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes the exact instance added in onCreate, so the parent manager stops calling into
        // this fragment.
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroy();
    }

    /**
     * Steps run in this order: prefs, host chrome, store scroll buttons, delayed cart badge, cart
     * and back buttons, shimmer, then the request. The host activity must contain
     * coordinatorParent, container and app_bar, or the calls on them throw.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPrefs = new AppPrefs(context);
        CoordinatorLayout coordinatorLayout = getActivity().findViewById(R.id.coordinatorParent);
        FrameLayout frameLayout = getActivity().findViewById(R.id.container);

        // The cast assumes the container's layout params support margins. Zeroing them lets this
        // screen fill the container edge to edge.
        ViewGroup.MarginLayoutParams params2 =
                (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        params2.setMargins(0, 0, 0, 0);
        frameLayout.setLayoutParams(params2);
        coordinatorLayout.setBackgroundColor(context.getResources().getColor(R.color.food_saperator));
        ((AppBarLayout) getActivity().findViewById(R.id.app_bar)).setVisibility(View.GONE);

        Window window = ((HomeActivity) context).getWindow();
        // setSystemUiVisibility replaces all earlier flags with just the light status bar flag,
        // which gives dark status bar icons. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and
        // FLAG_TRANSLUCENT_STATUS cleared for setStatusBarColor to take effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.food_orange));

        // This one layout manager is shared by the stores list and both scroll buttons, so the
        // buttons read the list's current positions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.storesRecycler.setLayoutManager(layoutManager);
        binding.scrollLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolling left targets one position before the first visible one but never goes below position 0.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    // With position 3 first visible, this scrolls to 2. An empty list reports -1
                    // and takes the else branch, which targets position 0.
                    binding.storesRecycler.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                } else {
                    binding.storesRecycler.smoothScrollToPosition(0);

                }

            }
        });

        binding.scrollRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Scrolling right targets one position after the last completely visible one.
                binding.storesRecycler.smoothScrollToPosition(layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            }
        });
        // The outer catch covers only reloadCart and posting the runnable. Errors inside the
        // delayed runnable are caught by its own try, which shows "0".
        try {
            CartManager.reloadCart(context);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        Log.d("jordans count", "" + CartManager.getCartSize());
                        // Read 1000 ms after reloadCart, unlike the back stack refresh, which
                        // waits 700 ms and reads cartJson.length().
                        binding.cartCountView.setText("" + CartManager.getCartSize());
                    } catch (Exception e) {
                        binding.cartCountView.setText("0");
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.cartButton.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      // setCustomAnimations takes enter, exit, popEnter
                                                      // and popExit in that order, so the cart slides in
                                                      // and slides out when popped.
                                                      FragmentTransaction fragmentTransaction =
                                                              ((HomeActivity) context).
                                                                      getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                                                      CartFragment cartFragment = new CartFragment();
                                                      cartFragment.setArguments(new Bundle());
                                                      fragmentTransaction.addToBackStack("");
                                                      // add rather than replace keeps this fragment under
                                                      // the cart. With the back stack entry from the line
                                                      // above, pressing back returns here.
                                                      fragmentTransaction.add(R.id.container, cartFragment, "Food Cart");
                                                      fragmentTransaction.commit();

                                                  }
                                              }
        );


        binding.backButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                ((HomeActivity) context).onBackPressed();
            }
        });


        // Started just before the request, so the placeholder shows until showDashboard or onPause
        // hides it.
        binding.shimmerLayout.startShimmer();
        binding.shimmerLayout.setVisibility(View.VISIBLE);

        RequestQueue mQueue = VolleySingleton.getInstance(context).getRequestQueue();

        // For example, latitude 12.9, longitude 77.5, pincode 560001 and user id 42 give
        // ...?lat_lng=12.9,77.5&pincode=560001&xid=42. The values are appended exactly as AppPrefs
        // returns them.
        StringBuilder urlBuilder = new StringBuilder().append("https://backend.example/api/get-food-dashboard-data?lat_lng=");
        urlBuilder.append(appPrefs.getLatitude()).append(",");
        // StringBuilder.append returns the same builder, so urlBuilder and queryBuilder are one
        // object, and the URL grows in a single buffer.
        StringBuilder queryBuilder = urlBuilder.append(appPrefs.getLongitude()).append("&pincode=").append(appPrefs.getPincode()).append("&xid=");
        String url = queryBuilder.append(appPrefs.getUserId()).toString();

        // A successful response goes straight to showDashboard. Failures go to FoodDashboardErrorListener
        // and leave the shimmer running.
        AuthHeaderRequest mJsonArrayRequest = new AuthHeaderRequest(this, Request.Method.GET, url, (Response.Listener<String>) response -> showDashboard(response), new FoodDashboardErrorListener(this));
        // The queue sends the request asynchronously. Nothing shown here cancels it when the view
        // or fragment is destroyed.
        mQueue.add(mJsonArrayRequest);
    }
}
