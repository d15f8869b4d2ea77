/*
 * A Runnable that runs a territory check for a saved location later. It calls the fragment's
 * checkTerritoriesForService with the position and location string captured at construction.
 */
package app.home;

import com.bririno.home.PreviousLocationFragment;

public class PreviousLocationUpdater implements Runnable {
  public final PreviousLocationFragment locationFragment;
  public final String location;
  public final int position;

  public PreviousLocationUpdater(PreviousLocationFragment fragment, int i, String s) {
    locationFragment = fragment;
    position = i;
    location = s;
  }

  @Override
  public void run() {
    locationFragment.checkTerritoriesForService(position, location);
  }
}
