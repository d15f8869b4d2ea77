package com.bririno;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bririno.home.groceries.StoresFragment;
import com.bririno.home.groceries.Products.ProductDetailsFragment;
import app.productdetails.cart.ProductImagesFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: browsing the shop from the home screen's Groceries tile. */
@RunWith(RobolectricTestRunner.class)
public class BrowseShopTest extends ShopTestBase {

    /** Groceries tile -> stores open near MG Road -> a store's page -> a product's details, similar items and its image viewer. */
    @Test
    public void groceriesTileListsNearbyStoresAndOpensAStorePage() {
        Activity a = openGroceries();
        assertNotNull(screen(a), fragment(a, StoresFragment.class));
        String stores = texts(a);
        assertTrue(stores, stores.contains("Green Basket") && stores.contains("Open now"));

        clickInRow(a, "Green Basket", "card_view");
        assertNotNull(screen(a), fragment(a, IntermediateStoreFragment.class));
        String page = texts(a);
        assertTrue(page, page.contains("Best sellers") && page.contains("Apple Shimla") && page.contains("Banana Robusta"));
        assertTrue(page, page.contains("10% off groceries"));

        clickText(a, "Apple Shimla");
        assertNotNull(screen(a), fragment(a, ProductDetailsFragment.class));
        String product = texts(a);
        assertTrue(product, product.contains("Crisp red apples") && product.contains("Similaritem") && product.contains("Banana Robusta"));
        clickId(a, "img");
        assertNotNull(screen(a), fragment(a, ProductImagesFragment.class));
    }
}
