/*
 * Forwards a tap on a filter row to the adapter's PositionListener. It passes the pageIndex of the
 * filter at the bound position, not the row position itself.
 */
package app.food.cart.list;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {
    public final FilterListAdapter adapter;
    public final int position;

    public FilterClickListener(FilterListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectListener.onItemSelected(adapter.filters.get(position).pageIndex);
    }
}
