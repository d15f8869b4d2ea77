/*
 * Parses a JSON items response into CartItem objects and navigates to a grocery item screen or a
 * pick-store summary, depending on the tapped offer's area field. The items and offer fields are
 * passed as fragment arguments. The listener reads offers, session and context from its
 * HorizontalTopOfferAdapter and uses its stored position to pick the offer. Before navigating it
 * writes heading and navigation flags into the shared prefs session. Parse failures show an error
 * dialog instead of navigating.
 */
package app.orders;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.PickStoreSummaryFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;
import app.model.CartItem;
import app.model.ItemVariant;
import app.prefs.LoadingHelper;
import app.util.AppUtils;

/**
 * Handles the items response for one offer row of HorizontalTopOfferAdapter. It turns each item into a
 * CartItem and opens either the grocery item screen or the pick-store summary.
 */
public class ItemsResponseListener implements Response.Listener {
    /**
     * Supplies the offer list, prefs session and context; position indexes that offer list and
     * must still be valid when the response arrives.
     */
    public final HorizontalTopOfferAdapter parent;
    public final int position;


    public ItemsResponseListener(HorizontalTopOfferAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        // The loading indicator is hidden first so it goes away on every response, including ones
        // that lead to no navigation.
        LoadingHelper.hide();
        Log.d("Response", (String) response);
        try {
            JSONObject data = new JSONObject((String) response);
            // optString yields an empty string when status_code is absent, so a missing code, like
            // any value other than "200", skips everything and leaves the screen as is.
            String status_code=data.optString("status_code");
            if(status_code.equals("200")){
                List<CartItem> generalItems = new ArrayList<CartItem>();
                // Overwritten per item, so it ends as the last item's category; with an empty
                // items array it stays null and an empty list is passed on.
                String category = null;
                JSONArray items = data.getJSONArray("items");
                for (int i = 0; i< items.length(); i++){
                    // A missing key in any item throws JSONException, which abandons the whole
                    // list and goes to the error dialog.
                    JSONObject item = items.getJSONObject(i);
                    CartItem generalItem = new CartItem();
                    category = item.getString("category");
                    generalItem.name = item.getString("name");
                    generalItem.image = item.getString("image");
                    generalItem.info = item.getString("info");
                    generalItem.mrp = item.getString("mrp");
                    generalItem.sellingPrice = item.getString("selling_price");
                    // Each item gets exactly one variant, built from its own weight, id and
                    // prices, which is also its selected variant.
                    ItemVariant itemVariant = new ItemVariant();
                    itemVariant.weight = item.getString("weight");
                    itemVariant.weightType = item.getString("weight_type");
                    itemVariant.id = item.getInt("id");
                    itemVariant.sellingPrice = item.getString("selling_price");
                    itemVariant.mrp = item.getString("mrp");
                    generalItem.selectedVariant = itemVariant;
                    ArrayList<ItemVariant> variants = new ArrayList<ItemVariant>();
                    variants.add(itemVariant);
                    generalItem.variants =variants;
                    generalItem.quantity = Integer.parseInt(item.getString("qty"));
                    generalItem.type = "general";
                    generalItems.add(generalItem);
                }
                // An area of "0" opens GroceryItemFragment in cart-update mode; any other value
                // opens PickStoreSummaryFragment with the offer code and promo status.
                if(parent.offers.get(position).area.equalsIgnoreCase("0")){
                    parent.session.setShowHeadingLayout(true);
                    // The heading is written through the editor directly and committed, unlike the
                    // other branch, which uses setHeading with the offer's locality.
                    parent.session.editor.putString("heading","Settings");
                    parent.session.editor.commit();
                    parent.session.setGoToHome(true);
                    Fragment fragment = new GroceryItemFragment();
                    FragmentManager fm = ((HomeActivity)parent.context).getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Bundle args = new Bundle();
                    args.putString("selected_items", AppUtils.toJson(generalItems));
                    args.putString("catname",category);
                    args.putString("updatefromcart","1");
                    args.putString("cartid","0");
                    args.putString("stores",null);
                    args.putString("serviceid",parent.offers.get(position).flatNo);
                    args.putString("mode",parent.offers.get(position).label);
                    args.putString("catid",String.valueOf(parent.offers.get(position).title));
                    args.putString("serviceName", String.valueOf(parent.offers.get(position).locality));
                    args.putString("combinedcat",AppUtils.toJson(parent.offers.get(position).notes));
                    fragment.setArguments(args);
                    // Adding to the back stack lets Back return to the fragment replaced in
                    // R.id.container.
                    ft.addToBackStack(null);
                    ft.replace(R.id.container, fragment);
                    ft.commit();
                }else{
                    parent.session.setShowHeadingLayout(true);
                    parent.session.setHeading(parent.offers.get(position).locality);
                    parent.session.setGoToHome(true);
                    Fragment fragment = new PickStoreSummaryFragment();
                    FragmentManager fm = ((HomeActivity)parent.context).getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Bundle args = new Bundle();
                    args.putString("generalitem", AppUtils.toJson(generalItems));
                    args.putString("catname",category);
                    args.putString("updatefromcart","0");
                    // promo_status is set to "1" both in prefs and in the fragment arguments.
                    parent.session.editor.putString("promo_status","1");
                    parent.session.editor.commit();
                    args.putString("promo_status","1");
                    args.putString("cartid","0");
                    args.putString("stores",null);
                    args.putString("serviceid",parent.offers.get(position).flatNo);
                    args.putString("offer_code",parent.offers.get(position).address);
                    args.putString("price_confirmation_dialog",parent.offers.get(position).state);
                    args.putString("mode",parent.offers.get(position).label);
                    args.putString("catid",String.valueOf(parent.offers.get(position).title));
                    args.putString("serviceName", String.valueOf(parent.offers.get(position).locality));
                    args.putString("combinedcat",AppUtils.toJson(parent.offers.get(position).notes));
                    fragment.setArguments(args);
                    ft.addToBackStack(null);
                    ft.replace(R.id.container, fragment);
                    ft.commit();
                }
            }
        } catch (JSONException e) {
            // Dialog type 2 is shown for malformed responses; the stack trace is only logged.
            new ExceptionDialog(parent.context,2).show(2);
            e.printStackTrace();
        }
    }
}
