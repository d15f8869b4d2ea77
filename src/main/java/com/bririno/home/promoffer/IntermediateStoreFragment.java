/*
 * Shows a store's promotional screen and lets the user reach the cart from it. After the view is
 * created it reads its arguments, starts CartKeyTask, and 300 ms later posts an
 * IntermediateStoreRequest whose response string is handed to bindStoreResponse. That method saves
 * quantity limits in AppPrefs, then fills the top and bottom offer sliders and the coupon, combo,
 * top-seller and store-category lists. The combo and seller adapters report cart changes through
 * CartTotalsCallback, which reloads CartSyncManager and, 500 ms later, redraws the pay bar,
 * toolbar count, total and item-count text. refreshCart rebuilds a bottom-sheet cart from
 * CartSyncManager.pendingItems, and both the view-cart tap and the sheet's continue button check
 * the guest flag and the total quantity limit before opening MyCartFragment.
 */
package com.bririno.home.promoffer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bririno.R;
import com.bririno.WrapContentLinearLayoutManager;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.MyCartFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.viewpagerindicator.CirclePageIndicator;

import app.address.CartListener;
import app.address.OrderController;
import app.auth2.ConfirmDialog;
import app.auth2.SignInDialog;
import app.home.BlankFragment;
import app.home.SearchFragment;
import app.cart.CartSyncManager;
import app.dashboard.items.DeliveryInfo;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationSelection;
import app.orders.CartAdapter;
import app.productdetails.cart.CouponAdapter;
import app.cart.store.IntermediateStoreErrorListener;
import app.cart.store.CartKeyTask;
import app.cart.store.CartTotalsCallback;
import app.cart.store.IntermediateStoreRequest;
import app.cart.items.CategoryAdapter;
import app.cart.items.SimilarItemsAdapter;
import app.cart.items.SliderAdapter;
import app.model.CartItem;
import app.core.model.Coupon;
import app.model.ItemVariant;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;


import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.animation.ScaleInAdapter;
import es.dmoral.toasty.Toasty;
import com.android.volley.toolbox.Volley;

public class IntermediateStoreFragment extends BlankFragment {

    /**
     * Set in onAttach; onCreateView falls back to the application context if it is still null, and
     * onDetach replaces it with the application context. Every delayed runnable and listener below
     * reads this field when it runs, not when it was created.
     */
    Context context;
    @BindView(R.id.imageview_google_speech)
    ImageView imageview_google_speech;
    @BindView(R.id.tv_category_search_main)
    protected androidx.appcompat.widget.AppCompatTextView tv_category_search_main;
    @BindView(R.id.text_dollars)
    TextView text_dollars;
    @BindView(R.id.textQuantity)
    TextView textQuantity;
    @BindView(R.id.recycler_items1)
    protected RecyclerView recycler_items1;
    @BindView(R.id.recycler_items2)
    protected RecyclerView recycler_items2;


    @BindView(R.id.recycler_store_category)
    protected RecyclerView recycler_store_category;
    @BindView(R.id.recycler_coupon)
    protected RecyclerView recycler_coupon;
    @BindView(R.id.relative_pay)
    RelativeLayout relative_pay;
    @BindView(R.id.contraintparent)
    ConstraintLayout contraintparent;
    @BindView(R.id.txtviewcart)
    TextView txtviewcart;

    @BindView(R.id.mainPager)
    protected ViewPager mainPager;
    @BindView(R.id.mainPager2)
    protected ViewPager mainPager2;
    @BindView(R.id.mainViewPagerCountDots)
    protected CirclePageIndicator mainViewPagerCountDots;

    @BindView(R.id.cardOffer2)
    protected CardView cardOffer2;

    /**
     * Created in onViewCreated, so it is null until then; openFragment, the click listeners and
     * the getters used by CartKeyTask all dereference it and must run after that point.
     */
    protected AppPrefs prefs;

    // Read by app.cart.store.CartKeyTask and IntermediateStoreRequest, which live in another package.
    public AppPrefs getPrefs() { return prefs; }
    /**
     * The three id getters return the values read from the arguments in onViewCreated; before
     * that, serviceId and categoryId are "0" and storeId is null.
     */
    public Context getStoreContext() { return context; }
    public String getStoreId() { return storeId; }
    public String getServiceId() { return serviceId; }
    public String getCategoryId() { return categoryId; }

    Unbinder unbinder;
    /**
     * Next page index the top slider's timer will show. The timer resets it to 0 when it reaches
     * offerCount, and the page listener sets it to one past the page the user selects.
     */
    int mainPagerIndex = 0;
    /**
     * Same role for the bottom slider, except that no page listener writes it, so only the timer
     * moves it forward.
     */
    int mainPager2Index = 0;
    /**
     * Default to "0" and are overwritten from the "serviceid" and "catid" arguments;
     * bindStoreResponse later calls Integer.parseInt on the service and category values captured
     * from these fields.
     */
    private String serviceId = "0", categoryId = "0";
    /**
     * Items shown in the bottom-sheet cart; refreshCart replaces this list with
     * CartSyncManager.pendingItems each time it runs.
     */
    private ArrayList<LocationSelection> cartItems;
    private CartAdapter cartAdapter;
    private CategoryAdapter storeCategoryAdapter;
    private View rootView;
    private ArrayList<Coupon> coupons;
    private ArrayList<LocationInfo> storeCategories;
    private ArrayList<CartItem> sellerItems;
    private ArrayList<LocationInfo> categoryPlaceholders;
    private SimilarItemsAdapter sellerAdapter;
    /**
     * Cart contents shared with the combo adapter. Each CartTotalsCallback replaces it with the
     * list the adapter passes back, and refreshCart clears it when the synced cart is empty.
     */
    private ArrayList<CartItem> cartProducts;
    private String stores, storeId;
    /**
     * A new instance is built for every combo entry in bindStoreResponse. The one left after the
     * loop is the one attached to recycler_items2 and the one refreshCart and addItem update.
     */
    private app.cart.items.CartAdapter comboAdapter;
    private ArrayList<CartItem> comboItems;
    /**
     * Becomes true the first time the pay bar is made visible, so the slide-up animation plays
     * only once per fragment instance; nothing shown here sets it back to false.
     */
    private boolean cartBarShown;
    ArrayList<DeliveryInfo> topOffers;
    private String favStore;
    private String favStoreLocation;
    private String serviceName;
    private String subCategoryId = "0";
    /**
     * Shared debounce timestamp: the view-cart tap ignores taps within 500 ms of it, and the
     * sheet's continue button ignores taps within 2000 ms.
     */
    private long lastClickTime = 0;
    /**
     * Number of top offers, read by the top slider's runnable to know when to wrap back to page 0.
     */
    private int offerCount;
    /**
     * Both timers are started by the slider setup methods and cancelled in onDestroyView, so their
     * posts stop once the view is gone.
     */
    private Timer topSwipeTimer;
    private Timer bottomSwipeTimer;
    /**
     * Rebuilt on every refreshCart call that finds pending items.
     */
    private BottomSheetDialog cartDialog;
    @BindView(R.id.txt_topsellerheading)
    protected AppCompatTextView txt_topsellerheading;
    @BindView(R.id.txt_comboheading)
    protected AppCompatTextView txt_comboheading;
    @BindView(R.id.txt_topstorecatheading)
    protected AppCompatTextView txt_topstorecatheading;

    @BindView(R.id.scrollView)
    protected NestedScrollView scrollView;

    /**
     * cartItems starts empty, not null. refreshCart later replaces it with
     * CartSyncManager.pendingItems.
     */
    public IntermediateStoreFragment() {
        // Required empty public constructor
        cartItems = new ArrayList<>();
    }

    /**
     * Opens target over or in place of the given fragment in R.id.container of the hosting
     * activity. The arguments use the keys "service_id", "category_id" and "sub_cat_id", which
     * differ from the "serviceid"/"catid" keys this fragment reads, and always mark "is_interim"
     * as "1". Requires fragment.prefs to be set and the fragment to be attached to an activity.
     */
    public static void openFragment(IntermediateStoreFragment fragment, Fragment target, boolean addToBackStack) {
        Bundle bundle = new Bundle();
        bundle.putString("service_id", fragment.serviceId);
        bundle.putString("category_id", fragment.categoryId);
        bundle.putString("sub_cat_id", fragment.subCategoryId);
        bundle.putString("is_interim", "1");
        // Recorded in prefs before the transaction is built, so it is set even when the commit
        // below throws.
        fragment.prefs.setFragmentOpened(true);
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        target.setArguments(bundle);
        // setCustomAnimations only applies to operations added after it in the same transaction,
        // so it has to come before add or replace.
        ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        try {
            // With a back stack entry the target is added on top, leaving this fragment's view
            // underneath; Back then pops the target. Without it the target replaces whatever the
            // container holds.
            if (addToBackStack) {
                ft.addToBackStack(null);
                ft.add(R.id.container, target, "tag");
                ft.commit();
            } else {
                ft.replace(R.id.container, target, "tag");
                ft.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that listeners and delayed runnables created later can reach resources and
        // system services.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers a listener on the child fragment manager only; changes to the activity's own
        // back stack do not reach it.
        super.onCreate(savedInstanceState);

        try {
            getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager)
                                context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        // Only an empty child back stack means the user is back on this screen, so
                        // the cart refresh is done just then.
                        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                            LoadingHelper.hide();
                            CartSyncManager.syncCart(context);
                            refreshCart(1);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.promotion_offer_fragment, container, false);
        // The bound views only exist after this call, so any code touching them has to run at or
        // after this point.
        unbinder = ButterKnife.bind(this, rootView);

        // Covers the case where onAttach has not supplied a context; the application context is
        // used instead.
        if (context == null) {
            context = this.getActivity().getApplicationContext();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling both timers keeps their Handler posts from moving pagers that no longer
        // belong to a visible view; nulling them lets the setup methods start fresh timers.
        super.onDestroyView();
        if (topSwipeTimer != null) {
            topSwipeTimer.cancel();
            topSwipeTimer = null;
        }
        if (bottomSwipeTimer != null) {
            bottomSwipeTimer.cancel();
            bottomSwipeTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the ButterKnife bindings made in onCreateView, then swaps the stored context
        // for the application context.
        unbinder.unbind();
        context = this.getActivity().getApplicationContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cart data is loaded before anything else here, so the totals and lists built later read
        // the current cart.
        CartSyncManager.loadCartItems(context);
        // prefs must exist before CartKeyTask runs and before any click listener below is
        // triggered, since both read it.
        prefs = new AppPrefs(context);
        // getArguments must be non-null here: every value below is read from it without a null
        // check.
        Bundle bundle = this.getArguments();
        serviceId = bundle.getString("serviceid", "0");
        bundle.getString("vicinity", "0");
        favStore = bundle.getString("myfavStore", null);
        favStoreLocation = bundle.getString("favStoreLoc", null);
        categoryId = bundle.getString("catid", "0");
        serviceName = bundle.getString("serviceName", null);
        stores = bundle.getString("stores", null);
        // Has no default, so storeId is null when the key is absent; String.valueOf then passes
        // the text "null" on to MyCartFragment.
        storeId = bundle.getString("store_id");

        // Kept hidden until bindStoreResponse makes it visible, so the screen shows no half-empty
        // sections while the request is in flight.
        scrollView.setVisibility(View.GONE);
        new ArrayList<String>();
        // Gets the fragment itself so it can read prefs and the ids through the public getters
        // above; it runs after those values are set.
        CartKeyTask cartKeyTask = new CartKeyTask(this);
        cartKeyTask.execute();

        // These lists are created before the request is posted so the response and adapter
        // callbacks never find them null.
        cartProducts = new ArrayList<>();
        sellerItems = new ArrayList<>();
        storeCategories = new ArrayList<>();
        comboItems = new ArrayList<>();
        categoryPlaceholders = new ArrayList<>();
        recycler_coupon.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The Handler is bound to the main thread's looper, so after a 300 ms delay the loader and
        // the request are started from the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingHelper.show(context);
                // The ids are copied into locals so the response lambda parses the values that
                // were actually sent, even if the fields change before it runs.
                String requestId = serviceId;
                String parentId = categoryId;

                RequestQueue queue = VolleySingleton.getInstance(context).getRequestQueue();
                // POST request whose success callback casts the response to String and routes it
                // to onStoreResponse; failures go to IntermediateStoreErrorListener, which also
                // receives this fragment.
                IntermediateStoreRequest intermediateStoreRequest = new IntermediateStoreRequest(IntermediateStoreFragment.this, Request.Method.POST, "https://shop.example/api/intermediate-screen-new"
                        , response -> onStoreResponse(requestId, parentId, (String) response), new IntermediateStoreErrorListener(IntermediateStoreFragment.this), requestId);
                // Each attempt waits up to 55,000 ms, with 4 retries and a backoff multiplier of
                // 0, so the timeout never grows: up to 5 attempts, about 275 seconds in the worst
                // case.
                intermediateStoreRequest.setRetryPolicy(new DefaultRetryPolicy(
                        55000,
                        4,
                        0.0F));
                queue.add(intermediateStoreRequest);
            }
        }, 300);
        recycler_items1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycler_items2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Only an exact "1" under "guest" (compared ignoring case) counts as a guest; a missing
        // key reads as "" and lets the user open SearchFragment on top of this screen.
        tv_category_search_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!prefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    openFragment(IntermediateStoreFragment.this, new SearchFragment(), true);
                } else {
                    new SignInDialog(context).show();
                }

            }
        });

        // Same behaviour as the search field: a signed-in user gets SearchFragment added on the
        // back stack, a guest gets the sign-in dialog.
        imageview_google_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!prefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    openFragment(IntermediateStoreFragment.this, new SearchFragment(), true);
                } else {
                    new SignInDialog(context).show();
                }

            }
        });
        // Opens the cart summary. Order of checks: debounce, guest flag, total quantity limit,
        // then a non-zero item count.
        txtviewcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated taps
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if ((prefs.prefs.getString("guest", "").equalsIgnoreCase("1"))) {
                    new SignInDialog(context).show();
                } else {

                    // Relies on textQuantity holding the "<size> Items |" text written by the
                    // totals callbacks: "3 Items |" splits on spaces and yields 3.
                    int maxQty = Integer.parseInt(textQuantity.getText().toString().split(" ")[0]);

                    // The limit is the static value saved from total_qty_retriction_count in
                    // bindStoreResponse. With a limit of 10, a cart of 12 items skips navigation
                    // and shows the confirm dialog instead.
                    if (maxQty <= AppPrefs.getTotalQtyRestrictionCount()) {
                        // These prefs are committed before onResume is called directly on the
                        // activity, so whatever the activity reads there already sees the
                        // "Summary" heading.
                        prefs.setShowHeadingLayout(true);
                        prefs.editor.putString("heading", "Summary");
                        prefs.editor.commit();
                        HomeActivity homeActivity = (HomeActivity) context;
                        homeActivity.onResume();
                        prefs.setBackPressedFragment(1);
                        // Gives this fragment's view focus and removes its key listener before the
                        // cart screen replaces it.
                        getView().setFocusableInTouchMode(true);
                        getView().requestFocus();
                        getView().setOnKeyListener(null);
                        prefs.editor.putString("hadintermediatescreen", "1");
                        prefs.editor.commit();
                        FragmentTransaction ft = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                        MyCartFragment myCartFragment = new MyCartFragment();
                        // Passes on the same ids this fragment was opened with, plus the
                        // cart-specific "updatefromcart" and "cartid" values.
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceid", serviceId);
                        bundle.putString("catid", categoryId);
                        bundle.putString("catname", null);
                        bundle.putString("serviceName", serviceName);
                        bundle.putString("store_id", String.valueOf(storeId));
                        bundle.putString("stores", stores);
                        bundle.putString("myfavStore", favStore);
                        bundle.putString("favStoreLoc", favStoreLocation);
                        bundle.putString("updatefromcart", "1");
                        bundle.putString("cartid", "0");

                        myCartFragment.setArguments(bundle);
                        prefs.editor.putString("camefromintermediate", "1");
                        prefs.editor.commit();
                        // The prefs above are written even when this check fails; a count of 0
                        // only shows a warning toast and stays on this screen.
                        if (textQuantity.getText().toString().split(" ")[0] != null
                                && Integer.parseInt(textQuantity.getText().toString().split(" ")[0]) > 0) {
                            ft.addToBackStack(null);
                            ft.replace(R.id.container, myCartFragment, null);
                            ft.commit();
                        } else {
                            Toasty.warning(context, "Add Some Items to Proceed.", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Title and message come from the prefs saved in bindStoreResponse, and ""
                        // is used if they were never saved. Both listener outcomes just close the
                        // dialog.
                        ConfirmDialog confirmDialog = new ConfirmDialog(context, 122);
                        confirmDialog.showConfirm(prefs.prefs.getString("total_qty_dialog_title", ""), prefs.prefs.getString("total_qty_dialog_msg", ""), "", new CartListener() {
                            @Override
                            public void onCartUpdated() {
                                confirmDialog.close();
                            }

                            @Override
                            public void onCartCleared() {
                                confirmDialog.close();
                            }
                        });

                    }

                }

            }
        });
    }


    /**
     * Binds the top slider to the given offers and starts auto-advance. The pager and indicator
     * are looked up again from the given view, replacing the bound fields. The indicator radius is
     * 3 dp converted to pixels: at density 2.0 it is 6 px.
     */
    public final void setupTopOffers(ArrayList<DeliveryInfo> offerz, View view) {

        mainPager = view.findViewById(R.id.mainPager);
        mainViewPagerCountDots = view.findViewById(R.id.mainViewPagerCountDots);

        SliderAdapter adapter = new SliderAdapter(context, offerz);
        mainPager.setAdapter(adapter);

        mainViewPagerCountDots.setViewPager(mainPager);
        float density = context.getResources().getDisplayMetrics().density;
        mainViewPagerCountDots.setRadius(3 * density);

        offerCount = offerz.size();
        // Created on the calling thread (the main thread when called from the response), so the
        // timer thread can post pager changes back to the UI thread.
        final Handler handler = new Handler();
        // Advances the slider to the next page, wrapping around at the end
        final Runnable r2 = new Runnable() {
            public void run() {
                try {
                    // With 3 offers the index runs 0, 1, 2 and then wraps from 3 to 0. The first
                    // tick selects page 0, which is already showing, so the first visible move
                    // happens on the second tick at 10 s.
                    if (mainPagerIndex == offerCount) {
                        mainPagerIndex = 0;
                    }
                    if (mainPager != null) {
                        mainPager.setCurrentItem(mainPagerIndex++, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Cancelling any earlier timer means repeated setup calls leave only one timer moving this
        // pager.
        if (topSwipeTimer != null) {
            topSwipeTimer.cancel();
        }
        Timer swipeTimer = new Timer();
        topSwipeTimer = swipeTimer;
        // First run after 5000 ms, then every 5000 ms. The TimerTask runs on the timer's own
        // thread and only posts the runnable, so the ViewPager is only touched on the handler's
        // thread.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(r2);
            }
        }, 5000, 5000);

        // Registered on the indicator, which reports the pager's page changes. For example, a
        // swipe to page 1 sets the index to 2, so the next tick moves to page 2 instead of jumping
        // back.
        mainViewPagerCountDots.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Writes the page after the selected one, including manual swipes, back into the
                // index the timer advances.
                mainPagerIndex = i + 1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Binds the bottom slider and starts a 5-second auto-advance for it with its own timer.
     */
    public final void setupBottomOffers(ArrayList<DeliveryInfo> offerz, View view) {
        mainPager2 = view.findViewById(R.id.mainPager2);

        SliderAdapter adapter = new SliderAdapter(context, offerz);
        mainPager2.setAdapter(adapter);

        mainViewPagerCountDots.setViewPager(mainPager);
        float density = context.getResources().getDisplayMetrics().density;
        mainViewPagerCountDots.setRadius(2 * density);

        // Captured as a final local so the runnable wraps at this call's offer count. With 2
        // offers, mainPager2Index goes 0, 1 and then back to 0.
        final int bottomOfferCount = offerz.size();
        final Handler handler = new Handler();
        final Runnable r2 = new Runnable() {
            public void run() {
                try {
                    if (mainPager2Index == bottomOfferCount) {
                        mainPager2Index = 0;
                    }
                    if (mainPager2 != null) {
                        mainPager2.setCurrentItem(mainPager2Index++, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Only one bottom timer is kept: any earlier one is cancelled before the new one starts.
        if (bottomSwipeTimer != null) {
            bottomSwipeTimer.cancel();
        }
        Timer swipeTimer = new Timer();
        bottomSwipeTimer = swipeTimer;
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(r2);
            }
        }, 5000, 5000);

    }


    /**
     * Public entry point that the request's success callback calls; all binding happens in
     * bindStoreResponse.
     */
    public void onStoreResponse(String serviceId, String parentCatId, String response) {
        bindStoreResponse(serviceId, parentCatId, response);
    }

    /**
     * Parses the screen payload and fills every section in a fixed order: limits, top offers,
     * bottom offers, coupons, combos, top sellers, then categories. Everything runs in one try
     * block, so the first missing required key or parse error stops all later sections. Every path
     * ends by hiding the loader.
     */
    private void bindStoreResponse(String serviceId, String parentCatId, String response) {
        try {
            Log.d("alex interim ", response.toString());
            // The scroll view is shown before parsing starts, so a failure part-way leaves the
            // sections bound so far visible.
            scrollView.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject(response);
            // These are required keys (getInt/getString throw if absent). The total limit and the
            // dialog text are what the view-cart tap and the sheet's continue button check.
            prefs.setQty(jsonObject.getInt("qty_retriction_count"));
            prefs.setTotalQtyRetrictionCount(jsonObject.getInt("total_qty_retriction_count"));
            prefs.setQtyRestrictionMsg(jsonObject.getString("qty_restriction_msg"));
            prefs.setComboQtyRetrictionCount(jsonObject.getInt("combo_offers_qty_restriction"));
            prefs.setQtyRestrictionMsgCombo(jsonObject.getString("combo_offers_qty_restriction_message"));
            prefs.saveString("total_qty_dialog_title", jsonObject.getString("total_qty_dialog_title"));
            prefs.saveString("total_qty_dialog_msg", jsonObject.getString("total_qty_dialog_msg"));


            topOffers = new ArrayList<>();
            ArrayList<DeliveryInfo> bottomOffers;
            bottomOffers = new ArrayList<>();
            // Each offer is mapped into DeliveryInfo: "image" goes to name, "sku" to distance,
            // "service_id" to area, "redirection_enabled" to id, "service_mode" to address,
            // "vicinity" to flatNo, "service_name" to landmark and "screen_redirection" to state.
            JSONArray sliders = jsonObject.getJSONArray("top_offers");
            Log.d("alexs sliders", sliders.toString());
            for (int j = 0; j < sliders.length(); j++) {
                DeliveryInfo zone = new DeliveryInfo();
                JSONObject slider = sliders.getJSONObject(j);
                zone.setName(slider.getString("image"));
                zone.setDistance(slider.getString("sku"));
                zone.setArea(slider.getString("service_id"));
                zone.setId(slider.getInt("redirection_enabled"));
                // org.json's getString returns the text "null" for a JSON null, so in that case
                // the zone falls back to the offer's service_id.
                if (!slider.getString("category_redirection").equalsIgnoreCase("null")) {
                    zone.setZone(slider.getString("category_redirection"));
                } else {
                    zone.setZone(slider.getString("service_id"));
                }

                zone.setAddress(slider.getString("service_mode"));

                zone.setFlatNo(slider.getString("vicinity"));

                zone.setLandmark(slider.getString("service_name"));
                zone.setState(slider.getString("screen_redirection"));
                topOffers.add(zone);
            }
            // Called even when the array is empty, which still installs an adapter and starts the
            // timer.
            setupTopOffers(topOffers, rootView);

            bottomOffers = new ArrayList<>();
            JSONArray bottomsliders = jsonObject.getJSONArray("bottom_offers");
            // An empty bottom_offers array hides the whole second offer card and starts no bottom
            // timer.
            if (bottomsliders.length() > 0) {
                for (int j = 0; j < bottomsliders.length(); j++) {
                    DeliveryInfo zone = new DeliveryInfo();
                    JSONObject slider = bottomsliders.getJSONObject(j);
                    zone.setName(slider.getString("image"));
                    zone.setDistance(slider.getString("sku"));
                    zone.setArea(slider.getString("service_id"));
                    zone.setId(slider.getInt("redirection_enabled"));
                    if (!slider.getString("category_redirection").equalsIgnoreCase("null")) {
                        zone.setZone(slider.getString("category_redirection"));
                    } else {
                        zone.setZone(slider.getString("service_id"));
                    }

                    zone.setAddress(slider.getString("service_mode"));

                    zone.setFlatNo(slider.getString("vicinity"));

                    zone.setLandmark(slider.getString("service_name"));
                    zone.setState(slider.getString("screen_redirection"));
                    bottomOffers.add(zone);
                }
                setupBottomOffers(bottomOffers, rootView);
            }
            else {
                cardOffer2.setVisibility(View.GONE);
            }

            // Only name, description and coupon_image are read from each coupon; an empty array
            // hides the coupon list.
            JSONArray coupons0 = jsonObject.getJSONArray("coupons");
            coupons = new ArrayList<>();

            if (coupons0.length() > 0) {
                for (int m = 0; m < coupons0.length(); m++) {

                    JSONObject coupon = coupons0.getJSONObject(m);
                    Coupon coupon1 = new Coupon();
                    coupon1.setName(coupon.getString("name"));
                    coupon1.setDescription(coupon.getString("description"));
                    coupon1.setImage(coupon.getString("coupon_image"));

                    coupons.add(coupon1);

                }
                CouponAdapter couponAdapter = new CouponAdapter(context, coupons);
                recycler_coupon.setAdapter(new ScaleInAdapter<>(couponAdapter, recycler_coupon));
            }
            else {
                recycler_coupon.setVisibility(View.GONE);
            }
            // All three arrays are required and are read before any list is built, so a missing
            // one aborts before the combos are shown.
            JSONArray response1 = jsonObject.getJSONArray("top_sellers");

            JSONArray combo_offers = jsonObject.getJSONArray("combo_offers");
            JSONArray store_categories = jsonObject.getJSONArray("store_categories");

            // These lists are reset for each response.
            sellerItems = new ArrayList<>();
            storeCategories = new ArrayList<>();
            categoryPlaceholders = new ArrayList<>();
            // The "heading2" text is only read when there are combos, so it may be absent when the
            // array is empty.
            if (combo_offers.length() <= 0) {

                txt_comboheading.setVisibility(View.GONE);
                recycler_items2.setVisibility(View.GONE);

            } else {
                txt_comboheading.setText(jsonObject.getString("heading2"));
                txt_comboheading.setVisibility(View.VISIBLE);
                recycler_items2.setVisibility(View.VISIBLE);

            }

            // Entries without a "name" key are skipped without raising an error.
            for (int k = 0; k < combo_offers.length(); k++) {
                ArrayList<ItemVariant> variants = new ArrayList<>();
                JSONObject response11 = combo_offers.getJSONObject(k);
                if (!response11.has("name")) {
                    continue;
                }
                CartItem cartItem1 = new CartItem();
                // The starting prices come from the first variation, so every combo needs a
                // non-empty "variations" array; an empty one throws and ends the binding.
                cartItem1.setMrp(response11.getJSONArray("variations").getJSONObject(0).getString("mrp"));
                cartItem1.setSellingPrice(response11.getJSONArray("variations").getJSONObject(0).getString("selling_price"));
                cartItem1.setName(response11.getString("name"));
                cartItem1.setBrand(response11.getString("brands"));
                cartItem1.setSku(response11.getString("sku"));
                cartItem1.setItemDisabled(response11.getString("item_disabled"));
                cartItem1.setFrequency(response11.getString("frequency"));
                cartItem1.setQuantity(response11.getInt("no_of_quantity"));
                cartItem1.setType("general");
                // Combos take their image from "images_array", while top sellers below use
                // "image".
                cartItem1.setImage(response11.optString("images_array"));
                cartItem1.setInfo(response11.optString("info"));


                // Every variation is added to the variant list. The one whose id equals
                // selected_id also sets the item's prices and becomes the selected variant. For
                // example, ids [11, 12] with selected_id 12 give the second variation's prices.
                // optInt reads a missing id as 0.
                for (int j = 0; j < response11.getJSONArray("variations").length(); j++) {

                    ItemVariant variant1 = new ItemVariant();

                    variant1.setId(response11.getJSONArray("variations").getJSONObject(j).optInt("id"));
                    variant1.setMrp(response11.getJSONArray("variations").getJSONObject(j).optString("mrp"));
                    variant1.setSellingPrice(response11.getJSONArray("variations").getJSONObject(j).optString("selling_price"));
                    variant1.setWeight(response11.getJSONArray("variations").getJSONObject(j).optString("weight"));
                    variant1.setDescription(response11.getJSONArray("variations").getJSONObject(j).optString("description"));
                    variant1.setWeightType(response11.getJSONArray("variations").getJSONObject(j).optString("weight_type"));
                    variants.add(variant1);

                    if (response11.getJSONArray("variations").getJSONObject(j).optInt("id") == response11.getInt("selected_id")) {
                        ItemVariant selectedVariant = new ItemVariant();
                        cartItem1.setMrp(response11.getJSONArray("variations").getJSONObject(j).getString("mrp"));
                        cartItem1.setSellingPrice(response11.getJSONArray("variations").getJSONObject(j).getString("selling_price"));

                        selectedVariant.setId(response11.getJSONArray("variations").getJSONObject(j).optInt("id"));
                        selectedVariant.setMrp(response11.getJSONArray("variations").getJSONObject(j).optString("mrp"));
                        selectedVariant.setSellingPrice(response11.getJSONArray("variations").getJSONObject(j).optString("selling_price"));
                        selectedVariant.setWeight(response11.getJSONArray("variations").getJSONObject(j).optString("weight"));
                        selectedVariant.setDescription(response11.getJSONArray("variations").getJSONObject(j).optString("description"));
                        selectedVariant.setWeightType(response11.getJSONArray("variations").getJSONObject(j).optString("weight_type"));
                        cartItem1.setSelectedVariant(selectedVariant);

                    }

                }
                // Fall back to the first variation when none matches selected_id
                if (cartItem1.getSelectedVariant() == null) {
                    ItemVariant selectedVariant = new ItemVariant();
                    cartItem1.setMrp(response11.getJSONArray("variations").getJSONObject(0).getString("mrp"));
                    cartItem1.setSellingPrice(response11.getJSONArray("variations").getJSONObject(0).getString("selling_price"));

                    selectedVariant.setId(response11.getJSONArray("variations").getJSONObject(0).optInt("id"));
                    selectedVariant.setMrp(response11.getJSONArray("variations").getJSONObject(0).optString("mrp"));
                    selectedVariant.setSellingPrice(response11.getJSONArray("variations").getJSONObject(0).optString("selling_price"));
                    selectedVariant.setWeight(response11.getJSONArray("variations").getJSONObject(0).optString("weight"));
                    selectedVariant.setDescription(response11.getJSONArray("variations").getJSONObject(0).optString("description"));
                    selectedVariant.setWeightType(response11.getJSONArray("variations").getJSONObject(0).optString("weight_type"));
                    cartItem1.setSelectedVariant(selectedVariant);

                }
                cartItem1.setVariants(variants);
                // A non-numeric service or category id throws NumberFormatException here and is
                // handled by the outer catch.
                cartItem1.setServiceId(Integer.parseInt(serviceId));
                cartItem1.setCategoryId(Integer.parseInt(parentCatId));


                comboItems.add(cartItem1);

                // Shares cartProducts and comboItems with the adapter, along with the pay bar so
                // the adapter can work with it, and passes 1 as the last argument, where the
                // seller adapter gets 2.
                comboAdapter = new app.cart.items.CartAdapter(context, cartProducts, comboItems, relative_pay, new CartTotalsCallback() {
                    @Override
                    public void onCartTotalsChanged(ArrayList<CartItem> cartProducts, double totalAmount, long qty) {
                        IntermediateStoreFragment.this.cartProducts = cartProducts;
                        TextView tvCount = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.cartcount);
                        CartSyncManager.loadCartItems(context);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    double total = CartSyncManager.getCartTotal();
                                    int size = CartSyncManager.getCartSize();
                                    if (size > 0) {
                                        // The bottom padding makes room for the pay bar: 50 dp
                                        // while the cart has items, 10 dp when it is empty. At
                                        // density 3.0 that is 150 px and 30 px.
                                        int eighteenDp = (int) (50 * context.getResources().getDisplayMetrics().density);
                                        contraintparent.setPadding(0, 0, 0, eighteenDp);

                                        relative_pay.setVisibility(View.VISIBLE);
                                        if (!cartBarShown) {
                                            cartBarShown = true;
                                            Animation slideUpAnimation =
                                                    AnimationUtils.loadAnimation(context, R.anim.slide_up);
                                            relative_pay.startAnimation(slideUpAnimation);
                                        }

                                    } else {
                                        int eighteenDp = (int) (10 * context.getResources().getDisplayMetrics().density);
                                        contraintparent.setPadding(0, 0, 0, eighteenDp);
                                        Log.d("alexs relative_pay","gone 3");
                                        relative_pay.setVisibility(View.GONE);

                                    }
                                    // This "<size> Items |" format is what the view-cart and
                                    // continue handlers parse: 4 items gives "4 Items |", which
                                    // they read back as 4.
                                    tvCount.setText("" + size);
                                    double amount = total;
                                    text_dollars.setText("" + amount);

                                    textQuantity.setText(size + " Items |");


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }, 500);

                    }
                }, 1);
                // The adapter is wrapped in ScaleInAdapter before being attached, as every list on
                // this screen is.
                recycler_items2.setAdapter(new ScaleInAdapter<>(comboAdapter, recycler_items2));
            }

            // The "heading1" text is only read when top sellers exist.
            if (response1.length() <= 0) {
                recycler_items1.setVisibility(View.GONE);
                txt_topsellerheading.setVisibility(View.GONE);

            } else {
                txt_topsellerheading.setText(jsonObject.getString("heading1"));
                recycler_items1.setVisibility(View.VISIBLE);
                txt_topsellerheading.setVisibility(View.VISIBLE);

            }
            // Builds top-seller items the same way as combos, skipping entries without a name and
            // needing at least one variation.
            for (int i = 0; i < response1.length(); i++) {
                ArrayList<ItemVariant> variants = new ArrayList<>();
                JSONObject response2 = response1.getJSONObject(i);
                if (!response2.has("name")) {
                    continue;
                }
                CartItem cartItem1 = new CartItem();
                cartItem1.setMrp(response2.getJSONArray("variations").getJSONObject(0).getString("mrp"));
                cartItem1.setSellingPrice(response2.getJSONArray("variations").getJSONObject(0).getString("selling_price"));
                cartItem1.setName(response2.getString("name"));
                cartItem1.setBrand(response2.getString("brands"));
                cartItem1.setSku(response2.getString("sku"));
                cartItem1.setItemDisabled(response2.getString("item_disabled"));
                cartItem1.setFrequency(response2.getString("frequency"));
                cartItem1.setQuantity(response2.getInt("no_of_quantity"));
                cartItem1.setType("general");
                cartItem1.setImage(response2.optString("image"));
                cartItem1.setInfo(response2.optString("info"));

                for (int j = 0; j < response2.getJSONArray("variations").length(); j++) {

                    ItemVariant variant1 = new ItemVariant();

                    variant1.setId(response2.getJSONArray("variations").getJSONObject(j).optInt("id"));
                    variant1.setMrp(response2.getJSONArray("variations").getJSONObject(j).optString("mrp"));
                    variant1.setSellingPrice(response2.getJSONArray("variations").getJSONObject(j).optString("selling_price"));
                    variant1.setWeight(response2.getJSONArray("variations").getJSONObject(j).optString("weight"));
                    variant1.setDescription(response2.getJSONArray("variations").getJSONObject(j).optString("description"));
                    variant1.setWeightType(response2.getJSONArray("variations").getJSONObject(j).optString("weight_type"));
                    variants.add(variant1);

                    if (response2.getJSONArray("variations").getJSONObject(j).optInt("id") == response2.getInt("selected_id")) {
                        ItemVariant selectedVariant = new ItemVariant();
                        cartItem1.setMrp(response2.getJSONArray("variations").getJSONObject(j).getString("mrp"));
                        cartItem1.setSellingPrice(response2.getJSONArray("variations").getJSONObject(j).getString("selling_price"));

                        selectedVariant.setId(response2.getJSONArray("variations").getJSONObject(j).optInt("id"));
                        selectedVariant.setMrp(response2.getJSONArray("variations").getJSONObject(j).optString("mrp"));
                        selectedVariant.setSellingPrice(response2.getJSONArray("variations").getJSONObject(j).optString("selling_price"));
                        selectedVariant.setWeight(response2.getJSONArray("variations").getJSONObject(j).optString("weight"));
                        selectedVariant.setDescription(response2.getJSONArray("variations").getJSONObject(j).optString("description"));
                        selectedVariant.setWeightType(response2.getJSONArray("variations").getJSONObject(j).optString("weight_type"));
                        cartItem1.setSelectedVariant(selectedVariant);

                    }
                    // This check runs inside the variation loop. For ids [11, 12] with selected_id
                    // 12, the j = 0 pass finds no match and picks 11, then j = 1 matches and
                    // replaces it with 12. The end result is the same as the combo loop.
                    if (cartItem1.getSelectedVariant() == null) {
                        ItemVariant selectedVariant = new ItemVariant();
                        cartItem1.setMrp(response2.getJSONArray("variations").getJSONObject(0).getString("mrp"));
                        cartItem1.setSellingPrice(response2.getJSONArray("variations").getJSONObject(0).getString("selling_price"));

                        selectedVariant.setId(response2.getJSONArray("variations").getJSONObject(0).optInt("id"));
                        selectedVariant.setMrp(response2.getJSONArray("variations").getJSONObject(0).optString("mrp"));
                        selectedVariant.setSellingPrice(response2.getJSONArray("variations").getJSONObject(0).optString("selling_price"));
                        selectedVariant.setWeight(response2.getJSONArray("variations").getJSONObject(0).optString("weight"));
                        selectedVariant.setDescription(response2.getJSONArray("variations").getJSONObject(0).optString("description"));
                        selectedVariant.setWeightType(response2.getJSONArray("variations").getJSONObject(0).optString("weight_type"));
                        cartItem1.setSelectedVariant(selectedVariant);

                    }
                }
                cartItem1.setVariants(variants);
                cartItem1.setServiceId(Integer.parseInt(serviceId));
                cartItem1.setCategoryId(Integer.parseInt(parentCatId));


                sellerItems.add(cartItem1);

                // Gets the accumulated seller list and the pay bar, with 2 as its last argument;
                // its totals callback updates the same views as the combo callback.
                sellerAdapter = new SimilarItemsAdapter(context, sellerItems, relative_pay, new CartTotalsCallback() {
                    @Override
                    public void onCartTotalsChanged(ArrayList<CartItem> cartProducts, double totalAmount, long qty) {
                        IntermediateStoreFragment.this.cartProducts = cartProducts;
                        TextView tvCount = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.cartcount);
                        CartSyncManager.loadCartItems(context);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    double total = CartSyncManager.getCartTotal();
                                    int size = CartSyncManager.getCartSize();
                                    if (size > 0) {
                                        int eighteenDp = (int) (50 * context.getResources().getDisplayMetrics().density);
                                        contraintparent.setPadding(0, 0, 0, eighteenDp);

                                        relative_pay.setVisibility(View.VISIBLE);
                                        if (!cartBarShown) {
                                            cartBarShown = true;
                                            Animation slideUpAnimation =
                                                    AnimationUtils.loadAnimation(context, R.anim.slide_up);
                                            relative_pay.startAnimation(slideUpAnimation);
                                        }

                                    } else {
                                        int eighteenDp = (int) (10 * context.getResources().getDisplayMetrics().density);
                                        contraintparent.setPadding(0, 0, 0, eighteenDp);
                                        Log.d("alexs relative_pay","gone 3");
                                        relative_pay.setVisibility(View.GONE);

                                    }
                                    tvCount.setText("" + size);
                                    double amount = total;
                                    text_dollars.setText("" + amount);

                                    textQuantity.setText(size + " Items |");


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }, 500);

                    }
                }, 2);
                recycler_items1.setAdapter(new ScaleInAdapter<>(sellerAdapter, recycler_items1));
            }
            // Each category becomes a LocationInfo: the mobile image goes to name, "name" to
            // address, subscription to score, category_id to rank, service_id to area,
            // screen_redirection to landmark and enable to radius. flatNo is always set to "S".
            if (store_categories.length() > 0) {
                for (int m = 0; m < store_categories.length(); m++) {
                    final JSONObject catPrdResponse = store_categories.getJSONObject(m);
                    final LocationInfo serviceType = new LocationInfo();

                    serviceType.setName(catPrdResponse.optString("category_image_for_mobile"));
                    serviceType.setAddress(catPrdResponse.optString("name"));
                    serviceType.setScore(catPrdResponse.optInt("subscription"));
                    serviceType.setRank(catPrdResponse.optInt("category_id"));
                    serviceType.setArea(catPrdResponse.optString("service_id"));

                    serviceType.setFlatNo("S");
                    serviceType.setLandmark(catPrdResponse.optString("screen_redirection"));
                    serviceType.setRadius(catPrdResponse.optInt("enable"));

                    String images = catPrdResponse.optString("category_image_for_mobile");
                    String name = catPrdResponse.optString("name");
                    int subscription = catPrdResponse.optInt("subscription");
                    int cat_id = catPrdResponse.optInt("category_id");
                    String s_id = catPrdResponse.optString("service_id");
                    String screen_redirection = catPrdResponse.optString("screen_redirection");

                    storeCategories.add(serviceType);

                    // A 4-column grid is set, and a new adapter holding all categories read so far
                    // is attached, on every pass; the adapter from the last pass shows the full
                    // list.
                    recycler_store_category.setLayoutManager(new GridLayoutManager(context, 4));
                    storeCategoryAdapter = new CategoryAdapter(context, storeCategories, 0);

                    recycler_store_category.setAdapter(new ScaleInAdapter<>(storeCategoryAdapter, recycler_store_category));
                }
            } else {
                categoryPlaceholders.add(null);
            }


            Log.d("alexs couponlist", coupons.toString());
            // Hides the coupon list again if no coupon was parsed; this also covers the
            // empty-array case already handled above.
            if (coupons.size() <= 0) {
                recycler_coupon.setVisibility(View.GONE);
            }

            // The "heading3" text is only read when at least one category was parsed.
            if ((storeCategories != null) && (storeCategories.size() > 0)) {

                txt_topstorecatheading.setText(jsonObject.getString("heading3"));
                txt_topstorecatheading.setVisibility(View.VISIBLE);
                recycler_store_category.setVisibility(View.VISIBLE);
            } else {
                txt_topstorecatheading.setVisibility(View.GONE);
                recycler_store_category.setVisibility(View.GONE);
            }

            LoadingHelper.hide();
        } catch (JSONException e) {
            LoadingHelper.hide();
            e.printStackTrace();
        } catch (Exception e) {
            LoadingHelper.hide();
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the cart sheet from the synced cart. With pending items, for_total 0 shows the
     * sheet and any other value only pushes the cart contents into the combo and seller lists.
     * With an empty cart, for_total 1 resets both lists and hides the pay bar, and 0 does nothing
     * more than hide the loader.
     */
    public void refreshCart(int for_total) {


        try {
            // When the cart is empty, the current "cart_key" pref is copied to "cart_stored_key"
            // before anything else runs.
            if (CartSyncManager.getCartSize() <= 0) {
                String cartKey = prefs.prefs.getString("cart_key", "");
                prefs.editor.putString("cart_stored_key", cartKey);
                prefs.editor.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 600 ms delay gives CartSyncManager time to update pendingItems after a sync.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    cartItems = CartSyncManager.pendingItems;
                    if (cartItems != null && cartItems.size() > 0) {
                        // A new sheet is created on every call that finds items. The sheet's
                        // parent container is made transparent so only the layout's own background
                        // is drawn.
                        cartDialog = new BottomSheetDialog(context, 0);
                        cartDialog.setContentView(R.layout.cart_dialog);
                        ConstraintLayout relativeLayout = cartDialog.findViewById(R.id.contrant_layout);
                        ((View) relativeLayout.getParent()).setBackgroundColor(
                                getResources().
                                        getColor(android.R.color.transparent));
                        RecyclerView cartRecycler = (RecyclerView) cartDialog.findViewById(R.id.recyclerMyCart);

                        cartRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));


                        cartAdapter = new CartAdapter(context, cartItems,
                                new OrderController() {
                                    // Called by the cart adapter when the cart changes. It syncs
                                    // the cart, stops scrolling and, 600 ms later, clears recycled
                                    // views and reloads the items from pendingItems. It always
                                    // returns 1.
                                    @Override
                                    public int getCount() {
                                        CartSyncManager.syncCart(context);
                                        cartRecycler.stopScroll();
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                cartRecycler.getRecycledViewPool().clear();
                                                cartItems = CartSyncManager.pendingItems;
                                                cartAdapter.setItems(cartItems);
                                            }
                                        }, 600);
                                        return 1;
                                    }

                                    @Override
                                    public void clearOrder() {
                                        cartRecycler.setVisibility(View.GONE);
                                        Log.d("alexs relative_pay","gone 7");

                                    }

                                    @Override
                                    public void addItem(CartItem item) {
                                        if (sellerAdapter != null) {
                                            Log.d("alexs sku before", item.sku + " sku");
                                            for (CartItem cartItem : sellerAdapter.items) {
                                                Log.d("alexs sku after", cartItem.sku + " sku");
                                                if (cartItem.sku.equalsIgnoreCase(item.sku)) {
                                                    Log.d("alexs item postion", sellerAdapter.items.indexOf(cartItem) + "");
                                                    sellerAdapter.items.set(sellerAdapter.items.indexOf(cartItem), item);
                                                    sellerAdapter.cartItems.set(sellerAdapter.cartItems.indexOf(cartItem), item);
                                                    sellerAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        }
                                        // The combo adapter is searched in displayedItems first
                                        // and then in shownItems. A match is also replaced in
                                        // items, and the search stops at the first hit.
                                        if (comboAdapter != null) {
                                            boolean found = false;

                                            Log.d("alexs sku before", item.sku + " sku");
                                            for (CartItem cartItem : comboAdapter.displayedItems) {
                                                Log.d("alexs sku after", cartItem.sku + " sku");
                                                if (cartItem.sku.equalsIgnoreCase(item.sku)) {
                                                    Log.d("alexs item postion", comboAdapter.displayedItems.indexOf(cartItem) + "");

                                                    comboAdapter.displayedItems.set(comboAdapter.displayedItems.indexOf(cartItem), item);
                                                    comboAdapter.items.set(comboAdapter.items.indexOf(cartItem), item);
                                                    found = true;
                                                    comboAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                            // Not among the regular items: look in the combo list
                                            if (found == false) {

                                                for (CartItem cartItem : comboAdapter.shownItems) {
                                                    Log.d("alexs sku combo after", cartItem.sku + " sku");
                                                    if (cartItem.sku.equalsIgnoreCase(item.sku)) {
                                                        Log.d("alexs combo postion", comboAdapter.shownItems.indexOf(cartItem) + "");

                                                        int shownIndex = comboAdapter.shownItems.indexOf(cartItem);
                                                        comboAdapter.shownItems.set(shownIndex, item);
                                                        comboAdapter.items.set(comboAdapter.items.indexOf(cartItem), item);
                                                        comboAdapter.notifyItemChanged(shownIndex);
                                                        break;
                                                    }
                                                }
                                            }

                                        }
                                    }

                                    @Override
                                    public void setTotal(double total, long totalItems) {
                                        TextView tvCount = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.cartcount);
                                        CartSyncManager.loadCartItems(context);
                                        new Handler().postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                double totalDouble = CartSyncManager.getCartTotal();
                                                int totalInt = CartSyncManager.getCartSize();
                                                if (totalInt > 0) {
                                                    int eighteenDp = (int) (50 * context.getResources().getDisplayMetrics().density);
                                                    contraintparent.setPadding(0, 0, 0, eighteenDp);

                                                    relative_pay.setVisibility(View.VISIBLE);
                                                    if (!cartBarShown) {
                                                        cartBarShown = true;
                                                        Animation slideUpAnimation =
                                                                AnimationUtils.loadAnimation(context, R.anim.slide_up);
                                                        relative_pay.startAnimation(slideUpAnimation);
                                                    }

                                                } else {
                                                    int eighteenDp = (int) (10 * context.getResources().getDisplayMetrics().density);
                                                    contraintparent.setPadding(0, 0, 0, eighteenDp);
                                                    Log.d("alexs relative_pay","gone 3");
                                                    relative_pay.setVisibility(View.GONE);

                                                }
                                                tvCount.setText("" + totalInt);
                                                double amount = totalDouble;
                                                text_dollars.setText("" + amount);

                                                textQuantity.setText(totalInt + " Items |");


                                            }
                                        }, 500);

                                    }
                                });
                        // Continues to the cart summary with the same checks as the view-cart tap,
                        // but only after dismissing the sheet.
                        AppCompatButton next_save = (AppCompatButton) cartDialog.findViewById(R.id.btnContinuePFS);
                        next_save.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The sheet is dismissed before the debounce check. A tap within
                                // 2000 ms of the last accepted tap, for example 1.5 s after the
                                // view-cart tap, only closes the sheet.
                                cartDialog.dismiss();
                                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();


                                if ((prefs.prefs.getString("guest", "").equalsIgnoreCase("1"))) {
                                    new SignInDialog(context).show();
                                } else {


                                    int maxQty = Integer.parseInt(textQuantity.getText().toString().split(" ")[0]);

                                    if (maxQty <= AppPrefs.getTotalQtyRestrictionCount()) {
                                        prefs.setShowHeadingLayout(true);
                                        prefs.editor.putString("heading", "Summary");
                                        prefs.editor.commit();
                                        HomeActivity homeActivity = (HomeActivity) context;
                                        homeActivity.onResume();
                                        prefs.setBackPressedFragment(1);
                                        getView().setFocusableInTouchMode(true);
                                        getView().requestFocus();
                                        getView().setOnKeyListener(null);
                                        prefs.editor.putString("hadintermediatescreen", "1");
                                        prefs.editor.commit();
                                        FragmentTransaction ft = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
                                        ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                                        MyCartFragment myCartFragment = new MyCartFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("serviceid", serviceId);
                                        bundle.putString("catid", categoryId);
                                        bundle.putString("catname", null);
                                        bundle.putString("serviceName", serviceName);
                                        bundle.putString("store_id", String.valueOf(storeId));
                                        bundle.putString("stores", stores);
                                        bundle.putString("myfavStore", favStore);
                                        bundle.putString("favStoreLoc", favStoreLocation);
                                        bundle.putString("updatefromcart", "1");
                                        bundle.putString("cartid", "0");

                                        myCartFragment.setArguments(bundle);
                                        prefs.editor.putString("camefromintermediate", "1");
                                        prefs.editor.commit();
                                        if (textQuantity.getText().toString().split(" ")[0] != null
                                                && Integer.parseInt(textQuantity.getText().toString().split(" ")[0]) > 0) {
                                            ft.addToBackStack(null);
                                            ft.replace(R.id.container, myCartFragment, null);
                                            // This path commits with commitAllowingStateLoss, so
                                            // the transaction does not throw if the activity has
                                            // already saved its state.
                                            ft.commitAllowingStateLoss();
                                        } else {
                                            Toasty.warning(context, "Add Some Items to Proceed.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {

                                        ConfirmDialog confirmDialog = new ConfirmDialog(context, 122);
                                        confirmDialog.showConfirm(prefs.prefs.getString("total_qty_dialog_title", ""), prefs.prefs.getString("total_qty_dialog_msg", ""), "", new CartListener() {
                                            @Override
                                            public void onCartUpdated() {
                                                confirmDialog.close();
                                            }

                                            @Override
                                            public void onCartCleared() {
                                                confirmDialog.close();
                                            }
                                        });

                                    }


                                }
                            }
                        });

                        cartRecycler.setAdapter(new ScaleInAdapter<>(cartAdapter, cartRecycler));
                        // 0 means the user asked to see the cart. The back-stack listener passes
                        // 1, which only syncs the list quantities with the sheet's cart products.
                        if (for_total == 0) {
                            cartDialog.show();
                        } else {
                            try {
                                if (cartAdapter != null) {
                                    if (comboAdapter != null) {
                                        // refreshItems gets the cart products held by the sheet's
                                        // adapter, so both lists show the quantities that are in
                                        // the cart.
                                        comboAdapter.refreshItems(cartAdapter.getCartProducts());
                                    }
                                    if (sellerAdapter != null) {
                                        sellerAdapter.refreshItems(cartAdapter.getCartProducts());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    } else if (for_total == 1) {
                        // Cart is empty: reset the cart state shown by both lists
                        cartProducts.clear();
                        if (sellerAdapter != null) {
                            sellerAdapter.cartItems.clear();
                            // cartProducts was just cleared, so this check always passes and every
                            // seller item's quantity is set to 0.
                            if (cartProducts.size() <= 0) {
                                for (CartItem cartItem : sellerAdapter.items) {
                                    cartItem.quantity = 0;
                                }
                            }
                            sellerAdapter.cartItems.addAll(cartProducts);
                            sellerAdapter.notifyDataSetChanged();
                        }
                        if (comboAdapter != null) {
                            // Refilling from the just-cleared list leaves the combo adapter's
                            // items empty, and every shown combo quantity is reset to 0.
                            comboAdapter.items.clear();
                            comboAdapter.items.addAll(cartProducts);
                            if (cartProducts.size() <= 0) {
                                for (CartItem cartItem : comboAdapter.shownItems) {
                                    cartItem.quantity = 0;
                                }
                            }
                            comboAdapter.notifyDataSetChanged();
                        }

                        // With no items in the cart, the padding goes back to 10 dp and the pay
                        // bar is hidden.
                        int eighteenDp = (int) (10 * context.getResources().getDisplayMetrics().density);
                        contraintparent.setPadding(0, 0, 0, eighteenDp);

                        relative_pay.setVisibility(View.GONE);
                    }
                    // Reached after every branch above that does not throw, so the loader is
                    // hidden whether or not the sheet was built.
                    LoadingHelper.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 600);

    }
}
