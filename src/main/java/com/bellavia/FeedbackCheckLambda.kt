package com.bellavia

import com.bellavia.OrderRepository5 as FetchRepository

import com.bellavia.data.network.model.feedback.FeedbackResponse

class FeedbackCheckLambda(
    val orderRepository: FetchRepository,
    val feedbackSource: Keystore,
) : SuspendHandler {
    /**
     * A non-String argument throws ClassCastException here.
     */
    override suspend fun invoke(orderId: Any?): Any? {
        return checkOrderFeedback(orderId as String)
    }

    suspend fun checkOrderFeedback(orderId: String): Boolean {
        val existingOrder = orderRepository.getOrder(orderId)
        // An order that is already stored and rated returns true with no remote call. A null order
        // falls through to the remote request.
        if (existingOrder != null && existingOrder.isRated) {
            return true
        } else {
            val errorHandler = ErrorHandlerLambda(29, feedbackSource, orderId, null)
            val submitResult = feedbackSource.execute(errorHandler)

            // Any result that is not Success gives false, and nothing local changes.
            if (!(submitResult is Success)) {
                return false
            }

            val starRatingfoundLocal = (submitResult.data as FeedbackResponse).starRating
            val coroutineScope = orderRepository.dispatcher
            val rollbackBlock = SuspendActionLambda(0, orderRepository, orderId, null)
            // The local update runs on the repository's dispatcher and finishes before true is
            // returned.
            CoroutineUtils.withContext(coroutineScope, rollbackBlock)
            return true
        }
    }
}
