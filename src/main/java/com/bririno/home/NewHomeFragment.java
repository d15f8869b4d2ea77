/*
 * Builds the app's home screen from backend JSON: a banner slider, a grid of services with their
 * categories, an offer strip, a refer-and-earn image and two top-offer lists. The flow starts in
 * onViewCreated. It restores the saved promotion data and location from AppPrefs, then calls
 * checkTerritory, which sends a territory request to listener classes that receive this fragment.
 * The dashboard requests in loadDashboard(View) and loadGuestDashboard(View) pass their JSON to
 * loadDashboard(View, JSONObject), which fills the models and adapters. Lifecycle order matters:
 * onAttach supplies context, onCreateView creates preferences and binds the views, and
 * onDestroyView blocks further territory requests and stops the slider timer.
 */
package com.bririno.home;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.HttpHeaderParser;

import android.content.Context;
import android.location.Address;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import butterknife.Unbinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bririno.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.viewpagerindicator.CirclePageIndicator;
import app.auth2.ExceptionDialog;
import app.dashboard.items.DeliveryInfo;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationItem;
import app.dashboard.items.LocationPayload;
import app.orders.OffersAdapter;
import app.core.model.ApiResponse;
import app.home.model.CategoryItem;
import app.core.model.PromotionData;
import com.bririno.home.RedirectionService;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.home.services.ServiceAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import android.widget.Toast;
import app.address.ContactDetails;
import app.animation.ScaleInAdapter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.groceries.GroceryItemFragment;
import com.google.gson.Gson;
import app.auth2.ChangeLocationDialog;
import app.home.AuthStringRequest;
import app.home.PromoDismissClickListener;
import app.home.LoggingErrorListener;
import app.home.NewHomeErrorListener;
import app.home.NewHomeLogErrorListener;
import app.home.NewHomeResponseListener;
import app.home.OpenStoresListener;
import app.home.TerritoryResponseListener;
import app.orders.BannerSliderAdapter;
import app.orders.TopOfferAdapter;
import app.orders.HorizontalTopOfferAdapter;
import app.prefs.VolleySingleton;
import app.util.AppUtils;
import app.location2.LocationTracker;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.RequestManager;
import app.home.NewHomeDismissListener;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import android.Manifest;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.ButterKnife;
import com.google.android.material.appbar.AppBarLayout;
import app.auth2.SignInDialog;
import app.home.ReverseGeocodeTask;
import app.home.SearchFragment;
public class NewHomeFragment extends Fragment {
    public static final Integer defaultCode = 1;
    @BindView(R.id.rvMainOffers) public RecyclerView rvMainOffers;
    public double longitude;
    public double latitude;
    public List<Address> addresses;
    public Context context;
    public View rootView;
    @BindView(R.id.rvSubServicesSqr) public RecyclerView rvSubServices;
    @BindView(R.id.card_search) public CardView card_search;
    @BindView(R.id.rvMainServices) public RecyclerView rvMainServices;
    @BindView(R.id.frame_callbackreuest) public FrameLayout frame_callbackreuest;
    @BindView(R.id.tv_category_search_main) public AppCompatTextView tv_category_search_main;
    @BindView(R.id.tv_need_help) public AppCompatTextView tvNeedHelp;
    @BindView(R.id.txt_more) public AppCompatTextView txt_more;
    @BindView(R.id.tvCallBack) public AppCompatTextView tvCallBack;
    @BindView(R.id.tvDeliverTitle) public AppCompatTextView tvDeliverTitle;
    @BindView(R.id.main_pager) public ViewPager mainPager;
    @BindView(R.id.main_pager_indicator) public CirclePageIndicator mainPagerIndicator;
    @BindView(R.id.img_referEarn) public AppCompatImageView img_referEarn;
    @BindView(R.id.recyclerViewtopOffers) public RecyclerView recyclerViewtopOffers;
    @BindView(R.id.recyclerViewtopOffers_one) public RecyclerView recyclerViewtopOffers_one;
    @BindView(R.id.txt_top) public AppCompatTextView txt_top;
    @BindView(R.id.imageview_google_speech) public ImageView imageview_google_speech;
    public ServiceAdapter mainServicesAdapter;
    public Unbinder unbinder;
    /**
     * Index of the page the slider timer shows next. The timer's runnable post-increments it, and
     * onPageSelected sets it to one past the page the user lands on.
     */
    public int currentPage = 0;
    public int pendingCount;
    public int selectedPosition;
    /**
     * Copied from the saved promotion's promotionStatusFlag in onViewCreated. "1" makes
     * loadDashboard show the call-back frame, and it makes PromoImageClickListener do nothing
     * after dismissing the dialog.
     */
    public String promoClicked = "0";
    public AppPrefs preferences;
    /**
     * Drives the banner auto-scroll. setupBannerSlider cancels and replaces it on each dashboard
     * parse, and onDestroyView cancels it.
     */
    public Timer refreshTimer;
    /**
     * Set as the dashboard parse begins. The JSONException handler of loadDashboard(View,
     * JSONObject) checks it before showing the exception dialog.
     */
    public boolean dashboardLoaded = false;
    /**
     * Set only after the territory fallback in the generic catch of loadDashboard(View,
     * JSONObject) returns without throwing.
     */
    public boolean fallbackShown = false;
    /**
     * Selects the caching branch of the signed-in dashboard's parseNetworkResponse: "1" may keep
     * the response in the Volley cache, and other values expire it at once. A failed dashboard
     * parse sets it to "0".
     */
    public String forceRefresh;
    public androidx.appcompat.app.AlertDialog dialog;
    /**
     * Gets one ApiResponse per successful dashboard parse. onViewCreated points it at the same
     * list as dashboardItems.
     */
    public List<ApiResponse> banners = new ArrayList<>();
    public List<CategoryItem> services;
    public ArrayList<Object> homeItems;
    public ArrayList<Object> extraList;
    /**
     * Location updates are started in onViewCreated and stopped in onPause.
     */
    public LocationTracker loadingHelper;
    public ArrayList<LocationPayload> offerList;
    public ArrayList<LocationPayload> cachedOffers;
    public ArrayList<LocationPayload> topOffers;
    public OffersAdapter offersAdapter;
    public ArrayList<LocationData> categoryItems;
    public ArrayList<LocationInfo> locationInfos;
    /**
     * Redirection entries from the saved promotion. PromoImageClickListener acts on the first
     * entry only.
     */
    public ArrayList<RedirectionService> offerItems;
    public PromotionData promotionData;
    /**
     * Compared with the cache hash in AppPrefs. The signed-in dashboard response is kept in the
     * cache only while the two are equal and this value is non-empty.
     */
    public String cachedPincode;
    /**
     * servicesMoreStatus "1" appends a trailing "more" tile to the service grid, and
     * categoriesMoreStatus "1" shows the txt_more label. Both start at "0" and are overwritten by
     * each dashboard parse.
     */
    public String serviceId = "0", vicinity = "0", defaultPincode = "0", categoryId = "0", sourceId, sourceAddress, storedLatitude, storedLongitude, storedCity, storedState, servicesMoreStatus = "0", servicesMoreText, servicesMoreImage, categoriesMoreStatus = "0", categoriesMoreText, deviceModel, pincode;
    public int requestTimeout = 10000;
    /**
     * Read and written by the call-back flow (CallRequestClickListener, NewHomeCallBackListener);
     * no part of this class assigns them.
     */
    public int responseTime;
    public String categoryFlag, serviceMode, callBackText, needHelpText;
    public StringBuilder builder;


    /**
     * Turns one dashboard JSON into the screen; the View argument is the root used to look up
     * child views. The meta blocks and food_navigation_menu are read before status_code is
     * checked, so a response missing them goes to the JSONException handler even when its status
     * is not 200. Only status_code 200 fills the sliders, services and offers. Other codes show an
     * error toast, but still set the call-back frame and dismiss the loading indicator.
     */
    private void loadDashboard(View json, JSONObject responseJson) {
        try {
            dashboardLoaded = true;
            // Views are looked up again from the given root instead of relying on the
            // ButterKnife-bound fields.
            txt_more = json.findViewById(R.id.txt_more);
            card_search = json.findViewById(R.id.card_search);
            card_search.setVisibility(View.VISIBLE);
            String jsonString = responseJson.toString();
            // Works on a fresh parse of the response text, so the object Volley delivered is not
            // changed by the steps below.
            JSONObject jsonObject = new JSONObject(jsonString);
            ApiResponse dashboardResponse = new ApiResponse();
            String status = jsonObject.optString("status");
            dashboardResponse.setStatusCode(jsonObject.optInt("status_code"));
            String message = jsonObject.optString("message");

            // getJSONObject and getString throw JSONException when a key is absent. A response
            // without services_more_meta_data or categories_more_meta_data therefore skips
            // everything below.
            JSONObject servicesMoreMeta = jsonObject.getJSONObject("services_more_meta_data");
            servicesMoreStatus = servicesMoreMeta.getString("status");
            servicesMoreText = servicesMoreMeta.getString("text");
            servicesMoreImage = servicesMoreMeta.getString("image");
            // The host must be a HomeActivity. Any other context fails this cast, and the generic
            // catch then starts the territory fallback. A non-zero food_navigation_menu picks the
            // food-orders menu, and zero picks the drives menu.
            if (jsonObject.getInt("food_navigation_menu") != 0) {
                ((HomeActivity) context).showFoodOrdersMenu();
            } else {
                ((HomeActivity) context).showDrivesMenu();
            }
            JSONObject categoriesMoreMeta = jsonObject.getJSONObject("categories_more_meta_data");
            categoriesMoreStatus = categoriesMoreMeta.getString("status");
            // Stored under these AppPrefs keys so they outlive this parse.
            preferences.saveString("category_more_status", categoriesMoreStatus);
            preferences.saveString("category_disabled_text", categoriesMoreMeta.getString("category_disabled_text"));
            categoriesMoreText = categoriesMoreMeta.getString("text");
            String categoriesMoreImage = categoriesMoreMeta.getString("image");
            txt_more.setText(categoriesMoreText);
            // The comparison ignores case, so "1" shows the label and any other text, "0"
            // included, hides it.
            if (categoriesMoreStatus.equalsIgnoreCase("1")) {
                txt_more.setVisibility(View.VISIBLE);

            } else {
                txt_more.setVisibility(View.GONE);
            }

            rvSubServices = json.findViewById(R.id.rvSubServicesSqr);
            // Sub-service tiles are laid out four per row.
            rvSubServices.setLayoutManager(new GridLayoutManager(context, 4));
            // Fresh lists on every parse, handed to the new ServiceAdapter below, so tiles from an
            // earlier response are not reused.
            homeItems = new ArrayList<>();
            extraList = new ArrayList<>();
            if (dashboardResponse.getStatusCode() == 200) {
                ArrayList<DeliveryInfo> deliveryInfos = new ArrayList<DeliveryInfo>();
                // Each slider entry must carry image, service_id, sku, redirection_enabled,
                // category_redirection, service_mode, vicinity, service_name and
                // screen_redirection. getString and getInt throw on a missing key.
                JSONArray slidersArray = jsonObject.getJSONArray("sliders");
                Log.d("jordans sliders", slidersArray.toString());
                for (int y = 0; y < slidersArray.length(); y++) {
                    DeliveryInfo deliveryInfo = new DeliveryInfo();
                    JSONObject object = slidersArray.getJSONObject(y);
                    deliveryInfo.setImage(object.getString("image"));
                    deliveryInfo.setServiceId(object.getString("service_id"));
                    deliveryInfo.setSku(object.getString("sku"));
                    deliveryInfo.setRedirectionEnabled(object.getInt("redirection_enabled"));
                    String getCategory_redi = object.getString("category_redirection");
                    // org.json returns a JSON null from getString as the text "null". For example,
                    // {"category_redirection": null, "service_id": "7"} gives the banner a
                    // category redirection of "7".
                    if (!getCategory_redi.equalsIgnoreCase("null")) {
                        deliveryInfo.setCategoryRedirection(object.getString("category_redirection"));
                    } else {
                        deliveryInfo.setCategoryRedirection(object.getString("service_id"));
                    }
                    deliveryInfo.setServiceMode(object.getString("service_mode"));
                    deliveryInfo.setVicinity(object.getString("vicinity"));
                    deliveryInfo.setServiceName(object.getString("service_name"));
                    deliveryInfo.setScreenRedirection(object.getString("screen_redirection"));
                    deliveryInfos.add(deliveryInfo);
                }

                // Also restarts the five-second auto-scroll timer, so a second parse does not
                // leave two timers moving the pager.
                setupBannerSlider(deliveryInfos, json);
                services = new ArrayList<>();
                rvSubServices = json.findViewById(R.id.rvSubServicesSqr);
                rvMainServices = json.findViewById(R.id.rvMainServices);
                rvMainOffers = json.findViewById(R.id.rvMainOffers);
                ArrayList<LocationData> mainModels = new ArrayList<>();
                // Each service becomes two models that share one category list: a LocationData in
                // mainModels for the sub-service area, and a CategoryItem in services for the main
                // grid.
                JSONArray jsonArrayLocationInfo = jsonObject.getJSONArray("all_services");

                for (int i = 0; i < jsonArrayLocationInfo.length(); i++) {
                    JSONObject objDetails = jsonArrayLocationInfo.getJSONObject(i);
                    LocationData mainModel = new LocationData();
                    // optInt and optString give 0 and "" for missing keys, so these fields
                    // tolerate gaps, unlike the getJSONArray and getString calls below.
                    mainModel.setId(objDetails.optInt("id"));
                    int view_type = objDetails.optInt("screen_redirection");
                    mainModel.setRibbonPopular(objDetails.optString("ribbon_popular"));
                    mainModel.setRibbonPopularText(objDetails.optString("ribbon_popular_text"));
                    mainModel.setName(objDetails.optString("name"));

                    String default_service = objDetails.optString("default_service");
                    mainModel.setServiceImage(objDetails.optString("service_image"));
                    mainModel.setScreenRedirection(objDetails.optString("screen_redirection"));
                    String designshape = objDetails.optString("design_shape");
                    String iscam = objDetails.optString("is_cam_order");
                    mainModel.setMode(objDetails.optString("mode"));
                    mainModel.setVicinity(objDetails.optString("vicinity"));
                    int popup_dialog = objDetails.optInt("popup_dialog");
                    mainModel.setPopupDialogTitle(objDetails.optString("popup_dialog_title"));
                    mainModel.setPopupDialogDescription(objDetails.optString("popup_dialog_description"));
                    // This is the same element as objDetails. The CategoryItem is filled from it
                    // field by field.
                    JSONObject detailObj = jsonArrayLocationInfo.getJSONObject(i);
                    CategoryItem serviceModel = new CategoryItem();
                    serviceModel.setId(detailObj.optInt("id"));
                    int view_type_one = (detailObj.optInt("screen_redirection"));
                    serviceModel.setViewType(view_type_one);
                    serviceModel.setRibbonPopular(detailObj.optString("ribbon_popular"));
                    serviceModel.setRibbonPopularText(detailObj.optString("ribbon_popular_text"));
                    serviceModel.setName(detailObj.optString("name"));
                    serviceModel.setDescription(detailObj.optString("description"));
                    serviceModel.setDefaultService(detailObj.optString("default_service"));
                    serviceModel.setScreenRedirection(detailObj.optString("screen_redirection"));
                    serviceModel.setImage(detailObj.optString("service_image"));
                    serviceModel.setDesignShape(detailObj.optString("design_shape"));
                    String is_cam_order = (detailObj.optString("is_cam_order"));
                    serviceModel.setMode(detailObj.optString("mode"));
                    serviceModel.setVicinity(detailObj.optString("vicinity"));
                    int popup_dialog_one = (detailObj.optInt("popup_dialog"));
                    serviceModel.setPopupDialog(popup_dialog_one);
                    serviceModel.setPopupDialogTitle(detailObj.optString("popup_dialog_title"));
                    serviceModel.setPopupDialogDescription(detailObj.optString("popup_dialog_description"));
                    ArrayList<LocationItem> items = new ArrayList<>();
                    // all_categories is required on every service. Its absence throws
                    // JSONException and abandons the whole parse.
                    JSONArray jsonArraySub = objDetails.getJSONArray("all_categories");
                    if (jsonArraySub.length() > 0) {
                        // First pass: every category of the service goes into items as a
                        // LocationItem, in response order.
                        for (int ip = 0; ip < jsonArraySub.length(); ip++) {
                            JSONObject detailObj2 = jsonArraySub.getJSONObject(ip);
                            LocationItem categoryModel = new LocationItem();
                            categoryModel.setImage(detailObj2.optString("category_image_for_mobile"));
                            categoryModel.setName(detailObj2.optString("name"));
                            categoryModel.setId(detailObj2.optInt("id"));
                            categoryModel.setCategoryDisabled(detailObj2.getString("category_disabled"));
                            // The sub-service tiles read the name, image, mode and id under these fields.
                            categoryModel.setLocality(detailObj2.optString("name")); categoryModel.setLandmark(detailObj2.optString("category_image_for_mobile"));
                            categoryModel.mode = detailObj2.optString("mode"); categoryModel.setArea(categoryModel.mode); categoryModel.categoryId = detailObj2.optInt("id"); categoryModel.setKind(categoryModel.categoryId);
                            categoryModel.categoryName = categoryModel.locality; categoryModel.categoryImage = categoryModel.landmark; categoryModel.setScore(detailObj2.optInt("subscription"));
                            categoryModel.setServiceId(detailObj2.optString("service_id"));
                            categoryModel.setVehicleType(detailObj2.optInt("vehicle_type"));
                            categoryModel.setSubscription(detailObj2.optInt("subscription"));
                            categoryModel.setServiceKey(mainModel.getServiceKey());
                            categoryModel.setScreenRedirection(detailObj2.optString("screen_redirection"));
                            categoryModel.setPopupDialog(detailObj2.optInt("popup_dialog"));
                            categoryModel.setPopupDialogTitle(detailObj2.optString("popup_dialog_title"));
                            categoryModel.setPopupDialogDescription(detailObj2.optString("popup_dialog_description"));
                            items.add(categoryModel);
                        }
                    }
                    JSONArray jsonArraySub2 = objDetails.getJSONArray("all_categories");
                    ArrayList<LocationInfo> categoryList = new ArrayList<>();
                    // Popular categories of this service, shared by all of its categories
                    ArrayList<LocationItem> mianitems = new ArrayList<>();
                    // Second pass over the same array. It builds a LocationInfo for every
                    // category, and a LocationItem copy of each category whose "popular" is "Y" in
                    // any case. Each copy is appended both to mianitems and to items.
                    if (jsonArraySub2.length() > 0) {
                        for (int is = 0; is < jsonArraySub2.length(); is++) {
                            JSONObject detailObj2 = jsonArraySub2.getJSONObject(is);
                            LocationInfo categoryModel2 = new LocationInfo();
                            categoryModel2.setImage(detailObj2.optString("category_image_for_mobile"));
                            categoryModel2.setName(detailObj2.optString("name"));
                            categoryModel2.setId(detailObj2.optInt("id"));
                            categoryModel2.setVehicleType(detailObj2.optInt("vehicle_type"));
                            categoryModel2.setServiceId(detailObj2.optString("service_id"));
                            categoryModel2.setSubscription(detailObj2.optInt("subscription"));
                            categoryModel2.setCategoryDisabled(detailObj2.getString("category_disabled"));
                            categoryModel2.setServiceKey(mainModel.getServiceKey());
                            categoryModel2.setScreenRedirection(detailObj2.optString("screen_redirection"));
                            categoryModel2.setPopupDialogTitle(detailObj2.optString("popup_dialog_title"));
                            int popup_dialog_sub = (detailObj2.optInt("popup_dialog"));
                            categoryModel2.setPopupDialogDescription(detailObj2.optString("popup_dialog_description"));
                            // A LocationItem is created for every category, but it is filled and
                            // kept only when the category is popular.
                            LocationItem categoryModel2Radio = new LocationItem();
                            if (detailObj2.optString("popular").equalsIgnoreCase("Y")) {
                                categoryModel2Radio.setImage(detailObj2.optString("category_image_for_mobile"));

                                categoryModel2Radio.setName(detailObj2.optString("name"));
                                categoryModel2Radio.setServiceId(detailObj2.optString("service_id"));
                                categoryModel2Radio.setSubscription(detailObj2.optInt("subscription"));
                                categoryModel2Radio.setId(detailObj2.optInt("id"));
                                categoryModel2Radio.setVehicleType(detailObj2.optInt("vehicle_type"));
                                categoryModel2Radio.setCategoryDisabled(detailObj2.getString("category_disabled"));
                                // The sub-service tiles read the name, image, mode and id under these fields.
                                categoryModel2Radio.setLocality(detailObj2.optString("name")); categoryModel2Radio.setLandmark(detailObj2.optString("category_image_for_mobile"));
                                categoryModel2Radio.mode = detailObj2.optString("mode"); categoryModel2Radio.setArea(categoryModel2Radio.mode); categoryModel2Radio.categoryId = detailObj2.optInt("id"); categoryModel2Radio.setKind(categoryModel2Radio.categoryId);
                                categoryModel2Radio.categoryName = categoryModel2Radio.locality; categoryModel2Radio.categoryImage = categoryModel2Radio.landmark; categoryModel2Radio.setScore(detailObj2.optInt("subscription"));
                                categoryModel2Radio.setServiceKey(mainModel.getServiceKey());
                                categoryModel2Radio.setScreenRedirection(detailObj2.optString("screen_redirection"));
                                categoryModel2Radio.setPopupDialog(detailObj2.optInt("popup_dialog"));
                                categoryModel2Radio.setPopupDialogTitle(detailObj2.optString("popup_dialog_title"));
                                categoryModel2Radio.setPopupDialogDescription(detailObj2.optString("popup_dialog_description"));

                            }
                            if (detailObj2.optString("popular").equalsIgnoreCase("Y")) {
                                mianitems.add(categoryModel2Radio);
                                // items therefore lists all categories first and then the popular
                                // ones again. For example, categories A (popular) and B give items
                                // [A, B, A-copy] and mianitems [A-copy].
                                items.add(categoryModel2Radio);
                            }

                            // The same list object is passed every time. After the loop, an
                            // earlier category also sees popular entries that were added for later
                            // categories.
                            categoryModel2.setPopularItems(mianitems);
                            categoryList.add(categoryModel2);
                        }
                    } else {

                        // A service with an empty all_categories gets a single null entry in both
                        // lists. Code that reads these lists must allow for null.
                        categoryList.add(null);
                        items.add(null);

                    }
                    mainModel.setCategories(categoryList);
                    serviceModel.setCategories(categoryList);
                    mainModels.add(mainModel);
                    serviceModel.setPopularCategories(items);
                    services.add(serviceModel);
                    // Remember the default service so the list can scroll to it
                    if (detailObj.optString("default_service").equalsIgnoreCase("1")) {
                        preferences.saveString("default_select_service", String.valueOf(i));
                    }

                }

                // The extra tile has id 0 and null popular categories. It takes its label and
                // image from services_more_meta_data.
                if (servicesMoreStatus.equalsIgnoreCase("1")) {
                    CategoryItem serviceModel = new CategoryItem();
                    serviceModel.setId(0);
                    serviceModel.setRibbonPopular("0");
                    serviceModel.setRibbonPopularText(null);
                    serviceModel.setName(servicesMoreText);
                    serviceModel.setDefaultService("0");
                    serviceModel.setDescription("None");
                    serviceModel.setImage(servicesMoreImage);
                    serviceModel.setDesignShape("0");
                    serviceModel.setMode("0");
                    serviceModel.setVicinity("0");
                    serviceModel.setPopularCategories(null);
                    services.add(serviceModel);
                }

                dashboardResponse.setServices(services);
                banners.add(dashboardResponse);
                tvDeliverTitle = json.findViewById(R.id.tvDeliverTitle);
                // The adapter receives the sub-service list, the delivery title and the more label
                // along with both model lists, so it works on those views directly.
                mainServicesAdapter = new ServiceAdapter(context, services, homeItems, extraList, rvSubServices, mainModels, tvDeliverTitle, txt_more);
                // The service adapter is wrapped in ScaleInAdapter, which takes the RecyclerView
                // it animates in.
                ScaleInAdapter mainScaleAdapter = new ScaleInAdapter(mainServicesAdapter, rvMainServices);
                rvMainServices.setAdapter(mainScaleAdapter);
                // The saved index must parse as an int. A non-numeric value throws
                // NumberFormatException, which the generic catch turns into the territory
                // fallback.
                rvMainServices.smoothScrollToPosition(Integer.parseInt(AppPrefs.getString("default_select_service")));
                offerList = new ArrayList<>();
                // offers is required. An empty array hides the strip but still installs an empty
                // adapter.
                JSONArray offers = jsonObject.getJSONArray("offers");
                if (offers.length() > 0) {
                    rvMainOffers.setVisibility(View.VISIBLE);

                } else {
                    rvMainOffers.setVisibility(View.GONE);
                }
                for (int o = 0; o < offers.length(); o++) {
                    JSONObject offerData = offers.getJSONObject(o);
                    LocationPayload offerModel = new LocationPayload();
                    offerModel.setImage(offerData.optString("image"));
                    offerModel.setId(offerData.optInt("id"));
                    offerModel.setRedirectionEnabled(offerData.optInt("redirection_enabled"));

                    int dialog_enabled = (offerData.optInt("popup_dialog"));
                    String pop_title = offerData.optString("popup_dialog_title");
                    offerModel.setPopupDialogTitle(pop_title);
                    offerModel.setPopupDialogDescription(offerData.optString("popup_dialog_description"));
                    // Unlike the opt reads above, these getString calls make service_id,
                    // category_redirection, service_mode, vicinity, service_name and
                    // screen_redirection required on every offer.
                    offerModel.setServiceId(offerData.getString("service_id"));
                    String get_redirection_offer = offerData.getString("category_redirection");
                    if (!get_redirection_offer.equalsIgnoreCase("null")) {
                        offerModel.setCategoryRedirection(offerData.getString("category_redirection"));
                    } else {
                        offerModel.setCategoryRedirection(offerData.getString("service_id"));
                    }
                    offerModel.setServiceMode(offerData.getString("service_mode"));
                    offerModel.setVicinity(offerData.getString("vicinity"));
                    offerModel.setServiceName(offerData.getString("service_name"));
                    offerModel.setScreenRedirection(offerData.getString("screen_redirection"));
                    offerModel.preorder = offerData.optInt("preorder"); offerModel.preorderSchedule = offerData.optInt("preorder_schedule_time"); // the offer's tap saves them
                    offerModel.allCategories = promoCategories(offerData);
                    // offer_mode "1" is a promo offer: its tap (ServiceClickListener) orders the offer's items.
                    if (offerData.getString("offer_mode").equalsIgnoreCase("1")) {
                        JSONObject meta = offerData.getJSONObject("meta_data");
                        offerModel.promoFlag = offerData.getString("offer_mode"); offerModel.title = meta.getString("items_price_confirmation");
                        offerModel.name = meta.getString("items_page_or_summary"); offerModel.area = meta.getString("promo_code");
                    }
                    offerList.add(offerModel);
                }

                // A new adapter replaces the one built in onViewCreated, and the ScaleInAdapter
                // wrapper goes onto rvMainOffers.
                offersAdapter = new OffersAdapter(context, offerList);
                ScaleInAdapter offersScaleAdapter = new ScaleInAdapter(offersAdapter, rvMainOffers);
                rvMainOffers.setAdapter(offersScaleAdapter);
                // Only the image of the first refer_friend entry is loaded, with the offers
                // drawable shown while Glide fetches it. A missing or empty array hides the image.
                if (jsonObject.has("refer_friend") && jsonObject.getJSONArray("refer_friend").length() > 0) {
                    img_referEarn = json.findViewById(R.id.img_referEarn);
                    img_referEarn.setVisibility(View.VISIBLE);
                    ((RequestBuilder) Glide.with(context)
                            .load(jsonObject.getJSONArray("refer_friend")
                                    .getJSONObject(0).getString("image")
                            )
                            .placeholder(R.drawable.offers))
                            .into(img_referEarn);

                } else {
                    img_referEarn = json.findViewById(R.id.img_referEarn);
                    img_referEarn.setVisibility(View.GONE);
                }
                // When top_offers has entries, top_offers_text and search_box_text become
                // required. The latter also replaces the search field's hint.
                if (jsonObject.has("top_offers") && jsonObject.getJSONArray("top_offers").length() > 0) {
                    recyclerViewtopOffers = json.findViewById(R.id.recyclerViewtopOffers);
                    txt_top = json.findViewById(R.id.txt_top);
                    recyclerViewtopOffers.setVisibility(View.VISIBLE);
                    txt_top.setVisibility(View.VISIBLE);
                    topOffers = new ArrayList<>();
                    JSONArray topOffersobj = jsonObject.getJSONArray("top_offers");
                    String topoffer_text = jsonObject.getString("top_offers_text");
                    String topoffer_search_text = jsonObject.getString("search_box_text");
                    tv_category_search_main.setHint(topoffer_search_text);
                    txt_top.setText(topoffer_text);
                    for (int y = 0; y < topOffersobj.length(); y++) {
                        JSONObject offerinfo = topOffersobj.getJSONObject(y);
                        LocationPayload topOffersModel = new LocationPayload();
                        topOffersModel.setImage(offerinfo.optString("image"));
                        topOffersModel.setRedirectionEnabled(offerinfo.optInt("redirection_enabled"));
                        topOffersModel.setServiceId(offerinfo.getString("service_id"));
                        String get_redirection = offerinfo.getString("category_redirection");
                        if (!get_redirection.equalsIgnoreCase("null")) {
                            topOffersModel.setCategoryRedirection(offerinfo.getString("category_redirection"));
                        } else {
                            topOffersModel.setCategoryRedirection(offerinfo.getString("service_id"));
                        }
                        topOffersModel.setServiceMode(offerinfo.getString("service_mode"));
                        topOffersModel.setVicinity(offerinfo.getString("vicinity"));
                        topOffersModel.setServiceName(offerinfo.getString("service_name"));
                        topOffersModel.setScreenRedirection(offerinfo.getString("screen_redirection"));
                        int redirection_enabled = (offerinfo.optInt("popup_dialog"));
                        String pop_one_title = offerinfo.optString("popup_dialog_title");
                        topOffersModel.setPopupDialogTitle(pop_one_title);
                        topOffersModel.setPopupDialogDescription(offerinfo.optString("popup_dialog_description"));
                        // Each top offer carries its categories, built by promoCategories, for its
                        // tap to open.
                        topOffersModel.subCategories = promoCategories(offerinfo);
                        topOffers.add(topOffersModel);
                    }
                    setupTopOffers(topOffers);
                } else {
                    // Without top_offers the list is looked up but its visibility is not changed
                    // here.
                    recyclerViewtopOffers = json.findViewById(R.id.recyclerViewtopOffers);
                }

                // The bound field is made visible before it is looked up again in
                // setupTopOffersOne.
                if (jsonObject.has("top_offers_one") && jsonObject.getJSONArray("top_offers_one").length() > 0) {
                    recyclerViewtopOffers_one.setVisibility(View.VISIBLE);
                    cachedOffers = new ArrayList<>();
                    JSONArray topoffersobjOne = jsonObject.getJSONArray("top_offers_one");
                    for (int y2 = 0; y2 < topoffersobjOne.length(); y2++) {
                        JSONObject offersData2 = topoffersobjOne.getJSONObject(y2);
                        LocationPayload topofferModel = new LocationPayload();
                        topofferModel.setImage(offersData2.optString("image"));
                        topofferModel.setRedirectionEnabled(offersData2.optInt("redirection_enabled"));
                        // static_redirection and referral are read with optInt, so tiles without
                        // them get 0.
                        int get_static_redirection = (offersData2.optInt("static_redirection"));
                        topofferModel.setStaticRedirection(get_static_redirection);
                        topofferModel.referral = offersData2.optInt("referral"); // the tile's tap reads it to open refer & earn
                        topofferModel.setServiceId(offersData2.getString("service_id"));

                        String get_top_redirection = offersData2.getString("category_redirection");
                        if (!get_top_redirection.equalsIgnoreCase("null")) {
                            topofferModel.setCategoryRedirection(offersData2.getString("category_redirection"));
                        } else {
                            topofferModel.setCategoryRedirection(offersData2.getString("service_id"));
                        }
                        topofferModel.setServiceMode(offersData2.getString("service_mode"));
                        topofferModel.setVicinity(offersData2.getString("vicinity"));
                        topofferModel.setServiceName(offersData2.getString("service_name"));
                        topofferModel.setScreenRedirection(offersData2.getString("screen_redirection"));
                        topofferModel.categories = promoCategories(offersData2);
                        cachedOffers.add(topofferModel);
                    }
                    setupTopOffersOne(cachedOffers);

                } else {
                    recyclerViewtopOffers_one = json.findViewById(R.id.recyclerViewtopOffers_one);
                    recyclerViewtopOffers_one.setVisibility(View.GONE);
                }

            } else {

                // A non-200 status_code still falls through to the call-back frame and dismisses
                // the loading indicator below.
                Toasty.error(context, "Some Error Occurred...", Toast.LENGTH_SHORT).show();
            }
            frame_callbackreuest = json.findViewById(R.id.frame_callbackreuest);

            if (promoClicked.equalsIgnoreCase("1")) {
                frame_callbackreuest.setVisibility(View.VISIBLE);

            } else {
                frame_callbackreuest.setVisibility(View.GONE);
            }
            LoadingHelper.dismiss();
        } catch (JSONException json2) {
            LoadingHelper.dismiss();
            json2.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(json2);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", json2.getMessage());
            if (!dashboardLoaded) {
                new ExceptionDialog(context, 2).show(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            forceRefresh = "0";
            if (!isAdded()) return; // a replaced home (context now the application) would retry forever
            // A failure while showing the fallback is only logged, so it cannot escape
            // loadDashboard. fallbackShown is set only if checkTerritoryApi returns normally.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("Territory Call", "Terriotry call from dashbaord api ");
                // A home replaced meanwhile (detached) retries no more: its retry failed the same way forever.
                if (isAdded()) checkTerritoryApi(1);
                fallbackShown = true;
            } catch (Exception e1) {
                FirebaseCrashlytics.getInstance().recordException(e1);
                FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e1.getMessage());
            }
        }
    }

    public static final Integer ONE = 1;
    public int bannerCount;
    public int promoCount;
    public StringBuilder urlBuilder;
    public AlertDialog hostActivity;
    public String cachedFieldG;
    public String cachedFieldK;
    public String cachedFieldJ;
    public String cachedFieldB;
    public String cachedFieldL = "0";
    public String cachedFieldD = "0";
    /**
     * Set by onDestroyView and cleared by onCreateView. checkTerritoryApi enqueues its request
     * only while this is false.
     */
    public boolean requestBlocked = false;

    /**
     * Looks up the pager and its dot indicator by R.id.mainPager and R.id.mainViewPagerCountDots
     * in the given root, then fills the pager with the banners.
     */
    public final void setupBannerSlider(ArrayList<DeliveryInfo> bannerImageUrls , View rootView) {
        mainPager = rootView.findViewById(R.id.mainPager);
        mainPagerIndicator = rootView.findViewById(R.id.mainViewPagerCountDots);
        BannerSliderAdapter adapter = new BannerSliderAdapter(context, bannerImageUrls);
        mainPager.setAdapter(adapter);
        mainPagerIndicator.setViewPager(mainPager);
        // The dot radius is 3 dp converted to pixels. For example, density 2.0 gives 6 px.
        final float density = context.getResources().getDisplayMetrics().density;
        mainPagerIndicator.setRadius(3 * density);
        // With no banners, bannerCount is 0, so the first tick resets currentPage to 0 and selects
        // page 0 of an empty pager.
        bannerCount = bannerImageUrls.size();
        // The Handler is tied to the looper of the calling thread. The Timer's background thread
        // posts the runnable to it, so the pager is changed on that thread and not on the Timer's.
        final Handler handler = new Handler();
        // Moves the slider to the next banner, wrapping around after the last one.
        final Runnable Update = new Runnable() {
            // With 3 banners, successive ticks show pages 0, 1 and 2. On the fourth tick
            // currentPage equals 3 and is reset, so the slider wraps to page 0. The
            // post-increment means the page shown is the value before the increment.
            public void run() {
                try {
                    if (currentPage == bannerCount) {
                        currentPage = 0;
                    }
                    if (mainPager != null) {
                        mainPager.setCurrentItem(currentPage++, true);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
                }
            }
        };
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            // First tick after 5000 ms, then every 5000 ms, until the timer is cancelled here on
            // the next parse or in onDestroyView.
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 5000, 5000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Registered on the indicator, which passes on the pager's page changes once setViewPager
        // has linked them.
        mainPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // onPageSelected writes the page after the selected one into currentPage, so the next timer tick
            // moves on from the page shown, a swiped one too.
            @Override
            public void onPageSelected(int position) {
                currentPage = position + 1;
            }
        });
    }

    /**
     * The categories of a banner / offer tile (all_categories_and_category_combinations), under the
     * names the category list (CategoryAdapter) reads; the tile's tap opens them when it is not a shop.
     */
    public static ArrayList<LocationInfo> promoCategories(JSONObject promo) {
        ArrayList<LocationInfo> list = new ArrayList<>();
        JSONArray cats = promo.optJSONArray("all_categories_and_category_combinations");
        // A missing or non-array key gives an empty list, because the null check ends the loop at
        // once.
        for (int i = 0; cats != null && i < cats.length(); i++) {
            JSONObject c = cats.optJSONObject(i);
            LocationInfo info = new LocationInfo();
            // The fields are filled under other names: name holds the image URL, address the
            // category name, rank the id, area the service id, kind the vehicle type, score the
            // subscription, title the disabled flag and landmark the screen redirection. For
            // example, {"id":5,"name":"Fruits"} gives rank 5 and address "Fruits".
            info.name = c.optString("category_image_for_mobile");
            info.address = c.optString("name");
            info.rank = c.optInt("id");
            info.area = c.optString("service_id");
            info.kind = c.optInt("vehicle_type");
            info.score = c.optInt("subscription");
            info.title = c.optString("category_disabled");
            // flatNo comes from the promo itself, so every entry in the list carries the same
            // service_mode.
            info.flatNo = promo.optString("service_mode");
            info.landmark = c.optString("screen_redirection");
            list.add(info);
        }
        return list;
    }

    public final void setupTopOffers(ArrayList<LocationPayload> categoryItems) {
        // Looks up the list through the rootView field saved in onCreateView, not through the root
        // passed to loadDashboard. A horizontal layout and HorizontalTopOfferAdapter are
        // installed. Each call adds another scroll listener to the same RecyclerView.
        recyclerViewtopOffers = (RecyclerView) rootView.findViewById(R.id.recyclerViewtopOffers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerViewtopOffers.setLayoutManager(layoutManager);
        HorizontalTopOfferAdapter adapter = new HorizontalTopOfferAdapter(context, categoryItems);
        recyclerViewtopOffers.setAdapter(adapter);
        recyclerViewtopOffers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    public final void setupTopOffersOne(ArrayList<LocationPayload> categoryItems) {
        // This list is vertical and uses TopOfferAdapter, while the list above is horizontal and
        // uses HorizontalTopOfferAdapter. Repeated calls add further scroll listeners.
        recyclerViewtopOffers_one = (RecyclerView) rootView.findViewById(R.id.recyclerViewtopOffers_one);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerViewtopOffers_one.setLayoutManager(layoutManager);
        TopOfferAdapter adapter = new TopOfferAdapter(context, categoryItems);
        recyclerViewtopOffers_one.setAdapter(adapter);
        recyclerViewtopOffers_one.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * The coordinates are joined as "lat,lng" in the location parameter. The values are appended
     * without URL encoding. AuthStringRequest receives this fragment; the reply goes to
     * OpenStoresListener and errors go to NewHomeErrorListener.
     */
    public final void fetchStores(String latitude, String longitude, String serviceId, String categoryId) {
        StringBuilder sb = new StringBuilder("https://backend.example/api/stores?location=");
        sb.append(latitude);
        sb.append(',');
        sb.append(longitude);
        sb.append("&service_id=");
        sb.append(serviceId);
        sb.append("&category_id=");
        sb.append(categoryId);

        AuthStringRequest stringRequest = new AuthStringRequest(this, Request.Method.GET, sb.toString(), new OpenStoresListener(this), new NewHomeErrorListener(this));

        // 55 s timeout, 4 retries and a backoff multiplier of 0, so the timeout stays the same. In
        // the worst case the request waits through 5 attempts, about 275 s, before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);
    }

    /**
     * Sets the heading to "All Category" and the go-home and back-button flags, then calls the
     * host's onResume directly. It opens AllCategoryFragment over the container on the back stack,
     * passing locationInfos as JSON under the "allcategorylist" key.
     */
    public void openAllCategories(int position) {
        preferences.setShowHeadingLayout(Boolean.TRUE);
        preferences.editor.putString("heading", "All Category");
        preferences.editor.commit();
        preferences.setGoToHome(Boolean.TRUE);
        ((HomeActivity) context).onResume();
        preferences.setBackPressedFragment(0);
        ((HomeActivity) context).setBackButtonMode(true);
        openFragment(new AllCategoryFragment(), true, AppUtils.toJson(locationInfos), "allcategorylist");
    }

    /**
     * The coordinates are only logged. The route depends on pincode_check_territory_status:
     * exactly "0", in any case, goes to requestTerritories. Any other value, including a missing
     * key (read as ""), goes to checkTerritoryApi, whose exceptions are reported and swallowed
     * here.
     */
    public void checkTerritory(final AppPrefs preferences, Double latitude, Double longitude, int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(latitude);
        sb.append(",");
        sb.append(longitude);
        Log.d("devlog territory ", sb.toString());
        if (!preferences.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("0")) {
            try {
                checkTerritoryApi(position);
                return;
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
                return;
            }
        }
        requestTerritories(position);
    }

    public void requestTerritories(int position) {
        // One-element arrays act as mutable holders shared with TerritoryResponseListener, which
        // gets them along with the position.
        final ChangeLocationDialog[] progress = {null};

        final boolean[] updated = {false};

        // Unlike checkTerritoryApi, this request ignores requestBlocked and keeps Volley's default
        // retry policy. Replies go to TerritoryResponseListener and errors to
        // NewHomeLogErrorListener.instance.
        VolleySingleton.getInstance(context).getRequestQueue().add(new StringRequest(
            Request.Method.GET,
            "https://backend.example/api/get-territories",
            new TerritoryResponseListener(this, progress, position, updated),
            NewHomeLogErrorListener.instance)
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The Authorization header is "Bearer " plus the stored access token. Without
                // preferences, a toast is shown and no header is sent.
                HashMap<String, String> params = new HashMap<>();
                if (preferences != null) {
                    StringBuilder sb = new StringBuilder().append("Bearer ");
                    params.put("Authorization", sb.append(preferences.getAccessToken()).toString());
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }

                return params;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }
        });
    }

    /**
     * Sends the check-territory2 request with the saved and current locations and pincodes, the
     * Play Store version name, the device id and the cache hash. Two identical URLs are built: the
     * first is only logged, and the second also appends xid with the user id before it is sent.
     * deviceId therefore runs twice per call. A null preferences throws out of this method, and
     * both callers catch it.
     */
    public void checkTerritoryApi(int position) throws Exception {
        final ChangeLocationDialog[] progress = {null};
        StringBuilder sb = new StringBuilder().append("https://backend.example/api/check-territory2?pincode=");
        sb.append(preferences.getPincode());
        sb.append("&lat_lng=");
        sb.append(preferences.getLatitude());
        sb.append(",");
        sb.append(preferences.getLongitude());
        sb.append("&base_location=");
        sb.append(preferences.getCurrentLatitude());
        sb.append(",");
        sb.append(preferences.getCurrentLongitude());
        sb.append("&base_pincode=");
        sb.append(preferences.getCurrentPincode());
        sb.append("&playstore_version_name=");
        sb.append(preferences.prefs.getString("playstore_version_name", "")).append("&l_number=");
        sb.append(deviceId(context));
        sb.append("&cache_hash=");
        sb.append(preferences.getCacheHash());
        String checkTerritoryUrl = sb.toString();
        Log.d("devlog terrtiory check", checkTerritoryUrl);
        StringBuilder sb2 = new StringBuilder().append("https://backend.example/api/check-territory2?pincode=");
        sb2.append(preferences.getPincode());
        sb2.append("&lat_lng=");
        sb2.append(preferences.getLatitude());
        sb2.append(",");
        sb2.append(preferences.getLongitude());
        sb2.append("&base_location=");
        sb2.append(preferences.getCurrentLatitude());
        sb2.append(",");
        sb2.append(preferences.getCurrentLongitude());
        sb2.append("&base_pincode=");
        sb2.append(preferences.getCurrentPincode());
        sb2.append("&playstore_version_name=");
        sb2.append(preferences.prefs.getString("playstore_version_name", "")).append("&l_number=");
        sb2.append(deviceId(context));
        sb2.append("&cache_hash=");
        sb2.append(preferences.getCacheHash());
        sb2.append("&xid=");
        // The reply goes to NewHomeResponseListener with the same position, and errors go to
        // LoggingErrorListener.INSTANCE.
        Request<String> request = new StringRequest(
            Request.Method.GET,
            sb2.append(preferences.getUserId()).toString(),
            new NewHomeResponseListener(this, progress, position),
            LoggingErrorListener.INSTANCE)
        {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (preferences != null) {
                    StringBuilder sb = new StringBuilder().append("Bearer ");
                    params.put("Authorization", sb.append(preferences.getAccessToken()).toString());
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }

                return params;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }
        };
        // The request is only sent while requests are not blocked.
        if (!requestBlocked) {
            Log.d("devlog", "territ");
            // 55 s timeout with 2 retries and no backoff growth, so up to 3 attempts, about 165 s
            // in the worst case.
            request.setRetryPolicy(new DefaultRetryPolicy(55000, 2, 0.0F));
            VolleySingleton.getInstance(context).getRequestQueue().add(request);
        }
    }

    public static final Integer DEFAULT_FLAG = 1;
    public StringBuilder deviceDetails;
    public String messageText;
    public String noticeText;
    public ArrayList<LocationData> locationDataList;
    public LocationTracker widget;
    public List<ApiResponse> responseItems;
    /**
     * URL of the promotion image, read from the saved promotion data. showPromoDialog loads it
     * with Glide.
     */
    public String promoImageUrl;
    /**
     * The promotion's redirection service id. When the first redirection shows stores,
     * PromoImageClickListener passes it to fetchStores as both the service id and the category id.
     */
    public String promoTarget;
    public String addressText;
    public int selectedIndex = 0;
    public String bannersMoreStatus = "0";

    /**
     * Tap handler for the promotion image. An inner class, so it can reach the fragment's fields.
     * It dismisses the dialog first, then acts only when promoClicked is not "1". offerItems must
     * hold at least one entry, because each branch reads offerItems.get(0).
     */
    class PromoImageClickListener implements View.OnClickListener {
        PromoImageClickListener() {
        }

        @Override
        public void onClick(View v) {
            NewHomeFragment.this.hostActivity.dismiss();
            if (!NewHomeFragment.this.promoClicked.equalsIgnoreCase("1")) {
                // Service mode "S" goes either to the store list or to GroceryItemFragment. Any
                // other mode opens AllCategoryFragment with the entry's categories.
                if (NewHomeFragment.this.offerItems.get(0).serviceMode.equalsIgnoreCase("S")) {
                    // When showStoresStatus is "1", the loading indicator is shown and the stores
                    // request is sent. Its listeners take over from there.
                    if (NewHomeFragment.this.offerItems.get(0).showStoresStatus.equalsIgnoreCase("1")) {
                        LoadingHelper.show(NewHomeFragment.this.context);
                        NewHomeFragment newHomeFragment = NewHomeFragment.this;
                        String latNew = newHomeFragment.preferences.getLatitude();
                        String lngNew = NewHomeFragment.this.preferences.getLongitude();
                        String listingTax = NewHomeFragment.this.promoTarget;
                        newHomeFragment.fetchStores(latNew, lngNew, listingTax, listingTax);
                        return;
                    }
                    NewHomeFragment.this.preferences.setShowHeadingLayout(Boolean.TRUE);
                    NewHomeFragment newHomeFragment2 = NewHomeFragment.this;
                    newHomeFragment2.preferences.setHeading(newHomeFragment2.offerItems.get(0).serviceName);
                    NewHomeFragment.this.preferences.setGoToHome(Boolean.TRUE);
                    ((HomeActivity) NewHomeFragment.this.context).onResume();
                    NewHomeFragment.this.preferences.setBackPressedFragment(0);
                    ((HomeActivity) NewHomeFragment.this.context).setBackButtonMode(true);
                    // The grocery screen replaces the container without a back-stack entry, unlike
                    // openFragment with addToBackStack true. Its arguments are the service id,
                    // mode, category id, service name, and the combined categories as JSON.
                    GroceryItemFragment groceryItemFragment = new GroceryItemFragment();
                    FragmentManager fragmentManager = ((HomeActivity) NewHomeFragment.this.context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceid", NewHomeFragment.this.offerItems.get(0).serviceId);
                    bundle.putString("mode", NewHomeFragment.this.offerItems.get(0).serviceMode);
                    bundle.putString("catid", String.valueOf(NewHomeFragment.this.offerItems.get(0).categoryId));
                    bundle.putString("serviceName", String.valueOf(NewHomeFragment.this.offerItems.get(0).serviceName));
                    bundle.putString("combinedcat", AppUtils.toJson(NewHomeFragment.this.offerItems.get(0).combinedCategories));
                    groceryItemFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.container, groceryItemFragment, null);
                    fragmentTransaction.commit();
                    return;
                }
                NewHomeFragment.this.preferences.setShowHeadingLayout(Boolean.TRUE);
                NewHomeFragment newHomeFragment4 = NewHomeFragment.this;
                newHomeFragment4.preferences.editor.putString("heading", "All Category");
                newHomeFragment4.preferences.editor.commit();
                NewHomeFragment.this.preferences.setGoToHome(Boolean.TRUE);
                ((HomeActivity) NewHomeFragment.this.context).onResume();
                NewHomeFragment.this.preferences.setBackPressedFragment(0);
                ((HomeActivity) NewHomeFragment.this.context).setBackButtonMode(true);
                // The categories travel as JSON under "allcategorylist", and openFragment adds
                // AllCategoryFragment on the back stack.
                NewHomeFragment.this.openFragment(new AllCategoryFragment(), true, AppUtils.toJson(NewHomeFragment.this.offerItems.get(0).categories), "allcategorylist");
            }
        }
    }

    /**
     * Marks the promotion as shown before building the dialog. promotionStatusFlag "0" is saved to
     * PromotionApiData, so the next onViewCreated reads promoClicked as "0". If a later step
     * throws, for example a malformed promoImageUrl in new URL, the flag is already saved but no
     * dialog appears.
     */
    public void showPromoDialog() {
        try {
            this.promoCount = 0;
            this.promotionData.promotionStatusFlag = "0";
            String finalJson = new Gson().toJson(this.promotionData);
            AppPrefs appPrefs = this.preferences;
            appPrefs.editor.putString("PromotionApiData", finalJson);
            appPrefs.editor.commit();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context, R.style.PromoDialog);
            LayoutInflater inflater = getLayoutInflater();
            View customView = inflater.inflate(R.layout.promotiondialog, null);
            ImageView promoImageView = (ImageView) customView.findViewById(R.id.img_promo);
            ImageView closeButton = (ImageView) customView.findViewById(R.id.img_close);
            // The close button is hidden and the dialog is not cancelable, so a tap on the image,
            // which dismisses through PromoImageClickListener, is the way out.
            closeButton.setVisibility(View.GONE);
            // The image is set to 1600 px high and match-parent wide (-1), and FIT_XY stretches it
            // to fill that box.
            promoImageView.getLayoutParams().height = 1600;
            promoImageView.getLayoutParams().width = -1;
            promoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestManager glideRequests = Glide.with(this.context);
            URL url2 = new URL(this.promoImageUrl);
            // Glide shows the updated_logo drawable until the promotion image arrives.
            glideRequests.asDrawable().load(url2).placeholder(R.drawable.updated_logo).into(promoImageView);
            alertDialogBuilder.setView(customView);
            promoImageView.setOnClickListener(new PromoImageClickListener());
            closeButton.setOnClickListener(new NewHomeDismissListener(this));
            this.hostActivity = alertDialogBuilder.create();
            // Feature 1 is Window.FEATURE_NO_TITLE. The transparent ColorDrawable(0) background
            // leaves only the custom view visible.
            this.hostActivity.requestWindowFeature(1);
            this.hostActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.hostActivity.setCancelable(false);
            this.hostActivity.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the guest dashboard and passes the JSON to loadDashboard(View, JSONObject). version stays null if the
     * package lookup fails.
     */
    public final void loadGuestDashboard(final View rootView) {
        PackageInfo pInfo;
        String version = null;
        try {
            pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("lennox", e.getMessage());
            e.printStackTrace();
        }
        Log.d("lennox version", version);
        this.deviceDetails = new StringBuilder();
        try {
            this.deviceModel = Build.MODEL;
            this.deviceDetails.append("android" + " : ").append(Build.VERSION.RELEASE);
            // Look up the codename of the running SDK level
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;
                try {
                    int fieldValue2 = field.getInt(new Object());
                    fieldValue = fieldValue2;
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                } catch (IllegalAccessException e3) {
                    e3.printStackTrace();
                } catch (NullPointerException e4) {
                    e4.printStackTrace();
                }
                if (fieldValue == Build.VERSION.SDK_INT) {
                    this.deviceDetails.append(" : ").append(fieldName).append(" : ");
                    this.deviceDetails.append("sdk=").append(fieldValue);
                }
            }
        } catch (Exception e5) {
            FirebaseCrashlytics.getInstance().recordException(e5);
            FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e5.getMessage());
        }
        // Query values are passed through Uri.encode. The app version goes in both
        // current_app_version and version, and user_type is fixed to GUEST. The reply goes to
        // loadDashboard(rootView, response) and errors to NewHomeErrorListener.
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                new StringBuilder().append("https://shop-api.example/api/guest/dashboard4?current_app_version=").append(Uri.encode(version)).append("&pincode=").append(Uri.encode(this.pincode)).append("&device=")
                    .append(Uri.encode(this.deviceModel)).append("&version=").append(Uri.encode(version)).append("&user_type=")
                    .append("GUEST").toString(),
                null, response -> loadDashboard(rootView, response), new NewHomeErrorListener(this)) {
            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
            }

            @Override
            public void deliverResponse(JSONObject response) {
                super.deliverResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                if (NewHomeFragment.this.preferences != null) {
                    StringBuilder sb = new StringBuilder().append("Bearer ");
                    headers.put("Authorization", sb.append(NewHomeFragment.this.preferences.getAccessToken()).toString());
                } else {
                    // With no preferences the exception dialog is shown and the request is sent
                    // without an Authorization header.
                    new ExceptionDialog(NewHomeFragment.this.context, 1).show(1);
                }
                return headers;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    long now = System.currentTimeMillis();
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = 60000 + now;
                    cacheEntry.ttl = now + 86400000;
                    String headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    String headerValue2 = response.headers.get("Last-Modified");
                    if (headerValue2 != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue2);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e6) {
                    // Charset or JSON errors become a ParseError, which Volley hands to the error
                    // listener.
                    return Response.error(new ParseError(e6));
                }
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Builds the signed-in dashboard URL twice: once for the log and once for the request.
     * base_location and lat_lng both carry the saved latitude and longitude, and the values are
     * not URL-encoded. The reply goes to loadDashboard(rootView, response) and errors to
     * LoggingErrorListener.INSTANCE.
     */
    public final void loadDashboard(final View rootView) {
        PackageInfo pInfo;
        String version = null;
        try {
            pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("lennox", e.getMessage());
            e.printStackTrace();
        }
        StringBuilder logBuilder = new StringBuilder().append("https://shop-api.example/api/v4/dashboard-six?current_app_version=").append(version).append("&pincode=");
        logBuilder.append(this.preferences.getPincode());
        logBuilder.append("&playstore_version_name=");
        logBuilder.append(this.preferences.prefs.getString("playstore_version_name", "")).append("&base_location=");
        logBuilder.append(this.preferences.getLatitude()).append(",");
        logBuilder.append(this.preferences.getLongitude());
        logBuilder.append("&lat_lng=");
        logBuilder.append(this.preferences.getLatitude()).append(",");
        Log.d("lennox dashboard", logBuilder.append(this.preferences.getLongitude()).append("&base_pincode=").append(this.preferences.getCurrentPincode()).toString());
        StringBuilder urlBuilder = new StringBuilder().append("https://shop-api.example/api/v4/dashboard-six?current_app_version=").append(version).append("&pincode=");
        urlBuilder.append(this.preferences.getPincode());
        urlBuilder.append("&playstore_version_name=");
        urlBuilder.append(this.preferences.prefs.getString("playstore_version_name", "")).append("&base_location=");
        urlBuilder.append(this.preferences.getLatitude()).append(",");
        urlBuilder.append(this.preferences.getLongitude());
        urlBuilder.append("&lat_lng=");
        urlBuilder.append(this.preferences.getLatitude()).append(",");
        String url = urlBuilder.append(this.preferences.getLongitude()).append("&base_pincode=").append(this.preferences.getCurrentPincode()).toString();
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                response -> loadDashboard(rootView, response),
                LoggingErrorListener.INSTANCE) {
            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
            }

            @Override
            public void deliverResponse(JSONObject response) {
                super.deliverResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                if (NewHomeFragment.this.preferences != null) {
                    FirebaseCrashlytics.getInstance().setUserId(NewHomeFragment.this.preferences.getAccessToken());
                    StringBuilder sb = new StringBuilder().append("Bearer ");
                    headers.put("Authorization", sb.append(NewHomeFragment.this.preferences.getAccessToken()).toString());
                } else {
                    new ExceptionDialog(NewHomeFragment.this.context, 1).show(1);
                }
                return headers;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> apiRequests;
                // Branch on forceRefresh. Any value but "1" removes the cached entry for this URL
                // and then stores the response with softTtl and ttl equal to now. It is stale at
                // once, so the next request goes back to the network.
                if (!NewHomeFragment.this.forceRefresh.equalsIgnoreCase("1")) {
                    // Drop any cached copy and keep this response only as already expired
                    Cache cache = VolleySingleton.getInstance(NewHomeFragment.this.getContext()).getRequestQueue().getCache();
                    ((DiskBasedCache) cache).remove(getCacheKey());
                    try {
                        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                        if (cacheEntry == null) {
                            cacheEntry = new Cache.Entry();
                        }
                        long now = System.currentTimeMillis();
                        cacheEntry.data = response.data;
                        cacheEntry.softTtl = now + 0;
                        cacheEntry.ttl = now + 0;
                        String headerValue = response.headers.get("Date");
                        if (headerValue != null) {
                            cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                        }
                        String headerValue2 = response.headers.get("Last-Modified");
                        if (headerValue2 != null) {
                            cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue2);
                        }
                        cacheEntry.responseHeaders = response.headers;
                        apiRequests = Response.success(new JSONObject(jsonString), cacheEntry);
                    } catch (UnsupportedEncodingException | JSONException e) {
                        apiRequests = Response.error(new ParseError(e));
                    }
                } else {
                    // Cache the response only while the stored pincode matches the saved cache hash
                    if (!NewHomeFragment.this.cachedPincode.equalsIgnoreCase("") && !NewHomeFragment.this.cachedPincode.isEmpty()) {
                        if (NewHomeFragment.this.cachedPincode.equalsIgnoreCase(NewHomeFragment.this.preferences.getCacheHash())) {
                            Log.d("lennox clear cahce", "i am adding cache");
                            try {
                                String jsonString2 = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                Cache.Entry cacheEntry2 = HttpHeaderParser.parseCacheHeaders(response);
                                if (cacheEntry2 == null) {
                                    cacheEntry2 = new Cache.Entry();
                                }
                                long now2 = System.currentTimeMillis();
                                cacheEntry2.data = response.data;
                                cacheEntry2.softTtl = 600000 + now2;
                                cacheEntry2.ttl = now2 + 86400000;
                                String headerValue3 = response.headers.get("Date");
                                if (headerValue3 != null) {
                                    cacheEntry2.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue3);
                                }
                                String headerValue4 = response.headers.get("Last-Modified");
                                if (headerValue4 != null) {
                                    cacheEntry2.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue4);
                                }
                                cacheEntry2.responseHeaders = response.headers;
                                return Response.success(new JSONObject(jsonString2), cacheEntry2);
                            } catch (UnsupportedEncodingException | JSONException e2) {
                                return Response.error(new ParseError(e2));
                            }
                        }
                    }
                    // On a mismatch the body is thrown away and the cached entry is removed.
                    // Response.error(null) carries no error, so Volley delivers a null result as a
                    // success: loadDashboard(View, JSONObject) fails on it, and its catch calls
                    // checkTerritoryApi(1), whose reply stores the new cache hash and loads again.
                    Log.d("lennox clear cahce", "i am clearing cache");
                    Cache cache2 = VolleySingleton.getInstance(NewHomeFragment.this.getContext()).getRequestQueue().getCache();
                    ((DiskBasedCache) cache2).remove(getCacheKey());
                    apiRequests = Response.error(null);
                }
                return apiRequests;
            }
        };
        // Same retry policy as the guest request: 55 s per attempt, 4 retries, and the timeout
        // never grows.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host context. The Volley, Glide and Toasty calls and the HomeActivity casts in
        // this class use it.
        this.context = context;
    }
    public StringBuilder messageBuilder;
    public List<ApiResponse> dashboardItems;
    public String promoId;
    public String promoCode;
    public String promoStatus;
    public String promoTitle;
    public String promoDescription;
    public String vendorId;
    public String productId = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the child back stack changes. When it becomes empty, it hides the keyboard and
        // restores the home chrome: a 100 px top margin on the container, the header background,
        // the orange status bar and the visible app bar. It then either re-shows the sub-services
        // of the existing adapter or, if there is none yet, reloads the guest or signed-in
        // dashboard, chosen by the "guest" preference.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                //back stack changed: restore the home toolbar and status bar
                try {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                        CoordinatorLayout cl = (CoordinatorLayout) getActivity().findViewById(R.id.coordinatorParent);
                        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.container);
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
                        mlp.setMargins(0, 100, 0, 0);
                        frameLayout.setLayoutParams(mlp);
                        cl.setBackgroundColor(context.getResources().getColor(R.color.colorNavHeaderBg));
                        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar);
                        Window window = ((HomeActivity) context).getWindow();

                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.orange));
                        appBarLayout.setVisibility(View.VISIBLE);
                        ((HomeActivity) context).setBackButtonMode(false);
                        if (mainServicesAdapter != null) {

                            mainServicesAdapter.showSubServices();

                        } else {

                            if (preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {

                                loadGuestDashboard(rootView);
                            } else {

                                loadDashboard(rootView);
                            }
                        }


                    }

                } catch (Exception e) {
                    // Any failure during the restore, such as a null activity or a missing view,
                    // still reloads the dashboard for the current user type.
                    if (preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {

                        loadGuestDashboard(rootView);
                    } else {
                        loadDashboard(rootView);

                    }
                    e.printStackTrace();

                }


            }
        });

        // The same restore for the back stack of the manager that holds this fragment. Here it
        // only re-shows the sub-services and does not reload, and failures are just printed.
        getParentFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                //back stack changed: restore the home toolbar and status bar
                try {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    if (getParentFragmentManager().getBackStackEntryCount() == 0) {
                        CoordinatorLayout cl = (CoordinatorLayout) getActivity().findViewById(R.id.coordinatorParent);
                        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.container);
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
                        mlp.setMargins(0, 100, 0, 0);
                        frameLayout.setLayoutParams(mlp);
                        cl.setBackgroundColor(context.getResources().getColor(R.color.colorNavHeaderBg));
                        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar);
                        Window window = ((HomeActivity) context).getWindow();

                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.orange));
                        appBarLayout.setVisibility(View.VISIBLE);
                        ((HomeActivity) context).setBackButtonMode(false);
                        if (mainServicesAdapter != null) {

                            mainServicesAdapter.showSubServices();
                        }


                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_home, container, false);
        requestBlocked = false; // a new view asks the territory again
        // AppPrefs is built from the context set in onAttach. The views and requests below all
        // read it.
        preferences = new AppPrefs(context);
        banners = new ArrayList<>();


        if(context==null){
            context = getActivity().getApplicationContext(); // use getActivity()
        }

        // ButterKnife fills the @BindView fields from the inflated layout. The search card stays
        // hidden until loadDashboard shows it.
        unbinder = ButterKnife.bind(this, rootView);

        card_search.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hide();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the promo count in the in-memory promotion data only; it is not saved to
        // preferences here.
        promotionData.promoCount = "0";
        // Blocks territory requests that arrive after the view is gone. checkTerritoryApi skips
        // its enqueue while this is true.
        requestBlocked = true;
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Releases the ButterKnife bindings. Afterwards the bound fields must not be used until
        // onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Binds the views to rootView again, then stops the location updates started in
        // onViewCreated.
        unbinder = ButterKnife.bind(this, rootView);

        loadingHelper.stopUpdates();



    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides any loading indicator left from an earlier screen when the home becomes active
        // again.
        LoadingHelper.hide();




    }



    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Location updates run from here until onPause stops them.
        loadingHelper=new LocationTracker(context);
        loadingHelper.startUpdates();
        Gson JSON = new Gson();


        // PromotionApiData must already be stored and parse to an object with a numeric
        // promoCount, because these reads run outside the try below.
        promotionData = JSON.
                fromJson(preferences.prefs.
                                getString("PromotionApiData", ""),
                        PromotionData.class);
        //reset promo flag
        preferences.editor.putString("promo", "0");
        preferences.editor.commit();
        // Re-enables the toolbar address so it can be tapped again on the home screen.
        TextView toolbaraddress = (AppCompatTextView) ((HomeActivity) context).findViewById(R.id.toolbar_address);
        toolbaraddress.setEnabled(true);
        toolbaraddress.setClickable(true);

        promoCount=Integer.parseInt(promotionData.promoCount);
        promoId=promotionData.redirectionServiceId;
        String promoName=promotionData.serviceName;
        promoStatus=promotionData.promotionStatusFlag;
        cachedFieldG=promotionData.promotionStatusOne;
        promoImageUrl=promotionData.promotionImage;
        promoTarget=promotionData.redirectionServiceId;
        categoryFlag=promotionData.callBackRedirectionStatus;
        needHelpText=promotionData.callBackTextOne;
        callBackText=promotionData.callBackTextTwo;

        promoCode=promotionData.promoCode;
        // The promotion's status flag decides promoClicked. showPromoDialog saves this flag as "0"
        // once the promotion has been shown.
        promoClicked=promotionData.promotionStatusFlag;
        // write the values back before the promotion data is stored again
        promotionData.promoCode = promoCode;
        promotionData.promotionStatusFlag = promoStatus;
        promotionData.redirectionServiceId = promoId;
        promotionData.promotionImage = promotionData.promotionImage;
        promotionData.serviceName = promoName;
        promotionData.productId = promotionData.productId;
        promotionData.redirectionServiceId = promotionData.redirectionServiceId;
        promotionData.vendorId = promotionData.vendorId;
        offerItems = promotionData.redirectionData;
        promotionData.redirection = promotionData.redirection;
        promotionData.details = promotionData.details;
        // The promotion data is saved back under the same key it was read from.
        String promoapi=JSON.toJson(promotionData);
        preferences.editor.putString("PromotionApiData", promoapi);
        preferences.editor.commit();



        productId=promotionData.productId;
        promoTitle=promotionData.serviceName;
        promoDescription=promotionData.description;
        categoryId=promotionData.categoryId;
        // Cleared here, so openFragment passes a null vicinity in its arguments.
        vicinity=null;
        serviceId=promotionData.redirectionServiceId;
        vendorId=promotionData.vendorId;
        // Writes fixed session values on every home view creation: empid "1", the login flag
        // false, login "2" and camefromintermediate "0".
        preferences.editor.putString("empid","1");
        preferences.editor.commit();
        preferences.setLoginFlag(false);
        preferences.editor.putString("login","2");
        preferences.editor.commit();

        preferences.editor.putString("camefromintermediate", "0");
        preferences.editor.commit();

        try {
            pincode = preferences.getPincode();

            // A current pincode of "null" or "0" is replaced by the saved pincode. If that is also
            // "0", userselectedpincode (or "" when absent) becomes both the saved and the current
            // pincode. For example, current "0", saved "0" and a selected "123456" set both to
            // "123456".
            if (pincode.equalsIgnoreCase("null") || pincode.equalsIgnoreCase("0")) {
                if (preferences.getSavedPincode().equalsIgnoreCase("0")) {
                    pincode = preferences.prefs.getString("userselectedpincode", "");
                    preferences.setSavedPincode(pincode);
                } else {
                    pincode = preferences.getSavedPincode();
                }

                preferences.setPincode(pincode);

                Log.d("jordans",pincode);




            }



            // Coordinates of "null" or "0.0" fall back to userselectedlat and useselectedlang. If
            // those are missing, parseDouble("") throws, the catch shows the exception dialog and
            // a toast, and checkTerritory is not called.
            if (preferences.getLatitude().equalsIgnoreCase("null") || preferences.getLatitude().equalsIgnoreCase("0.0")) {


                preferences.setLatitude(preferences.prefs.getString("userselectedlat", ""));
                preferences.setLongitude(preferences.prefs.getString("useselectedlang", ""));



            }

            latitude = Double.parseDouble(preferences.getLatitude());
            longitude = Double.parseDouble(preferences.getLongitude());

            // Guests too: the reply's guest branches load the guest dashboard.
            checkTerritory(preferences, latitude, longitude, 1);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
            e.printStackTrace();
            ExceptionDialog exceptionDialog = new ExceptionDialog(context, 1);
            exceptionDialog.show(1);


            Toasty.error(context, "Not Able to Fetch Your Location",Toast.LENGTH_LONG).show();

        }


        // The search field and the voice icon behave alike: signed-in users get a global
        // SearchFragment, and guests ("guest" = "1") get the sign-in dialog.
        tv_category_search_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    openSearchFragment(new SearchFragment());
                } else {
                    new SignInDialog(context).show();
                }
            }
        });
        imageview_google_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    openSearchFragment(new SearchFragment());
                } else {
                    new SignInDialog(context).show();
                }

            }
        });


        // The call-back frame's tap handler receives this fragment and the root view.
        // loadDashboard shows the frame only when promoClicked is "1".
        frame_callbackreuest.setOnClickListener(new HelpClickListener(this,view));



        // Initial layouts: two service columns and a horizontal offer strip. loadDashboard later
        // replaces these adapters but keeps both layout managers.
        rvMainServices.setLayoutManager(new GridLayoutManager(context, 2));
        rvMainOffers.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        dashboardItems = new ArrayList<>();
        banners = dashboardItems;
        services = new ArrayList<>();
        offerList = new ArrayList<>();
        categoryItems = new ArrayList<>();
        // Default scroll index "1", which a dashboard parse overwrites when it finds a service
        // marked as default.
        preferences.editor.putString("default_select_service", String.valueOf(1));
        preferences.editor.commit();
        // Empty placeholder adapters so the lists exist before the dashboard arrives. Each
        // successful parse installs new adapters built from its own lists.
        mainServicesAdapter = new ServiceAdapter(getContext(), services, homeItems,extraList,rvSubServices,categoryItems,tvDeliverTitle,txt_more);
        offersAdapter = new OffersAdapter(getContext(), offerList);
        rvMainOffers.setAdapter(offersAdapter);
        rvMainServices.setAdapter(mainServicesAdapter);


        // When the saved address equals user_address, the toolbar address is reverse-geocoded from
        // the parsed coordinates. These stay 0.0 if the parse above failed.
        if (preferences.getAddress().equalsIgnoreCase(preferences.prefs.getString("user_address", ""))) {


            Double latitude=this.latitude;
            Double longitude=this.longitude;
            Toolbar toolbar= getActivity().findViewById(R.id.toolbar);
            TextView textView = toolbar.findViewById(R.id.toolbar_address);


            ReverseGeocodeTask revers= new ReverseGeocodeTask(this,latitude,longitude,textView);

            revers.execute();



        }


    }


    /**
     * Supplies the l_number value for the territory check. API 29 and later use ANDROID_ID. Older
     * versions return "" without READ_PHONE_STATE (checked from API 23), and otherwise use the
     * telephony id as the comment below describes.
     */
    public String deviceId(Context context) {
        String deviceId;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {

            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }
            // A null telephony id falls back to ANDROID_ID. Oreo and later read the IMEI through
            // getImei, or the device id when there is no IMEI.
            if (mTelephony.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = mTelephony.getImei();
                    if (deviceId == null) {
                        deviceId = mTelephony.getDeviceId();
                    }
                } else {
                    deviceId = mTelephony.getDeviceId();
                }
            } else {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        Log.d("deviceId", deviceId);

        return deviceId;
    }


    /**
     * Reads the system location mode. Returns 0 (LOCATION_MODE_OFF) when the setting cannot be
     * found.
     */
    public int locationMode(Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode;
    }


    /**
     * The path is stored under the key given by isSubCat, next to the current serviceId and
     * vicinity. serviceName is fixed to "All Category". With addToBackStack the fragment is added
     * over the container, so the home stays beneath and back returns to it. Otherwise it replaces
     * the container.
     */
    public final void openFragment(Fragment fragment, boolean addToBackStack, String path, String isSubCat) {


        FragmentManager mFragmentManager = ((HomeActivity) context).getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        Bundle homeBundle = new Bundle();
        homeBundle.putString(isSubCat, path);
        homeBundle.putString("serviceid", serviceId);
        homeBundle.putString("vicinity", vicinity);
        homeBundle.putString("serviceName", "All Category");


        // The four animations are for enter, exit, pop-enter and pop-exit.
        mFragmentTransaction.setCustomAnimations(R.anim.slide_from_bottom, R.anim.slide_to_bottom, R.anim.swing_up_left, R.anim.slide_up_out);

        fragment.setArguments(homeBundle);
        if (addToBackStack) {
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.add(R.id.container, fragment);
            mFragmentTransaction.commit();
        } else {
            mFragmentTransaction.replace(R.id.container, fragment, null);
            mFragmentTransaction.commit();
        }
    }
    /**
     * Opens a global search: service, category and sub-category ids "0", is_interim "0", and
     * is_global 1. It replaces the container under a tag with a back-stack entry. If commit throws
     * IllegalStateException, for example after the activity state is saved, it is caught and only
     * printed.
     */
    public final void openSearchFragment(Fragment fragment) {
        Bundle registerdetails = new Bundle();
        registerdetails.putString("service_id", "0");
        registerdetails.putString("category_id", "0");
        registerdetails.putString("sub_cat_id", "0");
        registerdetails.putString("is_interim", "0");
        registerdetails.putInt("is_global", 1);
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        fragment.setArguments(registerdetails);
        transaction.setCustomAnimations(
                R.anim.slide_in, R.anim.fade_out, R.anim.fade_out, R.anim.slide_out);
        try {
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, fragment, "redis_fragmnet");
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
