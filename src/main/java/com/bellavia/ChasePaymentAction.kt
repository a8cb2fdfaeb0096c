package com.bellavia

import com.bellavia.data.model.Fulfilment

/**
 * ChasePaymentViewModel's state changes: fetching/idle the first load, loading/done the token
 * exchange, the restaurant of the loaded fulfilment, the opened session, and the reset that drops
 * the session (resetDone then clears every loading flag).
 */
object ChasePaymentAction {
    val fetching: (ChasePaymentState) -> ChasePaymentState = { it.copy(initialLoading = true) }
    val idle: (ChasePaymentState) -> ChasePaymentState = { it.copy(initialLoading = false) }
    val loading: (ChasePaymentState) -> ChasePaymentState = { it.copy(progress = true) }
    val done: (ChasePaymentState) -> ChasePaymentState = { it.copy(progress = false) }
    val reset: (ChasePaymentState) -> ChasePaymentState = { it.copy(paymentProviderSession = null) }
    val resetDone: (ChasePaymentState) -> ChasePaymentState =
        { it.copy(initialLoading = false, webViewLoading = false, progress = false) }

    fun setFulfilment(fulfilment: Fulfilment?): (ChasePaymentState) -> ChasePaymentState =
        { it.copy(restaurantId = fulfilment?.restaurant?.restaurantNumber) }

    fun session(session: PaymentProviderSession): (ChasePaymentState) -> ChasePaymentState =
        { it.copy(paymentProviderSession = session) }
}

/** The parts of ChasePaymentState the Chase payment screen observes. */
object ChasePaymentSelectors {
    val loading: (ChasePaymentState) -> Boolean = { it.isLoading }
    val buttonEnabled: (ChasePaymentState) -> Boolean = { !it.isLoading && it.paymentProviderSession != null }
    val progress: (ChasePaymentState) -> Boolean = { it.progress }
    val empty: (ChasePaymentState) -> Boolean = { it.paymentProviderSession == null }
}

/**
 * The Chase payment page's web view loading: ChasePaymentWebViewClient sets it on page start and
 * clears it on page finish. kind is the decompiled action's case number (4, the web-view loading case).
 */
class WebViewLoadingAction(private val loading: Boolean, private val kind: Int) :
    (ChasePaymentState) -> ChasePaymentState {
    override fun invoke(state: ChasePaymentState): ChasePaymentState = state.copy(webViewLoading = loading)
}
