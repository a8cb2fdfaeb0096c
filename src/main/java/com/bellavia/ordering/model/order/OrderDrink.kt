/*
 * Models one drink line of an order as a Realm-persisted object that Gson maps to and from JSON,
 * satisfying the MealItem contract. JSON keys are bound to private fields, and public properties
 * forward to those fields. The id and name properties are writable. The upsell, price and
 * availability values are read-only through MealItem and change only through the explicit set
 * methods.
 */
package com.bellavia.ordering.model.order

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * The class is open and has a no-argument constructor, as Realm requires. Unlike OrderContent,
 * none of its fields is marked as a primary key, so Realm does not enforce unique drink ids.
 */
open class OrderDrink() : RealmObject(),
    MealItem {

    /**
     * The JSON key is drinkId while the property is itemId, so renaming the annotation changes the
     * wire format but renaming the property does not.
     */
    @SerializedName("drinkId")
    private var _itemId: String? = null
    override var itemId: String?
        get(){return this._itemId}
        set(value){this._itemId = value}

    @SerializedName("menuItemId")
    private var _menuItemId: String? = null
    override var menuItemId: String?
        get(){return this._menuItemId}
        set(value){this._menuItemId = value}

    @SerializedName("menuItemName")
    private var _menuItemName: String? = null
    override var menuItemName: String?
        get(){return this._menuItemName}
        set(value){this._menuItemName = value}

    @SerializedName("quantity")
    private var _quantity: Int = 0
    override val quantity: Int?
        get(){return this._quantity}
    fun setQuantity(quantity: Int) {this._quantity = quantity}

    @SerializedName("preconfiguredItemName")
    private var _preconfiguredItemName: String? = null
    override var preconfiguredItemName: String?
        get(){return this._preconfiguredItemName}
        set(value){this._preconfiguredItemName = value}

    @SerializedName("isUpSell")
    private var _isUpSell: Boolean = false
    /**
     * The contract types this as Boolean?, but it is backed by a non-null field. It reads false,
     * never null, until setUpSell is called.
     */
    override val isUpSell: Boolean?
        get(){return this._isUpSell}
    fun setUpSell(isUpSell: Boolean) {this._isUpSell = isUpSell}

    //Order attributes
    @SerializedName("itemUnitPrice")
    private var _itemUnitPrice: Double = 0.0
    /**
     * Each price value from here down follows the same pattern: a nullable read-only override over
     * a non-null Double that starts at 0.0. Reads never return null, and a missing JSON key leaves
     * 0.0.
     */
    override val itemUnitPrice: Double?
        get() { return this._itemUnitPrice }
    fun setItemUnitPrice(value: Double) {this._itemUnitPrice = value}

    @SerializedName("itemExtendedPrice")
    private var _itemExtendedPrice: Double = 0.0
    override val itemExtendedPrice: Double?
        get(){return this._itemExtendedPrice }
    fun setItemExtendedPrice(value: Double) { this._itemExtendedPrice = value }

    @SerializedName("itemDiscountAmount")
    private var _itemDiscountAmount: Double = 0.0
    override val itemDiscountAmount: Double?
        get(){return this._itemDiscountAmount }
    fun setItemDiscountAmount(value: Double) { this._itemDiscountAmount = value }

    @SerializedName("itemSubTotalAmount")
    private var _itemSubTotalAmount: Double = 0.0
    override val itemSubTotalAmount: Double?
        get(){return this._itemSubTotalAmount}
    fun setItemSubTotalAmount(value: Double) { this._itemSubTotalAmount = value }

    @SerializedName("itemTaxAmount")
    private var _itemTaxAmount: Double = 0.0
    override val itemTaxAmount: Double?
        get(){return this._itemTaxAmount }
    fun setItemTaxAmount(value: Double) { this._itemTaxAmount = value }

    @SerializedName("itemTotalAmount")
    private var _itemTotalAmount: Double = 0.0
    override val itemTotalAmount: Double?
        get() { return this._itemTotalAmount }
    fun setItemTotalAmount(value: Double) { this._itemTotalAmount = value }

    @SerializedName("isItemAvailable")
    private var _isItemAvailable: Boolean = false
    /**
     * This starts false, so a drink never marked through setItemAvailable reads as unavailable.
     */
    override val isItemAvailable: Boolean?
        get() { return this._isItemAvailable }
    fun setItemAvailable(value: Boolean) {this._isItemAvailable = value}
}
