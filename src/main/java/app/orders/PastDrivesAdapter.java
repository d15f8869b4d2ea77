/*
 * Displays a user's past orders as cards and fetches live tracking steps for an order on request.
 * onBindViewHolder rebuilds each card from its PastDriveItem: rating button state, payment or
 * cancellation badge, formatted date, amount, and which action buttons and the divider show, with
 * status "707" hiding the actions. The card's buttons hand the item or its position to the
 * details, rate, track and payment click listeners, and the details, rate and payment listeners
 * read this adapter's context. loadTrackingDetails sends an authenticated GET and, on a 200 status
 * code with at least one step, installs TrackStatusAdapter on the given RecyclerView.
 */
package app.orders;

import es.dmoral.toasty.Toasty;
import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bririno.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;
import app.model.PastDriveItem;
import app.model.TrackModel;
import app.prefs.AppPrefs;
import app.prefs.ListDividerDecoration;
import app.prefs.VolleySingleton;
import app.util.DateFormatter;

/**
 * Binds each PastDriveItem into an order card. Views are recycled, so every visibility or enabled
 * state that varies between rows is set on each bind.
 */
public class PastDrivesAdapter extends RecyclerView.Adapter<PastDrivesAdapter.OrderViewHolder> {

    /**
     * Held by reference; the item count and every bind read the list as it is at that moment.
     */
    public List<PastDriveItem> orders;
    public Context context;
    /**
     * Supplies the access token for tracking requests and the phone, email and name the payment
     * listener sends.
     */
    public AppPrefs session;


    public PastDrivesAdapter(Context context, List<PastDriveItem> orders) {
        this.context = context;
        this.orders = orders;
        session = new AppPrefs(context);

        // re-apply the shared style settings with both flags switched on
        // These are static fields, so the flags switched on here stay on for every later reader of
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
    }

    /**
     * recyclerView receives the tracking steps; nothing is returned, and the outcome shows up in
     * that view or in an ExceptionDialog.
     */
    public void loadTrackingDetails(final String orderid, final RecyclerView recyclerView) {
        Request<JSONObject> request;

        // orderid is appended to the query string as given, with no URL encoding.
        request = new JsonObjectRequest(Request.Method.GET, "https://orders.example/api/livetrack-two?order_id=" + orderid, null, new Response.Listener() {
            @Override
            public void onResponse(Object responses) {
                JSONObject responseObject = (JSONObject) responses;
                try {
                    // Each getString or getJSONArray here throws JSONException if its key is
                    // absent, so a reply lacking any of these fields ends in the error dialog in
                    // the catch, even though only status_code and tracking_details decide what is
                    // shown.
                    String status = responseObject.getString("status");
                    String statuscode = responseObject.getString("status_code");
                    String destatus = responseObject.getString("de_status");
                    JSONArray cancellationReasonPredefinedTexts = responseObject.getJSONArray("cancellation_reason_predefined_texts");
                    ArrayList<TrackModel> trackingList = new ArrayList<>();
                    JSONArray trackingDetails = responseObject.getJSONArray("tracking_details");
                    // Every step must carry track_id, track_status and track_reason; one missing
                    // key aborts the whole parse.
                    for (int i = 0; i < trackingDetails.length(); i++) {

                        TrackModel model = new TrackModel();
                        JSONObject obj = trackingDetails.getJSONObject(i);
                        model.trackId = obj.getString("track_id");
                        model.trackStatus = obj.getString("track_status");
                        model.trackReason = obj.getString("track_reason");

                        trackingList.add(model);

                    }
                    String timeTorefresh = responseObject.getString("time_to_refresh");
                    String vechileType = responseObject.getString("vechile_type");
                    // Compared as text, so "200" passes; any other code, or 200 with no steps,
                    // leaves recyclerView as it was and shows no dialog.
                    if (statuscode.equalsIgnoreCase("200")) {
                        if (trackingList.size() > 0) {
                            TrackStatusAdapter adapter = new TrackStatusAdapter(trackingList);
                            recyclerView.invalidate();
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.addItemDecoration(new ListDividerDecoration(context));
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The error listener below shows the same dialog, so the user sees one message
                    // for both parse failures and network or server failures.
                    new ExceptionDialog(context, 2).show(2);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                new ExceptionDialog(context, 2).show(2);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                final StringBuilder buildingString = new StringBuilder().append("Bearer ");
                headers.put("Authorization", buildingString.append(session.getAccessToken()).toString());
                return headers;
            }
        };

        // 55000 ms timeout, 4 retries and backoff multiplier 0, so the timeout stays at 55 s: up
        // to 5 attempts, about 275 s in all, before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0));
        VolleySingleton.getInstance(context).getRequestQueue().add(request);


    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderViewHolder holder, final int position) {

        // Rows are recycled, so each branch below sets both the text and the enabled state instead
        // of relying on layout defaults.
        final PastDriveItem item = orders.get(position);
        if (item.ratingStatus == 1) {
            // For example, a ratingUserStatus of 4 gives the label "Rated 4"; the button is then
            // disabled so it cannot be pressed.
            holder.btnRateReview.setText(new StringBuilder().append("Rated ").append(item.ratingUserStatus).toString());
            holder.btnRateReview.setEnabled(false);
            holder.btnRateReview.setClickable(false);
        } else {
            // rateReviewText is the label captured from the freshly inflated layout; it restores
            // the text after a recycled row showed "Rated …".
            holder.btnRateReview.setText(holder.rateReviewText);
            holder.btnRateReview.setEnabled(true);
            holder.btnRateReview.setClickable(true);


        }

        holder.btnRateReview.setVisibility(View.VISIBLE);
        holder.card.setOnClickListener(new NoOpClickListener(this));
        Glide.with(context)
                .load(item.imageUrl)
                .into(holder.categoryImage);
        // Badge rules after both checks: status "707" shows the cancelled seal whatever the
        // payment state; otherwise "paid" shows the paid icon; otherwise the badge is hidden.
        if (orders.get(position).paymentStatus.equals("paid")) {
            holder.bagImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.paid)
                    .into(holder.bagImage);
        } else {
            holder.bagImage.setVisibility(View.GONE);
        }
        if (orders.get(position).status.equals("707")) {
            holder.bagImage.setVisibility(View.VISIBLE);
            // For a paid and cancelled order, the seal load follows the paid load on the same
            // view, and Glide's newer request for a target replaces the earlier one, so the seal
            // shows.
            Glide.with(context)
                    .load(R.drawable.ic_cancelled_seal)
                    .into(holder.bagImage);
        } else if (!orders.get(position).paymentStatus.equals("paid")) {
            holder.bagImage.setVisibility(View.GONE);
        }

        holder.btnViewDetails.setOnClickListener(new PastDriveDetailsClickListener(this, item));
        holder.orderId.setText(new StringBuilder().append("Order #").append(item.orderId).toString());
        holder.trackStatus.setText(new StringBuilder().append("").append(item.orderStatusString).toString());
        holder.serviceName.setText(new StringBuilder().append("").append(item.serviceName).toString());
        holder.categoryId.setText(new StringBuilder().append("").append(item.vehicleModel).toString());
        holder.paymentValue.setText("" + item.paymentMode);

        // Parsed in the device's default time zone, the same zone the calendar uses, so the time
        // is shown as stored without conversion.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // parse reads from the start of the string and ignores trailing text; text that does
            // not match throws, and the raw createdAt is shown instead.
            Date newdate = date.parse(item.createdAt);
            TimeZone tz = TimeZone.getDefault();

            Calendar cal = new GregorianCalendar(tz);
            cal.setTime(newdate);
            String output = DateFormatter.format(cal, "%DD% %dd%, %MM% %y% | %kk%:%ii% %AA%");
            holder.dateTime.setText(output);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.dateTime.setText(item.createdAt);
        }
        holder.amountValue.setText(new StringBuilder().append("Rs. ").append(item.amount).toString());

        // Reset on every bind: these three are hidden and tracking is shown before the per-status
        // rules below change them.
        holder.btnPaid.setVisibility(View.GONE);
        holder.btnDue.setVisibility(View.GONE);
        holder.btnPayNow.setVisibility(View.GONE);
        holder.btnTrackOrder.setVisibility(View.VISIBLE);
        holder.btnRateReview.setOnClickListener(new PastDriveRateReviewClickListener(this, item));

        if (orders.get(position).cancellationRequested == 1) {
            holder.btnPayNow.setVisibility(View.GONE);
            holder.btnDue.setVisibility(View.GONE);
            holder.btnPaid.setVisibility(View.GONE);
        }
        // This listener gets the bind position rather than the item, unlike the others attached
        // here.
        holder.btnTrackOrder.setOnClickListener(new PastDriveTrackClickListener(this, position));
        // Strips a leading currency prefix before the zero check: "Rs. 0" contains "Rs.",
        // substring(3) gives " 0" and trim gives "0".
        String amountVal = item.amount;
        amountVal = amountVal
                .contains("Rs.") ? amountVal.substring(3).trim() : amountVal;


        if (amountVal.equalsIgnoreCase("0")) {
            holder.btnPayNow.setVisibility(View.GONE);
        }
        holder.btnPayNow.setOnClickListener(new PastDrivePaymentClickListener(this, item));
        // Shown again on every bind because the "707" branch below hides them, and a recycled view
        // would otherwise keep them hidden.
        holder.btnRateReview.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);

        // Cancelled orders lose tracking, payment and rating actions and the divider; the details
        // button stays.
        if (item.status.equalsIgnoreCase("707")) {
            holder.btnTrackOrder.setVisibility(View.GONE);
            holder.btnPaid.setVisibility(View.GONE);
            holder.btnDue.setVisibility(View.GONE);
            holder.btnPayNow.setVisibility(View.GONE);
            holder.btnRateReview.setVisibility(View.GONE);
            holder.btnTrackOrder.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_my_orders, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Inner class so that binding can use the outer adapter's context for the drawable.
     */
    public class TrackStatusAdapter extends RecyclerView.Adapter {

        public List<TrackModel> statuses;


        public TrackStatusAdapter(List<TrackModel> statuses) {
            this.statuses = statuses;
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TrackStatusViewHolder holderView = (TrackStatusViewHolder) holder;
            // Only trackReason is shown; every row gets the same green status drawable whatever
            // track_status holds.
            TrackModel trackModel = statuses.get(position);


            try {
                final String trackId = trackModel.trackId;
                final String trackReason = trackModel.trackReason;
                holderView.titleText.setText(trackReason);
                holderView.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_track_status_adapter, parent, false);
            return new TrackStatusViewHolder(view);
        }


        public class TrackStatusViewHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView titleText;
            public CircularImageView statusImage;

            public TrackStatusViewHolder(@NonNull View itemView) {
                super(itemView);

                this.titleText = itemView.findViewById(R.id.tv_order_status_title);
                this.statusImage = itemView.findViewById(R.id.imageview_order_status);
                LinearLayout llOrderStatus = itemView.findViewById(R.id.ll_order_status);
            }
        }
    }

    /**
     * Static, so holders keep no reference to the adapter; all per-row state comes from
     * onBindViewHolder.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView btnTrackOrder, btnPayNow, btnDue, btnPaid, btnRateReview, btnViewDetails;
        public AppCompatTextView orderId, categoryId, serviceName, paymentValue, dateTime, amountValue, trackStatus;
        public View divider;
        public CharSequence rateReviewText;
        public AppCompatImageView bagImage, categoryImage;
        public CardView card;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            bagImage = itemView.findViewById(R.id.imgBagBottom);
            divider = itemView.findViewById(R.id.view_2);
            card = itemView.findViewById(R.id.card_parent);
            btnTrackOrder = itemView.findViewById(R.id.btnTrackOrderMO);
            btnPayNow = itemView.findViewById(R.id.btnPayNowMO);
            btnDue = itemView.findViewById(R.id.btnDueMO);
            btnPaid = itemView.findViewById(R.id.btnpaidMO);
            btnRateReview = itemView.findViewById(R.id.btnRateNReviewMO);
            // Read here, before any bind changes the label, so onBindViewHolder can restore the
            // layout's own text for unrated orders.
            rateReviewText = btnRateReview.getText();
            btnViewDetails = itemView.findViewById(R.id.btnViewDetailsOpenMO);

            orderId = itemView.findViewById(R.id.tvOrderIdMO);
            categoryId = itemView.findViewById(R.id.txt_category_id);
            serviceName = itemView.findViewById(R.id.txt_service_name);
            paymentValue = itemView.findViewById(R.id.tvPaymentValueMO);
            dateTime = itemView.findViewById(R.id.tvDateTimeMO);
            amountValue = itemView.findViewById(R.id.tvAmountValueMO);
            trackStatus = itemView.findViewById(R.id.txt_trackstatus);
            categoryImage = itemView.findViewById(R.id.img_order_category);

        }
    }
}
