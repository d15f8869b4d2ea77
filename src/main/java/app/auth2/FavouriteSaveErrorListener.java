package app.auth2;

import android.util.Log;

import app.prefs.LoadingHelper;

public class FavouriteSaveErrorListener implements com.android.volley.Response.ErrorListener
{
    public FavouriteSaveErrorListener(FavouriteLocationDialog owner) {}

    @Override

    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        // Hides the loader and logs the error; the dialog stays open.
        LoadingHelper.dismiss();
        Log.d("ERROR","error => " + error.toString());
    }
}
