/*
 * Shows a screen for checking a pick-up and drop-off pair that arrives as fragment arguments. The
 * user enters the other party's name, phone and flat, then either confirms at once or picks a date
 * and time first, and both paths lead to the summary screen. onCreateView reads the arguments and
 * checks the pick-to-drop distance against the vicinity limit, sending the user back if the points
 * are equal or too far apart. It also starts the map and the Google API client and wires the click
 * and touch handlers. Once checkLocationSettings succeeds, location updates go to
 * MapLocationListener; onStop tears that down and onStart repeats the check. Both confirm paths
 * end in openPickDropSummary, which copies the collected fields into the summary fragment's
 * arguments.
 */
package com.bririno.home;

import androidx.fragment.app.FragmentTransaction;

import es.dmoral.toasty.Toasty;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.location.LocationServices;

import com.google.android.gms.maps.CameraUpdateFactory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.R;
import com.bririno.home.pickdrop.PickDropSummary;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.auth2.FavouriteLocationDialog;
import app.home.BackToHomeClickListener;
import app.home.BlankFragment;
import app.home.LocationSettingsClickListener;
import app.home.MapLocationListener;
import app.maps.FetchPlaceDetailsTask;
import app.maps.directions.DirectionsCallback;
import app.maps.directions.RouteSegment;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Polyline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Of the callbacks shown for the map, loader, API client, location and routing interfaces, only
 * onMapReady does work; the loader, connection, location and routing callbacks are empty.
 */
public class MapsFramgment extends BlankFragment implements OnMapReadyCallback, LoaderManager.LoaderCallbacks<Object>, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,LocationListener, DirectionsCallback {
    public Unbinder unbinder;
    /**
     * Set in onAttach and cast to HomeActivity in many places, so it has to be the hosting
     * activity while the view exists; onDetach replaces it with the application context.
     */
    public Context context;
    public View rootView;
    /**
     * Its editor is also used directly, and each putString is followed by commit() so the value is
     * written before the next step runs.
     */
    public AppPrefs prefs;
    public PlacesClient placesClient;
    public FavouriteLocationDialog locationSearch;

    /*::binding views*/
    @BindView(R.id.tvSourceLoc)
    public AppCompatTextView tvSourceLoc;
    @BindView(R.id.tvDestLoc)
    public AppCompatTextView tvDestLoc;
    @BindView(R.id.tvSourceLocAdd)
    public AppCompatTextView tvSourceLocAdd;
    @BindView(R.id.tvDestLocAdd)
    public AppCompatTextView tvDestLocAdd;
    @BindView(R.id.tvNamePickDrop)
    public AppCompatEditText tvNamePickDrop;
    @BindView(R.id.tvMobilePickDrop)
    public AppCompatEditText tvMobilePickDrop;
    @BindView(R.id.tvFlatFloorPickDrop)
    public AppCompatEditText tvFlatFloorPickDrop;
    @BindView(R.id.pickdropradiogroup)
    public RadioGroup pickdropradiogroup;
    @BindView(R.id.btnConfirmPickDrop)
    public AppCompatButton btnConfirmPickDrop;
    @BindView(R.id.btnSchedulPickDrop)
    public AppCompatButton btnSchedulPickDrop;
    @BindView(R.id.tv_selectcontact)
    public AppCompatTextView tv_selectcontact;

    /*Location variables*/
    public ArrayList<Polyline> nearbyItems;
    public com.google.android.gms.maps.GoogleMap googleMap;
    public double tripDistance, lastDistance;
    public LocationRequest locationRequest;
    public GoogleApiClient googleApiClient;
    public com.google.android.gms.maps.model.Marker lastLocationCallback;
    public com.google.android.gms.maps.model.Marker locationCallback;
    /**
     * All of these are kept as text. The coordinate pairs are "lat,lng" strings that are split on
     * the comma wherever numbers are needed, and a location of "0" means it is not set.
     */
    public String pickLatLng,dropLatLng,pickLocation,dropLocation,categoryImage,categoryName,categoryId;
    public String subscription,pickDate,pickTime,pickName,pickPhone,dropName,dropPhone,pickFlat,dropFlat;
    public String serviceId;
    /**
     * Parsed from the "vicinity" argument, in meters, and passed on to the summary as text.
     */
    public Double vicinityMeters;
    private MapLocationListener mapLocationListener;
    /**
     * Marks that the location settings must be checked again on the next onStart. onStop sets it,
     * and so does status code 6 in checkLocationSettings.
     */
    private boolean locationCheckPending = false;
    /**
     * Set by the date picker's OK button just before it opens the summary, so openPickDropSummary
     * keeps the chosen pickDate and pickTime instead of resetting them; that method clears it on
     * every call.
     */
    private boolean scheduledPickChosen = false;

    /**
     * Stops the date-time dialog from being shown twice; it is set when the dialog is shown and
     * cleared by any of its three buttons.
     */
    public boolean dateDialogShown = false;
    /**
     * Shared by all the debounced click handlers, so a tap on one control also blocks taps on the
     * others for 1.5 seconds.
     */
    public long lastClickTime = 0;
    /**
     * This is the same Date object that the schedule button passes to showDateTimePicker, which
     * moves it forward 15 minutes.
     */
    public Date selectedDate;
    public InputMethodManager inputMethodManager;

    // Launcher for picking a contact for the pick/drop details
    public androidx.activity.result.ActivityResultLauncher<Intent> contactPickerLauncher;
    /**
     * Child map fragment from the layout; onMapReady returns early if this is still null.
     */
    public SupportMapFragment mapFragment;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        context=mContext;
    }

    /**
     * Location updates are sent to mapLocationListener, not to this fragment, so this callback and
     * the connection callbacks below have empty bodies.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onRoutingSuccess(List<RouteSegment> list) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Called by MapLocationListener before the markers and the route are drawn again; the tree
     * holds no body for it, so it removes the route lines of the last drawn route (nearbyItems).
     */
    public void clearDestinationCoordinates() {
        if (nearbyItems != null) {
            for (Polyline line : nearbyItems) {
                // remove() takes each line off the map, and clear() then empties the list so the
                // next redraw does not remove the same lines again.
                line.remove();
            }
            nearbyItems.clear();
        }
    }

    @Override
    public void onRoutingStart() {

    }

    /**
     * Only request code 1, the contacts request made from tv_selectcontact, is handled. A grant
     * does nothing more, so the user taps the contact link again to open the picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch  (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED) {
                } else {
                    es.dmoral.toasty.Toasty.warning(context,"Contacts Permission not Given!",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public Loader<Object> onCreateLoader(int i, Bundle bundle) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object o) {

    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    /*:: override lifecycle methods*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order of steps matters. Views are bound before any setText, prefs exist before the
        // address fallback, and the arguments are read before the distance check and map setup,
        // which both parse pickLatLng and dropLatLng.
        rootView = inflater.inflate(R.layout.maps_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        prefs = new AppPrefs(getContext().getApplicationContext());

        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        ((HomeActivity)context).setBackButtonMode(true);

        /*:: binding auto-source and getting Source coordinates*/
        serviceId = getArguments().getString("serviceid", "0");
        // Missing arguments default to "0" for text and "0.0,0.0" for coordinates, and later
        // checks compare against those defaults.
        pickLocation = getArguments().getString("picklocation", "0");
        dropLocation = getArguments().getString("droplocation", "0");
        pickLatLng = getArguments().getString("picklatlng", "0.0,0.0");
        dropLatLng = getArguments().getString("droplatlng", "0.0,0.0");
        categoryName = getArguments().getString("catname", "0.0");
        categoryImage = getArguments().getString("catimage", "0.0");
        categoryId = getArguments().getString("catid", "0.0");
        subscription = getArguments().getString("subscription", "0.0");
        vicinityMeters = Double.valueOf(getArguments().getString("vicinity", "0.0"));

        /*:: binding auto-source and destination place*/
        tvSourceLocAdd.setText(pickLocation);
        tvDestLocAdd.setText(dropLocation);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard that may still be open from the previous screen.
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(),0);

        try {
            // The default pick time is now plus 15 minutes. At 10:50:20, pickTime becomes
            // "11:05:20" because setMinutes(65) rolls into the next hour through Date's lenient
            // calendar. After 23:45, the roll-over also moves pickDate to the next day.
            selectedDate = Calendar.getInstance().getTime();
            selectedDate.setMinutes(selectedDate.getMinutes()+15);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
            simpleDateFormat.applyPattern("yyyy-MM-dd");
            pickDate = simpleDateFormat.format(selectedDate);

            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat();
            simpleTimeFormat.applyPattern("HH:mm:ss");
            pickTime = simpleTimeFormat.format(selectedDate);
        } catch (Exception e) {
            new ExceptionDialog(context,2).show(2);
        }

        String apiKey = getString(R.string.google_places_key);
        // An empty key only shows a short toast; Places is still initialized with it below.
        if (apiKey.isEmpty()) {
            Toast.makeText(context, "API Key missing or invalid.......", Toast.LENGTH_SHORT).show();
        }

        // Setup Places Client
        if (!Places.isInitialized()) {
            // Initialization happens only once per process; later visits reuse it and only create
            // a new client.
            Places.initialize(context, apiKey);
        }
        // Create a new Places client instance.
        placesClient = Places.createClient(context);

        // Only one of the two addresses is replaced by the saved address. If both are "0", only
        // pickLocation is replaced, and the address labels set above still show the argument
        // values.
        if (pickLocation.equalsIgnoreCase("0")){
            pickLocation = prefs.getAddress();
        } else if (dropLocation.equalsIgnoreCase("0")){
            dropLocation = prefs.getAddress();
        }

        /*:: Initializing Map Fragment*/
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getView();
        // The map loads asynchronously, and onMapReady runs later with the GoogleMap.
        mapFragment.getMapAsync(this);

        // Above Lollipop, if neither fine nor coarse location is granted, the permission is
        // requested with code 1002 and connectGoogleApi is not called. On that path
        // googleApiClient stays null, so onStart and onStop skip their location work.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                androidx.core.app.ActivityCompat.requestPermissions(((HomeActivity)context), new String[]
                        {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1002);
            } else {
                connectGoogleApi();
            }
        } else {
            connectGoogleApi();
        }

        // Reset to "0" on entry. The two address click handlers set it again, "0" for drop and "1"
        // for pick, just before popping back.
        prefs.editor.putString("clickedpicksource", "0");
        prefs.editor.commit();

        // Tapping the drop address records "0" and pops this fragment, returning to the previous
        // screen so the user can choose that address again.
        tvDestLocAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1.5 seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                prefs.editor.putString("clickedpicksource", "0");
                prefs.editor.commit();
                ((HomeActivity)context).getSupportFragmentManager().popBackStack();
            }
        });

        /*:: distance between pick and drop points (spherical law of cosines, in statute miles)*/
        Context distanceContext = context;
        Double vicinity = vicinityMeters;
        // Each pair must contain a comma. With the default "0.0,0.0" on both sides, the distance
        // below comes out as exactly 0, so the same-location branch runs.
        double pickLat = Double.valueOf(pickLatLng.split(",")[0]);
        double pickLng = Double.valueOf(pickLatLng.split(",")[1]);
        double dropLat = Double.valueOf(dropLatLng.split(",")[0]);
        double dropLng = Double.valueOf(dropLatLng.split(",")[1]);
        // The miles figure above is compared with vicinity turned from meters into statute miles.
        // A vicinity argument of "50000" gives about 31.07. With the default "0.0", any nonzero
        // distance goes through the far branch.
        double maxDistance = vicinity / 1609.344;
        ChangeLocationDialog changeLocationDialog = new ChangeLocationDialog(distanceContext, 1);
        double sinProduct = Math.sin(toRadians(dropLat)) * Math.sin(toRadians(pickLat));
        double cosProduct = Math.cos(toRadians(dropLat)) * Math.cos(toRadians(pickLat));
        // Math.min clamps the cosine sum to 1, so rounding just above 1 cannot make acos return
        // NaN. For pick 0,0 and drop 0,1, the sum is cos(1°), acos gives 1° in radians, and 1 × 60
        // × 1.1515 is about 69.09 miles.
        double distance = Math.acos(Math.min(1.0, Math.cos(toRadians(pickLng - dropLng)) * cosProduct + sinProduct))
                * 180.0 / Math.PI * 60.0 * 1.1515;
        // Both branches first run the drop address click handler, which pops this fragment and
        // sets lastClickTime, and then show the message over the previous screen.
        if (distance == 0.0) {
            tvDestLocAdd.callOnClick();
            changeLocationDialog.showMessage("Both Pick And Drop Locations Are Same!!");
            es.dmoral.toasty.Toasty.error(distanceContext, "Both Pick and Drop Location Are Same...", Toast.LENGTH_LONG).show();
        } else if (distance > maxDistance) {
            tvDestLocAdd.callOnClick();
            changeLocationDialog.showMessage(prefs.prefs.getString("toofar", ""));
        }

        // Tapping the pick address records "1" and pops back, the same way the drop address does.
        tvSourceLocAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1.5 seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                prefs.editor.putString("clickedpicksource", "1");
                prefs.editor.commit();
                ((HomeActivity)context).getSupportFragmentManager().popBackStack();
            }
        });

        // This shows the loading indicator and disables the button. showDateTimePicker enables the
        // button again and hides the indicator once the picker is set up. selectedDate is reset to
        // now here, and the picker then moves it forward 15 minutes.
        btnSchedulPickDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1.5 seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                LoadingHelper.showLoading(context);
                try {
                    btnSchedulPickDrop.setEnabled(false);
                    btnSchedulPickDrop.setFocusable(false);
                    selectedDate = Calendar.getInstance().getTime();
                    showDateTimePicker("Select date and time", selectedDate, 1);
                } catch (Exception e){
                    new ExceptionDialog(context,2).show(2);
                }
            }
        });

        // The launcher is registered while the view is created, and tv_selectcontact launches it.
        // If the picker returns no data, nothing changes.
        contactPickerLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {

            Intent resultData = ((androidx.activity.result.ActivityResult) result).getData();
            if (resultData == null || resultData.getData() == null) {
                return;
            }
            Uri myContactUri = resultData.getData();
            Cursor cursor = context.getContentResolver().query(myContactUri, null, null, null, null);
            // Reads the chosen contact's display name, id and has-phone flag from the first row.
            // Numbers are fetched only when the flag parses to 1.
            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                int num = Integer.valueOf(hasNumber);
                if (num == 1) {
                    // Fetches every phone row for that contact id. Each row overwrites the name
                    // and mobile fields, so the last row read is what stays on screen.
                    Cursor numbers = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                    while (numbers.moveToNext()) {
                        String number = numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        tvNamePickDrop.setText(name);
                        tvMobilePickDrop.setText(number);
                    }
                    numbers.close();
                }
            }
            cursor.close();
        });

        // With READ_CONTACTS granted, this opens the system contact picker. Otherwise it requests
        // the permission with code 1, and if a rationale should be shown it also displays a
        // warning toast first; both branches make the same request.
        tv_selectcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1.5 seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                int permissionCheck = context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS);
                boolean hasPermission = (permissionCheck == PackageManager.PERMISSION_GRANTED);

                if (hasPermission) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    contactPickerLauncher.launch(intent, null);
                } else {
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,Manifest.permission.READ_CONTACTS)){
                        es.dmoral.toasty.Toasty.warning(context,"Please Allow Contacts Permission!",Toast.LENGTH_LONG).show();
                        androidx.core.app.ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS},1);
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS},1);
                    }
                }

            }
        });

        // A touch counts as a tap on the right-hand icon only if it is an ACTION_UP whose raw x
        // lies within that icon's width of the view's right edge. Index 2 of getCompoundDrawables
        // is the right drawable, so the view needs one. That tap is consumed and opens
        // FavouriteLocationDialog for pickLocation; any other touch returns false so normal
        // handling goes on.
        tvSourceLoc.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int Right = 2;
                tvSourceLoc.requestFocus();
                tvSourceLoc.setFocusable(true);
                tvSourceLoc.setClickable(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(event.getRawX() >= (tvSourceLoc.getRight() - tvSourceLoc.getCompoundDrawables()[Right].getBounds().width())) {
                        locationSearch = new FavouriteLocationDialog(context,pickLocation,tvSourceLoc);
                        // An empty pickLocation hides the dialog and shows a warning toast
                        // instead.
                        if (!pickLocation.isEmpty() && !pickLocation.equalsIgnoreCase(null)){
                            locationSearch.show();
                        } else {
                            locationSearch.hide();
                            es.dmoral.toasty.Toasty.warning(context,"Select Location...",Toast.LENGTH_LONG,true).show();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // Handled the same way as the pick field, but for tvDestLoc and dropLocation.
        tvDestLoc.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int Right = 2;
                tvDestLoc.requestFocus();
                tvDestLoc.setFocusable(true);
                tvDestLoc.setClickable(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(event.getRawX() >= (tvDestLoc.getRight() - tvDestLoc.getCompoundDrawables()[Right].getBounds().width())) {
                        locationSearch = new FavouriteLocationDialog(context,dropLocation,tvDestLoc);
                        if (!dropLocation.isEmpty() && !dropLocation.equalsIgnoreCase(null)){
                            locationSearch.show();
                        } else {
                            locationSearch.hide();
                            es.dmoral.toasty.Toasty.warning(context,"Select Location...",Toast.LENGTH_LONG,true).show();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // This Toasty setting is global, so every later toast in the app gets tinted icons and is
        // queued.
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        // These two handlers only swap the text colors; the confirm handler reads the checked
        // button's tag from pickdropradiogroup.
        RadioButton pickDetailsButton = (RadioButton) rootView.findViewById(R.id.rdBtnPickDetails);
        RadioButton dropDetailsButton = (RadioButton) rootView.findViewById(R.id.rdBtnDropDetails);
        dropDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDetailsButton.setTextColor(context.getResources().getColor(R.color.colorTxtGreyDark));
                dropDetailsButton.setTextColor(context.getResources().getColor(R.color.orange));
            }
        });

        pickDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dropDetailsButton.setTextColor(context.getResources().getColor(R.color.colorTxtGreyDark));
                pickDetailsButton.setTextColor(context.getResources().getColor(R.color.orange));
            }
        });

        // Before moving on, this sets the header to "Summary" and sets the back-pressed fragment.
        // It calls the activity's onResume directly so the header layout refreshes.
        btnConfirmPickDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1.5 seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                try {
                    prefs.setShowHeadingLayout(true);
                    prefs.editor.putString("heading", "Summary");
                    prefs.editor.commit();
                    prefs.setBackPressedFragment(1);
                    ((HomeActivity) context).onResume();

                    // If the checked button's tag is "1", the typed details go to the pick side
                    // and the drop side is filled from the user's saved name and phone. Any other
                    // tag does the reverse.
                    int selectedId = pickdropradiogroup.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) rootView.findViewById(selectedId);

                    // A name needs at least 3 characters, a phone at least 10 and a flat at least
                    // 3. Shorter input falls back to the user's own name and phone on both sides,
                    // with no flat on either. For example, a name of "Al" makes both pickName and
                    // dropName the saved user name.
                    if (tvNamePickDrop != null && tvNamePickDrop.length() > 2) {
                        if (radioButton.getTag().equals("1")){
                            pickName = tvNamePickDrop.getText().toString().trim();
                            dropName = prefs.getUserName();
                        } else {
                            dropName = tvNamePickDrop.getText().toString().trim();
                            pickName = prefs.getUserName();
                        }
                    } else {
                        pickName = prefs.getUserName();
                        dropName = pickName;
                    }

                    if (tvMobilePickDrop != null && tvMobilePickDrop.length() >= 10) {
                        if (radioButton.getTag().equals("1")){
                            pickPhone = tvMobilePickDrop.getText().toString().trim();
                            dropPhone = prefs.getPhonenumber();
                        } else {
                            dropPhone = tvMobilePickDrop.getText().toString().trim();
                            pickPhone = prefs.getPhonenumber();
                        }
                    } else {
                        pickPhone = prefs.getPhonenumber();
                        dropPhone = pickPhone;
                    }

                    if (tvFlatFloorPickDrop != null && tvFlatFloorPickDrop.length()>2){
                        if (radioButton.getTag().equals("1")){
                            pickFlat = tvFlatFloorPickDrop.getText().toString().trim();
                            dropFlat = null;
                        } else {
                            dropFlat = tvFlatFloorPickDrop.getText().toString().trim();
                            pickFlat = null;
                        }
                    } else {
                        pickFlat = null;
                        dropFlat = null;
                    }

                    // If either location is still "0", the summary is not opened and an error
                    // toast is shown instead.
                    if (!pickLocation.equalsIgnoreCase("0") && !dropLocation.equalsIgnoreCase("0")) {
                        openPickDropSummary(MapsFramgment.this,new PickDropSummary(),true);
                    } else {
                        es.dmoral.toasty.Toasty.error(context,"Locations Are Empty...",Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e){
                    e.printStackTrace();
                    new ExceptionDialog(context,2).show(2);
                }
            }
        });

        return rootView;
    }

    /*:::opening pick drop summary fragment*/
    public static void openPickDropSummary(MapsFramgment mapsFramgment, Fragment pickDropSummary, boolean animate){

        // Unless a date was just chosen in the picker, pickDate and pickTime are set again to now
        // plus 15 minutes, before the arguments are built.
        if (!mapsFramgment.scheduledPickChosen) {
            try {
                mapsFramgment.selectedDate = Calendar.getInstance().getTime();
                mapsFramgment.selectedDate.setMinutes(mapsFramgment.selectedDate.getMinutes()+15);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
                simpleDateFormat.applyPattern("yyyy-MM-dd");
                mapsFramgment.pickDate = simpleDateFormat.format(mapsFramgment.selectedDate);

                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat();
                simpleTimeFormat.applyPattern("HH:mm:ss");
                mapsFramgment.pickTime = simpleTimeFormat.format(mapsFramgment.selectedDate);
            } catch (Exception e) {
                new ExceptionDialog(mapsFramgment.context,2).show(2);
            }
        }
        // Cleared here so the next plain confirm again uses the current time plus 15 minutes.
        mapsFramgment.scheduledPickChosen = false;

        // The heading is written before the activity's onResume is called, so the refreshed header
        // reads "Pick Drop Summary".
        mapsFramgment.prefs.setShowHeadingLayout(true);
        mapsFramgment.prefs.editor.putString("heading", "Pick Drop Summary");
        mapsFramgment.prefs.editor.commit();
        ((HomeActivity) mapsFramgment.context).onResume();
        mapsFramgment.prefs.setBackPressedFragment(1);
        // The summary receives every collected field through its arguments. vicinityMeters goes
        // back as text, so a "vicinity" argument of "50000" is passed on as "50000.0".
        FragmentTransaction fragmentTransaction = ((HomeActivity)mapsFramgment.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle args = new Bundle();
        args.putString("serviceid", mapsFramgment.serviceId);
        args.putString("pickTime", mapsFramgment.pickTime);
        args.putString("pickDate", mapsFramgment.pickDate);

        args.putString("pickFlat", mapsFramgment.pickFlat);
        args.putString("dropFlat", mapsFramgment.dropFlat);

        args.putString("subscription", mapsFramgment.subscription);
        args.putString("picklocation", mapsFramgment.pickLocation);
        args.putString("droplocation", mapsFramgment.dropLocation);
        args.putString("picklatlng", mapsFramgment.pickLatLng);
        args.putString("droplatlng", mapsFramgment.dropLatLng);

        args.putString("pickname", mapsFramgment.pickName);
        args.putString("pickphone", mapsFramgment.pickPhone);
        args.putString("dropname", mapsFramgment.dropName);
        args.putString("dropphone", mapsFramgment.dropPhone);

        args.putString("catname", mapsFramgment.categoryName);
        args.putString("catimage", mapsFramgment.categoryImage);
        args.putString("catid", mapsFramgment.categoryId);
        args.putString("vicinity", String.valueOf(mapsFramgment.vicinityMeters));
        pickDropSummary.setArguments(args);

        // With animate, the summary is added on top with a back-stack entry, so Back returns here.
        // Without it, the summary replaces this screen and no entry is recorded.
        if (animate) {
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.container, pickDropSummary, "picksummary");
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.replace(R.id.container, pickDropSummary, "picksummary");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading indicator from the schedule button in case the fragment is destroyed
        // before the picker is set up.
        LoadingHelper.hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, so the bound view fields must
        // not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onResume() {
        // This runs on every resume. It hides the keyboard and turns off focus on the root view.
        // If the GPS provider is off, it shows a dialog that cannot be cancelled: Yes goes to the
        // location settings listener and No to the back-to-home listener.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(),0);
        rootView.setFocusable(false);
        rootView.setFocusableInTouchMode(false);
        if (googleApiClient != null) googleApiClient.isConnected();
        final LocationManager manager = (LocationManager) ((HomeActivity)context).getSystemService( Context.LOCATION_SERVICE );
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Please Turn ON your GPS Connection with High Accuracy Mode.")
                    .setTitle("GPS Not Enabled")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new LocationSettingsClickListener(this))
                    .setNegativeButton("No", new BackToHomeClickListener(this));
            final AlertDialog alert = builder.create();
            alert.show();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the client exists, it reconnects here. The settings check runs again only when onStop
        // or a status 6 result left it pending, so the first onStart does not repeat the check
        // connectGoogleApi just made.
        if (googleApiClient != null) {
            googleApiClient.connect();
            if (locationCheckPending) {
                locationCheckPending = false;
                checkLocationSettings();
            }
        }
    }

    @Override
    public void onStop() {
        if (googleApiClient != null) {
            // Updates are removed only while the client is connected. The listener is then dropped
            // and the check marked pending, so onStart builds a new listener.
            if (mapLocationListener != null && googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, mapLocationListener);
            }
            mapLocationListener = null;
            locationCheckPending = true;
            googleApiClient.disconnect();
        }
        super.onStop();
    }

    /*:: Function for Google Api Client connection*/
    public final void connectGoogleApi() {
        // The client is built only once, with the Location and legacy Places APIs and this
        // fragment as its connection callbacks. Every call connects it and checks the location
        // settings.
        if (googleApiClient == null) {
            GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(context);
            googleApiClientBuilder.addConnectionCallbacks(this);
            googleApiClientBuilder.addOnConnectionFailedListener(this);
            googleApiClientBuilder.addApi(LocationServices.API);
            googleApiClientBuilder.addApi(com.google.android.gms.location.places.Places.GEO_DATA_API);
            googleApiClientBuilder.addApi(com.google.android.gms.location.places.Places.PLACE_DETECTION_API);
            googleApiClient = googleApiClientBuilder.build();
        }

        googleApiClient.connect();
        checkLocationSettings();
    }

    /**
     * A new request is built on each call and checked against the device's location settings; the
     * result callback decides whether updates start.
     */
    public void checkLocationSettings(){
        // A fresh LocationRequest is built on each call, including the re-check in onStart.
        locationRequest = new LocationRequest();
        // The request allows at most 3 updates, each after at least 9 meters of movement, with an
        // interval of 50,000,000 ms, about 13.9 hours.
        locationRequest.setSmallestDisplacement(9);
        locationRequest.setInterval(50000000L);
        locationRequest.setNumUpdates(3);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null){
            requests.add(locationRequest);
        }

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build()).setResultCallback(new com.google.android.gms.common.api.ResultCallback() {
            @Override
            public void onResult(com.google.android.gms.common.api.Result result) {
                com.google.android.gms.location.LocationSettingsResult locationSettingsResult = (com.google.android.gms.location.LocationSettingsResult) result;
                // Codes other than 0 and 6 do nothing. Case 6 leaves the check to be made again
                // in onStart.
                switch(locationSettingsResult.getStatus().getStatusCode()){
                    case 0:
                        // All location settings are satisfied; request location updates
                        if (lastLocationCallback == null){
                            String src = pickLatLng;
                            String dest = dropLatLng;
                            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED
                                    || androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {

                                mapLocationListener = new MapLocationListener(MapsFramgment.this, dest, src);
                                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, mapLocationListener);
                            }
                        }

                        break;
                    case 6:
                        // Location settings need to be fixed; check again when the screen starts again
                        locationCheckPending = true;
                        break;
                }
            }
        });
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap mMap) {
        if (mapFragment == null) return;                 /*:: nothing to do without a map fragment*/
        googleMap = mMap;
        com.google.android.gms.maps.MapsInitializer.initialize(context);
        // A new place-details task is started with the service id each time the map becomes ready.
        new FetchPlaceDetailsTask(context,"Polyline / Google Maps",serviceId).execute();

        // Centers the camera on the pick point at zoom 9, using the same "lat,lng" split as the
        // distance check.
        LatLng moveLatLng = new LatLng(Double.parseDouble(pickLatLng.split(",")[0]),Double.parseDouble(pickLatLng.split(",")[1]));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(moveLatLng,9));

        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setTrafficEnabled(false);

        com.google.android.gms.maps.UiSettings settings = googleMap.getUiSettings();
        settings.setCompassEnabled(true);
        settings.setMyLocationButtonEnabled(false);
        settings.setScrollGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setRotateGesturesEnabled(true);

        // The blue my-location layer is turned on only when a location permission is held, and its
        // button stays hidden because of the setting above.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            /*do nothing if location permission not granted*/
            return;
        }
        googleMap.setMyLocationEnabled(true);
    }

    /*:: show selected Date and Time*/
    public com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment dateTimePickerDialog;
    /**
     * Sets up and shows the date-time dialog. The earliest choice is midnight today and the latest
     * is the same time next month. OK writes pickDate and pickTime and, for action 1, opens the
     * summary. Any exception shows ExceptionDialog.
     */
    public void showDateTimePicker(final String title, final Date date, int actionOptions){
        try{
        com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment dateTimePicker = null;
        // Reuses a dialog already attached under the "dateTime" tag, so a second call does not add
        // another instance.
        if (((HomeActivity) context).getSupportFragmentManager() != null)
            dateTimePicker = (com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment) ((HomeActivity) context).getSupportFragmentManager().findFragmentByTag("dateTime");

        if (dateTimePicker == null) {
            dateTimePicker = com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.newInstance(
                    title,getString(android.R.string.ok) ,getString(android.R.string.cancel));
        }
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone != null) {
            dateTimePicker.setTimeZone(timeZone);
        }

        int action = actionOptions;
        btnSchedulPickDrop.setEnabled(true);
        btnSchedulPickDrop.setFocusable(true);
        LoadingHelper.hideLoading();
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(new Date());
        // Zeroing the hour, minute and second gives midnight today as the earliest moment the user
        // can pick.
        myCalendar.set(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DATE), 0, 0, 0);
        Date minDate = myCalendar.getTime();

        dateTimePicker.setMinimumDateTime(minDate);
        myCalendar.setTime(new Date());
        // Field 2 is Calendar.MONTH, so the latest moment allowed is exactly one month after now.
        myCalendar.add(2, 1);
        Date maxDate = myCalendar.getTime();
        dateTimePicker.setMaximumDateTime(maxDate);

        Date currentDate = new Date();
        dateTimePicker.setDefaultDateTime(currentDate);
        // The dialog uses 12-hour mode with AM and PM highlighted; pickTime is still formatted in
        // 24-hour HH:mm:ss.
        dateTimePicker.set24HoursMode(false);
        dateTimePicker.setHighlightAMPMSelection(true);

        try {
            dateTimePicker.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", Locale.ENGLISH));

        } catch (com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            Log.e("", e.getMessage());
            new ExceptionDialog(context,2).show(2);
        }
        dateTimePicker.setOnButtonClickListener(new com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
            @Override
            public void onNegativeButtonClick(Date date) {
                dateDialogShown = false;
            }

            @Override
            public void onPositiveButtonClick(final Date date) {
                dateDialogShown = false;

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
                simpleDateFormat.applyPattern("yyyy-MM-dd");
                pickDate = simpleDateFormat.format(date);
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat();
                simpleTimeFormat.applyPattern("HH:mm:ss");
                pickTime = simpleTimeFormat.format(date);

                // Only action 1 opens the summary. scheduledPickChosen is set first so
                // openPickDropSummary keeps the date and time just chosen.
                if (action == 1){
                    //show picksummary
                    scheduledPickChosen = true;
                    openPickDropSummary(MapsFramgment.this,new PickDropSummary(),true);
                }
            }

            @Override
            public void onNeutralButtonClick(Date date) {
                dateDialogShown = false;
            }
        });

            dateTimePickerDialog = dateTimePicker;
            dateTimePickerDialog.startAtCalendarView();
            // myDate is the same object as date, so the caller's selectedDate also moves 15
            // minutes forward. The dialog then defaults to that later time rather than the current
            // time set above.
            Date myDate = date;
            myDate.setMinutes(myDate.getMinutes()+15);
            dateTimePickerDialog.setDefaultDateTime(date);
            if (((HomeActivity) context).getSupportFragmentManager() != null) {
                // The dialog is shown only if it is not already showing; any of its buttons clears
                // the flag again.
                if (!dateDialogShown) {
                    dateDialogShown = true;
                    dateTimePickerDialog.show(((HomeActivity) context).getSupportFragmentManager(), "dateTime");
                }
            }
        }catch (Exception e) {
            // show message
            new ExceptionDialog(context,2).show(2);
        }
    }

    /**
     * Converts degrees to radians as degrees × π / 180, so 180 gives π and 90 gives π/2.
     */
    public static double toRadians(final double angdeg){
        return angdeg * Math.PI / 180.0;
    }


}
