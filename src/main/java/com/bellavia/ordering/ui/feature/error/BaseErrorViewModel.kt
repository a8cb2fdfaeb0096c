/*
 * Holds the shared scan-FAB logic for error-flow view models; subclasses supply both repositories,
 * as AppDisabledViewModel does through its constructor. showScanFAB hides the FAB with a count of
 * 0 for a logged-out user without touching the network. For a logged-in user it loads rewards,
 * counts the valid ones and shows the FAB when the account is enrolled in loyalty or has any valid
 * reward.
 */
package com.bellavia.ordering.ui.feature.error

import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.reward.Reward
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.RewardRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

/**
 * Base View Model for a General Error feature.
 *
 *
 * BaseErrorViewModel contains methods that are used in multiple types of error flows.
 *
 */
abstract class BaseErrorViewModel<V : BaseErrorView> : BaseViewModel<V>() {

    /**
     * Supplied by the subclass and read on every showScanFAB call for login and loyalty state.
     */
    abstract val accountRepository: AccountRepository

    /**
     * Supplied by the subclass as the source of rewards when the user is logged in.
     */
    abstract val rewardRepository: RewardRepository

    /** Toggles the Scan FAB with a check for active rewards  */
    fun showScanFAB() {
        if (!accountRepository.isLoggedIn) {
            view?.displayScanFAB(false, 0)
        } else {
            // The subscription is tracked in compositeDisposable, like the status check in
            // AppDisabledViewModel.
            compositeDisposable.add(rewardRepository.getRewards(false)
                    .subscribeWith(object : DisposableSubscriber<DataResult<List<Reward>>>() {
                        public override fun onNext(data: DataResult<List<Reward>>) {
                            // A result carrying errors is only logged, and the FAB keeps its
                            // current state.
                            if (data.errors != null && !data.errors.isEmpty()) {
                                Timber.w("Error(s) while loading reward count: %s", data.errors)
                            } else if (data.data != null) {
                                // Example: three rewards with one invalid give a count of 2, so
                                // the FAB shows with 2. An enrolled user with no valid rewards
                                // still sees the FAB, with count 0.
                                val rewardCount = data.data
                                        .filter { it.isValid }
                                        .size

                                view?.displayScanFAB(accountRepository.isEnrolledInLoyalty || rewardCount > 0,
                                        rewardCount)
                            }
                        }

                        // A failed load leaves the FAB unchanged.
                        override fun onError(t: Throwable) {
                            // no-op
                        }

                        override fun onComplete() {
                            // no-op
                        }
                    }))
        }
    }
}
