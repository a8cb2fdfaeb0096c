/*
 * Saves a gift card to the user's wallet after a reCAPTCHA check. showRecaptcha asks SafetyNet for
 * a reCAPTCHA token and, only when one is returned, builds the save criteria and calls
 * addCardToWallet. The response to that call drives the view's loading indicator, its error
 * display and the giftCardSaved callback.
 */
package com.bellavia.ordering.ui.feature.wallet

import android.app.Activity

import com.bellavia.ordering.model.payment.AddWalletCriteria
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.repository.WalletRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.CreditCardUtil
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class AddGiftCardViewModel
@Inject constructor(
        private val walletRepository: WalletRepository
) : BaseViewModel<AddGiftCardView>() {

    // Listeners are registered with the activity, so the Task API removes them when that activity
    // stops and no result reaches the view afterwards.
    fun showRecaptcha(activity: Activity, giftCardNumber: String) {
        val siteKey = "YOUR_RECAPTCHA_SITE_KEY"
        SafetyNet.getClient(activity).verifyWithRecaptcha(siteKey)
                .addOnSuccessListener(activity, OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> { response ->
                    val token = response.tokenResult
                    // An empty token is handled like a failed verification: it shows the reCAPTCHA
                    // error and no save request is made.
                    if (token.isNotEmpty()) {
                        // The card number goes through CreditCardUtil.cleanCardNumber, the
                        // reCAPTCHA token travels with the criteria, and no expiration is given.
                        val addWalletCriteria = AddWalletCriteria(
                                CreditCardUtil.cleanCardNumber(giftCardNumber),
                                null,
                                CreditCardUtil.CardType.GIFT_CARD.toString(),
                                CreditCardUtil.CardType.GIFT_CARD.aliases[0],
                                token,
                                "android",
                                "PYEZ")
                        addCardToWallet(addWalletCriteria)
                    } else {
                        view?.apply {
                            showRecaptchaError()
                        }
                    }
                })
                .addOnFailureListener(activity, OnFailureListener {
                    view?.apply {
                        showRecaptchaError()
                    }
                })
    }

    private fun addCardToWallet(addWalletCriteria: AddWalletCriteria) {
        val subscriber = object : DisposableSubscriber<DataResult<WalletCard>>() {
            // The loading indicator appears only once the save request is subscribed, not while
            // reCAPTCHA runs.
            override fun onStart() {
                super.onStart()
                view?.showLoadingIndicator(true)
            }

            override fun onNext(data: DataResult<WalletCard>) {
                view?.apply {
                    showLoadingIndicator(false)
                    // Server errors take priority over the payload. A response with neither errors
                    // nor data falls back to showErrors(null).
                    if (data.errors.isNullOrEmpty().not()) {
                        showErrors(data.errors)
                    } else if (data.data == null) {
                        showErrors(null)
                    } else {
                        // The view gets the criteria's accountToken rather than anything from the
                        // returned WalletCard.
                        val accountToken = addWalletCriteria.accountToken
                        giftCardSaved(accountToken)
                    }
                }
            }

            // Stream errors hide the loading indicator and show a generic error through
            // showErrors(null).
            override fun onError(t: Throwable) {
                view?.apply {
                    showLoadingIndicator(false)
                    showErrors(null)
                }
            }

            override fun onComplete() {}
        }

        compositeDisposable.add(walletRepository.addCardToWallet(addWalletCriteria).subscribeWith(subscriber))
    }
}
