/*
 * Shows a three-column grid of services parsed from a JSON string passed in the fragment arguments
 * under "allservicelist". The list is parsed and handed to a ServicesAdapter in onCreateView, so
 * no network request is made here. onAttach keeps the Context used for the grid and adapter, and
 * onDestroy dismisses any loading indicator still showing.
 */
package com.bririno.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.R;

import app.orders.ServicesAdapter;
import app.dashboard.items.LocationData;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

import app.util.AppUtils;

import java.util.ArrayList;

public class AllServicesFragment extends Fragment {

    public Context context;

    @BindView(R.id.tvallHeading)
    public AppCompatTextView tvallHeading;
    @BindView(R.id.rvallList)
    public RecyclerView rvallList;

    public String serviceListJson;

    public Unbinder unbinder;

    public ArrayList<LocationData> services;
    public ServicesAdapter serviceAdapter;

    public AllServicesFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.all_service_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments must be present; the string under "allservicelist" is the only source of the
        // list shown.
        serviceListJson = getArguments().getString("allservicelist");
      new AppPrefs(getContext().getApplicationContext());
        // Falls back to the application context if onAttach has not set one.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        tvallHeading.setText("Select Service");
        services=new ArrayList<>();
        // The parsed list replaces the empty list from the line before, and the adapter receives
        // that parsed list.
        services = (ArrayList<LocationData>) AppUtils.parseList(serviceListJson, 4);
        // Three items per row in the grid.
        rvallList.setLayoutManager(new GridLayoutManager(context, 3));
        serviceAdapter = new ServicesAdapter(context, services);
        rvallList.setAdapter(serviceAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }

}
