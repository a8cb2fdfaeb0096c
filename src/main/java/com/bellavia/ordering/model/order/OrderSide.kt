/*
 * Holds one side item of an order as a Realm-persisted object that also implements MealItem. Each
 * property carries a @SerializedName key so Gson maps it to and from JSON. Strings default to null
 * and numeric amounts to zero until deserialization or a caller sets them.
 */
package com.bellavia.ordering.model.order

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * Realm requires Kotlin model classes to be open so it can subclass them.
 */
open class OrderSide : RealmObject(), MealItem {

    /**
     * The JSON key is sideId rather than itemId, so both names must stay as they are for the
     * mapping to match.
     */
    @SerializedName("sideId")
    override var itemId: String? = null
    @SerializedName("menuItemId")
    override var menuItemId: String? = null
    @SerializedName("menuItemName")
    override var menuItemName: String? = null
    @SerializedName("quantity")
    override var quantity: Int = 0
    @SerializedName("isUpSell")
    override var isUpSell: Boolean = false
    @SerializedName("itemUnitPrice")
    override var itemUnitPrice: Double = 0.toDouble()
    @SerializedName("itemExtendedPrice")
    override var itemExtendedPrice: Double = 0.toDouble()
    @SerializedName("itemDiscountAmount")
    override var itemDiscountAmount: Double = 0.toDouble()
    @SerializedName("itemSubTotalAmount")
    override var itemSubTotalAmount: Double = 0.toDouble()
    @SerializedName("itemTaxAmount")
    override var itemTaxAmount: Double = 0.toDouble()
    @SerializedName("itemTotalAmount")
    override var itemTotalAmount: Double = 0.toDouble()
    @SerializedName("isItemAvailable")
    override var isItemAvailable: Boolean = false
    @SerializedName("preconfiguredItemName")
    override var preconfiguredItemName: String? = null
}
