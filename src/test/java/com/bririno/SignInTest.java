package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bririno.auth.OtpScreenActivity;
import com.bririno.auth.SignInActivity;
import com.bririno.auth.SignUpActivity;
import com.bririno.home.HomeActivity;
import com.bririno.home.NewHomeFragment;
import com.bririno.intro.IntroSliderActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.cart2.FoodDashboardFragment;

import backend.AccountStandIn;
import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone + OTP, sign-up, guest, logout: from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    private static final Random RANDOM = new Random();

    // ---------------------------------------------------------------- steps a person takes

    /** Lets time pass on the device (posted delays, tap debounces), then settles. */
    static void wait(int ms) {
        AppRunner.advance(ms);
        AppRunner.settle();
    }

    /** The HomeActivity intent the app started last, not yet launched (see follow). */
    static Intent homeIntent;
    private static final List<Activity> HOMES = new ArrayList<>();

    /** AppRunner.start, holding back HomeActivity (see follow). */
    static Activity start() {
        Activity a = AppRunner.start(HomeActivity.class);
        homeIntent = AppRunner.held;
        return a;
    }

    /**
     * AppRunner.follow, except that it stops at a started HomeActivity: the intent is kept in
     * homeIntent and launched only by openHome. (The signed-in home dashboard keeps reloading and
     * creating request queues while the looper runs; tests that need it run it briefly.)
     */
    static Activity follow(Activity current) {
        Activity a = AppRunner.follow(current, HomeActivity.class);
        if (AppRunner.held != null) {
            homeIntent = AppRunner.held;
        }
        return a;
    }

    /** Launches the home screen the app started, letting it run for a short while only. */
    static Activity openHome() {
        assertNotNull("the app did not start HomeActivity", homeIntent);
        Activity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        homeIntent = null;
        HOMES.add(home);
        AppRunner.settle(400, 3000);
        return home;
    }

    /**
     * Stops what the home screens a test opened left running: the banner timer (its own thread)
     * and the dashboard reload loop (dashboard -> check-territory2 -> dashboard), which one answer
     * with full_screen_error_status ends; either would run on into the tests that follow.
     */
    @After
    public void tearDown() {
        stopHomeTimers();
    }

    static void stopHomeTimers() {
        if (HOMES.isEmpty()) {
            return;
        }
        for (Activity h : HOMES) {
            for (Fragment f : ((FragmentActivity) h).getSupportFragmentManager().getFragments()) {
                if (f instanceof NewHomeFragment && ((NewHomeFragment) f).refreshTimer != null) {
                    ((NewHomeFragment) f).refreshTimer.cancel();
                }
            }
        }
        HOMES.clear();
        String old = AccountStandIn.setApp(AppRunner.backend(), "server_down", "1");
        AppRunner.settle(400, 3000);
        AccountStandIn.setApp(AppRunner.backend(), "server_down", old);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** A number nobody has used in this run. */
    static String newMobile() {
        return String.format("9%09d", RANDOM.nextInt(1_000_000_000));
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.chotabeta", Context.MODE_PRIVATE);
    }

    /** A phone with location on and allowed, standing in the stand-in's first territory. */
    static void device() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(12.9756);
        l.setLongitude(77.6067);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "a1b2c3d4e5f60718");
    }

    /** Starts the app on a new phone and skips the intro. */
    static Activity toSignIn() {
        device();
        Activity a = start();
        assertTrue(AppRunner.describe(a), a instanceof IntroSliderActivity);
        wait(2000);
        SignedIn.shown(a.findViewById(R.id.btnSkipIntroOne)).performClick();
        return follow(a);
    }

    /** Types the number on the sign-in screen and taps "Send OTP". */
    static Activity sendOtp(Activity a, String mobile) {
        ((TextView) a.findViewById(R.id.edMobileSignIn)).setText(mobile);
        SignedIn.shown(a.findViewById(R.id.btnSendOTP)).performClick();
        wait(700);
        return follow(a);
    }

    /** Types the code on the OTP screen and taps submit. */
    static Activity submitOtp(Activity a, String code) {
        ((TextView) a.findViewById(R.id.pinview)).setText(code);
        wait(1600);
        SignedIn.shown(a.findViewById(R.id.btnSubmitOTP)).performClick();
        wait(700);
        return follow(a);
    }

    /** Signs an existing account in through the app's own screens, ending on HomeActivity. */
    static Activity signIn(String mobile) {
        BackendServer b = AppRunner.backend();
        if (AccountStandIn.userId(b, mobile) == null) {
            AccountStandIn.register(b, mobile, "Ravi Kumar");
        }
        Activity a = sendOtp(toSignIn(), mobile);
        submitOtp(a, AccountStandIn.otp(b, mobile));
        return openHome();
    }

    /** After a logout or restart from home: launches the SplashScreen the app started, then follows. */
    static Activity restart() {
        Intent splash = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(SplashScreen.class.getName())) {
                splash = next;
                break;
            }
        }
        assertNotNull("the app did not restart at SplashScreen", splash);
        stopHomeTimers();
        Activity a = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        AppRunner.settle();
        return follow(a);
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is showing", d);
        return d;
    }

    // ---------------------------------------------------------------- jobs

    /** A known number gets an OTP, the typed code logs in, the session is stored. */
    @Test
    public void knownNumberSignsInWithTypedCode() {
        BackendServer b = AppRunner.backend();
        String mobile = newMobile();
        String id = AccountStandIn.register(b, mobile, "Ravi Kumar");

        Activity a = sendOtp(toSignIn(), mobile);
        assertTrue(AppRunner.describe(a), a instanceof OtpScreenActivity);
        assertTrue(AppRunner.texts(a.getWindow().getDecorView()).contains(mobile));
        submitOtp(a, AccountStandIn.otp(b, mobile));

        assertNotNull("HomeActivity not started", homeIntent);
        assertEquals(id, prefs().getString("user_id", ""));
        assertEquals(id, AccountStandIn.tokenOwner(b, prefs().getString("access_token", "")));
        assertEquals(mobile, prefs().getString("phonenumber", ""));
    }

    /** A new number verifies its OTP, fills in the sign-up form and lands home as the new user. */
    @Test
    public void newNumberSignsUp() {
        BackendServer b = AppRunner.backend();
        String mobile = newMobile();
        Activity a = sendOtp(toSignIn(), mobile);
        a = submitOtp(a, AccountStandIn.otp(b, mobile));
        assertTrue(AppRunner.describe(a), a instanceof SignUpActivity);

        // Terms the server can't send leave no loader up.
        Activity signUp = a;
        SignedIn.unreachable(() -> {
            SignedIn.shown(signUp.findViewById(R.id.tvTermsConditions)).performClick();
            AppRunner.settle();
        });
        assertFalse(SignedIn.loaderShown());
        SignedIn.shown(a.findViewById(R.id.tvTermsConditions)).performClick();
        AppRunner.settle();
        AlertDialog terms = (AlertDialog) latestDialog();
        assertTrue(AppRunner.texts(terms.getWindow().getDecorView()).toString().contains("terms and conditions"));
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Spinner city = a.findViewById(R.id.spnrCitySignUp);
        assertEquals("Outer Town", city.getItemAtPosition(2));
        city.setSelection(2);
        ((TextView) a.findViewById(R.id.tvNameSignUp)).setText("Asha Rao");
        ((TextView) a.findViewById(R.id.tvEmailSignUp)).setText("asha@mail.example");
        // Sent while the device is offline: a message, and no loader left up.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SignedIn.shown(a.findViewById(R.id.btnSendOTP)).performClick();
        wait(700);
        assertFalse(SignedIn.loaderShown());
        shadowOf(cm).setActiveNetworkInfo(online);
        SignedIn.shown(a.findViewById(R.id.btnSendOTP)).performClick();
        wait(700);
        follow(a);

        assertNotNull("HomeActivity not started", homeIntent);
        String id = AccountStandIn.userId(b, mobile);
        assertEquals("Asha Rao|Outer Town", AccountStandIn.details(b, mobile));
        assertEquals("asha@mail.example", prefs().getString("email", ""));
        assertEquals(id, prefs().getString("user_id", ""));
        assertEquals(id, AccountStandIn.tokenOwner(b, prefs().getString("access_token", "")));
        assertEquals(id, AccountStandIn.lastHit(b));
    }

    /** The guest link (server's guest_login_status) opens the guest dashboard, whose tiles open; account features ask to sign in. */
    @Test
    public void guestBrowsesAndIsAskedToSignInForAccountFeatures() {
        Activity a = toSignIn();
        SignedIn.shown(a.findViewById(R.id.tvGuestUser)).performClick();
        follow(a);
        a = openHome();
        assertEquals("1", prefs().getString("guest", ""));
        assertEquals("", prefs().getString("access_token", ""));
        String screen = AppRunner.describe(a);
        assertTrue(screen, screen.contains("Groceries") && screen.contains("Pick & Drop"));
        AppRunner.advance(3000);
        SignedIn.shown(SignedIn.tappable(a.getWindow().getDecorView(), "Food")).performClick();
        AppRunner.settle(400, 3000);
        assertTrue(AppRunner.describe(a), HomeTest.visible(a, FoodDashboardFragment.class));

        // the food screens hide the toolbar: back on the home, its cart icon shows again
        a.onBackPressed();
        AppRunner.settle(400, 3000);
        SignedIn.tap(a.findViewById(R.id.imgCartToolBar));
        Dialog d = latestDialog();
        assertTrue(AppRunner.texts(d.getWindow().getDecorView()).contains("Sign in with your mobile number"));
        SignedIn.shown(d.findViewById(R.id.tv_confirm)).performClick();
        a = follow(a);
        assertTrue(AppRunner.describe(a), a instanceof SignInActivity);
        assertFalse(prefs().contains("guest"));
    }

    /** Logout from the profile drops the token on the server and restarts signed out. */
    @Test
    public void logoutRestartsSignedOut() {
        BackendServer b = AppRunner.backend();
        Activity a = signIn(newMobile());
        String token = prefs().getString("access_token", "");
        assertNotNull(AccountStandIn.tokenOwner(b, token));

        HomeTest.openDrawer(a);
        SignedIn.shown(a.findViewById(R.id.rlProfile)).performClick();
        AppRunner.settle(400, 1000);
        clickLogout(a);
        a = restart();

        assertTrue(AppRunner.describe(a), a instanceof IntroSliderActivity);
        assertNull(AccountStandIn.tokenOwner(b, token));
        assertFalse(prefs().contains("access_token"));
        assertFalse(prefs().contains("user_id"));
    }

    /** Taps the visible "Logout" and confirms in LogoutDialog. */
    static void clickLogout(Activity a) {
        View logout = a.findViewById(R.id.toolbar_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        AppRunner.advance(1600);
        SignedIn.shown(logout).performClick();
        AppRunner.settle(); // the dialog is laid out
        SignedIn.shown(latestDialog().findViewById(R.id.tv_confirm)).performClick();
        AppRunner.advance(700);
        AppRunner.settle(400, 3000);
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    /** The code read from the SMS (SMS_RETRIEVED, user consent) fills the pin and submits it. */
    @Test
    public void codeReadFromSmsSignsIn() {
        BackendServer b = AppRunner.backend();
        String mobile = newMobile();
        String id = AccountStandIn.register(b, mobile, "Ravi Kumar");
        OtpScreenActivity otp = (OtpScreenActivity) sendOtp(toSignIn(), mobile);
        wait(1600);

        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(0));
        sms.putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        otp.sendBroadcast(sms);
        AppRunner.settle();
        Intent shown = shadowOf(otp).getNextStartedActivityForResult().intent;
        assertEquals(consent.getAction(), shown.getAction());
        Intent reply = new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE,
                "Your code is " + AccountStandIn.otp(b, mobile) + ". Do not share it.");
        shadowOf(otp).receiveResult(shown, Activity.RESULT_OK, reply);
        wait(700);
        follow(otp);

        assertNotNull("HomeActivity not started", homeIntent);
        assertEquals(id, prefs().getString("user_id", ""));
    }

    /** A wrong code is refused with the server's message; "resend" sends a new code, which works. */
    @Test
    public void wrongCodeIsRefusedAndResentCodeWorks() {
        BackendServer b = AppRunner.backend();
        String mobile = newMobile();
        Activity a = sendOtp(toSignIn(), mobile);
        String first = AccountStandIn.otp(b, mobile);
        String wrong = first.charAt(0) == '1' ? "2" + first.substring(1) : "1" + first.substring(1);
        a = submitOtp(a, wrong);
        assertTrue(AppRunner.describe(a), a instanceof OtpScreenActivity);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Invalid OTP"));
        assertFalse("resend shows only when the timer ends", a.findViewById(R.id.tvResendText).isShown());

        wait(60000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layOTPMsg).getVisibility());
        SignedIn.shown(a.findViewById(R.id.tvResendText)).performClick();
        wait(700);
        String second = AccountStandIn.otp(b, mobile);
        assertNotEquals(first, second);
        a = submitOtp(a, second);
        assertTrue(AppRunner.describe(a), a instanceof SignUpActivity);
    }

    /** With the server's guest_login_status 0 the guest link is hidden. */
    @Test
    public void guestLinkHiddenWhenServerDisallowsGuests() {
        BackendServer b = AppRunner.backend();
        String old = AccountStandIn.setApp(b, "guest_login_status", "0");
        try {
            Activity a = toSignIn();
            assertEquals(View.GONE, a.findViewById(R.id.tvGuestUser).getVisibility());
        } finally {
            AccountStandIn.setApp(b, "guest_login_status", old);
        }
    }
}
