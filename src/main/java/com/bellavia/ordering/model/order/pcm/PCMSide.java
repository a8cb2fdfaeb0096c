/*
 * Realm-stored, JSON-mapped record for one side line of an item, exposing its menu item id and
 * quantity through Item and keyed by a string built from a position, a parent item id and its own
 * itemId. setCompositeKey reads itemId, so it has to run after itemId is filled or the key lacks
 * the item id.
 */
package com.bellavia.ordering.model.order.pcm;

import com.bellavia.ordering.model.order.base.Item;
import com.bellavia.ordering.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PCMSide extends RealmObject implements Item {

    /**
     * Realm treats this as the unique key, so two sides with the same index, parent id and itemId
     * collide on one key.
     */
    @PrimaryKey
    public String compositeKey;

    /**
     * Joins index, parent id and itemId with colons, passing both ids through
     * StringUtils.nullToEmptyString first; for index 2, parent "P1" and itemId "S9" the key is
     * "2:P1:S9".
     */
    public void setCompositeKey(int index, String parentItemId) {
        compositeKey = String.valueOf(index) + ":" + StringUtils.nullToEmptyString(parentItemId) + ":" + StringUtils.nullToEmptyString(itemId);
    }

    @Override
    public String getMenuItemId() {
        return itemId;
    }

    @SerializedName("itemId")
    public String itemId;

    @SerializedName("sideName")
    public String sideName;

    @SerializedName("itemName")
    public String itemName;

    /**
     * Boxed, so it stays null when the JSON has no quantity, and getQuantity passes that null on.
     */
    @SerializedName("quantity")
    public Integer quantity;

    @SerializedName("calories")
    public String calories;

    @Override
    public Integer getQuantity() {
        return quantity;
    }

    @SerializedName("unitPrice")
    public Double unitPrice;

    @Override
    public String toString() {
        return "PCMSide{" +
                "compositeKey='" + compositeKey + '\'' +
                ", itemId='" + itemId + '\'' +
                ", sideName='" + sideName + '\'' +
                ", itemName='" + itemName + '\'' +
                ", quantity=" + quantity +
                ", calories='" + calories + '\'' +
                ", unitPrice=" + unitPrice +
                '}';
    }

    // Realm proxy accessors

    public String realmGet$itemName() {
        return itemName;
    }

    public Integer realmGet$quantity() {
        return quantity;
    }
}
