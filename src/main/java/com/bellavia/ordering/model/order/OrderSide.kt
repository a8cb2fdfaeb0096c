package com.bellavia.ordering.model.order

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class OrderSide : RealmObject(), MealItem {

    /**
     * JSON key "sideId" fills itemId, so getItemId() returns the side's id under the shared
     * MealItem name.
     */
    @SerializedName("sideId")
    private var itemId: String? = null
    @SerializedName("menuItemId")
    private var menuItemId: String? = null
    @SerializedName("menuItemName")
    private var menuItemName: String? = null
    @SerializedName("quantity")
    private var quantity: Int = 0
    @SerializedName("isUpSell")
    private var isUpSell: Boolean = false
    @SerializedName("itemUnitPrice")
    private var itemUnitPrice: Double = 0.toDouble()
    @SerializedName("itemExtendedPrice")
    private var itemExtendedPrice: Double = 0.toDouble()
    @SerializedName("itemDiscountAmount")
    private var itemDiscountAmount: Double = 0.toDouble()
    @SerializedName("itemSubTotalAmount")
    private var itemSubTotalAmount: Double = 0.toDouble()
    @SerializedName("itemTaxAmount")
    private var itemTaxAmount: Double = 0.toDouble()
    @SerializedName("itemTotalAmount")
    private var itemTotalAmount: Double = 0.toDouble()
    @SerializedName("isItemAvailable")
    private var isItemAvailable: Boolean = false
    @SerializedName("preconfiguredItemName")
    private var preconfiguredItemName: String? = null

    override fun getItemId(): String? {
        return itemId
    }

    fun setItemId(itemId: String?) {
        this.itemId = itemId
    }

    override fun getMenuItemId(): String? {
        return menuItemId
    }

    fun setMenuItemId(menuItemId: String?) {
        this.menuItemId = menuItemId
    }

    override fun getMenuItemName(): String? {
        return menuItemName
    }

    fun setMenuItemName(menuItemName: String?) {
        this.menuItemName = menuItemName
    }

    /**
     * The MealItem contract returns nullable types, but this class always returns a value because
     * its backing fields are primitives.
     */
    override fun getQuantity(): Int? {
        return quantity
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    override fun isUpSell(): Boolean? {
        return isUpSell
    }

    fun setUpSell(upSell: Boolean) {
        isUpSell = upSell
    }

    override fun getItemUnitPrice(): Double? {
        return itemUnitPrice
    }

    fun setItemUnitPrice(itemUnitPrice: Double) {
        this.itemUnitPrice = itemUnitPrice
    }

    override fun getItemExtendedPrice(): Double? {
        return itemExtendedPrice
    }

    fun setItemExtendedPrice(itemExtendedPrice: Double) {
        this.itemExtendedPrice = itemExtendedPrice
    }

    override fun getItemDiscountAmount(): Double? {
        return itemDiscountAmount
    }

    fun setItemDiscountAmount(itemDiscountAmount: Double) {
        this.itemDiscountAmount = itemDiscountAmount
    }

    override fun getItemSubTotalAmount(): Double? {
        return itemSubTotalAmount
    }

    fun setItemSubTotalAmount(itemSubTotalAmount: Double) {
        this.itemSubTotalAmount = itemSubTotalAmount
    }

    override fun getItemTaxAmount(): Double? {
        return itemTaxAmount
    }

    fun setItemTaxAmount(itemTaxAmount: Double) {
        this.itemTaxAmount = itemTaxAmount
    }

    override fun getItemTotalAmount(): Double? {
        return itemTotalAmount
    }

    fun setItemTotalAmount(itemTotalAmount: Double) {
        this.itemTotalAmount = itemTotalAmount
    }

    override fun isItemAvailable(): Boolean? {
        return isItemAvailable
    }

    fun setItemAvailable(itemAvailable: Boolean) {
        isItemAvailable = itemAvailable
    }

    override fun getPreconfiguredItemName(): String? {
        return preconfiguredItemName
    }

    fun setPreconfiguredItemName(preconfiguredItemName: String?) {
        this.preconfiguredItemName = preconfiguredItemName
    }
}
