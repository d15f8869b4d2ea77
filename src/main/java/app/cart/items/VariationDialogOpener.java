/*
 * Opens a bottom sheet that lists the variants of the similar item at the stored position and
 * passes a choice to VariationItemClickListener. The dialog, its ListView and the VariationAdapter
 * are kept in fields of the SimilarItemsAdapter, and each tap replaces what an earlier tap stored
 * there. The content view is set before show(), and the list is filled only after the sheet is on
 * screen.
 */
package app.cart.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririno.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.variation.VariationAdapter;

/**
 * Click listener that opens a product variation selection dialog.
 *
 * <p><b>Flow:</b></p>
 * <ol>
 *   <li>Creates a BottomSheetDialog with R.layout.dialog_varitions</li>
 *   <li>Makes the background of the layout's parent transparent</li>
 *   <li>Fills the ListView with the item's variations</li>
 *   <li>Handles a selection with VariationItemClickListener</li>
 * </ol>
 *
 * @see SimilarItemsAdapter
 * @see VariationItemClickListener
 */
public final class VariationDialogOpener implements View.OnClickListener {
  public final SimilarItemsAdapter adapter;
  public final int position;
  public final SimilarItemsAdapter.ItemViewHolder listener;

  public VariationDialogOpener(SimilarItemsAdapter adapter, int position, SimilarItemsAdapter.ItemViewHolder listener) {
    this.adapter = adapter;
    this.position = position;
    this.listener = listener;
  }

  @Override
  public final void onClick(View v) {
    SimilarItemsAdapter adapter = this.adapter;
    int position = this.position;
    SimilarItemsAdapter.ItemViewHolder listener = this.listener;

        adapter.ProgressDialog = new BottomSheetDialog(adapter.context, 0);
        View promptsView = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_varitions, null);
        adapter.ProgressDialog.setContentView(promptsView);
        // Colour 0 is fully transparent, so the window decor draws no background behind the sheet.
        adapter.ProgressDialog.getWindow().getDecorView().setBackgroundColor(0);
        adapter.ProgressDialog.show();
        LinearLayout linear_layout = promptsView.getRootView().findViewById(R.id.linear_layout);
        ((View) linear_layout.getParent()).setBackgroundColor(adapter.context.getResources().getColor(android.R.color.transparent));
        ListView variantsList = promptsView.getRootView().findViewById(R.id.Recycler_varitions);
        adapter.variantsList = variantsList;
        // The item's selectedVariant must be non-null, because its id is read here and passed to
        // the adapter along with the variants.
        adapter.variantsAdapter = new VariationAdapter(adapter.context, adapter.items.get(position).variants, adapter.items.get(position).selectedVariant.id);
        adapter.variantsList.setAdapter(adapter.variantsAdapter);
        // The handler gets the same adapter, position and holder, so a selection refers to this
        // row.
        adapter.variantsList.setOnItemClickListener(new VariationItemClickListener(adapter, position, listener));
    }
}
