/*
 * Stand-in for com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment (kunzisoft SwitchDateTime), which no
 * registry here serves: a DialogFragment holding Android's own DatePicker and TimePicker between the set
 * minimum and maximum; the buttons hand the chosen Date to the listener.
 */
package com.kunzisoft.switchdatetime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SwitchDateTimeDialogFragment extends DialogFragment {
    private static final String TAG_LABEL = "LABEL";
    private static final String TAG_POSITIVE_BUTTON = "POSITIVE_BUTTON";
    private static final String TAG_NEGATIVE_BUTTON = "NEGATIVE_BUTTON";

    private final Calendar dateTimeCalendar = Calendar.getInstance();
    private Date minimumDateTime;
    private Date maximumDateTime;
    private TimeZone timeZone = TimeZone.getDefault();
    private boolean is24HoursMode;
    /**
     * Stored but never read, so this stub's dialog shows the same AM/PM look whatever the setting.
     */
    private boolean highlightAMPMSelection;
    /**
     * Stored but never used to format anything; this stub's dialog has no day-and-month line.
     */
    private SimpleDateFormat dayAndMonthFormat;
    private OnButtonClickListener listener;

    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(TAG_LABEL, label);
        args.putString(TAG_POSITIVE_BUTTON, positiveButton);
        args.putString(TAG_NEGATIVE_BUTTON, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        dateTimeCalendar.setTimeZone(timeZone);
        final DatePicker datePicker = new DatePicker(requireContext());
        if (minimumDateTime != null) datePicker.setMinDate(minimumDateTime.getTime());
        if (maximumDateTime != null) datePicker.setMaxDate(maximumDateTime.getTime());
        datePicker.updateDate(dateTimeCalendar.get(Calendar.YEAR), dateTimeCalendar.get(Calendar.MONTH),
                dateTimeCalendar.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(requireContext());
        timePicker.setIs24HourView(is24HoursMode);
        timePicker.setHour(dateTimeCalendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(dateTimeCalendar.get(Calendar.MINUTE));
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(datePicker);
        column.addView(timePicker);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(column);
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TAG_LABEL))
                .setView(scroll)
                .setPositiveButton(args.getString(TAG_POSITIVE_BUTTON), (d, w) -> {
                    dateTimeCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute(), 0);
                    if (listener != null) listener.onPositiveButtonClick(dateTimeCalendar.getTime());
                })
                .setNegativeButton(args.getString(TAG_NEGATIVE_BUTTON), (d, w) -> {
                    if (listener != null) listener.onNegativeButtonClick(dateTimeCalendar.getTime());
                })
                .create();
    }

    public void setDefaultDateTime(Date date) {
        dateTimeCalendar.setTime(date);
    }

    public void setDefaultMinute(int minute) {
        dateTimeCalendar.set(Calendar.MINUTE, minute);
    }

    public void setMinimumDateTime(Date date) {
        minimumDateTime = date;
    }

    public void setMaximumDateTime(Date date) {
        maximumDateTime = date;
    }

    public void setTimeZone(TimeZone timeZone) {
        if (timeZone != null) {
            this.timeZone = timeZone;
        }
    }

    public void set24HoursMode(boolean is24HoursMode) {
        this.is24HoursMode = is24HoursMode;
    }

    public void setHighlightAMPMSelection(boolean highlight) {
        highlightAMPMSelection = highlight;
    }

    /** The calendar is shown first (above the clock). */
    public void startAtCalendarView() {
    }

    /** The format of the day-and-month line; only day, month and week-day letters are allowed. */
    public void setSimpleDateMonthAndDayFormat(SimpleDateFormat format) throws SimpleDateMonthAndDayFormatException {
        if (!format.toPattern().matches("[MdDEFwWu\\s',.\\-/]*")) {
            throw new SimpleDateMonthAndDayFormatException(format.toPattern() + " isn't allowed for "
                    + SimpleDateFormat.class.getSimpleName() + ", only day, month and week-day letters are");
        }
        dayAndMonthFormat = format;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    /**
     * This stub's dialog has no neutral button, so onNeutralButtonClick is never called, even for
     * a listener of this type.
     */
    public interface OnButtonWithNeutralClickListener extends OnButtonClickListener {
        void onNeutralButtonClick(Date date);
    }

    public static class SimpleDateMonthAndDayFormatException extends Exception {
        public SimpleDateMonthAndDayFormatException(String message) {
            super(message);
        }
    }
}
