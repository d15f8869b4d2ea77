/*
 * Applies a tapped saved location to the owning adapter's pick/drop state, then routes by the
 * adapter's type code. It rejects a location already flagged as pick or drop. Outside search mode
 * it writes the location into whichever input has focus and informs the presenter. It then updates
 * preferences and refreshes the HomeActivity. Once both pick and drop names are set, it runs the
 * type-specific action: a distance check, storing the address, storing a favourite store, or
 * popping the back stack.
 */
package app.savedlocations;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bririno.home.HomeActivity;

import es.dmoral.toasty.Toasty;
import app.model.AddressItem;

public class LocationClickListener implements View.OnClickListener {
    public final SavedLocationAdapter owner;
    public final AddressItem location;
    public final int position;


    public LocationClickListener(SavedLocationAdapter owner, AddressItem location, int position) {
        this.owner = owner;
        this.location = location;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // This uses the same 1500 ms debounce as the other listeners, through the timestamp held
        // on the shared adapter.
        if ((SystemClock.elapsedRealtime() - owner.lastClickTime) < 1500) {
            return;
        }
        owner.lastClickTime = SystemClock.elapsedRealtime();
        Log.d("devlog pick before ", owner.pickName + " pick locs " + owner.dropName);
        android.util.Log.d("devlog pick lalng ", new StringBuilder().append(owner.pickLatLng).append(" pick locs ").append(owner.dropLatLng).toString());
        // A location flagged for one role cannot be chosen again. Pick is checked first, so an
        // item with both flags set shows the pick message.
        if (location.pickSelected == 1) {
            Toasty.normal(owner.context, "Already Set as Pick Location, Please Select / Search for Other Location", Toast.LENGTH_LONG).show();
            return;
        } else if (location.dropSelected == 1) {
            Toasty.normal(owner.context, "Already Set as Drop Location, Please Select / Search for Other Location", Toast.LENGTH_LONG).show();
            return;
        }
        // pickView, dropView and presenter are only set by the non-search constructor, so this
        // block must stay guarded by searchMode. If neither input has focus, nothing is written
        // here.
        if (!owner.searchMode) {

            if (owner.pickView.isFocused()) {
                // A threshold of 5000 characters keeps the AutoCompleteTextView from opening its
                // suggestion dropdown for text set in code.
                owner.pickView.setThreshold(5000);
                owner.pickView.setText(location.location);
                location.pickSelected = 1;
                location.dropSelected = 0;
                owner.pickName = location.location;
                owner.pickLatLng = location.latLng;
                // latLng must be a "lat,lng" pair; for example "12.9,77.6" splits into 12.9 and
                // 77.6. A value with no comma, or with non-numeric parts, throws here.
                owner.presenter.onLocationSelected(Double.parseDouble(location.latLng.split(",")[0]), Double.parseDouble(location.latLng.split(",")[1]), location.location, position, owner.maxDistance,0,location.placeId);
                owner.notifyDataSetChanged();
            } else if (owner.dropView.isFocused()) {
                owner.dropView.setThreshold(5000);
                owner.dropView.setText(location.location);
                location.dropSelected = 1;
                location.pickSelected = 0;
                owner.dropName = location.location;
                owner.dropLatLng = location.latLng;
                owner.presenter.onLocationUpdated(Double.parseDouble(location.latLng.split(",")[0]), Double.parseDouble(location.latLng.split(",")[1]), location.location, position, owner.maxDistance,0,location.placeId);
                owner.notifyDataSetChanged();
            }
        }
        Log.d("devlog pdrop ", owner.pickName + " pick locs " + owner.dropName);
        android.util.Log.d("devlog pdroplalng ", new StringBuilder().append(owner.pickLatLng).append(" pick locs ").append(owner.dropLatLng).toString());
        // For type R the tapped location is copied into the pick fields, unless its name already
        // matches pickName ignoring case.
        if (owner.type.equalsIgnoreCase("R")) {
            if (!location.location.equalsIgnoreCase(owner.pickName)
            ) {
                owner.pickName = location.location;
                owner.pickLatLng = location.latLng;
            }
        }

        // These preference writes and the direct onResume call run for every accepted tap,
        // whatever the type and whether pick and drop are complete. context must be a
        // HomeActivity, or the cast throws.
        owner.prefs.setShowHeadingLayout(false);
        owner.prefs.editor.putString("heading", "Maps");
        owner.prefs.editor.commit();
        owner.prefs.setGoToHome(true);
        ((HomeActivity) owner.context).onResume();
        owner.prefs.setBackPressedFragment(1);

        // The type-specific actions below run only when both pickName and dropName are non-empty.
        if (!owner.pickName.equalsIgnoreCase("") && !owner.pickName.isEmpty() && !owner.dropName.equalsIgnoreCase("") && !owner.dropName.isEmpty()) {


            if (owner.type.equalsIgnoreCase("CP")) {
                // The pick point is passed as the "to" coordinates and the drop point as "from",
                // with owner.lat parsed as the limit argument.
                SavedLocationAdapter.calculateDistance(owner, owner.context, Double.parseDouble(owner.lat), Double.parseDouble(owner.pickLatLng.split(",")[0]), Double.parseDouble(owner.pickLatLng.split(",")[1]), Double.parseDouble(owner.dropLatLng.split(",")[0]), Double.parseDouble(owner.dropLatLng.split(",")[1]), position);

            } else if (owner.type.equalsIgnoreCase("M")) {
                SavedLocationAdapter.calculateDistance(owner, owner.context, Double.parseDouble(owner.lat), Double.parseDouble(owner.pickLatLng.split(",")[0]), Double.parseDouble(owner.pickLatLng.split(",")[1]), Double.parseDouble(owner.dropLatLng.split(",")[0]), Double.parseDouble(owner.dropLatLng.split(",")[1]), position);

            } else if (owner.type.equalsIgnoreCase("SL")) {
                // SL stores the tapped location as the app's address and coordinates, then hands
                // the position to the callback.
                owner.prefs.setAddress(location.location);
                owner.prefs.setLatitude(location.latLng.split(",")[0]);
                owner.prefs.setLongitude(location.latLng.split(",")[1]);
                owner.callback.onIndexChanged(position);

            } else if (owner.type.equalsIgnoreCase("FS")) {
                owner.prefs.editor.putString("MyfavStore", location.location);
                owner.prefs.editor.commit();
                owner.prefs.editor.putString("MyfavStoreLat", location.latLng.split(",")[0]);
                owner.prefs.editor.commit();
                owner.prefs.editor.putString("MyfavStoreLng", location.latLng.split(",")[1]);
                owner.prefs.editor.commit();
            } else if (owner.type.equalsIgnoreCase("P")) {
            } else if (owner.type.equalsIgnoreCase("D")) {


                ((HomeActivity) owner.context).setBackButtonMode(false);
                // D marks a location change in prefs, stores the tapped address and coordinates,
                // calls the activity's onRestart and pops one entry off the fragment back stack.
                owner.prefs.setChangeLocation(true);
                owner.prefs.setChangeLocationFrag(true);
                owner.prefs.setAddress(location.location);
                owner.prefs.setLatitude(location.latLng.split(",")[0]);
                owner.prefs.setLongitude(location.latLng.split(",")[1]);


                ((HomeActivity) owner.context).onRestart();
                ((HomeActivity) owner.context).getSupportFragmentManager().popBackStack();
            } else if (owner.type.equalsIgnoreCase("R")) {

            }

        }

    }

}
