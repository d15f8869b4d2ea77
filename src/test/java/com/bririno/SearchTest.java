package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

import app.home.SearchFragment;
import com.bririno.home.groceries.GroceryItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Product search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ShopTestBase {

    /**
     * Store page -> a category -> its search -> trending searches -> type "apple" -> the match: the category's item
     * screen lists it (the choice is kept in prefs) and it goes into the cart.
     */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void typedSearchFindsTheItemAndOpensIt() {
        Activity a = openStorePage();
        clickInRow(a, "Fruits & Vegetables", "cardMainServices");
        clickText(a, "Search");
        assertNotNull(screen(a), fragment(a, SearchFragment.class));
        // left with back, the category's search opens again
        a.onBackPressed();
        settle();
        assertNull(screen(a), fragment(a, SearchFragment.class));
        clickText(a, "Search");
        assertNotNull(screen(a), fragment(a, SearchFragment.class));
        assertTrue(texts(a), texts(a).contains("Trending searches"));

        EditText field = view(a, "et_searchitem");
        field.setText("apple");
        settle();
        assertTrue(texts(a), texts(a).contains("Apple Shimla (1 kg)") && !texts(a).contains("Banana Robusta (12 pcs)"));

        clickText(a, "Apple Shimla (1 kg)");
        GroceryItemFragment items = fragment(a, GroceryItemFragment.class);
        assertNotNull(screen(a), items);
        assertTrue(texts(a), texts(a).contains("Apple Shimla"));
        SharedPreferences prefs = a.getSharedPreferences("com.chotabeta", 0);
        assertEquals("FRU-APL-1", prefs.getString("search_sku", ""));
        clickInRow(a, "Apple Shimla", "tvProdAddPFS");
        clickText(a, "View cart");
        assertEquals("{FRU-APL-1=1}", backend.ShopProbe.syncedCart(userId));
    }

    /**
     * Home search: "apple", then "banana" on the same screen lists Banana; the found item's screen, headed by its
     * service, lists it and it goes into the cart.
     */
    @Test
    public void secondSearchOnHomeListsItsItemWhichGoesIntoTheCart() {
        Activity a = startSignedIn();
        clickText(a, "Search");
        EditText field = view(a, "et_searchitem");
        field.setText("apple");
        settle();
        field.setText("banana");
        settle();
        assertTrue(texts(a), texts(a).contains("Banana Robusta (12 pcs)") && !texts(a).contains("Apple Shimla"));

        clickText(a, "Banana Robusta (12 pcs)");
        assertNotNull(screen(a), fragment(a, GroceryItemFragment.class));
        assertEquals("Groceries", ((android.widget.TextView) view(a, "toolbar_heading")).getText().toString().trim());
        clickInRow(a, "Banana Robusta", "tvProdAddPFS");
        clickText(a, "View cart");
        assertEquals("{FRU-BAN-1=1}", backend.ShopProbe.syncedCart(userId));
    }

    /** Home search: a first search that finds nothing says so. */
    @Test
    public void searchFindingNothingSaysSo() {
        Activity a = startSignedIn();
        clickText(a, "Search");
        ((EditText) view(a, "et_searchitem")).setText("zzzz");
        settle();
        assertEquals(android.view.View.VISIBLE, fragment(a, SearchFragment.class).getView().findViewById(R.id.ll_nodata_layout).getVisibility());
    }

    /** Home search: "apple", shortened to "ap", then "apple" again lists the apple once more. */
    @Test
    public void searchTypedAgainListsItsItemsAgain() {
        Activity a = startSignedIn();
        clickText(a, "Search");
        EditText field = view(a, "et_searchitem");
        field.setText("apple");
        settle();
        field.setText("ap");
        settle();
        field.setText("apple");
        settle();
        assertTrue(texts(a), texts(a).contains("Apple Shimla (1 kg)"));
    }

    /** Store page search -> the mic: what the person says ("apple", heard by the speech stand-in) is searched. */
    @Test
    public void spokenSearchFindsTheItem() {
        Activity a = openStorePage();
        clickText(a, "Search");
        net.gotev.speech.Speech.say("apple");
        clickId(a, "imageview_google_speech");
        assertEquals("apple", ((EditText) view(a, "et_searchitem")).getText().toString());
        assertTrue(texts(a), texts(a).contains("Apple Shimla (1 kg)") && !texts(a).contains("Banana"));
    }
}
