/*
 * Starts StartPaymentActivity for one past order, filling the intent with the user's phone, email
 * and name from the adapter's session and the order's transaction id, record id and amount.
 */
package app.orders;

import android.content.Intent;
import android.view.View;

import com.bririno.StartPaymentActivity;

import app.model.PastDriveItem;

public class PastDrivePaymentClickListener implements View.OnClickListener{
    public final PastDrivesAdapter fragment;
    public final PastDriveItem item;

    public PastDrivePaymentClickListener(PastDrivesAdapter fragment, PastDriveItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    public void onClick(View v)
    {
        Intent i=new Intent(fragment.context,StartPaymentActivity.class);
        i.putExtra("phone", fragment.session.getPhonenumber());
        i.putExtra("txnid", item.transactionId);
        i.putExtra("flag", 102);
        i.putExtra("id", item.id);
        // Sent as the text of an empty JSON array.
        i.putExtra("custom_item", "[]");
        i.putExtra("email", fragment.session.getEmail());
        i.putExtra("name", fragment.session.getUserName());
        // item.amount goes unchanged, including any "Rs." prefix it holds.
        i.putExtra("amount",item.amount);
        fragment.context.startActivity(i);
    }

}
