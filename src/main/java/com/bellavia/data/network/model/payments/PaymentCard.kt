package com.bellavia.data.network.model.payments

import android.os.Parcelable
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The wire key tokenId maps to cardId; renaming the property keeps the JSON contract only while
 * the ConfigField name stays. Parcelize writes every constructor property, so fields added here
 * also change the parcel layout. isGiftCard defaults to false when the key is absent, and is the
 * only field with a default value.
 */
@JsonClassMarker(generateAdapter = true)
@Parcelize
data class PaymentCard(
    @ConfigField(name = "tokenId") val cardId: Long?,
    @ConfigField(name = "billingAddress") val billingAddress: String?,
    @ConfigField(name = "billingCity") val billingCity: String?,
    @ConfigField(name = "billingCountry") val billingCountry: String?,
    @ConfigField(name = "billingStateProvince") val billingStateProvince: String?,
    @ConfigField(name = "billingZip") val billingZip: String?,
    @ConfigField(name = "cardHolderName") val cardHolderName: String?,
    @ConfigField(name = "customerId") val customerId: Long?,
    @ConfigField(name = "expiration") val expiration: Date?,
    @ConfigField(name = "expirationMonth") val expirationMonth: String?,
    @ConfigField(name = "expirationYear") val expirationYear: String?,
    @ConfigField(name = "isGiftCard") val isGiftCard: Boolean = false,
    @ConfigField(name = "lastFourAccountNumbers") val lastFourAccountNumbers: String?,
    @ConfigField(name = "paymentMethod") val paymentMethod: String?,
    @ConfigField(name = "paymentProviderDbId") val paymentProviderDbId: Int?,
    @ConfigField(name = "paymentProviderId") val paymentProviderId: String?,
    @ConfigField(name = "paymentTypeId") val paymentTypeId: Int?,
    @ConfigField(name = "tokenizedAccountNumber") val tokenizedAccountNumber: String?,
) : Parcelable {
    /** A card whose expiration date has passed (the border-shopper wallet leaves it out). */
    val isExpired: Boolean
        get() = expiration?.before(Date()) == true
}
