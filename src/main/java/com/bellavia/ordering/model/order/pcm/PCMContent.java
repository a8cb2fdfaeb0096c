/*
 * Holds one content entry of an entree, filled by Gson from the JSON keys named on each field and
 * stored as a Realm object. Its primary key comes from setCompositeKey, which the owning PCMEntree
 * calls with the restaurant and meal ids. The getters expose the item id, quantity and
 * customization id through the Content interface.
 */
package com.bellavia.ordering.model.order.pcm;

import com.bellavia.ordering.model.order.base.Content;
import com.bellavia.ordering.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PCMContent extends RealmObject implements Content {

    @PrimaryKey
    public String compositeKey;
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("itemName")
    public String itemName;
    @SerializedName("quantity")
    public Integer quantity;
    @SerializedName("calories")
    public String calories;
    @SerializedName("unitPrice")
    public Double unitPrice;
    @SerializedName("customizationId")
    public Integer customizationId;
    @SerializedName("customizationName")
    public String customizationName;

    /**
     * Reads itemId at call time, so itemId must be set first. Example: restaurant 12, meal "m7"
     * and item "i3" give "12:m7:i3". Two contents with the same itemId in one meal of one
     * restaurant get the same key.
     */
    public void setCompositeKey(int restaurantId, String mealId) {
        this.compositeKey = String.valueOf(restaurantId) +
                ":" +
                StringUtils.nullToEmptyString(mealId) +
                ":" +
                StringUtils.nullToEmptyString(this.itemId);
    }

    @Override
    public String getMenuItemId() {
        return itemId;
    }

    @Override
    public Integer getQuantity() {
        return quantity;
    }

    @Override
    public Integer getCustomizationId() {
        return customizationId;
    }

    @Override
    public String toString() {
        return "PCMContent{" +
                "compositeKey='" + compositeKey + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", quantity=" + quantity +
                ", calories='" + calories + '\'' +
                ", unitPrice=" + unitPrice +
                ", customizationId=" + customizationId +
                ", customizationName='" + customizationName + '\'' +
                '}';
    }
}
