/*
 * Starts StartPaymentActivity for an open order. It passes the user's phone, email and name from
 * the adapter's prefs, the order's transaction id, id, custom item, amount and service name, and a
 * fixed flag of 102, all as intent extras. The launch goes through adapter.context.
 */
package app.orders;

import android.content.Intent;
import android.view.View;

import com.bririno.StartPaymentActivity;

import app.order.OpenOrderItem;

public class PaymentClickListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    public final OpenOrderItem item;

    public PaymentClickListener(OrderListAdapter adapter, OpenOrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, StartPaymentActivity.class);
        intent.putExtra("phone", adapter.prefs.getPhonenumber());
        intent.putExtra("txnid", item.transactionId);
        intent.putExtra("flag", 102);
        intent.putExtra("id", item.id);
        intent.putExtra("custom_item", item.customItem);
        intent.putExtra("email", adapter.prefs.getEmail());
        intent.putExtra("name", adapter.prefs.getUserName());
        intent.putExtra("amount", item.amount);
        intent.putExtra("item", item.serviceName);
        adapter.context.startActivity(intent);
    }
}
