/*
 * Opens a bottom sheet for editing a cart item and stores it in the adapter's dialog field so
 * other listeners can dismiss it. Items of type "general" get a list of their variations with the
 * current one marked. A pick there goes to StoreItemClickListener with the adapter, item,
 * variation adapter, position and view holder. Other items get a form prefilled with name, weight
 * and description. Its save button passes the inputs to StoreDialogClickListener, and its close
 * icon uses DialogDismissListener.
 */
package app.orders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.bririno.R;

import app.variation.VariationAdapter;
import app.model.CartItem;

public final class ItemDialogClickListener implements View.OnClickListener {
    public final CartAdapter host;
    public final CartItem item;
    public final int position;
    public final CartAdapter.CartItemViewHolder listener;

    public ItemDialogClickListener(CartAdapter host, CartItem item, int position, CartAdapter.CartItemViewHolder listener) {
        this.host = host;
        this.item = item;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The type check ignores case, so "General" also takes the variations branch, and a null
        // type throws.
        if (item.type.equalsIgnoreCase("general")) {
            // general products pick one of their variations from a list
            host.dialog = new BottomSheetDialog(host.context, 0);
            View dialogView = LayoutInflater.from(host.context).inflate(R.layout.dialog_varitions, null);
            host.dialog.setContentView(dialogView);
            // A colour of 0 is fully transparent in ARGB, so only the inflated layout's own
            // background shows.
            host.dialog.getWindow().getDecorView().setBackgroundColor(0);
            host.dialog.show();
            ((View) ((LinearLayout) dialogView.getRootView().findViewById(R.id.linear_layout)).getParent())
                    .setBackgroundColor(host.context.getResources().getColor(android.R.color.transparent));
            ListView variationList = (ListView) dialogView.getRootView().findViewById(R.id.Recycler_varitions);
            // The selected variant's id lets the adapter mark the current choice, so a null
            // selectedVariant throws here.
            VariationAdapter variationAdapter = new VariationAdapter(host.context, item.variants, item.selectedVariant.id);
            variationList.setAdapter(variationAdapter);
            variationList.setOnItemClickListener(new StoreItemClickListener(host, item, variationAdapter, position, listener));
        } else {
            // other products are edited by name and approximate weight
            host.dialog = new BottomSheetDialog(host.context, 0);
            View dialogView = LayoutInflater.from(host.context).inflate(R.layout.dialog_add_item, null);
            host.dialog.setContentView(dialogView);
            EditText itemNameInput = (EditText) dialogView.findViewById(R.id.add_item);
            EditText weightInput = (EditText) dialogView.findViewById(R.id.approx_weight);
            ImageView closeButton = (ImageView) dialogView.findViewById(R.id.txt_close);
            TextView itemCountText = (TextView) dialogView.findViewById(R.id.txt_itemcount);
            AppCompatSpinner unitSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.sp_units);
            TextView descriptionText = (TextView) dialogView.findViewById(R.id.txt_desciption);
            String weight = item.selectedVariant.weight;
            ((TextView) dialogView.findViewById(R.id.txt_save))
                    .setOnClickListener(new StoreDialogClickListener(host, weightInput, unitSpinner, item, itemNameInput, position));
            // The form hides the item count text and shows only the name, weight, unit and
            // description fields.
            itemCountText.setVisibility(View.GONE);
            closeButton.setOnClickListener(new DialogDismissListener(host));
            itemNameInput.setText(item.name);
            weightInput.setText("" + item.selectedVariant.weight);
            descriptionText.setText(item.description);
            // The prefilled values and listeners are all set before show, so the sheet opens
            // already filled and interactive.
            host.dialog.getWindow().getDecorView().setBackgroundColor(0);
            host.dialog.show();
        }
    }
}
