/*
 * Shows a map centred on the stored pick-up point beside the stored pick-up and drop addresses,
 * and lets the user go back to change either one or confirm. onCreateView reads both addresses
 * from AppPrefs, starts the async map load, and then either asks for location permission or calls
 * initLocationClient. onMapReady later parses the stored pick-up coordinates to place the camera.
 * initLocationClient builds the GoogleApiClient that requestLocationUpdates uses to check location
 * settings and register a MapLocationListener. onStart, onResume and onDestroyView reconnect that
 * client, prompt for GPS, and tear the client and listener down again.
 */
package com.bririno.home.location;

import es.dmoral.toasty.Toasty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.home.HomeActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import app.auth2.ExceptionDialog;
import app.auth2.FavouriteLocationDialog;
import app.maps.FetchPlaceDetailsTask;
import app.maps.directions.DirectionsCallback;
import app.maps.directions.RouteSegment;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.home.BlankFragment;
import app.location.HomeDialogListener;
import app.location.LocationSettingsDialogListener;
import app.location.MapLocationListener;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Polyline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Map fragment showing the selected pick-up and drop locations.
 */
public class SeePickDropLocationFragment extends BlankFragment implements OnMapReadyCallback, LoaderManager.LoaderCallbacks<Object>,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, DirectionsCallback {
    public ArrayList<Polyline> suggestions;
    public FavouriteLocationDialog locationSearchHelper;
    @BindView(com.bririno.R.id.tvSourceLoc) public AppCompatTextView tvSourceLoc;
    @BindView(com.bririno.R.id.tvDestLoc) public AppCompatTextView tvDestLoc;
    @BindView(com.bririno.R.id.btnConfirmPickDrop) public AppCompatButton btnConfirmPickDrop;
    @BindView(com.bririno.R.id.tvSourceLocAdd) public AppCompatTextView tvSourceLocAdd;
    @BindView(com.bririno.R.id.tvDestLocAdd) public AppCompatTextView tvDestLocAdd;
    public Unbinder unbinder;
    public View rootView;
    public Context context;
    public LocationRequest locationRequest;
    public GoogleMap googleMap;
    public PlacesClient placesClient;
    public GoogleApiClient apiClient;
    public String sourceAddress;
    public String destinationAddress;
    public AppPrefs prefs;
    public Date pickupTime;
    public InputMethodManager inputMethodManager;
    public double latitude;
    public double longitude;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap. It is shared by the two address
     * views and the confirm button, so one accepted tap blocks all three. It starts at 0, so the
     * first tap passes once the device has been up for at least 1500 ms.
     */
    public long lastClickTime = 0;
    public SupportMapFragment mapFragment;
    /**
     * Neither Marker field is assigned in this class; requestLocationUpdates only registers while
     * activeLocationListener is null.
     */
    public Marker locationListener;
    public Marker activeLocationListener;
    /**
     * Non-null while a listener is registered with FusedLocationApi. onDestroyView resets it so
     * that a later requestLocationUpdates can register again.
     */
    private MapLocationListener activeUpdatesListener;
    /**
     * Set when the settings check returns status 6 and consumed by onStart, which reruns
     * requestLocationUpdates once.
     */
    private boolean locationCheckPending = false;
    /**
     * Filled by onMapReady from AppPrefs and handed to each new MapLocationListener; both are null
     * until the map is ready.
     */
    public String savedLatLng;
    public String savedLocationName;

    /**
     * The routing, connection and location callbacks below are empty, so these events change
     * nothing on this screen.
     */
    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingSuccess(final List<RouteSegment> directions) {

    }

    @Override
    public void onConnected(Bundle arg0) {


    }

    @Override
    public void onConnectionSuspended(int arg0) {


    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }


    /**
     * The stored context is cast to HomeActivity in several places, so it must be that activity
     * while the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(com.bririno.R.layout.see_pick_drop_location_fragment, container, false);
        // Binding must come before any use of the @BindView fields, which are null until then.
        unbinder = ButterKnife.bind(this, rootView);

        prefs = new AppPrefs(getContext().getApplicationContext());
        // onAttach normally sets context; this fallback covers the case where it is still null.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        ((HomeActivity) context).setBackButtonMode(true);

        // Initializing
        sourceAddress = prefs.getPickAddress();
        destinationAddress = prefs.getDropAddress();
        // The fields keep the addresses for the touch handlers, which check them for emptiness.
        tvSourceLocAdd.setText(sourceAddress);
        tvDestLocAdd.setText(destinationAddress);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        // Pick-up time 15 minutes from now
        try {
            // Worked example: at 10:50, setMinutes(65) rolls over to 11:05, because Date
            // normalises out-of-range minutes into the hour.
            pickupTime = Calendar.getInstance().getTime();
            pickupTime.setMinutes(pickupTime.getMinutes() + 15);
            SimpleDateFormat dateFormatter = new SimpleDateFormat();
            dateFormatter.applyPattern("yyyy-MM-dd");
            dateFormatter.format(pickupTime);

            SimpleDateFormat timeFormatter = new SimpleDateFormat();
            timeFormatter.applyPattern("HH:mm:ss");
            timeFormatter.format(pickupTime);
        } catch (Exception ex) {
            // Any exception from the date steps only shows the ExceptionDialog; view setup then
            // continues.
            new ExceptionDialog(context, 2).show(2);
        }

        // Initialize Places with the API key
        String apiKey = getString(com.bririno.R.string.google_places_key);
        // An empty key only produces a toast; Places is still initialised with it.
        if (apiKey.isEmpty()) {
            Toast.makeText(context, "API Key missing or invalid.......", Toast.LENGTH_SHORT).show();
        }
        // Places is initialised once per process, so recreating this view does not initialise it
        // again.
        if (!Places.isInitialized()) {
            Places.initialize(context, apiKey);
        }

        // Places client
        placesClient = Places.createClient(context);

        // The map is a child fragment declared in this layout; getMapAsync calls onMapReady later,
        // once the map exists.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(com.bririno.R.id.map);
        mapFragment.getView();
        mapFragment.getMapAsync(SeePickDropLocationFragment.this);

        // Ask for location permissions if neither is granted
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Permission is requested only when both are denied; holding either one counts as
            // enough here and in onMapReady. On that path apiClient stays null, and onStart and
            // onResume check for this.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions((HomeActivity) context, new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION }, 1002);
            } else {
                // If we are here it means we have location permissions
                initLocationClient();
            }
        } else {
            // For SDK 21 and below the client starts without a runtime permission check.
            initLocationClient();
        }

        // Resets the flag to "0" each time the view is created, before any tap can set it.
        prefs.editor.putString("clickedpicksource", "0");
        prefs.editor.commit();
        tvDestLocAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mis-clicking prevention, using threshold of 1500 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    // Worked example: a tap accepted at 20,000 ms followed by one at 21,200 ms
                    // gives 1,200 < 1,500, so the second is dropped.
                    return;
                }
                // Only accepted taps move the timestamp, so a burst of quick taps does not keep
                // extending the window.
                lastClickTime = SystemClock.elapsedRealtime();

                // "0" records that the destination field was tapped before this screen is popped
                // off the activity's back stack.
                prefs.editor.putString("clickedpicksource", "0");
                prefs.editor.commit();
                ((HomeActivity)context).getSupportFragmentManager().popBackStack();
            }
        });
        tvSourceLocAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mis-clicking prevention, using threshold of 1500 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // "1" records that the pick-up field was tapped.
                prefs.editor.putString("clickedpicksource", "1");
                prefs.editor.commit();
                ((HomeActivity)context).getSupportFragmentManager().popBackStack();

            }
        });

        tvSourceLocAdd.setText(prefs.getPickAddress());
        tvDestLocAdd.setText(prefs.getDropAddress());

        tvSourceLoc.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // These focus calls run for every touch event, before the action is checked.
                tvSourceLoc.requestFocus();
                tvSourceLoc.setFocusable(true);
                tvSourceLoc.setClickable(true);
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand drawable.
                final int DRAWABLE_RIGHT = 2;

                // Only the finger lift is handled; down and move events fall through to return
                // false.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Touch on the right-hand compound drawable
                    if (event.getRawX() >= (tvSourceLoc.getRight() - tvSourceLoc.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        // Reached when the lift x is at or past the view's right edge minus the
                        // icon width; for example, with the edge at 1000 and an icon 64 wide, x
                        // must be at least 936. A new dialog is built on each such lift.
                        locationSearchHelper = new FavouriteLocationDialog(context, sourceAddress, tvSourceLoc);

                        // When the address is empty the dialog is hidden and a warning is shown
                        // instead; returning true consumes the event in both branches.
                        if (sourceAddress.isEmpty() || sourceAddress.equalsIgnoreCase(null)){
                            locationSearchHelper.hide();
                            Toasty.warning(context, "Select Location...", Toast.LENGTH_LONG, true).show();
                            return true;
                        } else {
                            locationSearchHelper.show();
                            return true;
                        }
                    }
                }
                // Returning false leaves all other touches to the view's normal handling.
                return false;
            }
        });

        // Same handling as the pick-up field, using destinationAddress and tvDestLoc.
        tvDestLoc.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvDestLoc.requestFocus();
                tvDestLoc.setFocusable(true);
                tvDestLoc.setClickable(true);
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Touch on the right-hand compound drawable
                    if (event.getRawX() >= (tvDestLoc.getRight() - tvDestLoc.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        locationSearchHelper = new FavouriteLocationDialog(context, destinationAddress, tvDestLoc);

                        if (destinationAddress.isEmpty() || destinationAddress.equalsIgnoreCase(null)){
                            locationSearchHelper.hide();
                            Toasty.warning(context, "Select Location...", Toast.LENGTH_LONG, true).show();
                            return true;
                        } else {
                            locationSearchHelper.show();
                            return true;
                        }

                    }
                }

                return false;
            }
        });

        // Re-apply the current typeface settings

        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();


        // Unlike the address taps, confirming writes no flag and pops the parent fragment manager
        // rather than the activity's.
        btnConfirmPickDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mis-clicking prevention, using threshold of 1500 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // A failed pop is printed and reported through ExceptionDialog instead of
                // crashing.
                try {
                    getParentFragmentManager().popBackStack();
                }catch (Exception ex){
                    ex.printStackTrace();
                    new ExceptionDialog(context, 2).show(2);
                }
            }

        });

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still shown when the fragment is destroyed.
        LoadingHelper.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // apiClient is null when onCreateView took the permission-request path.
        if (apiClient != null) {
            // Updates can only be removed through a connected client.
            if (activeUpdatesListener != null && apiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, activeUpdatesListener);
            }
            // Cleared even when removal was skipped, so a later requestLocationUpdates can
            // register a fresh listener.
            activeUpdatesListener = null;
            apiClient.disconnect();
        }

        // Unbinding nulls the @BindView fields, so no view field may be used after this.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the fragment holds the application context rather than the activity.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onResume() {

        // The keyboard is hidden and the root made unfocusable on every resume, not only on first
        // creation.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        rootView.setFocusable(false);
        rootView.setFocusableInTouchMode(false);
        // apiClient stays null when onCreateView asked for location permission instead of
        // calling initLocationClient.
        if (apiClient != null) {
            apiClient.isConnected();
        }
        boolean gps_enabled = false;
        // Only the GPS provider is checked, so network location alone still triggers the dialog.
        LocationManager lm = (LocationManager) ((HomeActivity)context).getSystemService(Context.LOCATION_SERVICE);
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gps_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            // The dialog cannot be cancelled, so the user must choose a button, whose handling
            // lives in the two listener classes.
            dialog.setMessage("Please Turn ON your GPS Connection with High Accuracy Mode.")
                    .setTitle("GPS Not Enabled")
                    .setCancelable(false)
                    .setPositiveButton("Yes",new LocationSettingsDialogListener(SeePickDropLocationFragment.this))
                    .setNegativeButton("No", new HomeDialogListener(SeePickDropLocationFragment.this));
            final AlertDialog alert = dialog.create();
            alert.show();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reconnects on each start; skipped while no client exists.
        if (apiClient != null) {
            apiClient.connect();
            // A pending check is retried once here, and the flag is cleared first so that a second
            // status 6 can set it again.
            if (locationCheckPending) {
                locationCheckPending = false;
                requestLocationUpdates();
            }
        }
    }


    /**
     * Only status 0 registers a listener, and only when none is active and fine or coarse location
     * permission is held. Status 6 marks the check as pending, so it runs again when the screen
     * starts again, after the GPS dialog of onResume, and other codes are
     * ignored.
     */
    public void requestLocationUpdates() {
        // Each call builds a new request and replaces the field, which the case 0 branch then
        // registers.
        locationRequest = new LocationRequest();
        // Updates need at least 9 metres of movement.
        locationRequest.setSmallestDisplacement(9.0f);
        // 50,000,000 ms is about 13.9 hours before the request expires.
        locationRequest.setExpirationDuration(50000000L);
        // Delivery stops after three updates.
        locationRequest.setNumUpdates(3);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest).setAlwaysShow(true).build();
        // The result arrives asynchronously in onResult; setAlwaysShow asks the settings dialog to
        // be shown even when the user turned it off before.
        LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequest).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                int statusCode = result.getStatus().getStatusCode();
                switch (statusCode) {
                    case 0: {
                        // Both checks keep a second listener from being registered while one is
                        // active.
                        if (activeLocationListener == null && activeUpdatesListener == null) {
                            // Either fine or coarse permission is enough; without both, nothing is
                            // registered and no error is reported.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                // Register for location updates
                                activeUpdatesListener = new MapLocationListener(SeePickDropLocationFragment.this, savedLocationName, savedLatLng);
                                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest,
                                        activeUpdatesListener);
                            }
                        }
                        break;
                    }
                    case 6: {
                        // Settings need a resolution: request again
                        // when the screen starts again, after the GPS dialog.
                        locationCheckPending = true;
                        break;
                    }
                }
            }});


    }


    /**
     * The client is built once and reused, but each call still connects it and sends a new
     * location request.
     */
    public final void initLocationClient() {

        // Built once per view; the fragment itself receives the connection callbacks.
        if (apiClient == null) {
            GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(context);
            apiClientBuilder.addConnectionCallbacks(SeePickDropLocationFragment.this);
            apiClientBuilder.addOnConnectionFailedListener(SeePickDropLocationFragment.this);
            apiClientBuilder.addApi(LocationServices.API);
            apiClientBuilder.addApi(com.google.android.gms.location.places.Places.GEO_DATA_API);
            apiClientBuilder.addApi(com.google.android.gms.location.places.Places.PLACE_DETECTION_API);

            apiClient = apiClientBuilder.build();
        }

        // connect() returns before the connection completes, and requestLocationUpdates is called
        // straight after it.
        apiClient.connect();
        requestLocationUpdates();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Returns before any map setup or prefs read when there is no map fragment.
        if(mapFragment == null) {
            // No map fragment, nothing to set up
            return;
        }

        this.googleMap = googleMap;
        // Initialises the maps library before CameraUpdateFactory is used below.
        MapsInitializer.initialize(context);
        FetchPlaceDetailsTask placeDetailsTask = new FetchPlaceDetailsTask(context, "Polyline / Google Maps", null);
        placeDetailsTask.execute();
        // These values also feed the MapLocationListener created in requestLocationUpdates.
        savedLatLng   = prefs.getPickLatlang();
        savedLocationName   = prefs.getDropLatlang();
        // savedLatLng must be "lat,lng", for example "12.5,77.6", which gives LatLng(12.5, 77.6);
        // text without a comma, or with non-numeric parts, throws here.
        LatLng latLng = new LatLng(Double.parseDouble(savedLatLng.split(",")[0]), Double.parseDouble(savedLatLng.split(",")[1]));
        // The camera moves to zoom level 9 at the pick-up point.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9.0f));
        this.googleMap.setBuildingsEnabled(true);
        this.googleMap.setIndoorEnabled(true);
        this.googleMap.setTrafficEnabled(false);
        UiSettings uiSettings = this.googleMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        // The my-location button stays hidden even when the layer below is enabled.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        // The my-location layer is enabled only when a permission is held.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Show the my-location layer
            this.googleMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Returns null, so a loader started with these callbacks gets no loader.
     */
    @Override
    public Loader<Object> onCreateLoader(int i, Bundle bundle) {

        return null;
    }

    /**
     * The loader finish and reset callbacks are empty.
     */
    @Override
    public void onLoadFinished(Loader<Object> loader, Object o) {

    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }
}
