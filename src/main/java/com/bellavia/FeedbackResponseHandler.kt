package com.bellavia

import androidx.room.util.performSuspending
import com.bellavia.data.network.model.feedback.FeedbackResponse

/**
 * What follows a submitted order feedback (FeedbackSubmitter): the stored order it rates is marked
 * rated, as FeedbackCheckLambda does for feedback found on the server.
 */
class FeedbackResponseHandler(
    private val orderRepository: OrderRepository5,
) {
    suspend fun handle(response: FeedbackResponse?) {
        val orderId = response?.orderId ?: return
        performSuspending(orderRepository.database, false, true) { connection ->
            connection.prepare("UPDATE `order` SET isRated=? WHERE id = ?").use { stmt ->
                stmt.bindLong(1, 1)
                stmt.bindText(2, orderId)
                stmt.step()
            }
        }
    }
}
