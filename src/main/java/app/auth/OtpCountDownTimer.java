/*
 * Counts down the OTP wait on the OTP screen, reaching the activity through the response listener
 * that created it. Each tick updates the timer text, and the finish reveals the OTP message
 * layout.
 */
package app.auth;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Locale;

public class OtpCountDownTimer extends CountDownTimer {
    public final OtpResponseListener owner;

    @Override
    public void onFinish() {
        this.owner.activity.timerText.setText((CharSequence) "00:00");
        this.owner.activity.layOTPMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are zero-padded to two digits. With 5000 ms left it shows "00:05".
        this.owner.activity.timerText.setText((CharSequence) String.format(Locale.US, "00:%02d", millisUntilFinished / 1000L));
    }



    public OtpCountDownTimer(OtpResponseListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }
}
