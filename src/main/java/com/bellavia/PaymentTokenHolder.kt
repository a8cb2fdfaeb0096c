package com.bellavia

/**
 * The last payment card token (a card entry's tokenId), which TokenInterceptor2 sends as the
 * tokenId header of the payment service's calls; null while no card token is held.
 */
object PaymentTokenHolder {
    @Volatile
    @JvmStatic
    var lastValue: String? = null
}
