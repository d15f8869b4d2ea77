/*
 * Keeps the menu screen's cart summary bar in step with the shared static cart JSON in
 * CartManager. getCount reloads the menu instead of counting, addItem refreshes the summary only
 * after a delayed reload from disk, and updateQuantity refreshes it at once from the cart already
 * in memory. The total is the sum of price times qty over the cart entries, while the item count
 * is the number of entries, not the sum of quantities. All UI writes go through
 * cartHolder.menuFragment.binding, so the fragment's view binding must still exist when these
 * callbacks run.
 */
package app.cart2;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import app.food.model.FoodBestSellers;
import app.orders.callbacks.CartSession;

public class CartUiCallback implements CartSession {

    private final MenuResponseListener cartHolder;

    public CartUiCallback(MenuResponseListener cartHolder) {
        this.cartHolder = cartHolder;
    }

    @Override
    public int getCount() {
        // The subscribed flag picks the loader: plain menus go through loadMenu and subscription
        // menus through the static loadSubscriptionItems, both keyed by the same restaurant id.
        if (!cartHolder.menuFragment.subscribed) {
            cartHolder.menuFragment.loadMenu(cartHolder.restaurantId);
        } else {
            FoodStoreMenuFragment.loadSubscriptionItems(cartHolder.menuFragment, cartHolder.restaurantId);
        }
        // The pay bar stays hidden until addItem or updateQuantity finds something in the cart and
        // shows it again.
        cartHolder.menuFragment.binding.relativePay.setVisibility(View.INVISIBLE);

        // Returns 0 whatever the cart holds; the call is used for its reload side effects.
        return 0;
    }

    @Override
    public void addItem(FoodBestSellers poll) {

        // The outer post reloads CartManager from disk after 500 ms. The inner post reads totals
        // 500 ms after that, so the summary reflects the reloaded cart about one second after the
        // call. new Handler() binds to the calling thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CartManager.reloadCart(cartHolder.menuFragment.context);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty cart hides the pay bar and only writes "0" into the badge.
                if (CartManager.cartJson.length() > 0) {
                    JSONArray cartArray = CartManager.cartJson;
                    // Worked example: entries {price "120", qty 2} and {price "50", qty 1} give
                    // 290, shown as "| ₹ 290" and "2 Items".
                    int priceofcart =0;
                    // If any entry fails to parse, summing stops there and the partial total up to
                    // that entry is still shown.
                    try {
                        for (int i= 0; i<cartArray.length();i++){
                            JSONObject jsonObject = cartArray.getJSONObject(i);
                            // Price is read as a string and parsed, qty is read with getInt, so
                            // both must hold whole numbers.
                            priceofcart+=Integer.parseInt(jsonObject.getString("price")) * jsonObject.getInt("qty");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    System.out.println(">>>>>>>"+cartArray.length()+">>>");
                    cartHolder.menuFragment.binding.txtPrice.setText("| \u20B9 " + priceofcart);
                    cartHolder.menuFragment.binding.txtItemsCount.setText(cartArray.length() + " Items");

                    cartHolder.menuFragment.binding.cartCount.setText(""+cartArray.length());
                    cartHolder.menuFragment.binding.relativePay.setVisibility(View.VISIBLE);
                    cartHolder.menuFragment.binding.cartCount.setText(""+CartManager.cartJson.length());
                } else {
                    cartHolder.menuFragment.binding.relativePay.setVisibility(View.INVISIBLE);
                    cartHolder.menuFragment.binding.cartCount.setText(""+CartManager.cartJson.length());
                }

            }
        }, 500);
            }
        }, 500);

    }

    @Override
    public void updateQuantity(int perItemPrice, long cartCount) {

        Log.d("ondras Food Items", "Rs. " + perItemPrice + " count " + cartCount + " cart count " + CartManager.cartJson.length());
        // The bar is hidden only when both the passed count and the cart are empty; with cartCount
        // 0 but one cart entry the bar stays visible and only the badge is updated.
        if (cartCount <= 0 && CartManager.cartJson.length() <= 0) {
            cartHolder.menuFragment.binding.relativePay.setVisibility(View.INVISIBLE);
        } else {
          cartHolder.menuFragment.binding.relativePay.setVisibility(View.VISIBLE);
            // Totals are recomputed only for a positive cartCount; perItemPrice is used only in
            // the log line above.
            if (cartCount > 0) {
                System.out.println("frompricecartcount>>>"+cartCount);
                JSONArray cartArray = CartManager.cartJson;
                int priceofcart =0;
                try {
                    for (int i= 0; i<cartArray.length();i++){
                        JSONObject jsonObject = cartArray.getJSONObject(i);
                        priceofcart+=Integer.parseInt(jsonObject.getString("price")) * jsonObject.getInt("qty");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                System.out.println(">>>>>>>"+cartArray.length()+">>>");
                cartHolder.menuFragment.binding.txtPrice.setText("| \u20B9 " + priceofcart);
               cartHolder.menuFragment.binding.txtItemsCount.setText((CartManager.cartJson.length() + " Items"));
                cartHolder.menuFragment.binding.cartCount.setText(""+cartArray.length());
            } else {
                cartHolder.menuFragment.binding.cartCount.setText(""+ CartManager.cartJson.length());
            }
        }

    }

    /**
     * Does nothing, so clearing the cart through this session leaves the summary bar as it was.
     */
    @Override
    public void clear() {

    }

}
