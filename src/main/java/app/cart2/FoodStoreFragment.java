/*
 * Shows a food store screen for one category. When its view is created it restyles the host
 * activity, asks the backend for that category's cuisines and restaurants through Volley, and
 * fills the headings, a snapping cuisine carousel and a restaurant list from the JSON reply. The
 * parsed restaurants are kept in a field, and a veg switch rebuilds the list's adapter from them,
 * filtered by a pure-veg flag and by the category name. A cart button pushes a CartFragment onto
 * the back stack; a back-stack listener, added in onCreate and removed in onDestroy, refreshes the
 * cart badge whenever that stack changes. The views are bound by hand in onCreateView into
 * binding, which every later callback reads, so all of them depend on onCreateView having run
 * first.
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
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.food.new_corousol_slider.SnappingRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.rm.rmswitch.RMSwitch;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.FoodHomeBinding;
import app.food.cart.list.RestaurantListAdapter;
import app.food.model.FoodCategorywiseRestaurants;
import app.food.model.UserProfile;
import app.orders.slider.SliderAdapter;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;
import app.network.NetworkUtils;
import app.animation.ScaleInAdapter;
import es.dmoral.toasty.Toasty;

public class FoodStoreFragment extends Fragment {
    /**
     * Category id taken from the "cat_id" argument in onCreate and sent as the cat_id form
     * parameter of the restaurants request; stays 0 when no argument is given.
     */
    public int categoryId;
    /**
     * Category name the veg switch filters by; "All", in any letter case, means no cuisine filter.
     * It is not assigned in this class, and while it is null the switch handler throws inside its
     * try and leaves the list as it was.
     */
    public String category;
    /**
     * Hand-built view binding created in onCreateView; every listener, request callback and
     * delayed runnable in this class reads it.
     */
    public FoodHomeBinding binding;
    /**
     * Attached context set in onAttach; onDetach swaps it for the application context, which
     * outlives the activity.
     */
    public Context context;
    /**
     * Preferences created in onViewCreated; the request's header and parameter builders read the
     * token, pincode, user id and location from it.
     */
    public AppPrefs preferences;
    /**
     * Cuisines parsed from the last successful response, in response order; handed to the carousel
     * adapter and its filter callback.
     */
    public ArrayList<FoodCategorywiseRestaurants> cuisines;
    /**
     * Full restaurant list from the last successful response, rebuilt from scratch on each one; it
     * is the source for every switch filter and for showAllRestaurants.
     */
    public ArrayList<UserProfile> restaurants;
    /**
     * Restaurants whose cuisine tokens match the category, rebuilt on each switch toggle for a
     * non-"All" category.
     */
    public ArrayList<UserProfile> filterrest;
    /**
     * Reused while parsing; after a response it holds the last restaurant of the array, or the
     * previous value if the array is empty.
     */
    public UserProfile currentRestaurant;
    /**
     * "yes" until the first successful response after view creation sets up the carousel, then
     * "no", so later responses leave the carousel adapter as it is.
     */
    public String initialLoad = "yes";
    /**
     * Kept so onDestroy can unregister the same instance that onCreate added.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public FoodStoreFragment(){
        new Handler();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "cat_id" key also gives 0, as does an absent arguments bundle.
            categoryId = getArguments().getInt("cat_id",0);
        }

        // Registered on the parent fragment manager, whose back stack also receives the
        // CartFragment added by the cart button, so popping that fragment lands here and refreshes
        // the badge.
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                CartManager.reloadCart(context);
                // The count is read half a second after reloadCart is called, and it comes from
                // cartJson's length, not from getCartSize.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.cartCount.setText(""+CartManager.cartJson.length());
                    }
                },500);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied
        // here; the fragment manager attaches the returned root itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_food_store, null, false);
        int id;
        // binds every view of the layout; a missing one ends in the exception below
        missingId: {
            // id is set before each lookup, so when a break leaves the block it still holds the
            // view that failed; if only txtPrice were absent, id would be R.id.txtPrice and the
            // exception below would carry that resource's name.
            id = R.id.cartcount;
            TextView cartcount = view.findViewById(R.id.cartcount);
            if (cartcount == null) break missingId;
            id = R.id.contraintparent;
            ConstraintLayout contraintparent = view.findViewById(R.id.contraintparent);
            if (contraintparent == null) break missingId;
            id = R.id.edt_Heading;
            AppCompatTextView edtHeading = view.findViewById(R.id.edt_Heading);
            if (edtHeading == null) break missingId;
            id = R.id.edt_search;
            AppCompatEditText edtSearch = view.findViewById(R.id.edt_search);
            if (edtSearch == null) break missingId;
            id = R.id.image_notfound;
            AppCompatImageView imageNotfound = view.findViewById(R.id.image_notfound);
            if (imageNotfound == null) break missingId;
            id = R.id.img_back;
            LinearLayout imgBack = view.findViewById(R.id.img_back);
            if (imgBack == null) break missingId;
            id = R.id.imgCart;
            AppCompatImageView imgCart = view.findViewById(R.id.imgCart);
            if (imgCart == null) break missingId;
            id = R.id.imgCuisineHeading;
            AppCompatImageView imgCuisineHeading = view.findViewById(R.id.imgCuisineHeading);
            if (imgCuisineHeading == null) break missingId;
            id = R.id.imgRestaurantsHeading;
            AppCompatImageView imgRestaurantsHeading = view.findViewById(R.id.imgRestaurantsHeading);
            if (imgRestaurantsHeading == null) break missingId;
            id = R.id.linear_cuisineHeading;
            LinearLayout linearCuisineHeading = view.findViewById(R.id.linear_cuisineHeading);
            if (linearCuisineHeading == null) break missingId;
            id = R.id.linearNoData;
            LinearLayout linearNoData = view.findViewById(R.id.linearNoData);
            if (linearNoData == null) break missingId;
            id = R.id.linearheader;
            LinearLayout linearheader = view.findViewById(R.id.linearheader);
            if (linearheader == null) break missingId;
            id = R.id.linearrestaurants;
            LinearLayout linearrestaurants = view.findViewById(R.id.linearrestaurants);
            if (linearrestaurants == null) break missingId;
            id = R.id.mSnappingRecyclerView;
            SnappingRecyclerView snappingRecyclerView = view.findViewById(R.id.mSnappingRecyclerView);
            if (snappingRecyclerView == null) break missingId;
            id = R.id.myviewpager;
            ViewPager myviewpager = view.findViewById(R.id.myviewpager);
            if (myviewpager == null) break missingId;
            id = R.id.recyclerCuisines;
            RecyclerView recyclerCuisines = view.findViewById(R.id.recyclerCuisines);
            if (recyclerCuisines == null) break missingId;
            id = R.id.recyclerRestaurants;
            RecyclerView recyclerRestaurants = view.findViewById(R.id.recyclerRestaurants);
            if (recyclerRestaurants == null) break missingId;
            id = R.id.relative_pay;
            LinearLayout relativePay = view.findViewById(R.id.relative_pay);
            if (relativePay == null) break missingId;
            id = R.id.scrollView;
            NestedScrollView scrollView = view.findViewById(R.id.scrollView);
            if (scrollView == null) break missingId;
            id = R.id.shimmerFrameLayout;
            ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmerFrameLayout);
            if (shimmerFrameLayout == null) break missingId;
            id = R.id.switchNonVeg;
            RMSwitch switchNonVeg = view.findViewById(R.id.switchNonVeg);
            if (switchNonVeg == null) break missingId;
            id = R.id.switchVeg;
            RMSwitch switchVeg = view.findViewById(R.id.switchVeg);
            if (switchVeg == null) break missingId;
            id = R.id.txtContinue;
            AppCompatTextView txtContinue = view.findViewById(R.id.txtContinue);
            if (txtContinue == null) break missingId;
            id = R.id.txtCuisineHeading;
            AppCompatTextView txtCuisineHeading = view.findViewById(R.id.txtCuisineHeading);
            if (txtCuisineHeading == null) break missingId;
            id = R.id.txtItemsCount;
            AppCompatTextView txtItemsCount = view.findViewById(R.id.txtItemsCount);
            if (txtItemsCount == null) break missingId;
            id = R.id.txtNoItemMessage;
            AppCompatTextView txtNoItemMessage = view.findViewById(R.id.txtNoItemMessage);
            if (txtNoItemMessage == null) break missingId;
            id = R.id.txtNoItemTitle;
            AppCompatTextView txtNoItemTitle = view.findViewById(R.id.txtNoItemTitle);
            if (txtNoItemTitle == null) break missingId;
            id = R.id.txtPrice;
            AppCompatTextView txtPrice = view.findViewById(R.id.txtPrice);
            if (txtPrice == null) break missingId;
            id = R.id.txtRestaurantsHeading;
            AppCompatTextView txtRestaurantsHeading = view.findViewById(R.id.txtRestaurantsHeading);
            if (txtRestaurantsHeading == null) break missingId;
            id = R.id.txtVeg;
            AppCompatTextView txtVeg = view.findViewById(R.id.txtVeg);
            if (txtVeg == null) break missingId;
            id = R.id.txtnonVeg;
            AppCompatTextView txtnonVeg = view.findViewById(R.id.txtnonVeg);
            if (txtnonVeg == null) break missingId;

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            // The arguments are positional, so their order must match the FoodHomeBinding
            // constructor exactly; a swap between two views of the same type would still compile.
            binding = new FoodHomeBinding(root, cartcount, contraintparent,
                    edtHeading, edtSearch, imageNotfound, imgBack, imgCart,
                    imgCuisineHeading, imgRestaurantsHeading, linearCuisineHeading, linearNoData, linearheader,
                    linearrestaurants, snappingRecyclerView, myviewpager, recyclerCuisines, recyclerRestaurants,
                    relativePay, scrollView, shimmerFrameLayout, switchNonVeg, switchVeg,
                    txtContinue, txtCuisineHeading, txtItemsCount, txtNoItemMessage, txtNoItemTitle,
                    txtPrice, txtRestaurantsHeading, txtVeg, txtnonVeg);
            return root;
        }
        // Reached only through a break, which means one of the required views returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, delayed runnables and pending request callbacks that use context get the
        // application context instead of the detached activity.
        context=getActivity().getApplicationContext();
    }

    @Override
    public void onDestroy() {
        // The null check and the reset below make a second call do nothing.
        if (backStackListener != null) {
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the shimmer in onPause means it is already hidden if the request finishes after
        // the screen was left.
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be created before fetchRestaurants runs below, because the request's parameter
        // builder dereferences preferences without a null check.
        preferences = new AppPrefs(context);

        ViewPager viewPager = view.findViewById(R.id.myviewpager);

        // These lookups go to the host activity's layout, which must contain coordinatorParent,
        // container and app_bar; a missing id gives null and a NullPointerException below.
        CoordinatorLayout coordinatorParent = getActivity().findViewById(R.id.coordinatorParent);
        FrameLayout container = getActivity().findViewById(R.id.container);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // Zeroes all four margins of the host's fragment container so this screen fills it.
        mlp.setMargins(0, 0, 0, 0);
        container.setLayoutParams(mlp);

        coordinatorParent.setBackgroundColor(context.getResources().getColor(R.color.food_saperator));

        AppBarLayout app_bar = getActivity().findViewById(R.id.app_bar);
        // Hides the host's app bar; this fragment's own header replaces it.
        app_bar.setVisibility(View.GONE);

        // begin to change the color (status bar gradiend orange color)
        Window window = ((HomeActivity) context).getWindow();
        // setSystemUiVisibility replaces all current flags with this single one, which asks for
        // dark status-bar icons over the light background.
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds
        // and the status bar is not translucent, hence these two flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.food_orange));
        // end to change the color (status bar gradiend orange color)

        initialLoad = "yes";

        // Back goes through the activity's own back handling, which pops this fragment if it sits
        // on the back stack.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) context).onBackPressed();
            }
        });

        binding.cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart gets an empty arguments bundle.
                Fragment fragment = new CartFragment();
                FragmentTransaction ft = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);
                // add, not replace, keeps this fragment and its view under the cart; the pop that
                // follows a back press fires the listener from onCreate, which refreshes the
                // badge.
                ft.addToBackStack("");
                ft.add(R.id.container, fragment, "Food Cart");
                ft.commit();
            }
        });
        // Without a connection only a toast is shown and no request is made, so restaurants stays
        // null and the veg switch's handler throws inside its try.
        if (NetworkUtils.isConnected(context)){
            fetchRestaurants();

        } else {
            Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // The switch rebuilds the list's layout manager and adapter on each toggle; every path
        // runs inside one try, so any failure is only printed.
        binding.nonVegSwitch.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                try{
                    // Checked keeps only restaurants whose getAge() is 1, the field that holds the
                    // response's pure_veg value.
                    if(isChecked){
                        // checked: pure veg restaurants only
                        if(getCategory().equalsIgnoreCase("All")){
                            ArrayList<UserProfile> offlinerestaurants = new ArrayList<>();

                            // With an empty list nothing changes on screen, not even the no-data
                            // layout.
                            if(restaurants.size()>0){
                                for(int i = 0; i<restaurants.size(); i++){
                                    if (restaurants.get(i).getAge()==1){
                                        // Copies the fields from id to rank into a new object, so
                                        // the filtered list does not share objects with
                                        // restaurants.
                                        UserProfile currentRestaurant = new UserProfile();
                                        currentRestaurant.setId(restaurants.get(i).getId());

                                        currentRestaurant.setName(restaurants.get(i).getName());
                                        currentRestaurant.setEmail(restaurants.get(i).getEmail());
                                        currentRestaurant.setPhone(restaurants.get(i).getPhone());
                                        currentRestaurant.setAddress(restaurants.get(i).getAddress());
                                        currentRestaurant.setCity(restaurants.get(i).getCity());
                                        currentRestaurant.setState(restaurants.get(i).getState());
                                        currentRestaurant.setCountry(restaurants.get(i).getCountry());
                                        currentRestaurant.setZip(restaurants.get(i).getZip());
                                        currentRestaurant.setAge(restaurants.get(i).getAge());
                                        currentRestaurant.setRank(restaurants.get(i).getRank());
                                        offlinerestaurants.add(currentRestaurant);
                                    }
                                }
                                System.out.println("VEG_FILTER_LISTS>>"+offlinerestaurants.size());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                binding.restaurantsRecycler.setLayoutManager(layoutManager);
                                // For example, five restaurants of which two have pure_veg 1 give
                                // an adapter over those two, in their original order.
                                RestaurantListAdapter adapter = new RestaurantListAdapter(context, offlinerestaurants);
                                adapter.notifyDataSetChanged();

                                ScaleInAdapter animatorAdapter = new ScaleInAdapter<>(adapter, binding.restaurantsRecycler);
                                binding.restaurantsRecycler.setAdapter(animatorAdapter);
                                binding.noDataLayout.setVisibility(View.GONE);
                            }

                        }else{
                            // A new list is made on each toggle, so matches from an earlier toggle
                            // never carry over.
                            filterrest = new ArrayList<>();
                            for (int i=0; i<restaurants.size(); i++) {
                                String avatar = restaurants.get(i).getAvatar();
                                // avatar holds the response's cuisines_array text; splitting on
                                // commas and stripping quotes and brackets turns
                                // "['Chinese','Thai']" into the tokens "Chinese" and "Thai", each
                                // then compared to the category ignoring case.
                                String[] splitavatar = avatar.split(",");
                                ArrayList<String> avatarList = new ArrayList<>();
                                List<String> avtarlist = Arrays.asList(splitavatar);
                                for (String avatarcat : avtarlist) {
                                    System.out.println(avatarcat);
                                    String newavatarcat = avatarcat;
                                    String cat1 = newavatarcat.replaceAll("'", "");
                                    String cat2 = cat1.replaceAll("\\[", "");
                                    String cat3 = cat2.replaceAll("\\]", "");
                                    // A restaurant whose cuisine text lists the category twice is
                                    // added twice.
                                    if(cat3.equalsIgnoreCase(getCategory())){
                                        UserProfile currentRestaurant = new UserProfile();
                                        currentRestaurant.setId(restaurants.get(i).getId());

                                        currentRestaurant.setName(restaurants.get(i).getName());
                                        currentRestaurant.setEmail(restaurants.get(i).getEmail());
                                        currentRestaurant.setPhone(restaurants.get(i).getPhone());
                                        currentRestaurant.setAddress(restaurants.get(i).getAddress());
                                        currentRestaurant.setCity(restaurants.get(i).getCity());
                                        currentRestaurant.setState(restaurants.get(i).getState());
                                        currentRestaurant.setCountry(restaurants.get(i).getCountry());
                                        currentRestaurant.setZip(restaurants.get(i).getZip());
                                        currentRestaurant.setAge(restaurants.get(i).getAge());
                                        currentRestaurant.setRank(restaurants.get(i).getRank());
                                        currentRestaurant.setAvatar(restaurants.get(i).getAvatar());
                                        filterrest.add(currentRestaurant);

                                    }

                                    ArrayList<UserProfile> offlinerestaurants = new ArrayList<>();
                                    if(filterrest.size()>0) {
                                        for(int j = 0; j<filterrest.size(); j++){
                                            // Of the matches gathered so far, only those with a
                                            // pure_veg value of 1 reach the adapter built below.
                                            if (filterrest.get(j).getAge()==1){
                                                UserProfile currentRestaurant = new UserProfile();
                                                currentRestaurant.setId(filterrest.get(j).getId());

                                                currentRestaurant.setName(filterrest.get(j).getName());
                                                currentRestaurant.setEmail(filterrest.get(j).getEmail());
                                                currentRestaurant.setPhone(filterrest.get(j).getPhone());
                                                currentRestaurant.setAddress(filterrest.get(j).getAddress());
                                                currentRestaurant.setCity(filterrest.get(j).getCity());
                                                currentRestaurant.setState(filterrest.get(j).getState());
                                                currentRestaurant.setCountry(filterrest.get(j).getCountry());
                                                currentRestaurant.setZip(filterrest.get(j).getZip());
                                                currentRestaurant.setAge(filterrest.get(j).getAge());
                                                currentRestaurant.setRank(filterrest.get(j).getRank());
                                                offlinerestaurants.add(currentRestaurant);
                                            }
                                        }
                                        System.out.println("FilteredLists>>>>"+filterrest.size());
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                        binding.restaurantsRecycler.setLayoutManager(layoutManager);
                                        RestaurantListAdapter adapter = new RestaurantListAdapter(context, offlinerestaurants);
                                        adapter.notifyDataSetChanged();

                                        ScaleInAdapter animatorAdapter = new ScaleInAdapter<>(adapter, binding.restaurantsRecycler);
                                        binding.restaurantsRecycler.setAdapter(animatorAdapter);
                                        binding.noDataLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }else {
                        // unchecked: all restaurants

                        if(getCategory().equalsIgnoreCase("All")){

                            // Unchecked with "All" shows the full list, the same steps
                            // showAllRestaurants takes.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            binding.restaurantsRecycler.setLayoutManager(layoutManager);
                            RestaurantListAdapter adapter = new RestaurantListAdapter(context, restaurants);
                            adapter.notifyDataSetChanged();

                            ScaleInAdapter animatorAdapter = new ScaleInAdapter<>(adapter, binding.restaurantsRecycler);
                            binding.restaurantsRecycler.setAdapter(animatorAdapter);
                            binding.noDataLayout.setVisibility(View.GONE);

                        }else{
                            // Unchecked with a named category shows every restaurant whose cuisine
                            // tokens include it, veg or not.
                            filterrest = new ArrayList<>();
                            for (int i=0; i<restaurants.size(); i++) {
                                String avatar = restaurants.get(i).getAvatar();
                                String[] splitavatar = avatar.split(",");
                                ArrayList<String> avatarList = new ArrayList<>();
                                List<String> avtarlist = Arrays.asList(splitavatar);
                                for (String avatarcat : avtarlist) {
                                    System.out.println(avatarcat);
                                    String newavatarcat = avatarcat;
                                    String cat1 = newavatarcat.replaceAll("'", "");
                                    String cat2 = cat1.replaceAll("\\[", "");
                                    String cat3 = cat2.replaceAll("\\]", "");
                                    if(cat3.equalsIgnoreCase(getCategory())){
                                        UserProfile currentRestaurant = new UserProfile();
                                        currentRestaurant.setId(restaurants.get(i).getId());

                                        currentRestaurant.setName(restaurants.get(i).getName());
                                        currentRestaurant.setEmail(restaurants.get(i).getEmail());
                                        currentRestaurant.setPhone(restaurants.get(i).getPhone());
                                        currentRestaurant.setAddress(restaurants.get(i).getAddress());
                                        currentRestaurant.setCity(restaurants.get(i).getCity());
                                        currentRestaurant.setState(restaurants.get(i).getState());
                                        currentRestaurant.setCountry(restaurants.get(i).getCountry());
                                        currentRestaurant.setZip(restaurants.get(i).getZip());
                                        currentRestaurant.setAge(restaurants.get(i).getAge());
                                        currentRestaurant.setRank(restaurants.get(i).getRank());
                                        currentRestaurant.setAvatar(restaurants.get(i).getAvatar());
                                        filterrest.add(currentRestaurant);
                                    }

                                    System.out.println("FilteredLists>>>>"+filterrest.size());
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                    binding.restaurantsRecycler.setLayoutManager(layoutManager);
                                    // The adapter is given filterrest itself, and the next toggle
                                    // assigns filterrest a new list rather than clearing this one.
                                    RestaurantListAdapter adapter = new RestaurantListAdapter(context, filterrest);
                                    adapter.notifyDataSetChanged();

                                    ScaleInAdapter animatorAdapter = new ScaleInAdapter<>(adapter, binding.restaurantsRecycler);
                                    binding.restaurantsRecycler.setAdapter(animatorAdapter);
                                    binding.noDataLayout.setVisibility(View.GONE);
                                }
                            }


                        }

                    }
                }catch (Exception e){
                    // A null category or a restaurants list that was never loaded ends here, with
                    // the list left as it was.
                    e.printStackTrace();
                }
            }
        });

        try{
            // On view creation the badge is filled one second after reloadCart is called, using
            // getCartSize.
            CartManager.reloadCart(context);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int count = CartManager.getCartSize();
                        binding.cartCount.setText(""+count);
                    } catch (Exception e) {
                        // Any failure while reading the size shows "0" rather than leaving the
                        // badge empty.
                        binding.cartCount.setText("0");
                        e.printStackTrace();
                    }
                }
            }, 1000);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the full restaurants list, as the unchecked veg switch does for the "All" category.
     */
    public void showAllRestaurants() {
        // Needs restaurants to be loaded; a null list reaches the adapter unchecked, and each call
        // builds a fresh layout manager and adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.restaurantsRecycler.setLayoutManager(layoutManager);
        RestaurantListAdapter adapter = new RestaurantListAdapter(context, restaurants);
        adapter.notifyDataSetChanged();

        ScaleInAdapter animatorAdapter = new ScaleInAdapter<>(adapter, binding.restaurantsRecycler);
        binding.restaurantsRecycler.setAdapter(animatorAdapter);
        binding.noDataLayout.setVisibility(View.GONE);
    }

    private String getCategory(){
        // Returns the field as it is, with no default, so callers get null until something sets
        // category.
        return this.category;
    }


    /**
     * Static, taking the fragment explicitly; it reads the fragment's context and binding, so it
     * must run after onCreateView.
     */
    public static void setupCuisines(FoodStoreFragment fragment, ArrayList<FoodCategorywiseRestaurants> cuisines, int position){
        // position is the index of the active cuisine that the response marked, passed on to the
        // slider adapter.
        SliderAdapter adapter = new SliderAdapter(fragment.context, cuisines, position);
        fragment.binding.snappingRecycler.setAdapter(adapter);
        // Asks the carousel to scroll toward the index equal to the list size, that is, toward the
        // end.
        fragment.binding.snappingRecycler.smoothScrollToPosition(cuisines.size());

        SnappingRecyclerView snappingRecycler = fragment.binding.snappingRecycler;
        // The carousel's filter callback receives the fragment and the same cuisines list that the
        // adapter shows.
        CategorySection listener = new CategorySection(fragment, cuisines);
        snappingRecycler.scaleItems = true;
        snappingRecycler.filterCallback = listener;
    }

    public void fetchRestaurants() {
        // A form-encoded POST; the body comes from getParams and the Authorization header from
        // getHeaders, both defined on this anonymous subclass.
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/api/get-categorywise-restaurants", new Response.Listener() {
            @Override
            public void onResponse(Object response1) {
                final String response = (String) response1;
                Log.d("Response", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // message is required even on success, so a reply without it goes to the
                    // JSONException handler, which shows the generic error.
                    String message = jObj.getString("message");
                    // optString returns "" for a missing status_code, which then takes the error
                    // branch rather than throwing.
                    String status = jObj.optString("status_code");

                    // The code is compared as text, so 200 sent as a number or as "200" both
                    // match.
                    if (status.equals("200")){
                        binding.shimmerLayout.stopShimmer();
                        binding.shimmerLayout.setVisibility(View.GONE);

                        JSONObject responseObj = jObj;
                        System.out.println("ResponseObj>>>"+responseObj);

                        // FOR heading1 & 2
                        String heading1 = responseObj.getString("heading1");
                        // The headings and their image keys are required; a missing key throws to
                        // the JSONException handler after the shimmer has already been stopped.
                        binding.headingText1.setText(heading1);
                        String heading2 = responseObj.getString("heading2");
                        binding.restaurantsHeadingText.setText(heading2);
                        binding.restaurantsHeadingText.setText(heading2); // second heading

                        String no_item_found_title = responseObj.getString("no_item_found_title");
                        binding.noItemTitleText.setText(no_item_found_title);
                        String no_item_found_message = responseObj.getString("no_item_found_message");
                        binding.noItemMessageText.setText(no_item_found_message);

                        final String heading1Url = responseObj.getString("heading1_img");
                        final String heading2Url = responseObj.getString("heading2_img");
                        // The images are downloaded on a separate thread, and each result is
                        // posted back to its view so setImageDrawable runs on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Drawable imgheading1 = loadImageFromUrl(heading1Url);
                                    binding.heading1Image.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.heading1Image.setImageDrawable(imgheading1);
                                        }
                                    });

                                    // If the first download throws, the second is not tried.
                                    final Drawable imgheading2 = loadImageFromUrl(heading2Url);
                                    binding.heading2Image.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.heading2Image.setImageDrawable(imgheading2);
                                        }
                                    });

                                } catch (IOException e) {
                                    // Download failures are only printed; the heading images keep
                                    // whatever they showed before.
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                        // for category section
                        JSONObject categoryObj = responseObj.getJSONObject("active_category");
                        // These values are not used further, but getString requires each key, so a
                        // missing one sends control to the JSONException handler after the
                        // headings were already shown.
                        String categoryID = categoryObj.getString("category_id");
                        String categoryName = categoryObj.getString("category");
                        String status1 = categoryObj.getString("status");
                        String image = categoryObj.getString("image");
                        String redirection = categoryObj.getString("redirection");
                        String creared_at = categoryObj.getString("creared_at");
                        String updated_at = categoryObj.getString("updated_at");

                        // for cuisine section
                        JSONArray cuisinsArray = responseObj.getJSONArray("cuisins");
                        // An empty cuisine array hides the cuisine section and its no-data layout
                        // together.
                        if (cuisinsArray.length()>0){
                            cuisines = new ArrayList<>();
                            int activeCuisinesPosition = 0;
                            for (int i = 0; i<cuisinsArray.length(); i++){
                                JSONObject cuisineObj1 = cuisinsArray.getJSONObject(i);
                                String cuisine_category = cuisineObj1.getString("category");
                                String cuisine_image = cuisineObj1.getString("cuisine_image");
                                int active = cuisineObj1.getInt("active");
                                // If several cuisines are active, the last one wins: actives 0, 1,
                                // 0, 1 give position 3; none active gives 0.
                                if (active==1){
                                    activeCuisinesPosition = i;
                                }

                                FoodCategorywiseRestaurants cuisine = new FoodCategorywiseRestaurants(cuisine_category, cuisine_image,active);
                                cuisines.add(cuisine);
                            }

                            binding.cuisineLayout.setVisibility(View.VISIBLE);
                            binding.cuisineNoDataLayout.setVisibility(View.GONE);
                            binding.snappingRecycler.setVisibility(View.VISIBLE);
                            // Only the first successful response after onViewCreated installs the
                            // carousel; a later response updates the cuisines field but not the
                            // adapter.
                            if (initialLoad.equalsIgnoreCase("yes")){
                                initialLoad = "no";
                                setupCuisines(FoodStoreFragment.this, cuisines, activeCuisinesPosition);
                            }



                        }else{
                            // cuisine data set layout
                            binding.cuisineLayout.setVisibility(View.GONE);
                            // The no-data layout stays hidden here too, so the whole cuisine area
                            // disappears.
                            binding.cuisineNoDataLayout.setVisibility(View.GONE);
                            binding.snappingRecycler.setVisibility(View.GONE);
                        }
                        // for restaurants section
                        restaurants = new ArrayList<>();
                        // restaurants is replaced before parsing, so a JSON error partway through
                        // leaves only the entries parsed so far.
                        JSONArray restaurantsArray = responseObj.getJSONArray("restaurants");
                        for (int j = 0; j<restaurantsArray.length(); j++){
                            JSONObject restaurants1 = restaurantsArray.getJSONObject(j);
                            currentRestaurant = new UserProfile();
                            // The fields are filled positionally: name from rest_name, email from
                            // rest_address, phone from rest_image, address from rest_serves, city
                            // from rest_rating, state from rest_avg_price, country from
                            // rest_offer, zip from rest_badge, age from pure_veg, rank from
                            // redirection and avatar from cuisines_array; the adapter and the
                            // switch filters read them under these names.
                            currentRestaurant.id = restaurants1.getInt("client_id");

                            currentRestaurant.name = restaurants1.getString("rest_name");
                            currentRestaurant.email = restaurants1.getString("rest_address");
                            currentRestaurant.phone = restaurants1.getString("rest_image");
                            currentRestaurant.address = restaurants1.getString("rest_serves");
                            currentRestaurant.city = restaurants1.getString("rest_rating");
                            currentRestaurant.state = restaurants1.getString("rest_avg_price");
                            currentRestaurant.country = restaurants1.getString("rest_offer");
                            currentRestaurant.zip = restaurants1.getString("rest_badge");
                            currentRestaurant.age = restaurants1.getInt("pure_veg");
                            currentRestaurant.rank = restaurants1.getInt("redirection");
                            currentRestaurant.avatar = restaurants1.getString("cuisines_array");
                            restaurants.add(currentRestaurant);
                        }

                        // The list shows in response order; an empty array gives an empty list and
                        // the no-data layout still stays hidden.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        binding.restaurantsRecycler.setLayoutManager(layoutManager);
                        RestaurantListAdapter adapter = new RestaurantListAdapter(context, restaurants);

                        ScaleInAdapter animatorAdapter = new ScaleInAdapter<>(adapter, binding.restaurantsRecycler);
                        binding.restaurantsRecycler.setAdapter(animatorAdapter);
                        binding.noDataLayout.setVisibility(View.GONE);
                    }else {
                        // A non-200 reply shows the server's own message.
                        Toasty.error(context, message, Toast.LENGTH_LONG).show();
                        binding.shimmerLayout.stopShimmer();
                        binding.shimmerLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Any missing key or wrong type anywhere in the success path ends here.
                    e.printStackTrace();
                    binding.shimmerLayout.stopShimmer();
                    binding.shimmerLayout.setVisibility(View.GONE);
                    Toasty.error(context,
                            "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts and HTTP error codes all end here; no retry is made.
                error.printStackTrace();
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                Log.e("ERROR", "error => "+error.toString());
                Toast.makeText(context, "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this when it builds the request, not when the request object is
                // created.
                Map<String, String> params = new HashMap<String, String>();


                // Without preferences the request is still sent, only without an Authorization
                // header.
                if (preferences != null) {
                    StringBuilder headerValue = new StringBuilder("Bearer ");
                    headerValue.append(preferences.getAccessToken());
                    params.put("Authorization", headerValue.toString());
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }


                return params;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // categoryId is sent even when 0, that is, when no argument was given.
                params.put("cat_id", String.valueOf(categoryId));
                params.put("pincode",preferences.getPincode());
                params.put("xid",preferences.getUserId());
                // If the preferences return 12.9 and 77.6, lat_lng is "12.9,77.6"; a null part
                // becomes the text "null", because StringBuilder appends null that way.
                StringBuilder lat_lng = new StringBuilder();
                lat_lng.append(preferences.getLatitude());
                lat_lng.append(",");
                lat_lng.append(preferences.getLongitude());
                params.put("lat_lng", lat_lng.toString());

                // put on a key that already exists does not change the HashMap's structure, so
                // replacing values while iterating its entry set is allowed; each null value
                // becomes "".
                for (Map.Entry<String,String> entry : params.entrySet()){
                    String value = entry.getValue();
                    String key = entry.getKey();

                    if (value == null)
                        params.put(key, "");
                }

                return params;
            }
        };
        // One attempt with a 55-second timeout: zero retries and no backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                0,
                0.0f));

        // The app-wide queue delivers the response and error callbacks on the main thread, so they
        // may touch the views directly.
        VolleySingleton.getInstance(context).getRequestQueue().add(request);
    }


    /**
     * Blocking: callers must not run it on the main thread, as fetchRestaurants does not; it
     * returns a drawable built from the decoded bitmap.
     */
    public static Drawable loadImageFromUrl(String url) throws IOException {
        // Changes the thread policy of the calling thread only, here the download thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        URL url1 = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
        try {
            connection.connect();
            // HttpURLConnection throws IOException from getInputStream for HTTP error codes, so
            // those reach the caller's catch.
            InputStream input = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, which gives a drawable with
                // no bitmap rather than an exception.
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return new BitmapDrawable(Resources.getSystem(), myBitmap);
            } finally {
                // The nested finally blocks close the stream before the connection is
                // disconnected, even when decoding throws.
                input.close();
            }
        } finally {
            connection.disconnect();
        }
    }

}
