/*
 * Shows a cart row's item description in an alert dialog styled with CustomAlertDialog and built
 * from the description_dialog layout. A cancel button dismisses it.
 */
package app.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bririno.R;

public class ItemDescriptionClickListener implements View.OnClickListener {
    public final CartItemAdapter adapter;
    public final int position;

    public ItemDescriptionClickListener(CartItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A new builder and layout are created on every tap, so each tap opens a separate dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.context, R.style.CustomAlertDialog);
        View popUpView = LayoutInflater.from(adapter.context).inflate(R.layout.description_dialog, null);
        dialogBuilder.setView(popUpView);
        TextView txt_description=popUpView.findViewById(R.id.txt_description);

        Log.d("danas iteminfo",adapter.productList.get(position).info);
        // the server sends the text "null" when an item has no description
        if(adapter.productList.get(position).info.equalsIgnoreCase("null")){
            // The match ignores case, so "NULL" also gets this fallback text.
            txt_description.setText("No Description Available");
        }else {
            txt_description.setText(adapter.productList.get(position).info);
        }

        // The neutral button only dismisses the dialog; nothing in the adapter changes.
        dialogBuilder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogBuilder.show();

    }
}
