/*
 * Sends the reset-link request through AccountRepository and turns each outcome into calls on the
 * attached ForgotPasswordView. The subscription is added to compositeDisposable, so it is disposed
 * along with the others held there. Every callback goes through view?, so results that arrive with
 * no view attached are dropped.
 */
package com.bellavia.ordering.ui.feature.account.password

import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.auth.ForgotPasswordResponse
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

import timber.log.Timber

class ForgotPasswordViewModel @Inject constructor(
    private val accountRepository: AccountRepository
) : BaseViewModel<ForgotPasswordView>() {

    fun sendForgotPasswordLink(email: String) {
        compositeDisposable.add(
            accountRepository
                .sendForgotPasswordLink(email)
                .subscribeWith(object : DisposableSubscriber<DataResult<ForgotPasswordResponse>>() {

                    // onStart runs on subscription, before any result arrives, so the indicator is
                    // shown before the request completes.
                    override fun onStart() {
                        super.onStart()

                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<ForgotPasswordResponse>) {
                        view?.run {
                            showLoadingIndicator(false)

                            // No errors and a null payload leads to showErrors(null); no errors
                            // with data leads to success; otherwise the server's errors are shown.
                            if (data.errors.isNullOrEmpty()) {
                                if (data.data == null) {
                                    showErrors(null)
                                } else {
                                    showSuccess()
                                }
                            } else {
                                showErrors(data.errors)
                            }
                        }
                    }

                    // A stream failure hides the indicator, shows errors with a null list, and
                    // logs the throwable.
                    override fun onError(t: Throwable) {
                        view?.run {
                            showLoadingIndicator(false)

                            showErrors(null)

                            Timber.e(t, "ForgotPasswordViewModel.sendForgotPasswordLink.onError")
                        }
                    }

                    // Nothing is left to do here, because onNext and onError already hide the
                    // indicator.
                    override fun onComplete() {}
                })
        )
    }
}
