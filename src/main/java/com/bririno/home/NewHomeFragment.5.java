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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.bririno.R;
import com.google.android.material.appbar.AppBarLayout;

import app.auth2.ExceptionDialog;
import app.auth2.SignInDialog;
import app.home.ReverseGeocodeTask;
import app.home.SearchFragment;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationPayload;
import app.orders.OffersAdapter;
import app.core.model.DashboardItem;
import app.core.model.PromoBanner;
import app.core.model.PromotionData;
import app.core.model.ServiceItem;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.home.services.ServiceAdapter;
import app.tools.build.outline.StringUtils;
import d.j.d.k_2;
import g.n.d.j0;
import g.n.d.z_2;
import q.a.a.e_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class NewHomeFragment extends Fragment {
    public View rootView;
    public ArrayList<PromoBanner> promoBanners;
    public ArrayList<LocationPayload> offerList;
    public ArrayList<LocationPayload> cachedOffers;
    public ArrayList<LocationData> categoryItems;
    public int promoCount;
    public String pincode;
    public StringBuilder messageBuilder;
    public Timer refreshTimer;
    public s.a.a.a.b loadingHelper;
    public PromotionData promotionData;
    public Context context;
    public AppPrefs prefs;
    @BindView(R.id.card_search)
    public CardView card_search;
    public double latitude;
    public double longitude;
    public Unbinder unbinder;
    @BindView(R.id.frame_callbackreuest)
    public FrameLayout frame_callbackreuest;
    public ArrayList<Object> extraList;
    public ArrayList<Object> homeItems;
    public ServiceAdapter mainServicesAdapter;
    @BindView(R.id.imageview_google_speech)
    public ImageView imageview_google_speech;
    public List<DashboardItem> dashboardItems;
    public List<ServiceItem> services;
    public g.b.k.i_2 hostActivity;
    public OffersAdapter offersAdapter;
    public String promoId;
    public String promoCode;
    public String promoStatus;
    public String promoTitle;
    @BindView(R.id.rv_main_offers)
    public RecyclerView rvMainOffers;
    @BindView(R.id.rv_main_services)
    public RecyclerView rvMainServices;
    @BindView(R.id.rv_sub_services)
    public RecyclerView rvSubServices;
    public String promoDescription;
    @BindView(R.id.tv_deliver_title)
    public AppCompatTextView tvDeliverTitle;
    @BindView(R.id.tv_category_search_main)
    public AppCompatTextView tv_category_search_main;
    @BindView(R.id.txt_more)
    public AppCompatTextView txt_more;
    public String vendorId;
    public String promoClicked = "0";
    public String productId = "0";
    public String serviceId = "0";
    public String categoryId = "0";
    public String vicinity = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the home toolbar, status bar and container margin when the child back stack
        // changes. If anything in the restore throws, the catch falls back to reloading the
        // dashboard.
        getChildFragmentManager().b(new z_2.m_2() {
            @Override
            public void a() {
                //back stack changed: restore the home toolbar and status bar
                try {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    if (getChildFragmentManager().M() < 0) {
                        CoordinatorLayout cl = (CoordinatorLayout) getActivity().findViewById(R.id.coordinatorParent);
                        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.container);
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
                        // setMargins takes raw pixels, so this top offset of 100 is not scaled by
                        // screen density.
                        mlp.setMargins(0, 100, 0, 0);
                        frameLayout.setLayoutParams(mlp);
                        cl.setBackgroundColor(context.getResources().getColor(R.color.colorNavHeaderBg));
                        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar);
                        Window window = ((HomeActivity) context).getWindow();

                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.orange));
                        appBarLayout.setVisibility(View.VISIBLE);
                        ((HomeActivity) context).setBackButtonMode(false);
                        // With an adapter already present only the sub-services are shown again.
                        // Otherwise the whole dashboard is reloaded: guest or signed-in, by the
                        // "guest" flag.
                        if (mainServicesAdapter != null) {

                            mainServicesAdapter.showSubServices();

                        } else {

                            // Only the exact value "1" (any case) means guest. A missing key reads
                            // as "" and selects the signed-in dashboard.
                            if (prefs.preferences.getString("guest", "").equalsIgnoreCase("1")) {

                                loadGuestDashboard(rootView);
                            } else {

                                loadDashboard(rootView);
                            }
                        }


                    }

                } catch (Exception e) {
                    // Any failure above, including a null context or rootView, still reloads the
                    // dashboard so the screen is not left empty.
                    if (prefs.preferences.getString("guest", "").equalsIgnoreCase("1")) {

                        loadGuestDashboard(rootView);
                    } else {
                        loadDashboard(rootView);

                    }
                    e.printStackTrace();

                }


            }
        });

        // Same restore for the parent back stack. Unlike the child listener, this one does not
        // reload the dashboard, and its failures are only logged.
        getParentFragmentManager().b(new z_2.m_2() {
            @Override
            public void a() {
                //back stack changed: restore the home toolbar and status bar
                try {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    if (getParentFragmentManager().M() == 0) {
                        CoordinatorLayout cl = (CoordinatorLayout) getActivity().findViewById(R.id.coordinatorParent);
                        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.container);
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
                        mlp.setMargins(0, 100, 0, 0);
                        frameLayout.setLayoutParams(mlp);
                        cl.setBackgroundColor(context.getResources().getColor(R.color.colorNavHeaderBg));
                        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar);
                        Window window = ((HomeActivity) context).getWindow();

                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.orange));
                        appBarLayout.setVisibility(View.VISIBLE);
                        ((HomeActivity) context).setBackButtonMode(false);
                        if (mainServicesAdapter != null) {

                            mainServicesAdapter.showSubServices();
                        }


                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_home, container, false);
        prefs = new AppPrefs(context);
        new ArrayList<>();


        if(context==null){
            // The application context is used only when no context was set earlier.
            context = getActivity().getApplicationContext(); // use getActivity()
        }

        unbinder = ButterKnife.bind(this, rootView);

        card_search.setVisibility(View.GONE);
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
        promotionData.promoCount = "0";
        try {
            if (refreshTimer != null) {
                // Cancelling stops the timer from firing again after the view is gone.
                refreshTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bound views are unusable after unbinding until ButterKnife.bind runs again.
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

        loadingHelper.b();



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

        loadingHelper=new s.a.a.a.b(context);
        loadingHelper.a();
        k_2 JSON = new k_2();


        // promotionData is rebuilt from the "PromotionApiData" preference on every view creation.
        // An absent key gives "".
        promotionData = JSON.
                b(prefs.preferences.
                                getString("PromotionApiData", ""),
                        PromotionData.class);
        //reset promo flag
        prefs.editor.putString("promo", "0");
        // commit writes synchronously, so later reads of these keys see the new values.
        prefs.editor.commit();
        TextView toolbaraddress = (AppCompatTextView) ((HomeActivity) context).findViewById(R.id.toolbar_address);
        toolbaraddress.setEnabled(true);
        toolbaraddress.setClickable(true);

        // promoCount must hold a decimal integer string. parseInt throws on null or other text,
        // and this runs outside the try below.
        promoCount=Integer.parseInt(promotionData.promoCount);
        promoId=promotionData.promoId;
        String promoName=promotionData.promoName;
        promoStatus=promotionData.promoStatus;

        promoCode=promotionData.promoCode;
        // promoClicked takes the value of promoStatus; there is no separate clicked field.
        promoClicked=promotionData.promoStatus;
        // write the values back before the promotion data is stored again
        promotionData.promoCode = promoCode;
        promotionData.promoStatus = promoStatus;
        promotionData.promoId = promoId;
        promotionData.promoImage = promotionData.promoImage;
        promotionData.promoName = promoName;
        promotionData.productId = promotionData.productId;
        promotionData.serviceId = promotionData.serviceId;
        promotionData.vendorId = promotionData.vendorId;
        promoBanners = promotionData.banners;
        promotionData.offerType = promotionData.offerType;
        promotionData.details = promotionData.details;
        // The rebuilt object is stored back under the same key it was read from.
        String promoapi=JSON.g(promotionData);
        prefs.editor.putString("PromotionApiData", promoapi);
        prefs.editor.commit();



        productId=promotionData.productId;
        promoTitle=promotionData.title;
        promoDescription=promotionData.description;
        categoryId=promotionData.categoryId;
        vicinity=null;
        serviceId=promotionData.serviceId;
        vendorId=promotionData.vendorId;
        // These account keys are overwritten with fixed values every time the view is created.
        prefs.editor.putString("empid","1");
        prefs.editor.commit();
        prefs.setLoginFlag(false);
        prefs.editor.putString("login","2");
        prefs.editor.commit();

        prefs.editor.putString("camefromintermediate", "0");
        prefs.editor.commit();

        try {
            pincode = prefs.getPincode();

            // The text "null" or "0" counts as no pincode. A null pincode throws here and lands in
            // the catch. The saved pincode is used unless it is also "0". Then
            // "userselectedpincode" is used and saved, e.g. pincode "0" and saved "0" with no
            // selected value make both "".
            if (pincode.equalsIgnoreCase("null") || pincode.equalsIgnoreCase("0")) {
                if (prefs.getSavedPincode().equalsIgnoreCase("0")) {
                    pincode = prefs.preferences.getString("userselectedpincode", "");
                    prefs.setSavedPincode(pincode);
                } else {
                    pincode = prefs.getSavedPincode();
                }

                prefs.setPincode(pincode);

                Log.d("jordans",pincode);




            }



            // A latitude of "null" or "0.0" counts as unset and is replaced from
            // "userselectedlat". The longitude comes from "useselectedlang", whatever its own
            // value.
            if (prefs.getLatitude().equalsIgnoreCase("null") || prefs.getLatitude().equalsIgnoreCase("0.0")) {


                prefs.setLatitude(prefs.preferences.getString("userselectedlat", ""));
                prefs.setLongitude(prefs.preferences.getString("useselectedlang", ""));



            }

            // An empty or non-numeric latitude or longitude throws NumberFormatException. That
            // skips the location update and shows the dialog and toast below.
            latitude = Double.parseDouble(prefs.getLatitude());
            longitude = Double.parseDouble(prefs.getLongitude());

            if (!prefs.preferences.getString("guest", "").equalsIgnoreCase("1")) {

                // Guests never send a location update.
                updateLocation(prefs, latitude, longitude, 1);
            }

        } catch (Exception e) {
            // A failure here is reported, shown to the user and then ignored; the listeners and
            // adapters below are still set up.
            StringUtils.reporterFor(e).log("app_catch_exception",e.getMessage());
            e.printStackTrace();
            ExceptionDialog exceptionDialog = new ExceptionDialog(context, 1);
            exceptionDialog.show(1);


            e_2.b(context, "Not Able to Fetch Your Location",Toast.LENGTH_LONG).show();

        }


        tv_category_search_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get the sign-in dialog instead of search. The voice icon below behaves
                // the same way.
                if (!prefs.preferences.getString("guest", "").equalsIgnoreCase("1")) {
                    openSearchFragment(new SearchFragment());
                } else {
                    new SignInDialog(context).show();
                }
            }
        });
        imageview_google_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!prefs.preferences.getString("guest", "").equalsIgnoreCase("1")) {
                    openSearchFragment(new SearchFragment());
                } else {
                    new SignInDialog(context).show();
                }

            }
        });


        frame_callbackreuest.setOnClickListener(new HelpClickListener(this,view));



        // Main services are laid out in two columns; offers scroll horizontally.
        rvMainServices.setLayoutManager(new GridLayoutManager(context, 2));
        rvMainOffers.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        dashboardItems = new ArrayList<>();
        services = new ArrayList<>();
        offerList = new ArrayList<>();
        categoryItems = new ArrayList<>();
        // The default selected service is reset to 1 on every view creation.
        prefs.editor.putString("default_select_service", String.valueOf(1));
        prefs.editor.commit();
        mainServicesAdapter = new ServiceAdapter(getContext(), services, homeItems,extraList,rvSubServices,categoryItems,tvDeliverTitle,txt_more);
        offersAdapter = new OffersAdapter(getContext(), offerList);
        rvMainOffers.setAdapter(offersAdapter);
        rvMainServices.setAdapter(mainServicesAdapter);


        // The toolbar address is reverse-geocoded only when the stored address equals
        // "user_address". If parsing above failed, the coordinates keep their earlier values, 0.0
        // on a fresh fragment.
        if (prefs.getAddress().equalsIgnoreCase(prefs.preferences.getString("user_address", ""))) {


            Double latitude=this.latitude;
            Double longitude=this.longitude;
            Toolbar toolbar= getActivity().findViewById(R.id.toolbar);
            TextView textView = toolbar.findViewById(R.id.toolbar_address);


            ReverseGeocodeTask revers= new ReverseGeocodeTask(this,latitude,longitude,textView);

            revers.execute();



        }


    }


    /**
     * Returns an identifier for the device. From Android 10 the IMEI is not available to ordinary
     * apps, so ANDROID_ID is used. On Marshmallow and later below Android 10, a missing
     * READ_PHONE_STATE grant returns "". Below Marshmallow no runtime check applies.
     */
    public String deviceId(Context context) {
        String deviceId;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {

            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }
            // A null telephony id falls back to ANDROID_ID. Oreo and later read the IMEI through
            // getImei.
            if (mTelephony.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = mTelephony.getImei();
                } else {
                    deviceId = mTelephony.getDeviceId();
                }
            } else {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        Log.d("deviceId", deviceId);

        return deviceId;
    }


    /**
     * Returns 0, which equals Settings.Secure.LOCATION_MODE_OFF, when the setting cannot be found.
     */
    public int locationMode(Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode;
    }


    /**
     * isSubCat is the bundle key and path its value. vicinity is null once onViewCreated has run.
     * The service name is always "All Category".
     */
    public final void openFragment(Fragment fragment, boolean addToBackStack, String path, String isSubCat) {


        z_2 mFragmentManager = ((HomeActivity) context).getSupportFragmentManager();
        g.n.d.a mFragmentTransaction = new g.n.d.a(mFragmentManager);

        Bundle homeBundle = new Bundle();
        homeBundle.putString(isSubCat, path);
        homeBundle.putString("serviceid", serviceId);
        homeBundle.putString("vicinity", vicinity);
        homeBundle.putString("serviceName", "All Category");


        mFragmentTransaction.i(R.anim.slide_from_bottom, R.anim.slide_to_bottom, R.anim.swing_up_left, R.anim.slide_up_out);

        fragment.setArguments(homeBundle);
        // Only the addToBackStack branch puts the transaction on the back stack, which is what
        // fires the back stack listeners on return.
        if (addToBackStack) {
            mFragmentTransaction.d(null);
            mFragmentTransaction.b(R.id.container, fragment);
            mFragmentTransaction.e();
        } else {
            mFragmentTransaction.h(R.id.container, fragment, null);
            mFragmentTransaction.e();
        }
    }
    /**
     * Search always opens global, with service, category and sub-category ids all "0".
     */
    public final void openSearchFragment(Fragment fragment) {
        Bundle registerdetails = new Bundle();
        registerdetails.putString("service_id", "0");
        registerdetails.putString("category_id", "0");
        registerdetails.putString("sub_cat_id", "0");
        registerdetails.putString("is_interim", "0");
        registerdetails.putInt("is_global", 1);
        z_2 supportFragmentManager = getActivity().getSupportFragmentManager();
        j0 transaction = new g.n.d.a(supportFragmentManager);
        fragment.setArguments(registerdetails);
        transaction.i(
                R.anim.slide_in, R.anim.fade_out, R.anim.fade_out, R.anim.slide_out);
        // An IllegalStateException from the transaction is logged, and the search simply does not
        // open.
        try {
            transaction.d(null);
            transaction.h(R.id.container, fragment, "redis_fragmnet");
            transaction.e();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
