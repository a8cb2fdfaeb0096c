package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The subscriptions screen's projections of its state, each picked by index. Which field each
 * index selects is inferred (SubscriptionsState's fields in their declared order); no reader in the
 * tree reads them by name.
 */
class ViewStateSelector(
    upstream: StateHolder3<SubscriptionsState>,
    source: StateHolder3<SubscriptionsState>,
    index: Int
) : Flow<Any?> by upstream.stateFlow.map({ state ->
    when (index) {
        0 -> state.progress
        1 -> state.isSubscriptionAvailable
        2 -> state.showSubscribeOptIn
        3 -> state.showOptInToggle
        4 -> state.profile
        5 -> state.isSmsOptedIn
        6 -> state.isEmailOptedIn
        7 -> state.isLoyaltyEnabled
        8 -> state.isSmsSubscribed
        9 -> state.isSubscribePending
        10 -> state.isUndeliverable
        11 -> state.isSubscriptionError
        else -> state.loyaltySubscription
    }
})

/** The texts and remaining flags of the subscriptions state, by index (25 to 29). */
class ViewStateMapper(
    upstream: StateHolder3<SubscriptionsState>,
    source: StateHolder3<SubscriptionsState>,
    index: Int
) : Flow<Any?> by upstream.stateFlow.map({ state ->
    when (index) {
        25 -> state.memberSinceText
        26 -> state.subscribeMessage
        27 -> state.isLoyaltyMember
        28 -> state.isSubscribingToLoyalty
        else -> state.isOptedIn
    }
})

/** Projections that also need the view model: whether the member is an active college student. */
class ViewModelStateMapper(
    upstream: StateHolder3<SubscriptionsState>,
    source: StateHolder3<SubscriptionsState>,
    viewModel: SubscriptionViewModel,
    index: Int
) : Flow<Any?> by upstream.stateFlow.map({ state ->
    when (index) {
        0 -> viewModel.isCollegeActive()
        else -> state.isLoyaltyMember && !viewModel.isCollegeActive()
    }
})
