/*
 * Drives the refer-and-earn screen. onCreateView binds the views, connects the Redeem and Refer
 * buttons, and enqueues one authenticated GET. Its ReferralResponseListener writes the texts,
 * restriction and update flags, copyText, shareText and summaryItems back into this fragment's
 * public fields. The two-tab pager is then set up with child fragments. Order matters: prefs must
 * exist before the request is built, because ReferralRequest reads the token from it. The copy and
 * share handlers read copyText and shareText, which stay null until the response arrives.
 */
package app.referral;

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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.RedeemListFagment;
import com.bririno.home.theflow.RedeemFragment;
import com.google.android.material.tabs.TabLayout;

import app.models.ReferralItem;
import app.model.ReferralSummary;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import es.dmoral.toasty.Toasty;

/**
 * A simple {@link Fragment} subclass.
 */
public class ReferralFragment extends Fragment {

    /**
     * Set to the host activity in onAttach. The button handlers cast it to HomeActivity, so it
     * must be that activity and not the application-context fallback.
     */
    public Context context;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AppCompatTextView referralCode, referEarnMessage, totalPointsText, pointsInRs, redeemedPoints, pointsInRsTitle, redeemedPointsTitle, totalPointsTitle, referFiveFriendsText, totalReferralsTitle, totalReferralPointsTitle, inviteOneText, inviteTwoText, inviteThreeText;
    public AppCompatImageView copyCodeImage;
    public AppCompatButton referNowButton, redeemNowButton;
    public AppPrefs prefs;
    public String copyText, shareText;
    /**
     * Written by ReferralResponseListener from refer_earn_restriction; 1 makes it show the
     * restriction dialog.
     */
    public int referEarnRestriction;
    /**
     * Written by ReferralResponseListener from force_update_status; "1" or "2" sends the user to
     * the update screen.
     */
    public String forceUpdateStatus;

    public List<ReferralItem> referrals;
    /**
     * Created empty in onCreateView and only appended to by ReferralResponseListener.
     */
    public List<ReferralSummary> summaryItems;

    /**
     * Shared by both navigation buttons, so an accepted tap on one also blocks the other for one
     * second.
     */
    public long lastClickTime = 0;

    public ReferralFragment() {

    }

    /**
     * Tab order is fixed here: index 0 is Your Referrals, index 1 is Redeem Status. The pages go
     * to this fragment's child manager.
     */
    public final void setupPager(ViewPager viewPager) {
        ReferralPagerAdapter adapter = new ReferralPagerAdapter(getChildFragmentManager());
        YourReferralFragment yourReferralFragment = new YourReferralFragment();
        adapter.mFragments.add(yourReferralFragment);
        adapter.mFragmentTitles.add("Your Referrals");
        RedeemStatusFragment redeemStatusFragment = new RedeemStatusFragment();
        adapter.mFragments.add(redeemStatusFragment);
        adapter.mFragmentTitles.add("Redeem Status");
        viewPager.setAdapter(adapter);
    }


    /**
     * mFragments and mFragmentTitles are parallel lists. They must be added to in pairs and in the
     * same order, because getPageTitle indexes the titles with a page position.
     */
    public class ReferralPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> mFragments = new ArrayList<>();
        public final List<String> mFragmentTitles = new ArrayList<>();

        public ReferralPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_referral, container, false);

        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);


        totalPointsText = view.findViewById(R.id.tv_total_pointss);
        totalPointsTitle = view.findViewById(R.id.tv_total_points_title);
        referFiveFriendsText = view.findViewById(R.id.tv_refer_five_friends);
        totalReferralsTitle = view.findViewById(R.id.tv_total_referrals_title);
        totalReferralPointsTitle = view.findViewById(R.id.tv_total_referral_points_titles);
        pointsInRsTitle = view.findViewById(R.id.tv_points_in_rs_title);
        pointsInRs = view.findViewById(R.id.tv_points_in_rs);
        redeemedPointsTitle = view.findViewById(R.id.tv_redeemed_points_title);
        redeemedPoints = view.findViewById(R.id.tv_reedemed_pointss);

        referEarnMessage = view.findViewById(R.id.tvReferEarnMsg);
        referralCode = view.findViewById(R.id.tvReferralCode);
        inviteOneText = view.findViewById(R.id.tv_invite_one_message);
        inviteTwoText = view.findViewById(R.id.tv_invite_two_message);
        inviteThreeText = view.findViewById(R.id.tv_invite_three_message);
        copyCodeImage = view.findViewById(R.id.imgCopyCode);
        referNowButton = view.findViewById(R.id.btnReferNow);
        redeemNowButton = view.findViewById(R.id.btnRedeemNow);

        // Fallback for when onAttach did not store a context; the HomeActivity casts in the click
        // handlers cannot succeed with it.
        if (context == null)
            context = getActivity().getApplicationContext();
        prefs = new AppPrefs(context);


        referrals = new ArrayList<>();
        summaryItems = new ArrayList<>();

        referNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                // This is recorded only when a tap is accepted. For example, with an accepted tap
                // at 5000 ms, a tap at 5600 ms is ignored without resetting the time, and a tap at
                // 6000 ms is accepted.
                lastClickTime = SystemClock.elapsedRealtime();

                RedeemListFagment fragment = new RedeemListFagment();
                FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Enter slide_in and exit fade_out when pushing; pop-enter fade_in and pop-exit
                // slide_out when going back.
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out,
                        R.anim.fade_in, R.anim.slide_out);
                // Putting the transaction on the back stack lets the back button remove the pushed
                // fragment and return here.
                transaction.addToBackStack(null);
                // Added rather than replaced, so this fragment stays in the container beneath the
                // new one; both buttons use the same tag.
                transaction.add(R.id.container, fragment, "tag");
                transaction.commit();
            }
        });

        redeemNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                RedeemFragment fragment = new RedeemFragment();
                FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out,
                        R.anim.fade_in, R.anim.slide_out);
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragment, "tag");
                transaction.commit();
            }
        });

        // toast library configuration
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        if (NetworkUtils.isConnected(getContext().getApplicationContext())) {
            PackageInfo pInfo = null;
            String versionName = "";
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pInfo.versionName;
                System.out.println(versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            StringBuilder urlBuilder = new StringBuilder().append("https://backend.example/api/reffer-earn-two?playstore_version_name=");
            urlBuilder.append(prefs.prefs.getString("playstore_version_name", "")).append("&current_version_name=");
            StringBuilder versionBuilder = urlBuilder.append(versionName).append("&device=android&xid=");
            // Same query as the Redeem Status tab: stored Play Store version, installed version
            // (empty if the lookup failed), device=android and xid set to the user id.
            String url = versionBuilder.append(prefs.getUserId()).toString();
            Response.Listener responseListener = new ReferralResponseListener(ReferralFragment.this);
            ReferralErrorListener e = new ReferralErrorListener(ReferralFragment.this);
            // ReferralRequest adds the bearer token from prefs. The response listener fills this
            // fragment's fields, and the error listener shows the exception dialog.
            ReferralRequest referralRequest = new ReferralRequest(this, Request.Method.GET, url, null, responseListener, e);
            // Each attempt waits 55000 ms with no backoff growth; 4 retries give up to five
            // attempts before the error listener runs.
            referralRequest.setRetryPolicy(
                    new DefaultRetryPolicy(
                            55000,
                            4,
                            0.0f
                    )
            );
            VolleySingleton.getInstance(getContext().getApplicationContext()).getRequestQueue().add(referralRequest);
        } else {
            // When offline, the screen keeps its layout defaults and copyText and shareText stay
            // null.
            Toast.makeText(getContext().getApplicationContext(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
        }

        copyCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip label is "sampleapp". The clip text is copyText, which is null until
                // the referral response has been handled.
                Toasty.success(context, "Text Copied to ClipBoard", Toast.LENGTH_LONG, true).show();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("sampleapp", copyText);
                clipboard.setPrimaryClip(clip);
            }
        });

        referNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                // Sends shareText through ACTION_SEND to whichever app handles plain text, without
                // a chooser.
                startActivity(sendIntent);
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // consume touches so they don't reach the views behind this fragment
                return true;
            }
        });

        // If pager setup fails, the exception is only printed, and the screen is still returned,
        // without tabs.
        try {
            setupPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }
}
