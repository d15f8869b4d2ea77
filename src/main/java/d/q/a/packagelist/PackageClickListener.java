/*
 * Closes the adapter's dialog and then passes the tapped row's package name to the adapter's
 * listener.
 */
package d.q.a.packagelist;

import android.view.View;

public class PackageClickListener implements View.OnClickListener {

    public final PackageListAdapter adapter;
    public final PackageItem item;

    public PackageClickListener(final PackageListAdapter adapter,
                                final PackageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the selection is reported.
        adapter.dialog.dismiss();
        adapter.listener.onPackageSelected(item.packageName);
    }

}
