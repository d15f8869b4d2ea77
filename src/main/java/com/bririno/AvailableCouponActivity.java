/*
 * Shows the coupons offered for one service and lets the user leave the screen with a coupon
 * choice recorded in preferences. onCreate reads the service_id extra, shows a loader and queues a
 * GET for the coupon list on the shared Volley queue. CouponListListener and CouponErrorListener
 * receive the outcome along with this activity. Both the back key and the continue button end in
 * onBackPressed, which writes the coupon preference before the default back handling.
 */
package com.bririno;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.CouponAdapter;
import app.CouponErrorListener;
import app.CouponListListener;
import app.CouponRequest;
import app.core.model.Coupon;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

public class AvailableCouponActivity extends AppCompatActivity {
    public ArrayList<Coupon> coupons;
    public ListView couponList;
    public Button continueButton;
    public RelativeLayout noDataLayout;
    public CouponAdapter couponAdapter;
    public Coupon selectedCoupon;
    public String serviceId;
    public AppPrefs prefs;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Every exit through back stores "none" as the coupon choice, and the continue button
        // calls this method, so it stores "none" too; commit writes synchronously before the
        // screen closes.
        prefs.editor.putString("coupon", "none");
        prefs.editor.commit();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(8448);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.orange));
        setContentView(R.layout.activity_available_coupon);
        getSupportActionBar().hide();
        couponList=findViewById(R.id.availablecouponlist);
        continueButton=findViewById(R.id.btn_continue);
        noDataLayout=findViewById(R.id.relative_nodata);
        // If the extra is missing, serviceId is null and StringBuilder appends the text "null" to
        // the query string.
        serviceId=getIntent().getStringExtra("service_id");
        prefs=new AppPrefs(this);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AvailableCouponActivity.this.onBackPressed();
            }
        });
        // Nothing in this class hides the loader; the request's listeners get this activity to act
        // on the result.
        LoadingHelper.showLoader(this);
        CouponRequest couponRequest = new CouponRequest(this, Request.Method.GET, new StringBuilder().append("https://backend.example/api/available-coupons?service_id=").append(serviceId).toString(), new CouponListListener(this), new CouponErrorListener(this));
        // A 55000 ms timeout with zero retries and a 0.0 multiplier gives a single attempt that
        // may wait up to 55 seconds.
        couponRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0.0f));
        VolleySingleton.getInstance(this).getRequestQueue().add(couponRequest);
    }
}
