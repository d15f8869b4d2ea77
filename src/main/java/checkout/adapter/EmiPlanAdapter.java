/*
 * Lists EMI plans, each showing "name@rate%", its instalment and its total cost, and keeps a
 * single plan highlighted. On a "NORMAL" device a tap calls selectPlan, which notifies
 * planListener, clears the previous highlight, highlights the tapped row and stores its position.
 * getView repaints rows from selectedPosition, so the highlight follows the plan rather than a
 * recycled view. planListener must be set before the first tap.
 */
package checkout.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.R;
import app.res.strings.PaymentConfig;

import model.EmiPlan;

import listener.EmiPlanListener;

import java.util.List;

/**
 * Adapter for listview
 */
public class EmiPlanAdapter extends ArrayAdapter<EmiPlan> {
    public Activity activity;
    public List<EmiPlan> plans;
    public EmiPlanListener planListener;
    public PaymentConfig deviceInfo;
    /**
     * The view highlighted last; getView clears it when that view is recycled for another plan.
     */
    public View selectedView;
    /**
     * -1 means no plan is selected, since it matches no position.
     */
    private int selectedPosition = -1;

    /**
     * @param plans      EMI plans
     * @param activity   Activity
     * @param deviceInfo Device configuration details
     */
    public EmiPlanAdapter(List<EmiPlan> plans, Activity activity, PaymentConfig deviceInfo) {
        super(activity, R.layout.pwe_item_emi_plan, plans);
        this.plans = plans;
        this.deviceInfo = deviceInfo;
        this.activity = activity;
    }

    /**
     * @param view     View
     * @param positon  Position
     */
    public void selectPlan(View view, int positon) {
        // The listener is told first. The old view's background is then reset, which works because
        // findViewById also matches the view itself when selectedView is the holder layout.
        planListener.selectPlan(plans.get(positon), positon);

        if(selectedView!=null){
            LinearLayout linearLayout= (LinearLayout) selectedView.findViewById(R.id.linear_single_plan_holder);
            linearLayout.setBackground(activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
        }

        LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.linear_single_plan_holder);
        linearLayout.setBackground(activity.getResources().getDrawable(R.drawable.pwe_selected_item_background));
        selectedView=view;
        selectedPosition=positon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.pwe_item_emi_plan, null, true);
            PlanHolder holder = new PlanHolder(convertView);
            convertView.setTag(holder);
        }

        PlanHolder holder = (PlanHolder) convertView.getTag();

        String planName = plans.get(position).name + "@" + plans.get(position).rate + "%";
        holder.planName.setText(planName);

        // Double.toString always prints a decimal point, so 1000 shows as "1000.0", and values of
        // ten million or more switch to forms such as "1.0E7".
        String instlementText = Double.toString(plans.get(position).instalment);
        holder.instalmentText.setText(instlementText);

        String totalCostText = Double.toString(plans.get(position).totalCost);
        holder.totalCostText.setText(totalCostText);

        // When the selected position lands on a recycled view that showed another plan, that view
        // becomes selectedView. If the remembered view now shows a different plan, it is cleared
        // so that selectPlan does not reset it.
        if (position == selectedPosition) {
            holder.holderLayout.setBackground(activity.getResources().getDrawable(R.drawable.pwe_selected_item_background));
            selectedView = holder.holderLayout;
        } else {
            holder.holderLayout.setBackground(activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
            if (selectedView == holder.holderLayout) {
                selectedView = null;
            }
        }

        holder.holderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "NORMAL" device type selects on tap; on any other type the tap does
                // nothing.
                if (deviceInfo.getPWEDeviceType().equals("NORMAL")) {
                    selectPlan(v, position);
                }
            }
        });

        return convertView;
    }

    public static class PlanHolder {
        public TextView planName, instalmentText, totalCostText;
        public LinearLayout holderLayout;

        public PlanHolder(View view) {
            this.planName = (TextView) view.findViewById(R.id.txt_emi_plan);
            this.instalmentText = (TextView) view.findViewById(R.id.txt_emi_instalment);
            this.totalCostText = (TextView) view.findViewById(R.id.txt_emi_total_cost);
            this.holderLayout = (LinearLayout) view.findViewById(R.id.linear_single_plan_holder);
        }
    }
}
