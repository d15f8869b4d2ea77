package app.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bririno.spinCoupons.SpinCouponsActivity_ViewBinding$a;

// Ignores further clicks until the re-enable task posted to the main thread has run.
public abstract class SingleClickListener implements View.OnClickListener {

    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so one accepted click blocks every SingleClickListener until the re-enable task
     * runs.
     */
    public static boolean enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            handler.post(EnableClickRunnable.INSTANCE);
            // Every subclass must be SpinCouponsActivity_ViewBinding$a, or this cast throws.
            SpinCouponsActivity_ViewBinding$a this_ = (SpinCouponsActivity_ViewBinding$a) this;
            this_.val$c.spin(v);
        }
    }
}
