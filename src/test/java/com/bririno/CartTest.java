package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bririno.home.groceries.MyCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShopProbe;

/** J13: the grocery cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopTestBase {

    /** Add to cart on a store page, then View cart: the cart lists the item and the backend holds the synced cart. */
    @Test
    public void addedItemIsInTheCartAndSynced() {
        Activity a = appleInCart();
        assertNotNull(screen(a), fragment(a, MyCartFragment.class));
        String cart = texts(a);
        assertTrue(cart, cart.contains("Apple Shimla") && cart.contains("1 Items |") && cart.contains("160.0"));
        assertEquals("{FRU-APL-1=1}", ShopProbe.syncedCart(userId));
    }
}
