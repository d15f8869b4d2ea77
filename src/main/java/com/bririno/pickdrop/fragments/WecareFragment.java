/*
 * Shows a list screen: it binds views from the inflated layout, attaches an adapter over an empty
 * list and queues one GET request. The result and any failure go to listener objects that are
 * given this fragment. A loading indicator is shown just before the request is queued. The context
 * field is set in onAttach, falls back to the application context if it is still null, and is
 * replaced by the application context in onDetach.
 */
package com.bririno.pickdrop.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;

import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.pickdrop.screens.WecareErrorListener;
import app.pickdrop.screens.WecareRequest;
import app.pickdrop.screens.WecareResponseListener;
import app.orders.WeCareAdapter;
import app.dashboard.items.LocationNote;

import java.util.ArrayList;

import org.json.JSONObject;

public class WecareFragment extends Fragment {
    public Unbinder unbinder;

    @BindView(R.id.we_care_list)
    public RecyclerView we_care_list;

    public AppPrefs sessionManager;

    @BindView(R.id.tvHelpYou)
    public AppCompatTextView tvHelpYou;

    @BindView(R.id.tvConnectUs)
    public AppCompatTextView tvConnectUs;

    @BindView(R.id.imgwecare)
    public AppCompatImageView imgwecare;

    /**
     * A new list is created and passed to the adapter each time the view is created.
     */
    public ArrayList<LocationNote> careItems;
    public Context context;

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wecare_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        sessionManager = new AppPrefs(getContext().getApplicationContext());




        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        we_care_list.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        careItems = new ArrayList<>();
        // The adapter is a local variable, so after this method it can be reached only through
        // we_care_list.getAdapter().
        WeCareAdapter careitemAdapter = new WeCareAdapter(context,careItems);
        we_care_list.setAdapter(careitemAdapter);
        LoadingHelper.show(context);
        Request<JSONObject> request = new WecareRequest(this, Request.Method.GET, "https://backend.example/api/we-care", null,new WecareResponseListener(this),new WecareErrorListener(this));
        // 55000 ms per attempt and 4 retries; a multiplier of 0 keeps the timeout fixed, so there
        // are at most 5 attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(55000,  //Timeout
                4,
                0.0F));
        VolleySingleton.getInstance(getContext().getApplicationContext()).getRequestQueue().add(request);

        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Switches to the application context so that context stays non-null after the host is
        // gone.
        context = getActivity().getApplicationContext();
    }
}
