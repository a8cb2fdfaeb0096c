package com.bellavia

class NetworkClient(
    val service: Metrics
) : UseCase<Any?, Any?>() {

    suspend fun saveRestaurant(
        order: OrderDeliveryData
    ): Any? {
        // service is both the sender and the request's metrics argument; the address, phone and
        // order fields are copied from order unchanged.
        return unwrapResult(
            service.send(

                EstimatesRequestLambda(
                    locality = order.locality,
                    countryCode = order.countryCode,
                    address1 = order.addressLine1,
                    address2 = order.addressLine2,
                    administrativeArea = order.administrativeArea,
                    postalCode = order.postalCode,
                    phoneNumber = order.phoneNumber,
                    instructions = order.instructions,
                    metrics = service,
                    entreeCount = order.entreeCount,
                    orderValue = order.orderValue,
                    orderId = order.orderId,
                    null
                ),
            )
        )
    }

    override suspend fun execute(input: Any?): Any? {
        // input must be an OrderDeliveryData; any other type throws ClassCastException.
        return saveRestaurant(input as OrderDeliveryData)
    }
}
