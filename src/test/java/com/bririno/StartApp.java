package com.bririno;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app from its launcher against the backend stand-in,
 * prints what is on screen and writes target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = AppRunner.start();
        System.out.println("Launched: " + String.join(" -> ", AppRunner.launched));
        System.out.println("Backend stand-in answered: " + AppRunner.backend().served());
        System.out.println(AppRunner.describe(activity));
        File png = new File("target/screen.png");
        AppRunner.screenshot(activity, png);
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
