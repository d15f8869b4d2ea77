/*
 * Sends a tap to SimilarItemsAdapter's product details opener for one row, using the adapter and
 * position fixed when the listener was built.
 */
package app.cart.items;

import android.view.View;

/**
 * Click listener that calls {@link SimilarItemsAdapter#openProductDetails(int)} for its position.
 *
 * @see SimilarItemsAdapter
 */
public final class ItemPositionClickListener implements View.OnClickListener {
  public final SimilarItemsAdapter adapter;
  public final int position;

  public ItemPositionClickListener(SimilarItemsAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    SimilarItemsAdapter adapter = this.adapter;
    int position = this.position;

        // The tapped view v plays no part in choosing the item.
        adapter.openProductDetails(position);
    }
}
