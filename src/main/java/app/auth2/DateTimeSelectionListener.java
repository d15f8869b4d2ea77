package app.auth2;

import com.bririno.home.groceries.PickStoreSummaryFragment;
import com.bririno.home.groceries.SummaryActionHolder;

import app.home.HomeCallbacks;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Receives the picked date and stores it as the order schedule.
 */
public class DateTimeSelectionListener implements d.m.a.g_2.l_2 {
    public String formattedDate;
    public String formattedTime;
    public final ConfirmDialog parent;
    public final HomeCallbacks callback;

    public DateTimeSelectionListener(ConfirmDialog parent, HomeCallbacks callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void b(Date date) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. Both strings use the
        // device default time zone.
        this.formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
        this.formattedTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date);
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = new GregorianCalendar(tz);
        cal.setTime(date);
        String formatted = d.j.a.c.f.t.e_2.e0(cal, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
        parent.dateTimeView.setText(formatted);
        // Only null is checked here. The cast throws if callback is not a SummaryActionHolder.
        Objects.requireNonNull((SummaryActionHolder) callback);
        // Results go to static fields, so they are shared by every PickStoreSummaryFragment.
        PickStoreSummaryFragment.scheduleTime = formattedTime;
        PickStoreSummaryFragment.scheduleDate = formattedDate;
    }

    @Override
    public void a(Date arg0) {
    }

    @Override
    public void c(Date arg0) {
    }
}
