package app.cart.items;

import android.view.View;

/**
 * Behaves the same as PositionClickListener: it opens product details for the fixed position.
 */
public class PositionClickListener2 implements View.OnClickListener {
    public final int position;
    public final SimilarItemsAdapter adapter;

    public PositionClickListener2(SimilarItemsAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }
    @Override
    public void onClick(View v)
    {
        adapter.openProductDetails(position);

    }
}
