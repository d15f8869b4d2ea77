/*
 * Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (Google Places SDK, a
 * Google host this machine lacks; not served here): one suggestion, its place id and texts.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String fullText;

    protected AutocompletePrediction(String placeId, String primaryText, String secondaryText, String fullText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.fullText = fullText;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * matchStyle is ignored and the text comes back with no spans, whereas the Places SDK applies
     * the style to the parts that match the query. The secondary and full texts below behave the
     * same way.
     */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(fullText);
    }

    @Override
    public String toString() {
        return fullText;
    }

    public static final class Builder {
        private final String placeId;
        private String primaryText = "";
        private String secondaryText = "";
        private String fullText = "";

        private Builder(String placeId) {
            this.placeId = placeId;
        }

        public Builder setPrimaryText(String text) {
            primaryText = text;
            return this;
        }

        public Builder setSecondaryText(String text) {
            secondaryText = text;
            return this;
        }

        public Builder setFullText(String text) {
            fullText = text;
            return this;
        }

        public AutocompletePrediction build() {
            return new AutocompletePrediction(placeId, primaryText, secondaryText, fullText);
        }
    }
}
