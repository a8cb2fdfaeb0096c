/*
 * Drives the add-card flow for the card form. getPaymentMethodFormData fetches the payment gateway
 * provider for the selected restaurant, then a gateway session that the view uses to load its card
 * form. The view then passes a client token to getPaymentToken, which converts it and retries
 * unsuccessful conversions. A successful conversion either becomes a one-time WalletCard handed to
 * the view or is saved through addCardToWallet. The provider id from the first step is kept in
 * gatewayProviderId and reused by the token and save calls, so getPaymentToken needs that step to
 * have succeeded first. Each failure hides the loading indicator, shows an error and records an
 * ADD_CREDIT_CARD analytics event, as do the one-time and wallet-save successes.
 */
package com.bellavia.ordering.ui.feature.wallet

import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.payment.AddWalletCriteria
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.payment.GetGatewayProviderResponse
import com.bellavia.ordering.network.model.payment.GetGatewayProviderSessionResponse
import com.bellavia.ordering.network.model.payment.GetPaymentTokenResponse
import com.bellavia.ordering.repository.RestaurantRepository
import com.bellavia.ordering.repository.WalletRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.util.StringUtils

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

import timber.log.Timber

class AddCardViewModel @Inject constructor(
        private val walletRepository: WalletRepository,
        private val restaurantRepository: RestaurantRepository,
        private val analyticsManager: AnalyticsManager) : BaseViewModel<AddCardView>() {

    /**
     * Provider id from the last successful getGatewayProvider. It keeps its initial value until
     * then, is sent with every token conversion and is stored in the save criteria.
     */
    private var gatewayProviderId: String = ""
    /**
     * Number of the current token conversion request, counting from 1. It goes back to 1 whenever
     * a conversion ends, whether it succeeds or gives up.
     */
    private var convertTokenAttempt = 1
    private val MAX_CONVERT_TOKEN_ATTEMPTS = 5
    /**
     * Set by the caller and read each time an event is recorded, to pick the wallet or checkout
     * point-of-interaction value.
     */
    var addingFromWallet = false
    /**
     * Analytics values: the two point-of-action strings fill POINT_OF_INTERACTION, and the fail
     * and success strings fill EVENT for ADD_CREDIT_CARD.
     */
    private var pointOfActionWallet = "wallet"
    private var pointOfActionCheckout = "checkout"
    private var failPaymentGateway = "fail_payment_gateway"
    private var failGatewayConnection = "fail_gateway_connection"
    private var failTokenization = "fail_tokenization"
    private var failSaveToWallet = "fail_save_to_wallet"
    private var successWallet = "success_wallet"
    private var successOnetime = "success_onetime"

    /**
     * Starts the flow. With no selected restaurant, the provider is still requested, with an empty
     * restaurant id, rather than skipped.
     */
    fun getPaymentMethodFormData() {
        val currentRestaurantId = if (restaurantRepository.hasSelectedRestaurant())
            restaurantRepository.getCurrentRestaurantId().toString()
        else
            ""
        getGatewayProvider(currentRestaurantId)
    }

    private fun getGatewayProvider(restaurantId: String) {
        val subscriber = object : DisposableSubscriber<DataResult<GetGatewayProviderResponse>>() {
            override fun onStart() {
                super.onStart()
                // The indicator shown here stays up through getGatewayProviderSession, which has
                // no onStart of its own; only failure paths hide it.
                view?.showLoadingIndicator(true)
            }

            override fun onNext(data: DataResult<GetGatewayProviderResponse>) {
                view?.apply {
                    // Success needs both a null or empty error list and a non-null payload, so a
                    // payload that arrives with errors is treated as a failure.
                    if (data.errors.isNullOrEmpty() && data.data != null) {
                        Timber.e("****** ViewModel.getGatewayProvider() - data: %s", data.data)
                        val paymentProviderId = data.data!!.paymentProviderId
                        // A null or empty provider id ends the flow here with the generic error.
                        if (!paymentProviderId.isNullOrEmpty()) {
                            // Stored before the session call so that getPaymentToken and the save
                            // criteria later use this provider.
                            gatewayProviderId = paymentProviderId
                            getGatewayProviderSession(paymentProviderId)
                        } else {
                            showLoadingIndicator(false)
                            showGenericError()
                            analyticsManager.recordPayeezyEvent(
                                    AnalyticsManager.Event.ADD_CREDIT_CARD,
                                    AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                                    AnalyticsManager.Param.EVENT, failPaymentGateway)
                        }
                    } else {
                        showLoadingIndicator(false)
                        showGenericError()
                        analyticsManager.recordPayeezyEvent(
                                AnalyticsManager.Event.ADD_CREDIT_CARD,
                                AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                                AnalyticsManager.Param.EVENT, failPaymentGateway)
                    }
                }
            }

            // Stream errors end the flow with the generic error.
            override fun onError(t: Throwable) {
                view?.apply {
                    showLoadingIndicator(false)
                    showGenericError()
                    analyticsManager.recordPayeezyEvent(
                            AnalyticsManager.Event.ADD_CREDIT_CARD,
                            AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                            AnalyticsManager.Param.EVENT, failPaymentGateway)
                }
            }

            override fun onComplete() {}
        }

        // Kept in compositeDisposable from BaseViewModel, like every request in this class.
        compositeDisposable.add(walletRepository.getGatewayProvider(restaurantId).subscribeWith(subscriber))
    }

    /**
     * Second step of the flow. On success it hands the session payload to the view's
     * loadPaymentMethodForm without hiding the loading indicator; on failure it records
     * failGatewayConnection instead of failPaymentGateway.
     */
    private fun getGatewayProviderSession(gatewayProviderId: String) {
        val subscriber = object : DisposableSubscriber<DataResult<GetGatewayProviderSessionResponse>>() {
            override fun onNext(data: DataResult<GetGatewayProviderSessionResponse>) {
                view?.apply {
                    if (data.errors.isNullOrEmpty() && data.data != null) {
                        Timber.e("****** ViewModel.getGatewayProviderSession() - data: %s", data.data)
                        view?.run {
                            loadPaymentMethodForm(data.data!!)
                        }
                    } else {
                        showLoadingIndicator(false)
                        showGenericError()
                        analyticsManager.recordPayeezyEvent(
                                AnalyticsManager.Event.ADD_CREDIT_CARD,
                                AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                                AnalyticsManager.Param.EVENT, failGatewayConnection)
                    }
                }
            }

            override fun onError(t: Throwable) {
                view?.apply {
                    showLoadingIndicator(false)
                    showGenericError()
                    analyticsManager.recordPayeezyEvent(
                            AnalyticsManager.Event.ADD_CREDIT_CARD,
                            AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                            AnalyticsManager.Param.EVENT, failGatewayConnection)
                }
            }

            override fun onComplete() {}
        }

        compositeDisposable.add(walletRepository.getGatewayProviderSession(gatewayProviderId).subscribeWith(subscriber))
    }

    /**
     * Converts the view's client token using the stored provider id. An unsuccessful but
     * error-free response is retried, while errors, a missing payload or a stream error end the
     * flow at once with the card-save error and failTokenization.
     */
    fun getPaymentToken(clientToken: String) {
        val subscriber = object : DisposableSubscriber<DataResult<GetPaymentTokenResponse>>() {
            override fun onNext(data: DataResult<GetPaymentTokenResponse>) {
                view?.apply {
                    if (data.errors.isNullOrEmpty() && data.data != null) {
                        if (data.data!!.isSuccess.not()) {
                            // Retries until the counter reaches MAX_CONVERT_TOKEN_ATTEMPTS.
                            // Starting at 1, unsuccessful responses at 1, 2, 3 and 4 raise the
                            // counter to 2 through 5 and resend. A fifth unsuccessful response
                            // gives up, so at most five requests are made for one client token.
                            if (convertTokenAttempt < MAX_CONVERT_TOKEN_ATTEMPTS) {
                                convertTokenAttempt++
                                getPaymentToken(clientToken)
                            } else {
                                convertTokenAttempt = 1
                                showLoadingIndicator(false)
                                showCardSaveProblemError()
                                analyticsManager.recordPayeezyEvent(
                                        AnalyticsManager.Event.ADD_CREDIT_CARD,
                                        AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                                        AnalyticsManager.Param.EVENT, failTokenization)
                            }
                        } else {
                            // Reset on success so that the next card's conversion starts again
                            // from attempt 1.
                            convertTokenAttempt = 1
                            with(data.data!!) {
                                // The expiration is the month and the getAbbreviatedYear() result
                                // joined with no separator. A null paymentCard or expiration puts
                                // the text null into the string, as Kotlin string templates do.
                                val addWalletCriteria = AddWalletCriteria(
                                        paymentToken,
                                        "${paymentCard?.expiration?.month}${paymentCard?.expiration?.getAbbreviatedYear()}", // mmyy
                                        paymentCard?.name, // name on card
                                        StringUtils.stripSpecialCharacters(paymentCard?.brand, " "), // card type
                                        null,
                                        null,
                                        gatewayProviderId)

                                // A one-time card is built locally and handed to the view with no
                                // save request. Otherwise the card is saved to the wallet, and
                                // addCardToWallet records its own analytics event.
                                if (isOneTimePayment()) {
                                    provideOneTimePaymentCard(createWalletCard(addWalletCriteria))
                                    analyticsManager.recordPayeezyEvent(
                                            AnalyticsManager.Event.ADD_CREDIT_CARD,
                                            AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                                            AnalyticsManager.Param.EVENT, successOnetime)
                                }
                                else {
                                    addCardToWallet(addWalletCriteria)
                                }
                            }
                        }
                    } else {
                        convertTokenAttempt = 1
                        showLoadingIndicator(false)
                        showCardSaveProblemError()
                        analyticsManager.recordPayeezyEvent(
                                AnalyticsManager.Event.ADD_CREDIT_CARD,
                                AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                                AnalyticsManager.Param.EVENT, failTokenization)
                    }
                }
            }

            override fun onError(t: Throwable) {
                // Reset before the view check, so the counter returns to 1 even when no view is
                // attached.
                convertTokenAttempt = 1
                view?.apply {
                    showLoadingIndicator(false)
                    showCardSaveProblemError()
                    analyticsManager.recordPayeezyEvent(
                            AnalyticsManager.Event.ADD_CREDIT_CARD,
                            AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                            AnalyticsManager.Param.EVENT, failTokenization)
                }
            }

            override fun onComplete() {}
        }

        // Uses gatewayProviderId as set by getGatewayProvider; calling this before that step
        // succeeds sends the field's initial value.
        compositeDisposable.add(walletRepository.getPaymentToken(gatewayProviderId, clientToken).subscribeWith(subscriber))
    }

    /**
     * Saves the criteria to the wallet. The view's cardSaved receives the account token from the
     * criteria, not a field of the returned WalletCard; the returned card only has to be non-null.
     */
    fun addCardToWallet(addWalletCriteria: AddWalletCriteria) {
        val subscriber = object : DisposableSubscriber<DataResult<WalletCard>>() {
            override fun onNext(data: DataResult<WalletCard>) {
                view?.apply {
                    showLoadingIndicator(false)
                    if (data.errors.isNullOrEmpty() && data.data != null) {
                        cardSaved(addWalletCriteria.accountToken)
                        analyticsManager.recordPayeezyEvent(
                                AnalyticsManager.Event.ADD_CREDIT_CARD,
                                AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                                AnalyticsManager.Param.EVENT, successWallet)
                    } else {
                        showCardSaveProblemError()
                        analyticsManager.recordPayeezyEvent(
                                AnalyticsManager.Event.ADD_CREDIT_CARD,
                                AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                                AnalyticsManager.Param.EVENT, failSaveToWallet)
                    }
                }
            }

            override fun onError(t: Throwable) {
                view?.apply {
                    showLoadingIndicator(false)
                    showCardSaveProblemError()
                    analyticsManager.recordPayeezyEvent(
                            AnalyticsManager.Event.ADD_CREDIT_CARD,
                            AnalyticsManager.Param.POINT_OF_INTERACTION, if (addingFromWallet) pointOfActionWallet else pointOfActionCheckout,
                            AnalyticsManager.Param.EVENT, failSaveToWallet)
                }
            }

            override fun onComplete() {}
        }

        compositeDisposable.add(walletRepository.addCardToWallet(addWalletCriteria).subscribeWith(subscriber))
    }

    /**
     * Builds a WalletCard for a one-time payment from the criteria alone, with no server call. The
     * token fills both accountNumber, falling back to empty text when it is null, and
     * oneTimeToken. The mmyy expiration is kept as given in oneTimeExpiration and reformatted for
     * expiration.
     */
    private fun createWalletCard(addWalletCriteria: AddWalletCriteria): WalletCard {
        val walletCard = WalletCard()

        with(walletCard) {
            accountNumber = addWalletCriteria.accountToken ?: ""
            oneTimeToken = addWalletCriteria.accountToken
            // Passes the mmyy string to DateUtil.formatDate with the MMyy pattern and a full
            // date-time output pattern.
            expiration = DateUtil.formatDate("MMyy", addWalletCriteria.expiration, "yyyy-MM-dd'T'HH:mm:ss")
            oneTimeExpiration = addWalletCriteria.expiration
            cardHolderName = addWalletCriteria.cardHolderName
            paymentMethod = addWalletCriteria.paymentMethod
            paymentProviderId = addWalletCriteria.paymentProviderId
            isOneTimePayment = true
        }

        // Month and year are split only for a non-empty expiration. If either DateUtil call
        // throws, the exception is printed and the card is returned with whatever month and year
        // fields were set before the throw.
        if (addWalletCriteria.expiration.isNullOrEmpty().not()) {
            try {
                with(walletCard) {
                    expirationMonth = DateUtil.formatDate("MMyy", addWalletCriteria.expiration, "MM")
                    expirationYear = DateUtil.formatDate("MMyy", addWalletCriteria.expiration, "yy")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return walletCard
    }
}
