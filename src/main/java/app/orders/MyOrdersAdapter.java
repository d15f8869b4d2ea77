/*
 * Shows a user's orders in a RecyclerView and, on request, loads one order's live tracking steps
 * into another RecyclerView. onCreateViewHolder inflates item_list_my_orders into an OrderHolder,
 * and onBindViewHolder fills it from the OrderItem at that position, choosing which badge and
 * buttons the row shows. Clicks go to separate listener classes that receive this adapter plus the
 * row's model or position. loadTracking fetches tracking JSON with a Bearer token from the shared
 * AppPrefs session and, on a "200" status_code with at least one step, installs a
 * TrackStatusAdapter in the given list.
 */
package app.orders;

import es.dmoral.toasty.Toasty;
import app.util.DateFormatter;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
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
import com.android.volley.RetryPolicy;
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
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;
import app.model.OrderItem;
import app.model.TrackModel;
import app.prefs.AppPrefs;
import app.prefs.ListDividerDecoration;
import app.prefs.VolleySingleton;

public class MyOrdersAdapter extends RecyclerView.Adapter {

    /**
     * context serves Glide loads, drawables, dialogs and the Volley queue; orders is the caller's
     * own list reference, so changes the caller makes appear after a notify call.
     */
    public Context context;
    public List<OrderItem> orders;
    /**
     * Created once in the constructor; loadTracking reads its access token when Volley builds the
     * request headers.
     */
    public AppPrefs session;

    /**
     * Non-static inner class, so rows can use the outer adapter's context for the status drawable;
     * it keeps the step list built by loadTracking without changing it.
     */
    public class TrackStatusAdapter extends RecyclerView.Adapter {

        public List<TrackModel> steps;

        public TrackStatusAdapter(List<TrackModel> orderList) {
            this.steps = orderList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_track_status_adapter, viewGroup, false);
            return new TrackStatusHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int position) {
            TrackStatusHolder trackHolder = (TrackStatusHolder) recyclerViewHolder;
            TrackModel trackModel = steps.get(position);
            try {
                String status = trackModel.trackId;
                String track_reason = trackModel.trackReason;
                trackHolder.statusTitle.setText(track_reason);
                // Every step gets the same green icon and its trackReason as the title; an
                // exception while binding is printed, not thrown.
                trackHolder.statusIcon.setBackground(context.getDrawable(R.drawable.order_track_status_green));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        public int getItemCount() {
            return steps.size();
        }

        public class TrackStatusHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView statusTitle;
            public CircularImageView statusIcon;

            public TrackStatusHolder(@NonNull View itemView) {
                super(itemView);

                // The layout order_track_status_adapter must contain these ids with these view
                // types, or the casts fail when a row is created.
                statusTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_order_status_title);
                statusIcon = (CircularImageView) itemView.findViewById(R.id.imageview_order_status);
                LinearLayout lineHolder = (LinearLayout) itemView.findViewById(R.id.ll_order_status);

            }
        }
    }//TrackStatusAdapter class

    /**
     * Static holder that looks up each view of one order row once, so binding doesn't repeat
     * findViewById.
     */
    public static class OrderHolder extends RecyclerView.ViewHolder {
        public View divider;
        public AppCompatImageView categoryImage, bagIcon;
        public AppCompatTextView orderIdText, trackStatusText,dueButton, categoryText, amountText, dateText, serviceText, paymentText, trackButton, payButton, rateButton, detailsButton,paidButton;

        public OrderHolder(View itemView) {
            super(itemView);
            bagIcon = (AppCompatImageView) itemView.findViewById(R.id.imgBagBottom);
            divider = itemView.findViewById(R.id.view_2);
            CardView cardView = (CardView) itemView.findViewById(R.id.card_parent);
            trackButton = (AppCompatTextView) itemView.findViewById(R.id.btnTrackOrderMO);
            payButton = (AppCompatTextView) itemView.findViewById(R.id.btnPayNowMO);
            dueButton = (AppCompatTextView) itemView.findViewById(R.id.btnDueMO);
            paidButton = (AppCompatTextView) itemView.findViewById(R.id.btnpaidMO);
            rateButton = (AppCompatTextView) itemView.findViewById(R.id.btnRateNReviewMO);
            detailsButton = (AppCompatTextView) itemView.findViewById(R.id.btnViewDetailsOpenMO);
            orderIdText = (AppCompatTextView) itemView.findViewById(R.id.tvOrderIdMO);
            categoryText = (AppCompatTextView) itemView.findViewById(R.id.txt_category_id);
            serviceText = (AppCompatTextView) itemView.findViewById(R.id.txt_service_name);
            paymentText = (AppCompatTextView) itemView.findViewById(R.id.tvPaymentValueMO);
            dateText = (AppCompatTextView) itemView.findViewById(R.id.tvDateTimeMO);
            amountText = (AppCompatTextView) itemView.findViewById(R.id.tvAmountValueMO);
            trackStatusText = (AppCompatTextView) itemView.findViewById(R.id.txt_trackstatus);


            categoryImage = (AppCompatImageView) itemView.findViewById(R.id.img_order_category);

        }


    }


    /**
     * myOrderList is raw-typed, but its items must be OrderItem because each bind reads them
     * through the List<OrderItem> field. The Toasty call sets global options (tinted icons, queued
     * toasts) for all later Toasty toasts.
     */
    public MyOrdersAdapter(Context context, List myOrderList) {
        this.context = context;
        this.orders = myOrderList;
        session = new AppPrefs(context);

        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
    }

    /**
     * Sends one GET for the order id in string and returns at once; the result arrives later on
     * the main thread through the listeners below, and only a successful response touches
     * recyclerView.
     */
    public void loadTracking(String string, RecyclerView recyclerView) {

        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.GET, "https://orders-api.example/api/livetrack-two?order_id=" + string,
                null, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                JSONObject object = (JSONObject) response;
                // Every key read here must be present, else getString or getJSONArray throws and
                // the whole response falls into the error dialog, even if the steps parsed.
                try {
                    String status = object.getString("status");
                    String status_code = object.getString("status_code");
                    String driver_status = object.getString("de_status");
                    JSONArray cancellation_reason_predefined_texts = object.getJSONArray("cancellation_reason_predefined_texts");
                    List list = new ArrayList();
                    JSONArray trackArray = object.getJSONArray("tracking_details");
                    // Each element of tracking_details becomes one TrackModel in array order;
                    // three entries give three rows, with the first entry on top.
                    for (int i = 0; i < trackArray.length(); i++) {
                        TrackModel trackModel = new TrackModel();
                        JSONObject jsonObject = trackArray.getJSONObject(i);
                        trackModel.trackId = jsonObject.getString("track_id");
                        trackModel.trackStatus = jsonObject.getString("track_status");
                        trackModel.trackReason = jsonObject.getString("track_reason");
                        list.add(trackModel);
                    }

                    String tracking_time = object.getString("time_to_refresh");
                    String vehicle_type = object.getString("vechile_type");


                    // status_code is compared as a string, case-insensitively; an empty
                    // tracking_details leaves the recycler as it was.
                    if (status_code.equalsIgnoreCase("200")) {
                        if (list.size() > 0) {
                            RecyclerView.Adapter adapter = new TrackStatusAdapter(list);
                            recyclerView.invalidate();
                            recyclerView.setHasFixedSize(true);
                            // A fresh LinearLayoutManager and TrackStatusAdapter replace whatever
                            // the recycler held before, on each successful call.
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.addItemDecoration(new ListDividerDecoration(context));
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures and network errors both end in the same ExceptionDialog.
                    new ExceptionDialog(context, 2).show(2);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                new ExceptionDialog(context, 2).show(2);
            }
        }) {

            // Called when Volley sends the request, so the token used is the one the session holds
            // at send time.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                StringBuilder sb = new StringBuilder();
                sb.append("Bearer ");
                sb.append(session.getAccessToken());
                params.put("Authorization", sb.toString());
                return params;
            }

        };
        int socketTimeout = 55000;
        // 55 s timeout, up to 4 retries, and a backoff multiplier of 0, so every attempt keeps 55
        // s: worst case about 5 × 55 = 275 s before onErrorResponse.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0.0F);
        jsonObjReq.setRetryPolicy(policy);
        VolleySingleton.getInstance(context).getRequestQueue().add(jsonObjReq);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        OrderHolder holder = (OrderHolder) recyclerViewHolder;
        final OrderItem model = orders.get(position);
        // Glide loads asynchronously and, on a reused ImageView, replaces the request started for
        // the earlier row.
        Glide.with(context).load(model.imageUrl).into(holder.categoryImage);

        // paymentStatus and status must be non-null because equals is called on them. Badge
        // result: status "707" shows ic_cancelled_seal whatever the payment; otherwise "paid"
        // shows the paid drawable and any other value hides the badge.
        if (orders.get(position).paymentStatus.equals("paid")) {
            holder.bagIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.paid).into(holder.bagIcon);
        } else {
            holder.bagIcon.setVisibility(View.GONE);
        }
        if (orders.get(position).status.equals("707")){
            holder.bagIcon.setVisibility(View.VISIBLE);
            // This divider change is undone by the "707" block at the end of the bind.
            holder.divider.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.ic_cancelled_seal).into(holder.bagIcon);
        } else if (!orders.get(position).paymentStatus.equals("paid")) {
            holder.bagIcon.setVisibility(View.GONE);
        }
        holder.detailsButton.setOnClickListener(new PastOrderDetailsClickListener(this, model));
        AppCompatTextView textView = holder.orderIdText;
        // Labels are built with StringBuilder.append, so a null field shows as the text "null"
        // instead of throwing.
        textView.setText(new StringBuilder("Order #").append(model.uid).toString());

        AppCompatTextView textView222 = holder.trackStatusText;
        textView222.setText(new StringBuilder("").append(model.orderStatusString).toString());

        AppCompatTextView textView3 = holder.serviceText;
        textView3.setText(new StringBuilder("").append(model.serviceName).toString());

        AppCompatTextView textView2 = holder.categoryText;
        textView2.setText(new StringBuilder("").append(model.categoryName).toString());

        holder.paymentText.setText(new StringBuilder("").append(model.paymentMode).toString());
        // The pattern is day, abbreviated month name, year, then 24-hour time. Month names are
        // parsed as English abbreviations.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
        try {
            // If parsing fails, the stack trace is printed and dateText is cleared.
            Date parse = simpleDateFormat.parse(model.createdAt);
            // The calendar uses the device time zone, the same one SimpleDateFormat used when
            // parsing, so the shown clock time matches createdAt's.
            Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
            calendar.setTime(parse);

            holder.dateText.setText(DateFormatter.format(calendar, "%DD% %dd%, %MM% %y% | %kk%:%ii% %AA%"));

        } catch (ParseException e) {
            e.printStackTrace();
            holder.dateText.setText("");
        }

        AppCompatTextView textView6 = holder.amountText;
        // Shown as "Rs. " + amount; the zero check further down strips a "Rs." that amount itself
        // may carry.
        textView6.setText(new StringBuilder("Rs. ").append(model.amount).toString());


        // Reset on every bind because holders are recycled.
        holder.payButton.setVisibility(View.GONE);
        holder.dueButton.setVisibility(View.GONE);
        holder.paidButton.setVisibility(View.GONE);
        holder.trackButton.setVisibility(View.VISIBLE);



        // A rated order disables the button and relabels it "Rated " + ratingUserStatus. The
        // original label goes into the view's tag the first time, so an unrated order bound to
        // this holder later gets that label back.
        if (model.ratingStatus == 1) {
            holder.rateButton.setClickable(false);
            holder.rateButton.setEnabled(false);
            AppCompatTextView textView7 = holder.rateButton;
            if (textView7.getTag() == null) textView7.setTag(textView7.getText());
            textView7.setText(new StringBuilder("Rated ").append(model.ratingUserStatus).toString());
        } else {
            holder.rateButton.setClickable(true);
            holder.rateButton.setEnabled(true);
            if (holder.rateButton.getTag() != null) holder.rateButton.setText((CharSequence) holder.rateButton.getTag());
        }
        holder.rateButton.setVisibility(View.VISIBLE);
        holder.rateButton.setOnClickListener(new PastOrderRateReviewClickListener(this, model));
        // An order with cancellationRequested 1 keeps pay, due and paid hidden.
        if (orders.get(position).cancellationRequested == 1) {
            holder.payButton.setVisibility(View.GONE);
            holder.dueButton.setVisibility(View.GONE);
            holder.paidButton.setVisibility(View.GONE);
        }

        boolean hasMargins = holder.trackButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams;
        // The listener captures the position as it is at bind time.
        holder.trackButton.setOnClickListener(new TrackOrderClickListener(this, position));
        String str4 = model.amount;

        // Strip the currency prefix before checking for a zero amount
        String str3 = str4.contains("Rs.") ? str4.substring(3).trim() : str4;
        // amount must be non-null. Examples: "Rs. 0" → " 0" → "0" hides pay; "Rs.150" gives "150";
        // a bare "0" is checked as is.
        if (str3.equalsIgnoreCase("0")) {
            holder.payButton.setVisibility(View.GONE);
        }
        holder.payButton.setOnClickListener(new PastOrderPaymentClickListener(this, model));
        holder.rateButton.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);


        // Runs last so it wins: a status "707" row hides track, pay, due, paid, rate and the
        // divider, whatever the earlier steps set.
        if (model.status.equalsIgnoreCase("707")) {
           holder.trackButton.setVisibility(View.GONE);
            holder.dueButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.paidButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.rateButton.setVisibility(View.GONE);
            holder.trackButton.setVisibility(View.GONE);
          }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_my_orders, parent, false);
        return new OrderHolder(view);
    }


}
