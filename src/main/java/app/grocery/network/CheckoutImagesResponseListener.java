/*
 * Fills the checkout screen's two payment options from a JSON response. It loads two images with
 * Glide, sets two labels, and saves a transaction id in the fragment's apiUrl field.
 * CheckoutPaymentRequest later sends that field as transaction_id, so the payment carries the id
 * only if this response was handled first. A status_code other than 200 shows a retry toast
 * instead.
 */
package app.grocery.network;

import com.bumptech.glide.Glide;
import android.util.Log;
import android.widget.Toast;

import com.bririno.R;
import com.bririno.home.groceries.UploadListCheckoutfragment;

import com.android.volley.Response;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutImagesResponseListener implements Response.Listener {
    public final UploadListCheckoutfragment checkoutFragment;

    public CheckoutImagesResponseListener(UploadListCheckoutfragment f) {
        this.checkoutFragment = f;
    }

    @Override
    public void onResponse(Object response) {
        Log.d("Response",(String)response);
        // The user may have left the screen before the response arrived; its views are unbound.
        if (checkoutFragment.getView() == null) {
            return;
        }
        try {

            JSONObject mJsonObject = new JSONObject((String)response);
            // optString gives an empty string for a missing status_code, so that case takes the
            // toast branch. A numeric 200 still matches, because optString turns it into text.
            if (mJsonObject.optString("status_code").equals("200")){

                // Each image URL is endPoint with an array entry appended by plain concatenation,
                // with no separator added.
                String img_link = mJsonObject.optString("endPoint");
                JSONArray jsonArray = mJsonObject.getJSONArray("images");
                JSONArray mJsonArray = mJsonObject.getJSONArray("payment_modes");
                // Both arrays need at least two entries. A shorter one makes get(1) throw a
                // JSONException, which the catch below handles after the earlier lines have
                // already run. Each load skips the memory cache but uses the disk cache.
                Glide.with(checkoutFragment.context).load(img_link+jsonArray.get(0)).placeholder(R.mipmap.cash).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(checkoutFragment.imgCashOnDelivery);
                Glide.with(checkoutFragment.context).load(img_link+jsonArray.get(1)).placeholder(R.mipmap.payu).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(checkoutFragment.imgPayOnDelivery);
                // Appending an empty string turns the entry into label text whatever its JSON
                // type.
                checkoutFragment.tvCashOnDelivery.setText(mJsonArray.get(0) + "");
                checkoutFragment.tvPayOnDelivery.setText(mJsonArray.get(1) + "");
                checkoutFragment.apiUrl = mJsonObject.optString("transaction_id");
                Log.d("response from api", "onResponse: "+response);

            }
            else {
                Toast.makeText(checkoutFragment.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
