/*
 * Holds one line of an order's contents as a Realm-persisted record that Gson also maps to and
 * from JSON. Each value lives in a private field that carries the JSON key, and a public property
 * forwards to that field. The stored and serialized shape therefore comes from the fields, while
 * callers go through the properties, or through the setter methods for quantity and customization.
 */
package com.bellavia.ordering.model.order

import com.bellavia.ordering.model.order.base.Content
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm requires model classes to be open and to have a no-argument constructor. Because that
 * constructor exists, the field initializers also supply the defaults for keys that are absent
 * from the JSON.
 */
open class OrderContent() : RealmObject(),
    Content {
    /**
     * Realm keeps one object per entreeContentId. A plain copy into Realm of a second object with
     * the same id fails, while an update-style copy replaces the stored one.
     */
    @PrimaryKey
    @SerializedName("entreeContentId")
    private var _entreeContentId: String? = null
    var entreeContentId: String?
        get(){return this._entreeContentId}
        set(value){this._entreeContentId = value}

    @SerializedName("menuItemId")
    private var _menuItemId: String? = null
    override var menuItemId: String?
        get(){return this._menuItemId}
        set(value){this._menuItemId = value}

    @SerializedName("menuItemName")
    private var _menuItemName: String? = null
    var menuItemName: String?
        get(){return this._menuItemName}
        set(value){this._menuItemName = value}

    @SerializedName("quantity")
    private var _quantity: Int = 0
    /**
     * The Content contract types this as Int?, but the backing field is a non-null Int. Reads
     * never return null and give 0 until setQuantity is called.
     */
    override val quantity: Int?
        get(){return this._quantity}
    fun setQuantity(quantity: Int) {this._quantity = quantity}

    @SerializedName("customizationId")
    private var _customizationId: Int = 0
    /**
     * This follows the same pattern as quantity: it is never null and reads 0 when unset or
     * missing from the JSON.
     */
    override val customizationId: Int?
        get(){return this._customizationId}
    fun setCustomizationId(customizationId: Int) {this._customizationId = customizationId}

    @SerializedName("itemUnitPrice")
    private var _itemUnitPrice: Double = 0.0
    var itemUnitPrice: Double
        get(){return this._itemUnitPrice}
        set(value){this._itemUnitPrice = value}

    @SerializedName("itemExtendedPrice")
    private var _itemExtendedPrice: Double = 0.0
    var itemExtendedPrice: Double
        get() { return this._itemExtendedPrice }
        set(value) { this._itemExtendedPrice = value }

    @SerializedName("itemDiscountAmount")
    private var _itemDiscountAmount: Double = 0.0
    var itemDiscountAmount: Double
        get() { return this._itemDiscountAmount }
        set(value) { this._itemDiscountAmount = value }

    @SerializedName("itemSubTotalAmount")
    private var _itemSubTotalAmount: Double = 0.0
    var itemSubTotalAmount: Double
        get() { return this._itemSubTotalAmount }
        set(value) { this._itemSubTotalAmount = value }

    @SerializedName("itemTaxAmount")
    private var _itemTaxAmount: Double = 0.0
    var itemTaxAmount: Double
        get() { return this._itemTaxAmount }
        set(value) { this._itemTaxAmount = value }

    @SerializedName("itemTotalAmount")
    private var _itemTotalAmount: Double = 0.0
    var itemTotalAmount: Double
        get() { return this._itemTotalAmount }
        set(value) { this._itemTotalAmount = value }

    @SerializedName("isItemAvailable")
    private var _isItemAvailable: Boolean = false
    /**
     * This defaults to false, so an object that has not been filled in reads as unavailable.
     */
    var isItemAvailable: Boolean
        get() { return this._isItemAvailable }
        set(value) { this._isItemAvailable = value }
}
