/*
 * Sends a password reset through AccountRepository and reports the result to the attached
 * ResetPasswordView. Each call subscribes a new subscriber, keeps it in compositeDisposable, and
 * maps the start, item and error events to loading, error or success callbacks.
 */
package com.bellavia.ordering.ui.feature.account.password

import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.auth.ResetPasswordResponse
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject
import timber.log.Timber

class ResetPasswordViewModel @Inject constructor(
    private val accountRepository: AccountRepository
) : BaseViewModel<ResetPasswordView>() {

    fun resetPassword(resetPasswordToken: String, newPassword: String) {
        // subscribeWith returns the subscriber itself, which is the disposable kept at the end.
        val subscription = accountRepository.resetPassword(resetPasswordToken, newPassword)
        .subscribeWith(object : DisposableSubscriber<DataResult<ResetPasswordResponse>>() {
            // onStart runs when the subscription begins, before any item, so loading shows first.
            override fun onStart() {
                super.onStart()
                view?.showLoadingIndicator(true)
            }

            override fun onNext(data: DataResult<ResetPasswordResponse>) {
                view?.apply {
                    showLoadingIndicator(false)
                    // Server errors win first; no errors but null data counts as a generic failure
                    // (showErrors(null)); only data with no errors leads to showSuccess.
                    if (!data.errors.isNullOrEmpty()) {
                        showErrors(data.errors)
                    } else if (data.data == null) {
                        showErrors(null)
                    } else {
                        showSuccess()
                    }

                }
            }

            // Hides loading and shows a generic error; logging sits inside view?.apply, so nothing
            // is logged when no view is attached.
            override fun onError(t: Throwable) {
                view?.apply {
                    showLoadingIndicator(false)
                    showErrors(null)
                    Timber.e(t, "ResetPasswordViewModel.resetPassword.onError")
                }
            }

            override fun onComplete() {

            }
        })

        // Kept in the shared CompositeDisposable so it can be disposed with the view model's other
        // subscriptions.
        compositeDisposable.add(subscription)
    }
}
