/*
 * Opens product details for one row: the adapter and position fixed at construction go to
 * CartAdapter.openProductDetails on every click.
 */
package app.cart.items;

import android.view.View;

public class RowClickListener implements View.OnClickListener {

    public final CartAdapter adapter;
    public final int position;

    public RowClickListener(CartAdapter sharedPrefs, int position) {
        this.adapter = sharedPrefs;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.openProductDetails(position);

    }
}
