package app.cart;

import app.model.ItemVariant;

import java.util.ArrayList;

public class VariationJsonConverter {

    /**
     * Null input returns null rather than a serialized value.
     */
    public String toJson(ItemVariant variant) {
        if (variant == null) return null;
        d.j.d.k_2 gson = new d.j.d.k_2();
        return gson.h(variant, new VariationTypeToken(this).b);
    }

    public String toJsonList(ArrayList<ItemVariant> variants) {
        if (variants == null) return null;
        d.j.d.k_2 gson = new d.j.d.k_2();
        return gson.h(variants, new VariationListTypeToken(this).b);
    }
}
