/*
 * Click handler that calls onBackPressed on the HomeActivity held as the refer-and-earn fragment's
 * context, reached through the stored response listener.
 */
package app.pickdrop.screens;

import android.view.View;

import com.bririno.home.HomeActivity;

public class BackButtonListener implements View.OnClickListener {

    public final ReferEarnResponseListener listener;
    public BackButtonListener(ReferEarnResponseListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ((HomeActivity) listener.fragment.context).onBackPressed();
    }
}
