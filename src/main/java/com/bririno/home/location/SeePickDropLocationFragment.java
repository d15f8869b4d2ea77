package com.bririno.home.location;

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
import app.core.places.FetchPlaceDetailsTask;
import app.core.places.route.DirectionsCallback;
import app.core.places.route.RouteSegment;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.home.BlankFragment;
import app.location.HomeDialogListener;
import app.location.LocationSettingsDialogListener;
import app.location.MapLocationListener;

import d.j.a.c.f.n.f_2;
import d.j.a.c.j.c;
import d.j.a.c.j.e_2;
import d.j.a.c.k.d_2;
import d.j.a.c.k.h.g_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Map fragment showing the selected pick-up and drop locations.
 */
public class SeePickDropLocationFragment extends BlankFragment implements d_2, LoaderManager.LoaderCallbacks<Object>,
        f_2.b, f_2.c, c, DirectionsCallback {
    public ArrayList<g_2> suggestions;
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
    public d.j.a.c.k.b googleMap;
    public PlacesClient placesClient;
    public f_2 apiClient;
    public String sourceAddress;
    public String destinationAddress;
    public AppPrefs prefs;
    public Date pickupTime;
    public InputMethodManager inputMethodManager;
    public double latitude;
    public double longitude;
    /**
     * All three click listeners share this, so a tap on any of them within 1500 ms of an accepted
     * tap on another is ignored too.
     */
    public long lastClickTime = 0;
    public SupportMapFragment mapFragment;
    public d.j.a.c.k.h.d_2 mapModel;
    public d.j.a.c.k.h.d_2 activeLocationListener;
    public String savedLatLng;
    public String savedLocationName;

    @Override
    public void onPlacesError() {

    }

    @Override
    public void onPlacesSuggestions(final List<RouteSegment> directions) {

    }

    @Override
    public void g(Bundle arg0) {


    }

    @Override
    public void d(int arg0) {


    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void n(d.j.a.c.f.b result) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(com.bririno.R.layout.see_pick_drop_location_fragment, container, false);
        unbinder = ButterKnife.a(this, rootView);

        prefs = new AppPrefs(getContext().getApplicationContext());
        // context is normally set in onAttach. The cast below requires the object it holds to be a
        // HomeActivity.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        ((HomeActivity) context).setBackButtonMode(true);

        // Initializing
        sourceAddress = prefs.getPickAddress();
        destinationAddress = prefs.getDropAddress();
        tvSourceLocAdd.setText(sourceAddress);
        tvDestLocAdd.setText(destinationAddress);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        // Pick-up time 15 minutes from now
        try {
            pickupTime = Calendar.getInstance().getTime();
            // Date.setMinutes normalizes overflow into the hour and day, so 23:50 plus 15 becomes
            // 00:05 on the next day.
            pickupTime.setMinutes(pickupTime.getMinutes() + 15);
            SimpleDateFormat dateFormatter = new SimpleDateFormat();
            dateFormatter.applyPattern("yyyy-MM-dd");
            dateFormatter.format(pickupTime);

            SimpleDateFormat timeFormatter = new SimpleDateFormat();
            timeFormatter.applyPattern("HH:mm:ss");
            timeFormatter.format(pickupTime);
        } catch (Exception ex) {
            new ExceptionDialog(context, 2).show(2);
        }

        // Initialize Places with the API key
        String apiKey = getString(com.bririno.R.string.google_places_key);
        // An empty key only shows a message, and initialization below still runs with it.
        if (apiKey.isEmpty()) {
            Toast.makeText(context, "API Key missing or invalid.......", Toast.LENGTH_SHORT).show();
        }
        // Places is initialized only on the first pass, and later views of this fragment reuse
        // that setup.
        if (!Places.isInitialized()) {
            Places.initialize(context, apiKey);
        }

        // Places client
        placesClient = Places.createClient(context);

        mapFragment = (SupportMapFragment) getChildFragmentManager().J(com.bririno.R.id.map);
        mapFragment.getView();
        mapFragment.l(SeePickDropLocationFragment.this);

        // Ask for location permissions if neither is granted
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (g.i.f.a.a(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    g.i.f.a.a(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The result of request 1002 is delivered to HomeActivity, and on this path
                // initLocationClient is not called here.
                g.i.e.a.c((HomeActivity) context, new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION }, 1002);
            } else {
                // If we are here it means we have location permissions
                initLocationClient();
            }
        } else {
            initLocationClient();
        }

        // The "clickedpicksource" flag is reset to "0" on each view creation, and only a tap on
        // the pick-up address sets "1".
        prefs.editor.putString("clickedpicksource", "0");
        prefs.editor.commit();
        tvDestLocAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mis-clicking prevention, using threshold of 1500 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                prefs.editor.putString("clickedpicksource", "0");
                prefs.editor.commit();
                ((HomeActivity)context).getSupportFragmentManager().b0();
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
                // The flag is stored before the fragment manager call, so the next screen can see
                // which field was tapped.
                prefs.editor.putString("clickedpicksource", "1");
                prefs.editor.commit();
                ((HomeActivity)context).getSupportFragmentManager().b0();

            }
        });

        tvSourceLocAdd.setText(prefs.getPickAddress());
        tvDestLocAdd.setText(prefs.getDropAddress());

        tvSourceLoc.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvSourceLoc.requestFocus();
                tvSourceLoc.setFocusable(true);
                tvSourceLoc.setClickable(true);
                // Index 2 of getCompoundDrawables is the right drawable (left, top, right,
                // bottom). The field must have one set, or getBounds is called on null.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Touch on the right-hand compound drawable
                    if (event.getRawX() >= (tvSourceLoc.getRight() - tvSourceLoc.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        locationSearchHelper = new FavouriteLocationDialog(context, sourceAddress, tvSourceLoc);

                        // An empty address gives the "Select Location..." prompt instead of the
                        // dialog, and both branches consume the touch.
                        if (sourceAddress.isEmpty() || sourceAddress.equalsIgnoreCase(null)){
                            locationSearchHelper.hide();
                            q.a.a.e_2.i(context, "Select Location...", 1, true).show();
                            return true;
                        } else {
                            locationSearchHelper.show();
                            return true;
                        }
                    }
                }
                // Returning false for other events leaves them to the view's own touch handling.
                return false;
            }
        });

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

                        // The same rules as for the source field apply here to destinationAddress
                        // and tvDestLoc.
                        locationSearchHelper = new FavouriteLocationDialog(context, destinationAddress, tvDestLoc);

                        if (destinationAddress.isEmpty() || destinationAddress.equalsIgnoreCase(null)){
                            locationSearchHelper.hide();
                            q.a.a.e_2.i(context, "Select Location...", 1, true).show();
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
        Typeface currentTypeFace = q.a.a.e_2.b_3;
        int currentTypeStyle = q.a.a.e_2.c_3;
        boolean isTypeFaceJustSet = q.a.a.e_2.d;

        q.a.a.e_2.b_3 = currentTypeFace;
        q.a.a.e_2.c_3 = currentTypeStyle;
        q.a.a.e_2.d = true;
        q.a.a.e_2.e = true;


        btnConfirmPickDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mis-clicking prevention, using threshold of 1500 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // A failure here shows ExceptionDialog rather than propagating out of the click
                // handler.
                try {
                    getParentFragmentManager().b0();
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
        // The loading helper is dismissed here so it does not outlive the fragment.
        LoadingHelper.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This clears the @BindView fields, which must not be used after this point until
        // onCreateView binds them again.
        unbinder.a();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onResume() {

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        rootView.setFocusable(false);
        rootView.setFocusableInTouchMode(false);
        // onResume relies on apiClient having been built by initLocationClient during
        // onCreateView.
        apiClient.h();
        boolean gps_enabled = false;
        LocationManager lm = (LocationManager) ((HomeActivity)context).getSystemService(Context.LOCATION_SERVICE);
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The dialog is non-cancelable, so it closes only through Yes or No, and it is shown again
        // on every resume while the GPS provider is off.
        if(!gps_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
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
        apiClient.d();
    }


    /**
     * Only status 0 registers a listener, and only when none is active and fine or coarse location
     * permission is held. Status 6 calls this method again with a new request, and other codes are
     * ignored.
     */
    public void requestLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.f0(9.0f);
        locationRequest.r(50000000L);
        locationRequest.C(3);
        ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
        if (locationRequest != null) {
            locationRequestList.add(locationRequest);
        }
        d.j.a.c.j.d_2.e.a(apiClient, new e_2(locationRequestList, true, false, null)).c(new d.j.a.c.f.n.l_2() {
            @Override
            public void a(d.j.a.c.f.n.k_2 result) {
                int statusCode = ((d.j.a.c.j.g_2) result).a.b;
                switch (statusCode) {
                    case 0: {
                        if (activeLocationListener == null) {
                            if (g.i.f.a.a(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                    g.i.f.a.a(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                // Register for location updates
                                d.j.a.c.j.d_2.d_5.a(apiClient, locationRequest,
                                        new MapLocationListener(SeePickDropLocationFragment.this, savedLocationName, savedLatLng));
                            }
                        }
                        break;
                    }
                    case 6: {
                        // Settings need a resolution: request again
                        requestLocationUpdates();
                        break;
                    }
                }
            }});


    }


    /**
     * The client is built once and reused, but each call still calls d() on it and sends a new
     * location request.
     */
    public final void initLocationClient() {

        if (apiClient == null) {
            f_2.a apiClientBuilder = new f_2.a(context);
            apiClientBuilder.b(SeePickDropLocationFragment.this);
            apiClientBuilder.c(SeePickDropLocationFragment.this);
            apiClientBuilder.a(d.j.a.c.j.d_2.c);
            apiClientBuilder.a(d.j.a.c.j.j.a.c);
            apiClientBuilder.a(d.j.a.c.j.j.a.d);

            apiClient = apiClientBuilder.d();
        }

        apiClient.d();
        requestLocationUpdates();
    }

    @Override
    public void t(d.j.a.c.k.b googleMap) {
        if(mapFragment == null) {
            // No map fragment, nothing to set up
            return;
        }

        this.googleMap = googleMap;
        d.j.a.c.k.c.a(context);
        FetchPlaceDetailsTask placeDetailsTask = new FetchPlaceDetailsTask(context, "Polyline / Google Maps", null);
        placeDetailsTask.execute();
        savedLatLng   = prefs.getPickLatlang();
        // Despite its name, savedLocationName holds the drop lat/lng string.
        savedLocationName   = prefs.getDropLatlang();
        // The pick-up value must be "lat,lng", so "10.5,20.25" gives LatLng(10.5, 20.25). A value
        // without a comma or with a non-number part throws here.
        LatLng latLng = new LatLng(Double.parseDouble(savedLatLng.split(",")[0]), Double.parseDouble(savedLatLng.split(",")[1]));
        googleMap.c(d.j.a.c.f.t.e_2.R0(latLng, 9.0f));
        this.googleMap.h(true);
        this.googleMap.i(true);
        this.googleMap.o(false);
        d.j.a.c.k.f_2 uiSettings = this.googleMap.f();
        uiSettings.a(true);
        uiSettings.b(false);
        uiSettings.d(true);
        uiSettings.f(true);
        uiSettings.e(true);
        uiSettings.c(true);
        if (g.i.f.a.a(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                g.i.f.a.a(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Show the my-location layer
            this.googleMap.j(true);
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
}
