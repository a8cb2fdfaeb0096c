/*
 * Holds one entree line of an order as a Realm-persisted object, and Gson maps its fields to and
 * from the JSON keys named in each SerializedName. The item-level pricing and availability fields
 * implement the MealItem and Entree properties directly. A parallel set of entree-level amounts
 * stays private behind explicit accessors. The contents are stored as OrderContent records and
 * given to Entree callers as plain Content through getEntreeContents.
 */
package com.bellavia.ordering.model.order

import com.bellavia.ordering.model.order.base.Content
import com.bellavia.ordering.model.order.base.Entree
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * The class is open because Realm subclasses model classes to manage them. Once an instance is
 * managed, every setter here must run inside a Realm write transaction.
 */
open class OrderEntree : RealmObject(), MealItem, Entree {
    /**
     * The interface's itemId property is read from and written to the JSON key entreeId, not
     * itemId.
     */
    @SerializedName("entreeId")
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
    override var itemUnitPrice: Double = 0.0
    @SerializedName("itemExtendedPrice")
    override var itemExtendedPrice: Double = 0.0
    @SerializedName("itemDiscountAmount")
    override var itemDiscountAmount: Double = 0.0
    @SerializedName("itemSubTotalAmount")
    override var itemSubTotalAmount: Double = 0.0
    @SerializedName("itemTaxAmount")
    override var itemTaxAmount: Double = 0.0
    @SerializedName("itemTotalAmount")
    override var itemTotalAmount: Double = 0.0
    @SerializedName("isItemAvailable")
    override var isItemAvailable: Boolean = false
    @SerializedName("preconfiguredItemName")
    override var preconfiguredItemName: String? = null
    /**
     * The entree amounts are stored apart from the item amounts above, under their own JSON keys.
     * Nothing here derives one set from the other, so each must be set on its own.
     */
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
    /**
     * This stays null until it is set or deserialized, so a JSON payload without a contents key
     * leaves it null rather than empty.
     */
    @SerializedName("contents")
    private var contents: RealmList<OrderContent>? = null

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

    fun getContents(): RealmList<OrderContent>? {
        return contents
    }

    fun setContents(contentsList: RealmList<OrderContent>?) {
        contents = contentsList
    }

    /**
     * This returns the same list object as getContents, seen as List<Content>, and no copy is
     * made. It compiles because Kotlin's List is covariant and OrderContent is a Content.
     */
    override fun getEntreeContents(): List<Content>? {
        return contents
    }
}
