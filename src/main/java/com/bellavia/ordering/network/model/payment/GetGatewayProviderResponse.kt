/*
 * Holds one payment provider id from the response, left null when the JSON has no such key.
 */
package com.bellavia.ordering.network.model.payment

class GetGatewayProviderResponse {
    var paymentProviderId: String? = null

    override fun toString(): String {
        return "GetGatewayProviderResponse { paymentProviderId='$paymentProviderId' }"
    }
}
