/*
 * Lists food coupons for one client under two tabs. onCreate reads client_id, builds a
 * "latitude,longitude" string from prefs, finds the views and loads coupons only when connected.
 * loadCoupons posts the pincode, client id and location with a bearer token, then turns each
 * coupon in the response into an AddressDetails object. The selected tab decides what is shown.
 * Tab 0 lists the coupons or the server's empty-state texts, and tab 1 always shows "No Coupons
 * found". Leaving through the back icon or the back key stores "coupon" = "none" in prefs.
 */
package com.bririno.home.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;

import app.cart2.CheckoutCouponErrorListener;
import app.food.cart.list.CouponsAdapter;
import app.food.model.AddressDetails;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.Volley;

public class CheckoutCopunsActivity extends AppCompatActivity {

    public AppCompatImageView backButton;
    public AppCompatTextView activeTab, doneTab;
    public RecyclerView couponList;
    public LinearLayout noDataLayout;
    public AppCompatTextView noItemTitleView, noItemMessageView;

    public String clientId;
    public CouponsAdapter couponAdapter;
    public AppPrefs prefs;

    /**
     * Rebuilt on each response that reaches the parsing step, and replaced as a whole rather than
     * appended to.
     */
    public List<AddressDetails> coupons;
    /**
     * Built once in onCreate from the prefs latitude and longitude joined by a comma, and reused
     * by every request.
     */
    public String latLng = "";
    /**
     * 0 is the active tab and 1 the done tab. It is read when a response arrives, not when the
     * request is sent.
     */
    public int selectedTab = 0;
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_copuns);
        // Keeps the layout stable and asks for dark status bar icons over the orange status bar
        // set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(CheckoutCopunsActivity.this, R.color.orange));
        getSupportActionBar().hide();
        try {
            // A missing extra leaves clientId null, and that value is what the request later sends
            // as client_id.
            clientId = getIntent().getStringExtra("client_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        prefs = new AppPrefs(CheckoutCopunsActivity.this);
        latLng = prefs.getCurrentLatitude() + "," + prefs.getCurrentLongitude();

        backButton = (AppCompatImageView) findViewById(R.id.img_back);
        activeTab = (AppCompatTextView) findViewById(R.id.txtActive);
        doneTab = (AppCompatTextView) findViewById(R.id.txtDone);
        couponList = (RecyclerView) findViewById(R.id.recyclerMyCopons);
        noDataLayout = (LinearLayout) findViewById(R.id.linearNoData);
        noItemTitleView = (AppCompatTextView) findViewById(R.id.txtNoItemTitle);
        noItemMessageView = (AppCompatTextView) findViewById(R.id.txtNoItemMessage);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // commit writes synchronously. onBackPressed below writes the same value again.
                prefs.editor.putString("coupon", "none");
                prefs.editor.commit();

                onBackPressed();
            }
        });

        // Only this first load checks connectivity, while the tab clicks call loadCoupons
        // directly.
        if (NetworkUtils.isConnected(context)) {
            loadCoupons();
        } else {
            Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        activeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // selectedTab is set before the request, so the response branch reads the new tab.
                selectedTab = 0;
                styleSelectedTab(activeTab);
                doneTab.setBackgroundDrawable(null);
                doneTab.setTextColor(getResources().getColor(R.color.food_orange));
                loadCoupons();
            }
        });

        doneTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calling loadCoupons before restyling is harmless, because Volley delivers the
                // response on the main thread after this handler returns.
                selectedTab = 1;
                loadCoupons();
                activeTab.setBackgroundDrawable(null);
                activeTab.setTextColor(getResources().getColor(R.color.food_orange));
                styleSelectedTab(doneTab);

            }
        });


    }

    /**
     * Gives the chosen tab a white rounded background and blue text. The caller resets the other
     * tab.
     */
    public void styleSelectedTab(AppCompatTextView appCompatTextView) {
        appCompatTextView.setBackgroundDrawable(getDrawable(R.drawable.btn_rounded_white_bg));
        appCompatTextView.setTextColor(getResources().getColor(R.color.food_blue_text));
    }

    public final void loadCoupons() {
        // This local instance hides the field, and getHeaders and getParams below read it.
        final AppPrefs prefs = new AppPrefs(CheckoutCopunsActivity.this);
        RequestQueue requestQueue = VolleySingleton.getInstance(CheckoutCopunsActivity.this).getRequestQueue();
        final Request<String> stringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/food-coupons",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns "" for a missing key, so a missing status_code
                            // takes the failure branch.
                            if (jsonObject.optString("status_code").equals("200")) {
                                // A missing array throws JSONException, which shows the
                                // server-issue toast.
                                JSONArray jsonArray = jsonObject.getJSONArray("available_coupon_codes");
                                JSONObject object;
                                coupons = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    object = jsonArray.getJSONObject(i);

                                    AddressDetails details = new AddressDetails();
                                    // Any coupon missing one of these five keys throws and
                                    // abandons the whole list. For example, if the second of three
                                    // coupons lacks "color_code", the list keeps one entry and the
                                    // screen is not updated.
                                    details.text1 = object.getString("code");
                                    details.text2 = object.getString("description");
                                    details.text3 = object.getString("coupon_image");
                                    details.text4 = object.getString("color_code");
                                    details.text5 = object.getString("text_color_code");

                                    coupons.add(details);

                                }

                                if (selectedTab == 0) {
                                    // An empty array shows the empty-state layout with the title
                                    // and message from the server response.
                                    if (coupons.size() > 0) {
                                        couponAdapter = new CouponsAdapter(CheckoutCopunsActivity.this, coupons, 0);
                                        couponList.setAdapter(couponAdapter);
                                        noDataLayout.setVisibility(View.GONE);
                                        couponList.setVisibility(View.VISIBLE);
                                    } else {
                                        couponList.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        // If either text key is missing, getString throws and the
                                        // toast replaces the empty-state texts.
                                        noItemTitleView.setText(jsonObject.getString("no_orders_title"));
                                        noItemMessageView.setText(jsonObject.getString("no_orders_message"));
                                    }
                                } else {
                                    // The done tab ignores the parsed list and always shows the
                                    // fixed empty message.
                                    couponList.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    noItemTitleView.setText("No Coupons found");
                                    noItemMessageView.setText("");
                                }
                            } else {
                                couponList.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                                noItemTitleView.setText("No Coupons found");
                                noItemMessageView.setText("");
                                Toast.makeText(CheckoutCopunsActivity.this, "Please Try After Some Time Server Issue", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(CheckoutCopunsActivity.this, "Please Try After Some Time Server Issue", Toast.LENGTH_LONG).show();

                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new CheckoutCouponErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Every request sends the stored access token as a bearer Authorization header.
                if (prefs != null) params.put("Authorization", "Bearer " + prefs.getAccessToken());
                else
                    Toast.makeText(CheckoutCopunsActivity.this, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                System.out.println("pincode>>>>" + prefs.getPincode() + "curntlat_long>>>" + latLng);
                Map<String, String> mapdata = new HashMap<String, String>();
                mapdata.put("pincode", prefs.getPincode());
                mapdata.put("client_id", clientId);
                mapdata.put("lat_lng", latLng);
                return mapdata;
            }
        };
        // Same policy as the other requests here: 55 s per attempt, up to 4 retries, with no
        // backoff growth.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000,
                4,
                0.0f));
        requestQueue.add(stringRequest);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass, with no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // The preference is written after the superclass handles the back press, so both the back
        // icon and the back key leave "coupon" set to "none".
        super.onBackPressed();
        prefs.editor.putString("coupon", "none");
        prefs.editor.commit();
    }
}
