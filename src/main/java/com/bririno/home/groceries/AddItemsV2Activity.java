/*
 * A screen where the user types custom grocery items (name, quantity, optional weight with a unit
 * from a spinner, and a description) and either adds each one to a list or edits one already in
 * it. One click handler on tvAddItemsMyCart does both jobs, and the tag on that view picks the
 * mode: "-1" means add, and a position string means update. onItemSelected, passed as a lambda to
 * every CartItemAdapter, fills the form and sets that tag. New items go to AddCustomItemTask and
 * edited ones to CartManager.saveCustomItem. One second after onCreate, the shown list is taken
 * from CartManager.items, and on back the whole list is written as JSON through AppPrefs.
 */
package com.bririno.home.groceries;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bririno.R;

import app.address.SelectionListener;
import app.cart.AddCustomItemTask;
import app.cart.CartManager;
import app.grocery.network.AddItemClickListener;
import app.orders.CartItemAdapter;
import app.model.CartItem;
import app.model.ItemVariant;
import app.prefs.AppPrefs;

import app.util.AppUtils;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Random;

import es.dmoral.toasty.Toasty;
import app.animation.ScaleInAdapter;

/**
 * The adapter calls back into onItemSelected through a lambda, which is the same method this class
 * provides as a SelectionListener.
 */
public class AddItemsV2Activity extends FragmentActivity implements SelectionListener {
    @BindView(R.id.tvNameItem)
    public AppCompatEditText tvNameItem;
    @BindView(R.id.tvItemQty)
    public AppCompatEditText tvItemQty;
    @BindView(R.id.spnrWeightAddItems)
    public AppCompatSpinner spnrWeightAddItems;
    @BindView(R.id.tvItemDescription)
    public AppCompatEditText tvItemDescription;
    @BindView(R.id.tvItemweight)
    public AppCompatEditText tvItemweight;
    @BindView(R.id.tvAddItemsMyCart)
    public AppCompatTextView tvAddItemsMyCart;
    @BindView(R.id.recyclerAddItems)
    public RecyclerView recyclerAddItems;
    @BindView(R.id.btnSaveAddItems)
    public AppCompatButton btnSaveAddItems;
    @BindView(R.id.tvItemsAdded)
    public AppCompatTextView tvItemsAdded;


    /**
     * The delayed runnable in onCreate reassigns this to CartManager.items, so from then on adds
     * and edits here change that same list object.
     */
    public ArrayList<CartItem> items = new ArrayList<>();
    public CartItemAdapter adapter;

    /**
     * These hold the last text read from the form, shared between the validation checks and the
     * building of the item.
     */
    public String itemQuantity, itemName, itemWeight;
    /**
     * This is kept equal to items.size() after each change and shown in tvItemsAdded.
     */
    public int itemCount = 0;
    public InputMethodManager inputMethodManager;
    /**
     * Both come from intent extras and are parsed with Integer.parseInt into every item built or
     * edited here.
     */
    public String categoryId,serviceId;
    /**
     * It supplies the quantity cap (getQty) and its message, and it stores the JSON list on back.
     */
    public AppPrefs cartHelper;

    @Override
    public void onBackPressed() {
        // The current list is saved before default back handling runs, so adds and edits made here
        // are kept in AppPrefs.
        cartHelper.setCustomArray(AppUtils.toJson(items));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag and the white bar color go together: with this flag the status
        // bar icons are drawn dark so they show on white.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.add_items_new);
        // The decor view is the binding source, so this must come after setContentView or the
        // required views won't be found.
        ButterKnife.bind(this, getWindow().getDecorView());
        // The items this loads are read from CartManager.items in the delayed runnable at the end
        // of onCreate.
        CartManager.loadItems(this);
        serviceId = getIntent().getStringExtra("service_id");
        categoryId = getIntent().getStringExtra("category_id");
        cartHelper = new AppPrefs(this);
        // Re-apply the current message style settings with both flags switched on
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        tvAddItemsMyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag "-1" means a new item is added; otherwise it holds the position being edited
                if (tvAddItemsMyCart.getTag().toString().equals("-1")) {

                    // The add path checks, in order, for an empty name, an empty quantity, a
                    // quantity of zero or less, and a weight of "0". An empty weight passes, so
                    // weight stays optional, while the exact text "0" is rejected.
                    Boolean item_name = tvNameItem.getText().toString().isEmpty();
                    itemQuantity = tvItemQty.getText().toString();
                    if (item_name) {
                        Toasty.error(AddItemsV2Activity.this, "Please Enter Item Name", Toast.LENGTH_LONG).show();
                    } else if (itemQuantity.isEmpty()) {
                        Toasty.error(AddItemsV2Activity.this, "Please Enter Quantity ", Toast.LENGTH_LONG).show();
                    }
                    else if((itemQuantity != null) && (Integer.parseInt(itemQuantity) <= 0)){
                        Toasty.error(AddItemsV2Activity.this, "Please Enter Quantity ", Toast.LENGTH_LONG).show();
                    }
                    else if (tvItemQty.getText().toString().equalsIgnoreCase("0")){
                        Toasty.error(AddItemsV2Activity.this,"Quantity Can Not Be Zero",Toast.LENGTH_LONG).show();
                    }
                    else if (tvItemweight.getText().toString().equalsIgnoreCase("0")){
                        Toasty.error(AddItemsV2Activity.this,"Weight Can Not Be Zero, Weight Is (Optional)",Toast.LENGTH_LONG).show();
                    }
                    else {
                        itemName = tvNameItem.getText().toString();
                        itemQuantity = tvItemQty.getText().toString();
                        // If getQty() returned 10, a quantity of 12 would show the restriction
                        // message and leave the form filled, because the fields are only cleared
                        // in the else branch.
                        if ((Integer.parseInt(itemQuantity)>cartHelper.getQty())){
                            Toasty.info(AddItemsV2Activity.this,cartHelper.getQtyRestrictionMsg(),Toast.LENGTH_LONG).show();
                        }
                        else {
                            // String.valueOf turns a missing selection into the text "null" rather
                            // than throwing.
                            String itemWeightUnit = String.valueOf(spnrWeightAddItems.getSelectedItem());
                            itemWeight = tvItemweight.getText().toString();
                            String itemDescription = tvItemDescription.getText().toString();

                            CartItem item = new CartItem();
                            // The form is cleared only after its values have been copied into the
                            // locals above.
                            tvNameItem.setText(null);
                            tvItemQty.setText(null);
                            tvItemweight.setText(null);
                            tvItemDescription.setText(null);

                            if (itemQuantity != null && !itemQuantity.equalsIgnoreCase("")) {
                                if (Integer.parseInt(itemQuantity) > 0) {

                                    item.name = itemName;
                                    // nextInt(500) gives a sku from 0 to 499.
                                    item.sku = String.valueOf(new Random().nextInt(500));

                                    item.quantity = Integer.parseInt(itemQuantity);
                                    // Custom items carry no price. The item's and the variant's
                                    // MRP and selling price are all "0", itemDisabled is "0", and
                                    // the variant id is 0.
                                    item.mrp = item.sellingPrice = "0"; // the item price (Room item_price), read by AddCustomItemTask
                                    item.serviceId = Integer.parseInt(serviceId);
                                    item.categoryId = Integer.parseInt(categoryId);
                                    item.itemDisabled = "0";

                                    ItemVariant o = new ItemVariant();
                                    o.weight = itemWeight;
                                    o.mrp = "0";
                                    o.id = 0;
                                    o.sellingPrice = "0";
                                    o.weightType = itemWeightUnit;
                                    // For weight "2" and a selected unit U, the description
                                    // becomes "2 U".
                                    o.description = itemWeight + " " + itemWeightUnit;
                                    item.selectedVariant = o;

                                    item.info = itemDescription;
                                    item.type = "custom";
                                    item.image = "https://www.shop.example/public/uploads/category/Others.png";


                                    // The item is added to the list before the task runs, so the
                                    // rebuilt adapter below shows it at once.
                                    items.add(item);

                                    // This static flag on CartManager is raised just before
                                    // AddCustomItemTask is started.
                                    CartManager.loading = true;

                                    new AddCustomItemTask(AddItemsV2Activity.this, item).execute();
                                    Log.d("additems", "in this tag");
                                    // The adapter is rebuilt with the whole list after every
                                    // change. This plain adapter replaces the ScaleInAdapter
                                    // wrapper installed by the delayed runnable.
                                    adapter = new CartItemAdapter(AddItemsV2Activity.this, items, (position) -> onItemSelected(position), tvAddItemsMyCart);
                                    recyclerAddItems.setAdapter(adapter);
                                    itemCount = items.size();
                                    // With 3 items in the list this reads "3 Item Added".
                                    tvItemsAdded.setText(itemCount + " Item Added");

                                } else {
                                    Toasty.error(AddItemsV2Activity.this, "Please Enter Quantity", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toasty.error(AddItemsV2Activity.this, "Please Enter Quantity", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                } else {

                    // The update path checks only the name, an empty quantity and a quantity of
                    // zero or less. Unlike the add path, it does not reject a weight of "0".
                    Boolean item_name = tvNameItem.getText().toString().isEmpty();
                    itemQuantity = tvItemQty.getText().toString();
                    if (item_name) {
                        Toasty.error(AddItemsV2Activity.this, "Please Enter Item Name", Toast.LENGTH_LONG).show();
                    } else if (tvItemQty.getText().toString().isEmpty()) {
                        Toasty.error(AddItemsV2Activity.this, "Please Enter Quantity ", Toast.LENGTH_LONG).show();
                    } else if (Integer.parseInt(itemQuantity) <= 0) {
                        Toasty.error(AddItemsV2Activity.this, "Please Enter Quantity ", Toast.LENGTH_LONG).show();
                    } else {
                        itemName = tvNameItem.getText().toString();
                        itemQuantity = tvItemQty.getText().toString();
                        if ((Integer.parseInt(itemQuantity)>cartHelper.getQty())){
                            Toasty.info(AddItemsV2Activity.this,cartHelper.getQtyRestrictionMsg(),Toast.LENGTH_LONG).show();
                        }
                        else {
                            String itemWeightUnit = String.valueOf(spnrWeightAddItems.getSelectedItem());
                            itemWeight = tvItemweight.getText().toString();
                            String itemDescription = tvItemDescription.getText().toString();


                            // The tag was set by onItemSelected. For example, a tag of "2" edits
                            // items.get(2).
                            int tagIndex = Integer.parseInt(String.valueOf(tvAddItemsMyCart.getTag()));
                            CartItem customItem = items.get(tagIndex);

                            tvNameItem.setText(null);
                            tvItemQty.setText(null);
                            tvItemweight.setText(null);
                            tvItemDescription.setText(null);

                            customItem.id = customItem.id;

                            customItem.name = itemName;
                            customItem.quantity = Integer.parseInt(itemQuantity);
                            customItem.mrp = customItem.sellingPrice = "0"; // the item price (Room item_price)
                            customItem.serviceId = Integer.parseInt(serviceId);
                            customItem.categoryId = Integer.parseInt(categoryId);
                            customItem.itemDisabled = "0";


                            // A fresh variant replaces the item's old one, with the same zero
                            // prices and id that the add path uses.
                            ItemVariant o = new ItemVariant();
                            o.weight = itemWeight;
                            o.id = 0;
                            o.mrp = "0";
                            o.sellingPrice = "0";
                            o.description = itemWeight + " " + itemWeightUnit;
                            o.weightType = itemWeightUnit;
                            customItem.selectedVariant = o;

                            customItem.info = itemDescription;
                            customItem.type = "custom";
                            customItem.image = "https://www.shop.example/public/uploads/category/Others.png";

                            items.set(Integer.parseInt(String.valueOf(tvAddItemsMyCart.getTag())), customItem);

                            // Edited items are saved through CartManager.saveCustomItem, while new
                            // ones go through AddCustomItemTask.
                            CartManager.saveCustomItem(AddItemsV2Activity.this, customItem);

                            adapter = new CartItemAdapter(AddItemsV2Activity.this, items, (position) -> onItemSelected(position), tvAddItemsMyCart);
                            recyclerAddItems.setAdapter(adapter);
                            Log.d("additems", "tag is other");
                            itemCount = items.size();
                            tvItemsAdded.setText(itemCount + " Item Added");
                            // Resetting the text and the tag to "-1" returns the button to add
                            // mode, so the next click appends a new item.
                            tvAddItemsMyCart.setText("Add more items +");
                            tvAddItemsMyCart.setTag("-1");

                        }
                    }
                }

            }
        });
        // Saving the list is handled entirely by AddItemClickListener, which is given this
        // activity.
        btnSaveAddItems.setOnClickListener(new AddItemClickListener(this));

        // The no-argument Handler posts to the thread running onCreate, here the main thread.
        // CartManager.items is read once, 1000 ms later, so later changes to that field are not
        // picked up here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("additems", "add items " + CartManager.items);
                items = CartManager.items;
                itemCount = items.size();
                tvItemsAdded.setText(itemCount + " Item Added");
                // The vertical layout manager is set only here, once.
                recyclerAddItems.setLayoutManager(new LinearLayoutManager(AddItemsV2Activity.this, RecyclerView.VERTICAL, false));
                adapter = new CartItemAdapter(AddItemsV2Activity.this, items, (position) -> onItemSelected(position), tvAddItemsMyCart);
                // The scale-in wrapper is used only for this first display. Later rebuilds set the
                // plain CartItemAdapter instead.
                ScaleInAdapter scaleInAdapter = new ScaleInAdapter<>(adapter, recyclerAddItems);
                // Here the button first gets its add-mode tag.
                tvAddItemsMyCart.setTag("-1");
                recyclerAddItems.setAdapter(scaleInAdapter);
            }
        }, 1000);
    }

    /**
     * Fills the form from the item at position, rebuilds the unit spinner from
     * R.array.String_weight and selects the item's stored unit. It then switches the button to
     * "Update" and stores the position as its tag for the click handler.
     */
    @Override
    public void onItemSelected(int position) {
        tvNameItem.setText(items.get(position).name);
        // Concatenating with "" turns the int quantity into text for the field.
        tvItemQty.setText("" + items.get(position).quantity);
        tvItemweight.setText(items.get(position).selectedVariant.weight);
        tvItemDescription.setText(items.get(position).info);
        String weight = items.get(position).selectedVariant.weightType;
        ArrayAdapter<CharSequence> adapterSpr = ArrayAdapter.createFromResource(this, R.array.String_weight, android.R.layout.simple_spinner_item);
        adapterSpr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnrWeightAddItems.setAdapter(adapterSpr);
        if (weight != null) {
            // ArrayAdapter.getPosition returns -1 when the stored unit is not in the array.
            int spinnerPosition = adapterSpr.getPosition(weight);
            spnrWeightAddItems.setSelection(spinnerPosition);
        }
        tvAddItemsMyCart.setText("Update");
        tvAddItemsMyCart.setTag("" + position);
    }
}
