/*
 * On an index pick, opens the location-selection activity in mode "FS" for the fragment's service
 * and category, and expects a result back.
 */
package app.grocery.network;

import android.content.Context;
import android.content.Intent;

import com.bririno.home.groceries.PickStoreCheckoutFragment;
import com.bririno.home.location.SelectLocationActivity;

import app.location.IndexCallback;

public class LocationPickerLauncher implements IndexCallback {
    public final Context context;
    public final PickStoreCheckoutFragment fragment;

    public LocationPickerLauncher(PickStoreCheckoutFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onIndexSelected(int i) {
        // The flag is set on the fragment before the activity starts, so it is already true when
        // the result arrives.
        fragment.favStoreSelecting = true;
        Intent list = new Intent(context, SelectLocationActivity.class);
        list.putExtra("serviceid", fragment.serviceId);
        list.putExtra("mode", "FS");
        list.putExtra("catid",fragment.categoryId);
        list.putExtra("catname",fragment.categoryName);
        // The vicinity is sent as text; for example, 5000 becomes "5000".
        list.putExtra("vicinity",String.valueOf(fragment.vicinityMeters));

        // The result comes back to the fragment's onActivityResult with request code 18.
        fragment.startActivityForResult(list, 18);
    }
}
