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
        clickText(a, "Continue");
        System.out.println(screen(a));
        AppRunner.screenshot(a, new File("target/explore4.png"));
        clickText(a, "Proceed CO");
        a = AppRunner.follow(a);
        System.out.println(screen(a));
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("ORDERS " + backend.ShopProbe.orders(AppRunner.backend(), userId, "shop"));
        AppRunner.screenshot(a, new File("target/explore3.png"));
    }
}
