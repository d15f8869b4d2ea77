package app.home.services;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.home.model.Notification;

import java.util.ArrayList;

/**
 * Binds each Notification to a card_notifications row.
 */
public class NotificationAdapter
        extends RecyclerView.Adapter {

    public ArrayList<Notification> notifications;


    // Constructor
    public NotificationAdapter(Context context, ArrayList<Notification> notifications) {
        this.notifications = notifications;

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = d.c.b.a.a.T(parent, R.layout.card_notifications, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void
    onBindViewHolder(RecyclerView.ViewHolder holder,
                     int position) {

        final NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;

        d.c.b.a.a.h0(d.c.b.a.a.B(""), notifications.get(position).title, notificationHolder.titleView);
        // The view called timeView shows "Pickup Id: " followed by the notification id, not a
        // time. For example, id 42 shows "Pickup Id: 42".
        notificationHolder.timeView.setText(d.c.b.a.a.B("Pickup Id: ").append(notifications.get(position).id).toString());
        d.c.b.a.a.h0(d.c.b.a.a.B(""), notifications.get(position).message, notificationHolder.messageView);
    }

    public class NotificationViewHolder
            extends RecyclerView.ViewHolder {
        public AppCompatTextView titleView, messageView, timeView;

        /**
         * The ids must exist in card_notifications, or binding throws NullPointerException.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);

            titleView = ((AppCompatTextView) itemView.findViewById(R.id.tvNotificationsTitle));
            messageView = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationsMsg);
            timeView = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationsTime);
        }

    }

}
