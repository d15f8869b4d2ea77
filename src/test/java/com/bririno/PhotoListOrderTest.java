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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.ShopProbe;

/** J15: ordering by a photo of a shopping list. */
@RunWith(RobolectricTestRunner.class)
public class PhotoListOrderTest extends ShopTestBase {

    /**
     * Stores -> Quick book -> Upload List -> the image picker (the person picks a photo in the device's picker) ->
     * cam-orders -> the upload checkout -> Pay now: the backend holds the photo order, placed cash on delivery.
     */
    @Test
    public void photoOfAListBecomesAPlacedOrder() throws IOException {
        Activity a = openGroceries();
        clickText(a, "Quickbook Stores");
        clickText(a, "Upload List");
        Intent toPicker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        Intent devicePicker = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), "list.png");
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(devicePicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(a).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();

        assertNotNull(screen(a), fragment(a, UploadListCheckoutfragment.class));
        List<JsonObject> orders = ShopProbe.orders(AppRunner.backend(), userId, "cam");
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).getAsJsonObject("data").get("placed").getAsString());
        assertTrue(orders.toString(), orders.get(0).getAsJsonObject("data").get("cam_image_bytes").getAsInt() > 0);

        clickId(a, "btn_paynow_pickdrop");
        JsonObject order = ShopProbe.orders(AppRunner.backend(), userId, "cam").get(0);
        assertEquals("1", order.getAsJsonObject("data").get("placed").getAsString());
        assertEquals("COD", order.get("payment_mode").getAsString());
        boolean placedDialog = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            placedDialog |= d.isShowing() && findText(d.getWindow().getDecorView(), "Go To Orders", true) != null;
        }
        assertTrue(placedDialog);
    }

    /** Stores -> Quick book -> Add Items: a typed item (name, quantity, weight) is kept in the Room cart tables. */
    @Test
    public void typedItemIsSavedToTheCart() {
        Activity a = openGroceries();
        clickText(a, "Quickbook Stores");
        clickText(a, "Add Items PFS");
        Intent toAdd = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddItemsV2Activity.class, toAdd).setup().get();
        settle();
        ((EditText) view(add, "tvNameItem")).setText("Basmati rice");
        ((EditText) view(add, "tvItemQty")).setText("2");
        ((EditText) view(add, "tvItemweight")).setText("5");
        clickId(add, "tvAddItemsMyCart");
        assertTrue(texts(add), texts(add).contains("1 Item Added"));
        clickId(add, "btnSaveAddItems");
        assertTrue(add.isFinishing());

        SupportSQLiteDatabase db = AppDatabaseHolder.getInstance(add).database.getOpenHelper().getReadableDatabase();
        try (Cursor c = db.query("SELECT item_name, selectedQty, type FROM ItemSelection")) {
            assertTrue(c.moveToFirst());
            assertEquals("Basmati rice", c.getString(0));
            assertEquals(2, c.getInt(1));
            assertEquals("custom", c.getString(2));
        }
        try (Cursor c = db.query("SELECT * FROM ItemsCart")) {
            assertEquals(1, c.getCount());
        }
    }
}
