/*
 * Suspends on the view model's submitOrder, passing null as its argument.
 */
package com.bellavia

internal suspend fun ParticipantOrderClosureViewModel.resumeSubmitOrder() {
    submitOrder(null)
}
