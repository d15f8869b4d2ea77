/*
 * Shows a list of DisplayItem label and value pairs as rows of the payment_details layout in a
 * RecyclerView. onCreateViewHolder inflates a row, and its holder finds the key and value text
 * views. onBindViewHolder fills them: when the label contains "Schedule", it shows the value as a
 * formatted clock time in orange; otherwise it shows the value unchanged in grey.
 */
package app.orders.tracking;

import app.util.DateFormatter;
import android.view.LayoutInflater;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.prefs.AppPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class PaymentDetailsAdapter extends RecyclerView.Adapter {

    public List<DisplayItem> items;
    public Context context;

    public PaymentDetailsAdapter(final Context context, final List<DisplayItem> items) {
        this.context = context;
        this.items = items;
        AppPrefs sessionManager = new AppPrefs(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        PaymentDetailsViewHolder holder = (PaymentDetailsViewHolder) viewHolder;
        // contains is case-sensitive, so only labels with a capital-S "Schedule" get the time
        // formatting.
        if(items.get(position).label.contains("Schedule")) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            Date date;
            try {
                Log.d("jdoe ","date "+ items.get(position).value.substring(10));
                // Only the text from index 10 onward is parsed as HH:mm:ss. A value shorter than
                // 10 characters throws StringIndexOutOfBoundsException, which this catch does not
                // handle, while text that fails to parse falls back to showing the raw value.
                date = format.parse(items.get(position).value.substring(10));
                TimeZone tz = TimeZone.getDefault();
                Calendar cal = new GregorianCalendar(tz);
                // The calendar in the default time zone carries only the parsed time of day into
                // DateFormatter's pattern.
                cal.setTime(date);
                String delivertTTlText = DateFormatter.format(cal, "%k%:%ii% %AA%");
                holder.valueView.setText(delivertTTlText);
            } catch (ParseException e) {
                e.printStackTrace();
                holder.valueView.setText(items.get(position).value);
            }
            // The orange colour applies whether or not parsing succeeded, so a schedule row keeps
            // its highlight even when it shows the raw value.
            holder.valueView.setTextColor(context.getResources().getColor(R.color.orange));
        }else{
            holder.valueView.setText(items.get(position).value);
            holder.valueView.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMidLight));
        }
        // The label is set for every row, in both branches, after the value.
        holder.keyView.setText(items.get(position).label);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View openView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_details, parent, false);
        return new PaymentDetailsViewHolder(openView);
    }

    public class PaymentDetailsViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView keyView, valueView;

        public PaymentDetailsViewHolder(View view) {
            super(view);

            valueView = view.findViewById(R.id.txtvalue);
            keyView = view.findViewById(R.id.txtkey);
        }
    }
}
