/*
 * Handles a tap on the add-quantity control of the product details screen. It reads the shown
 * quantity and raises it by one. If the new count stays within the limit from AppPrefs, it writes
 * the count back to the view, saves the line through CartManager and adds one unit price to the
 * shown total. Products whose frequency is "C" are checked against the combo limit and its own
 * message instead of the general one. The listener reads and writes the fragment's fields
 * directly, so the quantity view, unit price and ids must be filled before a tap.
 */
package app.productdetails.cart;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.cart.CartItem;
import app.cart.CartManager;
import app.prefs.AppPrefs;
import com.bririno.home.groceries.Products.ProductDetailsFragment;
import es.dmoral.toasty.Toasty;

public final class AddQuantityClickListener implements View.OnClickListener {
  public final ProductDetailsFragment fragment;

  public AddQuantityClickListener(ProductDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ProductDetailsFragment fragment = this.fragment;
    // The count is taken from the view, not from the field, so the view is the source of truth;
    // text that is not a whole number throws NumberFormatException.
    fragment.cartQuantity = fragment.cartQuantity = Integer.parseInt(fragment.tvProdAddQtyPFS.getText().toString());
    ++fragment.cartQuantity;
    // products of frequency "C" are limited by the combo quantity restriction
    if (!fragment.frequency.equalsIgnoreCase("C")) {
      // The count is raised first and checked after. With a limit of 5 and 5 shown, the count
      // becomes 6, fails the check and is set back to 5 in the else branch.
      if (fragment.cartQuantity <= AppPrefs.getQty()) {

        fragment.tvProdAddQtyPFS.setText(fragment.cartQuantity + "");
        // selectedVariantJson, serviceId and categoryId are parsed as ints and unitPrice as a
        // double, so each must hold a plain number.
        CartItem cartItem = new CartItem(Integer.parseInt(fragment.selectedVariantJson),
            fragment.productName, fragment.productSku, fragment.cartQuantity,
            Integer.parseInt(fragment.serviceId), Integer.parseInt(fragment.categoryId),
            Double.parseDouble(fragment.unitPrice));

        Log.d("tobys itemscart", fragment.productSku);
        // updateItem receives the full new quantity, not the step of one.
        CartManager.updateItem(fragment.context,
            cartItem);
        // The running total lives only in this view's text; Double.parseDouble ignores the leading
        // space written back below.
        double TOTAL = Double.parseDouble(fragment.text_dollars.getText().toString());

        TOTAL = TOTAL + Double.parseDouble(fragment.unitPrice);
        // Rounds to two decimals. For example, 0.1 + 0.2 gives 0.30000000000000004; times 100 this
        // rounds to 30, giving 0.3.
        TOTAL = Math.round(TOTAL * 100) / 100.0;
        fragment.text_dollars.setText(" " + TOTAL);
      } else {
        // Restores the count so the field again matches the unchanged view.
        fragment.cartQuantity--;
        Toasty.info(fragment.context, fragment.prefsHelper.getQtyRestrictionMsg(), Toast.LENGTH_LONG).show();
      }
    } else {
      // Same steps as the other branch, but checked against the combo limit.
      if (fragment.cartQuantity <= AppPrefs.getComboQtyRestrictionCount()) {

        fragment.tvProdAddQtyPFS.setText(fragment.cartQuantity + "");
        CartItem cartItem = new CartItem(Integer.parseInt(fragment.selectedVariantJson),
            fragment.productName, fragment.productSku, fragment.cartQuantity,
            Integer.parseInt(fragment.serviceId), Integer.parseInt(fragment.categoryId),
            Double.parseDouble(fragment.unitPrice));
        Log.d("tobys itemscart", fragment.productSku);
        CartManager.updateItem(fragment.context,
            cartItem);
        double TOTAL = Double.parseDouble(fragment.text_dollars.getText().toString());
        TOTAL = TOTAL + Double.parseDouble(fragment.unitPrice);
        TOTAL = Math.round(TOTAL * 100) / 100.0;
        fragment.text_dollars.setText(" " + TOTAL);
      } else {
        fragment.cartQuantity--;
        Toasty.info(fragment.context, fragment.prefsHelper.getQtyRestrictionMsgCombo(), Toast.LENGTH_LONG).show();
      }
    }
  }
}
