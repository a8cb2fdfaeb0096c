package com.bellavia

import com.bellavia.data.network.model.order.common.AddCrewTipBody
import com.bellavia.data.network.model.order.common.AddTipBody
import com.bellavia.data.network.model.order.order.Order

/**
 * The Retrofit interface of the local-order service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface LocalOrderSource {
    /**
     * Sets the crew tip of the order and answers the updated order (TipSubmitLambda, mode 0). No
     * file holds this call's endpoint either, so it carries no HTTP annotation (as submitOrder).
     */
    suspend fun addCrewTip(orderId: String, body: AddCrewTipBody): Order

    /** Sets the tip of the order and answers the updated order (TipSubmitLambda, other modes); no endpoint known. */
    suspend fun addTip(orderId: String, body: AddTipBody): Order

    /**
     * Submits the order with the given value and answers the updated order
     * (OrderRepository5.submitOrder). No file holds this call's endpoint, so it carries no HTTP
     * annotation: Retrofit rejects the call (an error result to the caller) until the endpoint is
     * known.
     */
    suspend fun submitOrder(orderId: String, value: String): Order
}
