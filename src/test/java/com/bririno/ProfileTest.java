package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Profile: the drawer header opens ProfileFragment with the user from /api/user and the saved
 * places; Edit Profile sends edit-profile and the stand-in keeps the new name and e-mail (none of an edit it refuses), and a
 * new password whose confirmation differs is not sent; a picked
 * photo is uploaded to edit-profile. The user is
 * created in the backend stand-in; the preferences are those the sign-in path stores.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void profileShownAndEdited() throws Exception {
        Object user = SignedIn.user("9300000001");
        SignedIn.device(12.9756, 77.6067);
        Activity home = AppRunner.start();
        HomeTest.openDrawer(home);
        SignedIn.tap(home.findViewById(R.id.rlProfile));
        String screen = SignedIn.screen(home);
        assertTrue(screen, screen.contains("ProfileFragment") && screen.contains("9300000001"));

        SignedIn.tap(home.findViewById(R.id.tvEditProfile));
        Dialog edit = SignedIn.dialog();
        Object name = SignedIn.get(user, "name");
        ((EditText) edit.findViewById(R.id.edit_full_name)).setText("Nobody");
        ((EditText) edit.findViewById(R.id.edit_email)).setText("asha.mail.example");
        SignedIn.tap(edit.findViewById(R.id.text_submit));
        assertEquals("a refused edit stores nothing", name, SignedIn.get(user, "name"));
        ((EditText) edit.findViewById(R.id.edit_full_name)).setText("Asha Rao");
        ((EditText) edit.findViewById(R.id.edit_email)).setText("asha@mail.example");
        SignedIn.tap(edit.findViewById(R.id.text_submit));
        assertEquals("Asha Rao", SignedIn.get(user, "name"));
        assertEquals("asha@mail.example", SignedIn.get(user, "email"));
        assertTrue(SignedIn.screen(home), SignedIn.screen(home).contains("Asha Rao"));

        // The photo: the camera icon opens the image picker; the picked photo is uploaded.
        SignedIn.tap(home.findViewById(R.id.imgCameras));
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(home.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(ImagePicker.EXTRA_FILE_PATH, photo.getAbsolutePath()));
        AppRunner.settle();
        assertTrue(String.valueOf(SignedIn.get(user, "profilePic")).contains("profile-" + SignedIn.get(user, "id")));

        // A new password that its confirmation does not repeat is not sent: the dialog stays open.
        SignedIn.tap(home.findViewById(R.id.tvEditProfile));
        SignedIn.tap(SignedIn.dialog().findViewById(R.id.text_reset_pass));
        Dialog password = SignedIn.dialog();
        ((EditText) password.findViewById(R.id.Current_Password)).setText("9300000001");
        ((EditText) password.findViewById(R.id.New_Password)).setText("river-stone");
        ((EditText) password.findViewById(R.id.Confirm_New_Password)).setText("river-stones");
        SignedIn.tap(password.findViewById(R.id.text_submit1));
        assertTrue(password.isShowing());
    }
}
