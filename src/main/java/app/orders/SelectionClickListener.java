/*
 * Marks the address at this position as chosen. It records the index, sets that address's selected
 * flag to 1, notifies the callback and redraws the list. The flags of other addresses are not
 * reset here.
 */
package app.orders;

import android.view.View;

public class SelectionClickListener implements View.OnClickListener {
  public final AddressAdapter adapter;
  public final int position;

  public SelectionClickListener(AddressAdapter adapter, int i) {
    this.adapter = adapter;
    position = i;
  }

  @Override
  public void onClick(View v) {
    adapter.selectedIndex = position;
    adapter.addresses.get(adapter.selectedIndex).selected = 1;
    adapter.callback.onIndexChanged(position);
    adapter.notifyDataSetChanged();
  }
}
