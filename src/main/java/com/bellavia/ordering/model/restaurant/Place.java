/*
 * A mutable bean of four strings. Every field is null until its setter runs, and each setter
 * stores its argument unchanged, so any getter can return null.
 */
package com.bellavia.ordering.model.restaurant;

/**
 * One place suggestion from the Places autocomplete, as GooglePlacesAutocompleteAdapter fills it
 * and RestaurantSearchActivity reads it.
 */
public class Place {
    /**
     * id is kept apart from the three texts; no method here derives one field from another.
     */
    private String id;
    private String primaryText;
    private String secondaryText;
    private String fullText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }
}
