package d.q.a.snooze;

import android.os.CountDownTimer;

import com.payu.custombrowser.services.SnoozeService;

/**
 * Sets the service's timeoutReached flag once the countdown has finished.
 */

public class SnoozeTimer extends CountDownTimer {

    public final SnoozeService service;

    public SnoozeTimer(final SnoozeService service, long millisInFuture,
                       long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Not implemented
    }

    /**
     * Runs once the countdown ends and marks timeoutReached true again; SnoozeTask clears it
     * before starting this timer.
     */
    @Override
    public void onFinish() {
        cancel();
        service.timeoutReached = true;

    }
}
