/*
 * Passes the row position captured at construction to CartAdapter.openProductDetails each time the
 * view is clicked.
 */
package app.cart.items;

import android.view.View;

public class RowPressListener implements View.OnClickListener {

    public final CartAdapter adapter;
    public final int position;

    public RowPressListener(CartAdapter sharedPrefs, int position) {
        this.adapter = sharedPrefs;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.openProductDetails(position);

    }
}
