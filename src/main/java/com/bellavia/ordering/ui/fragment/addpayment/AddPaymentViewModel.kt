/*
 * Sets up a payment gateway session when created, then turns a client payment token into a card
 * token and either returns it as a one-time payment or saves it to the wallet. The restaurant
 * number from the fulfilment picks the gateway provider; if the fulfilment load fails, the default
 * provider is used. The provider id opens a session, which is stored in uiState. submitPayment
 * depends on that session being loaded. Results leave through shareEvents bundles, snackbars,
 * dialogs and navigateUp, and the three public streams are derived from uiState.
 */
package com.bellavia.ordering.ui.fragment.addpayment

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.bellavia.AddCardToWalletUseCase
import com.bellavia.CardExpirationFormatter
import com.bellavia.CodedException
import com.bellavia.DefaultGatewayProviderUseCase
import com.bellavia.DialogState
import com.bellavia.ErrorCause
import com.bellavia.ErrorFactory
import com.bellavia.ExchangeClientTokenRequest
import com.bellavia.ExchangeClientTokenUseCase
import com.bellavia.CheckoutOwner as FulfilmentUseCase
import com.bellavia.GatewayProviderSession
import com.bellavia.GatewayProviderSessionUseCase
import com.bellavia.GatewayProvidersUseCase
import com.bellavia.GatewaySessionRequest
import com.bellavia.ApiResult as Result
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.StateHolder
import com.bellavia.UiState
import com.bellavia.UiStateAction
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.payments.PaymentProvider
import androidx.lifecycle.map
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class AddPaymentViewModel(
    isOneTimePayment: Boolean,
    private val fulfilmentUseCase: FulfilmentUseCase,
    private val gatewayProvidersUseCase: GatewayProvidersUseCase,
    private val gatewayProviderSessionUseCase: GatewayProviderSessionUseCase,
    private val exchangeClientTokenUseCase: ExchangeClientTokenUseCase,
    private val addCardToWalletUseCase: AddCardToWalletUseCase,
    private val defaultGatewayProviderUseCase: DefaultGatewayProviderUseCase,
) : BaseViewModel() {

    /**
     * Starts with the one-time flag, false and no session; every later change goes through
     * setValue with a UiStateAction.
     */
    private val uiState = StateHolder(UiState(isOneTimePayment, false, null))
    /**
     * distinctUntilChanged, imported as toDerivedState, only passes a value on when the mapped
     * value differs from the last one.
     */
    val canSubmit = uiState.map(UiStateAction.CanSubmit).toDerivedState()
    val showProgress = uiState.map(UiStateAction.ShowProgress).toDerivedState()
    val showError = uiState.map(UiStateAction.ShowError).toDerivedState()

    init {
        // Runs in viewModelScope, so the provider lookup is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            initPaymentProviders()
        }
    }

    /**
     * Returns the fulfilment result rather than the session result, and the init block ignores it.
     * A missing fulfilment or restaurant sends restaurant number 0 to the provider lookup.
     */
    private suspend fun initPaymentProviders(): Result<*> {
        val result: Result<*> = fulfilmentUseCase.execute(Unit)
        (result as? ResultSuccess<Fulfilment>)?.let {
            resolveGatewaySession(
                gatewayProvidersUseCase.execute((it.param as Fulfilment?)?.restaurant?.restaurantNumber ?: 0)
            )
        }
        // Fall back to the default gateway provider when the fulfilment could not be loaded
        if (result is ResultFailure &&
            result.error !is ErrorCause
        ) {
            // A failure whose error is an ErrorCause skips this branch, which leaves the session
            // null, so a later submitPayment shows the generic error.
            resolveGatewaySession(defaultGatewayProviderUseCase.execute(Unit))
        }

        return result
    }

    /**
     * Chains a provider result into a session result and then into state, reassigning result at
     * each step so that one failure check covers all of them.
     */
    private suspend fun resolveGatewaySession(initial: Result<*>) {
        var result = initial
        (result as? ResultSuccess<PaymentProvider>)?.let {
            // A provider without an id is treated as a failure
            result = if (it.param.id.isNullOrEmpty()) {
                // Built as a failure so that it reaches the same error handling as a failed
                // lookup.
                ResultFailure(
                    ErrorFactory.create(
                        CodedException("Predicate not met for filter.", -1)
                    )
                )
            } else {
                // Only the provider id is passed; the other request fields are null or false.
                gatewayProviderSessionUseCase
                    .execute(GatewaySessionRequest(it.param.id.orEmpty(), null, null, null, false, false))
            }
        }

        (result as? ResultSuccess<GatewayProviderSession>)?.let {
            uiState.setValue(UiStateAction.SessionLoaded(it.param))
        }

        if (result is ResultFailure &&
            result.error !is ErrorCause
        ) {
            // Shows the error, marks the state Finished and leaves the screen, because no payment
            // can be added without a session.
            showGenericError(false)
            uiState.setValue(UiStateAction.Finished)
            navController.navigateUp()
        }
    }

    /**
     * If the session has not loaded yet, no coroutine is launched and only the generic error
     * appears.
     */
    fun submitPayment(paymentToken: String) {
        uiState.value.gatewayProviderSession?.let {
            viewModelScope.launch {
                exchangeTokenAndAddCard(
                    session = it.id,
                    paymentToken = paymentToken,
                )
            }
        } ?: run {
            showGenericError(false)
        }
    }

    private suspend fun exchangeTokenAndAddCard(
        session: String,
        paymentToken: String
    ) {
        // Loading is set before the network call so progress shows while the token is exchanged.
        uiState.setValue(UiStateAction.Loading)
        val result = exchangeClientTokenUseCase
            .execute(ExchangeClientTokenRequest(paymentToken, session))
        (result as? ResultSuccess<ChipotleCardToken>)?.param?.let { token ->
            if (uiState.value.isOneTimePayment) {
                // A one-time token is never saved to the wallet; it is handed back under
                // "result_one_time_payment" and the screen closes.
                uiState.setValue(UiStateAction.OneTimeDone)
                shareEvents.emit(
                    bundleOf(
                        "result_one_time_payment" to token
                    )
                )
                showSnackBar(R.string.add_one_time_success)
                navController.navigateUp()
            } else {
                addCardToWallet(token)
            }
        }
        (result as? ResultFailure)?.let {
            if (it.error !is ErrorCause) {
                dialogEvents.emit(
                    DialogState(
                        title = StringResourceHolder(R.string.add_payment_token_title),
                        message = StringResourceHolder(R.string.add_payment_token_message),
                        positiveButton = StringResourceHolder(R.string.okay),
                        onDismiss = { onDismissAction() }
                    )
                )
                // Failed is set only after the dialog is emitted; a failure carrying an ErrorCause
                // leaves the state at Loading.
                uiState.setValue(UiStateAction.Failed)
            }
        }
    }

    /**
     * Sends the card token's details to the wallet, filling missing gateway account id, last four
     * and cardholder name with empty strings.
     */
    private suspend fun addCardToWallet(token: ChipotleCardToken) {
        val result = addCardToWalletUseCase
            .execute(
                tokenId = token.tokenId,
                gatewayAccountId = token.cardInfo.gatewayAccountId.orEmpty(),
                lastFour = token.cardInfo.lastFour.orEmpty(),
                // Strip everything but letters and digits
                cardholderName = token.cardInfo.cardholderName?.let {
                    // The pattern also removes spaces, so "Ann-Marie O'Neil" becomes
                    // "AnnMarieONeil".
                    Pattern.compile("[^a-zA-Z0-9]").matcher(it).replaceAll("")
                        .replace("\\s+".toRegex(), " ")
                }.orEmpty(),
                paymentKey = token.paymentKey,
                expirationDate = CardExpirationFormatter.format(
                    month = token.cardInfo.expiration?.month,
                    // A four-digit year is shortened to its last two digits
                    year = token.cardInfo.expiration?.year?.let {
                        // For example, "2027" becomes "27", while "27" is passed unchanged.
                        if (it.length == 4) it.substring(2) else it
                    }
                ),
                email = token.cardInfo.email,
            )
        (result as? ResultSuccess<Unit>)?.let {
            // Only the token id is shared back, under "result_card_added_token".
            shareEvents.emit(
                bundleOf(
                    "result_card_added_token" to token.tokenId,
                )
            )
            showSnackBar(R.string.add_payment_success)
            navController.navigateUp()
        }
        (result as? ResultFailure)?.let {
            if (it.error !is ErrorCause) {
                dialogEvents.emit(
                    DialogState(
                        title = StringResourceHolder(R.string.add_payment_token_title),
                        message = StringResourceHolder(R.string.add_payment_token_message),
                        positiveButton = StringResourceHolder(R.string.okay),
                        onDismiss = { onDismissAction() }
                    )
                )
            }
        }
        // Done is set after both success and failure, so progress ends whichever way the wallet
        // call went.
        uiState.setValue(UiStateAction.Done)
    }
}
