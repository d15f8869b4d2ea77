/*
 * Toggles the selection of a store in StoresFragment when its list row is tapped. Selecting an
 * unselected store clears the flags of the entries already in selectedStores, adds the store
 * flagged as selected and moves on through StoresFragment.navigateNext. Tapping a selected store
 * clears those flags and shows the quick-book text and bottom bar again. All state lives on the
 * fragment reached through the adapter's listener, which must be an ItemPresenterHolder.
 */
package app.orders;

import android.view.View;
import android.widget.Toast;

import com.bririno.home.groceries.StoresFragment;

import java.util.Objects;

import app.marker.PresenterHolder;
import app.grocery.network.ItemPresenterHolder;

public class StoreSelectClickListener implements View.OnClickListener {
  public final StoreListAdapter adapter;
  public final int position;

    public StoreSelectClickListener(StoreListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
        PresenterHolder listener = adapter.listener;
        // The flag is read from filteredStores, while the rest of the method acts on stores at the
        // same position.
        boolean selected = adapter.filteredStores.get(position).selected;
        // The cast throws ClassCastException if the adapter's listener is any other kind of
        // PresenterHolder.
        ItemPresenterHolder holder = (ItemPresenterHolder) listener;
        StoresFragment fragment = holder.presenter.storesFragment;
        // Before either branch, storeMode is set to 1 and the quick-book text, bottom bar and
        // proceed button are hidden; the proceed button stays hidden on every path.
        fragment.storeMode = 1;
        fragment.tvQuickbookStores.setVisibility(View.GONE);
        holder.presenter.storesFragment.relative_bottom.setVisibility(View.GONE);
        holder.presenter.storesFragment.btnProceedStores.setVisibility(View.GONE);
        if (!selected) {
            // drop an earlier entry for this store, clear the other selections and select it
            for (int i = 0; i < holder.presenter.storesFragment.selectedStores.size(); i++) {
                holder.presenter.storesFragment.selectedStores.get(i).selected = false;
                if (holder.presenter.storesFragment.stores.get(position).id.equals(holder.presenter.storesFragment.selectedStores.get(i).id)) {
                    holder.presenter.storesFragment.selectedStores.remove(i);
                }
            }
            // A second pass clears the flags on the entries left after the removals.
            for (int i = 0; i < holder.presenter.storesFragment.selectedStores.size(); i++) {
                holder.presenter.storesFragment.selectedStores.get(i).selected = false;
            }
            StoresFragment storesFragment = holder.presenter.storesFragment;
            storesFragment.selectedStores.add(storesFragment.stores.get(position));
            holder.presenter.storesFragment.stores.get(position).selected = true;
            Toast.makeText(holder.presenter.storesFragment.context, "" + holder.presenter.storesFragment.stores.get(position).id, Toast.LENGTH_SHORT).show();
            // navigateNext runs after the store is added and flagged, so it sees the new
            // selection.
            StoresFragment.navigateNext(holder.presenter.storesFragment, position);
        } else {
            for (int i = 0; i < holder.presenter.storesFragment.selectedStores.size(); i++) {
                holder.presenter.storesFragment.selectedStores.get(i).selected = false;
            }
            holder.presenter.storesFragment.tvQuickbookStores.setVisibility(View.VISIBLE);
            holder.presenter.storesFragment.relative_bottom.setVisibility(View.VISIBLE);
            holder.presenter.storesFragment.btnProceedStores.setVisibility(View.GONE);
        }
        for (int i = 0; i < holder.presenter.storesFragment.selectedStores.size(); i++) {
            for (int j = 0; j < holder.presenter.storesFragment.stores.size(); j++) {
                if (holder.presenter.storesFragment.stores.get(j).id.equals(holder.presenter.storesFragment.selectedStores.get(i).id)) {
                    Objects.requireNonNull(holder.presenter.storesFragment.stores.get(j));
                }
            }
        }
        // With nothing left in selectedStores, the quick-book text and bottom bar are shown again,
        // whichever branch ran.
        if (holder.presenter.storesFragment.selectedStores.size() == 0) {
            holder.presenter.storesFragment.tvQuickbookStores.setVisibility(View.VISIBLE);
            holder.presenter.storesFragment.relative_bottom.setVisibility(View.VISIBLE);
            holder.presenter.storesFragment.btnProceedStores.setVisibility(View.GONE);
        }
        holder.presenter.storesFragment.adapter.notifyDataSetChanged();
        holder.presenter.storesFragment.selectedStores.size();
    }
}
