/*
 * Feeds a spinner from a plain string list and builds new views on every call, with no recycling.
 * The closed spinner treats position 0 as a hint slot. The drop-down shows every entry's text,
 * including the first.
 */
package checkout.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import checkout.payment.sdk.kit.R;

import java.util.ArrayList;

public class StringSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    public ArrayList<String> items;
    public final Context context;
    public String hint;

    public StringSpinnerAdapter(Context context, ArrayList<String> items,String hint) {
        this.items = items;
        this.context = context;
        this.hint=hint;
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(4,10,4,10);
        // Drop-down rows use the same layout padding scheme as the closed view but are taller,
        // with 10 pixels above and below.
        layout.setGravity(0x03);
        TextView tv = new TextView(context);
        tv.setPadding(5, 4, 5, 4);
        tv.setTextSize(13);

        // Drop-down text gets a fixed width of 230, except when the hint is exactly "Account
        // Type", where the text keeps its natural width.
        if(!hint.equals("Account Type"))
            tv.setWidth(230);

        tv.setText(items.get(position));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.pwe_text_color));

        layout.addView(tv);
        return layout;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Position 0 shows only the hint, in the hint colour, with its own string ignored. Other
        // positions show their string in the normal text colour. The text always has a fixed width
        // of 290.
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(4,0,4,0);
        layout.setGravity(0x03);
        TextView tv = new TextView(context);
        tv.setPadding(4, 6, 0, 6);
        tv.setTextSize(13);
        tv.setWidth(290);
        if(position==0)
            tv.setHint(hint);
        else
            tv.setText(items.get(position));
        tv.setHintTextColor(context.getResources().getColor(R.color.pwe_hint_color));
        tv.setTextColor(context.getResources().getColor(R.color.pwe_text_color));

        layout.addView(tv);
        return layout;
    }
}
