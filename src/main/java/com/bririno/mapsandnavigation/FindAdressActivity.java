/*
 * Lets the user confirm an address, starting from a coordinate pair kept as a "lat,lng" string in
 * latLngText, read from AppPrefs or, when none is saved, from LocationTracker. onResume
 * reverse-geocodes that pair into the street, area, pincode and floor fields. Unless the pinning
 * preference is "0", a map is also shown, and each camera stop after a move refills the fields.
 * onCreate must run first: it binds the views, sets context and latLngText, and after the location
 * permission check calls connectGoogleApi, which connects the Play services client and checks
 * location settings before startLocationTracking. The latitude and longitude fields are shared:
 * onResume, the tracking listeners and saveLatLngFromName write them, and the confirm button reads
 * them for checkTerritory, which sends a Volley request for either a territory check or a
 * territory list.
 */
package com.bririno.mapsandnavigation;

import es.dmoral.toasty.Toasty;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import app.auth2.ChangeLocationDialog;
import app.location2.LocationTracker;
import app.address2.ErrorLogListener;
import app.maps.FetchPlaceDetailsTask;
import app.address2.ErrorReportListener;
import app.address2.ZoneResponseListener;
import app.address2.AuthorizedRequest;
import app.address2.TerritoryResponseListener;
import app.address2.AuthorizedRequestQuiet;
import app.maps.directions.DirectionsCallback;
import app.maps.directions.RouteSegment;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FindAdressActivity extends AppCompatActivity implements OnMapReadyCallback,
        LoaderManager.LoaderCallbacks<Object>,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        DirectionsCallback, GoogleMap.OnMarkerDragListener {

    public String mode;
    /**
     * Overwritten in onCreate from the "flag" intent extra, falling back to defaultFlag (0) when
     * the extra is absent. It is then passed to checkTerritory and the response listeners, and
     * saveAddressAndFinish stores it as text under "findflag".
     */
    public int intentFlag = 1;
    @BindView(R.id.tv_pincode)
    public AppCompatEditText tvpincode;
    /**
     * Bound to the tv_landmark view. Every autofill clears it, and saveAddressAndFinish puts its
     * text at the front of the saved address only when it is not empty.
     */
    @BindView(R.id.tv_landmark)
    public AppCompatEditText tvFloor;
    /**
     * Holds the first address line after joinParts has cleaned it.
     */
    @BindView(R.id.tv_address)
    public AppCompatEditText tvstreet;
    /**
     * Holds "admin area, locality, country" from the geocoder. A missing part shows as the text
     * "null", because of Java string concatenation.
     */
    @BindView(R.id.tv_state)
    public AppCompatEditText tvarea;
    @BindView(R.id.btn_cancel)
    public AppCompatButton btncancel;
    @BindView(R.id.btn_confirm)
    public AppCompatButton btnConfirm;
    @BindView(R.id.img_back)
    public ImageView img_back;

    /**
     * When pinning is off, onCreate resets this card's margins to fixed pixel values.
     */
    @BindView(R.id.findCard)
    public CardView cardDetails;
    @BindView(R.id.maploc)
    public CardView cardLocFindLoc;

    @BindView(R.id.imageView1)
    public ImageView imageView1;


    /**
     * Set to this in onCreate. The dialogs, geocoders and permission checks all use it.
     */
    public Context context;
    /**
     * The map fragment's view. It is hidden when pinningStatus is "0".
     */
    public View mapView;

    public SupportMapFragment mapFragment;

    /**
     * Assigned only in onMapReady, so it stays null while pinning is off. startLocationTracking's
     * inner listener uses it inside a try block, so a null map there is caught.
     */
    public GoogleMap googleMap;

    /**
     * Rebuilt by each checkLocationSettings call and passed to both requestLocationUpdates calls
     * in startLocationTracking.
     */
    public LocationRequest locationRequest;


    public static final int defaultFlag = 0x00;

    /**
     * Created once by connectGoogleApi and disconnected in onDestroy. While it is null,
     * startLocationTracking does nothing.
     */
    public GoogleApiClient apiClient;

    /**
     * Overwritten by every reverse geocode: in onResume, fillAddressFromLatLng and checkTerritory.
     */
    public List<Address> addresses;
    /**
     * Set only in onCreate, e.g. "12.97,77.59", and split on the comma wherever it is parsed. If
     * it is null, onResume's parse throws inside its outer try, which skips both the autofill and
     * the GPS check. onMapReady instead tests it before use.
     */
    public String latLngText;
    /**
     * Starts at 16. The first inner tracking update sets it to 16 again, and later updates copy
     * the map's current zoom into it.
     */
    public float zoomLevel = (float) 16.0;

    /**
     * Becomes true after the first inner tracking update, so later camera moves keep the zoom the
     * user picked.
     */
    public boolean zoomApplied = false;

    public String pincode = null;
    public String floor = null;
    public String street = null;
    public String area = null;

    /**
     * Parsed from latLngText in onResume and replaced by each inner tracking update with the
     * string that started that tracking. saveLatLngFromName overwrites them with its geocode
     * result. The confirm button sends these values to checkTerritory.
     */
    public double latitude, longitude;

    public AppPrefs prefManager;

    public PlacesClient placesClient;

    /**
     * Read from the "over_all_google_maps_pinning_status" preference. Only "0", in any case, hides
     * the map. A missing preference gives "", so the map is shown.
     */
    public String pinningStatus = "0";

    /**
     * Called from onResume when the GPS provider is off. The dialog can't be dismissed without a
     * choice. "Yes" opens the system location settings, and returning from there runs onResume
     * again, which checks the provider once more.
     */
    public void showGpsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Please Turn ON your GPS Connection with High Accuracy Mode.")
                .setTitle("GPS Not Enabled").setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {

                dialog.cancel();

                Intent homeIntent = new Intent(context, HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it,
                // including this one, are finished. Otherwise a new HomeActivity is started on
                // top.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    // Splits the text on commas, trims the parts, drops empty ones and joins the rest with commas again
    public String joinParts(String toJoin) {
        try {
            // Guava trims each part before it drops empty ones. For example, " 12 Main St , , City
            // " becomes "12 Main St,City", with no space after the comma. A null input makes split
            // throw, and the catch returns "".
            return Joiner.on(',').skipNulls().join(Splitter.on(',').omitEmptyStrings().trimResults().split(toJoin));
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    public void checkLocationSettings() {
        // startLocationTracking reads this field, so it is replaced on every check.
        locationRequest = new LocationRequest();
        // Updates need at least 15 m of movement, stop after 50,000,000 ms (about 13.9 hours), and
        // are capped at 3 per registration.
        locationRequest.setSmallestDisplacement(15.0f);
        locationRequest.setExpirationDuration(50000000L);
        locationRequest.setNumUpdates(3);
        ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
        if (locationRequest != null) {
            locationRequestList.add(locationRequest);
        }

        // setAlwaysShow(true) asks for the settings resolution dialog to be offered even if the
        // user declined it before.
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList)
                        .setAlwaysShow(true);

        // The check is asynchronous. The callback runs later, and every status other than the two
        // handled cases is ignored.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override

            public void onResult(LocationSettingsResult result) {

                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        startLocationTracking(latLngText);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        // Shows the system dialog that lets the user change the location settings.
                        try {
                            // 1503 is the request code the resolution result comes back with.
                            status.startResolutionForResult(FindAdressActivity.this, 1503);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }


    /**
     * Forward-geocodes the text and asks for up to 5 matches, but uses only the first. It stores
     * that match in the latitude and longitude fields and saves it as "lat,lng", e.g.
     * "12.5,77.25", under "findlatlong". Every path returns null. With no match, the fields and
     * the preference are left as they were. An IOException is printed and otherwise ignored.
     */
    public String saveLatLngFromName(String address) {
        Geocoder geocoder = new Geocoder(this);
        try {
            List<Address> addressList = geocoder.getFromLocationName(address, 5);

            if (addressList == null || addressList.isEmpty()) {
                return null;
            }

            Address location = addressList.get(0);
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            prefManager.editor.putString("findlatlong", latitude + "," + longitude);
            prefManager.editor.commit();


        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The fragment back stack is popped at once, before the default back handling runs.
        getSupportFragmentManager().popBackStackImmediate();
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_adress);

        // The @BindView fields are null until this bind runs, so no view access can come before
        // it.
        ButterKnife.bind(this, getWindow().getDecorView());
        context = this;

        mode = getIntent().getStringExtra("mode");
        intentFlag = getIntent().getIntExtra("flag", defaultFlag);

        String apiKey = context.getString(R.string.google_places_key);
        // An empty key only shows a toast. Places is still initialized with it.
        if (apiKey.isEmpty()) {
            Toast.makeText(context, "API Key missing or invalid.......", Toast.LENGTH_SHORT).show();
        }

        // Places.initialize runs only on the first onCreate in the process. Later activities reuse
        // that setup.
        if (!Places.isInitialized()) {
            Places.initialize(context, apiKey);
        }
        prefManager = new AppPrefs(context);
        pinningStatus =
                prefManager.prefs.getString("over_all_google_maps_pinning_status", "");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Reapplies the toast style settings
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        // A missing saved latitude, or one equal to "0.0", means no usable stored position. If
        // location is then disabled, latLngText stays null and only the settings screen is opened.
        if (prefManager.getLatitude() == null || prefManager.getLatitude().equalsIgnoreCase("0.0")) {

            LocationTracker lTracker = new LocationTracker(context);

            if (lTracker.isLocationEnabled()) {
                latLngText = lTracker.getLatitude() + "," + lTracker.getLongitude();
            } else {
                LocationTracker.openLocationSettings(context);
            }
        } else {
            // Builds "lat,lng" from the saved strings, e.g. "12.97" and "77.59" give
            // "12.97,77.59".
            StringBuilder latLngBuilder = new StringBuilder();
            latLngBuilder.append(prefManager.getLatitude()).append(",");
            latLngText =
                    latLngBuilder.append(prefManager.getLongitude()).toString();
        }
        placesClient = Places.createClient(context);

        mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        mapView = mapFragment.getView();


        // With pinning off, getMapAsync is never called, so onMapReady never runs and googleMap
        // stays null. The layout values below are raw pixels, not dp.
        if (pinningStatus.equalsIgnoreCase("0")) {

            mapView.setVisibility(View.GONE);
            imageView1.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardLocFindLoc.getLayoutParams();

            params.topMargin = 30;
            params.leftMargin = 0;
            params.rightMargin = 0;
            cardLocFindLoc.setLayoutParams(params);


            LinearLayout.LayoutParams ltParams = (LinearLayout.LayoutParams) cardDetails.getLayoutParams();

            ltParams.topMargin = 120;
            ltParams.leftMargin = 0;
            ltParams.rightMargin = 0;

            cardDetails.setLayoutParams(ltParams);


            FrameLayout.LayoutParams tvIndorFloorParams = (FrameLayout.LayoutParams) tvFloor.getLayoutParams();
            tvIndorFloorParams.height = 110;

            // The street field is given room for 3 to 5 lines, since the map no longer takes up
            // the screen.
            tvstreet.setMinLines(3);
            tvstreet.setMaxLines(5);

            tvFloor.setLayoutParams(tvIndorFloorParams);

            FrameLayout.LayoutParams tvIndorPostParams = (FrameLayout.LayoutParams) tvpincode.getLayoutParams();
            tvIndorPostParams.height = 110;

            tvpincode.setLayoutParams(tvIndorPostParams);

            FrameLayout.LayoutParams tvIndorStateParams = (FrameLayout.LayoutParams) tvarea.getLayoutParams();
            tvIndorStateParams.height = 130;

            tvarea.setLayoutParams(tvIndorStateParams);

        } else {
            // The map is delivered asynchronously to onMapReady.
            mapFragment.getMapAsync(this);
        }


        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records "0" under "findAddress" so the caller sees that no address was chosen,
                // then finishes with result code 102, the same code the save path uses.
                prefManager.editor.putString("findAddress", "0");
                prefManager.editor.commit();
                setResult(102);
                finish();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is shown before the asynchronous territory request starts.
                LoadingHelper.show(context);

                // Sends the current latitude and longitude fields, which are boxed to Double for
                // checkTerritory.
                checkTerritory(prefManager, latitude, longitude, intentFlag);
            }
        });


        // On API levels above 21 the permission is checked first. Otherwise the client is
        // connected at once.
        if (Build.VERSION.SDK_INT > 21) {

            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Either permission suffices, so the request is made only when both are missing.
                // connectGoogleApi then runs from onRequestPermissionsResult once it is granted.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        1502);
            } else {

                connectGoogleApi();

            }

        } else {
            connectGoogleApi();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1502) {

            // Only the first result, fine location, is tested. If fine location is denied, the
            // warning is shown and the client is not connected, even when coarse location was
            // granted.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toasty.warning(context, "Contacts Permission not Given!", Toast.LENGTH_LONG).show();
            } else {
                connectGoogleApi();
            }
        }
    }

    /**
     * Runs on every return to the screen, for example after the settings screen, so it refills the
     * fields and clears the floor field each time.
     */
    @Override
    public void onResume() {
        try {

            // connect() in onCreate is asynchronous, so on the first resume the client may not be
            // connected yet. In that case tracking starts from checkLocationSettings instead.
            if (apiClient != null && apiClient.isConnected()) {
                startLocationTracking(latLngText);
            }

            Geocoder gcd = new Geocoder(context, Locale.ENGLISH);

            // "12.97,77.59" gives latitude 12.97 and longitude 77.59.
            latitude = Double.parseDouble(latLngText.split(",")[0]);
            longitude = Double.parseDouble(latLngText.split(",")[1]);

            try {

                addresses = gcd.getFromLocation(latitude, longitude, 1);

                StringBuilder sb = new StringBuilder();
                // The check runs after the geocoder call. An empty result list shows the
                // manual-entry warning and leaves the fields unchanged.
                if (Geocoder.isPresent() && addresses
                        .size() > 0) {
                    Address myaddress = (Address) addresses.get(0);

                    String address =
                            myaddress.getAddressLine(0);

                    String country = myaddress.getCountryName();
                    String PIN = myaddress.getPostalCode();
                    String city = myaddress.getLocality();

                    tvstreet
                            .setText(sb.append(joinParts(address)).append(""));

                    tvarea.setText(myaddress.getAdminArea() + ", " + city + ", " + country);
                    tvpincode.setText(PIN);

                    // The floor or landmark field is cleared, because the geocoder gives no value
                    // for it.
                    tvFloor.setText(null);
                } else {

                    Toasty.warning(context, "Can not Autofill, Please Enter " +
                            "Location manually in all fields", Toast.LENGTH_LONG).show();
                }


            } catch (Exception ex) {
                ex.printStackTrace();
                Toasty.warning(context, "Can not Autofill, Please Enter " +
                        "Location manually in all fields", Toast.LENGTH_LONG).show();
            }


            LocationManager locationManager =
                    (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider is checked, so network-only location still leads to the
            // dialog.
            boolean gpsEnabled =
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (!gpsEnabled) {
                // notify user
                showGpsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parent onResume runs only after all the work above.
        super.onResume();

    }


    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onMapReady(final GoogleMap googleMaps) {

        // Guards against the fragment being missing before any map setup is done.
        if (mapFragment == null) {
            return;
        }

        googleMap = googleMaps;

        MapsInitializer.initialize(context);
        // The marker drag callbacks are all empty, so this registration has no effect yet.
        googleMap.setOnMarkerDragListener(this);

        new FetchPlaceDetailsTask(context, "Pin Location / Google Maps", null).execute();

        // The camera keeps its current zoom for the first animation. The value is logged.
        float zoomValue = googleMap.getCameraPosition().zoom;

        Log.d("devlog zoom", zoomValue + " map ready");

        // Animates to the starting coordinates, if onCreate found any.
        if (latLngText != null) {
            googleMaps.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble
                    (latLngText.split(",")[0]), Double.parseDouble(latLngText.split(",")[1])), zoomValue));
        }

        // The camera has already been placed when latLngText is known. The move, idle and change
        // listeners are attached only when a location permission is granted.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (latLngText != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble
                    (latLngText.split(",")[0]), Double.parseDouble(latLngText.split(",")[1]))));
        }

        // Refills the address only for an idle that follows a move, and only when both the target
        // latitude and the target longitude differ from the stored fields. The refill then
        // restarts tracking with the target's coordinates.
        googleMaps.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                Log.d("devlog", "Camera Idle");

                if (cameraMoving) {
                    if (latitude != googleMaps.getCameraPosition().target.latitude
                            && longitude != googleMaps.getCameraPosition().target.longitude) {
                        fillAddressFromLatLng(googleMaps.getCameraPosition().target, false);
                    }
                    cameraMoving = false;
                }
            }
        });

        // Marks that movement has happened, so the next idle event runs the refill check.
        googleMaps.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                Log.d("devlog", "move listner");
                cameraMoving = true;
            }
        });

        // Only logs. It plays no part in the refill logic.
        googleMaps.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.d("devlog", "change listner");
            }
        });

        UiSettings settings = googleMap.getUiSettings();
        // Adds the on-map zoom buttons. Zoom changes made with them are kept by later tracking
        // updates once zoomApplied is true.
        settings.setZoomControlsEnabled(true);

    }

    /**
     * Shared by the move and idle listeners in onMapReady: set on each move, cleared after the
     * idle check.
     */
    public boolean cameraMoving = false;

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    /**
     * Uses the same reverse-geocode fill as onResume, but for the given point. When called is
     * false, as it is from the idle listener, tracking restarts with this point. Its inner update
     * then copies the point into latitude and longitude, so confirm checks the pinned spot.
     */
    public void fillAddressFromLatLng(LatLng currentPosition, boolean called) {

        Geocoder gcd = new Geocoder(context, Locale.ENGLISH);
        try {

            addresses = gcd.getFromLocation(currentPosition.latitude, currentPosition.longitude, 1);

            StringBuilder sb = new StringBuilder();
            if (Geocoder.isPresent() && addresses
                    .size() > 0) {
                Address myaddress = (Address) addresses.get(0);


                String address =
                        myaddress.getAddressLine(0);

                String country = myaddress.getCountryName();
                String PIN = myaddress.getPostalCode();

                String city = myaddress.getLocality();

                tvstreet
                        .setText(sb.append(joinParts(address)).append(""));

                tvarea.setText(myaddress.getAdminArea() + ", " + city + ", " + country);
                tvpincode.setText(PIN);

                tvFloor.setText(null);
            } else {

                Toasty.warning(context, "Can not Autofill, Please Enter " +
                        "Location manually in all fields", Toast.LENGTH_LONG).show();
            }


        } catch (Exception ex) {
            ex.printStackTrace();

            Toasty.warning(context, "Can not Autofill, Please Enter " +
                    "Location manually in all fields", Toast.LENGTH_LONG).show();
        }
        if (!called)
            startLocationTracking(currentPosition.latitude + "," + currentPosition.longitude);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {

    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onRoutingSuccess(List<RouteSegment> segments) {

    }

    /**
     * Returns silently unless fine or coarse location is granted. The listeners are anonymous and
     * no reference is kept, so each call adds registrations that stay active. Only the request's
     * 3-update cap and its expiry bound them.
     * Each inner listener removes itself at its first update.
     */
    public final void startLocationTracking(final String latLngString) {

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            // Any exception thrown while registering is caught and printed below, for example when
            // the client is not connected yet.
            if (apiClient != null) {
                // Each update registers a second listener, which moves the camera once
                LocationServices.FusedLocationApi
                        .requestLocationUpdates(apiClient,
                                locationRequest, new LocationListener() {
                                    @Override
                                    public void onLocationChanged(Location location) {
                                        // The permission is checked again because the nested
                                        // registration also needs it at call time.
                                        if (ContextCompat.checkSelfPermission(context,
                                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                                ContextCompat.checkSelfPermission(context,
                                                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }

                                        LocationServices.FusedLocationApi
                                                .requestLocationUpdates(apiClient,
                                                        locationRequest, new LocationListener() {
                                                            @Override
                                                            public void onLocationChanged(Location updatedLocation) {
                                                                // Removing itself first means each inner listener
                                                                // moves the camera only once.
                                                                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
                                                                // The coordinates come from the latLngString
                                                                // captured at the call, not from updatedLocation.
                                                                // For example, "12.5,77.25" sets latitude 12.5 and
                                                                // longitude 77.25, whatever fix the device reports.
                                                                double trackedLatitude = Double.parseDouble(latLngString.split(",")[0]);
                                                                double trackedLongitude = Double.parseDouble(latLngString.split(",")[1]);
                                                                latitude = trackedLatitude;
                                                                longitude = trackedLongitude;
                                                                try {
                                                                    Log.d("devlog setinistial", "" + zoomLevel);
                                                                    // The first update uses zoom 16. After that, the
                                                                    // map's current zoom is kept, so the user's zoom is
                                                                    // not undone.
                                                                    if (!zoomApplied) {
                                                                        zoomLevel = 16.0f;
                                                                        zoomApplied = true;
                                                                    } else {
                                                                        zoomLevel = googleMap.getCameraPosition().zoom;
                                                                    }
                                                                    // The camera stays on its current target. Only the
                                                                    // zoom, a 45° tilt and a 30° bearing are applied.
                                                                    GoogleMap map = googleMap;
                                                                    LatLng target = map.getCameraPosition().target;
                                                                    map.moveCamera(CameraUpdateFactory.newCameraPosition(
                                                                            new CameraPosition(target, zoomLevel, 45.0f, 30.0f)));
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    Log.e("MapException", e.getMessage());
                                                                }
                                                            }
                                                        });
                                    }
                                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the client only when it does not exist yet, so a second call reuses it and only calls
     * connect again. The settings check is sent right after connect() and does not wait for
     * onConnected.
     */
    public final void connectGoogleApi() {

        if (apiClient == null) {
            GoogleApiClient.Builder gbuilder =
                    new GoogleApiClient.Builder(context);
            gbuilder.addConnectionCallbacks(this);
            gbuilder.addOnConnectionFailedListener(this);
            gbuilder.addApi(LocationServices.API);
            gbuilder.addApi(com.google.android.gms.location.places.Places.GEO_DATA_API);
            gbuilder.addApi(com.google.android.gms.location.places.Places.PLACE_DETECTION_API);
            apiClient = gbuilder.build();
        }

        apiClient.connect();
        checkLocationSettings();
    }

    @Override
    protected void onDestroy() {
        // Disconnecting the client ends its work when the screen is destroyed.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Reads the four text fields and records "1" under "findAddress" and the flag as text, e.g. 1
     * becomes "1", under "findflag". It then builds one ", "-joined address, forward-geocodes it
     * into "findlatlong", saves the text under "findaddressstring" and finishes with result code
     * 102.
     */
    public void saveAddressAndFinish() {
        floor =
                tvFloor.getText().toString();

        area = tvarea.getText().toString();
        street = tvstreet.getText().toString();

        pincode =
                tvpincode.getText().toString();

        prefManager.editor.putString("findAddress", "1");
        prefManager.editor.commit();
        prefManager.editor.putString("findflag", new StringBuilder().append(intentFlag).append("").toString());
        prefManager.editor.commit();

        // getText().toString() does not return null here, so this test only skips an empty floor.
        // For example, "2", "Main St", "North", "560001" gives "2, Main St, North, 560001".
        if (floor != null && !floor.equalsIgnoreCase("")) {

            saveLatLngFromName(floor + ", " + street + ", " + area + ", " + pincode);
            prefManager.editor.putString("findaddressstring", floor + ", " + street + ", " + area + ", " + pincode);
            prefManager.editor.commit();
        } else {

            saveLatLngFromName(street + ", " + area + ", " + pincode);

            prefManager.editor.putString("findaddressstring", street + ", " + area + ", " + pincode);
            prefManager.editor.commit();

        }

        setResult(102);
        finish();
    }

    /**
     * The parameters hide the fields of the same names, so the URL reads the user id through
     * this.prefManager. A failed or empty geocode leaves the pincode field at its previous value.
     */
    public void checkTerritory(AppPrefs prefManager, Double latitude, Double longitude, int intentFlag) {

        Geocoder gcd = new Geocoder(this.context, Locale.ENGLISH);
        StringBuilder address = new StringBuilder();

        try {

            addresses = gcd.getFromLocation(latitude, longitude, 1);

            if (Geocoder.isPresent() && addresses
                    .size() > 0) {
                Address myaddress = (Address) addresses.get(0);


                String addressResult =
                        myaddress.getAddressLine(0);


                // May be null when the geocoder has no postal code. In the query, a null pincode
                // is appended as the text "null".
                pincode = myaddress.getPostalCode();


                address.append(addressResult).append("");

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        address.toString();
        Log.d("devlog territory ", latitude + "," + longitude);
        // A missing preference gives "", which is not "0", so the territory check request is sent.
        // Only "0" switches to fetchTerritories.
        if (!prefManager.prefs
                .getString("pincode_check_territory_status", "")
                .equalsIgnoreCase("0")) {

            // The dialog is passed to the response listener. It is not shown here.
            final ChangeLocationDialog rpd = new ChangeLocationDialog(this.context, 5);


            Log.d("devlog URL", "https://backend.example/api/check-territory2?pincode=" + pincode + "&lat_lng=" + latitude + "," + longitude);

            // A GET with the pincode, "lat,lng" and the user id as xid. ZoneResponseListener gets
            // the response together with the flag and the dialog, and ErrorLogListener handles
            // errors.
            VolleySingleton.getInstance(context).getRequestQueue().add(new AuthorizedRequest(FindAdressActivity.this,
                    Request.Method.GET,

                    new StringBuilder().append("https://backend.example/api/check-territory2?pincode=").
                            append(pincode).
                            append("&lat_lng=").
                            append(latitude).
                            append(",").
                            append(longitude).
                            append("&xid=").
                            append(this.prefManager.getUserId()).
                            toString(),

                    new ZoneResponseListener(FindAdressActivity.this, intentFlag, rpd),

                    ErrorLogListener.INSTANCE));
        } else {
            fetchTerritories(intentFlag);
        }
    }

    /**
     * Requests the territory list with AuthorizedRequestQuiet. Each call passes a new
     * ChangeLocationDialog and a new one-element boolean array set to false, so nothing carries
     * over between requests.
     */
    public void fetchTerritories(final int intentFlag) {
        final ChangeLocationDialog rpd = new ChangeLocationDialog(context, 5);

        VolleySingleton.getInstance(context).getRequestQueue()
                .add(new AuthorizedRequestQuiet(this, Request.Method.GET,
                        "https://backend.example/api/get-territories",
                        new TerritoryResponseListener(this, intentFlag, rpd
                                , new boolean[]{false}),
                        ErrorReportListener.INSTANCE));

    }
}
