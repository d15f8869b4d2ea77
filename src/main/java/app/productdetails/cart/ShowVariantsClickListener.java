/*
 * Opens a bottom sheet listing the product's variants when tapped. The dialog is stored in the
 * fragment's transitionHolder so that the VariantClickListener installed here can dismiss it after
 * a choice. The adapter is given the id of the currently selected variant so it can mark that one.
 */
package app.productdetails.cart;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.variation.VariationAdapter;
import app.model.CartItem;
import com.bririno.R;
import com.bririno.home.groceries.Products.ProductDetailsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShowVariantsClickListener implements View.OnClickListener {
  public final ProductDetailsFragment fragment;
  public final CartItem item;

  public ShowVariantsClickListener(ProductDetailsFragment fragment, CartItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    ProductDetailsFragment fragment = this.fragment;
    CartItem item = this.item;
    // Every tap creates a new dialog and replaces any earlier one in the field.
    fragment.transitionHolder = new BottomSheetDialog(fragment.context, 0);
    LayoutInflater inflater = LayoutInflater.from(fragment.context);
    @SuppressLint({"InflateParams"}) View LAY_Variations =
        inflater.inflate(R.layout.dialog_varitions, null);
    fragment.transitionHolder.setContentView(LAY_Variations);
    // The window and the content's parent are made transparent, so only the layout's own
    // background shows.
    fragment.transitionHolder.getWindow().getDecorView().setBackgroundColor(
        Color.TRANSPARENT);
    fragment.transitionHolder.show();
    LinearLayout layout = LAY_Variations.getRootView().findViewById(R.id.linear_layout);
    // The parent exists only after setContentView, so this lookup must stay after that call.
    View child = (View) layout.getParent();
    child.setBackgroundColor(fragment.context.getResources().getColor(android.R.color.transparent));
    ListView listView = LAY_Variations.getRootView().findViewById(R.id.Recycler_varitions);
    VariationAdapter adapter = new VariationAdapter(fragment.context, item.variants,
        item.selectedVariant.id);
    listView.setAdapter(adapter);
    // The choice listener updates this same item, so the next opening marks the new selection.
    listView.setOnItemClickListener(new VariantClickListener(fragment, adapter, item));
  }
}
