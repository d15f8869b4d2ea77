/*
 * Opens FoodLiveTrackActivity for one order. It first stores the order's iconUrl under the
 * "fooduid" preference through the adapter's sessionStore, and commits it before starting the
 * activity, so the value is written before the next screen starts.
 */
package app.food.cart.list;

import android.content.Intent;
import android.view.View;

import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

public class LiveTrackClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final int position;

    public LiveTrackClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.sessionStore.editor.putString("fooduid", adapter.orders.get(position).iconUrl);
        adapter.sessionStore.editor.commit();
        adapter.context.startActivity(new Intent(adapter.context, FoodLiveTrackActivity.class));
    }
}
