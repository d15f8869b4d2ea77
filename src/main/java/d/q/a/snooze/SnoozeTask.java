package d.q.a.snooze;

import com.payu.custombrowser.services.SnoozeService;
import com.payu.custombrowser.util.CBConstant;

import java.util.Random;

/**
 * Starts the snooze timer and a background speed test
 * on a randomly picked snooze image.
 */

public class SnoozeTask implements Runnable {

    public final SnoozeService snoozeService;

    public SnoozeTask(final SnoozeService snoozeService) {
        this.snoozeService = snoozeService;
    }

    @Override
    public void run() {
        final SnoozeService snoozeService = this.snoozeService;
        // Acts only while the service's speedTestEnabled flag is set; timeoutReached is cleared
        // here, and SnoozeTimer sets it back to true when the countdown ends.
        if (snoozeService.speedTestEnabled) {
            snoozeService.timeoutReached = false;
            // nextInt(2) yields only 0 or 1, so just the first two snooze images are ever picked.
            String url = "https://static.payu.in/images/speed_test/" +
                         CBConstant.SNOOZE_IMAGE_COLLECTIONS[new Random().nextInt(2)];

            SnoozeTimer timer = new SnoozeTimer(snoozeService, SnoozeService.SPEED_TEST_TIMEOUT_MS, 1000L);
            timer.start();
            new Thread(new SpeedTestTask(snoozeService, url, timer)).start();

        }
    }

}
