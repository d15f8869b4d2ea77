package app.cart.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririno.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.variation.VariationAdapter;

/**
 * Click listener that opens the product variations dialog for a cart item.
 *
 * <p><b>Flow:</b></p>
 * <ol>
 *   <li>Creates a BottomSheetDialog with R.layout.dialog_varitions</li>
 *   <li>Makes the background of the layout's parent transparent</li>
 *   <li>Fills the ListView with the item's variations</li>
 *   <li>Handles a selection with VariantSelectListener</li>
 * </ol>
 *
 * @see CartAdapter
 * @see CartAdapter.CartViewHolder
 * @see VariationAdapter
 * @see VariantSelectListener
 */
public final class VariationDialogClickListener implements View.OnClickListener {
  public final CartAdapter adapter;
  public final int position;
  public final CartAdapter.CartViewHolder listener;

  public VariationDialogClickListener(CartAdapter adapter, int position, CartAdapter.CartViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.listener = holder;
  }

  @Override
  public final void onClick(View v) {
    CartAdapter adapter = this.adapter;
    int position = this.position;
    CartAdapter.CartViewHolder listener = this.listener;

        // A new dialog, list and variation adapter are created on each click and stored on the
        // adapter, replacing earlier ones.
        adapter.dialog = new BottomSheetDialog(adapter.context, 0);
        View promptsView = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_varitions, null);
        adapter.dialog.setContentView(promptsView);
        // Color 0 is fully transparent ARGB, so the window draws no background of its own.
        adapter.dialog.getWindow().getDecorView().setBackgroundColor(0);
        adapter.dialog.show();
        LinearLayout linear_layout = promptsView.getRootView().findViewById(R.id.linear_layout);
        ((View) linear_layout.getParent()).setBackgroundColor(adapter.context.getResources().getColor(android.R.color.transparent));
        ListView variantsList = promptsView.getRootView().findViewById(R.id.Recycler_varitions);
        adapter.listView = variantsList;
        // The VariationAdapter is kept in the field named sharedPrefs; selectedVariant must be
        // non-null for its id.
        adapter.sharedPrefs = new VariationAdapter(adapter.context, adapter.displayedItems.get(position).variants, adapter.displayedItems.get(position).selectedVariant.id);
        adapter.listView.setAdapter(adapter.sharedPrefs);
        // VariantSelectListener gets the same adapter, position and holder as this listener.
        adapter.listView.setOnItemClickListener(new VariantSelectListener(adapter, position, listener));
    }

}
