/*
 * Deferred call to SelectLocationActivity.checkTerritory with the type, coordinates and mode fixed
 * at construction.
 */
package app.location;

import com.bririno.home.location.SelectLocationActivity;

public class DelayedRouteRunnable implements Runnable {
   public final SelectLocationActivity activity;
   public final int type;
   public final Double latitude;
   public final Double longitude;
   public final int mode;

   public DelayedRouteRunnable(SelectLocationActivity selectLocationActivity, int type, Double latitude, Double longitude, int mode) {
      this.activity = selectLocationActivity;
      this.type = type;
      this.latitude = latitude;
      this.longitude = longitude;
      this.mode = mode;
   }

   @Override
   public void run() {
      SelectLocationActivity selectLocationActivity = this.activity;
      // pincode is taken from the activity when this runs, not when it was built, so a change made
      // in between is used.
      selectLocationActivity.checkTerritory(this.type, selectLocationActivity.pincode, this.latitude, this.longitude, this.mode);
   }
}
