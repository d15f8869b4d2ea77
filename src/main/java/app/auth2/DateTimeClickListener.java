/*
 * Opens the date-time picker used to schedule an order from the personalization ConfirmDialog. A
 * click within 1500 ms of the last accepted one, tracked in that dialog's mLastClickTime, is
 * dropped. Otherwise the picker fragment tagged "dateTime" is reused or created, given a one-month
 * maximum and the caller's Date as default and minimum, and shown through HomeActivity's support
 * fragment manager. The chosen value goes to a DateTimeSelectionListener bound to the same dialog
 * and callback.
 */
package app.auth2;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.bririno.home.HomeActivity;

import app.home.HomeCallbacks;
import app.prefs.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class DateTimeClickListener implements View.OnClickListener {
    public final ConfirmDialog parent;
    public final Date selectedDate;
    public final HomeCallbacks callback;

    public DateTimeClickListener(ConfirmDialog parent, Date selectedDate, HomeCallbacks callback) {
        this.parent = parent;
        this.selectedDate = selectedDate;
        this.callback = callback;
    }

    @Override
        public void onClick(View arg0) {
            // Minutes carry into hours: an offset of 30 takes 10:10 to 9:40, and the addition
            // below with the same offset returns it to 10:10.
            selectedDate.setMinutes(selectedDate.getMinutes() - new AppPrefs(this.parent.context).getPreorderSchedule());
            ConfirmDialog confirmDialog = this.parent;
            Date date = this.selectedDate;
            HomeCallbacks callback = this.callback;
            Objects.requireNonNull(confirmDialog);
            // Restores the caller's Date and then uses it as the picker's value.
            // It is restored before the click is checked, so a repeated or failed click leaves it
            // as it was.
            date.setMinutes(date.getMinutes() + new AppPrefs(confirmDialog.context).getPreorderSchedule());
            // Ignore repeated clicks within 1.5 seconds
            if (SystemClock.elapsedRealtime() - confirmDialog.mLastClickTime >= 1500) {
                // Recorded before the picker is built, so an attempt that throws still blocks
                // clicks for 1500 ms. After an accepted click at 20,000 ms, one at 21,000 ms is
                // dropped and one at 21,600 ms goes through.
                confirmDialog.mLastClickTime = SystemClock.elapsedRealtime();
                try {
                    com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment dialog = null;
                    // A fragment already added under "dateTime" is reused; otherwise a new one
                    // gets a title and the platform's OK and Cancel labels.
                    if (((HomeActivity) confirmDialog.context).getSupportFragmentManager() != null) {
                        dialog = (com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment) ((HomeActivity) confirmDialog.context).getSupportFragmentManager().findFragmentByTag("dateTime");
                    }
                    if (dialog == null) {
                        dialog = com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.newInstance("Select date and time", confirmDialog.context.getString(android.R.string.ok), confirmDialog.context.getString(android.R.string.cancel));
                    }
                    TimeZone tz = TimeZone.getDefault();
                    if (tz != null) {
                        dialog.setTimeZone(tz);
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(2), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(12), calendar.get(13));
                    // Now plus the offset: an offset of 30 at 10:00 gives 10:30, which is set as the default
                    // and minimum date-time.
                    calendar.add(Calendar.MINUTE, new AppPrefs(confirmDialog.context).getPreorderSchedule());
                    dialog.setDefaultDateTime(calendar.getTime());
                    dialog.setMinimumDateTime(calendar.getTime());
                    calendar.setTime(new Date());
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(2), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                    // Maximum is one month from now; Calendar clamps the day, so from the 31st of
                    // a month followed by a 30-day month it gives the 30th.
                    calendar.add(Calendar.MONTH, 1);
                    dialog.setMaximumDateTime(calendar.getTime());
                    dialog.set24HoursMode(false);
                    dialog.setHighlightAMPMSelection(true);
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
                        simpleDateFormat.applyPattern("MMMM dd");
                        dialog.setSimpleDateMonthAndDayFormat(simpleDateFormat);
                    } catch (com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                        Log.e("", e.getMessage());
                    }
                    dialog.setOnButtonClickListener(new DateTimeSelectionListener(confirmDialog, callback));
                    dialog.startAtCalendarView();
                    // Set again from the caller's Date after the now-plus-offset values above; its
                    // minute is also given as the default minute.
                    dialog.setDefaultDateTime(date);
                    dialog.setMinimumDateTime(date);
                    dialog.setDefaultMinute(date.getMinutes());
                    if (((HomeActivity) confirmDialog.context).getSupportFragmentManager() != null) {
                        dialog.show(((HomeActivity) confirmDialog.context).getSupportFragmentManager(), "dateTime");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
}
