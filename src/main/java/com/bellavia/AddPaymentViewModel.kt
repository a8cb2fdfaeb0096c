/*
 * Drives the screen for adding a payment card. It first checks that the card is eligible, then
 * resolves a payment provider for the current restaurant and stores that provider's session. Later
 * it exchanges a client token for a card token, and either hands the token back as a one-time
 * payment or saves it as a card. All screen state lives in stateHolder, and three derived flows
 * expose one field each. submitCard only starts tokenizing once checkOneTimeCard has stored
 * providerSession; before that it just shows the generic error. Each successful or cancelled path
 * ends with navigateBack.
 */
package com.bellavia

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.payments.PaymentProvider
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.bellavia.ApiSuccess
import com.bellavia.ExchangeClientTokenUseCase
import com.bellavia.GatewayProviderSessionUseCase
import com.bellavia.GatewaySessionParams

class AddPaymentViewModel(
    val oneTimePayment: Boolean,
    val tokenProvider: CheckoutOwner,
    val brandRepository: BrandRepository,
    val paymentRepository: GatewayProviderSessionUseCase,
    val tokenizeUseCase: ExchangeClientTokenUseCase,
    val addCardUseCase: FetchConfigUseCase,
    val cardCheckUseCase: Quota,
    val launchUseCase: SyncResultHandler,
    val cardEligibilityChecker: CardEligibilityChecker):BaseViewModel() {
    /**
     * The starting state takes isOneTimePayment from the constructor, with no session and no
     * tokenizing in progress. The updates below only change providerSession or isTokenizing.
     */
    val stateHolder = EventChannel2(
        PaymentOptionState(
            isOneTimePayment = oneTimePayment, isTokenizing = false, providerSession = null
        )
    )
    /**
     * distinctUntilChanged means collectors see a new value only when this one field changes, not
     * on every state update.
     */
    val contentState=stateHolder.state.map { it.providerSession }.distinctUntilChanged()

    val buttonState=stateHolder.state.map { it.isTokenizing }.distinctUntilChanged()
    val errorState=stateHolder.state.map { it.isOneTimePayment }.distinctUntilChanged()

    init {
        // Starts a coroutine in viewModelScope as soon as the view model is built, so it is
        // cancelled when that scope is cleared.
        viewModelScope.launch(block = MultiLambdaCoroutine(this, null, 2))
    }

    /**
     * launchUseCase always runs before the eligibility check. Only a result of exactly true moves
     * on to loading fulfilment; anything else shows the generic error and leaves the screen.
     */
    suspend fun checkOneTimeCard() {
        launchUseCase.execute(Unit)
        val isAllowed = cardEligibilityChecker.isCardAllowed(oneTimePayment)

        val success = isAllowed.getOrDefault(false) == true

        if(success){
            fetchFulfilment()
        }else{
            showGenericError(false)
            navigateBack()
        }
    }

    /**
     * The fulfilment result is returned unchanged. Its real effect is choosing where the payment
     * provider comes from: the brand lookup on success, or cardCheckUseCase on a failure other
     * than UnknownError.
     */
    private suspend fun fetchFulfilment(): ApiResult<Fulfilment?> {
        return when (val fulfilmentResult = tokenProvider.execute(Unit)) {
            is ApiSuccess -> {
                // If the fulfilment, its restaurant or the restaurant number is null, the brand
                // lookup uses restaurant 0.
                getBrandDetails(fulfilmentResult.data?.restaurant?.restaurantNumber ?: 0)
                fulfilmentResult
            }
            is Failure -> {
                // An UnknownError does nothing at all, so no session is loaded and no error is
                // shown.
                when ( fulfilmentResult.error){
                    is UnknownError->{

                    }else->{
                    cardCheckUseCase.execute(Unit).processPaymentProvider()
                }}
                fulfilmentResult
            }
        }
    }

    /**
     * Get the payment provider for the restaurant and load its session
     */
    private suspend fun getBrandDetails(restaurantId: Int) {
        brandRepository.execute(restaurantId).processPaymentProvider()
    }

    /**
     * The provider counts as valid only when its paymentProviderId is neither null nor empty. A
     * validation failure takes the same path as a failed session call. On success the session is
     * stored in state; any other failure except UnknownError shows the error, clears isTokenizing
     * and goes back.
     */
    private suspend fun ApiResult<PaymentProvider>.processPaymentProvider() {
        val unvalidatedProvider = this

        val validatedPaymentProvider = unvalidatedProvider.validate { !it.paymentProviderId.isNullOrEmpty() }

        val paymentSessionResult = when (validatedPaymentProvider) {
            is ApiSuccess -> {
                paymentRepository.execute(GatewaySessionParams(
                    validatedPaymentProvider.data.paymentProviderId ?: "", null, null, null, false, false
                ))
            }
            is Failure -> {
                // The failure is passed on as the session result, so the error handling below
                // covers both cases.
                validatedPaymentProvider
            }
        }

        when (paymentSessionResult) {
            is ApiSuccess -> {
                stateHolder.update { it.copy(providerSession = paymentSessionResult.data) }
            }
            is Failure -> {
                when (paymentSessionResult.error){
                    is UnknownError->{

                    }else->
                    {
                        showGenericError(false)
                    stateHolder.update { it.copy(isTokenizing = false) }
                    navigateBack()}
                }
            }
        }
    }

    /**
     * isTokenizing is set first, so buttonState reflects the request while it runs. Every failure
     * except UnknownError opens a dialog whose OK button navigates back.
     */
    suspend fun tokenizeCard(providerId: String, ivToken: String) {
        stateHolder.update { it.copy(isTokenizing = true) }

        when (val result = tokenizeUseCase.execute(
            ProviderTokenData(
                providerId = providerId, clientToken = ivToken
            )
        )) {
            is ApiSuccess -> {
                val chipotleCardToken = result.data

                // The branch is chosen from the current state, not the constructor value. Since no
                // update changes this field, the two match.
                val isOneTimePayment =
                        (stateHolder.state.value).isOneTimePayment

                when {
                    isOneTimePayment -> {
                        stateHolder.update { it.copy(isTokenizing = false) }
                        // The token is sent to the previous screen under result_one_time_payment
                        // and is never saved as a card.
                        loadingEvents.send(bundleOf("result_one_time_payment" to chipotleCardToken))
                        showStandardSnackBar(R.string.add_one_time_success)
                        navigateBack()
                    }
                    else -> {
                        addCardToken(chipotleCardToken)
                    }
                }
            }
            is Failure -> {
                when(result.error){
                    is UnknownError->{

                    } else -> {
                        dialogEvents.send(DialogState(message=StringResourceHolder(R.string.add_payment_token_message),title=StringResourceHolder(R.string.add_payment_token_title),positiveButton=StringResourceHolder(R.string.okay),positiveAction={navigateBack()}))
                        stateHolder.update { it.copy(isTokenizing = false) }
                    }}
            }
        }
    }


    /**
     * Turns the token's card details into the add-card request, using an empty string for a
     * missing name, bin or last4.
     */
    private suspend fun addCardToken(chipotleCardToken: ChipotleCardToken) {
        val paymentProviderId = chipotleCardToken.providerId
        val paymentToken = chipotleCardToken.paymentToken
        val name = chipotleCardToken.card.name ?: ""
        // Keep letters and digits only, then collapse whitespace
        val brand = chipotleCardToken.card.bin?.let {
            // Every character that is not an ASCII letter or digit is removed, spaces included.
            // For example, "41-11 11" becomes "411111".
            val alphanumeric = Regex("[^a-zA-Z0-9]").replace(it, "")
            Regex("\\s+").replace(alphanumeric, " ")
        } ?: ""
        val last4 = chipotleCardToken.card.last4 ?: ""
        val cardExpiration = chipotleCardToken.card.expiration
        var expirationYear = cardExpiration?.year
        // A four-digit year keeps only its last two digits. The month is then joined to it with no
        // separator.
        if (expirationYear != null && expirationYear.length == 4) {
            expirationYear = expirationYear.substring(2)
        }
        val expiration = "${cardExpiration?.month}$expirationYear"
        val zip = chipotleCardToken.card.billingZip

        when (val addCardResult =
                addCardUseCase.fetchConfig(
                    accountToken = paymentToken,
                    cardHolderName = name,
                    lastFourAccountNumbers = last4,
                    paymentMethod = brand,
                    paymentProviderId = paymentProviderId,
                    expiration = expiration,
                    billingZip = zip
                )) {
            is ApiSuccess -> {
                val result = addCardResult.data
                loadingEvents.send(bundleOf("result_card_added_token" to chipotleCardToken.paymentToken))
                showStandardSnackBar(R.string.add_payment_success)
                navigateBack()
            }
            is Failure -> when(addCardResult.error){
                is UnknownError->{

                } else ->dialogEvents.send(DialogState(message=StringResourceHolder(R.string.add_payment_token_message),title=StringResourceHolder(R.string.add_payment_token_title),positiveButton=StringResourceHolder(R.string.okay),positiveAction={navigateBack()}))}
        }
        // This runs after either branch, UnknownError included, so the button never stays in its
        // tokenizing state.
        stateHolder.update { it.copy(isTokenizing = false) }
    }

    private fun navigateBack() {
        navController.navigateUp()
    }

    /**
     * Tokenizing needs a stored provider session. The token and the session read at this moment go
     * into the launched coroutine.
     */
    fun submitCard(ivToken: String) {
        val providerSession = (stateHolder.state.value).providerSession
        when (providerSession) {
            null -> showGenericError(false)
            else -> viewModelScope.launch(
                block = ChipotleSuspendLambda(this, ivToken, providerSession, null, 1)
            )
        }
    }
}
