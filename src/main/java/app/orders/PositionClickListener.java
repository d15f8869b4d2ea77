/*
 * On tap, calls SimilarItemsAdapter.openProductDetails with the row position captured when the
 * listener was built at bind time.
 */
package app.orders;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final SimilarItemsAdapter adapter;
    public final int position;

    public PositionClickListener(SimilarItemsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openProductDetails(position);
    }
}
