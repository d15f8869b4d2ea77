/*
 * Shows a list of address entries as selectable rows, with one row highlighted. onCreateViewHolder
 * inflates each row and its holder looks up the views once. onBindViewHolder then fills the icon
 * and label from the entry at that position, colours the marker by comparing the position with
 * selectedIndex, and attaches a SelectionClickListener that holds this adapter and the position.
 */
package app.orders;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.address.IndexListener;
import app.dashboard.items.LocationCounts;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter {

    public ArrayList<LocationCounts> addresses;
    public Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first entry shows as selected until
     * this changes, and rows repaint only when the adapter is notified.
     */
    public int selectedIndex = 0;
    public IndexListener callback;

    public AddressAdapter(Context context, ArrayList<LocationCounts> addresses, IndexListener callback) {
        this.callback = callback;
        this.context = context;
        this.addresses = addresses;
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameText;
        public AppCompatImageView icon;
        public View selectedMarker;
        public ConstraintLayout container;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_fav);
            selectedMarker = itemView.findViewById(R.id.viewselected);
            icon = itemView.findViewById(R.id.imgAddress);
            nameText = itemView.findViewById(R.id.tvNameAddress);
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AddressViewHolder) holder).icon.setImageResource(addresses.get(position).sortOrder);
        if (selectedIndex == position) {
            ((AddressViewHolder) holder).selectedMarker.setBackgroundColor(context.getResources().getColor(R.color.orange));
        } else {
            // Each bind of an unselected row resets that entry's count to 0, so binding changes
            // the shared list and not only the view.
            addresses.get(position).count = 0;
            ((AddressViewHolder) holder).selectedMarker.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        }
        ((AddressViewHolder) holder).nameText.setText(addresses.get(position).label);
        ((AddressViewHolder) holder).container.setOnClickListener(new SelectionClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_fav_loc_list_item, parent, false);
        return new AddressAdapter.AddressViewHolder(view);
    }

}
