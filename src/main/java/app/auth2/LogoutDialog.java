/*
 * Asks the user to confirm logging out. Confirm waits 600 ms, then, if the device is online,
 * queues an AuthenticatedRequest whose listeners handle the reply, and otherwise shows a toast.
 * Cancel just dismisses through CancelClickListener. userPrefs and context are read by that
 * request and its listeners through this object.
 */
package app.auth2;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;

import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

public class LogoutDialog {
    public Context context;
    public Dialog dialog;
    public AppCompatTextView confirm, cancel;
    public AppPrefs userPrefs;

    public LogoutDialog(final Context context) {
        this.context = context;
        userPrefs = new AppPrefs(context);
        this.dialog = new Dialog(this.context, R.style.CustomDialog3);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.logout_dailog_layout);
        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = this.dialog.findViewById(R.id.relative_layout);
        View parent = (View) relativeLayout.getParent();
        parent.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
        confirm = this.dialog.findViewById(R.id.tv_confirm);
        cancel = this.dialog.findViewById(R.id.tv_cancel);
        // Touching outside closes this dialog, unlike the dialogs here that turn cancelling off.
        this.dialog.setCanceledOnTouchOutside(true);

        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // new Handler() binds to the looper of the thread running the click, and the
                    // try covers only posting the Runnable, so an exception inside run is not
                    // caught here.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (NetworkUtils.isConnected(LogoutDialog.this.context)) {
                                VolleySingleton.getInstance(LogoutDialog.this.context).getRequestQueue().add(new AuthenticatedRequest(LogoutDialog.this, Request.Method.GET,
                                        "https://backend.example/api/logout", new LogoutSuccessListener(LogoutDialog.this),
                                        new LogoutErrorListener(LogoutDialog.this)));
                                // Returning skips the offline toast; the dialog stays up until the
                                // reply, and a successful reply finishes the Activity.
                                return;
                            }
                            es.dmoral.toasty.Toasty.info(LogoutDialog.this.context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }, 600);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancel.setOnClickListener(new CancelClickListener(this));
    }
}
