package com.bellavia.ordering.model.order

import com.bellavia.ordering.model.order.base.Content
import com.bellavia.ordering.model.order.base.Entree
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Realm model that Gson also fills from JSON. The class stays open and its fields stay mutable
 * because Realm subclasses model classes at runtime. Each SerializedName key must match the JSON
 * key, which can differ from the Kotlin field name.
 */
open class OrderEntree : RealmObject(), MealItem, Entree {
    /**
     * The JSON key is "entreeId", but the value is exposed as getItemId for the MealItem and
     * Entree contracts.
     */
    @SerializedName("entreeId")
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
    private var itemUnitPrice: Double = 0.0
    @SerializedName("itemExtendedPrice")
    private var itemExtendedPrice: Double = 0.0
    @SerializedName("itemDiscountAmount")
    private var itemDiscountAmount: Double = 0.0
    @SerializedName("itemSubTotalAmount")
    private var itemSubTotalAmount: Double = 0.0
    @SerializedName("itemTaxAmount")
    private var itemTaxAmount: Double = 0.0
    @SerializedName("itemTotalAmount")
    private var itemTotalAmount: Double = 0.0
    @SerializedName("isItemAvailable")
    private var isItemAvailable: Boolean = false
    @SerializedName("preconfiguredItemName")
    private var preconfiguredItemName: String? = null
    @SerializedName("entreeUnitPrice")
    private var entreeUnitPrice: Double = 0.0
    @SerializedName("entreeExtendedPrice")
    private var entreeExtendedPrice: Double = 0.0
    @SerializedName("entreeDiscountAmount")
    private var entreeDiscountAmount: Double = 0.0
    @SerializedName("entreeSubTotalAmount")
    private var entreeSubTotalAmount: Double = 0.0
    @SerializedName("entreeTaxAmount")
    private var entreeTaxAmount: Double = 0.0
    @SerializedName("entreeTotalAmount")
    private var entreeTotalAmount: Double = 0.0
    @SerializedName("isEntreeAvailable")
    private var isEntreeAvailable: Boolean = false
    @SerializedName("contents")
    private var contents: RealmList<OrderContent>? = null

    /**
     * Interface getters return nullable types, but every numeric and Boolean field here is
     * non-null with a 0 or false default. These getters therefore never return null.
     */
    override fun getItemId(): String? = itemId
    fun setItemId(itemId: String?) {
        this.itemId = itemId
    }

    override fun getMenuItemId(): String? = menuItemId
    fun setMenuItemId(menuItemId: String?) {
        this.menuItemId = menuItemId
    }

    override fun getMenuItemName(): String? = menuItemName
    fun setMenuItemName(menuItemName: String?) {
        this.menuItemName = menuItemName
    }

    /**
     * Quantity defaults to 0, so a row with no quantity set reads as zero, not as missing.
     */
    override fun getQuantity(): Int? = quantity
    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    override fun isUpSell(): Boolean? = isUpSell
    fun setUpSell(upSell: Boolean) {
        this.isUpSell = upSell
    }

    override fun getItemUnitPrice(): Double? = itemUnitPrice
    fun setItemUnitPrice(itemUnitPrice: Double) {
        this.itemUnitPrice = itemUnitPrice
    }

    override fun getItemExtendedPrice(): Double? = itemExtendedPrice
    fun setItemExtendedPrice(itemExtendedPrice: Double) {
        this.itemExtendedPrice = itemExtendedPrice
    }

    override fun getItemDiscountAmount(): Double? = itemDiscountAmount
    fun setItemDiscountAmount(itemDiscountAmount: Double) {
        this.itemDiscountAmount = itemDiscountAmount
    }

    override fun getItemSubTotalAmount(): Double? = itemSubTotalAmount
    fun setItemSubTotalAmount(itemSubTotalAmount: Double) {
        this.itemSubTotalAmount = itemSubTotalAmount
    }

    override fun getItemTaxAmount(): Double? = itemTaxAmount
    fun setItemTaxAmount(itemTaxAmount: Double) {
        this.itemTaxAmount = itemTaxAmount
    }

    override fun getItemTotalAmount(): Double? = itemTotalAmount
    fun setItemTotalAmount(itemTotalAmount: Double) {
        this.itemTotalAmount = itemTotalAmount
    }

    override fun isItemAvailable(): Boolean? = isItemAvailable
    fun setItemAvailable(available: Boolean) {
        this.isItemAvailable = available
    }

    override fun getPreconfiguredItemName(): String? = preconfiguredItemName
    fun setPreconfiguredItemName(preconfiguredItemName: String?) {
        this.preconfiguredItemName = preconfiguredItemName
    }

    /**
     * The entree* amounts are separate fields from the item* amounts. No code here keeps the two
     * sets in step, and the entree* accessors are only reachable through the concrete OrderEntree
     * type.
     */
    fun getEntreeUnitPrice(): Double = entreeUnitPrice

    fun setEntreeUnitPrice(entreeUnitPrice: Double) {
        this.entreeUnitPrice = entreeUnitPrice
    }

    fun getEntreeExtendedPrice(): Double = entreeExtendedPrice

    fun setEntreeExtendedPrice(entreeExtendedPrice: Double) {
        this.entreeExtendedPrice = entreeExtendedPrice
    }

    fun getEntreeDiscountAmount(): Double = entreeDiscountAmount

    fun setEntreeDiscountAmount(entreeDiscountAmount: Double) {
        this.entreeDiscountAmount = entreeDiscountAmount
    }

    fun getEntreeSubTotalAmount(): Double = entreeSubTotalAmount

    fun setEntreeSubTotalAmount(entreeSubTotalAmount: Double) {
        this.entreeSubTotalAmount = entreeSubTotalAmount
    }

    fun getEntreeTaxAmount(): Double = entreeTaxAmount

    fun setEntreeTaxAmount(entreeTaxAmount: Double) {
        this.entreeTaxAmount = entreeTaxAmount
    }

    fun getEntreeTotalAmount(): Double = entreeTotalAmount

    fun setEntreeTotalAmount(entreeTotalAmount: Double) {
        this.entreeTotalAmount = entreeTotalAmount
    }

    fun isEntreeAvailable(): Boolean = isEntreeAvailable

    fun setEntreeAvailable(entreeAvailable: Boolean) {
        this.isEntreeAvailable = entreeAvailable
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    fun getContents(): RealmList<OrderContent>? {
        return contents
    }

    fun setContents(contentsList: RealmList<OrderContent>?) {
        contents = contentsList
    }

    /**
     * Returns the same RealmList seen through the read-only List<Content> view, so no copy is
     * made. On a managed object it reflects later writes and follows Realm's thread rules.
     */
    override fun getEntreeContents(): List<Content>? {
        return contents
    }
}
