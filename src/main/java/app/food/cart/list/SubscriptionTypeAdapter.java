/*
 * Lists meal subscription types, one text per row, built from LocationLabel entries that carry a
 * meal type and a start and end time. Each time is parsed as 24-hour text and shown in 12-hour
 * form, lower-cased, in brackets after the meal type.
 */
package app.food.cart.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.auth2.ScheduleDeliveryBottomSheet;
import app.dashboard.items.LocationLabel;
import android.view.LayoutInflater;

public class SubscriptionTypeAdapter extends RecyclerView.Adapter {
    public ArrayList<LocationLabel> subscriptionTypes;

    public SubscriptionTypeAdapter(ScheduleDeliveryBottomSheet scheduleDeliveryBottomSheet, ArrayList<LocationLabel> subscriptionTypes) {
        this.subscriptionTypes = subscriptionTypes;
    }

    @Override
    public int getItemCount() {
        return subscriptionTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscriptionTypeHolder myHolder = (SubscriptionTypeHolder) holder;

        // LocationLabel fields are reused here: name holds the start time, code the end time, and
        // type the meal type. Both times are expected as "HH:mm".
        String startTime = subscriptionTypes.get(position).name;
        String endTime = subscriptionTypes.get(position).code;
        String mealType = subscriptionTypes.get(position).type;
        // Worked example in an English locale: type "Lunch", start "12:30" and end "15:00" give
        // "Lunch (12:30pm - 03:00pm)".
        try {
            // Only the hour and minute are parsed, so the resulting Date falls on the formatter's
            // base day, which does not affect the time shown.
            DateFormat displayFormat = new SimpleDateFormat("HH:mm");
            Date startTimeDate = displayFormat.parse(startTime);
            Date endTimeDate = displayFormat.parse(endTime);
            // "hh" pads the 12-hour value to two digits, and "a" adds the locale's AM/PM marker
            // with no space. toLowerCase then turns PM into pm.
            DateFormat requiredTime = new SimpleDateFormat("hh:mma");
            String finalType = mealType+" ("+ requiredTime.format(startTimeDate).toLowerCase() +" - "+requiredTime.format(endTimeDate).toLowerCase()+")";
            myHolder.typeLabel.setText(finalType);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //holder ka  object return karna hai
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_subscription_types, parent, false);
        return new SubscriptionTypeHolder(view);
    }

    /**
     * Holds the single text view that shows the combined meal type and time range.
     */
    public class SubscriptionTypeHolder extends RecyclerView.ViewHolder {
        public TextView typeLabel;

        public SubscriptionTypeHolder(View itemView) {
            super(itemView);
            typeLabel = itemView.findViewById(R.id.txt_Susbcription_Type);

        }
    }
}
