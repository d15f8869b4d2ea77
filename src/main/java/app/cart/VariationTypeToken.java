package app.cart;

import app.model.ItemVariant;

/**
 * As a named subclass it keeps ItemVariant as its recorded generic superclass argument.
 */
public class VariationTypeToken extends d.j.d.f0.a<ItemVariant> {
    public VariationTypeToken(VariationJsonConverter converter) {}
}
