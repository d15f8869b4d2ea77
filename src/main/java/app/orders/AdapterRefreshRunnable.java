/*
 * Calls notifyDataSetChanged on the held SubCategoryAdapter when run, so a full list redraw can be
 * handed around as a Runnable.
 */
package app.orders;

public class AdapterRefreshRunnable implements Runnable {

    public final SubCategoryAdapter adapter;

    public AdapterRefreshRunnable(SubCategoryAdapter adapter2) {
        adapter = adapter2;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
