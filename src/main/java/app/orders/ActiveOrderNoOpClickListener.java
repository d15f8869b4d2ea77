/*
 * Click listener with an empty onClick; the adapter argument is discarded.
 */
package app.orders;

import android.view.View;

public class ActiveOrderNoOpClickListener implements View.OnClickListener {
    public ActiveOrderNoOpClickListener(OrderListAdapter adapter){
        super();
    }

    @Override
    public void onClick(View v) { }
}
