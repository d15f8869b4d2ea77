/*
 * Builds each row in code as a plain TextView, not inflated from a layout, and tracks one
 * highlighted row by its index. The constructor sets the first highlight by id. getView reads
 * selectedPosition on every bind, so a new value shows on the next redraw.
 */
package app.variation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.ItemVariant;

/**
 * List of the pack sizes of one product for the variant dialog; the row at selectedPosition (at
 * first the variant whose id is selectedVariantId) is shown highlighted. Callers set
 * selectedPosition and call notifyDataSetChanged() when another row is picked.
 */
public class VariationAdapter extends BaseAdapter {
    public final Context context;
    public final List<ItemVariant> variants;
    /**
     * -1 means no row is highlighted. It stays -1 when the list is null or no variant has
     * selectedVariantId.
     */
    public int selectedPosition = -1;

    public VariationAdapter(Context context, List<ItemVariant> variants, int selectedVariantId) {
        this.context = context;
        this.variants = variants;
        if (variants != null) {
            for (int i = 0; i < variants.size(); i++) {
                Integer id = variants.get(i).id;
                // Null ids are skipped before unboxing. The first match wins, so with duplicate
                // ids the earliest row is highlighted.
                if (id != null && id == selectedVariantId) {
                    selectedPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return variants == null ? 0 : variants.size();
    }

    @Override
    public ItemVariant getItem(int position) {
        return variants.get(position);
    }

    @Override
    public long getItemId(int position) {
        Integer id = variants.get(position).id;
        // A variant without an id reports its row index instead, so row 3 gives 3.
        return id == null ? position : id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12dp to pixels for the screen density, so density 2 gives 24 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ItemVariant v = variants.get(position);
        StringBuilder text = new StringBuilder();
        if (v.weight != null) {
            text.append(v.weight);
        }
        if (v.weightType != null) {
            text.append(' ').append(v.weightType);
        }
        if (v.sellingPrice != null) {
            text.append("   \u20b9").append(v.sellingPrice);
        }
        // The MRP appears only when it differs from the selling price, and also when the selling
        // price is null.
        if (v.mrp != null && !v.mrp.equals(v.sellingPrice)) {
            text.append("  (MRP \u20b9").append(v.mrp).append(')');
        }
        // trim drops the leading space left when weight is null but weightType is set.
        row.setText(text.toString().trim());
        boolean selected = position == selectedPosition;
        row.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        row.setBackgroundColor(selected ? Color.parseColor("#E8F5E9") : Color.TRANSPARENT);
        return row;
    }
}
