/*
 * Builds a full-screen, non-cancelable loading dialog around a loader view. Its indeterminate
 * drawable is picked by style name and tinted with the app's loader color. The dialog and loader
 * are kept in fields, and the caller shows the returned dialog.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import custom_ui_components.loader.PWELoader;

import loader.drawable.base.LoaderDrawable;
import loader.drawable.style.util.LoaderDrawables;

import com.bririno.R;

public class LoadingDialogHelper {

    public Dialog dialog;
    public Context context;
    public PWELoader loader;

    public LoadingDialogHelper(Context context) {
        this.context = context;
    }

    public Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with a null parent, so the root's layout params are dropped; the
        // window is then sized to match the parent below.
        View view = inflater.inflate(R.layout.custom_progress_bar_layout, null);
        dialog = new Dialog(context, R.style.WindowTransparent);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        loader = (PWELoader) view.findViewById(R.id.progress_pwe_general);
        // msg is used as the drawable style name, not as text shown to the user.
        LoaderDrawable drawable = LoaderDrawables.fromStyle(msg);
        // The color comes from the constructor's context, while inflation and the dialog use the
        // context passed to this method.
        drawable.setColor(this.context.getResources().getColor(R.color.pwe_loader_color));
        loader.setIndeterminateDrawable(drawable);
        return dialog;
    }
}
