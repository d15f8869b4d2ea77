package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-side view of the backend stand-in for the shop jobs: a signed-up user with a token,
 * as the sign-in path would leave them, and the orders and cart the app sent.
 */
public final class ShopProbe {
    private ShopProbe() {
    }

    /** Creates a user (as sign-up does) and returns {user id, access token}. */
    public static String[] signUp(BackendServer bs, String mobile, String name) {
        Store s = bs.store();
        Store.User u = s.usersByMobile.get(mobile);
        if (u == null) {
            u = s.createUser(mobile);
        }
        u.name = name;
        u.email = "support@mail.example";
        u.city = "Example City";
        return new String[]{u.id, s.issueToken(u)};
    }

    /** The user's orders of the given kinds, newest first, each as its JSON (id, uid, kind, payment, data). */
    public static List<JsonObject> orders(BackendServer bs, String userId, String... kinds) {
        Store s = bs.store();
        List<JsonObject> out = new ArrayList<>();
        Store.User u = s.userById(userId);
        if (u == null) {
            return out;
        }
        for (Store.Order o : s.ordersOf(u, kinds)) {
            out.add(Json.obj("id", o.id, "uid", o.uid, "kind", o.kind, "payment_mode", o.paymentMode,
                    "payment_status", o.paymentStatus, "transaction_id", o.transactionId,
                    "amount", Json.money(o.amount), "data", o.data));
        }
        return out;
    }

    /** The cart (sku -> qty) the app last synced through update-cart-items for the user. */
    public static String syncedCart(String userId) {
        Object c = ShopApi.CARTS.get(userId);
        return c == null ? "" : c.toString();
    }
}
