/*
 * RecyclerView adapter that shows a list of numeric strings as picker rows, one TextView per row.
 * Each bound row formats its value, dropping the decimals from whole numbers. It also gets a click
 * listener that scrolls the attached RecyclerView to that row.
 */
package app.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.util.List;

public class PickerAdapter extends RecyclerView.Adapter {
    /**
     * The view to scroll when a row is tapped; PickerItemClickListener does nothing while this is
     * null.
     */
    public RecyclerView recyclerView;
    /**
     * Every entry must parse as a double, because Double.valueOf throws NumberFormatException on
     * other text during binding.
     */
    public List<String> items;
    public Context context;

    public PickerAdapter(Context context, List<String> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerViewHolder viewHolder = (PickerViewHolder) holder;
        Double weight = Double.valueOf(items.get(position));
        String item;
        // Whole numbers are shown without decimals
        if (weight % 1 == 0) {
            // For example, "12.0" becomes "12", while "12.5" takes the %s branch and prints as
            // "12.5".
            item = String.format("%.0f", weight);
        } else {
            item = String.format("%s", weight);
        }
        viewHolder.textView.setText(item);
        // A new listener is made on each bind with the position at that moment, so a recycled row
        // always scrolls to its current position.
        viewHolder.textView.setOnClickListener(new PickerItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picker_item_layout, parent, false);
        return new PickerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, so the list must not be null.
        return items.size();
    }

    public class PickerViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public PickerViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.picker_item);
        }
    }
}
