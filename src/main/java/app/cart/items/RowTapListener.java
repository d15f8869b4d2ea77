/*
 * Click handler that opens product details for its row by calling CartAdapter.openProductDetails
 * with the stored position.
 */
package app.cart.items;

import android.view.View;

public class RowTapListener implements View.OnClickListener {

    public final CartAdapter adapter;
    public final int position;

    public RowTapListener(CartAdapter sharedPrefs, int position) {
        this.adapter = sharedPrefs;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.openProductDetails(position);
    }
}
