/*
 * Lets the user pin a pickup, drop or saved-store location on a map, fills the street field from
 * reverse geocoding, collects flat, landmark, contact and a Home, Office or custom label, and
 * stores the result in AppPrefs. onCreate picks the starting point from prefs according to the
 * mode and flag extras. Once location permission is held, connectGoogleApi runs
 * requestLocationUpdates, and its settings check starts startLocationTracking. Tracking and
 * camera-idle events both end in updateAddressFromLatLng, which copies the coordinates into prefs
 * keys chosen by mode. The confirm button reverse-geocodes the point again and sends a territory
 * check, chosen by prefs flags. The shared latitude, longitude and latLngString fields carry the
 * current point between these paths, and mode and flag decide which prefs keys are written.
 */
package com.bririno.home.location;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import app.auth2.ChangeLocationDialog;
import app.location.PinErrorListener;
import app.location.PinLocationRequest;
import app.location.PinSaveResponseListener;
import app.location.PinAuthRequest;
import app.location.PinErrorLogger;
import app.location.PinLocationResponseHandler;
import app.location.PinTerritoryResponseHandler;
import app.location.PincodeRequest;
import app.location.PostalCodeErrorListener;
import app.location.PostalCodeResponseListener;
import app.location.PinErrorLogger;
import app.location2.LocationTracker;
import app.maps.FetchPlaceDetailsTask;
import app.maps.directions.DirectionsCallback;
import app.maps.directions.RouteSegment;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * The map, permission and lifecycle callbacks drive the screen; location fixes arrive through
 * anonymous listeners created in startLocationTracking rather than through this class's own
 * onLocationChanged.
 */
public class PinLocationActivity extends AppCompatActivity
        implements OnMapReadyCallback, LoaderManager.LoaderCallbacks<Object>, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, DirectionsCallback, GoogleMap.OnMarkerDragListener {
    /**
     * Views are bound by ButterKnife in onCreate after setContentView, so none of them may be
     * touched before that bind call.
     */
    @BindView(R.id.tvstreet)
    public AppCompatEditText tvstreet;
    @BindView(R.id.tvFloor)
    public AppCompatEditText tvFloor;
    @BindView(R.id.tv_saveas)
    public AppCompatEditText tv_saveas;
    @BindView(R.id.img_locator)
    public ImageView img_locator;
    @BindView(R.id.img_back)
    public AppCompatImageView img_back;
    @BindView(R.id.imgAddress)
    public AppCompatImageView imgAddress;
    @BindView(R.id.imgAddressoffice)
    public AppCompatImageView imgAddressoffice;
    @BindView(R.id.imgAddressothers)
    public AppCompatImageView imgAddressothers;
    @BindView(R.id.tvNameAddress)
    public AppCompatTextView tvNameAddress;
    @BindView(R.id.tvNameAddressoffice)
    public AppCompatTextView tvNameAddressoffice;
    @BindView(R.id.tvNameAddressothers)
    public AppCompatTextView tvNameAddressothers;
    /**
     * A button used as the label over the pin; it shows the same joined address text as tvstreet.
     */
    @BindView(R.id.img_pin_label)
    public AppCompatButton img_pin_label;
    /**
     * Underlines under the three label chips; the chip handlers colour the chosen one orange and
     * the other two grey.
     */
    @BindView(R.id.viewselected)
    public View viewselected;
    @BindView(R.id.viewselectedoffice)
    public View viewselectedoffice;
    @BindView(R.id.viewselectedothers)
    public View viewselectedothers;
    /**
     * Holds tv_saveas for a custom label; it replaces the three chips when Others is chosen and is
     * hidden again from tv_saveas's right-hand icon.
     */
    @BindView(R.id.cardsaveas)
    public CardView cardsaveas;
    @BindView(R.id.btnConfirm)
    public AppCompatButton btnConfirm;
    @BindView(R.id.cl_home)
    public ConstraintLayout cl_home;
    @BindView(R.id.cl_fav_others)
    public ConstraintLayout cl_fav_others;
    @BindView(R.id.cl_fav_office)
    public ConstraintLayout cl_fav_office;
    /**
     * Matches six digits not touching other digits; isValidPincode uses matches(), so the whole
     * input must be exactly those six digits: "560001" passes, while "560001 " or "Block 2,
     * 560001" fail.
     */
    public static final Pattern PINCODE_PATTERN = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    /**
     * Last reverse-geocoding result, overwritten by each lookup in updateAddressFromLatLng,
     * onResume and the confirm handler; only its first entry is read.
     */
    public List<Address> addresses;
    /**
     * Set by submitAddress to ", " plus the trimmed landmark, or to an empty string when no
     * landmark was typed.
     */
    public String landmarkAddress = null;
    @BindView(R.id.img_pin)
    public ImageView img_pin;
    @BindView(R.id.tv_landmark)
    public AppCompatEditText tv_landmark;
    @BindView(R.id.tv_contacts)
    public AppCompatEditText tv_contacts;
    public LocationRequest locationRequest;
    /**
     * mode and service_id come from the launching intent; mode chooses which prefs keys hold the
     * coordinates and address, and is compared without regard to case.
     */
    public String mode, serviceId, customerName;
    /**
     * The current pinned point, set from latLngString in onCreate and onResume and overwritten by
     * tracking and by updateAddressFromLatLng.
     */
    public double latitude, longitude;
    /**
     * Elapsed-realtime stamp of the last accepted right-icon tap, shared by the contact and
     * save-as fields, so a tap on either blocks both for 1.5 seconds.
     */
    public long lastContactPickTime = 0L;
    /**
     * Which end is being edited: 1 selects the pickup keys, 0 and 2 the drop keys; onCreate
     * overwrites this default from the intent, using 0 when the extra is absent.
     */
    public int flag = 1;
    public ActivityResultLauncher<Intent> contactPickerLauncher;
    /**
     * Starting point as "lat,lng" text, parsed by splitting on the comma; onCreate replaces the
     * "0.0,0.0" default from prefs, and the locator button replaces it with the device position.
     */
    public String latLngString = "0.0,0.0";

    public AppPrefs sessionPrefs;
    public GoogleMap googleMap;
    public View mapView;
    /**
     * Zoom used by startLocationTracking: 14 on the first recentre, then whatever the map shows,
     * so later recentres keep the user's zoom; zoomInitialized records that the first recentre
     * happened.
     */
    public float zoomLevel = 14.0f;
    public boolean zoomInitialized = false;
    /**
     * Set by the settings check when it needs the user's input; onResume clears it and runs the
     * check once more.
     */
    private boolean locationCheckPending = false;
    /**
     * Postal code from the confirm handler's geocoding; it can stay null when the geocoder returns
     * none.
     */
    public String postalCode = null;

    public GoogleApiClient googleApiClient;
    public Context context;
    public String flatFloor = null;
    public String street = null;
    public PlacesClient placesClient;
    public String contactNumber = null;
    public SupportMapFragment mapFragment;
    /**
     * Set on each camera move and cleared on idle, so the idle listener refreshes the address only
     * after a real movement rather than on every idle event.
     */
    public boolean cameraMoving = false;
    /**
     * Read from prefs in onCreate; "0" hides the map, pin and label and skips map loading.
     */
    public String pinningStatus = "0";
    /**
     * Sent with the favourite save in submitAddress; no code in this class changes it from "None".
     */
    public String favouriteType = "None";
    /**
     * Label chosen by the chips, "Home", "Office" or "Others", which the confirm handler replaces
     * with the typed custom label; null until a chip is tapped.
     */
    public String addressTag = null;

    /**
     * Asks the user to turn GPS on; the dialog is not cancelable, so one of its two buttons must
     * be chosen. onResume calls it each time it finds the GPS provider off.
     */
    public void showGpsDisabledDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Please Turn ON your GPS Connection with High Accuracy Mode.").setTitle("GPS Not Enabled").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Opens the system location settings; this activity stays underneath, so onResume
                // checks the provider again when the user returns.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // With FLAG_ACTIVITY_CLEAR_TOP, when HomeActivity is already in the task,
                        // the activities above it, this one included, are finished.
                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Normalises a comma-separated address: splits on commas, trims each piece, drops empty pieces
     * and rejoins with bare commas. Example: " 12 Main St , , Springfield,Zone 4 " becomes "12
     * Main St,Springfield,Zone 4". Any exception, such as one from a null input, yields an empty
     * string.
     */
    public String joinAddressParts(String input) {
        try {
            return Joiner.on(',').skipNulls().join(Splitter.on(',').omitEmptyStrings().trimResults().split(input));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A status of 0 starts tracking, and 6 marks the check as pending, so onResume runs it again
     * once the user is back from the GPS dialog it shows.
     * Any other status does nothing.
     */
    public void requestLocationUpdates() {
        // Each call builds a new request and replaces the shared field, which
        // startLocationTracking reads for every listener it registers.
        this.locationRequest = new LocationRequest();
        // Fixes must be at least 15 m apart, the request expires 50,000,000 ms (about 13.9 hours)
        // after it starts, and it ends by itself after three fixes.
        this.locationRequest.setSmallestDisplacement(15f);
        this.locationRequest.setExpirationDuration(50000000L);
        this.locationRequest.setNumUpdates(3);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(this.locationRequest).setAlwaysShow(true).build();
        LocationServices.SettingsApi.checkLocationSettings(this.googleApiClient, settingsRequest).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                int statusCode = result.getStatus().getStatusCode();
                if (statusCode != 0) {
                    if (statusCode == 6) {
                        locationCheckPending = true;
                    }
                } else {
                    // Tracking recentres on latLngString, the stored point, and not on a device
                    // fix.
                    PinLocationActivity.this.startLocationTracking(latLngString);
                }
            }
        });
    }

    /**
     * Used by the confirm handler when the on-device geocoder gives no postal code and
     * geocoding_status is "1"; it sends a reverse-geocoding web request whose reply goes to
     * PostalCodeResponseListener with the same flag, point and service id.
     */
    public final void fetchPostalCodeByLatLng(Double latitude, Double longitude, String serviceId, int flag) {
        String liteURl = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";
        com.android.volley.Request<String> jsonObjectRequest = new PincodeRequest(this, Request.Method.GET, liteURl, new PostalCodeResponseListener(this, flag, latitude, longitude, serviceId), new PostalCodeErrorListener(this));
        // Each attempt waits up to 55 s; with four retries and a backoff multiplier of 0 the
        // timeout stays at 55 s, so up to five attempts, about 275 s in all, can pass before the
        // error listener runs.
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(55000, 4, 0.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        // Uses the shared app queue from VolleySingleton, while submitAddress builds a fresh queue
        // for its request.
        VolleySingleton.getInstance(context).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Returns true only for a whole input of exactly six digits, as PINCODE_PATTERN describes; a
     * null input throws from matcher().
     */
    public final boolean isValidPincode(CharSequence target) {
        return PINCODE_PATTERN.matcher(target).matches();
    }

    /**
     * Needs fine or coarse location permission and a built client; without them it returns and
     * does nothing. It registers an outer listener on locationRequest. Each of that listener's
     * fixes, up to three, registers one more inner listener, and each inner listener's first fix
     * moves the camera to the point given in latLng and refreshes the address. Called from the
     * settings check, onResume, the locator button and updateAddressFromLatLng, and each call adds
     * a new outer listener.
     */
    public final void startLocationTracking(final String latLng) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            if (this.googleApiClient != null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        this.googleApiClient,
                        this.locationRequest,
                        new com.google.android.gms.location.LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                // Permission is checked again because it can be revoked between
                                // registration and the fix.
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, new com.google.android.gms.location.LocationListener() {
                                    @Override
                                    public void onLocationChanged(Location location) {
                                        // One re-centring per inner listener: it ends at its first fix.
                                        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
                                        // The fix's Location is not read; the camera goes to the
                                        // coordinates captured in latLng. Example: latLng
                                        // "12.97,77.59" sets latitude 12.97 and longitude 77.59.
                                        double lat = Double.parseDouble(latLng.split(",")[0]);
                                        double lng = Double.parseDouble(latLng.split(",")[1]);
                                        latitude = lat;
                                        longitude = lng;
                                        try {
                                            LatLng latLng = new LatLng(lat, lng);
                                            Log.d("robins setinistial", "" + zoomLevel);
                                            LatLng centerLatLng;

                                            // The first recentre forces zoom 14; later ones read
                                            // the map's current zoom, so a zoom the user chose
                                            // survives recentring.
                                            if (!zoomInitialized) {
                                                // Initial camera setup
                                                zoomLevel = 14.0f;
                                                centerLatLng = new LatLng(latitude, longitude);
                                                zoomInitialized = true;
                                            } else {
                                                centerLatLng = new LatLng(latitude, longitude);
                                                zoomLevel = googleMap.getCameraPosition().zoom;
                                            }

                                            // The arguments are target, zoom, a tilt of 45 degrees
                                            // and a bearing of 30 degrees.
                                            CameraPosition cameraPosition = new CameraPosition(centerLatLng, zoomLevel, 45.0f, 30.0f);
                                            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                            // Passes true so updateAddressFromLatLng does not call
                                            // startLocationTracking again; otherwise tracking and
                                            // address refresh would keep calling each other.
                                            updateAddressFromLatLng(latLng, true);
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
     * Reads the form, records the find flags and contact in prefs, queues the favourite save and
     * stores the composed address under the keys the mode selects. The find flags are written in
     * every case; the rest runs only when the contact text has at least 10 characters, and shorter
     * input only shows an error toast.
     */
    public void submitAddress() {
        // Hides the keyboard; a blank View stands in when nothing has focus, so getWindowToken has
        // an object to be called on.
        View partialView = this.getCurrentFocus();
        if (partialView == null) {
            partialView = new View(this);
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(partialView.getWindowToken(), 0);

        this.flatFloor = tvFloor.getText().toString();
        // Example: the landmark "  near park " gives ", near park"; a blank landmark gives exactly
        // ", ", which the next check turns into an empty string.
        landmarkAddress = new StringBuilder().append(", ").append(tv_landmark.getText().toString().trim()).toString();
        if (landmarkAddress.equalsIgnoreCase(", ")) {
            landmarkAddress = "";
        }
        this.street = tvstreet.getText().toString();
        // find_cancel "0", findAddress "1" and findflag as text (flag 2 gives "2") are each
        // committed synchronously before the method goes on.
        this.sessionPrefs.editor.putString("find_cancel", "0");
        this.sessionPrefs.editor.commit();

        this.sessionPrefs.editor.putString("findAddress", "1");
        this.sessionPrefs.editor.commit();

        this.sessionPrefs.editor.putString("findflag", new StringBuilder().append(this.flag).append("").toString());
        this.sessionPrefs.editor.commit();

        contactNumber = tv_contacts.getText().toString();
        // Only the length is checked: any 10 or more characters, spaces included, pass.
        if (contactNumber.length() >= 10) {
            // The pickup contact and flat go under the pick keys; any flag other than 1 writes the
            // drop keys.
            if (flag == 1) {
                sessionPrefs.setPickMobile(contactNumber);
                sessionPrefs.editor.putString("pick_flat", flatFloor);
                sessionPrefs.editor.apply();

            } else {
                sessionPrefs.setDropMobile(contactNumber);
                sessionPrefs.setDropFlat(flatFloor);
            }
            String tempAddress;
            Log.d("robins", isValidPincode(street) ? street + ", " + postalCode : street);
            // Both forms begin with the flat and the street. Example without a postal code: flat
            // "4B", street "MG Road" and landmark ", near park" give "4B, MG Road , near park";
            // with no landmark the result is "4B, MG Road " with a trailing space.
            if (isValidPincode((flatFloor + ", " + street))) {
                String fullfill = (flatFloor + ", " + street + ", " + postalCode + " " + landmarkAddress);
                tempAddress = fullfill;
            } else {
                String fullfill = (flatFloor + ", " + street + " " + landmarkAddress);
                tempAddress = fullfill;
            }
            LoadingHelper.show(context);
            LoadingHelper.show(context);
            // The favourite save is queued before the mode-specific prefs below are written, and
            // its response is handled separately by PinSaveResponseListener.
            com.android.volley.toolbox.Volley.newRequestQueue(context).add(new PinLocationRequest(this, Request.Method.POST, "https://backend.example/api/favourite-locations", new PinSaveResponseListener(this), new PinErrorListener(this), tempAddress, favouriteType, addressTag));

            // D, SL and CL set the general address, and CL also sets findaddressstring. CP and M
            // set the general address plus the drop address (flag 0 or 2) or the pickup address.
            // FS sets MyfavStore, and any other mode sets findaddressstring.
            if (mode.equalsIgnoreCase("D")) {
                sessionPrefs.setAddress(tempAddress);
                sessionPrefs.prefs.getString("aptCode", "");

            } else if (mode.equalsIgnoreCase("SL")) {
                sessionPrefs.setAddress(tempAddress);
            } else if (mode.equalsIgnoreCase("CL")) {
                sessionPrefs.setAddress(tempAddress);
                sessionPrefs.editor.putString("findaddressstring", tempAddress);
                sessionPrefs.editor.commit();
            } else if (mode.equalsIgnoreCase("CP") || mode.equalsIgnoreCase("M")) {
                sessionPrefs.setAddress(tempAddress);
                if (flag == 0 || flag == 2) {
                    sessionPrefs.setDropAddress(tempAddress);
                } else {
                    sessionPrefs.setPickAddress(tempAddress);
                }
            } else if (mode.equalsIgnoreCase("FS") || mode.equalsIgnoreCase("D")) {
                sessionPrefs.editor.putString("MyfavStore", tempAddress);
                sessionPrefs.editor.commit();
            } else {
                sessionPrefs.editor.putString("findaddressstring", tempAddress);
                sessionPrefs.editor.commit();
            }

        } else {
            Toast errorToast = Toasty.error(context, "Please Enter Correct Contact Number.", Toast.LENGTH_SHORT, true);
            errorToast.show();
        }
    }

    /**
     * Makes latLng the current point: copies it into latitude and longitude, writes it to the
     * prefs keys for the mode, then reverse-geocodes it to fill the street field and the pin
     * label. isUserScrolling true (the tracking path) stops there; false (the camera-idle path)
     * also starts tracking on the new point.
     */
    public void updateAddressFromLatLng(LatLng latLng, boolean isUserScrolling) {
        Geocoder gcd = new Geocoder(context, Locale.ENGLISH);

        try {
            latitude = latLng.latitude;
            longitude = latLng.longitude;

            // Uses the same mode-to-key mapping as onCreate. Example: mode CP, flag 1 and point
            // 12.97,77.59 store the pickup point "12.97,77.59"; with flag 0 the same point goes to
            // the drop point.
            if (mode.equalsIgnoreCase("D")) {
                sessionPrefs.setCurrentLatitude(String.valueOf(latitude));
                sessionPrefs.setCurrentLongitude(String.valueOf(longitude));
                sessionPrefs.editor.putString("findlatlong", latitude + "," + longitude);
                sessionPrefs.editor.commit();
                sessionPrefs.setDropLatlang(latitude + "," + longitude);
            } else if (mode.equalsIgnoreCase("SL")) {
                sessionPrefs.setCurrentLatitude(String.valueOf(latitude));
                sessionPrefs.setCurrentLongitude(String.valueOf(longitude));
                sessionPrefs.editor.putString("findlatlong", latitude + "," + longitude);
                sessionPrefs.editor.commit();
                sessionPrefs.setDropLatlang(latitude + "," + longitude);
            } else if (mode.equalsIgnoreCase("CL")) {
                sessionPrefs.setCurrentLatitude(String.valueOf(latitude));
                sessionPrefs.setCurrentLongitude(String.valueOf(longitude));
                sessionPrefs.editor.putString("findlatlong", latitude + "," + longitude);
                sessionPrefs.editor.commit();
                sessionPrefs.setDropLatlang(latitude + "," + longitude);
            } else if (mode.equalsIgnoreCase("CP") || mode.equalsIgnoreCase("M")) {
                if (flag == 0 || flag == 2) {
                    sessionPrefs.setDropLatlang(latitude + "," + longitude);
                } else {
                    sessionPrefs.setPickLatlang(latitude + "," + longitude);
                }
            } else if (mode.equalsIgnoreCase("FS") || mode.equalsIgnoreCase("D")) {
                sessionPrefs.editor.putString("MyfavStoreLat", String.valueOf(latitude));
                sessionPrefs.editor.commit();
                sessionPrefs.editor.putString("MyfavStoreLng", String.valueOf(longitude));
                sessionPrefs.editor.commit();
            } else {
                sessionPrefs.editor.putString("findlatlong", latitude + "," + longitude);
                sessionPrefs.editor.commit();
            }

            // Asks for at most one result; only its first address line is used, after passing
            // through joinAddressParts.
            addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);
            StringBuilder response = new StringBuilder();
            if (Geocoder.isPresent() && addresses.size() > 0) {

                Address address = addresses.get(0);
                String fullAddress = address.getAddressLine(0);
                address.getCountryName();
                address.getPostalCode();
                address.getLocality();
                response.append(joinAddressParts(fullAddress)).append("");
                // The street field and the pin label are given the same text.
                tvstreet.setText(response);
                img_pin_label.setText(response);

            } else {
                Toasty.warning(context, "Can not Autofill, Please Enter Location manually in all fields", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toasty.warning(context, "Can not Autofill, Please Enter Location manually in all fields", Toast.LENGTH_LONG).show();
        }
        // Runs even when geocoding failed, so a map pan always registers tracking again on the
        // panned point.
        if (!isUserScrolling) {
            startLocationTracking(latLng.latitude + "," + latLng.longitude);
        }
    }

    /**
     * Builds the client once, with the location API and two Places APIs, then connects it and
     * starts the settings check. Called from onCreate when permission is already held and from
     * onRequestPermissionsResult when the 1502 request is granted; a second call reuses the client
     * already built.
     */
    public final void connectGoogleApi() {
        if (googleApiClient == null) {
            GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(context);
            googleApiClientBuilder.addConnectionCallbacks(this);
            googleApiClientBuilder.addOnConnectionFailedListener(this);
            googleApiClientBuilder.addApi(LocationServices.API);
            googleApiClientBuilder.addApi(com.google.android.gms.location.places.Places.GEO_DATA_API);
            googleApiClientBuilder.addApi(com.google.android.gms.location.places.Places.PLACE_DETECTION_API);
            this.googleApiClient = googleApiClientBuilder.build();
        }
        this.googleApiClient.connect();
        requestLocationUpdates();
    }

    /**
     * Used by the confirm handler when pincode_check_territory_status is "0": asks the backend for
     * the territory list with an authorised request and leaves the outcome to
     * PinTerritoryResponseHandler, which receives the flag, a progress dialog and a shared shown
     * flag.
     */
    public void fetchTerritories(int flag) {

        ChangeLocationDialog progressDialog = new ChangeLocationDialog(context, 5);
        // A one-element array, so the handler can change the flag through the reference it
        // receives; a plain boolean local would be passed as a copy.
        final boolean[] dialogShown = {false};

        VolleySingleton.getInstance(context).getRequestQueue().add(new PinAuthRequest(this, Request.Method.GET, "https://backend.example/api/get-territories", new PinTerritoryResponseHandler(this, flag, progressDialog, dialogShown), PinErrorLogger.INSTANCE));

    }

    /**
     * Sends a GET to the territory check with the pincode, the point as "lat,lng" and the user id.
     * Example: pincode 560001 at 12.97,77.59 gives pincode=560001, lat_lng=12.97,77.59 and xid set
     * to the user id. The reply goes to PinLocationResponseHandler with the flag and a fresh
     * progress dialog, and errors go to PinErrorLogger.
     */
    public void checkTerritoryByPincode(int flag, String pincode, double latitude, double longitude) {
        ChangeLocationDialog progressDialog = new ChangeLocationDialog(context, 5);
        Log.d("robins URL", "https://backend.example/api/check-territory2?pincode=" + pincode + "&lat_lng=" + latitude + "," + longitude);
        com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
        StringBuilder urlBuilder = new StringBuilder().append("https://backend.example/api/check-territory2?pincode=")
                .append(pincode).append("&lat_lng=").append(latitude).append(",").append(longitude).append("&xid=");
        String URL = urlBuilder.append(sessionPrefs.getUserId()).toString();
        PinLocationResponseHandler responseHandler = new PinLocationResponseHandler(this, flag, progressDialog);
        PinErrorLogger errorLogger = PinErrorLogger.INSTANCE;
        // Method 0 is GET in Volley; the subclass adds a bearer token header taken from prefs when
        // the request is sent.
        requestQueue.add(new com.android.volley.toolbox.StringRequest(0, URL, responseHandler, errorLogger) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                if (PinLocationActivity.this.sessionPrefs != null) {
                    StringBuilder tokenBuilder = new StringBuilder().append("Bearer ");
                    headers.put("Authorization", tokenBuilder.append(PinLocationActivity.this.sessionPrefs.getAccessToken()).toString());
                } else {
                    Toast.makeText(PinLocationActivity.this.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // Null values are sent as empty strings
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
     * Cancels the pick: in mode D it puts back the saved temporary point and address, then sets
     * find_cancel to "1", hides the keyboard and finishes. super is not called, because finish()
     * closes the screen, and any exception is only printed.
     */
    @Override
    public void onBackPressed() {
        try {
            View view = this.getCurrentFocus();
            if (view == null) {
                view = new View(this);
            }
            if (mode.equalsIgnoreCase("D")) {
                // The temporary point is split on its comma, and if that fails the pickup point is
                // used instead. Example: a temporary point "12.97,77.59" restores latitude "12.97"
                // and longitude "77.59".
                try {
                    sessionPrefs.setCurrentLatitude(sessionPrefs.getTemplatLang().split(",")[0]);
                    sessionPrefs.setCurrentLongitude(sessionPrefs.getTemplatLang().split(",")[1]);
                } catch (Exception e) {
                    sessionPrefs.setCurrentLatitude(sessionPrefs.getPickLatlang().split(",")[0]);
                    sessionPrefs.setCurrentLongitude(sessionPrefs.getPickLatlang().split(",")[1]);
                }
                sessionPrefs.setAddress(sessionPrefs.getTempAddress());
                sessionPrefs.setDropAddress(sessionPrefs.getTempAddress());

            }
            this.sessionPrefs.editor.putString("find_cancel", "1");
            this.sessionPrefs.editor.commit();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the screen in a fixed order: bind views, read the intent extras, initialise
        // Places and prefs, resolve the start point, register listeners and the contact picker,
        // load the map unless pinning is off, and finally request location permission or connect.
        super.onCreate(savedInstanceState);
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // For each running task based on this activity that holds more than one activity, finish()
        // is called; finish() only schedules closing, so the rest of onCreate still runs.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity.getClassName().equals("com.bririno.home.location.PinLocationActivity")) {
                if (task.numActivities > 1) {
                    this.finish();
                }
            }
        }

        setContentView(R.layout.pin_location_fragment);

        // Binding must come after setContentView, and every later step that touches a view depends
        // on it.
        ButterKnife.bind(this, getWindow().getDecorView());

        this.context = this;
        this.mode = getIntent().getStringExtra("mode");
        // Without a flag extra the screen edits the drop side (flag 0).
        this.flag = getIntent().getIntExtra("flag", 0);
        this.serviceId = getIntent().getStringExtra("service_id");
        String key = getString(R.string.google_places_key);
        // An empty key only shows a toast; Places is still initialised with it.
        if (key.isEmpty()) {
            Toast.makeText(context, "API Key missing or invalid.......", Toast.LENGTH_SHORT).show();
        }
        // Places is initialised once per process, and later screens reuse it.
        if (!Places.isInitialized()) {
            Places.initialize(context, key);
        }
        sessionPrefs = new AppPrefs(this.context);
        // A contact passed in the intent takes priority. Otherwise flag 1 loads the saved pickup
        // mobile and other flags the account phone number. The result is written back as the
        // pickup or drop contact, so the prefs match what is shown.
        if (getIntent().hasExtra("contact")) {
            this.contactNumber = getIntent().getStringExtra("contact");
            this.customerName = getIntent().getStringExtra("name");
            tv_contacts.setText(contactNumber);
        } else {
            this.customerName = sessionPrefs.getUserName();
            if (flag == 1) {
                this.contactNumber = sessionPrefs.getPickMobile();
            } else {
                this.contactNumber = sessionPrefs.getPhonenumber();
            }
        }
        tv_contacts.setText(this.contactNumber);
        if (flag == 1) {
            sessionPrefs.setPickMobile(contactNumber);
            sessionPrefs.setPickName(customerName);
        } else {
            sessionPrefs.setDropMobile(contactNumber);
            sessionPrefs.setDropName(customerName);
        }
        pinningStatus = sessionPrefs.prefs.getString("over_all_google_maps_pinning_status", "");
        // Toast styling configuration
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
        // Start point order: FS uses the saved store latitude and longitude; otherwise flag 1 uses
        // the pickup point, flag 0 or 2 the drop point, and then the saved device latitude and
        // longitude. A candidate is skipped when it is null or zero, and the stored points also
        // when they are empty. Example: flag 1 with pickup "12.97,77.59" sets latLngString to
        // "12.97,77.59".
        if (this.mode.equalsIgnoreCase("FS")) {
            if (sessionPrefs.prefs.getString("MyfavStoreLat", "") != null && sessionPrefs.prefs.getString("MyfavStoreLat", "") != "null" && !sessionPrefs.prefs.getString("MyfavStoreLat", "").isEmpty() && !sessionPrefs.prefs.getString("MyfavStoreLat", "").equalsIgnoreCase("0.0,0.0")) {
                StringBuilder latLngBuilder = new StringBuilder();
                latLngBuilder.append(sessionPrefs.prefs.getString("MyfavStoreLat", "")).append(",");
                latLngString = latLngBuilder.append(sessionPrefs.prefs.getString("MyfavStoreLng", "")).toString();
            }
        } else if (flag == 1 && sessionPrefs.getPickLatlang() != null && sessionPrefs.getPickLatlang() != "null" && !sessionPrefs.getPickLatlang().isEmpty() && !sessionPrefs.getPickLatlang().equalsIgnoreCase("0.0,0.0")) {
            latLngString = sessionPrefs.getPickLatlang();
        } else if (flag == 0 && sessionPrefs.getDropLatlang() != null && !sessionPrefs.getDropLatlang().isEmpty() && sessionPrefs.getDropLatlang() != "null" && !sessionPrefs.getDropLatlang().equalsIgnoreCase("0.0,0.0")) {
            latLngString = sessionPrefs.getDropLatlang();
        } else if (flag == 2 && sessionPrefs.getDropLatlang() != null && !sessionPrefs.getDropLatlang().isEmpty() && sessionPrefs.getDropLatlang() != "null" && !sessionPrefs.getDropLatlang().equalsIgnoreCase("0.0,0.0")) {
            latLngString = sessionPrefs.getDropLatlang();
        } else if (sessionPrefs.getLatitude() != null && sessionPrefs.getLatitude() != "null" && !sessionPrefs.getLatitude().equalsIgnoreCase("0.0")) {
            StringBuilder latLngBuilder = new StringBuilder();
            latLngBuilder.append(sessionPrefs.getLatitude()).append(",");
            latLngString = latLngBuilder.append(sessionPrefs.getLongitude()).toString();
        }
        // When no candidate applied, the saved device latitude and longitude are joined with no
        // checks.
        if (latLngString.equalsIgnoreCase("0.0,0.0")) {
            StringBuilder latLngBuilder = new StringBuilder();
            latLngBuilder.append(sessionPrefs.getLatitude()).append(",");
            latLngString = latLngBuilder.append(sessionPrefs.getLongitude()).toString();
        }
        // A parsing failure leaves latitude and longitude at their previous values and shows the
        // manual-entry warning; otherwise the point is written to prefs with the same mapping as
        // updateAddressFromLatLng.
        try {
            latitude = Double.parseDouble(latLngString.split(",")[0]);
            longitude = Double.parseDouble(latLngString.split(",")[1]);

            if (mode.equalsIgnoreCase("D")) {
                sessionPrefs.setCurrentLatitude(String.valueOf(latitude));
                sessionPrefs.setCurrentLongitude(String.valueOf(longitude));
                sessionPrefs.editor.putString("findlatlong", latitude + "," + longitude);
                sessionPrefs.editor.commit();
                sessionPrefs.setDropLatlang(latitude + "," + longitude);
            } else if (mode.equalsIgnoreCase("SL")) {
                sessionPrefs.setCurrentLatitude(String.valueOf(latitude));
                sessionPrefs.setCurrentLongitude(String.valueOf(longitude));
                sessionPrefs.editor.putString("findlatlong", latitude + "," + longitude);
                sessionPrefs.editor.commit();
                sessionPrefs.setDropLatlang(latitude + "," + longitude);
            } else if (mode.equalsIgnoreCase("CL")) {
                sessionPrefs.setCurrentLatitude(String.valueOf(latitude));
                sessionPrefs.setCurrentLongitude(String.valueOf(longitude));
                sessionPrefs.editor.putString("findlatlong", latitude + "," + longitude);
                sessionPrefs.editor.commit();
                sessionPrefs.setDropLatlang(latitude + "," + longitude);
            } else if (mode.equalsIgnoreCase("CP") || mode.equalsIgnoreCase("M")) {
                if (flag == 0 || flag == 2) {
                    sessionPrefs.setDropLatlang(latitude + "," + longitude);
                } else {
                    sessionPrefs.setPickLatlang(latitude + "," + longitude);
                }
            } else if (mode.equalsIgnoreCase("FS") || mode.equalsIgnoreCase("D")) {
                sessionPrefs.editor.putString("MyfavStoreLat", String.valueOf(latitude));
                sessionPrefs.editor.commit();
                sessionPrefs.editor.putString("MyfavStoreLng", String.valueOf(longitude));
                sessionPrefs.editor.commit();
            } else {
                sessionPrefs.editor.putString("findlatlong", latitude + "," + longitude);
                sessionPrefs.editor.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toasty.warning(context, "Can not Autofill, Please Enter Location manually in all fields", Toast.LENGTH_LONG).show();
        }
        // Locator button: if location is on, the tracker's current position becomes latLngString
        // and tracking recentres on it; otherwise the system location settings open.
        img_locator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationTracker gps = new LocationTracker(context);
                if (gps.isLocationEnabled()) {
                    latLngString = gps.getLatitude() + "," + gps.getLongitude();
                    startLocationTracking(latLngString);
                } else {
                    LocationTracker.openLocationSettings(context);
                }
            }
        });
        // Each of the three chip handlers colours its own chip, text and underline orange, greys
        // out the other two and sets addressTag.
        cl_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgAddress.setBackgroundDrawable(getDrawable(R.drawable.btn_round_orange));
                imgAddressoffice.setBackgroundDrawable(getDrawable(R.drawable.btn_rounded_grey));
                imgAddressothers.setBackgroundDrawable(getDrawable(R.drawable.btn_rounded_grey));
                tvNameAddress.setTextColor(getColor(R.color.orange));
                tvNameAddressoffice.setTextColor(getColor(R.color.colorTxtGreyLight));
                tvNameAddressothers.setTextColor(getColor(R.color.colorTxtGreyLight));
                viewselected.setBackgroundColor(getColor(R.color.orange));
                viewselectedoffice.setBackgroundColor(getColor(R.color.light_grey));
                viewselectedothers.setBackgroundColor(getColor(R.color.light_grey));
                addressTag = "Home";
            }
        });
        cl_fav_office.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgAddressoffice.setBackgroundDrawable(getDrawable(R.drawable.btn_round_orange));
                imgAddress.setBackgroundDrawable(getDrawable(R.drawable.btn_rounded_grey));
                imgAddressothers.setBackgroundDrawable(getDrawable(R.drawable.btn_rounded_grey));
                tvNameAddressoffice.setTextColor(getColor(R.color.orange));
                tvNameAddress.setTextColor(getColor(R.color.colorTxtGreyLight));
                tvNameAddressothers.setTextColor(getColor(R.color.colorTxtGreyLight));
                viewselectedoffice.setBackgroundColor(getColor(R.color.orange));
                viewselected.setBackgroundColor(getColor(R.color.light_grey));
                viewselectedothers.setBackgroundColor(getColor(R.color.light_grey));
                addressTag = "Office";

            }
        });
        cl_fav_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgAddressothers.setBackgroundDrawable(getDrawable(R.drawable.btn_round_orange));
                imgAddressoffice.setBackgroundDrawable(getDrawable(R.drawable.btn_rounded_grey));
                imgAddress.setBackgroundDrawable(getDrawable(R.drawable.btn_rounded_grey));
                tvNameAddressothers.setTextColor(getColor(R.color.orange));
                tvNameAddressoffice.setTextColor(getColor(R.color.colorTxtGreyLight));
                tvNameAddress.setTextColor(getColor(R.color.colorTxtGreyLight));
                viewselectedothers.setBackgroundColor(getColor(R.color.orange));
                viewselectedoffice.setBackgroundColor(getColor(R.color.light_grey));
                viewselected.setBackgroundColor(getColor(R.color.light_grey));
                // Others swaps the chip row for the save-as card so a custom label can be typed;
                // the right-hand icon of tv_saveas brings the chips back.
                cardsaveas.setVisibility(View.VISIBLE);
                cl_fav_office.setVisibility(View.GONE);
                cl_fav_others.setVisibility(View.GONE);
                cl_home.setVisibility(View.GONE);
                addressTag = "Others";

            }
        });

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

            @Override
            public void onActivityResult(ActivityResult result) {

                Intent data = result.getData();
                if (data != null) {
                    Uri contactData = data.getData();
                    // Reads the name, id and phone flag from the first row of the picked contact,
                    // then every phone number of that contact. Each number overwrites the field
                    // and the prefs, so the last row returned wins.
                    Cursor cursor = context.getContentResolver().query(contactData, null, null, null, null);

                    if (cursor.moveToFirst()) {
                        customerName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Only contacts whose HAS_PHONE_NUMBER is 1 are searched for numbers.
                        if (Integer.valueOf(hasPhone) == 1) {

                            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            while (phones.moveToNext()) {
                                String contact = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                tv_contacts.setText(contact);
                                if (flag == 1) {
                                    sessionPrefs.setPickName(customerName);
                                    sessionPrefs.setPickMobile(contact);
                                } else {
                                    sessionPrefs.setDropName(customerName);
                                    sessionPrefs.setDropMobile(contact);
                                }
                            }
                        }
                    }
                }
            }
        });
        placesClient = Places.createClient(context);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapView = mapFragment.getView();

        // With pinning off the map is never requested, so onMapReady never runs, googleMap stays
        // null and panning cannot refresh the address; the user fills the fields by hand.
        if (pinningStatus.equalsIgnoreCase("0")) {
            mapView.setVisibility(View.GONE);
            img_pin.setVisibility(View.GONE);
            img_pin_label.setVisibility(View.GONE);
        } else {
            mapFragment.getMapAsync(this);
        }
        // Back arrow: marks the pick as cancelled, clears findAddress and returns result code 102
        // to the caller, while onBackPressed leaves the default result.
        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sessionPrefs.editor.putString("find_cancel", "1");
                sessionPrefs.editor.commit();
                sessionPrefs.editor.putString("findAddress", "0");
                sessionPrefs.editor.commit();
                PinLocationActivity.this.setResult(102);
                PinLocationActivity.this.finish();
            }
        });
        // Reacts only when the finger lifts on the right compound drawable (index 2 in the order
        // left, top, right, bottom); other touches return false, so normal text editing goes on.
        tv_contacts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                tv_contacts.setFocusable(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final int DRAWABLE_Right = 2;
                    if (event.getRawX() >= (tv_contacts.getRight() - tv_contacts.getCompoundDrawables()[DRAWABLE_Right].getBounds().width())) {
                        // Ignore repeated taps within 1.5 seconds
                        if (SystemClock.elapsedRealtime() - lastContactPickTime < 1500) {
                            return false;
                        } else {
                            lastContactPickTime = SystemClock.elapsedRealtime();
                        }
                        // 0 is PackageManager.PERMISSION_GRANTED. With access, the contact picker
                        // opens; without it, permission is requested under code 1, with a warning
                        // toast first when the system asks for a rationale.
                        boolean permissionGranted = context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == 0;
                        if (permissionGranted) {

                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            contactPickerLauncher.launch(intent);

                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_CONTACTS)) {
                                Toasty.warning(context, "Please Allow Contacts Permission!", Toast.LENGTH_LONG).show();
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                            } else {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                            }
                        }
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
        // Uses the same right-icon test and 1.5-second guard as the contact field and shares its
        // timestamp; here the tap closes the custom label card, shows the chips again and
        // reselects Home.
        tv_saveas.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                tv_saveas.setFocusable(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final int DRAWABLE_Right = 2;
                    if (event.getRawX() >= (tv_saveas.getRight() - tv_saveas.getCompoundDrawables()[DRAWABLE_Right].getBounds().width())) {
                        if (SystemClock.elapsedRealtime() - lastContactPickTime < 1500) {
                            return false;
                        } else {
                            lastContactPickTime = SystemClock.elapsedRealtime();
                        }
                        cardsaveas.setVisibility(View.GONE);
                        cl_fav_office.setVisibility(View.VISIBLE);
                        cl_fav_others.setVisibility(View.VISIBLE);
                        cl_home.setVisibility(View.VISIBLE);
                        imgAddress.setBackgroundDrawable(getDrawable(R.drawable.btn_round_orange));
                        imgAddressoffice.setBackgroundDrawable(getDrawable(R.drawable.btn_rounded_grey));
                        imgAddressothers.setBackgroundDrawable(getDrawable(R.drawable.btn_rounded_grey));
                        tvNameAddress.setTextColor(getColor(R.color.orange));
                        tvNameAddressoffice.setTextColor(getColor(R.color.colorTxtGreyLight));
                        tvNameAddressothers.setTextColor(getColor(R.color.colorTxtGreyLight));
                        viewselected.setBackgroundColor(getColor(R.color.orange));
                        viewselectedoffice.setBackgroundColor(getColor(R.color.light_grey));
                        viewselectedothers.setBackgroundColor(getColor(R.color.light_grey));
                        addressTag = "Home";

                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
        // Confirm: settles the label, reverse-geocodes the current point and starts one territory
        // request. Example: the tag Others with "Gym" typed becomes "Gym"; Others with nothing
        // typed stays "Others"; when no chip was tapped the tag stays null.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressTag != null && addressTag.equalsIgnoreCase("Others")) {
                    addressTag = tv_saveas.getText().toString();
                }
                if (addressTag != null && addressTag.isEmpty()) {
                    addressTag = "Others";
                }
                Double latitude = PinLocationActivity.this.latitude;
                // The point last set by tracking, a camera pan, onCreate or onResume.
                Double longitude = PinLocationActivity.this.longitude;
                Geocoder geocoder;
                geocoder = new Geocoder(PinLocationActivity.this.context, Locale.ENGLISH);
                StringBuilder response = new StringBuilder();

                try {
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    response = new StringBuilder();
                    if (Geocoder.isPresent() && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        String fullAddress = address.getAddressLine(0);
                        Log.d("robins pin address", address.toString());
                        postalCode = address.getPostalCode();
                        // Three routes: no postal code with geocoding_status "1" goes to the web
                        // geocoder; otherwise, unless pincode_check_territory_status is "0", the
                        // pincode check runs; otherwise the full territory list is fetched. When
                        // the geocoder returns nothing or throws, no request is sent.
                        if (postalCode == null && sessionPrefs.prefs.getString("geocoding_status", "").equalsIgnoreCase("1")) {
                            fetchPostalCodeByLatLng(latitude, longitude, serviceId, flag);
                        } else if (!sessionPrefs.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("0")) {
                            checkTerritoryByPincode(flag, postalCode, latitude, longitude);
                        } else {
                            fetchTerritories(flag);
                        }
                        response.append(fullAddress).append("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                response.toString();
                Log.d("robins territory ", latitude + "," + longitude);
            }
        });
        // At SDK 21 and below, the client connects without a permission check. Request code 1502
        // is answered in onRequestPermissionsResult, which connects the client once it is granted.
        if (Build.VERSION.SDK_INT > 21) {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1502);
            } else {
                connectGoogleApi();
            }

        } else {
            connectGoogleApi();
        }

    }

    /**
     * Code 1 is the contacts request from the contact field, and it only warns on denial. Code
     * 1502 is the location request from onCreate, and it connects the client when its first
     * result, fine location, is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toasty.warning(context, "Contacts Permission not Given!", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == 1502 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            connectGoogleApi();
        }
    }

    @Override
    protected void onDestroy() {
        // Disconnecting the client ends the location updates registered through it.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Restarts tracking when the client is connected and reruns a pending settings check. It
     * refreshes the street and label from latLngString and shows the GPS dialog when the GPS
     * provider is off. Any exception is printed, and super.onResume still runs last.
     */
    @Override
    public void onResume() {
        try {
            if (googleApiClient.isConnected()) {
                startLocationTracking(latLngString);
            }
            if (locationCheckPending) {
                locationCheckPending = false;
                requestLocationUpdates();
            }
            Geocoder gcd = new Geocoder(context, Locale.ENGLISH);
            // Parses latLngString again, so returning to the screen resets latitude and longitude
            // to the stored point, even after the map was panned.
            latitude = Double.parseDouble(latLngString.split(",")[0]);
            longitude = Double.parseDouble(latLngString.split(",")[1]);
            try {
                addresses = gcd.getFromLocation(latitude, longitude, 1);
                StringBuilder response = new StringBuilder();
                if (Geocoder.isPresent() && addresses.size() > 0) {
                    String fullAddress = addresses.get(0).getAddressLine(0);
                    response.append(joinAddressParts(fullAddress)).append("");
                    tvstreet.setText(response);
                    img_pin_label.setText(response);
                } else {
                    Toasty.warning(context, "Can not Autofill, Please Enter Location manually in all fields", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toasty.warning(context, "Can not Autofill, Please Enter Location manually in all fields", Toast.LENGTH_LONG).show();
            }
            LocationManager service = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider is checked, so network-only location still brings up the
            // dialog.
            boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!enabled) {
                showGpsDisabledDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Keeps the map, registers the marker drag callback, starts FetchPlaceDetailsTask and moves
     * the camera to latLngString. Only when location permission is held does it attach the camera
     * listeners that drive the address refresh.
     */
    @Override
    public void onMapReady(final GoogleMap map) {

        if (mapFragment == null) return;

        googleMap = map;
        MapsInitializer.initialize(context);
        googleMap.setOnMarkerDragListener(this);
        new FetchPlaceDetailsTask(context, "Pin Location / Google Maps", serviceId).execute();

        // The zoom the map has when ready, reused so the first animation changes only the
        // position.
        final float savedZoom = googleMap.getCameraPosition().zoom;

        try {
            Log.d("robins zoom", savedZoom + " map ready");
            Log.d("robins zoom", latLngString + " map ready");

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(Double.parseDouble(latLngString.split(",")[0]), Double.parseDouble(latLngString.split(",")[1])),
                    savedZoom
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without either location permission the method ends here, and the listeners below are
        // never attached, so panning does not update the address.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLng(new LatLng(
                            Double.parseDouble(latLngString.split(",")[0]),
                            Double.parseDouble(latLngString.split(",")[1])
                    ))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (cameraMoving) {
                    // Both coordinates must differ from the stored point; a pan that leaves either
                    // value exactly the same is skipped. Passing false makes the refresh also
                    // restart tracking on the new centre.
                    if (latitude != map.getCameraPosition().target.latitude && longitude != map.getCameraPosition().target.longitude) {
                        updateAddressFromLatLng(map.getCameraPosition().target, false);
                    }
                    // Cleared whether or not the address was refreshed, so the next idle needs a
                    // new move first.
                    cameraMoving = false;
                }
            }
        });

        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                Log.d("robins", "move listner");
                cameraMoving = true;
            }
        });

        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.d("robins", "change listner");

            }
        });

        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
    }

    /**
     * Tracking is started from the settings callback in requestLocationUpdates and from onResume,
     * not from these connection callbacks.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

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

    /**
     * Location fixes are handled by the anonymous listeners in startLocationTracking, not by this
     * class-level method.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onRoutingSuccess(List<RouteSegment> list) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onRoutingStart() {

    }

}
