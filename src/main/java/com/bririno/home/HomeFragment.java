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
import com.app.dashboard.ApiResponse;
import com.app.dashboard.CategoryItem;
import com.app.dashboard.RedirectionService;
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
import com.shared.text.util.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment that turns the dashboard response into the slider pager, service grid,
 * offer lists, refer banner and callback panel.
 */
public class HomeFragment extends Fragment {

    public static final Integer SELECTED_FLAG = 1;
    public View rootView;
    public ArrayList<RedirectionService> carouselList;
    public String servicesMoreText;
    public String servicesMoreImage;
    public String servicesMoreStatus;
    public String categoriesMoreText;
    public String categoriesMoreStatus;
    public int total_pages;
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
     * Set to "0" when parsing fails with an exception other than JSONException.
     */
    public String cacheFlag;
    public String knownName;
    public Timer timer;
    public s.a.a.a.b overlayHelper;
    public Context context;
    public AppPrefs prefs;
    public double latitude;
    public double longitude;
    public Unbinder unbinder;
    @BindView(R.id.frame_callbackreuest)
    public FrameLayout frame_callbackreuest;
    public ArrayList<Object> adapterItems;
    public ArrayList<Object> mainItems;
    public ServiceAdapter mServiceAdapter;
    @BindView(R.id.img_referEarn)
    public AppCompatImageView img_referEarn;
    public List<ApiResponse> categories;
    public List<CategoryItem> categoryItemList;
    public g.b.k.i_2 alertDialog;
    public OffersAdapter mOffersAdapter;
    @BindView(R.id.mainPager)
    public ViewPager mainPager;
    @BindView(R.id.mainPagerIndicator)
    public CirclePageIndicator mainPagerIndicator;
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
    public String cityId = "0";
    public String areaId = "0";
    public String countryId = "0";
    /**
     * "1" shows the callback frame when a response is parsed; any other value hides it.
     */
    public String callbackStatus = "0";
    public String lastStatus = "0";
    public int refreshInterval = 10000;
    /**
     * Set true only after the fallback territory check in parseResponse returns normally.
     */
    public boolean territoryCallDone = false;

    /**
     * Parses the dashboard response and fills the home views from it. Sections run in order: meta
     * flags, sliders, services, offers, refer banner, top offers, vertical offers, callback panel.
     * A throw stops at that point, with earlier sections already applied.
     */
    private void parseResponse(View view, JSONObject serviceRequestApiResponse) {
        try {
            txt_more = view.findViewById(R.id.txt_more);
            // Parsing the string form gives a separate JSONObject from the one passed in.
            JSONObject response = new JSONObject(serviceRequestApiResponse.toString());
            ApiResponse apiResponse = new ApiResponse();
            // opt getters default to "" and 0 on a missing key, so a body without status_code
            // counts as 0 and takes the error-toast branch.
            String mssg = response.optString("status");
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
            // Stored before the status check, so the pref follows the latest response even when it
            // isn't 200.
            prefs.putString("category_more_status", categoriesMoreStatus);
            categoriesMoreText = object.getString("text");
            String categoriesMoreImage = object.getString("image");

            txt_more.setText(categoriesMoreText);

            // Only "1", in any case, shows the link; an empty or any other value hides it.
            if (categoriesMoreStatus.equalsIgnoreCase("1")) {
                txt_more.setVisibility(View.VISIBLE);

            } else {
                txt_more.setVisibility(View.GONE);
            }

            rvSubServices = view.findViewById(R.id.rvSubServicesSqr);
            // Four columns per row for the sub-service grid.
            rvSubServices.setLayoutManager(new GridLayoutManager(context, 4));

            // Fresh lists on each parse. Both are handed to the service adapter below, which
            // receives them empty.
            mainItems = new ArrayList<>();
            adapterItems = new ArrayList<>();

            // The status comes from the body's status_code. Anything other than 200 skips every
            // section below and shows a toast.
            if (apiResponse.getStatusCode() == 200) {

                ArrayList<DeliveryInfo> deliveryInfos = new ArrayList<>();
                ArrayList<LocationInfo> sliderCategories = new ArrayList<>();
                JSONArray sliders = response.getJSONArray("sliders");
                Log.d("jonas sliders", sliders.toString());
                // Within each slider, opt reads default to 0 or "" on a missing key, while get
                // reads throw and abort the whole parse. image, service_id, redirection_enabled,
                // category_id, offer_mode, service_mode, vicinity, service_name,
                // show_stores_status, combined_category and
                // all_categories_and_category_combinations are therefore required on every slider.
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
                    // org.json's getString turns a JSON null into the text "null". This check
                    // therefore makes sliders without a category use service_id as zone:
                    // category_id null and service_id 7 gives zone "7". A missing key throws
                    // instead.
                    if (!categoryId.equalsIgnoreCase("null")) {
                        deliveryInfo.setZone(sliders1.getString("category_id"));
                    } else {
                        deliveryInfo.setZone(sliders1.getString("service_id"));
                    }


                    // A slider with offer_mode "1" must carry a meta_data object. getJSONObject
                    // throws when it is absent or not an object, which sends the whole response to
                    // the JSON handler.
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

                    // Each combined_category entry contributes one ContactDetails per nested
                    // combination, all flattened into a single list. main_service_id and
                    // admin_param come from the outer entry, so every combination of that entry
                    // shares them. An empty array stores null rather than an empty list.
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
                                // For {"category_id": 12, "service_id": 3, "service_name": "Wash",
                                // "mode": "2"} under an entry with neither main_service_id nor
                                // admin_param, the result is phone "12", firstName "3", lastName
                                // "Wash", email "2", city "0", address "0". getInt throws
                                // JSONException when category_id or service_id can't be read as a
                                // number.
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
                    // popularItems is created once per slider. The same list object is passed to
                    // setNotes for every category of this slider, and it keeps growing as later
                    // popular entries are added.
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
                        // The category inherits the slider's service_mode, read above into the
                        // DeliveryInfo address.
                        locationInfoImageName.setFlatNo(deliveryInfo.getAddress());
                        locationInfoImageName.setLandmark(jsonObject.optString("show_stores_status"));

                        int categoryItemPopupType = jsonObject.optInt("popup_dialog");
                        locationInfoImageName.setPincode(jsonObject.optInt("preorder"));
                        int categoryItemPreorderTime = jsonObject.optInt("preorder_schedule_time");
                        locationInfoImageName.setLocality(jsonObject.optString("popup_dialog_title"));
                        locationInfoImageName.setCity(jsonObject.optString("popup_dialog_description"));

                        // A LocationItem is built for every entry but filled and collected only
                        // when "popular" equals "Y", in any case. For other entries it is
                        // discarded.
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


                        // Every category entry must carry a category_combinations array, even an
                        // empty one, or the parse throws.
                        JSONArray category_combinations = jsonObject.getJSONArray("category_combinations");
                        ArrayList<ContactDetails> mainmenuItemPricingDetails = new ArrayList<>();
                        for (int m = 0; m < category_combinations.length(); m++) {
                            JSONObject pricingjsonObjects = category_combinations.getJSONObject(m);
                            ContactDetails mainmenuPricingDetails = new ContactDetails();

                            String category_id = String.valueOf(pricingjsonObjects.getInt("category_id"));
                            mainmenuPricingDetails.setPhone(category_id);

                            // Unlike the other combination parsers, a missing admin_param here
                            // leaves the address null rather than "0".
                            String pricingImageUrl = "", pricingCategory = null;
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
                        locationInfoImageName.setItems(mainmenuItemPricingDetails);
                        if (jsonObject.optString("popular").equalsIgnoreCase("Y")) {
                            popularItems.add(locationItem);
                        }
                        locationInfoImageName.setNotes(popularItems);
                        sliderCategories.add(locationInfoImageName);
                    }

                    sliderCategories = new ArrayList<>();
                    deliveryInfos.add(deliveryInfo);

                }
                // The pager is built from all sliders before services and offers are parsed, so it
                // stays filled even if a later section throws.
                initMainPager(deliveryInfos, view);

                categoryItemList = new ArrayList<>();
                rvSubServices = (RecyclerView) view.findViewById(R.id.rvSubServicesSqr);
                rvMainServices = view.findViewById(R.id.rvMainServices);
                rvMainOffers = view.findViewById(R.id.rvMainOffers);

                ArrayList<LocationData> serviceDataList = new ArrayList<>();
                JSONArray allServices = response.getJSONArray("all_services");
                // Each service yields a LocationData and a CategoryItem at the same index i. That
                // index is also the value default_select_service stores.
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
                    // Real services always get type "0", whatever the response's type field holds.
                    categoryItem.setType("0");
                    categoryItem.setServiceImage(myItem.optString("service_image"));
                    String type2 = myItem.optString("type");
                    categoryItem.setDesignShape(myItem.optString("design_shape"));
                    String is_cam_order2 = myItem.optString("is_cam_order");
                    categoryItem.setMode(myItem.optString("mode"));
                    categoryItem.setVicinity(myItem.optString("vicinity"));
                    categoryItem.setPopupDialog(myItem.optInt("popup_dialog"));
                    int topOfferPreorderStatus2 = myItem.optInt("preorder");
                    int topOfferPreorderTime2 = myItem.optInt("preorder_schedule_time");
                    categoryItem.setPopupTitle(myItem.optString("popup_dialog_title"));
                    categoryItem.setPopupDescription(myItem.optString("popup_dialog_description"));


                    // Every service must carry service_combinations and all_categories arrays.
                    // Combinations map into ContactDetails as elsewhere, with a missing
                    // main_service_id or admin_param becoming "0".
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
                    locationData1.setItems(servicePricing);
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

                    JSONArray categoryArray = allservices.getJSONArray("all_categories");
                    ArrayList<LocationInfo> serviceCategories = new ArrayList<>();
                    ArrayList<LocationItem> popularItems = new ArrayList<>();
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
                            // Categories inherit the parent service's mode through getTitle, which
                            // was set from "mode" above.
                            locationInfoImageName.setFlatNo(locationData1.getTitle());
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
                            locationInfoImageName.setItems(itemPricingDetails);
                            if (jsonObject.optString("popular").equalsIgnoreCase("Y")) {
                                popularItems.add(locationItem);
                                // Popular categories go both to the shared popularItems list and
                                // to defaultServiceItems, which becomes the CategoryItem's default
                                // list.
                                defaultServiceItems.add(locationItem);
                            }
                            locationInfoImageName.setNotes(popularItems);
                            serviceCategories.add(locationInfoImageName);
                        }
                    } else {
                        // An empty all_categories still yields a one-element list holding null, in
                        // both serviceCategories and defaultServiceItems. Consumers therefore see
                        // size 1, never 0, for these lists and must handle a null entry.
                        serviceCategories.add(null);
                        defaultServiceItems.add(null);
                    }
                    locationData1.setCategoryList(serviceCategories);
                    categoryItem.setCombinations(serviceCategories);
                    serviceDataList.add(locationData1);
                    categoryItem.setDefaultServiceList(defaultServiceItems);
                    categoryItemList.add(categoryItem);
                    // When several services are flagged default, each match overwrites the pref,
                    // so the last one wins.
                    if (myItem.optString("default_service").equalsIgnoreCase("1")) {
                        prefs.putString("default_select_service", String.valueOf(i));
                    }
                }

                // extra "more" entry at the end of the services list
                if (servicesMoreStatus.equalsIgnoreCase("1")) {
                    CategoryItem moreItem = new CategoryItem();
                    moreItem.setId(0);
                    moreItem.setRibbonPopular("0");
                    moreItem.setRibbonPopularText(null);
                    moreItem.setName(servicesMoreText);
                    moreItem.setDefaultService("0");
                    moreItem.setDescription("None");
                    moreItem.setServiceImage(servicesMoreImage);
                    moreItem.setDesignShape("0");
                    moreItem.setMode("0");
                    moreItem.setVicinity("0");
                    moreItem.setDefaultServiceList(null);
                    categoryItemList.add(moreItem);
                }

                apiResponse.setCategoryItems(categoryItemList);
                // One ApiResponse is appended per successful parse; earlier entries stay in the
                // list.
                categories.add(apiResponse);
                tvDeliverTitle = (AppCompatTextView) view.findViewById(R.id.tvDeliverTitle);
                // The views are looked up again just above, so the adapter receives the ones in
                // the current layout.
                mServiceAdapter = new ServiceAdapter(context, categoryItemList, mainItems, adapterItems, rvSubServices, serviceDataList, tvDeliverTitle, txt_more);
                t.a.a.a.b mainServicesAnimation = new t.a.a.a.b<>(mServiceAdapter, rvMainServices);
                rvMainServices.setAdapter(mainServicesAnimation);
                // The default index is read back from prefs rather than kept from the loop, so
                // when no service in this response is flagged default, it comes from whatever the
                // prefs already hold. A stored value that isn't a decimal integer makes parseInt
                // throw NumberFormatException. That skips the JSON handler and goes to the generic
                // catch, which starts the territory check.
                int position = Integer.parseInt(AppPrefs.getStoredString("default_select_service"));
                rvMainServices.smoothScrollToPosition(position);

                offers = new ArrayList<LocationPayload>();
                JSONArray offersJsonArray = response.getJSONArray("offers");
                ArrayList<LocationInfo> offerCategories = new ArrayList<>();
                // Visibility is decided from the array length before any offer is parsed. An offer
                // that later throws therefore leaves the list visible without a new adapter.
                if (offersJsonArray.length() > 0) {
                    rvMainOffers.setVisibility(View.VISIBLE);
                } else {
                    rvMainOffers.setVisibility(View.GONE);
                }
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


                    // Same fallback as sliders: a JSON null category_id makes the title the
                    // service_id.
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


                    // For offers, offer_mode "1" copies offer_mode, items_price_confirmation,
                    // items_page_or_summary and promo_code into city, state, area and address. Any
                    // other mode leaves them unset, and a missing meta_data throws.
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


                    // Same flattening as the slider combined_category: the outer entry supplies
                    // main_service_id and admin_param for all its combinations. An empty array
                    // stores null notes.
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

                    // offerCategories collects every category of the current offer and is passed
                    // to setItems again after each entry. It is replaced only once the offer
                    // finishes, so each offer gets its own list. An offer with an empty array
                    // never calls setItems.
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
                        locationInfoImageName.setItems(mainmenuItemPricingDetails1);
                        if (jsonObject.optString("popular").equalsIgnoreCase("Y")) {
                            popularItems.add(locationItem);
                        }
                        locationInfoImageName.setNotes(popularItems);
                        offerCategories.add(locationInfoImageName);
                        locationPayload.setItems(offerCategories);
                    }
                    // Fresh list per offer so the next offer's categories are collected
                    // separately.
                    offerCategories = new ArrayList<>();
                    offers.add(locationPayload);
                }
                mOffersAdapter = new OffersAdapter(context, offers);
                t.a.a.a.b offerAnimationAdapter = new t.a.a.a.b<>(mOffersAdapter, rvMainOffers);
                rvMainOffers.setAdapter(offerAnimationAdapter);

                // Only the first refer_friend element's image is shown, with the offers drawable
                // as Glide's placeholder while it loads.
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
                    recyclerViewtopOffers = (RecyclerView) view.findViewById(R.id.recyclerViewtopOffers);
                    txt_top = (AppCompatTextView) view.findViewById(R.id.txt_top);
                    recyclerViewtopOffers.setVisibility(View.VISIBLE);
                    txt_top.setVisibility(View.VISIBLE);
                    topOffers = new ArrayList<LocationPayload>();
                    JSONArray topoffersJsonArray = response.getJSONArray("top_offers");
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

                            // Unlike sliders and main offers, every top-offer category becomes a
                            // LocationItem whatever its popular flag. No popup or preorder fields
                            // are copied to either object here.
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
                            locationInfoImageName.setItems(mainmenuItemPricingDetails1);
                            // categoryLocationItems is shared by all categories of one top offer,
                            // so each category's notes refer to the one list holding every
                            // category of that offer.
                            categoryLocationItems.add(locationItem);
                            locationInfoImageName.setNotes(categoryLocationItems);
                            topOfferCategories.add(locationInfoImageName);
                            locationPayload.setItems(topOfferCategories);
                        }

                        // Fresh list per offer so consecutive top offers don't share category
                        // lists.
                        topOfferCategories = new ArrayList<>();

                        topOffers.add(locationPayload);
                    }

                    // Called only when the top_offers array is present and non-empty.
                    initTopOffers(topOffers);

                } else {
                    recyclerViewtopOffers = (RecyclerView) view.findViewById(R.id.recyclerViewtopOffers);
                }

                // This branch uses the field as it stands. Only the else branch looks the view up
                // from view before hiding it.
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
                        // static_redirection is read only for this list; a missing key gives 0.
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
                            locationInfoImageName.setItems(mainmenuItemPricingDetails11);
                            categoryLocationItems.add(locationItem);
                            locationInfoImageName.setNotes(categoryLocationItems);
                            verticalOfferCategories.add(locationInfoImageName);
                            locationPayload.setItems(verticalOfferCategories);
                        }

                        verticalOfferCategories = new ArrayList<>();
                        offersList.add(locationPayload);
                    }

                    // Called only when top_offers_one is present and non-empty.
                    initVerticalOffers(offersList);

                } else {
                    recyclerViewtopOffers_one = (RecyclerView) view.findViewById(R.id.recyclerViewtopOffers_one);
                    recyclerViewtopOffers_one.setVisibility(View.GONE);
                }

            } else {
                // The callback panel and the loader dismissal below still run after this toast.
                Toast.makeText(context, "Some Error Occurred ....", Toast.LENGTH_SHORT).show();
            }

            // callbackStatus isn't set in this method. Its "0" default keeps the panel hidden
            // unless it is set to "1" before parsing.
            frame_callbackreuest = (FrameLayout) view.findViewById(R.id.frame_callbackreuest);
            if (callbackStatus.equalsIgnoreCase("1")) {
                frame_callbackreuest.setVisibility(View.VISIBLE);
            } else {
                frame_callbackreuest.setVisibility(View.GONE);
            }
            LoadingHelper.dismiss();
        } catch (JSONException jsonException) {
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

            cacheFlag = "0";

            // Wrapped separately so a failure in the territory check is reported under the same
            // key and not thrown out of the catch block.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey(
                        "Territory Call",
                        "Terriotry call from dashbaord api"
                );

                checkTerritoryWithLocation(1);
                // Set after the call, so the flag stays false if checkTerritoryWithLocation
                // throws.
                territoryCallDone = true;
            } catch (Exception pe) {
                StringUtils.report(pe, StringUtils.message(pe), "api_catch_exception");
            }
        }
    }

}
