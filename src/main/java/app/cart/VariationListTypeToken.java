package app.cart;

import app.model.ItemVariant;

import java.util.List;

/**
 * As a named subclass it keeps List<ItemVariant> in its generic superclass signature.
 */
public class VariationListTypeToken extends d.j.d.f0.a<List<ItemVariant>> {
    public VariationListTypeToken(VariationJsonConverter converter) {}
}
