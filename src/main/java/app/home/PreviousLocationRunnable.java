/*
 * Deferred call into the fragment's pincode-territory check, with the mode, coordinates and option
 * fixed at construction.
 */
package app.home;

import com.bririno.home.PreviousLocationFragment;

public class PreviousLocationRunnable implements Runnable {
    public final PreviousLocationFragment fragment;
    public final int mode;
    public final Double latitude;
    public final Double longitude;
    public final int option;


    public PreviousLocationRunnable(PreviousLocationFragment previousLocationFragment, int
            mode, Double latitude, Double longitude, int option) {
        this.fragment = previousLocationFragment;
        this.mode = mode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.option = option;
    }

    @Override
    public void run() {
        // The postal code is not captured at construction. It is read from the fragment when run
        // executes, so a value set after construction is the one used.
        fragment.checkPincodeTerritory(mode,fragment.postalCode,latitude,longitude,option);
    }

}
