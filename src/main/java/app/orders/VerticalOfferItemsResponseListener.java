/*
 * Turns the server reply for a tapped top offer into cart items and opens the screen that shows
 * them. Each entry in items becomes a CartItem with one ItemVariant, which is also its selected
 * variant. The offer's hasStores value then picks GroceryItemFragment for "0" and
 * PickStoreSummaryFragment otherwise. Both screens get the items as JSON plus the offer's service,
 * mode, category and combined categories, and both are added over the current fragment on the back
 * stack.
 */
package app.orders;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.PickStoreSummaryFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;
import app.model.CartItem;
import app.model.ItemVariant;
import app.prefs.LoadingHelper;
import app.util.AppUtils;

public class VerticalOfferItemsResponseListener implements Response.Listener {

    public final TopOfferAdapter adapter;
    public final int position;

    public VerticalOfferItemsResponseListener(TopOfferAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        // The loader is hidden before parsing, so it closes on every path, including a JSON error.
        LoadingHelper.hide();
        Log.d("Response",str);
        try {
            JSONObject data = new JSONObject(str);
            // Only a status_code of "200" does anything; any other code, or a missing one, ends
            // the method with no screen and no message.
            if (data.optString("status_code").equals("200")) {
                JSONArray array = data.getJSONArray("items");
                ArrayList<CartItem> items = new ArrayList<>();
                // catname ends up holding the category of the last item read, and stays null when
                // items is empty.
                String catname=null;

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    CartItem item = new CartItem();
                        // Every field is read with getString or getInt, so one missing key throws
                        // JSONException and sends the whole reply to the catch.
                        catname=object.getString("category");
                        item.name = object.getString("name");
                        item.image = object.getString("image");
                        item.info = object.getString("info");
                        item.mrp = object.getString("mrp");
                        item.sellingPrice = object.getString("selling_price");

                        ItemVariant itemVariant = new ItemVariant();
                        itemVariant.weight = object.getString("weight");
                        itemVariant.weightType = object.getString("weight_type");
                        itemVariant.id = object.getInt("id");
                        // The variant repeats the item's prices, giving a one-entry variant list
                        // whose only entry is the selected one.
                        itemVariant.sellingPrice = object.getString("selling_price");
                        itemVariant.mrp = object.getString("mrp");
                        item.selectedVariant = itemVariant;

                        ArrayList<ItemVariant> variants = new ArrayList<>();
                        variants.add(itemVariant);
                        item.variants = variants;
                        // qty arrives as a string and is parsed to an int, so "3" becomes 3.
                        item.quantity = Integer.parseInt(object.getString("qty"));

                    // Every item built from this reply is tagged with type general.
                    item.type = "general";


                        items.add(item);

                }


                // hasStores is compared against "0" ignoring case; any other value, including "1",
                // takes the store-summary branch.
                if (adapter.offers.get(position).hasStores.equalsIgnoreCase("0")) {
                    adapter.prefs.setShowHeadingLayout(true);
                    adapter.prefs.editor.putString("heading", "Settings");
                    adapter.prefs.editor.commit();
                    adapter.prefs.setGoToHome(true);
                    Fragment fragment = new GroceryItemFragment();
                    FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                    Bundle arguments = new Bundle();
                    arguments.putString("selected_items", AppUtils.toJson(items));
                    arguments.putString("catname", catname);

                    // The item branch passes updatefromcart 1 with cartid 0 and a null stores key.
                    arguments.putString("updatefromcart", "1");
                    arguments.putString("cartid", "0");
                    arguments.putString("stores",null);
                    arguments.putString("serviceid", adapter.offers.get(position).serviceId);
                    arguments.putString("mode", adapter.offers.get(position).mode);
                    arguments.putString("catid", String.valueOf(adapter.offers.get(position).categoryId));
                    arguments.putString("serviceName", String.valueOf(adapter.offers.get(position).serviceName));
                    arguments.putString("combinedcat", AppUtils.toJson(adapter.offers.get(position).combinedCategories));
                    fragment.setArguments(arguments);

                    //addFragment
                    transaction.addToBackStack(null);
                    transaction.add(R.id.container, fragment);
                    transaction.commit();
                } else {
                    adapter.prefs.setShowHeadingLayout(true);
                    // This branch sets the heading to the offer's service name through setHeading.
                    // The other branch writes a fixed "Settings" heading through the editor.
                    adapter.prefs.setHeading(adapter.offers.get(position).serviceName);
                    adapter.prefs.setGoToHome(true);
                    Fragment fragment = new PickStoreSummaryFragment();
                    FragmentTransaction transaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                    Bundle arguments = new Bundle();
                    arguments.putString("generalitem", AppUtils.toJson(items));
                    arguments.putString("catname", catname);
                    arguments.putString("updatefromcart", "0");

                    // promo_status 1 is stored twice: in preferences, committed at once, and in
                    // the fragment arguments.
                    adapter.prefs.editor.putString("promo_status", "1");
                    adapter.prefs.editor.commit();

                    arguments.putString("promo_status","1");
                    arguments.putString("cartid", "0");
                    arguments.putString("stores",null);
                    arguments.putString("serviceid", adapter.offers.get(position).serviceId);
                    // Only this branch passes offer_code and price_confirmation_dialog from the
                    // offer.
                    arguments.putString("offer_code", adapter.offers.get(position).offerCode);
                    arguments.putString("price_confirmation_dialog", adapter.offers.get(position).priceConfirmation);
                    arguments.putString("mode", adapter.offers.get(position).mode);
                    arguments.putString("catid", String.valueOf(adapter.offers.get(position).categoryId));
                    arguments.putString("serviceName", String.valueOf(adapter.offers.get(position).serviceName));
                    arguments.putString("combinedcat", AppUtils.toJson(adapter.offers.get(position).combinedCategories));
                    fragment.setArguments(arguments);

                    //addFragment
                    transaction.addToBackStack(null);
                    transaction.add(R.id.container, fragment);
                    transaction.commit();

                }

            }
        } catch (JSONException e) {
            // A parse error shows error dialog 2 in place of any screen.
            new ExceptionDialog(adapter.context, 2).show(2);
            e.printStackTrace();
        }
    }
}
