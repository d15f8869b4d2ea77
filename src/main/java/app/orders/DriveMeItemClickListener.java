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
        int typeId = adapter.cars.get(position).vehicleType;
        // the callback is the summary screen's listener; update its selection and reload the summary
        DriveMeSummaryListener listener = (DriveMeSummaryListener) adapter.callback;
        DriveMeSummaryFragmnet fragment = listener.summaryFragment;
        // position indexes both adapter.cars and fragment.serviceList, so the two lists must stay in
        // the same order.
        fragment.categoryId = String.valueOf(fragment.serviceList.get(position).kind);
        listener.summaryFragment.selectedVehicleType = String.valueOf(typeId);
        DriveMeSummaryFragmnet summaryFragment = listener.summaryFragment;
        summaryFragment.requestTermsConfirmation(1, summaryFragment.rootView);
        adapter.notifyDataSetChanged();
    }
}
