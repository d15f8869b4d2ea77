/*
 * Shows saved addresses in a RecyclerView and acts as the shared state for its click listeners.
 * Two constructors fill the same fields: one wires pick and drop inputs and a presenter, the other
 * enters search mode without them. Each bind attaches a LocationClickListener to the row, a
 * DeleteLocationListener for type P, and a ViewMoreListener to the toggle button. These listeners
 * read and write the adapter's public fields directly. The static calculateDistance shows a toast
 * or a dialog depending on the distance between two points.
 */
package app.savedlocations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.address.IndexListener;
import app.address.PickDropLocationListener;
import app.auth2.ChangeLocationDialog;
import es.dmoral.toasty.Toasty;
import app.model.AddressItem;
import app.prefs.AppPrefs;
import app.util.AppUtils;

import java.util.List;
import java.util.Locale;

// Main class for SavedLocations Adapter
public class SavedLocationAdapter extends RecyclerView.Adapter {

    public List<AddressItem> savedList, fullList; // savedList is shown expanded, fullList collapsed
    /**
     * Starts as the same object as fullList. ViewMoreListener swaps in a fresh copy of one list on
     * each toggle, after which edits to displayedList no longer reach fullList.
     */
    public List<AddressItem> displayedList; // List to display on the UI
    public Context context;
    public boolean expanded = false; // to show which list is being displayed

    /**
     * This debounce timestamp is shared by every row, delete and view-more listener of this
     * adapter, so one accepted tap blocks all of them for 1500 ms.
     */
    public long lastClickTime = 0;
    public AppCompatTextView viewMoreButton;
    public AutoCompleteTextView pickView, dropView; // pick and drop address inputs
    /**
     * The listeners read the LatLng strings as "lat,lng" pairs. type is the screen code (P, R, SL,
     * FS, CP, M, D) that selects behaviour on bind and on tap.
     */
    public String pickName, pickLatLng, dropName, dropLatLng, type, lat;
    public boolean searchMode = false;
    public PickDropLocationListener presenter;
    public AppPrefs prefs;
    public int maxDistance = 0;
    public IndexListener callback;

    public SavedLocationAdapter(Context context, int maxDistance, List<AddressItem> savedList, List<AddressItem> displayedList, AutoCompleteTextView pickView, AutoCompleteTextView dropView,
                                String address, String pickName, String pickLatLng, String dropName,
                                String dropLatLng, AppCompatTextView viewMoreButton, String areas, String plot_no,
                                String floor, String mobileNumber, String Lat, String type,
                                String landmark, IndexListener callback,
                                PickDropLocationListener presenter) {
        this.context = context;
        this.pickView = pickView;
        this.presenter = presenter;
        this.dropView = dropView;
        this.savedList = savedList;
        this.maxDistance = maxDistance;
        this.pickLatLng = pickLatLng;
        this.dropLatLng = dropLatLng;
        this.dropName = dropName;
        this.pickName = pickName;
        this.viewMoreButton = viewMoreButton;// toggles between the two lists
        this.displayedList = displayedList; // list to be displayed on screen
        this.type = type;// type of saved loc screen
        this.lat = Lat;
        // This aliases the caller's list rather than copying it.
        this.fullList = displayedList;
        this.prefs = new AppPrefs(context);
        searchMode = false;
        this.callback = callback;
        Log.d("devlog ", "calling constructor");

    }

    // Used in search mode, without pick and drop inputs
    public SavedLocationAdapter(Context context, List<AddressItem> savedList, List<AddressItem> displayedList,
                                String address, String pickName, String pickLatLng, String dropName,
                                String dropLatLng, AppCompatTextView viewMoreButton, String areas, String plot_no,
                                String floor, String mobileNumber, String Lat, String type,
                                String landmark, IndexListener callback) {
        this.context = context;
        // In this constructor pickView, dropView and presenter stay null and maxDistance stays 0.
        // LocationClickListener skips the code that uses them when searchMode is true.
        searchMode = true;
        this.savedList = savedList;
        this.pickLatLng = pickLatLng;
        this.dropLatLng = dropLatLng;
        this.dropName = dropName;
        this.pickName = pickName;
        this.viewMoreButton = viewMoreButton;
        this.displayedList = displayedList;
        this.type = type;
        this.lat = Lat;
        this.fullList = displayedList;
        this.prefs = new AppPrefs(context);
        this.callback = callback;
        Log.d("devlog ", "calling constructor");
    }


    @Override
    public int getItemCount() {
        return displayedList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_loc, parent, false);
        return new SavedLocationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SavedLocationViewHolder item = (SavedLocationViewHolder) holder;
        AddressItem list = displayedList.get(position);
        item.locationLayout.setVisibility(View.VISIBLE);

        item.nameView.setText(list.name);
        item.addressView.setText(list.location);
        item.imageView.setImageResource(list.iconRes);

        // Only type P makes the delete control visible and clickable, and its listener keeps the
        // position from bind time.
        if (type.equalsIgnoreCase("P")) {
            item.deleteView.setVisibility(View.VISIBLE);
            item.deleteView.setOnClickListener(new DeleteLocationListener(this,position));
        }
        item.locationLayout.setOnClickListener(new LocationClickListener(this, list, position));


        // The listener is set again on every bind. Each new one replaces the last, and all of them
        // point at this adapter.
        viewMoreButton.setOnClickListener(new ViewMoreListener(this));


    }


    // Adapter View Holder Class
    public static class SavedLocationViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;
        public AppCompatTextView nameView, addressView,deleteView;
        public ConstraintLayout locationLayout;

        public SavedLocationViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.tvNameAddress);
            locationLayout = view.findViewById(R.id.cl_location);
            addressView = view.findViewById(R.id.tvAddress);
            imageView = view.findViewById(R.id.imgAddress);
            deleteView = view.findViewById(R.id.tvDeleteLocation);
        }
    }

    // Get Calculated distance between two LatLng
    public static double calculateDistance(SavedLocationAdapter owner, Context context, Double maxDistance, double toLat, double toLng, double fromLat, double fromLng, int position) {
        AddressItem i = owner.displayedList.get(position);

        // The limit is divided by 1000 before the comparison; for example 5000.0 becomes 5.0.
        Double maxDistanceKm = maxDistance / 1000;
        ChangeLocationDialog toFar = new ChangeLocationDialog(context, 1);
        Double dist = AppUtils.distance(context, toLat, toLng, fromLat, fromLng);

        // The distance is formatted to two decimals, parsed back and truncated to an int. Any
        // distance that formats below 1 counts as the same point, for example 0.73 gives "0.73"
        // and then 0, and it shows the toast instead of the limit check.
        int distanceInt = (int) Double.parseDouble(String.format(Locale.US, "%.2f", dist));
        if (distanceInt == 0)
            Toasty
                    .normal(context, "Both Pick and Drop Location Are Same...", 1).show();
        else if (dist > maxDistanceKm)
            toFar.showMessage(owner.prefs.prefs.getString("toofar", ""));
        return dist;

    }

    // Clear all selections - 1 for pick, 2 for drop
    public void clearSelection(int id) {
        // Only displayedList is walked. An id of 1 clears pick flags, and any other value clears
        // drop flags, for example 2 or 0.
        for (int i = 0; i < displayedList.size(); i++) {
            AddressItem item = displayedList.get(i);
            if (id == 1) {
                item.pickSelected = 0;
            } else
                item.dropSelected = 0;

        }
    }

    // Set current pick and drop locations
    public void setLocations(String pickName, String pickLatLng, String dropName, String dropLatLng) {
        // Stores the new values only, without rebinding rows. The listeners read these fields on
        // their next tap.
        this.pickLatLng = pickLatLng;
        this.dropLatLng = dropLatLng;
        this.dropName = dropName;
        this.pickName = pickName;
    }
}
