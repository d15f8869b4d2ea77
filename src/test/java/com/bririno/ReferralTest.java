/*
 * Drives the referral flow from the home's last vertical offer tile. Friends created with the
 * user's referral code (the third element signedIn returns) earn points, and the Refer & earn
 * screen shows the total and the code. RedeemFragment then sends a UPI redemption, which the
 * backend records and deducts. Helpers find the visible fragment of a class anywhere in the
 * fragment tree, and lay out the offers list so its last row exists to tap. Other tests cover
 * unanswered requests, a newer published version that sends the user to the update screen, the two
 * referral tabs, and sharing through ACTION_SEND.
 */
package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.RideStandIn;

/** Refer & earn from the home's referral offer, then redeeming the points earned to UPI. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReferralTest {

    /**
     * Searches the activity's whole fragment tree; on a miss the failure carries
     * AppRunner.describe's text of what is on screen.
     */
    static <T extends Fragment> T shown(Activity a, Class<T> cls) {
        T shown = find(((FragmentActivity) a).getSupportFragmentManager().getFragments(), cls);
        if (shown != null) {
            return shown;
        }
        throw new AssertionError(cls.getSimpleName() + " not shown: " + AppRunner.describe(a));
    }

    /** The visible fragment of cls among these or their children (the referral tabs are ReferralFragment's). */
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        // Depth-first: a fragment is checked before its children, so a visible fragment of cls is
        // returned ahead of any matching child inside it.
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.isVisible()) {
                return cls.cast(f);
            }
            // Only added fragments are descended into, since a fragment that is not attached has
            // no child fragment manager to read.
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Taps the referral tile (referral == 1), the last of the home's vertical offers, once scrolled into view. */
    static void tapReferralOffer(Activity home) {
        // A RecyclerView only creates holders for rows that fit. Scrolling to the last position,
        // then measuring and laying out at a fixed 480 × 4000 px, makes the holder for that
        // position exist; otherwise findViewHolderForAdapterPosition returns null.
        RecyclerView offers = home.findViewById(R.id.recyclerViewtopOffers_one);
        int last = offers.getAdapter().getItemCount() - 1;
        offers.scrollToPosition(last);
        offers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        offers.layout(0, 0, 480, 4000);
        SignedIn.shown(offers.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.imgMainLandingOffers)).performClick();
        AppRunner.settle();
    }

    @Test
    public void pointsFromFriendsWhoJoinAreRedeemedToUpi() throws Exception {
        // me[0] is the user id and me[2] the referral code each friend below signs up with.
        String[] me = RidesTest.signedIn("9876500021", "Kiran");
        // Five friends join with the code, which gives the 100 points asserted below; the Your
        // referrals row in another test shows 20 points credited per joining, and 5 × 20 = 100.
        for (int i = 0; i < 5; i++) {
            RideStandIn.newUser(AppRunner.backend(), "98765000" + (30 + i), "Friend " + i, me[2]);
        }
        Activity home = AppRunner.start();
        tapReferralOffer(home);

        View referral = shown(home, app.referral.ReferralFragment.class).getView();
        assertEquals("100", ((TextView) referral.findViewById(R.id.tv_total_pointss)).getText().toString());
        assertEquals(me[2], ((TextView) referral.findViewById(R.id.tvReferralCode)).getText().toString());
        SignedIn.shown(referral.findViewById(R.id.btnRedeemNow)).performClick();
        AppRunner.settle();

        View redeem = shown(home, com.bririno.home.theflow.RedeemFragment.class).getView();
        ((TextView) redeem.findViewById(R.id.edt_Amount)).setText("100");
        ((TextView) redeem.findViewById(R.id.tvUPiid)).setText("kiran@upi");
        SignedIn.shown(redeem.findViewById(R.id.btnRedeemNow)).performClick();
        AppRunner.settle();

        // Exactly one request is stored, in UPI mode with the typed id inside its account, and the
        // balance goes from 100 to 0.
        List<JsonObject> asked = RideStandIn.redemptions(AppRunner.backend(), me[0]);
        assertEquals(1, asked.size());
        assertEquals("UPI", asked.get(0).get("mode").getAsString());
        assertTrue(asked.get(0).get("account").toString(), asked.get(0).get("account").toString().contains("kiran@upi"));
        assertEquals(0, RideStandIn.points(AppRunner.backend(), me[0]));
    }

    /** Redeem requests the server can't answer leave no loader up: the submit, then the redeem screen's config. */
    @Test
    public void unansweredRedeemRequestsLeaveNoLoader() throws Exception {
        String[] me = RidesTest.signedIn("9876500027", "Asha");
        for (int i = 0; i < 5; i++) {
            RideStandIn.newUser(AppRunner.backend(), "98765000" + (60 + i), "Friend " + i, me[2]);
        }
        Activity home = AppRunner.start();
        tapReferralOffer(home);
        View referral = shown(home, app.referral.ReferralFragment.class).getView();
        SignedIn.shown(referral.findViewById(R.id.btnRedeemNow)).performClick();
        AppRunner.settle();
        View redeem = shown(home, com.bririno.home.theflow.RedeemFragment.class).getView();
        ((TextView) redeem.findViewById(R.id.edt_Amount)).setText("100");
        ((TextView) redeem.findViewById(R.id.tvUPiid)).setText("asha@upi");
        // SignedIn.unreachable wraps the tap so its requests get no answer; afterwards no loader
        // may stay up and the 100 points must be untouched.
        SignedIn.unreachable(() -> {
            SignedIn.shown(redeem.findViewById(R.id.btnRedeemNow)).performClick();
            AppRunner.settle();
        });
        assertFalse(SignedIn.loaderShown());
        assertEquals(100, RideStandIn.points(AppRunner.backend(), me[0]));

        // Back to the referral screen, then a second of clock time before Redeem now is tapped
        // again. This time it is the redeem screen's own config request that goes unanswered, and
        // the screen must still open without a loader.
        home.onBackPressed();
        AppRunner.settle();
        AppRunner.advance(1000);
        SignedIn.unreachable(() -> {
            SignedIn.shown(shown(home, app.referral.ReferralFragment.class).getView().findViewById(R.id.btnRedeemNow)).performClick();
            AppRunner.settle();
        });
        shown(home, com.bririno.home.theflow.RedeemFragment.class);
        assertFalse(SignedIn.loaderShown());
    }

    @Test
    public void aReleaseMadeMeanwhileGatesReferEarnBehindTheUpdateScreen() throws Exception {
        RidesTest.signedIn("9876500022", "Divya");
        Activity home = AppRunner.start();
        // publishVersion returns the version it replaces; restoring that in finally puts the old
        // version back even if the tap throws.
        String before = RideStandIn.publishVersion(AppRunner.backend(), "9.0.0");
        try {
            tapReferralOffer(home);
        } finally {
            RideStandIn.publishVersion(AppRunner.backend(), before);
        }
        // Tapping the offer while a newer version is published launches InAppUpdatesActivity and
        // finishes the home.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.bririno.auth.InAppUpdatesActivity", next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void yourReferralsTabListsTheFriendsWhoJoinedAndTheirStatus() throws Exception {
        String[] me = RidesTest.signedIn("9876500023", "Meera");
        RideStandIn.newUser(AppRunner.backend(), "9876500040", "Farhan", me[2]);
        Activity home = AppRunner.start();
        tapReferralOffer(home);

        // With one friend joined, the Your referrals tab lists a single row titled with the
        // friend's name.
        RecyclerView list = shown(home, app.referral.YourReferralFragment.class).getView().findViewById(R.id.recyclerview_your_referrals);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Farhan", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        String joined = ((TextView) row.findViewById(R.id.tv_description)).getText().toString();
        // the date and time it joined, then the points once (a joining at hh:mm:20 also ends in "20 20 points credited")
        assertTrue(joined, joined.matches("Joined on \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 20 points credited"));
        // The row's status icon opens a dialog whose referral type reads signup.
        SignedIn.shown(row.findViewById(R.id.imageview_view_status)).performClick();
        AppRunner.settle();
        android.app.Dialog status = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing());
        assertEquals("signup", ((TextView) status.findViewById(R.id.tv_referral_type)).getText().toString());
    }

    /** The referral screen left and opened again lists the friend who joined again. */
    @Test
    public void referralScreenOpenedAgainListsTheFriends() throws Exception {
        String[] me = RidesTest.signedIn("9876500026", "Tara");
        RideStandIn.newUser(AppRunner.backend(), "9876500042", "Ravi", me[2]);
        Activity home = AppRunner.start();
        tapReferralOffer(home);
        // Leaving and reopening must build the list again with the one friend, neither emptied nor
        // doubled.
        home.onBackPressed();
        AppRunner.settle();
        tapReferralOffer(home);

        RecyclerView list = shown(home, app.referral.YourReferralFragment.class).getView().findViewById(R.id.recyclerview_your_referrals);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void redeemStatusTabListsTheRequestsMade() throws Exception {
        String[] me = RidesTest.signedIn("9876500024", "Salim");
        for (int i = 0; i < 5; i++) {
            RideStandIn.newUser(AppRunner.backend(), "98765000" + (50 + i), "Friend " + i, me[2]);
        }
        // A redemption is posted straight to the API with the user's token (me[1]) before the app
        // starts, so the Redeem status tab at index 1 shows a single row: UPI, 100, Requested.
        FoodTestSupport.post("backend.example/api/request-referral-points-redemption", "amount=100&account=salim%40upi&xid=" + me[0], me[1]);
        Activity home = AppRunner.start();
        tapReferralOffer(home);

        ((com.google.android.material.tabs.TabLayout) shown(home, app.referral.ReferralFragment.class).getView().findViewById(R.id.tabs)).getTabAt(1).select();
        AppRunner.settle();
        View tab = shown(home, app.referral.RedeemStatusFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerview_referrals_summary_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("UPI", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("Requested", ((TextView) row.findViewById(R.id.tv_title_redeem_status)).getText().toString());
    }

    @Test
    public void referNowSharesTheReferralTextThroughActionSend() throws Exception {
        String[] me = RidesTest.signedIn("9876500025", "Tara");
        Activity home = AppRunner.start();
        tapReferralOffer(home);

        // Refer now starts a text/plain ACTION_SEND whose text ends with the referral code.
        shown(home, app.referral.ReferralFragment.class).getView().findViewById(R.id.btnReferNow).performClick();
        android.content.Intent share = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT), share.getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith(me[2]));
    }
}
