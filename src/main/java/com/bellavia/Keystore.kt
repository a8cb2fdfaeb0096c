package com.bellavia

import com.bellavia.data.network.model.feedback.FeedbackBody

/** The feedback repository: order feedback calls to the feedback service, each wrapped as an ApiResult. */
class Keystore(val api: FeedbackApi) : ApiCallWrapper() {

    /** Runs one feedback call through the wrapper. */
    suspend fun execute(call: suspend () -> Any?): ApiResult<*> = executeSuspend(call)

    /**
     * Sends the rating of an order (the body SubmitFeedbackLambda builds): the summary's fields, no
     * contact requested, from the android channel.
     */
    suspend fun submitFeedback(data: OrderSummaryData): ApiResult<*> = executeSuspend {
        api.submitOrderFeedback(
            FeedbackBody(
                data.orderId, data.orderDateTime, data.pickupEstimateDateTime, data.deliveryEstimateDateTime,
                data.bagPickupLocationId, data.orderType, data.deliveryLocationZip, data.orderTotal,
                data.restaurantId, data.email, data.loyaltySubscriptionId, data.isGuest, data.feedback,
                false, "android", data.firstName, data.lastName, data.restaurantTimezoneOffset,
            )
        )
    }
}
