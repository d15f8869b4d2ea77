package app.orders;

import android.view.View;

/**
 * Order-list click listener that ignores clicks. The adapter argument is not kept.
 */
public class NoOpClickListener3 implements View.OnClickListener {
    public NoOpClickListener3(OrderListAdapter adapter){
        super();
    }

    @Override
    public void onClick(View v) { }
}
