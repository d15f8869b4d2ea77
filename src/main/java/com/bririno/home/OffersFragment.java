/*
 * Shows offers in a one-column grid wrapped in a slide-in animation adapter. It starts a GET
 * request whose response and error listeners receive this fragment. The loading indicator is shown
 * when the view is created and hidden in onDestroy. Views are bound in onCreateView and unbound in
 * onDestroyView. The Shop Now button opens HomeActivity with clear-top.
 */
package com.bririno.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.R;

import app.home.services.OfferAdapter;
import app.home.AuthorizedRequest;
import app.home.OffersErrorListener;
import app.home.OffersResponseListener;
import app.dashboard.items.LocationPayload;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import java.util.ArrayList;

import org.json.JSONObject;

import app.animation.SlideInAdapter;

public class OffersFragment extends Fragment{
    /**
     * Built again from the context each time the view is created.
     */
    public AppPrefs loadingHelper;
    public Unbinder unbinder;
    public Context context;
    public View rootView;
    public OfferAdapter offersAdapter;
    /**
     * The list the adapter is built on; it is replaced with a new empty list on every
     * onCreateView.
     */
    public ArrayList<LocationPayload> offersList;
    @BindView(R.id.offers_recycleview)
    public RecyclerView offers_recycleview;
    @BindView(R.id.btnShopNow)
    public AppCompatButton btnShopNow;
    @BindView(R.id.clno_offers)
    public ConstraintLayout clno_offers;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attaching context for view setup, the request queue and the Shop Now intent.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_offers, container, false);
        this.unbinder = ButterKnife.bind(this, this.rootView);
        // Falls back to the activity's application context when no context has been stored.
        if (this.context == null) {
            this.context = getActivity().getApplicationContext();
        }
        LoadingHelper.show(this.context);
        loadingHelper = new AppPrefs(this.context);
        offers_recycleview.setVisibility(View.VISIBLE);
        offersList = new ArrayList<>();

        // A span count of 1 makes the grid a single column.
        offers_recycleview.setLayoutManager(new GridLayoutManager(context, 1));
        offersAdapter = new OfferAdapter(this.context, this.offersList);
        // The RecyclerView receives the SlideInAdapter wrapper, not the OfferAdapter itself.
        SlideInAdapter adapter = new SlideInAdapter<>(offersAdapter, offers_recycleview);
        offers_recycleview.setAdapter(adapter);

        // Method 0 is GET in Volley, and a null body sends no JSON payload.
        Request<JSONObject> offersRequest = new AuthorizedRequest(this, 0, "https://backend.example/api/get-offers-new", null, new OffersResponseListener(this), new OffersErrorListener(this));
        // Gives a 55 s timeout per attempt with up to 4 retries and no timeout growth, matching
        // the call-back request.
        offersRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
        VolleySingleton.getInstance(this.context).getRequestQueue().add(offersRequest);

        btnShopNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, HomeActivity.class);
                // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
                // activities above it are finished.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        });

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the indicator shown in onCreateView, whether or not the request has finished.
        LoadingHelper.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; calling it again on the same binder throws.
        this.unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, only the application context is kept instead of the activity.
        this.context = getActivity().getApplicationContext();
    }
}
