/*
 * Applies a tapped apartment search result to the enclosing SelectLocationActivity. It copies the
 * item's pincode and apartment code onto the activity and saves the code to preferences. It then
 * resolves an address from the item's coordinates, updates the navigation flags and closes the
 * community dialog.
 */
package app.location;

import android.content.Context;
import android.view.View;

import com.bririno.home.location.SelectLocationActivity;

import app.model.ApartmentInfo;

public class LocationItemClickListener implements View.OnClickListener {
    public final SelectLocationActivity.ApartmentAdapter adapter;
    public final ApartmentInfo item;

    public LocationItemClickListener(SelectLocationActivity.ApartmentAdapter adapter, ApartmentInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.outer.pincode = item.pincode;
        adapter.outer.aptCode = item.aptCode;
        String apartmentId = item.id;
        org.jsoup.Jsoup.parse(apartmentId).text();
        // The save inside the mode checks below writes the same key and value again, so aptCode is
        // stored whatever the mode is.
        adapter.outer.preferences.editor.putString("aptCode", adapter.outer.aptCode);
        adapter.outer.preferences.editor.commit();
        if (!adapter.outer.mode.equalsIgnoreCase("R")) {
            if (!adapter.outer.mode.equalsIgnoreCase("SL")) {
                if (!adapter.outer.mode.equalsIgnoreCase("CL")) {
                    if (!adapter.outer.mode.equalsIgnoreCase("D")) {
                        adapter.outer.preferences.editor.putString("aptCode", adapter.outer.aptCode);
                        adapter.outer.preferences.editor.commit();
                    }
                }
            }
        }
        // latLng must be "lat,lng"; for "1.5,2.5", resolveAddressFromLocation receives 1.5 and
        // 2.5, with 0 as its last argument.
        String[] split = item.latLng.split(",");
        String lat = split[0];
        String lng = item.latLng.split(",")[1];
        Context context = adapter.outer.context;
        adapter.outer.resolveAddressFromLocation(adapter.outer.serviceId, Double.parseDouble(lat), Double.parseDouble(lng), 0);
        adapter.notifyDataSetChanged();
        adapter.outer.preferences.setShowHeadingLayout(Boolean.FALSE);
        adapter.outer.preferences.editor.putString("heading", "Maps");
        adapter.outer.preferences.editor.commit();
        adapter.outer.preferences.setGoToHome(Boolean.TRUE);
        adapter.outer.preferences.setBackPressedFragment(1);
        // The dismiss comes last, so the dialog stays open if any earlier step throws.
        adapter.outer.communityDialog.dismiss();
    }
}
