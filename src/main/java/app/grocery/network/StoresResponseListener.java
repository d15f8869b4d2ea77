/*
 * Parses the store-list response and fills the stores fragment. It copies the vicinity and
 * favourite-store texts into fields, sets the link text and the open and closed counts, then
 * builds a StoreEntry for each store. Open stores are appended to stores and shown through
 * app.orders.StoreListAdapter, built with two objects created from this listener. Closed stores go
 * into closedStores and use this package's StoreListAdapter. JSON errors are caught at three
 * levels, so a failure in one stage keeps whatever earlier stages already changed.
 */
package app.grocery.network;

import android.util.Log;

import com.bririno.home.groceries.StoresFragment;

import app.orders.StoreListAdapter;
import app.model.StoreEntry;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoresResponseListener implements Response.Listener {
    public final StoresFragment storesFragment;

    public StoresResponseListener(StoresFragment f) {
        this.storesFragment = f;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        JSONArray jsonArray,array2;
        JSONObject jsonObject;
        try {
                jsonObject = new JSONObject(response);
                // Both arrays are required. If either key is missing, the outer catch runs before
                // anything on the fragment has changed.
                jsonArray = jsonObject.getJSONArray("opened_stores");
                array2 = jsonObject.getJSONArray("closed_stores");

                // store_vicinity must hold an integer string; otherwise vicinity keeps its
                // current value.
                try {
                    storesFragment.vicinity = Integer.parseInt(jsonObject.optString("store_vicinity"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // optString gives an empty string for a missing key, so absent texts are blanked
                // rather than left as they were.
                storesFragment.address = jsonObject.optString("fav_store_link_text");
                storesFragment.dialogMessage = jsonObject.optString("fav_store_confirmation_popup");
                storesFragment.favStoreDescription = jsonObject.optString("fav_store_info");
                try {
                    storesFragment.vicinity = Integer.parseInt(jsonObject.optString("store_vicinity"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                storesFragment.tvselectfavstore.setText(storesFragment.address);
                // The counts are the raw array lengths, written before any entry is parsed. For
                // example, three open entries show "3 Stores" even if the second one fails to
                // parse.
                storesFragment.tvCountStores.setText(jsonArray.length()+" Stores");
                storesFragment.tvCountclosedStores.setText(array2.length()+" Stores");
                try {
                    // With no open stores the adapter is not replaced, so the recycler keeps
                    // whatever adapter it had.
                    if (jsonArray.length() == 0){
                        System.out.println("Open Stores zero");
                    }
                    else {
                        for(int i = 0 ; i < jsonArray.length() ; i++){
                            System.out.println("Success   result "+ jsonArray.length());
                            // Every key is required. getString, getBoolean and getInt throw on a
                            // missing or unconvertible value. That stops this loop and, through
                            // the middle catch, skips the closed list too.
                            JSONObject object1 = jsonArray.getJSONObject(i);

                            String store_name = object1.getString("store_name");
                            String distance_in_mins = object1.getString("distance_in_mins");
                            boolean open_now = object1.getBoolean("open_now");
                            String shop_address = object1.getString("shop_address");
                            String lat = object1.getString("lat");
                            String lng = object1.getString("lng");
                            String store_image = object1.getString("store_image");
                            String store_id = object1.getString("store_id");
                            boolean store_tied_up = object1.getBoolean("store_tied_up");
                            Integer discount = object1.getInt("discount");
                            // getInt truncates a fractional value before it becomes text; for
                            // example, 2.7 becomes "2".
                            String distance_in_kms1 = String.valueOf(object1.getInt("distance_in_kms"));

                            StoreEntry item = new StoreEntry(distance_in_kms1,store_id,store_name,open_now,shop_address,store_image,store_tied_up,discount,distance_in_mins,lat,lng,1);

                            // Entries are appended to the existing list, so a later response adds
                            // rows instead of replacing them.
                            storesFragment.stores.add(item);

                        }
                        Log.d("robins stores list ",storesFragment.stores.toString());
                        // The adapter is built only after the whole loop finishes, so a failure
                        // mid-loop leaves the entries added but no new adapter set.
                        storesFragment.adapter = new StoreListAdapter(storesFragment.stores, storesFragment.context, new ItemPresenterHolder(this), 1,new PresenterCallbackStub(this));
                        storesFragment.recyclerStores.setAdapter(storesFragment.adapter);
                    }
                    try {
                        if (array2.length() == 0){
                            System.out.println("Closed Stores Zero");
                        }
                        else {
                            for(int i = 0 ; i < array2.length() ; i++){
                                System.out.println("Success   result "+ array2.length());
                                // A failure in this loop reaches only the inner catch, so the open
                                // list and the counts set above stay in place.
                                JSONObject object1 = array2.getJSONObject(i);

                                String store_name = object1.getString("store_name");
                                String distance_in_mins = object1.getString("distance_in_mins");
                                boolean open_now = object1.getBoolean("open_now");
                                String shop_address = object1.getString("shop_address");
                                String lat = object1.getString("lat");
                                String lng = object1.getString("lng");
                                String store_image = object1.getString("store_image");
                                boolean store_tied_up = object1.getBoolean("store_tied_up");
                                Integer discount = object1.getInt("discount");
                                String distance_in_kms1 = String.valueOf(object1.getInt("distance_in_kms"));
                                String store_id = object1.getString("store_id");

                                StoreEntry item = new StoreEntry(distance_in_kms1,store_id,store_name,open_now,shop_address,store_image,store_tied_up,discount,distance_in_mins,lat,lng,1);

                                storesFragment.closedStores.add(item);

                                // A new adapter over the whole closedStores list is set on every
                                // iteration. If a later entry fails, the rows added before it are
                                // already shown.
                                storesFragment.storeHolder = new app.grocery.network.StoreListAdapter(storesFragment.closedStores, storesFragment.context);
                                storesFragment.recyclerclosedStores.setAdapter(storesFragment.storeHolder);
                                System.out.println("array2 effected");

                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println("aaaaaaa  catchaa  " + e);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println("aaaaaaa  catchaa  " + e);
                }
        }catch (JSONException e) {
            e.printStackTrace();
            System.out.println("aaaaaaa  catchaa  " + e);
        }
    }
}
