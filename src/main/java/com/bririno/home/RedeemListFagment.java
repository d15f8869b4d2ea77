/*
 * Shows a two-column grid of reward images and requests refer-and-earn data from the server.
 * onCreateView fills a list with four fixed AuthToken entries, each holding only an image URL in
 * value, and hands that list to RewardsAdapter. When the network is up it shows a loading
 * indicator and queues a GET whose response and error listeners are given this fragment. When it
 * is down it only shows a toast. The root view consumes every touch.
 */
package com.bririno.home;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;

import app.adapter.RewardsAdapter;
import app.home.RedeemListErrorListener;
import app.home.RedeemListRequest;
import app.home.ReferEarnResponseListener;
import app.model.AuthToken;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import java.util.ArrayList;

import org.json.JSONObject;

import es.dmoral.toasty.Toasty;
public class RedeemListFagment extends Fragment{
    @BindView(R.id.recycler_rewards)
    public RecyclerView recycler_rewards;
    /**
     * AuthToken is used here only as a holder for one image URL in its value field.
     */
    public ArrayList<AuthToken> rewardItems;
    public Unbinder unbinder;
    public RewardsAdapter adapter;
    public AppPrefs prefs;
    public Context hostContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext=context;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root= inflater.inflate(R.layout.refer_earn_listfragment, container, false);
        unbinder= ButterKnife.bind(this,root);

        // Uses the application context when onAttach has not set hostContext.
        if (hostContext == null) {
            hostContext = getActivity().getApplicationContext();
        }
        prefs=new AppPrefs(hostContext);

        // A new list is built on each view creation, so a recreated view always starts with the
        // same four entries in this order.
        rewardItems=new ArrayList<>();
        AuthToken itemReward=new AuthToken();
        itemReward.value="https://assets.example/dev/testenv/public/uploads/assets/beverages.png";
        rewardItems.add(itemReward);

        itemReward=new AuthToken();
        itemReward.value="https://assets.example/dev/testenv/public/uploads/assets/backery.png";
        rewardItems.add(itemReward);

        itemReward=new AuthToken();
        itemReward.value="https://assets.example/dev/testenv/public/uploads/assets/hardware.png";
        rewardItems.add(itemReward);


        itemReward=new AuthToken();
        itemReward.value="https://assets.example/dev/testenv/public/uploads/assets/glass_items.png";
        rewardItems.add(itemReward);

        // With 2 columns, the four entries fill two rows.
        recycler_rewards.setLayoutManager(new GridLayoutManager(hostContext,2));
        adapter=new RewardsAdapter(hostContext,rewardItems);
        recycler_rewards.setAdapter(adapter);

        // Keep the current toast typeface and text size, switch both flags on.
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        // Only the connected branch shows the loader, so the offline path never opens it.
        if(NetworkUtils.isConnected(getContext().getApplicationContext())){
            LoadingHelper.show(getContext());
            // The body is null because this is a GET. The listeners receive this fragment.
            Request<JSONObject> request= new RedeemListRequest(this,Request.Method.GET, "https://api.example/api/reffer-earn",null,new ReferEarnResponseListener(this),new RedeemListErrorListener(this));
            // Each attempt waits 55 s, with up to 4 retries and no growth in the timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
            VolleySingleton.getInstance(getContext().getApplicationContext()).getRequestQueue().add(request);

        }else{
            Toast.makeText(getContext().getApplicationContext(),"No Internet Connection!!", Toast.LENGTH_LONG).show();
        }

        // Returning true consumes every touch on the root, so touches on empty areas are not
        // passed to whatever lies beneath it.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the recycler field set by ButterKnife.bind in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        hostContext = getActivity().getApplicationContext();
    }


}
