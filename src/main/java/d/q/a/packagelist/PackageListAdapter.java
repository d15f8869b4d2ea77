/*
 * Shows a list of PackageItems in a RecyclerView. Each row is inflated from a layout with an image
 * and a label, and gets its own PackageClickListener. That listener uses this adapter's dialog and
 * listener fields, closing the dialog and then reporting the chosen package. The Context passed in
 * must also implement PackageSelectListener.
 */
package d.q.a.packagelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.payu.custombrowser.PackageListDialogFragment;

import com.bririno.R;
import browser.internal.core.PackageSelectListener;

import java.util.List;

/**
 * package list adapter
 */

public class PackageListAdapter extends RecyclerView.Adapter {

    public List<PackageItem> items;
    public Context context;
    public PackageSelectListener listener;
    public PackageListDialogFragment dialog;

    public PackageListAdapter(List<PackageItem> items,
                              Context context,
                              PackageListDialogFragment dialog) {
        this.items = items;
        this.context = context;
        // The Context doubles as the selection listener. If it does not implement
        // PackageSelectListener, this cast throws ClassCastException.
        this.listener = (PackageSelectListener) context;
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.cb_layout_package_list, parent, false);
        return new PackageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder viewHolder = (PackageViewHolder) holder;
        // The item is read by the holder's adapter position instead of the position argument.
        PackageItem item = items.get(viewHolder.getAdapterPosition());

        viewHolder.label.setText(item.appName);
        viewHolder.icon.setImageDrawable(item.icon);

        // A new listener is set on every bind, so a recycled row reports the item it now shows,
        // not the one it showed before.
        viewHolder.root.setOnClickListener(new PackageClickListener(this, item));
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout root;
        public ImageView icon;
        public TextView label;

        public PackageViewHolder(View itemView) {
            super(itemView);
            // The layout's root must be a LinearLayout and must contain views with the ids image
            // and text.
            root = (LinearLayout) itemView;
            icon = (ImageView) itemView.findViewById(R.id.image);
            label = (TextView) itemView.findViewById(R.id.text);
        }
    }

}
