package app.orders;

import android.view.View;

/**
 * Click listener that forwards the clicked position to the adapter.
 */
public class ProductImageCopyClickListener implements View.OnClickListener {

    public final SimilarItemsAdapter dialog;
    public final int position;

    public ProductImageCopyClickListener(SimilarItemsAdapter dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Uses the position fixed at construction, not the view's current adapter position.
        dialog.openProductDetails(position);

    }
}
