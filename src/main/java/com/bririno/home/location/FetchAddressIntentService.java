package com.bririno.home.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Background service that converts a location into an address.
 */
public class FetchAddressIntentService extends IntentService {
    public ResultReceiver resultReceiver;

    public FetchAddressIntentService() {
        // Names the worker thread.
        super("FetchAddressIS");
    }

    // Result code 0 means success, 1 means failure.
    public final void sendResult(int resultCode, String msg) {
        Bundle data = new Bundle();
        data.putString("com.bririno.RESULT_DATA_KEY", msg);
        resultReceiver.send(resultCode, data);
    }

    /* (non-Javadoc)
     * @see android.app.IntentService#onHandleIntent(android.content.Intent)
     */
    @Override
    public void onHandleIntent(Intent intent) {
        String errorMessage = "";
        // The receiver is stored on the instance because sendResult reads it from there, so it
        // must be assigned before any sendResult call in this method.
        resultReceiver = (ResultReceiver) intent.getParcelableExtra("com.bririno.RECEIVER");

        // Check if receiver was properly registered.
        if (resultReceiver == null) {
            // With no receiver there is nowhere to report to, so the request ends without sending
            // any result.
            Log.wtf("FetchAddressIS", "No receiver received. There is nowhere to send the results.");
            return;
        }

        // Get the location passed to this service through an extra.
        Location location = intent.getParcelableExtra("com.bririno.LOCATION_DATA_EXTRA");

        // If no location was passed, send an error message and return.
        if (location==null) {
            errorMessage = getString(com.bririno.R.string.no_location_data_provided);
            Log.wtf("FetchAddressIS", errorMessage);
            sendResult(1, errorMessage);
            return;
        }

        // Get the address list nearest to the given longitude/latitude pair
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asking for at most one result means only index 0 is ever read below.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        }
        catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = getString(com.bririno.R.string.service_not_available);
            Log.e("FetchAddressIS", errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = getString(com.bririno.R.string.invalid_lat_long_used);
            Log.e("FetchAddressIS", errorMessage + ". Latitude = " + location.getLatitude() + ", Longitude = " + location.getLongitude(), illegalArgumentException);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size()  == 0) {
            // An empty message means the geocoder threw nothing and the list was simply empty. A
            // message set by either catch block is kept and sent instead.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(com.bririno.R.string.no_address_found);
                Log.e("FetchAddressIS", errorMessage);
            }
            sendResult(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Fetch the address lines using getAddressLine,
            // join them for the formatted address line.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            Log.i("FetchAddressIS", getString(com.bririno.R.string.address_found));
            // The lines "1 Main St" and "Springfield" become "1 Main St\nSpringfield" where the
            // line separator is "\n".
            sendResult(0, TextUtils.join(System.getProperty("line.separator"), addressFragments));
        }
    }
}
