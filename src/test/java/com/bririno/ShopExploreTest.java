package com.bririno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;

@RunWith(RobolectricTestRunner.class)
public class ShopExploreTest extends ShopTestBase {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity a = openGroceries();
        clickText(a, "Quickbook Stores");
        System.out.println("S1 " + screen(a));
        clickText(a, "Upload List");
        Intent toPicker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("S2 " + toPicker);
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), "list.png");
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        System.out.println("S3 " + shadowOf(picker).getResultCode() + " " + shadowOf(picker).getResultIntent());
        shadowOf(a).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        System.out.println("S4 " + screen(a));
        System.out.println("ORDERS " + backend.ShopProbe.orders(AppRunner.backend(), userId, "cam"));
    }
}
