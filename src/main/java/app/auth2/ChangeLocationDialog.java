/*
 * Builds a titleless "uh-oh" dialog with a transparent backing and a "change location" text
 * button. One of three constructors takes an integer type, and that type decides what the button
 * does. Depending on the type, a click dismisses the dialog and may also pop the HomeActivity
 * fragment back stack, add a PickDropLocationFragment over R.id.container, pass the type to an
 * IndexCallback, or start SelectLocationActivity with request code 171. The branches that touch
 * fragments or start activities cast the stored context to HomeActivity, so callers using those
 * types must pass that activity. Callers construct the dialog first and then open it with
 * showMessage or showMessages.
 */
package app.auth2;

import androidx.fragment.app.FragmentTransaction;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.location.SelectLocationActivity;
import com.bririno.home.pickdrop.PickDropLocationFragment;
import app.location.IndexCallback;
import app.prefs.AppPrefs;

public class ChangeLocationDialog {
    public AppCompatTextView changeLocationView;
    /**
     * messageView holds the main text written by showMessage and showMessages; unOhView is the
     * second text line, and only showMessages writes it.
     */
    public AppCompatTextView messageView, unOhView;
    public Context context;
    public Dialog dialog;

    /**
     * A googletype of 7 hides the button. A type of 3 or 4 gives the button navigation work. Any
     * other value makes a click only dismiss the dialog.
     */
    public ChangeLocationDialog(Context context, int googletype) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_location_dialog);
        changeLocationView = dialog.findViewById(R.id.tv_changelocation);
        messageView = dialog.findViewById(R.id.tvUhOhMsg);
        unOhView = dialog.findViewById(R.id.tvUnOh);

        // The window background is transparent, and so is the parent of relative_layout, so only
        // the layout's own drawing shows around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relative_layout);
        View parent = (View) relativeLayout.getParent();
        parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        // With the button gone and cancelling disabled, the user has no way to close a type 7
        // dialog; only code calling dismissDialog removes it.
        if (googletype == 7) {
            changeLocationView.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }

        changeLocationView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 4 pops the top back-stack entry and then also reaches the else
                        // branch below, which dismisses the dialog.
                        if (googletype == 4) {
                            ((HomeActivity) ChangeLocationDialog.this.context).getSupportFragmentManager().popBackStack();
                        }
                        // Type 3 dismisses first and then opens the pick/drop fragment in mode
                        // "D", with null service and category arguments.
                        if (googletype == 3) {
                            dismissDialog();
                            final Fragment fragment = new PickDropLocationFragment();
                            // The four animations are enter, exit, pop-enter and pop-exit, so the
                            // last two play when the back stack later removes this fragment.
                            FragmentTransaction transaction = ((HomeActivity) ChangeLocationDialog.this.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            final Bundle bundle = new Bundle();
                            bundle.putString("serviceid", null);
                            bundle.putString("mode", "D");
                            bundle.putString("catid", null);
                            bundle.putString("catname", null);
                            fragment.setArguments(bundle);
                            // Because the fragment is added rather than replaced and recorded on
                            // the back stack, the existing container content stays underneath and
                            // a back press removes the new fragment.
                            transaction.addToBackStack(null);
                            transaction.add(R.id.container, fragment);
                            transaction.commit();
                        } else {
                            dismissDialog();
                        }
                    }
                });
    }

    /**
     * Cancelling is switched off after the dismiss, so a later show starts non-cancelable; both
     * show methods also set this themselves.
     */
    public void dismissDialog() {
        dialog.dismiss();
        dialog.setCancelable(false);
    }

    /**
     * Shows the dialog non-cancelable, so only a visible button or a dismissDialog call closes it.
     * Any exception thrown while showing is printed and swallowed, and the dialog stays closed.
     */
    public void showMessage(String message) {
        try {
            messageView.setText(message);
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like showMessage, but also writes message2 into the second text line before showing.
     */
    public void showMessages(String message, String message2) {
        try {
            messageView.setText(message);
            unOhView.setText(message2);
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same layout and the same type 7 handling as the two-argument constructor. The
     * difference is the click handler, which routes several types to callback.onIndexSelected
     * before the separate type 3 check.
     */
    public ChangeLocationDialog(Context context, int type, IndexCallback callback) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_location_dialog);
        changeLocationView = dialog.findViewById(R.id.tv_changelocation);
        messageView = dialog.findViewById(R.id.tvUhOhMsg);
        unOhView = dialog.findViewById(R.id.tvUnOh);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relative_layout);
        View parent = (View) relativeLayout.getParent();
        parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        if (type == 7) {
            changeLocationView.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }

        changeLocationView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 102 first replaces the message with the stored "store_too_far_away"
                        // text, which is empty if the key is missing, and then notifies the
                        // callback with 102. Types 9, 108 and 107 just pass their own value on.
                        if (type == 102) {
                            AppPrefs preferences = new AppPrefs(context);
                            messageView.setText(preferences.prefs.getString("store_too_far_away", ""));
                            callback.onIndexSelected(type);
                        } else if (type == 9) {
                            callback.onIndexSelected(type);
                        } else if (type == 4) {
                            ((HomeActivity) ChangeLocationDialog.this.context).getSupportFragmentManager().popBackStack();
                        } else if (type == 108) {
                            callback.onIndexSelected(108);
                        } else if (type == 107) {
                            callback.onIndexSelected(107);
                        }
                        // This check is separate from the chain above. Type 3 opens the pick/drop
                        // fragment without calling the callback. Every other type, including 102,
                        // 9, 4, 108 and 107, reaches the else branch after its chain step and
                        // dismisses the dialog.
                        if (type == 3) {
                            dismissDialog();
                            final Fragment fragment = new PickDropLocationFragment();
                            FragmentTransaction transaction = ((HomeActivity) ChangeLocationDialog.this.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            final Bundle bundle = new Bundle();
                            bundle.putString("serviceid", null);
                            bundle.putString("mode", "D");
                            bundle.putString("catid", null);
                            bundle.putString("catname", null);
                            fragment.setArguments(bundle);
                            transaction.addToBackStack(null);
                            transaction.add(R.id.container, fragment);
                            transaction.commit();
                        } else {
                            dismissDialog();
                        }
                    }
                });
    }

    /**
     * place only matters when type is 7. The button is hidden only when three things hold: the
     * "systemlocation" preference (default true) is set, type is 7 and place is 0. For example,
     * (7, 0) hides the button, while (7, 1) or (5, 0) shows it. Every branch makes the dialog
     * non-cancelable.
     */
    public ChangeLocationDialog(Context context, int type, int place) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_location_dialog);
        changeLocationView = dialog.findViewById(R.id.tv_changelocation);
        messageView = dialog.findViewById(R.id.tvUhOhMsg);
        unOhView = dialog.findViewById(R.id.tvUnOh);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relative_layout);
        View parent = (View) relativeLayout.getParent();
        parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        AppPrefs preferences = new AppPrefs(context);
        if (preferences.prefs.getBoolean("systemlocation", true)) {
            if (type == 7) {
                if (place == 0) {
                    changeLocationView.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                } else {
                    changeLocationView.setVisibility(View.VISIBLE);
                    dialog.setCancelable(false);
                }
            } else {
                changeLocationView.setVisibility(View.VISIBLE);
                dialog.setCancelable(false);
            }
        } else {
            changeLocationView.setVisibility(View.VISIBLE);
            dialog.setCancelable(false);
        }

        changeLocationView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first means the dialog is gone whether the click then opens a
                        // fragment or an activity.
                        dismissDialog();
                        final Fragment fragment;
                        androidx.fragment.app.FragmentTransaction transaction;
                        final Bundle bundle;
                        // Types 1 and 2 add the pick/drop fragment; every other type launches the
                        // location picker activity.
                        if (type == 1 || type == 2) {
                            fragment = new PickDropLocationFragment();
                            transaction = ((HomeActivity) ChangeLocationDialog.this.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            bundle = new Bundle();
                            bundle.putString("serviceid", null);
                            bundle.putString("mode", "D");
                            bundle.putString("catid", null);
                            bundle.putString("catname", null);
                            fragment.setArguments(bundle);
                            transaction.addToBackStack(null);
                            transaction.add(R.id.container, fragment);
                            transaction.commit();
                        } else {
                            // The current address, pickup lat/lng and flat are copied into the
                            // temp preference slots before the picker opens. The picker's result
                            // is delivered to HomeActivity.onActivityResult with request code 171.
                            preferences.setTempAddress(preferences.getAddress());
                            preferences.setTemplatLang(preferences.getPickLatlang());
                            preferences.setTempFlat(preferences.getPickFlat());
                            Intent intent = new Intent(context, SelectLocationActivity.class);
                            intent.putExtra("serviceid", "0");
                            intent.putExtra("mode", "D");
                            intent.putExtra("catid", "0");
                            intent.putExtra("flag", 1);
                            intent.putExtra("catname", "0");
                            ((HomeActivity) ChangeLocationDialog.this.context).startActivityForResult(intent, 171);
                        }
                    }
                });
    }

}
