/*
 * Holds an image reference for a meal, with its URL and category, parsed by Gson and stored in
 * Realm. PCMMeal keys both its primary and secondary images through setCompositeKey.
 */
package com.bellavia.ordering.model.order.pcm;

import com.bellavia.ordering.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PCMImage extends RealmObject {

    public static final String IMAGE_ANDROID_TAG = "ANDROID";

    @PrimaryKey
    public String compositeKey;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("imageCategory")
    public String imageCategory;

    /**
     * The key uses the restaurant, category and URL but no meal id, so the same image in two meals
     * of one restaurant gets one key. The second separator is a colon followed by a space; for
     * example, 12, "hero" and "a.png" give "12:hero: a.png".
     */
    public void setCompositeKey(int restaurantId) {
        this.compositeKey = String.valueOf(restaurantId) +
                ":" +
                StringUtils.nullToEmptyString(this.imageCategory) +
                ": " +
                StringUtils.nullToEmptyString(this.imageUrl);
    }

    @Override
    public String toString() {
        return "PCMImage{" +
                "compositeKey='" + compositeKey + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageCategory='" + imageCategory + '\'' +
                '}';
    }

    // Realm proxy accessors

    public String realmGet$imageCategory() {
        return imageCategory;
    }

    public String realmGet$imageUrl() {
        return imageUrl;
    }
}
