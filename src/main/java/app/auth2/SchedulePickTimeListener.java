/*
 * Takes the time chosen in the picker that ScheduleDeliveryBottomSheet opens and repeats the
 * sheet's own setup formatting on its public fields. It sets the am/pm label, selectedTime,
 * formattedTime, the confirmation text and the padded hour and minute labels, then reruns
 * updateAvailability.
 */
package app.auth2;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SchedulePickTimeListener implements com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {

    public final ScheduleDeliveryBottomSheet sheet;

    public SchedulePickTimeListener(final ScheduleDeliveryBottomSheet schedleDeliveryBottomSheet) {
        this.sheet = schedleDeliveryBottomSheet;
    }

    @Override
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {


        System.out.println("hourOfDay"+hourOfDay+">>>"+minute);

        try {
            // hourOfDay runs 0-23, so 12 and later read pm; under hh both 0 and 12 display as
            // "12".
            if(hourOfDay >= 12){
                sheet.formatText.setText("pm");
            }else{
                sheet.formatText.setText("am");
            }
      // Example: picking 9:30 pm gives hourOfDay 21, selectedTime "21:30", formattedTime "09:30pm"
      // and labels "09" and "30".
      sheet.selectedTime =  hourOfDay+":"+new DecimalFormat("00").format(minute);
            DateFormat timeFormat24 = new SimpleDateFormat("HH:mm");
            Date _24HourDt = timeFormat24.parse(sheet.selectedTime);

           DateFormat timeFormat12 = new SimpleDateFormat("hh:mma");
            DateFormat timeFormatShort = new SimpleDateFormat("hh:mm");
          sheet.formattedTime = timeFormat12.format(_24HourDt).toLowerCase();
            String showTime = timeFormatShort.format(_24HourDt).toLowerCase();

            System.out.println("picktime"+showTime);

sheet.confirmText.setText("Order scheduled at "+sheet.formattedTime);

            String[] temp = showTime.split(":");
            int hr_24 = Integer.parseInt(temp[0].trim());
            int mn = Integer.parseInt(temp[1].trim());
            String time = ScheduleDeliveryBottomSheet.padTwoDigits(hr_24);
            sheet.hoursText.setText(time);
            String min = ScheduleDeliveryBottomSheet.padTwoDigits(mn);
            sheet.minutesText.setText(min);
            System.out.println("minminute"+mn);

            // Runs last so that, when no window matches, the red message replaces the scheduled
            // text set above; a ParseException skips it and leaves the previous result.
            sheet.updateAvailability(sheet.selectedTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
