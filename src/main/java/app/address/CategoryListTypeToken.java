/*
 * Gson type token that deserializes a JSON array into ArrayList<LocationInfo>.
 */
package app.address;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.dashboard.items.LocationInfo;

public class CategoryListTypeToken extends TypeToken<ArrayList<LocationInfo>> {
}
