package com.bririno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.bririno.home.groceries.AddItemsV2Activity;

@RunWith(RobolectricTestRunner.class)
public class ShopExploreTest extends ShopTestBase {
    @Test
    public void explore() throws Exception {
        Activity a = openGroceries();
        clickText(a, "Quickbook Stores");
        clickText(a, "Add Items PFS");
        Intent toAdd = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("S1 " + toAdd);
        Activity add = Robolectric.buildActivity(AddItemsV2Activity.class, toAdd).setup().get();
        settle();
        System.out.println("S2 " + screen(add));
        ((EditText) view(add, "tvNameItem")).setText("Basmati rice");
        ((EditText) view(add, "tvItemQty")).setText("2");
        ((EditText) view(add, "tvItemweight")).setText("5");
        clickId(add, "tvAddItemsMyCart");
        Thread.sleep(500);
        settle();
        System.out.println("S3 " + screen(add) + " TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.database.Cursor c = app.dravora.task.AppDatabaseHolder.getInstance(add).database.getOpenHelper().getReadableDatabase().query("SELECT * FROM ItemSelection");
        while (c.moveToNext()) { StringBuilder sb = new StringBuilder(); for (int i = 0; i < c.getColumnCount(); i++) sb.append(c.getColumnName(i)).append('=').append(c.getString(i)).append(' '); System.out.println("ROW " + sb); }
        clickId(add, "btnSaveAddItems");
        System.out.println("S4 finishing=" + add.isFinishing());
    }
}
