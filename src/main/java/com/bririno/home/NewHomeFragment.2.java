/*
 * Turns the home-screen JSON response into model lists and binds them to the fragment's views.
 * bindHomeData first reads the two "more" meta-data blocks, then, only when status_code is 200,
 * builds banner sliders, service entries and offers in that order. Services go into a
 * ServiceAdapter and offers into an OffersAdapter, each wrapped in a ScaleInAdapter. The fields
 * context, preferences, txt_more and banners must be set before the call because they are used
 * without null checks. A JSONException shows an ExceptionDialog. Any other exception records it
 * and calls checkTerritoryApi(1).
 */
package com.bririno.home;

import android.content.Context;
import android.location.Address;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.address.ContactDetails;
import app.auth2.ExceptionDialog;
import app.dashboard.items.DeliveryInfo;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationItem;
import app.dashboard.items.LocationPayload;
import app.orders.OffersAdapter;
import app.core.model.ApiResponse;
import app.home.model.CategoryItem;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.home.services.ServiceAdapter;
import butterknife.BindView;
import com.bririno.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.animation.ScaleInAdapter;

/**
 * Holds parsed home data and bound views in public fields that bindHomeData fills and that other
 * code of the class can read after a call.
 */
public class NewHomeFragment extends Fragment {

    /**
     * servicesMoreText, servicesMoreImage and servicesMoreStatus hold the text, image and status
     * of services_more_meta_data; when the status equals "1" (any case) they become an extra entry
     * appended after the parsed services.
     */
    public String servicesMoreText;
    public String servicesMoreImage;
    public String servicesMoreStatus;
    /**
     * categoriesMoreText is shown in txt_more, and categoriesMoreStatus decides whether txt_more
     * is visible and is also written to preferences under "category_more_status".
     */
    public String categoriesMoreText;
    public String categoriesMoreStatus;


    /**
     * Set to "0" only in the general-exception path of bindHomeData, just before
     * checkTerritoryApi(1) is called.
     */
    public String forceRefresh;

    /**
     * bindHomeData appends one ApiResponse per successful parse but never creates this list, so it
     * must already be non-null when the status code is 200.
     */
    public List<ApiResponse> banners;
    /**
     * Recreated on each successful parse; one CategoryItem per entry of all_services, plus the
     * optional "more" entry at the end, and handed to ServiceAdapter.
     */
    public List<CategoryItem> services;

    /**
     * Both lists are replaced with new empty lists on every call, before the status check, and are
     * passed to ServiceAdapter unfilled by this code.
     */
    public ArrayList<Object> homeItems;
    public ArrayList<Object> extraList;

    /**
     * Needs to be non-null before bindHomeData runs, since it writes "category_more_status" and
     * "default_select_service" through it.
     */
    public AppPrefs preferences;

    /**
     * bindHomeData reassigns this field with findViewById before handing it to ServiceAdapter.
     */
    @BindView(R.id.tvDeliverTitle)
    public AppCompatTextView tvDeliverTitle;


    /**
     * The grid layout manager is set on the view bound here, while the field is later reassigned
     * to the view with id rvSubServicesSqr, which is the one passed to ServiceAdapter.
     */
    @BindView(R.id.rvSubServices)
    public RecyclerView rvSubServices;

    @BindView(R.id.rvMainServices)
    public RecyclerView rvMainServices;


    /**
     * Shown only when the offers array is non-empty; it still receives an adapter when the array
     * is empty.
     */
    @BindView(R.id.rvMainOffers)
    public RecyclerView rvMainOffers;



    /**
     * Recreated on each successful parse with one LocationPayload per offers entry, in response
     * order.
     */
    public ArrayList<LocationPayload> offerList;

    /**
     * Both adapters are created anew on each successful parse and attached through a
     * ScaleInAdapter wrapper.
     */
    public OffersAdapter offersAdapter;
    public ServiceAdapter mainServicesAdapter;



    /**
     * Displays categoriesMoreText; also passed to ServiceAdapter.
     */
    @BindView(R.id.txt_more)
    public AppCompatTextView txt_more;


    /**
     * bindHomeData looks this view up again by id before toggling its visibility.
     */
    @BindView(R.id.frame_callbackreuest)
    public FrameLayout frame_callbackreuest;

    /**
     * Only the value "1" (any case) makes frame_callbackreuest visible; the default "0" hides it.
     */
    public String callbackFlag = "0";

    /**
     * Used for the grid layout manager, both adapters, the error Toast and the ExceptionDialog, so
     * it must be set before bindHomeData.
     */
    public Context context;

    public List<Address> addresses;


    /**
     * Parses serviceResponse in one pass and wires the results into views; any missing key read
     * with a get method throws JSONException and stops the whole bind at that point, leaving
     * fields already assigned with their new values. Keys read with opt methods fall back to "" or
     * 0 instead.
     */
    private void bindHomeData(View view, JSONObject serviceResponse) {
        try {
            // Serialising and re-parsing gives this method its own JSONObject to read from,
            // separate from the caller's instance.
            String jsonString1 = serviceResponse.toString();
            JSONObject jsonObject1 = new JSONObject(jsonString1);
            ApiResponse apiResponse1 = new ApiResponse();

            // optString and optInt never throw: a missing "status_code" becomes 0, which then
            // takes the non-200 branch below.
            String bannerStatus = jsonObject1.optString("status");
            // Only the status code is kept on the ApiResponse; it is what the 200 check below
            // tests.
            apiResponse1.setStatusCode(jsonObject1.optInt("status_code"));
            String message = jsonObject1.optString("message");


            // Both meta-data objects are read before the status check, so a response without them
            // throws JSONException even when status_code is not 200.
            JSONObject jsonObject = jsonObject1.getJSONObject("services_more_meta_data");
            servicesMoreStatus = jsonObject.getString("status");
            servicesMoreText = jsonObject.getString("text");
            servicesMoreImage = jsonObject.getString("image");

            // the categories "more" status is stored in the preferences
            JSONObject jsonObject2 = jsonObject1.getJSONObject("categories_more_meta_data");

            // Stored in preferences right away, before the 200 check, so the value persists even
            // if later parsing fails.
            categoriesMoreStatus = jsonObject2.getString("status");
            preferences.putString("category_more_status", categoriesMoreStatus);
            categoriesMoreText = jsonObject2.getString("text");
            // The image of the categories block is read only to require the key; a missing "image"
            // throws JSONException here.
            jsonObject2.getString("image");

            txt_more.setText(categoriesMoreText);

            // The match ignores case, so "1" shows txt_more and any other value, including "",
            // hides it.
            if (!categoriesMoreStatus.equalsIgnoreCase("1")) {
                txt_more.setVisibility(View.GONE);
            }else {
                txt_more.setVisibility(View.VISIBLE);
            }

            // Four columns per row; this is set on the view bound to rvSubServices at this point,
            // before the field is reassigned below.
            rvSubServices.setLayoutManager(new GridLayoutManager(context, 4));

            // Reset on every call, before the status check, so a non-200 response also leaves them
            // empty.
            homeItems = new ArrayList<>();
            extraList = new ArrayList<>();

            // Every list, adapter and preference below is built only for status 200; other codes
            // go straight to the Toast.
            if (apiResponse1.getStatusCode() == 200) {
                ArrayList<DeliveryInfo> sliderItems = new ArrayList<>();
                ArrayList<LocationInfo> sliderCategories = new ArrayList<>();

                // Each element of "sliders" becomes one DeliveryInfo in sliderItems; all fields
                // read with get methods are required for every slider.
                JSONArray sliderArray = jsonObject1.getJSONArray("sliders");
                Log.d("safiyas sliders",sliderArray.toString());
                for (int k = 0; k < sliderArray.length(); k++) {
                    DeliveryInfo deliveryInfo = new DeliveryInfo();
                    JSONObject bannerImages = sliderArray.getJSONObject(k);
                    deliveryInfo.setImage(bannerImages.getString("image"));
                    deliveryInfo.setServiceId(bannerImages.getString("service_id"));
                    deliveryInfo.setRedirectionEnabled(bannerImages.getInt("redirection_enabled"));
                    // org.json's getString returns the text "null" for a JSON null, so a slider
                    // with category_id null takes its service_id as category, e.g. service_id "12"
                    // gives categoryId "12".
                    if (bannerImages.getString("category_id").equalsIgnoreCase("null")) {

                        deliveryInfo.setCategoryId(bannerImages.getString("service_id"));

                    } else {

                        deliveryInfo.setCategoryId(bannerImages.getString("category_id"));

                    }

                    // Only sliders whose offer_mode is "1" need a meta_data object; its
                    // add_button, items_price_confirmation, items_page_or_summary and promo_code
                    // keys must all be present or JSONException is thrown.
                    if(bannerImages.getString("offer_mode").equalsIgnoreCase("1")) {

                        JSONObject offerMeta = bannerImages.getJSONObject("meta_data");

                        if(offerMeta != null) {
                            String offerType = bannerImages.getString("offer_mode");
                            String addButtonValue = offerMeta.getString("add_button");
                            String itemsPriceConfirmation = offerMeta.getString("items_price_confirmation");
                            String itemsPageOrSummary = offerMeta.getString("items_page_or_summary");
                            String promoCode = offerMeta.getString("promo_code");
                        }
                    }
                    // service_mode is stored on the slider and later copied to each of its
                    // categories, so it must be set before the category loop runs.
                    deliveryInfo.setServiceMode(bannerImages.getString("service_mode"));
                    deliveryInfo.setVicinity(bannerImages.getString("vicinity"));
                    deliveryInfo.setServiceName(bannerImages.getString("service_name"));
                    deliveryInfo.setScreenRedirection(bannerImages.getString("screen_redirection"));
                    // These popup and preorder values are read with opt methods and default to 0
                    // or "" when absent.
                    int popUpdialog = bannerImages.optInt("popup_dialog");
                    int preOrder = bannerImages.optInt("preorder");
                    int preOrderScheduledTime = bannerImages.optInt("preorder_schedule_time");
                    String popupDialogTitle = bannerImages.optString("popup_dialog_title");
                    String popUpdialogDescription = bannerImages.optString("popup_dialog_description");
                    // combined_category is required even when empty; an empty array leaves the
                    // combined categories null rather than an empty list.
                    JSONArray combinedCategoryArray = bannerImages.getJSONArray("combined_category");
                    // Every category_combinations entry of every combined_category object becomes
                    // one ContactDetails, so two objects with three entries each give six items.
                    if (combinedCategoryArray.length() > 0) {
                        ArrayList<ContactDetails> itemList = new ArrayList<>();

                        for (int j = 0; j < combinedCategoryArray.length(); j++) {
                            JSONObject combinedCategoryObject = combinedCategoryArray.getJSONObject(j);
                            JSONArray categoryCombination = combinedCategoryObject.getJSONArray("category_combinations");
                            for (int l = 0; l < categoryCombination.length(); l++) {
                                JSONObject categoryItem = categoryCombination.getJSONObject(l);
                                ContactDetails contact = new ContactDetails();

                                // main_service_id and admin_param come from the outer
                                // combined_category object and fall back to "0" when that object
                                // lacks them.
                                if (combinedCategoryObject.has("main_service_id")) contact.setMainServiceId(String.valueOf(combinedCategoryObject.getInt("main_service_id")));
                                else contact.setMainServiceId("0");

                                if (combinedCategoryObject.has("admin_param")) contact.setAdminParam(combinedCategoryObject.getString("admin_param"));
                                else contact.setAdminParam("0");

                                // category_id and service_id are read as ints and stored as
                                // strings, so a string value that is not numeric throws
                                // JSONException.
                                contact.setCategoryId(String.valueOf(categoryItem.getInt("category_id")));
                                String name_cat = categoryItem.getString("service_name");
                                contact.setServiceName(categoryItem.getString("service_name"));
                                contact.setServiceId(String.valueOf(categoryItem.getInt("service_id")));
                                contact.setMode(String.valueOf(categoryItem.getString("mode")));
                                itemList.add(contact);

                            }
                        }
                        deliveryInfo.setCombinedCategories(itemList);
                    } else {
                        deliveryInfo.setCombinedCategories(null);
                    }
                    // Each element becomes a LocationInfo for this slider; the list named
                    // sliderCategories collects them but is replaced after the loop, so the
                    // DeliveryInfo itself does not receive them here.
                    JSONArray restaurentCategoryObject = bannerImages.getJSONArray("all_categories_and_category_combinations");
                    // popular items are collected over all categories of the slider
                    ArrayList<LocationItem> popularItemUI = new ArrayList<>();
                    // popularItemUI is created once per slider and the same list instance is set
                    // on each category, so every category of a slider ends up referring to all
                    // popular items of that slider.
                    for (int j = 0; j < restaurentCategoryObject.length(); j++) {
                        JSONObject restaurentCategoryobject = restaurentCategoryObject.getJSONObject(j);

                        // Built from opt methods only, so missing keys give "" or 0 rather than an
                        // error.
                        LocationInfo locationInfo = new LocationInfo();

                        locationInfo.setImage(restaurentCategoryobject.optString("category_image_for_mobile"));
                        locationInfo.setName(restaurentCategoryobject.optString("name"));
                        locationInfo.setSubscription(restaurentCategoryobject.optInt("subscription"));
                        locationInfo.setId(restaurentCategoryobject.optInt("id"));
                        locationInfo.setServiceId(restaurentCategoryobject.optString("service_id"));
                        locationInfo.setVehicleType(restaurentCategoryobject.optInt("vehicle_type"));

                        // Categories inherit the slider's service_mode rather than reading their
                        // own.
                        locationInfo.setServiceMode(deliveryInfo.getServiceMode());
                        locationInfo.setScreenRedirection(restaurentCategoryobject.optString("screen_redirection"));
                        restaurentCategoryobject.optInt("popup_dialog");
                        locationInfo.setPreorder(restaurentCategoryobject.optInt("preorder"));
                        restaurentCategoryobject.optInt("preorder_schedule_time");
                        locationInfo.setPopupDialogTitle(restaurentCategoryobject.optString("popup_dialog_title"));
                        locationInfo.setPopupDialogDescription(restaurentCategoryobject.optString("popup_dialog_description"));

                        // A LocationItem is created for every category but only filled and added
                        // when "popular" equals "Y" in any case.
                        LocationItem homePageItemObj = new LocationItem();


                        if (restaurentCategoryobject.optString("popular").equalsIgnoreCase("Y")) {
                            homePageItemObj.setImage(restaurentCategoryobject.optString("category_image_for_mobile"));
                            homePageItemObj.setName(restaurentCategoryobject.optString("name"));
                            homePageItemObj.setSubscription(restaurentCategoryobject.optInt("subscription"));
                            homePageItemObj.setId(restaurentCategoryobject.optInt("id"));
                            homePageItemObj.setServiceId(restaurentCategoryobject.optString("service_id"));
                            homePageItemObj.setVehicleType(restaurentCategoryobject.optInt("vehicle_type"));
                            // category_disabled is read with getString, so it is required only for
                            // popular categories; a popular category without it throws
                            // JSONException.
                            homePageItemObj.setCategoryDisabled(restaurentCategoryobject.getString("category_disabled"));

                            homePageItemObj.setServiceMode(deliveryInfo.getServiceMode());
                            homePageItemObj.setScreenRedirection(restaurentCategoryobject.optString("screen_redirection"));
                            homePageItemObj.setPopupDialog(restaurentCategoryobject.optInt("popup_dialog"));
                            homePageItemObj.setPreorder(restaurentCategoryobject.optInt("preorder"));
                            homePageItemObj.setPreorderScheduleTime(restaurentCategoryobject.optInt("preorder_schedule_time"));
                            homePageItemObj.setPopupDialogTitle(restaurentCategoryobject.optString("popup_dialog_title"));
                            homePageItemObj.setPopupDialogDescription(restaurentCategoryobject.optString("popup_dialog_description"));


                        }

                        // category_combinations is required for every category, including
                        // non-popular ones.
                        JSONArray itemDetailsArray = restaurentCategoryobject.getJSONArray("category_combinations");
                        ArrayList<ContactDetails> itemDetailsList = new ArrayList<>();

                        for (int j1 = 0; j1 < itemDetailsArray.length(); j1++) {
                            JSONObject itemDetails = itemDetailsArray.getJSONObject(j1);
                            ContactDetails contact = new ContactDetails();

                            contact.setCategoryId(String.valueOf(itemDetails.getInt("category_id")));
                            // Unlike the other combination loops, a missing admin_param here is
                            // stored as null instead of "0".
                            if (itemDetails.has("admin_param")) {
                                contact.setAdminParam(itemDetails.getString("admin_param"));
                            } else {
                                contact.setAdminParam(null);
                            }


                            if (itemDetails.has("main_service_id"))
                                contact.setMainServiceId(String.valueOf(itemDetails.getInt("main_service_id")));
                            else contact.setMainServiceId("0");


                            String name_cat = itemDetails.getString("service_name");
                            contact.setServiceName(itemDetails.getString("service_name"));

                            contact.setServiceId(String.valueOf(itemDetails.getInt("service_id")));
                            contact.setMode(itemDetails.getString("mode"));

                            itemDetailsList.add(contact);
                        }
                        locationInfo.setCategoryCombinations(itemDetailsList);

                        // The same "popular" test as above decides whether the filled item joins
                        // the shared list.
                        if (restaurentCategoryobject.optString("popular").equalsIgnoreCase("Y")) {

                            popularItemUI.add(homePageItemObj);
                        }
                        // Because the list is shared, a category parsed early sees popular items
                        // appended by later categories of the same slider.
                        locationInfo.setPopularItems(popularItemUI);
                        sliderCategories.add(locationInfo);
                        ArrayList<LocationInfo> tempList = new ArrayList<>();
                    }

                    sliderCategories = new ArrayList<>();
                    // A slider is added only after all its nested arrays have parsed without
                    // error.
                    sliderItems.add(deliveryInfo);
                }

                // setupBannerSlider runs only after every slider has parsed. A failure in any slider
                // means none of them are shown.
                setupBannerSlider(sliderItems, view);

                // Recreated here, so an earlier call's services are dropped.
                services = new ArrayList<>();


                // These fields now point at the views found by id under the passed view; the
                // services grid adapter gets rvSubServicesSqr, not the view that received the
                // layout manager.
                rvSubServices = view.findViewById(R.id.rvSubServicesSqr);

                rvMainServices = view.findViewById(R.id.rvMainServices);

                rvMainOffers = view.findViewById(R.id.rvMainOffers);

                ArrayList<LocationData> objservice = new ArrayList<>();
                // Each element of all_services produces two models from the same JSON object: a
                // LocationData in objservice and a CategoryItem in services, kept at the same
                // index.
                JSONArray allServicesArray = jsonObject1.getJSONArray("all_services");
                for (int i = 0; i < allServicesArray.length(); i++) {
                    JSONObject serviceObject = allServicesArray.getJSONObject(i);

                    // Fields here are read with opt methods; several keys are read without being
                    // stored.
                    LocationData homePageObj3 = new LocationData();
                    homePageObj3.setId(serviceObject.optInt("id"));
                    serviceObject.optInt("screen_redirection");
                    homePageObj3.setRibbonPopular(serviceObject.optString("ribbon_popular"));
                    homePageObj3.setRibbonPopularText(serviceObject.optString("ribbon_popular_text"));
                    homePageObj3.setName(serviceObject.optString("name"));
                    serviceObject.optString("default_service");
                    serviceObject.optString("description");
                    homePageObj3.setServiceImage(serviceObject.optString("service_image"));

                    serviceObject.optString("type");
                    homePageObj3.setScreenRedirection(serviceObject.optString("screen_redirection"));
                    serviceObject.optString("design_shape");
                    serviceObject.optString("is_cam_order");
                    homePageObj3.setMode(serviceObject.optString("mode"));
                    homePageObj3.setVicinity(serviceObject.optString("vicinity"));
                    int popupdialog =serviceObject.optInt("popup_dialog");
                    homePageObj3.setPreorder(serviceObject.optInt("preorder"));
                    homePageObj3.setPreorderScheduleTime(serviceObject.optInt("preorder_schedule_time"));
                    homePageObj3.setPopupDialogTitle(serviceObject.optString("popup_dialog_title"));
                    homePageObj3.setPopupDialogDescription(serviceObject.optString("popup_dialog_description"));


                    // Same element as serviceObject, fetched again to fill the CategoryItem.
                    JSONObject allServices = allServicesArray.getJSONObject(i);

                    CategoryItem serviceDataObj = new CategoryItem();

                    serviceDataObj.setId(allServices.optInt("id"));
                    // screen_redirection is stored twice: as an int code through optInt, which
                    // turns a numeric string like "3" into 3 and anything else into 0, and as the
                    // raw string below.
                    serviceDataObj.setScreenRedirectionCode(allServices.optInt("screen_redirection"));
                    serviceDataObj.setRibbonPopular(allServices.optString("ribbon_popular"));
                    serviceDataObj.setRibbonPopularText(allServices.optString("ribbon_popular_text"));
                    serviceDataObj.setName(allServices.optString("name"));

                    serviceDataObj.setDescription(allServices.optString("description"));
                    serviceDataObj.setDefaultService(allServices.optString("default_service"));
                    serviceDataObj.setScreenRedirection(allServices.optString("screen_redirection"));
                    serviceDataObj.setServiceImage(allServices.optString("service_image"));
                    allServices.optString("type");

                    serviceDataObj.setDesignShape(allServices.optString("design_shape"));
                    allServices.optString("is_cam_order");
                    serviceDataObj.setMode(allServices.optString("mode"));
                    serviceDataObj.setVicinity(allServices.optString("vicinity"));
                    serviceDataObj.setPopupDialog(allServices.optInt("popup_dialog"));
                    allServices.optInt("preorder");
                    allServices.optInt("preorder_schedule_time");

                    serviceDataObj.setPopupDialogTitle(allServices.optString("popup_dialog_title"));
                    serviceDataObj.setPopupDialogDescription(allServices.optString("popup_dialog_description"));

                    // service_combinations is required for every service, even if empty.
                    JSONArray allServicesCombinationArray = serviceObject.getJSONArray("service_combinations");
                    ArrayList<ContactDetails> contactArrayList = new ArrayList<>();

                    for (int j = 0; j < allServicesCombinationArray.length(); j++) {

                        JSONObject allServicesCombination = allServicesCombinationArray.getJSONObject(j);

                        ContactDetails contact = new ContactDetails();
                        contact.setCategoryId(String.valueOf(allServicesCombination.getInt("category_id")));
                        if (allServicesCombination.has("main_service_id"))
                            contact.setMainServiceId(String.valueOf(allServicesCombination.getInt("main_service_id")));
                        else contact.setMainServiceId("0");
                        if (allServicesCombination.has("admin_param"))
                            contact.setAdminParam(allServicesCombination.getString("admin_param"));
                        else contact.setAdminParam("0");
                        String name_cat = allServicesCombination.getString("service_name");
                        contact.setServiceName(allServicesCombination.getString("service_name"));
                        contact.setServiceId(String.valueOf(allServicesCombination.getInt("service_id")));
                        contact.setMode(allServicesCombination.getString("mode"));


                        contactArrayList.add(contact);


                    }


                    homePageObj3.setServiceCombinations(contactArrayList);

                    // every category of the service, popular ones are added again below
                    ArrayList<LocationItem> allCategoryItems = new ArrayList<>();
                    // First pass over all_categories: every category becomes a LocationItem, and
                    // category_disabled is required for each one here.
                    JSONArray allCategoriesArray = serviceObject.getJSONArray("all_categories");
                    for (int k = 0; k < allCategoriesArray.length(); k++) {
                        JSONObject allCategory = allCategoriesArray.getJSONObject(k);
                        LocationItem allCategoryItem = new LocationItem();
                        allCategoryItem.setImage(allCategory.optString("category_image_for_mobile"));
                        allCategoryItem.setName(allCategory.optString("name"));
                        allCategoryItem.setId(allCategory.optInt("id"));
                        allCategoryItem.setServiceId(allCategory.optString("service_id"));
                        allCategoryItem.setVehicleType(allCategory.optInt("vehicle_type"));
                        allCategoryItem.setSubscription(allCategory.optInt("subscription"));
                        allCategoryItem.setServiceMode(homePageObj3.getMode());
                        // getString makes category_disabled mandatory for every category in this
                        // loop, unlike the popular-only branches.
                        allCategoryItem.setCategoryDisabled(allCategory.getString("category_disabled"));
                        allCategoryItem.setScreenRedirection(allCategory.optString("screen_redirection"));
                        allCategoryItem.setPopupDialog(allCategory.optInt("popup_dialog"));
                        allCategoryItem.setPreorder(allCategory.optInt("preorder"));
                        allCategoryItem.setPreorderScheduleTime(allCategory.optInt("preorder_schedule_time"));
                        allCategoryItem.setPopupDialogTitle(allCategory.optString("popup_dialog_title"));
                        allCategoryItem.setPopupDialogDescription(allCategory.optString("popup_dialog_description"));
                        allCategoryItems.add(allCategoryItem);
                    }

                    // Second pass over the same all_categories array, building LocationInfo
                    // entries and popular items.
                    JSONArray allCategoriesAndCombinationsArray = serviceObject.getJSONArray("all_categories");
                    ArrayList<LocationInfo> mainDataUi = new ArrayList<>();
                    ArrayList<LocationItem> popularItemUI1 = new ArrayList<>();

                    // The empty case is handled separately so that mainDataUi and allCategoryItems
                    // each get one null entry instead of staying empty.
                    if (allCategoriesAndCombinationsArray.length() > 0) {
                        for (int k = 0; k < allCategoriesAndCombinationsArray.length(); k++) {
                            JSONObject allCategoryAndCombination = allCategoriesAndCombinationsArray.getJSONObject(k);
                            LocationInfo locationInfoObjAutoRickshaw = new LocationInfo();

                            locationInfoObjAutoRickshaw.setImage(allCategoryAndCombination.optString("category_image_for_mobile"));
                            locationInfoObjAutoRickshaw.setName(allCategoryAndCombination.optString("name"));
                            locationInfoObjAutoRickshaw.setId(allCategoryAndCombination.optInt("id"));
                            locationInfoObjAutoRickshaw.setVehicleType(allCategoryAndCombination.optInt("vehicle_type"));
                            locationInfoObjAutoRickshaw.setServiceId(allCategoryAndCombination.optString("service_id"));
                            locationInfoObjAutoRickshaw.setSubscription(allCategoryAndCombination.optInt("subscription"));
                            locationInfoObjAutoRickshaw.setServiceMode(homePageObj3.getMode());
                            locationInfoObjAutoRickshaw.setScreenRedirection(allCategoryAndCombination.optString("screen_redirection"));
                            allCategoryAndCombination.optInt("popup_dialog");
                            locationInfoObjAutoRickshaw.setPreorder(allCategoryAndCombination.optInt("preorder"));
                            allCategoryAndCombination.optInt("preorder_schedule_time");
                            locationInfoObjAutoRickshaw.setPopupDialogTitle(allCategoryAndCombination.optString("popup_dialog_title"));
                            locationInfoObjAutoRickshaw.setPopupDialogDescription(allCategoryAndCombination.optString("popup_dialog_description"));


                            LocationItem homePageSubItemObnjAutoRickshaw = new LocationItem();
                            // Only a popular category fills this item; it mirrors the first pass
                            // but is added again below.
                            if (allCategoryAndCombination.optString("popular").equalsIgnoreCase("Y")) {
                                homePageSubItemObnjAutoRickshaw.setImage(allCategoryAndCombination.optString("category_image_for_mobile"));
                                homePageSubItemObnjAutoRickshaw.setName(allCategoryAndCombination.optString("name"));
                                homePageSubItemObnjAutoRickshaw.setServiceId(allCategoryAndCombination.optString("service_id"));
                                homePageSubItemObnjAutoRickshaw.setSubscription(allCategoryAndCombination.optInt("subscription"));
                                homePageSubItemObnjAutoRickshaw.setId(allCategoryAndCombination.optInt("id"));
                                homePageSubItemObnjAutoRickshaw.setCategoryDisabled(allCategoryAndCombination.getString("category_disabled"));

                                homePageSubItemObnjAutoRickshaw.setVehicleType(allCategoryAndCombination.optInt("vehicle_type"));
                                homePageSubItemObnjAutoRickshaw.setServiceMode(homePageObj3.getMode());
                                homePageSubItemObnjAutoRickshaw.setScreenRedirection(allCategoryAndCombination.optString("screen_redirection"));
                                homePageSubItemObnjAutoRickshaw.setPopupDialog(allCategoryAndCombination.optInt("popup_dialog"));
                                homePageSubItemObnjAutoRickshaw.setPreorder(allCategoryAndCombination.optInt("preorder"));
                                homePageSubItemObnjAutoRickshaw.setPreorderScheduleTime(allCategoryAndCombination.optInt("preorder_schedule_time"));
                                homePageSubItemObnjAutoRickshaw.setPopupDialogTitle(allCategoryAndCombination.optString("popup_dialog_title"));
                                homePageSubItemObnjAutoRickshaw.setPopupDialogDescription(allCategoryAndCombination.optString("popup_dialog_description"));
                            }

                            JSONArray itemDetailsAutoRickshawArray = allCategoryAndCombination.getJSONArray("category_combinations");
                            ArrayList<ContactDetails> itemDetailsAutoRickshawList = new ArrayList<>();

                            for (int l = 0; l < itemDetailsAutoRickshawArray.length(); l++) {

                                JSONObject itemDetailsAutoRickshaw = itemDetailsAutoRickshawArray.getJSONObject(l);

                                ContactDetails contact = new ContactDetails();
                                contact.setCategoryId(String.valueOf(itemDetailsAutoRickshaw.getInt("category_id")));
                                if (itemDetailsAutoRickshaw.has("main_service_id"))
                                    contact.setMainServiceId(String.valueOf(itemDetailsAutoRickshaw.getInt("main_service_id")));
                                else contact.setMainServiceId("0");
                                if (itemDetailsAutoRickshaw.has("admin_param"))
                                    contact.setAdminParam(itemDetailsAutoRickshaw.getString("admin_param"));
                                else contact.setAdminParam("0");
                                String name_cat = itemDetailsAutoRickshaw.getString("service_name");
                                contact.setServiceName(itemDetailsAutoRickshaw.getString("service_name"));
                                contact.setServiceId(String.valueOf(itemDetailsAutoRickshaw.getInt("service_id")));
                                contact.setMode(itemDetailsAutoRickshaw.getString("mode"));

                                itemDetailsAutoRickshawList.add(contact);
                            }

                            locationInfoObjAutoRickshaw.setCategoryCombinations(itemDetailsAutoRickshawList);

                            // A popular category is added to allCategoryItems a second time, so
                            // three categories with one popular give four entries there, the
                            // popular one twice.
                            if (allCategoryAndCombination.optString("popular").equalsIgnoreCase("Y")) {
                                popularItemUI1.add(homePageSubItemObnjAutoRickshaw);
                                allCategoryItems.add(homePageSubItemObnjAutoRickshaw);
                            }
                            // popularItemUI1 is shared across the categories of this service, so
                            // each LocationInfo refers to all popular items of the service.
                            locationInfoObjAutoRickshaw.setPopularItems(popularItemUI1);

                            mainDataUi.add(locationInfoObjAutoRickshaw);
                        }
                    } else {
                        // For a service with no categories both lists end up holding exactly one
                        // null, which adapter code reading them has to allow for.
                        mainDataUi.add(null);
                        allCategoryItems.add(null);
                    }


                    // The same mainDataUi list instance is shared by the LocationData and the
                    // CategoryItem of this service.
                    homePageObj3.setCategories(mainDataUi);
                    serviceDataObj.setCategories(mainDataUi);
                    objservice.add(homePageObj3);
                    // allCategoryItems holds every category followed by the popular ones again, or
                    // a single null when there are none.
                    serviceDataObj.setPopularCategories(allCategoryItems);


                    services.add(serviceDataObj);

                    // The index i is the service's position among parsed services; if several are
                    // flagged "1", the last one wins because each overwrites the stored value.
                    if (allServices.optString("default_service").equalsIgnoreCase("1")) {

                        preferences.putString("default_select_service", String.valueOf(i));

                    }

                }

                // extra "more" entry at the end of the services
                if (servicesMoreStatus.equalsIgnoreCase("1")) {
                    // Appended after all parsed services, so stored default indices still point at
                    // the right parsed service.
                    CategoryItem moreService = new CategoryItem();
                    moreService.setId(0);
                    moreService.setRibbonPopular("0");
                    moreService.setRibbonPopularText(null);
                    moreService.setName(servicesMoreText);
                    moreService.setDefaultService("0");
                    moreService.setDescription("None");
                    moreService.setServiceImage(servicesMoreImage);
                    moreService.setDesignShape("0");
                    moreService.setMode("0");
                    moreService.setVicinity("0");
                    moreService.setPopularCategories(null);
                    services.add(moreService);
                }

                // The ApiResponse now carries the status code and the services list, including any
                // "more" entry.
                apiResponse1.setServices(services);
                // banners must have been created before this call; a null list throws here and is
                // handled by the general exception path.
                banners.add(apiResponse1);

                // Looked up again by id so the adapter gets the view under the passed root view.
                tvDeliverTitle = view.findViewById(R.id.tvDeliverTitle);
                // The adapter receives both parallel lists, services and objservice, plus the
                // sub-services grid and the two text views it updates.
                mainServicesAdapter = new ServiceAdapter(context,
                        services, homeItems, extraList, rvSubServices, objservice,
                        tvDeliverTitle, txt_more);
                // ScaleInAdapter wraps the services adapter, taking the same RecyclerView as a
                // second argument.
                rvMainServices.setAdapter(new ScaleInAdapter<>(mainServicesAdapter, rvMainServices));
                // The stored default index is read back and parsed; a value that is not an integer
                // throws NumberFormatException, which falls to the general exception path.
                rvMainServices.smoothScrollToPosition(
                        Integer.parseInt(AppPrefs.getStoredString("default_select_service")));


                // offers
                offerList = new ArrayList<>();
                // offers is required; each element becomes one LocationPayload in offerList.
                JSONArray jsonArray = jsonObject1.getJSONArray("offers");

                // An empty offers array hides the row but still installs an adapter with the empty
                // list below.
                if (jsonArray.length() > 0) {
                    rvMainOffers.setVisibility(View.VISIBLE);


                    for (int k = 0; k < jsonArray.length(); k++) {

                        JSONObject offerObj = jsonArray.getJSONObject(k);

                        LocationPayload locationPayloadObj = new LocationPayload();
                        locationPayloadObj.setImage(offerObj.optString("image"));
                        locationPayloadObj.setSku(offerObj.optString("sku"));
                        locationPayloadObj.setRedirectionEnabled(offerObj.optInt("redirection_enabled"));
                        int offerObjDialog = offerObj.optInt("popup_dialog");
                        locationPayloadObj.setPreorder(offerObj.optInt("preorder"));
                        locationPayloadObj.setPreorderScheduleTime(offerObj.optInt("preorder_schedule_time"));
                        locationPayloadObj.setPopupDialogTitle(offerObj.optString("popup_dialog_title"));
                        locationPayloadObj.setPopupDialogDescription(offerObj.optString("popup_dialog_description"));
                        // service_id, category_id, service_mode, vicinity, service_name,
                        // screen_redirection and offer_mode use getString, so each offer must
                        // carry all of them.
                        locationPayloadObj.setServiceId(offerObj.getString("service_id"));

                        // As with sliders, a JSON null category_id reads as the text "null" and is
                        // replaced by the offer's service_id.
                        if (offerObj.getString("category_id").equalsIgnoreCase("null")) {
                            locationPayloadObj.setCategoryId(offerObj.getString("service_id"));

                        } else {
                            locationPayloadObj.setCategoryId(offerObj.getString("category_id"));

                        }
                        locationPayloadObj.setServiceMode(offerObj.getString("service_mode"));
                        locationPayloadObj.setVicinity(offerObj.getString("vicinity"));
                        locationPayloadObj.setServiceName(offerObj.getString("service_name"));

                        locationPayloadObj.setScreenRedirection(offerObj.getString("screen_redirection"));
                        // For offer_mode "1" the meta_data object and its keys are required, and
                        // the offer mode, price confirmation, page-or-summary flag and promo code
                        // are stored on the payload.
                        String offersmodeobj = offerObj.getString("offer_mode");
                        if (offersmodeobj.equalsIgnoreCase("1")) {
                            JSONObject jO = offerObj.getJSONObject("meta_data");
                            if (jO != null) {
                                locationPayloadObj.setOfferMode(offerObj.getString("offer_mode"));
                                String add_buttonobj = jO.getString("add_button");
                                locationPayloadObj.setItemsPriceConfirmation(jO.getString("items_price_confirmation"));
                                locationPayloadObj.setItemsPageOrSummary(jO.getString("items_page_or_summary"));
                                locationPayloadObj.setPromoCode(jO.getString("promo_code"));
                            }
                        }

                        // Offer combined categories are flat objects, not nested combinations like
                        // the sliders use.
                        JSONArray combinedCategoryObject = offerObj.getJSONArray("combined_category");
                        if (combinedCategoryObject.length() > 0) {

                            ArrayList<ContactDetails> itemArrayList = new ArrayList<>();

                            for (int j = 0; j < combinedCategoryObject.length(); j++) {
                                JSONObject combinedCategoryIndividualObject = combinedCategoryObject.getJSONObject(j);

                                ContactDetails contactDetailsObj = new ContactDetails();
                                // Here both categoryId and serviceId come from the object's
                                // service_id, the name comes from "name", and mode is fixed to
                                // "S".
                                contactDetailsObj.setCategoryId(String.valueOf(combinedCategoryIndividualObject.getInt("service_id")));

                                if (combinedCategoryIndividualObject.has("main_service_id"))
                                    contactDetailsObj.setMainServiceId(String.valueOf(combinedCategoryIndividualObject.getInt("main_service_id")));
                                else contactDetailsObj.setMainServiceId("0");

                                if (combinedCategoryIndividualObject.has("admin_param"))
                                    contactDetailsObj.setAdminParam(combinedCategoryIndividualObject.getString("admin_param"));
                                else contactDetailsObj.setAdminParam("0");

                                String name1 = combinedCategoryIndividualObject.getString("name");
                                contactDetailsObj.setServiceName(combinedCategoryIndividualObject.getString("name"));
                                contactDetailsObj.setServiceId(String.valueOf(combinedCategoryIndividualObject.getInt("service_id")));
                                contactDetailsObj.setMode("S");

                                itemArrayList.add(contactDetailsObj);
                            }

                            locationPayloadObj.setCombinedCategories(itemArrayList);
                        } else {
                            locationPayloadObj.setCombinedCategories(null);
                        }

                        // Each element becomes a LocationInfo for this offer; the same parsing
                        // rules as the slider categories apply.
                        JSONArray allCategoriesArray = offerObj.getJSONArray("all_categories_and_category_combinations");
                        ArrayList<LocationItem> allCategoriesLocationItemArrayList = new ArrayList<>();
                        ArrayList<LocationInfo> allCategoriesDataUi = new ArrayList<>();

                        for (int l = 0; l < allCategoriesArray.length(); l++) {
                            JSONObject allCategoriesIndividualObject = allCategoriesArray.getJSONObject(l);
                            LocationInfo allCategoriesLocationInfoObj = new LocationInfo();

                            allCategoriesLocationInfoObj.setImage(allCategoriesIndividualObject.optString("category_image_for_mobile"));
                            allCategoriesLocationInfoObj.setName(allCategoriesIndividualObject.optString("name"));
                            allCategoriesLocationInfoObj.setServiceId(allCategoriesIndividualObject.optString("service_id"));
                            allCategoriesLocationInfoObj.setSubscription(allCategoriesIndividualObject.optInt("subscription"));
                            allCategoriesLocationInfoObj.setId(allCategoriesIndividualObject.optInt("id"));
                            allCategoriesLocationInfoObj.setVehicleType(allCategoriesIndividualObject.optInt("vehicle_type"));
                            // Categories take the offer's service_mode, which is why it is read
                            // before this loop.
                            allCategoriesLocationInfoObj.setServiceMode(locationPayloadObj.getServiceMode());

                            allCategoriesLocationInfoObj.setScreenRedirection(allCategoriesIndividualObject.optString("screen_redirection"));
                            int allCategoriesIndividualObjectObj = allCategoriesIndividualObject.optInt("popup_dialog");
                            allCategoriesLocationInfoObj.setPreorder(allCategoriesIndividualObject.optInt("preorder"));
                            int allCategoriesIndividualObjectObjSchedule = allCategoriesIndividualObject.optInt("preorder_schedule_time");
                            allCategoriesLocationInfoObj.setPopupDialogTitle(allCategoriesIndividualObject.optString("popup_dialog_title"));
                            allCategoriesLocationInfoObj.setPopupDialogDescription(allCategoriesIndividualObject.optString("popup_dialog_description"));

                            LocationItem allCategoriesLocationItemObj = new LocationItem();
                            if (allCategoriesIndividualObject.optString("popular").equalsIgnoreCase("Y")) {
                                allCategoriesLocationItemObj.setImage(allCategoriesIndividualObject.optString("category_image_for_mobile"));
                                allCategoriesLocationItemObj.setName(allCategoriesIndividualObject.optString("name"));
                                allCategoriesLocationItemObj.setServiceId(allCategoriesIndividualObject.optString("service_id"));
                                allCategoriesLocationItemObj.setSubscription(allCategoriesIndividualObject.optInt("subscription"));
                                allCategoriesLocationItemObj.setId(allCategoriesIndividualObject.optInt("id"));
                                allCategoriesLocationItemObj.setCategoryDisabled(allCategoriesIndividualObject.getString("category_disabled"));
                                allCategoriesLocationItemObj.setVehicleType(allCategoriesIndividualObject.optInt("vehicle_type"));
                                allCategoriesLocationItemObj.setServiceMode(locationPayloadObj.getServiceMode());
                                allCategoriesLocationItemObj.setScreenRedirection(allCategoriesIndividualObject.optString("screen_redirection"));

                                allCategoriesLocationItemObj.setPopupDialog(allCategoriesIndividualObject.optInt("popup_dialog"));
                                allCategoriesLocationItemObj.setPreorder(allCategoriesIndividualObject.optInt("preorder"));
                                allCategoriesLocationItemObj.setPreorderScheduleTime(allCategoriesIndividualObject.optInt("preorder_schedule_time"));
                                allCategoriesLocationItemObj.setPopupDialogTitle(allCategoriesIndividualObject.optString("popup_dialog_title"));
                                allCategoriesLocationItemObj.setPopupDialogDescription(allCategoriesIndividualObject.optString("popup_dialog_description"));
                            }

                            JSONArray categoryCombinationsObj = allCategoriesIndividualObject.getJSONArray("category_combinations");
                            ArrayList<ContactDetails> phoneArrayList = new ArrayList<>();
                            for (int j = 0; j < categoryCombinationsObj.length(); j++) {
                                JSONObject categoryCombinationsObjTemp = categoryCombinationsObj.getJSONObject(j);

                                ContactDetails contactDetailsObj = new ContactDetails();
                                if (categoryCombinationsObjTemp.has("main_service_id"))
                                    contactDetailsObj.setMainServiceId(String.valueOf(categoryCombinationsObjTemp.getInt("main_service_id")));
                                else contactDetailsObj.setMainServiceId("0");

                                if (categoryCombinationsObjTemp.has("admin_param"))
                                    contactDetailsObj.setAdminParam(categoryCombinationsObjTemp.getString("admin_param"));
                                else contactDetailsObj.setAdminParam("0");

                                contactDetailsObj.setCategoryId(String.valueOf(categoryCombinationsObjTemp.getInt("category_id")));
                                String name1 = categoryCombinationsObjTemp.getString("service_name");
                                contactDetailsObj.setServiceName(categoryCombinationsObjTemp.getString("service_name"));
                                contactDetailsObj.setServiceId(String.valueOf(categoryCombinationsObjTemp.getInt("service_id")));
                                contactDetailsObj.setMode(categoryCombinationsObjTemp.getString("mode"));

                                phoneArrayList.add(contactDetailsObj);
                            }

                            allCategoriesLocationInfoObj.setCategoryCombinations(phoneArrayList);

                            // allCategoriesLocationItemArrayList is one list per offer shared by
                            // all its categories, so each category refers to every popular item of
                            // the offer.
                            if (allCategoriesIndividualObject.optString("popular").equalsIgnoreCase("Y")) {
                                allCategoriesLocationItemArrayList.add(allCategoriesLocationItemObj);
                            }
                            allCategoriesLocationInfoObj.setPopularItems(allCategoriesLocationItemArrayList);
                            allCategoriesDataUi.add(allCategoriesLocationInfoObj);

                            // The same allCategoriesDataUi instance is set again on every pass, so
                            // after the loop the payload holds all categories of the offer; with
                            // no categories it is never set.
                            locationPayloadObj.setCategories(allCategoriesDataUi);
                            ArrayList<LocationInfo> tempList = new ArrayList<>();
                        }

                        // An offer is added only after all its nested arrays have parsed without
                        // error.
                        offerList.add(locationPayloadObj);


                    }
                }else{
                    // With no offers the row is hidden, while the adapter below is still set with
                    // an empty list.
                    rvMainOffers.setVisibility(View.GONE);
                }

                // Built after the offers branch so both the empty and non-empty cases get an
                // adapter.
                offersAdapter = new OffersAdapter(context, offerList);
                rvMainOffers.setAdapter(new ScaleInAdapter<>(offersAdapter, rvMainOffers));

            } else {

                // Non-200 responses build no lists or adapters but still reach the callback-frame
                // and dismiss steps below.
                Toast.makeText(context, "Some Error Occurred ....", Toast.LENGTH_SHORT).show();
            }

            // Runs for both status branches, so callbackFlag decides the frame's visibility
            // whatever the status code.
            frame_callbackreuest = (FrameLayout) view.findViewById(R.id.frame_callbackreuest);

            // Only "1" in any case shows the frame; any other value hides it.
            if(callbackFlag.equalsIgnoreCase("1"))
            frame_callbackreuest.setVisibility(View.VISIBLE);

            else
                frame_callbackreuest.setVisibility(View.GONE);


            // Reached only when parsing finished without an exception; both catch paths run their
            // own handling.
            LoadingHelper.dismiss();


        }
        catch (JSONException je) {

            // Any missing or mistyped key read with a get method lands here: the exception is
            // recorded with its message as a custom key, the loader is dismissed, and a dialog is
            // shown.
            FirebaseCrashlytics.getInstance().recordException(je);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", je.getMessage());
            LoadingHelper.dismiss();
            je.printStackTrace();
            // The dialog is built with the code 2 and shown with the same code.
            new ExceptionDialog(context, 2).show(2);
        } catch (Exception e) {
            // Other exceptions, such as a NumberFormatException from the stored default index or a
            // null field, land here instead of in the JSONException path.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            // forceRefresh is set to "0" before checkTerritoryApi(1) is called.
            forceRefresh = "0";
            try {
                // The call is wrapped in its own try so that an exception from it is recorded
                // rather than thrown out of bindHomeData.
                checkTerritoryApi(1);
            } catch (Exception le) {
                // Failures of the fallback call are recorded the same way, under the same custom
                // key.
                FirebaseCrashlytics.getInstance().recordException(le);
                FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", le.getMessage());
            }
        }

    }

}
