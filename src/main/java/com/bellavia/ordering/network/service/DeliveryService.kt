package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.order.OrderMinimum
import com.bellavia.ordering.model.order.VendorDeliveryInfo
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate
import com.bellavia.ordering.network.model.restaurant.delivery.EstimatesRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Delivery calls of the legacy code: the estimate for an address and the scheduled delivery of an
 * order (the paths the current network code uses), and the minimum order value for delivery (no
 * path for it in the tree: the service name followed by what the call does).
 */
interface DeliveryService {

    @POST("order/v3/delivery/estimate")
    fun getDeliveryEstimates(@Body request: EstimatesRequest): Call<DeliveryEstimate>

    @GET("delivery/v2/whitelabel/delivery/{deliveryId}")
    fun getScheduledDeliveryInfo(@Path("deliveryId") deliveryId: String): Call<VendorDeliveryInfo>

    @GET("delivery/v1/orderminimum")
    fun getOrderMinimum(): Call<OrderMinimum>
}
