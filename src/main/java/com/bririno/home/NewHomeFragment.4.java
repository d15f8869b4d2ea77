package com.bririno.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import butterknife.Unbinder;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bririno.R;
import com.bririno.home.groceries.GroceryItemFragment;
import com.google.gson.Gson;
import app.auth2.ExceptionDialog;
import app.home.LoggingErrorListener;
import app.home.NewHomeDismissListener;
import app.home.NewHomeErrorListener;
import app.orders.OffersAdapter;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationPayload;
import app.model.ApiResponse;
import app.model.CategoryItem;
import app.model.PromotionData;
import app.model.RedirectionService;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import d.c.b.a.a;
import g.b0.t_2;
import app.location2.b;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment that loads the dashboard, or the guest dashboard, through the shared Volley
 * queue and shows a full-screen promotion dialog. Its handlers use the context saved in onAttach,
 * so they need the fragment to be attached.
 */
public class NewHomeFragment extends Fragment {

    public static final Integer DEFAULT_FLAG = 1;
    public View rootView;
    public Unbinder unbinder;
    public AppPrefs preferences;
    public double longitude;
    public String pincode;
    public Context context;
    public String vicinity;
    public String deviceModel;
    public AlertDialog hostActivity;
    /**
     * Flags held as strings compare against "0" and "1" with equalsIgnoreCase; null fails with a
     * NullPointerException rather than reading as false.
     */
    public String promoClicked = "0";
    public PromotionData promotionData;
    public ArrayList<RedirectionService> offerItems;
    public  int promoCount;
    public StringBuilder deviceDetails;
    public OffersAdapter offersAdapter;
    public ArrayList<LocationPayload> offerList, cachedOffers;
    public String forceRefresh,cachedPincode,categoriesMoreStatus = "0",servicesMoreStatus = "0";
    public ArrayList<Object> homeItems;
    public String messageText;
    public String noticeText;
    public ArrayList<LocationData> locationDataList;
    public b widget;
    public List<CategoryItem> categoryItems;
    public List<ApiResponse> responseItems;
    public String promoImageUrl;
    public String promoTarget;
    public String addressText;
    public int selectedIndex = 0;
    public String bannersMoreStatus = "0";

    /**
     * Handles a tap on the promotion image. It acts only while promoClicked is not "1" and reads
     * only the first offer, so offerItems must hold at least one item.
     */
    class PromoImageClickListener implements View.OnClickListener {
        PromoImageClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (!NewHomeFragment.this.promoClicked.equalsIgnoreCase("1")) {
                // Mode "S" goes to a single service; every other mode opens the all-category list.
                if (NewHomeFragment.this.offerItems.get(0).mode.equalsIgnoreCase("S")) {
                    // An enabled service is opened straight from the promo target with the stored
                    // coordinates. The target is passed in both of the last two arguments.
                    if (NewHomeFragment.this.offerItems.get(0).enabled.equalsIgnoreCase("1")) {
                        LoadingHelper.show(NewHomeFragment.this.context);
                        NewHomeFragment newHomeFragment = NewHomeFragment.this;
                        String latNew = newHomeFragment.preferences.getLatitude();
                        String lngNew = NewHomeFragment.this.preferences.getLongitude();
                        String listingTax = NewHomeFragment.this.promoTarget;
                        newHomeFragment.openPromoService(latNew, lngNew, listingTax, listingTax);
                        return;
                    }
                    // Heading and go-home flags are stored before the host's onResume is called,
                    // so they are in place when it runs. The host must be a HomeActivity or these
                    // casts throw.
                    NewHomeFragment.this.preferences.setShowHeadingLayout(Boolean.TRUE);
                    NewHomeFragment newHomeFragment2 = NewHomeFragment.this;
                    newHomeFragment2.preferences.setHeading(newHomeFragment2.offerItems.get(0).name);
                    NewHomeFragment.this.preferences.setGoToHome(Boolean.TRUE);
                    ((HomeActivity) NewHomeFragment.this.context).onResume();
                    NewHomeFragment.this.preferences.setBackPressedFragment(0);
                    ((HomeActivity) NewHomeFragment.this.context).setBackButtonMode(true);
                    GroceryItemFragment groceryItemFragment = new GroceryItemFragment();
                    FragmentManager fragmentManager = ((HomeActivity) NewHomeFragment.this.context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceid", NewHomeFragment.this.offerItems.get(0).id);
                    bundle.putString("mode", NewHomeFragment.this.offerItems.get(0).mode);
                    bundle.putString("catid", String.valueOf(NewHomeFragment.this.offerItems.get(0).categoryId));
                    bundle.putString("serviceName", String.valueOf(NewHomeFragment.this.offerItems.get(0).name));
                    // The service and category ids travel as strings in the bundle, so the
                    // receiving fragment reads them back with getString.
                    bundle.putString("combinedcat", t_2.w(NewHomeFragment.this.offerItems.get(0).combinedCategories));
                    groceryItemFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.container, groceryItemFragment, null);
                    fragmentTransaction.commit();
                    return;
                }
                NewHomeFragment.this.preferences.setShowHeadingLayout(Boolean.TRUE);
                NewHomeFragment newHomeFragment4 = NewHomeFragment.this;
                newHomeFragment4.preferences.editor.putString("heading", "All Category");
                newHomeFragment4.preferences.editor.commit();
                NewHomeFragment.this.preferences.setGoToHome(Boolean.TRUE);
                ((HomeActivity) NewHomeFragment.this.context).onResume();
                NewHomeFragment.this.preferences.setBackPressedFragment(0);
                ((HomeActivity) NewHomeFragment.this.context).setBackButtonMode(true);
                NewHomeFragment.this.openFragment(new AllCategoryFragment(), true, t_2.w(NewHomeFragment.this.offerItems.get(0).categories), "allcategorylist");
            }
        }
    }

    /**
     * Marks the stored promotion as shown (status "0", count 0) and persists it before building
     * the dialog. If the build below fails, the stored copy is already updated.
     */
    public void showPromoDialog() {
        try {
            this.promoCount = 0;
            this.promotionData.status = "0";
            String finalJson = new Gson().toJson(this.promotionData);
            AppPrefs appPrefs = this.preferences;
            appPrefs.editor.putString("PromotionApiData", finalJson);
            appPrefs.editor.commit();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context, R.style.PromoDialog);
            LayoutInflater inflater = getLayoutInflater();
            View customView = inflater.inflate(R.layout.promotiondialog, (ViewGroup) null);
            ImageView promoImageView = (ImageView) customView.findViewById(R.id.img_promo);
            ImageView closeButton = (ImageView) customView.findViewById(R.id.img_close);
            // With the close button hidden and the dialog not cancelable, back and outside taps do
            // nothing. The image click path is the only exit the user has.
            closeButton.setVisibility(View.GONE);
            // Height is a fixed 1600 px and width -1 is MATCH_PARENT; FIT_XY stretches the image
            // to that box without keeping its aspect ratio.
            promoImageView.getLayoutParams().height = 1600;
            promoImageView.getLayoutParams().width = -1;
            promoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestManager glideRequests = Glide.with(this.context);
            // A null or malformed promoImageUrl throws here. The catch below then swallows it, and
            // no dialog appears.
            URL url2 = new URL(this.promoImageUrl);
            glideRequests.asDrawable().load(url2).placeholder(R.drawable.updated_logo).into(promoImageView);
            alertDialogBuilder.setView(customView);
            promoImageView.setOnClickListener(new PromoImageClickListener());
            closeButton.setOnClickListener(new NewHomeDismissListener(this));
            this.hostActivity = alertDialogBuilder.create();
            // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before show().
            this.hostActivity.requestWindowFeature(1);
            // Colour 0 is fully transparent, so only the inflated layout is visible.
            this.hostActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.hostActivity.setCancelable(false);
            this.hostActivity.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the guest dashboard and passes the JSON to bindHomeData. version stays null if the
     * package lookup fails.
     */
    public final void loadGuestDashboard(final View rootView) {
        PackageInfo pInfo;
        String version = null;
        try {
            pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("lennox", e.getMessage());
            e.printStackTrace();
        }
        Log.d("lennox version", version);
        this.deviceDetails = new StringBuilder();
        try {
            this.deviceModel = Build.MODEL;
            this.deviceDetails.append("android" + " : ").append(Build.VERSION.RELEASE);
            // Look up the codename of the running SDK level
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;
                try {
                    // The fields are static, so the receiver object is ignored. On any failure
                    // fieldValue stays -1, and no SDK level equals that.
                    int fieldValue2 = field.getInt(new Object());
                    fieldValue = fieldValue2;
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                } catch (IllegalAccessException e3) {
                    e3.printStackTrace();
                } catch (NullPointerException e4) {
                    e4.printStackTrace();
                }
                // Every constant equal to the running level is appended. On API 33 this gives
                // "android : 13 : TIRAMISU : sdk=33".
                if (fieldValue == Build.VERSION.SDK_INT) {
                    this.deviceDetails.append(" : ").append(fieldName).append(" : ");
                    this.deviceDetails.append("sdk=").append(fieldValue);
                }
            }
        } catch (Exception e5) {
            a.Z(e5, a.o0(e5), "app_catch_exception");
        }
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                a.G("https://shop-api.example/api/guest/dashboard4?current_app_version=", version, "& pincode=").append(this.pincode).append("& device=")
                    .append(this.deviceModel).append("& version=").append(version).append("& user_type=")
                    .append("GUEST").toString(),
                null, response -> bindHomeData(rootView, response), new NewHomeErrorListener(this)) {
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
                HashMap<String, String> headers = new HashMap<>();
                // Without preferences, no Authorization header is sent; the request still goes out
                // with an empty header map.
                if (NewHomeFragment.this.preferences != null) {
                    StringBuilder sb = a.B("Bearer ");
                    a.X(NewHomeFragment.this.preferences, sb, headers, "Authorization");
                } else {
                    new ExceptionDialog(NewHomeFragment.this.context, 1).show(1);
                }
                return headers;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // The body is decoded with the charset taken from the response headers. Decoding
                // or JSON failures come back as a ParseError to the error listener.
                try {
                    String jsonString = new String(response.data, t_2.s0(response.headers));
                    Cache.Entry cacheEntry = t_2.r0(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    long now = System.currentTimeMillis();
                    cacheEntry.data = response.data;
                    // The response is served from cache with no network call for 60 000 ms (1
                    // minute). After that it is still served but refreshed, and after 86 400 000
                    // ms (24 hours) it must be fetched again.
                    cacheEntry.softTtl = 60000 + now;
                    cacheEntry.ttl = now + 86400000;
                    String headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = t_2.v0(headerValue);
                    }
                    String headerValue2 = response.headers.get("Last-Modified");
                    if (headerValue2 != null) {
                        cacheEntry.lastModified = t_2.v0(headerValue2);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e6) {
                    return Response.error(new ParseError(e6));
                }
            }
        };
        // Each attempt waits 55 000 ms. Backoff 0 keeps that timeout constant, so 4 retries allow
        // up to 5 attempts, about 275 s in the worst case.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Requests the signed-in dashboard; the caching rule depends on forceRefresh and
     * cachedPincode, which must be non-null by the time the response arrives.
     */
    public final void loadDashboard(final View rootView) {
        PackageInfo pInfo;
        String version = null;
        try {
            pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("lennox", e.getMessage());
            e.printStackTrace();
        }
        // This builder only feeds the log line. The request URL below is built again with the same
        // steps, so a change to one must be made to both.
        StringBuilder logBuilder = a.G("https://shop-api.example/api/v4/dashboard-six?current_app_version=", version, "& pincode=");
        logBuilder.append(this.preferences.getPincode());
        logBuilder.append("& playstore_version_name=");
        a.S(this.preferences.sharedPreferences, "playstore_version_name", "", logBuilder, "&base_location=");
        a.W(this.preferences, logBuilder, ",");
        logBuilder.append(this.preferences.getLongitude());
        logBuilder.append("&lat_lng=");
        a.W(this.preferences, logBuilder, ",");
        Log.d("lennox dashboard", logBuilder.append(this.preferences.getLongitude()).append("&base_pincode=").append(this.preferences.getCurrentPincode()).toString());
        // Built afresh instead of reusing the logged string, because that builder was already
        // consumed by toString.
        StringBuilder urlBuilder = a.G("https://shop-api.example/api/v4/dashboard-six?current_app_version=", version, "& pincode=");
        urlBuilder.append(this.preferences.getPincode());
        urlBuilder.append("& playstore_version_name=");
        a.S(this.preferences.sharedPreferences, "playstore_version_name", "", urlBuilder, "&base_location=");
        a.W(this.preferences, urlBuilder, ",");
        urlBuilder.append(this.preferences.getLongitude());
        urlBuilder.append("&lat_lng=");
        a.W(this.preferences, urlBuilder, ",");
        String url = urlBuilder.append(this.preferences.getLongitude()).append("&base_pincode=").append(this.preferences.getCurrentPincode()).toString();
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                response -> bindDashboardData(rootView, response),
                LoggingErrorListener.INSTANCE) {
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
                HashMap<String, String> headers = new HashMap<>();
                if (NewHomeFragment.this.preferences != null) {
                    d.j.c.l.d_2.a().e(NewHomeFragment.this.preferences.getAccessToken());
                    StringBuilder sb = new StringBuilder().append("Bearer ");
                    a.X(NewHomeFragment.this.preferences, sb, headers, "Authorization");
                } else {
                    new ExceptionDialog(NewHomeFragment.this.context, 1).show(1);
                }
                return headers;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> apiRequests;
                // forceRefresh and cachedPincode are read on Volley's worker thread when the
                // response arrives, not when the request is queued.
                if (!NewHomeFragment.this.forceRefresh.equalsIgnoreCase("1")) {
                    // Drop any cached copy and keep this response only as already expired
                    Cache cache = VolleySingleton.getInstance(NewHomeFragment.this.getContext()).getRequestQueue().getCache();
                    ((DiskBasedCache) cache).remove(getCacheKey());
                    try {
                        String jsonString = new String(response.data, t_2.s0(response.headers));
                        Cache.Entry cacheEntry = t_2.r0(response);
                        if (cacheEntry == null) {
                            cacheEntry = new Cache.Entry();
                        }
                        long now = System.currentTimeMillis();
                        cacheEntry.data = response.data;
                        // With both TTLs equal to now, the stored entry is already stale the next
                        // time it is looked up, so the next load goes to the network.
                        cacheEntry.softTtl = now + 0;
                        cacheEntry.ttl = now + 0;
                        String headerValue = response.headers.get("Date");
                        if (headerValue != null) {
                            cacheEntry.serverDate = t_2.v0(headerValue);
                        }
                        String headerValue2 = response.headers.get("Last-Modified");
                        if (headerValue2 != null) {
                            cacheEntry.lastModified = t_2.v0(headerValue2);
                        }
                        cacheEntry.responseHeaders = response.headers;
                        apiRequests = Response.success(new JSONObject(jsonString), cacheEntry);
                    } catch (UnsupportedEncodingException | JSONException e) {
                        apiRequests = Response.error(new ParseError(e));
                    }
                } else {
                    // Cache the response only while the stored pincode matches the saved cache hash
                    if (!NewHomeFragment.this.cachedPincode.equalsIgnoreCase("") && !NewHomeFragment.this.cachedPincode.isEmpty()) {
                        if (NewHomeFragment.this.cachedPincode.equalsIgnoreCase(NewHomeFragment.this.preferences.getCacheHash())) {
                            Log.d("lennox clear cahce", "i am adding cache");
                            try {
                                String jsonString2 = new String(response.data, t_2.s0(response.headers));
                                Cache.Entry cacheEntry2 = t_2.r0(response);
                                if (cacheEntry2 == null) {
                                    cacheEntry2 = new Cache.Entry();
                                }
                                long now2 = System.currentTimeMillis();
                                cacheEntry2.data = response.data;
                                // Matching pincode: fresh for 600 000 ms (10 minutes), kept for 86
                                // 400 000 ms (24 hours) before a mandatory refetch.
                                cacheEntry2.softTtl = 600000 + now2;
                                cacheEntry2.ttl = now2 + 86400000;
                                String headerValue3 = response.headers.get("Date");
                                if (headerValue3 != null) {
                                    cacheEntry2.serverDate = t_2.v0(headerValue3);
                                }
                                String headerValue4 = response.headers.get("Last-Modified");
                                if (headerValue4 != null) {
                                    cacheEntry2.lastModified = t_2.v0(headerValue4);
                                }
                                cacheEntry2.responseHeaders = response.headers;
                                return Response.success(new JSONObject(jsonString2), cacheEntry2);
                            } catch (UnsupportedEncodingException | JSONException e2) {
                                return Response.error(new ParseError(e2));
                            }
                        }
                    }
                    // On a mismatch the body is thrown away: the cached entry is removed and an
                    // error with a null cause reaches LoggingErrorListener, so bindDashboardData
                    // is not called.
                    Log.d("lennox clear cahce", "i am clearing cache");
                    Cache cache2 = VolleySingleton.getInstance(NewHomeFragment.this.getContext()).getRequestQueue().getCache();
                    ((DiskBasedCache) cache2).remove(getCacheKey());
                    apiRequests = Response.error(null);
                }
                return apiRequests;
            }
        };
        // Same policy as the guest request: up to 5 attempts of 55 s each with no growth in
        // timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved here because every click handler and request callback reads this field instead of
        // calling getContext().
        this.context = context;
    }

}
