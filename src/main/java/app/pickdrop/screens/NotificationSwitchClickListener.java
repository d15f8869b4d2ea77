package app.pickdrop.screens;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.bririno.R;

/**
 * Notification switch of the settings screen: opens the app's notification settings and flips
 * the switch image and its "0"/"1" tag, like the location switch next to it.
 */
public class NotificationSwitchClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public NotificationSwitchClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String tag = String.valueOf(fragment.switch1.getTag());
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().getPackageName());
        fragment.startActivity(intent);
        if (tag.equals("0")) {
            fragment.switch1.setImageResource(R.drawable.ic_check_default);
            fragment.switch1.setTag("1");
        } else {
            fragment.switch1.setImageResource(R.drawable.ic_check);
            fragment.switch1.setTag("0");
        }
    }
}
