package com.bririno;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopExploreTest extends ShopTestBase {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity a = openStorePage();
        clickText(a, "Apple Shimla");
        System.out.println("S1 " + screen(a));
    }
}
