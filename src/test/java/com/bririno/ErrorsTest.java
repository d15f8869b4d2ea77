package com.bririno;

import static com.bririno.SignInTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.bririno.home.ServerDownActivity;
import com.bririno.intro.IntroSliderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import backend.AccountStandIn;
import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Error recovery: ExceptionDialog (restart; code 1 clears the session) and ServerDownActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErrorsTest {
    /**
     * Runs after each test, including failed ones, because the signed-in tests leave the home
     * screen's timers scheduled.
     */
    @After
    public void tearDown() {
        SignInTest.stopHomeTimers();
    }

    /** The server's full_screen_error_status sends a signed-in user to the not-serving screen. */
    @Test
    public void serverDownShowsNotServingScreen() {
        // The whole scenario runs inside the callback, so sign-in and the opening of home both
        // happen while the server_down setting is in force.
        StartupTest.withApp(new String[]{"server_down", "1"}, () -> {
            BackendServer b = AppRunner.backend();
            String mobile = SignInTest.newMobile();
            AccountStandIn.register(b, mobile, "Ravi Kumar");
            Activity a = SignInTest.sendOtp(SignInTest.toSignIn(), mobile);
            SignInTest.submitOtp(a, AccountStandIn.otp(b, mobile));
            // Opening home should land on ServerDownActivity instead of the home screen, and its
            // window must carry the not-serving text.
            a = SignInTest.follow(SignInTest.openHome());
            assertTrue(AppRunner.describe(a), a instanceof ServerDownActivity);
            assertTrue(AppRunner.texts(a.getWindow().getDecorView())
                    .contains("We are not serving right now. Please come back later."));
        });
    }

    /** Without a network the start shows ExceptionDialog 22; its confirm restarts the app. */
    @Test
    public void offlineStartShowsInternetDownAndRestarts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; clearing the active
        // network is what makes the start show the internet-down dialog.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity a = SignInTest.start();
        assertTrue(AppRunner.describe(a), a instanceof SplashScreen);
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> texts = AppRunner.texts(d.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Sorry, But Your Internet is Down!"));

        // The network is restored before the confirm tap, so the restarted app passes its start
        // and reaches the intro slider.
        shadowOf(cm).setActiveNetworkInfo(online);
        SignedIn.shown(d.findViewById(R.id.tv_confirm)).performClick();
        a = SignInTest.follow(a);
        assertTrue(AppRunner.describe(a), a instanceof IntroSliderActivity);
    }

    /** A start reply the app cannot read (an intro page without its texts) shows ExceptionDialog 10; Cancel closes it. */
    @Test
    public void unreadableStartReplyDialogCancels() throws Exception {
        JsonArray intro = (JsonArray) SignedIn.call(SignedIn.store(), "list", "intro_screens");
        intro.add(new JsonObject());
        try {
            Activity a = SignInTest.start();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(AppRunner.describe(a), AppRunner.texts(d.getWindow().getDecorView()).contains("Sorry for the inconvenience!"));
            // This dialog hides its confirm button, so Cancel is the only way to close it.
            assertEquals(View.GONE, d.findViewById(R.id.tv_confirm).getVisibility());
            SignedIn.shown(d.findViewById(R.id.tv_cancel)).performClick();
            assertFalse(d.isShowing());
        } finally {
            intro.remove(intro.size() - 1);
        }
    }

    /** A logout the server refuses shows ExceptionDialog 1, whose restart clears the stored session. */
    @Test
    public void refusedLogoutOffersRestartThatClearsSession() {
        BackendServer b = AppRunner.backend();
        Activity a = SignInTest.signIn(SignInTest.newMobile());
        AccountStandIn.endSessions(b, prefs().getString("user_id", ""));
        HomeTest.openDrawer(a);
        SignedIn.shown(a.findViewById(R.id.rlProfile)).performClick();
        AppRunner.settle(400, 1000);
        SignInTest.clickLogout(a);

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(d.getWindow().getDecorView()).contains("Something went wrong"));
        assertTrue(prefs().contains("access_token"));
        // Only the confirm tap clears the session: before it access_token is present, after the
        // restart it is gone, user_id reads as empty and startup goes to the intro slider.
        SignedIn.shown(d.findViewById(R.id.tv_confirm)).performClick();
        a = SignInTest.restart();
        assertTrue(AppRunner.describe(a), a instanceof IntroSliderActivity);
        assertFalse(prefs().contains("access_token"));
        assertEquals("", prefs().getString("user_id", ""));
    }
}
