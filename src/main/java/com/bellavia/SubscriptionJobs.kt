package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.model.user.SubscriptionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * The subscriptions screen's jobs started at construction, by index (bodies inferred from the view
 * model's dependencies and SubscriptionsState's inputs): 0 the app context, 1 the profile and its
 * loyalty subscription, 2 whether the user joins a group order, 3 a profile refresh on every
 * account change.
 */
class SubscriptionInitJob(
    val index: Int,
    val viewModel: SubscriptionViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel._viewState.state
        when (index) {
            0 -> viewModel.repository.observe(Unit).collectLatest { result ->
                if (result is ApiSuccess<*>) store.update { it.copy(appContext = result.data as AppContext) }
            }
            1 -> viewModel.pickupRepository.observe(Unit).collectLatest { result ->
                if (result is ApiSuccess<*>) {
                    val profile = result.data as Profile?
                    val loyalty = profile?.subscriptions?.firstOrNull { it.context == SubscriptionContext.LOYALTY.value }
                    store.update { it.copy(profile = profile, loyaltySubscription = loyalty) }
                }
            }
            2 -> {
                val participant = viewModel.orderHistoryRepository.orderService.isParticipant()
                store.update { it.copy(isGroupOrderParticipant = participant) }
            }
            else -> viewModel.accountStore.observe(Unit).collectLatest { viewModel.profileSyncer.sync() }
        }
    }
}

/** Started on every screen start (kind 18): reloads the profile, with progress shown meanwhile. */
class ScopedTask(
    val viewModel: SubscriptionViewModel,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel._viewState.state
        store.update { it.withProgress(true) }
        viewModel.profileSyncer.sync()
        store.update { it.withProgress(false) }
    }
}

/** Runs one screen action in the view model's scope (kind 1), with progress shown while it runs. */
class SubscriptionActionJob(
    val viewModel: SubscriptionViewModel,
    val action: suspend () -> Unit,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel._viewState.state
        store.update { it.withProgress(true) }
        action()
        store.update { it.withProgress(false) }
    }
}
