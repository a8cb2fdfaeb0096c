package com.bellavia

import com.bellavia.CurbsideArrivalApi
import com.bellavia.data.network.model.arrival.ArrivalRequest
import com.bellavia.data.network.model.arrival.VehicleInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.withContext

/**
 * The request is sent first, and the vehicle details are saved only after the response is a
 * ApiSuccess.
 */
class ContinuationOwner2(val api: CurbsideArrivalApi, val store: OrderRepository5) : UseCase<Any?, Any?>() {

    suspend fun submitArrival(it: ArrivalInfo): Any? {
        val response = store.executeSuspend {
            api.updateArrival(
            ArrivalRequest(
                restaurantId = it.restaurantId,
                orderId = it.orderId,
                parkingSpot = null,
                vehicleInfo = VehicleInfo(it.color, it.make, it.type),
                arrivalTime = arrivalTimeUtc(),
                customerState = "arrived"
            )
            )
        }
        // An Failure skips the save but still reaches unwrapResult, so both outcomes return
        // through the same path.
        when (response) {

            is Failure -> Unit
            is ApiSuccess<*> -> {
                val orderId = it.orderId
                val vehicleInfo = VehicleInfo(it.color, it.make, it.type)
                // Persist the vehicle details for the order on the repository's dispatcher
                withContext(store.dispatcher) {
                    store.saveOrderVehicleInfo(orderId, vehicleInfo)
                }
            }

        }
        return response
    }

    /** Now, in UTC, ISO-8601 (the request's arrivalTimeUtc). */
    private fun arrivalTimeUtc(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    override suspend fun execute(input: Any?): Any? {
        // input must be an ArrivalInfo; any other type throws ClassCastException.
        return submitArrival(input as ArrivalInfo)
    }

}
