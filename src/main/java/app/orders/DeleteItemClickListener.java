package app.orders;

import android.view.View;

public class DeleteItemClickListener implements View.OnClickListener {
    public final CartItemAdapter adapter;
    public final int position;

    public DeleteItemClickListener(CartItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removal is left to the adapter's callback, using the position captured at bind time.
        adapter.listener.onItemSelected(position);
    }
}
