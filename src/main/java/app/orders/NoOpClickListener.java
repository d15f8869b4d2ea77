/*
 * Click listener that ignores every click; its adapter argument is not stored.
 */
package app.orders;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(PastDrivesAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
