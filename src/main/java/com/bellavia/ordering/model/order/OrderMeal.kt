/*
 * Represents one meal within an order as a Realm-persisted object, and Gson maps its meal-level
 * identifiers, pricing and flags to JSON keys. It owns three child lists for entrees, sides and
 * drinks, each holding Realm records of the matching order type. Through the Meal interface it
 * exposes those children under the base Entree and Item types. Callers of that interface see only
 * the first entree, plus the sides and drinks as read-only lists.
 */
package com.bellavia.ordering.model.order

import com.bellavia.ordering.model.order.base.Entree
import com.bellavia.ordering.model.order.base.Item
import com.bellavia.ordering.model.order.base.Meal
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * The class is open so Realm can create managed subclasses. Writes through the setters on a
 * managed instance need an active write transaction.
 */
open class OrderMeal: RealmObject(), Meal {
    @SerializedName("mealId")
    private var mealId: String? = null
    @SerializedName("mealName")
    private var mealName: String? = null
    @SerializedName("preconfiguredMealId")
    private var preconfiguredMealId: String? = null
    @SerializedName("preconfiguredMealName")
    private var preconfiguredMealName: String? = null
    /**
     * These six amounts are plain stored values, and no setter here recomputes one from another.
     * Keeping them consistent, for example the total equal to subtotal plus tax, is up to whoever
     * fills them.
     */
    @SerializedName("mealUnitPrice")
    private var mealUnitPrice: Double = 0.0
    @SerializedName("mealExtendedPrice")
    private var mealExtendedPrice: Double = 0.0
    @SerializedName("mealDiscountAmount")
    private var mealDiscountAmount: Double = 0.0
    @SerializedName("mealSubTotalAmount")
    private var mealSubTotalAmount: Double = 0.0
    @SerializedName("mealTaxAmount")
    private var mealTaxAmount: Double = 0.0
    @SerializedName("mealTotalAmount")
    private var mealTotalAmount: Double = 0.0
    /**
     * Unlike the other flags, this one is nullable, so a missing or null isMealAvailable key stays
     * null. Callers of isMealAvailable must treat null as a third state.
     */
    @SerializedName("isMealAvailable")
    private var isMealAvailable: Boolean? = null
    @SerializedName("isHostMeal")
    private var isHostMeal: Boolean = false
    @SerializedName("wasMealModified")
    private var wasMealModified: Boolean = false
    /**
     * The three child lists start as null. A payload that omits one of their keys leaves that list
     * null rather than empty.
     */
    @SerializedName("entrees")
    private var entrees: RealmList<OrderEntree>? = null
    @SerializedName("sides")
    private var sides: RealmList<OrderSide>? = null
    @SerializedName("drinks")
    private var drinks: RealmList<OrderDrink>? = null

    fun getMealId(): String? = mealId
    fun setMealId(mealId: String?) {
        this.mealId = mealId
    }

    fun getMealName(): String? = mealName
    fun setMealName(mealName: String?) {
        this.mealName = mealName
    }

    fun getPreconfiguredMealId(): String? = preconfiguredMealId
    fun setPreconfiguredMealId(preconfiguredMealId: String?) {
        this.preconfiguredMealId = preconfiguredMealId
    }

    fun getPreconfiguredMealName(): String? = preconfiguredMealName
    fun setPreconfiguredMealName(preconfiguredMealName: String?) {
        this.preconfiguredMealName = preconfiguredMealName
    }

    fun getMealUnitPrice(): Double = mealUnitPrice
    fun setMealUnitPrice(mealUnitPrice: Double) {
        this.mealUnitPrice = mealUnitPrice
    }

    fun getMealExtendedPrice(): Double = mealExtendedPrice
    fun setMealExtendedPrice(mealExtendedPrice: Double) {
        this.mealExtendedPrice = mealExtendedPrice
    }

    fun getMealDiscountAmount(): Double = mealDiscountAmount
    fun setMealDiscountAmount(mealDiscountAmount: Double) {
        this.mealDiscountAmount = mealDiscountAmount
    }

    fun getMealSubTotalAmount(): Double = mealSubTotalAmount
    fun setMealSubTotalAmount(mealSubTotalAmount: Double) {
        this.mealSubTotalAmount = mealSubTotalAmount
    }

    fun getMealTaxAmount(): Double = mealTaxAmount
    fun setMealTaxAmount(mealTaxAmount: Double) {
        this.mealTaxAmount = mealTaxAmount
    }

    fun getMealTotalAmount(): Double = mealTotalAmount
    fun setMealTotalAmount(mealTotalAmount: Double) {
        this.mealTotalAmount = mealTotalAmount
    }

    fun isMealAvailable(): Boolean? = isMealAvailable
    fun setMealAvailable(mealAvailable: Boolean?) {
        this.isMealAvailable = mealAvailable
    }

    fun isHostMeal(): Boolean = isHostMeal
    fun setHostMeal(hostMeal: Boolean) {
        this.isHostMeal = hostMeal
    }

    fun getWasMealModified(): Boolean = wasMealModified
    fun setWasMealModified(wasMealModified: Boolean) {
        this.wasMealModified = wasMealModified
    }

    fun getEntrees(): RealmList<OrderEntree>? {
        return entrees
    }

    fun setEntrees(entreesList: RealmList<OrderEntree>?) {
        entrees = entreesList
    }

    fun getSides(): RealmList<OrderSide>? {
        return sides
    }

    fun setSides(sidesList: RealmList<OrderSide>?) {
        sides = sidesList
    }

    fun getDrinks(): RealmList<OrderDrink>? {
        return drinks
    }

    fun setDrinks(drinksList: RealmList<OrderDrink>?) {
        drinks = drinksList
    }

    /**
     * Only the first entree is exposed as the meal's entree. If entrees is null or empty this
     * returns null, and with two entrees the second is reachable only through getEntrees.
     */
    override fun getEntree(): Entree? {
        return this.entrees?.firstOrNull()
    }

    /**
     * This returns the stored sides list itself as List<Item>, which relies on OrderSide being an
     * Item. No copy is made, so changes made through getSides show up here.
     */
    override fun getMealSides(): List<Item>? {
        return this.sides
    }

    override fun getMealDrinks(): List<Item>? {
        return this.drinks
    }
}
