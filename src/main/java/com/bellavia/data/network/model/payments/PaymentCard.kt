package com.bellavia.data.network.model.payments

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The wire key tokenId maps to cardId; renaming the property keeps the JSON contract only while
 * the Json name stays. Parcelize writes every constructor property, so fields added here
 * also change the parcel layout. isGiftCard defaults to false when the key is absent, and is the
 * only field with a default value.
 */
@JsonClassMarker(generateAdapter = true)
@Parcelize
data class PaymentCard(
    @Json(name = "tokenId") val cardId: Long?,
    @Json(name = "billingAddress") val billingAddress: String?,
    @Json(name = "billingCity") val billingCity: String?,
    @Json(name = "billingCountry") val billingCountry: String?,
    @Json(name = "billingStateProvince") val billingStateProvince: String?,
    @Json(name = "billingZip") val billingZip: String?,
    @Json(name = "cardHolderName") val cardHolderName: String?,
    @Json(name = "customerId") val customerId: Long?,
    @Json(name = "expiration") val expiration: Date?,
    @Json(name = "expirationMonth") val expirationMonth: String?,
    @Json(name = "expirationYear") val expirationYear: String?,
    @Json(name = "isGiftCard") val isGiftCard: Boolean = false,
    @Json(name = "lastFourAccountNumbers") val lastFourAccountNumbers: String?,
    @Json(name = "paymentMethod") val paymentMethod: String?,
    @Json(name = "paymentProviderDbId") val paymentProviderDbId: Int?,
    @Json(name = "paymentProviderId") val paymentProviderId: String?,
    @Json(name = "paymentTypeId") val paymentTypeId: Int?,
    @Json(name = "tokenizedAccountNumber") val tokenizedAccountNumber: String?,
) : Parcelable {
    /** A card whose expiration date has passed (the border-shopper wallet leaves it out). */
    val isExpired: Boolean
        get() = expiration?.before(Date()) == true
}
