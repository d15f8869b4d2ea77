/*
 * Gson type token for a list of CartItem from app.cart, not from app.model.
 */
package app.address;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.cart.CartItem;

public class ShopListTypeToken extends TypeToken<ArrayList<CartItem>> {
}
