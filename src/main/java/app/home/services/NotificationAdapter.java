/*
 * Binds a list of notifications to cards, one card per list element. onCreateViewHolder inflates
 * the card layout, and its holder looks up the three text views once. onBindViewHolder then fills
 * them from the element at the row position. The adapter keeps the caller's list object itself, so
 * a caller that changes that list must notify the adapter for rows to update.
 */
package app.home.services;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.model.Notification;

import java.util.ArrayList;
import android.view.LayoutInflater;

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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_notifications, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void
    onBindViewHolder(RecyclerView.ViewHolder holder,
                     int position) {

        final NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;

        // Appending to an empty builder turns the value into text, so a null title shows as
        // "null".
        notificationHolder.titleView.setText(new StringBuilder().append("").append(notifications.get(position).title).toString());
        // The time view shows the notification id behind a "Pickup Id: " label; for example, id 42
        // shows "Pickup Id: 42".
        notificationHolder.timeView.setText(new StringBuilder().append("Pickup Id: ").append(notifications.get(position).id).toString());
        notificationHolder.messageView.setText(new StringBuilder().append("").append(notifications.get(position).message).toString());
    }

    public class NotificationViewHolder
            extends RecyclerView.ViewHolder {
        public AppCompatTextView titleView, messageView, timeView;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            titleView = ((AppCompatTextView) itemView.findViewById(R.id.tvNotificationsTitle));
            messageView = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationsMsg);
            timeView = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationsTime);
        }

    }

}
