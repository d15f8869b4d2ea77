/*
 * Screen listing the user's referrals. onCreateView inflates the layout and sets up preferences
 * and views. When the device is online, it starts a thread that builds the referral URL and queues
 * an authorized Volley request. ReferralsResponseListener fills the public referrals list and
 * posts ReferralListUpdater, which binds ReferralAdapter. Each row shows an avatar or an initial,
 * the name, a composed message, and a status icon that opens a dialog.
 */
package app.referral;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bririno.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.model.ReferralEntry;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YourReferralFragment extends Fragment {

    public RecyclerView referralRecycler;
    public TextView titleView;
    /**
     * Filled by ReferralsResponseListener; replaced with a new empty list on each onCreateView.
     */
    public List<ReferralEntry> referrals;
    public Context appContext;
    public AppPrefs prefs;
    public LinearLayout noDataLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_your_referral, container, false);

        if (this.appContext == null) {
            this.appContext = getActivity().getApplicationContext();
        }

        this.prefs = new AppPrefs(appContext);

        this.titleView = view.findViewById(R.id.textview_referral_titlee);

        this.referralRecycler = view.findViewById(R.id.recyclerview_your_referrals);

        this.noDataLayout = view.findViewById(R.id.ll_nodata_layout);
        // Hidden at first, so the no-data view appears only after a response reports no referrals.
        noDataLayout.setVisibility(View.GONE);


        // Fetching all referrals
        this.referrals = new ArrayList<>();

        // Offline, no request is made and the no-data layout stays hidden. The list above exists
        // before the thread starts, so the response listener always has a list to add to.
        if (NetworkUtils.isConnected(getContext().getApplicationContext())) {


            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    String playStoreVersionName = "";
                    try {
                        PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                        // If the lookup fails this stays empty, and the URL then carries an empty
                        // current_version_name.
                        playStoreVersionName = pInfo.versionName;
                        System.out.println(playStoreVersionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    StringBuilder sb = new StringBuilder().append("https://api.example/api/reffer-earn-two?playstore_version_name=");
                    // With stored value S, installed name N and user id U, the URL ends
                    // "?playstore_version_name=S&current_version_name=N&device=android&xid=U".
                    sb.append(prefs.prefs.getString("playstore_version_name", "")).append("&current_version_name=");
                    sb.append(playStoreVersionName);
                    sb.append("&device=android&xid=");
                    String referralsUrl = sb.append(prefs.getUserId()).toString();

                    Response.Listener responseListener = new ReferralsResponseListener(YourReferralFragment.this);
                    Response.ErrorListener errorListener = new ReferralsErrorListener(YourReferralFragment.this);

                    Request<JSONObject> request = new ReferralsAuthorizedRequest(YourReferralFragment.this, Request.Method.GET, referralsUrl, null, responseListener, errorListener);
                    // Timeout 55000 ms, 4 retries and backoff multiplier 0: each of up to five
                    // attempts waits 55 s, about 275 s in all before the error listener runs.
                    request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
                    VolleySingleton.getInstance(appContext).getRequestQueue().add(request);
                }
            });
            thread.start();
        } else {
            Toast.makeText(getContext().getApplicationContext(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
        }

        return view;
    }

    /**
     * Inner class, so it can reach the fragment's appContext for Glide and expose the fragment to
     * click listeners.
     */
    public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder> {

        // Outer fragment, used by the item click listeners
        public final YourReferralFragment fragment = YourReferralFragment.this;

        public List<ReferralEntry> referralItems;

        public ReferralAdapter(List<ReferralEntry> referralItems) {
            this.referralItems = referralItems;
        }

        @NonNull
        @Override
        public ReferralViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_your_referrals_lists, parent, false);
            return new ReferralAdapter.ReferralViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ReferralViewHolder holder, int position) {

            ReferralEntry item = referralItems.get(position);

            try {
                // A picture value of the text "null" or empty shows the name's first character
                // instead, e.g. "xyz" gives "x"; an empty name throws here, and the catch leaves
                // the row unchanged.
                if (item.profilePic.equals("null") || (item.profilePic.equals(""))) {
                    holder.avatarView.setVisibility(View.GONE);
                    holder.firstLetterView.setVisibility(View.VISIBLE);
                    holder.firstLetterView.setText(String.valueOf(item.name.charAt(0)));
                } else {
                    holder.avatarView.setVisibility(View.VISIBLE);
                    holder.firstLetterView.setVisibility(View.GONE);

                    Glide.with(appContext)
                                .load(item.profilePic)
                                .into(holder.avatarView);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }


            // Each field is set in its own try block, so a failure in one still lets the others be
            // set.
            try {
                holder.titleView.setText(item.name);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            try {
                // Example: msg1 "You earned", pointsCredited "50" and msg2 "points" give "You
                // earned 50 points"; a null part prints as "null".
                holder.descriptionView.setText(item.msg1 + " " + item.pointsCredited + " " + item.msg2);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            try {
                // A new listener is attached on every bind, so a recycled row opens the dialog for
                // the entry it now shows.
                holder.statusIconView.setOnClickListener(new ReferralItemClickListener(this, item));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return referralItems.size();
        }

        public class ReferralViewHolder extends RecyclerView.ViewHolder
        {
            public AppCompatTextView descriptionView;
            public AppCompatTextView titleView;
            public CircularImageView avatarView;
            public ImageView statusIconView;
            public TextView firstLetterView;

            /**
             * Views are looked up once, when the card is inflated, and reused on every bind.
             */
            public ReferralViewHolder(@NonNull View itemView) {
                super(itemView);

                this.descriptionView = itemView.findViewById(R.id.tv_description);
                this.titleView = itemView.findViewById(R.id.tv_title);
                this.avatarView = itemView.findViewById(R.id.imageview_user);
                this.statusIconView = itemView.findViewById(R.id.imageview_view_status);
                this.firstLetterView = itemView.findViewById(R.id.textview_firstletter);

            }

        }
    }
}
