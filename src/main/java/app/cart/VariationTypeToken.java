/*
 * Gives Gson the ItemVariant type for serializing a single variant.
 */
package app.cart;

import app.model.ItemVariant;
import com.google.gson.reflect.TypeToken;

public class VariationTypeToken extends TypeToken<ItemVariant> {
    public VariationTypeToken(VariationJsonConverter converter) {}
}
