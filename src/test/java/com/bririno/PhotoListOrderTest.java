/*
 * Walks two grocery ordering paths from the Stores screen: a photo of a written list, and items
 * typed by hand. The photo path runs the image picker library's activity and hands its device
 * picker a result by hand. It then checks that the backend holds an unplaced photo order, which
 * Pay now places cash on delivery. The typed path saves items to the app's Room tables, reads them
 * back with SQL, and carries them through the cart and checkout to a placed order.
 */
package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dravora.task.AppDatabaseHolder;

import com.bririno.home.groceries.AddItemsV2Activity;
import com.bririno.home.groceries.UploadListCheckoutfragment;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.ShopProbe;

/** Ordering by a photo of a shopping list. */
@RunWith(RobolectricTestRunner.class)
public class PhotoListOrderTest extends ShopTestBase {

    /**
     * Stores -> Quick book -> Upload List -> the image picker (the person picks a photo in the device's picker) ->
     * cam-orders -> the upload checkout -> Pay now: the backend holds the photo order, placed cash on delivery.
     */
    @Test
    public void photoOfAListBecomesAPlacedOrder() throws IOException {
        Activity a = openGroceries();
        clickText(a, "Quick book");
        clickText(a, "Upload List");
        Intent toPicker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        // The library asks the device picker for a result, and the test answers it in place of a
        // person.
        Intent devicePicker = shadowOf(picker).getNextStartedActivityForResult().intent;
        // A real 64x64 white PNG is written to the cache so the returned file URI points at
        // readable image data. The later cam_image_bytes check needs a non-empty upload.
        File photo = new File(a.getCacheDir(), "list.png");
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(devicePicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The recorder is set before the picker's result reaches the app, since that delivery
        // triggers the request whose header is checked.
        List<String> imagesAuthorization = SignedIn.authorizations("get-payment-images");
        shadowOf(a).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals(List.of("Bearer " + SignedIn.prefs().getString("access_token", "")), imagesAuthorization);

        assertNotNull(screen(a), fragment(a, UploadListCheckoutfragment.class));
        List<JsonObject> orders = ShopProbe.orders(AppRunner.backend(), userId, "cam");
        assertEquals(1, orders.size());
        // Before Pay now the photo order exists but placed is 0; the tap below must turn it to 1.
        assertEquals("0", orders.get(0).getAsJsonObject("data").get("placed").getAsString());
        assertTrue(orders.toString(), orders.get(0).getAsJsonObject("data").get("cam_image_bytes").getAsInt() > 0);

        clickId(a, "btn_paynow_pickdrop");
        JsonObject order = ShopProbe.orders(AppRunner.backend(), userId, "cam").get(0);
        assertEquals("1", order.getAsJsonObject("data").get("placed").getAsString());
        assertEquals("COD", order.get("payment_mode").getAsString());
        // Any showing dialog with Go to orders counts, since the order-placed dialog need not be
        // the latest one shown.
        boolean placedDialog = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            placedDialog |= d.isShowing() && findText(d.getWindow().getDecorView(), "Go to orders", true) != null;
        }
        assertTrue(placedDialog);
    }

    /**
     * Stores -> Quick book -> Add Items: two typed items (name, quantity, weight and unit) are kept in the Room
     * cart tables, listed on the items screen and in the cart, quoted on the checkout, and reach the order placed cash on delivery.
     */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void typedItemsReachAnOrder() throws Exception {
        Activity a = openGroceries();
        clickText(a, "Quick book");
        clickText(a, "Add items");
        Intent toAdd = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddItemsV2Activity.class, toAdd).setup().get();
        settle();
        type(add, "Basmati rice", "2", "5");
        type(add, "Sugar", "1", "1");
        assertTrue(texts(add), texts(add).contains("2 Item Added"));
        clickId(add, "btnSaveAddItems");
        assertTrue(add.isFinishing());

        // Reads the Room database directly to check the rows and values the save wrote.
        SupportSQLiteDatabase db = AppDatabaseHolder.getInstance(add).database.getOpenHelper().getReadableDatabase();
        try (Cursor c = db.query("SELECT item_name, selectedQty, type, selectedVariant FROM ItemSelection")) {
            assertTrue(c.moveToFirst());
            assertEquals("Basmati rice", c.getString(0));
            assertEquals(2, c.getInt(1));
            assertEquals("custom", c.getString(2));
            // type sets no unit, and weight 5 must still appear in the stored variant as 5 kg.
            assertTrue(c.getString(3), c.getString(3).contains("5 kg"));
            assertEquals(2, c.getCount());
        }

        // back on the items screen (the app's activity stopped while Add Items was on top)
        AppRunner.restart(a);
        settle();
        assertTrue(texts(a), texts(a).contains("Basmati rice") && texts(a).contains("Sugar"));
        clickText(a, "View cart");
        assertTrue(screen(a), texts(a).contains("Basmati rice") && texts(a).contains("Sugar"));
        clickText(a, "Continue");
        // The checkout text is kept before Proceed, so its quoted total can be compared with the
        // amount the backend recorded.
        String checkout = texts(a);
        clickId(a, "imgCashOnDeliveryCheckCO");
        clickText(a, "Proceed");
        List<JsonObject> orders = ShopProbe.orders(AppRunner.backend(), userId, "shop");
        assertEquals(1, orders.size());
        assertTrue(orders.toString(), orders.toString().contains("Basmati rice") && orders.toString().contains("Sugar"));
        assertTrue(checkout, checkout.contains("Rs. " + orders.get(0).get("amount").getAsString())); // the checkout quoted the typed rows
    }

    /**
     * Fills name, quantity and weight, then taps add. No unit is chosen, so each row keeps the
     * screen's current unit.
     */
    private static void type(Activity add, String name, String qty, String weight) {
        ((EditText) view(add, "tvNameItem")).setText(name);
        ((EditText) view(add, "tvItemQty")).setText(qty);
        ((EditText) view(add, "tvItemweight")).setText(weight);
        clickId(add, "tvAddItemsMyCart");
    }
}
