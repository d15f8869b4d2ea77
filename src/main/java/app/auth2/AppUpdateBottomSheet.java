/*
 * Shows an app-update prompt as a bottom sheet. Its title, note and version labels come from
 * strings saved in AppPrefs, and the saved "appupdatestatus" value decides which buttons appear.
 * View lookup, text filling and click wiring all happen in setupDialog. The later button moves on
 * to the intro, home or sign-in screen and finishes the host, which must be an
 * InAppUpdatesActivity. The now button opens the app's store listing, and a BottomSheetBehavior
 * callback dismisses the fragment once the sheet is hidden.
 */
package app.auth2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bririno.R;
import com.bririno.auth.InAppUpdatesActivity;
import com.bririno.auth.SignInActivity;
import com.bririno.home.HomeActivity;
import com.bririno.intro.IntroSliderActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.prefs.AppPrefs;

public class AppUpdateBottomSheet extends BottomSheetDialogFragment {
    /**
     * Row that holds the later button; status "2" hides this whole row, not only the button inside
     * it.
     */
    public RelativeLayout updateLaterLayout;
    public Button updateLaterButton, updateNowButton;
    public TextView currentVersionText, newVersionText, noteText, titleText;
    public AppPrefs preferences;

    /**
     * setupDialog is a restricted support-library API, hence the lint suppression; super runs
     * first so the dialog exists before its content is replaced.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bottom_sheet, null);
        dialog.setContentView(contentView);
        updateLaterLayout = contentView.findViewById(R.id.rl_update_later);
        updateLaterButton = contentView.findViewById(R.id.btn_update_later);
        updateNowButton = contentView.findViewById(R.id.btn_update_now);
        currentVersionText = contentView.findViewById(R.id.txt_current_version);
        newVersionText = contentView.findViewById(R.id.txt_new_version);
        noteText = contentView.findViewById(R.id.tv_note);
        titleText = contentView.findViewById(R.id.tv_update_text_title);

        // The version lookup, text filling and both listeners sit in one try, so an exception at
        // any step skips every later step, including attaching the click listeners, and only
        // prints the stack trace.
        try {
            String currentVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            preferences = new AppPrefs(getActivity());
            // Each value defaults to an empty string, so a missing key shows blank text and an
            // unset status falls through to the branch that hides both buttons.
            String updateStatus = preferences.prefs.getString("appupdatestatus", "");
            String updateNote = preferences.prefs.getString("updateNote", "");
            String currentVersionTxt = preferences.prefs.getString("currentVersion", "");
            String playstoreVerision = preferences.prefs.getString("playstoreVersion", "");
            String updateTxtTitle = preferences.prefs.getString("update_text_title", "");

            // Both buttons start hidden; only statuses "1" and "2" make either of them visible.
            updateNowButton.setVisibility(View.GONE);
            updateLaterButton.setVisibility(View.GONE);

            titleText.setText(updateTxtTitle);
            noteText.setText(updateNote);
            currentVersionText.setText(currentVersionTxt);
            newVersionText.setText(playstoreVerision);
            // Status "1" offers both later and now; status "2" hides the later row so only update
            // now remains; any other value, such as "" or "0", leaves both buttons hidden.
            if (updateStatus.equalsIgnoreCase("1")) {
                updateLaterButton.setVisibility(View.VISIBLE);
                updateNowButton.setVisibility(View.VISIBLE);
            } else if (updateStatus.equalsIgnoreCase("2")) {
                updateLaterLayout.setVisibility(View.GONE);
                updateNowButton.setVisibility(View.VISIBLE);
            } else {
                updateNowButton.setVisibility(View.GONE);
                updateLaterButton.setVisibility(View.GONE);
            }


            // Picks the next screen from the first-launch flag, then from the saved login state,
            // and finishes the host activity so back does not return to the update screen.
            updateLaterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // check first time launch


                    if (preferences.prefs.getBoolean("first", true)) {
                        Intent mIntent = new Intent(getContext(), IntroSliderActivity.class);
                        startActivity(mIntent);
                        ((InAppUpdatesActivity) getContext()).finish();

                    } else if (preferences.prefs.getString("login","").equalsIgnoreCase("2")) {
                        Intent mIntent = new Intent(getContext(), HomeActivity.class);
                        startActivity(mIntent);
                        ((InAppUpdatesActivity) getContext()).finish();

                    } else {
                        System.out.println("aaaaaaaaaaa  splash else ");
                        Intent mIntent = new Intent(getContext(), SignInActivity.class);
                        startActivity(mIntent);
                        ((InAppUpdatesActivity) getContext()).finish();

                    }
                }
            });
            // Opens the store page of this app itself, identified by its package name.
            updateNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getActivity().getPackageName();
                    // Tries the market: scheme first; if no installed app handles it,
                    // startActivity throws ActivityNotFoundException and the same listing is
                    // opened as an https URL instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The inflated view's parent is the sheet container inside the dialog's CoordinatorLayout,
        // so its layout params carry the behavior; this runs after setContentView, which is what
        // gives the view a parent.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams())
              .getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Dismisses the fragment when the sheet reaches the hidden state, for example
                    // after a swipe down; other states and slide offsets are ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            };
            bottomSheetBehavior.addBottomSheetCallback(callback);
        }
    }
}
