/*
 * Lists the user's notifications and lets the user clear them all. onCreateView inflates the
 * layout, binds the view fields with ButterKnife, sets up a one-column NpaGridLayoutManager with a
 * NotificationAdapter over an empty list, and queues a GET whose listeners get this fragment and
 * the inflated view. The clear label opens a confirm dialog, and confirming queues a second GET to
 * the clear endpoint with its own listeners. onDestroyView releases the binding made in
 * onCreateView, so the two calls stay paired per view.
 */
package com.bririno;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ClearNotificationsRequest;
import app.NotificationsErrorListener;
import app.NotificationsFallbackListener;
import app.NotificationsRequest;
import app.NotificationsResponseListener;
import app.NotificationsToastErrorListener;
import app.home.services.NotificationAdapter;
import app.auth2.ConfirmDialog;
import app.address.CartListener;
import app.model.Notification;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import java.util.ArrayList;

import app.animation.SlideInAdapter;

public class NotificationsFragment extends Fragment {
    public NotificationAdapter adapter;
    public Context context;
    public ArrayList<Notification> notifications;
    public AppPrefs prefs;
    @BindView(R.id.notification_recycleview)
    public RecyclerView notification_recycleview;
    @BindView(R.id.relative_nodata)
    public RelativeLayout relative_nodata;
    @BindView(R.id.toolbar_clear)
    public AppCompatTextView toolbar_clear;

    public Unbinder unbinder;


    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        // The attached context is kept for the loader, prefs, adapter, dialog and Volley queue
        // used later.
        this.context=context2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View inflate=layoutInflater.inflate(R.layout.activity_notifications,viewGroup,false);
        unbinder=ButterKnife.bind(this,inflate);
        // onAttach normally runs before onCreateView; if context is still null, the activity's
        // application context is used for everything below.
        if (context==null){
            context=getActivity().getApplicationContext();
        }
        LoadingHelper.showLoader(context);
        prefs=new AppPrefs(context);
        notification_recycleview.setVisibility(View.VISIBLE);
        // The same list object is handed to the adapter, so entries added to notifications are the
        // ones the adapter holds.
        notifications=new ArrayList<>();
        NpaGridLayoutManager npaGridLayoutManager = new NpaGridLayoutManager(context, 1);
        notification_recycleview.setLayoutManager(npaGridLayoutManager);
        NotificationAdapter adapter2 = new NotificationAdapter(context, notifications);
        adapter=adapter2;
        // The view gets adapter2 wrapped in SlideInAdapter, while the adapter field keeps the unwrapped
        // instance that shares the notifications list.
        notification_recycleview.setAdapter(new SlideInAdapter<>(adapter2,notification_recycleview));
        // These lookups assign the same views ButterKnife bound above from the same inflated root.
        relative_nodata= inflate.findViewById(R.id.relative_nodata);
        notification_recycleview=inflate.findViewById(R.id.notification_recycleview);
        toolbar_clear=inflate.findViewById(R.id.toolbar_clear);
        NotificationsRequest notificationsRequest=new NotificationsRequest(this, Request.Method.GET,"https://backend.example/api/my-notifications", null,new NotificationsResponseListener(this,inflate),new NotificationsErrorListener(this));
        // Each attempt may wait 55 s, and up to 4 retries with no backoff allow as many as five 55
        // s attempts.
        notificationsRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
        VolleySingleton.getInstance(this.context).getRequestQueue().add(notificationsRequest);
        toolbar_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CartListener's onCartUpdated callback sends the clear request, and
                // onCartCleared only closes the dialog.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, 1);
                confirmDialog.showConfirm("Are You Sure?", "You Want to Clear All The Notifications", "", new CartListener() {
                    @Override
                    public void onCartUpdated() {
                        confirmDialog.close();
                        LoadingHelper.showLoader(context);
                        // The clear request's response goes to NotificationsFallbackListener and
                        // its errors to NotificationsToastErrorListener, both given this fragment.
                        ClearNotificationsRequest clearRequest = new ClearNotificationsRequest(NotificationsFragment.this, Request.Method.GET, "https://backend.example/api/clear-my-notifications", null, new NotificationsFallbackListener(NotificationsFragment.this), new NotificationsToastErrorListener(NotificationsFragment.this));
                        clearRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
                        VolleySingleton.getInstance(context).getRequestQueue().add(clearRequest);
                    }

                    @Override
                    public void onCartCleared() {
                        confirmDialog.close();
                    }
                });
            }
        });
     return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three bound fields; a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, context is replaced by the application context.
        context=getActivity().getApplicationContext();
    }


}
