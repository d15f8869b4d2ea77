package app.location;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.util.List;

import app.model.AddressItem;

import app.address.IndexListener;
import app.address.PickDropLocationListener;
import app.prefs.AppPrefs;

/*****************************************************************
 * Adapter Implementation for RecyclerView Display
 ***************************************************************** */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    /** Context reference for adapter operations */
    public Context context;
    /** List of items currently displayed in the RecyclerView */
    public List<AddressItem> displayedItems;
    /** Complete list of all available items */
    public List<AddressItem> allItems;
    /** Reference to search view */
    public AutoCompleteTextView searchView;
    /**
     * Holds the constructor's stKey argument.
     */
    public String key;
    /** Type identifier; "P" shows the delete button */
    public String type;
    public IndexListener callback;
    /** Preferences helper */
    public AppPrefs dbHelper;
    /** Listener for location change events */
    public PickDropLocationListener locationListener;
    /** Toggle button for expand/collapse view control */
    public AppCompatTextView toggleButton;
    /** Header button */
    public AppCompatTextView headerButton;

    /** View mode indicator; chooses which button gets the click listener */
    public int viewMode = 0;
    /** Backup list for collapsed view state */
    public List<AddressItem> collapsedItems;
    /** Timestamp of last click event for debouncing */
    public long lastClickTime = 0;
    /** Initializes adapter with required components and configuration
     *
     * @param context Android context for resource access
     * @param viewMode Display mode configuration indicator
     * @param list Complete list of items
     * @param toggleList Items shown initially
     * @param editText Search input field reference
     * @param headerButton Header button reference
     * @param toggleButton View toggle button reference
     * @param type Display type identifier
     * @param callback Callback handler
     * @param location Location listener reference
     */
    public LocationAdapter(Context context,
                           int viewMode,
                           List<AddressItem> list,
                           List<AddressItem> toggleList,
                           AutoCompleteTextView editText,
                           AutoCompleteTextView mEditText,
                           String key,
                           String stKey,
                           String ndKey,
                           AppCompatTextView headerButton,
                           AppCompatTextView toggleButton,
                           String rdKey,
                           String thKey,
                           String fthKey,
                           String sthKey,
                           String eightKey,
                           String type,
                           String ninthKey,
                           IndexListener callback,
                           PickDropLocationListener location) {
        this.context = context;
        this.searchView = editText;
        this.locationListener = location;
        this.allItems = list;
        this.viewMode = viewMode;
        this.key = stKey;
        this.headerButton = headerButton;
        // displayedItems and collapsedItems start as the same list object. A change to one shows
        // in the other until the toggle replaces displayedItems with a copy.
        this.displayedItems = toggleList;
        this.toggleButton = toggleButton;
        this.type = type;
        this.collapsedItems = toggleList;
        this.dbHelper = new AppPrefs(context);
        this.callback = callback;
        Log.d("rowans ", "calling constructor");
    }

    /** Resets selection state for specified item list or type
     *
     * @param type Selection type identifier (1 for pick-up, other for drop-off)
     */
    public void clearSelection(int type) {
        // Only the currently displayed items are reset, so items hidden by the collapsed view keep
        // their flags. Type 1 clears pickSelected and any other value clears dropSelected. The
        // adapter is not notified here.
        for (int i = 0; i < displayedItems.size(); i++) {
            AddressItem item = displayedItems.get(i);
            if (type == 1) {
                item.pickSelected = 0;
            } else {
                item.dropSelected = 0;
            }
        }
    }

    /** Container for individual item views in RecyclerView */
    public static class LocationViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameText;
        public AppCompatTextView addressText;
        public AppCompatImageView icon;
        public AppCompatTextView deleteButton;
        public ConstraintLayout container;

        public LocationViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvNameAddress);
            container = view.findViewById(R.id.cl_location);
            addressText = view.findViewById(R.id.tvAddress);
            icon = view.findViewById(R.id.imgAddress);
            deleteButton = view.findViewById(R.id.tvDeleteLocation);
        }
    }

    @Override
    public LocationViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        // Every row uses item_fav_loc, whatever the viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_loc, parent, false);
        LocationViewHolder holder = new LocationViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {

        // position indexes displayedItems. The toggle swaps that list, so a position refers to the
        // list shown at bind time.
        AddressItem item = displayedItems.get(position);

        // Holders are recycled, so the container's visibility is set again on each bind.
        holder.container.setVisibility(View.VISIBLE);
        holder.nameText.setText(item.name);
        holder.addressText.setText(item.location);
        holder.icon.setImageResource(item.iconRes);

        if (type.equalsIgnoreCase("P")){
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The delete and select listeners capture the bind-time position. The list must be
            // rebound with notifyDataSetChanged after it changes.
            holder.deleteButton.setOnClickListener(new FavouriteDeleteClickListener(this,  position));
        }

        holder.container.setOnClickListener(new FavouriteSelectClickListener(this, item,   position));

        // The header or toggle listener is reassigned on every row bind, and only the last
        // assignment counts. viewMode 0 wires the toggle button; any other value wires the header
        // button.
        if (viewMode != 0) {
            headerButton.setOnClickListener(new ViewMoreClickListener(this));
        } else {
            toggleButton.setOnClickListener(new ToggleViewMoreListener(this));
        }
    }

}
