/*
 * Holds one payment entry for an order as twenty nullable properties that all default to null.
 * Moshi turns it to and from JSON through the generated PaymentJsonAdapter. It can also be put
 * into a Parcel. writeToParcel writes the properties in declaration order: strings go in directly,
 * and each nullable number goes in as a 0/1 int followed by its value when present. Whatever reads
 * the Parcel back through CREATOR must consume the values in exactly this order.
 */
package com.bellavia.data.network.model.order.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory
import com.bellavia.ReflectionAndParcelHelpers

/**
 * Because every property defaults to null, any JSON key may be missing or null and the property
 * simply stays null.
 */
@JsonClassMarker(generateAdapter = true)
data class Payment(
    @Json(name = "amount")
    val amount: Double? = null,
    @Json(name = "cardHolderName")
    val cardHolderName: String? = null,
    @Json(name = "chipotleWalletId")
    val chipotleWalletId: Long? = null,
    @Json(name = "creditCardExpiration")
    val creditCardExpiration: String? = null,
    @Json(name = "creditCardSingleUseToken")
    val creditCardSingleUseToken: String? = null,
    @Json(name = "creditCardType")
    val creditCardType: String? = null,
    @Json(name = "creditCardZipCode")
    val creditCardZipCode: String? = null,
    @Json(name = "ephemeralPublicKey")
    val ephemeralPublicKey: String? = null,
    @Json(name = "ephemeralPublicKeyHash")
    val ephemeralPublicKeyHash: String? = null,
    @Json(name = "giftCardNumber")
    val giftCardNumber: String? = null,
    @Json(name = "lastFourAccountNumbers")
    val lastFourAccountNumbers: String? = null,
    @Json(name = "merchantIdentifier")
    val merchantIdentifier: String? = null,
    @Json(name = "nativeWalletData")
    val nativeWalletData: String? = null,
    @Json(name = "paySignature")
    val paySignature: String? = null,
    @Json(name = "paymentProviderId")
    val paymentProviderId: String? = null,
    @Json(name = "paymentType")
    val paymentType: Int? = null,
    @Json(name = "paymentTypeName")
    val paymentTypeName: String? = null,
    @Json(name = "tag")
    val tag: String? = null,
    @Json(name = "transactionId")
    val transactionId: String? = null,
    @Json(name = "version")
    val version: String? = null
) : Parcelable {
    // Returning 0 tells Android that the Parcel holds no file descriptors or other special
    // objects.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag followed by the value
        val amount = this.amount
        if (amount == null) {
            out.writeInt(0)
        } else {
            // The 1 passed here is the presence flag; the null branch above writes 0 in the same
            // position.
            ReflectionAndParcelHelpers.writeIntAndDouble(out, 1, amount)
        }
        // Parcel.writeString accepts null, so the nullable strings need no presence flag of their
        // own.
        with(out) {
            writeString(cardHolderName)
        }
        // Copying the property into a local allows a smart cast to Long in the else branch.
        val chipotleWalletId = this.chipotleWalletId
        if (chipotleWalletId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(chipotleWalletId)
        }
        with(out) {
            writeString(creditCardExpiration)
            writeString(creditCardSingleUseToken)
            writeString(creditCardType)
            writeString(creditCardZipCode)
            writeString(ephemeralPublicKey)
            writeString(ephemeralPublicKeyHash)
            writeString(giftCardNumber)
            writeString(lastFourAccountNumbers)
            writeString(merchantIdentifier)
            writeString(nativeWalletData)
            writeString(paySignature)
            writeString(paymentProviderId)
        }
        // Uses the same flag pattern as amount: 0 when absent, and 1 handed to the helper along
        // with the value when present.
        val paymentType = this.paymentType
        if (paymentType == null) {
            out.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeIntAndInt(out, 1, paymentType)
        }
        // These four strings come last, so the reader must also take them after paymentType.
        with(out) {
            writeString(paymentTypeName)
            writeString(tag)
            writeString(transactionId)
            writeString(version)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = ParcelableFactory(14) as Parcelable.Creator<Payment>
    }
}
