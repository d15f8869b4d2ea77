/*
 * Confirms the custom-item dialog. It builds a new variant from the typed text and the unit chosen
 * in the spinner, then marks the cart item as "custom" with an mrp of "0". The item is saved
 * through CartManager, stored into the adapter's row at position, and passed to the cart listener.
 */
package app.orders;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import app.cart.CartManager;
import app.model.CartItem;
import app.model.ItemVariant;

public class StoreDialogClickListener implements View.OnClickListener {

    public final CartAdapter adapter;
    public final EditText nameInput;
    public final AppCompatSpinner spinner;
    public final CartItem item;
    public final EditText priceInput;
    public final int position;

    public StoreDialogClickListener(CartAdapter adapter, EditText nameInput, AppCompatSpinner spinner, CartItem item, EditText priceInput, int position) {
        this.adapter = adapter;
        this.nameInput = nameInput;
        this.spinner = spinner;
        this.item = item;
        this.priceInput = priceInput;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.dialog.dismiss();
        ItemVariant variant = new ItemVariant();
        // nameInput supplies both the variant weight and customName, while priceInput's text
        // becomes item.name.
        variant.weight = nameInput.getText().toString();
        variant.weightType = spinner.getSelectedItem().toString();
        variant.mrp = "0";
        // Variant id 0 and mrp "0", together with item.mrp "0" below, leave a custom item with no
        // price of its own.
        variant.id = 0;
        item.selectedVariant = variant;
        item.name = priceInput.getText().toString();
        item.mrp = "0";
        item.quantity = item.quantity;
        item.maxQuantity = item.maxQuantity;
        item.minQuantity = item.minQuantity;
        item.weight = item.weight;
        item.category = "custom";
        item.customName = nameInput.getText().toString();
        adapter.notifyDataSetChanged();
        CartManager.saveCustomItem(adapter.context, item);
        // The row's details and the cart listener both receive the same item instance that was
        // just saved.
        adapter.items.get(this.position).details = item;
        adapter.cartListener.addItem(item);
        adapter.dialog.dismiss();

    }
}
