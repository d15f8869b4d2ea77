/*
 * Shows the pick and drop step of a booking: it reads pick and drop names, "lat,lng" strings,
 * category data and a vicinity from the fragment arguments, fills the address views and warns when
 * the two points are identical or farther apart than the vicinity allows. It then starts the map
 * asynchronously, which calls onMapReady, and either requests location permission or connects a
 * GoogleApiClient that runs a location settings check and, on success, registers a
 * DriveMeLocationListener. The trip and gear toggles set tripType and gearType; the book button
 * passes those and the arguments on to a summary fragment through openPickSummary, and the
 * schedule button opens a date-time picker. Four click handlers share one 1.4-second debounce
 * stamp in lastClickTime, and SharedPreferences keys carry which address field was tapped back to
 * the previous screen.
 */
package com.bririno.home;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.location.LocationServices;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;

import android.Manifest;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.content.pm.PackageManager;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.auth2.FavouriteLocationDialog;
import app.home.DriveMeDateCallback;
import app.home.DriveMeLocationListener;
import app.home.HomeReturnDialogListener;
import app.home.LocationSettingsDialogListener;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.maps.FetchPlaceDetailsTask;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Only onMapReady and the Google API callbacks that are wired up in connectLocationClient receive
 * calls here. onConnected, onConnectionSuspended, onConnectionFailed, the three loader callbacks
 * and onLocationChanged have empty bodies, so location results reach a separate
 * DriveMeLocationListener instead.
 */
public class DriveMeMapsFragment extends Fragment implements OnMapReadyCallback, LoaderManager.LoaderCallbacks<Object>,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Inflated layout, kept so that onResume can take its window token to hide the soft keyboard;
     * it must be set before onResume runs.
     */
    public View rootView;
    public AppPrefs prefs;
    public Unbinder unbinder;
    @BindView(R.id.imgBikeDriveMe)
    public AppCompatImageView imgBikeDriveMe;
    @BindView(R.id.tvSourceLocDriveMe)
    public AppCompatTextView tvSourceLocDriveMe;
    @BindView(R.id.tvSourceLocAddDriveMe)
    public AppCompatTextView tvSourceLocAddDriveMe;
    @BindView(R.id.tvDestLocDriveMe)
    public AppCompatTextView tvDestLocDriveMe;
    @BindView(R.id.tvDestLocAddDriveMe)
    public AppCompatTextView tvDestLocAddDriveMe;
    @BindView(R.id.tvOneWayDriveMe)
    public AppCompatTextView tvOneWayDriveMe;
    @BindView(R.id.tvRoundTripDriveMe)
    public AppCompatTextView tvRoundTripDriveMe;
    @BindView(R.id.tvManualDriveMe)
    public AppCompatTextView tvManualDriveMe;
    @BindView(R.id.tvAutomaticDriveMe)
    public AppCompatTextView tvAutomaticDriveMe;
    @BindView(R.id.btnBookDriveMe)
    public AppCompatButton btnBookDriveMe;
    @BindView(R.id.btnSchedulDriveMe)
    public AppCompatButton btnSchedulDriveMe;
    public LocationRequest locationRequest;
    public PlacesClient placesClient;
    public SupportMapFragment mapFragment;
    /**
     * Set to the attaching context in onAttach and replaced by the application context in
     * onDetach. Several handlers cast it to HomeActivity, so they depend on it still holding the
     * activity.
     */
    public Context context;
    public double currentLatitude;
    public double currentLongitude;
    public InputMethodManager inputMethodManager;
    public com.google.android.gms.maps.model.Marker mapComponent;
    /**
     * Location updates are requested in checkLocationSettings only while this is null.
     */
    public com.google.android.gms.maps.model.Marker fallbackMapComponent;
    /**
     * Each of these is a "lat,lng" string split on the comma. The argument default "0.0,0.0"
     * yields latitude 0 and longitude 0.
     */
    public String pickLatLng;
    public String dropLatLng;
    public String serviceId;
    public String pickLocation;
    public String dropLocation;
    public String catName;
    public String catImage;
    public String catId;
    /**
     * Vicinity in meters, parsed from the "vicinity" argument and passed back as String.valueOf,
     * so 5000 becomes "5000.0".
     */
    public Double vicinity;
    /**
     * 0 means one way and 1 means round trip; set by the two trip toggles and sent to the summary
     * as a string.
     */
    public int tripType=0;
    /**
     * 0 means manual and 1 means automatic, with automatic preselected; sent to the summary as a
     * string.
     */
    public int gearType=1;
    /**
     * Set once the picker has been shown and never cleared in this class, so after that
     * showDateTimeDialog1 configures the picker but does not show it again.
     */
    public boolean dateTimeDialogShown = false;
    /**
     * Shared by the drop, source, book and schedule handlers, so a tap on any of them blocks all
     * four for 1400 ms.
     */
    public long lastClickTime = 0L;
    /**
     * Formatted as yyyy-MM-dd and HH:mm:ss and sent to the summary bundle.
     */
    public String pickDate,pickTime;
    public String categoryList;
    public Date pickDateTime;
    public com.google.android.gms.maps.GoogleMap googleMap;
    public com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment dateTimeDialog;
    public FavouriteLocationDialog locationPicker;
    public ArrayList<com.google.android.gms.maps.model.Polyline> placePredictions;
    /**
     * Built once in connectLocationClient and reused; it stays null until that method runs.
     */
    public GoogleApiClient apiClient;
    /**
     * Holds the listener from the most recent successful settings check; onDestroy removes this
     * one from the fused API.
     */
    public DriveMeLocationListener locationListener;
    /**
     * Set when the settings check returns status 6 and consumed by onResume, which repeats the
     * check.
     */
    private boolean locationCheckPending = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.drive_me_framgnet, container, false);
        // The bound views are null until this call, so every later use of them depends on it
        // running first.
        unbinder = ButterKnife.bind(this, rootView);
        prefs = new AppPrefs(getContext().getApplicationContext());
        if (context == null)
            context = getActivity().getApplicationContext();
        // getArguments must be non-null here. Missing keys fall back to the given defaults, and
        // the "0" defaults for the place names are tested again further down.
        serviceId = getArguments().getString("serviceid", "0");
        pickLocation = getArguments().getString("picklocation", "0");
        dropLocation = getArguments().getString("droplocation", "0");
        pickLatLng = getArguments().getString("picklatlng", "0.0,0.0");
        dropLatLng = getArguments().getString("droplatlng", "0.0,0.0");
        catName = getArguments().getString("catname", "0.0");
        catImage = getArguments().getString("catimage", "0.0");
        catId = getArguments().getString("catid", "0.0");
        // Double.valueOf throws NumberFormatException when the vicinity text is not numeric. The
        // default "0.0" gives a vicinity of zero, so any non-zero distance is reported as too far.
        vicinity = Double.valueOf(getArguments().getString("vicinity", "0.0"));
        categoryList = getArguments().getString("categorylist", null);


        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(catImage).placeholder(R.drawable.bike)).into(imgBikeDriveMe);


        tvSourceLocAddDriveMe.setText(pickLocation);
        tvDestLocAddDriveMe.setText(dropLocation);
        pickDateTime = Calendar.getInstance().getTime();
        SimpleDateFormat date = new SimpleDateFormat();
        String pattern = "yyyy-MM-dd";
        date.applyPattern(pattern);

        SimpleDateFormat time = new SimpleDateFormat();
        String pattern1 = "HH:mm:ss";
        time.applyPattern(pattern1);
        pickTime = time.format(pickDateTime);

        // Earliest pick time is now plus the configured scheduling offset
        String minute = prefs.prefs.getString("schedule_time", "");
        // schedule_time must hold an integer string, because Integer.parseInt throws on the empty
        // default. Date.setMinutes rolls any overflow into the hours and the day: 10:50 with an
        // offset of 30 becomes 11:20.
        pickDateTime.setMinutes(pickDateTime.getMinutes() + Integer.parseInt(minute));
        // Both strings are taken from the shifted time, so a booking without a schedule carries
        // now plus the offset.
        pickDate = date.format(pickDateTime);
        pickTime = time.format(pickDateTime);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the new view; onResume does the same on each return to this
        // screen.
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        tvDestLocAddDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within 1.4 seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 1400) {
                    return;
                }
                // The stamp is written only after the check passes, so a burst of taps counts from
                // the first accepted tap.
                lastClickTime = SystemClock.elapsedRealtime();

                // "0" records that the drop field was tapped and the source handler writes "1".
                // commit writes synchronously, so the value is stored before popBackStack returns
                // to the previous screen.
                prefs.editor.putString("clickedpicksource", "0");
                prefs.editor.commit();
                ((HomeActivity) context).getSupportFragmentManager().popBackStack();

            }
        });


        Context context1 = context;
        double radius = vicinity;

        // Index [1] requires a comma in the string, and split throws
        // ArrayIndexOutOfBoundsException if there is none.
        double latitudeA = Double.valueOf(this.pickLatLng.split(",")[0]);
        double longitudeA = Double.valueOf(this.pickLatLng.split(",")[1]);

        double latitudeB = Double.valueOf(this.dropLatLng.split(",")[0]);
        double longitudeB = Double.valueOf(this.dropLatLng.split(",")[1]);

        // The acos result further down is multiplied by 180 / PI * 60 * 1.1414, about 3924 per unit.
        // For identical points the acos argument is exactly 1 in exact math. Rounding can push it
        // just above 1, where acos returns NaN, or just below 1, which gives a small non-zero
        // distance, so the same-place test below also compares the coordinates directly.
        double radLatitudeA = toRadians(latitudeA);
        double radLatitudeB = toRadians(latitudeB);
        // Worked example: two points on the equator one degree of longitude apart give acos(cos
        // 1°), which is one degree. That becomes 1 * 60 * 1.1414, about 68.48, well above a 5000 m
        // vicinity of about 3.11, so the too-far branch runs.
        double radLonDiff = toRadians(longitudeA - longitudeB);

        // Spherical distance between pick and drop, checked against the service radius
        Double distance = Math.acos(

                Math.sin(radLatitudeA)

                        * Math.sin(radLatitudeB)

                        +

                        Math.cos(radLatitudeA)

                                * Math.cos(radLatitudeB)

                                * Math.cos(radLonDiff)


        ) * 180.0 / Math.PI * 60 * 1.1414;


        // vicinity is turned from meters into statute miles before the comparison. For example, a
        // vicinity argument of "5000" gives about 3.11.
        radius = radius / 1609.344;

        // One dialog instance serves both the same-place message and the too-far message.
        ChangeLocationDialog dialog = new ChangeLocationDialog(context1,1);

        // The Double is unboxed; an exact 0.0 or identical coordinates count as the same place. Both branches
        // first run the drop field's click handler, which writes clickedpicksource "0", calls b0
        // and stamps lastClickTime. Any tap within 1.4 seconds afterwards is ignored.
        if (distance == 0 || (latitudeA == latitudeB && longitudeA == longitudeB)) {
            tvDestLocAddDriveMe.callOnClick();
            dialog.showMessage("Both Pick And Drop Locations Are Same!!");
            // The same-place case shows both the dialog and an error toast, while the too-far case
            // shows only the dialog, using text stored under the "toofar" preference.
            es.dmoral.toasty.Toasty.error(context, "Both Pick and Drop Location Are Same...", Toast.LENGTH_LONG).show();

        } else if (distance > radius) {
            tvDestLocAddDriveMe.callOnClick();
            dialog.showMessage(prefs.prefs.getString("toofar", ""));
        }

        if (distance > 0){

        }


        // Mirrors the drop handler but stores "1", and it uses the same debounce stamp.
        tvSourceLocAddDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1400) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                prefs.editor.putString("clickedpicksource", "1");
                prefs.editor.commit();
                ((HomeActivity) context).getSupportFragmentManager().popBackStack();
            }
        });


        String apiKey = getString(R.string.google_places_key);

        // An empty key only produces a toast. Places.initialize still runs with it, and a later
        // call is skipped once Places reports that it is initialized.
        if (apiKey.isEmpty()) {
            Toast.makeText(context, "API Key missing or invalid.......", Toast.LENGTH_SHORT).show();
        }
        if (!Places.isInitialized()) {
            Places.initialize(context, apiKey);
        }

        placesClient = Places.createClient(context);

        // This runs after the address views were filled, so a substituted saved address reaches
        // the summary bundle and the favourite dialogs but not those views. Because of the
        // else-if, only the pick name is replaced when both names are "0".
        if (pickLocation.equalsIgnoreCase("0")) {
            pickLocation = prefs.getAddress();
        } else if (dropLocation.equalsIgnoreCase("0")) {
            dropLocation = prefs.getAddress();
        }


        // The map fragment must be a child declared in this layout; getMapAsync later calls
        // onMapReady on this fragment.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapDriveMe);
        mapFragment.getView();
        mapFragment.getMapAsync(this);

        // On API 22 and above, location is connected only when fine or coarse location is already
        // granted. Otherwise both permissions are requested through the activity with request code
        // 1002, and no client is connected here.
        if (Build.VERSION.SDK_INT > 21) {

            if (androidx.core.content.ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                androidx.core.app.ActivityCompat.requestPermissions((HomeActivity) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, 1002);

            } else {
                connectLocationClient();
            }


        } else {
            connectLocationClient();
        }


        // Cleared to "0" each time this view is created.
        prefs.editor.putString("clickeddrivemesource", "0");
        prefs.editor.commit();


        // Each pair of toggles works the same way: the tapped one gets white text and a blue
        // background, and the other is reset to grey on a white background.
        tvOneWayDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tripType = 0;

                // Round trip uses the left-rounded white drawable and one way uses the right-hand
                // one, matching the pair's side-by-side layout.
                tvRoundTripDriveMe.setTextColor(context.getResources().getColor(R.color.colorTxtGreyLight));
                tvRoundTripDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_drive_me_white_left));

                tvOneWayDriveMe.setTextColor(context.getResources().getColor(R.color.white));
                tvOneWayDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_blue));
            }
        });

        tvRoundTripDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tripType = 1;

                tvOneWayDriveMe.setTextColor(context.getResources().getColor(R.color.colorTxtGreyLight));
                tvOneWayDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_white_driveme_right));

                tvRoundTripDriveMe.setTextColor(context.getResources().getColor(R.color.white));
                tvRoundTripDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_blue2));
            }
        });

        // The gear pair reuses the trip drawables in the same order, with manual on the left and
        // automatic on the right.
        tvManualDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gearType = 0;

                tvAutomaticDriveMe.setTextColor(context.getResources().getColor(R.color.colorTxtGreyLight));
                tvAutomaticDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_drive_me_white_left));

                tvManualDriveMe.setTextColor(context.getResources().getColor(R.color.white));
                tvManualDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_blue));
            }
        });

        tvAutomaticDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gearType = 1;

                tvManualDriveMe.setTextColor(context.getResources().getColor(R.color.colorTxtGreyLight));
                tvManualDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_white_driveme_right));

                tvAutomaticDriveMe.setTextColor(context.getResources().getColor(R.color.white));
                tvAutomaticDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_blue2));
            }
        });



        btnBookDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime() - lastClickTime < 1400) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();



                // The heading is committed before HomeActivity.onResume is called directly, so
                // that method runs with the new heading values.
                prefs.setShowHeadingLayout(true);
                prefs.editor.putString("heading","Drive Me Summary");
                prefs.editor.commit();

                ((HomeActivity) context).onResume();
                prefs.setBackPressedFragment(1);
                // With addBackStack true, the summary is added on top of this fragment, which
                // stays in the container until the back stack pops.
                DriveMeMapsFragment.openPickSummary(DriveMeMapsFragment.this, new DriveMeSummaryFragmnet(), true);
            }
        });

        btnSchedulDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1400) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The loading overlay and the disabled button are undone inside
                // showDateTimeDialog1 once the picker has been configured.
                LoadingHelper.show(context);
                btnSchedulDriveMe.setEnabled(false);
                btnSchedulDriveMe.setFocusable(false);
                // pickDateTime is reset to now and passed by reference, so the offset that
                // showDateTimeDialog1 adds also changes this field.
                pickDateTime = Calendar.getInstance().getTime();
                showDateTimeDialog1((HomeActivity) context, pickDateTime);
            }
        });



        // A tap on the right-hand drawable opens the location dialog
        tvSourceLocDriveMe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event. The drawable hit test applies only on ACTION_UP.
                tvSourceLocDriveMe.requestFocus();
                tvSourceLocDriveMe.setFocusable(true);
                tvSourceLocDriveMe.setClickable(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // getCompoundDrawables()[2] is the right-hand drawable and must be set in the
                    // layout; a touch at or right of its width inside the view's right edge counts
                    // as a tap on it.
                    if (event.getRawX() >= (tvSourceLocDriveMe.getRight() - tvSourceLocDriveMe.getCompoundDrawables()[2].getBounds().width())) {

                        locationPicker = new FavouriteLocationDialog(context, pickLocation, tvSourceLocDriveMe);

                        // equalsIgnoreCase(null) is false for any string, so the dialog shows
                        // whenever the name is non-empty. Otherwise the dialog is hidden and a
                        // warning toast appears.
                        if (!pickLocation.isEmpty() && !pickLocation.equalsIgnoreCase(null)) {
                            locationPicker.show();
                        } else if (pickLocation.isEmpty() || pickLocation.equalsIgnoreCase(null)) {
                            locationPicker.hide();
                            es.dmoral.toasty.Toasty.warning(context, "Select Location...", Toast.LENGTH_LONG, true).show();
                        }

                        // Returning true consumes the drawable tap, and any other touch returns
                        // false so the view handles it normally.
                        return true;
                    }
                }


                return false;
            }
        });

        tvDestLocDriveMe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvDestLocDriveMe.requestFocus();
                tvDestLocDriveMe.setFocusable(true);
                tvDestLocDriveMe.setClickable(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same drawable hit test as the source field, here using dropLocation.
                    if (event.getRawX() >= (tvDestLocDriveMe.getRight() - tvDestLocDriveMe.getCompoundDrawables()[2].getBounds().width())) {

                        locationPicker = new FavouriteLocationDialog(context, dropLocation, tvDestLocDriveMe);

                        if (!dropLocation.isEmpty() && !dropLocation.equalsIgnoreCase(null)) {
                            locationPicker.show();
                        } else if (dropLocation.isEmpty() || dropLocation.equalsIgnoreCase(null)) {
                            locationPicker.hide();
                            es.dmoral.toasty.Toasty.warning(context, "Select Location...", Toast.LENGTH_LONG, true).show();
                        }

                        return true;
                    }
                }


                return false;
            }
        });






        return rootView;
    }

    /**
     * Reuses a picker already registered under the "dateTime" tag or creates one. It sets bounds
     * and a default value, wires DriveMeDateCallback to its buttons and shows it. The schedule
     * button is re-enabled and the loading overlay is dismissed here, whichever way the method
     * continues.
     */
    void showDateTimeDialog1(HomeActivity context, Date date) {
        com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment dateTimePicker = null;
        if (context.getSupportFragmentManager() != null) {
            dateTimePicker = (com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment) context.getSupportFragmentManager().findFragmentByTag("dateTime");
        }
        if (dateTimePicker == null) {
            dateTimePicker = com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.newInstance("Select date and time", getString(android.R.string.ok), getString(android.R.string.cancel));
        }
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone != null) {
            dateTimePicker.setTimeZone(timeZone);
        }


        btnSchedulDriveMe.setEnabled(true);
        btnSchedulDriveMe.setFocusable(true);
        LoadingHelper.dismiss();



        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The first minimum is midnight today, and the range ends one calendar month from now.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date minDate = calendar.getTime();
        dateTimePicker.setMinimumDateTime(minDate);


        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, 1);
        Date maxDate = calendar.getTime();
        dateTimePicker.setMaximumDateTime(maxDate);


        Date newdate = new Date();
        dateTimePicker.setDefaultDateTime(newdate);

        // Times are picked in 12-hour form with the AM/PM choice highlighted.
        dateTimePicker.set24HoursMode(false);
        dateTimePicker.setHighlightAMPMSelection(true);


        try {
            // Month and day are shown as "MMMM dd". If the library rejects the format, an
            // ExceptionDialog is shown and setup carries on.
            SimpleDateFormat dateFormater  = new SimpleDateFormat();
            dateFormater.applyPattern("MMMM dd");
            dateTimePicker.setSimpleDateMonthAndDayFormat(dateFormater);
        } catch (com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            new ExceptionDialog(context, 2).show(2);
        }

        dateTimePicker.setOnButtonClickListener(new DriveMeDateCallback(this, 1));


        dateTimeDialog = dateTimePicker;

        dateTimeDialog.startAtCalendarView();

        // These calls override the earlier default and minimum. For example, a date of 14:10 with
        // an offset of 45 gives 14:55 as both the default and the earliest time, and 55 as the
        // default minute.
        String minute = prefs.prefs.getString("schedule_time", "");
        date.setMinutes(date.getMinutes() + Integer.parseInt(minute));
        dateTimeDialog.setDefaultDateTime(date);
        dateTimeDialog.setMinimumDateTime(date);
        dateTimePicker.setDefaultMinute(date.getMinutes());

        // Shown at most once per fragment instance because of the flag.
        if (context.getSupportFragmentManager() != null && !dateTimeDialogShown) {
            dateTimeDialogShown = true;
            dateTimeDialog.show(context.getSupportFragmentManager(), "dateTime");
        }
    }



    /**
     * Copies the fragment's current fields into a new argument bundle, so changes made after this
     * call do not reach the summary. String.valueOf turns a null categoryList into the text
     * "null", while subscription is stored as a real null.
     */
    public static void openPickSummary(DriveMeMapsFragment mapsFragment, Fragment fragment, boolean addBackStack) {

        // The four animations apply, in order, to entering, exiting, pop-entering and pop-exiting
        // fragments.
        FragmentTransaction fragmentTransaction = ((HomeActivity) mapsFragment.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle uidbundle = new Bundle();
        uidbundle.putString("serviceid", mapsFragment.serviceId);
        uidbundle.putString("pickTime", mapsFragment.pickTime);
        uidbundle.putString("pickDate", mapsFragment.pickDate);
        uidbundle.putString("subscription", null);
        uidbundle.putString("picklocation", mapsFragment.pickLocation);
        uidbundle.putString("droplocation", mapsFragment.dropLocation);
        uidbundle.putString("picklatlng", mapsFragment.pickLatLng);
        uidbundle.putString("droplatlng", mapsFragment.dropLatLng);
        uidbundle.putString("catname", mapsFragment.catName);
        uidbundle.putString("catimage", mapsFragment.catImage);
        uidbundle.putString("catid", mapsFragment.catId);
        uidbundle.putString("vicinity", String.valueOf(mapsFragment.vicinity));
        uidbundle.putString("categorylist", String.valueOf(mapsFragment.categoryList));
        uidbundle.putString("triptype", String.valueOf(mapsFragment.tripType));
        uidbundle.putString("geartype", String.valueOf(mapsFragment.gearType));
        fragment.setArguments(uidbundle);

        // true adds the summary over this fragment with a back stack entry; false replaces the
        // container's contents without one.
        if (addBackStack) {
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.container, fragment, "picksummary");
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.replace(R.id.container, fragment, "picksummary");
            fragmentTransaction.commit();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any overlay left open by the schedule button.
        LoadingHelper.dismiss();
        if (apiClient != null) {
            // Updates are removed only while the client is connected, and the client is
            // disconnected in either case.
            if (locationListener != null && apiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
            apiClient.disconnect();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are cleared and must not be used.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any later read of context gets the application context instead of the activity.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onResume() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        // apiClient is assigned only in connectLocationClient, so it stays null until that method
        // has run.
        if (apiClient != null)
            apiClient.isConnected();
        // This finishes the retry set up by status 6: the flag is cleared first, so each pending
        // result triggers one new check.
        if (locationCheckPending && apiClient != null) {
            locationCheckPending = false;
            checkLocationSettings();
        }

        LocationManager manager = (LocationManager)
                ((HomeActivity) context).getSystemService( Context.LOCATION_SERVICE );
        // While GPS is off, every resume shows a dialog that cannot be cancelled. "Yes" goes to
        // LocationSettingsDialogListener and "No" goes to HomeReturnDialogListener.
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Please Turn ON your GPS Connection with High Accuracy Mode.")
                    .setTitle("GPS Not Enabled")
                    .setCancelable(false)
                    .setPositiveButton("Yes",new LocationSettingsDialogListener(this))
                    .setNegativeButton("No",new HomeReturnDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

        super.onResume();
    }

    public final void connectLocationClient() {
        // The client is built only on the first call and reused on later calls, which only connect
        // it again.
        if (apiClient == null) {
            GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(context);
            googleApiClientBuilder.addConnectionCallbacks(this);
            googleApiClientBuilder.addOnConnectionFailedListener(this);
            googleApiClientBuilder.addApi(LocationServices.API);
            googleApiClientBuilder.addApi(com.google.android.gms.location.places.Places.GEO_DATA_API);
            googleApiClientBuilder.addApi(com.google.android.gms.location.places.Places.PLACE_DETECTION_API);
            apiClient = googleApiClientBuilder.build();
        }
        apiClient.connect();
        // The settings check is issued right after connect is called.
        checkLocationSettings();
    }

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
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {

    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    public void checkLocationSettings() {
        // A new request is built on each check. Priority 100 is high accuracy, updates need at
        // least 10 m of movement, and the 50,000,000 ms interval is about 13.9 hours. At most
        // three fixes are delivered before the request ends.
        locationRequest = new LocationRequest();
        locationRequest.setSmallestDisplacement(10);
        locationRequest.setInterval(50000000L);
        locationRequest.setPriority(100);
        locationRequest.setNumUpdates(3);
        ArrayList<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null)
            requests.add(locationRequest);
        com.google.android.gms.location.LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();

        // Settings are checked against every request in the list. setAlwaysShow keeps the system
        // dialog from offering a "never" option.
        LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequest).setResultCallback(new com.google.android.gms.common.api.ResultCallback() {
            @Override
            public void onResult(com.google.android.gms.common.api.Result result) {
                int statusCode = ((com.google.android.gms.location.LocationSettingsResult) result).getStatus().getStatusCode();

                // 0: settings satisfied, 6: resolution required
                switch (statusCode) {
                    case 0: {
                        if (fallbackMapComponent == null) {
                            String picklatlong = pickLatLng;
                            String droplatlong = dropLatLng;
                            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                    androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                // The listener receives the drop string before the pick string,
                                // and it replaces any earlier listener stored in the field.
                                locationListener = new DriveMeLocationListener(DriveMeMapsFragment.this, droplatlong, picklatlong);
                                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, locationListener);
                            }
                        }
                        break;
                    }
                    // RESOLUTION_REQUIRED only sets the retry flag. The retry happens in onResume,
                    // and other codes are ignored.
                    case 6: {
                        // Status 6 starts no resolution; the check runs again when the screen
                        // resumes.
                        locationCheckPending = true;
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap gmap) {
        // Does nothing if the map fragment was never looked up in onCreateView.
        if (mapFragment == null)
            return;
        googleMap = gmap;
        com.google.android.gms.maps.MapsInitializer.initialize(getActivity());

        // Centers the camera on the pick coordinates at zoom 6. The default "0.0,0.0" centers it
        // on 0, 0.
        gmap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(pickLatLng.split(",")[0]),
                Double.parseDouble(pickLatLng.split(",")[1])), 6.0f));

        FetchPlaceDetailsTask fetchPlaceDetailsTask = new FetchPlaceDetailsTask(context, "Polyline / Google Maps", serviceId);
        fetchPlaceDetailsTask.execute();

        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setTrafficEnabled(false);

        com.google.android.gms.maps.UiSettings settings = googleMap.getUiSettings();
        settings.setCompassEnabled(true);
        // The blue location dot is turned on below only when a location permission is granted, and
        // its recenter button stays hidden either way.
        settings.setMyLocationButtonEnabled(false);
        settings.setScrollGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setRotateGesturesEnabled(true);

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        googleMap.setMyLocationEnabled(true);

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    // Converts degrees to radians for the distance formula above
    public static double toRadians(double deg) {
        // For example, 90 degrees gives PI / 2, about 1.5708.
        return (deg * Math.PI / 180);

    }


}
