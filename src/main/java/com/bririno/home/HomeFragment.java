/*
 * Builds the home screen from a dashboard JSON response, and keeps its banner carousel, services
 * grid and offer lists in step with the location and promotion data held in AppPrefs. The
 * lifecycle callbacks run first: onAttach stores the context, and onCreateView inflates the layout
 * and binds views. onViewCreated then resolves the pincode and coordinates, runs the territory
 * check for non-guest users, reads the stored promotion, may show the promo dialog, and sets empty
 * placeholder adapters. loadDashboard and fetchDashboard queue Volley requests whose parsed JSON
 * goes to parseResponse, which rebuilds every section and hands its lists to initMainPager,
 * initTopOffers and initVerticalOffers. When parsing fails with anything other than a
 * JSONException, parseResponse falls back to checkTerritoryWithLocation and sets
 * territoryCallDone, after which later territory checks build a request but do not queue it.
 */
package com.bririno.home;

import android.content.Context;
import android.location.Address;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import butterknife.Unbinder;
import com.bumptech.glide.Glide;
import com.bririno.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.viewpagerindicator.CirclePageIndicator;
import app.address.ContactDetails;
import app.core.model.ApiResponse;
import app.home.model.CategoryItem;
import com.bririno.home.RedirectionService;
import app.auth2.ExceptionDialog;
import app.dashboard.items.DeliveryInfo;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationItem;
import app.dashboard.items.LocationPayload;
import app.orders.OffersAdapter;
import app.home.services.ServiceAdapter;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.animation.ScaleInAdapter;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.HttpHeaderParser;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import app.prefs.VolleySingleton;
import app.auth2.ChangeLocationDialog;
import app.location2.LocationTracker;
import app.home.HomeErrorListener;
import app.home.GuestDashboardErrorListener;
import app.home.HomeStoresErrorListener;
import app.home.HomeRequest;
import app.home.LocationCheckResponseListener;
import app.home.StoresResponseListener;
import app.home.HomeErrorLogger;
import app.home.TerritoryCheckListener;
import app.orders.BannerSliderAdapter;
import app.orders.TopOfferAdapter;
import app.orders.HorizontalTopOfferAdapter;
import androidx.appcompat.app.AlertDialog;
import app.util.AppUtils;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import butterknife.ButterKnife;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import app.core.model.PromotionData;
import app.home.ApiErrorListener;
import app.home.DismissClickListener;
import app.home.FirebaseTokenUploadTask;
import app.home.GeocodeTask;
import app.home.HomePromoClickListener;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Its public fields hold state shared by the lifecycle callbacks, the Volley callbacks and the
 * listener objects that are constructed with this instance, such as the stores, territory, promo
 * and dismiss listeners.
 */
public class HomeFragment extends Fragment {

    public static final Integer SELECTED_FLAG = 1;
    /**
     * Root view inflated in onCreateView. initTopOffers and initVerticalOffers look their lists up
     * through it, and onPause rebinds through it, so all three depend on onCreateView having run
     * first.
     */
    public View rootView;
    public ArrayList<RedirectionService> carouselList;
    public String servicesMoreText;
    public String servicesMoreImage;
    public String servicesMoreStatus;
    public String categoriesMoreText;
    public String categoriesMoreStatus;
    public int total_pages;
    /**
     * Offer lists rebuilt by parseResponse. offers feeds the horizontal main offers row, topOffers
     * feeds the horizontal top offers list, and offersList feeds the vertical list built from
     * top_offers_one.
     */
    public ArrayList<LocationPayload> offers;
    public ArrayList<LocationPayload> topOffers;
    public ArrayList<LocationPayload> offersList;
    public ArrayList<LocationData> locationData;
    public int lastStatusCode;
    public ArrayList<LocationInfo> servicesList;
    public List<Address> addresses1;
    public String state;
    public String country;
    public String city;
    public StringBuilder fullAddress;
    /**
     * Cache switch read by fetchDashboard's parseNetworkResponse, where "1" allows a cached copy
     * to be kept. parseResponse sets it to "0" when parsing fails with a non-JSON exception, so
     * later fetchDashboard responses are stored only as entries that have already expired.
     */
    public String cacheFlag;
    public String knownName;
    public Timer timer;
    public LocationTracker overlayHelper;
    /**
     * Context taken in onAttach and used for views, preferences, Toasts, dialogs and the Volley
     * queue. onDetach swaps it for the application context, so callbacks that arrive after detach
     * still find a context here.
     */
    public Context context;
    /**
     * Preferences wrapper created in onCreateView from the attached context. Request headers,
     * request URLs and the territory checks read the access token, coordinates, pincodes and flags
     * from it.
     */
    public AppPrefs prefs;
    /**
     * Coordinates parsed from prefs in onViewCreated. They are passed to checkTerritory and to the
     * reverse geocode task that receives the toolbar address view.
     */
    public double latitude;
    public double longitude;
    /**
     * ButterKnife binding handle set in onCreateView and set again in onPause. onDestroyView
     * releases the views it bound.
     */
    public Unbinder unbinder;
    @BindView(R.id.frame_callbackreuest)
    public FrameLayout frame_callbackreuest;
    /**
     * Both lists are replaced with new empty lists on each parseResponse call and given to the
     * ServiceAdapter that call creates.
     */
    public ArrayList<Object> adapterItems;
    public ArrayList<Object> mainItems;
    public ServiceAdapter mServiceAdapter;
    @BindView(R.id.img_referEarn)
    public AppCompatImageView img_referEarn;
    /**
     * Created empty in onViewCreated. parseResponse appends one ApiResponse for each 200 response
     * it handles, so the list grows by one entry per successful parse. If a response arrived
     * before onViewCreated, the add would throw and land in the generic catch.
     */
    public List<ApiResponse> categories2;
    public List<CategoryItem> categoryItemList;
    public androidx.appcompat.app.AlertDialog alertDialog;
    public OffersAdapter mOffersAdapter;
    @BindView(R.id.mainPager)
    public ViewPager mainPager;
    @BindView(R.id.mainPagerIndicator)
    public CirclePageIndicator mainPagerIndicator;
    /**
     * Copied from the stored PromotionData in onViewCreated, but only when its status flag is 1.
     * promoEnabled then decides whether the promo dialog opens.
     */
    public String promoEnabled;
    public String promoLink;
    public String cityName;
    public String area;
    @BindView(R.id.recyclerViewtopOffers)
    public RecyclerView recyclerViewtopOffers;
    @BindView(R.id.recyclerViewtopOffers_one)
    public RecyclerView recyclerViewtopOffers_one;
    @BindView(R.id.rvMainOffers)
    public RecyclerView rvMainOffers;
    @BindView(R.id.rvMainServices)
    public RecyclerView rvMainServices;
    @BindView(R.id.rvSubServicesSqr)
    public RecyclerView rvSubServices;
    /**
     * Pincode appended to both dashboard URLs. onViewCreated resolves it from the stored pincode,
     * or from the fallbacks described there.
     */
    public String pincode;
    @BindView(R.id.tvCallBack)
    public AppCompatTextView tvCallBack;
    @BindView(R.id.tvDeliverTitle)
    public AppCompatTextView tvDeliverTitle;
    @BindView(R.id.tvNeedHelp)
    public AppCompatTextView tvNeedHelp;
    @BindView(R.id.txt_more)
    public AppCompatTextView txt_more;
    @BindView(R.id.txt_top)
    public AppCompatTextView txt_top;
    public String address;
    public int current_page = 0;
    /**
     * These keep their "0" defaults until onViewCreated copies cityId and areaId from the stored
     * promotion and sets countryId to null. openFragment later passes areaId as serviceid and
     * countryId as vicinity.
     */
    public String cityId = "0";
    public String areaId = "0";
    public String countryId = "0";
    /**
     * When this is "1", in any case, parseResponse shows the callback request frame; any other
     * value hides it. onViewCreated sets it from the promotion's callback visibility status.
     */
    public String callbackStatus = "0";
    /**
     * Takes the promo link when a promotion with status flag 1 is read in onViewCreated.
     */
    public String lastStatus = "0";
    public int refreshInterval = 10000;
    /**
     * Once this is true, checkTerritoryWithLocation still builds its request but does not queue
     * it. parseResponse sets it right after its fallback territory call, so that call itself is
     * still sent.
     */
    public boolean territoryCallDone = false;

    /**
     * Turns one dashboard JSON object into the screen: the banners, the services grid with an
     * optional trailing "more" item, the main offers row, the refer banner and the two top-offer
     * sections. It then sets the callback frame and closes the loader. JSON keys are copied into
     * setters whose names differ from the keys, so the key each field receives is noted at each
     * step. A missing required key throws JSONException, which stops the parse part way and leaves
     * sections built before that point updated.
     */
    private void parseResponse(View view, JSONObject serviceRequestApiResponse) {
        try {
            // Looks the label up in the passed view instead of relying on the bound field, so it
            // refers to the view this response was requested for.
            txt_more = view.findViewById(R.id.txt_more);
            // Reparses the text form of the delivered object, so the method works on its own
            // JSONObject rather than the one Volley handed over.
            JSONObject response = new JSONObject(serviceRequestApiResponse.toString());
            ApiResponse apiResponse = new ApiResponse();
            String mssg = response.optString("status");
            // optInt returns 0 when status_code is absent or not numeric. That value takes the
            // non-200 branch, which shows a Toast and builds no sections.
            int status_code = response.optInt("status_code");
            apiResponse.setStatusCode(status_code);
            String messg = response.optString("message");


            // code for services have more for others


            JSONObject servicesMore = response.getJSONObject("services_more_meta_data");
            servicesMoreStatus = servicesMore.getString("status");
            servicesMoreText = servicesMore.getString("text");
            servicesMoreImage = servicesMore.getString("image");

            JSONObject object = response.getJSONObject("categories_more_meta_data");
            categoriesMoreStatus = object.getString("status");
            // The status is persisted under category_more_status. Only "1", compared without
            // regard to case, makes the label visible below; any other value hides it.
            prefs.saveString("category_more_status", categoriesMoreStatus);
            categoriesMoreText = object.getString("text");
            String categoriesMoreImage = object.getString("image");

            txt_more.setText(categoriesMoreText);

            if (categoriesMoreStatus.equalsIgnoreCase("1")) {
                txt_more.setVisibility(View.VISIBLE);

            } else {
                txt_more.setVisibility(View.GONE);
            }

            rvSubServices = view.findViewById(R.id.rvSubServicesSqr);
            // The sub-services grid has four columns. The ServiceAdapter created later receives
            // this RecyclerView.
            rvSubServices.setLayoutManager(new GridLayoutManager(context, 4));

            // New lists are made on every parse, so items from an earlier response never reach the
            // adapter built below.
            mainItems = new ArrayList<>();
            adapterItems = new ArrayList<>();

            if (apiResponse.getStatusCode() == 200) {

                ArrayList<DeliveryInfo> deliveryInfos = new ArrayList<>();
                ArrayList<LocationInfo> sliderCategories = new ArrayList<>();
                // Each slider becomes one banner page. Keys map as image to name, service_id to
                // area, redirection_enabled to id, service_mode to address, vicinity to flatNo,
                // service_name to landmark and show_stores_status to state. Every one of these is
                // read with getString or getInt, so each is required.
                JSONArray sliders = response.getJSONArray("sliders");
                Log.d("jonas sliders", sliders.toString());
                for (int i = 0; i < sliders.length(); i++) {
                    DeliveryInfo deliveryInfo = new DeliveryInfo();

                    JSONObject sliders1 = sliders.getJSONObject(i);
                    deliveryInfo.setName(sliders1.getString("image"));
                    deliveryInfo.setArea(sliders1.getString("service_id"));
                    deliveryInfo.setId(sliders1.getInt("redirection_enabled"));

                    int popupStatus = sliders1.optInt("popup_dialog");
                    int preOrder = sliders1.optInt("preorder");
                    int preOrderScheduleTime = sliders1.optInt("preorder_schedule_time");
                    String popupDialogTitle = sliders1.optString("popup_dialog_title");
                    String popupDialogDescription = sliders1.optString("popup_dialog_description");

                    String categoryId = sliders1.getString("category_id");
                    // getString turns a JSON null into the text "null", so this test catches a
                    // null category_id and falls back to service_id. Example: category_id null
                    // with service_id 7 gives zone "7", while category_id 12 gives zone "12".
                    if (!categoryId.equalsIgnoreCase("null")) {
                        deliveryInfo.setZone(sliders1.getString("category_id"));
                    } else {
                        deliveryInfo.setZone(sliders1.getString("service_id"));
                    }


                    // An offer_mode of "1" requires a meta_data object holding add_button,
                    // items_price_confirmation, items_page_or_summary and promo_code.
                    // getJSONObject and getString throw when any of them is absent, which aborts
                    // the whole parse.
                    if (sliders1.getString("offer_mode").equalsIgnoreCase("1")) {
                        JSONObject metaDataJsonObject = sliders1.getJSONObject("meta_data");
                        if (metaDataJsonObject != null) {
                            String offerMode = sliders1.getString("offer_mode");
                            String addButton = metaDataJsonObject.getString("add_button");
                            String itemPriceConfirmation = metaDataJsonObject.getString("items_price_confirmation");
                            String itemPageSummary = metaDataJsonObject.getString("items_page_or_summary");
                            String promocode = metaDataJsonObject.getString("promo_code");
                        }
                    }

                    deliveryInfo.setAddress(sliders1.getString("service_mode"));
                    deliveryInfo.setFlatNo(sliders1.getString("vicinity"));
                    deliveryInfo.setLandmark(sliders1.getString("service_name"));
                    deliveryInfo.setState(sliders1.getString("show_stores_status"));

                    // Flattens every category_combinations array of every combined_category group
                    // into one list. Example: groups holding 2 and 3 combinations give 5 entries,
                    // in group order. An empty combined_category stores null rather than an empty
                    // list.
                    JSONArray all_categoriesCategory = sliders1.getJSONArray("combined_category");
                    if (all_categoriesCategory.length() > 0) {
                        ArrayList<ContactDetails> mainmenuItemPricingDetails = new ArrayList<>();
                        for (int j = 0; j < all_categoriesCategory.length(); j++) {
                            JSONObject all_categoriesCategories = all_categoriesCategory.getJSONObject(j);

                            JSONArray category_combinations = all_categoriesCategories.getJSONArray("category_combinations");

                            for (int m = 0; m < category_combinations.length(); m++) {
                                JSONObject pricingjsonObjects = category_combinations.getJSONObject(m);

                                String pricingImageUrl = "", pricingCategory = "";
                                ContactDetails mainmenuPricingDetails = new ContactDetails();
                                // main_service_id and admin_param are read from the enclosing
                                // group, not from the combination, so every entry of one group
                                // carries the same pair. Absent keys become "0".
                                if (all_categoriesCategories.has("main_service_id")) {
                                    pricingImageUrl = String.valueOf(all_categoriesCategories.getInt("main_service_id"));
                                    mainmenuPricingDetails.setCity(pricingImageUrl);

                                } else {
                                    pricingImageUrl = "0";
                                    mainmenuPricingDetails.setCity(pricingImageUrl);
                                }
                                if (all_categoriesCategories.has("admin_param")) {
                                    pricingCategory = all_categoriesCategories.getString("admin_param");
                                    mainmenuPricingDetails.setAddress(pricingCategory);
                                } else {
                                    pricingCategory = "0";
                                    mainmenuPricingDetails.setAddress(pricingCategory);
                                }
                                // Combination keys map as category_id to phone, service_name to
                                // lastName, service_id to firstName and mode to email. category_id
                                // and service_id must be integers, or getInt throws.
                                String category_id = String.valueOf(pricingjsonObjects.getInt("category_id"));
                                String pricingNamerice = pricingjsonObjects.getString("service_name");
                                String pricingPrice = String.valueOf(pricingjsonObjects.getInt("service_id"));
                                String pricingmode = String.valueOf(pricingjsonObjects.getString("mode"));
                                mainmenuPricingDetails.setPhone(category_id);
                                mainmenuPricingDetails.setLastName(pricingNamerice);
                                mainmenuPricingDetails.setFirstName(pricingPrice);
                                mainmenuPricingDetails.setEmail(pricingmode);

                                mainmenuItemPricingDetails.add(mainmenuPricingDetails);
                            }

                        }
                        deliveryInfo.setItems(mainmenuItemPricingDetails);
                    } else {
                        deliveryInfo.setItems(null);
                    }
                    // Each category of the slider becomes a LocationInfo. popularItems is one list
                    // per slider, and that same list object is set on every LocationInfo, so after
                    // the loop each of them holds every popular item of the slider, not only its
                    // own.
                    JSONArray sliderCategoryArray = sliders1.getJSONArray("all_categories_and_category_combinations");
                    ArrayList<LocationItem> popularItems = new ArrayList<>();
                    for (int j = 0; j < sliderCategoryArray.length(); j++) {

                        JSONObject jsonObject = sliderCategoryArray.getJSONObject(j);
                        LocationInfo locationInfoImageName = new LocationInfo();
                        locationInfoImageName.setName(jsonObject.optString("category_image_for_mobile"));
                        locationInfoImageName.setAddress(jsonObject.optString("name"));
                        locationInfoImageName.setScore(jsonObject.optInt("subscription"));
                        locationInfoImageName.setRank(jsonObject.optInt("id"));
                        locationInfoImageName.setArea(jsonObject.optString("service_id"));
                        locationInfoImageName.setKind(jsonObject.optInt("vehicle_type"));
                        // flatNo carries the slider's service_mode, copied from deliveryInfo, so
                        // each category knows the mode of the banner it belongs to.
                        locationInfoImageName.setFlatNo(deliveryInfo.getAddress());
                        locationInfoImageName.setLandmark(jsonObject.optString("show_stores_status"));

                        int categoryItemPopupType = jsonObject.optInt("popup_dialog");
                        locationInfoImageName.setPincode(jsonObject.optInt("preorder"));
                        int categoryItemPreorderTime = jsonObject.optInt("preorder_schedule_time");
                        locationInfoImageName.setLocality(jsonObject.optString("popup_dialog_title"));
                        locationInfoImageName.setCity(jsonObject.optString("popup_dialog_description"));

                        // A LocationItem is always created, but it is filled and kept only when
                        // popular is "Y" in any case. Other categories add nothing to
                        // popularItems.
                        LocationItem locationItem = new LocationItem();
                        String pOpular = jsonObject.optString("popular");
                        if (pOpular.equalsIgnoreCase("Y")) {
                            locationItem.setLandmark(jsonObject.optString("category_image_for_mobile"));
                            locationItem.setLocality(jsonObject.optString("name"));
                            locationItem.setScore(jsonObject.optInt("subscription"));
                            locationItem.setKind(jsonObject.optInt("id"));
                            locationItem.setName(jsonObject.optString("service_id"));
                            locationItem.setIndex(jsonObject.optInt("vehicle_type"));
                            locationItem.setArea(deliveryInfo.getAddress());
                            locationItem.setCode(jsonObject.optString("show_stores_status"));
                            locationItem.setPincode(jsonObject.optInt("popup_dialog"));
                            locationItem.setLat(jsonObject.optInt("preorder"));
                            locationItem.setLng(jsonObject.optInt("preorder_schedule_time"));
                            locationItem.setFlatNo(jsonObject.optString("popup_dialog_title"));
                            locationItem.setZone(jsonObject.optString("popup_dialog_description"));
                        }


                        // Builds the pricing list of this one category. Every combination must
                        // carry category_id, service_name, service_id and mode.
                        JSONArray category_combinations = jsonObject.getJSONArray("category_combinations");
                        ArrayList<ContactDetails> mainmenuItemPricingDetails = new ArrayList<>();
                        for (int m = 0; m < category_combinations.length(); m++) {
                            JSONObject pricingjsonObjects = category_combinations.getJSONObject(m);
                            ContactDetails mainmenuPricingDetails = new ContactDetails();

                            String category_id = String.valueOf(pricingjsonObjects.getInt("category_id"));
                            mainmenuPricingDetails.setPhone(category_id);

                            String pricingImageUrl = "", pricingCategory = null;
                            // In this loop both admin_param and main_service_id are read from the
                            // combination itself. A missing admin_param leaves address null here,
                            // where the other combination loops of this method store "0".
                            if (pricingjsonObjects.has("admin_param")) {
                                pricingCategory = pricingjsonObjects.getString("admin_param");
                                mainmenuPricingDetails.setAddress(pricingCategory);
                            } else {
                                mainmenuPricingDetails.setAddress(null);
                            }

                            if (pricingjsonObjects.has("main_service_id")) {
                                pricingImageUrl = String.valueOf(pricingjsonObjects.getInt("main_service_id"));
                                mainmenuPricingDetails.setCity(pricingImageUrl);
                            } else {
                                pricingImageUrl = "0";
                                mainmenuPricingDetails.setCity(pricingImageUrl);
                            }

                            String pricingNamerice = pricingjsonObjects.getString("service_name");
                            String pricingPrice = String.valueOf(pricingjsonObjects.getInt("service_id"));
                            String pricingmode = pricingjsonObjects.getString("mode");

                            mainmenuPricingDetails.setLastName(pricingNamerice);
                            mainmenuPricingDetails.setFirstName(pricingPrice);
                            mainmenuPricingDetails.setEmail(pricingmode);


                            mainmenuItemPricingDetails.add(mainmenuPricingDetails);
                        }
                        locationInfoImageName.setNotes(mainmenuItemPricingDetails);
                        if (jsonObject.optString("popular").equalsIgnoreCase("Y")) {
                            popularItems.add(locationItem);
                        }
                        locationInfoImageName.setItems(popularItems);
                        sliderCategories.add(locationInfoImageName);
                    }

                    sliderCategories = new ArrayList<>();
                    deliveryInfos.add(deliveryInfo);

                }
                // Starts the banner pager with all sliders in response order. This also cancels
                // and restarts its auto-advance timer.
                initMainPager(deliveryInfos, view);

                // categoryItemList is rebuilt here. Together with serviceDataList it holds one
                // entry per service in the same order, and categoryItemList alone may also gain
                // the trailing "more" item.
                categoryItemList = new ArrayList<>();
                rvSubServices = (RecyclerView) view.findViewById(R.id.rvSubServicesSqr);
                rvMainServices = view.findViewById(R.id.rvMainServices);
                rvMainOffers = view.findViewById(R.id.rvMainOffers);

                // Each service produces a LocationData for the adapter's data list and a
                // CategoryItem for its display list. Both read the same JSON element, which is
                // fetched again at index i further down.
                ArrayList<LocationData> serviceDataList = new ArrayList<>();
                JSONArray allServices = response.getJSONArray("all_services");
                for (int i = 0; i < allServices.length(); i++) {
                    JSONObject allservices = allServices.getJSONObject(i);
                    LocationData locationData1 = new LocationData();
                    locationData1.setId(allservices.optInt("id"));
                    locationData1.setLocality(allservices.optString("ribbon_popular"));
                    locationData1.setLandmark(allservices.optString("ribbon_popular_text"));
                    locationData1.setArea(allservices.optString("name"));
                    String default_service = allservices.optString("default_service");
                    String description = allservices.optString("description");
                    locationData1.setFlatNo(allservices.optString("service_image"));
                    String type = allservices.optString("type");
                    locationData1.setState(allservices.optString("show_stores_status"));
                    String design_shape = allservices.optString("design_shape");
                    String is_cam_order = allservices.optString("is_cam_order");
                    // mode goes into title. The categories of this service later copy it into
                    // their flatNo and area.
                    locationData1.setTitle(allservices.optString("mode"));
                    locationData1.setAddress(allservices.optString("vicinity"));

                    int servicesPopupType = allservices.optInt("popup_dialog");
                    locationData1.setPincode(allservices.optInt("preorder"));
                    locationData1.setRadius(allservices.optInt("preorder_schedule_time"));
                    locationData1.setPopupTitle(allservices.optString("popup_dialog_title"));
                    locationData1.setZone(allservices.optString("popup_dialog_description"));


                    JSONObject myItem = allServices.getJSONObject(i);
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setId(myItem.optInt("id"));
                    categoryItem.setRibbonPopular(myItem.optString("ribbon_popular"));
                    categoryItem.setRibbonPopularText(myItem.optString("ribbon_popular_text"));
                    categoryItem.setName(myItem.optString("name"));
                    categoryItem.setDescription(myItem.optString("description"));
                    categoryItem.setDefaultService(myItem.optString("default_service"));
                    // The type is fixed to "0" for every service item, whatever the JSON holds.
                    categoryItem.setType("0");
                    categoryItem.setImage(myItem.optString("service_image"));
                    String type2 = myItem.optString("type");
                    categoryItem.setDesignShape(myItem.optString("design_shape"));
                    String is_cam_order2 = myItem.optString("is_cam_order");
                    categoryItem.setMode(myItem.optString("mode"));
                    categoryItem.setVicinity(myItem.optString("vicinity"));
                    categoryItem.setPopupDialog(myItem.optInt("popup_dialog"));
                    int topOfferPreorderStatus2 = myItem.optInt("preorder");
                    int topOfferPreorderTime2 = myItem.optInt("preorder_schedule_time");
                    categoryItem.setPopupDialogTitle(myItem.optString("popup_dialog_title"));
                    categoryItem.setPopupDialogDescription(myItem.optString("popup_dialog_description"));


                    // Maps service combinations like the other combination loops. main_service_id
                    // and admin_param are read from each combination and default to "0".
                    JSONArray serviceCombinations = allservices.getJSONArray("service_combinations");

                    ArrayList<ContactDetails> servicePricing = new ArrayList<>();
                    for (int m = 0; m < serviceCombinations.length(); m++) {
                        JSONObject pricingjsonObject = serviceCombinations.getJSONObject(m);
                        ContactDetails servicePricingItem1 = new ContactDetails();

                        String pricerice = String.valueOf(pricingjsonObject.getInt("category_id"));

                        String pricingImageUrl = "", pricingCategory = "";
                        servicePricingItem1.setPhone(pricerice);

                        if (pricingjsonObject.has("main_service_id")) {
                            pricingImageUrl = String.valueOf(pricingjsonObject.getInt("main_service_id"));
                            servicePricingItem1.setCity(pricingImageUrl);
                        } else {
                            pricingImageUrl = "0";
                            servicePricingItem1.setCity(pricingImageUrl);
                        }
                        if (pricingjsonObject.has("admin_param")) {
                            pricingCategory = pricingjsonObject.getString("admin_param");
                            servicePricingItem1.setAddress(pricingCategory);
                        } else {
                            pricingCategory = "0";
                            servicePricingItem1.setAddress(pricingCategory);
                        }

                        String serviceNamerice = pricingjsonObject.getString("service_name");
                        String servicePrice = String.valueOf(pricingjsonObject.getInt("service_id"));
                        String serviceMode = pricingjsonObject.getString("mode");
                        servicePricingItem1.setLastName(serviceNamerice);
                        servicePricingItem1.setFirstName(servicePrice);
                        servicePricingItem1.setEmail(serviceMode);

                        servicePricing.add(servicePricingItem1);
                    }
                    locationData1.setNotes(servicePricing);
                    ArrayList<LocationItem> defaultServiceItems = new ArrayList<>();

                    JSONArray all_categories = allservices.getJSONArray("all_categories");
                    for (int j = 0; j < all_categories.length(); j++) {

                        JSONObject categoriesCategories = all_categories.getJSONObject(j);
                        String subcategoryImageUrl = categoriesCategories.optString("category_image_for_mobile");
                        String subcategoryCategory = categoriesCategories.optString("name");
                        String subcategoryNamerice = String.valueOf(categoriesCategories.optInt("id"));
                        String subcategoryPrice = categoriesCategories.optString("service_id");
                        String subcategoryMode = String.valueOf(categoriesCategories.optInt("vehicle_type"));
                        String subcategoryCode = String.valueOf(categoriesCategories.optInt("subscription"));
                        String subcategoryLocality = categoriesCategories.optString("show_stores_status");

                        int subcategoryPopupType = categoriesCategories.optInt("popup_dialog");
                        int subcategoryPreorderStatus = categoriesCategories.optInt("preorder");
                        int subcategoryPreorderTime = categoriesCategories.optInt("preorder_schedule_time");
                        String subcategoryPopupLable = categoriesCategories.optString("popup_dialog_title");

                        String subcategoryPopupMessage = categoriesCategories.optString("popup_dialog_description");

                    }

                    // Builds the categories of this service. As with the sliders, popularItems is
                    // one list shared by every LocationInfo of a single service.
                    JSONArray categoryArray = allservices.getJSONArray("all_categories");
                    ArrayList<LocationInfo> serviceCategories = new ArrayList<>();
                    ArrayList<LocationItem> popularItems = new ArrayList<>();
                    // A service with no categories gets a list holding one null in both
                    // serviceCategories and defaultServiceItems, so neither list is ever empty.
                    // Example: all_categories [] gives a categoryList of [null] and
                    // popularCategories of [null].
                    if (categoryArray.length() > 0) {
                        for (int j = 0; j < categoryArray.length(); j++) {

                            JSONObject jsonObject = categoryArray.getJSONObject(j);
                            LocationInfo locationInfoImageName = new LocationInfo();
                            locationInfoImageName.setName(jsonObject.optString("category_image_for_mobile"));
                            locationInfoImageName.setAddress(jsonObject.optString("name"));
                            locationInfoImageName.setRank(jsonObject.optInt("id"));
                            locationInfoImageName.setKind(jsonObject.optInt("vehicle_type"));
                            locationInfoImageName.setArea(jsonObject.optString("service_id"));
                            locationInfoImageName.setScore(jsonObject.optInt("subscription"));
                            // flatNo takes the service's mode, which was stored in title above.
                            locationInfoImageName.setFlatNo(locationData1.getTitle());
                            locationInfoImageName.setLandmark(jsonObject.optString("show_stores_status"));
                            int categoryItemPopupType = jsonObject.optInt("popup_dialog");
                            locationInfoImageName.setPincode(jsonObject.optInt("preorder"));
                            int categoryItemPreorderTime = jsonObject.optInt("preorder_schedule_time");
                            locationInfoImageName.setLocality(jsonObject.optString("popup_dialog_title"));
                            locationInfoImageName.setCity(jsonObject.optString("popup_dialog_description"));


                            LocationItem locationItem = new LocationItem();
                            // Popular categories are copied into a LocationItem with image to
                            // landmark, name to locality, service_id to name, id to kind,
                            // vehicle_type to index and the popup fields to pincode, lat, lng,
                            // flatNo and zone.
                            String pOpular = jsonObject.optString("popular");
                            if (pOpular.equalsIgnoreCase("Y")) {
                                locationItem.setLandmark(jsonObject.optString("category_image_for_mobile"));
                                locationItem.setLocality(jsonObject.optString("name"));
                                locationItem.setName(jsonObject.optString("service_id"));
                                locationItem.setScore(jsonObject.optInt("subscription"));
                                locationItem.setKind(jsonObject.optInt("id"));
                                locationItem.setIndex(jsonObject.optInt("vehicle_type"));
                                locationItem.setArea(locationData1.getTitle());
                                locationItem.setCode(jsonObject.optString("show_stores_status"));
                                locationItem.setPincode(jsonObject.optInt("popup_dialog"));
                                locationItem.setLat(jsonObject.optInt("preorder"));
                                locationItem.setLng(jsonObject.optInt("preorder_schedule_time"));
                                locationItem.setFlatNo(jsonObject.optString("popup_dialog_title"));
                                locationItem.setZone(jsonObject.optString("popup_dialog_description"));
                            }


                            JSONArray categoryCombinations = jsonObject.getJSONArray("category_combinations");
                            ArrayList<ContactDetails> itemPricingDetails = new ArrayList<>();
                            for (int m = 0; m < categoryCombinations.length(); m++) {

                                JSONObject pricingObject = categoryCombinations.getJSONObject(m);
                                ContactDetails mPricingDetails = new ContactDetails();
                                String category_id = String.valueOf(pricingObject.getInt("category_id"));
                                mPricingDetails.setPhone(category_id);
                                String pricingImageUrl = "", pricingCategory = "";


                                if (pricingObject.has("main_service_id")) {
                                    pricingImageUrl = String.valueOf(pricingObject.getInt("main_service_id"));
                                    mPricingDetails.setCity(pricingImageUrl);

                                } else {
                                    pricingImageUrl = "0";
                                    mPricingDetails.setCity(pricingImageUrl);
                                }
                                if (pricingObject.has("admin_param")) {
                                    pricingCategory = pricingObject.getString("admin_param");
                                    mPricingDetails.setAddress(pricingCategory);
                                } else {
                                    pricingCategory = "0";
                                    mPricingDetails.setAddress(pricingCategory);
                                }
                                String pricingNamerice = pricingObject.getString("service_name");
                                String pricingPrice = String.valueOf(pricingObject.getInt("service_id"));
                                String pricingmode = pricingObject.getString("mode");

                                mPricingDetails.setLastName(pricingNamerice);
                                mPricingDetails.setFirstName(pricingPrice);
                                mPricingDetails.setEmail(pricingmode);

                                itemPricingDetails.add(mPricingDetails);
                            }
                            locationInfoImageName.setNotes(itemPricingDetails);
                            if (jsonObject.optString("popular").equalsIgnoreCase("Y")) {
                                popularItems.add(locationItem);
                                // Each popular category goes into both lists. For a service with
                                // categories, popularItems and defaultServiceItems therefore hold
                                // the same items in the same order.
                                defaultServiceItems.add(locationItem);
                            }
                            locationInfoImageName.setItems(popularItems);
                            serviceCategories.add(locationInfoImageName);
                        }
                    } else {
                        serviceCategories.add(null);
                        defaultServiceItems.add(null);
                    }
                    locationData1.setCategoryList(serviceCategories);
                    categoryItem.setCategories(serviceCategories);
                    serviceDataList.add(locationData1);
                    categoryItem.setPopularCategories(defaultServiceItems);
                    categoryItemList.add(categoryItem);
                    // Saves the index of the service flagged as default. If several are flagged,
                    // the last one wins; if none is, the stored value stays as it was, which
                    // onViewCreated sets to "1". Example: flags on indices 0 and 3 store "3".
                    if (myItem.optString("default_service").equalsIgnoreCase("1")) {
                        prefs.saveString("default_select_service", String.valueOf(i));
                    }
                }

                // extra "more" entry at the end of the services list
                if (servicesMoreStatus.equalsIgnoreCase("1")) {
                    // The "more" item goes after all services, so its index equals the number of
                    // services. It has id 0, "0" for the mode and vicinity fields, and null
                    // popular categories.
                    CategoryItem moreItem = new CategoryItem();
                    moreItem.setId(0);
                    moreItem.setRibbonPopular("0");
                    moreItem.setRibbonPopularText(null);
                    moreItem.setName(servicesMoreText);
                    moreItem.setDefaultService("0");
                    moreItem.setDescription("None");
                    moreItem.setImage(servicesMoreImage);
                    moreItem.setDesignShape("0");
                    moreItem.setMode("0");
                    moreItem.setVicinity("0");
                    moreItem.setPopularCategories(null);
                    categoryItemList.add(moreItem);
                }

                apiResponse.setServices(categoryItemList);
                // categories2 must have been created in onViewCreated before any response arrives.
                categories2.add(apiResponse);
                tvDeliverTitle = (AppCompatTextView) view.findViewById(R.id.tvDeliverTitle);
                // The adapter is given both service lists together with the sub-services grid, the
                // delivery title and the more label. ScaleInAdapter wraps it for the services
                // list.
                mServiceAdapter = new ServiceAdapter(context, categoryItemList, mainItems, adapterItems, rvSubServices, serviceDataList, tvDeliverTitle, txt_more);
                ScaleInAdapter mainServicesAnimation = new ScaleInAdapter(mServiceAdapter, rvMainServices);
                rvMainServices.setAdapter(mainServicesAnimation);
                // Scrolls to the stored default service. parseInt throws NumberFormatException on
                // a non-numeric value, which skips to the generic catch and its territory check.
                int position = Integer.parseInt(AppPrefs.getString("default_select_service"));
                rvMainServices.smoothScrollToPosition(position);

                offers = new ArrayList<LocationPayload>();
                JSONArray offersJsonArray = response.getJSONArray("offers");
                ArrayList<LocationInfo> offerCategories = new ArrayList<>();
                // The row is hidden when the response has no offers and shown otherwise.
                if (offersJsonArray.length() > 0) {
                    rvMainOffers.setVisibility(View.VISIBLE);
                } else {
                    rvMainOffers.setVisibility(View.GONE);
                }
                // Offers map onto LocationPayload as image to landmark, redirection_enabled to id,
                // preorder to lat, preorder_schedule_time to lng, popup_dialog_title to type,
                // popup_dialog_description to code, service_id to flatNo, service_mode to label,
                // vicinity to pincode, service_name to locality and show_stores_status to zone.
                for (int i = 0; i < offersJsonArray.length(); i++) {
                    JSONObject offersJsonObject = offersJsonArray.getJSONObject(i);
                    LocationPayload locationPayload = new LocationPayload();
                    locationPayload.setLandmark(offersJsonObject.optString("image"));
                    locationPayload.setId(offersJsonObject.optInt("redirection_enabled"));

                    int topOfferPopupType = offersJsonObject.optInt("popup_dialog");
                    locationPayload.setLat(offersJsonObject.optInt("preorder"));
                    locationPayload.setLng(offersJsonObject.optInt("preorder_schedule_time"));
                    locationPayload.setType(offersJsonObject.optString("popup_dialog_title"));
                    locationPayload.setCode(offersJsonObject.optString("popup_dialog_description"));


                    locationPayload.setFlatNo(offersJsonObject.getString("service_id"));
                    String categoryId = offersJsonObject.getString("category_id");
                    // Uses the same null test as the sliders: title holds category_id unless it is
                    // JSON null, and service_id otherwise.
                    if (!categoryId.equalsIgnoreCase("null")) {
                        locationPayload.setTitle(offersJsonObject.getString("category_id"));
                    } else {
                        locationPayload.setTitle(offersJsonObject.getString("service_id"));
                    }


                    locationPayload.setLabel(offersJsonObject.getString("service_mode"));
                    locationPayload.setPincode(offersJsonObject.getString("vicinity"));
                    locationPayload.setLocality(offersJsonObject.getString("service_name"));
                    locationPayload.setZone(offersJsonObject.getString("show_stores_status"));


                    // With offer_mode "1", city gets the mode, and state, area and address get
                    // items_price_confirmation, items_page_or_summary and promo_code. Otherwise
                    // those four fields stay unset.
                    if (offersJsonObject.getString("offer_mode").equalsIgnoreCase("1")) {
                        JSONObject metaDataJsonObject = offersJsonObject.getJSONObject("meta_data");
                        if (metaDataJsonObject != null) {
                            locationPayload.setCity(offersJsonObject.getString("offer_mode"));
                            String addButton = metaDataJsonObject.getString("add_button");
                            locationPayload.setState(metaDataJsonObject.getString("items_price_confirmation"));
                            locationPayload.setArea(metaDataJsonObject.getString("items_page_or_summary"));
                            locationPayload.setAddress(metaDataJsonObject.getString("promo_code"));

                        }
                    }


                    // Flattens the same way as the sliders: main_service_id and admin_param come
                    // from the group, there is one entry per combination, and notes is null when
                    // there are no groups.
                    JSONArray combinedCategory = offersJsonObject.getJSONArray("combined_category");
                    if (combinedCategory.length() > 0) {
                        ArrayList<ContactDetails> mainmenuItemPricingDetails = new ArrayList<>();
                        for (int j = 0; j < combinedCategory.length(); j++) {

                            JSONObject all_categoriesCategories = combinedCategory.getJSONObject(j);

                            JSONArray category_combinations = all_categoriesCategories.getJSONArray("category_combinations");

                            for (int m = 0; m < category_combinations.length(); m++) {
                                JSONObject pricingjsonObjects = category_combinations.getJSONObject(m);

                                String pricingImageUrl = "", pricingCategory = "";
                                ContactDetails mainmenuPricingDetails = new ContactDetails();

                                if (all_categoriesCategories.has("main_service_id")) {
                                    pricingImageUrl = String.valueOf(all_categoriesCategories.getInt("main_service_id"));
                                    mainmenuPricingDetails.setCity(pricingImageUrl);
                                } else {
                                    pricingImageUrl = "0";
                                    mainmenuPricingDetails.setCity(pricingImageUrl);
                                }

                                if (all_categoriesCategories.has("admin_param")) {
                                    pricingCategory = all_categoriesCategories.getString("admin_param");
                                    mainmenuPricingDetails.setAddress(pricingCategory);
                                } else {
                                    pricingCategory = "0";
                                    mainmenuPricingDetails.setAddress(pricingCategory);
                                }

                                String category_id = String.valueOf(pricingjsonObjects.getInt("category_id"));
                                String pricingNamerice = pricingjsonObjects.getString("service_name");
                                String pricingPrice = String.valueOf(pricingjsonObjects.getInt("service_id"));
                                String pricingmode = String.valueOf(pricingjsonObjects.getString("mode"));

                                mainmenuPricingDetails.setPhone(category_id);
                                mainmenuPricingDetails.setLastName(pricingNamerice);
                                mainmenuPricingDetails.setFirstName(pricingPrice);
                                mainmenuPricingDetails.setEmail(pricingmode);

                                mainmenuItemPricingDetails.add(mainmenuPricingDetails);
                            }

                        }
                        locationPayload.setNotes(mainmenuItemPricingDetails);
                    } else {
                        locationPayload.setNotes(null);
                    }

                    // offerCategories is set on the payload after each category, so an offer with
                    // an empty category array never has setItems called. The list is replaced
                    // after each offer, so offers do not share it.
                    JSONArray cat = offersJsonObject.getJSONArray("all_categories_and_category_combinations");
                    ArrayList<LocationItem> popularItems = new ArrayList<>();
                    for (int j = 0; j < cat.length(); j++) {

                        JSONObject jsonObject = cat.getJSONObject(j);
                        LocationInfo locationInfoImageName = new LocationInfo();
                        locationInfoImageName.setName(jsonObject.optString("category_image_for_mobile"));
                        locationInfoImageName.setAddress(jsonObject.optString("name"));
                        locationInfoImageName.setArea(jsonObject.optString("service_id"));
                        locationInfoImageName.setScore(jsonObject.optInt("subscription"));
                        locationInfoImageName.setRank(jsonObject.optInt("id"));
                        locationInfoImageName.setKind(jsonObject.optInt("vehicle_type"));
                        // Categories of an offer copy the offer's service_mode into flatNo here
                        // and into area on their LocationItem.
                        locationInfoImageName.setFlatNo(locationPayload.getLabel());
                        locationInfoImageName.setLandmark(jsonObject.optString("show_stores_status"));

                        int categoryItemPopupType = jsonObject.optInt("popup_dialog");
                        locationInfoImageName.setPincode(jsonObject.optInt("preorder"));
                        int categoryItemPreorderTime = jsonObject.optInt("preorder_schedule_time");
                        locationInfoImageName.setLocality(jsonObject.optString("popup_dialog_title"));
                        locationInfoImageName.setCity(jsonObject.optString("popup_dialog_description"));

                        LocationItem locationItem = new LocationItem();
                        String pOpular = jsonObject.optString("popular");
                        if (pOpular.equalsIgnoreCase("Y")) {
                            locationItem.setLandmark(jsonObject.optString("category_image_for_mobile"));
                            locationItem.setLocality(jsonObject.optString("name"));
                            locationItem.setName(jsonObject.optString("service_id"));
                            locationItem.setScore(jsonObject.optInt("subscription"));
                            locationItem.setKind(jsonObject.optInt("id"));
                            locationItem.setIndex(jsonObject.optInt("vehicle_type"));
                            locationItem.setArea(locationPayload.getLabel());
                            locationItem.setCode(jsonObject.optString("show_stores_status"));
                            locationItem.setPincode(jsonObject.optInt("popup_dialog"));
                            locationItem.setLat(jsonObject.optInt("preorder"));
                            locationItem.setLng(jsonObject.optInt("preorder_schedule_time"));
                            locationItem.setFlatNo(jsonObject.optString("popup_dialog_title"));
                            locationItem.setZone(jsonObject.optString("popup_dialog_description"));
                        }

                        JSONArray category_combinations = jsonObject.getJSONArray("category_combinations");
                        ArrayList<ContactDetails> mainmenuItemPricingDetails1 = new ArrayList<>();

                        for (int m = 0; m < category_combinations.length(); m++) {
                            JSONObject pricingjsonObjects = category_combinations.getJSONObject(m);

                            String pricingImageUrl = "", pricingCategory = "";
                            ContactDetails mainmenuPricingDetails = new ContactDetails();

                            if (pricingjsonObjects.has("main_service_id")) {
                                pricingImageUrl = String.valueOf(pricingjsonObjects.getInt("main_service_id"));
                                mainmenuPricingDetails.setCity(pricingImageUrl);
                            } else {
                                pricingImageUrl = "0";
                                mainmenuPricingDetails.setCity(pricingImageUrl);
                            }
                            if (pricingjsonObjects.has("admin_param")) {
                                pricingCategory = pricingjsonObjects.getString("admin_param");
                                mainmenuPricingDetails.setAddress(pricingCategory);
                            } else {
                                pricingCategory = "0";
                                mainmenuPricingDetails.setAddress(pricingCategory);
                            }

                            String category_id = String.valueOf(pricingjsonObjects.getInt("category_id"));
                            String pricingNamerice = pricingjsonObjects.getString("service_name");
                            String pricingPrice = String.valueOf(pricingjsonObjects.getInt("service_id"));
                            String pricingmode = pricingjsonObjects.getString("mode");

                            mainmenuPricingDetails.setPhone(category_id);
                            mainmenuPricingDetails.setLastName(pricingNamerice);
                            mainmenuPricingDetails.setFirstName(pricingPrice);
                            mainmenuPricingDetails.setEmail(pricingmode);

                            mainmenuItemPricingDetails1.add(mainmenuPricingDetails);
                        }
                        locationInfoImageName.setNotes(mainmenuItemPricingDetails1);
                        if (jsonObject.optString("popular").equalsIgnoreCase("Y")) {
                            popularItems.add(locationItem);
                        }
                        locationInfoImageName.setItems(popularItems);
                        offerCategories.add(locationInfoImageName);
                        locationPayload.setItems(offerCategories);
                    }
                    offerCategories = new ArrayList<>();
                    offers.add(locationPayload);
                }
                // Creates a new adapter over the offers just built and wraps it in ScaleInAdapter,
                // replacing the placeholder adapter set in onViewCreated.
                mOffersAdapter = new OffersAdapter(context, offers);
                ScaleInAdapter offerAnimationAdapter = new ScaleInAdapter(mOffersAdapter, rvMainOffers);
                rvMainOffers.setAdapter(offerAnimationAdapter);

                // The refer image shows only when refer_friend is a non-empty array. The image of
                // its first element is loaded with the offers drawable as placeholder; the other
                // elements are not read.
                if (response.has("refer_friend") && response.getJSONArray("refer_friend").length() > 0) {
                    img_referEarn = (AppCompatImageView) view.findViewById(R.id.img_referEarn);
                    img_referEarn.setVisibility(View.VISIBLE);
                    Glide.with(context).load(response.getJSONArray("refer_friend").getJSONObject(0).getString("image")).placeholder(R.drawable.offers).into(img_referEarn);
                } else {
                    img_referEarn = (AppCompatImageView) view.findViewById(R.id.img_referEarn);
                    img_referEarn.setVisibility(View.GONE);
                }


                // section for top offers
                if (response.has("top_offers") && response.getJSONArray("top_offers").length() > 0) {
                    // Entered only when top_offers is present and non-empty. The list and its
                    // heading are shown before any entry is parsed, so a parse failure below
                    // leaves them visible.
                    recyclerViewtopOffers = (RecyclerView) view.findViewById(R.id.recyclerViewtopOffers);
                    txt_top = (AppCompatTextView) view.findViewById(R.id.txt_top);
                    recyclerViewtopOffers.setVisibility(View.VISIBLE);
                    txt_top.setVisibility(View.VISIBLE);
                    topOffers = new ArrayList<LocationPayload>();
                    JSONArray topoffersJsonArray = response.getJSONArray("top_offers");
                    // top_offers_text is required whenever top_offers has entries, since getString
                    // throws when it is absent.
                    String topoffertext = response.getString("top_offers_text");
                    txt_top.setText(topoffertext);
                    ArrayList<LocationInfo> topOfferCategories = new ArrayList<>();
                    for (int i = 0; i < topoffersJsonArray.length(); i++) {
                        JSONObject topoffersJsonObject = topoffersJsonArray.getJSONObject(i);
                        LocationPayload locationPayload = new LocationPayload();
                        locationPayload.setLandmark(topoffersJsonObject.optString("image"));
                        locationPayload.setId(topoffersJsonObject.optInt("redirection_enabled"));
                        locationPayload.setFlatNo(topoffersJsonObject.getString("service_id"));
                        String categoryId = topoffersJsonObject.getString("category_id");
                        if (!categoryId.equalsIgnoreCase("null")) {
                            locationPayload.setTitle(topoffersJsonObject.getString("category_id"));
                        } else {
                            locationPayload.setTitle(topoffersJsonObject.getString("service_id"));
                        }
                        locationPayload.setLabel(topoffersJsonObject.getString("service_mode"));
                        locationPayload.setPincode(topoffersJsonObject.getString("vicinity"));
                        locationPayload.setLocality(topoffersJsonObject.getString("service_name"));
                        locationPayload.setZone(topoffersJsonObject.getString("show_stores_status"));

                        int topOfferPopupType = topoffersJsonObject.optInt("popup_dialog");
                        locationPayload.setLat(topoffersJsonObject.optInt("preorder"));
                        locationPayload.setLng(topoffersJsonObject.optInt("preorder_schedule_time"));
                        locationPayload.setType(topoffersJsonObject.optString("popup_dialog_title"));
                        locationPayload.setCode(topoffersJsonObject.optString("popup_dialog_description"));

                        if (topoffersJsonObject.getString("offer_mode").equalsIgnoreCase("1")) {
                            JSONObject metaDataJsonObject = topoffersJsonObject.getJSONObject("meta_data");
                            if (metaDataJsonObject != null) {
                                locationPayload.setCity(topoffersJsonObject.getString("offer_mode"));
                                String addButton = metaDataJsonObject.getString("add_button");
                                locationPayload.setState(metaDataJsonObject.getString("items_price_confirmation"));
                                locationPayload.setArea(metaDataJsonObject.getString("items_page_or_summary"));
                                locationPayload.setAddress(metaDataJsonObject.getString("promo_code"));
                            }
                        }

                        JSONArray combinedCategory = topoffersJsonObject.getJSONArray("combined_category");
                        if (combinedCategory.length() > 0) {
                            ArrayList<ContactDetails> mainmenuItemPricingDetails2 = new ArrayList<ContactDetails>();
                            for (int j = 0; j < combinedCategory.length(); j++) {

                                JSONObject all_categoriesCategories = combinedCategory.getJSONObject(j);
                                JSONArray category_combinations = all_categoriesCategories.getJSONArray("category_combinations");

                                for (int m = 0; m < category_combinations.length(); m++) {
                                    JSONObject pricingjson2Objects = category_combinations.getJSONObject(m);
                                    String pricingImageUrl = "", pricingCategory = "";
                                    ContactDetails mainmenuPricingDetails = new ContactDetails();
                                    if (all_categoriesCategories.has("main_service_id")) {
                                        pricingImageUrl = String.valueOf(all_categoriesCategories.getInt("main_service_id"));
                                        mainmenuPricingDetails.setCity(pricingImageUrl);
                                    } else {
                                        pricingImageUrl = "0";
                                        mainmenuPricingDetails.setCity(pricingImageUrl);
                                    }
                                    if (all_categoriesCategories.has("admin_param")) {
                                        pricingCategory = all_categoriesCategories.getString("admin_param");
                                        mainmenuPricingDetails.setAddress(pricingCategory);
                                    } else {
                                        pricingCategory = "0";
                                        mainmenuPricingDetails.setAddress(pricingCategory);
                                    }
                                    String category_id = String.valueOf(pricingjson2Objects.getInt("category_id"));
                                    String pricingNamerice = pricingjson2Objects.getString("service_name");
                                    String pricingPrice = String.valueOf(pricingjson2Objects.getInt("service_id"));
                                    String pricingmode = pricingjson2Objects.getString("mode");
                                    mainmenuPricingDetails.setPhone(category_id);
                                    mainmenuPricingDetails.setLastName(pricingNamerice);
                                    mainmenuPricingDetails.setFirstName(pricingPrice);
                                    mainmenuPricingDetails.setEmail(pricingmode);
                                    mainmenuItemPricingDetails2.add(mainmenuPricingDetails);
                                }
                            }
                            locationPayload.setNotes(mainmenuItemPricingDetails2);
                        } else {
                            locationPayload.setNotes(null);
                        }
                        JSONArray cat = topoffersJsonObject.getJSONArray("all_categories_and_category_combinations");
                        ArrayList<LocationItem> categoryLocationItems = new ArrayList<>();
                        // Unlike the main offers, every category here becomes a LocationItem with
                        // no popular filter, and the popup fields are not copied onto it.
                        for (int j = 0; j < cat.length(); j++) {
                            JSONObject jsonObject = cat.getJSONObject(j);
                            LocationInfo locationInfoImageName = new LocationInfo();
                            locationInfoImageName.setName(jsonObject.optString("category_image_for_mobile"));
                            locationInfoImageName.setAddress(jsonObject.optString("name"));
                            locationInfoImageName.setArea(jsonObject.optString("service_id"));
                            locationInfoImageName.setScore(jsonObject.optInt("subscription"));
                            locationInfoImageName.setRank(jsonObject.optInt("id"));
                            locationInfoImageName.setKind(jsonObject.optInt("vehicle_type"));
                            locationInfoImageName.setFlatNo(locationPayload.getLabel());
                            locationInfoImageName.setLandmark(jsonObject.optString("show_stores_status"));

                            LocationItem locationItem = new LocationItem();
                            locationItem.setLandmark(jsonObject.optString("category_image_for_mobile"));
                            locationItem.setLocality(jsonObject.optString("name"));
                            locationItem.setName(jsonObject.optString("service_id"));
                            locationItem.setScore(jsonObject.optInt("subscription"));
                            locationItem.setKind(jsonObject.optInt("id"));
                            locationItem.setIndex(jsonObject.optInt("vehicle_type"));
                            locationItem.setArea(locationPayload.getLabel());
                            locationItem.setCode(jsonObject.optString("show_stores_status"));

                            JSONArray category_combinations = jsonObject.getJSONArray("category_combinations");
                            ArrayList<ContactDetails> mainmenuItemPricingDetails1 = new ArrayList<>();
                            for (int m = 0; m < category_combinations.length(); m++) {
                                JSONObject pricingjsonObjects = category_combinations.getJSONObject(m);
                                String pricingImageUrl = "", pricingCategory = "";
                                ContactDetails mainmenuPricingDetails = new ContactDetails();
                                if (pricingjsonObjects.has("main_service_id")) {
                                    pricingImageUrl = String.valueOf(pricingjsonObjects.getInt("main_service_id"));
                                    mainmenuPricingDetails.setCity(pricingImageUrl);
                                } else {
                                    pricingImageUrl = "0";
                                    mainmenuPricingDetails.setCity(pricingImageUrl);
                                }
                                if (pricingjsonObjects.has("admin_param")) {
                                    pricingCategory = pricingjsonObjects.getString("admin_param");
                                    mainmenuPricingDetails.setAddress(pricingCategory);
                                } else {
                                    pricingCategory = "0";
                                    mainmenuPricingDetails.setAddress(pricingCategory);
                                }
                                String category_id = String.valueOf(pricingjsonObjects.getInt("category_id"));
                                String pricingNamerice = pricingjsonObjects.getString("service_name");
                                String pricingPrice = String.valueOf(pricingjsonObjects.getInt("service_id"));
                                String pricingmode = pricingjsonObjects.getString("mode");
                                mainmenuPricingDetails.setPhone(category_id);
                                mainmenuPricingDetails.setLastName(pricingNamerice);
                                mainmenuPricingDetails.setFirstName(pricingPrice);
                                mainmenuPricingDetails.setEmail(pricingmode);
                                mainmenuItemPricingDetails1.add(mainmenuPricingDetails);
                            }
                            locationInfoImageName.setNotes(mainmenuItemPricingDetails1);
                            // categoryLocationItems is one list per top offer, set on each of its
                            // categories, so every category sees all items of that offer.
                            categoryLocationItems.add(locationItem);
                            locationInfoImageName.setItems(categoryLocationItems);
                            topOfferCategories.add(locationInfoImageName);
                            locationPayload.setItems(topOfferCategories);
                        }

                        // A new list for the next offer, so top offers do not share category
                        // lists.
                        topOfferCategories = new ArrayList<>();

                        topOffers.add(locationPayload);
                    }

                    // initTopOffers looks the list up through rootView, so onCreateView must have
                    // run.
                    initTopOffers(topOffers);

                } else {
                    recyclerViewtopOffers = (RecyclerView) view.findViewById(R.id.recyclerViewtopOffers);
                }

                // Shown only when top_offers_one has entries. Items follow the top_offers mapping,
                // and each category becomes a LocationItem without a popular filter.
                if (response.has("top_offers_one") && response.getJSONArray("top_offers_one").length() > 0) {
                    recyclerViewtopOffers_one.setVisibility(View.VISIBLE);
                    offersList = new ArrayList<LocationPayload>();
                    JSONArray offersJsonArray1 = response.getJSONArray("top_offers_one");
                    ArrayList<LocationInfo> verticalOfferCategories = new ArrayList<>();
                    for (int i = 0; i < offersJsonArray1.length(); i++) {
                        JSONObject offersJsonObject = offersJsonArray1.getJSONObject(i);
                        LocationPayload locationPayload = new LocationPayload();
                        locationPayload.setLandmark(offersJsonObject.optString("image"));
                        locationPayload.setId(offersJsonObject.optInt("redirection_enabled"));
                        // static_redirection is read only in this section and is stored as
                        // placeholder.
                        locationPayload.setPlaceholder(offersJsonObject.optInt("static_redirection"));
                        locationPayload.setFlatNo(offersJsonObject.getString("service_id"));
                        String categoryId = offersJsonObject.getString("category_id");
                        if (!categoryId.equalsIgnoreCase("null")) {
                            locationPayload.setTitle(offersJsonObject.getString("category_id"));
                        } else {
                            locationPayload.setTitle(offersJsonObject.getString("service_id"));
                        }
                        locationPayload.setLabel(offersJsonObject.getString("service_mode"));
                        locationPayload.setPincode(offersJsonObject.getString("vicinity"));
                        locationPayload.setLocality(offersJsonObject.getString("service_name"));
                        locationPayload.setZone(offersJsonObject.getString("show_stores_status"));


                        if (offersJsonObject.getString("offer_mode").equalsIgnoreCase("1")) {
                            JSONObject metaDataJsonObject = offersJsonObject.getJSONObject("meta_data");
                            if (metaDataJsonObject != null) {
                                locationPayload.setCity(offersJsonObject.getString("offer_mode"));
                                String addButton = metaDataJsonObject.getString("add_button");
                                locationPayload.setState(metaDataJsonObject.getString("items_price_confirmation"));
                                locationPayload.setArea(metaDataJsonObject.getString("items_page_or_summary"));
                                locationPayload.setAddress(metaDataJsonObject.getString("promo_code"));
                            }
                        }


                        JSONArray combinedCategory = offersJsonObject.getJSONArray("combined_category");
                        if (combinedCategory.length() > 0) {
                            ArrayList<ContactDetails> mainmenuItemPricingDetails1 = new ArrayList<ContactDetails>();
                            for (int j = 0; j < combinedCategory.length(); j++) {

                                JSONObject all_categoriesCategories = combinedCategory.getJSONObject(j);
                                JSONArray category_combinations = all_categoriesCategories.getJSONArray("category_combinations");

                                for (int m = 0; m < category_combinations.length(); m++) {
                                    JSONObject pricingjsonObjects = category_combinations.getJSONObject(m);
                                    String pricingImageUrl = "", pricingCategory = "";
                                    ContactDetails mainmenuPricingDetails = new ContactDetails();
                                    if (all_categoriesCategories.has("main_service_id")) {
                                        pricingImageUrl = String.valueOf(all_categoriesCategories.getInt("main_service_id"));
                                        mainmenuPricingDetails.setCity(pricingImageUrl);
                                    } else {
                                        pricingImageUrl = "0";
                                        mainmenuPricingDetails.setCity(pricingImageUrl);
                                    }
                                    if (all_categoriesCategories.has("admin_param")) {
                                        pricingCategory = all_categoriesCategories.getString("admin_param");
                                        mainmenuPricingDetails.setAddress(pricingCategory);
                                    } else {
                                        pricingCategory = "0";
                                        mainmenuPricingDetails.setAddress(pricingCategory);
                                    }
                                    String category_id = String.valueOf(pricingjsonObjects.getInt("category_id"));
                                    String pricingNamerice = pricingjsonObjects.getString("service_name");
                                    String pricingPrice = String.valueOf(pricingjsonObjects.getInt("service_id"));
                                    String pricingmode = pricingjsonObjects.getString("mode");
                                    mainmenuPricingDetails.setPhone(category_id);
                                    mainmenuPricingDetails.setLastName(pricingNamerice);
                                    mainmenuPricingDetails.setFirstName(pricingPrice);
                                    mainmenuPricingDetails.setEmail(pricingmode);
                                    mainmenuItemPricingDetails1.add(mainmenuPricingDetails);
                                }

                            }
                            locationPayload.setNotes(mainmenuItemPricingDetails1);
                        } else {
                            locationPayload.setNotes(null);
                        }
                        JSONArray cat = offersJsonObject.getJSONArray("all_categories_and_category_combinations");
                        ArrayList<LocationItem> categoryLocationItems = new ArrayList<>();
                        for (int j = 0; j < cat.length(); j++) {
                            JSONObject jsonObject = cat.getJSONObject(j);
                            LocationInfo locationInfoImageName = new LocationInfo();
                            locationInfoImageName.setName(jsonObject.optString("category_image_for_mobile"));
                            locationInfoImageName.setAddress(jsonObject.optString("name"));
                            locationInfoImageName.setArea(jsonObject.optString("service_id"));
                            locationInfoImageName.setScore(jsonObject.optInt("subscription"));
                            locationInfoImageName.setRank(jsonObject.optInt("id"));
                            locationInfoImageName.setKind(jsonObject.optInt("vehicle_type"));
                            locationInfoImageName.setFlatNo(locationPayload.getLabel());
                            locationInfoImageName.setLandmark(jsonObject.optString("show_stores_status"));
                            LocationItem locationItem = new LocationItem();
                            locationItem.setLandmark(jsonObject.optString("category_image_for_mobile"));
                            locationItem.setLocality(jsonObject.optString("name"));
                            locationItem.setName(jsonObject.optString("service_id"));
                            locationItem.setScore(jsonObject.optInt("subscription"));
                            locationItem.setKind(jsonObject.optInt("id"));
                            locationItem.setIndex(jsonObject.optInt("vehicle_type"));
                            locationItem.setArea(locationPayload.getLabel());
                            locationItem.setCode(jsonObject.optString("show_stores_status"));

                            JSONArray category_combinations = jsonObject.getJSONArray("category_combinations");
                            ArrayList<ContactDetails> mainmenuItemPricingDetails11 = new ArrayList<>();
                            for (int m = 0; m < category_combinations.length(); m++) {
                                JSONObject pricingjsonObjects = category_combinations.getJSONObject(m);
                                String pricingImageUrl = "", pricingCategory = "";
                                ContactDetails mainmenuPricingDetails = new ContactDetails();
                                if (pricingjsonObjects.has("main_service_id")) {
                                    pricingImageUrl = String.valueOf(pricingjsonObjects.getInt("main_service_id"));
                                    mainmenuPricingDetails.setCity(pricingImageUrl);
                                } else {
                                    pricingImageUrl = "0";
                                    mainmenuPricingDetails.setCity(pricingImageUrl);
                                }
                                if (pricingjsonObjects.has("admin_param")) {
                                    pricingCategory = pricingjsonObjects.getString("admin_param");
                                    mainmenuPricingDetails.setAddress(pricingCategory);
                                } else {
                                    pricingCategory = "0";
                                    mainmenuPricingDetails.setAddress(pricingCategory);
                                }
                                String category_id = String.valueOf(pricingjsonObjects.getInt("category_id"));
                                String pricingNamerice = pricingjsonObjects.getString("service_name");
                                String pricingPrice = String.valueOf(pricingjsonObjects.getInt("service_id"));
                                String pricingmode = pricingjsonObjects.getString("mode");
                                mainmenuPricingDetails.setPhone(category_id);
                                mainmenuPricingDetails.setLastName(pricingNamerice);
                                mainmenuPricingDetails.setFirstName(pricingPrice);
                                mainmenuPricingDetails.setEmail(pricingmode);
                                mainmenuItemPricingDetails11.add(mainmenuPricingDetails);
                            }
                            locationInfoImageName.setNotes(mainmenuItemPricingDetails11);
                            categoryLocationItems.add(locationItem);
                            locationInfoImageName.setItems(categoryLocationItems);
                            verticalOfferCategories.add(locationInfoImageName);
                            locationPayload.setItems(verticalOfferCategories);
                        }

                        verticalOfferCategories = new ArrayList<>();
                        offersList.add(locationPayload);
                    }

                    // The vertical list is also looked up through rootView.
                    initVerticalOffers(offersList);

                } else {
                    // With no entries, the vertical list is hidden.
                    recyclerViewtopOffers_one = (RecyclerView) view.findViewById(R.id.recyclerViewtopOffers_one);
                    recyclerViewtopOffers_one.setVisibility(View.GONE);
                }

            } else {
                // A non-200 status skips every section but still reaches the callback frame and
                // the loader dismissal below.
                Toast.makeText(context, "Some Error Occurred ....", Toast.LENGTH_SHORT).show();
            }

            // callbackStatus comes from the stored promotion, which onViewCreated reads.
            frame_callbackreuest = (FrameLayout) view.findViewById(R.id.frame_callbackreuest);
            if (callbackStatus.equalsIgnoreCase("1")) {
                frame_callbackreuest.setVisibility(View.VISIBLE);
            } else {
                frame_callbackreuest.setVisibility(View.GONE);
            }
            // Reached after both the 200 path and the non-200 path.
            LoadingHelper.dismiss();
        } catch (JSONException jsonException) {
            // A malformed or incomplete response lands here. The loader is closed, the exception
            // is recorded with its message as a custom key, and error dialog type 2 is shown.
            // Sections built before the failure keep their new content.
            LoadingHelper.dismiss();
            jsonException.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(jsonException);
            FirebaseCrashlytics.getInstance().setCustomKey(
                    "api_catch_exception",
                    jsonException.getMessage());
            ExceptionDialog exceptionDialog = new ExceptionDialog(context, 2);
            exceptionDialog.show(2);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey(
                    "api_catch_exception",
                    e.getMessage());

            // Turning the cache flag off means later fetchDashboard responses are stored only as
            // entries that have already expired.
            cacheFlag = "0";

            try {
                FirebaseCrashlytics.getInstance().setCustomKey(
                        "Territory Call",
                        "Terriotry call from dashbaord api"
                );

                // territoryCallDone is set only after this call, so this request is still queued,
                // with category position 1. Later calls to checkTerritoryWithLocation build their
                // request but skip queueing it.
                checkTerritoryWithLocation(1);
                territoryCallDone = true;
            } catch (Exception pe) {
                FirebaseCrashlytics.getInstance().recordException(pe);
                FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", pe.getMessage());
            }
        }
    }
    // Location Data
    public List<Address> addresses;
    /**
     * Placeholder adapters created in onViewCreated over empty lists. parseResponse replaces them
     * on the lists with its own wrapped adapters.
     */
    public ServiceAdapter servicesAdapter;
    public List<CategoryItem> serviceList;
    public OffersAdapter offersAdapter;
    /**
     * Banner page count set by initMainPager. The auto-advance wraps to the first page when
     * retryCount reaches it.
     */
    public int bannerCount;


    /**
     * Index of the page the next timer tick shows. The page listener sets it to one past the page
     * just selected.
     */
    public int retryCount = 0;
    /**
     * Timer driving the banner auto-advance. It is cancelled before a new one starts and again in
     * onDestroyView.
     */
    public Timer refreshTimer;


    public String promoImageUrl;

    /**
     * Location tracker started in onViewCreated and stopped in onPause.
     */
    public LocationTracker carouselAdapter;
    /**
     * Redirection data taken from the stored promotion when its status flag is 1.
     */
    public  ArrayList<RedirectionService> banners;

    /**
     * Built by collectDeviceInfo, which creates a new builder on each call.
     */
    public StringBuilder deviceVersion;
    public  ArrayList<LocationData> categories;
    /**
     * The stored promotion status flag parsed as an int. A value of 1 leads to the promo dialog
     * and the copy of the promo fields.
     */
    public int categoryIndex;
    /**
     * Serialized to JSON by openAllCategories and passed as the allcategorylist argument.
     */
    public  ArrayList<LocationInfo> subCategories;
    public LocationTracker externalWidget;

    public String deviceId;

    /**
     * Sets the banner adapter and indicator, then auto-advances the pager every five seconds. A
     * Timer produces the ticks and posts each one to a Handler, and a page listener keeps the
     * position counter aligned with swipes.
     */
    public final void initMainPager(ArrayList<DeliveryInfo> images, View v){
        mainPager = (ViewPager) v.findViewById(R.id.mainPager);
        // The indicator comes from the mainViewPagerCountDots view, replacing the one bound from
        // mainPagerIndicator.
        mainPagerIndicator = (CirclePageIndicator) v.findViewById(R.id.mainViewPagerCountDots);
        mainPager.setAdapter(new BannerSliderAdapter(context, images));
        mainPagerIndicator.setViewPager(mainPager);

        // Converts a radius of 3 dp to pixels; at density 2.0 this gives 6 px.
        final float density = context.getResources().getDisplayMetrics().density;
        mainPagerIndicator.setRadius(3 * density);
        bannerCount = images.size();
        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        // A Handler built without a Looper uses the calling thread's Looper, which here is the
        // main thread because Volley delivers responses on it. Timer runs on its own thread, so
        // each tick posts the page change back to the main thread.
        final Runnable runnable = () -> {
            try {
                // Wraps before showing. With 3 banners the pages go 0, 1, 2; then retryCount
                // reaches 3, resets to 0, and page 0 shows again.
                if (retryCount == bannerCount) {
                    retryCount = 0;
                }
                if (mainPager != null) {
                    // The post-increment shows the current index, then moves the counter on to the
                    // next page.
                    mainPager.setCurrentItem(retryCount++, true);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
            }

        };
        try {
            // Cancelling any earlier timer keeps repeated parses from running several timers on
            // the same pager.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();

            // First tick after five seconds, then one every five seconds until the timer is
            // cancelled.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, 5*1000, 5*1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set on the indicator, which receives the pager's page changes once
        // setViewPager has been called.
        mainPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change, including a manual swipe, puts the position after the shown one
                // into retryCount. This keeps the timer in step with the page on screen.
                retryCount = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Attaches a horizontal list of top offers using HorizontalTopOfferAdapter. The view is looked
     * up through rootView, not through the view passed to parseResponse.
     */
    public final void initTopOffers(ArrayList<LocationPayload> topOffers) {//Horizontal Offers


        recyclerViewtopOffers = (RecyclerView) rootView.findViewById(R.id.recyclerViewtopOffers);
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewtopOffers.setLayoutManager(layoutManager1);
        HorizontalTopOfferAdapter horizontalTopOfferAdapter = new HorizontalTopOfferAdapter(context, topOffers);
        recyclerViewtopOffers.setAdapter(horizontalTopOfferAdapter);
        recyclerViewtopOffers.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.findFirstVisibleItemPosition();
                }
            }

        });

    }

    /**
     * Works like initTopOffers but in a vertical layout, using TopOfferAdapter and
     * recyclerViewtopOffers_one from rootView.
     */
    public final void initVerticalOffers(ArrayList<LocationPayload> offers) {//Vertical Offers
        recyclerViewtopOffers_one = (RecyclerView) rootView.findViewById(R.id.recyclerViewtopOffers_one);
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerViewtopOffers_one.setLayoutManager(layoutManager1);
        TopOfferAdapter horizontalTopOfferAdapter = new TopOfferAdapter(this.context, offers);
        recyclerViewtopOffers_one.setAdapter(horizontalTopOfferAdapter);
        recyclerViewtopOffers_one.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.findFirstVisibleItemPosition();
                }
            }

        });

    }

    /**
     * Queues a GET for stores at the given coordinates, service and category. The response and
     * error go to listener objects built with this fragment. The arguments are appended without
     * encoding, as location "lat,lng", service_id and category_id.
     */
    public final void fetchStores(final String lattitude, final String longitude, final String service_id, final String category_id) {

          String URL = new StringBuilder().append("https://api.backend.example/api/stores?location=").append(lattitude).append(",").append(longitude).append("&service_id=").append(service_id).append("&category_id=").append(category_id).toString();

        Request<String> stringRequest = new HomeRequest(this,
                Request.Method.GET, URL, new StoresResponseListener(this), new HomeStoresErrorListener(this));
        // 55-second timeout and up to four retries. A backoff multiplier of 0 keeps every retry at
        // the same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4,
                0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);
    }

    /**
     * Sets heading flags in prefs, refreshes the host activity through onResume, turns on its back
     * button mode, then adds AllCategoryFragment on the back stack with subCategories as JSON. The
     * host must be HomeActivity, since context is cast to it.
     */
    public void openAllCategories(int position) {
        prefs.setShowHeadingLayout(true);

        // commit writes the heading before returning, so it is stored before the activity's
        // onResume is called below.
        prefs.editor.putString("heading", "All Category");
        prefs.editor.commit();
        prefs.setGoToHome(true);
        ((HomeActivity) context).onResume();
        prefs.setBackPressedFragment(0);
        ((HomeActivity) context).setBackButtonMode(true);
        Fragment profileFragment = new AllCategoryFragment();

        openFragment(profileFragment, true, AppUtils.toJson(subCategories), "allcategorylist");
    }


/**
 * Chooses between the territory check by location and fetching the territory list. Any stored
 * pincode_check_territory_status other than "0", including an absent key read as "", takes the
 * location check; "0" fetches territories. The latitude and longitude arguments are only logged.
 */
public void checkTerritory(AppPrefs prefs, Double lattitude, Double longitude, int categoryPosition) {
        Log.d("alexs territory ", lattitude + "," + longitude);


        if (!prefs.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("0")) {
            try {
                // Exceptions from building or queueing the request are recorded rather than
                // rethrown, so the caller carries on.
                checkTerritoryWithLocation(categoryPosition);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            }


        } else {
            fetchTerritories(categoryPosition);
        }
    }

    /**
     * Queues a GET for the territory list with a bearer token. The one-element arrays are mutable
     * holders shared with TerritoryCheckListener for the dialog reference and a lat-long flag.
     * Errors go to HomeErrorLogger.INSTANCE.
     */
    public void fetchTerritories(int categoryPosition) {
        ChangeLocationDialog locationDialog[] = {null};
        boolean isLatLong[] = {false};

        VolleySingleton.getInstance(context).getRequestQueue()
                .add(new StringRequest(Request.Method.GET, "https://api.backend.example/api/get-territories",

                        new TerritoryCheckListener(this, locationDialog, categoryPosition, isLatLong), HomeErrorLogger.INSTANCE) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headerParam = new HashMap<>();
                        // With prefs null, no Authorization header is sent and a Toast is shown
                        // instead; the request still goes out.
                        if (prefs != null) {
                            StringBuilder builder = new StringBuilder().append("Bearer ");
                            headerParam.put("Authorization", builder.append(prefs.getAccessToken()).toString());

                        } else {

                            Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                        }


                        return headerParam;
                    }

                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {

                        HashMap<String, String> params = new HashMap<String, String>();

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
     * Builds the check-territory URL from the stored pincode, chosen and current coordinates,
     * current pincode, store version name, device id, cache hash and user id. It queues a GET
     * unless territoryCallDone is true, and the response goes to LocationCheckResponseListener
     * with the category position.
     */
    public void checkTerritoryWithLocation(int categoriPosition) throws Exception
    {
        ChangeLocationDialog locationDialog[] = {null};

        // This copy only feeds the debug log and stops at cache_hash. The request URL below also
        // adds xid.
        StringBuilder logUrl = new StringBuilder().append("https://api.backend.example/api/check-territory2?pincode=");
        logUrl.append(prefs.getPincode());
        logUrl.append("&lat_lng=");
        logUrl.append(prefs.getLatitude()).append(",");
        logUrl.append(prefs.getLongitude());
        logUrl.append("&base_location=");
        logUrl.append(prefs.getCurrentLatitude());
        logUrl.append(",");
        logUrl.append(prefs.getCurrentLongitude());
        logUrl.append("&base_pincode=");
        logUrl.append(prefs.getCurrentPincode());
        logUrl.append("&playstore_version_name=");
        logUrl.append(prefs.prefs.getString("playstore_version_name", "")).append("&l_number=");
        // getDeviceId runs here and again for the request URL. Below API 29 without
        // READ_PHONE_STATE, both calls return "".
        Log.d("alexs terrtiory check", logUrl.append(getDeviceId(context)).append("&cache_hash=").append(prefs.getCacheHash()).toString());

        StringBuilder urlBuilder = new StringBuilder().append("https://api.backend.example/api/check-territory2?pincode=");
        urlBuilder.append(prefs.getPincode());
        urlBuilder.append("&lat_lng=");
        urlBuilder.append(prefs.getLatitude()).append(",");
        urlBuilder.append(prefs.getLongitude());
        urlBuilder.append("&base_location=");
        urlBuilder.append(prefs.getCurrentLatitude());
        urlBuilder.append(",");
        urlBuilder.append(prefs.getCurrentLongitude());
        urlBuilder.append("&base_pincode=");
        urlBuilder.append(prefs.getCurrentPincode());
        urlBuilder.append("&playstore_version_name=");
        urlBuilder.append(prefs.prefs.getString("playstore_version_name", "")).append("&l_number=");
        // Only the request URL carries xid, taken from the stored user id.
        String URL = urlBuilder.append(getDeviceId(context)).append("&cache_hash=").append(prefs.getCacheHash()).append("&xid=").append(prefs.getUserId()).toString();

        StringRequest stringRequest = new StringRequest(Request.Method.GET,

                URL,
                new LocationCheckResponseListener(this, locationDialog, categoriPosition),
                HomeErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headerParam = new HashMap<>();

                // Uses the same header rule as fetchTerritories: a bearer token when prefs exists,
                // otherwise a Toast and no header.
                if (prefs != null) {
                    StringBuilder builder = new StringBuilder().append("Bearer ");
                    headerParam.put("Authorization", builder.append(prefs.getAccessToken()).toString());
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }

                return headerParam;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }

                return params;
            }
        };
        // The request is built on every call but queued only while territoryCallDone is false. It
        // allows two retries with a 55-second timeout each.
        if(!territoryCallDone) {
            Log.d("alexs", "territ"
            );
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 2,
                    0.0f));
            VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);

        }

    }


    /**
     * Queues the guest dashboard request with the app version, pincode and device id. The JSON
     * goes to parseResponse with the given view, errors go to GuestDashboardErrorListener, and the
     * response is cached by the rules below.
     */
    public final void loadDashboard(View view) {
        String version = null;
        try {

            // versionName comes from the installed package. It stays null if the package lookup
            // fails.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("alexs", e.getMessage());
            e.printStackTrace();
        }
        Log.d("alexs version", version);
        // Refreshes deviceModel and deviceVersion before the URL is built.
        collectDeviceInfo();

        // deviceId is this fragment's field as it stands. current_app_version and version both
        // carry the same version name, and user_type is always GUEST.
        String URL = new StringBuilder().append("https://api.backend.example/api/guest/dashboard4?current_app_version=").append(version).append("&pincode=")
                .append(pincode).append("&device=").append(deviceId).append("&version=").append(version)
                .append("&user_type=GUEST").toString();


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                URL, null, response -> parseResponse(view, response), new GuestDashboardErrorListener(this)) {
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
                HashMap<String, String> headerParam = new HashMap<>();
                // Without prefs, no token is sent and error dialog type 1 is shown. The request
                // proceeds with an empty header map.
                if (prefs != null) {
                    StringBuilder builder = new StringBuilder().append("Bearer ");
                    headerParam.put("Authorization", builder.append(prefs.getAccessToken()).toString());
                } else {
                    new ExceptionDialog(context, 1).show(1);
                }
                return headerParam;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError error) {
                return super.parseNetworkError(error);
            }

            // Volley caches the entry built here instead of following the server's cache headers.
            // Before softTtl the cached JSON is served with no network call. Between softTtl and
            // ttl the cached JSON is delivered first and then refreshed, so parseResponse can run
            // twice for one request.
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // parseCacheHeaders returns null when the headers forbid caching, for example
                    // with no-cache or no-store. A new entry is used in that case, so the response
                    // is cached anyway.
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    // refresh after one minute, expire after one day
                    long currentTimeMillis = System.currentTimeMillis();
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = 60000L + currentTimeMillis;
                    cacheEntry.ttl = currentTimeMillis + 86400000L;
                    // The Date header sets serverDate, and Last-Modified is kept so Volley can
                    // send If-Modified-Since when it refreshes the entry.
                    String date = response.headers.get("Date");
                    if (date != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(date);
                    }
                    String lastModified = response.headers.get("Last-Modified");
                    if (lastModified != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(lastModified);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // parseCharset reads the charset from Content-Type and falls back to
                    // ISO-8859-1 when none is given.
                    String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject object = new JSONObject(json);
                    return Response.success(object, cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    ParseError parseError = new ParseError(e);
                    return Response.error(parseError);
                }
            }
        };
        // Same retry settings as fetchStores.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 4,
                0.0f));
        // getContext() here is the fragment's host context, not the context field kept after
        // detach.
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(request);
    }
    public String lastStatusValue;
    public String deviceModel;
    /**
     * Compared with the cache hash in prefs by fetchDashboard's parseNetworkResponse; it must be
     * set before a response arrives.
     */
    public String cachedPincode;
    /**
     * headerText and locationText take the two callback texts from the stored promotion in
     * onViewCreated.
     */
    public String headerText;
    public String locationText;
    public String extraInfo;

    /**
     * Builds the dashboard URL from the app version, pincode and stored location, then queues a
     * GET whose parsed JSON goes to parseResponse with the given view.
     */
    public final void fetchDashboard(View view) {
        // Left null when the package lookup fails, and then appended to the URL as it is.
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("homedebug", e.getMessage());
            e.printStackTrace();
            versionName = null;
        }
        Log.d("homedebug version", versionName);
        // base_location uses the chosen coordinates from prefs, while base_pincode uses the
        // current pincode.
        StringBuilder builder = new StringBuilder().append("https://shop.example/api/v4/dashboard-six?current_app_version=").append(versionName).append("&pincode=");
        builder.append(pincode);
        builder.append("&playstore_version_name=");
        builder.append(prefs.prefs.getString("playstore_version_name", "")).append("&base_location=");
        builder.append(prefs.getLatitude()).append(",");
        String url = builder.append(prefs.getLongitude()).append("&base_pincode=").append(prefs.getCurrentPincode()).toString();
        // Each parsed response, including one served from cache, goes to parseResponse with the
        // view passed in.
        Response.Listener<JSONObject> listener = object -> parseResponse(view, object);
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, url, null, listener, ApiErrorListener.instance) {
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
                HashMap<String, String> map = new HashMap<>();
                HomeFragment fragment = HomeFragment.this;
                if (fragment.prefs != null) {
                    // Tags crash reports with the user id each time the headers are built.
                    FirebaseCrashlytics.getInstance().setUserId(HomeFragment.this.prefs.getUserId());
                    StringBuilder builder = new StringBuilder().append("Bearer ");
                    map.put("Authorization", builder.append(HomeFragment.this.prefs.getAccessToken()).toString());
                } else {
                    // Without prefs, dialog type 1 is shown and the headers stay empty.
                    ExceptionDialog errorDialog = new ExceptionDialog(fragment.context, 1);
                    errorDialog.show(1);
                }
                return map;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError error) {
                return super.parseNetworkError(error);
            }

            // Caches the dashboard only while the cache flag is on and the stored cache version matches;
            // otherwise the cached entry is dropped.
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> result;
                // The dashboard is stored only when cacheFlag is "1", cachedPincode is non-empty
                // and cachedPincode matches the version saved in prefs. cacheFlag and cachedPincode
                // must be set before a response arrives, because equalsIgnoreCase is called on
                // them directly.
                if (HomeFragment.this.cacheFlag.equalsIgnoreCase("1")) {
                    if (!HomeFragment.this.cachedPincode.equalsIgnoreCase("") && !HomeFragment.this.cachedPincode.isEmpty()) {
                        HomeFragment fragment = HomeFragment.this;
                        // cachedPincode is compared with the cache hash in prefs, not with a
                        // pincode. Example: cachedPincode "abc" and a hash of "ABC" match, because
                        // the comparison ignores case.
                        if (fragment.cachedPincode.equalsIgnoreCase(fragment.prefs.getCacheHash())) {
                            Log.d("homedebug clear cahce", "i am adding cache");
                            try {
                                // Same fallback as in loadDashboard when the headers forbid
                                // caching.
                                Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                                if (entry == null) {
                                    entry = new Cache.Entry();
                                }
                                long currentTimeMillis = System.currentTimeMillis();
                                entry.data = response.data;
                                // Ten minutes before a background refresh and one day before
                                // expiry. A response stored at time t is served without a network
                                // call until t+600000 ms, and served then refreshed until
                                // t+86400000 ms.
                                entry.softTtl = 600000L + currentTimeMillis;
                                entry.ttl = currentTimeMillis + 86400000L;
                                String dateHeader = response.headers.get("Date");
                                if (dateHeader != null) {
                                    entry.serverDate = HttpHeaderParser.parseDateAsEpoch(dateHeader);
                                }
                                String lastModifiedHeader = response.headers.get("Last-Modified");
                                if (lastModifiedHeader != null) {
                                    entry.lastModified = HttpHeaderParser.parseDateAsEpoch(lastModifiedHeader);
                                }
                                entry.responseHeaders = response.headers;
                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                JSONObject object = new JSONObject(jsonString);
                                return Response.success(object, entry);
                            } catch (UnsupportedEncodingException | JSONException e) {
                                ParseError parseError = new ParseError(e);
                                return Response.error(parseError);
                            }
                        }
                    }
                    // When the cache is on but the hash does not match, the cached dashboard is
                    // removed and this response is not parsed. The error listener receives a null
                    // error, so parseResponse does not run.
                    Log.d("homedebug clear cahce", "i am clearing cache");
                    Cache cache = VolleySingleton.getInstance(HomeFragment.this.getContext()).getRequestQueue().getCache();
                    String cacheKey = getCacheKey();
                    cache.remove(cacheKey);
                    result = Response.error(null);
                } else {
                    // With caching off, any cached copy is dropped and the new response is
                    // returned with softTtl and ttl both equal to now. A later request therefore
                    // finds the entry expired and goes to the network.
                    Cache cache = VolleySingleton.getInstance(HomeFragment.this.getContext()).getRequestQueue().getCache();
                    String cacheKey = getCacheKey();
                    cache.remove(cacheKey);
                    try {
                        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                        if (entry == null) {
                            entry = new Cache.Entry();
                        }
                        long now = System.currentTimeMillis() + 0L;
                        entry.data = response.data;
                        entry.softTtl = now;
                        entry.ttl = now;
                        String dateHeader = response.headers.get("Date");
                        if (dateHeader != null) {
                            entry.serverDate = HttpHeaderParser.parseDateAsEpoch(dateHeader);
                        }
                        String lastModifiedHeader = response.headers.get("Last-Modified");
                        if (lastModifiedHeader != null) {
                            entry.lastModified = HttpHeaderParser.parseDateAsEpoch(lastModifiedHeader);
                        }
                        entry.responseHeaders = response.headers;
                        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        JSONObject object = new JSONObject(jsonString);
                        result = Response.success(object, entry);
                    } catch (UnsupportedEncodingException | JSONException e) {
                        ParseError parseError = new ParseError(e);
                        result = Response.error(parseError);
                    }
                }
                return result;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(request);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView for initTopOffers, initVerticalOffers and onPause.
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        prefs = new AppPrefs(context);
        new ArrayList<>();

        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        // Binds every @BindView field. The handle is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loader still shown when the fragment is destroyed.
        LoadingHelper.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the banner timer so no more page changes are posted for a view that is gone.
        // unbind then clears the bound views.
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps a context after detach for callbacks that still arrive, using the activity's
        // application context.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Binds the views again through rootView and stops the location updates started in
        // onViewCreated.
        unbinder = ButterKnife.bind(this, rootView);
        carouselAdapter.stopUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the loader each time the fragment resumes.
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
        // Location updates run from view creation until onPause.
        carouselAdapter = new LocationTracker(context);
        carouselAdapter.startUpdates();

        try {

            pincode = prefs.getPincode();

            // Fallback chain for the pincode. A stored value of "null" or "0" is replaced by the
            // current pincode, or, when that is also "0", by the user-selected one, which is then
            // saved as current too. Example: stored "0", current "0" and selected "560001" save
            // "560001" as both.
            if (pincode.equalsIgnoreCase("null") || pincode.equalsIgnoreCase("0")) {
                if (prefs.getCurrentPincode().equalsIgnoreCase("0")) {
                    pincode = prefs.prefs.getString("userselectedpincode", "");
                    prefs.setCurrentPincode(pincode);
                } else {
                    pincode = prefs.getCurrentPincode();
                }
                prefs.setPincode(pincode);

                Log.d("homedebug", pincode);
            }
            // Coordinates stored as "null" or "0.0" are replaced with the user-selected ones, read
            // from the keys userselectedlat and useselectedlang.
            if(prefs.getLatitude().equalsIgnoreCase("null") || prefs.getLatitude().equalsIgnoreCase("0.0")){

                prefs.setLatitude(prefs.prefs.getString("userselectedlat", ""));
                prefs.setLongitude(prefs.prefs.getString("useselectedlang", ""));

            }

            // parseDouble throws on an empty or non-numeric value. That sends control to the catch
            // below and skips the territory check.
            latitude = Double.parseDouble(prefs.getLatitude());
            longitude = Double.parseDouble(prefs.getLongitude());

            // Guests, stored as guest "1", skip the territory check.
            if(!prefs.prefs.getString("guest", "").equalsIgnoreCase("1")){
                checkTerritory(prefs, latitude, longitude, 1);
            }


        } catch (Exception e) {
            // Any failure above is recorded and shown both as error dialog type 1 and as an error
            // Toast. The method then carries on with the promotion setup.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());

            e.printStackTrace();
            ExceptionDialog errorDialog = new ExceptionDialog(context, 1);
            errorDialog.show(1);

            es.dmoral.toasty.Toasty.error(context, "Not Able to Fetch Your Location", Toast.LENGTH_LONG).show();
        }

        Gson gson = new Gson();
        // The promotion saved under PromotionApiData drives the promo dialog, the banners and the
        // callback settings below.
        String json = prefs.prefs.getString("PromotionApiData", "");
        PromotionData promotioObject = gson.fromJson(json, PromotionData.class);
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        // Stores "0" under promo each time the view is created.
        prefs.editor.putString("promo", "0");
        prefs.editor.commit();

        // The Firebase token is kept in the address field.
        address = FirebaseInstanceId.getInstance().getToken();


        // Non-guest users upload the token after the device info has been refreshed.
        if(!prefs.prefs.getString("guest", "").equalsIgnoreCase("1")){
            String fireasebaseToken=address;
            collectDeviceInfo();

            new FirebaseTokenUploadTask(HomeFragment.this,fireasebaseToken).execute();
        }


        // parseInt throws if the stored flag is not a number. This line lies outside the try block
        // above.
        categoryIndex=Integer.parseInt(promotioObject.promotionStatusFlag);

        // On flag 1 the flag is saved back as "0", so the next onViewCreated reads 0 and skips the
        // dialog. The promo fields are copied out before that.
        if (categoryIndex == 1 ) {

            promotioObject.promotionImage = promotioObject.promotionImage;
            promotioObject.promotionStatusFlag = "0";
            promotioObject.promoLink = promotioObject.promoLink;
            promotioObject.promotionStatusOne = promotioObject.promotionStatusOne;
            promotioObject.promoDescription = promotioObject.promoDescription;
            promotioObject.promoTitle = promotioObject.promoTitle;
            promotioObject.cityId=promotioObject.cityId;
            promotioObject.areaId=promotioObject.areaId;
            promotioObject.extraInfo=promotioObject.extraInfo;
            banners = promotioObject.redirectionData;
            promotioObject.promoExtra = promotioObject.promoExtra;
            promotioObject.redirection = promotioObject.redirection;


            String json1 = gson.toJson(promotioObject);
            prefs.editor.putString("PromotionApiData", json1);
            prefs.editor.commit();
            promoEnabled = promotioObject.promotionStatusOne;
            promoLink = promotioObject.promoLink;
            promoImageUrl = promotioObject.promotionImage;
            // lastStatus takes the promo link.
            lastStatus = promoLink;
        }


        // The callback texts and status are read from the promotion on every view creation,
        // whatever its flag. parseResponse later uses callbackStatus.
        cityId = promotioObject.cityId;
        headerText = promotioObject.callBackTextOne;
        locationText = promotioObject.callBackTextTwo;
        callbackStatus = promotioObject.callBackVisibilityStatus;
        // countryId is passed by openFragment as vicinity.
        countryId=null;
        areaId = promotioObject.areaId;
        extraInfo = promotioObject.extraInfo;


        // Fixed values for empid, first launch, login and camefromintermediate are written each
        // time the home view is created.
        prefs.editor.putString("empid", "1");
        prefs.editor.commit();
        prefs.setFirst(false);
        prefs.editor.putString("login", "2");
        prefs.editor.commit();


        prefs.editor.putString("camefromintermediate", "0");
        prefs.editor.commit();


        // promoEnabled is assigned in the earlier block under the same condition, so it is never
        // read here before being set.
        if (categoryIndex==1) {
            if (promoEnabled.equalsIgnoreCase("1")){
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.PromoDialog);
                LayoutInflater inflaterDialog = getLayoutInflater();
                View dialogView = inflaterDialog.inflate(R.layout.promotiondialog, null);
                ImageView promoImage = (ImageView) dialogView.findViewById(R.id.img_promo);
                ImageView close = (ImageView) dialogView.findViewById(R.id.img_close);


                try {
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                    // A malformed promo URL is only printed. The dialog is still created and
                    // shown, just without an image load.
                    URL ulrn = new URL(promoImageUrl);
                    ((com.bumptech.glide.RequestBuilder) requestManager.asDrawable().load(ulrn)
                            .placeholder(R.drawable.updated_logo))
                            .into(promoImage);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                dialogBuilder.setView(dialogView);
                // Taps on the image and on the close icon go to listener objects built with this
                // fragment.
                promoImage.setOnClickListener(new HomePromoClickListener(this));
                close.setOnClickListener(new DismissClickListener(this));

                alertDialog = dialogBuilder.create();

                alertDialog.show();
            }
        }


        //SetFrame CallBackRequest into view...
        frame_callbackreuest.setOnClickListener(new CallRequestListener(this,view));

        //Set service adapter....
        rvMainServices.setLayoutManager(new GridLayoutManager(context, 2));
        // Horizontal row for the main offers. parseResponse later replaces the adapter set below.
        rvMainOffers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // These lists must exist before a dashboard response arrives, since parseResponse adds to
        // categories2.
        categories2 = new ArrayList<>();
        serviceList = new ArrayList<>();
        offers = new ArrayList<>();
        categories = new ArrayList<>();

        // Resets the default service index to "1" before any parse. parseResponse overwrites it
        // only when a service is flagged as default.
        prefs.editor.putString("default_select_service", String.valueOf(1));
        prefs.editor.commit();


        // Placeholder adapters over empty lists, so both rows have an adapter until parseResponse
        // sets its own.
        servicesAdapter = new ServiceAdapter(getContext(), serviceList, mainItems, adapterItems,
                rvSubServices, categories, tvDeliverTitle, txt_more);
        offersAdapter = new OffersAdapter(getContext(), offers);

        rvMainOffers.setAdapter(offersAdapter);
        rvMainServices.setAdapter(servicesAdapter);
        // The reverse geocode runs only when the stored address equals user_address. The task
        // receives the toolbar's address view together with the coordinates.
        if (prefs.getAddress().equalsIgnoreCase(prefs.prefs.getString("user_address", ""))) {
            Double latitude = this.latitude;
            Double longitude = this.longitude;
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView txtAddress = toolbar.findViewById(R.id.toolbar_address);
            new GeocodeTask(HomeFragment.this, latitude, longitude, txtAddress).execute();
        }



    }

    /**
     * Returns ANDROID_ID from API 29 on. Below that it needs READ_PHONE_STATE on API 23 and up and
     * returns "" without it. It prefers the IMEI on API 26 and up, with getDeviceId as fallback,
     * and uses ANDROID_ID when the telephony manager reports no device id.
     */
    public String getDeviceId(Context context) {
        String deviceId = null;
        if (Build.VERSION.SDK_INT >= 29) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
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
     * Returns the system location mode, or 0, which is LOCATION_MODE_OFF, when the setting is
     * absent.
     */
    public int getLocationMode(Context context) {
        int locationMode;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            locationMode = 0;
        }

        return locationMode;
    }
    /**
     * Fills deviceModel and deviceVersion with the release and SDK level, e.g. "android : 13 :
     * TIRAMISU : sdk=33" on API 33.
     */
    public final void collectDeviceInfo() {
        deviceVersion = new StringBuilder();

        try {
            deviceModel = android.os.Build.MODEL;
            deviceVersion.append("android : ").append(android.os.Build.VERSION.RELEASE);

            // Each public VERSION_CODES constant whose value equals SDK_INT adds its name and
            // number. getInt ignores the passed object because the fields are static, and a field
            // that cannot be read stays -1, so it never matches.
            Field[] fields = android.os.Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;

                try {
                    fieldValue = field.getInt(new Object());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (fieldValue == Build.VERSION.SDK_INT) {
                    deviceVersion.append(" : ").append(fieldName).append(" : ");
                    deviceVersion.append("sdk=").append(fieldValue);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
        }
    }
    /**
     * Puts value under datakey, plus areaId as serviceid, countryId as vicinity and a fixed
     * serviceName. It then either adds the fragment on top of the container with a back-stack
     * entry or replaces the container's content.
     */
    public final void openFragment(Fragment fragment, boolean addTomBackStack, String value, String datakey) {

        FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString(datakey, value);
        bundle.putString("serviceid", areaId);
        bundle.putString("vicinity",countryId);
        bundle.putString("serviceName","All Category");
        fragment.setArguments(bundle);
        // add keeps the current fragment underneath, so pressing back returns to it; replace
        // removes the current one.
        if (addTomBackStack) {
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.replace(R.id.container, fragment, null);
            fragmentTransaction.commit();
        }
    }
}
