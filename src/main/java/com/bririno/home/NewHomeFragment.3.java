package com.bririno.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;
import com.bririno.home.groceries.GroceryItemFragment;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;
import app.common.text.util.StringUtils;
import app.auth2.ChangeLocationDialog;
import app.home.AuthStringRequest;
import app.home.DismissClickListener2;
import app.home.LoggingErrorListener;
import app.home.NewHomeErrorListener;
import app.home.NewHomeLogErrorListener;
import app.home.NewHomeResponseListener;
import app.home.OpenStoresListener;
import app.home.TerritoryResponseListener;
import app.orders.BannerSliderAdapter;
import app.orders.TopOfferAdapter;
import app.orders.TopOfferAdapter2;
import app.dashboard.items.DeliveryInfo;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationPayload;
import app.main.items.ApiResponse;
import app.main.items.CategoryItem;
import app.main.items.PromotionData;
import app.main.items.RedirectionService;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.home.services.ServiceAdapter;
import g.b0.t_2;
import app.location2.LocationTracker;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen fragment that drives the auto-advancing banner slider, the two top-offer lists, the
 * territory checks and the promotion dialog. Code that casts context to HomeActivity requires the
 * fragment to be attached to a HomeActivity, otherwise a ClassCastException is thrown.
 */
public class NewHomeFragment extends Fragment {

    public static final Integer ONE = 1;

    public View rootView;
    public ArrayList<RedirectionService> redirectionServices;
    public String servicesMoreStatus;
    public String categoriesMoreText;
    public int bannerCount;
    public ArrayList<LocationPayload> offerList;
    public ArrayList<LocationPayload> topOffers;
    public ArrayList<LocationPayload> cachedOffers;
    public ArrayList<LocationData> categoryItems;
    public int promoCount;
    public ArrayList<LocationInfo> locationInfos;
    public List<Address> addresses;
    public String pincode;
    public StringBuilder urlBuilder;
    public String forceRefresh;
    public Timer refreshTimer;
    public LocationTracker loadingHelper;
    public PromotionData promotionData;
    public Context context;
    public AppPrefs preferences;
    public double longitude;
    public Unbinder unbinder;
    public ArrayList<Object> homeItems;
    public ServiceAdapter mainServicesAdapter;
    public List<ApiResponse> banners;
    public List<CategoryItem> services;
    public AlertDialog hostActivity;


    @BindView
    public ViewPager mainPager;

    @BindView
    public CirclePageIndicator mainPagerIndicator;

    public int requestCount = 0;
    public String promoClicked = "0";
    public String cachedFieldG;
    public String cachedFieldK;
    public String cachedFieldJ;
    public String cachedFieldB;
    public String cachedFieldL = "0";
    public String cachedFieldD = "0";


    @BindView
    public RecyclerView recyclerViewtopOffers;
    @BindView
    public RecyclerView recyclerViewtopOffers_one;
    public String vicinity = "0";
    public boolean requestBlocked = false;

    public final void setupBannerSlider(ArrayList<DeliveryInfo> bannerImageUrls , View rootView) {
        mainPager = rootView.findViewById(R.id.mainPager);
        mainPagerIndicator = rootView.findViewById(R.id.mainViewPagerCountDots);
        BannerSliderAdapter adapter = new BannerSliderAdapter(context, bannerImageUrls);
        mainPager.setAdapter(adapter);
        mainPagerIndicator.setViewPager(mainPager);
        final float density = context.getResources().getDisplayMetrics().density;
        // The radius is given in pixels, so it is scaled by density. For example, a density of 2.0
        // gives 6 px.
        mainPagerIndicator.setRadius(3 * density);
        bannerCount = bannerImageUrls.size();
        final Handler handler = new Handler();
        // Moves the slider to the next banner, wrapping around after the last one.
        final Runnable Update = new Runnable() {
            // With 3 banners, successive ticks show pages 0, 1 and 2. On the fourth tick
            // requestCount equals 3 and is reset, so the slider wraps to page 0. The
            // post-increment means the page shown is the value before the increment.
            public void run() {
                try {
                    if (requestCount == bannerCount) {
                        requestCount = 0;
                    }
                    if (mainPager != null) {
                        mainPager.setCurrentItem(requestCount++, true);
                    }
                } catch (Exception e) {
                    StringUtils.logException(e, StringUtils.describe(e), "app_catch_exception");
                }
            }
        };
        try {
            refreshTimer = new Timer();
            // The Timer fires on its own background thread, so each tick is posted to the Handler.
            // That Handler belongs to the thread that called setupBannerSlider, and the ViewPager
            // is only touched there. The first move comes after 5000 ms and repeats every 5000 ms.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 5000, 5000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mainPagerIndicator.setOnPageChangeListener(new ViewPager.j_2() {
            @Override
            public void a(int i2, float f, int i3) {
            }

            @Override
            public void b(int i2) {
            }

            // c writes its argument into requestCount, so the next timer tick continues from that
            // value rather than from the timer's own count.
            @Override
            public void c(int i2) {
                requestCount = i2;
            }
        });
    }

    public final void setupTopOffers(ArrayList<LocationPayload> categoryItems) {
        // Each call looks the view up again in rootView and adds another scroll listener alongside
        // any earlier one.
        recyclerViewtopOffers = (RecyclerView) rootView.findViewById(R.id.recyclerViewtopOffers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerViewtopOffers.setLayoutManager(layoutManager);
        TopOfferAdapter2 adapter = new TopOfferAdapter2(context, categoryItems);
        recyclerViewtopOffers.setAdapter(adapter);
        recyclerViewtopOffers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast holds because the layout manager set just above is a
                    // LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.i1();
                }
            }
        });
    }

    public final void setupTopOffersOne(ArrayList<LocationPayload> categoryItems) {
        // This list is vertical and uses TopOfferAdapter, while the list above is horizontal and
        // uses TopOfferAdapter2. Repeated calls add further scroll listeners.
        recyclerViewtopOffers_one = (RecyclerView) rootView.findViewById(R.id.recyclerViewtopOffers_one);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerViewtopOffers_one.setLayoutManager(layoutManager);
        TopOfferAdapter adapter = new TopOfferAdapter(context, categoryItems);
        recyclerViewtopOffers_one.setAdapter(adapter);
        recyclerViewtopOffers_one.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast holds because a LinearLayoutManager is set on this RecyclerView
                    // just above.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.i1();
                }
            }
        });
    }

    public final void fetchStores(String latitude, String longitude, String serviceId, String categoryId) {
        StringBuilder sb = new StringBuilder("https://backend.example/api/stores?location=");
        sb.append(latitude);
        sb.append(',');
        sb.append(longitude);
        sb.append("&service_id=");
        sb.append(serviceId);
        sb.append("&category_id=");
        sb.append(categoryId);

        AuthStringRequest stringRequest = new AuthStringRequest(this, 0, sb.toString(), new OpenStoresListener(this), new NewHomeErrorListener(this));

        // Each attempt has a 55000 ms timeout. A backoff multiplier of 0 keeps that timeout
        // constant, and 4 retries allow up to 5 attempts, about 275 s in the worst case.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);
    }

    public void openAllCategories(int position) {
        // The heading is committed and go-to-home is set before HomeActivity.onResume is called
        // directly, and the back button mode is switched before the category fragment opens.
        preferences.setShowHeadingLayout(Boolean.TRUE);
        preferences.editor.putString("heading", "All Category");
        preferences.editor.commit();
        preferences.setGoToHome(Boolean.TRUE);
        ((HomeActivity) context).onResume();
        preferences.setBackPressedFragment(0);
        ((HomeActivity) context).setBackButtonMode(true);
        openFragment(new AllCategoryFragment(), true, t_2.w(locationInfos), "allcategorylist");
    }

    public void checkTerritory(final AppPrefs preferences, Double latitude, Double longitude, int position) {
        StringBuilder sb = new StringBuilder();
        // latitude and longitude are used only for this log line. A null Double is appended as the
        // text "null".
        sb.append(latitude);
        sb.append(",");
        sb.append(longitude);
        Log.d("devlog territory ", sb.toString());
        // A missing key reads as "", which is not "0", so it takes the check-territory2 path just
        // like any other value. Only a stored "0" leads to requestTerritories.
        if (!preferences.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("0")) {
            // An exception from checkTerritoryApi is logged and the method returns without falling
            // back to requestTerritories.
            try {
                checkTerritoryApi(position);
                return;
            } catch (Exception e) {
                StringUtils.logException(e, StringUtils.describe(e), "api_catch_exception");
                return;
            }
        }
        requestTerritories(position);
    }

    public void requestTerritories(int position) {
        // The progress dialog slot and the updated flag are one-element arrays, so the response
        // listener can write to the same slots that this method created.
        final ChangeLocationDialog[] progress = {null};

        final boolean[] updated = {false};

        t_2.o0(context).add(new StringRequest(
            Request.Method.GET,
            "https://backend.example/api/get-territories",
            new TerritoryResponseListener(this, progress, position, updated),
            NewHomeLogErrorListener.instance)
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The Authorization header is added only when preferences is non-null. Otherwise
                // the request goes out with no headers.
                HashMap<String, String> params = new HashMap<>();
                if (preferences != null) {
                    StringBuilder sb = StringUtils.newBuilder("Bearer ");
                    StringUtils.putHeader(preferences ,sb ,params ,"Authorization");
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }

                return params;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }
        });
    }

    public void checkTerritoryApi(int position) throws Exception {
        final ChangeLocationDialog[] progress = {null};
        StringBuilder sb = StringUtils.newBuilder("https://backend.example/api/check-territory2?pincode=");
        sb.append(preferences.getPincode());
        sb.append("&lat_lng=");
        sb.append(preferences.getLatitude());
        sb.append(",");
        sb.append(preferences.getLongitude());
        sb.append("&base_location=");
        sb.append(preferences.getCurrentLatitude());
        sb.append(",");
        sb.append(preferences.getCurrentLongitude());
        sb.append("&base_pincode=");
        sb.append(preferences.getCurrentPincode());
        sb.append("&playstore_version_name=");
        StringUtils.appendPreference(preferences.prefs,"playstore_version_name" , "" ,sb ,"&l_number=");
        sb.append(deviceId(context));
        sb.append("&cache_hash=");
        sb.append(preferences.getCacheHash());
        // checkTerritoryUrl is used only for the log line. The URL actually requested is built
        // again in sb2, gets "&xid=" appended, and is passed through StringUtils.buildUrl.
        String checkTerritoryUrl = sb.toString();
        Log.d("devlog terrtiory check", checkTerritoryUrl);
        t_2.o0(context);
        StringBuilder sb2 = StringUtils.newBuilder("https://backend.example/api/check-territory2?pincode=");
        sb2.append(preferences.getPincode());
        sb2.append("&lat_lng=");
        sb2.append(preferences.getLatitude());
        sb2.append(",");
        sb2.append(preferences.getLongitude());
        sb2.append("&base_location=");
        sb2.append(preferences.getCurrentLatitude());
        sb2.append(",");
        sb2.append(preferences.getCurrentLongitude());
        sb2.append("&base_pincode=");
        sb2.append(preferences.getCurrentPincode());
        sb2.append("&playstore_version_name=");
        StringUtils.appendPreference(preferences.prefs,"playstore_version_name" , "" ,sb2 ,"&l_number=");
        sb2.append(deviceId(context));
        sb2.append("&cache_hash=");
        sb2.append(preferences.getCacheHash());
        sb2.append("&xid=");
        Request<String> request = new StringRequest(
            Request.Method.GET,
            StringUtils.buildUrl(preferences , sb2),
            new NewHomeResponseListener(this, progress, position),
            LoggingErrorListener.INSTANCE)
        {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (preferences != null) {
                    StringBuilder sb = StringUtils.newBuilder("Bearer ");
                    StringUtils.putHeader(preferences ,sb ,params ,"Authorization");
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }

                return params;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }
        };
        // The request is only sent while requests are not blocked.
        if (!requestBlocked) {
            Log.d("devlog", "territ");
            // This timeout is the same 55000 ms, but there are only 2 retries, so there are up to
            // 3 attempts, about 165 s in the worst case.
            request.setRetryPolicy(new DefaultRetryPolicy(55000, 2, 0.0F));
            VolleySingleton.getInstance(context).getRequestQueue().add(request);
        }
    }

    public void showPromoDialog() {
        try {
            promoCount = 0;
            // f is reset to "0" and the data is stored as JSON before any view is built. The saved
            // copy therefore carries "0" even if the dialog later fails to show. If promotionData
            // is null, the outer catch swallows the exception and nothing is stored or shown.
            promotionData.f = "0";
            String promoDataJson = new Gson().toJson(promotionData);
            preferences.editor.putString("PromotionApiData", promoDataJson);
            preferences.editor.commit();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.PromoDialog);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.promotiondialog, null);
            ImageView imgPromo = (ImageView) dialogView.findViewById(R.id.img_promo);
            ImageView imgClose = (ImageView) dialogView.findViewById(R.id.img_close);

            try {
                d.d.a.k_2 requestManager = d.d.a.b.e(context);
                // cachedFieldK must be an absolute URL. If it is malformed, the exception is only
                // printed, and the dialog is still shown without the image load being started.
                URL url = new URL(cachedFieldK);
                requestManager.k().I(url)
                    .k(R.drawable.updated_logo)
                    .E(imgPromo);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            dialogBuilder.setView(dialogView);
            imgPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed on every tap, including when promoClicked is "1" and
                    // no navigation follows.
                    hostActivity.dismiss();
                    if (!promoClicked.equalsIgnoreCase("1")) {
                        // Only the first redirection service is read. The list must be non-empty
                        // when the image is tapped, because an exception thrown in this listener
                        // is not covered by the surrounding try blocks.
                        if (redirectionServices.get(0).c.equalsIgnoreCase("S")) {
                            // When e is "1", a loading indicator is shown and the result of
                            // fetchStores handles navigation. Any other value opens
                            // GroceryItemFragment directly with the service's ids.
                            if (redirectionServices.get(0).e.equalsIgnoreCase("1")) {
                                LoadingHelper.show(context);
                                fetchStores(preferences.getLatitude(), preferences.getLongitude(), cachedFieldJ, cachedFieldJ);
                            } else {
                                // The heading, go-to-home and back-pressed values are written
                                // before and around the direct onResume call, matching the order
                                // used in openAllCategories.
                                preferences.setShowHeadingLayout(Boolean.TRUE);
                                preferences.setHeading(redirectionServices.get(0).d);
                                preferences.setGoToHome(Boolean.TRUE);
                                ((HomeActivity) context).onResume();
                                preferences.setBackPressedFragment(0);
                                ((HomeActivity) context).setBackButtonMode(true);

                                Fragment fragment = new GroceryItemFragment();
                                FragmentManager manager = ((HomeActivity) context).getSupportFragmentManager();
                                g.n.d.a transaction = new g.n.d.a(manager);
                                Bundle bundle = new Bundle();
                                bundle.putString("serviceid", redirectionServices.get(0).a);
                                bundle.putString("mode", redirectionServices.get(0).c);
                                bundle.putString("catid", String.valueOf(redirectionServices.get(0).b));
                                bundle.putString("serviceName", String.valueOf(redirectionServices.get(0).d));
                                bundle.putString("combinedcat", t_2.w(redirectionServices.get(0).g));
                                fragment.setArguments(bundle);
                                // The grocery fragment replaces whatever is in R.id.container. It
                                // is passed serviceid, mode, catid, serviceName and the combined
                                // categories as strings.
                                transaction.h(R.id.container, fragment, null);
                                transaction.e();
                            }
                        } else {
                            preferences.setShowHeadingLayout(Boolean.TRUE);
                            preferences.editor.putString("heading", "All Category");
                            preferences.editor.commit();
                            preferences.setGoToHome(Boolean.TRUE);
                            ((HomeActivity) context).onResume();
                            preferences.setBackPressedFragment(0);
                            ((HomeActivity) context).setBackButtonMode(true);
                            openFragment(new AllCategoryFragment(), true, t_2.w(redirectionServices.get(0).f), "allcategorylist");
                        }
                    }
                }
            });

            imgClose.setOnClickListener(new DismissClickListener2(this));

            try {
                // The window is made title-less and transparent after create() and before show(),
                // so the promo layout is drawn without the default dialog frame.
                hostActivity = dialogBuilder.create();
                hostActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
                hostActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                hostActivity.show();
            } catch (Exception ex) {
                hostActivity.dismiss();
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
