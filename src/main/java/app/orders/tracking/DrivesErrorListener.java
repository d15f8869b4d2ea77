/*
 * Handles a failed drives request by closing the shared loading indicator and showing the Volley
 * error message in a short toast, using the stored fragment for its context.
 */
package app.orders.tracking;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.orders.MyDrivesFragment;

import app.prefs.LoadingHelper;

public class DrivesErrorListener implements Response.ErrorListener {
    public final MyDrivesFragment fragment;

    public DrivesErrorListener(MyDrivesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
        Toast.makeText(fragment.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
