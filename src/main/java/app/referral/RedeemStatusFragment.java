/*
 * Builds the Redeem Status tab and the adapter that draws its rows. onCreateView inflates the
 * layout, hides the no-data view and starts an empty summaryItems list. If the device is online,
 * it starts a background thread that builds the referral URL and enqueues an
 * AuthorizedReferralRequest with the summary response and error listeners. ReferralUiUpdater later
 * puts a RedeemStatusAdapter over summaryItems. The static appContext is shared by the worker
 * thread and the static adapter, which uses it to resolve status colours.
 */
package app.referral;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;

import app.model.ReferralSummary;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class RedeemStatusFragment extends Fragment {

    /**
     * Static, so every instance and the static nested adapter share it; it holds the application
     * context, which lasts longer than any one fragment.
     */
    public static Context appContext;
    public AppPrefs prefs;

    public RecyclerView summaryList;
    public AppCompatTextView summaryTitle;
    public List<ReferralSummary> summaryItems;
    public LinearLayout noDataLayout;

    public RedeemStatusFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_redeem_status, container, false);
        // Only the first instance to create its view sets this. getActivity() is non-null here
        // because onCreateView runs while the fragment is attached.
        if (appContext == null) {
            appContext = getActivity().getApplicationContext();
        }
        prefs = new AppPrefs(appContext);

        summaryTitle = view.findViewById(R.id.textview_summary_title);
        summaryList = view.findViewById(R.id.recyclerview_referrals_summary_list);
        noDataLayout = view.findViewById(R.id.ll_nodata_layout);
        // Starts hidden, and nothing in this class shows it again.
        noDataLayout.setVisibility(View.GONE);
        summaryItems = new ArrayList<>();

        // When offline, no request is made and the list stays empty without any message.
        if (NetworkUtils.isConnected(getContext().getApplicationContext())) {
            // Package lookup and URL building run off the main thread. The request is only
            // enqueued here, and Volley delivers its listener callbacks on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PackageInfo pInfo = null;
                    // Stays empty if the package lookup fails, so current_version_name is then
                    // sent with no value.
                    String versionName = "";
                    try {
                        pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                        versionName = pInfo.versionName;
                        System.out.println(versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Values are appended as they are. With a stored Play Store version of 2.1, an
                    // installed version of 2.0 and user id 42, the query becomes
                    // playstore_version_name=2.1&current_version_name=2.0&device=android&xid=42.
                    StringBuilder urlBuilder = new StringBuilder().append("https://backend.example/api/reffer-earn-two?playstore_version_name=");
                    urlBuilder.append(prefs.prefs.getString("playstore_version_name", "")).append("&current_version_name=");
                    StringBuilder versionBuilder = urlBuilder.append(versionName).append("&device=android&xid=");
                    String url = versionBuilder.append(prefs.getUserId()).toString();

                    AuthorizedReferralRequest referralRequest = new AuthorizedReferralRequest(RedeemStatusFragment.this, Request.Method.GET, url, null, new ReferralSummaryResponseListener(RedeemStatusFragment.this), new ReferralSummaryErrorListener(RedeemStatusFragment.this));
                    // Each attempt waits 55000 ms, and a multiplier of 0 keeps that timeout the
                    // same on each retry. The 4 retries give up to five attempts, or about 275 s
                    // before the error listener is called.
                    referralRequest.setRetryPolicy(
                            new DefaultRetryPolicy(
                                    55000,
                                    4,
                                    0.0f
                            )
                    );
                    // appContext is the application context, so it stays valid if the fragment
                    // has detached by the time the thread runs.
                    VolleySingleton.getInstance(appContext).getRequestQueue().add(referralRequest);
                }
            }).start();

        }


        return view;
    }

    /**
     * Static, so it reaches no fragment instance; it reads colours through the static appContext
     * and keeps a reference to the list it is given.
     */
    public static class RedeemStatusAdapter extends RecyclerView.Adapter<RedeemStatusAdapter.RedeemStatusViewHolder> {

        public List<ReferralSummary> items;

        public static class RedeemStatusViewHolder extends RecyclerView.ViewHolder {

            public TextView titleText, statusText, descriptionText;

            public RedeemStatusViewHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tv_title);
                statusText = itemView.findViewById(R.id.tv_title_redeem_status);
                descriptionText = itemView.findViewById(R.id.tv_description);
            }
        }

        public RedeemStatusAdapter(List<ReferralSummary> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RedeemStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_status_adapter, parent, false);
            return new RedeemStatusViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RedeemStatusViewHolder holder, int position) {
            // Each field is set inside its own try, so a failure on one still lets the others be
            // set.
            ReferralSummary item = items.get(position);
            try {
                holder.titleText.setText(item.key);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                holder.descriptionText.setText(item.value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Status "1" and any unknown value show black, "2" shows green and "3" shows red;
                // every branch shows status_message. A null status throws inside the try, and the
                // holder keeps whatever a recycled view last showed.
                if (item.status.equalsIgnoreCase("1")) {
                    // This relies on appContext having been set by onCreateView, which always runs
                    // before an adapter can be created.
                    holder.statusText.setTextColor(appContext.getResources().getColor(R.color.black));
                    holder.statusText.setText(item.status_message);

                } else if (item.status.equalsIgnoreCase("2")) {
                    holder.statusText.setTextColor(appContext.getResources().getColor(R.color.greenColor));
                    holder.statusText.setText(item.status_message);

                } else if (item.status.equalsIgnoreCase("3")) {
                    holder.statusText.setTextColor(appContext.getResources().getColor(R.color.redColor));
                    holder.statusText.setText(item.status_message);

                } else {
                    holder.statusText.setTextColor(appContext.getResources().getColor(R.color.black));
                    holder.statusText.setText(item.status_message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }
}
