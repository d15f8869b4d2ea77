package app.orders;

import android.view.View;

public class EditItemClickListener implements View.OnClickListener {
    public final CartItemAdapter adapter;
    public final int position;

    public EditItemClickListener(CartItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's callback loads the item for editing, using the position captured at bind time.
        adapter.listener.onItemSelected(position);
    }
}
