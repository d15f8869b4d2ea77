/*
 * Routes a tap to SimilarItemsAdapter.openProductDetails, passing the row position captured when
 * the listener was created.
 */
package app.orders;

import android.view.View;

public final class DescriptionIconClickListener implements View.OnClickListener {
    public final SimilarItemsAdapter adapter;
    public final int position;

    public DescriptionIconClickListener(SimilarItemsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.openProductDetails(position);

    }
}
