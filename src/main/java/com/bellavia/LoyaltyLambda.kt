@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.data.network.model.loyalty.ActivitiesResponse
import com.bellavia.data.network.model.loyalty.PointsResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Coroutine bodies that load rewards data into the view model state. */
class LoyaltyLambda(
    private val viewModel: RewardsHistoryViewModel,
    completion: Continuation<Any?>?,
    private val mode: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope2, Continuation<*>, Any?> {
    var label: Int = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        // Only the mode carries over; the scope value is not stored.
        when (mode) {
            0 -> {
                return LoyaltyLambda(viewModel, completion as Continuation<Any?>, 0)
            }
            1 -> {
                return LoyaltyLambda(viewModel, completion as Continuation<Any?>, 1)
            }
            else -> {
                return LoyaltyLambda(viewModel, completion as Continuation<Any?>, 2)
            }
        }
    }

    override fun invoke(p1: CoroutineScope2, p2: Continuation<*>): Any? {
        when (mode) {
            // Each call starts a new instance with label 0.
            0 -> return (create(p1, p2) as LoyaltyLambda).invokeSuspend(Unit)
            1 -> return (create(p1, p2) as LoyaltyLambda).invokeSuspend(Unit)
            else -> return (create(p1, p2) as LoyaltyLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (this.mode) {
            0 -> {
                // Mode 0 loads the points balance and leaves state unchanged on failure.
                val response = this.viewModel.accountRepository(Unit)
                if (response is ApiSuccess<*>) {
                    val data = (response as ApiSuccess<*>).data as PointsResponse
                    val state = viewModel._state
                    val current = state.value
                    val balance = data.currentPointsBalance
                    // A null balance keeps the current state. The balance is truncated to Int by
                    // toInt.
                    state.value = if (balance != null) current.copy(pointsBalance = balance.toInt()) else current
                }
            }
            1 -> {
                // Mode 1 collects the history stream and forwards each emission to the view model.
                this.viewModel.historyRepository.observe(Unit).collectLatest(DispatchingSuspendLambda(null, this.viewModel, 10))
            }
            else -> {
                val state = this.viewModel._state
                // Loading is set before the request and is not cleared here, on success or
                // failure.
                state.value = state.value.copy(isLoading = true)
                val response = this.viewModel.configRepository(Unit)
                if (response is ApiSuccess<*>) {
                    val data = (response as ApiSuccess<*>).data as ActivitiesResponse
                    // Both expiry fields are overwritten from the response, null or not.
                    state.value = state.value.copy(pointsExpiringIn = data.daysTillPointsExpire, pointsExpired = data.daysPointsExpired)
                }
            }
        }
        return Unit
    }
}
