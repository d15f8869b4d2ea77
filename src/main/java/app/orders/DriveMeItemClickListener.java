package app.orders;

import android.view.View;

import com.bririno.home.DriveMeSummaryFragmnet;

import app.home.DriveMeSummaryListener;

public class DriveMeItemClickListener implements View.OnClickListener {

    public final DriveMeAdapter adapter;
    public final int position;

    public DriveMeItemClickListener(DriveMeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The whole list is notified below, so both the old and the new selection redraw.
        adapter.selectedIndex = position;
        int typeId = adapter.cars.get(position).typeId;
        // the callback is the summary screen's listener; update its selection and reload the summary
        DriveMeSummaryListener listener = (DriveMeSummaryListener) adapter.callback;
        DriveMeSummaryFragmnet fragment = listener.fragment;
        // position indexes both adapter.cars and fragment.carList, so the two lists must stay in
        // the same order.
        fragment.selectedCarId = String.valueOf(fragment.carList.get(position).id);
        listener.fragment.selectedTypeId = String.valueOf(typeId);
        DriveMeSummaryFragmnet summaryFragment = listener.fragment;
        summaryFragment.loadSummary(1, summaryFragment.summaryData);
        adapter.notifyDataSetChanged();
    }
}
