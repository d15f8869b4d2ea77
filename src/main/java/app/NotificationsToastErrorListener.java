/*
 * On a failed notifications request, hides the list and the loader and shows the error's message
 * as a short toast, leaving the no-data layout and clear button unchanged.
 */
package app;

import android.view.View;
import android.widget.Toast;

import com.bririno.NotificationsFragment;

import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
public class NotificationsToastErrorListener implements Response.ErrorListener {

    public final NotificationsFragment fragment;

    public NotificationsToastErrorListener(NotificationsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("aaaaaaaaaaa  error  "+ error);
        // notification_recycleview must already be assigned, or this line throws before the loader
        // is hidden.
        fragment.notification_recycleview.setVisibility(View.GONE);
        LoadingHelper.hide();
        Toast.makeText(fragment.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
