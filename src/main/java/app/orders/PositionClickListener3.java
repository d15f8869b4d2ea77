package app.orders;

import android.view.View;

/**
 * Opens details for the row position captured when the listener was created.
 */
public final class PositionClickListener3 implements View.OnClickListener {
    public final SimilarItemsAdapter adapter;
    public final int position;

    public PositionClickListener3(SimilarItemsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.openProductDetails(position);

    }
}
