package app.auth2;

import android.util.Log;

public class FavouriteSaveErrorListener implements com.android.volley.Response.ErrorListener
{
    public FavouriteSaveErrorListener(FavouriteLocationDialog owner) {}

    @Override

    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        // Only logs the error; the dialog stays open.
        Log.d("ERROR","error => " + error.toString());
    }
}
