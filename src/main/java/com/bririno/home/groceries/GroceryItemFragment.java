/*
 * Shows a two-column grid of grocery items for one service and category, with a horizontal strip
 * of sub-categories above it and a pay bar below it that shows the cart count and total.
 * onCreateView reads the arguments and resets preference flags. onViewCreated queues a cart-key
 * request, loads the sub-category combinations and wires the search, cart, add-items and
 * photo-upload buttons. A sub-category tap pages items in one of two ways: fetchItems when no
 * search text is shown, or searchGroceryItems when the search label holds text. Search results
 * come back either as the "redis_search" fragment result or as result code 302, and both reset the
 * grid the same way. The cart is read from CartSyncManager, and the textQuantity label ("N Items
 * |") is parsed back as the count before navigating to the cart.
 */
package com.bririno.home.groceries;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.prefs.VolleySingleton;
import app.address.CartListener;
import app.address.ContactDetails;
import app.address.MarkerType;
import app.address.OrderController;
import app.auth2.ConfirmDialog;
import app.auth2.SignInDialog;
import app.model.CartItem;
import app.model.SubCategory;
import app.home.BlankFragment;
import app.home.SearchFragment;
import app.orders.CartAdapter;
import app.orders.SimilarItemsAdapter;
import app.orders.SubCategoryAdapter;
import app.cart.CartSyncManager;
import app.dashboard.items.LocationSelection;
import app.grocery.network.AuthHeaderRequest;
import app.grocery.network.CartKeyResponseListener;
import app.grocery.network.CombinationResponseListener;
import app.grocery.network.GroceryErrorListener;
import app.grocery.network.GroceryImageUploadErrorListener;
import app.grocery.network.GroceryErrorLogListener;
import app.grocery.network.GroceryImageUploadRequest;
import app.grocery.network.GroceryItemErrorListener;
import app.grocery.network.GroceryItemRequest;
import app.grocery.network.ItemsResponseListener;
import app.grocery.network.OrderPlacedResponseListener;
import app.grocery.network.ProductSearchResponseListener;
import app.grocery.network.SearchRequest;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import com.bririno.R;
import com.bririno.WrapContentLinearLayoutManager;
import com.bririno.home.HomeActivity;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.github.dhaval2404.imagepicker.ImagePicker;
import app.animation.ScaleInAdapter;
import com.android.volley.toolbox.Volley;
import app.util.AppUtils;
import androidx.core.text.HtmlCompat;

/**
 * Views are bound by ButterKnife in onCreateView. The fragment passes itself as the first argument
 * to its request and listener objects, so those classes receive the whole fragment, including the
 * public fields below.
 */
public class GroceryItemFragment extends BlankFragment {
    @BindView(R.id.imageview_google_speech)
    public ImageView imageview_google_speech;
    @BindView(R.id.text_dollars)
    public TextView text_dollars;
    @BindView(R.id.linearLoading)
    public LinearLayout linearLoading;
    @BindView(R.id.recyclerPickFromStore)
    public RecyclerView recyclerPickFromStore;
    @BindView(R.id.relative_nodata)
    public RelativeLayout relative_nodata;
    @BindView(R.id.search_not)
    public TextView search_not;
    @BindView(R.id.tvAddItemsPFS)
    public AppCompatTextView tvAddItemsPFS;
    @BindView(R.id.tvUploadList)
    public AppCompatTextView tvUploadList;
    @BindView(R.id.recyclerCategoryPFS)
    public RecyclerView recyclerCategoryPFS;
    @BindView(R.id.recycler_subcat)
    public RecyclerView recycler_subcat;
    @BindView(R.id.toolbar_heading)
    public AppCompatTextView toolbar_heading;
    @BindView(R.id.txt_search)
    public TextView txt_search;
    @BindView(R.id.tv_category_search_main)
    public AppCompatTextView tv_category_search_main;
    public AppPrefs appPrefs;
    /**
     * These ids are kept as strings and parsed with Integer.parseInt at the sub-category tap. They
     * must therefore hold decimal integers by the time a tap happens.
     */
    public String serviceId = "0";
    public String categoryId = "0";
    public String subCategoryId = "0";
    @BindView(R.id.txtviewcart)
    public TextView txtviewcart;
    @BindView(R.id.textQuantity)
    public TextView textQuantity;
    public Context context;
    /**
     * combinedCategories is JSON that onViewCreated parses into serviceItems. selectedItemsJson is
     * a CartItem list that gets merged into the grid once the adapter exists.
     */
    public String combinedCategories, serviceName, selectedItemsJson;
    @BindView(R.id.tv_category_search)
    public AppCompatTextView tv_category_search;
    @BindView(R.id.tv_tempdisclaimer)
    public AppCompatTextView tv_tempdisclaimer;
    @BindView(R.id.relative_pay)
    public RelativeLayout relative_pay;
    @BindView(R.id.imgclosesearch)
    public ImageView imgclosesearch;
    public SubCategoryAdapter subCategoryAdapter;
    public SimilarItemsAdapter itemsAdapter;
    /**
     * serviceItems holds parsed combination entries whose fields are reused as request keys in
     * loadSubCategories. subCategories is the list shown by the sub-category strip.
     */
    public ArrayList<ContactDetails> categoryItems;
    public ArrayList<ContactDetails> serviceItems;
    public ArrayList<SubCategory> subCategories;
    /**
     * This is filled from CartSyncManager.pendingItems inside loadCartDialog and refreshed there
     * after each cart change.
     */
    public ArrayList<LocationSelection> cartList;
    public CartAdapter cartAdapter;
    /**
     * Set to false whenever a search result or a sub-category tap starts a new load.
     */
    public boolean firstLoad = true;
    /**
     * storeId comes from the "store_id" preference, and only when the "stores" argument is
     * present; otherwise it is null. storesId is the raw "stores" argument, which is forwarded to
     * MyCartFragment.
     */
    public String storeId,storesId;
    public String searchText;
    public String searchMessage;
    /**
     * Parsed from the "updatecart" argument. It is sent as update_fromcart in the items query and
     * forwarded as "updatefromcart" to the cart screen.
     */
    public int updateFromCart = 0;
    public String catName;
    /**
     * This is the page sent by fetchItems. It is reset to 0 whenever the grid is cleared, and
     * fetchItems raises any value below 1 to 1 before building the query.
     */
    public int pageNo;
    public int lastPage;
    public boolean hasMore, isLoading;
    public ArrayList<CartItem> pickItems;
    /**
     * Derived from the leading number of the textQuantity label, or set in onStart to the sum of
     * general and custom items.
     */
    public int cartCount = 0;
    public String favStore, favStoreLoc;
    public String encodedImage = "";
    public Unbinder unbinder;
    public ArrayList<CartItem> customItems;
    public int sliderId = 0;
    public ActivityResultLauncher<Intent> launcher;
    /**
     * Set just before AddItemsV2Activity is launched and cleared in onStart. The return-handling
     * block in onStart runs only once per launch.
     */
    public boolean returningFromAddItems = false;
    public int selectedSubCategory= 0;
    public int cartId=0;
    /**
     * Once this is true, later cart updates only toggle visibility, so the slide-up animation
     * plays once per fragment instance.
     */
    public boolean payBarShown=false;
    public BottomSheetDialog cartDialog;
    /**
     * A single timestamp is shared by the cart, add-items, upload and continue buttons. A tap on
     * any of them blocks all four for 1500 ms.
     */
    public long lastClickTime;
    /**
     * Toggled by showFragment to decide between adding the search fragment and popping it.
     */
    public boolean  searchOpen=false;
    public int loadType = 1;
    public static final int DEFAULT_INDEX = 0;


    /**
     * Sends the search as a POST through the shared Volley queue. The
     * ProductSearchResponseListener is given the service and category ids, so results are handled
     * against those ids. A page of 0 is sent as 1; for example i=0 gives page 1 and i=3 gives page
     * 3.
     */
    public static void searchGroceryItems(GroceryItemFragment groceryItemFragment, String searchText, int i, int iserviceId, int icategoryId, String icategorySubId) {

        int page = i == 0 ? 1 : i;

        VolleySingleton.getInstance(groceryItemFragment.context).addToRequestQueue(new SearchRequest(
                groceryItemFragment,
                Request.Method.POST,
                "https://api.example/swift/public/search-items6",
                new ProductSearchResponseListener(groceryItemFragment,(int) iserviceId,(int) icategoryId),
                new GroceryItemErrorListener(groceryItemFragment),iserviceId,icategoryId,page,searchText,icategorySubId));
        // The loader is hidden right after the request is queued, before any response arrives.
        LoadingHelper.hide();
    }
    /**
     * Writes the Base64 text of the stream's bytes into encodedImage and returns it. The upload in
     * onActivityResult passes the decoded Bitmap and the file name, not this string.
     */
    public String encodeImage() {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            return encodedImage;

    }

    /**
     * Handles three result codes: 302 reapplies a search from preferences, RESULT_OK carries a
     * picked image path in "extra.file_path" and uploads it, and 64 is reported as an image
     * fetching error. Any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("dana", String.valueOf(requestCode));

        // Does the same reset as the "redis_search" fragment-result listener, but reads the ids
        // and search text from the search_* preferences instead of a bundle.
        if (resultCode == 302) {

           // Empties the grid and sets pageNo to 0, so the next fetch starts from page 1 with no
           // leftover items.
           itemsAdapter.setItems(new ArrayList<>());
            pageNo = 0;
            serviceId = appPrefs.prefs.getString("search_service_id", "");
            categoryId = appPrefs.prefs.getString("search_category_id", "");
            subCategoryId = appPrefs.prefs.getString("search_sub_category_id", "");
            tv_category_search.setText(HtmlCompat.fromHtml(appPrefs.prefs.getString("search_string", ""), 63));

            // The adapter's states field is pointed at the cleared list before the refresh, so the
            // strip empties until loadSubCategories(0) refills it.
            categoryItems.clear();
            subCategories.clear();
            subCategoryAdapter.states = subCategories;
            subCategoryAdapter.notifyDataSetChanged();
            loadSubCategories(0);
            firstLoad = false;

        } else if (resultCode == Activity.RESULT_OK) {
            LoadingHelper.show(context);
            String filePath = data != null ? data.getStringExtra("extra.file_path") : null;
            if (filePath != null) {
                new File(filePath);
            }

            // getName drops the parent path, so the result is only the timestamp plus ".jpg", for
            // example "12345.jpg" when currentTimeMillis returns 12345.
            final String imageFileName = new File(data != null ? data.getStringExtra("extra.file_path") : null, System.currentTimeMillis() + ".jpg").getName();
            // The bitmap is decoded from the same picked path and handed to the upload request
            // along with the file name.
            Bitmap realImage = BitmapFactory.decodeFile(((data != null ? data.getStringExtra("extra.file_path") : null)));
            encodeImage();

            // The location is sent as "latitude,longitude" text, for example "12.5,77.6".
            String userLatLng = appPrefs.getLatitude()
                    + "," + appPrefs.getLongitude();

            // POSTs the photo with the user's location. OrderPlacedResponseListener handles
            // success and GroceryImageUploadErrorListener handles failure.
            GroceryImageUploadRequest grocerryImageUploadRequest = new GroceryImageUploadRequest(GroceryItemFragment.this, Request.Method.POST, "https://api.example/api/cam-orders",
                    new OrderPlacedResponseListener(GroceryItemFragment.this),
                    new GroceryImageUploadErrorListener(GroceryItemFragment.this), userLatLng,imageFileName,realImage);


            VolleySingleton.getInstance(context).addToRequestQueue(grocerryImageUploadRequest);

        } else if (resultCode == 64) {
            Toasty.error(context, "Image Fetching Error", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Keeps the attaching context. onCreate casts it to HomeActivity, so the host activity must be
     * a HomeActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /**
     * Keeps the keyboard hidden when the window opens and watches the child fragment back stack.
     * The listener is registered once per fragment instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HomeActivity) context).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                try {
                    // Hides the keyboard on every back-stack change, using the fragment's root
                    // view window token.
                    InputMethodManager imm = (InputMethodManager)context. getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    // When the child back stack becomes empty, the cart is resynced and
                    // loadCartDialog(1) merges cart products into the grid without showing the
                    // sheet.
                    if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                        LoadingHelper.hide();
                        CartSyncManager.syncCart(context);
                       loadCartDialog(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getArguments is read without a null check, so this fragment must always be created with
        // an arguments bundle. "intermediate_slider_id" must parse as an int.
        View view = inflater.inflate(R.layout.grocery_item_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        CartSyncManager.loadCartItems(context);
        serviceId = getArguments().getString("serviceid", "0");
        sliderId = Integer.parseInt(getArguments().getString("intermediate_slider_id", "0"));
        favStore = getArguments().getString("myfavStore", null);
        favStoreLoc = getArguments().getString("favStoreLoc", null);
        categoryId = getArguments().getString("catid", "0");
        combinedCategories = getArguments().getString("combinedcat", null);
        serviceName = getArguments().getString("serviceName", null);
        selectedItemsJson = getArguments().getString("selected_items", null);
        categoryItems = new ArrayList<ContactDetails>();

        // Falls back to the application context if onAttach has not set one.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        appPrefs = new AppPrefs(getContext().getApplicationContext());

        appPrefs.setChangeLocation(false);

        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
        // Resets the "camebackfromsummary", "donotshowsavecart" and "cartcountzero" flags to "0"
        // on each view creation. Each put is followed by a synchronous commit.
        appPrefs.editor.putString("camebackfromsummary", "0");
        appPrefs.editor.commit();
        appPrefs.editor.putString("donotshowsavecart", "0");
        appPrefs.editor.commit();
        appPrefs.editor.putString("cartcountzero", "0");
        appPrefs.editor.commit();
        appPrefs.editor.putString("donotshowsavecart", "0");
        appPrefs.editor.commit();

        return view;
    }

    /**
     * Hides any loader still showing when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hide();
    }

    /**
     * After detach, the context field refers to the application context instead of the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }

   /**
    * Acts only when returning from AddItemsV2Activity. It rereads the custom items stored under
    * "customArray", strips placeholder entries from the grid, appends the custom items and
    * recomputes the count label.
    */
   @Override
      public void onStart() {
        super.onStart();
        if (returningFromAddItems){
            returningFromAddItems=false;
            customItems = (ArrayList<CartItem>) AppUtils.parseList(appPrefs.prefs.getString("customArray", ""), 1);
            if (customItems.size()>0){
                tvUploadList.setVisibility(View.GONE);
                String currentCartSize = textQuantity.getText().toString();

                // Parses the label's leading number, so "4 Items |" gives 4. This value is
                // overwritten further down once the merged list is counted.
                if (currentCartSize.contains(" ")) {
                    String textQuantityLocal = textQuantity.getText().toString();
                    cartCount = Integer.parseInt(textQuantityLocal.substring(0, textQuantityLocal.indexOf(" ")));
                }

                // Drop zero-quantity entries and entries of type "0", then append the custom items
                if (customItems != null) {
                    // position is incremented for every element visited, so each removed index
                    // matches the item's place in the list before any removal.
                    int position = -1;
                    try {
                        ArrayList removedPositions = new ArrayList<>();
                        Iterator<CartItem> iterator = itemsAdapter.items.iterator();
                        while (iterator.hasNext()) {
                            position++;
                            Log.d("dana removing", " ia m removing customs");
                            CartItem listedItem = iterator.next();
                            // An item with zero quantity is dropped and the type check is skipped
                            // for it. An item of type "0" is dropped even when its quantity is
                            // nonzero.
                            if (listedItem.quantity == 0) {
                                iterator.remove();
                                removedPositions.add(Integer.valueOf(position));
                                continue;
                            }
                            if ("0".equals(listedItem.type)) {
                                iterator.remove();
                                removedPositions.add(Integer.valueOf(position));
                            }
                        }
                        itemsAdapter.items.removeAll(removedPositions);
                        // The custom items are appended after the kept list items, so they appear
                        // at the end of the grid.
                        itemsAdapter.items.addAll(customItems);
                        Log.d("dana itrated list ", itemsAdapter.items.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                itemsAdapter.notifyDataSetChanged();
                     itemsAdapter.notifyDataSetChanged();
                     itemsAdapter.getGeneralItems();
                    // The count is general items plus custom items; for example, 3 general and 2
                    // custom items show "5 Items |".
                    int itemSize = itemsAdapter.getGeneralItems().size();
                    cartCount= itemSize+customItems.size();
                    textQuantity.setText(cartCount + " Items |");

            }
        }else {
            returningFromAddItems=false;
        }

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CartSyncManager.loadCartItems(context);


        // Parses the combined categories as type 3 into ContactDetails. The first entry's phone
        // field becomes categoryId, matching the way loadSubCategories sends phone as category_id.
        serviceItems = (ArrayList<ContactDetails>) AppUtils.parseList(combinedCategories, 3);

        if (serviceItems!=null&&serviceItems.size()>0){
            categoryId=serviceItems.get(0).phone;
        }


        // Only when a "stores" argument exists is the saved store_id preference used. Otherwise
        // fetchItems sends a null store.
        if (getArguments().getString("stores", null)!=null){
            storeId=appPrefs.prefs.getString("store_id", "");}
        else {
            storeId=null;}
        // A dialog instance exists from the start. loadCartDialog replaces it with a fresh sheet
        // each time there are pending cart items.
        cartDialog = new BottomSheetDialog(context, 0);
        customItems=new ArrayList<>();
        new ArrayList<>();
        subCategories = new ArrayList<>();
        pickItems  = new ArrayList<>();


                    // The category strip and the sub-category strip both scroll horizontally, each
                    // with its own layout manager.
                    LinearLayoutManager horizontalLayoutManager
                            = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    recyclerCategoryPFS.setLayoutManager(horizontalLayoutManager);

                    LinearLayoutManager horizontalLayoutManager2
                            = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    recycler_subcat.setLayoutManager(horizontalLayoutManager2);

        // On API 24 and above, the service name is rendered as HTML. If rendering throws, or on
        // older APIs, the raw text is shown instead. Either way a trailing space is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                toolbar_heading.setText(Html.fromHtml(serviceName, Html.FROM_HTML_MODE_COMPACT) + " ");
            } catch (Exception e) {
                toolbar_heading.setText(serviceName + " ");
                e.printStackTrace();
            }
        } else {
            toolbar_heading.setText(serviceName + " ");
        }

        String customItemsJson = getArguments().getString("selected_custom_items", null);
         storesId = getArguments().getString("stores", null);
        updateFromCart = Integer.parseInt(getArguments().getString("updatecart","0"));


        cartId=Integer.parseInt(getArguments().getString("cartId","0"));
        // Custom items from the arguments are saved under "customArray" so onStart can reread them
        // after AddItemsV2Activity. Without them, the stored custom array is cleared.
        if (customItemsJson!= null){
            customItems = (ArrayList<CartItem>) AppUtils.parseList(customItemsJson, 1);

            appPrefs.editor.putString("customArray", customItemsJson);
            appPrefs.editor.commit();

        } else {
            appPrefs.setCustomArray(null);
        }


        // Requests the cart key with a 55000 ms timeout and no retries. CartKeyResponseListener
        // handles the response and GroceryErrorLogListener handles errors.
        Request<String> jsonRequest = new GroceryItemRequest(this,
                Request.Method.POST, "https://api.example/api/cart-key",
                new CartKeyResponseListener(GroceryItemFragment.this),
                new GroceryErrorLogListener(GroceryItemFragment.this));
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0f));
        VolleySingleton.getInstance(context).getRequestManager().addToRequestQueue(jsonRequest);
        // Clears the stored search string and ids. The 302 result path and sub-category taps then
        // read only values written after this screen opened.
        appPrefs.editor.putString("search_string", "");
        appPrefs.editor.commit();
        appPrefs.editor.putString("search_service_id", "");
        appPrefs.editor.commit();
        appPrefs.editor.putString("search_category_id", "");
        appPrefs.editor.commit();
        appPrefs.editor.putString("search_sub_category_id", "");
        appPrefs.editor.commit();

        // Listens on the activity's fragment manager for a "redis_search" result while the view is
        // alive. The result resets the grid and paging, takes the new ids and search text from the
        // bundle, and reloads the sub-categories in search mode.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("redis_search", getViewLifecycleOwner(), (requestKey, bundle) -> {
            try {
                recycler_subcat.setVisibility(View.VISIBLE);
                itemsAdapter.setItems(new ArrayList<>());
                pageNo=0;
                serviceId = bundle.getString("search_service_id");
                categoryId = bundle.getString("search_category_id");
                subCategoryId = bundle.getString("search_sub_category_id");
                tv_category_search.setText(HtmlCompat.fromHtml(bundle.getString("search_string"), 63));

                categoryItems.clear();
                subCategories.clear();
                subCategoryAdapter.states = subCategories;
                subCategoryAdapter.notifyDataSetChanged();
                loadSubCategories(0);
                firstLoad = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        });




        // Without parsed service items, the category strip is hidden.
        if (serviceItems==null||serviceItems.size()<=0) {
            recyclerCategoryPFS.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                toolbar_heading.setText(Html.fromHtml(serviceName, Html.FROM_HTML_MODE_COMPACT) + " ");
            } catch (Exception e) {
                toolbar_heading.setText(serviceName + " ");
                e.printStackTrace();
            }
        } else {
            toolbar_heading.setText(serviceName + " ");
        }
        // The selected and custom list preferences are reset to a single space on each view
        // creation.
        appPrefs.editor.putString("myselectedList", " ");
        appPrefs.editor.commit();
        appPrefs.editor.putString("mycustomItemList", " ");
        appPrefs.editor.commit();
        // A new list is created here, and this exact instance is the one the adapter holds. Later
        // clears and adds on subCategories therefore show up in the strip.
        subCategories = new ArrayList<>();
        // The selection resets the page to 0, empties the grid and scrolls to the top, then loads
        // page 1. When the search label is empty it browses with fetchItems; otherwise it searches
        // with the stored search string limited to the tapped sub-category.
        subCategoryAdapter = new SubCategoryAdapter(context,selectedSubCategory,subCategories,  new ItemListener() {
            @Override
            public void select(int position) {

                pageNo = 0;
                pickItems.clear();
                recyclerPickFromStore.scrollToPosition(0);
                itemsAdapter.setItems(pickItems);

                Log.d("danas","6 current page"+pageNo);
                if (tv_category_search.getText().toString().isEmpty())
                {

                    // position indexes subCategories directly. The sub-category id must parse as
                    // an int for fetchItems.
                    subCategoryId = subCategories.get(position).id;
                    firstLoad = false;

                    fetchItems(1, Integer.parseInt(subCategoryId), Integer.parseInt(serviceId), Integer.parseInt(categoryId));
                } else {
                    subCategoryId = subCategories.get(position).id;
                    searchGroceryItems(GroceryItemFragment.this,appPrefs.prefs.getString("search_string", ""),1,Integer.parseInt(serviceId), Integer.parseInt(categoryId), subCategoryId);
                }

            }

        });
        ScaleInAdapter subcatAdapter = new ScaleInAdapter<>(subCategoryAdapter,recycler_subcat);
        recycler_subcat.setAdapter(subcatAdapter);

        // getInt returns 0 when the key is missing, so a normal open falls to
        // loadSubCategories(1). A value of 1 starts in search mode with the ids and text taken
        // from the arguments.
        if (getArguments().getInt("redis_search") == 1) {
            pageNo = 0;
            serviceId = getArguments().getString("search_service_id");
            categoryId = getArguments().getString("search_category_id");
            subCategoryId = getArguments().getString("search_sub_category_id");
            tv_category_search.setText(HtmlCompat.fromHtml(getArguments().getString("search_string"), 63));
            categoryItems.clear();
            subCategories.clear();
            loadSubCategories(0);
            firstLoad = false;
        } else {
            loadSubCategories(1);
        }

        // The search label and the voice icon both open SearchFragment through showFragment. A
        // guest (guest flag "1") gets the sign-in dialog instead.
        tv_category_search_main.setOnClickListener(v -> {
            if (!appPrefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                showFragment(new SearchFragment());
            } else {
                SignInDialog alertFragment = new SignInDialog(context);
                alertFragment.show();
            }
        });

        imageview_google_speech.setOnClickListener(v -> {
            if (!appPrefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                showFragment(new SearchFragment());
            } else {
                SignInDialog alertFragment = new SignInDialog(context);
                alertFragment.show();
            }
        });







        // Opens the cart summary. The count is parsed from the label's first word, so "7 Items |"
        // gives 7. That count must not exceed the total-quantity limit and must be above zero.
        // Over the limit, a confirm dialog shows the stored title and message, and both of its
        // callbacks only close it.
        txtviewcart.setOnClickListener(view1 -> {
            // mis-clicking prevention, using threshold of 1500 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (appPrefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                SignInDialog alertFragment = new SignInDialog(context);
                alertFragment.show();
            } else {
                if (Integer.parseInt(textQuantity.getText().toString().split(" ")[0]) <= AppPrefs.getTotalQtyRestrictionCount()) {
                    appPrefs.setShowHeadingLayout(true);
                    appPrefs.editor.putString("heading", "Summary");
                    appPrefs.editor.commit();

                    ((HomeActivity) context).onResume();
                    appPrefs.setBackPressedFragment(1);

                    Fragment myCartFragment = new MyCartFragment();
                    FragmentManager fragmentManager = ((HomeActivity) context)
                            .getSupportFragmentManager();

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Bundle b = new Bundle();
                    b.putString("serviceid", serviceId);
                    b.putString("catid", categoryId);
                    b.putString("catname", catName);
                    b.putString("stores",storesId);
                    b.putString("myfavStore", favStore);
                    b.putString("favStoreLoc", favStoreLoc);
                    b.putString("updatefromcart", String.valueOf(updateFromCart));
                    b.putString("cartid", String.valueOf(cartId));

                    myCartFragment.setArguments(b);
                    // MyCartFragment replaces the container and is added to the back stack. Back
                    // returns here, where the child back-stack listener does not fire because this
                    // is the activity's manager.
                    if (textQuantity.getText().toString().split(" ")[0] != null && Integer.parseInt(textQuantity.getText().toString().split(" ")[0])  > 0) {
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.container, myCartFragment, null);
                        transaction.commit();
                    } else {
                        Toasty.warning(context, "Add Some Items to Proceed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context,122);
                    confirmDialog.showConfirm(appPrefs.prefs.getString("total_qty_dialog_title", ""), appPrefs.prefs.getString("total_qty_dialog_msg", ""), "", new CartListener() {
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
        });

       imgclosesearch.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               // The keyboard is hidden only when the activity has a focused view, since the token
               // comes from that view.
               if (getActivity().getCurrentFocus()!=null){
                   InputMethodManager imm = (InputMethodManager)context. getSystemService(Activity.INPUT_METHOD_SERVICE);
                   imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
               }
               imgclosesearch.setVisibility(View.GONE);
           }
       });
        // Sets returningFromAddItems before launching AddItemsV2Activity with the current service
        // and category, so onStart merges the added custom items on return.
        tvAddItemsPFS.setOnClickListener(view1 -> {
            // mis-clicking prevention, using threshold of 1500 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (appPrefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                SignInDialog alertFragment = new SignInDialog(context);
                alertFragment.show();
            } else {
                returningFromAddItems= true;
                Intent intent = new Intent(context, AddItemsV2Activity.class);
                intent.putExtra("service_id", serviceId);
                intent.putExtra("category_id", categoryId);
                launcher.launch(intent, null);
            }
        });
        // Registered during onViewCreated, before the fragment reaches STARTED, which
        // registerForActivityResult requires. The callback ignores the result; onStart reads the
        // stored "customArray" instead.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                    }
                });
        // This controller links the item grid to the pay bar. getCount parses the label.
        // clearOrder and setTotal reload the cart, then after 1000 ms read its total and size and
        // update the pay bar, toolbar badge, total and label. setTotal ignores its own arguments.
        OrderController orderController = new OrderController() {
            @Override
            public int getCount() {
                String currentCartSize = textQuantity.getText().toString();

                if (currentCartSize.contains(" ")) {
                    String textQuantityLocal = textQuantity.getText().toString();
                    cartCount = Integer.parseInt(textQuantityLocal.substring(0, textQuantityLocal.indexOf(" ")));

                }
                return cartCount;
            }

            @Override
            public void clearOrder() {
                CartSyncManager.loadCartItems(context);

                Toolbar toolbar3 = getActivity().findViewById(R.id.toolbar);
                TextView textViewCartCount = toolbar3.findViewById(R.id.cartcount);

                // The totals are read 1000 ms after loadCartItems is called, not in the same call.
                new Handler().postDelayed(() -> {
                    double totalCartAmount  = CartSyncManager.getCartTotal();
                    int itemCountLocal = CartSyncManager.getCartSize();


                    if (itemCountLocal > 0) {
                        relative_pay.setVisibility(View.VISIBLE);
                        tvUploadList.setVisibility(View.GONE);

                        // The slide-up animation runs only the first time the bar appears.
                        if (!payBarShown) {
                            payBarShown =true;
                            Animation bottomUp = AnimationUtils.loadAnimation(context,
                                    R.anim.slide_up);
                            relative_pay.startAnimation(bottomUp);
                        }


                    } else {
                        Log.d("danas relative_pay", "gone 3");
                        relative_pay.setVisibility(View.GONE);
                    }
                    textViewCartCount.setText(itemCountLocal + "");
                    text_dollars.setText(totalCartAmount + "");
                    textQuantity.setText(itemCountLocal + " Items |");
                }, 1000);
            }
            @Override
            public void addItem(CartItem cartProduct) {

            }

            @Override
            public void setTotal(double total, long qty) {
                Toolbar toolbar3 = getActivity().findViewById(R.id.toolbar);
                TextView textViewCartCount = toolbar3.findViewById(R.id.cartcount);
                CartSyncManager.loadCartItems(context);

                new Handler().postDelayed(() -> {
                    double totalCartAmount  = CartSyncManager.getCartTotal();
                    int itemCountLocal = CartSyncManager.getCartSize();


                    // Bottom padding keeps the last grid rows clear of the bars. It is 220 dp with
                    // items and 170 dp when empty; at a density of 2.0 that is 440 px and 340 px.
                    if (itemCountLocal > 0) {
                        //set recycler padding
                        int heightInDp = 220;
                        int heightInPixels = (int) (heightInDp * context.getResources().getDisplayMetrics().density);
                        recyclerPickFromStore.setPadding(0,0,0,heightInPixels);

                        relative_pay.setVisibility(View.VISIBLE);
                        tvUploadList.setVisibility(View.GONE);
                        if (!payBarShown) {
                            payBarShown =true;
                            Animation bottomUp = AnimationUtils.loadAnimation(context,
                                    R.anim.slide_up);
                            relative_pay.startAnimation(bottomUp);
                        }


                    } else {
                        tvUploadList.setVisibility(View.VISIBLE);
                        //set recycler padding
                        int heightInDp = 170;
                        int heightInPixels = (int) (heightInDp * context.getResources().getDisplayMetrics().density);

                        recyclerPickFromStore.setPadding(0,0,0,heightInPixels);
                        Log.d("danas relative_pay", "gone 3");
                        relative_pay.setVisibility(View.GONE);
                    }
                    textViewCartCount.setText(itemCountLocal + "");
                    text_dollars.setText(totalCartAmount + "");
                    textQuantity.setText(itemCountLocal + " Items |");
                }, 1000);


            }
        };
        // The grid adapter starts on the shared pickItems list, which fetchItems clears. It
        // receives the upload label, pay bar and controller so item changes can update them.
        itemsAdapter = new GroceryPagingListener(this, context, null,
                pickItems,tvUploadList,relative_pay,orderController);

        // Two columns; each page's items fill the grid left to right.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(context,2);
        recyclerPickFromStore.setLayoutManager(gridlayoutmanager);
        ScaleInAdapter rObj = new ScaleInAdapter<>(itemsAdapter, recyclerPickFromStore);
        recyclerPickFromStore.setAdapter(rObj);
        pageNo = 0;
        // Items passed in through "selected_items" are merged into the adapter once it exists.
        String itemsToMergeJson = selectedItemsJson;
        if (itemsToMergeJson!=null){
            ArrayList<CartItem> itemsToMerge = (ArrayList<CartItem>) AppUtils.parseList(itemsToMergeJson, 1);
            itemsAdapter.mergeItems(itemsToMerge);
        }
        // Requests camera permission with request code 1, or shows a rationale toast if one is
        // due. In both cases the image picker starts at once, without waiting for the permission
        // answer. The picked file comes back through onActivityResult as RESULT_OK.
        tvUploadList.setOnClickListener(view1 -> {
            // mis-clicking prevention, using threshold of 1500 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (appPrefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                SignInDialog alertFragment = new SignInDialog(context);
                alertFragment.show();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.CAMERA)) {

                    Toast.makeText(context, "CAMERA permission allows us to Access CAMERA app", Toast.LENGTH_LONG).show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.CAMERA},
                            1);
                }
                // Image picker: crop enabled, 1 MB size limit, 1080 x 1080 result size
                ImagePicker.Builder picker = ImagePicker.with(GroceryItemFragment.this);
                picker.crop();
                picker.compress(1024);
                picker.maxResultSize(1080, 1080);
                picker.start();
            }

        });


    }

    /**
     * If the cart is empty, the current cart_key is copied into cart_stored_key. After 800 ms, if
     * CartSyncManager has pending items, a new bottom sheet is built for them. Mode 0 shows the
     * sheet; any other mode only merges the cart products into the grid. With no pending items,
     * nothing is built and the loader is left as it is.
     */
    public void loadCartDialog(int mode) {
        if (CartSyncManager.getCartSize() <= 0){
            String cartKey = appPrefs.prefs.getString("cart_key", "");
            appPrefs.editor.putString("cart_stored_key", cartKey);
            appPrefs.editor.commit();
        }

        new Handler().postDelayed(() -> {
            try {
                cartList = CartSyncManager.pendingItems;
                if (cartList != null && cartList.size() > 0) {
                    cartDialog = new BottomSheetDialog(context, 0);
                    cartDialog.setContentView(R.layout.cart_dialog);
                    ConstraintLayout contrant_layout= cartDialog.findViewById(R.id.contrant_layout);
                    ((View) contrant_layout.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    RecyclerView view = cartDialog.findViewById(R.id.recyclerMyCart);
                    AppCompatButton btnContinuePFS  = cartDialog.findViewById(R.id.btnContinuePFS);

                    WrapContentLinearLayoutManager orders_holder = new WrapContentLinearLayoutManager(getContext());
                    view.setLayoutManager(orders_holder);

                    // getCount resyncs the cart and stops scrolling. After 600 ms it drops
                    // recycled views, reloads pending items into the adapter and refreshes totals.
                    // It always returns 1.
                    cartAdapter = new CartAdapter(context,cartList,new OrderController() {
                        @Override
                        public int getCount() {
                            CartSyncManager.syncCart(context);
                            view.stopScroll();

                            new Handler().postDelayed(() -> {

                                view.getRecycledViewPool().clear();
                                cartList = CartSyncManager.pendingItems;
                                cartAdapter.setItems(cartList);
                                setTotal(0,0);
                            }, 600);

                            return 1;
                        }

                        @Override
                        public void clearOrder() {
                            // Clearing the order only hides the cart list inside the sheet.
                            view.setVisibility(View.GONE);
                            Log.d("danas relative_pay", "gone 7");
                        }

                        // Finds the first source item whose SKU matches the updated product,
                        // ignoring case, and puts the product at that item's index in both
                        // sourceItems and items. If no SKU matches, it returns without changes.
                        @Override
                        public void addItem(CartItem cartProduct) {
                            // Replace the listed item with the same SKU by the updated cart item
                            if (itemsAdapter!=null) {
                                Log.d("danas sku before", cartProduct.sku + " sku");
                                Iterator<CartItem> iterator = itemsAdapter.sourceItems.iterator();
                                CartItem listedItem;
                                do {
                                    if (!iterator.hasNext()) {
                                        return;
                                    }
                                    listedItem = iterator.next();
                                    Log.d("danas sku after", listedItem.sku + " sku");
                                } while (!listedItem.sku.equalsIgnoreCase(cartProduct.sku));
                                Log.d("danas item postion", "" + itemsAdapter.sourceItems.indexOf(listedItem));
                                ArrayList<CartItem> fullItemList = itemsAdapter.sourceItems;
                                fullItemList.set(fullItemList.indexOf(listedItem), cartProduct);
                                ArrayList<CartItem> itemList = itemsAdapter.items;
                                itemList.set(itemList.indexOf(listedItem), cartProduct);
                                itemsAdapter.notifyDataSetChanged();
                           }
                        }

                        // Ignores total and qty, like the outer controller. It recomputes the
                        // count and total from CartSyncManager after 1000 ms, without the padding
                        // change.
                        @Override
                        public void setTotal(double total, long qty) {
                            tvUploadList.setVisibility(View.GONE);
                            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                            TextView textViewCartCount = toolbar.findViewById(R.id.cartcount);
                            CartSyncManager.loadCartItems(context);

                            new Handler().postDelayed(() -> {
                                double totalCartAmount  = CartSyncManager.getCartTotal();
                                int itemCountLocal = CartSyncManager.getCartSize();


                                if (itemCountLocal > 0) {

                                    relative_pay.setVisibility(View.VISIBLE);
                                    tvUploadList.setVisibility(View.GONE);
                                    if (!payBarShown) {


                                        payBarShown = true;
                                        Animation bottomUp = AnimationUtils.loadAnimation(context,
                                                R.anim.slide_up);
                                        relative_pay.startAnimation(bottomUp);
                                    }


                                } else{
                                    Log.d("danas relative_pay", "gone 3");

                                    relative_pay.setVisibility(View.GONE);

                                }
                                textViewCartCount.setText(itemCountLocal + "");
                                text_dollars.setText(totalCartAmount + "");
                                textQuantity.setText(itemCountLocal + " Items |");
                            }, 1000);

                        }
                    });

                    // Behaves like the cart button on the grid, with two differences. It also sets
                    // go-to-home and back-button mode, and it cancels the sheet before checking
                    // that the count is above zero.
                    btnContinuePFS.setOnClickListener(v -> {


                        // mis-clicking prevention, using threshold of 1500 ms
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        if (appPrefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                            SignInDialog alertFragment = new SignInDialog(context);
                            alertFragment.show();
                        } else {
                            if (Integer.parseInt(textQuantity.getText().toString().split(" ")[0]) <= AppPrefs.getTotalQtyRestrictionCount()) {
                                appPrefs.setShowHeadingLayout(true);
                                appPrefs.editor.putString("heading", "Summary");
                                appPrefs.editor.commit();

                                ((HomeActivity) context).onResume();
                                appPrefs.setBackPressedFragment(1);
                                appPrefs.setGoToHome(true);

                                ((HomeActivity) context).setBackButtonMode(true);
                                Fragment myCartFragment = new MyCartFragment();
                                FragmentManager fragmentManager = ((HomeActivity) context)
                                        .getSupportFragmentManager();

                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                Bundle b = new Bundle();
                                b.putString("serviceid", serviceId);
                                b.putString("catid", categoryId);
                                b.putString("catname", catName);
                                b.putString("updatefromcart", String.valueOf(updateFromCart));
                                b.putString("cartid", String.valueOf(cartId));
                                b.putString("myfavStore", favStore);
                                b.putString("favStoreLoc", favStoreLoc);
                                b.putString("stores",storesId);


                                cartDialog.cancel();
                                if (textQuantity.getText().toString().split(" ")[0] != null && Integer.parseInt(textQuantity.getText().toString().split(" ")[0])  > 0) {
                                    myCartFragment.setArguments(b);
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.container, myCartFragment, null);
                                    transaction.commit();
                                } else {
                                    Toasty.warning(context, "Add Some Items to Proceed.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                ConfirmDialog confirmDialog = new ConfirmDialog(context,122);
                                confirmDialog.showConfirm(appPrefs.prefs.getString("total_qty_dialog_title", ""), appPrefs.prefs.getString("total_qty_dialog_msg", ""), "", new CartListener() {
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
                    });

                    // The cart list uses the same scale-in wrapper as the grid and the strip.
                    ScaleInAdapter cartAdapterAdapter = new ScaleInAdapter<>(cartAdapter, view);
                    view.setAdapter(cartAdapterAdapter);

                    if (mode==0){
                        cartDialog.show();
                    } else {
                        // In merge mode, the cart's products are pushed into the grid so the
                        // listed quantities match the cart.
                        if (itemsAdapter!=null) {
                            itemsAdapter.mergeItems(cartAdapter.getCartProducts());
                        }
                    }

                    // Hidden only when pending items exist. When the list is empty, the loader
                    // shown elsewhere stays up.
                    LoadingHelper.hide();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }, 800);


    }

    /**
     * Builds a GET query for one page of items and queues it. Clearing happens in two cases:
     * pageCount 1 always empties the grid, and pageNo 0 empties it and is then raised to 1. For
     * example, pageNo 0 with pageCount 1 sends page=1 on an empty grid. The current cart JSON is
     * URI-encoded into the query.
     */
    public final void fetchItems(int pageCount, int icategorySubId,int iserviceId, int icategoryId) {


            if (pageCount == 1) {
                pickItems.clear();
                itemsAdapter.setItems(pickItems);
            }
            if (pageNo == 0) {
                pickItems.clear();
                itemsAdapter.setItems(null);
            }
            if (pageNo<1)
            {pageNo=1;
                pickItems.clear();
                itemsAdapter.setItems(null);}



            Log.d("danas selected item ", pageCount+"  URL "+

                    "https://api.example/swift/public/get-items6?service_id=" + iserviceId + "&category_id=" +
                    icategoryId + "&page=" + pageNo + "&sub_category_id=" + icategorySubId +"&store_id="+storeId+
                    "&update_fromcart=" + updateFromCart + "&items=" + CartSyncManager.getCartJson()+"&store_id="+storeId+
                    "&intermediate_slider_id=" + sliderId);

            // A null storeId is appended as the text "null". The cart JSON is encoded with
            // Uri.encode so it survives as a single query value.
            String itemsUrl = new StringBuilder("https://api.example/swift/public/get-items6?service_id=").append(iserviceId).
                            append("&category_id=").append(icategoryId).
                            append("&page=").append(pageNo).
                            append("&sub_category_id=").append(icategorySubId).
                            append("&update_fromcart=").append(updateFromCart).
                            append("&items=").append(Uri.encode(String.valueOf(CartSyncManager.getCartJson()))).
                            append("&store_id=").append(storeId).
                            append("&intermediate_slider_id=").append(sliderId)
                            .append("&xid=").append(appPrefs.getUserId()).toString();
            // ItemsResponseListener receives pageCount and the ids. GroceryErrorListener handles
            // failures.
            Request<String> itemsRequest = new AuthHeaderRequest(GroceryItemFragment.this, Request.Method.GET,
                    itemsUrl
                    , new ItemsResponseListener(this, pageCount,iserviceId,icategoryId),
                    new GroceryErrorListener(this));
            // Uses a 400000 ms timeout, 2 retries and a backoff multiplier of 0.
            itemsRequest.setRetryPolicy(new DefaultRetryPolicy(400000, 2, 0f));
            VolleySingleton.getInstance(context).addToRequestQueue(itemsRequest);




    }

    /**
     * POSTs a form field "combinations" holding a JSON array. With isSubItem 1 and parsed service
     * items, the array has one object per entry with a non-null lastName. With isSubItem 1 and no
     * entries, it has one object built from the current ids. With 0, it has one object that also
     * carries sub_category_id and search_sku. The response goes to CombinationResponseListener.
     */
    public void loadSubCategories(int isSubItem) {
        VolleySingleton.getInstance(context).
                addToRequestQueue(new StringRequest(Request.Method.POST, "https://api.example/api/interim-sub-cat",
                        new CombinationResponseListener(GroceryItemFragment.this),
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the loader is hidden and the error is logged. No
                                // retry is attempted.
                                LoadingHelper.hide();
                                error.printStackTrace();
                                Log.e("ERROR", "error => " + error.toString());
                            }

                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headerMap = new HashMap<String, String>();
                        if (!appPrefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                            headerMap.put("Authorization", "Bearer " + appPrefs.getAccessToken());
                        }
                        return headerMap;
                    }

                    @Override
                    public Map<String, String> getParams() {
                        HashMap<String, String> params = new HashMap<>();
                        JSONArray jsonArray = new JSONArray();
                        if (serviceItems!=null&&serviceItems.size()>0&&isSubItem==1){
                            for (int i = 0; i < serviceItems.size(); i++) {
                                JSONObject jsonBody = new JSONObject();
                                try {
                                    // The ContactDetails fields map to request keys: phone to
                                    // category_id, address to main_service_id, email to
                                    // admin_param, lastName to service_name, firstName to
                                    // service_id, and city to mode.
                                    if (serviceItems.get(i).lastName!=null) {
                                        jsonBody.put("category_id", serviceItems.get(i).phone);
                                        jsonBody.put("main_service_id", serviceItems.get(i).address);
                                        jsonBody.put("admin_param", serviceItems.get(i).email);
                                        jsonBody.put("service_name", serviceItems.get(i).lastName);
                                        jsonBody.put("service_id", serviceItems.get(i).firstName);
                                        jsonBody.put("mode", serviceItems.get(i).city);
                                        jsonArray.put(jsonBody);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else if (isSubItem==1) {

                            JSONObject jsonBody = new JSONObject();
                            try {

                                jsonBody.put("category_id",  categoryId);
                                jsonBody.put("main_service_id", serviceId);
                                // JSONObject.put with a null value removes the key, so admin_param
                                // is absent from the object.
                                jsonBody.put("admin_param", null);
                                jsonBody.put("service_name", serviceName);
                                jsonBody.put("service_id", serviceId);
                                jsonBody.put("mode", "S");
                                jsonArray.put(jsonBody);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {

                            JSONObject jsonBody = new JSONObject();
                            try {

                                jsonBody.put("category_id",  categoryId);
                                jsonBody.put("main_service_id", serviceId);
                                jsonBody.put("admin_param", null);
                                jsonBody.put("service_name", serviceName);
                                jsonBody.put("service_id", serviceId);
                                jsonBody.put("sub_category_id", subCategoryId);
                                jsonBody.put("sku", appPrefs.prefs.getString("search_sku", ""));
                                jsonBody.put("mode", "S");
                                jsonArray.put(jsonBody);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        Log.d("danas subcat", jsonArray.toString());
                        params.put("combinations", String.valueOf(jsonArray));
                        return params;
                    }
                });
    }
    /**
     * Alternates on searchOpen. When it is false, the fragment is added over R.id.container on the
     * activity's manager with a back stack entry. When it is true while the search is still on
     * top, that entry is popped instead.
     */
    public final void showFragment(Fragment subPlusFragment) {
        // The search screen receives the current ids, plus an "is_interim" marker of "1".
        Bundle b = new Bundle();
        b.putString("service_id", serviceId);
        b.putString("category_id", categoryId);
        b.putString("sub_cat_id", subCategoryId);
        b.putString("is_interim", "1");
        appPrefs.setFirstLocation(true);
        FragmentManager fragmentManager = getActivity()
                .getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        subPlusFragment.setArguments(b);
        // The fragment slides in and the one beneath fades out. On pop, the reverse pair runs.
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_out,R.anim.slide_out);
        try {
            // searchOpen flips before commit, so if commit throws IllegalStateException the flag
            // stays true.
            // Once the search has been closed with back, this fragment is on top of the container
            // again and the next tap opens the search anew.
            if (!searchOpen || fragmentManager.findFragmentById(R.id.container) == this) {
                searchOpen = true;

            transaction.addToBackStack(null);
            // The fragment is added, not replaced, so this fragment stays underneath. The fragment
            // is tagged "redis_fragmnet".
            transaction.add(R.id.container, subPlusFragment, "redis_fragmnet");
            transaction.commit();
            }else {
                searchOpen = false;
                fragmentManager.popBackStack();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

   /**
    * Swaps the grid for the empty-state layout, showing whatever searchText and searchMessage
    * currently hold.
    */
   public void showNoData() {

       relative_nodata.setVisibility(View.VISIBLE);
       recyclerPickFromStore.setVisibility(View.GONE);
       txt_search.setText(searchText);
       search_not.setText(searchMessage);
   }

    /**
     * Sub-category tap listener; SubCategoryAdapter casts its listener to this type.
     */
    public interface ItemListener extends MarkerType {
        void select(int position);
    }
}
