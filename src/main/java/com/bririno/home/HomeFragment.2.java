/*
 * Builds the home screen from one dashboard JSON response: the flags for the "more" tiles, a
 * slider of banners, a grid of services with their categories, and a row of offers. populateHome
 * walks the response from top to bottom. It copies each JSON node into model objects such as
 * LocationItem, LocationInfo, LocationData, CategoryItem, LocationPayload and ContactDetails, then
 * hands the built lists to initMainPager, ServiceAdapter and OffersAdapter. The public fields are
 * shared state: several are filled early in the call and read later in it, and prefs receives the
 * categories-more status and the index of the default service. A missing required key stops the
 * whole parse in the JSONException handler, while other runtime failures go to a second handler
 * that resets cacheFlag and calls checkTerritoryWithLocation(1).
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

import butterknife.BindView;

import com.bririno.R;

import app.address.ContactDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationItem;
import app.dashboard.items.LocationPayload;
import app.orders.OffersAdapter;
import app.auth2.ExceptionDialog;
import app.core.model.ApiResponse;
import app.home.model.CategoryItem;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.home.services.ServiceAdapter;
import app.animation.ScaleInAdapter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main home screen fragment that displays services, categories, banners and offers.
 */
public class HomeFragment extends Fragment {

    // Cache and Status Flags
    public String servicesMoreText;
    /**
     * Image for the extra "more" service tile, copied from services_more_meta_data and used only
     * when servicesMoreStatus is "1".
     */
    public String servicesMoreImage;
    /**
     * Compared case-insensitively with "1" after the service loop; any other value, including "0",
     * leaves the extra tile out of serviceList.
     */
    public String servicesMoreStatus;
    /**
     * Label written into txt_more, whether or not the link ends up visible.
     */
    public String categoriesMoreText;
    /**
     * Also stored under "category_more_status" in prefs; "1" makes txt_more visible and anything
     * else hides it.
     */
    public String categoriesMoreStatus;
    /**
     * Replaced on each successful parse with one LocationPayload per entry of the "offers" array,
     * in response order, and then handed to OffersAdapter.
     */
    public ArrayList<LocationPayload> offers;
    // Location Data
    public List<Address> addresses;
    /**
     * Set to "0" only when populateHome fails with a non-JSON exception, just before
     * checkTerritoryWithLocation(1) is tried.
     */
    public String cacheFlag;
    // Context and Services
    public Context context;
    /**
     * Used without a null check to store the categories-more status and the default service index,
     * so it must be assigned before populateHome runs.
     */
    public AppPrefs prefs;
    /**
     * Bound by ButterKnife, but populateHome looks it up again with findViewById before setting
     * its visibility from callbackStatus.
     */
    public @BindView(R.id.frame_callbackreuest)
    FrameLayout frame_callbackreuest;
    // Adapters
    public ArrayList<Object> adapterItems;
    /**
     * This list and adapterItems are both replaced with fresh empty lists on every parse and
     * passed to ServiceAdapter, so a new adapter never starts with items from an earlier response.
     */
    public ArrayList<Object> mainItems;
    /**
     * Created only when the status code is 200, from serviceList, both working lists, the
     * sub-services grid, the delivery title and txt_more.
     */
    public ServiceAdapter servicesAdapter;
    // Data Lists
    public List<ApiResponse> categories2;
    /**
     * Holds one CategoryItem per entry of all_services, in response order, plus an optional "more"
     * entry at the end; its indices are the values stored as default_select_service.
     */
    public List<CategoryItem> serviceList;
    /**
     * Like servicesAdapter, it is wrapped in a ScaleInAdapter instead of being set on its
     * RecyclerView directly.
     */
    public OffersAdapter offersAdapter;
    // UI Components
    public @BindView(R.id.rvMainOffers)
    RecyclerView rvMainOffers;
    public @BindView(R.id.rvMainServices)
    RecyclerView rvMainServices;
    public @BindView(R.id.rvSubServicesSqr)
    RecyclerView rvSubServices;
    public @BindView(R.id.tvDeliverTitle)
    AppCompatTextView tvDeliverTitle;
    public @BindView(R.id.txt_more)
    AppCompatTextView txt_more;
    /**
     * Starts as "0", so the callback-request frame stays hidden unless this is set to "1" before
     * populateHome reaches its last step.
     */
    public String callbackStatus = "0";

    /**
     * Populates the home screen with dashboard data
     *
     * @param fragmentView        Fragment view
     * @param serviceCombinations Dashboard response JSON
     */
    private void populateHome(View fragmentView, JSONObject serviceCombinations) {
        // All parsing is in one try block. A JSONException from any get* call (missing key or
        // wrong type) skips everything after it, so one malformed node leaves the rest of the
        // screen unbuilt.
        try {
            // The argument is serialised and parsed again, so all later reads go to a separate
            // JSONObject and the caller's object is only touched by toString.
            String response = serviceCombinations.toString();
            JSONObject object = new JSONObject(response);
            ApiResponse apiResponse = new ApiResponse();
            object.optString("status");
            // optInt returns 0 when status_code is missing or not numeric, which fails the 200
            // check below and leads to the error toast instead of an exception.
            apiResponse.setStatusCode(object.optInt("status_code"));
            object.optString("message");

            // Both meta-data objects are read with getJSONObject and getString, so they are
            // required even when the status code is not 200; a response without them goes straight
            // to the JSONException handler.
            JSONObject servicesMoreObject = object.getJSONObject("services_more_meta_data");
            servicesMoreStatus = servicesMoreObject.getString("status");
            servicesMoreText = servicesMoreObject.getString("text");
            servicesMoreImage = servicesMoreObject.getString("image");

            JSONObject categoriesMoreObj = object.getJSONObject("categories_more_meta_data");
            categoriesMoreStatus = categoriesMoreObj.getString("status");
            // Stores the raw status string, whatever its value, before the visibility decision
            // below uses it.
            prefs.putString("category_more_status", categoriesMoreStatus);

            categoriesMoreText = categoriesMoreObj.getString("text");
            categoriesMoreObj.getString("image");

            txt_more.setText(categoriesMoreText);

            if (categoriesMoreStatus.equalsIgnoreCase("1")) {
                txt_more.setVisibility(View.VISIBLE);
            } else {
                txt_more.setVisibility(View.GONE);
            }

            // Gives the sub-service grid four columns; this runs before the status check, so the
            // grid has a layout manager on the error path too.
            rvSubServices.setLayoutManager(new GridLayoutManager(context, 4));
            mainItems = new ArrayList<>();
            adapterItems = new ArrayList<>();

            // Sliders, services and offers are built only for status 200. Any other code shows a
            // toast, then still falls through to the callback frame and LoadingHelper.hide().
            if (apiResponse.getStatusCode() == 200) {
                // bannerList gets one LocationItem per slider and is passed to initMainPager after
                // the loop.
                ArrayList<LocationItem> bannerList = new ArrayList<>();
                ArrayList<LocationInfo> bannerList2 = new ArrayList<>();

                JSONArray sliderArray = object.getJSONArray("sliders");
                Log.d("safiyas sliders", sliderArray.toString());
                // Every slider needs image, service_id, redirection_enabled, category_id,
                // offer_mode, service_mode, vicinity, service_name, show_stores_status and both
                // combination arrays, because they are read with get* calls that throw when a key
                // is missing.
                for (int j = 0; j < sliderArray.length(); j++) {

                    LocationItem item2 = new LocationItem();
                    JSONObject sliderObject = sliderArray.getJSONObject(j);

                    item2.setName(sliderObject.getString("image"));
                    item2.setArea(sliderObject.getString("service_id"));
                    // redirection_enabled is read as an int and kept as the item id, so a
                    // non-numeric value throws.
                    item2.setId(sliderObject.getInt("redirection_enabled"));
                    // getString on a JSON null gives the text "null", so this test covers both a
                    // null category and that literal string. For example, category_id null with
                    // service_id "7" gives zone "7", while category_id "12" gives zone "12".
                    if (!sliderObject.getString("category_id").equalsIgnoreCase("null")) {
                        item2.setZone(sliderObject.getString("category_id"));
                    } else {
                        item2.setZone(sliderObject.getString("service_id"));
                    }
                    // meta_data is required only when offer_mode is "1", and getJSONObject throws
                    // if it is missing.
                    if (sliderObject.getString("offer_mode").equalsIgnoreCase("1")) {
                        JSONObject meta_data = sliderObject.getJSONObject("meta_data");
                        if (meta_data != null) {
                            sliderObject.getString("offer_mode");
                            meta_data.getString("add_button");
                            meta_data.getString("items_price_confirmation");
                            meta_data.getString("items_page_or_summary");
                            meta_data.getString("promo_code");
                        }
                    }

                    // service_mode is stored as the item address before the category loop, because
                    // every category below copies item2.getAddress() as its mode.
                    item2.setAddress(sliderObject.getString("service_mode"));
                    item2.setFlatNo(sliderObject.getString("vicinity"));
                    item2.setLandmark(sliderObject.getString("service_name"));
                    item2.setState(sliderObject.getString("show_stores_status"));
                    sliderObject.optInt("popup_dialog");
                    sliderObject.optInt("preorder");
                    sliderObject.optInt("preorder_schedule_time");
                    sliderObject.optString("popup_dialog_title");
                    sliderObject.optString("popup_dialog_description");

                    // Flattens combined_category. Each ContactDetails comes from one inner
                    // category_combinations element, but main_service_id and admin_param come from
                    // the enclosing entry. For example, two entries with 3 and 1 combinations give
                    // four notes, and the first three share the first entry's ids.
                    JSONArray allCombinedArr = sliderObject.getJSONArray("combined_category");
                    if (allCombinedArr.length() > 0) {
                        ArrayList<ContactDetails> notes = new ArrayList<>();
                        for (int g = 0; g < allCombinedArr.length(); g++) {
                            JSONObject objectCombined = allCombinedArr.getJSONObject(g);
                            JSONArray category_combinations = objectCombined.getJSONArray("category_combinations");
                            for (int y = 0; y < category_combinations.length(); y++) {
                                JSONObject objectCat = category_combinations.getJSONObject(y);
                                ContactDetails contactDetails = new ContactDetails();
                                // A missing main_service_id or admin_param becomes the string "0",
                                // not null.
                                if (objectCombined.has("main_service_id")) {
                                    contactDetails.setAddress(String.valueOf(objectCombined.getInt("main_service_id")));
                                } else {
                                    contactDetails.setAddress("0");
                                }
                                if (objectCombined.has("admin_param")) {
                                    contactDetails.setEmail(objectCombined.getString("admin_param"));
                                } else {
                                    contactDetails.setEmail("0");
                                }

                                // The inner element supplies category_id as phone, service_name as
                                // last name, service_id as first name and mode as city; all four
                                // keys are required.
                                contactDetails.setPhone(String.valueOf(objectCat.getInt("category_id")));
                                objectCat.getString("service_name");
                                contactDetails.setLastName(objectCat.getString("service_name"));
                                contactDetails.setFirstName(String.valueOf(objectCat.getInt("service_id")));
                                contactDetails.setCity(String.valueOf(objectCat.getString("mode")));

                                notes.add(contactDetails);
                            }

                        }
                        item2.setNotes(notes);
                    } else {
                        // An empty combined_category leaves the notes null instead of an empty
                        // list, so readers of getNotes must handle null.
                        item2.setNotes(null);
                    }

                    // Each entry gives a LocationInfo and, when popular is "Y", a LocationItem.
                    // The opt* reads fall back to "" or 0 for absent keys, but
                    // category_combinations is required.
                    JSONArray allCombinedArr1 = sliderObject.getJSONArray("all_categories_and_category_combinations");
                    ArrayList<LocationItem> items2 = new ArrayList<>();
                    for (int h = 0; h < allCombinedArr1.length(); h++) {


                        JSONObject objectCombined1 = allCombinedArr1.getJSONObject(h);

                        LocationInfo info1 = new LocationInfo();
                        info1.setName(objectCombined1.optString("category_image_for_mobile"));
                        info1.setAddress(objectCombined1.optString("name"));
                        info1.setScore(objectCombined1.optInt("subscription"));
                        info1.setRank(objectCombined1.optInt("id"));
                        info1.setArea(objectCombined1.optString("service_id"));
                        info1.setKind(objectCombined1.optInt("vehicle_type"));
                        // Relies on item2.setAddress having run above, so every category carries
                        // its slider's service_mode.
                        info1.setFlatNo(item2.getAddress());
                        info1.setLandmark(objectCombined1.optString("show_stores_status"));
                        objectCombined1.optInt("popup_dialog");
                        info1.setPincode(objectCombined1.optInt("preorder"));
                        objectCombined1.optInt("preorder_schedule_time");
                        info1.setLocality(objectCombined1.optString("popup_dialog_title"));
                        info1.setCity(objectCombined1.optString("popup_dialog_description"));


                        LocationItem popularCategory = new LocationItem();
                        // The check ignores case, so "y" also counts; any other value, including a
                        // missing key, keeps the item out of items2.
                        if (objectCombined1.optString("popular").equalsIgnoreCase("Y")) {
                            popularCategory.setImage(objectCombined1.optString("category_image_for_mobile"));
                            popularCategory.setName(objectCombined1.optString("name"));
                            popularCategory.setSubscription(objectCombined1.optInt("subscription"));
                            popularCategory.setId(objectCombined1.optInt("id"));
                            popularCategory.setServiceId(objectCombined1.optString("service_id"));
                            popularCategory.setVehicleType(objectCombined1.optInt("vehicle_type"));
                            popularCategory.setMode(item2.getAddress());
                            popularCategory.setShowStoresStatus(objectCombined1.optString("show_stores_status"));
                            popularCategory.setPopupDialog(objectCombined1.optInt("popup_dialog"));
                            popularCategory.setPreorder(objectCombined1.optInt("preorder"));
                            popularCategory.setPreorderScheduleTime(objectCombined1.optInt("preorder_schedule_time"));
                            popularCategory.setPopupTitle(objectCombined1.optString("popup_dialog_title"));
                            popularCategory.setPopupDescription(objectCombined1.optString("popup_dialog_description"));
                        }

                        // Here main_service_id and admin_param are read from each combination
                        // itself. A missing admin_param gives a null email, while a missing
                        // main_service_id gives "0".
                        JSONArray allCategoriesArr = objectCombined1.getJSONArray("category_combinations");
                        ArrayList<ContactDetails> notes1 = new ArrayList<>();

                        for (int y = 0; y < allCategoriesArr.length(); y++) {
                            JSONObject objectCat1 = allCategoriesArr.getJSONObject(y);

                            ContactDetails contactDetails1 = new ContactDetails();
                            contactDetails1.setPhone(String.valueOf(objectCat1.getInt("category_id")));
                            if (objectCat1.has("admin_param")) {
                                contactDetails1.setEmail(objectCat1.getString("admin_param"));
                            } else {
                                contactDetails1.setEmail(null);
                            }
                            if (objectCat1.has("main_service_id")) {
                                contactDetails1.setAddress(String.valueOf(objectCat1.getInt("main_service_id")));
                            } else {
                                contactDetails1.setAddress("0");
                            }
                            objectCat1.getString("service_name");
                            contactDetails1.setLastName(objectCat1.getString("service_name"));
                            contactDetails1.setFirstName(String.valueOf(objectCat1.getInt("service_id")));
                            contactDetails1.setCity(objectCat1.getString("mode"));

                            notes1.add(contactDetails1);
                        }

                        info1.setNotes(notes1);
                        if (objectCombined1.optString("popular").equalsIgnoreCase("Y")) {
                            items2.add(popularCategory);
                        }
                        info1.setItems(items2);
                        bannerList2.add(info1);
                        new ArrayList<>();

                    }
                    bannerList2 = new ArrayList<>();
                    // The item is added only after all its nested arrays are parsed, so bannerList
                    // never holds a half-built slider.
                    bannerList.add(item2);

                }
                // The pager receives all sliders at once, in response order, together with the
                // fragment view.
                initMainPager(bannerList, fragmentView);

                serviceList = new ArrayList<>();

                // The three recycler views are looked up again in fragmentView, replacing whatever
                // the bound fields held, so the adapters set below attach to views in this layout.
                rvSubServices = fragmentView.findViewById(R.id.rvSubServicesSqr);
                rvMainServices = fragmentView.findViewById(R.id.rvMainServices);
                rvMainOffers = fragmentView.findViewById(R.id.rvMainOffers);

                // items holds one LocationData per service and is passed to ServiceAdapter with
                // serviceList; both lists grow by one entry per service, so their indices match.
                ArrayList<LocationData> items = new ArrayList<>();
                JSONArray servicesArray = object.getJSONArray("all_services");

                for (int i = 0; i < servicesArray.length(); i++) {
                    JSONObject serviceObj = servicesArray.getJSONObject(i);

                    // Each service is copied twice from the same JSON element, into LocationData d
                    // and CategoryItem item, and the same key can go to different setters (name
                    // goes to setArea on d and setName on item).
                    LocationData d = new LocationData();
                    d.setId(serviceObj.optInt("id"));
                    d.setLocality(serviceObj.optString("ribbon_popular"));
                    d.setLandmark(serviceObj.optString("ribbon_popular_text"));
                    d.setArea(serviceObj.optString("name"));

                    serviceObj.optString("default_service");
                    serviceObj.optString("description");
                    d.setZone(serviceObj.optString("service_image"));
                    serviceObj.optString("type");
                    d.setState(serviceObj.optString("show_stores_status"));
                    serviceObj.optString("design_shape");
                    serviceObj.optString("is_cam_order");
                    d.setTitle(serviceObj.optString("mode"));
                    d.setAddress(serviceObj.optString("vicinity"));
                    serviceObj.optInt("popup_dialog");
                    d.setPincode(serviceObj.optInt("preorder"));
                    d.setRadius(serviceObj.optInt("preorder_schedule_time"));
                    d.setFlatNo(serviceObj.optString("popup_dialog_title"));
                    d.setPopupDescription(serviceObj.optString("popup_dialog_description"));

                    // obj is the same array element as serviceObj, fetched again by index.
                    JSONObject obj = servicesArray.getJSONObject(i);

                    CategoryItem item = new CategoryItem();
                    item.setId(obj.optInt("id"));
                    item.setLocality(obj.optString("ribbon_popular"));
                    item.setLandmark(obj.optString("ribbon_popular_text"));
                    item.setName(obj.optString("name"));
                    item.setDescription(obj.optString("description"));
                    item.setTitle(obj.optString("default_service"));
                    // Every parsed service gets the default title "0", whatever default_service
                    // says; default_service itself goes into the title.
                    item.setDefaultTitle("0");

                    item.setImage(obj.optString("service_image"));
                    obj.optString("type");
                    item.setShape(obj.optString("design_shape"));
                    obj.optString("is_cam_order");
                    item.setMode(obj.optString("mode"));
                    item.setVicinity(obj.optString("vicinity"));
                    item.setPopup(obj.optInt("popup_dialog"));
                    obj.optInt("preorder");
                    obj.optInt("preorder_schedule_time");
                    item.setPopupTitle(obj.optString("popup_dialog_title"));
                    item.setPopupDescription(obj.optString("popup_dialog_description"));

                    // service_combinations is required for each service. Each element becomes one
                    // ContactDetails with category_id as phone, service_id as first name,
                    // service_name as last name and mode as city; a missing main_service_id or
                    // admin_param falls back to "0".
                    JSONArray combinedArr = serviceObj.getJSONArray("service_combinations");
                    ArrayList<ContactDetails> notes = new ArrayList<>();

                    for (int j = 0; j < combinedArr.length(); j++) {
                        JSONObject objectCombined = combinedArr.getJSONObject(j);
                        ContactDetails contactDetails = new ContactDetails();
                        contactDetails.setPhone(String.valueOf(objectCombined.getInt("category_id")));
                        if (objectCombined.has("main_service_id")) {
                            contactDetails.setAddress(String.valueOf(objectCombined.getInt("main_service_id")));
                        } else {
                            contactDetails.setAddress("0");
                        }
                        if (objectCombined.has("admin_param")) {
                            contactDetails.setEmail(objectCombined.getString("admin_param"));
                        } else {
                            contactDetails.setEmail("0");
                        }
                        objectCombined.getString("service_name");
                        contactDetails.setLastName(objectCombined.getString("service_name"));
                        contactDetails.setFirstName(String.valueOf(objectCombined.getInt("service_id")));
                        contactDetails.setCity(objectCombined.getString("mode"));
                        notes.add(contactDetails);
                    }

                    d.setNotes(notes);

                    ArrayList<LocationItem> popularItems = new ArrayList<>();
                    JSONArray allCategoriesArr = serviceObj.getJSONArray("all_categories");
                    if (allCategoriesArr.length() > 0) {
                        for (int z = 0; z < allCategoriesArr.length(); z++) {
                            JSONObject objectCategory = allCategoriesArr.getJSONObject(z);
                            objectCategory.optString("category_image_for_mobile");
                            objectCategory.optString("name");
                            objectCategory.optInt("id");
                            objectCategory.optString("service_id");
                            objectCategory.optInt("vehicle_type");
                            objectCategory.optInt("subscription");
                            objectCategory.optString("show_stores_status");
                            objectCategory.optInt("popup_dialog");
                            objectCategory.optInt("preorder");
                            objectCategory.optInt("preorder_schedule_time");
                            objectCategory.optString("popup_dialog_title");
                            objectCategory.optString("popup_dialog_description");
                        }
                    }

                    // all_categories is read again here to build the lists that are kept on d and
                    // item.
                    JSONArray allCategoriesArr1 = serviceObj.getJSONArray("all_categories");

                    ArrayList<LocationInfo> items1 = new ArrayList<>();
                    ArrayList<LocationItem> items2 = new ArrayList<>();
                    if (allCategoriesArr1.length() > 0) {
                        for (int x = 0; x < allCategoriesArr1.length(); x++) {
                            JSONObject objectCat = allCategoriesArr1.getJSONObject(x);

                            LocationInfo info = new LocationInfo();
                            info.setName(objectCat.optString("category_image_for_mobile"));
                            info.setAddress(objectCat.optString("name"));
                            info.setRank(objectCat.optInt("id"));
                            info.setKind(objectCat.optInt("vehicle_type"));
                            info.setArea(objectCat.optString("service_id"));
                            info.setScore(objectCat.optInt("subscription"));
                            // d.getTitle() holds the service's mode, set from "mode" above, so
                            // each category inherits its service's mode.
                            info.setFlatNo(d.getTitle());
                            info.setLandmark(objectCat.optString("show_stores_status"));
                            objectCat.optInt("popup_dialog");
                            info.setPincode(objectCat.optInt("preorder"));
                            objectCat.optInt("preorder_schedule_time");
                            info.setLocality(objectCat.optString("popup_dialog_title"));
                            info.setCity(objectCat.optString("popup_dialog_description"));

                            // A LocationItem is created for every category but only added below
                            // when "popular" is "Y". Otherwise it is left empty and dropped.
                            LocationItem popularCategory = new LocationItem();
                            if (objectCat.optString("popular").equalsIgnoreCase("Y")) {
                                popularCategory.setImage(objectCat.optString("category_image_for_mobile"));
                                popularCategory.setName(objectCat.optString("name"));
                                popularCategory.setServiceId(objectCat.optString("service_id"));
                                popularCategory.setSubscription(objectCat.optInt("subscription"));
                                popularCategory.setId(objectCat.optInt("id"));
                                popularCategory.setVehicleType(objectCat.optInt("vehicle_type"));
                                popularCategory.setMode(d.getTitle());
                                popularCategory.setShowStoresStatus(objectCat.optString("show_stores_status"));
                                popularCategory.setPopupDialog(objectCat.optInt("popup_dialog"));
                                popularCategory.setPreorder(objectCat.optInt("preorder"));
                                popularCategory.setPreorderScheduleTime(objectCat.optInt("preorder_schedule_time"));
                                popularCategory.setPopupTitle(objectCat.optString("popup_dialog_title"));
                                popularCategory.setPopupDescription(objectCat.optString("popup_dialog_description"));

                            }

                            // Each category needs category_combinations; its elements are turned
                            // into ContactDetails by the same rules as service_combinations.
                            JSONArray allCategoriesArr2 = objectCat.getJSONArray("category_combinations");
                            ArrayList<ContactDetails> notes1 = new ArrayList<>();
                            for (int y = 0; y < allCategoriesArr2.length(); y++) {
                                JSONObject objectCombined1 = allCategoriesArr2.getJSONObject(y);
                                ContactDetails contactDetails = new ContactDetails();
                                contactDetails.setPhone(String.valueOf(objectCombined1.getInt("category_id")));
                                if (objectCombined1.has("main_service_id")) {
                                    contactDetails.setAddress(String.valueOf(objectCombined1.getInt("main_service_id")));
                                } else {
                                    contactDetails.setAddress("0");
                                }
                                if (objectCombined1.has("admin_param")) {
                                    contactDetails.setEmail(objectCombined1.getString("admin_param"));
                                } else {
                                    contactDetails.setEmail("0");
                                }
                                objectCombined1.getString("service_name");
                                contactDetails.setLastName(objectCombined1.getString("service_name"));
                                contactDetails.setFirstName(String.valueOf(objectCombined1.getInt("service_id")));
                                contactDetails.setCity(objectCombined1.getString("mode"));
                                notes1.add(contactDetails);
                            }
                            info.setNotes(notes1);
                            if (objectCat.optString("popular").equalsIgnoreCase("Y")) {
                                // A popular category is added to both items2 and popularItems, so
                                // popularItems ends up with only the popular ones, in response
                                // order.
                                items2.add(popularCategory);
                                popularItems.add(popularCategory);
                            }
                            info.setItems(items2);
                            items1.add(info);


                        }
                    } else {
                        // An empty all_categories array still gives lists of size one holding
                        // null, so consumers get a single null element instead of an empty list.
                        items1.add(null);
                        popularItems.add(null);
                    }

                    // d and item get the same items1 list object, so a change made through one is
                    // seen through the other.
                    d.setItems(items1);
                    item.setCategories(items1);
                    items.add(d);
                    item.setPopularCategories(popularItems);

                    serviceList.add(item);

                    // Each flagged service overwrites the stored index, so the last one wins. For
                    // example, with services at 0, 1 and 2 and the second and third flagged, "2"
                    // is stored. If no service is flagged, nothing is written here.
                    if (obj.optString("default_service").equalsIgnoreCase("1")) {
                        prefs.putString("default_select_service", String.valueOf(i));
                    }

                }

                // The "more" tile is added after the loop, so the indices already stored for real
                // services still point at the same entries.
                if (servicesMoreStatus.equalsIgnoreCase("1")) {
                    CategoryItem categoryItem = new CategoryItem();
                    // The synthetic tile has id 0, placeholder "0" strings, description "None" and
                    // null popular categories; only its name and image come from the response.
                    categoryItem.setId(0);
                    categoryItem.setLocality("0");
                    categoryItem.setLandmark(null);
                    categoryItem.setName(servicesMoreText);
                    categoryItem.setTitle("0");
                    categoryItem.setDescription("None");
                    categoryItem.setImage(servicesMoreImage);
                    categoryItem.setShape("0");
                    categoryItem.setMode("0");
                    categoryItem.setVicinity("0");
                    categoryItem.setPopularCategories(null);
                    serviceList.add(categoryItem);
                }

                apiResponse.setServices(serviceList);
                // categories2 must already hold a list; if the field is null this throws and
                // control goes to the generic exception handler.
                categories2.add(apiResponse);
                tvDeliverTitle = fragmentView.findViewById(R.id.tvDeliverTitle);
                // The delivery title is looked up just before the adapter is built, so the adapter
                // gets the view from this layout.
                servicesAdapter = new ServiceAdapter(context, serviceList, mainItems, adapterItems, rvSubServices, items, tvDeliverTitle, txt_more);

                rvMainServices.setAdapter(new ScaleInAdapter<>(servicesAdapter, rvMainServices));

                // Scrolls to the stored default index. A stored value that is not a decimal
                // integer makes parseInt throw NumberFormatException, which skips the offers and
                // goes to the second catch.
                rvMainServices.smoothScrollToPosition(Integer.parseInt(AppPrefs.getStoredString("default_select_service")));


                offers = new ArrayList<>();
                JSONArray offersArray = object.getJSONArray("offers");
                ArrayList<LocationInfo> offerCategories = new ArrayList<>();

                // Visibility depends only on the array length, before any parsing, so an empty
                // array hides the row and the adapter below gets an empty list.
                if (offersArray.length() > 0) {
                    rvMainOffers.setVisibility(View.VISIBLE);
                } else {
                    rvMainOffers.setVisibility(View.GONE);
                }

                for (int i = 0; i < offersArray.length(); i++) {
                    JSONObject offer = offersArray.getJSONObject(i);

                    // redirection_enabled becomes the payload id, and preorder and
                    // preorder_schedule_time go into lat and lng; all three default to 0 when
                    // absent.
                    LocationPayload payload = new LocationPayload();
                    payload.setLandmark(offer.optString("image"));
                    payload.setId(offer.optInt("redirection_enabled"));
                    offer.optInt("popup_dialog");
                    payload.setLat(offer.optInt("preorder"));
                    payload.setLng(offer.optInt("preorder_schedule_time"));
                    payload.setCode(offer.optString("popup_dialog_title"));
                    payload.setLabel(offer.optString("popup_dialog_description"));
                    payload.setFlatNo(offer.getString("service_id"));

                    // Same null rule as for sliders, with the branches in the other order. For
                    // example, category_id null with service_id "4" gives title "4".
                    if (offer.getString("category_id").equalsIgnoreCase("null")) {
                        payload.setTitle(offer.getString("service_id"));
                    } else {
                        payload.setTitle(offer.getString("category_id"));
                    }

                    payload.setMode(offer.getString("service_mode"));
                    payload.setVicinity(offer.getString("vicinity"));
                    payload.setServiceName(offer.getString("service_name"));
                    payload.setShowStoresStatus(offer.getString("show_stores_status"));

                    // With offer_mode "1", the mode string and three meta_data values are copied
                    // into the payload; any other mode leaves those fields unset.
                    if (offer.getString("offer_mode").equalsIgnoreCase("1")) {
                        JSONObject meta_data = offer.getJSONObject("meta_data");
                        if (meta_data != null) {
                            payload.setCity(offer.getString("offer_mode"));
                            meta_data.getString("add_button");
                            payload.setCategories(meta_data.getString("items_price_confirmation"));
                            payload.setArea(meta_data.getString("items_page_or_summary"));
                            payload.setAddress(meta_data.getString("promo_code"));
                        }
                    }

                    // Offer combinations follow their own rules: phone and first name both take
                    // service_id, last name takes "name", and city is always "S". main_service_id
                    // and admin_param come from each element and default to "0". An empty array
                    // leaves the items list null.
                    JSONArray combinedArr = offer.getJSONArray("combined_category");
                    if (combinedArr.length() > 0) {
                        ArrayList<ContactDetails> items1 = new ArrayList<>();
                        for (int h = 0; h < combinedArr.length(); h++) {
                            JSONObject objectCombined = combinedArr.getJSONObject(h);
                            ContactDetails contactDetails = new ContactDetails();
                            contactDetails.setPhone(String.valueOf(objectCombined.getInt("service_id")));
                            if (objectCombined.has("main_service_id")) {
                                contactDetails.setAddress(String.valueOf(objectCombined.getInt("main_service_id")));
                            } else {
                                contactDetails.setAddress("0");
                            }
                            if (objectCombined.has("admin_param")) {
                                contactDetails.setEmail(objectCombined.getString("admin_param"));
                            } else {
                                contactDetails.setEmail("0");
                            }
                            objectCombined.getString("name");
                            contactDetails.setLastName(objectCombined.getString("name"));
                            contactDetails.setFirstName(String.valueOf(objectCombined.getInt("service_id")));
                            contactDetails.setCity("S");
                            items1.add(contactDetails);
                        }
                        payload.setItemsList(items1);
                    } else {
                        payload.setItemsList(null);
                    }

                    // Each offer category builds a LocationInfo whose mode is the offer's
                    // service_mode, plus a LocationItem when popular is "Y".
                    JSONArray offerCategoriesArr = offer.getJSONArray("all_categories_and_category_combinations");
                    ArrayList<LocationItem> popularItems = new ArrayList<>();
                    for (int h = 0; h < offerCategoriesArr.length(); h++) {
                        JSONObject objectCat = offerCategoriesArr.getJSONObject(h);

                        LocationInfo info = new LocationInfo();
                        info.setName(objectCat.optString("category_image_for_mobile"));
                        info.setAddress(objectCat.optString("name"));
                        info.setArea(objectCat.optString("service_id"));
                        info.setScore(objectCat.optInt("subscription"));
                        info.setRank(objectCat.optInt("id"));
                        info.setKind(objectCat.optInt("vehicle_type"));
                        // payload.getMode() returns the service_mode copied above, so
                        // payload.setMode must run before this loop.
                        info.setFlatNo(payload.getMode());
                        info.setLandmark(objectCat.optString("show_stores_status"));
                        objectCat.optInt("popup_dialog");
                        info.setPincode(objectCat.optInt("preorder"));
                        objectCat.optInt("preorder_schedule_time");
                        info.setLocality(objectCat.optString("popup_dialog_title"));
                        info.setCity(objectCat.optString("popup_dialog_description"));

                        // The popular rule here is the same as for sliders and services:
                        // case-insensitive "Y", and the item is kept only in that case.
                        LocationItem popularCategory = new LocationItem();
                        if (objectCat.optString("popular").equalsIgnoreCase("Y")) {
                            popularCategory.setImage(objectCat.optString("category_image_for_mobile"));
                            popularCategory.setName(objectCat.optString("name"));
                            popularCategory.setServiceId(objectCat.optString("service_id"));
                            popularCategory.setSubscription(objectCat.optInt("subscription"));
                            popularCategory.setId(objectCat.optInt("id"));
                            popularCategory.setVehicleType(objectCat.optInt("vehicle_type"));
                            popularCategory.setMode(payload.getMode());
                            popularCategory.setShowStoresStatus(objectCat.optString("show_stores_status"));
                            popularCategory.setPopupDialog(objectCat.optInt("popup_dialog"));
                            popularCategory.setPreorder(objectCat.optInt("preorder"));
                            popularCategory.setPreorderScheduleTime(objectCat.optInt("preorder_schedule_time"));
                            popularCategory.setPopupTitle(objectCat.optString("popup_dialog_title"));
                            popularCategory.setPopupDescription(objectCat.optString("popup_dialog_description"));
                        }

                        JSONArray categoryCombinations = objectCat.getJSONArray("category_combinations");
                        ArrayList<ContactDetails> notes1 = new ArrayList<>();
                        for (int y = 0; y < categoryCombinations.length(); y++) {
                            JSONObject objectCombined1 = categoryCombinations.getJSONObject(y);
                            ContactDetails contactDetails = new ContactDetails();
                            if (objectCombined1.has("main_service_id")) {
                                contactDetails.setAddress(String.valueOf(objectCombined1.getInt("main_service_id")));
                            } else {
                                contactDetails.setAddress("0");
                            }
                            if (objectCombined1.has("admin_param")) {
                                contactDetails.setEmail(objectCombined1.getString("admin_param"));
                            } else {
                                contactDetails.setEmail("0");
                            }
                            contactDetails.setPhone(String.valueOf(objectCombined1.getInt("category_id")));
                            objectCombined1.getString("service_name");
                            contactDetails.setLastName(objectCombined1.getString("service_name"));
                            contactDetails.setFirstName(String.valueOf(objectCombined1.getInt("service_id")));
                            contactDetails.setCity(objectCombined1.getString("mode"));
                            notes1.add(contactDetails);
                        }

                        info.setNotes(notes1);
                        if (objectCat.optString("popular").equalsIgnoreCase("Y")) {
                            popularItems.add(popularCategory);
                        }
                        info.setItems(popularItems);
                        offerCategories.add(info);
                        // The payload gets the same offerCategories list on every pass, so once
                        // the loop ends it holds all categories of this offer.
                        payload.setItems(offerCategories);
                        new ArrayList<>();
                    }

                    // A new list after each offer keeps one offer's categories out of the next
                    // payload.
                    offerCategories = new ArrayList<>();
                    offers.add(payload);

                }

                // The adapter receives every parsed offer at once, after the loop.
                offersAdapter = new OffersAdapter(context, offers);
                rvMainOffers.setAdapter(new ScaleInAdapter<>(offersAdapter, rvMainOffers));
            } else {
                // Shown for any status code other than 200; the slider, services and offers are
                // not built in that case.
                Toast.makeText(context, "Some Error Occurred ....", Toast.LENGTH_SHORT).show();
            }

            // This lookup and the visibility update run on both the 200 path and the error-toast
            // path.
            frame_callbackreuest = fragmentView.findViewById(R.id.frame_callbackreuest);
            if (callbackStatus.equalsIgnoreCase("1")) {
                frame_callbackreuest.setVisibility(View.VISIBLE);
            } else {
                frame_callbackreuest.setVisibility(View.GONE);
            }

            // The loading indicator is hidden only after every step above has finished without
            // throwing.
            LoadingHelper.hide();

        } catch (JSONException e) {

            // For a JSON failure, the exception and its message go to Crashlytics, the loader is
            // hidden, and an ExceptionDialog is built and shown with the argument 2.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            LoadingHelper.hide();
            e.printStackTrace();
            new ExceptionDialog(context, 2).show(2);
        } catch (Exception e) {
            // Any other exception, such as NumberFormatException from the default service index or
            // a null list field, is reported, cacheFlag is reset to "0" and
            // checkTerritoryWithLocation(1) is tried.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            cacheFlag = "0";
            // The retry has its own try block, so a second failure is only reported and never
            // propagates out of populateHome.
            try {
                checkTerritoryWithLocation(1);
            } catch (Exception e1) {
                FirebaseCrashlytics.getInstance().recordException(e1);
                FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e1.getMessage());
            }
        }
    }
}
