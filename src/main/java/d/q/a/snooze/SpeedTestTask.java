package d.q.a.snooze;

import com.payu.custombrowser.services.SnoozeService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the speed-test image on a background thread. When the download ends before the
 * service's timeout is reached, the timer is stopped and the measured speed is kept on the service.
 */

public class SpeedTestTask implements Runnable {

    public final SnoozeService service;
    public final String url;
    public final SnoozeTimer timer;

    public SpeedTestTask(final SnoozeService service, final String url, final SnoozeTimer timer) {
        this.service = service;
        this.url = url;
        this.timer = timer;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        long bytes = 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout((int) SnoozeService.SPEED_TEST_TIMEOUT_MS);
            connection.setReadTimeout((int) SnoozeService.SPEED_TEST_TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes += n;
                }
            }
        } catch (IOException e) {
            // a failed download leaves the last speed unknown
            bytes = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        long millis = Math.max(1, System.currentTimeMillis() - start);
        if (!service.timeoutReached) {
            // finished in time: the countdown is no longer needed
            timer.cancel();
            service.lastSpeedKbps = bytes < 0 ? -1 : bytes / 1024.0 / (millis / 1000.0);
            service.timeoutReached = true;
        } else {
            service.lastSpeedKbps = -1;
        }
    }
}
