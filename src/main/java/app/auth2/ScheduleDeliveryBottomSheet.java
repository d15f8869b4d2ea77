/*
 * Bottom sheet for choosing a scheduled delivery time for the food cart. setupDialog starts from
 * the current clock time, fills the hour, minute and am/pm labels, and checks that time against
 * the windows in CartManager.pendingAddons, which also feed the list in the sheet. Tapping any
 * time part opens a picker, and its SchedulePickTimeListener rewrites the same fields and repeats
 * the check. Checkout syncs the cart, then after a delay adds FoodCheckoutFragment with the
 * restaurant id and selectedTime, so the host must be a HomeActivity.
 */
package app.auth2;

import androidx.fragment.app.FragmentTransaction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.cart2.CartManager;
import app.cart2.FoodCheckoutFragment;
import app.food.cart.list.SubscriptionTypeAdapter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ScheduleDeliveryBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public LinearLayout hoursLayout, minutesLayout, formatLayout, cancelLayout, checkoutLayout;
    public RecyclerView itemsList;
    public TextView hoursText, minutesText, formatText, confirmText;
    /**
     * Set by the constructor and again in onAttach; the checkout step casts it to HomeActivity.
     */
    public Context context;
    public Calendar calendar;
    /**
     * Clock time captured when the dialog is set up; picking a time does not change these.
     */
    public int hourOfDay, minuteOfHour;
    /**
     * selectedTime is 24-hour text with an unpadded hour, such as "9:05" or "14:05", and is what
     * availability and checkout use; formattedTime is the lowercased 12-hour form shown to the
     * user, such as "02:05pm".
     */
    public String formattedTime = "", selectedTime = "";
    /**
     * These formats use the default locale, so the am/pm marker that the 12-hour pattern prints
     * depends on it.
     */
    public DateFormat timeFormat24 = new SimpleDateFormat("HH:mm");
    public DateFormat timeFormat12 = new SimpleDateFormat("hh:mma");
    public DateFormat timeFormatShort = new SimpleDateFormat("hh:mm");
    /**
     * Uptime of the previous checkout tap, used by the 600 ms double-tap guard; it starts at 0.
     */
    public long lastClickTime;

    /**
     * The no-argument constructor is the one the framework uses when it recreates the fragment;
     * context is then filled in by onAttach.
     */
    public ScheduleDeliveryBottomSheet() {
        super();
    }

    public ScheduleDeliveryBottomSheet(Context context) {
        super();
        this.context = context;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_layout_shedule, null);
        dialog.setContentView(contentView);

        View v = (View) contentView.getParent();

        // Clears the sheet container's background so the layout's own shape shows through.
        v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        hoursLayout = contentView.findViewById(R.id.ll_hours);
        minutesLayout = contentView.findViewById(R.id.ll_minutes);
        formatLayout = contentView.findViewById(R.id.ll_format);
        cancelLayout = contentView.findViewById(R.id.ll_cancel);
        checkoutLayout = contentView.findViewById(R.id.ll_checkout);
        itemsList = contentView.findViewById(R.id.recyclerItems);
        hoursText = contentView.findViewById(R.id.tv_hours);
        minutesText = contentView.findViewById(R.id.tv_minuts);
        formatText = contentView.findViewById(R.id.tv_format);
        confirmText = contentView.findViewById(R.id.tvsheduleconfirm);
        // openTimePicker also reads calendar, so the picker always opens at this setup-time clock
        // value, not at the last picked time.
        calendar = Calendar.getInstance();
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minuteOfHour = calendar.get(Calendar.MINUTE);
        try {
            if(hourOfDay >= 12){
                formatText.setText("pm");
            }else{
                formatText.setText("am");
            }
          // Example: at 14:05 this gives "14:05", formattedTime "02:05pm" and showTime "02:05", so
          // the labels read "02", "05" and "pm"; before 10 the hour has no leading zero, e.g.
          // "9:05", which HH still parses.
          selectedTime =  hourOfDay+":"+new DecimalFormat("00").format(minuteOfHour);
            Date _24HourDt = timeFormat24.parse(selectedTime);
            formattedTime = timeFormat12.format(_24HourDt).toLowerCase();
            String showTime = timeFormatShort.format(_24HourDt).toLowerCase();
            System.out.println("picktime"+showTime);
            confirmText.setText("Order scheduled at "+formattedTime);
            // showTime is split back into numbers only to re-pad them; hh:mm already yields two
            // digits for each part.
            String[] temp = showTime.split(":");
            int hr_24 = Integer.parseInt(temp[0].trim());
            int mn = Integer.parseInt(temp[1].trim());
            String time = padTwoDigits(hr_24);
            hoursText.setText(time);
            String min = padTwoDigits(mn);
            minutesText.setText(min);
            System.out.println("minminute>>"+mn);
            // Runs after confirmText is set, so when the time falls outside every window the
            // scheduled text is replaced by the red message.
            updateAvailability(selectedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
       // The adapter gets this sheet and the same pendingAddons list that updateAvailability
       // reads.
       SubscriptionTypeAdapter adapter = new SubscriptionTypeAdapter(this, CartManager.pendingAddons);
       app.animation.ScaleInAdapter alphaAdapter = new app.animation.ScaleInAdapter(adapter, itemsList);
        itemsList.setAdapter(alphaAdapter);
        // The hour, minute and format areas all open the same picker.
        hoursLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker(ScheduleDeliveryBottomSheet.this);
            }
        });
        minutesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker(ScheduleDeliveryBottomSheet.this);
            }
        });
        formatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker(ScheduleDeliveryBottomSheet.this);
            }
        });


        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        checkoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the double-tap check, so even an ignored tap
                // closes it.
                dialog.dismiss();
                long currentClickTime=SystemClock.uptimeMillis();
                long elapsedTime=currentClickTime-lastClickTime;
                lastClickTime=currentClickTime;
                // If click happens in less than 600ms, ignore it!
                if (elapsedTime<=600){
                    return;
                }

                // Starts a cart sync, then posts the checkout step to run 600 ms later on this
                // thread's looper.
                CartManager.syncCartToServer(getActivity());


                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {


                        Fragment fragment = new FoodCheckoutFragment();
                        // The four animations are enter, exit, pop-enter and pop-exit in that
                        // order; add with a back-stack entry keeps the current screen underneath
                        // so back returns to it.
                        FragmentTransaction transaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                        Bundle args = new Bundle();

                        // Checkout receives plan "schedule" and selectedTime in its 24-hour form,
                        // e.g. "14:05".
                        args.putString("rest_id","" + CartManager.getRestaurantId());
                        args.putString("plan","schedule");
                        args.putString("pick_Time",""+selectedTime);
                        fragment.setArguments(args);
                        transaction.addToBackStack("");
                        transaction.add(R.id.container, fragment, "Checkout Food Items");
                        transaction.commit();

                    }
                }, 600);

            }
        });




    }

    /**
     * A time counts as available if it lies inside any window, both ends inclusive; each
     * pendingAddons entry holds its start in name and its end in code. With windows 09:00-11:00
     * and 13:00-15:00 and the time 14:05, the first window sets the red message and disables
     * checkout, then the second restores the normal text and enables it, and the loop stops. An
     * empty list changes nothing.
     */
    public final void updateAvailability(String selectedTime) {

        for (int i = 0; i < CartManager.pendingAddons.size(); i++) {
            String fromTime = CartManager.pendingAddons.get(i).name;
            String toTime = CartManager.pendingAddons.get(i).code;
            // All values parse as times on the same base date, so only time of day is compared; a
            // window whose end is before its start, such as 22:00-02:00, contains no time.
            Date selected = parseTime(selectedTime);
            Date fromTime1 = parseTime(fromTime);
            Date toTime1 = parseTime(toTime);

            boolean unavailable = !((fromTime1.before(selected) || fromTime1.equals(selected)) &&
                    (toTime1.after(selected) || toTime1.equals(selected)));

            if(unavailable){

                confirmText.setText("Delivery not available at "+formattedTime);
                confirmText.setTextColor(getResources().getColor(R.color.redColor));
                // Dims the checkout row to 30% and disables it, so its click listener does not
                // fire.
                checkoutLayout.setAlpha(0.3F);
                checkoutLayout.setEnabled(false);

            }
            else {
                confirmText.setText("Order sheduled at "+formattedTime);
                confirmText.setTextColor(getResources().getColor(R.color.black));
                checkoutLayout.setAlpha(1F);
                checkoutLayout.setEnabled(true);
                break;
            }
        }

    }

    /**
     * Parses "HH:mm" with Locale.US; unparsable text yields the epoch instant instead of an
     * exception, so one bad window does not stop the loop.
     */
    public final Date parseTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            Date date = sdf.parse(time);
            return date;
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * Opens a picker preset to the sheet's calendar time, with false asking for 12-hour mode; the
     * SchedulePickTimeListener writes the chosen time back into that same sheet.
     */
    public static void openTimePicker(final ScheduleDeliveryBottomSheet sheet) {
        int hour = sheet.calendar.get(Calendar.HOUR_OF_DAY);
        int minute = sheet.calendar.get(Calendar.MINUTE);

        com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePickerDialog = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(new SchedulePickTimeListener(sheet), hour, minute, false);

        timePickerDialog.show(sheet.getFragmentManager(), "timepickerDialog");

    }

    /**
     * Adds a leading zero below 10: 7 gives "07", 12 gives "12".
     */
    public static String padTwoDigits(final int number) {
        return (number < 10) ? new StringBuilder().append("" + "0").append(String.valueOf(number)).toString() : String.valueOf(number);
    }



}
