package com.bririno;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopExploreTest extends ShopTestBase {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity a = startSignedIn();
        System.out.println(screen(a));
        AppRunner.screenshot(a, new File("target/explore1.png"));
        clickInRow(a, "Groceries", "cardMainServices");
        a = AppRunner.follow(a);
        System.out.println(screen(a));
        AppRunner.screenshot(a, new File("target/explore2.png"));
        clickInRow(a, "Green Basket", "card_view");
        System.out.println(screen(a));
        clickInRow(a, "Apple Shimla", "tvProdAddPFS");
        System.out.println(screen(a));
        clickText(a, "Viewcart");
        System.out.println(screen(a));
        AppRunner.screenshot(a, new File("target/explore3.png"));
    }
}
