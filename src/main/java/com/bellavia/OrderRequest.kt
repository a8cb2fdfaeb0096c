/*
 * Request key for an order; by default the response is ignored and the request is not local-only.
 */
package com.bellavia

data class OrderRequest(
    val orderId: String,
    val ignoreResponse: Boolean = true,
    val localOnly: Boolean = false
) {

    /**
     * Mixes all three fields, matching the data class equals over them.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + ignoreResponse.hashCode()
        result = 31 * result + localOnly.hashCode()
        return result
    }

    override fun toString(): String =
        "Data(orderId=$orderId, ignoreResponse=$ignoreResponse, localOnly=$localOnly)"
}
