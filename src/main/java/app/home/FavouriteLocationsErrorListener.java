/*
 * Error handler for the saved-locations fragment: closes the loading indicator and shows the
 * Volley error's message in a short toast on the fragment's context.
 */
package app.home;

import android.widget.Toast;

import app.prefs.LoadingHelper;

import com.bririno.home.PreviousLocationFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FavouriteLocationsErrorListener implements Response.ErrorListener {
    public final PreviousLocationFragment fragment;

    public FavouriteLocationsErrorListener(PreviousLocationFragment previousLocationFragment) {
        this.fragment = previousLocationFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
        LoadingHelper.dismiss();
        // The toast text is error.getMessage() as it is, with no fallback text.
        Toast.makeText(fragment.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
