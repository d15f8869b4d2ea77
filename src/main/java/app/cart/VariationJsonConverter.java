/*
 * Serializes one item variant, or a list of them, to JSON with Gson using explicit type tokens;
 * null input returns null.
 */
package app.cart;

import app.model.ItemVariant;

import java.util.ArrayList;
import com.google.gson.Gson;

public class VariationJsonConverter {

    public String toJson(ItemVariant variant) {
        if (variant == null) return null;
        Gson gson = new Gson();
        return gson.toJson(variant, new VariationTypeToken(this).getType());
    }

    public String toJsonList(ArrayList<ItemVariant> variants) {
        if (variants == null) return null;
        Gson gson = new Gson();
        return gson.toJson(variants, new VariationListTypeToken(this).getType());
    }
}
