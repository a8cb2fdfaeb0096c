/*
 * Runs account creation, then a profile update followed by loyalty enrollment, and reports
 * progress and outcome to a SignUpView. signUp stands alone: it either shows errors or, on
 * success, saves a menu tab, tags analytics and calls signUpSuccessful. updateProfile sends birth
 * date, zip code and country code, then continues into subscribeToLoyalty whether the update
 * emitted or failed. The loading indicator shown in updateProfile is hidden only by
 * subscribeToLoyalty, so the two run as one chain.
 */
package com.bellavia.ordering.ui.feature.signup

import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.manager.SessionManager
import com.bellavia.ordering.model.auth.SignUpCredentials
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.user.CommunicationChannel
import com.bellavia.ordering.model.user.ProfileInfo
import com.bellavia.ordering.model.user.SubscriptionContext
import com.bellavia.ordering.network.model.auth.SignUpResponse
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.PreferenceRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject
import timber.log.Timber

class SignUpViewModel @Inject constructor(val accountRepository: AccountRepository,
                                          val analyticsManager: AnalyticsManager,
                                          val preferenceRepository: PreferenceRepository,
                                          val sessionManager: SessionManager)
    : BaseViewModel<SignUpView>() {

    companion object {

        /**
         * Sent as countryCode with every profile update.
         */
        const val COUNTRY_CODE = "US"
    }

    fun signUp(signUpCredentials: SignUpCredentials) {

        compositeDisposable.add(accountRepository.signUp(signUpCredentials)
                .subscribeWith(object : DisposableSubscriber<DataResult<SignUpResponse>>() {

                    override fun onStart() {
                        super.onStart()

                        view?.let {
                            it.showLoadingIndicator(true)
                        }
                    }

                    // There are three outcomes: a non-empty error list is shown as it is; no
                    // errors but null data goes to showErrors(null); anything else counts as
                    // success, including an empty error list with data.
                    override fun onNext(result: DataResult<SignUpResponse>) {

                        view?.let {
                            it.showLoadingIndicator(false)

                            val errors = result.errors
                            if (errors != null && !errors.isEmpty()) {
                                it.showErrors(result.errors)
                            } else if (result.data == null) {
                                it.showErrors(null)
                            } else {
                                // These side effects run before signUpSuccessful, so they are
                                // already in place when the view reacts.
                                preferenceRepository.saveSelectedMenuTabId(0)
                                analyticsManager.addTag("signed_in")
                                it.signUpSuccessful()
                            }
                        }
                    }

                    // A thrown failure hides the indicator and calls showErrors(null), the same
                    // view call as a result with no data.
                    override fun onError(e: Throwable) {

                        view?.let {
                            it.showLoadingIndicator(false)
                        }
                        view?.showErrors(null)

                        Timber.e(e, "SignUpViewModel.signUp.onError")
                    }

                    override fun onComplete() {

                    }
                }))
    }

    /**
     * Sets only these three fields on a new ProfileInfo; a null birthDate or zipCode is passed on
     * as null.
     */
    fun updateProfile(birthDate: String?, zipCode: String?) {

        val profileInfo = ProfileInfo()
        profileInfo.birthDate = birthDate
        profileInfo.zipCode = zipCode
        profileInfo.countryCode = COUNTRY_CODE

        compositeDisposable.add(accountRepository.updateProfileInfo(profileInfo, false)
                .subscribeWith(object : DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {

                    override fun onStart() {
                        super.onStart()

                        view?.let {
                            it.showLoadingIndicator(true)
                        }
                    }

                    // The update result, errors included, is not examined; enrollment goes ahead
                    // either way, as it also does from onError.
                    override fun onNext(result: DataResult<CustomerUpdateResponse>) {

                        subscribeToLoyalty()
                    }

                    override fun onError(e: Throwable) {

                        subscribeToLoyalty()

                        Timber.e(e, "SignUpViewModel.updateProfile.onError")
                    }

                    override fun onComplete() {
                    }
                }))
    }

    /**
     * Subscribes the email channel to the marketing-loyalty context and ends the loading state
     * started in updateProfile.
     */
    private fun subscribeToLoyalty() {

        compositeDisposable.add(preferenceRepository.subscribeToChannel(CommunicationChannel.EMAIL,
                SubscriptionContext.MARKETING_LOYALTY.value)
                .subscribeWith(object : DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {

                    override fun onNext(result: DataResult<CustomerUpdateResponse>) {

                        view?.let {
                            it.showLoadingIndicator(false)

                            // A null or empty error list counts as enrolled: the banner flag is
                            // set in SessionManager, then showSuccess(true) and
                            // showLoyaltyEnrollmentSuccess fire in that order.
                            if (result.errors == null || result.errors!!.isEmpty()) {
                                sessionManager.setEnrolledInLoyaltyPointsBanner(true)

                                it.showSuccess(true)
                                it.showLoyaltyEnrollmentSuccess()
                            } else {
                                it.showSuccess(false)
                            }
                        }
                    }

                    // A thrown failure calls showSuccess(false), the same as a result with errors,
                    // and leaves the banner flag unchanged.
                    override fun onError(e: Throwable) {

                        view?.let {
                            it.showLoadingIndicator(false)
                        }
                        view?.showSuccess(false)

                        Timber.e(e, "SignUpViewModel.subscribeToChannel.onError")
                    }

                    override fun onComplete() {
                    }
                }))
    }
}
