/*
 * Starts StartPaymentActivity for an existing order when its pay control is clicked. The intent
 * carries the order's transaction id, id, custom item, amount and service name, plus the phone,
 * email and user name read from the adapter's session at click time.
 */
package app.orders;

import android.content.Intent;
import android.view.View;

import com.bririno.StartPaymentActivity;

import app.model.OrderItem;

    public class PastOrderPaymentClickListener implements View.OnClickListener {
        public final MyOrdersAdapter holder;
        public final OrderItem item;

        public PastOrderPaymentClickListener(MyOrdersAdapter holder, OrderItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(holder.context, StartPaymentActivity.class);
            intent.putExtra("phone", holder.session.getPhonenumber());
            intent.putExtra("txnid", item.transactionId);
            // The flag extra is the fixed value 102 for every payment started from this listener.
            intent.putExtra("flag", 102);
            intent.putExtra("id", item.id);
            intent.putExtra("custom_item", item.customItem);
            intent.putExtra("email", holder.session.getEmail());
            intent.putExtra("name", holder.session.getUserName());
            intent.putExtra("amount", item.amount);
            intent.putExtra("item", item.serviceName);
            holder.context.startActivity(intent);
        }
    }
