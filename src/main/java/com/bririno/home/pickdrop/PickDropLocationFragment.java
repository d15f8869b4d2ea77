/*
 * Drives the pick-and-drop entry screen: it resets the trip fields in AppPrefs, seeds the pick
 * side with the saved current address, and lets the user replace either side through
 * SelectLocationActivity. AppPrefs is the shared channel here, because the chosen location comes
 * back through pref keys read in onActivityResult, not through the result Intent. On confirm, the
 * screen checks the text fields and then either opens the task screen directly in mode R or passes
 * the parsed coordinates to proceedWithTrip. At creation it also sends a mode-specific slider
 * request whose listener receives this fragment. setupSliders owns an auto-advance Timer, and
 * onDestroyView cancels it.
 */
package com.bririno.home.pickdrop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.bririno.R;
import com.bririno.home.DriveMeMapsFragment;
import com.bririno.home.HomeActivity;
import com.bririno.home.location.SelectLocationActivity;
import com.bririno.dravora.DravoRaTaskV2Fragmnet;
import com.viewpagerindicator.CirclePageIndicator;

import app.cart.items.SliderAdapter;
import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.dashboard.items.DeliveryInfo;
import app.pickdrop.network.LocationAuthRequest;
import app.pickdrop.network.LocationAuthRequestAlt;
import app.pickdrop.network.LocationAuthRequestBase;
import app.pickdrop.network.LocationErrorListener;
import app.pickdrop.network.LocationErrorLogger;
import app.pickdrop.network.LocationErrorLogger;
import app.pickdrop.network.SliderFetchListener;
import app.pickdrop.network.SliderLoadListener;
import app.pickdrop.network.SliderResponseListener;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Collects pick and drop addresses into AppPrefs and then opens the next screen by mode. "R" opens
 * DravoRaTaskV2Fragmnet with pick reused as drop, "CP" opens PickDropSummary, and "M" opens
 * DriveMeMapsFragment. It also shows a slider loaded from the server that scrolls on its own.
 */
public class PickDropLocationFragment extends Fragment {
    /**
     * Set in onAttach to the host. onDetach, or a null check in onCreateView, swaps it for the
     * application context, and any later cast of it to HomeActivity then throws.
     */
    public Context context;

    /**
     * Bound by ButterKnife in onCreateView, so these views are null before that call.
     */
    @BindView(R.id.edtlocationsearch)
    public AppCompatTextView edtlocationsearch;
    @BindView(R.id.edtlocationsearchdrop)
    public AppCompatTextView edtlocationsearchdrop;
    @BindView(R.id.btn_confirm)
    public AppCompatButton btn_confirm;
    @BindView(R.id.edt_instruction)
    public AutoCompleteTextView edt_instruction;
    @BindView(R.id.linear_track2)
    public LinearLayout linear_track2;

    /**
     * Read from the fragment arguments in onCreateView with fixed defaults, such as "0" for
     * serviceId and mode; instruction is read on each confirm.
     */
    public String serviceId, catName, catImage, catId, subscription, mode, instruction;
    /**
     * Parsed from the "vicinity" argument string; proceedWithTrip divides it by 1000 before the
     * range check.
     */
    public Double vicinity;

    /**
     * Held as "lat,lng" text and split on the comma in the confirm handler; the "0,0" start values
     * are replaced before use.
     */
    public String fromLatLng = "0,0";
    public String toLatLng = "0,0";
    public AppPrefs prefs;

    public PickDropLocationFragment() {
        // Required empty public constructor
    }

    /**
     * Static, but it reads and writes the given fragment's prefs, mode and arguments. vicinity is
     * divided by 1000 before the check, so 5000 gives 5.0, and the value from AppUtils.distance must not
     * exceed that. A value of exactly zero is reported as identical pick and drop. Modes other
     * than CP and M pass the checks but open nothing. The computed value is returned in every
     * case.
     */
    public static double proceedWithTrip(PickDropLocationFragment pickDropLocationFragment, Context context, Double vicinity, double fromLat, double fromLong, double toLat, double toLong) {
        double km;
        PickDropLocationFragment fragment = pickDropLocationFragment;
        km = (vicinity / (double) 1000);
        // Built before the checks but shown only in the too-far branch.
        ChangeLocationDialog changeLocationDialog = new ChangeLocationDialog(context, 1);
        double distance = app.util.AppUtils.distance(context, fromLat, fromLong, toLat, toLong);
        // The zero test comes first, so identical points give the same-location error and never
        // the too-far dialog.
        if (distance == 0) {
            Toasty.error(context, "Both Pick and Drop Location Are Same...", Toast.LENGTH_LONG).show();
        } else if (distance > km) {
            // An absent "toofar" pref shows an empty message.
            changeLocationDialog.showMessage(fragment.prefs.prefs.getString("toofar", ""));
        } else if (fragment.mode.equalsIgnoreCase("CP")) {
            // In CP both the pick and drop contact names are the signed-in user's name.
            fragment.prefs.setPickName(fragment.prefs.getUserName());
            fragment.prefs.setDropName(fragment.prefs.getUserName());
            PickDropSummary af = new PickDropSummary();
            try {
                final Calendar c = Calendar.getInstance();
                Date currentLocalTime = c.getTime();
                // Date.setMinutes rolls overflow into the hour and the day, so 10:50 becomes 11:05
                // and 23:50 becomes 00:05 on the next date; the date is formatted after the shift
                // for that reason.
                currentLocalTime.setMinutes(currentLocalTime.getMinutes() + 15);
                // Uses the default locale for both the date and the time text.
                SimpleDateFormat sdfDate = new SimpleDateFormat();
                sdfDate.applyPattern("yyyy-MM-dd");
                String strDate = sdfDate.format(currentLocalTime);
                SimpleDateFormat sdfTime = new SimpleDateFormat();
                sdfTime.applyPattern("HH:mm:ss");
                String strTime = sdfTime.format(currentLocalTime);
                fragment.prefs.setShowHeadingLayout(true);
                fragment.prefs.editor.putString("heading", "Pick Drop Summary");
                fragment.prefs.editor.commit();
                ((HomeActivity) fragment.context).onResume();
                // If context is no longer a HomeActivity, this cast throws and the catch below
                // shows the exception dialog instead of the summary.
                FragmentManager manager = ((HomeActivity) fragment.context).getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle args = new Bundle();
                args.putString("serviceid", fragment.serviceId);
                args.putString("pickTime", strTime);
                args.putString("pickDate", strDate);
                args.putString("vicinity", String.valueOf(fragment.vicinity));
                args.putString("subscription", fragment.subscription);
                args.putString("picklocation", fragment.prefs.getPickAddress());
                args.putString("droplocation", fragment.prefs.getDropAddress());
                args.putString("picklatlng", fragment.prefs.getPickLatlang());
                args.putString("droplatlng", fragment.prefs.getDropLatlang());
                args.putString("pickname", fragment.prefs.getUserName());
                args.putString("pickphone", fragment.prefs.getPickMobile());
                args.putString("dropname", fragment.prefs.getUserName());
                args.putString("dropphone", fragment.prefs.getDropMobile());
                args.putString("catname", fragment.catName);
                args.putString("catimage", fragment.catImage);
                args.putString("catid", fragment.catId);
                args.putString("instruction", fragment.instruction);
                args.putString("vicinity", String.valueOf(fragment.vicinity));
                af.setArguments(args);
                ft.addToBackStack(null);
                // The summary is added over this screen and put on the back stack, so Back returns
                // to this screen.
                ft.add(R.id.container, af, "picksummary");
                ft.commit();
            } catch (Exception e) {
                // Any failure while building or committing the summary lands here.
                ExceptionDialog exceptionDialog = new ExceptionDialog(fragment.context, 2);
                exceptionDialog.show(2);
            }
        } else if (fragment.mode.equalsIgnoreCase("M")) {
            DriveMeMapsFragment af = new DriveMeMapsFragment();
            fragment.prefs.setShowHeadingLayout(false);
            fragment.prefs.editor.putString("heading", "Drive Me");
            fragment.prefs.editor.commit();
            // The M branch has no catch of its own, so a failed cast here propagates to the
            // caller's catch in the confirm handler.
            FragmentManager manager = ((HomeActivity) fragment.context).getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle args = new Bundle();
            args.putString("serviceid", fragment.serviceId);
            args.putString("picklocation", fragment.prefs.getPickAddress());
            args.putString("droplocation", fragment.prefs.getDropAddress());
            args.putString("picklatlng", fragment.prefs.getPickLatlang());
            args.putString("droplatlng", fragment.prefs.getDropLatlang());
            args.putString("catname", fragment.catName);
            args.putString("catimage", fragment.catImage);
            args.putString("catid", fragment.catId);
            args.putString("subscription", fragment.subscription);
            args.putString("vicinity", String.valueOf(fragment.vicinity));
            args.putString("mode", String.valueOf(fragment.mode));
            // Passes this fragment's own "categorylist" argument through, and getArguments() must
            // be non-null.
            args.putString("categorylist", fragment.getArguments().getString("categorylist"));
            af.setArguments(args);
            ft.addToBackStack(null);
            ft.add(R.id.container, af, "Drive me Maps");
            ft.commit();

        }
        return distance;
    }

    public Unbinder unbinder;

    @BindView(R.id.mainPager)
    public ViewPager mainPager;
    @BindView(R.id.mainViewPagerCountDots)
    public CirclePageIndicator mainViewPagerCountDots;

    /**
     * Index of the first slide; the auto-advance wraps back to it.
     */
    public static final int INITIAL_PAGE = 0;
    /**
     * Index of the slide to show on the next tick, not of the one shown now.
     */
    public int currentPage = INITIAL_PAGE;
    public int pageCount;
    /**
     * Kept so a later setupSliders call and onDestroyView can cancel it.
     */
    private Timer sliderTimer;

    /**
     * Puts the given list in the pager, links the dot indicator, and starts a 5-second
     * auto-advance. It replaces any earlier timer, so repeated calls leave one running.
     */
    public final void setupSliders(ArrayList<DeliveryInfo> list) {
        SliderAdapter mainSliderPagerAdapter = new SliderAdapter(context, list);
        mainPager.setAdapter(mainSliderPagerAdapter);
        mainViewPagerCountDots.setViewPager(mainPager);

        // pager indicator radius
        float radius = context.getResources().getDisplayMetrics().density * 3;
        mainViewPagerCountDots.setRadius(radius);
        // Read on every tick, so it must match the adapter's page count for the wrap test to work.
        pageCount = list.size();

        final Handler handler = new Handler();
        final Runnable sliderRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // With 3 slides the ticks show 0, 1 and 2; then currentPage equals 3 and
                    // resets to 0.
                    if (currentPage == pageCount) {
                        currentPage = INITIAL_PAGE;
                    }
                    // The pager can be null once the view is unbound, and the tick then does
                    // nothing.
                    if (mainPager != null) {
                        mainPager.setCurrentItem(currentPage++, true);
                    }
                } catch (Exception e) {
                    // A failing tick is only printed, so the timer keeps running.
                    e.printStackTrace();
                }
            }
        };
        // Cancelling first stops an older timer from still posting ticks alongside the new one.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        // TimerTask runs on the Timer thread, so each tick posts to a Handler made here to reach
        // the pager on this method's thread.
        Timer timer = new Timer(); // This will create a new Thread
        sliderTimer = timer;

        // schedule uses a fixed delay, so the first slide change comes after 5 s and the next ones
        // every 5 s after each run.
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(sliderRunnable);
            }
        }, 5000, 5000);
        // The listener is set on the indicator, which is attached to the pager above.
        mainViewPagerCountDots.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the auto-advance in step after a manual swipe, so its next tick shows the
                // page after the one now shown.
                currentPage = position + 1;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 107 is the pick picker. Pref "find_cancel" set to "1" skips the update and
        // leaves the field as it was.
        if (requestCode == 107 && !(prefs.prefs.getString("find_cancel", "").equalsIgnoreCase("1"))) {
            // "findAddress" equal to "0" keeps the stored pick address and only shows it again.
            if (prefs.prefs.getString("findAddress", "").equalsIgnoreCase("0")) {
                edtlocationsearch.setText(prefs.getPickAddress());
            } else {
                prefs.setPickAddress(prefs.prefs.getString("findaddressstring", ""));
                prefs.setPickLatlang(prefs.prefs.getString("findlatlong", ""));
                edtlocationsearch.setText(prefs.getPickAddress());
                // Removing the four result keys stops a later picker result from reusing this one.
                prefs.removeKey("findaddressstring");
                prefs.removeKey("findlatlong");
                prefs.removeKey("findflag");
                prefs.removeKey("findAddress");
            }

        }
        // Same handling for the drop side, using request code 108 and the drop prefs.
        if (requestCode == 108 && !(prefs.prefs.getString("find_cancel", "").equalsIgnoreCase("1"))) {
            if (prefs.prefs.getString("findAddress", "").equalsIgnoreCase("0")) {
                edtlocationsearchdrop.setText(prefs.getDropAddress());
            } else {
                prefs.setDropAddress(prefs.prefs.getString("findaddressstring", ""));
                prefs.setDropLatlang(prefs.prefs.getString("findlatlong", ""));
                edtlocationsearchdrop.setText(prefs.getDropAddress());
                prefs.removeKey("findaddressstring");
                prefs.removeKey("findlatlong");
                prefs.removeKey("findflag");
                prefs.removeKey("findAddress");
            }

        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Held so that the static proceedWithTrip and the click listeners can reach the host
        // activity.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pick_drop_location_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Built on the application context, so prefs outlive this fragment's host.
        prefs = new AppPrefs(getContext().getApplicationContext());
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        // getArguments() must be non-null; each key falls back to the default shown when it is
        // absent.
        serviceId = getArguments().getString("serviceid", "0");
        catName = getArguments().getString("catname", "0.0");
        catImage = getArguments().getString("catimage", null);
        catId = getArguments().getString("catid", "0");
        subscription = getArguments().getString("subscription", "0");
        mode = getArguments().getString("mode", "0");
        // Text that is not a number makes Double.valueOf throw here, and the view is not created.
        vicinity = Double.valueOf(getArguments().getString("vicinity", "0"));
        // Clears the previous trip so this screen starts with no pick or drop.
        prefs.setPickAddress(null);
        prefs.setDropAddress(null);
        prefs.setDropLatlang(null);
        prefs.setPickLatlang(null);
        prefs.setPickName(null);
        prefs.setDropName(null);
        // Both contact numbers start as the user's own number.
        prefs.setPickMobile(prefs.getPhonenumber());
        prefs.setDropMobile(prefs.getPhonenumber());
        prefs.setChangeLocation(false);
        edtlocationsearch.setText(prefs.getAddress());
        prefs.setPickAddress(prefs.getAddress());
        // Builds the pick "lat,lng" from the saved position, so a latitude of 12.9 and a longitude
        // of 77.6 give "12.9,77.6".
        prefs.setPickLatlang(new StringBuilder().append(prefs.getLatitude()).append(",").append(prefs.getLongitude()).toString());
        Log.d("pdlog latlong", new StringBuilder().append(prefs.getLatitude()).append(",").append(prefs.getLongitude()).toString());

        // Mode R needs only a pick location, so the drop row is hidden.
        if (mode.equalsIgnoreCase("R")) {
            linear_track2.setVisibility(View.GONE);
        }
        edtlocationsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current pick value goes into the temp prefs first, so the picker opens on
                // it; flag 1 marks pick and flag 0 marks drop.
                prefs.setTempAddress(edtlocationsearch.getText().toString());
                prefs.setTemplatLang(prefs.getPickLatlang());
                prefs.setTempFlat(prefs.getPickFlat());
                Intent intent = new Intent(context, SelectLocationActivity.class);
                intent.putExtra("serviceid", serviceId);
                intent.putExtra("mode", mode);
                intent.putExtra("catid", catId);
                intent.putExtra("flag", 1);
                intent.putExtra("catname", catName);
                // Request code 107 selects the pick branch of onActivityResult.
                startActivityForResult(intent, 107);
            }
        });
        edtlocationsearchdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setTempAddress(edtlocationsearchdrop.getText().toString());
                prefs.setTemplatLang(prefs.getDropLatlang());
                prefs.setTempFlat(prefs.getDropFlat());
                Intent intent = new Intent(context, SelectLocationActivity.class);
                intent.putExtra("serviceid", serviceId);
                intent.putExtra("mode", mode);
                intent.putExtra("catid", catId);
                intent.putExtra("flag", 0);
                intent.putExtra("catname", catName);
                // Request code 108 selects the drop branch of onActivityResult.
                startActivityForResult(intent, 108);

            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruction = edt_instruction.getText().toString();
                if (edtlocationsearch.getText().toString().isEmpty()) {
                    Toasty.error(context, "Please Select Pick Location", Toast.LENGTH_LONG).show();
                } else if (edtlocationsearchdrop.getText().toString().isEmpty() && !mode.equalsIgnoreCase("R")) {
                    Toasty.error(context, "Please Select Drop Location", Toast.LENGTH_LONG).show();
                } else {
                    fromLatLng = prefs.getPickLatlang();
                    if (!mode.equalsIgnoreCase("R")) {
                        toLatLng = prefs.getDropLatlang();
                        Log.d("pdlog fromlatlang", fromLatLng);
                        Log.d("pdlog tolatlng", toLatLng);
                        // Addresses of 25 characters or fewer count as incomplete, so a
                        // 20-character pick fails and a 26-character one passes; the toast text
                        // comes from prefs.
                        if (edtlocationsearch.getText().toString().length() <= 25) {
                            Toasty.error(context, prefs.prefs.getString("pick_not_complete", ""), Toast.LENGTH_LONG).show();
                        } else if (edtlocationsearchdrop.getText().toString().length() <= 25) {
                            Toasty.error(context, prefs.prefs.getString("drop_not_complete", ""), Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                // Splits "12.9,77.6" into 12.9 and 77.6 for each side. A null or
                                // malformed latlng, or any exception from proceedWithTrip, goes to
                                // Crashlytics, and the returned distance is ignored.
                                proceedWithTrip(PickDropLocationFragment.this, context, vicinity, Double.valueOf(fromLatLng.split(",")[0]), Double.valueOf(fromLatLng.split(",")[1]), Double.valueOf(toLatLng.split(",")[0]), Double.valueOf(toLatLng.split(",")[1]));
                            } catch (Exception e) {
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Mode R skips the distance check and uses the pick address and latlng for
                        // both pick and drop.
                        Fragment af = new DravoRaTaskV2Fragmnet();
                        prefs.setShowHeadingLayout(true);
                        prefs.editor.putString("heading", "Tasks");
                        prefs.editor.commit();
                        try {
                            ((HomeActivity) context).onResume();
                            final Calendar c = Calendar.getInstance();
                            Date currentLocalTime = c.getTime();
                            SimpleDateFormat sdfDate = new SimpleDateFormat();
                            sdfDate.applyPattern("yyyy-MM-dd");
                            SimpleDateFormat sdfTime = new SimpleDateFormat();
                            sdfTime.applyPattern("HH:mm:ss");
                            // Shifts the time by the "schedule_time" pref in minutes, so "30" at
                            // 10:45 gives 11:15. An empty or non-numeric value throws, and the
                            // catch only logs the message, so no screen opens.
                            currentLocalTime.setMinutes(currentLocalTime.getMinutes() + Integer.parseInt(prefs.prefs.getString("schedule_time", "")));
                            String strDate = sdfDate.format(currentLocalTime);
                            String strTime = sdfTime.format(currentLocalTime);
                            FragmentManager manager = ((HomeActivity) context).getSupportFragmentManager();
                            FragmentTransaction ft = manager.beginTransaction();
                            ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            Bundle args = new Bundle();
                            args.putString("serviceid", serviceId);
                            args.putString("pickTime", strTime);
                            args.putString("pickDate", strDate);
                            args.putString("subscription", subscription);
                            args.putString("picklocation", prefs.getPickAddress());
                            args.putString("droplocation", prefs.getPickAddress());
                            args.putString("picklatlng", prefs.getPickLatlang());
                            args.putString("droplatlng", prefs.getPickLatlang());
                            args.putString("catname", catName);
                            args.putString("catimage", catImage);
                            args.putString("catid", catId);
                            args.putString("vicinity", String.valueOf(vicinity));
                            args.putString("categorylist", getArguments().getString("categorylist"));
                            // Trip type and gear type are always sent as "0" from here.
                            args.putString("triptype", String.valueOf(0));
                            args.putString("geartype", String.valueOf(0));
                            af.setArguments(args);
                            ft.addToBackStack(null);
                            ft.add(R.id.container, af, "picksummary");
                            ft.commit();
                        } catch (Exception e) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.getMessage());
                        }


                    }

                }
            }
        });
        // Stays null if the package lookup fails, and is then appended to the URL as it is.
        String version = null;

        // The three branches differ only in endpoint, request class and listener. Each listener
        // gets this fragment, and all three use the same retry policy.
        if (mode.equalsIgnoreCase("M")) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
//we wont be having a problem in finding the versionName
                Log.d("pdlog", e.getMessage());
                e.printStackTrace();
            }
            Log.d("pdlog version", version);
            Request<JSONObject> request = new LocationAuthRequestAlt(PickDropLocationFragment.this, Request.Method.GET, "https://backend.example/api/drive-me-sliders?current_app_version=" + version, null, new SliderFetchListener(PickDropLocationFragment.this), LocationErrorLogger.INSTANCE);
            int socketTimeout = 55000;
            // A backoff multiplier of 0 keeps every attempt at 55 s, with up to 4 retries after
            // the first try.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0);
            request.setRetryPolicy(policy);
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        } else if (mode.equalsIgnoreCase("R")) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
//we wont be having a problem in finding the versionName
                Log.d("pdlog", e.getMessage());
                e.printStackTrace();
            }
            Log.d("pdlog version", version);
            Request<JSONObject> request = new LocationAuthRequestBase(PickDropLocationFragment.this, Request.Method.GET, "https://backend.example/api/rent-me-sliders?current_app_version=" + version, null, new SliderLoadListener(PickDropLocationFragment.this), LocationErrorLogger.INSTANCE);
            int socketTimeout = 55000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0);
            request.setRetryPolicy(policy);
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        } else {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
//we wont be having a problem in finding the versionName
                Log.d("pdlog", e.getMessage());
                e.printStackTrace();
            }
            Log.d("pdlog version", version);
            // This branch uses LocationErrorListener for errors, where the other two use
            // LocationErrorLogger.
            Request<JSONObject> request = new LocationAuthRequest(PickDropLocationFragment.this, Request.Method.GET, "https://backend.example/api/pick-and-drop-sliders?current_app_version=" + version, null, new SliderResponseListener(PickDropLocationFragment.this), LocationErrorListener.INSTANCE);
            int socketTimeout = 55000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0);
            request.setRetryPolicy(policy);
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view goes stops further slider ticks, and the null lets a later
        // setupSliders call start clean.
        if (sliderTimer != null) {
            sliderTimer.cancel();
            sliderTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, context is the application context, so later HomeActivity casts on it throw.
        context = getActivity().getApplicationContext();
    }


}
