/*
 * Gson type token that deserializes a JSON array into ArrayList<LocationData>.
 */
package app.address;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.dashboard.items.LocationData;

public class ItemListTypeToken extends TypeToken<ArrayList<LocationData>> {

}
