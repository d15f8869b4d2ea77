package com.bririno.driveme;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.home.DriveMeSummaryFragmnet;

import app.auth2.ExceptionDialog;
import app.home.DriveMeSummaryPickerListener;

/**
 * Picker list: side items shrink and fade with distance from the centre. Once scrolling stops, the
 * largest item's number becomes the selected rate and the fare is recalculated.
 */
public class PickerLayoutManager extends LinearLayoutManager {

    public float scaleReduction = 0.66f;// scale size of side items by how much
    public float visibilityRatio = 0.9f;// 0-1, percent of recyclerview used to calculate side items viewscale
    public boolean alphaEnabled = true;// whether to fade side items
    public PickerListener listener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {//once items have stopped scrolling set selected item via listener
            if (listener != null) {
                int findCenterViewPosition = 0;
                float findMax = 0;

                // The centre item is the child with the largest scaleY as set by updateItemScales.
                // On a tie the first index wins, and if nothing scales above 0, index 0 is used.
                for (int index = 0; index < getChildCount(); index++) {
                    if (findMax < getChildAt(index).getScaleY()) {
                        findMax = getChildAt(index).getScaleY();
                        findCenterViewPosition = index;
                    }
                }

                // listener must be a DriveMeSummaryPickerListener. Any other PickerListener throws
                // ClassCastException here, outside the try.
                DriveMeSummaryFragmnet smf = ((DriveMeSummaryPickerListener) listener).fragment;

                // The centre child must be a TextView holding a number. A parse failure here is
                // also outside the try.
                smf.rate = Double.parseDouble(((TextView) getChildAt(findCenterViewPosition)).getText().toString());
                // Whole rates drop the decimals: 2.0 shows "2 hr", 2.5 shows "2.5 hr".
                String displayText = (smf.rate % 1) != 0 ? String.format("%s", smf.rate) : String.format("%.0f", smf.rate);
                smf.tvEstimatedTimeValueDMSummary.setText(displayText + " hr");
                smf.sharedDistance=0.0;
                smf.durationValue=0.0;
                smf.sharedAmount=0.0;
                smf.sharedDistance=smf.rate*Double.parseDouble(smf.config.formula);
                try {
                    if (Integer.parseInt(smf.selectedVehicleType) == 0) {
                        // pickerIndex is read as a percent: 15 gives 0.15 times (taxAmount +
                        // discountAmount).
                        Double value = Double.valueOf(smf.pickerIndex) / 100;
                        smf.cancellationCharge = (smf.taxAmount + smf.discountAmount) * value;
                        smf.durationValue = smf.sharedDistance + smf.cancellationCharge;
                        smf.sharedAmount = smf.durationValue;
                        smf.sharedAmount *= smf.baseFare;
                    } else {
                        smf.durationValue = (smf.taxAmount + smf.discountAmount + smf.sharedDistance);
                        smf.sharedAmount = smf.durationValue;
                        smf.sharedAmount *= smf.baseFare;
                    }

                    // tripType 1 rounds up before doubling, so 10.2 becomes 22, not 20.4.
                    if(smf.tripType==1){
                        smf.sharedAmount=Math.ceil(smf.sharedAmount);
                        smf.sharedAmount = smf.sharedAmount * 2;
                    }
                    // The 30 floor applies after doubling, so it is never doubled itself.
                    if(smf.sharedAmount<30.0){
                        smf.sharedAmount=30.0;
                    }

                    smf.tvChargesValueDMSummary.setText("Rs. " + ((int)(Math.ceil(smf.sharedAmount))));
                    smf.paymentRef= String.valueOf((int) Math.ceil((int) Math.ceil(smf.sharedAmount) / 100.0F * smf.maxHours));
                    smf.tvTaxFeesAmtMyCart.setText("Rs. " + smf.paymentRef);
                    smf.tvDeliveryTypeMyCart.setText("Rs. " + (int) Math.ceil((smf.sharedAmount - Integer.parseInt(smf.paymentRef))));
                } catch (Exception e) {
                    // A non-numeric selectedVehicleType or similar failure shows ExceptionDialog
                    // code 2 and leaves the previously shown charges in place.
                    ExceptionDialog obj = new ExceptionDialog(smf.context, 2);
                    obj.show(2);
                    e.printStackTrace();
                }
            }
        }
    }

    public final void updateItemScales() {
        float rvMidpoint = getWidth() / 2f;//get midpoint of recyclerview
        float maxFocusCenterDistance = (visibilityRatio * getWidth()) / 2;//get longest possible distance from a view to the recyclerview mid point

        for (int index = 0; index < getChildCount(); index++) {//loop through visible items and scale based on how far they are from midpoint
            View childView = getChildAt(index);
            float focusChildMidpoint = (getDecoratedLeft(childView) + getDecoratedRight(childView)) / 2f;//get midpoint of current child view
            float focusCenterDistance = rvMidpoint - focusChildMidpoint;//how far child view is from the midpoint as a numebr
            // With scaleReduction 0.66 a centred child gets 1.0, one halfway out gets 0.67, and
            // one at or past maxFocusCenterDistance gets 0.34. Alpha uses the same value.
            float scale = (-scaleReduction * Math.min(maxFocusCenterDistance, Math.abs(focusCenterDistance)) / maxFocusCenterDistance) + 1;//get scale value using a max of 0-1
            childView.setScaleX(scale);
            childView.setScaleY(scale);
            if (alphaEnabled) {
                childView.setAlpha(scale);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {//detect when horizontal scroll occurs and update item scales
        // When the orientation is not HORIZONTAL this reports 0 scrolled without calling super.
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            final int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            updateItemScales();
            return scrolled;
        }
        return 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scales are applied after every layout pass, so side items are already shrunk before the
        // first scroll.
        super.onLayoutChildren(recycler, state);
        updateItemScales();
    }

    public interface PickerListener {
    }
}
