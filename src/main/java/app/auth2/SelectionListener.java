/*
 * Keeps a single selection in a list of LocationCounts. When the index changes, every count is set
 * to 0 and then the chosen item's count is set to 1; for three items and index 2, the counts end
 * as 0, 0, 1.
 */
package app.auth2;

import java.util.ArrayList;

import app.address.IndexListener;
import app.dashboard.items.LocationCounts;

public class SelectionListener implements IndexListener {
    public final ArrayList items;

    public SelectionListener(FavouriteLocationDialog dialog, ArrayList items) {
        this.items = items;
    }

    @Override
    public void onIndexChanged(int index) {
        for (int i = 0; i < this.items.size(); i++) {
            LocationCounts item = (LocationCounts) this.items.get(i);
            item.count = 0;
            this.items.set(i, item);
        }
        // An index outside the list throws IndexOutOfBoundsException, but only after every count
        // has already been set to 0.
        LocationCounts selected = (LocationCounts) this.items.get(index);
        selected.count = 1;
        this.items.set(index, selected);
    }
}
