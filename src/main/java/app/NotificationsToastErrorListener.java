package app;

import android.view.View;
import android.widget.Toast;

import com.bririno.NotificationsFragment;

import app.prefs.LoadingHelper;

import d.c.c.q_2;
import d.c.c.v_2;

/**
 * Hides the list and loader and shows the error message as a short toast; relative_nodata and
 * toolbar_clear keep their current visibility.
 */
public class NotificationsToastErrorListener implements q_2.a {

    public final NotificationsFragment fragment;

    public NotificationsToastErrorListener(NotificationsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(v_2 error) {
        System.out.println("aaaaaaaaaaa  error  "+ error);
        fragment.notification_recycleview.setVisibility(View.GONE);
        LoadingHelper.hide();
        Toast.makeText(fragment.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
