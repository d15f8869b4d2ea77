/*
 * Binds each OpenOrderItem to an order card. The card shows the id, status, service, category,
 * payment mode, a formatted creation time, the amount and a category image. Every button listener
 * is created with this adapter plus the order or its position. Button visibility is decided by
 * checks that run in sequence, so a later check overrides an earlier one. The payment status first
 * picks one of the paid, due or pay-now badges. A cancellation request then hides all three, an
 * amount of zero hides pay now, and status "707" hides the badges and the track button. Rate and
 * review always ends hidden.
 */
package app.orders;

import app.util.DateFormatter;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.order.OpenOrderItem;
import app.prefs.AppPrefs;
import es.dmoral.toasty.Toasty;

/**
 * Adapter for RecyclerView list items of my orders screen
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {


    /**
     * Needed for Glide, the preferences and the listeners that reach back through this adapter.
     */
    public Context context;
    /**
     * Read by position on each bind, so changes show only after a rebind.
     */
    public List<OpenOrderItem> orders;

    public AppPrefs prefs;


    public OrderListAdapter(Context context,List<OpenOrderItem> orders) {

        this.context = context;
        this.orders = orders;
        prefs = new AppPrefs(context);
        // Keep the current typeface and size, switch both flags on
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder orderViewHolder, final int position) {

        // Captured as final so the listeners built below hold this exact order.
        final OpenOrderItem order = orders.get(position);

        // Every card gets a click listener built only from the adapter.
        orderViewHolder.cardParent.setOnClickListener(new ActiveOrderNoOpClickListener(this));

        Glide.with(context).load(order.imageUrl).into(orderViewHolder.categoryImage);


        orderViewHolder.viewDetailsButton.setOnClickListener(new OrderDetailsClickListener(this,order));
        orderViewHolder.orderIdText.setText("Order #" + order.uid);
        // Concatenating with "" displays a null field as the text "null" instead of throwing.
        orderViewHolder.trackStatusText.setText("" + order.orderStatusString);
        orderViewHolder.serviceNameText.setText("" + order.serviceName);
        orderViewHolder.categoryIdText.setText("" + order.categoryName);
        orderViewHolder.paymentValueText.setText("" +
                order.paymentMode);

        String sCurrentLine = order.createdAt;
        // Input is a two-digit day, a short month name, a four-digit year and 24-hour time. MMM is
        // matched against English month names.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
        try {
            // Logs the raw creation string before parsing it.
            Log.d("janes delivered data", sCurrentLine);
            Date date = inputFormat.parse(sCurrentLine);
            // SimpleDateFormat also parses in the default zone, so the calendar's fields match the
            // input's day and time.
            TimeZone timezone = TimeZone.getDefault();
            Calendar calendar = new GregorianCalendar(timezone );
            calendar.setTime(date);
            // The calendar is rendered through DateFormatter's token pattern.
            sCurrentLine = DateFormatter.format(calendar, "%DD% %dd%, %MM% %y% | %kk%:%ii% %AA%");
            orderViewHolder.dateTimeText.setText(sCurrentLine);


        } catch (ParseException e) {
            // On a parse failure dateTimeText shows the unparsed creation date string.
            orderViewHolder.dateTimeText.setText(order.createdAt);
            e.printStackTrace();
        }

        // The amount string is shown after the "Rs. " prefix exactly as received.
        orderViewHolder.amountText.setText("Rs. " + order.amount);


        // The comparison is case-sensitive, and a null paymentStatus throws. Any value other than
        // "paid" or "partial" shows pay now.
        if (orders.get(position).paymentStatus.equals("paid")) {

            orderViewHolder.paidButton.setVisibility(View.VISIBLE);
            orderViewHolder.dueButton.setVisibility(View.GONE);
            orderViewHolder.payNowButton.setVisibility(View.GONE);
        } else if (orders.get(position).paymentStatus.equals("partial")) {

            orderViewHolder.dueButton.setVisibility(View.VISIBLE);
            orderViewHolder.paidButton.setVisibility(View.GONE);
            orderViewHolder.payNowButton.setVisibility(View.GONE);
        } else {
            orderViewHolder.paidButton.setVisibility(View.GONE);
            orderViewHolder.dueButton.setVisibility(View.GONE);
            orderViewHolder.payNowButton.setVisibility(View.VISIBLE);

        }
        // Shown here for every order; only the status check near the end hides it.
        orderViewHolder.trackOrderButton.setVisibility(View.VISIBLE);


        //For rateReview Button
        orderViewHolder.rateReviewButton.setOnClickListener(new RateReviewClickListener(this,order));

        // A cancellation request hides all three payment badges but leaves the track button
        // visible.
        if (orders.get(position).cancellationRequested == 1) {

            orderViewHolder.payNowButton.setVisibility(View.GONE);
            orderViewHolder.dueButton.setVisibility(View.GONE);
            orderViewHolder.paidButton.setVisibility(View.GONE);

        }


        ViewGroup.LayoutParams params = orderViewHolder.trackOrderButton.getLayoutParams();
        //Check whether the layout params is instance of Margin Layout Params:
        if (params instanceof ViewGroup.MarginLayoutParams) {
        }


        // This listener receives the position rather than the order object.
        orderViewHolder.trackOrderButton.setOnClickListener(
                new OpenFragmentClickListener(this,position));

        // A leading "Rs." is stripped before the zero test. For example, "Rs. 0" becomes " 0" and
        // then "0" after trimming.
        String sAmount = order.amount;
        if (sAmount.contains("Rs.")) {
            sAmount = sAmount.substring(3).trim();
        }
        // Only the exact text "0" counts as zero, so "0.00" leaves pay now visible.
        if (sAmount.equalsIgnoreCase("0")) {
            orderViewHolder.payNowButton.setVisibility(View.GONE);
        }


        // The listener is attached even when the button was hidden above.
        orderViewHolder.payNowButton.setOnClickListener(new PaymentClickListener(this,order));


        //Hide Ratings and Reviews
        orderViewHolder.rateReviewButton.setVisibility(View.GONE);

        // Compared ignoring case. It runs last, so it overrides every earlier visibility choice
        // for the track button and badges.
        if(order.status.equalsIgnoreCase("707")) {
            orderViewHolder.trackOrderButton.setVisibility(View.GONE);
            orderViewHolder.paidButton.setVisibility(View.GONE);
            orderViewHolder.dueButton.setVisibility(View.GONE);
            orderViewHolder.payNowButton.setVisibility(View.GONE);
            orderViewHolder.rateReviewButton.setVisibility(View.GONE);
            orderViewHolder.trackOrderButton.setVisibility(View.GONE);



        }

    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated unattached, so RecyclerView can attach the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_my_orders, viewGroup, false);

        return new OrderViewHolder(itemView);
    }


    /**
     * Static, so holders keep no reference to the adapter. Every view lookup happens once per
     * inflated row.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public CardView cardParent;

        /**
         * The track, rate, details, pay, paid and due "buttons" are text views used as tappable
         * labels.
         */
        public AppCompatTextView orderIdText, dateTimeText,
                amountText, trackOrderButton, categoryIdText,
                serviceNameText, trackStatusText,

                rateReviewButton, viewDetailsButton, payNowButton,
                paymentValueText, paidButton, dueButton;

        public AppCompatImageView categoryImage;


        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);

            cardParent = itemView.findViewById(R.id.card_parent);

            trackOrderButton = itemView.findViewById(R.id.btnTrackOrderMO);
            payNowButton = itemView.findViewById(R.id.btnPayNowMO);

            dueButton = itemView.findViewById(R.id.btnDueMO);
            paidButton =itemView.findViewById(R.id.btnpaidMO);



            rateReviewButton = itemView.findViewById(R.id.btnRateNReviewMO);
            viewDetailsButton = itemView.findViewById(R.id.btnViewDetailsOpenMO);


            orderIdText = itemView.findViewById(R.id.tvOrderIdMO);
            categoryIdText = itemView.findViewById(R.id.txt_category_id);

            serviceNameText = itemView.findViewById(R.id.txt_service_name);

            paymentValueText = itemView.findViewById(R.id.tvPaymentValueMO);

            dateTimeText = itemView.findViewById(R.id.tvDateTimeMO);

            amountText = itemView.findViewById(R.id.tvAmountValueMO);
            trackStatusText = itemView.findViewById(R.id.txt_trackstatus);
            categoryImage = itemView.findViewById(R.id.img_order_category);
        }
    }
}
