/*
 * Captures the generic type ArrayList<StoreEntry> so Gson can deserialize a JSON array into that
 * list.
 */
package app.address;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.StoreEntry;

public class BannerListTypeToken extends TypeToken<ArrayList<StoreEntry>> {

}
