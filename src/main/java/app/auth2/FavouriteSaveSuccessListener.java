/*
 * Handles the server reply to a favourite save. It dismisses the loader and parses the JSON body.
 * On status_code 200 it hides the dialog, puts a filled heart on one of the owner's views, resets
 * the succesfav preference and shows the server message. Any other status shows the message as a
 * warning and leaves the dialog open.
 */
package app.auth2;

import android.util.Log;
import android.widget.Toast;

import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

import com.bririno.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteSaveSuccessListener implements com.android.volley.Response.Listener
{
    public final FavouriteLocationDialog owner;
    /**
     * Picks which view gets the heart: 0 means owner.location, and any other value means
     * owner.labelView.
     */
    public final int target;

    public FavouriteSaveSuccessListener(FavouriteLocationDialog owner, int target)
    {
        this.owner = owner;
        this.target = target;
    }


    @Override
    public void onResponse(Object response)
    {
        String response2 = (String) response;
        LoadingHelper.dismiss();
        Log.d("Response", response2);
        try
        {
            // The loader is already dismissed, so a body that is not JSON, or that has no message
            // key, only prints a stack trace and shows no toast.
            final JSONObject jsonObject = new JSONObject(response2);
            final String string = jsonObject.getString("message");
            // optString also turns a numeric 200 into "200"; a missing key gives an empty string,
            // which fails the check.
            if (jsonObject.optString("status_code").equals("200"))
            {
                owner.hide();
                if (target == 0)
                {
                    owner.location.setCompoundDrawablesRelative(owner.context.getResources().getDrawable(R.drawable.ic_location_orange), null, owner.context.getResources().getDrawable(R.drawable.ic_heart_filled), null);
                    // The intrinsic-bounds call overwrites the line above and sizes each drawable
                    // to its natural dimensions.
                    owner.location.setCompoundDrawablesRelativeWithIntrinsicBounds(owner.context.getResources().getDrawable(R.drawable.ic_location_orange), null, owner.context.getResources().getDrawable(R.drawable.ic_heart_filled), null);
                }
                else
                {
                    owner.labelView.setCompoundDrawablesRelative(null, null, owner.context.getResources().getDrawable(R.drawable.ic_heart_filled), null);
                    owner.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, owner.context.getResources().getDrawable(R.drawable.ic_heart_filled), null);
                }
                final AppPrefs prefs = owner.userPrefs;
                prefs.editor.putString("succesfav", "0");
                prefs.editor.commit();
                es.dmoral.toasty.Toasty.success(owner.context, string, Toast.LENGTH_LONG, true).show();
            }
            else
            {
                es.dmoral.toasty.Toasty.warning(owner.context, "" + string, Toast.LENGTH_LONG).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
