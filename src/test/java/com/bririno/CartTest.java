package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dravora.task.AppDatabaseHolder;

import com.bririno.home.groceries.MyCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShopProbe;

/** The grocery cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopTestBase {

    /**
     * Add to cart on a store page, then View cart: the cart lists the item and the backend holds the synced cart.
     * Clear, confirmed: no total, count or Continue shows any more.
     */
    @Test
    public void addedItemIsInTheCartAndSynced() {
        Activity a = appleInCart();
        assertNotNull(screen(a), fragment(a, MyCartFragment.class));
        String cart = texts(a);
        assertTrue(cart, cart.contains("Apple Shimla") && cart.contains("1 Items |") && cart.contains("160.0"));
        assertEquals("{FRU-APL-1=1}", ShopProbe.syncedCart(userId));

        clickText(a, "Clear");
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        SignedIn.shown(confirm.findViewById(a.getResources().getIdentifier("tv_confirm", "id", a.getPackageName()))).performClick();
        settle();
        for (String id : new String[] {"text_dollars", "text_invoice", "txtcontinue"}) {
            android.view.View v = fragment(a, MyCartFragment.class).getView()
                    .findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
            assertTrue(id + " still shows after Clear: " + texts(a), !v.isShown());
        }
    }

    /** Cart row: + to 2, minus back to 1, minus to 0 and confirm: the row and the stored cart item are gone. */
    @Test
    public void minusTakesARowDownByOneAndToZeroRemovesIt() {
        Activity a = appleInCart();
        clickInRow(a, "Apple Shimla", "imgAddProdAddQtyPFS");
        clickInRow(a, "Apple Shimla", "imgMinusProdAddQtyPFS");
        assertEquals("1", String.valueOf(((TextView) view(a, "tvProdAddQtyPFS")).getText()));
        clickInRow(a, "Apple Shimla", "imgMinusProdAddQtyPFS");
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        SignedIn.shown(confirm.findViewById(a.getResources().getIdentifier("tv_confirm", "id", a.getPackageName()))).performClick();
        settle();
        assertTrue(texts(a), !texts(a).contains("Apple Shimla"));
        SupportSQLiteDatabase db = AppDatabaseHolder.getInstance(a).database.getOpenHelper().getReadableDatabase();
        try (Cursor c = db.query("SELECT * FROM ItemsCart")) {
            assertEquals(0, c.getCount());
        }
    }
}
