/*
 * Holds one drink of a meal, parsed by Gson from the named JSON keys and stored in Realm. It is
 * exposed as an Item through its item id and quantity. PCMMeal.setCompositeKeys assigns its
 * primary key by calling setCompositeKey.
 */
package com.bellavia.ordering.model.order.pcm;

import com.bellavia.ordering.model.order.base.Item;
import com.bellavia.ordering.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PCMDrink extends RealmObject implements Item {

    @PrimaryKey
    public String compositeKey;
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("drinkName")
    public String drinkName;
    @SerializedName("itemName")
    public String itemName;
    @SerializedName("quantity")
    public Integer quantity;
    @SerializedName("calories")
    public String calories;
    @SerializedName("unitPrice")
    public Double unitPrice;

    /**
     * Joins the restaurant id, the meal id and this drink's itemId with colons; for example, 5,
     * "m2" and "d9" give "5:m2:d9". The same drink in another meal gets a different key because
     * the meal id is part of it.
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
    public String toString() {
        return "PCMDrink{" +
                "compositeKey='" + compositeKey + '\'' +
                ", itemId='" + itemId + '\'' +
                ", drinkName='" + drinkName + '\'' +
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
