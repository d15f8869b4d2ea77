/*
 * Static helpers shared by the screens: Gson conversion of lists passed in Bundles and
 * preferences, straight-line distance and address geocoding, a scale bounce for the add-to-cart
 * effect, and Firebase Analytics events for the cart, promotion and checkout steps. toJson and
 * parseList work as a pair: a list written by toJson is read back by parseList with the type code
 * of its element class. Each method builds its own Gson, Bundle or animator per call, so calls
 * share no state.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.address.ContactDetails;
import app.dashboard.items.LocationData;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationItem;
import app.model.CartItem;
import app.model.StoreEntry;

/**
 * App helpers that R8 had merged into one static holder: JSON (de)serialisation of the lists handed
 * between screens in Bundles and preferences, distance and geocoding, the add-to-cart effect and
 * the analytics events of the cart and checkout.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Serialises an object or list to JSON. toJson(null) gives "null". */
    public static String toJson(Object o) {
        // A new Gson with default settings is used, so fields that are null are left out of the
        // output.
        return new Gson().toJson(o);
    }

    /**
     * Parses a JSON array written by toJson. The element type is chosen by code: 1 CartItem,
     * 2 LocationItem, 3 ContactDetails, 4 LocationData, 6 LocationInfo, 8 StoreEntry.
     * A null or empty text gives null.
     */
    public static ArrayList<?> parseList(String json, int typeCode) {
        // The wildcard return type means callers must cast the result to the list type that
        // matches typeCode; the compiler cannot check it.
        if (json == null || json.isEmpty()) {
            return null;
        }
        Type type;
        // Codes 5, 7 and any other value fall to the default, which gives Gson's generic values
        // rather than model objects. For example, "[1]" with code 9 gives a list holding the
        // Double 1.0, and JSON objects become maps.
        switch (typeCode) {
            case 1:
                // The anonymous TypeToken subclass keeps the generic element type at runtime,
                // which ArrayList.class alone would lose, so Gson builds CartItem objects instead
                // of maps.
                type = new TypeToken<ArrayList<CartItem>>() { }.getType();
                break;
            case 2:
                type = new TypeToken<ArrayList<LocationItem>>() { }.getType();
                break;
            case 3:
                type = new TypeToken<ArrayList<ContactDetails>>() { }.getType();
                break;
            case 4:
                type = new TypeToken<ArrayList<LocationData>>() { }.getType();
                break;
            case 6:
                type = new TypeToken<ArrayList<LocationInfo>>() { }.getType();
                break;
            case 8:
                type = new TypeToken<ArrayList<StoreEntry>>() { }.getType();
                break;
            default:
                type = new TypeToken<ArrayList<Object>>() { }.getType();
                break;
        }
        // Malformed JSON throws Gson's JsonSyntaxException, which is not caught here and reaches
        // the caller.
        return new Gson().fromJson(json, type);
    }

    /** Straight-line distance in kilometres between two points. */
    public static Double distance(Context ctx, double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // distanceBetween writes metres into results[0]. A one-slot array is enough when no
        // bearings are wanted. For example, 1500 m becomes 1.5 km.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0] / 1000.0;
    }

    /** The position of an address text, or null when the geocoder finds none. */
    public static LatLng geocode(Context ctx, String address) {
        try {
            // The lookup is synchronous and may go over the network, so the calling thread waits
            // for it. At most one match is requested.
            List<Address> found = new Geocoder(ctx).getFromLocationName(address, 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            return new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
        } catch (Exception e) {
            Log.e("AppUtils", "geocode " + address, e);
            return null;
        }
    }

    /** Short bounce of the product image when it goes into the cart. */
    public static void animateAddToCart(Context ctx, ImageView productImage) {
        if (productImage == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Both axes go from 1 to 0.8 and back to 1 together over 300 ms. The image shrinks to 80%
        // and ends at its starting size.
        set.playTogether(
                ObjectAnimator.ofFloat(productImage, "scaleX", 1f, 0.8f, 1f),
                ObjectAnimator.ofFloat(productImage, "scaleY", 1f, 0.8f, 1f));
        set.setDuration(300);
        set.start();
    }

    public static void logAddToCart(Context ctx, double price) {
        Bundle b = new Bundle();
        // The price is logged as given. Every money event in this class fixes the currency to INR.
        b.putString("currency", "INR");
        b.putDouble("value", price);
        FirebaseAnalytics.getInstance(ctx).logEvent("add_to_cart", b);
    }

    public static void logRemoveFromCart(Context ctx, double price) {
        Bundle b = new Bundle();
        b.putString("currency", "INR");
        b.putDouble("value", price);
        FirebaseAnalytics.getInstance(ctx).logEvent("remove_from_cart", b);
    }

    public static void logViewItem(Context ctx, String sku, String name) {
        Bundle b = new Bundle();
        b.putString("item_id", sku);
        b.putString("item_name", name);
        FirebaseAnalytics.getInstance(ctx).logEvent("view_item", b);
    }

    /**
     * Despite the coupon name, this logs the "select_promotion" event with creative and promotion
     * parameters.
     */
    public static void logSelectCoupon(Context ctx, String creativeName, String creativeSlot, String promotionId, String promotionName) {
        Bundle b = new Bundle();
        b.putString("creative_name", creativeName);
        b.putString("creative_slot", creativeSlot);
        b.putString("promotion_id", promotionId);
        b.putString("promotion_name", promotionName);
        FirebaseAnalytics.getInstance(ctx).logEvent("select_promotion", b);
    }

    public static void logPurchase(Context ctx, String transactionId, String stores, double charges, double tax,
                                   double delivery, String couponCode, List<?> cartItems) {
        Bundle b = new Bundle();
        b.putString("transaction_id", transactionId);
        b.putString("affiliation", stores);
        b.putString("currency", "INR");
        b.putDouble("value", charges);
        b.putDouble("tax", tax);
        b.putDouble("shipping", delivery);
        b.putString("coupon", couponCode);
        // Only the number of cart items is sent, not the items themselves. A null list counts as
        // 0.
        b.putInt("items", cartItems == null ? 0 : cartItems.size());
        FirebaseAnalytics.getInstance(ctx).logEvent("purchase", b);
    }

    /**
     * Checkout is logged as "add_payment_info", with the payment mode sent as payment_type.
     */
    public static void logCheckout(Context ctx, String couponCode, String paymentMode, double amount) {
        Bundle b = new Bundle();
        b.putString("coupon", couponCode);
        b.putString("payment_type", paymentMode);
        b.putString("currency", "INR");
        b.putDouble("value", amount);
        FirebaseAnalytics.getInstance(ctx).logEvent("add_payment_info", b);
    }
}
