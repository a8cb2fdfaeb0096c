/*
 * Submits an order with a SEON fingerprint attached. It fetches the fingerprint from the
 * repository's session, logs whether one was obtained, builds the submit body from the constructor
 * values, and sends it through the repository's service token cast to OrderApi.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.AsyncEvent
import com.bellavia.data.network.model.order.common.Payment
import com.bellavia.data.network.model.order.common.SubmitOrderBody
import com.bellavia.LogLevel2

class SeonOrderSubmitter(
    private val submitter: OrderRepository5,
    private val storeId: String,
    private val cartId: String?,
    private val count: Int,
    private val isDelivery: Boolean,
    private val items: List<Payment>,
    private val note: String,
) {
    suspend operator fun invoke() {
        val seonLog =
            LogEvent(
                component = "SEON",
                logLevel = LogLevel2.DEBUG,
                eventType = AsyncEvent.Run("SEON making fingerprint call"),
            )
        val fingerprint = submitter.session.getFingerprint()
        // A missing fingerprint is logged as a failure but does not stop the submission; the body
        // then carries an empty seonSession.
        if (fingerprint != null) {
            seonLog.success()
            seonLog.log()
        } else {
            seonLog.failure(RuntimeException("SEON fingerprint is null"))
            seonLog.log()
        }
        // Constructor values map into the body by position, so for example count becomes
        // bagPickupLocationId.
        val submitOrderBody =
            SubmitOrderBody(
                deliveryEstimateId = cartId,
                bagPickupLocationId = count,
                isAboveStorePayment = isDelivery,
                payments = items,
                pickupDateTime = note,
                seonSession = fingerprint ?: "",
            )
        (submitter.serviceToken.value as OrderApi).submit(storeId, submitOrderBody)
    }
}
