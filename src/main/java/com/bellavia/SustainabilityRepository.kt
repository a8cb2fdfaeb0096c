package com.bellavia

import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.sustainability.SustainabilityRequest

/**
 * The sustainability figures (SustainabilityLoader's orderRepository): an order's figures and the
 * customer's history, from the order service through [executeSuspend].
 */
class SustainabilityRepository(val api: OrderApi) : ApiCallWrapper() {

    /** The figures for the order [orderId] with its [meals] (its SustainabilityBlock). */
    suspend fun getSustainability(
        orderId: String,
        isGuest: Boolean,
        country: String,
        meals: List<Meal>,
        orderSubmitDateTimeUtc: String,
    ): ApiResult<*> = executeSuspend {
        api.getSustainability(SustainabilityRequest(orderId, orderSubmitDateTimeUtc, isGuest, country, meals))
    }

    /** The customer's sustainability history (Connector 16). */
    suspend fun getHistory(): ApiResult<*> = executeSuspend { api.getSustainabilityHistory() }
}
