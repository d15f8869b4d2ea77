/*
 * Hosts the main screen: a navigation drawer and toolbar around one fragment container, and the
 * app's start-up location work. onCreate sends backend and cell-geolocation requests, clears
 * leftover preference keys, checks location mode and permission, and then either asks for the last
 * device location or shows the home fragment directly. A device fix goes through
 * startFetchAddressService to AddressResultReceiver, which shows the address and, through
 * resolveAddressRequest, opens the home fragment; geocodeAddress and reverseGeocode turn
 * coordinates into an address and pincode, trying the device Geocoder before the web geocoding
 * API. Screens are opened through showFragment, and most tap handlers share one lastClickTime to
 * debounce taps. The lifecycle callbacks recheck location mode and relaunch the activity or the
 * process after a trip to the settings screens.
 */
package com.bririno.home;

import es.dmoral.toasty.Toasty;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.toolbox.Volley;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bririno.NotificationsFragment;
import com.bririno.R;
import com.bririno.SplashScreen;
import com.bririno.home.groceries.MyCartFragment;
import com.bririno.home.location.FetchAddressIntentService;
import com.bririno.home.location.SelectLocationActivity;
import com.bririno.home.orders.MyDrivesFragment;
import com.bririno.home.orders.MyOrdersFragment;
import com.bririno.pickdrop.fragments.ProfileFragment;
import com.bririno.pickdrop.fragments.WecareFragment;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import app.auth2.LogoutDialog;
import app.auth2.SignInDialog;
import app.home.ApiErrorLogListener;
import app.home.ApiErrorTraceListener;
import app.home.AuthJsonRequest;
import app.home.CellLocationRequest;
import app.home.GoogleResponseLogger;
import app.home.HomeActivityRequest;
import app.home.GeolocateErrorListener;
import app.home.LastLocationFailureListener;
import app.home.LocationSuccessListener;
import app.home.NoHeaderJsonRequest;
import app.home.NoOpErrorListener;
import app.home.PincodeUpdateListener;
import app.home.PrivacyResponseListener;
import app.home.ReverseGeocodeListener;
import app.home.SendFirebaseTokenTask;
import app.home.UserLocationListener;
import app.home.UserProfileListener;
import app.cart.CartSyncManager;
import app.cart2.OrdersFragment;
import app.pickdrop.screens.SettingsFragment;
import app.prefs.AppPrefs;
import app.prefs.DatabaseClearTask;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Listener, geocode and profile objects built with this receive the whole activity, so its public
 * fields are the state they can read and write; the class is also its own drawer item listener,
 * set at the end of onCreate.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int defaultValue;

    /**
     * Result of the last device Geocoder lookup, written on the AsyncTask's background thread in
     * geocodeAddress.
     */
    public List<Address> addresses;
    /**
     * Postal code of the first Geocoder result, also written off the main thread; it is null when
     * the Geocoder result carries none.
     */
    public String postalCode;
    /**
     * Fallback position and address: updateAddressDisplay swaps them in when no address was found,
     * and reverseGeocode uses them in place of 0.0,0.0.
     */
    public double defaultLatitude;
    public double defaultLongitude;
    /**
     * Current coordinates; onActivityResult loads them from preferences, and updateAddressDisplay
     * resets them to the defaults when lookup fails.
     */
    public double latitude;
    public double longitude;
    public String defaultAddress;
    public com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    /**
     * Device fix handed to FetchAddressIntentService; onCreate and resolveAddressRequest start the
     * service only when it is non-null.
     */
    public Location lastLocation;
    /**
     * True while an address lookup is wanted but not yet answered; saved across recreation under
     * ADDRESS_REQUESTED_KEY and cleared by AddressResultReceiver.
     */
    public boolean addressRequestPending;
    public AddressResultReceiver resultReceiver;
    /**
     * Address text from the service or from saved state; null and the two known failure texts are
     * replaced with defaultAddress before display.
     */
    public String locationAddress;
    public View headerView;
    public String firebaseToken;
    public String deviceModel;
    /**
     * Cell signal readings taken from the first entry of getAllCellInfo in onCreate;
     * signalAsuLevel is passed into CellLocationRequest.
     */
    public int signalAsuLevel;
    public int signalDbm;
    public AppCompatTextView userNameView;
    public AppCompatTextView pinCodeView;
    public AppCompatTextView toolbarAddress;
    public AppCompatTextView toolbarHeading;
    public AppCompatTextView logoutView;
    public AppCompatImageView notificationsIcon;
    public AppCompatImageView cartIcon;
    public AppCompatImageView profilePic;
    public AppCompatImageView backButton;
    public TextView cartCount;
    public ConstraintLayout profileLayout;
    public ConstraintLayout headingLayout;
    public ActionBarDrawerToggle drawerToggle;
    public AppPrefs preferences;
    public InputMethodManager inputMethodManager;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public NavigationView navigationView;
    public androidx.appcompat.app.AlertDialog.Builder actionModeCallback;
    public StringBuilder deviceInfo;
    /**
     * Guards setBackButtonMode so the toolbar navigation listener is attached once per switch into
     * back-button mode.
     */
    public boolean toggleListenerAttached = false;
    /**
     * Set by the first back press at an empty back stack; only the delayed exit runnable resets
     * it, so any later press at an empty stack starts the exit, however much later it comes.
     */
    public boolean backPressedOnce = false;
    /**
     * Limits the denied-permission dialog to one showing per activity instance.
     */
    public boolean permissionDialogShown = false;
    /**
     * Toggled by requestLocationPermission: true after a request is sent, and flipped back to
     * false by the next call instead of sending another.
     */
    public boolean permissionRequested = false;
    /**
     * Set when the permission dialog's button is tapped; the next onResume consumes it and
     * relaunches this activity.
     */
    public boolean restartPending = false;
    /**
     * Shared debounce clock holding SystemClock.elapsedRealtime of the last accepted tap or home
     * switch. Because one value serves every handler, a tap on one control also blocks another
     * inside that control's window: opening the cart and then tapping My Orders 1.5 s later is
     * dropped by the 2000 ms check.
     */
    public long lastClickTime = 0L;
    /**
     * Set whenever location mode reads 0 and the location settings screen is opened; onRestart and
     * onRequestPermissionsResult read it to decide whether to relaunch.
     */
    public boolean locationSettingsPending = false;
    /**
     * Alias of this activity used wherever a Context is needed, including inside anonymous classes
     * where this would mean the inner object.
     */
    public Context context = this;

    static {
        defaultValue = 0;
        new Random();
    }

    /**
     * Bundle keys shared by onSaveInstanceState and the restore step in onCreate; both sides must
     * use the same strings.
     */
    private static final String ADDRESS_REQUESTED_KEY = "address-request-pending";
    private static final String LOCATION_ADDRESS_KEY = "location-address";

    /**
     * Web fallback that turns a "lat,lng" string into an address when the device Geocoder returns
     * nothing. It sends nothing unless preference app_Home is "1", which onCreate sets, and
     * reverse_geocoding_status is "1"; the reply goes to ReverseGeocodeListener and errors to
     * NoOpErrorListener. It is static, so callers pass the activity whose preferences, defaults
     * and context it uses.
     */
    public static void reverseGeocode(final HomeActivity activity, String latlang) {
        // A literal 0.0,0.0 is swapped for the default coordinates: with defaults 12.5 and 77.25
        // the string becomes "12.5,77.25", but if the defaults are also 0.0 the result is
        // "0.0,0.0" again and the check below skips the request. A null or "null" input passes
        // through unchanged and is skipped the same way.
        if (latlang != null && !latlang.equalsIgnoreCase("null") && latlang.equalsIgnoreCase("0.0,0.0")) {
            latlang = activity.defaultLatitude + "," + activity.defaultLongitude;
        }

        Log.d("tracer ", "inside google " + latlang + "   " + activity.preferences.prefs.getString("app_Home", ""));
        if (activity.preferences.prefs.getString("app_Home", "").equalsIgnoreCase("1")) {
            if (activity.preferences.prefs.getString("reverse_geocoding_status", "").equalsIgnoreCase("1")) {
                // Rechecked after the substitution so no request is sent for a missing or zero
                // position.
                if (!(latlang == null || latlang.equalsIgnoreCase("null") || latlang.equalsIgnoreCase("0.0,0.0"))) {
                    // The custom key marks in crash reports that the web geocoder path was
                    // reached.
                    FirebaseCrashlytics.getInstance().setCustomKey("calling_google", "I have Called GOogle Reverese Geocoding API");
                    String myUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latlang + "&key=YOUR_GOOGLE_API_KEY";
                    Log.d("tracer google", myUrl + "");
                    Request<JSONObject> jsonObjReq = new NoHeaderJsonRequest(activity, Request.Method.GET,
                            myUrl,
                            (JSONObject) null, new ReverseGeocodeListener(activity),
                            new NoOpErrorListener(activity));

                    // Timeout 55 s, 4 retries and backoff multiplier 0, so every attempt keeps the
                    // same 55 s; in the worst case five attempts run for about 275 s before the
                    // error listener fires.
                    jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0f));

                    // Adding request to request queue
                    VolleySingleton.getInstance(activity.context).getRequestQueue().add(jsonObjReq);
                }
            }
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the pending flag and the address under the keys onCreate reads back after
        // recreation.
        savedInstanceState.putBoolean(ADDRESS_REQUESTED_KEY, addressRequestPending);
        savedInstanceState.putString(LOCATION_ADDRESS_KEY, locationAddress);
    }

    /**
     * Starts a location-settings check and a permission check together and returns whether fine
     * location is granted right now; the settings outcome arrives later through the completion
     * listener. Each call also commits login "2" and empid "1" to preferences, and onCreate,
     * onStart and onResume all call it.
     */
    public final boolean checkLocationPermissions() {
        preferences.editor.putString("login", "2");
        preferences.editor.commit();
        preferences.editor.putString("empid", "1");
        preferences.editor.commit();
        Log.d("tracer ", "check perm");
        // High-accuracy request used only to ask the settings client whether the device settings
        // can satisfy it.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Check the location settings and turn the pending result into a task
        com.google.android.gms.location.LocationSettingsRequest locationSettingsRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).build();
        Task<com.google.android.gms.location.LocationSettingsResponse> settingsTask = com.google.android.gms.location.LocationServices.getSettingsClient(context).checkLocationSettings(locationSettingsRequest);
        // Runs when the settings check finishes; getResult throws ApiException when the settings
        // do not satisfy the request.
        com.google.android.gms.tasks.OnCompleteListener completeListener = new com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<com.google.android.gms.location.LocationSettingsResponse> task) {
                try {
                    com.google.android.gms.location.LocationSettingsResponse response = task.getResult(com.google.android.gms.common.api.ApiException.class);
                } catch (com.google.android.gms.common.api.ApiException exception) {
                    // Location settings are not satisfied, but could be fixed by showing the user a dialog.
                    if (exception.getStatusCode() == 6) {
                        try {
                            // For the status code checked above, the exception is cast to
                            // ResolvableApiException and its resolution is launched with request
                            // code 100; a failed cast or send is swallowed and the settings stay
                            // as they are.
                            com.google.android.gms.common.api.ApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) exception;
                            ComponentActivity activity = HomeActivity.this;
                            PendingIntent resolution = resolvable.getStatus().getResolution();
                            if (resolution != null) {
                                activity.startIntentSenderForResult(resolution.getIntentSender(), 100, null, 0, 0, 0);
                            }
                        } catch (IntentSender.SendIntentException | ClassCastException sendEx) {
                            // Ignore the error.
                        }
                    }
                }
            }
        };
        settingsTask.addOnCompleteListener(completeListener);

        // Both flags start true and are cleared only by a failed permission check.
        boolean fineGranted = true;
        boolean coarseGranted = true;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fineGranted = false;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            coarseGranted = false;
        }

        // With both permissions missing, requestLocationPermission runs twice: the first call
        // sends the request and sets permissionRequested, the second only resets it, so one
        // request goes out and the next check can request again. With only fine missing, one
        // request is sent and the flag stays true, so the following check merely resets it.
        if (!fineGranted) {
            this.requestLocationPermission();
        }

        if (coarseGranted == false) {
            this.requestLocationPermission();
        }

        // Coarse permission alone does not count; callers treat false as not ready for location
        // work.
        return fineGranted;
    }

    /**
     * Receives FetchAddressIntentService's reply; onCreate builds it with a Handler on the main
     * thread, so onReceiveResult runs there and may touch views.
     */
    public class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // Display the address string
            // or an error message sent from the intent service.
            locationAddress = resultData.getString("com.bririno.RESULT_DATA_KEY");
            // The result code is not checked: success and error texts both arrive as the address
            // string, and updateAddressDisplay maps the known error texts to the default. Display
            // happens before the pending flag is cleared, so resolveAddressRequest then sees the
            // lookup as answered and opens the home fragment.
            updateAddressDisplay();
            addressRequestPending = false;

            resolveAddressRequest();
        }
    }

    /**
     * Maps a missing or failed address to the default address and coordinates, stores the result
     * in preferences and shows it in the toolbar and the drawer header. Any exception, such as
     * views not yet bound, is printed and the display stays as it was.
     */
    public final void updateAddressDisplay() {
        try {
            if (locationAddress != null) {

                // The two failure texts are the app's own string resources, so the service must
                // send exactly these texts for the fallback to apply; the match ignores case.
                if (locationAddress.equalsIgnoreCase(getResources().getString(R.string.no_address_found))) {
                    locationAddress = defaultAddress;
                    latitude = defaultLatitude;
                    longitude = defaultLongitude;
                }
                if (locationAddress.equalsIgnoreCase(getResources().getString(R.string.service_not_available))) {
                    locationAddress = defaultAddress;
                    latitude = defaultLatitude;
                    longitude = defaultLongitude;
                }
            }
            // After this step locationAddress is null only if defaultAddress is.
            if (locationAddress == null) {
                locationAddress = defaultAddress;
                latitude = defaultLatitude;
                longitude = defaultLongitude;
            }
            preferences.setAddress(locationAddress);

            // Long addresses are cut to 32 characters plus "...": a 40-character address shows 35
            // characters. Addresses of 5 to 32 characters show whole, and those of 4 or fewer
            // leave both views with their previous text.
            if (preferences.getAddress().length() > 32) {
                toolbarAddress.setText(preferences.getAddress().substring(0, 32) + "...");
                pinCodeView.setText(preferences.getAddress().substring(0, 32) + "...");
            } else if (preferences.getAddress().length() > 4) {
                toolbarAddress.setText(preferences.getAddress());
                pinCodeView.setText(preferences.getAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes toolbar display back button
     */
    public void setBackButtonMode(boolean enable) {
        // Locking the drawer closed stops swipes from opening it while the toolbar shows an up
        // arrow instead of the drawer icon. Needs drawerToggle, which onCreate creates only when
        // the permission check passed.
        if (enable) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The back-press listener is attached once and stays until back-button mode is turned
            // off.
            if (!toggleListenerAttached) {
                drawerToggle.setToolbarNavigationClickListener(view -> onBackPressed());
                toggleListenerAttached = true;
            }
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawerToggle.setDrawerIndicatorEnabled(true);
            // Leaving back-button mode drops the listener and resets the flag so the next enable
            // attaches it again.
            drawerToggle.setToolbarNavigationClickListener(null);
            toggleListenerAttached = false;
        }
    }

    /**
     * Gets location mode of the device.
     */
    public int getLocationMode(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 0 comes back when neither GPS nor network provider is on, when a provider check throws,
        // or when the setting is not found; every caller here treats 0 as location off.
        int locationMode = 0;
        boolean isGpsProviderEnabled = false;

        try {
            isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        boolean isNetworkProviderEnabled = false;
        try {
            isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // The system location-mode setting is read only when at least one provider is on.
        if (isGpsProviderEnabled || isNetworkProviderEnabled) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        Log.d("tracer location mode ", "" + locationMode);
        return locationMode;
    }

    /**
     * POSTs the pincode as a form field to the backend's update-user-details endpoint with the
     * stored access token as a Bearer header. PincodeUpdateListener handles success with the same
     * pincode; on failure the shared loading indicator is dismissed and the error logged.
     */
    public void updateUserPincode(final String pincode) {

        VolleySingleton.getInstance(context).getRequestQueue().add(new StringRequest(Request.Method.POST, "https://backend.example/kapi/update-user-details",
                new PincodeUpdateListener(this, pincode), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                LoadingHelper.dismiss();
                error.printStackTrace();
                Log.e("ERROR", "error => " + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("Authorization", "Bearer " + preferences.getAccessToken());

                Log.d("TAG", "getHeaders");
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("pincode", pincode);
                return params;
            }
        });

    }

    /**
     * Looks up an address for the coordinates on a background AsyncTask using the device Geocoder
     * in English, then stores pincode and address in preferences and sends a pincode to the
     * backend. With no Geocoder on the device nothing happens; with no match the web
     * reverseGeocode is tried.
     */
    public void geocodeAddress(final Double latitude, final Double longitude) {

        final StringBuilder[] builder = {new StringBuilder()};

        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                if (Geocoder.isPresent()) {
                    Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);

                    try {
                        // Asks for at most one result; getFromLocation blocks and can throw
                        // IOException when there is no network, which lands in the catch below.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        builder[0] = new StringBuilder();
                        if (Geocoder.isPresent() && addresses.size() > 0) {
                            Log.d("tracer ", addresses + " ");
                            Address address = addresses.get(0);
                            String addressText = address.getAddressLine(0);
                            postalCode = address.getPostalCode();
                            // Header and preference updates here run only when firstlocation is
                            // false, and the view work is posted to the main thread because
                            // doInBackground must not touch views.
                            if (!preferences.prefs.getBoolean("firstlocation", true)) {
                                preferences.setPincode(postalCode);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            pinCodeView.setText(addressText);
                                            preferences.setAddress(addressText);
                                            preferences.setCity(addressText);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }

                            // The current pincode is filled from the Geocoder only when it holds
                            // the text "null" or "0", so an existing value is kept.
                            if (preferences.getCurrentPincode().equalsIgnoreCase("null") || preferences.getCurrentPincode().equalsIgnoreCase("0")) {
                                preferences.setCurrentPincode(postalCode);
                            }

                            // Unless the firstlocation step above already stored the geocoded
                            // code, an existing stored pincode wins: with 560001 stored and 560002
                            // found, the backend receives 560001. Only an empty or "0" stored
                            // value is replaced by the geocoded one first.
                            if (preferences.getPincode().isEmpty() || preferences.getPincode().equalsIgnoreCase("0")) {

                                preferences.setPincode(address.getPostalCode());
                                updateUserPincode(address.getPostalCode());
                            } else {

                                updateUserPincode(preferences.getPincode());
                            }

                            builder[0].append(addressText).append("");
                        } else {
                            // No Geocoder match falls back to the web API, with the coordinates
                            // joined as "lat,lng".
                            reverseGeocode(HomeActivity.this, String.valueOf(latitude) + "," + String.valueOf(longitude));
                        }
                    } catch (Exception e) {
                        // Failures are printed and sent to Crashlytics with the message as a
                        // custom key; the task then returns without updating anything further.
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
                    }
                }

                return null;
            }
        };
        task.execute();
    }

    /**
     * Switches the container's fragment. A non-home tag empties the back stack and opens the
     * screen, unless a fragment with that tag is already present; the "home" tag always replaces
     * the container. Every call first calls setFirstLocation(true) on the preferences.
     */
    public final void showFragment(Fragment targetFragment, boolean addToBackStack, String tag) {

        preferences.setFirstLocation(true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        // Run pending transactions first
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Flushing pending transactions first lets findFragmentByTag below see fragments from
        // earlier commits not yet run, so a quick double open is caught.
        fragmentManager.executePendingTransactions();

        // The tag comparison ignores case, so "Home" counts as home too.
        if (!tag.equalsIgnoreCase("home")) {
            if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
                return;
            }
            try {
                // An inclusive pop with a null name empties the whole back stack, so at most one
                // non-home screen sits above the base fragment.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                if (addToBackStack) {
                    transaction.addToBackStack(null);
                    // add rather than replace keeps the previous fragment underneath; the back
                    // entry lets a back press remove this one and reveal it.
                    transaction.add(R.id.container, targetFragment, tag);
                    // commitAllowingStateLoss lets the switch go through even after state was
                    // saved, at the cost of losing this transaction if the activity is recreated.
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.replace(R.id.container, targetFragment, tag);
                    transaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                // For the home tag both branches replace without a back entry, so addToBackStack
                // does not change the outcome. commit throws IllegalStateException once state is
                // saved, and the catch only prints it.
                if (addToBackStack) {
                    transaction.replace(R.id.container, targetFragment, tag);
                    transaction.commit();
                } else {
                    transaction.replace(R.id.container, targetFragment, tag);
                    transaction.commit();
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }

        }

    }

    /**
     * The privacy-text click listener; PrivacyResponseListener reaches the activity through it.
     */
    public abstract class HomeActivityClickListener implements View.OnClickListener {
        /**
         * Captures the outer activity so code that holds only the listener can reach it.
         */
        public final HomeActivity homeActivity = HomeActivity.this;
    }

    /**
     * A selected drawer item closes the drawer and opens its screen.
     */
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        // Each id is checked on its own, and true is returned for every item so it shows as
        // selected; the three open methods apply their guest and debounce checks, while offers, we
        // care and settings go straight to showFragment.
        drawerLayout.closeDrawer(3);
        if (item.getItemId() == R.id.nav_my_orders) openMyOrders();
        if (item.getItemId() == R.id.nav_my_food_orders) openFoodOrders();
        if (item.getItemId() == R.id.nav_my_drives) openMyDrives();
        if (item.getItemId() == R.id.nav_offers) showFragment(new OffersFragment(), true, "offers");
        if (item.getItemId() == R.id.nav_we_care) showFragment(new WecareFragment(), true, "we care");
        if (item.getItemId() == R.id.nav_settings) showFragment(new SettingsFragment(), true, "settings");
        return true;
    }

    /**
     * Shows My Drives and hides food orders in the drawer; showFoodOrdersMenu does the opposite,
     * so after either call exactly one of the two is visible.
     */
    public void showDrivesMenu() {
        navigationView.getMenu().findItem(R.id.nav_my_food_orders).setVisible(false);

        navigationView.getMenu().findItem(R.id.nav_my_drives).setVisible(true);
    }

    /**
     * Binds the toolbar and drawer-header views by id and loads the cart so the badge can show its
     * size; the badge shows 0 if reading the size throws.
     */
    public final void initViews() {

        navigationView = findViewById(R.id.nav_view);
        FrameLayout frameLayout = findViewById(R.id.container);

        drawerLayout = findViewById(R.id.drawer);

        toolbar = findViewById(R.id.toolbar);
        toolbarAddress = findViewById(R.id.toolbar_address);
        cartIcon = findViewById(R.id.imgCartToolBar);
        notificationsIcon = findViewById(R.id.imgNotificationsToolBar);
        cartCount = findViewById(R.id.cartcount);
        toolbarHeading = findViewById(R.id.toolbar_heading);
        logoutView = findViewById(R.id.toolbar_logout);
        headingLayout = findViewById(R.id.heading_layout);
        backButton = findViewById(R.id.toolbar_back_btn);

        // The header is the NavigationView's first header view; the name, pincode and profile
        // views live inside it, not in the activity layout.
        headerView = navigationView.getHeaderView(0);
        userNameView = headerView.findViewById(R.id.tvName);
        profileLayout = headerView.findViewById(R.id.rlProfile);
        pinCodeView = headerView.findViewById(R.id.tvPinCode);
        profilePic = headerView.findViewById(R.id.ivProfilePic);

        CartSyncManager.loadCartItems(context);
        // The count is read once, 1000 ms after loadCartItems is called; later cart changes are
        // not reflected by this runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    cartCount.setText("" + CartSyncManager.getCartSize());
                } catch (Exception ex) {
                    cartCount.setText("0");
                    ex.printStackTrace();
                }
            }
        }, 1000L);

    }

    /**
     * Opens My Drives for signed-in users; guests, with preference guest "1", get the sign-in
     * dialog instead. The heading write and the onResume call come before the debounce, so a
     * repeated tap within 2000 ms still updates heading state and reruns onResume but opens no
     * second fragment.
     */
    public final void openMyDrives() {
        if (preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
            new SignInDialog(context).show();
        } else {
            preferences.setShowHeadingLayout(true);
            preferences.editor.putString("heading", "My Drives");
            preferences.editor.commit();
            logoutView.setVisibility(View.GONE);
            preferences.setGoToHome(true);
            // onResume is called directly to rerun its steps (restart flag, cache clear, location
            // check) with the new heading state; this is not a lifecycle transition.
            onResume();
            // Example: a tap at elapsed time 10,000 ms is accepted; a second at 11,500 ms gives
            // 1,500 < 2000 and returns; one at 12,100 ms opens again.
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            showFragment(new MyDrivesFragment(), true, "drives");

        }
    }

    /**
     * Same flow as openMyDrives with heading "My Orders", opening OrdersFragment under tag "food
     * orders".
     */
    public final void openFoodOrders() {
        if (preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
            new SignInDialog(context).show();
        } else {
            preferences.setShowHeadingLayout(true);
            preferences.editor.putString("heading", "My Orders");
            preferences.editor.commit();
            logoutView.setVisibility(View.GONE);
            preferences.setGoToHome(true);
            onResume();
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            showFragment(new OrdersFragment(), true, "food orders");

        }
    }

    /**
     * Same flow as openFoodOrders, including the "My Orders" heading, but opens MyOrdersFragment
     * under tag "orders"; a launch intent with open=orders lands here.
     */
    public final void openMyOrders() {

        if (preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
            new SignInDialog(context).show();
        } else {
            preferences.setShowHeadingLayout(true);

            preferences.editor.putString("heading", "My Orders");
            preferences.editor.commit();
            logoutView.setVisibility(View.GONE);
            preferences.setGoToHome(true);
            onResume();
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            showFragment(new MyOrdersFragment(), true, "orders");
        }
    }

    /**
     * Same guest check, heading write, onResume call and 2000 ms debounce as the drawer screens,
     * with heading "Notification"; reached from the toolbar bell, which first sets nav-back and
     * leaves back-button mode.
     */
    public final void openNotifications() {
        if (preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
            new SignInDialog(context).show();
        } else {
            preferences.setShowHeadingLayout(true);
            preferences.editor.putString("heading", "Notification");
            preferences.editor.commit();
            logoutView.setVisibility(View.GONE);
            preferences.setGoToHome(true);
            onResume();
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            showFragment(new NotificationsFragment(), true, "notification");
        }
    }

    @Override
    public void onBackPressed() {

        try {

            // With fragments on the back stack a press pops one; at the root the first press only
            // shows a hint and the next one ends the app.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                if (backPressedOnce == false) {
                    backPressedOnce = true;
                    es.dmoral.toasty.Toasty.info(context, "Please Back Press Twice to Close Application.", Toast.LENGTH_SHORT).show();
                } else {

                    Handler handler = new Handler();
                    // The exit waits one second, then finishes every activity in the task and
                    // kills the process; any exception in this method is printed and the press is
                    // ignored.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            finishAffinity();
                            backPressedOnce = false;
                            Process.killProcess(Process.myPid());
                        }
                    }, 1000L);
                }
            } else {
                super.onBackPressed();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs in a fixed order: backend and telemetry requests, preference cleanup, location-mode
        // check, then the location permission. Only when fine location is granted does it create
        // drawerToggle, wire the toolbar and header clicks and fetch the user profile; otherwise
        // these stay unset until a new instance is created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        // ButterKnife binds on the decor view; the views this class uses are still looked up by
        // findViewById in initViews.
        ButterKnife.bind(this, getWindow().getDecorView());

        // Every preference read and write in this class goes through this instance, so it must
        // exist before any step below.
        preferences = new AppPrefs(this);

        // Signed-in users fetch their default location; 45 s timeout, 2 retries and no backoff
        // give up to three attempts, about 135 s in the worst case.
        if (!preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
            Request<JSONObject> jsonObjReq = new HomeActivityRequest(this, Request.Method.GET,
                    "https://backend.example/api/get-default-user-location", (JSONObject) null,
                    new UserLocationListener(this, 0), ApiErrorTraceListener.INSTANCE);

            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(45000, 2, 0f));

            // Adding request to request queue
            VolleySingleton.getInstance(context).getRequestQueue().add(jsonObjReq);

        }

        CartSyncManager.syncCart(context);
        preferences.editor.putString("gpsasked", "0");
        preferences.editor.commit();
        // app_Home "1" is the switch reverseGeocode checks, so the web fallback works only after
        // this activity was created; gpsasked is reset to "0" so onRestart relaunches only after a
        // settings trip made in this run.
        preferences.editor.putString("app_Home", "1");
        preferences.editor.commit();
        // Reads the current Firebase registration token synchronously; it can be null before
        // registration completes, and it is passed on as is to SendFirebaseTokenTask below.
        firebaseToken = FirebaseInstanceId.getInstance().getToken();
        FirebaseAnalytics.getInstance(this);

        if (!preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
            String token = firebaseToken;
            deviceInfo = new StringBuilder();
            String deviceName = null;

            try {

                deviceName = Build.MODEL;
                deviceInfo.append("android : ").append(Build.VERSION.RELEASE);

                // Finds the name of the running platform level by reflecting over
                // Build.VERSION_CODES: each constant whose value equals SDK_INT appends " : NAME :
                // sdk=N". getInt ignores its object argument for static fields.
                Field[] fields = Build.VERSION_CODES.class.getFields();
                for (Field field : fields) {
                    String fieldName = field.getName();
                    // -1 remains when a field cannot be read, and it never equals SDK_INT, so such
                    // fields add nothing.
                    int fieldValue = -1;

                    try {
                        fieldValue = field.getInt(new Object());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    if (fieldValue == Build.VERSION.SDK_INT) {
                        deviceInfo.append(" : ").append(fieldName).append(" : ");
                        deviceInfo.append("sdk=").append(fieldValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
            }
            // deviceModel and deviceInfo are stored on the activity, which SendFirebaseTokenTask
            // receives together with the token.
            deviceModel = deviceName;
            new SendFirebaseTokenTask(this, token).execute();

            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            // Cell-based geolocation is tried only with both fine location and phone-state
            // permission; without either, nothing is sent.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Only a GSM cell location is kept; any other cell type passes null to
                // CellLocationRequest.
                GsmCellLocation cellLocation = tm.getCellLocation() instanceof GsmCellLocation ? (GsmCellLocation) tm.getCellLocation() : null;
                String networkOperator = tm.getNetworkOperator();

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    String networkType = String.valueOf(tm.getNetworkType());

                    int mcc = 0;
                    int mnc = 0;
                    // The operator is "MCC" + "MNC"; it is empty when no network is registered
                    if (networkOperator != null && networkOperator.length() > 3) {
                        // Example: an operator of "40445" gives mcc 404 and mnc 45; a string of 3
                        // or fewer characters leaves both at 0.
                        mcc = Integer.parseInt(networkOperator.substring(0, 3));
                        mnc = Integer.parseInt(networkOperator.substring(3));
                    }
                    try {
                        // Reads the first reported cell; any failure here is printed and leaves
                        // the signal fields as they were.
                        CellInfo cellInfo = tm.getAllCellInfo().get(0);
                        CellSignalStrength cellSignalStrength = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            cellSignalStrength = cellInfo.getCellSignalStrength();
                        }
                        signalDbm = cellSignalStrength.getDbm();
                        signalAsuLevel = 0;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            signalAsuLevel = cellSignalStrength.getAsuLevel();
                        } else {
                            signalAsuLevel = cellSignalStrength.getAsuLevel();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    RequestQueue volley = VolleySingleton.getInstance(context).getRequestQueue();
                    // Posts the operator codes, network type, GSM cell and signal level to the
                    // geolocation API, with GoogleResponseLogger and GeolocateErrorListener
                    // handling the outcome.
                    CellLocationRequest cellLocationRequest = new CellLocationRequest(this
                            , Request.Method.POST
                            , "https://www.googleapis.com/geolocation/v1/geolocate?key=YOUR_GOOGLE_API_KEY"
                            , new GoogleResponseLogger(this)
                            , new GeolocateErrorListener(this), mcc, mnc, networkType, tm, cellLocation, signalAsuLevel);
                    volley.add(cellLocationRequest);
                }
            }
        }

        try {
            // A failure while binding views is reported to Crashlytics and onCreate goes on; later
            // steps use these views.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token; with no focused view a fresh unattached
        // View stands in, whose token is null.
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Location off: the pending settings trip is flagged and the system location settings
        // open; onRestart later uses the flag together with gpsasked.
        if (getLocationMode(context) == 0) {
            locationSettingsPending = true;
            Toast.makeText(context, "Please Enable Location Permission With 'High Accurancy Mode', Also 'Enable Google Location Accuracy' For More Accurate Results.", Toast.LENGTH_LONG).show();

            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }

        // Clears keys left by earlier pick and drop, drive and cart flows, such as addresses,
        // coupon, payment flags, favourite store and search results, so a new launch starts
        // without them; each remove is committed on its own.
        preferences.prefs.edit().remove("drop_address").commit();
        preferences.prefs.edit().remove("pick_address").commit();
        preferences.prefs.edit().remove("picklatlang").commit();
        preferences.prefs.edit().remove("droplatlang").commit();
        preferences.prefs.edit().remove("coupon").commit();
        preferences.prefs.edit().remove("weekend").commit();
        preferences.prefs.edit().remove("plan").commit();
        preferences.prefs.edit().remove("pickDropDate").commit();
        preferences.prefs.edit().remove("pickDropTime").commit();
        preferences.prefs.edit().remove("pickonlinepayback").commit();
        preferences.prefs.edit().remove("pickdropterritory").commit();
        preferences.prefs.edit().remove("clickedpicksource").commit();
        preferences.prefs.edit().remove("paid").commit();

        // Heading, back-stack and go-home preferences are reset so the toolbar starts in its home
        // state.
        preferences.setShowHeadingLayout(false);
        preferences.setBackPressedFragment(0);
        preferences.setGoToHome(false);

        preferences.prefs.edit().remove("drop_address").commit();
        preferences.prefs.edit().remove("pick_address").commit();
        preferences.prefs.edit().remove("picklatlang").commit();
        preferences.prefs.edit().remove("droplatlang").commit();
        preferences.prefs.edit().remove("coupon").commit();
        preferences.prefs.edit().remove("clickeddrivemesource").commit();
        preferences.prefs.edit().remove("selected_vehicle_type").commit();
        preferences.prefs.edit().remove("drivemeterritory").commit();
        preferences.prefs.edit().remove("pickDropTime").commit();
        preferences.prefs.edit().remove("paid").commit();
        preferences.setShowHeadingLayout(false);
        preferences.setBackPressedFragment(0);
        preferences.setGoToHome(false);

        preferences.prefs.edit().remove("coupon").commit();
        preferences.prefs.edit().remove("cartcountzero").commit();
        preferences.prefs.edit().remove("paid").commit();
        preferences.prefs.edit().remove("customArray").commit();
        preferences.prefs.edit().remove("MyfavStore").commit();
        preferences.prefs.edit().remove("MyfavStoreLat").commit();
        preferences.prefs.edit().remove("MyfavStoreLng").commit();
        preferences.prefs.edit().remove("donotshowsavecart").commit();
        preferences.prefs.edit().remove("camefromintermediate").commit();
        preferences.prefs.edit().remove("findaddressstring").commit();
        preferences.prefs.edit().remove("findlatlong").commit();

        preferences.setShowHeadingLayout(false);
        preferences.setBackPressedFragment(0);
        preferences.setGoToHome(false);

        // The database clear is started and not awaited; the steps below run while it works.
        new DatabaseClearTask(preferences, this).execute();

        preferences.editor.putString("showconfirm", "0");
        preferences.editor.commit();

        preferences.setBackPressedFragment(0);
        preferences.setNavBack(false);
        preferences.setGoToHome(false);

        // Toast configuration
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        // Everything in this block needs fine location granted right now; on false it is skipped
        // entirely and onStart asks again.
        if (checkLocationPermissions()) {

            // Created before any restore or fetch so startFetchAddressService has a receiver to
            // pass.
            resultReceiver = new AddressResultReceiver(new Handler());

            addressRequestPending = false;
            // Defaults before saved state is read: no lookup pending and an empty address.
            locationAddress = "";

            // Update values using data stored in the Bundle.
            if (savedInstanceState != null) {
                // Keys are checked before reading so a bundle without them keeps the defaults
                // above.
                if (savedInstanceState.keySet().contains(ADDRESS_REQUESTED_KEY)) {
                    addressRequestPending = savedInstanceState.getBoolean(ADDRESS_REQUESTED_KEY);
                }

                if (savedInstanceState.keySet().contains(LOCATION_ADDRESS_KEY)) {
                    locationAddress = savedInstanceState.getString(LOCATION_ADDRESS_KEY);
                    // A restored address is shown at once, through the same fallback rules as a
                    // fresh result.
                    updateAddressDisplay();
                }
            }
            fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
            // firstlocation false means the device location is fetched now; true shows the home
            // fragment directly and handles any open extra.
            if (!preferences.prefs.getBoolean("firstlocation", true)) {
                try {
                    // getLastLocation answers later through LocationSuccessListener or
                    // LastLocationFailureListener, both bound to this activity's lifecycle by the
                    // activity argument.
                    Task task = fusedLocationClient.getLastLocation();
                    task.addOnSuccessListener(this, new LocationSuccessListener(this));
                    task.addOnFailureListener(this, new LastLocationFailureListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                preferences.setFirstLocation(false);
                // lastLocation is read right after the request is queued, so it holds only a fix
                // stored before this point; when present the address service starts and onCreate
                // returns, skipping the listener and drawer setup below.
                if (lastLocation != null) {
                    startFetchAddressService();
                    return;
                }
                // Without a fix the lookup is marked pending; resolveAddressRequest then waits
                // until a location exists and the receiver answers.
                addressRequestPending = true;
                resolveAddressRequest();

                preferences.setFirst(false);
                preferences.setSystemLocation(true);

                preferences.setFirstLocation(false);

            } else {
                preferences.setSystemLocation(false);
                showFragment(new NewHomeFragment(), false, "home");
                String orderNmae = getIntent().getStringExtra("open");
                System.out.println("OrderNmae>>>" + orderNmae);
                // An open extra of orders, foodorder or mydrives jumps straight to that list on
                // top of home; each value is matched ignoring case and the three checks are
                // independent.
                if (getIntent().hasExtra("open")) {
                    if (getIntent().getStringExtra("open").equalsIgnoreCase("orders")) {
                        openMyOrders();
                    }
                    if (getIntent().getStringExtra("open").equalsIgnoreCase("foodorder")) {
                        openFoodOrders();
                    }
                    if (getIntent().getStringExtra("open").equalsIgnoreCase("mydrives")) {
                        openMyDrives();
                    }

                }

            }

            // The toolbar back arrow behaves like the system back key.
            backButton.setOnClickListener(v -> onBackPressed());

            // Opens the profile for signed-in users with a shorter 700 ms debounce and, unlike the
            // other screens, shows the logout link.
            profileLayout.setOnClickListener(view1 -> {
                if (preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    new SignInDialog(context).show();
                } else {
                    drawerLayout.closeDrawer(3);
                    preferences.setShowHeadingLayout(true);
                    preferences.editor.putString("heading", "Profile");
                    preferences.editor.commit();
                    logoutView.setVisibility(View.VISIBLE);
                    onResume();
                    if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    showFragment(new ProfileFragment(), true, "profile");
                }

            });

            // Created only on this path; setBackButtonMode and the drawer indicator rely on it.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);

            // Sync the drawer indicator with the drawer state
            drawerToggle.syncState();

            // login is set to "0" before the dialog shows, and the dialog cannot be dismissed by
            // back or outside taps.
            logoutView.setOnClickListener(view1 -> {

                preferences.editor.putString("login", "0");
                preferences.editor.commit();
                LogoutDialog dialog = new LogoutDialog(context);
                dialog.dialog.show();
                dialog.dialog.setCancelable(false);

            });

            // The back stack is cleared before the guest check, so a guest tap also drops any open
            // screen; signed-in users get a cart sync and the cart fragment, debounced at 1000 ms.
            cartIcon.setOnClickListener(view1 -> {
                preferences.setNavBack(true);

                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                if (preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    new SignInDialog(context).show();
                } else {
                    setBackButtonMode(false);
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    CartSyncManager.syncCart(HomeActivity.this);
                    showFragment(new MyCartFragment(), true, "cart");
                }
            });
            notificationsIcon.setOnClickListener(view1 -> {
                preferences.setNavBack(true);
                setBackButtonMode(false);
                openNotifications();
            });

            // Here the debounce runs before the guest check. The picker starts with request code
            // 17, and onActivityResult reacts when the result code is 17.
            toolbarAddress.setOnClickListener(view1 -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                    new SignInDialog(context).show();
                } else {
                    Intent search = new Intent(context, SelectLocationActivity.class);
                    search.putExtra("serviceid", "");
                    search.putExtra("mode", "D");
                    search.putExtra("catid", "");
                    search.putExtra("catname", "");
                    startActivityForResult(search, 17);
                }
            });

            if (!preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {

                // Profile request: 55 s timeout and 4 retries without backoff, up to five
                // attempts; UserProfileListener handles the reply.
                Request<JSONObject> jsonObjReq = new AuthJsonRequest(this, Request.Method.GET,
                        "https://backend.example/api/user", (JSONObject) null, new UserProfileListener(this), ApiErrorLogListener.INSTANCE);

                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0f));

                // Adding request to request queue
                VolleySingleton.getInstance(context).getRequestQueue().add(jsonObjReq);
            }
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            this.navigationView.setNavigationItemSelectedListener(this);

        }

    }

    // Request for Permission
    public final void requestLocationPermission() {
        // Alternates between asking and resetting: a call with permissionRequested false asks for
        // fine and coarse location under request code 200, and the next call only clears the flag.
        // Example: calls one, two and three send a request, reset, and send again.
        if (permissionRequested != true) {
            ActivityCompat.requestPermissions(HomeActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
            permissionRequested = true;
        } else {
            permissionRequested = false;
        }
    }

    public void showFoodOrdersMenu() {
        navigationView.getMenu().findItem(R.id.nav_my_food_orders).setVisible(true);

        navigationView.getMenu().findItem(R.id.nav_my_drives).setVisible(false);
    }

    public void fetchAddressButtonHandler(View view) {

    }

    /**
     * Creates an intent, adds location data to it as an extra, and starts the intent service for
     * fetching an address.
     */
    public final void startFetchAddressService() {

        // Create an intent for passing to the intent service responsible for fetching the address.
        Intent intent = new Intent(context, FetchAddressIntentService.class);

        // Pass the result receiver as an extra to the service.
        intent.putExtra("com.bririno.RECEIVER", resultReceiver);
        // Pass the location data as an extra to the service.
        intent.putExtra("com.bririno.LOCATION_DATA_EXTRA", lastLocation);

        // Stopping first ends any running instance before the new intent is delivered; the service
        // replies to resultReceiver, which must be set before this runs.
        stopService(intent);
        startService(intent);
    }

    /**
     * Second half of the address flow: while a lookup is pending it starts the service once a fix
     * exists, otherwise it resets heading and back-stack preferences and shows the home fragment.
     * Called from onCreate and after each AddressResultReceiver reply.
     */
    public final void resolveAddressRequest() {
        if (addressRequestPending) {
            if (lastLocation != null) {
                startFetchAddressService();
            }
        } else {
            preferences.setGoToHome(false);
            preferences.setShowHeadingLayout(false);
            preferences.setBackPressedFragment(0);

            // The home switch shares lastClickTime, so a reply arriving within 2000 ms of the last
            // accepted tap does not replace the screen.
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            showFragment(new NewHomeFragment(), false, "home");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 17 with find_cancel not "1" applies the picked place from preferences; with
        // find_cancel "1" the system location is used and home shown; other codes do nothing.
        if (resultCode == 17 && !preferences.prefs.getString("find_cancel", "").equalsIgnoreCase("1")) {

            // Latitude and longitude come from preferences as strings; they must parse as doubles
            // or this throws.
            latitude = Double.parseDouble(preferences.getLatitude());
            longitude = Double.parseDouble(preferences.getLongitude());
            Log.d("tracer 17 activity", latitude + "," + longitude);
            // Same 32-character cut as updateAddressDisplay, but any shorter address, even an
            // empty one, is shown whole.
            if (preferences.getAddress().length() > 32) {

                toolbarAddress.setText(preferences.getAddress().substring(0, 32) + "...");
                pinCodeView.setText(preferences.getAddress().substring(0, 32) + "...");
            } else {
                toolbarAddress.setText(preferences.getAddress());
                pinCodeView.setText(preferences.getAddress());
            }
            preferences.setSystemLocation(false);

            // Geocoding the picked point refreshes pincode and backend state; the cart is then
            // synced for the new place.
            geocodeAddress(Double.parseDouble(preferences.getLatitude()), Double.parseDouble(preferences.getLongitude()));

            CartSyncManager.syncCart(HomeActivity.this);
            // Home is shown again only when at most one back entry exists, so a deeper stack is
            // left as is.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                showFragment(new NewHomeFragment(), false, "home");
            }

        } else if (resultCode == 17 && preferences.prefs.getString("find_cancel", "").equalsIgnoreCase("1")) {
            preferences.setSystemLocation(true);
            showFragment(new NewHomeFragment(), false, "home");
        }

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    public void onPause() {
        super.onPause();
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the code-200 location request; only the first result, fine location, decides the
        // outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200 && grantResults.length > 0) {
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted == true) {

                // With a settings trip pending, the app restarts cold: an alarm opens SplashScreen
                // 100 ms later and this process is killed at once. FLAG_CANCEL_CURRENT replaces
                // any earlier pending intent with the same id.
                if (locationSettingsPending) {
                    locationSettingsPending = false;
                    Intent mStartActivity = new Intent(context, SplashScreen.class);

                    int mPendingIntentId = 123456;

                    PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity,
                            PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                    Process.killProcess(Process.myPid());

                } else {
                    // Otherwise a new HomeActivity starts so onCreate runs again with the
                    // permission granted; this instance is not finished.
                    Intent intent = new Intent(context, HomeActivity.class);
                    startActivity(intent);
                }

            } else {
                // On denial the explaining dialog appears once per activity instance; it cannot be
                // cancelled, so it is left through its button.
                if (permissionDialogShown != true) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.CustomAlertDialog);

                    View viewInflated = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null, false);

                    builder.setView(viewInflated);
                    Button done = viewInflated.findViewById(R.id.btn_permission);
                    TextView tv = viewInflated.findViewById(R.id.txt_privacypolicy);
                    Dialog dialog = builder.create();
                    dialog.setCancelable(false);

                    dialog.show();
                    permissionDialogShown = true;

                    // Privacy link: debounced at 1500 ms, shows the loading indicator and fetches
                    // the policy text; PrivacyResponseListener receives this click listener, and
                    // the error path only dismisses the indicator.
                    tv.setOnClickListener(new HomeActivityClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                                return;
                            }
                            lastClickTime = SystemClock.elapsedRealtime();
                            LoadingHelper.show(context);
                            VolleySingleton.getInstance(context).getRequestQueue().add(new StringRequest(Request.Method.GET, "https://backend.example/api/get-privacy2",
                                    new PrivacyResponseListener(this), new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    LoadingHelper.dismiss();
                                    Log.e("ERROR", "error => " + error.toString());
                                }
                            }) {
                            });

                        }

                    });
                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                                return;
                            }
                            lastClickTime = SystemClock.elapsedRealtime();
                            // The next onResume, after the user returns from settings, relaunches
                            // this activity.
                            restartPending = true;
                            String locationProviders =
                                    Settings.Secure.getString(getContentResolver(),
                                            Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

                            // Location off leads to the system location settings with gpsasked
                            // "1", which onRestart uses to relaunch; location on but permission
                            // denied leads to this app's details page.
                            if (getLocationMode(context) == 0) {
                                Toast.makeText(context, "Please Enable Location Permission With 'High Accurancy Mode', Also 'Enable Google Location Accuracy' For More Accurate Results.", Toast.LENGTH_LONG).show();
                                preferences.editor.putString("gpsasked", "1");
                                preferences.editor.commit();
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                locationSettingsPending = true;
                            } else {
                                Toast.makeText(context, "Please Enable Location Permission from App Permissions.", Toast.LENGTH_LONG).show();
                                try {
                                    Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    startActivity(appSettingsIntent);
                                } catch (ActivityNotFoundException e) {
                                    Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                }
                            }
                            // The dialog is dismissed in both cases, after the settings screen was
                            // started.
                            dialog.dismiss();
                        }
                    });
                }
            }

        }
    }

    @Override
    public void onRestart() {
        // Runs when returning from another screen such as the settings pages: hides the keyboard,
        // resets the heading preference, refreshes the shown address, and may relaunch the
        // activity or show home.
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        preferences.setShowHeadingLayout(false);

        // After a settings trip that asked for location, a new instance starts and this one
        // finishes; the rest of this method still runs on the finishing instance.
        if (locationSettingsPending && preferences.prefs.getString("gpsasked", "").equalsIgnoreCase("1")) {
            locationSettingsPending = false;
            Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
        // The address is refreshed unless the picker was cancelled; only an address longer than 32
        // characters also triggers a new geocode lookup.
        if (!preferences.prefs.getString("find_cancel", "").equalsIgnoreCase("1")) {
            if (preferences.getAddress().length() > 32) {

                toolbarAddress.setText(preferences.getAddress().substring(0, 32) + "...");
                pinCodeView.setText(preferences.getAddress().substring(0, 32) + "...");
                geocodeAddress(Double.parseDouble(preferences.getLatitude()), Double.parseDouble(preferences.getLongitude()));

            } else {
                toolbarAddress.setText(preferences.getAddress());
                pinCodeView.setText(preferences.getAddress());
            }
        }
        LoadingHelper.dismiss();

        // changelocation is read through the static AppPrefs.appPrefs rather than this instance,
        // then reset to false either way; when it was set, system location is turned off and
        // nav-back enabled.
        if (AppPrefs.appPrefs.getBoolean("changelocation", false)) {
            preferences.setSystemLocation(false);

            preferences.setChangeLocation(false);

            preferences.setNavBack(true);

        } else {

            preferences.setChangeLocation(false);
        }
        // If the flag is still set here, because the gpsasked branch above did not clear it, home
        // is shown with nav-back enabled.
        if (locationSettingsPending) {
            locationSettingsPending = false;
            preferences.setNavBack(true);
            Log.d("tracer", "home go");
            showFragment(new NewHomeFragment(), false, "home");

        }

        // The superclass call comes last, after any fragment switch above.
        super.onRestart();
    }

    @Override
    public void onStart() {
        // Asks for both location permissions on each start when fine location is missing;
        // checkLocationPermissions may already have asked, so two requests with code 200 can go
        // out in one start.
        super.onStart();
        Log.d("tracer", "check 2");
        if (!checkLocationPermissions()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
        }

    }

    @Override
    public void onResume() {
        // Runs on every resume and also when the open methods call it directly: consumes
        // restartPending by relaunching with CLEAR_TOP, empties Glide's disk cache, hides the
        // keyboard and rechecks location mode.
        super.onResume();
        ((FrameLayout) findViewById(R.id.container)).setVisibility(View.VISIBLE);
        if (restartPending) {

            restartPending = false;
            Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        try {

            // A new thread starts on each call, so every resume, including the direct calls,
            // empties the disk cache.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Clear the image disk cache off the main thread
                    Glide glide = Glide.get(HomeActivity.this);
                    glide.clearDiskCache();
                }
            }).start();

            View view = this.getCurrentFocus();
            if (view == null) {
                view = new View(this);
            }
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            String locationProviders =
                    Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // Location off sets gpsasked "1" and the pending flag, then opens location settings
            // with CLEAR_TASK; otherwise the settings and permission check runs again.
            if (getLocationMode(context) == 0) {
                locationSettingsPending = true;
                preferences.editor.putString("gpsasked", "1");
                preferences.editor.commit();

                Toast.makeText(context, "Please Enable Location Permission With 'High Accurancy Mode', Also 'Enable Google Location Accuracy' For More Accurate Results.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Log.d("tracer", "check 1");
                checkLocationPermissions();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", ex.getMessage());
        }
    }

    @Override
    public void onStop() {

        super.onStop();
    }

}
