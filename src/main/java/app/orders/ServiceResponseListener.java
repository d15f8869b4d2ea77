/*
 * Handles the server reply for an offer tapped in OffersAdapter. It hides the loading indicator,
 * parses the reply as a JSON object and reads its "opened_stores" array. When the offer's
 * showAlert is 1, it shows a ConfirmDialog and leaves navigation to ServiceOpenCallback; otherwise
 * it navigates at once, using the same steps. Navigation opens StoresFragment for a non-empty
 * stores array and GroceryItemFragment otherwise, and passes the offer's fields as fragment
 * arguments. A reply that is not a JSON object is printed, and nothing is opened.
 */
package app.orders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ConfirmDialog;
import app.prefs.LoadingHelper;
import app.util.AppUtils;

public class ServiceResponseListener implements Response.Listener<String> {
    /**
     * Adapter that supplies the offers list, the context and the session; position picks the offer
     * this reply belongs to.
     */
    public final OffersAdapter host;
    public final int position;

    public ServiceResponseListener(OffersAdapter host, int pos) {
        this.host = host;
        this.position = pos;
    }

    @Override
    public void onResponse(String response) {
            // Hidden before parsing, so the indicator goes away even when parsing fails.
            LoadingHelper.hide();
            try {
                JSONObject jsonObj = new JSONObject(response);
                // optJSONArray returns null when "opened_stores" is absent or null, so such a
                // response takes the no-stores path.
                JSONArray storesArr = jsonObj.optJSONArray("opened_stores");

                // Only a value of exactly 1 hands navigation to the dialog; any other value
                // navigates straight away.
                if (host.offers.get(position).showAlert == 1) {
                    ConfirmDialog ac = new ConfirmDialog(host.context, 1);

                    // ac is also passed to the callback, so the callback can close this same
                    // dialog.
                    ac.showConfirm(host.offers.get(position).alertTitle, host.offers.get(position).alertMessage, "", new ServiceOpenCallback(this, storesArr, ac));
                } else {
                    Fragment fragment = null;
                    // This branch repeats ServiceOpenCallback.onCartUpdated step for step, so the
                    // two must be kept the same for both paths to behave alike.
                    if (storesArr != null && storesArr.length() != 0) {
                        host.session.setShowHeadingLayout(true);
                        host.session.editor.putString("heading", "Select Stores");
                        host.session.editor.commit();
                        host.session.setGoToHome(true);
                        ((HomeActivity) host.context).onResume();
                        host.session.setBackPressedFragment(0);
                        ((HomeActivity) host.context).setBackButtonMode(true);
                        fragment = new StoresFragment();
                    } else {
                        host.session.setShowHeadingLayout(true);
                        // Without stores, the heading becomes the offer's own serviceName.
                        host.session.setHeading(host.offers.get(position).serviceName);
                        host.session.setGoToHome(true);
                        ((HomeActivity) host.context).onResume();
                        host.session.setBackPressedFragment(0);
                        ((HomeActivity) host.context).setBackButtonMode(true);
                        fragment = new GroceryItemFragment();
                    }

                    final FragmentTransaction ft = ((HomeActivity) host.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("serviceid", host.offers.get(position).serviceId);
                    bundle2.putString("mode", host.offers.get(position).mode);
                    bundle2.putString("catid", String.valueOf(host.offers.get(position).categoryId));
                    bundle2.putString("serviceName", String.valueOf(host.offers.get(position).serviceName));
                    bundle2.putString("combinedcat", AppUtils.toJson(host.offers.get(position).categories));
                    fragment.setArguments(bundle2);

                    ft.addToBackStack(null);
                    ft.replace(R.id.container, fragment);
                    ft.commit();
                }
            } catch (JSONException e) {
                // On a parse error the trace is printed and the user stays on the current screen
                // with no message.
                e.printStackTrace();
                PrintStream out = System.out;
                out.println(new StringBuilder("aaaaaaa  catchaa  ").append(e).toString());
            }
        }
}
