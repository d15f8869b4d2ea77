/*
 * Part of the stand-in for Google Play services location (a Google host this machine lacks; not served here);
 * no counterpart in the real library. A PendingResult that is worked out once the GoogleApiClient is
 * connected (at once when it already is) and handed to its callback on the main thread.
 */
package com.google.android.gms.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class ReadyResult<R extends Result> extends PendingResult<R> {
    private final CountDownLatch done = new CountDownLatch(1);
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile R result;
    private ResultCallback<? super R> callback;
    private boolean canceled;

    ReadyResult(final GoogleApiClient client, final Callable<R> work) {
        if (client.isConnected()) {
            finish(work);
        } else {
            client.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle hint) {
                    client.unregisterConnectionCallbacks(this);
                    finish(work);
                }

                @Override
                public void onConnectionSuspended(int cause) {
                }
            });
        }
    }

    private void finish(Callable<R> work) {
        try {
            result = work.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        done.countDown();
        deliver();
    }

    private synchronized void deliver() {
        final ResultCallback<? super R> target = callback;
        if (target != null && result != null && !canceled) {
            callback = null;
            final R r = result;
            main.post(() -> target.onResult(r));
        }
    }

    @Override
    public R await() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /**
     * Gives null when the time runs out or the thread is interrupted, whereas the library gives a
     * result whose status reports the timeout or interruption.
     */
    @Override
    public R await(long time, TimeUnit unit) {
        try {
            done.await(time, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    @Override
    public synchronized void cancel() {
        canceled = true;
        callback = null;
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public synchronized void setResultCallback(ResultCallback<? super R> callback) {
        this.callback = callback;
        deliver();
    }

    /**
     * The time limit is ignored, so the callback waits for the result however long it takes,
     * unlike the library, which gives the callback a timed-out status once the time runs out.
     */
    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
    }
}
