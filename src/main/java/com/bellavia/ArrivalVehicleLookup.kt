/*
 * Resolves vehicle info for an order code. If the locally loaded order already has a vehicle, that
 * vehicle is returned at once. Otherwise the curbside arrival API is called through the wrapper. A
 * response without a vehicle type becomes a failure, a success is narrowed to its VehicleInfo, and
 * that vehicle is saved onto the stored order. execute just forwards to findVehicleInfo.
 */
package com.bellavia

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.arrival.ArrivalResponse
import com.bellavia.data.network.model.arrival.VehicleInfo

class ArrivalVehicleLookup(
    private val vehicleCache: ApiCallWrapper,
    private val orderRepository: OrderRepository5
) : UseCase<String, Any?>() {
    suspend fun findVehicleInfo(orderCode: String): Any? {
        val localOrder: OrderEntity? = orderRepository.loadOrderByCode(orderCode) as OrderEntity?
        if (localOrder?.vehicleInfo != null) {
            return ResponseUtils.success(localOrder.vehicleInfo)
        }

        var cacheResult: ApiResult<*> = vehicleCache.executeSuspend {
            (ResponseUtils.inject(CurbsideArrivalApi::class.java).value as CurbsideArrivalApi).getArrival(orderCode)
        }

        if (cacheResult is ApiSuccess<*>) {
            val response = cacheResult.data as ArrivalResponse
            // A null vehicleInfo also counts as empty here, and that is what keeps the !! below
            // from throwing.
            if (response.vehicleInfo?.type.isNullOrEmpty()) {
                cacheResult = Failure(ValidationErrorBody("Predicate not met for filter.", -1))
            }
        }

        cacheResult = when (cacheResult) {
            is ApiSuccess<*> -> {
                val vehicle = (cacheResult.data as ArrivalResponse).vehicleInfo!!
                ApiSuccess(vehicle)
            }
            is Failure -> cacheResult
        }

        when (cacheResult) {
            is ApiSuccess<*> -> {
                val vehicle = cacheResult.data as VehicleInfo
                // The order is reloaded inside the database context so that the copy updates the
                // current row.
                ResponseUtils.withContext(orderRepository.database) {
                    // DataTaskContinuation case 19's work: an order not stored drops the vehicle.
                    val entity = orderRepository.loadOrderByCode(orderCode) as OrderEntity?
                    if (entity != null) orderRepository.database.getOrderDao().update(entity.copy(vehicleInfo = vehicle))
                }
            }
            is Failure -> {}
        }

        // A failure is returned as is, and nothing is written in that case.
        return cacheResult
    }

    override suspend fun execute(params: String): Any? = findVehicleInfo(params)
}
