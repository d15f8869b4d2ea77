package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririno.home.NewHomeFragment;
import com.bririno.home.groceries.PickStoreCheckoutFragment;
import com.bririno.home.groceries.PickStoreSummaryFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.ShopProbe;

/** Grocery checkout. */
@RunWith(RobolectricTestRunner.class)
public class GroceryCheckoutTest extends ShopTestBase {

    /** Cart -> Continue -> checkout priced by the backend -> Proceed with cash on delivery: order stored, order-placed dialog. */
    @Test
    public void cashOnDeliveryOrderIsPlaced() {
        Activity a = appleInCart();
        // a checkout the server can't price leaves no loader up; opened again, it is priced
        Activity cart = a;
        SignedIn.unreachable(() -> clickText(cart, "Continue"));
        assertFalse(SignedIn.loaderShown());
        a.onBackPressed();
        settle();
        clickText(a, "Continue");
        assertNotNull(screen(a), fragment(a, PickStoreCheckoutFragment.class));
        String summary = texts(a);
        assertTrue(summary, summary.contains("Rs. 196.58") && summary.contains("Cash on delivery"));
        proceedIsInTheScrolledContent(a);

        // an apartment picked on the checkout leaves the delivery address chosen on home as the order's
        String address = a.getSharedPreferences("com.chotabeta", 0).getString("address", "");
        clickId(a, "tv_search_apartment");
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_searchitem)).setText("Orchid");
        settle();
        SignedIn.tap(SignedIn.tappable(search.getWindow().getDecorView(), "Orchid Residency"));
        settle();
        assertTrue(address, !address.isEmpty() && !search.isShowing());
        // cash on delivery is one row: its name beside its tick, in the tick's container
        View cashTick = view(a, "imgCashOnDeliveryCheckCO");
        SignedIn.oneRow(findText((View) cashTick.getParent(), "Cash on delivery", false), cashTick);
        clickId(a, "imgCashOnDeliveryCheckCO");
        clickText(a, "Proceed");
        List<JsonObject> orders = ShopProbe.orders(AppRunner.backend(), userId, "shop");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("COD", order.get("payment_mode").getAsString());
        assertEquals("196.58", order.get("amount").getAsString());
        assertEquals(address, order.getAsJsonObject("data").get("to_address").getAsString());
        assertTrue(order.toString(), order.getAsJsonObject("data").get("lines").toString().contains("FRU-APL-1"));
        android.widget.TextView goToOrders = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && goToOrders == null) {
                goToOrders = findText(d.getWindow().getDecorView(), "Go to orders", true);
            }
        }
        assertNotNull("order placed dialog", goToOrders);
        SignedIn.shown(goToOrders).performClick();
        settle();
        a = AppRunner.follow(a);
        assertNotNull(screen(a), fragment(a, com.bririno.home.orders.MyOrdersFragment.class));
    }

    /**
     * The checkout is longer than a phone: Proceed lies inside the screen's scrolling view, is shown with a
     * width and height, and scrolling that view to it brings all of it into the window.
     */
    private static void proceedIsInTheScrolledContent(Activity a) {
        View proceed = view(a, "btnProceedCO");
        ViewGroup scroller = RidesTest.scroller(proceed);
        assertNotNull("Proceed is not in the checkout's scrolled content: " + screen(a), scroller);
        SignedIn.shown(proceed);
        RidesTest.reach(proceed);
        scroller.scrollTo(0, 0);
    }

    /** Two apples in the cart, then the home's promo offer (offer_mode 1): its summary and checkout show the offer's promo code, and the order is placed with its discount. */
    @Test
    public void promoOfferOrderIsPlaced() {
        Activity a = openStorePage();
        clickInRow(a, "Apple Shimla", "tvProdAddPFS");
        clickInRow(a, "Apple Shimla", "imgAddProdAddQtyPFS");
        while (!fragment(a, NewHomeFragment.class).isVisible()) {
            a.onBackPressed();
            settle();
        }
        // The offer's items the server can't send leave no loader up.
        Activity home = a;
        SignedIn.unreachable(() -> {
            SignedIn.tap(HomeTest.tapTarget(HomeTest.row(home, R.id.rvMainOffers, 2)));
            settle();
        });
        assertFalse(SignedIn.loaderShown());
        SignedIn.tap(HomeTest.tapTarget(HomeTest.row(a, R.id.rvMainOffers, 2)));
        settle();
        assertNotNull(screen(a), fragment(a, PickStoreSummaryFragment.class));
        String summary = texts(a);
        assertTrue(summary, summary.contains("Apple Shimla") && summary.contains("FRESH10 Promo Code Applied"));

        clickId(a, "btnContinueMyCart");
        assertNotNull(screen(a), fragment(a, PickStoreCheckoutFragment.class));
        assertTrue(texts(a), texts(a).contains("FRESH10 Promo Code Applied"));
        clickId(a, "imgCashOnDeliveryCheckCO");
        clickText(a, "Proceed");
        List<JsonObject> orders = ShopProbe.orders(AppRunner.backend(), userId, "shop");
        assertEquals(1, orders.size());
        assertTrue(orders.toString(), orders.get(0).getAsJsonObject("data").get("lines").toString().contains("FRU-APL-1"));
        assertEquals("32", orders.get(0).getAsJsonObject("data").get("coupon_discount").getAsString());
    }
}
