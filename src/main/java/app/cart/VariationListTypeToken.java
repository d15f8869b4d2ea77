/*
 * Captures the generic type List of ItemVariant so Gson can serialize variant lists.
 */
package app.cart;

import app.model.ItemVariant;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class VariationListTypeToken extends TypeToken<List<ItemVariant>> {
    public VariationListTypeToken(VariationJsonConverter converter) {}
}
