package com.bririno.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;
import com.viewpagerindicator.CirclePageIndicator;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;
import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.location2.LocationTracker;
import app.home.HomeErrorListener;
import app.home.HomeErrorListener2;
import app.home.HomeErrorListener4;
import app.home.HomeRequest;
import app.home.LocationCheckResponseListener;
import app.home.StoresResponseListener;
import com.app.main.StoresScreen;
import app.home.TerritoryCheckListener;
import app.orders.BannerSliderAdapter;
import app.orders.TopOfferAdapter;
import app.orders.TopOfferAdapter2;
import app.dashboard.items.DeliveryInfo;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationPayload;
import com.app.services.ApiResponse;
import com.app.services.RedirectionService;
import com.bririno.R;
import d.c.b.a.a;
import g.b.k.i_2;
import g.b0.t_2;
import app.location2.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment. It shows the banner carousel and the offer lists, and it issues the
 * dashboard, store and territory requests through the shared Volley queue.
 */
public class HomeFragment extends Fragment {


    public String pincode;
    public Context context;
    public AppPrefs prefs;


    @BindView(R.id.recyclerViewtopOffers)
    public RecyclerView recyclerViewtopOffers;
    @BindView(R.id.recyclerViewtopOffers_one)
    public RecyclerView recyclerViewtopOffers_one;


    @BindView(R.id.mainPager)
    public ViewPager mainPager;
    @BindView(R.id.mainViewPagerCountDots)
    public CirclePageIndicator mainPagerIndicator;
    public int bannerCount;
    public i_2 alertDialog;


    /**
     * Despite its name, this is the carousel's next page index and not a retry counter.
     */
    public int retryCount = 0;
    public Timer refreshTimer;


    public String promoImageUrl;

    public LocationTracker carouselAdapter;
    public  ArrayList<RedirectionService> banners;

    public StringBuilder addressBuilder;
    public ArrayList<LocationPayload> offers;
    public ArrayList<LocationPayload> topOffers;

    public ArrayList<LocationPayload> offersList;
    public  ArrayList<LocationData> categories;
    public int categoryIndex;
    public String categoriesMoreText;
    public String categoriesMoreStatus;
    public  ArrayList<LocationInfo> subCategories;
    public  List<ApiResponse> categories2;
    public List<Address> addresses;
    public String cityId = "0";
    public String cityName;
    public String areaId = "0";
    public String callbackStatus = "0";
    public String countryId = "0";
    public View rootView;
    public ArrayList<Object> mainItems;
    public b externalWidget;

    public String deviceId;
    public Unbinder unbinder;
    public double longitude;
    /**
     * When true, checkTerritoryWithLocation skips queuing its request.
     */
    public boolean territoryCallDone = false;

    /**
     * This binds the banner images to the pager and starts a 5 s auto-advance timer. images must
     * not be null, because its size sets bannerCount.
     */
    public final void initMainPager(ArrayList<DeliveryInfo> images, View v){
        mainPager = (ViewPager) v.findViewById(R.id.mainPager);
        mainPagerIndicator = (CirclePageIndicator) v.findViewById(R.id.mainViewPagerCountDots);
        mainPager.setAdapter(new BannerSliderAdapter(context, images));
        mainPagerIndicator.setViewPager(mainPager);

        final float density = context.getResources().getDisplayMetrics().density;
        // This converts 3 dp to pixels. At density 2.0 the radius is 6 px.
        mainPagerIndicator.setRadius(3 * density);
        bannerCount = images.size();
        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        final Runnable runnable = () -> {
            try {
                // retryCount holds the carousel page to show next. It wraps to 0 once it reaches
                // bannerCount, so with 3 banners the timer shows pages 0, 1, 2, 0, and so on.
                if (retryCount == bannerCount) {
                    retryCount = 0;
                }
                if (mainPager != null) {
                    // The post-increment shows the current index and then moves on. The null check
                    // covers a tick that arrives after the pager reference is gone.
                    mainPager.setCurrentItem(retryCount++, true);
                }
            } catch (Exception e) {
                a.Z(e, a.o0(e), "app_catch_exception");
            }

        };
        try {
            refreshTimer = new Timer();

            // The first tick comes after 5000 ms and then every 5000 ms after that.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, 5*1000, 5*1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mainPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change, including a manual swipe, copies the shown position into
                // retryCount. This keeps the timer in step with the page on screen.
                retryCount = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public final void initTopOffers(ArrayList<LocationPayload> topOffers) {//Horizontal Offers


        // rootView and context must be set before this is called. Unlike initMainPager, this
        // method does not take the view as a parameter.
        recyclerViewtopOffers = (RecyclerView) rootView.findViewById(R.id.recyclerViewtopOffers);
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewtopOffers.setLayoutManager(layoutManager1);
        TopOfferAdapter2 horizontalTopOfferAdapter = new TopOfferAdapter2(context, topOffers);
        recyclerViewtopOffers.setAdapter(horizontalTopOfferAdapter);
        recyclerViewtopOffers.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.i1();
                }
            }

        });

    }

    public final void initVerticalOffers(ArrayList<LocationPayload> offers) {//Vertical Offers
        // Same preconditions as initTopOffers: rootView and context must already be set.
        recyclerViewtopOffers_one = (RecyclerView) rootView.findViewById(R.id.recyclerViewtopOffers_one);
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerViewtopOffers_one.setLayoutManager(layoutManager1);
        TopOfferAdapter horizontalTopOfferAdapter = new TopOfferAdapter(this.context, offers);
        recyclerViewtopOffers_one.setAdapter(horizontalTopOfferAdapter);
        recyclerViewtopOffers_one.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.i1();
                }
            }

        });

    }

    public final void fetchStores(final String lattitude, final String longitude, final String service_id, final String category_id) {

          String URL = a.y(a.H("https://api.backend.example/api/stores?location=", lattitude, ",", longitude, "&service_id="),
                  service_id, "&category_id=", category_id);

        Request<String> stringRequest = new HomeRequest(this,
                Request.Method.GET, URL, new StoresResponseListener(this), new HomeErrorListener4(this));
        // Each attempt gets a 55 s timeout. With 4 retries and a 0.0 multiplier the timeout never
        // grows, so there are up to 5 attempts, about 275 s in the worst case.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4,
                0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);
    }

    public void openAllCategories(int position) {
        prefs.setShowHeadingLayout(true);

        prefs.editor.putString("heading", "All Category");
        prefs.editor.commit();
        prefs.setGoToHome(true);
        ((HomeActivity) context).onResume();
        prefs.setBackPressedFragment(0);
        ((HomeActivity) context).setBackButtonMode(true);
        Fragment profileFragment = new AllCategoryFragment();

        openFragment(profileFragment, true, t_2.w(subCategories), "allcategorylist");
    }


public void checkTerritory(AppPrefs prefs, Double lattitude, Double longitude, int categoryPosition) {
        Log.d("alexs territory ", lattitude + "," + longitude);


        // A stored status of exactly "0" (any case) loads the territory list. Any other value,
        // including a missing key that reads as "", goes to the location check.
        if (!prefs.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("0")) {
            try {
                checkTerritoryWithLocation(categoryPosition);
            } catch (Exception e) {
                // Exceptions from the location check are only logged here and do not reach the
                // caller.
                a.Z(e, a.o0(e), "api_catch_exception");
            }


        } else {
            fetchTerritories(categoryPosition);
        }
    }

    public void fetchTerritories(int categoryPosition) {
        // These one-element arrays act as mutable holders shared with TerritoryCheckListener,
        // because a local variable cannot be reassigned from another object.
        ChangeLocationDialog locationDialog[] = {null};
        boolean isLatLong[] = {false};

        t_2.o0(context)
                .add(new StringRequest(Request.Method.GET, "https://api.backend.example/api/get-territories",

                        new TerritoryCheckListener(this, locationDialog, categoryPosition, isLatLong), StoresScreen.errorListener) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headerParam = new HashMap<>();
                        // If prefs is null, no Authorization header is added, but the request is
                        // still sent.
                        if (prefs != null) {
                            StringBuilder builder = a.B("Bearer ");
                            a.X(prefs, builder, headerParam, "Authorization");

                        } else {

                            Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                        }


                        return headerParam;
                    }

                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {

                        HashMap<String, String> params = new HashMap<String, String>();

                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            if (entry.getValue() == null) {
                                params.put(entry.getKey(), "");
                            }
                        }

                        return params;
                    }
                });
    }

    public void checkTerritoryWithLocation(int categoriPosition) throws Exception
    {
        ChangeLocationDialog locationDialog[] = {null};

        // This first URL is built only for the log line. The URL actually sent is built again
        // below and also gets an xid parameter.
        StringBuilder logUrl = a.B("https://api.backend.example/api/check-territory2?pincode=");
        logUrl.append(prefs.getPincode());
        logUrl.append("&lat_lng=");
        a.W(prefs, logUrl, ",");
        logUrl.append(prefs.getLongitude());
        logUrl.append("&base_location=");
        logUrl.append(prefs.getCurrentLatitude());
        logUrl.append(",");
        logUrl.append(prefs.getCurrentLongitude());
        logUrl.append("&base_pincode=");
        logUrl.append(prefs.getCurrentPincode());
        logUrl.append("&playstore_version_name=");
        a.S(prefs.prefs, "playstore_version_name", "", logUrl, "&l_number=");
        Log.d("alexs terrtiory check", logUrl.append(getDeviceId(context)).append("&cache_hash=").append(prefs.getCacheHash()).toString());

        t_2.o0(context);

        StringBuilder urlBuilder = a.B("https://api.backend.example/api/check-territory2?pincode=");
        urlBuilder.append(prefs.getPincode());
        urlBuilder.append("&lat_lng=");
        a.W(prefs, urlBuilder, ",");
        urlBuilder.append(prefs.getLongitude());
        urlBuilder.append("&base_location=");
        urlBuilder.append(prefs.getCurrentLatitude());
        urlBuilder.append(",");
        urlBuilder.append(prefs.getCurrentLongitude());
        urlBuilder.append("&base_pincode=");
        urlBuilder.append(prefs.getCurrentPincode());
        urlBuilder.append("&playstore_version_name=");
        a.S(prefs.prefs, "playstore_version_name", "", urlBuilder, "&l_number=");
        String URL = a.j(prefs, urlBuilder.append(getDeviceId(context)).append("&cache_hash=").append(prefs.getCacheHash()).append("&xid="));

        StringRequest stringRequest = new StringRequest(Request.Method.GET,

                URL,
                new LocationCheckResponseListener(this, locationDialog, categoriPosition),
                HomeErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headerParam = new HashMap<>();

                if (prefs != null) {
                    StringBuilder builder = a.B("Bearer ");
                    a.X(prefs, builder, headerParam, "Authorization");
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }

                return headerParam;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }

                return params;
            }
        };
        // The request is always built, but it is only queued while territoryCallDone is false.
        if(!territoryCallDone) {
            Log.d("alexs", "territ"
            );
            // Each attempt waits up to 55 s, with 2 retries and no backoff, so there are at most 3
            // attempts.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 2,
                    0.0f));
            VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);

        }

    }


    public final void loadDashboard(View view) {
        // version stays null if the package lookup fails, and it is then placed in the URL as it
        // is.
        String version = null;
        try {

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("alexs", e.getMessage());
            e.printStackTrace();
        }
        Log.d("alexs version", version);
        collectDeviceInfo();

        String URL = a.G("https://api.backend.example/api/guest/dashboard4?current_app_version=", version, "& pincode=")
                .append(pincode).append("& device=").append(deviceId).append("& version=").append(version)
                .append("& user_type=GUEST").toString();


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                URL, null, response -> populateHome(view, response), new HomeErrorListener2(this)) {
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
                HashMap<String, String> headerParam = new HashMap<>();
                if (prefs != null) {
                    StringBuilder builder = a.B("Bearer ");
                    a.X(prefs, builder, headerParam, "Authorization");
                } else {
                    // When prefs is null, an ExceptionDialog is shown and the request goes out
                    // without an Authorization header.
                    new ExceptionDialog(context, 1).show(1);
                }
                return headerParam;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError error) {
                return super.parseNetworkError(error);
            }

            // Volley caches the entry built here instead of following the server's cache headers.
            // Before softTtl the cached JSON is served with no network call. Between softTtl and
            // ttl the cached JSON is delivered first and then refreshed, so populateHome can run
            // twice for one request.
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Cache.Entry cacheEntry = t_2.r0(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    // refresh after one minute, expire after one day
                    long currentTimeMillis = System.currentTimeMillis();
                    cacheEntry.data = response.data;
                    // 60000 ms is 60 s.
                    cacheEntry.softTtl = 60000L + currentTimeMillis;
                    // 86400000 ms is 24 h.
                    cacheEntry.ttl = currentTimeMillis + 86400000L;
                    String date = response.headers.get("Date");
                    if (date != null) {
                        cacheEntry.serverDate = t_2.v0(date);
                    }
                    String lastModified = response.headers.get("Last-Modified");
                    if (lastModified != null) {
                        cacheEntry.lastModified = t_2.v0(lastModified);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    String json = new String(response.data, t_2.s0(response.headers));
                    JSONObject object = new JSONObject(json);
                    return Response.success(object, cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    ParseError parseError = new ParseError(e);
                    return Response.error(parseError);
                }
            }
        };
        // The retry policy is the same as in fetchStores: up to 5 attempts of 55 s each.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 4,
                0.0f));
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(request);
    }

}
