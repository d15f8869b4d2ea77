/*
 * Click handler for one picker row: it smoothly scrolls the adapter's RecyclerView to that row's
 * position and then makes the adapter rebind every row. It does nothing when the adapter has no
 * RecyclerView.
 */
package app.picker;

import android.view.View;

public class PickerItemClickListener implements View.OnClickListener {
    public final int position;
    public final PickerAdapter adapter;

    public PickerItemClickListener(PickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.recyclerView != null) {
            adapter.recyclerView.smoothScrollToPosition(position);
            adapter.notifyDataSetChanged();
        }
    }
}
