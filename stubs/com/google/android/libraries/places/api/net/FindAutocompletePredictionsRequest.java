/*
 * Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest (Google Places
 * SDK, a Google host this machine lacks; not served here): the typed query and the country it is limited to.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
    /**
     * The request carries only a query, one country and a session token. The location bias,
     * location restriction and type filter setters that the Places SDK request offers are absent.
     */
    private final String query;
    private final String country;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(String query, String country, AutocompleteSessionToken sessionToken) {
        this.query = query;
        this.country = country;
        this.sessionToken = sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public String getCountry() {
        return country;
    }

    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    public static final class Builder {
        private String query;
        private String country;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, country, sessionToken);
        }
    }
}
