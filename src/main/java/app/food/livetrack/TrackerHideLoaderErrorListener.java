package app.food.livetrack;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

import app.prefs.LoadingHelper;

/** The partner's contact could not be fetched: the loader is hidden and the user told. */
public class TrackerHideLoaderErrorListener implements Response.ErrorListener {
    public final FoodLiveTrackActivity activity;

    public TrackerHideLoaderErrorListener(FoodLiveTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();
        Toast.makeText(activity.context, "Could not reach the delivery partner, please try again", Toast.LENGTH_LONG).show();
    }
}
