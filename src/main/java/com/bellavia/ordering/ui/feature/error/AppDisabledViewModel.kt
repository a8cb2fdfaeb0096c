/*
 * Checks whether online ordering is back and updates AppDisabledView to match. checkOnlineStatus
 * subscribes to statusRepository.getOnlineStatus and tracks the subscription in the base class's
 * compositeDisposable. Every view call goes through the nullable view, so results that arrive with
 * no view attached are dropped. Either an offline result or a stream error leads to
 * displayStatusUnavailable.
 */
package com.bellavia.ordering.ui.feature.error

import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.status.OnlineOrderingStatusResponse
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.RewardRepository
import com.bellavia.ordering.repository.StatusRepository
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

/**
 * View Model for Online Ordering Disabled feature.
 *
 *
 * AppDisabledViewModel handles business logic for this error flow.
 *
 */
class AppDisabledViewModel @Inject constructor(override val accountRepository: AccountRepository,
                                               override val rewardRepository: RewardRepository,
                                               val statusRepository: StatusRepository) : BaseErrorViewModel<AppDisabledView>() {
    /**
     * Checks online status and displays appropriate screen
     */
    fun checkOnlineStatus() {
        // Adding the subscriber to compositeDisposable lets it be disposed along with the view
        // model's other subscriptions.
        compositeDisposable.add(statusRepository.getOnlineStatus()
                .subscribeWith(object : DisposableSubscriber<DataResult<OnlineOrderingStatusResponse>>() {
                    override fun onStart() {
                        super.onStart()
                        // onStart runs before any item is delivered, so the spinner is on while
                        // the request is in flight.
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(statusResult: DataResult<OnlineOrderingStatusResponse>?) {
                        view?.let {
                            // A result with null data counts as unavailable, the same as isOnline
                            // being false.
                            if (statusResult?.data != null && statusResult.data.isOnline) {
                                //show app available view
                                it.displayStatusAvailable()
                                // The pending action is fired first and the spinner is hidden
                                // after.
                                it.showLoadingIndicator(false)
                            } else {
                                //display app disabled view
                                it.showLoadingIndicator(false)
                                // Each unavailable result advances the activity's rotating message
                                // set.
                                it.displayStatusUnavailable()
                                // Re-evaluates the FAB from the current login state and rewards.
                                showScanFAB()
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        //display app disabled view
                        view?.let {
                            // A stream failure is treated like an offline result, except that the
                            // FAB is not refreshed.
                            it.displayStatusUnavailable()
                            it.showLoadingIndicator(false)
                        }
                    }

                    override fun onComplete() {
                        //no-op
                    }
                })
        )
    }
}
