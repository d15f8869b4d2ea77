package com.bririno;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchJb {
    @Test
    public void home() throws Exception {
        SignedIn.user("9000000002");
        SignedIn.device(12.9756, 77.6067);
        Activity a = AppRunner.start();
        System.out.println(SignedIn.screen(a));
        SignedIn.tap(SignedIn.tappable(a.getWindow().getDecorView(), "Pick & Drop"));
        System.out.println(SignedIn.screen(a));
        SignedIn.tap(SignedIn.tappable(a.getWindow().getDecorView(), "Food"));
        System.out.println(SignedIn.screen(a));
        a.onBackPressed(); AppRunner.settle();
        SignedIn.tap(SignedIn.tappable(a.getWindow().getDecorView(), "Groceries"));
        System.out.println(SignedIn.screen(a));
    }
}
