/*
 * Receives the value chosen in the picker opened by DateTimeClickListener. On OK it writes a
 * display string into the ConfirmDialog's dateTimeView, which only the one-argument constructor
 * assigns. It also stores the English-locale date and 24-hour time in PickStoreSummaryFragment's
 * static pickDate and pickTime; Cancel and neutral do nothing.
 */
package app.auth2;

import app.util.DateFormatter;

import com.bririno.home.groceries.PickStoreSummaryFragment;

import app.home.HomeCallbacks;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class DateTimeSelectionListener implements com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener {
    public String formattedDate;
    public String formattedTime;
    public final ConfirmDialog parent;
    public final HomeCallbacks callback;

    public DateTimeSelectionListener(ConfirmDialog parent, HomeCallbacks callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onPositiveButtonClick(Date date) {
        this.formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
        // For example, 2:05 PM gives "14:05:00"; both fields keep the last choice.
        this.formattedTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date);
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = new GregorianCalendar(tz);
        cal.setTime(date);
        String formatted = DateFormatter.format(cal, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
        parent.dateTimeView.setText(formatted);
        // A callback that is not a SummaryActionHolder makes this cast throw, and null throws too,
        // both before the static fields are written.
        Objects.requireNonNull((PickStoreSummaryFragment.SummaryActions.SummaryActionHolder) callback);
        PickStoreSummaryFragment.pickTime = formattedTime;
        PickStoreSummaryFragment.pickDate = formattedDate;
    }

    @Override
    public void onNegativeButtonClick(Date arg0) {
    }

    @Override
    public void onNeutralButtonClick(Date arg0) {
    }
}
