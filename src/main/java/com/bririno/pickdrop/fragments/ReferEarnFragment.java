/*
 * Shows a refer-and-earn screen: it inflates a layout, binds its views, attaches two list adapters
 * and queues one GET request built from the app version and the user id. Two buttons push other
 * screens onto the host's container, and both share a one-second tap guard. An icon copies
 * referralCode to the clipboard, and a button shares shareText through a send intent. The context
 * field is set in onAttach, used throughout onCreateView and replaced with the application context
 * in onDetach.
 */
package com.bririno.pickdrop.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.RedeemListFagment;
import com.bririno.home.theflow.RedeemFragment;

import app.models.ReferralItem;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.savedlocations.ReferralAdapter;
import app.pickdrop.screens.ReferEarnErrorListener;
import app.pickdrop.screens.ReferEarnRequest;
import app.pickdrop.screens.ReferEarnResponseListener;
import app.orders.RedeemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

public class ReferEarnFragment extends Fragment  {
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView; the bound view fields are
     * non-null only between those two calls.
     */
    public Unbinder unbinder;
    @BindView(R.id.referrals_list)
    public RecyclerView referrals_list;
    @BindView(R.id.tvReferralCode)
    public AppCompatTextView tvReferralCode;
    @BindView(R.id.tvHelpYou)
    public AppCompatTextView tvHelpYou;
    @BindView(R.id.tvReferEarnMsg)
    public AppCompatTextView tvReferEarnMsg;
    @BindView(R.id.tvReferralCodeTitle)
    public AppCompatTextView tvReferralCodeTitle;
    @BindView(R.id.tvReferralPoints)
    public AppCompatTextView tvReferralPoints;


    @BindView(R.id.imgCopyCode)
    public AppCompatImageView imgCopyCode;


    @BindView(R.id.btnReferNow)
    public AppCompatButton btnReferNow;
    @BindView(R.id.btnMyRefer)
    public AppCompatButton btnMyRefer;

    @BindView(R.id.tvnoreferrals)
    public AppCompatTextView tvnoreferrals;

    @BindView(R.id.img_refer)
    public AppCompatImageView img_refer;

    @BindView(R.id.referrals_summary_list)
    public RecyclerView referrals_summary_list;

    @BindView(R.id.btnRedeemNow)
    public AppCompatButton btnRedeemNow;


    @BindView(R.id.linear_noreferrals)
    public LinearLayout linear_noreferrals;

    @BindView(R.id.cardmyreferralsDetails)
    public CardView cardmyreferralsDetails;

    @BindView(R.id.cardmyreferralsSummary)
    public CardView cardmyreferralsSummary;
    public AppPrefs sessionManager;



    /**
     * The adapters and their lists are recreated on every onCreateView, so nothing from an earlier
     * view is carried over.
     */
    public ReferralAdapter referralsAdapter;
    public RedeemAdapter summaryAdapter;

    public List<ReferralItem> referrals;
    public List<ReferralItem> summaryReferrals;

    /**
     * Holds the context given to onAttach; the HomeActivity casts in the button handlers need it
     * to still be that activity rather than the application context.
     */
    public Context context;
    /**
     * referralCode and shareText are read when the copy icon or the share button is tapped, not
     * when the listeners are set, so the handlers use the values these fields hold at tap time.
     */
    public String referralCode;
    public String shareText, referralLink;
    public int pendingRequests;

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public ReferEarnFragment() {
        // Required empty public constructor
    }
    /**
     * Shared by both navigation buttons, so a tap within 1000 ms of the last accepted tap on
     * either one is ignored. Example: after an accepted tap at elapsedRealtime 5000, a tap at 5600
     * differs by 600 and returns, while a tap at 6100 differs by 1100 and is accepted.
     */
    public long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.referearn_fragment, container, false);
        // Binding must happen before any annotated field below is used; the returned Unbinder is
        // kept for onDestroyView.
        unbinder =  ButterKnife.bind(this,view);

        if (context == null) {
            context = getActivity().getApplicationContext();
        }

        sessionManager = new AppPrefs(context);

        referrals = new ArrayList<>();
        summaryReferrals = new ArrayList<>();
        referralsAdapter = new ReferralAdapter(getContext(), referrals);
        summaryAdapter = new RedeemAdapter(getContext(), summaryReferrals);


        referrals_list.setLayoutManager(new LinearLayoutManager(getContext()));

        referrals_list.setAdapter(referralsAdapter);

        referrals_summary_list.setLayoutManager(new LinearLayoutManager(getContext()));

        referrals_summary_list.setAdapter(summaryAdapter);


        btnMyRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                    return;
                }
                // Recorded only after the guard passes, so ignored taps don't extend the
                // one-second window.
                lastClickTime=SystemClock.elapsedRealtime();


                RedeemListFagment fragment = new RedeemListFagment();
                FragmentManager fragmentManager = ((HomeActivity)context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Animations are given in enter, exit, pop-enter, pop-exit order, so the new
                // screen slides in when pushed and slides out when Back pops it.
                transaction.setCustomAnimations(R.anim.slide_in,
                        R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                // Adding over the container and recording the transaction lets Back pop the new
                // screen and reveal this one, which stays in place underneath.
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragment, "tag");
                transaction.commit();



            }
        });

        btnRedeemNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                    return;
                }
                lastClickTime=SystemClock.elapsedRealtime();


                RedeemFragment fragment = new RedeemFragment();
                FragmentManager fragmentManager = ((HomeActivity)context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in,
                        R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragment, "tag");
                transaction.commit();



            }
        });

        // Re-apply the toast helper's global settings

        // Only tintIcon and allowQueue change here; typeface and text size stay as they are.
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        // The request is built and queued only when a connection is reported; otherwise a long
        // toast is shown and the loading indicator is not shown.
        if(NetworkUtils.isConnected(getContext().getApplicationContext())) {
            LoadingHelper.show(getContext());
            String siteUrl ="",playstore_version_name="";
            // If the package lookup fails, the stack trace is printed and playstore_version_name
            // stays the empty string, which is then sent as current_version_name.
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                playstore_version_name = packageInfo.versionName;
                System.out.println(playstore_version_name);



        } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }



            // The query sends the version name saved in preferences (empty if none is saved) as
            // playstore_version_name, the installed version as current_version_name, a fixed
            // device=android, and the user id as xid.
            StringBuilder builder = new StringBuilder().append("https://backend.example/api/reffer-earn?playstore_version_name=");
            builder.append(sessionManager.prefs.getString("playstore_version_name", "")).append("&current_version_name=");
            builder.append(playstore_version_name).append("&device=android&xid=");
            siteUrl= builder.append(sessionManager.getUserId()).toString();
            // The fragment itself is handed to the request and to both listeners, which receive
            // the outcome.
            Request<JSONObject> requestVersioncheck = new ReferEarnRequest(this, Request.Method.GET, siteUrl, null, new ReferEarnResponseListener(this), new ReferEarnErrorListener(this));
            // 55000 ms per attempt and up to 4 retries; a backoff multiplier of 0 keeps the
            // timeout from growing, so there are at most 5 attempts, roughly 275 s, before the
            // error listener is called.
            requestVersioncheck.setRetryPolicy(new DefaultRetryPolicy(55000,  //Timeout
                    4, //Max retries
                    0.0F));


            // Queuing starts the request asynchronously, so no code after this line can rely on
            // the response having arrived.
            VolleySingleton.getInstance(context).getRequestQueue().add(requestVersioncheck);
        }
        else {
            Toast.makeText(getContext().getApplicationContext(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
        }

        imgCopyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasty.success(context,"Text Copied to ClipBoard", Toast.LENGTH_LONG,true).show();
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("exampleapp",referralCode));

            }
        });

        // Sends shareText as a plain-text ACTION_SEND intent, started directly without a chooser.
        btnReferNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);

            }
        });
        // Returning true consumes touches that reach the root, so taps on empty areas don't pass
        // through to views behind this screen.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        return view;

    }




    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clears every bound view field; the Unbinder throws if it is called a second time, so
        // this must run once for each onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps context non-null after detaching by switching to the application context, which is
        // no longer the host activity.
        context=getActivity().getApplicationContext();
    }
}
