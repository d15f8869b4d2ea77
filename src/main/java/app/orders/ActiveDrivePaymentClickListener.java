/*
 * Starts StartPaymentActivity to pay for one active drive. The intent carries the user's phone,
 * email and name from the adapter's session store, and the order's transaction id, id and amount.
 * It also carries flag 102 and an empty JSON array "[]" as custom_item.
 */
package app.orders;

import android.content.Intent;
import android.view.View;

import com.bririno.StartPaymentActivity;

import app.model.Order;

public class ActiveDrivePaymentClickListener implements View.OnClickListener {
    public final OrdersAdapter parent;
    public final Order order;

    public ActiveDrivePaymentClickListener(OrdersAdapter parent, Order order) {
        this.parent = parent;
        this.order = order;
    }

    public void onClick(View view) {

        Intent si = new Intent(this.parent.context, StartPaymentActivity.class);
        si.putExtra("phone", this.parent.sessionStore.getPhonenumber());
        si.putExtra("txnid", order.transactionId);
        si.putExtra("flag", 102);
        si.putExtra("id", order.id);
        si.putExtra("custom_item", "[]");
        si.putExtra("email", this.parent.sessionStore.getEmail());
        si.putExtra("name", this.parent.sessionStore.getUserName());
        si.putExtra("amount", order.amount);
        this.parent.context.startActivity(si);

    }
}
