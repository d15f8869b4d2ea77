/*
 * Forwards a row tap to SimilarItemsAdapter.openProductDetails, using the position fixed when the
 * listener was created.
 */
package app.orders;

import android.view.View;

public class IndexClickListener implements View.OnClickListener {

    public final SimilarItemsAdapter adapter;
    public final int position;

    public IndexClickListener(SimilarItemsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openProductDetails(position);
    }
}
