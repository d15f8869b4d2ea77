/*
 * Click listener for the referral restriction dialog's confirm button: it reaches the HomeActivity
 * through the response listener's fragment context and runs that activity's back handling.
 */
package app.referral;

import android.view.View;

import com.bririno.home.HomeActivity;

public class BackButtonListener implements View.OnClickListener {

    public final ReferralResponseListener responseListener;

    public BackButtonListener(ReferralResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(View v) {
        ((HomeActivity) responseListener.fragment.context).onBackPressed();
    }
}
