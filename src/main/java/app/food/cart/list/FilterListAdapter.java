/*
 * Shows each ItemSelectionState's selectedName as a row from food_filter_list and wires the row
 * container to a FilterClickListener. That listener reads filters and selectListener from this
 * adapter, so both must stay set while rows are visible. The list is kept as given rather than
 * copied, so outside changes show up after the usual RecyclerView notify calls.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.util.List;

import app.orders.callbacks.PositionListener;
import app.food.model.ItemSelectionState;
import app.prefs.AppPrefs;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> {
    public List<ItemSelectionState> filters;
    /**
     * Receives pageIndex values from FilterClickListener, not adapter positions. For example, a
     * filter at row 0 with pageIndex 3 reports 3.
     */
    public PositionListener selectListener;

    public FilterListAdapter(Context context, List<ItemSelectionState> filters, PositionListener selectListener) {
        this.filters = filters;
        this.selectListener = selectListener;
        AppPrefs sessionStore = new AppPrefs(context);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.filterText.setText(filters.get(position).selectedName);
        // A recycled row gets a new listener here, replacing the previous one, so each row reports
        // the filter it currently shows.
        holder.filterContainer.setOnClickListener(new FilterClickListener(this, position));
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("inflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_filter_list, parent, false);
        return new FilterViewHolder(view);
    }

    /**
     * Caches the clickable container and the label for one filter row.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public androidx.constraintlayout.widget.ConstraintLayout filterContainer;
        public AppCompatTextView filterText;
        public FilterViewHolder(View itemView) {
            super(itemView);
            filterContainer = itemView.findViewById(R.id.clparent);
            filterText = itemView.findViewById(R.id.txtfiltertext);
        }
    }
}
