/*
 * Applies a tapped favourite location to the adapter's search view and location listener. After
 * the shared 1.5-second click debounce, it clears the saved apartment code, fills the search box
 * with the item's name and passes the item's coordinates to onLocationSelected. It then writes
 * navigation flags through the adapter's preference helper and, depending on the adapter's type
 * code, saves the item as the favourite store or sets the change-location flags.
 */
package app.location;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import app.model.AddressItem;

public class FavouriteSelectClickListener implements View.OnClickListener {
    public final LocationAdapter adapter;
    public final AddressItem item;
    public final int position;

    public FavouriteSelectClickListener(LocationAdapter adapter, AddressItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated clicks within 1.5 seconds
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1500L) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        // An empty aptCode replaces any apartment code that an earlier selection saved.
        adapter.dbHelper.editor.putString("aptCode", "");
        adapter.dbHelper.editor.commit();
        if (!adapter.type.equalsIgnoreCase("R")) {
            if (!adapter.type.equalsIgnoreCase("SL")) {
                if (!adapter.type.equalsIgnoreCase("CL")) {
                    adapter.type.equalsIgnoreCase("D");
                }
            }
        }
        // A threshold of 5000 characters keeps the autocomplete from offering suggestions for the
        // text set on the next line.
        adapter.searchView.setThreshold(5000);
        adapter.searchView.setText(item.name);
        item.viewType = 1;
        item.selectedFlag = 0;
        adapter.key = item.name;
        String listen = item.latLng;
        Log.d("robins updateListner", item.latLng);
        // latLng must be a "lat,lng" string, so "12.9,77.6" gives latitude 12.9 and longitude
        // 77.6. A missing comma throws ArrayIndexOutOfBoundsException and a non-numeric part
        // throws NumberFormatException; neither is caught here.
        adapter.locationListener.onLocationSelected(Double.parseDouble(item.latLng.split(",")[0]), Double.parseDouble(item.latLng.split(",")[1]), item.name, position, adapter.viewMode, 0, item.placeId);
        adapter.notifyDataSetChanged();
        if (adapter.type.equalsIgnoreCase("R") && !item.name.equalsIgnoreCase(adapter.key)) {
            adapter.key = item.name;
            String listenAgain = item.latLng;
        }
        adapter.dbHelper.setShowHeadingLayout(Boolean.FALSE);
        adapter.dbHelper.editor.putString("heading", "Maps");
        adapter.dbHelper.editor.commit();
        adapter.dbHelper.setGoToHome(Boolean.TRUE);
        adapter.dbHelper.setBackPressedFragment(1);
        // This branch runs only for a non-empty key and a type other than CP, M, SL or CL. Within
        // it, FS saves the store name and both coordinates and reports the position, P does
        // nothing, and D raises both change-location flags.
        if (!adapter.key.equalsIgnoreCase("") && !adapter.key.isEmpty() && !adapter.type.equalsIgnoreCase("CP") && !adapter.type.equalsIgnoreCase("M") && !adapter.type.equalsIgnoreCase("SL") && !adapter.type.equalsIgnoreCase("CL")) {
            if (adapter.type.equalsIgnoreCase("FS")) {
                adapter.dbHelper.editor.putString("MyfavStore", item.name);
                adapter.dbHelper.editor.commit();
                adapter.dbHelper.editor.putString("MyfavStoreLat", item.latLng.split(",")[0]);
                adapter.dbHelper.editor.commit();
                adapter.dbHelper.editor.putString("MyfavStoreLng", item.latLng.split(",")[1]);
                adapter.dbHelper.editor.commit();
                adapter.callback.onIndexChanged(position);
            } else if (!adapter.type.equalsIgnoreCase("P")) {
                if (adapter.type.equalsIgnoreCase("D")) {
                    adapter.dbHelper.setChangeLocation(true);
                    adapter.dbHelper.setChangeLocationFrag(true);
                } else {
                    adapter.type.equalsIgnoreCase("R");
                }
            }
        }
    }
}
