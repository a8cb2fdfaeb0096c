package com.bellavia

import com.bellavia.data.network.model.order.common.AddCrewTipBody
import com.bellavia.data.network.model.order.common.AddTipBody
import com.bellavia.data.network.model.order.order.Order
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The Retrofit interface of the local-order service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface LocalOrderSource {
    /**
     * Sets the crew tip of the order and answers the updated order (TipSubmitLambda, mode 0). No
     * file holds this call's endpoint either (the legacy OrderService has no crew tip: its tip path
     * is the delivery tip's, with a body of "tip", not "crewTip"), so it carries no HTTP annotation
     * (as submitOrder).
     */
    suspend fun addCrewTip(orderId: String, body: AddCrewTipBody): Order

    /**
     * Sets the tip of the order and answers the updated order (TipSubmitLambda, other modes: the
     * delivery tab's tip). The path is the legacy OrderService.addTipToOrder's (the same body,
     * {"tip": amount}; the If-Match header comes from this client's EtagInterceptor).
     */
    @PUT("order/v2/online/{orderId}/delivery/tip")
    suspend fun addTip(@Path("orderId") orderId: String, @Body body: AddTipBody): Order

    /**
     * Submits the order with the given value and answers the updated order
     * (OrderRepository5.submitOrder). No file holds this call's endpoint, so it carries no HTTP
     * annotation: Retrofit rejects the call (an error result to the caller) until the endpoint is
     * known.
     */
    suspend fun submitOrder(orderId: String, value: String): Order

    /**
     * Moves the order [orderId] to the restaurant [restaurantId] and answers the updated order
     * (FetchTimeSlotAction kind 0, the restaurant change of SubmitOrderUseCase2). Like submitOrder,
     * no file holds its endpoint, so it carries no HTTP annotation.
     */
    suspend fun fetch(orderId: String, restaurantId: Int): Order
}
