/*
 * Opens the profile fragment's editNameEmailDialog, with taps debounced through the fragment's
 * lastClickTime, and puts the fragment into edit mode 1 with the name field filled in.
 */
package app.pickdrop.screens;

import android.os.SystemClock;
import android.view.View;

import com.bririno.pickdrop.fragments.ProfileFragment;

public class EditProfileClickListener implements View.OnClickListener {
    public final ProfileFragment owner;

    public EditProfileClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated taps within 1.5 seconds
        if (SystemClock.elapsedRealtime() - owner.lastClickTime >= 1500) {
            // The new time is stored before the dialog opens, so any tap less than 1500 ms after
            // this value is ignored.
            owner.lastClickTime = SystemClock.elapsedRealtime();
            owner.editNameEmailDialog.show();
            ProfileFragment fragment = owner;
            fragment.editing = true;
            // With editing true and dialogMode 1, ProfileUpdateRequest.getParams sends name, city
            // and email from the single-field inputs rather than the password set.
            fragment.dialogMode = 1;
            fragment.fullNameInput.setText(fragment.userName);
        }
    }
}
