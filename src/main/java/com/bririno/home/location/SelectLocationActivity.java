/*
 * Lets the user choose an address for one of several modes (the "mode" extra: SL, CL, FS, D, CP, M
 * or R), checks it with the backend territory service and stores it in AppPrefs. A choice comes
 * from a Places suggestion, typed text, a saved or recent address, the pin map or an apartment
 * community. Places or the device Geocoder turns it into coordinates, and
 * resolveAddressFromLocation finds its postal code. checkTerritory sends these to the server;
 * handleTerritoryResponse then writes the mode's preference keys and either opens
 * PinLocationActivity or finishes with a result code. Coordinates, currentAddress, pickDropMode
 * and the temp and find_cancel preferences are shared across these steps.
 */
package com.bririno.home.location;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;
import com.bririno.home.DriveMeMapsFragment;
import com.bririno.home.MapsFramgment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;

import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.location.AuthorizedJsonRequest;
import app.location.ClearAptCodeCallback;
import app.location.ClearSearchClickListener;
import app.location.DelayedRouteRunnable;
import app.location.DismissDialogClickListener;
import app.location.EmptyRunnable;
import app.location.GeocodeErrorListener;
import app.location.GeocodeResponseListener;
import app.location.LocationAdapter;
import app.location.LocationItemClickListener;
import app.location.LocationSelectCallback;
import app.location.LocationUpdateListener;
import app.location.LocationUpdateWithAptListener;
import app.location.SearchTextWatcher;
import app.location.SelectErrorListener;
import app.location.SelectLocationErrorHandler;
import app.location.SelectLocationRequest;
import app.location.SelectLocationResponseHandler;
import app.location.UpdateListRunnable;
import app.model.AddressItem;
import app.model.ApartmentInfo;
import app.core.model.PromotionData;
import app.maps.FetchPlaceDetailsTask;
import app.address2.PlacesAutocompleteAdapter;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.util.AppUtils;
import app.location2.LocationTracker;
import textkit.core.format.util.TextLimiter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

/**
 * Screen for choosing a location from the search field, saved and recent addresses, the map or an apartment community.
 */
public class SelectLocationActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;
    public InputMethodManager inputMethodManager;
    /**
     * Holds the typed address. Its text when the territory reply arrives becomes currentAddress,
     * and emptying it fires the watcher set in onCreate, which zeroes the pick coordinates.
     */
    @BindView(R.id.edtlocationsearch)
    public AutoCompleteTextView edtlocationsearch;

    /**
     * Created in onCreate. Every handler and request callback reads and writes selection state
     * through it, so it must exist before any of them runs.
     */
    public AppPrefs preferences;
    public Context context;
    public LinearLayoutManager layoutManager;

    //for saved address
    public ArrayList<AddressItem> savedAddressList;
    public ArrayList<AddressItem> savedAddressBackup;
    @BindView(R.id.tvrecent_searches)
    public AppCompatTextView tvrecent_searches;
    @BindView(R.id.tvViewMoreRecent)
    public AppCompatTextView tvViewMoreRecent;
    @BindView(R.id.tvViewMore)
    public AppCompatTextView tvViewMore;
    @BindView(R.id.tvsaved_address)
    public AppCompatTextView tvsaved_address;
    //for recent address
    public ArrayList<AddressItem> recentAddressList;
    public ArrayList<AddressItem> recentAddressBackup;
    @BindView(R.id.recyclerSavedAddress)
    public RecyclerView recyclerSavedAddress;
    @BindView(R.id.recyclerRecentAddresses)
    public RecyclerView recyclerRecentAddresses;


    //location
    public Double latitude,
            longitude;

    /**
     * The default "0" is replaced in onCreate by the "serviceid" extra, which is null when that
     * extra is absent. The value is passed into every adapter, intent and fragment bundle built
     * here.
     */
    public String serviceId = "0";
    /**
     * pincode holds the postal code of the last reverse geocode and may be null. mode chooses
     * which preference keys handleTerritoryResponse writes. categoryList is read from the intent
     * only in modes M and R.
     */
    public String categoryId = "0",
            pincode,
            mode,
            currentAddress,
            dropAddress,
            categoryName,
            categoryImage,
            subscription;
    /**
     * Created at the end of onCreate. Both the suggestion click handler and the autocomplete
     * adapter use it.
     */
    public PlacesClient placesClient;
    /**
     * Overwritten by each forward or reverse Geocoder lookup; only its first entry is read.
     */
    public List<Address> addresses;
    public PlacesAutocompleteAdapter placesAdapter;
    public ArrayList<AddressItem> placeSuggestions;
    /**
     * checkVicinityAndProceed divides vicinityRange by 1000, so the default 10000.0 gives a
     * distance limit of 10. The drop coordinates stay 0.0 until a drop address is geocoded, and
     * are reset to 0.0 when a drop is rejected.
     */
    public Double vicinityRange = 10000.0,
            dropLatitude = 0.0,
            dropLongitude = 0.0;
    public String categoryList;
    @BindView(R.id.img_back)
    public AppCompatImageView img_back;

    @BindView(R.id.constraint_map)
    public ConstraintLayout constraint_map;

    @BindView(R.id.constraint_map_community)
    public ConstraintLayout constraint_map_community;

    /**
     * showCommunityDialog rebuilds the dialog and the view fields below on every open, so
     * searchApartments always updates the most recently shown dialog.
     */
    public Dialog communityDialog;
    public ImageView closeImage, dialogCloseButton;
    public RecyclerView searchResultsRecycler;
    public TextView noDataText;
    public LinearLayout noDataLayout;
    /**
     * May be null; searchApartments checks it before use.
     */
    public ApartmentAdapter apartmentAdapter;
    public AppCompatEditText searchItemEditText;

    /**
     * A scratch holder reused while parsing each search result; after the loop it refers to the
     * last item.
     */
    public ApartmentInfo currentApartment;
    /**
     * Created in onCreate. searchApartments clears this list in place and later replaces it with a
     * new list built from the response.
     */
    public List<ApartmentInfo> apartments;
    /**
     * Shared by the map and community tap handlers. A tap on either one is ignored within 1500 ms
     * of an accepted tap on the other.
     */
    public long lastClickTime = 0;
    //To maintain flag.............
    public int pickDropMode = 1;
    /**
     * Both init helpers assign this field, so it holds whichever list adapter was built last.
     * Every clearSelection call in this class acts on that adapter.
     */
    public LocationAdapter addressAdapter;
    /**
     * When this is null or the text "null", a successful territory check opens
     * PinLocationActivity. Any other value makes the screen finish at once with a result code.
     */
    public String pendingResult = null;

    /**
     * Compared case-insensitively with each new term, so the result list is cleared only when the
     * term changes.
     */
    public String lastSearchTerm = "";
    /**
     * Written to the aptCode preference when the pin screen returns result 102 in modes FS and CL.
     */
    public String aptCode = "";

    /**
     * Sets up the places autocomplete on the search field
     */
    public static void initSearchAutocomplete(SelectLocationActivity activity) {
        // Rebinds the view before configuring it. placesClient, placeSuggestions, context and
        // serviceId are passed to the adapter as they stand, so they must be set before this runs.
        activity.edtlocationsearch = activity.findViewById(R.id.edtlocationsearch);
        // Suggestions start only from four characters: "Park" queries, but "Par" does not.
        activity.edtlocationsearch.setThreshold(4);
        activity.edtlocationsearch.setOnItemClickListener(activity.itemClickListener);
        activity.placesAdapter = new PlacesAutocompleteAdapter(activity.context, activity.placesClient, activity.placeSuggestions, activity.serviceId);
        activity.edtlocationsearch.setAdapter(activity.placesAdapter);
    }

    /**
     * This OnItemClickListener triggers when user select a suggested address
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        //If the user choose a item from prediction list
        {

            try {
                // The loader is hidden later, by the failure listener, by geocodeAddress, or
                // further along the resolve chain.
                LoadingHelper.show(context);
                String placeId = null;
                AutocompletePrediction item = placesAdapter.getItem(position);

                if (item != null) {
                    placeId = item.getPlaceId();
                }
                // Clears any community code left from an earlier selection, because a Places pick
                // is not tied to an apartment.
                preferences.editor.putString("aptCode", "");
                preferences.editor.commit();
                // Of these fields, only LAT_LNG is read from the response; the address text comes
                // from the search field.
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

                FetchPlaceRequest request = null;
                if (placeId != null) {
                    // Runs alongside the place fetch with a label and the service id; its result
                    // is not read here.
                    new FetchPlaceDetailsTask(context, "Fetch Place Request / Google Place Details", serviceId).execute();
                    request = FetchPlaceRequest.builder(placeId, placeFields).build();
                } else {
                    // Without a place id, the typed text is geocoded on this thread as a pick
                    // (drop flag 0).
                    geocodeAddress(edtlocationsearch.getText().toString(), 0);
                }
                Log.d("morgans googlerequest", String.valueOf(request));
                // On the geocode path request stays null, so no fetch is made.
                if (request != null) {
                    placesClient.fetchPlace(request)
                            .addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                                    // currentAddress is the field's text after the dropdown click,
                                    // not the name returned by Places.
                                    edtlocationsearch = findViewById(R.id.edtlocationsearch);
                                    currentAddress = edtlocationsearch.getText().toString();
                                    latitude = fetchPlaceResponse.getPlace().getLatLng().latitude;
                                    longitude = fetchPlaceResponse.getPlace().getLatLng().longitude;
                                    Log.d("morgans ", latitude + " " + longitude);
                                    View view = getCurrentFocus();
                                    if (view == null) {
                                        view = new View(context);
                                    }
                                    //AUTO COMPLETE...
                                    if (addressAdapter != null) {
                                        addressAdapter.key = currentAddress;
                                    }
                                    // mode must be non-null here; onCreate sets it from the
                                    // intent.
                                    if (mode.equalsIgnoreCase("SL")) {
                                        resolveAddressFromLocation(serviceId, latitude, longitude, 0);
                                    }
                                    // In modes SL, CL, FS and D the place is always resolved. In other
                                    // modes an empty search field stops with a prompt, and mode R
                                    // stops silently.
                                    else if (mode.equalsIgnoreCase("CL")) {
                                        resolveAddressFromLocation(serviceId, latitude, longitude, 0);
                                    } else if (mode.equalsIgnoreCase("FS")) {
                                        resolveAddressFromLocation(serviceId, latitude, longitude, 0);
                                    } else if (mode.equalsIgnoreCase("D")) {
                                        resolveAddressFromLocation(serviceId, latitude, longitude, 0);
                                    } else if ((edtlocationsearch.getText().toString() == null || edtlocationsearch.getText().toString().trim().isEmpty() || edtlocationsearch.getText().toString().trim().equalsIgnoreCase(""))) {
                                        if (!mode.equalsIgnoreCase("R")) {
                                            LoadingHelper.hide();
                                            Toast toast = Toasty.warning(context, "Select Drop Location...", Toast.LENGTH_SHORT, true);
                                            toast.show();
                                        }
                                    } else {
                                        Log.d("morgans ", "calling from here");
                                        resolveAddressFromLocation(serviceId, latitude, longitude, 0);
                                    }
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {

                                @Override
                                public void onFailure(Exception exception) {
                                    // Every failure path in this class uses the same dialog type
                                    // 2.
                                    LoadingHelper.hide();
                                    new ExceptionDialog(context, 2).show(2);
                                    exception.printStackTrace();
                                }
                            });
                }
            } catch (Exception e) {
                // Catches errors thrown while building or starting the lookup. Failures of the
                // fetch itself arrive in the failure listener instead.
                new ExceptionDialog(context, 2).show(2);
                e.printStackTrace();
            }


        }
    };

    /**
     * Adapter for the apartment search results shown in the community dialog
     */
    public class ApartmentAdapter extends RecyclerView.Adapter {

        public final SelectLocationActivity outer = SelectLocationActivity.this;
        /**
         * Holds the list reference it was given, so clearing the activity's apartments list also
         * empties what this adapter shows.
         */
        public List<ApartmentInfo> items;

        /**
         * Creates a a new instance of the adapter
         * @param item  List of apartment data
         */
        public ApartmentAdapter(List<ApartmentInfo> item) {
            this.items = item;
        }

        /**
         * ViewHolder of the ApartmentAdapter which keeps the references to the item views.
         */
        public class ApartmentViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, areaView;
            public ConstraintLayout clickLayout;

            /**
             * Looks up the views of one apartment item
             *  @param itemView UIView for the recycler item in viewgroup
             */
            public ApartmentViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.textview_searched_apt_item_name);
                areaView = itemView.findViewById(R.id.textview_searched_area_name);
                clickLayout = itemView.findViewById(R.id.constraint_layout_click);
            }
        }

        /**
         * Replaces the list and refreshes the adapter after a short delay
         * @param items New list of items to update the adapter's list
         */
        public void updateItems(List<ApartmentInfo> items) {
            try {

                // getItemCount and onBindViewHolder see the new list at once. The change
                // notification is posted 500 ms later on the handler's thread.
                this.items = items;
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        notifyDataSetChanged();
                    }
                }, 500);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * @return size of the list {@link List#size()}
         */
        @Override
        public int getItemCount() {
            // items must not be null, because its size is read directly.
            return items.size();
        }

        /**
         * Shows the name and area of the apartment at the given position and sets its click listener
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ApartmentViewHolder viewHolder = (ApartmentViewHolder) holder;
            try {
                // Get the data model based on position
                ApartmentInfo item = items.get(position);
                String itemName = item.name;
                String itemArea = item.area;
                // Names and areas pass through TextLimiter.limit with 256. If binding fails
                // partway, the row can keep text from its previous item.
                viewHolder.nameView.setText(TextLimiter.limit(itemName, 256));
                viewHolder.areaView.setText(TextLimiter.limit(itemArea, 256));
                // Each bind installs a new listener carrying this adapter and the row's item, so a
                // recycled row reports the item it currently shows.
                viewHolder.clickLayout.setOnClickListener(new LocationItemClickListener(this, item));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Inflates the layout of one apartment item
         * @param parent parent ViewGroup of the item view
         * @param viewType An integer representing the view type of the model for this cell
         * @return ViewHolder to bind UI elements to layout file
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apartment_search_adapter, parent, false);
            return new ApartmentViewHolder(view);
        }
    }

    /**
     * Initialises the saved addresses of the user and loading the recyclerview with the same
     */
    public static void initSavedAddresses(SelectLocationActivity activity) {
        // Needs tvsaved_address, tvViewMore, edtlocationsearch and preferences to be bound
        // already. Unlike initRecentAddresses, it does not look these views up again.
        activity.tvsaved_address.setVisibility(View.VISIBLE);
        activity.tvViewMore.setVisibility(View.VISIBLE);

        activity.currentAddress = activity.edtlocationsearch.getText().toString();
        // The stored latitude and longitude must be numeric strings, or Double.parseDouble throws.
        // onCreate stores the tracker position when nothing is stored.
        activity.latitude = Double.parseDouble(activity.preferences.getLatitude());
        activity.longitude = Double.parseDouble(activity.preferences.getLongitude());

        // Mode 0 marks the saved list. The centre is passed as "lat,lng" (for example
        // "12.5,77.25") and the vicinity as its toString (for example "10000.0").
        // LocationSelectCallback and LocationUpdateListener both receive the activity.
        activity.addressAdapter = new LocationAdapter(
                activity.context, 0, activity.savedAddressList, activity.savedAddressBackup, activity.edtlocationsearch, activity.edtlocationsearch, activity.serviceId,
                activity.currentAddress, activity.latitude + "," + activity.longitude, activity.tvViewMore, activity.tvViewMoreRecent,
                activity.categoryName, activity.categoryId, activity.categoryImage, activity.subscription, activity.vicinityRange.toString(), activity.mode, activity.categoryList, new LocationSelectCallback(activity),
                new LocationUpdateListener(activity)
        );
        activity.recyclerSavedAddress = activity.findViewById(R.id.recyclerSavedAddress);
        activity.recyclerSavedAddress.setAdapter(activity.addressAdapter);
        activity.recyclerSavedAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Initialises the recent addresses of the user and loading the recyclerview with the same
     */
    public static void initRecentAddresses(SelectLocationActivity activity) {
        // Looks up the recent-list views again before showing them.
        activity.tvrecent_searches = activity.findViewById(R.id.tvrecent_searches);
        activity.edtlocationsearch = activity.findViewById(R.id.edtlocationsearch);
        activity.tvViewMoreRecent = activity.findViewById(R.id.tvViewMoreRecent);
        activity.tvrecent_searches.setVisibility(View.VISIBLE);
        activity.tvViewMoreRecent.setVisibility(View.VISIBLE);

        activity.currentAddress = activity.edtlocationsearch.getText().toString();
        activity.latitude = Double.parseDouble(activity.preferences.getLatitude());
        activity.longitude = Double.parseDouble(activity.preferences.getLongitude());
        // Mode 1 marks the recent list, which uses ClearAptCodeCallback and
        // LocationUpdateWithAptListener as its callbacks. Because this replaces addressAdapter,
        // later clearSelection calls reach this list.
        activity.addressAdapter = new LocationAdapter(
                activity.context, 1, activity.recentAddressList, activity.recentAddressBackup, activity.edtlocationsearch, activity.edtlocationsearch,
                activity.serviceId, activity.currentAddress, activity.latitude + "," + activity.longitude, activity.tvViewMore, activity.tvViewMoreRecent,
                activity.categoryName, activity.categoryId, activity.categoryImage, activity.subscription, activity.vicinityRange.toString(), activity.mode, activity.categoryList, new ClearAptCodeCallback(activity),
                new LocationUpdateWithAptListener(activity)
        );
        // Uses the ButterKnife-bound recycler, whose layout manager was set in onCreate.
        activity.recyclerRecentAddresses.setAdapter(activity.addressAdapter);
        activity.recyclerRecentAddresses.setVisibility(View.VISIBLE);

    }

    public void searchApartments(String searchTerm) {
        // A repeated term (ignoring case) keeps the current rows while the new request runs. A new
        // term empties the shared list and the adapter at once.
        if (!lastSearchTerm.equalsIgnoreCase(searchTerm)) {
            apartments.clear();

            if (apartmentAdapter != null) {
                apartmentAdapter.updateItems(apartments);
            }
        }
        lastSearchTerm = searchTerm;
        Request<String> jsonObjectRequest = new StringRequest(Request.Method.POST, "https://backend.example/api/search-apartments", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("aaaaaaaaaa  response idcard " + response);

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // All six top-level keys are read with getString. If any is missing, the
                    // JSONException leads to the server-issue toast and nothing is updated.
                    final String status = jsonObject.getString("status");
                    final String message = jsonObject.getString("message");
                    String status_code = jsonObject.getString("status_code");
                    String error_heading = jsonObject.getString("error_heading");
                    String error_text = jsonObject.getString("error_text");
                    String search_box_text = jsonObject.getString("search_box_text");

                    // Only the text "200" counts as success. Any other code shows the no-data
                    // layout and error_heading, and returns before the results are parsed.
                    if (status_code.equals("200")) {
                        searchResultsRecycler.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, error_heading, Toast.LENGTH_SHORT).show();
                        return;
                    }


                    try {
                        // A fresh list replaces apartments instead of refilling the list the
                        // adapter holds.
                        apartments = new ArrayList<ApartmentInfo>();
                        JSONArray jsonArray = jsonObject.getJSONArray("results");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            currentApartment = new ApartmentInfo();
                            // Every item key is required. One missing key throws, the inner catch
                            // only logs it, and the runnable below is not posted for this
                            // response.
                            currentApartment.name = jsonObject1.getString("apt_name");
                            currentApartment.address = jsonObject1.getString("address");
                            currentApartment.setId(jsonObject1.getString("id"));
                            currentApartment.aptCode = jsonObject1.getString("apt_code");
                            currentApartment.setActive(jsonObject1.getString("active"));
                            currentApartment.area = jsonObject1.getString("area");
                            currentApartment.pincode = jsonObject1.getString("pincode");
                            currentApartment.latLng = jsonObject1.getString("lat_lng");
                            currentApartment.setCity(jsonObject1.getString("city"));
                            apartments.add(currentApartment);
                        }
                        // Posted with the response message. Volley delivers responses on the main
                        // thread, where runOnUiThread runs the runnable at once.
                        runOnUiThread(new UpdateListRunnable(SelectLocationActivity.this, message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    Toast.makeText(context, "Please Try After Some Time Server Issue", Toast.LENGTH_SHORT).show();
                    System.out.println("aaaaaaaaaa   match request faild " + e);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Response Error", Toast.LENGTH_SHORT).show();
                System.out.println("aaaaa error " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                String token = "";

                // With no stored token the header is "Bearer " with nothing after it.
                token = preferences.prefs.getString("access_token", "");

                headers.put("Authorization", "Bearer " + token);
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();

                // searchTerm is sent as a form parameter in the POST body.
                params.put("search_term", searchTerm);

                return params;
            }
        };
        // Each attempt waits up to 55 seconds, and up to 4 retries follow. The backoff multiplier
        // of 0 keeps every attempt at 55 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                4,
                0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Forward-geocodes strAddress with the platform Geocoder and passes the first match to
     * resolveAddressFromLocation. drop 1 updates the drop coordinates with address type 1; any
     * other value updates the pick coordinates with type 0. Returns the first address line, or an
     * empty string when nothing matched or the lookup failed.
     */
    public String geocodeAddress(String strAddress, int drop) {

        Geocoder coder = new Geocoder(context, Locale.ENGLISH);
        StringBuilder builder = new StringBuilder();

        try {
            // getFromLocationName blocks the calling thread until the lookup finishes and asks for
            // at most one match.
            addresses = coder.getFromLocationName(strAddress, 1);

            builder = new StringBuilder();

            // isPresent is checked only after the lookup. When it is false, nothing further
            // happens and an empty string is returned.
            if (Geocoder.isPresent()) {

                if (addresses.size() > 0) {

                    Address location = addresses.get(0);

                    String preciseLocation = location.getAddressLine(0);
                    builder.append(preciseLocation).append("");
                    if (drop == 1) {
                        dropLatitude = location.getLatitude();
                        dropLongitude = location.getLongitude();
                        Log.d("morgans ", "calling from here");
                        resolveAddressFromLocation(serviceId, dropLatitude, dropLongitude, 1);
                    } else {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        Log.d("morgans ", "calling from here");
                        resolveAddressFromLocation(serviceId, latitude, longitude, 0);
                    }

                } else {
                    // Empty results hide the loader here. On the success paths, hiding is left to
                    // resolveAddressFromLocation.
                    LoadingHelper.hide();
                    Toasty.warning(context, "Location not found...", Toast.LENGTH_SHORT, true).show();
                }
            }

        } catch (Exception e) {
            LoadingHelper.hide();
            new ExceptionDialog(context, 2).show(2);
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Asks the Google Geocoding web service for the address at a point; resolveAddressFromLocation
     * uses it when the device Geocoder gives no postal code. For example, 12.5 and 77.25 give
     * latlng=12.5,77.25. The drop argument carries the caller's pick/drop flag, and
     * GeocodeResponseListener receives it along with the coordinates and address type.
     */
    public final void reverseGeocodeViaGoogle(Double latitude, Double longitude, int drop, int addrType) {
        Request<String> jsonObjectRequest = new SelectLocationRequest(this, Request.Method.GET,
                "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&key=YOUR_GOOGLE_MAPS_API_KEY",
                new GeocodeResponseListener(this, drop, latitude, longitude, addrType),
                new SelectErrorListener(this));
        // Uses the same 55-second timeout, 4 retries and flat backoff as the other requests here.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                4,
                0.0f));
        VolleySingleton.getInstance(this.context).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Reverse-geocodes the point with the platform Geocoder, stores its postal code in pincode and
     * chooses the next step. Each next step runs asynchronously after this call. Nothing further
     * happens when the lookup returns no address.
     */
    public void resolveAddressFromLocation(final String serviceId, final Double latitude, final Double longitude, int addrType) {
        // The pick/drop flag is captured now, so a later change to pickDropMode does not affect
        // how this selection continues.
        int page_flag = this.pickDropMode;
        Geocoder coder = new Geocoder(context, Locale.ENGLISH);
        StringBuilder builder = new StringBuilder();
        try {
            addresses = coder.getFromLocation(latitude, longitude, 1);
            builder = new StringBuilder();
            if (Geocoder.isPresent()) {
                if (addresses.size() > 0) {
                    Address location = addresses.get(0);
                    String preciseLocation = location.getAddressLine(0);

                    // getPostalCode returns null when the address has no postal code, and that
                    // case decides the branch below.
                    pincode = location.getPostalCode();

                    // No postal code with geocoding_status "1" goes to the web geocoder.
                    // Otherwise, any pincode_check_territory_status except "0" schedules
                    // DelayedRouteRunnable after 200 ms; an absent key reads as "" and counts
                    // here. Status "0" schedules EmptyRunnable instead. For example, a null
                    // postcode with geocoding_status "0" and no status key takes the
                    // DelayedRouteRunnable path with pincode null.
                    if (pincode == null && preferences.prefs.getString("geocoding_status", "").equalsIgnoreCase("1")) {
                        reverseGeocodeViaGoogle(latitude, longitude, page_flag, addrType);
                    } else if (!preferences.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("0")) {
                        new Handler().postDelayed(new DelayedRouteRunnable(this, page_flag, latitude, longitude, addrType), 200);
                    } else {
                        new Handler().postDelayed(new EmptyRunnable(this), 200);
                    }
                    builder.append(preciseLocation).append("");
                    // The loader is hidden as soon as the next step is scheduled; checkTerritory
                    // shows it again when it starts.
                    LoadingHelper.hide();
                }
            }
        } catch (Exception e) {
            // A failed lookup, such as an IOException from the Geocoder, is only logged after the
            // loader is hidden.
            LoadingHelper.hide();
            e.printStackTrace();
        }
        builder.toString();
    }

    /**
     * Sends the pincode, coordinates and user id to the territory endpoint and passes the reply to
     * handleTerritoryResponse with page_flag and addressType. A null pincode is appended as the
     * text "null", giving for example pincode=null&lat_lng=12.5,77.25&xid= followed by the user
     * id.
     */
    public void checkTerritory(final int page_flag, final String pincode, final Double latitude, final Double longitude, final int addressType) {
        try {
            // Showing the loader and hiding the keyboard are each wrapped in their own try, so a
            // failure in either does not stop the request.
            LoadingHelper.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("morgans Pincode", pincode + " &lat_lng=" + latitude + "," + longitude);
        // Created before the request so that the response handler receives this same dialog for
        // its messages.
        final ChangeLocationDialog changeLocation = new ChangeLocationDialog(this.context, 1);
        StringBuilder urlBuilder = new StringBuilder().append("https://backend.example/api/check-territory2?pincode=")
                .append(pincode).append("&lat_lng=").append(latitude).append(",").append(longitude).append("&xid=");
        String url = urlBuilder.append(this.preferences.getUserId()).toString();
        Request<String> jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SelectLocationActivity.this.handleTerritoryResponse(addressType, page_flag, changeLocation, latitude, longitude, pincode, response);
            }
        }, GeocodeErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // preferences is null only before onCreate has set it. In that case no
                // Authorization header is sent and a toast is shown.
                if (SelectLocationActivity.this.preferences != null) {
                    StringBuilder appendedHeaderValue = new StringBuilder("Bearer ");
                    appendedHeaderValue.append(SelectLocationActivity.this.preferences.prefs.getString("access_token", ""));
                    headers.put("Authorization", appendedHeaderValue.toString());
                } else {
                    Toast.makeText(SelectLocationActivity.this.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // The map starts empty, so this GET carries no body parameters and everything
                // travels in the URL.
                Map<String, String> params = new HashMap<String, String>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }
        };
        // Allows only one retry, unlike the four used by the other requests; each attempt still
        // times out at 55 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 1, 0.0f));
        VolleySingleton.getInstance(this.context).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Handles the territory check response from checkTerritory() and stores the selected address for the current mode
     * @param addressType type of the address operation
     * @param page_flag  pick/drop flag of the page
     * @param changeLocation Alert Dialog displays the result message
     * @param latitude latitude of the selected address
     * @param longitude longitude of the selected address
     * @param pincode pincode of the selected address
     * @param response response body as String
     */
    private void handleTerritoryResponse(final int addressType, final int page_flag, final ChangeLocationDialog changeLocation, final Double latitude, final Double longitude, String pincode, String response) {
        Log.d("Response", response);
        // Hidden first so the loader closes even if parsing fails; it is hidden again at the end.
        LoadingHelper.hide();
        // A new unattached View is used when nothing has focus, so the keyboard calls below get a
        // non-null view.
        final View view = this.getCurrentFocus() == null ? new View(this.context) : this.getCurrentFocus();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // These reads, together with pick_not_complete, drop_not_complete and custom_text,
            // need their keys present. A missing key throws JSONException and shows the error
            // dialog, but preferences saved before the failing read stay written.
            jsonObject.getString("message");
            String get_store_available_in_city = jsonObject.getString("store_too_far_away");
            String get_pick_not_available_in_city = jsonObject.getString("pick_not_in_territory");
            String get_drop_not_available_in_city = jsonObject.getString("drop_not_in_territory");
            String TooFar = jsonObject.getString("pick_and_drop_too_far_away");

            // store_too_far_away is the message checkVicinityAndProceed shows when a store is out
            // of range, so it must be saved here before that check runs.
            this.preferences.saveString("toofar", TooFar);

            this.preferences.saveString("store_too_far_away", get_store_available_in_city);

            this.preferences.saveString("pick_not_complete", jsonObject.getString("pick_not_complete"));
            this.preferences.saveString("drop_not_complete", jsonObject.getString("drop_not_complete"));


            // currentAddress is read from the search field when the reply arrives, so text typed
            // during the request is what gets stored.
            this.edtlocationsearch = findViewById(R.id.edtlocationsearch);
            this.currentAddress = this.edtlocationsearch.getText().toString();
            String Info_message = jsonObject.getString("custom_text");


            // optString returns "" for a missing status_code. That matches none of the named codes
            // and falls to the final reject branch.
            if (jsonObject.optString("status_code").equals("204")) {
                // A 204 rejects an ordinary selection. page_flag 1 clears the pick, 2 clears the
                // drop and any other value clears both. The dialog then shows the matching server
                // text with custom_text.
                if (addressType != 1) {
                    if (page_flag == 1) {
                        // setText(null) also fires the search field's watcher, which zeroes
                        // latitude and longitude and clears the pick selection too.
                        this.edtlocationsearch.setText(null);
                        this.longitude = 0.0;
                        this.latitude = 0.0;
                        if (this.addressAdapter != null) this.addressAdapter.clearSelection(1);
                        changeLocation.showMessages(get_pick_not_available_in_city, Info_message);
                    } else if (page_flag == 2) {
                        this.dropLongitude = 0.0;
                        this.dropLatitude = 0.0;
                        if (this.addressAdapter != null) this.addressAdapter.clearSelection(0);
                        changeLocation.showMessages(get_drop_not_available_in_city, Info_message);
                    } else {
                        this.edtlocationsearch.setText(null);
                        this.longitude = 0.0;
                        this.latitude = 0.0;
                        if (this.addressAdapter != null) this.addressAdapter.clearSelection(1);
                        this.dropLongitude = 0.0;
                        this.dropLatitude = 0.0;
                        if (this.addressAdapter != null) this.addressAdapter.clearSelection(0);
                        changeLocation.showMessages(TooFar, Info_message);
                    }
                } else if (this.mode.equalsIgnoreCase("M")) {
                    this.preferences.saveString("drivemeterritorydrop", this.preferences.getStringByKey("drivemeterritory"));
                } else if (this.mode.equalsIgnoreCase("CP")) {
                    this.preferences.saveString("pickdropterritorydrop", this.preferences.getStringByKey("pickdropterritory"));
                }
            } else if (jsonObject.optString("status_code").equals("200")) {
                // vicinity_range must parse as a number. This method catches only JSONException,
                // so a NumberFormatException here propagates out of it.
                this.vicinityRange = Double.valueOf(jsonObject.getString("vicinity_range"));
                if (this.mode.equalsIgnoreCase("SL")) {
                    try {
                        // SL stores the address and the method's coordinates under the general
                        // address keys.
                        this.preferences.saveString("findaddressstring", this.currentAddress);
                        this.preferences.saveString("findlatlong", latitude + "," + longitude);
                        this.preferences.setAddress(this.currentAddress);
                        this.preferences.setLatitude(String.valueOf(latitude));
                        this.preferences.setLongitude(String.valueOf(longitude));
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Chooses between confirming on the pin screen and returning at once with
                    // result 17.
                    if (this.pendingResult == null || this.pendingResult == "null") {
                        Intent intent = new Intent(this.context, PinLocationActivity.class);
                        intent.putExtra("flag", 1);
                        intent.putExtra("mode", this.mode);
                        intent.putExtra("service_id", this.serviceId);
                        // onActivityResult checks the pin screen's result code for 102, not this
                        // request code.
                        startActivityForResult(intent, 102);
                    } else {
                        setResult(17);
                        finish();
                    }
                } else if (this.mode.equalsIgnoreCase("CL")) {
                    try {
                        this.preferences.saveString("findaddressstring", this.currentAddress);
                        // findlatlong here uses the activity's latitude and longitude fields,
                        // while the other coordinate keys use the parameters. They match when the
                        // lookup started from those fields.
                        this.preferences.saveString("findlatlong", this.latitude + "," + this.longitude);
                        this.preferences.setAddress(this.currentAddress);
                        // Of the modes here, only CL stores the pincode as delivery_pincode at
                        // this point.
                        this.preferences.saveString("delivery_pincode", pincode);
                        this.preferences.setLatitude(String.valueOf(latitude));
                        this.preferences.setLongitude(String.valueOf(longitude));
                        this.preferences.setPickLatlang(latitude + "," + longitude);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (this.pendingResult == null || this.pendingResult == "null") {
                        Intent intent = new Intent(this.context, PinLocationActivity.class);
                        intent.addFlags(67108864);
                        intent.putExtra("flag", 1);
                        intent.putExtra("mode", this.mode);
                        intent.putExtra("service_id", this.serviceId);
                        startActivityForResult(intent, 102);
                    } else if (page_flag == 1) {
                        setResult(107);
                        finish();
                    } else {
                        setResult(108);
                        finish();
                    }
                } else if (this.mode.equalsIgnoreCase("FS")) {
                    try {
                        SelectLocationActivity selectLocationActivity = this;
                        selectLocationActivity.preferences.saveString("MyfavStore", selectLocationActivity.currentAddress);
                        selectLocationActivity = this;
                        selectLocationActivity.preferences.saveString("MyfavStoreLat", String.valueOf(selectLocationActivity.latitude));
                        selectLocationActivity = this;
                        selectLocationActivity.preferences.saveString("MyfavStoreLng", String.valueOf(selectLocationActivity.longitude));
                        // An address of 25 characters or fewer is rejected as too short; "Main St,
                        // Springfield" has 20. Longer addresses are checked against the location
                        // stored in preferences.
                        if (selectLocationActivity.currentAddress.length() <= 25) {
                            Toasty.error(this.context, "Please Enter Correct Store Address...", Toast.LENGTH_LONG).show();
                        } else {
                            selectLocationActivity.checkVicinityAndProceed(this.context, this.vicinityRange, this.latitude, this.longitude, Double.valueOf(this.preferences.getLatitude()), Double.valueOf(this.preferences.getLongitude()));
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                } else if (this.mode.equalsIgnoreCase("D")) {
                    // D copies the current address, coordinates and pincode into the temp keys
                    // before overwriting them, so onActivityResult can restore them when the pin
                    // screen is cancelled.
                    this.preferences.setTempAddress(this.preferences.getAddress());
                    this.preferences.setTemplatLang(this.preferences.getLatitude() + "," + this.preferences.getLongitude());
                    this.preferences.saveString("temp_pincode", this.preferences.getPincode());
                    this.preferences.setPincode(pincode);
                    this.preferences.setAddress(this.currentAddress);
                    this.preferences.setLatitude(String.valueOf(latitude));
                    this.preferences.setLongitude(String.valueOf(longitude));
                    this.preferences.setPickLatlang(latitude + "," + longitude);
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (this.pendingResult == null || this.pendingResult == "null") {
                        Intent intent = new Intent(this.context, PinLocationActivity.class);
                        intent.putExtra("flag", 1);
                        intent.putExtra("mode", this.mode);
                        intent.putExtra("service_id", this.serviceId);
                        startActivityForResult(intent, 102);
                    } else {
                        setResult(17);
                        finish();
                    }
                } else if (this.mode.equalsIgnoreCase("CP")) {
                    // page_flag 1 writes the pick keys and zone id; any other value writes the
                    // drop keys. zone_id must be present and numeric, or JSONException is thrown.
                    if (page_flag == 1) {
                        this.preferences.saveString("findlatlong", latitude + "," + longitude);
                        this.preferences.saveString("findaddressstring", this.currentAddress);
                        this.preferences.setPickAddress(this.currentAddress);
                        this.preferences.setPickLatlang(latitude + "," + longitude);
                        this.preferences.saveString("pickdropterritory", String.valueOf(jsonObject.getInt("zone_id")));
                    } else {
                        this.preferences.saveString("findlatlong", latitude + "," + longitude);
                        this.preferences.saveString("findaddressstring", this.currentAddress);
                        this.preferences.setDropAddress(this.currentAddress);
                        this.preferences.setDropLatlang(latitude + "," + longitude);
                        this.preferences.saveString("pickdropterritorydrop", String.valueOf(jsonObject.getInt("zone_id")));
                    }
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (this.pendingResult == null || this.pendingResult == "null") {
                        Intent intent = new Intent(this.context, PinLocationActivity.class);
                        // The pin screen receives page_flag so that it edits the same side.
                        intent.putExtra("flag", page_flag);
                        intent.putExtra("mode", this.mode);
                        intent.putExtra("service_id", this.serviceId);
                        startActivityForResult(intent, 102);
                    } else if (page_flag == 1) {
                        setResult(107);
                        finish();
                    } else {
                        setResult(108);
                        finish();
                    }
                } else if (this.mode.equalsIgnoreCase("M")) {
                    // M stores the general find keys for either side, then the pick or drop
                    // address and its zone id under the drive-me territory keys.
                    this.preferences.saveString("findlatlong", latitude + "," + longitude);
                    this.preferences.saveString("findaddressstring", this.currentAddress);
                    if (page_flag == 1) {
                        this.preferences.setPickAddress(this.currentAddress);
                        this.preferences.setPickLatlang(latitude + "," + longitude);
                        this.preferences.saveString("drivemeterritory", String.valueOf(jsonObject.getInt("zone_id")));
                    } else {
                        this.preferences.setDropAddress(this.currentAddress);
                        this.preferences.setDropLatlang(latitude + "," + longitude);
                        this.preferences.saveString("drivemeterritorydrop", String.valueOf(jsonObject.getInt("zone_id")));
                    }
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (this.pendingResult == null || this.pendingResult == "null") {
                        Intent intent = new Intent(this.context, PinLocationActivity.class);
                        intent.putExtra("flag", page_flag);
                        intent.putExtra("mode", this.mode);
                        intent.putExtra("service_id", this.serviceId);
                        startActivityForResult(intent, 102);
                    } else if (page_flag == 1) {
                        setResult(107);
                        finish();
                    } else {
                        setResult(108);
                        finish();
                    }
                } else if (this.mode.equalsIgnoreCase("R")) {
                    // On success, R records the choice as a pick and gives both drive-me
                    // territories the same zone id.
                    this.preferences.setPickAddress(this.currentAddress);
                    this.preferences.setPickLatlang(latitude + "," + longitude);
                    this.preferences.saveString("drivemeterritory", String.valueOf(jsonObject.getInt("zone_id")));
                    this.preferences.saveString("drivemeterritorydrop", String.valueOf(jsonObject.getInt("zone_id")));
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (this.pendingResult == null || this.pendingResult == "null") {
                        Intent intent = new Intent(this.context, PinLocationActivity.class);
                        intent.putExtra("flag", 1);
                        intent.putExtra("mode", this.mode);
                        intent.putExtra("service_id", this.serviceId);
                        startActivityForResult(intent, 102);
                    } else {
                        setResult(107);
                        finish();
                    }
                }
            } else if (jsonObject.optString("status_code").equals("409")
                    && !this.preferences.getStringByKey("pincode_check_territory_status").equalsIgnoreCase("2")) {
                // A 409 is accepted without changing the selection unless
                // pincode_check_territory_status is "2". In M and CP the drop territory takes the
                // pick territory's value.
                if (this.mode.equalsIgnoreCase("M")) {
                    this.preferences.saveString("drivemeterritorydrop", this.preferences.getStringByKey("drivemeterritory"));
                } else if (this.mode.equalsIgnoreCase("CP")) {
                    this.preferences.saveString("pickdropterritorydrop", this.preferences.getStringByKey("pickdropterritory"));
                }
            } else if (addressType != 1) {
                // Any other reply rejects an ordinary selection the same way as 204; this includes
                // a 409 under status "2" and a missing code. Address type 1 is left untouched.
                if (page_flag == 1) {
                    this.edtlocationsearch.setText(null);
                    this.longitude = 0.0;
                    this.latitude = 0.0;
                    if (this.addressAdapter != null) this.addressAdapter.clearSelection(1);
                    changeLocation.showMessages(get_pick_not_available_in_city, Info_message);
                } else if (page_flag == 2) {
                    this.dropLongitude = 0.0;
                    this.dropLatitude = 0.0;
                    if (this.addressAdapter != null) this.addressAdapter.clearSelection(0);
                    changeLocation.showMessages(get_drop_not_available_in_city, Info_message);
                } else {
                    this.edtlocationsearch.setText(null);
                    this.longitude = 0.0;
                    this.latitude = 0.0;
                    if (this.addressAdapter != null) this.addressAdapter.clearSelection(1);
                    this.dropLongitude = 0.0;
                    this.dropLatitude = 0.0;
                    if (this.addressAdapter != null) this.addressAdapter.clearSelection(0);
                    changeLocation.showMessages(TooFar, Info_message);
                }
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
            new ExceptionDialog(this.context, 2).show(2);
        }
        LoadingHelper.hide();
    }

    /**
     * Checks that a selected point lies within range of a reference point, then continues for the
     * current mode. The limit is vicinityRange / 1000, so with 10000.0 a distance of 12.3 is
     * rejected and 4.0 is accepted. Returns the distance from AppUtils.distance on every path.
     */
    public final double checkVicinityAndProceed(Context context, Double vicinityRange, double latitude, double longitude, double latitude1, double longitude1) {
        Double Vicinity;
        Vicinity = vicinityRange / 1000;

        LoadingHelper.hide();

        Log.d("morgans vicinity ", Vicinity.toString());
        ChangeLocationDialog changeLocation = new ChangeLocationDialog(context, 1);
        Double distanceTravelled = AppUtils.distance(context, latitude, longitude, latitude1, longitude1);

        // Only an exact 0.0 counts as the same place; any positive distance up to the limit is
        // accepted.
        if (distanceTravelled == 0.0) {
            Toasty.error(context, "Both Drop and Store Location Are Same...", Toast.LENGTH_SHORT).show();
        } else if (distanceTravelled > Vicinity) {
            // When too far, the drop side and the search field are cleared. Through the field's
            // watcher this also zeroes the pick coordinates and clears the pick selection.
            dropLongitude = 0.0;
            dropLatitude = 0.0;
            try {
                addressAdapter.clearSelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            edtlocationsearch.setText(null);


            currentAddress = null;
            // Reads the message saved by handleTerritoryResponse, or an empty string if none has
            // been saved.
            String store_too_far_away = preferences.prefs.getString("store_too_far_away", "");
            changeLocation.showMessage(store_too_far_away);

        } else {
            FragmentTransaction finalTransaction;
            Bundle bundle;
            // CP adds MapsFramgment to R.id.container. Its bundle carries both addresses and
            // coordinate strings in "lat,lng" form. The transaction is put on the back stack, so
            // onBackPressed pops it.
            if (mode.equalsIgnoreCase("CP")) {
                Fragment maps = new MapsFramgment();
                preferences.setShowHeadingLayout(false);
                preferences.editor.putString("heading", "Pick And Drop");
                preferences.editor.commit();

                preferences.setBackPressedFragment(1);
                finalTransaction = getSupportFragmentManager().beginTransaction();
                finalTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                bundle = new Bundle();
                bundle.putString("serviceid", serviceId);
                bundle.putString("picklocation", currentAddress);
                bundle.putString("droplocation", dropAddress);
                bundle.putString("picklatlng", this.latitude + "," + this.longitude);
                bundle.putString("droplatlng", dropLatitude + "," + dropLongitude);
                bundle.putString("catname", categoryName);
                bundle.putString("catimage", categoryImage);
                bundle.putString("catid", categoryId);
                bundle.putString("subscription", subscription);
                bundle.putString("vicinity", String.valueOf(this.vicinityRange));
                maps.setArguments(bundle);
                finalTransaction.addToBackStack("select Location");
                finalTransaction.add(R.id.container, maps, "Maps");
                finalTransaction.commit();

            } else if (mode.equalsIgnoreCase("M")) {

                // M opens DriveMeMapsFragment with the same arguments plus mode and categoryList.
                // Both pass through String.valueOf, so a null becomes the text "null".
                Fragment drivemeMap = new DriveMeMapsFragment();
                preferences.setShowHeadingLayout(false);
                preferences.editor.putString("heading", "Drive Me");
                preferences.editor.commit();
                onResume();

                preferences.setBackPressedFragment(1);
                finalTransaction = getSupportFragmentManager().beginTransaction();
                finalTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                bundle = new Bundle();
                bundle.putString("serviceid", serviceId);
                bundle.putString("picklocation", currentAddress);
                bundle.putString("droplocation", dropAddress);
                bundle.putString("picklatlng", this.latitude + "," + this.longitude);
                bundle.putString("droplatlng", dropLatitude + "," + dropLongitude);
                bundle.putString("catname", categoryName);
                bundle.putString("catimage", categoryImage);
                bundle.putString("catid", categoryId);
                bundle.putString("subscription", subscription);
                bundle.putString("vicinity", String.valueOf(this.vicinityRange));
                bundle.putString("mode", String.valueOf(mode));
                bundle.putString("categorylist", String.valueOf(categoryList));
                drivemeMap.setArguments(bundle);
                finalTransaction.addToBackStack(null);
                finalTransaction.add(R.id.container, drivemeMap, "Drive me Maps");
                finalTransaction.commit();
            } else if (mode.equalsIgnoreCase("FS")) {
                try {
                    preferences.editor.putString("MyfavStore", currentAddress);
                    preferences.editor.commit();
                    preferences.editor.putString("find_cancel", "0");
                    preferences.editor.commit();
                    preferences.editor.putString("MyfavStoreLat", String.valueOf(this.latitude));
                    preferences.editor.commit();
                    preferences.editor.putString("MyfavStoreLng", String.valueOf(this.longitude));
                    preferences.editor.commit();
                    setResult(18);
                    finish();
                    return distanceTravelled;
                } catch (Exception e2) {
                    e2.printStackTrace();

                }
            }
        }
        return distanceTravelled;
    }

    /**
     * Handles the result of {@link PinLocationActivity}.
     * When the selection was cancelled, the temporary address is restored; otherwise the result is passed back to the caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        try {
            // find_cancel "1" is checked before the result code and whatever the requestCode.
            // onBackPressed sets it, and onCreate resets it to "0" on each start.
            if (preferences.prefs.getString("find_cancel", "").equalsIgnoreCase("1")) {
                latitude = 0.0;
                longitude = 0.0;
                // A pickDropMode of 0 or 2 restores the drop side and every other value restores
                // the pick side. This matches the snapshot taken before the pin screen opens.
                // Mode D puts back the address, coordinates and pincode it overwrote instead.
                if (mode.equalsIgnoreCase("D")) {
                    preferences.setAddress(preferences.getTempAddress());
                    // The temp value is a "lat,lng" string: "12.5,77.25" splits into "12.5" and
                    // "77.25". A value without a comma throws, and the outer catch only logs it.
                    preferences.setLatitude(preferences.getTemplatLang().split(",")[0]);
                    preferences.setLongitude(preferences.getTemplatLang().split(",")[1]);
                    preferences.setPincode(preferences.prefs.getString("temp_pincode", ""));
                    preferences.setPickLatlang(preferences.getTemplatLang());
                } else if (pickDropMode == 0) {
                    Log.d("morgan if", "changing to temp Drop");
                    preferences.setDropAddress(preferences.getTempAddress());
                    preferences.setDropLatlang(preferences.getTemplatLang());
                    preferences.setDropFlat(preferences.getTempFlat());
                } else if (pickDropMode == 2) {
                    Log.d("morgan if", "changing to temp Drop");
                    preferences.setDropAddress(preferences.getTempAddress());
                    preferences.setDropLatlang(preferences.getTemplatLang());
                    preferences.setDropFlat(preferences.getTempFlat());
                } else {
                    Log.d("morgan else", "changing to temp pick");
                    preferences.setPickAddress(preferences.getTempAddress());
                    preferences.setPickLatlang(preferences.getTemplatLang());
                    preferences.editor.putString("pick_flat", preferences.getTempFlat());
                    preferences.editor.apply();
                }

                try {

                    // Clearing the text also fires the watcher set in onCreate. addressAdapter may
                    // still be null, and the catch absorbs that case.
                    this.edtlocationsearch.setText(null);
                    addressAdapter.clearSelection(1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returns without setting a result or finishing, so the screen stays open.
                return;
            } else if (resultCode == 102) {
                // Result 102 from the pin screen confirms the choice. Any other result code, when
                // find_cancel is not "1", does nothing.
                if (mode.equalsIgnoreCase("D")) {
                    preferences.setChangeLocation(true);
                    preferences.setChangeLocationFrag(true);
                    setResult(17);
                    finish();
                } else if (mode.equalsIgnoreCase("FS") || mode.equalsIgnoreCase("CL")) {
                    // FS and CL pass on the pincode from the last reverse geocode and the
                    // community code, then finish with result 18.
                    preferences.editor.putString("delivery_pincode", pincode);
                    preferences.editor.commit();
                    preferences.editor.putString("aptCode", aptCode);
                    preferences.editor.commit();
                    setResult(18);
                    finish();
                } else {
                    preferences.editor.putString("aptCode", "");
                    preferences.editor.commit();
                    // CP returns 107 for pickDropMode 1 and 108 otherwise. The remaining modes use
                    // the opposite mapping: 108 for 1 and 107 otherwise.
                    if (mode.equalsIgnoreCase("CP")) {
                        if (pickDropMode == 1) {
                            setResult(107);
                            finish();
                        } else {
                            setResult(108);
                            finish();
                        }
                    } else if (pickDropMode == 1) {
                        setResult(108);
                        finish();
                    } else {
                        setResult(107);
                        finish();

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the selection as cancelled, pops the fragment back stack and hides the keyboard before going back
     */
    @Override
    public void onBackPressed() {
        // The key stays in preferences after this screen closes, until onCreate sets it back to
        // "0" on the next start.
        preferences.editor.putString("find_cancel", "1");
        preferences.editor.commit();
        FragmentManager fm = getSupportFragmentManager();
        // Removes the top back-stack entry, such as a map fragment added by
        // checkVicinityAndProceed. The pop is queued and runs later.
        fm.popBackStack();
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        super.onBackPressed();
    }

    /**
     * This method get called back by the Android system when the activity is created.
     * Inflates the layout from the XML file,
     * Initialize AppPref values from intent call
     * Get the current location from {@link LocationTracker} when none is stored
     * Execute {@link AuthorizedJsonRequest} to obtain saved addresses of user
     * and call {@link SelectLocationResponseHandler} on response
     * * Initialise {@link PlacesClient}
     *@param savedInstanceState The application instance's current state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_location_fragment);
        // Binding must happen before any annotated view is used, including recyclerSavedAddress
        // and constraint_map below.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        context = this;
        preferences = new AppPrefs(context);


        // Each extra is null when absent. mode is dereferenced right away, so the caller must
        // supply it.
        serviceId = getIntent().getStringExtra("serviceid");
        categoryName = getIntent().getStringExtra("catname");
        categoryImage = getIntent().getStringExtra("catimage");
        categoryId = getIntent().getStringExtra("catid");
        subscription = getIntent().getStringExtra("subscription");
        mode = getIntent().getStringExtra("mode");


        if (mode.equalsIgnoreCase("M")) {
            categoryList = getIntent().getStringExtra("categorylist");
        } else if (mode.equalsIgnoreCase("R")) {
            categoryList = getIntent().getStringExtra("categorylist");
        }
        String cart_items;
        String cart_results;
        String result;

        Gson jsonMapper = new Gson();
        String promotion = preferences.prefs.getString("PromotionApiData", "");
        // Gson returns null for an empty string, so this step needs PromotionApiData to have been
        // stored before. The record is read, its promoApplied is set to "0", and it is written
        // back with its other fields unchanged.
        PromotionData promotionData = jsonMapper.fromJson(promotion, PromotionData.class);
        Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        preferences.editor.putString("promo", "0");
        preferences.editor.commit();
        cart_items = promotionData.promoCode;
        cart_results = promotionData.serviceName;
        result = promotionData.redirection;
        promotionData.promotionStatusFlag = promotionData.promotionStatusFlag;
        promotionData.promoApplied = "0";
        promotionData.redirection = result;
        promotionData.promoCode = cart_items;
        promotionData.promoValue = promotionData.promoValue;
        promotionData.serviceName = cart_results;
        promotionData.promoStart = promotionData.promoStart;
        promotionData.promoEnd = promotionData.promoEnd;
        promotionData.promoLimit = promotionData.promoLimit;
        promotionData.promoNote = promotionData.promoNote;
        promotionData.redirectionServiceId = promotionData.redirectionServiceId;
        String promo_feild = jsonMapper.toJson(promotionData);

        preferences.editor.putString("PromotionApiData", promo_feild);
        preferences.editor.commit();
        preferences = new AppPrefs(context);
        // Resetting find_cancel and findAddress on every start stops a cancel from an earlier
        // visit from triggering the restore in onActivityResult.
        preferences.editor.putString("find_cancel", "0");
        preferences.editor.commit();
        preferences.editor.putString("findAddress", "0");
        preferences.editor.commit();

        if (this.getIntent().hasExtra("flag")) {


            // Without the extra, pickDropMode keeps its initial value of 1.
            this.pickDropMode = this.getIntent().getIntExtra("flag", 1);


        }

        // CP, M and callers without a "vicinity" extra use the stored vicinityrange. An absent or
        // non-numeric value makes Double.valueOf throw, and 10000.0 is used instead. Otherwise the
        // extra must be a numeric string.
        if (mode.equalsIgnoreCase("CP") || mode.equalsIgnoreCase("M") || !getIntent().hasExtra("vicinity")) {
            try {
                this.vicinityRange = Double.valueOf(preferences.prefs.getString("vicinityrange", ""));
            } catch (Exception e1) {
                e1.printStackTrace();
                this.vicinityRange = 10000.0;
            }
        } else {
            this.vicinityRange = Double.parseDouble(getIntent().getStringExtra("vicinity"));
        }

        this.savedAddressList = new ArrayList<>();
        this.recentAddressList = new ArrayList<>();
        new ArrayList<>();
        // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be
        // attached to two views.
        layoutManager = new LinearLayoutManager(context.getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerSavedAddress.setLayoutManager(layoutManager);
        layoutManager = new LinearLayoutManager(context.getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerRecentAddresses.setLayoutManager(layoutManager);
        preferences.editor.putString("clickedpicksource", "2");
        preferences.editor.commit();
        //init places
        String google_places_api_key = context.getString(R.string.google_places_key);

        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // An empty key only shows a toast; Places is still initialised with it at the end of this
        // method.
        if (google_places_api_key.isEmpty()) {
            Toast.makeText(this.context, "API Key missing or invalid.......", Toast.LENGTH_SHORT).show();
        }

        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
        // With no stored location, the tracker's current reading is stored, so later
        // Double.parseDouble calls on these preferences get a numeric string.
        if (preferences.getLatitude() == null || preferences.getLatitude().isEmpty()) {
            LocationTracker locationTracker = new LocationTracker(context);
            locationTracker.startUpdates();
            preferences.setLatitude(String.valueOf(locationTracker.getLatitude()));
            preferences.setLongitude(String.valueOf(locationTracker.getLongitude()));
            latitude = locationTracker.getLatitude();
            longitude = locationTracker.getLongitude();
        } else {
            latitude = Double.parseDouble(preferences.getLatitude());
            longitude = Double.parseDouble(preferences.getLongitude());
        }
        new Geocoder(context, Locale.ENGLISH);
        edtlocationsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("morgans ", s + " ");
                // Emptying the field, by the user or by setText(null) in this class, zeroes the
                // pick coordinates and clears the pick selection. Before an address adapter exists
                // the call throws, and the error is only logged.
                if (s.length() <= 0) {
                    latitude = 0.0;
                    longitude = 0.0;
                    try {
                        addressAdapter.clearSelection(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        this.constraint_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1500 ms of the last accepted tap on either map option are ignored.
                // For taps at 10,000 ms and 11,200 ms, only the first counts.
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // D marks the location as changed before the pin screen reports back.
                if (mode.equalsIgnoreCase("D")) {
                    preferences.setChangeLocation(true);
                    preferences.setChangeLocationFrag(true);
                }

                View view1 = getCurrentFocus();
                if (view1 == null) {
                    view1 = new View(context);
                }

                // Copies the side being edited into the temp keys, so onActivityResult can restore
                // it when find_cancel is "1". Flag 1 copies the pick side; any other value copies
                // the drop side.
                if (pickDropMode == 1) {
                    preferences.setTempFlat(preferences.getPickFlat());
                    preferences.setTemplatLang(preferences.getPickLatlang());
                    preferences.setTempAddress(preferences.getPickAddress());
                } else {
                    preferences.setTempFlat(preferences.getDropFlat());
                    preferences.setTemplatLang(preferences.getDropLatlang());
                    preferences.setTempAddress(preferences.getDropAddress());
                }
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                Intent intent = new Intent(SelectLocationActivity.this.context, PinLocationActivity.class);
                intent.putExtra("flag", pickDropMode);
                intent.putExtra("mode", mode);
                intent.putExtra("service_id", serviceId);
                // The pin screen gets the same flag, mode and service id as on the territory path,
                // under request code 102.
                startActivityForResult(intent, 102);
                System.out.println("flag>>> " + pickDropMode + " >> " + mode + " >>> " + serviceId);
            }
        });
        apartments = new ArrayList<>();
        this.constraint_map_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                showCommunityDialog();
            }
        });

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


        // Shown for the saved-address GET queued next. Its reply goes to
        // SelectLocationResponseHandler and its errors go to SelectLocationErrorHandler.
        LoadingHelper.show(context);

        /**
         * Making my favourite LOcations request
         */
        Request<JSONObject> jsonObjectRequest = new AuthorizedJsonRequest(this, Request.Method.GET,
                "https://backend.example/api/favourite-locations-get-two", null,
                new SelectLocationResponseHandler(this),
                new SelectLocationErrorHandler(this));
        // Uses the same 55-second timeout with 4 retries and flat backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                4,
                0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(jsonObjectRequest);


        // Places is initialised once per process. The client is created after the request is
        // queued, but Volley delivers replies on the main thread, so no handler runs before
        // onCreate returns with placesClient set.
        if (!Places.isInitialized()) {
            Places.initialize(context, google_places_api_key);
        }
        placesClient = Places.createClient(context);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    /**
     * Shows the full screen dialog for searching an apartment community
     */
    public void showCommunityDialog() {

        // A new full-screen dialog is built on each open, and the activity's dialog view fields
        // are rebound to it.
        communityDialog = new Dialog(context, R.style.CustomDialog_apartment);
        communityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        communityDialog.setContentView(R.layout.apartment_search_items);
        searchResultsRecycler = communityDialog.findViewById(R.id.recyclerview_searchitems);
        noDataText = communityDialog.findViewById(R.id.tv_nodata_text);
        noDataLayout = communityDialog.findViewById(R.id.ll_nodata_layout);
        closeImage = communityDialog.findViewById(R.id.imageview_closes);
        dialogCloseButton = communityDialog.findViewById(R.id.imageview_closesss_dialog);
        searchItemEditText = communityDialog.findViewById(R.id.et_searchitem);
        communityDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        communityDialog.show();
        communityDialog.setCancelable(true);
        // Hidden after show, so the empty state appears only once searchApartments receives a
        // non-200 reply.
        noDataLayout.setVisibility(View.GONE);
        // DismissDialogClickListener, ClearSearchClickListener and SearchTextWatcher each receive
        // the activity, not the dialog.
        dialogCloseButton.setOnClickListener(new DismissDialogClickListener(this));
        closeImage.setOnClickListener(new ClearSearchClickListener(this));
        searchItemEditText.addTextChangedListener(new SearchTextWatcher(this));

    }


}
