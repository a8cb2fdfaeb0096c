/*
 * Runnable that sends a payment token to AddPaymentFragment's view model on run. Which of its two
 * behaviours runs depends only on the constructor's parameter order.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.domain.model.payment.UComAddPaymentSuccessResponse
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment

class TokenizeSuccessRunnable : Runnable {
    /**
     * Set only by the constructors: 1 when the fragment comes first, 0 when the token comes first.
     */
    val kind: Int

    val fragment: AddPaymentFragment

    val token: String

    /**
     * With the fragment first, token is treated as JSON for an UComAddPaymentSuccessResponse
     * rather than as a bare token.
     */
    constructor(fragment: AddPaymentFragment, token: String) {
        kind = 1
        this.fragment = fragment
        this.token = token
    }

    constructor(token: String, fragment: AddPaymentFragment) {
        kind = 0
        this.token = token
        this.fragment = fragment
    }

    /**
     * Kind 0 logs and submits the token string as it is, while any other kind parses it first.
     */
    override fun run() {
        when (kind) {
            0 -> {
                LogEvent.Companion.d(
                    message = "Tokenize success $token",
                    logDestination = LogDestination.CONSOLE,
                )
                fragment.viewModel.submitCard(token)
            }
            else -> {
                // Moshi throws on malformed JSON, and that exception leaves run uncaught.
                val addPaymentSuccessResponse =
                    fragment
                        .moshi
                        .adapter(UComAddPaymentSuccessResponse::class.java)
                        .fromJson(token)
                // A null parse result, null token or null tokenId submits an empty string instead.
                fragment.viewModel.submitCard(
                    addPaymentSuccessResponse?.token?.tokenId.orEmpty()
                )
            }
        }
    }
}
