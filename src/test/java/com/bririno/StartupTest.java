package com.bririno;

import static com.bririno.SignInTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bririno.auth.InAppUpdatesActivity;
import com.bririno.auth.SignInActivity;
import com.bririno.intro.IntroSliderActivity;
import com.cuberto.liquid_swipe.LiquidPager;

import java.util.List;

import app.intro.IntroFragment;

import backend.AccountStandIn;
import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Start-up, version check / update, intro: from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupTest {
    @After
    public void tearDown() {
        SignInTest.stopHomeTimers();
    }

    /** Runs body with the stand-in's app settings changed (key, value pairs), then puts them back. */
    static void withApp(String[] settings, Runnable body) {
        BackendServer b = AppRunner.backend();
        String[] old = new String[settings.length];
        for (int i = 0; i < settings.length; i += 2) {
            old[i + 1] = AccountStandIn.setApp(b, settings[i], settings[i + 1]);
        }
        try {
            body.run();
        } finally {
            for (int i = 0; i < settings.length; i += 2) {
                AccountStandIn.setApp(b, settings[i], old[i + 1]);
            }
        }
    }

    /** The next activity the app asked to start (e.g. the store's market:// link). */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static List<String> texts(Dialog d) {
        return AppRunner.texts(d.getWindow().getDecorView());
    }

    // ---------------------------------------------------------------- jobs

    /** A first start stores the server's settings and, with no login yet, routes to the intro. */
    @Test
    public void firstStartStoresServerSettingsAndShowsIntro() {
        Activity a = SignInTest.start();
        assertTrue(AppRunner.describe(a), a instanceof IntroSliderActivity);
        assertEquals("1", prefs().getString("guest_login", ""));
        assertEquals("30", prefs().getString("schedule_time", ""));
        assertEquals("Something went wrong", prefs().getString("exception_title", ""));
        assertEquals("0", prefs().getString("appupdatestatus", ""));
        assertEquals("1.0", prefs().getString("currentVersion", ""));
        assertTrue(prefs().getString("PromotionApiData", "").contains("\"serviceName\":\"Groceries\""));
        assertTrue(prefs().getString("intro_screens", "").contains("Track live"));
    }

    /** The store page's version is stored; an optional update (status 1) offers later/now and "now" opens the store; home after it asks the device's location. */
    @Test
    public void optionalUpdateOffersLaterAndNowWhichOpensTheStore() {
        withApp(new String[]{"latest_version_code", "2", "latest_version_name", "1.1.0"}, () -> {
            Activity a = SignInTest.start();
            assertTrue(AppRunner.describe(a), a instanceof InAppUpdatesActivity);
            assertEquals("1.1.0", prefs().getString("playstore_version_name", ""));
            assertFalse("home is to ask the device's location", prefs().getBoolean("firstlocation", true));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(texts(sheet).toString(), texts(sheet).containsAll(List.of("Update available", "1.0", "1.1.0")));
            assertEquals(View.VISIBLE, sheet.findViewById(R.id.btn_update_later).getVisibility());

            SignedIn.shown(sheet.findViewById(R.id.btn_update_now)).performClick();
            Intent market = nextStarted();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=com.bririno", market.getDataString());
        });
    }

    /** The intro shows the pages the server sent; "continue" on the last page opens sign-in. */
    @Test
    public void introShowsServerPagesAndContinuesToSignIn() {
        Activity a = SignInTest.start();
        assertTrue(AppRunner.texts(a.getWindow().getDecorView()).contains("Everything nearby"));
        LiquidPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        AppRunner.settle();
        View page3 = null;
        for (androidx.fragment.app.Fragment f : ((IntroSliderActivity) a).getSupportFragmentManager().getFragments()) {
            if (((IntroFragment) f).position == 3) {
                page3 = f.getView();
            }
        }
        assertTrue(AppRunner.texts(page3).containsAll(List.of("Track live", "Follow your order until it reaches your door.")));

        SignedIn.shown(page3.findViewById(R.id.btncontinueintor)).performClick();
        a = SignInTest.follow(a);
        assertTrue(AppRunner.describe(a), a instanceof SignInActivity);
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    /** A mandatory update (status 2) offers only "update now". */
    @Test
    public void mandatoryUpdateHidesLater() {
        withApp(new String[]{"min_version_code", "2"}, () -> {
            Activity a = SignInTest.start();
            assertTrue(AppRunner.describe(a), a instanceof InAppUpdatesActivity);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, sheet.findViewById(R.id.rl_update_later).getVisibility());
            assertFalse(sheet.findViewById(R.id.btn_update_later).isShown());
            assertEquals(View.VISIBLE, sheet.findViewById(R.id.btn_update_now).getVisibility());
        });
    }

    /** Status 3 blocks the app with a dialog that cannot be dismissed; its button opens the store. */
    @Test
    public void blockingUpdateShowsUndismissableDialog() {
        withApp(new String[]{"block_below_version_code", "2"}, () -> {
            Activity a = SignInTest.start();
            assertTrue(AppRunner.describe(a), a instanceof SplashScreen);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertTrue(texts(d).contains("A new version of the app is available. Please update to continue."));
            assertFalse(shadowOf(d).isCancelable());
            d.onBackPressed();
            assertTrue(d.isShowing());

            SignedIn.shown(d.findViewById(R.id.tv_confirm)).performClick();
            assertEquals("market://details?id=com.bririno", nextStarted().getDataString());
            assertTrue(d.isShowing());
        });
    }

    /** "Later" on an optional update goes on where the start would have gone (intro on a first run). */
    @Test
    public void laterContinuesToIntro() {
        withApp(new String[]{"latest_version_code", "2"}, () -> {
            Activity a = SignInTest.start();
            SignedIn.shown(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_later)).performClick();
            a = SignInTest.follow(a);
            assertTrue(AppRunner.describe(a), a instanceof IntroSliderActivity);
        });
    }

    /** Once signed in (home seen), the next start routes by the stored login/first flags straight home. */
    @Test
    public void signedInUserStartsAtHome() {
        SignInTest.signIn(SignInTest.newMobile());
        assertEquals("2", prefs().getString("login", ""));
        SignInTest.stopHomeTimers();
        SignInTest.start();
        assertTrue("HomeActivity not started", SignInTest.homeIntent != null);
    }
}
