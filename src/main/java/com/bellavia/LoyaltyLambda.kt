/*
 * Holds three coroutine bodies, selected by mode, that each update the view model's state through
 * copy. Mode 0 stores the points balance. Mode 1 keeps collecting the history stream and stores
 * each app context it receives. Every other mode sets loading around a request that fetches
 * point-expiry figures. invoke ignores its scope and runs the chosen body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope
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
) : suspend (CoroutineScope) -> Unit {
    var label: Int = 0
    /**
     * Builds a new instance with the same view model and ignores value. Any mode other than 0 or 1
     * becomes 2.
     */
    fun create(value: Any?, completion: Continuation<*>): LoyaltyLambda {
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

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Each mode runs its own body once.
            0 -> invokeSuspend(Unit)
            1 -> invokeSuspend(Unit)
            else -> invokeSuspend(Unit)
        }
    }

    suspend fun invokeSuspend(o: Any?): Any? {
        when (this.mode) {
            0 -> {
                // A response that is not a success leaves the state untouched.
                val response = this.viewModel.accountRepository(Unit)
                if (response is ApiSuccess<*>) {
                    val data = response.data as PointsResponse
                    val state = viewModel.state
                    val current = state.value
                    val balance = data.currentPointsBalance
                    // A null balance keeps the current state; otherwise only pointsBalance
                    // changes.
                    state.value = if (balance != null) current.copy(pointsBalance = balance.toInt()) else current
                }
            }
            1 -> {
                // collectLatest cancels a block still running for an older result when a newer one
                // arrives. The call suspends until the flow ends, so this body keeps running while
                // the stream stays open.
                this.viewModel.historyRepository.observe(Unit).collectLatest { result ->
                    // Each app context received is stored in the state (DispatchingSuspendLambda case 10).
                    if (result is ApiSuccess<*>) {
                        val state = this.viewModel.state
                        state.value = state.value.copy(appContext = result.data as AppContext)
                    }
                }
            }
            else -> {
                val state = this.viewModel.state
                // Loading is set before the request and cleared once it completes, on success or
                // failure.
                state.value = state.value.copy(isLoading = true)
                val response = this.viewModel.configRepository(Unit)
                if (response is ApiSuccess<*>) {
                    val data = response.data as ActivitiesResponse
                    // state.value is read again after the request, so changes other coroutines
                    // made to the state while it ran are kept. Both expiry fields are set in a
                    // single copy.
                    state.value = state.value.copy(pointsExpiringIn = data.daysTillPointsExpire, pointsExpired = data.daysPointsExpired)
                }
                state.value = state.value.copy(isLoading = false)
            }
        }
        return Unit
    }
}
