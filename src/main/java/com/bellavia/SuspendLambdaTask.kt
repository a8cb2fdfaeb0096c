/*
 * Calls checkOneTimeCard on the view model for type 0 and tokenizeCard for any other type.
 */
package com.bellavia

class SuspendLambdaTask(
    private val handler: ChasePaymentViewModel,
    private val type: Int
) {
    suspend fun run() {
        when (type) {
            0 -> handler.checkOneTimeCard()
            else -> handler.tokenizeCard()
        }
    }
}
