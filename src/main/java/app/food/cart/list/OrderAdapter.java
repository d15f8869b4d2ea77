/*
 * Lists orders (FoodDetailsPage) in a RecyclerView, one row per list entry. listType picks the
 * mode for the whole adapter. With 0 it inflates the active-order layout, shows the track button
 * and animates one of five delivery-step markers from updatedAt. Any other value inflates the
 * finished-order layout and hides the track button. Each bind fills the row's texts from the
 * order, formats subtitle as a date and sets the rate button from title. It also attaches click
 * listeners that receive this adapter with the order, holder or position.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.stackimageview.customviews.StackImageView;

import app.food.model.FoodDetailsPage;
import app.prefs.AppPrefs;

import com.bririno.R;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import com.bumptech.glide.Glide;
import es.dmoral.toasty.Toasty;
import app.util.DateFormatter;

public class OrderAdapter extends RecyclerView.Adapter
{

    public Context context;

    public AppPrefs sessionStore;
    /**
     * Read at inflation and again at every bind, so layout and bound content agree only while this
     * value stays the same.
     */
    public int listType = 0;
    public int listMode = 0;
    public String from = "";

    /**
     * Read by position in each bind and sized by getItemCount, so it must not be null. Edits to it
     * reach the view only after a RecyclerView notify call.
     */
    public List<FoodDetailsPage> orders;

    public OrderAdapter(Context context, List<FoodDetailsPage> orderslist, int listType, int listMode, String from){
        this.context = context;
        this.listType=listType;
        orders=orderslist;
        this.listMode = listMode;
        this.from = from;
        sessionStore = new AppPrefs(context);
        // Re-apply the shared typeface and size settings with both flags switched on
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

    }

    /**
     * Recycled holders keep whatever the previous order set, so each branch below sets every
     * property the other branch changes, as the rate button does with its text, drawable and
     * listener.
     */
    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position)
    {
        final OrderViewHolder orderViewHolder=(OrderViewHolder)holder;
        final FoodDetailsPage order = orders.get(position);

        // A new listener is built on each bind with the current holder and order, so a reused row
        // acts on the order it now shows, not the one it held before.
        orderViewHolder.detailsButton.setOnClickListener(new OrderDetailsClickListener(this, orderViewHolder, order));

        if (listType == 0) {
            orderViewHolder.trackButton.setVisibility(View.VISIBLE);
         }
         else {
            orderViewHolder.trackButton.setVisibility(View.GONE);
        }
        orderViewHolder.orderIdText.setText("Order #" + order.iconUrl);
        orderViewHolder.paymentValueText.setText("" + order.offerText);

        // The stack image view receives the order's extras list; the same list is printed to
        // standard output just below.
        orderViewHolder.stackImage.setImageLists(order.extras);

        // subtitle must match yyyy-MM-dd HH:mm:ss and is read in the device's default time zone.
        // If it does not parse, the trace is printed and the date text is cleared in this bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("ordersimagessize" + order.extras);
        try {
            Log.d("alexs delivered data",order.subtitle);
            Date date = sdf.parse(order.subtitle);
            TimeZone tz = TimeZone.getDefault();
            GregorianCalendar g = new GregorianCalendar(tz);
            g.setTime(date);
            // The calendar carries the same default zone that was used for parsing, so the
            // formatted text shows the same wall-clock time as subtitle.
            String output = DateFormatter.format(g, "%DD% %dd%, %MM% %y% | %kk%:%ii% %AA%");
            orderViewHolder.dateTimeText.setText(output);

        } catch (ParseException e) {e.printStackTrace(); orderViewHolder.dateTimeText.setText("");}

        // The amount text is the visibility field with a fixed Rs. prefix. No number formatting is
        // applied, so it shows whatever that field's string form is.
        orderViewHolder.amountText.setText("Rs. " + order.visibility);

        // A title of "0" means the order has no rating yet, and the button offers rating with a
        // chevron. Any other title is shown as the rating, for example "Rated 4", with no drawable
        // and no click listener.
        if (order.title.equalsIgnoreCase("0"))
        {
            // The chevron goes in the right slot and is sized to its intrinsic bounds;
            // setCompoundDrawables without bounds would not show it.
            orderViewHolder.rateButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.ic_baseline_chevron_right__grey),null);
            orderViewHolder.rateButton.setText("Rate your Order");
            orderViewHolder.rateButton.setOnClickListener(new RateReviewClickListener(this, order));
        }
        else
        {
            // Clearing the drawable and the listener matters because this holder may have been
            // bound before to an unrated order. Otherwise a rated row would keep the chevron and
            // stay tappable.
            orderViewHolder.rateButton.setText("Rated " + order.title);
            orderViewHolder.rateButton.setCompoundDrawables(null, null, null,null);
            orderViewHolder.rateButton.setOnClickListener(null);
        }
        // The position is captured at bind time, so it is the row's index as of this bind.
        orderViewHolder.trackButton.setOnClickListener(new LiveTrackClickListener(this, position));

        orderViewHolder.paymentStatusText.setText(order.badgeText);

        // Animate the marker of the current delivery step, reset the others
        if(listType==0)
        {
            // The status code picks which marker animates: 701 the New marker, 718 Pickup, 702
            // Started, 719 Arrived, 703 Delivered. Each branch resets the other four, so only one
            // label shows. A code outside these five changes no marker.
            if(order.updatedAt.equalsIgnoreCase("701"))
            {
                showTrackingGif(orderViewHolder.statusNewIcon,orderViewHolder.txtNewLabel);
                showTrackPlaceholder(orderViewHolder.statusPickupIcon,orderViewHolder.txtPickupLabel);
                showTrackPlaceholder(orderViewHolder.statusStartedIcon,orderViewHolder.txtStartedLabel);
                showTrackPlaceholder(orderViewHolder.statusArrivedIcon,orderViewHolder.txtArrivedLabel);
                showTrackPlaceholder(orderViewHolder.statusDeliveredIcon,orderViewHolder.txtDeliveredLabel);
            }
            else if(order.updatedAt.equalsIgnoreCase("718"))
            {
                showTrackingGif(orderViewHolder.statusPickupIcon,orderViewHolder.txtPickupLabel);
                showTrackPlaceholder(orderViewHolder.statusNewIcon,orderViewHolder.txtNewLabel);
                showTrackPlaceholder(orderViewHolder.statusStartedIcon,orderViewHolder.txtStartedLabel);
                showTrackPlaceholder(orderViewHolder.statusArrivedIcon,orderViewHolder.txtArrivedLabel);
                showTrackPlaceholder(orderViewHolder.statusDeliveredIcon,orderViewHolder.txtDeliveredLabel);
            }
            else if(order.updatedAt.equalsIgnoreCase("702"))
            {
                showTrackingGif(orderViewHolder.statusStartedIcon,orderViewHolder.txtStartedLabel);
                showTrackPlaceholder(orderViewHolder.statusPickupIcon,orderViewHolder.txtPickupLabel);
                showTrackPlaceholder(orderViewHolder.statusNewIcon,orderViewHolder.txtNewLabel);
                showTrackPlaceholder(orderViewHolder.statusArrivedIcon,orderViewHolder.txtArrivedLabel);
                showTrackPlaceholder(orderViewHolder.statusDeliveredIcon,orderViewHolder.txtDeliveredLabel);
            }
            else if(order.updatedAt.equalsIgnoreCase("719"))
            {
                showTrackingGif(orderViewHolder.statusArrivedIcon,orderViewHolder.txtArrivedLabel);
                showTrackPlaceholder(orderViewHolder.statusPickupIcon,orderViewHolder.txtPickupLabel);
                showTrackPlaceholder(orderViewHolder.statusStartedIcon,orderViewHolder.txtStartedLabel);
                showTrackPlaceholder(orderViewHolder.statusNewIcon,orderViewHolder.txtNewLabel);
                showTrackPlaceholder(orderViewHolder.statusDeliveredIcon,orderViewHolder.txtDeliveredLabel);
            }
            else if(order.updatedAt.equalsIgnoreCase("703"))
            {
                showTrackingGif(orderViewHolder.statusDeliveredIcon,orderViewHolder.txtDeliveredLabel);
                showTrackPlaceholder(orderViewHolder.statusPickupIcon,orderViewHolder.txtPickupLabel);
                showTrackPlaceholder(orderViewHolder.statusStartedIcon,orderViewHolder.txtStartedLabel);
                showTrackPlaceholder(orderViewHolder.statusArrivedIcon,orderViewHolder.txtArrivedLabel);
                showTrackPlaceholder(orderViewHolder.statusNewIcon,orderViewHolder.txtNewLabel);
            }
        }



    }

    /**
     * Glide loads the raw resource as an animated GIF into the icon, and the step's label is made
     * visible.
     */
    public void showTrackingGif(ImageView view, AppCompatTextView text) {
        Glide.with(context).asGif().load(R.raw.track_green_gif).into(view);
        text.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the static placeholder drawable. INVISIBLE hides the label but keeps its space, so the
     * row does not shift as the active step moves.
     */
    public void showTrackPlaceholder(ImageView view, AppCompatTextView text) {
        Glide.with(context).load(R.drawable.rounded_track_green_white_bg).into(view);
        text.setVisibility(View.INVISIBLE);
    }

    /**
     * The layout depends only on listType and viewType is ignored, so every row of one adapter
     * uses the same layout. attachToRoot is false because RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        if(listType==0)
           view = inflater.inflate(R.layout.food_orders_active_layout,parent,false);
        else
           view = inflater.inflate(R.layout.food_order_done_layout,parent,false);

        return new OrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Looks up every row view once per inflated row. Bind uses trackButton, the texts and
     * rateButton in both modes, so both layouts need those ids. The status markers and labels are
     * used only when listType is 0. findViewById returns null for an id absent from the layout.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView orderIdText, paymentStatusText, paymentValueText, dateTimeText, amountText,rateButton,trackButton,detailsButton;
        public ImageView statusPickupIcon;
        public ImageView statusArrivedIcon;
        public ImageView statusDeliveredIcon,statusNewIcon,statusStartedIcon;

        public StackImageView stackImage;
        public AppCompatTextView txtNewLabel,  txtPickupLabel, txtStartedLabel,txtArrivedLabel, txtDeliveredLabel;

        public OrderViewHolder(View itemView) {
            super(itemView);
            statusNewIcon = itemView.findViewById(R.id.viewstatusNew);
            statusPickupIcon = itemView.findViewById(R.id.viewstatusDriverPickup);
            statusStartedIcon = itemView.findViewById(R.id.viewstatusDriverStarted);
            statusArrivedIcon = itemView.findViewById(R.id.viewstatusArrived);
            statusDeliveredIcon =itemView.findViewById(R.id.viewstatusDelivered);

            txtNewLabel=itemView.findViewById(R.id.txtNew);
            txtPickupLabel=itemView.findViewById(R.id.txtDriverPickup);
            txtStartedLabel = itemView.findViewById(R.id.txtDriverStarted);
            txtDeliveredLabel = itemView.findViewById(R.id.txtDelivered);
            txtArrivedLabel = itemView.findViewById(R.id.txtArrived);

              rateButton = itemView.findViewById(R.id.btnRateNReviewMO);
            CardView cardParent=itemView.findViewById(R.id.card_parent);
            stackImage=itemView.findViewById(R.id.stackImageView);
             paymentStatusText = itemView.findViewById(R.id.txtPaymentStatus);

            LinearLayout ratingBar = itemView.findViewById(R.id.linearHeader);
            trackButton =itemView.findViewById(R.id.btnTrackOrderMO);
            detailsButton =itemView.findViewById(R.id.btnViewDetailsOrderMO);
            orderIdText = itemView.findViewById(R.id.tvOrderIdMO);
            paymentValueText = itemView.findViewById(R.id.tvPaymentValueMO);
            dateTimeText =itemView.findViewById(R.id.tvDateTimeMO);
            amountText =itemView.findViewById(R.id.tvAmountValueMO);

        }
    }

}
