/*
 * Callback when an EMI plan row is chosen, with its position.
 */
package listener;

import model.EmiPlan;

public interface EmiPlanListener {
    void selectPlan(EmiPlan plan, int position);
}
