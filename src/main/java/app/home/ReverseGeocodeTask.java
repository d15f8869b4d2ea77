/*
 * Background task that turns a latitude and longitude into an address. doInBackground asks the
 * platform Geocoder for one result and stores its address line and postal code in the fragment's
 * preferences. onPostExecute then displays the stored address in the given TextView. Because the
 * view reads from preferences and not from the task result, a failed lookup leaves the previously
 * stored address showing.
 */
package app.home;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.bririno.home.NewHomeFragment;

import java.util.Locale;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ReverseGeocodeTask extends AsyncTask {

    public final NewHomeFragment fragment;
    public final Double latitude;
    public final Double longitude;
    public final TextView addressView;

    public ReverseGeocodeTask(NewHomeFragment NewHomeFragment, Double latitude, Double longitude, TextView textView) {
        this.fragment = NewHomeFragment;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressView = textView;
    }

    @Override
    public Object doInBackground(Object[] params) {
        String addressStr = null;
        String pincode = null;
        // Locale.ENGLISH fixes the language of the returned address text whatever the device
        // locale is.
        Geocoder geoCoder = new Geocoder(this.fragment.context, Locale.ENGLISH);
        try {
            fragment.addresses = geoCoder.getFromLocation(latitude, longitude, 1);
            if (Geocoder.isPresent() && fragment.addresses.size() > 0) {
                Address returnAddress = fragment.addresses.get(0);
                addressStr = returnAddress.getAddressLine(0);
                pincode = returnAddress.getPostalCode();
                // Each pincode is overwritten only while it still equals "0", so a value already
                // stored is kept. The address, in contrast, is replaced on every successful
                // lookup.
                if (fragment.preferences.getPincode().equalsIgnoreCase("0")) {
                    fragment.preferences.setPincode(pincode);
                }
                if (fragment.preferences.getCurrentPincode().equalsIgnoreCase("0")) {
                    fragment.preferences.setCurrentPincode(pincode);
                }
                fragment.preferences.setAddress(addressStr);
            } else {
                Log.d("mirelas", "GeoCODER NOT PRESENT");
            }
        } catch (Exception ex) {
            // Any exception from the lookup is recorded with its message, and the task still
            // returns null so that onPostExecute runs.
            FirebaseCrashlytics.getInstance().recordException(ex);
            FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", ex.getMessage());
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Long addresses are cut to fit: a 50-character line shows its first 36 characters plus
        // "...", 39 in all. An address of 4 characters or fewer leaves the view unchanged.
        if (fragment.preferences.getAddress().length() > 36) {
            addressView.setText(fragment.preferences.getAddress().substring(0, 36) + "...");
        } else if (fragment.preferences.getAddress().length() > 4) {
            addressView.setText(fragment.preferences.getAddress());
        }
    }
}
