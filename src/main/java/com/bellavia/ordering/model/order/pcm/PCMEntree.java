/*
 * Holds a meal's entree and its list of PCMContent entries, parsed by Gson and stored in Realm.
 * setCompositeKeys sets the entree's own key and then passes the same restaurant and meal ids to
 * each content, so every key under one entree shares the same restaurant and meal prefix. The
 * Entree interface receives the contents RealmList itself, not a copy.
 */
package com.bellavia.ordering.model.order.pcm;

import com.bellavia.ordering.model.order.base.Content;
import com.bellavia.ordering.model.order.base.Entree;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class PCMEntree extends RealmObject implements Entree {

    @PrimaryKey
    public String compositeKey;
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("entreeName")
    public String entreeName;
    @SerializedName("itemName")
    public String itemName;
    @SerializedName("calories")
    public String calories;
    @SerializedName("ingredientsSummary")
    public String ingredientsSummary;
    @SerializedName("unitPrice")
    public Double unitPrice;
    @SerializedName("contents")
    public RealmList<PCMContent> contents;

    /**
     * Uses the same restaurant:meal:itemId format as the contents; for example, 12, "m7" and "e1"
     * give "12:m7:e1". Because it reads itemId at call time, itemId must already be set.
     */
    public void setCompositeKeys(int restaurantId, String mealId) {
        this.compositeKey = String.valueOf(restaurantId) +
                ":" +
                StringUtils.nullToEmptyString(mealId) +
                ":" +
                StringUtils.nullToEmptyString(this.itemId);
        // Contents are visited only when CollectionUtils.isEmpty reports the list as non-empty.
        if (!CollectionUtils.isEmpty(contents)) {
            for (PCMContent content : contents) {
                content.setCompositeKey(restaurantId, mealId);
            }
        }
    }

    @Override
    public String getMenuItemId() {
        return itemId;
    }

    @Override
    public Integer getQuantity() {
        // Always returns 0, because this entree has no quantity field of its own.
        return 0;
    }

    @Override
    public List<? extends Content> getEntreeContents() {
        // Returns the stored RealmList itself, so callers see later changes made to it.
        return contents;
    }

    @Override
    public String toString() {
        return "PCMEntree{" +
                "compositeKey='" + compositeKey + '\'' +
                ", itemId='" + itemId + '\'' +
                ", entreeName='" + entreeName + '\'' +
                ", itemName='" + itemName + '\'' +
                ", calories='" + calories + '\'' +
                ", ingredientsSummary='" + ingredientsSummary + '\'' +
                ", unitPrice=" + unitPrice +
                ", contents=" + contents +
                '}';
    }

    // Realm proxy accessors

    public RealmList<PCMContent> realmGet$contents() {
        return contents;
    }
}
