package com.bellavia

import com.bellavia.data.network.model.orderpickupstatus.PickupStatusResponse

/**
 * Built only by AppModule's definition of this type (no constructor arguments): the order service
 * comes from Koin, as OrderRepository5's does. A pickup order's kitchen status through [executeSuspend].
 */
class PickupStatusRepository : ApiCallWrapper() {
    val api: Lazy<Any?> = ResponseUtils.inject(OrderApi::class.java)

    /** The kitchen status of the submitted order [orderId] (PickupStatusFetcher). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPickupStatus(orderId: String): ApiResult<PickupStatusResponse> =
        executeSuspend { (api.value as OrderApi).getPickupStatus(orderId) } as ApiResult<PickupStatusResponse>
}
