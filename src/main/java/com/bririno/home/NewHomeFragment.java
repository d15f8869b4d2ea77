package com.bririno.home;

import android.content.Context;
import android.location.Address;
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
import app.common.util.helpers.ExceptionLogger;
import app.auth2.ExceptionDialog;
import app.dashboard.items.DeliveryInfo;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationItem;
import app.dashboard.items.LocationPayload;
import app.orders.OffersAdapter;
import app.main.model.ApiResponse;
import app.main.model.CategoryItem;
import app.main.model.PromotionData;
import app.main.model.RedirectionService;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.home.services.ServiceAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.a.a.e_2;

/**
 * Home screen fragment. Most state lives in public fields that loadDashboard overwrites on every
 * successful response.
 */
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
    public int requestCount = 0;
    public int pendingCount;
    public int selectedPosition;
    public String promoClicked = "0";
    public AppPrefs preferences;
    public Timer refreshTimer;
    public boolean dashboardLoaded = false;
    public boolean fallbackShown = false;
    public String forceRefresh;
    public g.b.k.i_2 dialog;
    public List<ApiResponse> banners;
    public List<CategoryItem> services;
    public ArrayList<Object> homeItems;
    public ArrayList<Object> extraList;
    public s.a.a.a.b loadingHelper;
    public ArrayList<LocationPayload> offerList;
    public ArrayList<LocationPayload> cachedOffers;
    public ArrayList<LocationPayload> topOffers;
    public OffersAdapter offersAdapter;
    public ArrayList<LocationData> categoryItems;
    public ArrayList<LocationInfo> locationInfos;
    public ArrayList<RedirectionService> offerItems;
    public PromotionData promotionData;
    public String cachedPincode;
    /**
     * String flags default to "0" until a response or preference replaces them.
     */
    public String serviceId = "0", vicinity = "0", defaultPincode = "0", categoryId = "0", sourceId, sourceAddress, storedLatitude, storedLongitude, storedCity, storedState, servicesMoreStatus, servicesMoreText, servicesMoreImage, categoriesMoreStatus, categoriesMoreText, deviceModel, pincode;
    public int requestTimeout = 10000;
    public StringBuilder builder;


    /**
     * Fills the home screen from the dashboard response; json is the root view to search for
     * widgets. Keys read with get* are required and a missing one throws JSONException, while opt*
     * keys fall back to 0 or "". Views and preferences updated before a failure keep their new
     * state.
     */
    private void loadDashboard(View json, JSONObject responseJson) {
        try {
            // Set before any parsing, so it is already true when a JSONException from later in
            // this method reaches the first catch.
            dashboardLoaded = true;
            // Views are looked up again from the passed root rather than relying only on the bound
            // fields, so the updates go to this view tree.
            txt_more = json.findViewById(R.id.txt_more);
            card_search = json.findViewById(R.id.card_search);
            card_search.setVisibility(View.VISIBLE);
            String jsonString = responseJson.toString();
            // Parsing the serialized text gives a separate object, so responseJson itself is not
            // touched by this method.
            JSONObject jsonObject = new JSONObject(jsonString);
            ApiResponse dashboardResponse = new ApiResponse();
            String status = jsonObject.optString("status");
            dashboardResponse.setStatusCode(jsonObject.optInt("status_code"));
            String message = jsonObject.optString("message");

            JSONObject servicesMoreMeta = jsonObject.getJSONObject("services_more_meta_data");
            servicesMoreStatus = servicesMoreMeta.getString("status");
            servicesMoreText = servicesMoreMeta.getString("text");
            servicesMoreImage = servicesMoreMeta.getString("image");
            // Required key, and the cast requires context to be a HomeActivity. A
            // ClassCastException goes to the general catch, not the JSON one.
            if (jsonObject.getInt("food_navigation_menu") != 0) {
                ((HomeActivity) context).enableFoodMenu();
            } else {
                ((HomeActivity) context).disableFoodMenu();
            }
            JSONObject categoriesMoreMeta = jsonObject.getJSONObject("categories_more_meta_data");
            categoriesMoreStatus = categoriesMoreMeta.getString("status");
            // Written to preferences before the status code is checked, so even a non-200 response
            // updates these values.
            preferences.putString("category_more_status", categoriesMoreStatus);
            preferences.putString("category_disabled_text", categoriesMoreMeta.getString("category_disabled_text"));
            categoriesMoreText = categoriesMoreMeta.getString("text");
            String categoriesMoreImage = categoriesMoreMeta.getString("image");
            txt_more.setText(categoriesMoreText);
            // Only "1", in any case, shows the link; every other value hides it.
            if (categoriesMoreStatus.equalsIgnoreCase("1")) {
                txt_more.setVisibility(View.VISIBLE);

            } else {
                txt_more.setVisibility(View.GONE);
            }

            rvSubServices = json.findViewById(R.id.rvSubServicesSqr);
            // Sub-service grid with four columns per row.
            rvSubServices.setLayoutManager(new GridLayoutManager(context, 4));
            homeItems = new ArrayList<>();
            extraList = new ArrayList<>();
            // A missing status_code reads as 0 through optInt, so it takes the error branch like
            // any other non-200 code.
            if (dashboardResponse.getStatusCode() == 200) {
                ArrayList<DeliveryInfo> deliveryInfos = new ArrayList<DeliveryInfo>();
                JSONArray slidersArray = jsonObject.getJSONArray("sliders");
                Log.d("jordans sliders", slidersArray.toString());
                // Each slider needs image, service_id, sku, redirection_enabled,
                // category_redirection, service_mode, vicinity, service_name and
                // screen_redirection; any missing one aborts the whole load.
                for (int y = 0; y < slidersArray.length(); y++) {
                    DeliveryInfo deliveryInfo = new DeliveryInfo();
                    JSONObject object = slidersArray.getJSONObject(y);
                    deliveryInfo.setImage(object.getString("image"));
                    deliveryInfo.setServiceId(object.getString("service_id"));
                    deliveryInfo.setSku(object.getString("sku"));
                    deliveryInfo.setRedirectionEnabled(object.getInt("redirection_enabled"));
                    String getCategory_redi = object.getString("category_redirection");
                    // org.json's getString returns the text "null" for a JSON null, so an explicit
                    // null and the literal string "null" both fall back to service_id. For
                    // {"service_id":"7","category_redirection":null} the redirection becomes "7".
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

                // Sliders are shown before services are parsed, so they stay visible even if a
                // later section fails.
                showDeliveryInfo(deliveryInfos, json);
                services = new ArrayList<>();
                rvSubServices = json.findViewById(R.id.rvSubServicesSqr);
                rvMainServices = json.findViewById(R.id.rvMainServices);
                rvMainOffers = json.findViewById(R.id.rvMainOffers);
                ArrayList<LocationData> mainModels = new ArrayList<>();
                JSONArray jsonArrayLocationInfo = jsonObject.getJSONArray("all_services");

                for (int i = 0; i < jsonArrayLocationInfo.length(); i++) {
                    JSONObject objDetails = jsonArrayLocationInfo.getJSONObject(i);
                    LocationData mainModel = new LocationData();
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
                    // Same element as objDetails; the JSON is read twice to build two parallel
                    // models, a LocationData for the list and a CategoryItem for the adapter.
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
                    serviceModel.setServiceImage(detailObj.optString("service_image"));
                    serviceModel.setDesignShape(detailObj.optString("design_shape"));
                    String is_cam_order = (detailObj.optString("is_cam_order"));
                    serviceModel.setMode(detailObj.optString("mode"));
                    serviceModel.setVicinity(detailObj.optString("vicinity"));
                    int popup_dialog_one = (detailObj.optInt("popup_dialog"));
                    serviceModel.setPopupDialog(popup_dialog_one);
                    serviceModel.setPopupDialogTitle(detailObj.optString("popup_dialog_title"));
                    serviceModel.setPopupDialogDescription(detailObj.optString("popup_dialog_description"));
                    ArrayList<LocationItem> items = new ArrayList<>();
                    // Required even when empty; a service without this array throws JSONException.
                    JSONArray jsonArraySub = objDetails.getJSONArray("all_categories");
                    if (jsonArraySub.length() > 0) {
                        for (int ip = 0; ip < jsonArraySub.length(); ip++) {
                            JSONObject detailObj2 = jsonArraySub.getJSONObject(ip);
                            LocationItem categoryModel = new LocationItem();
                            categoryModel.setImage(detailObj2.optString("category_image_for_mobile"));
                            categoryModel.setName(detailObj2.optString("name"));
                            categoryModel.setId(detailObj2.optInt("id"));
                            // category_disabled is required per category, while every other
                            // category field is optional.
                            categoryModel.setCategoryDisabled(detailObj2.getString("category_disabled"));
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
                            // Created for every category but filled and used only when popular is
                            // "Y".
                            LocationItem categoryModel2Radio = new LocationItem();
                            if (detailObj2.optString("popular").equalsIgnoreCase("Y")) {
                                categoryModel2Radio.setImage(detailObj2.optString("category_image_for_mobile"));

                                categoryModel2Radio.setName(detailObj2.optString("name"));
                                categoryModel2Radio.setServiceId(detailObj2.optString("service_id"));
                                categoryModel2Radio.setSubscription(detailObj2.optInt("subscription"));
                                categoryModel2Radio.setId(detailObj2.optInt("id"));
                                categoryModel2Radio.setVehicleType(detailObj2.optInt("vehicle_type"));
                                categoryModel2Radio.setCategoryDisabled(detailObj2.getString("category_disabled"));
                                categoryModel2Radio.setServiceKey(mainModel.getServiceKey());
                                categoryModel2Radio.setScreenRedirection(detailObj2.optString("screen_redirection"));
                                categoryModel2Radio.setPopupDialog(detailObj2.optInt("popup_dialog"));
                                categoryModel2Radio.setPopupDialogTitle(detailObj2.optString("popup_dialog_title"));
                                categoryModel2Radio.setPopupDialogDescription(detailObj2.optString("popup_dialog_description"));

                            }
                            if (detailObj2.optString("popular").equalsIgnoreCase("Y")) {
                                mianitems.add(categoryModel2Radio);
                                // Popular categories are added to items a second time, after the
                                // full list built above. For categories A, B (popular) and C,
                                // items ends as A, B, C, then B again.
                                items.add(categoryModel2Radio);
                            }

                            // Every category gets the same mianitems list object. Because it keeps
                            // growing, once the loop ends each category sees all popular
                            // categories of the service, including those listed after it.
                            categoryModel2.setPopularItems(mianitems);
                            categoryList.add(categoryModel2);
                        }
                    } else {

                        // With no categories, both lists hold one null element instead of being
                        // empty, so code reading them must allow for a null entry.
                        categoryList.add(null);
                        items.add(null);

                    }
                    // Both models hold the same list object, so a change through one is seen by
                    // the other.
                    mainModel.setCategories(categoryList);
                    serviceModel.setCategories(categoryList);
                    mainModels.add(mainModel);
                    serviceModel.setCategoryItems(items);
                    services.add(serviceModel);
                    // Remember the default service so the list can scroll to it
                    if (detailObj.optString("default_service").equalsIgnoreCase("1")) {
                        // Stores the position in all_services, not an id. If several services are
                        // marked default, the last one wins. If none is, the earlier stored value
                        // stays.
                        preferences.putString("default_select_service", String.valueOf(i));
                    }

                }

                // Appends a "more" tile after the real services. Its id is 0 and it has no
                // category items, so code that handles it has to allow for a null list.
                if (servicesMoreStatus.equalsIgnoreCase("1")) {
                    CategoryItem serviceModel = new CategoryItem();
                    serviceModel.setId(0);
                    serviceModel.setRibbonPopular("0");
                    serviceModel.setRibbonPopularText(null);
                    serviceModel.setName(servicesMoreText);
                    serviceModel.setDefaultService("0");
                    serviceModel.setDescription("None");
                    serviceModel.setServiceImage(servicesMoreImage);
                    serviceModel.setDesignShape("0");
                    serviceModel.setMode("0");
                    serviceModel.setVicinity("0");
                    serviceModel.setCategoryItems(null);
                    services.add(serviceModel);
                }

                dashboardResponse.setServices(services);
                // banners must already exist here, and each successful load appends one more
                // response rather than replacing the old one.
                banners.add(dashboardResponse);
                // Looked up again from the given root so the adapter updates the title inside this
                // view.
                tvDeliverTitle = json.findViewById(R.id.tvDeliverTitle);
                mainServicesAdapter = new ServiceAdapter(context, services, homeItems, extraList, rvSubServices, mainModels, tvDeliverTitle, txt_more);
                t.a.a.a.b<ServiceAdapter> mainScaleAdapter = new t.a.a.a.b<>(mainServicesAdapter, rvMainServices);
                rvMainServices.setAdapter(mainScaleAdapter);
                // Reads back the stored position. A non-numeric value makes parseInt throw
                // NumberFormatException, which lands in the general catch and shows the fallback.
                // The "more" tile is appended after all real services, so it never shifts these
                // positions.
                rvMainServices.smoothScrollToPosition(Integer.parseInt(AppPrefs.getStoredString("default_select_service")));
                offerList = new ArrayList<>();
                JSONArray offers = jsonObject.getJSONArray("offers");
                // offers is a required array; when it is empty the offers row is hidden but the
                // adapter is still set.
                if (offers.length() > 0) {
                    rvMainOffers.setVisibility(View.VISIBLE);

                } else {
                    rvMainOffers.setVisibility(View.GONE);
                }
                for (int o = 0; o < offers.length(); o++) {
                    JSONObject offerData = offers.getJSONObject(o);
                    LocationPayload offerModel = new LocationPayload();
                    offerModel.setImage(offerData.optString("image"));
                    offerModel.setRedirectionEnabled(offerData.optInt("redirection_enabled"));

                    int dialog_enabled = (offerData.optInt("popup_dialog"));
                    String pop_title = offerData.optString("popup_dialog_title");
                    offerModel.setPopupDialogTitle(pop_title);
                    offerModel.setPopupDialogDescription(offerData.optString("popup_dialog_description"));
                    // Unlike image and redirection_enabled, the redirection fields of each offer
                    // are required.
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
                    offerList.add(offerModel);
                }

                offersAdapter = new OffersAdapter(context, offerList);
                t.a.a.a.b<OffersAdapter> offersScaleAdapter = new t.a.a.a.b<>(offersAdapter, rvMainOffers);
                rvMainOffers.setAdapter(offersScaleAdapter);
                // Optional. Only the image of the first entry is used; further entries are
                // ignored.
                if (jsonObject.has("refer_friend") && jsonObject.getJSONArray("refer_friend").length() > 0) {
                    img_referEarn = json.findViewById(R.id.img_referEarn);
                    img_referEarn.setVisibility(View.VISIBLE);
                    ((RequestBuilder) Glide.with(context)
                            .load(jsonObject.getJSONArray("refer_friend")
                                    .getJSONObject(0).getString("image")
                            )
                            .k(R.drawable.offers))
                            .into(img_referEarn);

                } else {
                    img_referEarn = json.findViewById(R.id.img_referEarn);
                    img_referEarn.setVisibility(View.GONE);
                }
                // Optional, but when present, top_offers_text and search_box_text are also
                // required, or the whole load fails with JSONException.
                if (jsonObject.has("top_offers") && jsonObject.getJSONArray("top_offers").length() > 0) {
                    recyclerViewtopOffers = json.findViewById(R.id.recyclerViewtopOffers);
                    txt_top = json.findViewById(R.id.txt_top);
                    recyclerViewtopOffers.setVisibility(View.VISIBLE);
                    txt_top.setVisibility(View.VISIBLE);
                    topOffers = new ArrayList<>();
                    JSONArray topOffersobj = jsonObject.getJSONArray("top_offers");
                    // Read before the loop, so a missing text key fails before any top offer is
                    // built.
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
                        topOffers.add(topOffersModel);
                    }
                    showTopOffers(topOffers);
                } else {
                    recyclerViewtopOffers = json.findViewById(R.id.recyclerViewtopOffers);
                }

                // Optional. Unlike the other offer lists, these entries carry static_redirection
                // and no popup dialog fields.
                if (jsonObject.has("top_offers_one") && jsonObject.getJSONArray("top_offers_one").length() > 0) {
                    recyclerViewtopOffers_one.setVisibility(View.VISIBLE);
                    cachedOffers = new ArrayList<>();
                    JSONArray topoffersobjOne = jsonObject.getJSONArray("top_offers_one");
                    for (int y2 = 0; y2 < topoffersobjOne.length(); y2++) {
                        JSONObject offersData2 = topoffersobjOne.getJSONObject(y2);
                        LocationPayload topofferModel = new LocationPayload();
                        topofferModel.setImage(offersData2.optString("image"));
                        topofferModel.setRedirectionEnabled(offersData2.optInt("redirection_enabled"));
                        int get_static_redirection = (offersData2.optInt("static_redirection"));
                        topofferModel.setStaticRedirection(get_static_redirection);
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
                        cachedOffers.add(topofferModel);
                    }
                    showTopOffersOne(cachedOffers);

                } else {
                    recyclerViewtopOffers_one = json.findViewById(R.id.recyclerViewtopOffers_one);
                    recyclerViewtopOffers_one.setVisibility(View.GONE);
                }

            } else {

                // Shown for any status other than 200. The callback frame below is still updated
                // in that case.
                e_2.b(context, "Some Error Occurred...", 0).show();
            }
            frame_callbackreuest = json.findViewById(R.id.frame_callbackreuest);

            // The callback frame shows only when promoClicked is "1"; it starts as "0".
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
            // Reached only from inside this method, after dashboardLoaded was already set to true.
            if (!dashboardLoaded) {
                new ExceptionDialog(context, 2).show(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            forceRefresh = "0";
            // A failure while showing the fallback is only logged, so it cannot escape
            // loadDashboard. fallbackShown is set only if showFallback returns normally.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("Territory Call", "Terriotry call from dashbaord api ");
                showFallback(1);
                fallbackShown = true;
            } catch (Exception e1) {
                ExceptionLogger.log(e1, ExceptionLogger.describe(e1), "api_catch_exception");
            }
        }
    }



}
