/*
 * On a failed notifications request, shows an ExceptionDialog over the fragment's context,
 * switches the fragment to its empty state (no-data layout shown, list and clear button hidden)
 * and hides the loader.
 */
package app;

import android.view.View;

import com.bririno.NotificationsFragment;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
public class NotificationsErrorListener implements Response.ErrorListener {

    public final NotificationsFragment fragment;

    public NotificationsErrorListener(NotificationsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new ExceptionDialog(fragment.context, 2).show(2);
        System.out.println("aaaaaaaaaaa  error  "+ error);
        // These fragment view fields must already be assigned; a null one throws here before
        // LoadingHelper.hide runs.
        fragment.relative_nodata.setVisibility(View.VISIBLE);
        fragment.notification_recycleview.setVisibility(View.GONE);
        fragment.toolbar_clear.setVisibility(View.GONE);
        LoadingHelper.hide();
    }
}
