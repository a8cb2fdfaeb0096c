/*
 * Drives a screen that opens a card payment session with a gateway and turns it into a card token.
 * On creation it loads the checkout fulfilment and asks for the gateway provider of its
 * restaurant. If the fulfilment can't be loaded, flows other than one-time and challenge purchases
 * use a default provider instead. It then opens a session and keeps it in one state holder, which
 * the fragment watches through distinct LiveData and Flow projections before calling
 * addPaymentToken to finish. A provider without an id, and failures other than ErrorCause ones, go
 * through resetPaymentState, which clears the state and leaves the screen.
 */
package com.bellavia.ordering.ui.fragment.chasepayment

import androidx.lifecycle.viewModelScope
import com.bellavia.ChasePaymentAction
import com.bellavia.ChasePaymentSelectors
import com.bellavia.ChasePaymentState
import com.bellavia.ProviderTokenData
import com.bellavia.Quota
import androidx.lifecycle.LiveData
import com.bellavia.DialogState
import com.bellavia.ErrorCause
import com.bellavia.ExchangeClientTokenUseCase
import com.bellavia.CheckoutOwner
import com.bellavia.GatewayProviderSessionUseCase
import com.bellavia.BrandRepository
import com.bellavia.GatewaySessionParams
import com.bellavia.PaymentFlow
import com.bellavia.Failure as ResultFailure
import com.bellavia.ApiSuccess
import com.bellavia.StateHolder
import com.bellavia.StateTransforms
import com.bellavia.data.network.model.payments.PaymentProvider
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.BaseViewModel
import com.bellavia.PaymentProviderSession
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChasePaymentViewModel(
    flow: PaymentFlow,
    amount: Double?,
    orderId: Long?,
    private val fulfilmentUseCase: CheckoutOwner,
    private val gatewayProvidersUseCase: BrandRepository,
    private val gatewayProviderSessionUseCase: GatewayProviderSessionUseCase,
    private val exchangeClientTokenUseCase: ExchangeClientTokenUseCase,
    private val defaultGatewayProviderUseCase: Quota
) : BaseViewModel() {

    /**
     * Single source of state for the screen: every method reads its current value and changes it
     * only through ChasePaymentAction updates, and every projection below is derived from it.
     */
    private val viewState =
        StateHolder(
            ChasePaymentState(flow, amount, orderId, false, false, false, null, null)
        )

    /**
     * Each projection emits only when its selected value changes, so repeated identical updates
     * don't re-trigger observers.
     */
    val isLoading: LiveData<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, ChasePaymentSelectors.loading))
    val isButtonEnabled: LiveData<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, ChasePaymentSelectors.buttonEnabled))
    val showProgress: LiveData<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, ChasePaymentSelectors.progress))
    val isEmpty: LiveData<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, ChasePaymentSelectors.empty))

    /** The state store the web view client dispatches its page-loading changes to. */
    val actions: StateHolder<ChasePaymentState> get() = viewState

    /** The open gateway session (its provider id picks the payment page's URL); null without one. */
    val providerSession: Flow<PaymentProviderSession?> =
        StateTransforms.distinct(StateTransforms.select(viewState) { it.paymentProviderSession }).asFlow()

    /** True while no gateway session is open; the fragment shows the payment page once it is false. */
    val pageLoaded: Flow<Boolean> = isEmpty.asFlow()

    /**
     * One extra buffer slot lets a non-suspending tryEmit succeed while a collector is still busy;
     * with no replay, an event sent while nothing collects is not kept.
     */
    private val cancelStartPaymentEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val navigateToSelectPaymentEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Closes the payment screen (the fragment pops it). */
    val cancelStartPaymentFlow = cancelStartPaymentEvents.asSharedFlow()

    /** Leaves the payment screen for the payment selection (the fragment pops it, then navigates). */
    val navigateToSelectPayment = navigateToSelectPaymentEvents.asSharedFlow()

    init {
        // Loading starts as soon as the view model exists, and runs in viewModelScope, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch { applyFulfilmentAndProvider() }
    }

    /**
     * Exchanges the data of the current gateway session for a card token and reports the outcome.
     */
    suspend fun addPaymentToken() {
        // Loading is set before the call and done at the end for both success and failure results.
        // The token request is built from the session stored by applyPaymentProvider, so a session
        // must have been opened first.
        viewState.update(ChasePaymentAction.loading)
        val state = viewState.value
        val result = exchangeClientTokenUseCase.execute(
            ProviderTokenData(
                state.paymentProviderSession?.providerId ?: "",
                state.paymentProviderSession?.sessionId.toString()
            )
        )
        // On success only ADD_TO_WALLET and ONE_TIME_PAYMENT show a snackbar; every mode leaves
        // the screen.
        if (result is ApiSuccess) {
            when (viewState.value.mode) {
                PaymentFlow.ADD_TO_WALLET ->
                    showStandardSnackBar(R.string.add_payment_success)
                PaymentFlow.ONE_TIME_PAYMENT ->
                    showStandardSnackBar(R.string.add_one_time_success)
                else -> {}
            }
            navController.popBackStack()
        }
        // Failures whose error is an ErrorCause show no dialog here; others get a dialog whose OK
        // button clears it by posting null.
        if (result is ResultFailure && result.error !is ErrorCause) {
            dialogEvents.post(
                DialogState(
                    title = StringResourceHolder(R.string.add_payment_token_title),
                    message = StringResourceHolder(R.string.add_payment_token_message),
                    positiveButton = StringResourceHolder(R.string.okay),
                    positiveAction = { dialogEvents.postValue(null) }
                )
            )
        }
        viewState.update(ChasePaymentAction.done)
    }

    /**
     * Loads the fulfilment and its gateway provider, falling back to the default provider
     * when the fulfilment can't be loaded.
     */
    private suspend fun applyFulfilmentAndProvider() {
        // Example: a fulfilment whose restaurant number is 42 asks for the gateway provider of
        // restaurant 42; a fulfilment without a restaurant asks with 0.
        viewState.update(ChasePaymentAction.fetching)
        val fulfilmentResult = fulfilmentUseCase.execute(Unit)
        if (fulfilmentResult is ApiSuccess) {
            viewState.update(ChasePaymentAction.setFulfilment(fulfilmentResult.value))
            val providerResult = gatewayProvidersUseCase.execute(fulfilmentResult.value?.restaurant?.restaurantNumber ?: 0)
            if (providerResult is ApiSuccess) {
                applyPaymentProvider(providerResult.value)
            }
            if (providerResult is ResultFailure &&
                providerResult.error !is ErrorCause
            ) {
                resetPaymentState()
            }
        }
        // Fulfilment failed: one-time and challenge purchases leave the screen at once, while
        // other flows try the default gateway provider.
        if (fulfilmentResult is ResultFailure &&
            fulfilmentResult.error !is ErrorCause
        ) {
            val flow = viewState.value.mode
            if (flow == PaymentFlow.CHALLENGE_PURCHASE ||
                flow == PaymentFlow.ONE_TIME_PAYMENT
            ) {
                resetPaymentState()
                // The early return skips the idle update at the end of the method, so it is set
                // here.
                viewState.update(ChasePaymentAction.idle)
                return
            }
            val defaultResult = defaultGatewayProviderUseCase.execute(Unit)
            if (defaultResult is ApiSuccess) {
                applyPaymentProvider(defaultResult.value)
            }
            if (defaultResult is ResultFailure &&
                defaultResult.error !is ErrorCause
            ) {
                resetPaymentState()
            }
        }
        viewState.update(ChasePaymentAction.idle)
    }

    /**
     * State is reset and the loading indicator turned off before the back stack is popped, so the
     * screen leaves in a cleared state. Called from the failure paths and when a provider has no
     * id.
     */
    fun resetPaymentState() {
        viewState.update(ChasePaymentAction.reset)
        viewState.update(ChasePaymentAction.resetDone)
        loadingEvents.send(false)
        navController.popBackStack()
    }

    /**
     * Opens a gateway session for the given provider.
     */
    suspend fun applyPaymentProvider(provider: PaymentProvider) {
        // A provider without an id can't open a session, so the screen is reset and left.
        val cancelToken = provider.paymentProviderId ?: return resetPaymentState()
        val state = viewState.value
        val amount = state.authorizeAmount
        val orderId = state.token
        val id = state.restaurantId
        val flow = state.mode
        // Flags by mode: ONE_TIME_PAYMENT and CHALLENGE_PURCHASE give oneTime true and saveCard
        // false, ADD_TO_WALLET gives false and true, and any other mode gives false and false.
        val oneTime = flow == PaymentFlow.ONE_TIME_PAYMENT || flow == PaymentFlow.CHALLENGE_PURCHASE
        val saveCard = flow == PaymentFlow.ADD_TO_WALLET
        val result = gatewayProviderSessionUseCase.execute(
            GatewaySessionParams(
                cancelToken,
                amount,
                id,
                orderId,
                oneTime,
                saveCard
            )
        )
        if (result is ApiSuccess) {
            // Storing the session feeds providerSession, from which the fragment takes the payment
            // page's URL.
            viewState.update(ChasePaymentAction.session(result.value))
        }
        if (result is ResultFailure && result.error !is ErrorCause) {
            resetPaymentState()
        }
        // A null result also resets and leaves the screen.
        result ?: resetPaymentState()
    }
}
