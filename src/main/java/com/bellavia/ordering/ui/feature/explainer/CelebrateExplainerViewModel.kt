/*
 * Loads and saves the user's birthday through AccountRepository and reports each outcome to the
 * attached view. checkBirthdayOnProfile reads the profile and chooses between the countdown and
 * the add prompt. updateProfile sends a profile that holds only the new date and shows the
 * countdown once the repository emits. Both subscriptions go into compositeDisposable, and each
 * view call is null-safe, so results that arrive with no view attached are dropped.
 */
package com.bellavia.ordering.ui.feature.explainer

import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.user.ProfileInfo
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

import timber.log.Timber

class CelebrateExplainerViewModel @Inject constructor(
        private val accountRepository: AccountRepository)
    : BaseViewModel<CelebrateExplainerView>() {

    fun checkBirthdayOnProfile() {
        // A logged-out user gets no callback, so the fragment keeps whatever its layout shows.
        if (accountRepository.isLoggedIn) {
            compositeDisposable.add(
                    accountRepository.getProfileInfo(false)
                            .subscribeWith(object : DisposableSubscriber<DataResult<ProfileInfo>>() {
                                override fun onNext(data: DataResult<ProfileInfo>?) {
                                    view?.let {
                                        // A null result, a null profile or an empty date all
                                        // become an empty string, which leads to showAddBirthday.
                                        val birthDate = data?.data?.`realmGet$birthDate`() ?: ""
                                        if (birthDate.isNotEmpty()) {
                                            it.showDaysRemaining(birthDate)
                                        } else {
                                            it.showAddBirthday()
                                        }
                                    }
                                }

                                // Failures are only logged, and the view receives no callback.
                                override fun onError(throwable: Throwable?) {
                                    Timber.e(throwable, "CelebrateExplainerViewModel.checkBirthdayOnProfile.onError")
                                }

                                override fun onComplete() {
                                    // Do nothing
                                }
                            }))
        }
    }

    fun updateProfile(birthDate: String) {
        // Only birthDate is set on the new profile object sent to the repository.
        val profileInfo = ProfileInfo()
        profileInfo.`realmSet$birthDate`(birthDate)
        compositeDisposable.add(
                accountRepository.updateProfileInfo(profileInfo, true)
                        .subscribeWith(object : DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {

                            override fun onStart() {
                                super.onStart()
                                // Runs from onStart, so the spinner appears as soon as the
                                // subscription begins, before any result arrives.
                                view?.showLoadingIndicator(true)
                            }

                            override fun onNext(data: DataResult<CustomerUpdateResponse>) {
                                view?.let {
                                    it.showLoadingIndicator(false)
                                    // Uses the date passed in, not anything from the response.
                                    it.showDaysRemaining(birthDate)
                                }
                            }

                            override fun onError(t: Throwable) {
                                view?.let {
                                    // The spinner is hidden, which brings the add button back, but
                                    // showErrors is not called.
                                    it.showLoadingIndicator(false)
                                }
                                Timber.e(t, "CelebrateExplainerViewModel.updateProfile.onError")
                            }

                            override fun onComplete() {
                                // Do nothing
                            }
                        }))
    }
}
