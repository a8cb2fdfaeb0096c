/*
 * Chooses which bonuses state applies to the user and loads challenges for enrolled users,
 * reporting everything to the attached BonusesView. getBonuses checks login and then enrollment
 * without waiting, and only an enrolled user causes a challenge request. enrollInLoyalty
 * subscribes the user to the email loyalty marketing channel and calls getBonuses again when that
 * succeeds. Both requests are added to compositeDisposable, and each callback goes through view?,
 * so results are dropped when no view is attached.
 */
package com.bellavia.ordering.ui.feature.account.bonus

import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.user.CommunicationChannel
import com.bellavia.ordering.model.user.SubscriptionContext
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse
import com.bellavia.ordering.network.model.loyalty.Challenge
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.LoyaltyRepository
import com.bellavia.ordering.repository.PreferenceRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

import timber.log.Timber

/**
 * Entry point for a user's available Bonuses
 */
class BonusesViewModel @Inject constructor(
        private val accountRepository: AccountRepository,
        private val loyaltyRepository: LoyaltyRepository,
        private val preferenceRepository: PreferenceRepository): BaseViewModel<BonusesView>() {

    /**
     * The login check must come first: a logged-out user would otherwise reach the enrollment
     * check, which makes no sense for a guest.
     */
    fun getBonuses() {
        if (!accountRepository.isLoggedIn()) {
            view?.showGuestBonuses()
            return
        }

        if (!accountRepository.isEnrolledInLoyalty()) {
            view?.showNotEnrolledBonuses()
            return
        }

        // The loading indicator turns on in onStart and turns off in onNext or onError. onComplete
        // leaves it as it is.
        compositeDisposable.add(
            loyaltyRepository.getLoyaltyChallenges()
                .subscribeWith(object : DisposableSubscriber<DataResult<List<Challenge>>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<List<Challenge>>) {
                        // Update UI on result
                        view?.apply {
                            showLoadingIndicator(false)
                            // Errors win over data. If both are null, the only effect is hiding
                            // the indicator.
                            when {
                                data.errors != null -> { showErrors(data.errors) }
                                data.data != null -> {
                                    data.data?.let { challenges ->
                                        showEnrolledBonuses(challenges)
                                    }
                                }
                            }
                        }
                    }

                    // Reports a generic error with a null list and logs the throwable as a
                    // warning.
                    override fun onError(error: Throwable) {
                        view?.apply { showLoadingIndicator(false); showErrors(null) }
                        Timber.w(error, "BonusesViewModel.getBonuses.onError")
                    }

                    override fun onComplete() {
                        //do nothing
                    }
                })) }

    /**
     * No guard on login state here, since the activity only shows join-now in the not-enrolled
     * state.
     */
    fun enrollInLoyalty() {

        compositeDisposable.add(
            preferenceRepository.subscribeToChannel(CommunicationChannel.EMAIL, SubscriptionContext.MARKETING_LOYALTY.value)
                .subscribeWith(object: DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<CustomerUpdateResponse>) {
                        view?.apply {
                            showLoadingIndicator(false)
                            // An empty or null error list counts as success. The reload runs only
                            // while a view is attached, because it sits inside view?.apply.
                            if (data.errors.isNullOrEmpty())
                                getBonuses()
                            else
                                showErrors(data.errors)
                        }
                    }

                    override fun onError(error: Throwable) {
                        view?.apply { showLoadingIndicator(false); showErrors(null) }
                        Timber.e(error, "BonusesViewModel.enrollInLoyalty.onError")
                    }

                    override fun onComplete() {}

                }))
    }
}
