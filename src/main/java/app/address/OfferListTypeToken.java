/*
 * Gson type token that deserializes a JSON array into ArrayList<LocationItem>.
 */
package app.address;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.dashboard.items.LocationItem;

public class OfferListTypeToken extends TypeToken<ArrayList<LocationItem>> {
}
