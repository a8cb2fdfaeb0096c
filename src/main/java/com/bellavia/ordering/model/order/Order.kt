/*
 * Order is a Realm-persisted record that Gson also builds from JSON, with each @SerializedName
 * giving the JSON key for a property. Realm stores discounts, meals, taxesAndFees and delivery as
 * linked objects rather than copies inside the row. Every property has a default, so the class has
 * a no-argument constructor, and any key missing from the JSON leaves its default in place: null,
 * 0, 0.0 or false.
 */
package com.bellavia.ordering.model.order

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

/**
 * Realm requires model classes to be open so that it can subclass them with its generated proxies.
 */
open class Order : RealmObject() {

    /**
     * These strings name properties in Realm query builders, which resolve field names at runtime,
     * so renaming a property without updating its constant breaks those queries only when they
     * run.
     */
    companion object {
        const val FIELD_ORDER_ID = "orderId"
        const val FIELD_IS_ORDER_FAVORITE = "isFavorite"
        const val FIELD_IS_ORDER_COMPLETE = "isOrderComplete"
        const val FIELD_HAS_MISSING_ITEMS = "hasMissingItems"

        const val FIELD_ORDER_DATE_TIME = "orderDateTimeLocal"
    }

    /**
     * As the primary key, orderId lets Realm hold at most one Order per value, and since it is
     * nullable, at most one Order with a null id.
     */
    @PrimaryKey
    @SerializedName("orderId")
    var orderId: String? = null

    @SerializedName("createdDateTimeUtc")
    var createdDateTimeUtc: String? = null

    @SerializedName("customerFirstName")
    var customerFirstName: String? = null

    @SerializedName("groupOrderId")
    var groupOrderId: String? = null

    @SerializedName("groupOrderMessage")
    var groupOrderMessage: String? = null

    @SerializedName("lastUpdateDateTimeUtc")
    var lastUpdateDateTimeUtc: String? = null

    @SerializedName("onlineOrderDatabaseOrderId")
    var onlineOrderDatabaseOrderId: Int = 0

    @SerializedName("orderDateTimeLocal")
    var orderDateTimeLocal: String? = null

    @SerializedName("orderDiscountAmount")
    var orderDiscountAmount: Double = 0.0
        get() {
            return field
        }

    @SerializedName("orderFeeAmount")
    var orderFeeAmount: Double = 0.0
        get() {
            return field
        }

    @SerializedName("orderMealsExtendedPrice")
    var orderMealsExtendedPrice: Double = 0.0
        get() {
            return field
        }

    @SerializedName("orderMealsUnitPrice")
    var orderMealsUnitPrice: Double = 0.0

    @SerializedName("orderPreDiscountSubTotalAmount")
    var orderPreDiscountSubTotalAmount: Double = 0.0
        get() {
            return field
        }

    @SerializedName("orderSource")
    var orderSource: String? = null

    @SerializedName("orderStatus")
    var orderStatus: String? = null

    @SerializedName("orderSubTotalAmount")
    var orderSubTotalAmount: Double = 0.0

    @SerializedName("orderTaxAmount")
    var orderTaxAmount: Double = 0.0

    @SerializedName("orderTipAmount")
    var orderTipAmount: Double = 0.0

    @SerializedName("orderTotalAmount")
    var orderTotalAmount: Double = 0.0

    @SerializedName("orderType")
    var orderType: Int = 0

    @SerializedName("orderTypeName")
    var orderTypeName: String? = null

    @SerializedName("pickupDateTimeLocal")
    var pickupDateTimeLocal: String? = null

    @SerializedName("restaurantId")
    var restaurantId: Int = 0

    @SerializedName("taxWasCalculated")
    var taxWasCalculated: Boolean = false

    /**
     * Both lists stay null when the JSON has no such key, so callers must check for null before
     * iterating.
     */
    @SerializedName("discounts")
    var discounts: RealmList<Discount>? = null

    @SerializedName("meals")
    var meals: RealmList<OrderMeal>? = null

    @SerializedName("taxesAndFees")
    var taxesAndFees: TaxesAndFees? = null

    @SerializedName("isAboveStorePayment")
    var isAboveStorePayment: Boolean = false

    @SerializedName("deliveryFeeObtained")
    var deliveryFeeObtained: Boolean = false

    @SerializedName("discountsWereCalculated")
    var discountsWereCalculated: Boolean = false

    @SerializedName("delivery")
    var delivery: Delivery? = null

    @SerializedName("isOrderActuallyEligibleForDelivery")
    var isOrderActuallyEligibleForDelivery: Boolean = false

    @SerializedName("isOrderAvailable")
    var isOrderAvailable: Boolean = false

    @SerializedName("isOrderPotentiallyEligibleForDelivery")
    var isOrderPotentiallyEligibleForDelivery: Boolean = false

    /**
     * The index speeds up queries that filter on this flag, such as lookups through
     * FIELD_IS_ORDER_FAVORITE.
     */
    @Index
    var isFavorite: Boolean = false

    @SerializedName("isOrderComplete")
    var isOrderComplete: Boolean = false

    var hasMissingItems: Boolean = false


    var eTagHeader: String? = null
    var favoriteName: String? = null
    var currentUpsellMealId: String? = null
    var cacheDate: String? = null

}
