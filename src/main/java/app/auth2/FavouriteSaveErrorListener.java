package app.auth2;

import android.util.Log;

public class FavouriteSaveErrorListener implements d.c.c.q_2.a
{
    public FavouriteSaveErrorListener(FavouriteLocationDialog owner) {}

    @Override

    public void onErrorResponse(d.c.c.v_2 error)
    {
        // Only logs the error; the dialog stays open.
        Log.d("ERROR","error => " + error.toString());
    }
}
