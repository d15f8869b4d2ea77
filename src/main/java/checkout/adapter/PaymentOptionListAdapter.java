/*
 * Renders a vertical list of payment methods, each row with an icon, a name and a note, and
 * forwards a tap on a row to a listener. Rows are recycled through a holder kept in the view tag.
 * A tap reaches the listener only when the device configuration reports the "NORMAL" device type;
 * on other types a tap does nothing here.
 */
package checkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.strings.PaymentConfig;
import checkout.payment.sdk.kit.R;

import model.PaymentOptionItem;
import ui.PaymentOptionListener;

import java.util.ArrayList;

public class PaymentOptionListAdapter extends ArrayAdapter<PaymentOptionItem> {
    public PaymentOptionListener listener;
    public ArrayList<PaymentOptionItem> options;
    public Context context;
    /**
     * Holds the last holder bound by getView, and each call overwrites it.
     */
    public OptionHolder holder;
    public PaymentConfig deviceConfig;

    public PaymentOptionListAdapter(Context context, ArrayList<PaymentOptionItem> options, PaymentConfig deviceConfig) {
        // The base class receives no list, so getCount is overridden to read the options field.
        super(context, android.R.layout.simple_expandable_list_item_1);
        this.context = context;
        this.options = options;
        this.deviceConfig=deviceConfig;
    }

    public class OptionHolder {
        public LinearLayout rootLayout;
        public ImageView icon;
        public TextView nameText, noteText;
    }

    @Override
    public int getCount() {
        return this.options.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.pwe_item_payment_option, null);
            holder = new OptionHolder();
            holder.rootLayout = convertView.findViewById(R.id.linear_root_layout_option);
            holder.icon = convertView.findViewById(R.id.image_payment_option);
            holder.nameText = convertView.findViewById(R.id.text_payment_option);
            holder.noteText = convertView.findViewById(R.id.text_payment_option_note);
            convertView.setTag(holder);

        } else {
            holder = (OptionHolder) convertView.getTag();
        }
        // This local shadows the holder field and refers to the same holder taken from this row's
        // tag.
        final OptionHolder holder = (OptionHolder) convertView.getTag();
        holder.icon.setImageResource(options.get(position).iconRes);
        holder.nameText.setText(options.get(position).name);
        holder.noteText.setText(options.get(position).note);
        // A new click listener replaces the old one on every bind, so a recycled row reports its
        // current position rather than the one it was built for. The listener field must be set
        // before any tap on a normal device.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deviceConfig.getPWEDeviceType().equals("NORMAL")) {
                    listener.selectPaymentOption(options.get(position), position);
                }
            }
        });

        return convertView;
    }
}
