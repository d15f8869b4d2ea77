package app.res.strings;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The kind of device the payment screens run on: "TV" on a television, else "NORMAL".
 */
public class PaymentConfig {

    public final Context context;

    public PaymentConfig(Context context) {
        this.context = context;
    }

    public String getPWEDeviceType() {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return "TV";
        }
        return "NORMAL";
    }
}
