/*
 * Runs the error screen's two recovery actions, continuing as a guest and logging out, as
 * repository streams whose subscribers are added to compositeDisposable. Results reach the view
 * only while one is attached; with a null view they are dropped. A guest attempt that returns
 * neither errors nor data falls through to logout, so the two methods chain.
 */
package com.bellavia.ordering.ui.feature.error

import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.RewardRepository

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class ErrorViewModel @Inject constructor(override val accountRepository: AccountRepository,
                                         override val rewardRepository: RewardRepository,
                                         private val analyticsManager: AnalyticsManager) : BaseErrorViewModel<ErrorView>() {

    /**
     * Shows the loading indicator when the subscription starts and hides it on the first result or
     * on failure; onComplete changes nothing.
     */
    fun continueAsGuest() {
        compositeDisposable.add(accountRepository.continueAsGuest().subscribeWith(object :
            DisposableSubscriber<DataResult<String>>() {

            override fun onStart() {
                super.onStart()
                view?.showLoadingIndicator(true)
            }

            override fun onNext(data: DataResult<String>) {
                view?.let {
                    it.showLoadingIndicator(false)
                    // Errors take priority: a non-empty list is shown even if data is also set,
                    // while a null or empty list falls through to the data check.
                    if (data.errors?.isNotEmpty() == true) {
                        it.showErrors(data.errors)
                    } else {
                        // With no errors and no data, the guest attempt yielded no user, so logout
                        // runs instead of dismissing the error.
                        val userLoggedIn = data.data != null
                        if (userLoggedIn) {
                            it.dismissError()
                        } else {
                            logout()
                        }
                    }
                }
            }

            // A failed stream hides the loading indicator and shows a generic error.
            override fun onError(t: Throwable) {
                view?.let {
                    it.showLoadingIndicator(false)
                    it.showErrors(null)
                }
            }

            override fun onComplete() {
                //Do nothing.
            }
        }))
    }

    fun logout() {
        compositeDisposable.add(accountRepository.logout().subscribeWith(object :
            DisposableSubscriber<DataResult<Void>>() {

            override fun onNext(data: DataResult<Void>) {
                view?.let {
                    if (data.errors?.isNotEmpty() == true) {
                        it.showErrors(data.errors)
                    } else {
                        // The signed_in tag is removed only for an error-free result, and before
                        // onLogout is called.
                        analyticsManager.removeTag("signed_in")
                        it.onLogout()
                    }
                }
            }

            override fun onError(t: Throwable) {
                //Errors are ignored.
            }
            override fun onComplete() {
                //Do nothing.
            }
        }))
    }
}
