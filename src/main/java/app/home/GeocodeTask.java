/*
 * Reverse-geocodes one coordinate pair off the main thread and stores the result in the home
 * fragment's prefs, then shows the stored address in a TextView. doInBackground writes the address
 * list, the pincode fields and the address into the fragment's state. onPostExecute runs on the
 * main thread and reads the address back from prefs rather than from the task's result.
 */
package app.home;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.bririno.home.HomeFragment;

import java.util.Locale;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class GeocodeTask extends AsyncTask {
    public final Double latitude;
    public final Double longitude;
    public final TextView addressView;
    public final HomeFragment homeFragment;


    public GeocodeTask(HomeFragment homeFragment, Double latitude, Double longitude, TextView tvAddress) {
        super();
        this.homeFragment = homeFragment;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressView = tvAddress;

    }

    @Override
    public Object doInBackground(Object[] objects) {
        String postalCode, addressLine;


        Geocoder geocoder = new Geocoder(homeFragment.context, Locale.ENGLISH);
        try {
            // Asks for at most one match, and the returned list is also kept on the fragment.
            homeFragment.addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // It is possible that google service is not avaliable in the user's device
            if (!Geocoder.isPresent() || homeFragment.addresses.size() <= 0) {
                Log.d("jorvan", "GeoCODER NOT PRESENT");
            } else {
                Address _address = homeFragment.addresses.get(0);
                addressLine = _address.getAddressLine(0);
                postalCode = _address.getPostalCode();
                // Pincodes are only filled in while they still hold "0", so a pincode that was
                // already set is kept. The address line, by contrast, is overwritten on every
                // successful lookup.
                if (homeFragment.prefs.getPincode().equalsIgnoreCase("0")) {
                    homeFragment.prefs.setPincode(postalCode);
                }
                if (homeFragment.prefs.getCurrentPincode().equalsIgnoreCase("0")) {
                    homeFragment.prefs.setCurrentPincode(postalCode);
                }

                homeFragment.prefs.setAddress(addressLine);
                return null;

            }
        } catch (Exception e) {
            // Geocoder I/O or parsing failures are reported to Crashlytics with the message as a
            // custom key, and the task still returns null.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
        }
        return null;
    }

    @Override
    public void onPostExecute(Object object) {
        // Shrinking the address by showing the first 32 letters only
        super.onPostExecute(object);

        // Reads prefs, so a failed lookup shows whatever address was stored before. A 40-character
        // address shows its first 32 characters plus "...", 35 in all. Addresses of 5 to 32
        // characters show as they are, and 4 or fewer leave the view unchanged.
        if (homeFragment.prefs.getAddress().length() > 32) {
            addressView.setText(homeFragment.prefs.getAddress().substring(0, 32) + "...");
        } else if (homeFragment.prefs.getAddress().length() > 4) {
            addressView.setText(homeFragment.prefs.getAddress());
        }


    }
}
