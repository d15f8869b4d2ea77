/*
 * Sends a tap to CartAdapter's product details screen for one row, using the adapter and position
 * stored at construction.
 */
package app.cart.items;

import android.view.View;

/**
 * Click listener that calls {@link CartAdapter#openProductDetails(int)} for its position.
 *
 * @see CartAdapter
 */
public final class InfoIconClickListener implements View.OnClickListener {
  public final CartAdapter adapter;
  public final int position;

  public InfoIconClickListener(CartAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    CartAdapter adapter = this.adapter;
    int position = this.position;
          // The clicked view is ignored, so only the stored position picks the item.
          adapter.openProductDetails(position);
    }
}
