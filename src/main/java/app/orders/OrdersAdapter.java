/*
 * Binds a list of orders into cards showing id, status, service, vehicle model, payment mode,
 * creation time and amount. It wires the view, track, rate and pay buttons to listener objects
 * that receive this adapter plus the order or the position. The paid, due and pay-now buttons are
 * set by rules run in order, each able to hide what an earlier one showed: payment status, then a
 * cancellation request, then a zero amount, then status "707".
 */
package app.orders;

import es.dmoral.toasty.Toasty;
import app.util.DateFormatter;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.model.Order;
import app.prefs.AppPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class OrdersAdapter extends RecyclerView.Adapter {
    public List<Order> orders;
    public Context context;
    public AppPrefs sessionStore;

    /**
     * The list is raw-typed and stored as given, so each element must be an Order, or the read in
     * onBindViewHolder fails.
     */
    public OrdersAdapter(Context context, List orders) {
        this.context = context;
        this.orders = orders;
        sessionStore = new AppPrefs(context);

        // re-apply the current shared settings with both flags switched on
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_my_orders,
                parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder view = (OrderViewHolder) holder;
        final Order order = orders.get(position);

        Glide.with(context).load(order.imageUrl)
                .into(view.categoryImage);
        view.card.setOnClickListener(new ActiveDriveNoOpClickListener(this));

        view.viewDetailsButton.setOnClickListener(new ActiveDriveDetailsClickListener(this, order));

        view.orderIdText.setText(new StringBuilder().append("Order #").append(order.orderId).toString());
        view.trackStatusText.setText(new StringBuilder().append("").append(order.orderStatusString).toString());
        view.serviceNameText.setText(new StringBuilder().append("").append(order.serviceName).toString());
        view.categoryIdText.setText(new StringBuilder().append("").append(order.vehicleModel).toString());
        view.paymentValueText.setText(new StringBuilder().append("").append(order.paymentMode).toString());
        // The string is read as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. If
        // parsing fails, the date text is cleared.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = inputFormat.parse(order.createdAt);
            TimeZone tz = TimeZone.getDefault();
            Calendar cal = new GregorianCalendar(tz);
            cal.setTime(date);
            // DateFormatter fills the tokens of this pattern from the calendar, which holds the
            // parsed time in the default zone.
            String format = "%DD% %dd%, %MM% %y% | %kk%:%ii% %AA%";
            String fomattedDate = DateFormatter.format(cal, format);
            view.dateTimeText.setText(fomattedDate);


        } catch (ParseException e) {
            view.dateTimeText.setText("");
            e.printStackTrace();
        }
        // The amount is shown after "Rs. " exactly as stored.
        view.amountValueText.setText(new StringBuilder().append("Rs. ").append(order.amount).toString());


        // Payment status "paid" shows only the paid badge, "partial" only the due badge, and any
        // other value only the pay-now button. These checks are case-sensitive.
        if (orders.get(position).paymentStatus.equals("paid")) {
            view.paidButton.setVisibility(View.VISIBLE);
            view.dueButton.setVisibility(View.GONE);
            view.payNowButton.setVisibility(View.GONE);
        } else if (orders.get(position).paymentStatus.equals("partial")) {
            view.dueButton.setVisibility(View.VISIBLE);
            view.paidButton.setVisibility(View.GONE);
            view.payNowButton.setVisibility(View.GONE);
        } else {
            view.paidButton.setVisibility(View.GONE);
            view.dueButton.setVisibility(View.GONE);
            view.payNowButton.setVisibility(View.VISIBLE);
        }
        view.trackOrderButton.setVisibility(View.VISIBLE);
        view.rateReviewButton.setOnClickListener(new RateClickListener(this, order));

        // A cancellation request of 1 hides all three payment buttons but leaves the track button.
        if (orders.get(position).cancellationRequested == 1) {
            view.payNowButton.setVisibility(View.GONE);
            view.dueButton.setVisibility(View.GONE);
            view.paidButton.setVisibility(View.GONE);
        }
        // The track listener gets the position, while the other listeners get the order.
        view.trackOrderButton.setOnClickListener(new ActiveDriveTrackClickListener(this, position));
        // The stored amount may start with "Rs.", which is stripped before the zero check, so "Rs.
        // 0" becomes "0" and hides pay-now. Only the exact text "0" counts, so "0.00" keeps the
        // button.
        String amount = order.amount;
        if (amount.contains("Rs.")) {
            amount = amount.substring(3).trim();
        }
        if (amount.equalsIgnoreCase("0")) {
            view.payNowButton.setVisibility(View.GONE);
        }
        view.payNowButton.setOnClickListener(new ActiveDrivePaymentClickListener(this, order));
        // The rate button is hidden on every bind, after its listener has been set above.
        view.rateReviewButton.setVisibility(View.GONE);
        // Status "707", ignoring case, hides the track, payment and rate buttons, whatever the
        // earlier rules decided.
        if (order.status.equalsIgnoreCase("707")) {
            view.trackOrderButton.setVisibility(View.GONE);
            view.paidButton.setVisibility(View.GONE);
            view.dueButton.setVisibility(View.GONE);
            view.payNowButton.setVisibility(View.GONE);
            view.rateReviewButton.setVisibility(View.GONE);
            view.trackOrderButton.setVisibility(View.GONE);
        }


    }

    /**
     * Holds the card's views, looked up once for each inflated item_list_my_orders layout.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView viewDetailsButton, trackOrderButton, payNowButton, paidButton, dueButton, rateReviewButton,
                orderIdText, trackStatusText, serviceNameText, categoryIdText,
                paymentValueText, dateTimeText, amountValueText;
        public CardView card;


        public OrderViewHolder(View itemView) {
            super(itemView);
            AppCompatImageView imgcategory = itemView.findViewById(R.id.imgBagBottom);
            itemView.findViewById(R.id.view_2);
            card = itemView.findViewById(R.id.card_parent);
            trackOrderButton = itemView.findViewById(R.id.btnTrackOrderMO);
            payNowButton = itemView.findViewById(R.id.btnPayNowMO);
            dueButton = itemView.findViewById(R.id.btnDueMO);
            paidButton = itemView.findViewById(R.id.btnpaidMO);
            rateReviewButton = itemView.findViewById(R.id.btnRateNReviewMO);
            viewDetailsButton = itemView.findViewById(R.id.btnViewDetailsOpenMO);
            orderIdText = itemView.findViewById(R.id.tvOrderIdMO);
            categoryIdText = itemView.findViewById(R.id.txt_category_id);
            serviceNameText = itemView.findViewById(R.id.txt_service_name);
            paymentValueText = itemView.findViewById(R.id.tvPaymentValueMO);
            dateTimeText = itemView.findViewById(R.id.tvDateTimeMO);
            amountValueText = itemView.findViewById(R.id.tvAmountValueMO);
            trackStatusText = itemView.findViewById(R.id.txt_trackstatus);
            // categoryImage is declared after the constructor but, being a field, is assigned here
            // like the others.
            categoryImage = itemView.findViewById(R.id.img_order_category);

        }

        public AppCompatImageView categoryImage;


    }


}
