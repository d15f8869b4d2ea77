package com.bririno;

import android.app.Activity;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopExploreTest extends ShopTestBase {
    @Test
    public void explore() throws Exception {
        Activity a = openStorePage();
        clickText(a, "Category search main");
        System.out.println("S1 " + screen(a));
        EditText et = view(a, "et_searchitem");
        et.setText("apple");
        settle();
        System.out.println("S2 " + screen(a));
        clickText(a, "Apple Shimla (1 kg)");
        System.out.println("S2b " + screen(a));
        clickId(a, "imageview_google_speech");
        System.out.println("S3 " + screen(a) + " TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
