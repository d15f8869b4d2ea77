/*
 * Renders cancellation reasons as rows holding a radio button and a text, reusing row views
 * through a holder stored in each view's tag. A tap on either the row or its radio button reports
 * the reason and its position to reasonListener. The adapter never changes a reason's selected
 * flag itself, so the checked state only changes after the caller updates the list and asks for a
 * redraw. reasonListener has to be assigned before any row is tapped.
 */
package checkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririno.R;

import model.CancellationReason;

import listener.CancellationReasonListener;

import java.util.ArrayList;

public class CancellationReasonAdapter extends ArrayAdapter {
    /**
     * Receives tap callbacks; the constructor does not set it, so the caller assigns it after
     * construction.
     */
    public CancellationReasonListener reasonListener;
    public Context context;
    /**
     * Shared field that every getView call overwrites, so it only ever refers to the row bound
     * most recently.
     */
    public ReasonHolder holder;
    public ArrayList<CancellationReason> reasons;

    @Override
    public int getCount() {
        // The count comes from reasons because the super constructor was given no items; without
        // this override the list would show no rows.
        return reasons.size();
    }

    public CancellationReasonAdapter(Context context, ArrayList<CancellationReason> reasons) {
        // The built-in layout only satisfies the super constructor; getView inflates its own row
        // layout.
        super(context, android.R.layout.simple_list_item_1);
        this.context = context;
        this.reasons = reasons;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views are looked up once, then the holder is stored in the
        // tag so recycled rows skip the lookups.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pwe_item_cancellation_reason, null);

            holder = new ReasonHolder();
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_cn_reason);
            holder.reasonText = (TextView) convertView.findViewById(R.id.txt_cn_reason);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.linear_root_cancellation_resoans);
            convertView.setTag(holder);
        } else {
            holder = (ReasonHolder) convertView.getTag();
        }

        holder.reasonText.setText(reasons.get(position).text);
        // The checked state is set in both branches because a recycled row still carries the state
        // of the reason it showed before.
        if (reasons.get(position).selected) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // Listeners are attached again on every bind so that each one captures the position the
        // row shows now rather than a recycled row's old position.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!reasons.get(position).selected) {
                    reasonListener.selectReason(reasons.get(position), true, position);
                } else {
                    reasonListener.selectReason(reasons.get(position), true, position);
                }
            }
        });

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!reasons.get(position).selected) {
                    reasonListener.selectReason(reasons.get(position), true, position);
                } else {
                    reasonListener.selectReason(reasons.get(position), true, position);
                }
            }
        });

        return convertView;
    }

    public class ReasonHolder {
        public RadioButton radioButton;
        public TextView reasonText;
        public LinearLayout rootLayout;
    }

}
