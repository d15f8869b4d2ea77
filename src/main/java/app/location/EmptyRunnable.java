/*
 * Runnable that does nothing; its constructor ignores the activity passed in.
 */
package app.location;

import com.bririno.home.location.SelectLocationActivity;

public class EmptyRunnable implements Runnable {

    public EmptyRunnable(SelectLocationActivity activity) {
    }

    @Override
    public void run() {
    }
}
