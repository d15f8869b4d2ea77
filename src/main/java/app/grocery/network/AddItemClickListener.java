/*
 * Handles the add button on the custom grocery item screen of the AddItemsV2Activity it holds. It
 * reads the name, quantity, weight, weight type and description fields, then does one of three
 * things: appends a new custom CartItem, updates the item being edited, or, with no name entered,
 * saves the current list as it is. The button's tag sets the mode: "-1" means a new item, and any
 * other value is the list index of the edited item. After an edit the tag goes back to "-1". Every
 * path that ends the screen writes activity.items as JSON through cartHelper.setCustomArray,
 * refreshes the "N Item Added" label, sets result code 12 and finishes the activity.
 */
package app.grocery.network;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.home.groceries.AddItemsV2Activity;

import app.orders.CartItemAdapter;
import app.cart.AddCustomItemTask;
import app.cart.CartManager;
import app.model.CartItem;
import app.model.ItemVariant;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import es.dmoral.toasty.Toasty;

import java.util.Random;

public final class AddItemClickListener implements View.OnClickListener {

    /**
     * The activity whose views, item list and fields are read and written on every click; the
     * listener keeps no other state.
     */
    public final AddItemsV2Activity activity;

    public AddItemClickListener(AddItemsV2Activity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        AddItemsV2Activity activity = this.activity;
        // Whether the name is empty is decided once, before any field is cleared. That choice
        // picks between saving the list as it is and adding or editing an item.
        Boolean isEmpty = activity.tvNameItem.getText().toString().isEmpty();
        // The quantity text is stored on the activity before validation, and the add and edit
        // branches read it again from the field.
        activity.itemQuantity = activity.tvItemQty.getText().toString();

        activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the clicked view's window before any toast or screen change.
        activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

        // With no item name entered, the list is saved as it is and the screen closes
        if (isEmpty) {
            activity.cartHelper.setCustomArray(AppUtils.toJson(activity.items));
            activity.itemCount = activity.items.size();
            AppCompatTextView itemsAddedView = activity.tvItemsAdded;
            itemsAddedView.setText(new StringBuilder().append(activity.itemCount).append(" Item Added").toString());
            activity.setResult(12);
            activity.finish();
        } else if (!activity.tvItemQty.getText().toString().isEmpty() || !isEmpty) {
            if (isEmpty) {
                Toasty.error(activity, "Please Enter Item Name", Toast.LENGTH_LONG).show();
            } else if (activity.tvItemQty.getText().toString().isEmpty()) {
                Toasty.error(activity, "Please Enter Quantity", Toast.LENGTH_LONG).show();
            } else if (Integer.parseInt(activity.itemQuantity) <= 0) {
                Toasty.error(activity, "Please Enter Quantity", Toast.LENGTH_LONG).show();
            } else if (activity.tvAddItemsMyCart.getTag().toString().equals("-1")) {
                // Tag "-1" means a new item; any other tag is the index of the item being edited
                activity.itemName = activity.tvNameItem.getText().toString();

                activity.itemQuantity = activity.tvItemQty.getText().toString();
                // The per-item limit comes from AppPrefs.getQty(). For example, with a limit of 5,
                // a quantity of 6 shows the restriction message and nothing is saved, so the
                // screen stays open with the fields still filled.
                if (Integer.parseInt(activity.itemQuantity) > AppPrefs.getQty()) {
                    Toasty.info(activity, activity.cartHelper.getQtyRestrictionMsg(), Toast.LENGTH_LONG).show();
                } else if (activity.tvItemQty.getText().toString().isEmpty()) {
                    Toasty.error(activity, "Please Enter Quantity ", Toast.LENGTH_LONG).show();
                } else if (Integer.parseInt(activity.itemQuantity) <= 0) {
                    Toasty.error(activity, "Please Enter Quantity ", Toast.LENGTH_LONG).show();
                } else {
                    // All inputs are read into locals or activity fields before the fields are
                    // cleared below; setText(null) runs afterwards, so clearing first would leave
                    // the item with empty values.
                    String weightType = String.valueOf(activity.spnrWeightAddItems.getSelectedItem());
                    activity.itemWeight = activity.tvItemweight.getText().toString();
                    String itemDescription = activity.tvItemDescription.getText().toString();
                    CartItem cartItems = new CartItem();
                    activity.tvNameItem.setText(null);
                    activity.tvItemQty.setText(null);
                    activity.tvItemweight.setText(null);
                    activity.tvItemDescription.setText(null);

                    Random random = new Random();
                    // nextInt(500) gives a number from 0 to 499, stored as text in the sku.
                    cartItems.sku = String.valueOf(random.nextInt(500));
                    cartItems.name = activity.itemName;
                    cartItems.quantity = Integer.parseInt(activity.itemQuantity);
                    // Custom items carry no price: mrp and sellingPrice are both "0", on the item
                    // and on its variant.
                    cartItems.mrp = cartItems.sellingPrice = "0";
                    // The activity's serviceId and categoryId must be integer text, or parseInt
                    // throws.
                    cartItems.serviceId = Integer.parseInt(activity.serviceId);
                    cartItems.categoryId = Integer.parseInt(activity.categoryId);
                    cartItems.itemDisabled = "0";
                    ItemVariant itemVariant = new ItemVariant();
                    itemVariant.weight = activity.itemWeight;
                    itemVariant.id = 0;
                    itemVariant.mrp = "0";
                    itemVariant.sellingPrice = "0";
                    // The description joins weight and unit with a space, so weight "2" with "kg"
                    // selected gives "2 kg". The spinner value goes through String.valueOf, so
                    // having no selection gives "null".
                    itemVariant.description = new StringBuilder().append(activity.itemWeight).append(" ").append(weightType).toString();
                    itemVariant.weightType = weightType;

                    cartItems.selectedVariant = itemVariant;


                    cartItems.info = itemDescription;
                    cartItems.type = "custom";
                    cartItems.image = "https://www.storefront.example/public/uploads/category/Others.png";
                    // The new item is appended at the end of activity.items before it is sent,
                    // shown and saved.
                    activity.items.add(cartItems);

                    Log.d("rowans saved sku", cartItems.sku);
                    CartManager.loading = true;

                    new AddCustomItemTask(activity, cartItems).execute();
                    // A new CartItemAdapter is built over the same items list. Its selection
                    // callback forwards to activity.onItemSelected, and it is also given the add
                    // button.
                    CartItemAdapter cartItemAdapter = new CartItemAdapter(activity, activity.items,
                            position -> activity.onItemSelected(position), activity.tvAddItemsMyCart);
                    activity.adapter = cartItemAdapter;
                    activity.recyclerAddItems.setAdapter(cartItemAdapter);
                    // The list, including the new item, is stored as JSON after the adapter is
                    // set, so the saved copy matches the shown list when the screen finishes.
                    activity.cartHelper.setCustomArray(AppUtils.toJson(activity.items));
                    activity.itemCount = activity.items.size();
                    AppCompatTextView itemsAddedView = activity.tvItemsAdded;
                    itemsAddedView.setText(new StringBuilder().append(activity.itemCount).append(" Item Added").toString());
                    activity.setResult(12);
                    activity.finish();
                }
            } else {


                activity.itemName = activity.tvNameItem.getText().toString();

                activity.itemQuantity = activity.tvItemQty.getText().toString();
                // Editing checks only the upper quantity limit here, because empty and
                // non-positive quantities were already rejected before the tag was tested.
                if (Integer.parseInt(activity.itemQuantity) > AppPrefs.getQty()) {
                    Toasty.info(activity, activity.cartHelper.getQtyRestrictionMsg(), Toast.LENGTH_LONG).show();
                } else {
                    String weightType = String.valueOf(activity.spnrWeightAddItems.getSelectedItem());
                    activity.itemWeight = activity.tvItemweight.getText().toString();
                    String itemDescription = activity.tvItemDescription.getText().toString();
                    // The tag must hold a valid index into activity.items. Non-integer text throws
                    // NumberFormatException, and an index out of range throws
                    // IndexOutOfBoundsException.
                    CartItem cartItems = activity.items.get(Integer.parseInt(String.valueOf(activity.tvAddItemsMyCart.getTag())));
                    activity.tvNameItem.setText(null);
                    activity.tvItemQty.setText(null);
                    activity.tvItemweight.setText(null);
                    activity.tvItemDescription.setText(null);


                    cartItems.sku = cartItems.sku;
                    cartItems.name = activity.itemName;
                    cartItems.quantity = Integer.parseInt(activity.itemQuantity);
                    cartItems.mrp = cartItems.sellingPrice = "0";
                    cartItems.serviceId = Integer.parseInt(activity.serviceId);
                    cartItems.categoryId = Integer.parseInt(activity.categoryId);
                    cartItems.itemDisabled = "0";
                    ItemVariant itemVariant = new ItemVariant();
                    itemVariant.weight = activity.itemWeight;
                    itemVariant.id = 0;
                    itemVariant.mrp = "0";
                    itemVariant.sellingPrice = "0";
                    itemVariant.description = new StringBuilder().append(activity.itemWeight).append(" ").append(weightType).toString();
                    itemVariant.weightType = weightType;
                    cartItems.selectedVariant = itemVariant;
                    cartItems.info = itemDescription;
                    cartItems.type = "custom";
                    cartItems.image = "https://www.storefront.example/public/uploads/category/Others.png";
                    // The same object is written back at its index and then passed to
                    // CartManager.saveCustomItem, where the add path starts an AddCustomItemTask
                    // instead.
                    activity.items.set(Integer.parseInt(String.valueOf(activity.tvAddItemsMyCart.getTag())), cartItems);
                    CartManager.saveCustomItem(activity,cartItems);

                    CartItemAdapter cartItemAdapter = new CartItemAdapter(activity, activity.items,
                            position -> activity.onItemSelected(position), activity.tvAddItemsMyCart);
                    activity.adapter = cartItemAdapter;
                    activity.recyclerAddItems.setAdapter(cartItemAdapter);
                    activity.itemCount = activity.items.size();
                    AppCompatTextView itemsAddedView = activity.tvItemsAdded;
                    itemsAddedView.setText(new StringBuilder().append(activity.itemCount).append(" Item Added").toString());
                    // Setting the label and the tag back to "-1" returns the button to add mode
                    // for the next click.
                    activity.tvAddItemsMyCart.setText("Add more items +");
                    activity.tvAddItemsMyCart.setTag("-1");
                    activity.cartHelper.setCustomArray(AppUtils.toJson(activity.items));
                    activity.itemCount = activity.items.size();
                    AppCompatTextView updatedItemsView = activity.tvItemsAdded;
                    updatedItemsView.setText(new StringBuilder().append(activity.itemCount).append(" Item Added").toString());
                    activity.setResult(12);
                    activity.finish();
                }
            }
        } else {
            activity.cartHelper.setCustomArray(AppUtils.toJson(activity.items));
            activity.itemCount = activity.items.size();
            AppCompatTextView itemsAddedView = activity.tvItemsAdded;
            itemsAddedView.setText(new StringBuilder().append(activity.itemCount).append(" Item Added").toString());
            activity.setResult(12);
            activity.finish();
        }
    }
}
