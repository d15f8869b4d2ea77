/*
 * Shows a three-column grid of categories for one service. It takes the category list from the
 * fragment arguments when one is passed, and otherwise fetches it with a Volley GET request.
 * onCreateView inflates the layout, binds views through ButterKnife and resets a preferences flag.
 * onViewCreated then reads the service id, vicinity, name and mode from the arguments and fills
 * the grid either right away or through CategoryListListener when the response arrives. onAttach
 * keeps the Context that the adapter and request queue use, and onDestroy dismisses any loading
 * indicator still showing.
 */
package com.bririno.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;

import app.home.AllCategoryRequest;
import app.home.CategoryListListener;
import app.home.ExceptionErrorListener;
import app.orders.CategoryAdapter;
import app.dashboard.items.LocationInfo;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AllCategoryFragment extends Fragment {

    public final static int DEFAULT_VALUE = 0;

    public Context context;
    public AppPrefs preferences;

    @BindView(R.id.tvallHeading)
    public AppCompatTextView tvallHeading;
    @BindView(R.id.toolbar_heading)
    public AppCompatTextView toolbar_heading;
    /**
     * mode, serviceName, serviceId and vicinity are set from the arguments in onViewCreated and
     * are then read from this fragment by the adapter, request and listener it creates.
     */
    public String mode;
    public String serviceName;
    @BindView(R.id.rvallList)
    public RecyclerView rvallList;


    public String serviceId;
    public String vicinity;



    public CategoryAdapter categoryAdapter;

    public Unbinder unbinder;
    /**
     * Starts as an empty list in onViewCreated and is replaced by the parsed argument list when
     * one is passed.
     */
    public ArrayList<LocationInfo> categories;

    public AllCategoryFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.all_cat_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        preferences = new AppPrefs(getContext().getApplicationContext());
        // The "category_more_status" flag is reset to "0" each time the view is created, and
        // commit() writes it synchronously before the fragment continues.
        preferences.editor.putString("category_more_status","0");
        preferences.editor.commit();
        // onAttach normally sets context first; the application context is a fallback so the
        // adapter and request queue always have one.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be present; "serviceid" has no default, so a missing id becomes null and
        // goes into the request URL as the text "null".
        serviceId = getArguments().getString("serviceid");
        // Defaults when keys are absent: vicinity "30000", name "Select Category", mode "C".
        vicinity = getArguments().getString("vicinity", "30000");
        serviceName = getArguments().getString("serviceName", "Select Category");
        mode = getArguments().getString("mode", "C");
        categories=new ArrayList<>();
        if (getArguments().containsKey("allcategorylist")) {
            // With a passed list no request is made; the grid shows it as passed.
            categories = (ArrayList<LocationInfo>) AppUtils.parseList(getArguments().getString("allcategorylist"), 6);
            rvallList.setLayoutManager(new GridLayoutManager(context, 3));
            rvallList.setAdapter(categoryAdapter = new CategoryAdapter(context, categories, serviceId, vicinity));
        } else {
            // The request URL carries the service id, the user id and the pincode from preferences
            // as query parameters.
            String url = "https://api.example/api/get-categories-new" + "?service_id=" + serviceId + "&xid=" + preferences.getUserId()+"&pincode="+preferences.getPincode();
            // A successful response goes to CategoryListListener, which is built around this
            // fragment; any error goes to the shared ExceptionErrorListener instance.
            Request<JSONObject> request = new AllCategoryRequest(this, Request.Method.GET, url, null,
                    new CategoryListListener(this), ExceptionErrorListener.INSTANCE);
            // 55,000 ms timeout per attempt with up to 4 retries; a backoff multiplier of 0 keeps
            // every retry at the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0));
            VolleySingleton.getInstance(context).getRequestQueue().add(request);
        }
        // The headings are set in both branches, before any network response arrives.
        tvallHeading.setText("Select Category");
        toolbar_heading.setText(serviceName);
    }
}
