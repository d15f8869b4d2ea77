package app.orders;

import android.view.View;

/**
 * Does nothing on click, and the adapter argument is ignored. Setting it as a listener still makes
 * the view clickable, so taps are absorbed.
 */
public class NoOpClickListener2 implements View.OnClickListener{

    public NoOpClickListener2(OrdersAdapter ordersAdapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
