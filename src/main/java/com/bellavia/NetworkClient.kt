/*
 * A use case that turns an OrderDeliveryData into an EstimatesRequestLambda, sends it through the
 * Metrics service and returns whatever the send returns.
 */
package com.bellavia

class NetworkClient(
    val service: Metrics
) : UseCase<Any?, Any?>() {

    suspend fun saveRestaurant(
        order: OrderDeliveryData
    ): Any? {
        // A missing entreeCount is sent as 0, the service itself is passed as viewModel, and no
        // continuation is supplied.
        return (
            service.send(

                EstimatesRequestLambda(
                    locality = order.locality,
                    countryCode = order.countryCode,
                    addressLine1 = order.addressLine1,
                    addressLine2 = order.addressLine2,
                    administrativeArea = order.administrativeArea,
                    postalCode = order.postalCode,
                    phoneNumber = order.phoneNumber,
                    instructions = order.instructions,
                    viewModel = service,
                    entreeCount = order.entreeCount ?: 0,
                    orderValue = order.orderValue,
                    orderId = order.orderId,
                    continuation = null
                ),
            )
        )
    }

    override suspend fun execute(input: Any?): Any? {
        // Input must be an OrderDeliveryData, or the cast throws.
        return saveRestaurant(input as OrderDeliveryData)
    }
}
