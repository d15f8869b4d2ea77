package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bririno.home.AllCategoryFragment;
import com.bririno.home.groceries.StoresFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Call-back request and notifications. The user is created in the backend stand-in and the
 * preferences are those the sign-in path stores.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /** The call-back frame's dialog, confirmed, sends get-call; the stand-in stores the request. */
    @Test
    public void callBackRequestIsStored() throws Exception {
        Object user = SignedIn.user("9200000001");
        SignedIn.device(12.9756, 77.6067);
        Activity home = AppRunner.start();
        View frame = home.findViewById(R.id.frame_callbackreuest);
        assertTrue(SignedIn.screen(home), frame.isShown());
        SignedIn.tap(frame);
        assertTrue(SignedIn.dialogText(), SignedIn.dialogText().contains("Confirm"));
        SignedIn.tap(SignedIn.dialog().findViewById(R.id.tv_confirm));
        assertEquals("We will call you back shortly", ShadowToast.getTextOfLatestToast());
        List<?> calls = (List<?>) SignedIn.get(SignedIn.store(), "callRequests");
        assertTrue(String.valueOf(calls), String.valueOf(calls).contains("\"user_id\":\"" + SignedIn.get(user, "id") + "\""));
        // the reply's category list is shown; a category with screen_redirection 1 opens its stores
        SignedIn.tap(SignedIn.tappable(HomeTest.shown(home, AllCategoryFragment.class).getView(), "Dairy & Bakery"));
        assertTrue(SignedIn.screen(home), HomeTest.visible(home, StoresFragment.class));
    }

    /** The bell lists the user's notifications; Clear, confirmed, empties them in the stand-in. */
    @Test
    public void notificationsListedAndCleared() throws Exception {
        Object user = SignedIn.user("9200000002");
        SignedIn.call(SignedIn.store(), "notify", user, "Order delivered", "Your order 5001 was delivered.", "order");
        SignedIn.device(12.9756, 77.6067);
        Activity home = AppRunner.start();
        SignedIn.tap(home.findViewById(R.id.imgNotificationsToolBar));
        String screen = SignedIn.screen(home);
        Object id = ((com.google.gson.JsonObject) ((List<?>) SignedIn.get(user, "notifications")).get(0)).get("id");
        assertTrue(screen, screen.contains("NotificationsFragment") && screen.contains("Your order 5001 was delivered.") && screen.contains("Pickup Id: " + id));

        SignedIn.tap(home.findViewById(R.id.toolbar_clear));
        assertTrue(SignedIn.dialogText(), SignedIn.dialogText().contains("You Want to Clear All The Notifications"));
        SignedIn.tap(SignedIn.tappable(SignedIn.dialog().getWindow().getDecorView(), "Confirm"));
        assertEquals(0, ((List<?>) SignedIn.get(user, "notifications")).size());
        assertTrue(home.findViewById(R.id.relative_nodata).isShown());
    }
}
