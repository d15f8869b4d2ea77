/*
 * Shows payment options for one order and places it. onCreateView inflates the layout, binds the
 * annotated views through ButterKnife, reads orderId from the arguments and queues a Volley GET
 * for payment images whose response goes to a listener holding this fragment. The pay button sends
 * a POST for that order, with status "pending" and method "COD", after showing a loading
 * indicator. onDestroy dismisses that indicator. The two check images swap their drawables through
 * Glide. context, captured in onAttach, is shared by the request queue and Glide.
 */
package com.bririno.home.groceries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.R;

import app.grocery.network.CheckoutImagesResponseListener;
import app.grocery.network.CheckoutResponseListener;
import app.grocery.network.CheckoutErrorListener;
import app.grocery.network.CheckoutPaymentRequest;
import app.grocery.network.CheckoutUploadRequest;
import app.grocery.network.UploadErrorLogger;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;
import app.prefs.LoadingHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class UploadListCheckoutfragment extends Fragment {
    /**
     * orderId falls back to "random" when the arguments bundle has no "orderId" entry.
     */
    public String orderId, apiUrl;
    public Context context;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which also nulls
     * every field below.
     */
    public Unbinder viewUnbinder;
    public AppPrefs requestHelper;
    public static final int NO_FLAGS = 0;
    /**
     * These fields are filled by UploadListCheckoutfragment_ViewBinding and are null outside the
     * span between onCreateView and onDestroyView.
     */
    @BindView(R.id.imgCashOnDelivery)
    public AppCompatImageView imgCashOnDelivery;
    @BindView(R.id.imgCashOnDeliveryCheck)
    public AppCompatImageView imgCashOnDeliveryCheck;
    @BindView(R.id.imgPayOnDelivery)
    public AppCompatImageView imgPayOnDelivery;
    @BindView(R.id.imgPayOnDeliveryCheck)
    public AppCompatImageView imgPayOnDeliveryCheck;
    @BindView(R.id.tvCashOnDelivery)
    public AppCompatTextView tvCashOnDelivery;
    @BindView(R.id.tvPayOnDelivery)
    public AppCompatTextView tvPayOnDelivery;
    @BindView(R.id.btn_paynow_pickdrop)
    public AppCompatButton btn_paynow_pickdrop;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upload_list_fragment, container, false);
        // Must run before any listener is attached below, because the button and check views are
        // null until binding.
        viewUnbinder = ButterKnife.bind(this, view);
        orderId = getArguments().getString("orderId", "random");
        requestHelper = new AppPrefs(getContext().getApplicationContext());
        if (context == null) {
            context = getActivity().getApplicationContext();
        }

        {
            // Response and errors go to separate handlers: a listener constructed with this
            // fragment, and a single shared logger instance.
            Request<String> request = new CheckoutUploadRequest(
                    this,
                    Request.Method.GET,
                    "https://backend.example/api/get-payment-images",
                    new CheckoutImagesResponseListener(this),
                    UploadErrorLogger.INSTANCE
            );
            // Timeout 55000 ms, 2 retries, backoff multiplier 0, so each attempt keeps the 55 s
            // timeout: worst case 3 attempts, about 165 s.
            request.setRetryPolicy(new DefaultRetryPolicy(55000, 2, 0));
            VolleySingleton.getInstance(context).getRequestQueue().add(request);
        }

        btn_paynow_pickdrop.setOnClickListener(v -> {
            String method = "COD";
            // onDestroy dismisses this indicator.
            LoadingHelper.show(context);
            // Reads the field when the button is clicked, not when the view is created.
            String orderId = this.orderId;
            Request<String> request = new CheckoutPaymentRequest(
                    this,
                    Request.Method.POST,
                    "https://backend.example/api/place-cam-orders", //use for COD
                    new CheckoutResponseListener(this),
                    new CheckoutErrorListener(this),
                    orderId, "pending", method);
            // Zero retries, so Volley sends this POST once and waits at most 55 s; a timeout does
            // not re-send the order.
            request.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0));
            VolleySingleton.getInstance(context).getRequestQueue().add(request);
        });

        // Tapping one check view loads ic_check into it and resets the other to ic_check_default,
        // so at most one shows ic_check.
        imgCashOnDeliveryCheck.setOnClickListener(v -> {
            ((RequestBuilder) Glide.with(context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default)).into(imgCashOnDeliveryCheck);

            ((RequestBuilder) Glide.with(context).load(R.drawable.ic_check_default).placeholder(R.drawable.ic_check_default)).into(imgPayOnDeliveryCheck);
        });

        // Mirror of the handler above, with the two drawables swapped between the views.
        imgPayOnDeliveryCheck.setOnClickListener(v -> {
            ((RequestBuilder) Glide.with(context).load(R.drawable.ic_check_default).placeholder(R.drawable.ic_check_default)).into(imgCashOnDeliveryCheck);

            ((RequestBuilder) Glide.with(context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default)).into(imgPayOnDeliveryCheck);
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; viewUnbinder is then dropped so the old binding is not kept
        // with the fragment.
        viewUnbinder.unbind();
        viewUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Placed in onDestroy rather than onDestroyView, so the indicator is removed only when the
        // fragment itself is destroyed.
        LoadingHelper.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, context points at the application context instead of the context passed to
        // onAttach.
        context = getActivity().getApplicationContext();
    }
}
