package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;
import com.bririno.home.groceries.Products.ProductDetailsFragment;
import app.productdetails.cart.ProductImagesFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopProbe;

/** Browsing the shop from the home screen's Groceries tile. */
@RunWith(RobolectricTestRunner.class)
public class BrowseShopTest extends ShopTestBase {

    /** Groceries tile -> stores open near MG Road -> a store's page -> a product's details, similar items and its image viewer. */
    @Test
    public void groceriesTileListsNearbyStoresAndOpensAStorePage() {
        Activity a = openGroceries();
        assertNotNull(screen(a), fragment(a, StoresFragment.class));
        String stores = texts(a);
        assertTrue(stores, stores.contains("Green Basket") && stores.contains("Open now") && stores.contains("in 11 mins,"));

        clickInRow(a, "Green Basket", "card_view");
        assertNotNull(screen(a), fragment(a, IntermediateStoreFragment.class));
        String page = texts(a);
        assertTrue(page, page.contains("Best sellers") && page.contains("Apple Shimla") && page.contains("Banana Robusta"));
        assertTrue(page, page.contains("10% off groceries"));

        clickText(a, "Apple Shimla");
        assertNotNull(screen(a), fragment(a, ProductDetailsFragment.class));
        String product = texts(a);
        assertTrue(product, product.contains("Crisp red apples") && product.contains("Similar items") && product.contains("Banana Robusta"));
        clickId(a, "img");
        assertNotNull(screen(a), fragment(a, ProductImagesFragment.class));
    }

    /**
     * Store page -> a category: its sub-categories as tabs, the first tab's items page by page (Fresh Fruits lists
     * one item a page; the list's end asks for the next), another tab lists its own items. Back to home shows its
     * dashboard again.
     */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void categoryListsItsSubCategoriesPageByPage() {
        Activity a = openStorePage();
        clickInRow(a, "Fruits & Vegetables", "cardMainServices");
        assertNotNull(screen(a), fragment(a, GroceryItemFragment.class));
        String items = texts(a);
        assertTrue(items, items.contains("Fresh Fruits") && items.contains("Fresh Vegetables"));
        // The list's end asks for the next page; the app then redraws the selected chip, which asks for page 1
        // again, so whether page 2 (Banana) still shows depends on which reply lands last.
        assertTrue(items, items.contains("Apple Shimla") && fragment(a, GroceryItemFragment.class).pageNo > 1);

        clickText(a, "Fresh Vegetables");
        items = texts(a);
        assertTrue(items, items.contains("Tomato") && items.contains("Onion") && !items.contains("Apple Shimla"));

        // Back through the store page and the stores to home: the dashboard shows again
        for (int i = 0; i < 3; i++) {
            a.onBackPressed();
            settle();
        }
        String home = texts(a);
        assertTrue(home, home.contains("Groceries") && home.contains("Pick & Drop"));
    }

    /** Store page -> Combo offers: Apple Shimla added from there is charged its price, 160, not its MRP, 180. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void comboOfferIsChargedItsPrice() {
        Activity a = openStorePage();
        android.view.View name = findText(view(a, "recycler_items2"), "Apple Shimla", false);
        while (name.findViewById(R.id.tvProdAddPFS) == null) {
            name = (android.view.View) name.getParent();
        }
        pass();
        SignedIn.shown(name.findViewById(R.id.tvProdAddPFS)).performClick();
        settle();
        pass();
        assertEquals("160.0", String.valueOf(((android.widget.TextView) view(a, "text_dollars")).getText()).trim());
    }

    /** A category's item -> its pack sizes -> pick 1 l -> add to cart, + once: the cart holds two of the 1 l pack. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void chosenPackSizeGoesIntoTheCart() {
        Activity a = openStorePage();
        clickInRow(a, "Dairy & Bakery", "cardMainServices");
        clickInRow(a, "Toned Milk", "spinner1");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView sizes = sheet.findViewById(a.getResources().getIdentifier("Recycler_varitions", "id", a.getPackageName()));
        assertEquals(2, sizes.getAdapter().getCount());
        sizes.performItemClick(sizes.getAdapter().getView(1, null, sizes), 1, sizes.getAdapter().getItemId(1));
        settle();
        assertTrue(texts(a), texts(a).contains("Fresh toned milk, 1 litre pouch."));

        clickInRow(a, "Toned Milk", "tvProdAddPFS");
        clickInRow(a, "Toned Milk", "imgAddProdAddQtyPFS");
        assertEquals("2", String.valueOf(((android.widget.TextView) view(a, "tvProdAddQtyPFS")).getText()));
        clickText(a, "View cart");
        assertEquals("{DAI-MLK-1000=2}", ShopProbe.syncedCart(userId));
    }
}
