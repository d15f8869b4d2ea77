/*
 * Receives the day chosen in the checkout date picker and rewrites the fragment's pickDate,
 * pickTime and summary label, formatted the same way as the preselected minimum date.
 */
package com.bririno.home.groceries;

import android.app.DatePickerDialog;
import android.widget.DatePicker;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONException;
import app.util.DateFormatter;

public class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final CheckoutResponseListener listener;

    public DatePickedListener(CheckoutResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so 11 becomes 12; the date is stored unpadded as
        // year-month-day.
        int one_based_month = monthOfYear + 1;
        listener.pickStoreFragment.pickDate = year + "-" + one_based_month + "-" + dayOfMonth;
        try {
            // The time is always the hour and minute of min_date, so every picked day gets the
            // earliest slot's time. If a key is missing, pickTime keeps its previous value.
            listener.pickStoreFragment.pickTime = listener.pickStoreFragment.minDateJson.getString("hour") + ":" + listener.pickStoreFragment.minDateJson.getString("min") + ":00";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TimeZone timeZone = TimeZone.getDefault();
        Calendar myCalendar = new GregorianCalendar(timeZone);
        try {
            DateFormat dateFormatISO = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // If parsing fails, the calendar keeps the current moment, which is then shown in the
            // summary.
            myCalendar.setTime(dateFormatISO.parse(listener.pickStoreFragment.pickDate + " " + listener.pickStoreFragment.pickTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pretty_date = DateFormatter.format(myCalendar, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
        listener.pickStoreFragment.tvTimeDateDMSummary.setText(pretty_date);
    }
}
