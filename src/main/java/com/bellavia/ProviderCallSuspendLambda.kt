/*
 * A suspend function object that makes one of three payment API calls, chosen by caseIndex,
 * passing argument through the host's dispatcher.
 */
package com.bellavia

import com.bellavia.data.network.model.payments.InitializePaymentProviderBody

internal class ProviderCallSuspendLambda(
    private val host: PaymentCardsLoader,
    private val argument: String,
    private val caseIndex: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val payment: PaymentApi = host.dispatcher
        // 0 loads payment info, 1 initializes the provider with a fixed body, and any other value,
        // including negative ones, loads payment options.
        return when (caseIndex) {
            0 -> payment.loadPaymentInfo(argument)
            1 -> payment.initializePaymentProvider(
                argument,
                InitializePaymentProviderBody(4, "en_US")
            )

            else -> payment.loadPaymentOptions(argument)
        }
    }

}
