package com.bririno;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bririno.home.groceries.StoresFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: browsing the shop from the home screen's Groceries tile. */
@RunWith(RobolectricTestRunner.class)
public class BrowseShopTest extends ShopTestBase {

    /** Groceries tile -> stores open near MG Road -> a store's page with its best sellers and coupons. */
    @Test
    public void groceriesTileListsNearbyStoresAndOpensAStorePage() {
        Activity a = openGroceries();
        assertNotNull(screen(a), fragment(a, StoresFragment.class));
        String stores = texts(a);
        assertTrue(stores, stores.contains("Green Basket") && stores.contains("Daily Fresh") && stores.contains("3 Stores"));

        clickInRow(a, "Green Basket", "card_view");
        assertNotNull(screen(a), fragment(a, IntermediateStoreFragment.class));
        String page = texts(a);
        assertTrue(page, page.contains("Best sellers") && page.contains("Apple Shimla") && page.contains("Banana Robusta"));
        assertTrue(page, page.contains("10% off groceries"));
    }
}
