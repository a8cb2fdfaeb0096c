/*
 * Holds the client token and payment token of a gateway session; each stays null unless set or
 * parsed.
 */
package com.bellavia.ordering.network.model.payment

class GetGatewayProviderSessionResponse {
    var clientToken: String? = null
    var paymentToken: String? = null

    override fun toString(): String =
            "GetGatewayProviderSessionResponse { clientToken='$clientToken', paymentToken='$paymentToken' }"
}
