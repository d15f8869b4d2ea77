/*
 * Supplies a spinner with bank rows and treats position 0 as a hint slot rather than a real bank.
 * The closed spinner builds a fresh text view on each call. The drop-down list inflates one row
 * layout and reuses it. Both read names from the same list that is handed to the base adapter and
 * also kept in a field, so the count and the items stay in step.
 */
package checkout.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import checkout.payment.sdk.kit.R;

import model.BankItem;

import java.util.ArrayList;

public class BankSpinnerAdapter extends ArrayAdapter<BankItem> {
    /**
     * This is the same list passed to the base adapter, so getItem and getCount agree. Its first
     * entry is always displayed as the hint, never as a bank name.
     */
    public ArrayList<BankItem> banks;
    public String hint;
    public Activity activity;

    public BankSpinnerAdapter(Activity context, ArrayList<BankItem> banks,String hint) {
        super(context, R.layout.pwe_custom_spinner_item,banks);
        this.hint=hint;
        this.activity=context;
        this.banks=banks;
    }
    @Override
    public int getCount() {
        return banks.size();
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.pwe_custom_spinner_item, parent, false);
        }

        // Lookup view for data population
        TextView bankName = convertView.findViewById(R.id.text_bank_name);
        // Populate the data into the template view using the data object
        BankItem bank = getItem(position);
        if (bank != null) {
            String text = bank.name;

            // Row 0 shows the hint in the hint colour instead of that entry's name, so the first
            // list entry acts as a placeholder choice.
            if(position==0){
                bankName.setGravity(Gravity.LEFT);
                bankName.setTextColor(this.activity.getResources().getColor(R.color.pwe_hint_color));
                bankName.setText(this.hint);
            }
            else {
                bankName.setTextColor(this.activity.getResources().getColor(R.color.pwe_text_color));
                bankName.setText(text);
            }
        }
        // Return the completed view to render on screen
        return convertView;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Builds a new view on every call and ignores the recycled one. For position 0 the text
        // stays empty and the hint shows in the hint colour. Other positions show the bank name in
        // the normal text colour.
        LinearLayout layout = new LinearLayout(this.activity);
        layout.setPadding(4,0,4,0);
        layout.setGravity(0x03);
        TextView tv = new TextView(this.activity);
        tv.setPadding(4, 6, 0, 6);
        tv.setTextSize(13);
        if(position==0)
            tv.setHint(hint);
        else
            tv.setText(banks.get(position).name);
        tv.setHintTextColor(this.activity.getResources().getColor(R.color.pwe_hint_color));
        tv.setTextColor(this.activity.getResources().getColor(R.color.pwe_text_color));

        layout.addView(tv);
        return layout;
    }
}
