/*
 * Opens a dialog with a referral entry's description when the info icon in RedeemAdapter is
 * tapped. The dialog reuses a layout whose second text view is hidden, and its single neutral
 * button only dismisses it.
 */
package app.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bririno.R;

import app.models.ReferralItem;

public class DescriptionClickListener implements View.OnClickListener {
    public final RedeemAdapter adapter;
    public final ReferralItem info;

    public DescriptionClickListener(RedeemAdapter adapter, ReferralItem info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.CustomAlertDialog);
        final View customLayout = LayoutInflater.from(adapter.context).inflate(R.layout.description_dialog, null);
        builder.setView(customLayout);

        TextView textView = customLayout.findViewById(R.id.txt_description);
        TextView told = customLayout.findViewById(R.id.tvdescription);
        told.setVisibility(View.GONE);

        // description must be non-null, because it is logged and then compared before it is
        // displayed.
        Log.d("jordans iteminfo", info.description);

        // The text "null" in any letter case counts as no description and is replaced with a fixed
        // message.
        if (info.description.equalsIgnoreCase("null")) {
            textView.setText("No Info Available");
        } else {
            textView.setText(info.description);
        }

        builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }
}
