/*
 * Stand-in for com.google.android.libraries.places.api.model.AutocompleteSessionToken (Google Places SDK, a
 * Google host this machine lacks; not served here): a random session id.
 */
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
    private final String token = UUID.randomUUID().toString();

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }

    @Override
    public String toString() {
        return "AutocompleteSessionToken{" + token + "}";
    }
}
