/*
 * Lets the user choose a weekly or monthly plan, toggle two checkmark options and pick a start
 * date and time, then hands the choices back to the calling screen. onCreate binds the views,
 * opens the date-time picker straight away and attaches click listeners that update the shared
 * fields plan, weekend and sunday. The picker's OK button fills pickDate and pickTime. Confirming
 * writes plan, weekend, pickDate and pickTime as strings through AppPrefs, sets result code 11 and
 * finishes the activity.
 */
package com.bririno.pickdrop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bririno.R;

import app.auth2.ExceptionDialog;
import app.prefs.AppPrefs;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SubscrptionActivity extends AppCompatActivity {
    @BindView(R.id.imgPayOnlineCheck)
    public AppCompatImageView imgPayOnlineCheck;
    @BindView(R.id.imgPayOnlineCheckSun)
    public AppCompatImageView imgPayOnlineCheckSun;
    @BindView(R.id.tvOneWayDriveMe)
    public AppCompatTextView tvOneWayDriveMe;
    @BindView(R.id.tvPickUpTimeValueSub)
    public AppCompatTextView tvPickUpTimeValueSub;
    @BindView(R.id.tvPickUpDateValueSub)
    public AppCompatTextView tvPickUpDateValueSub;
    @BindView(R.id.tvRoundTripDriveMe)
    public AppCompatTextView tvRoundTripDriveMe;
    @BindView(R.id.btnConfirmSubscribe)
    public AppCompatButton btnConfirmSubscribe;
    public Context context;
    /**
     * Only ever "week" or "month", set by the two plan options; it stays "week" if neither is
     * tapped.
     */
    public String plan="week";
    /**
     * Both flags hold 0 or 1 and are flipped by the two checkmark images; weekend starts set and
     * sunday starts cleared.
     */
    public int weekend=1;
    public int sunday=0;
    public SwitchDateTimeDialogFragment dateTimeDialog;
    public AppPrefs preferences;
    /**
     * Both stay null until the picker's OK button is pressed, so confirming before that passes
     * null for them.
     */
    public String pickTime;
    public String pickDate;

    public SubscrptionActivity() {
        new Intent();
    }

    @Override
    public void onBackPressed() {
        // Requests a pop of the fragment back stack, then lets the default back handling run.
        getSupportFragmentManager().popBackStack();
        super.onBackPressed();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.orange));
        setContentView(R.layout.subscription_fragment);
        // Binding has to follow setContentView, because the views are looked up in the decor view
        // the layout was just inflated into; every listener below dereferences these fields.
        ButterKnife.bind(this,getWindow().getDecorView());
        getSupportActionBar().hide();
        context=this;
        preferences=new AppPrefs(this);

        btnConfirmSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each value is stored as a string, with weekend as "0" or "1", and is committed
                // separately before the result is set.
                preferences.editor.putString("weekend",String.valueOf(weekend));
                preferences.editor.commit();

                preferences.editor.putString("plan",plan);
                preferences.editor.commit();

                preferences.editor.putString("pickDropDate",pickDate);
                preferences.editor.commit();

                preferences.editor.putString("pickDropTime",pickTime);
                preferences.editor.commit();
                // Result code 11 goes back to the launching activity with no data intent, so the
                // chosen values travel only through the preferences written above.
                setResult(11);
                finish();
            }
        });
        tvPickUpDateValueSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateTimePicker("Select starting date and time", Calendar.getInstance().getTime());

            }
        });
        // The picker opens as soon as the screen is created, and it opens again whenever the date
        // text is tapped.
        showDateTimePicker("Select starting date and time", Calendar.getInstance().getTime());
        tvOneWayDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two plan options act as a pair: selecting one gives it the highlighted style
                // and resets the other to the default style.
                plan="week";
                tvOneWayDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_blue));
                tvOneWayDriveMe.setTextColor(context.getResources().getColor(R.color.white));
                tvRoundTripDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_default));
                tvRoundTripDriveMe.setTextColor(context.getResources().getColor(R.color.light_gray));
            }
        });

        imgPayOnlineCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with weekend at 0 sets it to 1 and shows the checked icon; a tap with
                // weekend at 1 sets it to 0 and shows the empty icon.
                if (weekend==0){
                    weekend=1;
                    Glide.with(context)
                            .load(R.drawable.ic_check)
                            .placeholder(R.drawable.ic_check_default)
                            .into(imgPayOnlineCheck);
                }else{
                    weekend=0;
                    Glide.with(context)
                            .load(R.drawable.ic_check_default)
                            .placeholder(R.drawable.ic_check_default)
                            .into(imgPayOnlineCheck);
                }
            }
        });
        imgPayOnlineCheckSun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same toggle for sunday, with the branches in the opposite order
                // because the test here is on 1.
                if (sunday==1){
                    sunday=0;
                    Glide.with(context)
                            .load(R.drawable.ic_check_default)
                            .placeholder(R.drawable.ic_check_default)
                            .into(imgPayOnlineCheckSun);
                }else{
                    sunday=1;
                    Glide.with(context)
                            .load(R.drawable.ic_check)
                            .placeholder(R.drawable.ic_check_default)
                            .into(imgPayOnlineCheckSun);
                }
            }
        });
        tvRoundTripDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plan="month";
                tvRoundTripDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_blue));
                tvRoundTripDriveMe.setTextColor(context.getResources().getColor(R.color.white));
                tvOneWayDriveMe.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_default));
                tvOneWayDriveMe.setTextColor(context.getResources().getColor(R.color.light_gray));
            }
        });
    }
    /**
     * Builds or reuses the picker fragment under the tag "dateTime" and limits it to the span from
     * today through one month ahead. It shows the picker unless it is already attached. The date
     * argument is changed in place to one hour later and becomes the picker's starting value.
     */
    public void showDateTimePicker(String title, final Date date) {

        SwitchDateTimeDialogFragment dateTimeDuration = null;
        if (getSupportFragmentManager() != null) {
            // Reusing the fragment found by tag keeps a single picker, for example one the
            // fragment manager has already restored, instead of adding a second one.
            dateTimeDuration = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag("dateTime");
        }
        if (dateTimeDuration == null) {
            dateTimeDuration = SwitchDateTimeDialogFragment.newInstance(title, getString(android.R.string.ok), getString(android.R.string.cancel));
        }
        TimeZone tz = TimeZone.getDefault();
        if (tz != null) {
            dateTimeDuration.setTimeZone(tz);
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        // The minimum is midnight at the start of today, so any earlier time today is still
        // selectable.
        ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date minDate = ca.getTime();
        dateTimeDuration.setMinimumDateTime(minDate);

        Calendar ca1 = Calendar.getInstance();
        ca1.setTime(new Date());
        // The maximum is one calendar month from now. Calendar clamps short months, so from the
        // 31st of a month followed by a 30-day month the limit lands on the 30th.
        ca1.add(Calendar.MONTH, 1);

        Date maxdate = ca1.getTime();
        dateTimeDuration.setMaximumDateTime(maxdate);
      
        // This default is overwritten further down by the caller's date plus one hour.
        Date targetDate = new Date();
        dateTimeDuration.setDefaultDateTime(targetDate);
        dateTimeDuration.set24HoursMode(false);
        dateTimeDuration.setHighlightAMPMSelection(true);
        dateTimeDuration.set24HoursMode(false);
        dateTimeDuration.setHighlightAMPMSelection(true);
        try {
            SimpleDateFormat s = new SimpleDateFormat();
            s.applyPattern("MMMM dd");
            dateTimeDuration.setSimpleDateMonthAndDayFormat(s);
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            // If the picker rejects the month-and-day pattern, an error dialog is shown and the
            // message is logged.
            new ExceptionDialog(context,2).show(2);
            Log.e("",e.getMessage());
        }
        dateTimeDuration.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                SimpleDateFormat date_format_for_task_createdTime = new SimpleDateFormat();
                date_format_for_task_createdTime.applyPattern("yyyy-MM-dd");

                SimpleDateFormat time_format_text_for_create = new SimpleDateFormat();
                time_format_text_for_create.applyPattern("HH:mm:ss");

                // Values are formatted in 24-hour time even though the picker shows AM/PM, so
                // choosing 3:05 PM gives pickTime "15:05:00", while the date comes out as
                // year-month-day.
                pickDate = date_format_for_task_createdTime.format(date);
                tvPickUpDateValueSub.setText(pickDate);

                pickTime = time_format_text_for_create.format(date);
                tvPickUpTimeValueSub.setText(pickTime);
            }

            // Cancel and neutral leave pickDate, pickTime and their labels unchanged.
            @Override
            public void onNegativeButtonClick(Date date) {
            }


            @Override
            public void onNeutralButtonClick(Date date) {

            }


        });
        dateTimeDialog = dateTimeDuration;
        dateTimeDialog.startAtCalendarView();
        // This mutates the caller's Date. setHours is lenient, so an hour past 23 rolls into the
        // next day: 23:40 becomes 00:40 of the following day.
        date.setHours(date.getHours() + 1);
        dateTimeDialog.setDefaultDateTime(date);
        // The isAdded check skips show when the reused fragment is already attached, since adding
        // the same fragment twice throws.
        if (getSupportFragmentManager() != null && !dateTimeDialog.isAdded()) {
            dateTimeDialog.show(getSupportFragmentManager(), "dateTime");
        }
    }

}
