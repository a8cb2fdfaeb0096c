/*
 * Sends the sign-in request through AccountRepository and turns the result into LoginView calls.
 * login subscribes to the repository's stream and keeps the subscription in the inherited
 * compositeDisposable. The loading indicator is turned on in onStart and off in onNext or onError.
 * Every UI call goes through the nullable view, so results that arrive with no view attached
 * update no UI. The error log in onError is written even then.
 */
package com.bellavia.ordering.ui.feature.login

import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.auth.LoginCredentials
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.ErrorCode
import com.bellavia.ordering.network.model.auth.LoginResponse
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.PreferenceRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject
import timber.log.Timber

class LoginViewModel @Inject constructor(val accountRepository: AccountRepository,
                                         val preferenceRepository: PreferenceRepository,
                                         val analyticsManager: AnalyticsManager) : BaseViewModel<LoginView>() {

    fun login(loginCredentials: LoginCredentials) {
        compositeDisposable.add(accountRepository.login(loginCredentials)
                .subscribeWith(object : DisposableSubscriber<DataResult<LoginResponse>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(dataResult: DataResult<LoginResponse>) {
                        view?.let {
                            it.showLoadingIndicator(false)
                            // There are four outcomes: no errors and null data gives a generic
                            // error; no errors and data gives success; a first error coded
                            // CLIENT_ERROR gives the sign-in failure message; any other errors are
                            // shown as they are.
                            if (dataResult.errors.isNullOrEmpty()) {
                                if (dataResult.data == null) {
                                    it.showErrors(null)
                                } else {
                                    // Preferences and analytics are updated before the view is
                                    // told about the success.
                                    preferenceRepository.saveSelectedMenuTabId(0)
                                    analyticsManager.addTag("signed_in")
                                    it.showSuccess(loginCredentials)
                                }
                            } else {
                                // Only the first error's code picks the branch; any later errors
                                // are not looked at here.
                                if (dataResult.errors?.first()?.code == ErrorCode.CLIENT_ERROR) {
                                    // Login failed
                                    // Wrong username/password
                                    // Unable to get token
                                    // Show general error message
                                    it.showLoginFailure()
                                } else {
                                    // Error occurred while communicating with the server
                                    it.showErrors(dataResult.errors)
                                }
                            }
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        view?.let {
                            it.showLoadingIndicator(false)
                            // Show general error message
                            it.showErrors(null)
                        }
                        // This is logged whether or not a view is attached.
                        Timber.e(throwable, "LoginPresenter.login.onError")
                    }

                    // There is nothing to do on completion, because onNext or onError has already
                    // turned the loading indicator off.
                    override fun onComplete() {
                    }
                })
        )
    }
}
