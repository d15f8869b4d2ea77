/*
 * Lets the user choose a pick-up location and, in some modes, a drop location, by typing, by
 * Places autocomplete, through FindAdressActivity, or from saved and recent address lists, and
 * then checks whether that point is served. onCreateView reads the fragment arguments and seeds
 * the pick coordinates from stored preferences or a LocationTracker. It reverse-geocodes them into
 * the pick field, wires every listener and requests the saved locations. Selections and the
 * confirm button run through checkLocationServiceability, which finds a postal code and, after a
 * delay, calls checkPincodeTerritory or checkTerritoriesForService. Listener classes defined
 * elsewhere handle their responses. For modes that need a drop point, validateDistanceAndProceed
 * checks the distance before opening the next fragment. The pick and drop coordinates and address
 * strings are shared fields changed by watchers, swaps and callbacks, and a coordinate of 0.0
 * means unset.
 */
package com.bririno.home;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.toolbox.Volley;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.savedlocations.SavedLocationAdapter;
import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.auth2.FavouriteLocationDialog;
import app.home.BlankFragment;
import app.home.LocationSelectionListener;
import app.home.DriveMeSummaryErrorListener;
import app.home.PincodeCheckResponseListener;
import app.home.PreviousLocationBackStackListener;
import app.home.PreviousLocationCallback;
import app.home.FavouriteLocationsErrorListener;
import app.home.PreviousLocationPopListener;
import app.home.PreviousLocationRequest;
import app.home.PreviousLocationResponseListener;
import app.home.TerritoriesErrorListener;
import app.home.ServiceTerritoryResponseListener;
import app.model.AddressItem;
import app.maps.FetchPlaceDetailsTask;
import app.address2.PlacesAutocompleteAdapter;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.bririno.R;
import com.bririno.mapsandnavigation.FindAdressActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.dmoral.toasty.Toasty;

import app.util.AppUtils;
import androidx.fragment.app.FragmentManager;
import app.location2.LocationTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */


public class PreviousLocationFragment extends BlankFragment {
    /**
     * Created empty in onCreateView and passed as the third argument of the SavedLocationAdapter
     * built by setupSavedAddresses or setupRecentAddresses.
     */
    public ArrayList<AddressItem> savedAddresses, recentAddresses;
    /**
     * Passed as the fourth SavedLocationAdapter argument, next to the matching list above.
     */
    public ArrayList<AddressItem> recentAddressItems, savedAddressItems;
    /**
     * Set in onAttach, with the application context as a fallback. Several paths cast it to
     * HomeActivity, so those paths need the activity context that onAttach stores.
     */
    public Context context;
    /**
     * Holds whichever adapter setupRecentAddresses or setupSavedAddresses created last. It is null
     * until one of them runs, which is why most uses check it first.
     */
    public SavedLocationAdapter addressAdapter;
    public PlacesAutocompleteAdapter placeAdapter;
    public PlacesClient placesClient;
    /**
     * Passed as the forPickUp argument of checkLocationServiceability; its value 0 is the same one
     * the pick paths pass as a literal.
     */
    public static final int NO_FLAG = 0;
    @BindView(R.id.cardRecentAddresses)
    public CardView cardRecentAddresses;
    @BindView(R.id.cardSavedAddresses)
    public CardView cardSavedAddresses;
    @BindView(R.id.edtlocationsearch)
    public AutoCompleteTextView edtlocationsearch;
    @BindView(R.id.edtlocationdropsearch)
    public AutoCompleteTextView edtlocationdropsearch;
    @BindView(R.id.tvSourceLoc)
    public AppCompatTextView tvSourceLoc;
    @BindView(R.id.tvDropLoc)
    public AppCompatTextView tvDropLoc;
    @BindView(R.id.tvDropLocss)
    public AppCompatTextView tvDropLocss;
    /**
     * Rebuilt each time the end icon of either search field is tapped, for the text in that field
     * at that moment.
     */
    public FavouriteLocationDialog clearTextHelper;
    /**
     * sourceAddress and dropAddress are re-read from the two fields at most decision points.
     * postalCode is written by checkLocationServiceability or fetchPostalCodeFromLatLng just
     * before a territory check.
     */
    public String sourceAddress, dropAddress, postalCode;
    /**
     * Boxed and null until onCreateView sets them. Afterwards 0.0 means no resolved pick point:
     * the text watcher writes 0.0 when the field is cleared, and confirm geocodes the text when
     * pickLat is 0.
     */
    public Double pickLat, pickLng;
    /**
     * Start at 0.0, so confirm treats the drop point as unresolved and geocodes its text until a
     * selection or result fills them.
     */
    public Double dropLat = 0.0, dropLng = 0.0;
    /**
     * Read as metres: validateDistanceAndProceed divides it by 1000 to compare with a distance in
     * km, so the default 10000.0 allows 10 km. onCreateView overwrites it from prefs or from the
     * arguments.
     */
    public Double vicinityRange = 10000.0;
    public String serviceId;
    /**
     * Holds the last Geocoder result. onCreateView, geocodeAddress and checkLocationServiceability
     * all overwrite it.
     */
    public List<Address> geocodedAddresses;
    @BindView(R.id.recyclerSavedAddress)
    public RecyclerView recyclerSavedAddress;
    @BindView(R.id.recyclerRecentAddresses)
    public RecyclerView recyclerRecentAddresses;
    @BindView(R.id.tvViewMore)
    public AppCompatTextView tvViewMore;
    @BindView(R.id.tvViewMoreRecent)
    public AppCompatTextView tvViewMoreRecent;
    /**
     * Assigned twice in onCreateView, because each RecyclerView needs its own LayoutManager
     * instance; the field ends up holding the recent-addresses one.
     */
    public LinearLayoutManager layoutManager;
    @BindView(R.id.imgSwapLocation)
    public AppCompatImageView imgSwapLocation;

    @BindView(R.id.btnConfirmLocPickDrop)
    public AppCompatButton btnConfirmLocPickDrop;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Copied from the arguments in onCreateView and forwarded, mostly unchanged, in the bundles
     * built for the next fragment.
     */
    public String categoryName, categoryImage, categoryId, mode, subscription, categoryList;
    public View rootView;
    public InputMethodManager inputMethodManager;
    public AppPrefs prefs;
    @BindView(R.id.tvfinddroplocation)
    public AppCompatTextView tvfinddroplocation;
    @BindView(R.id.tvfindpicklocation)
    public AppCompatTextView tvfindpicklocation;
    /**
     * Time of the last accepted confirm tap on the elapsedRealtime clock; the starting value 0
     * lets the first tap through.
     */
    public long lastClickTime = 0;

    @Override
    public void onAttach(Context context) {
        // Stores the attaching context so listeners can use it after this call returns.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps context non-null after detachment by switching to the application context, for
        // callbacks that may still arrive.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 102) {
            try {
                // The findAddress value "0" means nothing was chosen. A missing key defaults to ""
                // and still passes this test.
                if (!(prefs.prefs.getString("findAddress", "").equalsIgnoreCase("0"))) {
                    String check = prefs.prefs.getString("findflag", "");
                    int flag = 0;
                    // A missing or empty findflag leaves flag at 0, which falls through to the
                    // drop branch.
                    if (check != null && !check.equalsIgnoreCase(""))
                        flag = Integer.parseInt(check);
                    if (flag == 1) {
                        //pick
                        sourceAddress = prefs.prefs.getString("findaddressstring", "");
                        String latlng = prefs.prefs.getString("findlatlong", "");
                        // findlatlong holds "lat,lng". For example "12.97,77.59" splits into
                        // pickLat 12.97 and pickLng 77.59. A value without a comma throws, and the
                        // catch below swallows it.
                        pickLat = Double.valueOf(latlng.split(",")[0]);
                        pickLng = Double.valueOf(latlng.split(",")[1]);
                        Log.d("devlog ", pickLat + " " + pickLng);
                        edtlocationsearch.setText(sourceAddress);
                    } else {
                        //drop
                        dropAddress = prefs.prefs.getString("findaddressstring", "");
                        String latlng = prefs.prefs.getString("findlatlong", "");
                        dropLat = Double.valueOf(latlng.split(",")[0]);
                        dropLng = Double.valueOf(latlng.split(",")[1]);
                        edtlocationdropsearch.setText(dropAddress);

                    }
                    // The four keys are removed so that a later result cannot reuse this
                    // selection.
                    prefs.removeKey("findaddressstring");
                    prefs.removeKey("findlatlong");
                    prefs.removeKey("findflag");
                    prefs.removeKey("findAddress");


                }
            } catch (Exception e) {
                // Any parse or lookup failure only prints; fields already assigned before the
                // failure keep their new values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view, binds the @BindView fields, reads arguments, seeds the pick point,
        // wires all listeners and starts the saved-locations request. getArguments() must be
        // non-null, because every read below dereferences it.
        rootView = inflater.inflate(R.layout.fragment_previous_locaion, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        serviceId = getArguments().getString("serviceid", "0");
        categoryName = getArguments().getString("catname", "0.0");
        categoryImage = getArguments().getString("catimage", null);
        categoryId = getArguments().getString("catid", "0");
        subscription = getArguments().getString("subscription", "0");
        mode = getArguments().getString("mode", "0");

        // Only modes M and R read categorylist. In other modes it stays null, and
        // String.valueOf(categoryList) in the later bundles then yields the text "null".
        if (mode.equalsIgnoreCase("M")) {
            categoryList = getArguments().getString("categorylist", null);
        } else if (mode.equalsIgnoreCase("R")) {
            categoryList = getArguments().getString("categorylist", null);

        }
        // These four modes take a single location, so the drop field, its labels, its find link
        // and the swap icon are hidden, and focus goes to the pick field.
        if (mode.equalsIgnoreCase("SL") || mode.equalsIgnoreCase("D") || mode.equalsIgnoreCase("R") || mode.equalsIgnoreCase("FS")) {
            tvDropLoc.setVisibility(View.GONE);
            tvDropLocss.setVisibility(View.GONE);
            edtlocationdropsearch.setVisibility(View.GONE);
            edtlocationsearch.requestFocus();
            tvfinddroplocation.setVisibility(View.GONE);
            tvSourceLoc.setText("Select Location");
            imgSwapLocation.setVisibility(View.GONE);
        }
        // prefs is first created here. onActivityResult and the network helpers dereference it, so
        // they rely on this view having been created.
        prefs = new AppPrefs(getContext().getApplicationContext());
        if (context == null) {
            context = getActivity().getApplicationContext();

        }
        // CP and M take the range from the vicinityrange preference and the other modes from the
        // vicinity argument. An empty or non-numeric value throws NumberFormatException here.
        if (mode.equalsIgnoreCase("CP") || mode.equalsIgnoreCase("M")) {
            vicinityRange = Double.valueOf(prefs.prefs.getString("vicinityrange", ""));
        } else {
            vicinityRange = Double.parseDouble(getArguments().getString("vicinity", "0"));
        }
        recentAddresses = new ArrayList<>();
        savedAddresses = new ArrayList<>();
        new ArrayList<>();
        ((HomeActivity) context).setBackButtonMode(true);
        layoutManager = new LinearLayoutManager(context.getApplicationContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recyclerSavedAddress.setLayoutManager(layoutManager);
        layoutManager = new LinearLayoutManager(context.getApplicationContext());
        layoutManager.setOrientation(1);
        recyclerRecentAddresses.setLayoutManager(layoutManager);
        // Committed synchronously, so the value is on disk before this method returns.
        prefs.editor.putString("clickedpicksource", "2");
        prefs.editor.commit();
        // Underlines both find links by OR-ing the underline bit into their existing paint flags.
        tvfinddroplocation.setPaintFlags(tvfinddroplocation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvfindpicklocation.setPaintFlags(tvfindpicklocation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Both find links open FindAdressActivity with the same request code. The "flag" extra (1
        // pick, 0 drop) is what tells the pick and drop results apart.
        tvfindpicklocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchlocation = new Intent(context, FindAdressActivity.class);
                searchlocation.putExtra("flag", 1);//pick
                searchlocation.putExtra("mode", mode);
                startActivityForResult(searchlocation, 102);

            }
        });
        tvfinddroplocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchlocation = new Intent(context, FindAdressActivity.class);
                searchlocation.putExtra("flag", 0);//drop
                searchlocation.putExtra("mode", mode);
                startActivityForResult(searchlocation, 102);

            }
        });

        edtlocationdropsearch.requestFocus();

        // An empty key only shows a toast; setup continues and the same key is later passed to
        // Places.initialize.
        String apiKey = getString(R.string.google_places_key);
        if (apiKey.isEmpty()) {
            Toast.makeText(context, "API Key missing or invalid.......", Toast.LENGTH_SHORT).show();
        }

        // Apply the Toasty configuration
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        // Without a stored latitude, the tracker is started and read at once, and its values are
        // saved to prefs and used as the pick point. Otherwise the stored strings are parsed,
        // which throws if they are not numeric.
        if (prefs.getLatitude() == null || prefs.getLatitude().isEmpty()) {
            LocationTracker locationTracker = new LocationTracker(context);
            locationTracker.startUpdates();
            prefs.setLatitude(String.valueOf(locationTracker.getLatitude()));
            prefs.setLongitude(String.valueOf(locationTracker.getLongitude()));
            pickLat = locationTracker.getLatitude();
            pickLng = locationTracker.getLongitude();
        } else {
            pickLat = Double.parseDouble(prefs.getLatitude());
            pickLng = Double.parseDouble(prefs.getLongitude());
        }

        // Reverse-geocodes the pick point into one English address line for the pick field,
        // falling back to the stored address when there is no result or no Geocoder. The call
        // blocks the thread it runs on.
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);

        try {
            geocodedAddresses = geocoder.getFromLocation(pickLat, pickLng, 1);
            String add = "";


            // A result list is only used when a Geocoder backend is present and returned at least
            // one address.
            if (Geocoder.isPresent() && geocodedAddresses.size() > 0) {
                Address returnedAddress1 = geocodedAddresses.get(0);
                String fromAdd = returnedAddress1.getAddressLine(0);
                add += fromAdd + "";
                edtlocationsearch.setText(add);
            } else {
                edtlocationsearch.setText(prefs.getAddress());
            }


        } catch (Exception e) {
            // A failed lookup, such as an IOException from the Geocoder, shows ExceptionDialog
            // type 2 and still fills the field from prefs.
            new ExceptionDialog(context, 2).show(2);
            e.printStackTrace();
            edtlocationsearch.setText(prefs.getAddress());

        }

        edtlocationsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the field matters here: an empty pick field resets the pick point
                // to 0.0 and clears adapter selection 1. Typed text gets no coordinates until a
                // suggestion is chosen or confirm geocodes it.
                Log.d("devlog ", s + " ");

                if (s.length() <= 0) {
                    pickLat = 0.0;
                    pickLng = 0.0;
                    if (addressAdapter != null) {
                        addressAdapter.clearSelection(1);
                    }
                }

            }
        });

        edtlocationdropsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the drop field, which resets the drop point and clears adapter
                // selection 2.
                Log.d("devlog ", s + " ");

                if (s.length() <= 0) {
                    dropLat = 0.0;
                    dropLng = 0.0;
                    if (addressAdapter != null) {
                        addressAdapter.clearSelection(2);
                    }
                }

            }
        });

//search
        edtlocationsearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch makes the field focusable, enabled and select-all-on-focus. Only a
                // finger lifted over the end icon is consumed.
                edtlocationsearch.setFocusable(true);
                edtlocationsearch.requestFocus();
                edtlocationsearch.setEnabled(true);
                edtlocationsearch.setSelectAllOnFocus(true);
                container.setFocusable(true);
                container.setFocusableInTouchMode(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // getCompoundDrawables()[2] is the right-hand icon and must be non-null. For
                    // example, with getRight() 1000 and an icon 48 px wide, a release at raw X 952
                    // or more counts as an icon tap.
                    if (event.getRawX() >= (edtlocationsearch.getRight() - edtlocationsearch.getCompoundDrawables()[2].getBounds().width())) {
                        sourceAddress = edtlocationsearch.getText().toString();
                        clearTextHelper = new FavouriteLocationDialog(context, sourceAddress, edtlocationsearch);

                        // An empty field gives a warning; otherwise the dialog opens on the
                        // current text. Returning true stops the touch from also reaching the text
                        // editor.
                        if (sourceAddress.isEmpty() || sourceAddress.equalsIgnoreCase(null)) {
                            clearTextHelper.hide();
                            Toasty.warning(context, "Select Location...", Toast.LENGTH_SHORT, true).show();


                        } else {
                            clearTextHelper.show();
                        }

                        // Consuming the event here means the icon tap does not also move the
                        // cursor.
                        return true;
                    }
                }
                // Returning false lets ordinary touches go on to the text field's own handling.
                return false;
            }
        });
//drop
        edtlocationdropsearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Unlike the pick field, touching the drop field also asks for the soft keyboard
                // before focusing it.
                rootView.setFocusable(true);
                rootView.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(rootView, 0);
                edtlocationdropsearch.requestFocus();
                edtlocationdropsearch.setFocusable(true);
                edtlocationdropsearch.setSelectAllOnFocus(true);
                container.setFocusable(true);
                container.setFocusableInTouchMode(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same right-hand icon hit test as the pick field, measured against the drop
                    // field's edge and icon width.
                    if (event.getRawX() >= (edtlocationdropsearch.getRight() - edtlocationdropsearch.getCompoundDrawables()[2].getBounds().width())) {
                        dropAddress = edtlocationdropsearch.getText().toString();
                        clearTextHelper = new FavouriteLocationDialog(context, dropAddress, edtlocationdropsearch);

                        // An empty drop field gives a warning; otherwise the dialog opens on the
                        // current drop text.
                        if (dropAddress.isEmpty() || dropAddress.equalsIgnoreCase(null)) {
                            clearTextHelper.hide();
                            Toasty.warning(context, "Select Location...", Toast.LENGTH_SHORT, true).show();

                        } else {
                            clearTextHelper.show();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        {
            // Shows the loader, then queues the saved-locations GET. Its listeners get this
            // fragment and deal with the result and the loader. The retry policy allows 50 * 1100
            // = 55000 ms per attempt, 4 retries, and no backoff growth.
            LoadingHelper.show(context);
            Request<JSONObject> savedLocationRequest = new PreviousLocationRequest(this, Request.Method.GET, "https://backend.example/api/favourite-locations-get-two", null, new PreviousLocationResponseListener(this), new FavouriteLocationsErrorListener(this));
            savedLocationRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 1100, 4, 0));
            VolleySingleton.getInstance(context).getRequestQueue().add(savedLocationRequest);


        }

        imgSwapLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap first exchanges the two fields' end icons: index 2 from
                // getCompoundDrawables is the right-hand icon, placed in the other field's end
                // slot beside a fresh start icon.
                inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                sourceAddress = edtlocationsearch.getText().toString();
                dropAddress = edtlocationdropsearch.getText().toString();

                Drawable dropDrawable[] = edtlocationdropsearch.getCompoundDrawables();
                Drawable pickDrawble[] = edtlocationsearch.getCompoundDrawables();
                edtlocationdropsearch.setCompoundDrawablesRelative(context.getResources().getDrawable(R.drawable.ic_location_orange), null, pickDrawble[2], null);
                edtlocationdropsearch.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_location_orange), null, pickDrawble[2], null);

                edtlocationsearch.setCompoundDrawablesRelative(context.getResources().getDrawable(R.drawable.ic_location_orange), null, dropDrawable[2], null);
                edtlocationsearch.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_location_orange), null, dropDrawable[2], null);

                Log.d("devlog swap loc", new StringBuilder().append(sourceAddress).append(",,,,,,").append(dropAddress).toString());
                // Swapping needs text in both fields; otherwise a warning names the empty one and
                // the text, coordinates and marks stay as they were.
                if (sourceAddress.isEmpty() && sourceAddress.equalsIgnoreCase("")) {

                    Toasty.warning(context, "Select Source Location...", Toast.LENGTH_SHORT, true).show();
                } else if (dropAddress.isEmpty() && dropAddress.equalsIgnoreCase("")) {
                    Toasty.warning(context, "Select Drop Location...", Toast.LENGTH_SHORT, true).show();
                } else {
                    edtlocationdropsearch.clearFocus();
                    edtlocationdropsearch.setText(sourceAddress);
                    edtlocationsearch.setText(dropAddress);

                    // Three-way exchange through temporaries. For example pick (1.0, 2.0) "A" and
                    // drop (3.0, 4.0) "B" become pick (3.0, 4.0) "B" and drop (1.0, 2.0) "A".
                    String tempAddress = dropAddress;
                    dropAddress = sourceAddress;
                    sourceAddress = tempAddress;

                    Double tempLat = dropLat;
                    Double tempLong = dropLng;

                    dropLng = pickLng;
                    dropLat = pickLat;

                    pickLat = tempLat;
                    pickLng = tempLong;

                    SavedLocationAdapter adapter = addressAdapter;

                    // Swap the pick and drop marks of the listed addresses
                    for (int i = 0; adapter != null && i < adapter.displayedList.size(); i++) {
                        AddressItem item = adapter.displayedList.get(i);

                        if (item.pickSelected == 1) {
                            item.pickSelected = 0;
                            item.dropSelected = 1;
                        } else if (item.dropSelected == 1) {
                            item.pickSelected = 1;
                            item.dropSelected = 0;
                        }
                    }
                    edtlocationdropsearch.clearFocus();
                    edtlocationsearch.clearFocus();


                }


            }
        });

        // Places is set up once per process; later views reuse the initialized SDK and only create
        // a new client.
        if (!Places.isInitialized()) {
            Places.initialize(context, apiKey);
        }
        placesClient = Places.createClient(context);

        tvViewMoreRecent.setOnClickListener(view -> {
        });


        // The confirm flow reads both fields, resolves any missing coordinates by geocoding, and
        // then branches on mode into a serviceability check or a distance check.
        btnConfirmLocPickDrop.setOnClickListener(v -> {

            // Ignore repeated taps within 1.5 seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500)
                return;
            // Debounce example: a tap accepted at 10000 ms sets lastClickTime, so a tap at 11000
            // ms (1000 < 1500) is ignored and one at 11600 ms is accepted.
            lastClickTime = SystemClock.elapsedRealtime();
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            dropAddress = edtlocationdropsearch.getText().toString();
            sourceAddress = edtlocationsearch.getText().toString();
            Log.d("devlog latlong before", new StringBuilder().append(pickLat).append(",").append(pickLng).append(" ").append(sourceAddress).append(" destination ").append(dropLat).append(",").append(dropLng).append(" ").append(dropAddress).toString());
            // Every mode needs pick text; this returns before any coordinate or adapter work.
            if (edtlocationsearch.getText().length() <= 0) {

                Toasty.error(context, "Enter Pick location", Toast.LENGTH_LONG).show();
                return;
            }
            if (addressAdapter != null) {
                // The adapter gets the current text and coordinates, as "lat,lng" strings, before
                // any geocoding changes them.
                addressAdapter.setLocations(sourceAddress, pickLat + "," + pickLng, dropAddress, dropLat + "," + dropLng);
            }

            if (sourceAddress != null && !sourceAddress.isEmpty()) {
                // A pick point of 0 means the text was typed, not chosen, so it is
                // forward-geocoded. A null result leaves the point at 0.0.
                if (pickLat == 0) {
                    LatLng latLoc = AppUtils.geocode(context, sourceAddress);
                    if (latLoc != null) {
                        pickLat = latLoc.latitude;
                        pickLng = latLoc.longitude;
                    }
                }
            }
            Log.d("devlog latlong after", new StringBuilder().append(pickLat).append(",").append(pickLng).append(" ").append(sourceAddress).append(" destination ").append(dropLat).append(",").append(dropLng).append(" ").append(dropAddress).toString());
            // SL, FS and D check only the pick point, with service id "0", fromPlace 1 and
            // forPickUp 0; an empty source only gives a warning.
            if (mode.equalsIgnoreCase("SL")) {

                if (sourceAddress != null && !sourceAddress.isEmpty()) {
                    checkLocationServiceability("0", pickLat, pickLng, 1, 0);

                } else {


                    Toasty.warning(context, "Enter Location...", Toast.LENGTH_SHORT).show();
                }
            } else if (mode.equalsIgnoreCase("FS")) {

                if (sourceAddress != null && !sourceAddress.isEmpty()) {
                    checkLocationServiceability("0", pickLat, pickLng, 1, 0);

                } else {


                    Toasty.warning(context, "Enter Location...", Toast.LENGTH_SHORT).show();
                }
            } else if (mode.equalsIgnoreCase("D")) {

                if (sourceAddress != null && !sourceAddress.isEmpty()) {
                    checkLocationServiceability("0", pickLat, pickLng, 1, 0);


                } else {


                    Toasty.warning(context, "Enter Location...", Toast.LENGTH_SHORT).show();
                }
            } else if (mode.equalsIgnoreCase("R")) {

                // R checks the pick point the same way, then gives the adapter the pick address
                // and coordinates as both pick and drop.
                checkLocationServiceability("0", pickLat, pickLng, 1, 0);


                if (addressAdapter != null) {
                    addressAdapter.setLocations(sourceAddress, pickLat + "," + pickLng, sourceAddress, pickLat + "," + pickLng);

                }
            } else {
                // For other modes
                if (edtlocationdropsearch.getText().length() <= 0) {
                    // The remaining modes, CP and M included, also need drop text. A drop point of
                    // 0 is forward-geocoded the same way as the pick point.
                    Toasty.error(context, "Enter Drop Location", Toast.LENGTH_LONG).show();
                    return;
                }

                if (dropAddress != null && !dropAddress.isEmpty()) {
                    if (dropLat == 0) {
                        LatLng latLoc = AppUtils.geocode(context, dropAddress);
                        if (latLoc != null) {
                            dropLat = latLoc.latitude;
                            dropLng = latLoc.longitude;
                        }
                    }
                }
                // A warning is shown only when a point is both unresolved (0, 0) and has empty
                // text; otherwise the distance rule in validateDistanceAndProceed decides.
                if (dropLat == 0 && dropLng == 0 && dropAddress.equalsIgnoreCase("")) {
                    Toasty.warning(context, "Enter Drop Location...", Toast.LENGTH_SHORT).show();
                } else if (pickLat == 0 && pickLng == 0 && sourceAddress.equalsIgnoreCase("")) {
                    Toasty.warning(context, "Enter Pick Location...", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("devlog olocation", pickLat + "," + pickLng + " drop " + dropLat + "," + dropLng);
                    validateDistanceAndProceed(context, vicinityRange, pickLat, pickLng, dropLat, dropLng);
                }
            }

        });
        return rootView;
    }

    public static void setupAutocompleteFields(PreviousLocationFragment fragment) {
        // Looks the two fields up again and gives them one shared PlacesAutocompleteAdapter, which
        // shows suggestions from the fourth character on. It needs rootView and placesClient, so
        // it must run after onCreateView.
        fragment.edtlocationsearch = fragment.rootView.findViewById(R.id.edtlocationsearch);
        fragment.edtlocationdropsearch = fragment.rootView.findViewById(R.id.edtlocationdropsearch);

        fragment.edtlocationsearch.setThreshold(4);
        fragment.edtlocationsearch.setOnItemClickListener(fragment.pickItemClickListener);
        fragment.placeAdapter = new PlacesAutocompleteAdapter(fragment.context, fragment.placesClient, fragment.placeSuggestions, fragment.serviceId);
        fragment.edtlocationsearch.setAdapter(fragment.placeAdapter);

        fragment.edtlocationdropsearch.setThreshold(4);
        fragment.edtlocationdropsearch.setOnItemClickListener(fragment.dropItemClickListener);
        fragment.edtlocationdropsearch.setAdapter(fragment.placeAdapter);
    }

    /**
     * Passed to PlacesAutocompleteAdapter in setupAutocompleteFields.
     */
    public ArrayList<AddressItem> placeSuggestions;

    public AdapterView.OnItemClickListener pickItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            try {
                AutocompletePrediction item = placeAdapter.getItem(position);
                String placeId = null;
                if (item != null) {
                    placeId = item.getPlaceId();
                }
                FetchPlaceRequest request = null;

                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                if (placeId != null) {
                    // Started only when a place id exists, with the service id, and runs alongside
                    // the fetchPlace request below.
                    new FetchPlaceDetailsTask(context, "Fetch Place Request / Google Place Details", serviceId).execute();

                    request = FetchPlaceRequest.builder(placeId, placeFields).build();
                } else {
                    geocodeAddress(edtlocationsearch.getText().toString(), 0);
                }
                Log.d("devlog googlerequest", String.valueOf(request));

                if (request != null) {
                    placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSuccess(FetchPlaceResponse response) {
                            // The Places result arrives later on the main thread. The fields are
                            // re-found, the pick point is set from the place, and the adapter and
                            // keyboard are updated before the serviceability check.
                            Place place = response.getPlace();
                            edtlocationsearch = (AutoCompleteTextView) rootView.findViewById(R.id.edtlocationsearch);
                            edtlocationdropsearch = (AutoCompleteTextView) rootView.findViewById(R.id.edtlocationdropsearch);
                            sourceAddress = edtlocationsearch.getText().toString();
                            dropAddress = edtlocationdropsearch.getText().toString();
                            pickLat = place.getLatLng().latitude;
                            pickLng = place.getLatLng().longitude;
                            Log.d("devlog ", pickLat + " " + pickLng);
                            if (addressAdapter != null) {
                                addressAdapter.setLocations(sourceAddress, pickLat + "," + pickLng, dropAddress, dropLat + "," + dropLng);
                            }
                            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

                            // SL and D check at once with the real serviceId. Other modes check
                            // only when the pick text is not blank after trimming.
                            if (mode.equalsIgnoreCase("SL")) {
                                LoadingHelper.show(context);
                                checkLocationServiceability(serviceId, pickLat, pickLng, 1, 0);

                            } else if (mode.equalsIgnoreCase("D")) {
                                LoadingHelper.show(context);
                                checkLocationServiceability(serviceId, pickLat, pickLng, 1, 0);
                            } else {
                                if (edtlocationsearch.getText().toString() != null && !edtlocationsearch.getText().toString().trim().isEmpty() && !edtlocationsearch.getText().toString().trim().equalsIgnoreCase("")) {

                                    LoadingHelper.show(context);
                                    Log.d("devlog ", "calling from here");
                                    checkLocationServiceability(serviceId, pickLat, pickLng, 1, NO_FLAG);

                                } else {
                                    if (!mode.equalsIgnoreCase("R")) {
                                        Toasty.warning(context, "Select Drop Location...", Toast.LENGTH_SHORT, true).show();
                                    }
                                }
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            exception.printStackTrace();
                            // A failed fetch resets the pick point to 0.0, so a later confirm will
                            // geocode the typed text instead.
                            pickLat = 0.0;
                            pickLng = 0.0;
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception thrown before the fetch is queued, such as a bad position, shows
                // ExceptionDialog type 2.
                new ExceptionDialog(context, 2).show(2);
                e.printStackTrace();
            }
        }
    };

    public AdapterView.OnItemClickListener dropItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            // Drop counterpart of the pick listener. It writes only the drop point and, on
            // success, checks the drop point with fromPlace 2 and forPickUp 1.
            try {
                AutocompletePrediction item = placeAdapter.getItem(position);
                String placeId = null;
                if (item != null) {
                    // Unlike the pick listener, the task starts whenever a suggestion item exists,
                    // before its place id is read.
                    new FetchPlaceDetailsTask(context, "Fetch Place Request / Google Place Details", serviceId).execute();
                    placeId = item.getPlaceId();
                }

                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                FetchPlaceRequest request = null;
                if (placeId != null) {
                    request = FetchPlaceRequest.builder(placeId, placeFields).build();
                } else {
                    Log.d("devlog ", "calling from here");
                    // With no place id, geocodeAddress with drop = 1 sets the drop point and
                    // checks it.
                    geocodeAddress(edtlocationdropsearch.getText().toString(), 1);
                }
                Log.d("devlog googlerequest", String.valueOf(request));

                if (request != null) {
                    placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSuccess(FetchPlaceResponse response) {
                            Place place = response.getPlace();

                            edtlocationsearch = (AutoCompleteTextView) rootView.findViewById(R.id.edtlocationsearch);
                            edtlocationdropsearch = (AutoCompleteTextView) rootView.findViewById(R.id.edtlocationdropsearch);
                            dropAddress = edtlocationdropsearch.getText().toString();
                            // Only the drop fields are refreshed; sourceAddress keeps whatever
                            // value it last had when passed to the adapter.
                            dropLat = place.getLatLng().latitude;
                            dropLng = place.getLatLng().longitude;

                            if (addressAdapter != null) {
                                addressAdapter.setLocations(sourceAddress, pickLat + "," + pickLng, dropAddress, dropLat + "," + dropLng);
                            }

                            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

                            // The drop point is checked only when the pick field has non-blank
                            // text; otherwise a warning asks for a pick location.
                            if (edtlocationsearch.getText().toString() != null && !edtlocationsearch.getText().toString().trim().isEmpty()) {
                                LoadingHelper.show(context);
                                checkLocationServiceability(serviceId, dropLat, dropLng, 2, 1);

                            } else {
                                Toasty.warning(context, "Select Pick Location...", Toast.LENGTH_SHORT, true).show();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            exception.printStackTrace();
                            // A failed drop fetch resets the drop point to 0.0, so confirm will
                            // geocode the drop text instead.
                            dropLat = 0.0;
                            dropLng = 0.0;
                        }
                    });
                }
            } catch (Exception e) {
                new ExceptionDialog(context, 2).show(2);
                e.printStackTrace();
            }
        }
    };


    public String geocodeAddress
            (String address,
             int drop) {
        // Forward-geocodes the text on the calling thread and returns the first address line, or
        // "" when there is no backend, no match or an exception. On a match it sets the pick point
        // (drop != 1) or the drop point (drop == 1) and runs checkLocationServiceability with
        // fromPlace 1 and forPickUp 0 or 1.
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        StringBuilder add = new StringBuilder();
        try {
            geocodedAddresses = geocoder.getFromLocationName(address, 1);

            add = new StringBuilder();


            if (Geocoder.isPresent()) {
                if (geocodedAddresses.size() > 0) {
                    Address returnedAddress1 = geocodedAddresses.get(0);
                    String fromAdd = returnedAddress1.getAddressLine(0);

                    if (drop == 1) {
                        dropLat = returnedAddress1.getLatitude();
                        dropLng = returnedAddress1.getLongitude();
                        Log.d("devlog ", "calling from here");
                        checkLocationServiceability(serviceId, dropLat, dropLng, 1, 1);

                    } else {
                        pickLat = returnedAddress1.getLatitude();
                        pickLng = returnedAddress1.getLongitude();
                        Log.d("devlog ", "calling from here");


                        checkLocationServiceability(serviceId, pickLat, pickLng, 1, 0);
                    }
                    add.append(fromAdd).append("");

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return add.toString();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the shared loader so it does not stay on screen after this fragment is destroyed.
        LoadingHelper.hide();
    }

    public final void fetchPostalCodeFromLatLng(final
                                                Double lat, final
                                                Double lng, final
                                                String serviceId, int
                                                        fromPlace, int
                                                        forPickUp) {
        // Asks the Google Geocoding web service for the postal code of a point. It is used by
        // checkLocationServiceability when the device Geocoder gives none and the geocoding_status
        // preference is "1".
        String
                url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + lat + "," + lng + "&key=YOUR_GOOGLE_MAPS_API_KEY";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray results = jsonObject.getJSONArray("results");
                    // Only the first result is read. An empty results array throws JSONException,
                    // which hides the loader.
                    JSONArray addressComponents = results.getJSONObject(0).getJSONArray("address_components");
                    // Reads the last address component before the length check below; an empty
                    // array makes index -1 throw JSONException.
                    Log.d("devlog googlepicode", String.valueOf(addressComponents.getJSONObject(addressComponents.length() - 1)));

                    if (addressComponents.length() > 0) {
                        // The postal code is taken only when the last component's first type is
                        // "postal_code". For example, last component
                        // {"long_name":"560001","types":["postal_code"]} gives postalCode
                        // "560001". Any other last component starts no further check.
                        JSONObject invisibleZoneObject = addressComponents.getJSONObject(addressComponents.length() - 1);
                        JSONArray types = invisibleZoneObject.getJSONArray("types");
                        if (types.getString(0).equalsIgnoreCase("postal_code")) {
                            postalCode = invisibleZoneObject.getString("long_name");

                            // The pincode_check_territory_status value "0" chooses the
                            // service-territory lookup; any other value, including a missing key,
                            // chooses the pincode check.
                            if (!(prefs.prefs.getString(("pincode_check_territory_status"), "").equalsIgnoreCase("0"))) {
                                checkPincodeTerritory(fromPlace, postalCode, lat, lng, forPickUp);
                            } else {


                                checkTerritoriesForService(fromPlace, serviceId);
                            }
                        }

                    }

                } catch (JSONException e) {
                    LoadingHelper.hide();
                    System.out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e).toString());


                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or HTTP error only hides the loader and prints; no territory check
                // follows.
                LoadingHelper.hide();
                System.out.println(new StringBuilder().append("aaaaaaaaaa  error  ").append(error).toString());


            }
        }) {
            @Override
            public Map<String, String> getParams() {


                HashMap<String, String> params = new HashMap<>();
                return params;
            }


        };
        // Same 55000 ms timeout, 4 retries and fixed backoff as the saved-locations request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 1100, 4, 0));
        VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);

    }

    public void checkLocationServiceability
            (String serviceId, Double lat, Double
                    lng, int fromPlace, int
                     forPickUp) {


        // Reverse-geocodes the point on the calling thread to get its postal code, then picks one
        // of three follow-ups. Without a Geocoder backend or a result, or on an exception, it only
        // hides the loader.
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        StringBuilder add = new StringBuilder();

        try {
            geocodedAddresses = geocoder.getFromLocation(lat, lng, 1);

            add = new StringBuilder();

            if (Geocoder.isPresent() && geocodedAddresses.size() > 0) {
                Address returnedAddress1 = geocodedAddresses.get(0);
                String fromAdd = returnedAddress1.getAddressLine(0);

                postalCode = returnedAddress1.getPostalCode();
                // A missing postal code goes to the web lookup only when geocoding_status is "1";
                // otherwise the delayed checks below run with postalCode as it is.
                if (postalCode == null && prefs.prefs.getString("geocoding_status", "").equalsIgnoreCase("1")) {
                    fetchPostalCodeFromLatLng(lat, lng, serviceId, fromPlace, forPickUp);
                } else if (!(prefs.prefs.getString(("pincode_check_territory_status"), "").equalsIgnoreCase("0"))) {
                    // The check runs 2200 ms later on this thread's Looper. The runnable reads the
                    // postalCode field when it runs, so a second call within that time changes the
                    // code it sends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPincodeTerritory(fromPlace, postalCode, lat, lng, forPickUp);
                        }
                    }, 2200);
                } else {


                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            checkTerritoriesForService(fromPlace, serviceId);
                        }
                    }, 2200);
                }


                add.append(fromAdd).append("");
                // The loader is hidden as soon as the follow-up is scheduled, before that delayed
                // check starts.
                LoadingHelper.hide();
            } else {
                LoadingHelper.hide();
            }
        } catch (Exception e) {
            LoadingHelper.hide();
            e.printStackTrace();

        }
        add.toString();

    }

    public void checkPincodeTerritory(int
                                              fromPlace, String
                                              postalCode, Double
                                              lat, Double
                                              lng, int
                                              forPickup) {
        // The dialog is built before the request and handed to PincodeCheckResponseListener
        // together with fromPlace, forPickup and the point, so the listener can react to the
        // outcome.
        ChangeLocationDialog changeLocationDailog = new ChangeLocationDialog(context, 1);
        // Builds a GET whose query carries the pincode, the point as "lat,lng" and the user id as
        // xid; for example postal code 560001 at (12.9, 77.6) gives
        // pincode=560001&lat_lng=12.9,77.6.
        StringBuilder urlBuilder = new StringBuilder().append("https://backend.example/api/check-territory2?pincode=").append(postalCode).append("&lat_lng=").append(lat).append(",").append(lng).append("&xid=");
        String url = urlBuilder.append(prefs.getUserId()).toString();


        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new PincodeCheckResponseListener(this, forPickup, fromPlace, changeLocationDailog, lat, lng, postalCode), DriveMeSummaryErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Adds a Bearer token from prefs. If prefs is null, a toast is shown and the
                // request goes out without an Authorization header.
                if (prefs != null) {
                    StringBuilder bearer = new StringBuilder().append("Bearer ");
                    headers.put("Authorization", bearer.append(prefs.getAccessToken()).toString());
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }
        };
        // A 55000 ms timeout but only 1 retry, unlike the other requests here.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 1100, 1, 0));
        VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);

    }

    public void checkTerritoriesForService(int fromPlace, String serviceId) {
        // Queues a GET for the territories of serviceId; ServiceTerritoryResponseListener gets
        // fromPlace, the dialog and the id. No retry policy is set, so Volley's defaults apply.
        ChangeLocationDialog changeLocationDailog = new ChangeLocationDialog(context, 1);
        // A one-element array gives the listener a boolean it can change and this method's caller
        // can share.
        boolean[] isHandled = {false};
        VolleySingleton.getInstance(context).getRequestQueue()
                .add(new StringRequest(Request.Method.GET, "https://backend.example/api/get-territories?service_id=" + serviceId,
                        new ServiceTerritoryResponseListener(this, fromPlace, changeLocationDailog, isHandled, serviceId), TerritoriesErrorListener.INSTANCE) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Same Bearer header rule as checkPincodeTerritory, including the toast
                        // when prefs is null.
                        HashMap<String, String> headers = new HashMap<String, String>();
                        if (prefs != null) {
                            StringBuilder bearer = new StringBuilder().append("Bearer ");
                            headers.put("Authorization", bearer.append(prefs.getAccessToken()).toString());
                        } else {
                            Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_SHORT).show();
                        }
                        return headers;
                    }

                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {

                        Map<String, String> params = new HashMap<>();
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            if (entry.getValue() == null) {
                                params.put(entry.getKey(), "");
                            }
                        }
                        return params;
                    }
                });
    }


    public final double validateDistanceAndProceed
            (Context
                     context, Double
                     vicinity, double
                     pickLatitude, double
                     pickLongitude, double
                     dropLatitude, double
                     dropLongitude) {

            // The vicinity parameter is rescaled only locally from metres to km, for example
            // 10000.0 becomes 10.0. The field vicinityRange is unchanged and is still forwarded in
            // metres.
            vicinity = vicinity / 1000;
            LoadingHelper.hide();
            Log.d("devlog vicinity ", vicinity.toString());

            ChangeLocationDialog changeLocationDailog = new ChangeLocationDialog(context, 1);

            // The distance between the two points is compared with the km range. For example 12.3
            // km against 10.0 km counts as too far.
            Double distanceInKm = AppUtils.distance(context, pickLatitude, pickLongitude, dropLatitude, dropLongitude);
            // A distance of exactly 0 is taken as identical points and only shows an error.
            if (distanceInKm == 0) {
                Toasty.error(context, "Both Pick and Drop Location Are Same...", Toast.LENGTH_SHORT).show();
            } else if (distanceInKm > vicinity) {
                // Too far: the drop point and text are cleared, adapter selection 0 is cleared,
                // and the "toofar" message from prefs is shown.
                dropLng = dropLat = 0.0;
                edtlocationdropsearch.setText(null);
                addressAdapter.clearSelection(0);
                changeLocationDailog.showMessage(prefs.prefs.getString("toofar", ""));

            } else {



                // Within range, CP and M open a map fragment with both points as "lat,lng"
                // strings, and FS saves the pick point as the favourite store; other modes do
                // nothing further.
                if (mode.equalsIgnoreCase("CP")) {
                    // For CP, navigate to maps
                    MapsFramgment mapsFragment = new MapsFramgment();
                    // The header preferences are committed before HomeActivity.onResume is called,
                    // so the header code sees the new values.
                    prefs.setShowHeadingLayout(false);
                    prefs.editor.putString("heading", "Pick And Drop");
                    prefs.editor.commit();
                    // Set up header
                    ((HomeActivity) this.context).onResume();
                    // Records back-press state 1 in prefs before the map fragment is shown.
                    prefs.setBackPressedFragment(1);
                    FragmentManager fragmentManager = ((HomeActivity) this.context).getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    Bundle bundle = new Bundle();
                    bundle.putString("serviceid", serviceId);
                    bundle.putString("picklocation", sourceAddress);
                    bundle.putString("droplocation", dropAddress);
                    bundle.putString("picklatlng", pickLat + "," + pickLng);
                    bundle.putString("droplatlng", dropLat + "," + dropLng);

                    bundle.putString("catname", categoryName);
                    bundle.putString("catimage", categoryImage);
                    bundle.putString("catid", categoryId);
                    bundle.putString("subscription", subscription);
                    bundle.putString("vicinity", String.valueOf(vicinityRange));
                    mapsFragment.setArguments(bundle);
                    // add, not replace, keeps this fragment under the map one, so popping the back
                    // stack returns here.
                    transaction.addToBackStack("select Location");
                    transaction.add(R.id.container, mapsFragment, "Maps");
                    transaction.commit();
                } else if (mode.equalsIgnoreCase("M")) {
                    // For M, navigate to drive me maps fragment

                    DriveMeMapsFragment driveMeMapsFragment = new DriveMeMapsFragment();
                    prefs.setShowHeadingLayout(false);
                    prefs.editor.putString("heading", "Drive Me");
                    prefs.editor.commit();
                    // Set up header
                    ((HomeActivity) this.context).onResume();
                    prefs.setBackPressedFragment(1);

                    FragmentManager fragmentManager = ((HomeActivity) this.context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    Bundle bundle = new Bundle();
                    bundle.putString("serviceid", serviceId);
                    bundle.putString("picklocation", sourceAddress);
                    bundle.putString("droplocation", dropAddress);
                    bundle.putString("picklatlng", pickLat + "," + pickLng);
                    bundle.putString("droplatlng", dropLat + "," + dropLng);
                    bundle.putString("catname", categoryName);
                    bundle.putString("catimage", categoryImage);
                    bundle.putString("catid", categoryId);
                    bundle.putString("subscription", subscription);
                    bundle.putString("vicinity", String.valueOf(vicinityRange));
                    // Unlike CP, M also forwards mode and categorylist, the latter as "null" when
                    // it was never set.
                    bundle.putString("mode", String.valueOf(mode));
                    bundle.putString("categorylist", String.valueOf(categoryList));
                    driveMeMapsFragment.setArguments(bundle);
                    // Also uses add with a back-stack entry, so back returns to this fragment.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.add(R.id.container, driveMeMapsFragment, "Drive me Maps");
                    fragmentTransaction.commit();

                } else if (mode.equalsIgnoreCase("FS")) {
                    try {
                        // Saves the store address and pick point under three keys, each committed
                        // synchronously.
                        prefs.editor.putString("MyfavStore", sourceAddress);
                        prefs.editor.commit();
                        prefs.editor.putString("MyfavStoreLat", String.valueOf(pickLat));
                        prefs.editor.commit();
                        prefs.editor.putString("MyfavStoreLng", String.valueOf(pickLng));
                        prefs.editor.commit();
                        Fragment targetFragment = getTargetFragment();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("count", 1);
                        // Reports back to the target fragment as request 17 with count 1 and then
                        // pops this fragment. A missing target throws, the catch prints it, and
                        // the pop is skipped.
                        targetFragment.onActivityResult(17, Activity.RESULT_OK, resultIntent);
                        ((HomeActivity) context).getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            // Returns the distance in every branch, including the zero-distance and too-far ones.
            return distanceInKm;
        }



    public final void openPickSummary(Fragment fragment, boolean isReplace) {
        // Opens a summary fragment for the pick point alone, under the "Tasks" header. The pick
        // address and coordinates are sent as both pick and drop, with triptype and geartype "0".
        prefs.setShowHeadingLayout(true);
        prefs.editor.putString("heading", "Tasks");
        prefs.editor.commit();
        try {
            // Set up header
            ((HomeActivity) context).onResume();
            prefs.setBackPressedFragment(1);
            java.util.Date date = Calendar.getInstance().getTime();
            // Both formatters use the default locale with fixed patterns, giving a date like
            // 2000-01-31 and a 24-hour time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
            simpleDateFormat.applyPattern("yyyy-MM-dd");
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat();
            simpleTimeFormat.applyPattern("HH:mm:ss");
            // The pick time is now plus schedule_time minutes, and Date rolls over past the hour
            // or day. For example 23:50 plus "30" gives the next day and 00:20:00. A missing or
            // non-numeric value throws, and the catch logs the message to Crashlytics.
            date.setMinutes(date.getMinutes() + Integer.parseInt(prefs.prefs.getString("schedule_time", "")));

            String deliveryDate = simpleDateFormat.format(date);
            String deliveryTime = simpleTimeFormat.format(date);

            FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Bundle bundle = new Bundle();
            bundle.putString("serviceid", serviceId);
            bundle.putString("pickTime", deliveryTime);
            bundle.putString("pickDate", deliveryDate);
            bundle.putString("subscription", subscription);
            bundle.putString("picklocation", sourceAddress);
            bundle.putString("droplocation", sourceAddress);
            bundle.putString("picklatlng", pickLat + "," + pickLng);
            bundle.putString("droplatlng", pickLat + "," + pickLng);
            bundle.putString("catname", categoryName);
            bundle.putString("catimage", categoryImage);
            bundle.putString("catid", categoryId);
            bundle.putString("vicinity", String.valueOf(vicinityRange));
            bundle.putString("categorylist", String.valueOf(categoryList));
            bundle.putString("triptype", String.valueOf(0));
            bundle.putString("geartype", String.valueOf(0));

            fragment.setArguments(bundle);
            // true adds the fragment over this one with a back-stack entry; false replaces the
            // container contents without a back-stack entry.
            if (isReplace) {
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragment, "picksummary");
                transaction.commit();
            } else {
                transaction.replace(R.id.container, fragment, "picksummary");
                transaction.commit();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    public static void setupRecentAddresses(PreviousLocationFragment fragment) {
        // Shows the recent-addresses card and installs a type-1 SavedLocationAdapter, which also
        // becomes addressAdapter, so later swaps and confirms update this list. Views are looked
        // up again from rootView, which onCreateView must have set.
        fragment.cardRecentAddresses = fragment.rootView.findViewById(R.id.cardRecentAddresses);
        fragment.edtlocationsearch = fragment.rootView.findViewById(R.id.edtlocationsearch);
        fragment.edtlocationdropsearch = fragment.rootView.findViewById(R.id.edtlocationdropsearch);

        fragment.cardRecentAddresses.setVisibility(View.VISIBLE);

        fragment.sourceAddress = fragment.edtlocationsearch.getText().toString();
        fragment.dropAddress = fragment.edtlocationdropsearch.getText().toString();
        // The pick point is re-read from prefs, replacing any point chosen earlier; the stored
        // strings must parse as doubles.
        fragment.pickLat = Double.parseDouble(fragment.prefs.getLatitude());
        fragment.pickLng = Double.parseDouble(fragment.prefs.getLongitude());

        // The adapter gets copies of the current state as strings, with coordinates as "lat,lng",
        // plus two listeners that call back into this fragment.
        fragment.addressAdapter = new SavedLocationAdapter(fragment.context, 1, fragment.recentAddresses, fragment.recentAddressItems, fragment.edtlocationsearch, fragment.edtlocationdropsearch, fragment.serviceId, fragment.sourceAddress, fragment.pickLat + "," + fragment.pickLng, fragment.dropAddress, fragment.dropLat + "," + fragment.dropLng, fragment.tvViewMoreRecent, fragment.categoryName, fragment.categoryId, fragment.categoryImage, fragment.subscription, fragment.vicinityRange.toString(), fragment.mode, fragment.categoryList, new PreviousLocationPopListener(fragment), new LocationSelectionListener(fragment));
        fragment.recyclerRecentAddresses.setAdapter(fragment.addressAdapter);
        fragment.recyclerRecentAddresses.setVisibility(View.VISIBLE);
    }

    public static void setupSavedAddresses(PreviousLocationFragment fragment, View root) {
        // Saved-address counterpart of setupRecentAddresses: it builds a type-0 adapter with the
        // saved lists and tvViewMore. It looks the RecyclerView up in the given root and replaces
        // addressAdapter, so whichever setup runs last drives swaps and confirms.
        fragment.cardSavedAddresses.setVisibility(View.VISIBLE);

        fragment.sourceAddress = fragment.edtlocationsearch.getText().toString();
        fragment.dropAddress = fragment.edtlocationdropsearch.getText().toString();
        // As in the recent list, the pick point is reset from prefs, and non-numeric stored values
        // throw.
        fragment.pickLat = Double.parseDouble(fragment.prefs.getLatitude());
        fragment.pickLng = Double.parseDouble(fragment.prefs.getLongitude());
        fragment.addressAdapter = new SavedLocationAdapter(fragment.context, 0, fragment.savedAddresses, fragment.savedAddressItems, fragment.edtlocationsearch, fragment.edtlocationdropsearch, fragment.serviceId, fragment.sourceAddress, fragment.pickLat + "," + fragment.pickLng, fragment.dropAddress, fragment.dropLat + "," + fragment.dropLng, fragment.tvViewMore, fragment.categoryName, fragment.categoryId, fragment.categoryImage, fragment.subscription, fragment.vicinityRange.toString(), fragment.mode, fragment.categoryList, new PreviousLocationBackStackListener(fragment), new PreviousLocationCallback(fragment));
        fragment.recyclerSavedAddress = root.findViewById(R.id.recyclerSavedAddress);
        fragment.recyclerSavedAddress.setAdapter(fragment.addressAdapter);
        fragment.recyclerSavedAddress.setVisibility(View.VISIBLE);
    }

}
