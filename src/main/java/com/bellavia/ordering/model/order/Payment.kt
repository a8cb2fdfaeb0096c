/*
 * Mutable holder for one payment's card, token, wallet or gift-card details. Everything is
 * nullable except amount, which starts at 0.0.
 */
package com.bellavia.ordering.model.order

class Payment {

    var creditCardSingleUseToken: String? = null

    var creditCardType: String? = null

    var amount: Double = 0.toDouble()

    var nativeWalletData: String? = null

    var merchantIdentifier: String? = null

    var giftCardNumber: String? = null

    var paymentProviderId: String? = null

    var version: String? = null

    var cardHolderName: String? = null

    var creditCardExpiration: String? = null

    var tag: String? = null

    var transactionId: String? = null

    /**
     * This is a nullable Int, so "not set" stays distinct from zero.
     */
    var chipotleWalletId: Int? = null

    /**
     * Also nullable, so an absent type is not read as 0.
     */
    var paymentType: Int? = null

    var ephemeralPublicKeyHash: String? = null

    var ephemeralPublicKey: String? = null

    var paySignature: String? = null
}
