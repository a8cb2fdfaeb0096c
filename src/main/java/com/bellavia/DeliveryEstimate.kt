/*
 * Immutable record of one delivery estimate, whose toString labels the output Data(...) rather
 * than DeliveryEstimate(...).
 */
package com.bellavia

data class DeliveryEstimate(
    val deliveryEstimateId: String?,
    val orderId: String?,
    val pickupDateTime: String?,
    val payments: List<Any>,
    val bagPickupLocationId: Int?,
    val isAboveStorePayment: Boolean
) {
    /**
     * Overrides the generated toString only to change that leading label; the fields are listed in
     * declaration order.
     */
    override fun toString(): String =
        "Data(deliveryEstimateId=$deliveryEstimateId, orderId=$orderId, pickupDateTime=$pickupDateTime, payments=$payments, bagPickupLocationId=$bagPickupLocationId, isAboveStorePayment=$isAboveStorePayment)"
}
