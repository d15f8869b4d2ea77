/*
 * Re-enables clicks for SingleClickListener when run; one shared instance is posted each time.
 */
package app.click;

public final class EnableClickRunnable implements Runnable {

    public static final EnableClickRunnable INSTANCE = new EnableClickRunnable();

    @Override
    public final void run() {
        SingleClickListener.enabled = true;
    }
}
