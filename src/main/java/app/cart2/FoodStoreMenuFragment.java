/*
 * Shows one restaurant's menu, or its subscription items, as a fragment inside HomeActivity, and
 * refetches them whenever a filter switch, tab or back-stack change asks for it. onCreate reads
 * the arguments and registers a back-stack listener. onCreateView binds the layout into
 * FoodStoreMenuViews, and onViewCreated restyles the host window and wires the clicks. Each load
 * is a Volley POST whose getParams reads restaurantId, itemSku, vegOnly, nonVegOnly and
 * subscriptionTab at send time, so these fields must be set before the request is queued. Menu
 * responses go to MenuResponseListener, which writes straight into binding and this fragment's
 * public fields.
 */
package app.cart2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.rm.rmswitch.RMSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.FoodStoreMenuViews;
import app.food.model.FoodBestSellers;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;
import com.bumptech.glide.Glide;

public class FoodStoreMenuFragment extends Fragment {
    /**
     * Built once in onCreateView and read by response listeners in other classes, so it must exist
     * before any request is sent.
     */
    public FoodStoreMenuViews binding;

    /**
     * Set in onAttach, before onCreate casts it to HomeActivity; every HomeActivity cast in this
     * class needs the fragment to still be attached.
     */
    public Context context;
    public int restaurantId;
    /**
     * 1 while the matching switch is checked and 0 otherwise; both start at 1 and are sent as the
     * "veg" and "non_veg" strings by loadMenu.
     */
    public int vegOnly = 1;
    public int nonVegOnly = 1;
    /**
     * Comes from the "item_Sku" argument and is null when that key is absent; loadMenu sends null
     * as an empty value.
     */
    public String itemSku;
    /**
     * Replaced with a new list by MenuResponseListener on each successful menu load.
     */
    public ArrayList<FoodBestSellers> cartItems;

    public AppPrefs prefs;
    /**
     * Decides whether the switch observers and the delayed back-stack reload call loadMenu or
     * loadSubscriptionItems.
     */
    public boolean subscribed = false;
    /**
     * Written by MenuResponseListener from "subscription_status"; only the value 1 shows the menu
     * and subscription tabs.
     */
    public int subscriptionStatus;
    /**
     * 2 while the subscription tab is active and 3 for the menu tab; loadCartKey sends it as
     * "subscription".
     */
    public int subscriptionTab;
    /**
     * Uptime in milliseconds of the last cart icon tap, used to drop repeated taps.
     */
    public long lastClickTime;
    /**
     * Kept so that onDestroy can unregister the same instance it registered.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public void onAttach(@NonNull Context requestContext) {
        super.onAttach(requestContext);
        context = requestContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle, restaurantId stays 0, itemSku stays null and
        // subscriptionTab stays 0, so onViewCreated does not switch to the subscription tab.
        if (getArguments() != null) {
            restaurantId = getArguments().getInt("rest_id");
            itemSku = getArguments().getString("item_Sku", null);
            // Falls back to 3, the menu tab, only when a bundle exists but has no
            // "subscription_tab" key.
            subscriptionTab = getArguments().getInt("subscription_tab", 3);
            System.out.println("subscription_tab>>" + subscriptionTab);
        }

        ((HomeActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Runs on every back-stack change of the parent manager, whether an entry is pushed or
        // popped.
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // getView() is null when the fragment has no view, and getWindowToken() then
                // throws; the catch keeps that from reaching the fragment manager.
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    int count = getParentFragmentManager().getBackStackEntryCount();

                    // With fewer than two entries only the keyboard is hidden; from two entries up
                    // the cart is reloaded and the current tab's items are fetched again.
                    if (count >= 2) {
                        CartManager.reloadCart(context);
                        // A Handler made without a Looper uses the current thread's looper. The
                        // Runnable reads subscribed when it runs 800 ms later, not when it was
                        // posted.
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // The shimmer is shown here and hidden again by the
                                        // response or error handlers, or by onPause.
                                        binding.shimmerFrameLayout.startShimmer();
                                        binding.shimmerFrameLayout.setVisibility(View.VISIBLE);

                                        if (!subscribed)
                                            loadMenu(restaurantId);
                                        else
                                            loadSubscriptionItems(FoodStoreMenuFragment.this, restaurantId);
                                    }
                                }, 800);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Registered on the parent manager in onCreate, so it outlives each view; onDestroy
        // removes it.
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so any layout params on the XML root are ignored; the
        // framework attaches the returned view to the container itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_food_store_menu, null, false);

        // Binds every view of the layout; the first one that is missing is reported by its resource name
        int id;
        // Each lookup sets id before findViewById, so when a lookup returns null and breaks out,
        // id still holds the missing ID for the message below. For example, a layout without
        // clFilter breaks with id equal to R.id.clFilter.
        missingId:
        {
            id = R.id.btnMenu;
            AppCompatTextView btnMenu = view.findViewById(id);
            if (btnMenu == null) break missingId;
            id = R.id.btn_subscription;
            AppCompatTextView btnSubscription = view.findViewById(id);
            if (btnSubscription == null) break missingId;
            id = R.id.cancel_iv;
            ImageView cancelIv = view.findViewById(id);
            if (cancelIv == null) break missingId;
            id = R.id.cartcount;
            TextView cartCount = view.findViewById(id);
            if (cartCount == null) break missingId;
            id = R.id.clFilter;
            ConstraintLayout clFilter = view.findViewById(id);
            if (clFilter == null) break missingId;
            // The inflated view itself is the root, so it is cast without a lookup; a layout whose
            // root is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.contraintparent;
            LinearLayout contraintParent = view.findViewById(id);
            if (contraintParent == null) break missingId;
            id = R.id.edt_Heading;
            AppCompatTextView edtHeading = view.findViewById(id);
            if (edtHeading == null) break missingId;
            id = R.id.edt_search;
            AppCompatEditText edtSearch = view.findViewById(id);
            if (edtSearch == null) break missingId;
            id = R.id.filterView;
            View filterView = view.findViewById(id);
            if (filterView == null) break missingId;
            id = R.id.img_back;
            LinearLayout imgBack = view.findViewById(id);
            if (imgBack == null) break missingId;
            id = R.id.imgCart;
            AppCompatImageView imgCart = view.findViewById(id);
            if (imgCart == null) break missingId;
            id = R.id.imgMenu;
            AppCompatImageView imgMenu = view.findViewById(id);
            if (imgMenu == null) break missingId;
            id = R.id.imgStoreHeading;
            CircularImageView imgStoreHeading = view.findViewById(id);
            if (imgStoreHeading == null) break missingId;
            id = R.id.imgSubscription;
            AppCompatImageView imgSubscription = view.findViewById(id);
            if (imgSubscription == null) break missingId;
            id = R.id.lineaRrestaurantsMenu;
            LinearLayout linearRestaurantsMenu = view.findViewById(id);
            if (linearRestaurantsMenu == null) break missingId;
            id = R.id.linear_menu;
            LinearLayout linearMenu = view.findViewById(id);
            if (linearMenu == null) break missingId;
            id = R.id.linearNoData;
            LinearLayout linearNoData = view.findViewById(id);
            if (linearNoData == null) break missingId;
            id = R.id.linear_StoreHeading;
            LinearLayout linearStoreHeading = view.findViewById(id);
            if (linearStoreHeading == null) break missingId;
            id = R.id.linear_subscription;
            LinearLayout linearSubscription = view.findViewById(id);
            if (linearSubscription == null) break missingId;
            id = R.id.linearheader;
            RelativeLayout linearHeader = view.findViewById(id);
            if (linearHeader == null) break missingId;
            id = R.id.linearpureveg;
            LinearLayout linearPureVeg = view.findViewById(id);
            if (linearPureVeg == null) break missingId;
            id = R.id.linearrestaurantsFilter;
            LinearLayout linearRestaurantsFilter = view.findViewById(id);
            if (linearRestaurantsFilter == null) break missingId;
            id = R.id.linerafoodlicence;
            LinearLayout linearFoodLicence = view.findViewById(id);
            if (linearFoodLicence == null) break missingId;
            id = R.id.llContinue;
            LinearLayout llContinue = view.findViewById(id);
            if (llContinue == null) break missingId;
            id = R.id.ll_filterrecylcerview;
            RelativeLayout llFilterRecyclerView = view.findViewById(id);
            if (llFilterRecyclerView == null) break missingId;
            id = R.id.recyclerFilter;
            RecyclerView recyclerFilter = view.findViewById(id);
            if (recyclerFilter == null) break missingId;
            id = R.id.recyclerRestaurants;
            RecyclerView recyclerRestaurants = view.findViewById(id);
            if (recyclerRestaurants == null) break missingId;
            id = R.id.recyclerStoreOffers;
            RecyclerView recyclerStoreOffers = view.findViewById(id);
            if (recyclerStoreOffers == null) break missingId;
            id = R.id.relative_pay;
            CardView relativePay = view.findViewById(id);
            if (relativePay == null) break missingId;
            id = R.id.rl_filterview;
            RelativeLayout rlFilterView = view.findViewById(id);
            if (rlFilterView == null) break missingId;
            id = R.id.shimmerFrameLayout;
            ShimmerFrameLayout shimmerFrameLayout = view.findViewById(id);
            if (shimmerFrameLayout == null) break missingId;
            id = R.id.switchNonVeg;
            RMSwitch switchNonVeg = view.findViewById(id);
            if (switchNonVeg == null) break missingId;
            id = R.id.switchVeg;
            RMSwitch switchVeg = view.findViewById(id);
            if (switchVeg == null) break missingId;
            id = R.id.textViewlicno;
            AppCompatTextView textViewLicNo = view.findViewById(id);
            if (textViewLicNo == null) break missingId;
            id = R.id.tvProdAddPFS;
            AppCompatImageView tvProdAddPfs = view.findViewById(id);
            if (tvProdAddPfs == null) break missingId;
            id = R.id.txtContinue;
            AppCompatTextView txtContinue = view.findViewById(id);
            if (txtContinue == null) break missingId;
            id = R.id.txtItemsCount;
            AppCompatTextView txtItemsCount = view.findViewById(id);
            if (txtItemsCount == null) break missingId;
            id = R.id.txtNoItemMessage;
            AppCompatTextView txtNoItemMessage = view.findViewById(id);
            if (txtNoItemMessage == null) break missingId;
            id = R.id.txtNoItemTitle;
            AppCompatTextView txtNoItemTitle = view.findViewById(id);
            if (txtNoItemTitle == null) break missingId;
            id = R.id.txtPrice;
            AppCompatTextView txtPrice = view.findViewById(id);
            if (txtPrice == null) break missingId;
            id = R.id.txtStoreCity;
            AppCompatTextView txtStoreCity = view.findViewById(id);
            if (txtStoreCity == null) break missingId;
            id = R.id.txtStoreName;
            AppCompatTextView txtStoreName = view.findViewById(id);
            if (txtStoreName == null) break missingId;
            id = R.id.txtStoreRating;
            AppCompatTextView txtStoreRating = view.findViewById(id);
            if (txtStoreRating == null) break missingId;
            id = R.id.txtVeg;
            AppCompatTextView txtVeg = view.findViewById(id);
            if (txtVeg == null) break missingId;
            id = R.id.txtfilter;
            AppCompatTextView txtFilter = view.findViewById(id);
            if (txtFilter == null) break missingId;
            id = R.id.txtnonVeg;
            AppCompatTextView txtNonVeg = view.findViewById(id);
            if (txtNonVeg == null) break missingId;

            // Arguments follow the FoodStoreMenuViews constructor order, and root fills two of its
            // positions.
            binding = new FoodStoreMenuViews(root, btnMenu, btnSubscription, cancelIv,
                    cartCount, clFilter, root, contraintParent, edtHeading,
                    edtSearch, filterView, imgBack, imgCart, imgMenu,
                    imgStoreHeading, imgSubscription, linearRestaurantsMenu, linearMenu,
                    linearNoData, linearStoreHeading, linearSubscription, linearHeader,
                    linearPureVeg, linearRestaurantsFilter, linearFoodLicence, llContinue,
                    llFilterRecyclerView, recyclerFilter, recyclerRestaurants, recyclerStoreOffers,
                    relativePay, rlFilterView, shimmerFrameLayout, switchNonVeg, switchVeg,
                    textViewLicNo, tvProdAddPfs, txtContinue, txtItemsCount, txtNoItemMessage,
                    txtNoItemTitle, txtPrice, txtStoreCity, txtStoreName, txtStoreRating,
                    txtVeg, txtFilter, txtNonVeg);
            // Returning from inside the labeled block skips the throw, which is reached only
            // through a break.
            return root;
        }
        // getResourceName turns the int ID into its "package:type/entry" name for the exception
        // text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // The null check and reset make a second onDestroy call do nothing.
        if (backStackListener != null) {
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // getActivity() is still set during onDetach. Volley callbacks and the back stack listener's
        // delayed reload keep reading context after detach; from here on they get the application
        // context, which is not a HomeActivity.
        context = getActivity().getApplicationContext();
    }

    /**
     * Hides the loading placeholder while the fragment is paused; nothing in this class shows it
     * again on resume.
     */
    @Override
    public void onPause() {
        binding.shimmerFrameLayout.stopShimmer();
        binding.shimmerFrameLayout.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // prefs is created before any request is queued; the getHeaders and getParams overrides
        // read it.
        prefs = new AppPrefs(context);
        // Sends the subscriptionTab taken from the arguments, before any tab click changes it.
        loadCartKey();


        // These views belong to the host activity's layout: the container loses its margins, the
        // coordinator is recolored and the app bar is hidden, so the fragment fills the screen.
        CoordinatorLayout coordinatorLayout = getActivity().findViewById(R.id.coordinatorParent);
        FrameLayout frameLayout = getActivity().findViewById(R.id.container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        frameLayout.setLayoutParams(params);
        coordinatorLayout.setBackgroundColor(context.getResources().getColor(R.color.food_saperator));
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar);
        appBarLayout.setVisibility(View.GONE);

        // setSystemUiVisibility replaces all earlier UI flags with only the light-status-bar flag,
        // so the status bar icons are drawn dark. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, with the
        // translucent flag cleared, lets setStatusBarColor take effect.
        Window window = ((HomeActivity) context).getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.food_orange));

        CartManager.reloadCart(context);

        try {
            CartManager.reloadCart(context);
            // The badge is filled one second later from CartManager.getCartSize(). If that call
            // throws, the badge shows "0".
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                binding.cartCount.setText(CartManager.getCartSize() + "");
                            } catch (Exception e) {
                                binding.cartCount.setText("0");
                                e.printStackTrace();
                            }
                            System.out.println("fromlocalcartcount>>>" + CartManager.getCartSize());
                        }
                    }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tab 2 gives the screen the subscription look and sets subscribed, so later switch
        // changes and back-stack reloads fetch subscription items.
        if (subscriptionTab == 2) {
            subscribed = true;
            Glide.with(context).load(R.drawable.menu_muted).into(binding.imgMenu);
            Glide.with(context).load(R.drawable.subscribe).into(binding.imgSubscription);
            binding.imgSubscription.setColorFilter(ContextCompat.getColor(context, R.color.white));
            binding.imgMenu.setColorFilter(ContextCompat.getColor(context, R.color.food_brown));
            // The active tab is made non-clickable so that tapping it again does not refetch; the
            // other tab stays clickable.
            binding.linearSubscription.setClickable(false);
            binding.linearMenu.setClickable(true);
            binding.linearSubscription.setBackground(context.getResources().getDrawable(R.drawable.btn_rounded_brown_bg));
            binding.linearMenu.setBackground(null);
            binding.llFilterRecyclerView.setVisibility(View.GONE);
            binding.btnMenu.setTextColor(context.getResources().getColor(R.color.white));
            binding.btnSubscription.setTextColor(context.getResources().getColor(R.color.food_brown));
        }

        // Each switch change refetches at once with both flags as they stand, so both can be 0 and
        // are sent as veg=0 and non_veg=0.
        binding.switchVeg.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                if (isChecked) {
                    vegOnly = 1;
                } else {
                    vegOnly = 0;
                }

                if (!subscribed) {
                    loadMenu(restaurantId);
                } else {
                    loadSubscriptionItems(FoodStoreMenuFragment.this, restaurantId);
                }

            }
        });

        binding.switchNonVeg.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                if (isChecked) {
                    nonVegOnly = 1;
                } else {
                    nonVegOnly = 0;
                }

                if (!subscribed) {
                    loadMenu(restaurantId);
                } else {
                    loadSubscriptionItems(FoodStoreMenuFragment.this, restaurantId);
                }
            }
        });

        binding.imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uptime does not jump when the wall clock is changed. The first tap always passes
                // unless the device has been up less than 600 ms, because lastClickTime starts at
                // 0.
                long currentTimeMillis = SystemClock.uptimeMillis();
                long elapsedMillis = currentTimeMillis - lastClickTime;
                lastClickTime = currentTimeMillis;
                int millisInterval = 600;

                // Example: taps at uptime 10000 and 10400 give 400, which is at most 600, so the
                // second is dropped. lastClickTime is updated even for a dropped tap, so tapping
                // every 500 ms keeps dropping taps after the first.
                if (elapsedMillis <= millisInterval) {
                    return;
                }
                openCartFragment(FoodStoreMenuFragment.this, new CartFragment());

            }
        });
        // Back is handed to the activity, which pops this fragment or closes the screen.
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) context).onBackPressed();
            }
        });
        // The filter panel opens from the filter label and closes from the cancel icon or a tap on
        // filterView.
        binding.txtFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llFilterRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        binding.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llFilterRecyclerView.setVisibility(View.GONE);
            }
        });
        binding.filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llFilterRecyclerView.setVisibility(View.GONE);
            }
        });
        // The tab state changes before loadCartKey and loadMenu read it, so both requests send the
        // menu tab; the two requests run independently, in no fixed order.
        binding.linearMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribed = false;
                subscriptionTab = 3;
                loadCartKey();
                loadMenu(restaurantId);
                Glide.with(context).load(R.drawable.menu).into(binding.imgMenu);
                Glide.with(context).load(R.drawable.subscribe_mute).into(binding.imgSubscription);
                binding.imgSubscription.setColorFilter(ContextCompat.getColor(context, R.color.food_brown));
                binding.imgMenu.setColorFilter(ContextCompat.getColor(context, R.color.white));
                binding.linearMenu.setBackground(context.getResources().getDrawable(R.drawable.btn_rounded_brown_bg));
                binding.linearSubscription.setBackground(null);
                binding.llFilterRecyclerView.setVisibility(View.GONE);
                binding.linearMenu.setClickable(false);
                binding.linearSubscription.setClickable(true);

                // setPadding takes raw pixels, so the same values look smaller on dense screens.
                binding.btnMenu.setPadding(20, 30, 20, 30);
                binding.btnSubscription.setPadding(20, 30, 20, 30);
                binding.btnSubscription.setTextColor(context.getResources().getColor(R.color.white));
                binding.btnMenu.setTextColor(context.getResources().getColor(R.color.food_brown));
            }
        });
        // Mirror of the menu tab handler: the fields are set first so that loadCartKey sends
        // subscription=2 and the switches later reload subscription items.
        binding.linearSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscribed = true;
                subscriptionTab = 2;
                loadCartKey();
                Glide.with(context).load(R.drawable.menu_muted).into(binding.imgMenu);
                Glide.with(context).load(R.drawable.subscribe).into(binding.imgSubscription);
                binding.imgSubscription.setColorFilter(ContextCompat.getColor(context, R.color.white));
                binding.imgMenu.setColorFilter(ContextCompat.getColor(context, R.color.food_brown));
                binding.linearSubscription.setClickable(false);
                binding.linearMenu.setClickable(true);
                binding.linearSubscription.setBackground(context.getResources().getDrawable(R.drawable.btn_rounded_brown_bg));
                binding.linearMenu.setBackground(null);
                loadSubscriptionItems(FoodStoreMenuFragment.this, restaurantId);
                binding.llFilterRecyclerView.setVisibility(View.GONE);

                binding.btnMenu.setTextColor(context.getResources().getColor(R.color.white));
                binding.btnSubscription.setTextColor(context.getResources().getColor(R.color.food_brown));
            }
        });

        // Opens the cart the same way as the cart icon, but without the tap debounce.
        binding.relativePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCartFragment(FoodStoreMenuFragment.this, new CartFragment());
            }
        });
    }

    /**
     * Fetches the food cart key and the empty-cart texts and stores them in prefs; nothing waits
     * on the result.
     */
    public void loadCartKey() {
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, "https://backend.example/api/food-cart-key",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String respi = response;
                        Log.d("Response", respi);
                        try {
                            JSONObject jsonObject = new JSONObject(respi);
                            // CartManager.cartJson is read when the response arrives, so a cart
                            // that changes while the request is in flight affects the branch
                            // below.
                            int cartSize = CartManager.cartJson.length();

                            // Each getString throws JSONException if its key is missing, so the
                            // keys stored before it stay committed and the ones after are skipped.
                            // For example, without "empty_cart_message2" the title and first
                            // message are saved but the cart key is not.
                            prefs.editor.putString("empty_food_cart_title", jsonObject.getString("empty_cart_title")).commit();
                            prefs.editor.putString("empty_food_cart_msg", jsonObject.getString("empty_cart_message")).commit();
                            prefs.editor.putString("empty_food_cart_msg2", jsonObject.getString("empty_cart_message2")).commit();

                            // With items in the cart, only food_cart_key is replaced. With an
                            // empty cart, the old "cart_key" preference (or "" if it is unset) is
                            // first copied to food_cart_stored_key.
                            if (cartSize > 0) {
                                prefs.editor.putString("food_cart_key", jsonObject.getString("cart_key")).commit();
                            } else {
                                prefs.editor.putString("food_cart_stored_key", prefs.prefs.getString("cart_key", "")).commit();
                                prefs.editor.putString("food_cart_key", jsonObject.getString("cart_key")).commit();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("ERROR", "error => " + error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // With prefs null the toast is shown and the request still goes out without an
                // Authorization header.
                if (prefs != null) {
                    headers.put("Authorization", "Bearer " + prefs.getAccessToken());
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("rest_id", String.valueOf(restaurantId));
                params.put("subscription", String.valueOf(subscriptionTab));

                // put on an existing key is not a structural change to a HashMap, so it does not
                // break the iteration.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }
        };

        // 55000 ms timeout, 0 retries and a backoff multiplier of 0: one attempt that fails after
        // at most 55 s.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0.0F));
        VolleySingleton.getInstance(context).getRequestQueue().add(jsObjRequest);

    }

    /**
     * Static, so it takes the menu fragment only for its context, which must still be the
     * HomeActivity; after onDetach the cast fails.
     */
    public static void openCartFragment(FoodStoreMenuFragment menuFragment, CartFragment cartFragment) {
        // Uses the activity's support fragment manager, not this fragment's parent manager.
        FragmentManager fragmentManager = ((HomeActivity) menuFragment.context).getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Enter slide_in, exit fade_out, and on pop fade_in and slide_out.
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        Bundle bundle = new Bundle();
        // The cart always gets an empty bundle, not null, as its arguments.
        cartFragment.setArguments(bundle);
        // The back-stack entry lets back remove the cart, and each push or pop runs
        // backStackChanged listeners on this manager.
        transaction.addToBackStack("");
        // add rather than replace keeps the menu fragment and its view beneath the cart.
        transaction.add(R.id.container, cartFragment, "Food Cart");
        transaction.commit();
    }

    /**
     * The parameter shadows the field, so getParams sends the ID passed in here; the switch flags
     * and itemSku are read when Volley builds the body.
     */
    public void loadMenu(int restaurantId) {

        // The success path is handled by MenuResponseListener, which hides the shimmer itself; the
        // error path below hides it too and shows a toast.
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, "https://backend.example/api/get-menu",
                new MenuResponseListener(this, restaurantId),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        binding.shimmerFrameLayout.stopShimmer();
                        binding.shimmerFrameLayout.setVisibility(View.GONE);
                        error.printStackTrace();
                        Log.e("ERROR", "error => " + error.toString());
                        Toast.makeText(context, "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                if (prefs != null) {
                    headers.put("Authorization", "Bearer " + prefs.getAccessToken());
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("rest_id", String.valueOf(restaurantId));
                // itemSku may be null here; the loop below turns it into an empty value.
                params.put("item_sku", itemSku);

                params.put("veg", String.valueOf(vegOnly));
                params.put("non_veg", String.valueOf(nonVegOnly));
                // pincode, user ID, latitude and longitude are all read from prefs when the body
                // is built.
                params.put("pincode", prefs.getPincode());
                params.put("xid", prefs.getUserId());

                // lat_lng is latitude, a comma, then longitude; for example 12.9 and 77.6 give
                // "12.9,77.6".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(prefs.getLatitude()).append(",");
                params.put("lat_lng", stringBuilder.append(prefs.getLongitude()).toString());
                // Any null value is sent as "" instead. Replacing a value under an existing key is
                // not a structural change, so the loop runs safely.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }

                return params;
            }
        };

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0.0F));
        VolleySingleton.getInstance(context).getRequestQueue().add(jsObjRequest);
    }

    /**
     * Static entry point for the subscription tab: the request, success listener and error
     * listener each get this fragment, and the request also gets the restaurant ID.
     */
    public static void loadSubscriptionItems(FoodStoreMenuFragment menuFragment, int restaurantId) {
        CartItemsRequest jsObjRequest = new CartItemsRequest(menuFragment, Request.Method.POST,
                "https://backend.example/api/get-subscription-items",
                new RestaurantResponseListener(menuFragment, restaurantId),
                new RestaurantErrorListener(menuFragment), restaurantId);

        // Same single 55-second attempt as the other requests, queued through the context of the
        // fragment passed in.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0.0F));
        VolleySingleton.getInstance(menuFragment.context).getRequestQueue().add(jsObjRequest);
    }
}
