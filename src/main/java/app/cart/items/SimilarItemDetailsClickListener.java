/*
 * Click listener that opens the product details for the row position it was created with.
 */
package app.cart.items;

import android.view.View;

public class SimilarItemDetailsClickListener implements View.OnClickListener {
    /**
     * Final, so it does not follow later row moves.
     */
    public final int position;
    public final SimilarItemsAdapter adapter;

    public SimilarItemDetailsClickListener(SimilarItemsAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }
    @Override
    public void onClick(View v)
    {
        adapter.openProductDetails(position);
    }
}
