/*
 * Turns an HTTP response into a 200 response whose body is the order fetched again by id, written
 * as JSON with the original body's content type. If that fetch fails, the status still becomes 200
 * but the original body is kept.
 */
package com.bellavia

import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.order.Order
import java.net.HttpURLConnection
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import com.bellavia.ApiResult
import com.bellavia.ApiSuccess

internal class OrderResponseBuilder(
    private val serviceHolder: NoContentInterceptor,
    private val orderId: String,
    private val response: Response,
) {

    suspend fun build(): Response {
        val orderService = serviceHolder.recentOrders.value
        val apiResponse: ApiResult<OrderResponse> = orderService.fetchOrder(orderId)

        val builder = response.newBuilder()
            .code(HttpURLConnection.HTTP_OK)

        if (apiResponse is ApiSuccess) {
            val order = apiResponse.data.order
            val body = JsonAdapters.get().adapter(Order::class.java).toJson(order)
            // The original response must have a body here, or the non-null assertion throws.
            val contentType: MediaType? = response.body!!.contentType()
            builder.body(
                body.toResponseBody(contentType)
            )
        }
        return builder.build()
    }
}
