/*
 * Mutable display record for a details page, with text, link, image and timestamp fields plus a
 * list of OrderItem entries and an untyped extras list. It has only the default constructor, so
 * every field starts as null or 0. Fields are filled through the setters or by direct assignment,
 * since all of them are public. status, sortOrder, type and imageUrl have no setter and can only
 * be assigned directly.
 */
package app.food.model;

import java.util.ArrayList;

public class FoodDetailsPage {
    public int id;
    public String title;
    public String subtitle;
    public int visibility;
    public String url;
    public int status;
    public String latLng;
    public String updatedAt;
    public String createdAt;
    public int sortOrder;
    public int type;
    public String iconUrl;
    public String imageUrl;
    public String linkUrl;
    public String offerText;
    public String priceText;
    public String monthText;
    public String badgeText;
    public ArrayList<OrderItem> items;
    public String ratingText;
    /**
     * Typed as Object, so readers must cast each element; nothing here limits what it holds.
     */
    public ArrayList<Object> extras;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes the caller makes to
     * that list show up here too.
     */
    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }

    public void setExtras(ArrayList<Object> extras) {
        this.extras = extras;
    }

    public void setOfferText(String offer) {
        this.offerText = offer;
    }

    public void setBadgeText(String badge) {
        this.badgeText = badge;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPriceText(String price) {
        this.priceText = price;
    }

    public void setRatingText(String rating) {
        this.ratingText = rating;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMonthText(String monthText) {
        this.monthText = monthText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
