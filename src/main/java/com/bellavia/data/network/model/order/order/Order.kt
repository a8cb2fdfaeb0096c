/*
 * Order holds one order as the server's JSON sends it, decoded through a Moshi-generated adapter,
 * and lets it be passed between Android components as a Parcelable. writeToParcel emits every
 * property in constructor order. Nullable numbers, booleans and nested objects get a leading 0 or
 * 1 int. Lists are written as a count followed by their elements, and nested objects write
 * themselves into the same parcel. CREATOR comes from ParcelableFactory with the argument 10, and
 * whatever reads the parcel back has to consume values in exactly this sequence, so adding,
 * removing or reordering a write shifts every value after it.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory
import com.bellavia.ReflectionAndParcelHelpers
import com.bellavia.data.network.model.order.common.Payment
import java.util.Date

/**
 * Wire field names are given explicitly through Json, so renaming a Kotlin property does
 * not change the JSON key.
 */
@JsonClassMarker(generateAdapter = true)
data class Order(
    @Json(name = "bagPickupLocationId") val bagPickupLocationId: Int?,
    @Json(name = "createdDateTimeUtc") val createdDateTimeUtc: String?,
    @Json(name = "customerFirstName") val customerFirstName: String?,
    @Json(name = "delivery") val delivery: Delivery?,
    @Json(name = "deliveryFeeObtained") val deliveryFeeObtained: Boolean = false,
    @Json(name = "discounts") val discounts: List<Discount> = emptyList(),
    @Json(name = "discountsWereCalculated") val discountsWereCalculated: Boolean = false,
    @Json(name = "donations") val donations: List<Donation> = emptyList(),
    @Json(name = "groupOrderId") val groupOrderId: String?,
    @Json(name = "groupOrderMessage") val groupOrderMessage: String?,
    @Json(name = "isAboveStorePayment") val isAboveStorePayment: Boolean? = false,
    @Json(name = "isOrderActuallyEligibleForDelivery") val isOrderActuallyEligibleForDelivery: Boolean = false,
    @Json(name = "isOrderAvailable") val isOrderAvailable: Boolean = false,
    @Json(name = "isOrderComplete") val isOrderComplete: Boolean = false,
    @Json(name = "isOrderPotentiallyEligibleForDelivery") val isOrderPotentiallyEligibleForDelivery: Boolean = false,
    @Json(name = "lastUpdateDateTimeUtc") val lastUpdateDateTimeUtc: Date?,
    @Json(name = "meals") val meals: List<Meal> = emptyList(),
    @Json(name = "onlineOrderDatabaseOrderId") val onlineOrderDatabaseOrderId: Long?,
    @Json(name = "orderDateTimeLocal") val orderDateTimeLocal: Date?,
    @Json(name = "orderDiscountAmount") val orderDiscountAmount: Double?,
    @Json(name = "orderDonationAmount") val orderDonationAmount: Double?,
    @Json(name = "orderFeeAmount") val orderFeeAmount: Double?,
    @Json(name = "orderId") val orderId: String,
    @Json(name = "orderMealsExtendedPrice") val orderMealsExtendedPrice: Double?,
    @Json(name = "orderMealsSubTotalAmount") val orderMealsSubTotalAmount: Double?,
    @Json(name = "orderMealsUnitPrice") val orderMealsUnitPrice: Double?,
    @Json(name = "orderPreDiscountSubTotalAmount") val orderPreDiscountSubTotalAmount: Double?,
    @Json(name = "orderShortCode") val orderShortCode: String?,
    @Json(name = "orderSource") val orderSource: String?,
    @Json(name = "orderStatus") val orderStatus: String?,
    @Json(name = "orderSubTotalAmount") val orderSubTotalAmount: Double?,
    @Json(name = "orderTaxAmount") val orderTaxAmount: Double?,
    @Json(name = "orderTipAmount") val orderTipAmount: Double?,
    @Json(name = "orderCrewTipAmount") val orderCrewTipAmount: Double?,
    @Json(name = "orderTotalAmount") val orderTotalAmount: Double?,
    @Json(name = "orderType") val orderType: Int?,
    @Json(name = "orderTypeName") val orderTypeName: String?,
    @Json(name = "pickupDateTimeLocal") val pickupDateTimeLocal: Date?,
    @Json(name = "restaurantId") val restaurantId: Int?,
    @Json(name = "taxesAndFees") val taxesAndFees: TaxAndFees?,
    @Json(name = "taxWasCalculated") val taxWasCalculated: Boolean = false,
    @Json(name = "payments") val payments: List<Payment> = emptyList(),
    @Json(name = "nonFoodItems") val nonFoodItems: List<NonFoodItem> = emptyList(),
    @Json(name = "authorizationTransaction") val authorizationTransaction: AuthorizationTransaction? = null,
    @Json(name = "discountErrorCode") val discountErrorCode: String? = null,
    @Json(name = "discountErrorContent") val discountErrorContent: String? = null,
    /** Whether the order's restaurant is locked; OrderManager refreshes the restaurant only when it isn't. */
    @Json(name = "restaurantLocked") val restaurantLocked: Boolean? = null,
): Parcelable {

    // Returns 0 because the parcel carries no special objects such as file descriptors.
    override fun describeContents() = 0

    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null id writes only the int 0. Otherwise the helper is handed 1 together with the
        // value, so the reading side has to check that leading int before it reads anything more
        // for this field.
        if (bagPickupLocationId == null) { this.writeInt(0) } else { ReflectionAndParcelHelpers.writeIntegerToParcel(this, 1, bagPickupLocationId) }
        // Nullable strings need no separate flag because Parcel.writeString accepts null itself.
        this.writeString(createdDateTimeUtc)
        writeString(customerFirstName)
        // A nested Delivery is written inline after its flag, so its own writeToParcel output
        // becomes part of this parcel's sequence.
        if (delivery == null) {this.writeInt(0)} else {
            this.writeInt(1)
            delivery.writeToParcel(this, flags)
        }
        // Non-null booleans are stored as ints, 1 for true and 0 for false.
        writeInt(if (deliveryFeeObtained) 1 else 0)
        // The count goes first so a reader knows how many Discount entries follow. An empty list
        // writes just 0 and no elements.
        writeInt(discounts.size)
        discounts.forEach { it.writeToParcel(this, flags)}
        writeInt(if (discountsWereCalculated) 1 else 0)
        writeInt(donations.size)
        donations.forEach{ it.writeToParcel(this, flags) }
        writeString(groupOrderId)
        writeString(groupOrderMessage)
        // A nullable Boolean takes either one int or two: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (isAboveStorePayment == null) { writeInt(0) } else {
            this.writeInt(1)
            this.writeInt(if (isAboveStorePayment) 1 else 0)
        }
        writeInt(if (isOrderActuallyEligibleForDelivery) 1 else 0)
        writeInt(if (isOrderAvailable) 1 else 0)
        writeInt(if (isOrderComplete) 1 else 0)
        writeInt(if (isOrderPotentiallyEligibleForDelivery) 1 else 0)
        // Dates go through writeSerializable, which also accepts null, so these fields carry no
        // extra flag.
        writeSerializable(lastUpdateDateTimeUtc)
        writeInt(meals.size)
        meals.forEach{ it.writeToParcel(this, flags) }
        // A present id writes the flag 1 followed by a long, so 42 becomes the int 1 and then the
        // long 42. Null writes only the int 0.
        if (onlineOrderDatabaseOrderId == null) { writeInt(0) } else {
            this.writeInt(1)
            this.writeLong(onlineOrderDatabaseOrderId)
        }
        writeSerializable(orderDateTimeLocal)
        // Each nullable money amount follows the same pattern as the Int fields: a lone 0 when
        // absent, otherwise 1 and the double passed to the helper.
        if (orderDiscountAmount == null) { writeInt(0) } else { ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderDiscountAmount) }
        if (orderDonationAmount == null) { writeInt(0) } else { ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderDonationAmount) }
        if (orderFeeAmount == null) { writeInt(0) } else { ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderFeeAmount) }
        // orderId is the only non-null String property here. It is written directly, in the same
        // position it has in the constructor.
        writeString(orderId)
        if (orderMealsExtendedPrice == null) { writeInt(0) } else {
            ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderMealsExtendedPrice)
        }
        if (orderMealsSubTotalAmount == null) { writeInt(0) } else {
            ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderMealsSubTotalAmount)
        }
        if (orderMealsUnitPrice == null) { writeInt(0) } else {
            ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1,orderMealsUnitPrice)
        }
        if (orderPreDiscountSubTotalAmount == null) { writeInt(0) } else {
            ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderPreDiscountSubTotalAmount)
        }
        writeString(orderShortCode)
        writeString(orderSource)
        writeString(orderStatus)
        if (orderSubTotalAmount == null) { writeInt(0) } else {
            ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderSubTotalAmount)
        }
        if (orderTaxAmount == null){ writeInt(0) } else {
            ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderTaxAmount)
        }
        if (orderTipAmount == null){ writeInt(0) } else {
            ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderTipAmount)
        }
        if (orderCrewTipAmount == null){ writeInt(0) } else {
            ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderCrewTipAmount)
        }
        if (orderTotalAmount == null) { writeInt(0) } else {
            ReflectionAndParcelHelpers.writeDoubleToParcel(this, 1, orderTotalAmount)
        }
        // orderType uses the integer helper exactly as bagPickupLocationId does, keeping the
        // flag-then-value layout for every nullable Int.
        if (orderType == null){ writeInt(0) } else { ReflectionAndParcelHelpers.writeIntegerToParcel(this, 1, orderType) }
        writeString(orderTypeName)
        writeSerializable(pickupDateTimeLocal)
        if (restaurantId == null){ writeInt(0) }  else {
            ReflectionAndParcelHelpers.writeIntegerToParcel(this, 1, restaurantId)
        }
        // TaxAndFees follows the same flag-then-object layout as delivery.
        if (taxesAndFees == null) { writeInt(0) } else {
            writeInt(1)
            taxesAndFees.writeToParcel(this, flags)
        }
        writeInt(if (taxWasCalculated) 1 else 0)
        // Payments and non-food items are each written as a count followed by that many elements.
        // Both default to empty lists, so they always contribute at least the count.
        writeInt(payments.size)
        payments.forEach {it.writeToParcel(this, flags) }
        writeInt(nonFoodItems.size)
        nonFoodItems.forEach{ it.writeToParcel(this, flags) }
        // An authorization transaction that is present is written as 1 followed by its own parcel
        // data. When it is absent, only 0 is written.
        if (authorizationTransaction == null) { writeInt(0) } else {
            this.writeInt(1)
            authorizationTransaction.writeToParcel(this, flags)
        }
        // Both discount error strings default to null and rely on writeString's own null handling.
        writeString(discountErrorCode)
        writeString(discountErrorContent)
        // restaurantLocked is the last value written, and it uses the same one-or-two int encoding
        // as isAboveStorePayment.
        if (restaurantLocked == null) { writeInt(0) } else {
            this.writeInt(1)
            this.writeInt(if (restaurantLocked) 1 else 0)
        }
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR on Parcelable classes, and JvmField
         * exposes this property as that plain static field. The cast is unchecked, so the factory
         * has to produce Order instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = ParcelableFactory(10) as Parcelable.Creator<Order>
    }
}
