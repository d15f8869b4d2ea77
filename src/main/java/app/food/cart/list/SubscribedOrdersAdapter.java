/*
 * Binds subscribed orders into cards. Each card shows the order number, payment, an image stack,
 * the delivery date-time, the expiry date, the amount, and the active, done and pending counts.
 * Both dates arrive as text and are parsed, then re-formatted with DateFormatter in the device
 * time zone. Each bind gives the details button a SubscribedOrderClickListener holding this
 * adapter, the holder and the order. The listener later reads the labels set here together with
 * linkStatus and webLink. The constructor also sets the global Toasty configuration.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.stackimageview.customviews.StackImageView;

import com.bririno.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import app.food.model.FoodDetailsPage;
import app.prefs.AppPrefs;
import es.dmoral.toasty.Toasty;
import android.view.LayoutInflater;
import app.util.DateFormatter;

public class SubscribedOrdersAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FoodDetailsPage> orders;
    /**
     * The rows never display this value or webLink. SubscribedOrderClickListener reads both and
     * passes them to the details screen.
     */
    public int linkStatus = 0;
    public String webLink = "";

    public SubscribedOrdersAdapter(Context context, List<FoodDetailsPage> orders,int count, int linkStatus,String webLink) {
        this.context = context;
        this.orders = orders;
        this.linkStatus = linkStatus;
        this.webLink = webLink;
        AppPrefs prefs = new AppPrefs(context);
        // re-apply the current text style settings with both flags switched on
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SubscribedOrderHolder myHolder = (SubscribedOrderHolder) holder;
        FoodDetailsPage order = orders.get(position);
        // The listener holds the holder itself, so a tap reads the date labels as they stand at
        // tap time.
        myHolder.detailsButton.setOnClickListener(new SubscribedOrderClickListener(this, myHolder, order));

        // iconUrl is shown as the order number, for example "Order #" followed by its value.
        myHolder.orderIdLabel.setText(new StringBuilder().append("Order #").append(order.iconUrl).toString());
        // Appending to "" turns offerText into text, so a null value shows as "null" instead of
        // throwing.
        myHolder.paymentLabel.setText(new StringBuilder().append("").append(order.offerText).toString());

        myHolder.imageStack.setImageLists(order.extras);
        // New formatters are made on every bind. subtitle must match "yyyy-MM-dd HH:mm:ss" and
        // imageUrl must match "yyyy-MM-dd". Both are parsed in the device's default time zone.
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date deliveredDateTime = null;
        Date expiryDate = null;
        try {
            Log.d("robins delivered data", order.subtitle);
            // subtitle is parsed first. A ParseException on either date skips the rest of the
            // block, so no date label is set, and a recycled card keeps its earlier dates. A bad
            // subtitle also leaves the expiry unset.
            deliveredDateTime = currentFormat.parse(order.subtitle);
            expiryDate = currentDateFormat.parse(order.imageUrl);
            TimeZone deviceTimeZone = TimeZone.getDefault();
            // Both calendars use the same zone the strings were parsed in, so the formatted fields
            // show the same wall-clock values.
            Calendar deliveredDateTimeCalendar = new GregorianCalendar(deviceTimeZone);
            Calendar expiryDateCalendar = new GregorianCalendar(deviceTimeZone);
            deliveredDateTimeCalendar.setTime(deliveredDateTime);
            String deliveredDateString = DateFormatter.format(deliveredDateTimeCalendar, "%DD% %dd%, %MM% %y% | %kk%:%ii% %AA%");
            // The click listener later reads this text and prefixes it with "Scheduled on: ".
            myHolder.dateTimeLabel.setText(deliveredDateString);
            expiryDateCalendar.setTime(expiryDate);
            String expieryDateString = DateFormatter.format(expiryDateCalendar, "%DD% %dd%, %MM% %y%");
            // The "Expires on: " prefix stays in the label, so it is also part of the end_Date
            // sent to the details screen.
            myHolder.expiryLabel.setText("Expires on: " + expieryDateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For example, a visibility of 499 shows "Rs. 499". The three counts below read status,
        // type and sortOrder in the same way, the same fields sent as active, done and pending in
        // the details JSON.
        myHolder.amountLabel.setText(new StringBuilder().append("Rs. ").append(order.visibility).toString());
        myHolder.activeLabel.setText(new StringBuilder().append("Active ").append(order.status).toString());
        myHolder.doneLabel.setText(new StringBuilder().append("Done ").append(order.type).toString());
        myHolder.pendingLabel.setText(new StringBuilder().append("Pending ").append(order.sortOrder).toString());


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_subscribed_order_layout, parent, false);
        return new SubscribedOrderHolder(view);
    }

    /**
     * Static, so SubscribedOrderClickListener can name the holder type and read expiryLabel and
     * dateTimeLabel from it.
     */
    public static class SubscribedOrderHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView activeLabel, pendingLabel, doneLabel;
        public StackImageView imageStack;
        public AppCompatTextView expiryLabel, detailsButton, orderIdLabel, paymentLabel, dateTimeLabel, amountLabel;

        public SubscribedOrderHolder(View itemView) {
            super(itemView);
            activeLabel = itemView.findViewById(R.id.txtActive);
            pendingLabel = itemView.findViewById(R.id.txtPending);
            doneLabel = itemView.findViewById(R.id.txtDone);
            CardView cardParent = itemView.findViewById(R.id.card_parent);
            imageStack = itemView.findViewById(R.id.stackImageView);
            LinearLayout linearHeader = itemView.findViewById(R.id.linearHeader);
            expiryLabel = itemView.findViewById(R.id.txtExpireson);
            detailsButton = itemView.findViewById(R.id.btnViewDetailsOrderMO);
            orderIdLabel = itemView.findViewById(R.id.tvOrderIdMO);
            paymentLabel = itemView.findViewById(R.id.tvPaymentValueMO);
            dateTimeLabel = itemView.findViewById(R.id.tvDateTimeMO);
            amountLabel = itemView.findViewById(R.id.tvAmountValueMO);

        }
    }
}
