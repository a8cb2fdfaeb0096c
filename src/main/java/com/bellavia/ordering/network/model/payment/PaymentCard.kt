package com.bellavia.ordering.network.model.payment

/**
 * The card the payment gateway tokenised: the name on it, its brand and its expiration.
 */
class PaymentCard {

    var name: String? = null
    var brand: String? = null
    var expiration: PaymentCardExpiration? = null

    override fun toString(): String = "PaymentCard {name='$name', brand='$brand', expiration=$expiration }"
}
