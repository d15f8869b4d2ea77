/*
 * Shows a dialog for saving an address as a favourite location under a label. Both constructors
 * inflate the same layout, show the address, and fill a horizontal list with three label choices,
 * Home, Office and Others, from one ArrayList handed to both the adapter's selection listener and
 * the save listener. They differ only in which view they keep as the target and which listener
 * pair they install. postFavourite sends the save as a POST, and show and hide keep the dialog
 * non-cancelable.
 */
package app.auth2;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.dashboard.items.LocationCounts;
import app.orders.AddressAdapter;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import es.dmoral.toasty.Toasty;
import java.util.ArrayList;

public class FavouriteLocationDialog {
    public Context context;
    public AppCompatTextView cancel, save;
    public RecyclerView orderEstimates;
    public AppCompatTextView addressView, labelView;
    public AppCompatEditText roadName;
    /**
     * label defaults to "Others".
     */
    public String address, label = "Others";
    public AutoCompleteTextView location;
    public Dialog dialog;
    public AppPrefs userPrefs;

    /**
     * Constructor for an AutoCompleteTextView target; labelView stays null, choices go to a
     * SelectionListener and saving goes through FavouriteSaveListener.
     */
    public FavouriteLocationDialog(Context context, String address, AutoCompleteTextView location) {
        this.context = context;
        this.location = location;
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        userPrefs = new AppPrefs(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fav_location);
        addressView = dialog.findViewById(R.id.tvAddress);
        orderEstimates = dialog.findViewById(R.id.recyclerSavedAddress);
        cancel = dialog.findViewById(R.id.tv_cancel);
        roadName = dialog.findViewById(R.id.tvaddname);
        save = dialog.findViewById(R.id.tvSaveAddresses);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relative_layout);
        View parent = (View) relativeLayout.getParent();
        parent.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
        // Toast configuration: keep typeface and text size, enable icon tint and queueing
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
        addressView.setText(address);
        // Each entry gets an orange drawable in sortOrder, a label and limit and count values;
        // Home starts at count 1 of limit 1 and Office at 0 of 2.
        ArrayList<LocationCounts> locations = new ArrayList<>();
        LocationCounts locationCounts = new LocationCounts();
        locationCounts.sortOrder = R.drawable.ic_home_orange;
        locationCounts.label = "Home";
        locationCounts.limit = 1;
        locationCounts.count = 1;
        locations.add(locationCounts);
        locationCounts = new LocationCounts();
        locationCounts.sortOrder = R.drawable.ic_baseline_office_orange;
        locationCounts.label = "Office";
        locationCounts.limit = 2;
        locationCounts.count = 0;
        locations.add(locationCounts);
        locationCounts = new LocationCounts();
        locationCounts.sortOrder = R.drawable.ic_location_orange;
        locationCounts.label = "Others";
        locationCounts.limit = 0;
        locationCounts.limit = 0;
        locations.add(locationCounts);
        // Orientation 0 is horizontal and false keeps the normal item order, so the three labels
        // sit in one row.
        orderEstimates.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        // The adapter and both listeners receive this same list object.
        AddressAdapter addressAdapter = new AddressAdapter(this.context, locations, new SelectionListener(this, locations));
        orderEstimates.setAdapter(addressAdapter);
        cancel.setOnClickListener(new FavouriteCancelListener(this));
        save.setOnClickListener(new FavouriteSaveListener(this, locations, address));

    }

    /**
     * Constructor for an AppCompatTextView target; location stays null, picks go to an
     * AddressPickListener and saving to a LabelSaveListener, and the rest matches the other
     * constructor.
     */
    public FavouriteLocationDialog(Context context, String address, AppCompatTextView labelView) {
        this.context = context;
        this.labelView = labelView;
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        userPrefs = new AppPrefs(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fav_location);
        addressView = dialog.findViewById(R.id.tvAddress);
        orderEstimates = dialog.findViewById(R.id.recyclerSavedAddress);
        cancel = dialog.findViewById(R.id.tv_cancel);
        roadName = dialog.findViewById(R.id.tvaddname);
        save = dialog.findViewById(R.id.tvSaveAddresses);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relative_layout);
        View parent = (View) relativeLayout.getParent();
        parent.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
        // Toast configuration: keep typeface and text size, enable icon tint and queueing
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
        addressView.setText(address);
        ArrayList<LocationCounts> locations = new ArrayList<>();
        LocationCounts locationCounts = new LocationCounts();
        locationCounts.sortOrder = R.drawable.ic_home_orange;
        locationCounts.label = "Home";
        locationCounts.limit = 1;
        locationCounts.count = 1;
        locations.add(locationCounts);
        locationCounts = new LocationCounts();
        locationCounts.sortOrder = R.drawable.ic_baseline_office_orange;
        locationCounts.label = "Office";
        locationCounts.limit = 2;
        locationCounts.count = 0;
        locations.add(locationCounts);
        locationCounts = new LocationCounts();
        locationCounts.sortOrder = R.drawable.ic_location_orange;
        locationCounts.label = "Others";
        locationCounts.limit = 0;
        locationCounts.limit = 0;
        locations.add(locationCounts);
        orderEstimates.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        AddressAdapter addressAdapter = new AddressAdapter(this.context, locations, new AddressPickListener(this, locations));
        orderEstimates.setAdapter(addressAdapter);
        cancel.setOnClickListener(new FavouriteCancelListener(this));
        save.setOnClickListener(new LabelSaveListener(this, locations, address));
    }

    /**
     * Shows the loader, then queues a POST on the app's shared Volley queue. address, houseNo and
     * label are handed to FavouriteSaveRequest, and type is passed on to the success listener. The
     * call returns at once; the result arrives later on the listeners.
     */
    public static void postFavourite(FavouriteLocationDialog favouriteLocationDialog, String address,
                                     String houseNo, String label, int type) {
        LoadingHelper.showLoader(favouriteLocationDialog.context);
        VolleySingleton.getInstance(favouriteLocationDialog.context).getRequestQueue().add(new FavouriteSaveRequest(favouriteLocationDialog, Request.Method.POST,
                "https://backend.example/api/favourite-locations",
                new FavouriteSaveSuccessListener(favouriteLocationDialog, type),
                new FavouriteSaveErrorListener(favouriteLocationDialog), address, houseNo, label));
    }

    /**
     * Dismisses the dialog and leaves it non-cancelable, so a later show behaves the same as the
     * first.
     */
    public void hide() {
        dialog.dismiss();
        dialog.setCancelable(false);
    }

    public void show() {
        // Non-cancelable after showing: back presses and outside touches leave it open until
        // cancel or save acts.
        dialog.show();
        dialog.setCancelable(false);
    }
}
