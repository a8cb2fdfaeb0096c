/*
 * Declares Retrofit endpoints for delivery: a health check, an estimate computed from a posted
 * EstimatesRequest, and vendor delivery info looked up by id. Every method is suspend, so it must
 * be called from a coroutine.
 */
package com.bellavia

import com.bellavia.data.network.model.common.Health
import com.bellavia.data.network.model.delivery.DeliveryEstimate
import com.bellavia.data.network.model.delivery.EstimatesRequest
import com.bellavia.data.network.model.delivery.VendorDeliveryInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DeliveryApi {

    /**
     * A POST with no request body.
     */
    @POST("delivery/v1/health")
    suspend fun checkHealth(): Health

    @POST("order/v3/delivery/estimate")
    suspend fun estimateDelivery(@Body payload: EstimatesRequest): DeliveryEstimate

    /**
     * Retrofit substitutes deliveryId into the path, URL-encoded.
     */
    @GET("delivery/v2/whitelabel/delivery/{deliveryId}")
    suspend fun getDeliveryInfo(@Path("deliveryId") deliveryId: String): VendorDeliveryInfo
}
