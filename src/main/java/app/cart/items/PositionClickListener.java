/*
 * Opens product details for one row by passing the position captured at construction to the
 * adapter's openProductDetails.
 */
package app.cart.items;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final SimilarItemsAdapter adapter;

    public PositionClickListener(SimilarItemsAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }
    @Override
    public void onClick(View v)
    {
        adapter.openProductDetails(position);
    }
}
