package com.bririno.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import app.auth2.ExceptionDialog;
import app.data.ApiResponse;
import app.data.CategoryItem;
import app.data.PromotionData;
import app.data.RedirectionService;
import app.home.ApiErrorListener;
import app.home.DismissClickListener;
import app.home.FirebaseTokenUploadTask;
import app.home.GeocodeTask;
import app.home.HomeCategoryClickListener;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationPayload;
import app.orders.OffersAdapter;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.home.services.ServiceAdapter;

import d.c.b.a.a;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    
    public View rootView;
    public ArrayList<RedirectionService> banners;
    public String lastStatusValue;
    public ArrayList<LocationPayload> offers;
    public ArrayList<LocationPayload> offersList;
    public ArrayList<LocationData> categories;
    public int categoryIndex;
    public String address;
    public String pincode;
    public String deviceModel;
    public StringBuilder addressBuilder;
    public String cacheFlag;
    public String cacheVersion;
    public Timer refreshTimer;
    public s.a.a.a.b carouselAdapter;
    public Context context;
    public AppPrefs prefs;
    public double latitude;
    public double longitude;
    public Unbinder unbinder;
    @BindView(R.id.frame_callbackreuest)
    public FrameLayout frame_callbackreuest;
    public ArrayList<Object> adapterItems;
    public ArrayList<Object> mainItems;
    public ServiceAdapter servicesAdapter;
    public List<ApiResponse> categories2;
    public List<CategoryItem> serviceList;
    public AlertDialog alertDialog;
    public OffersAdapter offersAdapter;
    public String promoEnabled;
    public String promoImageUrl;
    public String promoLink;
    public String headerText;
    @BindView(R.id.rv_main_offers)
    public RecyclerView rvMainOffers;
    @BindView(R.id.rv_main_services)
    public RecyclerView rvMainServices;
    @BindView(R.id.rv_sub_services)
    public RecyclerView rvSubServices;
    public String locationText;
    @BindView(R.id.tv_deliver_title)
    public AppCompatTextView tvDeliverTitle;
    @BindView(R.id.txt_more)
    public AppCompatTextView txt_more;
    public String extraInfo;
    public int retryCount = 0;
    public String lastStatus = "0";
    public String cityId = "0";
    public String areaId = "0";
    public String callbackStatus = "0";
    public String countryId = "0";

    /**
     * Builds the dashboard URL from the app version, pincode and stored location, then queues a
     * GET whose parsed JSON goes to onDashboardResponse with the given view.
     */
    public final void loadDashboard(View view) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("homedebug", e.getMessage());
            e.printStackTrace();
            versionName = null;
        }
        Log.d("homedebug version", versionName);
        StringBuilder builder = a.G("https://shop.example/api/v4/dashboard-six?current_app_version=", versionName,
                "& pincode=");
        builder.append(pincode);
        builder.append("& playstore_version_name=");
        a.S(prefs.prefs, "playstore_version_name", "", builder, "&base_location=");
        a.W(prefs, builder, ",");
        String url = builder.append(prefs.getLongitude()).append("&base_pincode=").append(prefs.getCurrentPincode()).toString();
        Response.Listener<JSONObject> listener = object -> onDashboardResponse(view, object);
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, url, null, listener, ApiErrorListener.INSTANCE) {
            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
            }

            @Override
            public void deliverResponse(JSONObject response) {
                super.deliverResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> map = new HashMap<>();
                HomeFragment fragment = HomeFragment.this;
                // The Authorization header is added only when prefs exist. Otherwise an error
                // dialog is shown and the request is sent without it.
                if (fragment.prefs != null) {
                    d.j.c.l.d_2.a().e(HomeFragment.this.prefs.getUserId());
                    StringBuilder builder = new StringBuilder().append("Bearer ");
                    a.X(HomeFragment.this.prefs, builder, map, "Authorization");
                } else {
                    ExceptionDialog errorDialog = new ExceptionDialog(fragment.context, 1);
                    errorDialog.show(1);
                }
                return map;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError error) {
                return super.parseNetworkError(error);
            }

            // Caches the dashboard only while the cache flag is on and the stored cache version matches;
            // otherwise the cached entry is dropped.
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> result;
                // The dashboard is stored only when cacheFlag is "1", cacheVersion is non-empty
                // and cacheVersion matches the version saved in prefs. cacheFlag and cacheVersion
                // must be set before a response arrives, because equalsIgnoreCase is called on
                // them directly.
                if (HomeFragment.this.cacheFlag.equalsIgnoreCase("1")) {
                    if (!HomeFragment.this.cacheVersion.equalsIgnoreCase("") && !HomeFragment.this.cacheVersion.isEmpty()) {
                        HomeFragment fragment = HomeFragment.this;
                        if (fragment.cacheVersion.equalsIgnoreCase(fragment.prefs.getCacheVersion())) {
                            Log.d("homedebug clear cahce", "i am adding cache");
                            try {
                                // parseCacheHeaders returns null when the server forbids caching
                                // (no-cache or no-store). Creating a fresh entry makes the
                                // dashboard cacheable regardless of the server's headers.
                                Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                                if (entry == null) {
                                    entry = new Cache.Entry();
                                }
                                long currentTimeMillis = System.currentTimeMillis();
                                entry.data = response.data;
                                // The soft TTL is 10 minutes (600000 ms) and the hard TTL is 24
                                // hours (86400000 ms). Between the two, Volley delivers the cached
                                // dashboard and refreshes it in the background. After 24 hours it
                                // must go back to the network.
                                entry.softTtl = 600000L + currentTimeMillis;
                                entry.ttl = currentTimeMillis + 86400000L;
                                String dateHeader = response.headers.get("Date");
                                if (dateHeader != null) {
                                    entry.serverDate = HttpHeaderParser.parseDateAsEpoch(dateHeader);
                                }
                                String lastModifiedHeader = response.headers.get("Last-Modified");
                                if (lastModifiedHeader != null) {
                                    entry.lastModified = HttpHeaderParser.parseDateAsEpoch(lastModifiedHeader);
                                }
                                entry.responseHeaders = response.headers;
                                // The charset comes from the Content-Type header. Volley falls
                                // back to ISO-8859-1 when no charset is given.
                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                JSONObject object = new JSONObject(jsonString);
                                return Response.success(object, entry);
                            } catch (UnsupportedEncodingException | JSONException e) {
                                ParseError parseError = new ParseError(e);
                                return Response.error(parseError);
                            }
                        }
                    }
                    // When caching is on but the version is missing or differs, the stored entry
                    // is removed and the request ends in an error instead of delivering this
                    // response.
                    Log.d("homedebug clear cahce", "i am clearing cache");
                    Cache cache = VolleySingleton.getInstance(HomeFragment.this.getContext()).getRequestQueue().getCache();
                    String cacheKey = getCacheKey();
                    cache.remove(cacheKey);
                    result = Response.error(null);
                } else {
                    Cache cache = VolleySingleton.getInstance(HomeFragment.this.getContext()).getRequestQueue().getCache();
                    String cacheKey = getCacheKey();
                    cache.remove(cacheKey);
                    try {
                        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                        if (entry == null) {
                            entry = new Cache.Entry();
                        }
                        // With caching off, softTtl and ttl are both "now", so the entry is
                        // already expired and the next load always refetches. The body is still
                        // parsed and delivered.
                        long now = System.currentTimeMillis() + 0L;
                        entry.data = response.data;
                        entry.softTtl = now;
                        entry.ttl = now;
                        String dateHeader = response.headers.get("Date");
                        if (dateHeader != null) {
                            entry.serverDate = HttpHeaderParser.parseDateAsEpoch(dateHeader);
                        }
                        String lastModifiedHeader = response.headers.get("Last-Modified");
                        if (lastModifiedHeader != null) {
                            entry.lastModified = HttpHeaderParser.parseDateAsEpoch(lastModifiedHeader);
                        }
                        entry.responseHeaders = response.headers;
                        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        JSONObject object = new JSONObject(jsonString);
                        result = Response.success(object, entry);
                    } catch (UnsupportedEncodingException | JSONException e) {
                        ParseError parseError = new ParseError(e);
                        result = Response.error(parseError);
                    }
                }
                return result;
            }
        };
        // Volley's timeout is in milliseconds and the backoff multiplier is 0, so every attempt
        // waits the same 55 s. With 4 retries, a dead network can hold the request for up to 5 ×
        // 55 s = 275 s before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(request);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        prefs = new AppPrefs(context);
        new ArrayList<>();

        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            // The timer is cancelled before unbinding so no scheduled task touches the bound views
            // after this point.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbinder = ButterKnife.bind(this, rootView);
        carouselAdapter.b();
    }

    @Override
    public void onResume() {
        super.onResume();

        LoadingHelper.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        carouselAdapter = new s.a.a.a.b(context);
        carouselAdapter.a();

        try {

            pincode = prefs.getPincode();

            // Pincode fallback order: the stored pincode, then the current pincode unless it is
            // "0", then the user-selected pincode (empty if never set). The chosen value is
            // written back as the pincode, and also as the current pincode when it came from the
            // user-selected one.
            if (pincode.equalsIgnoreCase("null") || pincode.equalsIgnoreCase("0")) {
                if (prefs.getCurrentPincode().equalsIgnoreCase("0")) {
                    pincode = prefs.prefs.getString("userselectedpincode", "");
                    prefs.setCurrentPincode(pincode);
                } else {
                    pincode = prefs.getCurrentPincode();
                }
                prefs.setPincode(pincode);

                Log.d("homedebug", pincode);
            }
            // A missing or zero latitude is replaced by the user-selected coordinates. If those
            // were never saved, parseDouble below fails on an empty string and lands in the catch,
            // which shows the error dialog and the location toast.
            if(prefs.getLatitude().equalsIgnoreCase("null") || prefs.getLatitude().equalsIgnoreCase("0.0")){

                prefs.setLatitude(prefs.prefs.getString("userselectedlat", ""));
                prefs.setLongitude(prefs.prefs.getString("useselectedlang", ""));

            }

            latitude = Double.parseDouble(prefs.getLatitude());
            longitude = Double.parseDouble(prefs.getLongitude());

            // Guests ("guest" set to "1") skip the territory check and, further down, the token
            // upload.
            if(!prefs.prefs.getString("guest", "").equalsIgnoreCase("1")){
                checkTerritory(prefs, latitude, longitude, 1);
            }


        } catch (Exception e) {
            a.o0(e).d("app_catch_exception", e.getMessage());

            e.printStackTrace();
            ExceptionDialog errorDialog = new ExceptionDialog(context, 1);
            errorDialog.show(1);

            q.a.a.e_2.b(context, "Not Able to Fetch Your Location", 1).show();
        }

        Gson gson = new Gson();
        String json = prefs.prefs.getString("PromotionApiData", "");
        PromotionData promotioObject = gson.fromJson(json, PromotionData.class);
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        prefs.editor.putString("promo", "0");
        prefs.editor.commit();

        // The token is read for every user but uploaded only for non-guests.
        address = FirebaseInstanceId.getInstance().i();


        if(!prefs.prefs.getString("guest", "").equalsIgnoreCase("1")){
            String fireasebaseToken=address;
            collectDeviceInfo();

            new FirebaseTokenUploadTask(HomeFragment.this,fireasebaseToken).execute();
        }


        // popupStatus "1" means the promo popup is pending. It is flipped to "0" and saved back,
        // so the popup appears only once per stored promotion.
        categoryIndex=Integer.parseInt(promotioObject.popupStatus);

        if (categoryIndex == 1 ) {

            promotioObject.promoImageUrl = promotioObject.promoImageUrl;
            promotioObject.popupStatus = "0";
            promotioObject.promoLink = promotioObject.promoLink;
            promotioObject.promoEnabled = promotioObject.promoEnabled;
            promotioObject.promoDescription = promotioObject.promoDescription;
            promotioObject.promoTitle = promotioObject.promoTitle;
            promotioObject.cityId=promotioObject.cityId;
            promotioObject.areaId=promotioObject.areaId;
            promotioObject.extraInfo=promotioObject.extraInfo;
            banners = promotioObject.banners;
            promotioObject.promoExtra = promotioObject.promoExtra;
            promotioObject.promoType = promotioObject.promoType;


            String json1 = gson.toJson(promotioObject);
            prefs.editor.putString("PromotionApiData", json1);
            prefs.editor.commit();
            promoEnabled = promotioObject.promoEnabled;
            promoLink = promotioObject.promoLink;
            promoImageUrl = promotioObject.promoImageUrl;
            // lastStatus keeps the promo link for use after the popup is shown.
            lastStatus = promoLink;
        }


        cityId = promotioObject.cityId;
        headerText = promotioObject.headerText;
        locationText = promotioObject.locationText;
        callbackStatus = promotioObject.callbackStatus;
        // countryId is null from here on, and openFragment passes it as "vicinity".
        countryId=null;
        areaId = promotioObject.areaId;
        extraInfo = promotioObject.extraInfo;


        // These flags are rewritten on every view creation, for guests and signed-in users alike.
        prefs.editor.putString("empid", "1");
        prefs.editor.commit();
        prefs.setFirst(false);
        prefs.editor.putString("login", "2");
        prefs.editor.commit();


        prefs.editor.putString("camefromintermediate", "0");
        prefs.editor.commit();


        // The popup is built only when the promo is pending and enabled ("1").
        if (categoryIndex==1) {
            if (promoEnabled.equalsIgnoreCase("1")){
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.PromoDialog);
                LayoutInflater inflaterDialog = getLayoutInflater();
                View dialogView = inflaterDialog.inflate(R.layout.promotiondialog, null);
                ImageView promoImage = (ImageView) dialogView.findViewById(R.id.img_promo);
                ImageView close = (ImageView) dialogView.findViewById(R.id.img_close);


                try {
                    d.d.a.k_2 requestManager = d.d.a.b.e(context);
                    // A malformed image URL skips the image load entirely; the dialog is still
                    // shown, just without the promo image.
                    URL ulrn = new URL(promoImageUrl);
                    ((d.d.a.j_2) requestManager.k().I(ulrn)
                            .k(R.drawable.updated_logo))
                            .E(promoImage);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                dialogBuilder.setView(dialogView);
                promoImage.setOnClickListener(new HomeCategoryClickListener(this));
                close.setOnClickListener(new DismissClickListener(this));

                alertDialog = dialogBuilder.create();

                alertDialog.show();
            }
        }


        //SetFrame CallBackRequest into view...
        frame_callbackreuest.setOnClickListener(new CallRequestListener(this,view));

        //Set service adapter....
        rvMainServices.setLayoutManager(new GridLayoutManager(context, 2));
        rvMainOffers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        categories2 = new ArrayList<>();
        serviceList = new ArrayList<>();
        offers = new ArrayList<>();
        categories = new ArrayList<>();

        // The default selected service is reset to "1" each time the view is created.
        prefs.editor.putString("default_select_service", String.valueOf(1));
        prefs.editor.commit();


        servicesAdapter = new ServiceAdapter(getContext(), serviceList, mainItems, adapterItems,
                rvSubServices, categories, tvDeliverTitle, txt_more);
        offersAdapter = new OffersAdapter(getContext(), offers);

        rvMainOffers.setAdapter(offersAdapter);
        rvMainServices.setAdapter(servicesAdapter);
        // The toolbar address is reverse-geocoded only when the stored address equals the saved
        // user address.
        if (prefs.getAddress().equalsIgnoreCase(prefs.prefs.getString("user_address", ""))) {
            Double latitude = this.latitude;
            Double longitude = this.longitude;
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView txtAddress = toolbar.findViewById(R.id.toolbar_address);
            new GeocodeTask(HomeFragment.this, latitude, longitude, txtAddress).execute();
        }



    }

    /**
     * On API 29+ only ANDROID_ID is used, because the platform no longer gives ordinary apps the
     * IMEI. Below that, a missing READ_PHONE_STATE grant on API 23+ returns an empty string.
     */
    public String getDeviceId(Context context) {
        String deviceId = null;
        if (Build.VERSION.SDK_INT >= 29) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if (mTelephony.getDeviceId() != null) {
                // getImei exists only from API 26; older devices use getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = mTelephony.getImei();
                } else {
                    deviceId = mTelephony.getDeviceId();
                }
            } else {
                // ANDROID_ID is the fallback when telephony reports no device id, e.g. on devices
                // without a phone radio.
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        Log.d("deviceId", deviceId);
        return deviceId;
    }
    /**
     * Returns a Settings.Secure LOCATION_MODE value. A missing setting yields 0, the same as
     * LOCATION_MODE_OFF.
     */
    public int getLocationMode(Context context) {
        int locationMode;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            locationMode = 0;
        }

        return locationMode;
    }
    /**
     * Fills deviceModel and addressBuilder with the release and SDK level, e.g. "android : 13 :
     * TIRAMISU : sdk=33" on API 33.
     */
    public final void collectDeviceInfo() {
        addressBuilder = new StringBuilder();

        try {
            deviceModel = android.os.Build.MODEL;
            addressBuilder.append("android : ").append(android.os.Build.VERSION.RELEASE);

            Field[] fields = android.os.Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;

                try {
                    // The VERSION_CODES fields are static, so the object argument is ignored.
                    // Fields that cannot be read as int keep -1 and never match SDK_INT.
                    fieldValue = field.getInt(new Object());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (fieldValue == Build.VERSION.SDK_INT) {
                    addressBuilder.append(" : ").append(fieldName).append(" : ");
                    addressBuilder.append("sdk=").append(fieldValue);
                }
            }
        } catch (Exception e) {
            a.Z(e, a.o0(e), "app_catch_exception");
        }
    }
    /**
     * Opens a fragment in R.id.container with the given key/value plus the current areaId and
     * countryId. context must be a HomeActivity, or the cast fails.
     */
    public final void openFragment(Fragment fragment, boolean addTomBackStack, String value, String datakey) {

        FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // serviceid, vicinity and serviceName are written after datakey, so a datakey with one of
        // those names is overwritten.
        bundle.putString(datakey, value);
        bundle.putString("serviceid", areaId);
        bundle.putString("vicinity",countryId);
        bundle.putString("serviceName","All Category");
        fragment.setArguments(bundle);
        // add keeps this fragment underneath and lets back return to it. replace removes it and
        // records no back-stack entry.
        if (addTomBackStack) {
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.replace(R.id.container, fragment, null);
            fragmentTransaction.commit();
        }
    }



}
