package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.StoresFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J7 home dashboard: a signed-in user (prefs as the sign-in path stores them, user created in the
 * backend stand-in) at a served place starts the app and gets HomeActivity with NewHomeFragment. The
 * platform Geocoder answers from the stand-in's gazetteer (GazetteerGeocoder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GazetteerGeocoder.class)
public class HomeTest {
    static boolean visible(Activity a, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** The dashboard shows the stand-in's services; the shop tile opens its open stores. */
    @Test
    public void dashboardTileOpensItsService() throws Exception {
        SignedIn.user("9100000001");
        SignedIn.device(12.9756, 77.6067);
        Activity home = SignedIn.start();
        String screen = SignedIn.screen(home);
        assertTrue(screen, home instanceof HomeActivity);
        assertTrue(screen, screen.contains("Groceries") && screen.contains("Food") && screen.contains("Pick & Drop"));
        assertEquals("1", SignedIn.prefs().getString("territory", ""));

        SignedIn.tap(SignedIn.tappable(home.getWindow().getDecorView(), "Groceries"));
        screen = SignedIn.screen(home);
        // the stand-in's Groceries service opens its open stores (screen_redirection 1)
        assertTrue(screen, visible(home, StoresFragment.class));
        assertTrue(screen, screen.contains("Green Basket") && screen.contains("Open now"));
    }

    /** With a promotion switched on, the first home shows the pop-up once; a tap closes it and marks it shown. */
    @Test
    public void promotionPopupShowsOnce() throws Exception {
        JsonObject app = (JsonObject) SignedIn.call(SignedIn.store(), "app");
        app.addProperty("promotion_status_one", "1");
        try {
            SignedIn.user("9100000002");
            SignedIn.device(12.9756, 77.6067);
            Activity home = SignedIn.start();
            Dialog popup = SignedIn.dialog();
            assertTrue(SignedIn.screen(home), popup != null && popup.isShowing() && popup.findViewById(R.id.img_promo) != null);
            SignedIn.tap(popup.findViewById(R.id.img_promo));
            assertFalse(popup.isShowing());
            assertTrue(SignedIn.prefs().getString("PromotionApiData", "").contains("\"promotionStatusFlag\":\"0\""));
        } finally {
            app.addProperty("promotion_status_one", "0");
        }
    }
}
