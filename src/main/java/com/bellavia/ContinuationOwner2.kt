package com.bellavia

import com.bellavia.data.network.model.arrival.VehicleInfo
import kotlinx.coroutines.withContext as switchContext

/**
 * The request is sent first, and the vehicle details are saved only after the response is a
 * ApiSuccess.
 */
class ContinuationOwner2(val api: ArrivalApi, val store: OrderRepository5) : UseCase<Any?, Any?>() {

    suspend fun submitArrival(it: ArrivalInfo): Any? {
        val response = api.send(
            ArrivalRequest(
                api,
                vehicleColor = it.color,
                vehicleMake = it.make,
                restaurantId = it.restaurantId,
                arrivalType = it.type,
                orderId = it.orderId,
                null
            )
        )
        // An Failure skips the save but still reaches unwrapResult, so both outcomes return
        // through the same path.
        when (response) {

            is Failure -> Unit
            is ApiSuccess<*> -> {
                val orderId = it.orderId
                val vehicleInfo = VehicleInfo(it.color, it.make, it.restaurantId)
                // Persist the vehicle details for the order on the repository's dispatcher
                switchContext(store.dispatcher) {
                    store.saveOrderVehicleInfo(orderId, vehicleInfo)
                }
            }

        }
        return unwrapResult(response)
    }

    override suspend fun execute(input: Any?): Any? {
        // input must be an ArrivalInfo; any other type throws ClassCastException.
        return submitArrival(input as ArrivalInfo)
    }

}
