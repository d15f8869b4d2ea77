/*
 * Lists discount codes, each with its description and an apply button. Pressing apply passes the
 * code and its position to discountListener, which must be set before the first press. On the "TV"
 * device type the button gets a TV-specific background. Rows are recycled through a DiscountHolder
 * kept in each view's tag.
 */
package checkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bririno.R;
import app.res.strings.PaymentConfig;

import model.DiscountCode;

import listener.DiscountListener;

import java.util.ArrayList;

/**
 * Adapter for list view
 */
public class DiscountCodeAdapter extends ArrayAdapter<DiscountCode> {
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<DiscountCode> codes;
    public DiscountListener discountListener;
    public PaymentConfig deviceInfo;

    /**
     * @param context Application context
     * @param codes   Discount codes
     */
    public DiscountCodeAdapter(Context context, ArrayList<DiscountCode> codes, PaymentConfig deviceConfig) {
        super(context, R.layout.pwe_item_discount_code, codes);
        this.context = context;
        this.codes = codes;
        this.deviceInfo = deviceConfig;
        // The inflater is fetched once at construction and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from codes, the same list that was handed to the super constructor.
        return codes.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DiscountHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.pwe_item_discount_code, null, true);
            holder = new DiscountHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (DiscountHolder) convertView.getTag();
        }

        // Concatenating with an empty string makes a null field show as the text null. The title
        // and the code line both show the code.
        holder.titleText.setText("" + codes.get(position).code);
        holder.descriptionText.setText("" + codes.get(position).description);
        holder.codeText.setText("" + codes.get(position).code);

        // Every row shares the same device type, so a recycled view never needs this background
        // reset.
        if (deviceInfo.getPWEDeviceType().equals("TV")) {
            holder.applyButton.setBackground(context.getResources().getDrawable(R.drawable.pwe_android_tv_text_button));
        }

        // The listener is rebound on every bind so that it captures this row's current position.
        holder.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountListener.applySelectedDiscountCode(codes.get(position), position);
            }
        });

        return convertView;
    }

    public static class DiscountHolder {
        public TextView titleText;
        public TextView descriptionText;
        public TextView codeText;
        public Button applyButton;

        public DiscountHolder(View view) {
            this.titleText = (TextView) view.findViewById(R.id.text_discount_title);
            this.descriptionText = (TextView) view.findViewById(R.id.text_discount_description);
            this.codeText = (TextView) view.findViewById(R.id.text_discount_code);
            this.applyButton = (Button) view.findViewById(R.id.btn_apply_discount_coupon_code);
        }

    }
}
