/*
 * Parses the cart response as JSON and copies three empty-cart texts and a new cart key into the
 * grocery fragment's shared preferences. CartSyncManager's cart size decides the key handling.
 * When it is zero or less, the key already saved under cart_key is copied to cart_stored_key
 * first. Otherwise the new key simply overwrites cart_key.
 */
package app.grocery.network;

import android.util.Log;

import com.bririno.home.groceries.GroceryItemFragment;

import app.cart.CartSyncManager;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CartKeyResponseListener implements Response.Listener {
    public final GroceryItemFragment groceryFragment;

    public CartKeyResponseListener(GroceryItemFragment f) {
        this.groceryFragment = f;
    }

    @Override
    public void onResponse(Object response) {
        Log.d("Response",(String)response);
        try {
            JSONObject mJsonObject =new JSONObject((String)response);

            // The size is read once, before any field is written, and it only decides the branch
            // further down.
            int cartSize = CartSyncManager.getCartSize();

            String empty_cart_title = mJsonObject.getString("empty_cart_title");
            // Each value is committed as soon as it is put. If getString fails on a later missing
            // field, the fields saved before it stay saved.
            groceryFragment.appPrefs.editor.putString("empty_cart_title", empty_cart_title);
            groceryFragment.appPrefs.editor.commit();

            String empty_cart_msg = mJsonObject.getString("empty_cart_message");
            groceryFragment.appPrefs.editor.putString("empty_cart_msg", empty_cart_msg);
            groceryFragment.appPrefs.editor.commit();

            String empty_cart_msg2 = mJsonObject.getString("empty_cart_message2");
            groceryFragment.appPrefs.editor.putString("empty_cart_msg2", empty_cart_msg2);
            groceryFragment.appPrefs.editor.commit();

            if (cartSize<=0) {
                // keep the previous cart key before replacing it
                String stored_cart_Key = groceryFragment.appPrefs.prefs.getString("cart_key", "");
                // With no earlier cart_key, the getString fallback value is what gets copied.
                groceryFragment.appPrefs.editor.putString("cart_stored_key", stored_cart_Key);
                groceryFragment.appPrefs.editor.commit();

                String cartKey = mJsonObject.getString("cart_key");
                groceryFragment.appPrefs.editor.putString("cart_key", cartKey);
                groceryFragment.appPrefs.editor.commit();
            }
            else {
                // A positive cart size skips the backup, so cart_stored_key keeps whatever it held
                // before.
                String cartKey = mJsonObject.getString("cart_key");
                groceryFragment.appPrefs.editor.putString("cart_key", cartKey);
                groceryFragment.appPrefs.editor.commit();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
