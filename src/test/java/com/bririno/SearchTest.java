package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

import app.home.SearchFragment;
import com.bririno.home.groceries.GroceryItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: product search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ShopTestBase {

    /** Store page search -> trending searches -> type "apple" -> the match -> its item page; the choice is kept in prefs. */
    @Test
    public void typedSearchFindsTheItemAndOpensIt() {
        Activity a = openStorePage();
        clickText(a, "Category search main");
        assertNotNull(screen(a), fragment(a, SearchFragment.class));
        assertTrue(texts(a), texts(a).contains("Trending searches"));

        EditText field = view(a, "et_searchitem");
        field.setText("apple");
        settle();
        assertTrue(texts(a), texts(a).contains("Apple Shimla (1 kg)") && !texts(a).contains("Banana"));

        clickText(a, "Apple Shimla (1 kg)");
        GroceryItemFragment items = fragment(a, GroceryItemFragment.class);
        assertNotNull(screen(a), items);
        assertTrue(texts(a), texts(a).contains("Apple Shimla"));
        SharedPreferences prefs = a.getSharedPreferences("com.chotabeta", 0);
        assertEquals("FRU-APL-1", prefs.getString("search_sku", ""));
    }

    /** Store page search -> the mic: what the person says ("apple", heard by the speech stand-in) is searched. */
    @Test
    public void spokenSearchFindsTheItem() {
        Activity a = openStorePage();
        clickText(a, "Category search main");
        net.gotev.speech.Speech.say("apple");
        clickId(a, "imageview_google_speech");
        assertEquals("apple", ((EditText) view(a, "et_searchitem")).getText().toString());
        assertTrue(texts(a), texts(a).contains("Apple Shimla (1 kg)") && !texts(a).contains("Banana"));
    }
}
