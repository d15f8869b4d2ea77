/*
 * Click listener that does nothing; the constructor ignores the adapter it receives.
 */
package app.orders;

import android.view.View;

public class ActiveDriveNoOpClickListener implements View.OnClickListener{

    public ActiveDriveNoOpClickListener(OrdersAdapter ordersAdapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
