/*
 * Builds a Google Pay readiness request that allows plain and tokenized cards, then reports the
 * device's answer to the callback once the asynchronous check completes.
 */
package com.bellavia

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.WalletConstants

/** Asks Google Pay whether this device can pay with a plain or tokenized card. */
object PaymentReadinessChecker {
    @JvmStatic
    fun checkReadiness(client: PaymentsClient, callback: (Boolean) -> Unit) {
        val request = IsReadyToPayRequest.newBuilder()
            .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
            .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
            .build()
        // A failed task or any result other than true reaches the callback as false.
        client.isReadyToPay(request).addOnCompleteListener { task ->
            callback(task.isSuccessful && task.result == true)
        }
    }
}
