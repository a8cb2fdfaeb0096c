/*
 * Decides whether an order already has feedback, checking the local order table first and the
 * remote feedback API second, and records a remote hit locally. invoke casts its argument to
 * String and delegates to checkOrderFeedback, which consults orderRepository before feedbackSource
 * and writes back through the repository's database on Dispatchers.IO.
 */
package com.bellavia

import com.bellavia.OrderRepository5

import com.bellavia.data.network.model.feedback.FeedbackResponse
import com.bellavia.data.database.entity.OrderEntity
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackCheckLambda(
    val orderRepository: OrderRepository5,
    val feedbackSource: Keystore,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(orderId: Any?): Any? {
        return checkOrderFeedback(orderId as String)
    }

    suspend fun checkOrderFeedback(orderId: String): Boolean {
        val existingOrder = orderRepository.loadOrderById(orderId) as OrderEntity?
        if (existingOrder != null && existingOrder.isRated) {
            return true
        } else {
            // Reached when no local row exists or the row is not yet rated.
            val submitResult = feedbackSource.execute { feedbackSource.api.getOrderFeedback(orderId) }

            // Any result other than ApiSuccess, including a failed call, yields false and leaves
            // the database untouched.
            if (!(submitResult is ApiSuccess<*>)) {
                return false
            }

            val starRatingfoundLocal = (submitResult.data as FeedbackResponse).starRating
            val coroutineScope = Dispatchers.IO
            // The write runs on Dispatchers.IO, on a writable connection inside a transaction. If
            // no order row has this id, the UPDATE changes nothing, yet true is still returned.
            withContext(coroutineScope) {
                // The stored order is marked rated (the order DAO's isRated update).
                performSuspending(orderRepository.database, false, true) { connection: SQLiteConnection ->
                    connection.prepare("UPDATE `order` SET isRated=? WHERE id = ?").use { stmt ->
                        stmt.bindLong(1, 1)
                        // Placeholders are 1-based: index 1 sets isRated to 1 and index 2 selects
                        // the order id.
                        stmt.bindText(2, orderId)
                        stmt.step()
                    }
                }
            }
            return true
        }
    }
}
