/*
 * Handles the cart-order response for one offer row: it hides the loader, turns the items array
 * into CartItem objects and opens a screen for that offer. The offer at position in holder.offers
 * decides the screen: name "0" opens GroceryItemFragment with the items as selected_items, and any
 * other name opens PickStoreSummaryFragment with them as generalitem plus promo flags. Offer
 * fields go into the Bundle under key names that differ from the field names. A JSON failure shows
 * ExceptionDialog code 2, and a status_code other than "200" does nothing after hiding the loader.
 */
package app.orders;

import app.util.AppUtils;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.PickStoreSummaryFragment;

import java.util.ArrayList;

import app.auth2.ExceptionDialog;
import app.model.CartItem;
import app.model.ItemVariant;
import app.prefs.LoadingHelper;
import com.android.volley.Response;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    public class CartOrderResponseListener implements Response.Listener<String> {
        /**
         * Supplies the offers list, session and context; position must still index holder.offers
         * when the response arrives, or get throws.
         */
        public final OffersAdapter holder;
        public final  int position;

        public CartOrderResponseListener(OffersAdapter holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onResponse(String response) {

            // Hidden before parsing, so the loader goes away on every outcome, including a non-200
            // status or a JSON error.
            LoadingHelper.hide();

            Log.d("Response", response);

            try {

                ArrayList<CartItem> items = new ArrayList<>();

                JSONObject resp = new JSONObject(response);

                // optString returns "" when status_code is missing, so a missing code acts like
                // any non-200 code: no screen and no dialog.
                String status = resp.optString("status_code");

                if (status.equals("200")) {

                    // getJSONArray and the getString and getInt calls below throw JSONException on
                    // a missing key, which skips to the dialog with no screen opened.
                    JSONArray itemlist = resp.getJSONArray("items");
                    // Ends up holding the category of the last item only; with an empty items
                    // array it stays null and is passed on as null.
                    String catname = null;
                    for(int j=0; j< itemlist.length();j++) {
                        // Get the JSONObject in the array
                        JSONObject item2 = itemlist.getJSONObject(j);
                        CartItem i2 = new CartItem();

                        catname = item2.getString("category");
                        // Get values of items from the JSONObject
                        i2.name = item2.getString("name");
                        i2.image = item2.getString("image");
                        i2.info = item2.getString("info");
                        i2.mrp = item2.getString("mrp");
                        i2.sellingPrice = item2.getString("selling_price");
                        // Each entry gets exactly one variant, built from the same row's id,
                        // weight and prices, and that variant is also the selected one.
                        ItemVariant v2 = new ItemVariant();
                        v2.weight = item2.getString("weight");
                        v2.weightType = item2.getString("weight_type");
                        v2.id = item2.getInt("id");
                        v2.sellingPrice = item2.getString("selling_price");
                        v2.mrp = item2.getString("mrp");
                        i2.selectedVariant = v2;
                        ArrayList<ItemVariant> variantArray = new ArrayList<>();
                        variantArray.add(v2);
                        i2.variants = variantArray;
                        // qty arrives as text, for example "3" gives 3; Integer.parseInt throws
                        // NumberFormatException for non-numeric text, which is not a
                        // JSONException.
                        i2.quantity = Integer.parseInt(item2.getString("qty"));
                        i2.type = "general";
                        items.add(i2);
                    }



                    // The name is compared as a string, ignoring case.
                    if(holder.offers.get(position).name.equalsIgnoreCase("0")){
                        holder.session.setShowHeadingLayout(true);
                        // The heading is written through the editor and committed at once, rather
                        // than through setHeading as in the other branch.
                        holder.session.editor.putString("heading", "Settings");
                        holder.session.editor.commit();


                        holder.session.setGoToHome(true);
                        Fragment pickStoreSummaryFragment = new GroceryItemFragment();
                        // context must be a HomeActivity, or this cast throws ClassCastException.
                        FragmentManager fragmentManager = ((HomeActivity) holder.context).getSupportFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                        Bundle arg = new Bundle();
                        // Items travel as one JSON string under selected_items.
                        arg.putString("selected_items", AppUtils.toJson(items));
                        arg.putString("catname", catname);

                        // updatefromcart is "1" in this branch and "0" in the other; cartid is "0"
                        // in both.
                        arg.putString("updatefromcart", "1");
                        arg.putString("cartid", "0");
                        arg.putString("stores", null);
                        // Field-to-key mapping: radius to serviceid, pincode to mode, address to
                        // catid, city to serviceName, and flatNo as JSON to combinedcat.
                        arg.putString("serviceid", holder.offers.get(position).radius);
                        arg.putString("mode", holder.offers.get(position).pincode);
                        arg.putString("catid", String.valueOf(holder.offers.get(position).address));
                        arg.putString("serviceName", String.valueOf(holder.offers.get(position).city));
                        arg.putString("combinedcat", AppUtils.toJson(holder.offers.get(position).flatNo));


                        pickStoreSummaryFragment.setArguments(arg);
                        // Added on top of the current container content with a back-stack entry,
                        // so back returns to the previous screen.
                        ft.addToBackStack(null);
                        ft.add(R.id.container, pickStoreSummaryFragment);
                        ft.commit();
                    }
                    else{
                        holder.session.setShowHeadingLayout(true);
                        // The heading shown is the offer's city.
                        holder.session.setHeading(holder.offers.get(position).city);


                        holder.session.setGoToHome(true);
                        Fragment pickStoreSummaryFragment = new PickStoreSummaryFragment();
                        FragmentManager fragmentManager = ((HomeActivity) holder.context).getSupportFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                        Bundle arg = new Bundle();
                        arg.putString("generalitem", AppUtils.toJson(items));
                        arg.putString("catname", catname);

                        arg.putString("updatefromcart", "0");
                        // promo_status "1" is committed to prefs and also passed in the Bundle.
                        holder.session.editor.putString("promo_status","1");
                        holder.session.editor.commit();
                        arg.putString("promo_status","1");
                        arg.putString("cartid", "0");
                        arg.putString("stores", null);
                        arg.putString("serviceid", holder.offers.get(position).radius);
                        // offer_code from area and price_confirmation_dialog from title are passed
                        // only in this branch.
                        arg.putString("offer_code", holder.offers.get(position).area);
                        arg.putString("price_confirmation_dialog", holder.offers.get(position).title);
                        arg.putString("mode", holder.offers.get(position).pincode);
                        arg.putString("catid", String.valueOf(holder.offers.get(position).address));
                        arg.putString("serviceName", String.valueOf(holder.offers.get(position).city));
                        arg.putString("combinedcat", AppUtils.toJson(holder.offers.get(position).flatNo));


                        pickStoreSummaryFragment.setArguments(arg);
                        ft.addToBackStack(null);
                        ft.add(R.id.container, pickStoreSummaryFragment);
                        ft.commit();
                    }
                }

            } catch (JSONException e) {
                // Uses the same code-2 dialog as the network error path.
                new ExceptionDialog(holder.context, 2).show(2);
                e.printStackTrace();
            }
        }

    }
