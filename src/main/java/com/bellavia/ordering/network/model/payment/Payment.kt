/*
 * Describes one payment as Gson maps it to JSON, with @SerializedName renaming each property to a
 * capitalized key. Only paymentType and total have non-null defaults (0 and 0.0). Every other
 * field starts null, so a caller fills just the fields that one kind of payment uses, such as
 * card, gift card or native wallet data.
 */
package com.bellavia.ordering.network.model.payment

import com.google.gson.annotations.SerializedName

class Payment {
    /**
     * Sent as 0 when never set, since Int cannot be null here.
     */
    @SerializedName("PaymentType") var paymentType = 0

    @SerializedName("ChipotleWalletId") var chipotleWalletId: Int? = null

    @SerializedName("CardHolderName") var cardHolderName: String? = null

    @SerializedName("GiftCardNumber") var giftCardNumber: String? = null

    /**
     * A single-use token travels in place of a card number, for which this class has no field.
     */
    @SerializedName("CreditCardSingleUseToken") var creditCardSingleUseToken: String? = null

    @SerializedName("CreditCardExpiration") var creditCardExpiration: String? = null

    @SerializedName("CreditCardType") var creditCardType: String? = null

    /**
     * This key, its hash, MerchantIdentifier and PaySignature are passed through as plain strings;
     * nothing here checks or decodes them.
     */
    @SerializedName("EphemeralPublicKey") var ephemeralPublicKey: String? = null

    @SerializedName("EphemeralPublicKeyHash") var ephemeralPublicKeyHash: String? = null

    @SerializedName("MerchantIdentifier") var merchantIdentifier: String? = null

    @SerializedName("PaySignature") var paySignature: String? = null

    @SerializedName("NativeWalletData") var nativeWalletData: String? = null

    @SerializedName("TransactionId") var transactionId: String? = null

    /**
     * The property is named total but goes out under the JSON key Amount, so renaming the property
     * leaves the wire format unchanged.
     */
    @SerializedName("Amount") var total = 0.0

    @SerializedName("Tag") var tag: String? = null

    override fun toString(): String =
            "Payment { paymentType=$paymentType, chipotleWalletId=$chipotleWalletId, cardHolderName='$cardHolderName', " +
                    "giftCardNumber='$giftCardNumber', creditCardSingleUseToken='$creditCardSingleUseToken', " +
                    "creditCardExpiration='$creditCardExpiration', creditCardType='$creditCardType', " +
                    "ephemeralPublicKey='$ephemeralPublicKey', ephemeralPublicKeyHash='$ephemeralPublicKeyHash', " +
                    "merchantIdentifier='$merchantIdentifier', paySignature='$paySignature', " +
                    "nativeWalletData='$nativeWalletData', transactionId='$transactionId', total=$total, tag='$tag' }"
}
