/*
 * Opens a bottom sheet listing the variants of the item at a fixed position in a
 * SimilarItemsAdapter. The selected variant's id is passed so the list can show the current
 * choice. The new dialog, its list view and the VariationAdapter are stored in that adapter's
 * fields. Item taps go to a VariantClickListener built from the same adapter, position and holder.
 */
package app.orders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bririno.R;

import app.variation.VariationAdapter;

public final class VariationsOpenListener
        implements View.OnClickListener
{

    public final  SimilarItemsAdapter dialog;
    public final  int
            position;
    public   final  SimilarItemsAdapter.SimilarItemHolder
            group;

    @Override
    public final void onClick(View view)
    {
        final SimilarItemsAdapter dialog = this.dialog;
        int pos = this.position;
        SimilarItemsAdapter.SimilarItemHolder group = this.group;
        // Each click builds a new dialog and overwrites the adapter's previous reference to it.
        dialog.bottomSheetDialog = new BottomSheetDialog(dialog.context, 0);
        View view2 = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_varitions, null);
        dialog.bottomSheetDialog.setContentView(view2);
        // Color 0 is fully transparent, so the window behind the sheet's content draws nothing.
        dialog.bottomSheetDialog.getWindow().getDecorView().setBackgroundColor(0);
        dialog.bottomSheetDialog.show();
        ((View) ((LinearLayout) view2.getRootView().findViewById(R.id.linear_layout)).getParent()).setBackgroundColor(dialog.context.getResources().getColor(android.R.color.transparent));
        dialog.listView = view2.getRootView().findViewById(R.id.Recycler_varitions);
        // Reads selectedVariant.id, so the item must have a selected variant when clicked.
        VariationAdapter variationAdapter = new VariationAdapter(dialog.context, dialog.items.get(pos).variants, dialog.items.get(pos).selectedVariant.id);
        dialog.cartHelper = variationAdapter;
        dialog.listView.setAdapter(variationAdapter);
        dialog.listView.setOnItemClickListener(new VariantClickListener(dialog, pos, group));
    }

    public VariationsOpenListener(SimilarItemsAdapter dialog, int position, SimilarItemsAdapter.SimilarItemHolder group)
    {
        super();
        this.dialog = dialog;
        this.position = position;
        this.group = group;
    }
}
