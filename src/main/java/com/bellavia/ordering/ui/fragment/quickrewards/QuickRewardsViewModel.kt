/*
 * Backs a quick-rewards screen by keeping one screen state in a state holder and exposing parts of
 * it as separate streams, each mapped from that state and deduplicated. Construction launches an
 * initial load coroutine, and each b0 call launches an observing coroutine and a refresh
 * coroutine. loadEnrollmentStatus resolves sign-in first, then loyalty enrollment. For enrolled
 * users it then fetches points, exchange offers and extras in parallel. Failures that are not a
 * SuppressedError are written into the state. It ends by setting the separate enrollment holder
 * and marking the refresh finished.
 */
package com.bellavia.ordering.ui.fragment.quickrewards

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bellavia.AddPromotionToOrderUseCase
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.ProfileCheckAction as AuthStatusUseCase
import com.bellavia.BoundLambda
import com.bellavia.DeletePromotionFromOrderUseCase
import com.bellavia.EmptyContent
import com.bellavia.EmptyMarker
import com.bellavia.EventChannel
import com.bellavia.FlagLambda
import com.bellavia.GetCurrentOrderUseCase
import com.bellavia.GetExtrasUseCase
import com.bellavia.GetPointsUseCase
import com.bellavia.GetRewardsExchangeOffersUseCase
import com.bellavia.InitialLoadCoroutine
import com.bellavia.IntLambda
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.MarkExtrasViewedUseCase
import com.bellavia.MarkRewardsViewedUseCase
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.QuickRewardsState
import com.bellavia.QuickRewardsUpdates
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.RewardListItem
import com.bellavia.RewardsUseCase
import com.bellavia.StartObservingCoroutine
import com.bellavia.StartRefreshCoroutine
import com.bellavia.StateHolder
import com.bellavia.StateStream
import com.bellavia.SubscribeRewardsUseCase
import com.bellavia.SuppressedError
import com.bellavia.ValueLambda
import androidx.lifecycle.distinctUntilChanged as distinctStates
import androidx.lifecycle.map as mapState
import com.bellavia.valueOrDefault
import com.bellavia.valueOrNull
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class QuickRewardsViewModel(
    val defaultAppContext: AppContext,
    val authStatusUseCase: AuthStatusUseCase,
    val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    val authStatusFlowUseCase: AuthStatusFlowUseCase,
    val isEnrolledInLoyaltyFlowUseCase: IsEnrolledInLoyaltyFlowUseCase,
    val getPointsUseCase: GetPointsUseCase,
    val rewardsUseCase: RewardsUseCase,
    val getExtrasUseCase: GetExtrasUseCase,
    val getRewardsExchangeOffersUseCase: GetRewardsExchangeOffersUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val analyticsManager: AnalyticsManager,
    val subscribeRewardsUseCase: SubscribeRewardsUseCase,
    val getCurrentOrderUseCase: GetCurrentOrderUseCase,
    val addPromotionToOrderUseCase: AddPromotionToOrderUseCase,
    val deletePromotionFromOrderUseCase: DeletePromotionFromOrderUseCase,
    val markRewardsViewedUseCase: MarkRewardsViewedUseCase,
    val markExtrasViewedUseCase: MarkExtrasViewedUseCase,
    val preferenceManager: PreferenceManager
) : BaseViewModel() {

    /**
     * Separate holder that starts as EmptyMarker; the code here writes it only at the end of
     * loadEnrollmentStatus, with either rewardsError or rewardsLoaded.
     */
    val pendingEnrollmentState = StateHolder(EmptyMarker)

    val enrollmentStatus: StateStream =
        pendingEnrollmentState.mapState(QuickRewardsUpdates.enrollmentStatus).distinctStates()

    /**
     * Starts from the default app context with false flags, a zero count, nulls and EmptyContent,
     * so every derived stream has a value before any fetch returns.
     */
    val pendingState = StateHolder(
        QuickRewardsState(
            defaultAppContext,
            false,
            false,
            false,
            false,
            false,
            0,
            null,
            EmptyContent,
            EmptyContent,
            false,
            false,
            null
        )
    )

    /**
     * Each stream maps the same state and drops repeated equal values, so an update that touches
     * one part does not re-emit streams whose mapped value is unchanged.
     */
    val rewards: StateStream = pendingState.mapState(QuickRewardsUpdates.rewards).distinctStates()

    val rewardsPoints: StateStream = pendingState.mapState(QuickRewardsUpdates.rewardsPoints).distinctStates()

    val rewardsExchange: StateStream = pendingState.mapState(QuickRewardsUpdates.rewardsExchange).distinctStates()

    val extras: StateStream = pendingState.mapState(QuickRewardsUpdates.extras).distinctStates()

    val order: StateStream = pendingState.mapState(QuickRewardsUpdates.order).distinctStates()

    val promotion: StateStream = pendingState.mapState(QuickRewardsUpdates.promotion).distinctStates()

    val viewState: StateStream = pendingState.mapState(QuickRewardsUpdates.viewState).distinctStates()

    val rewardsItems: StateStream = pendingState.mapState(BoundLambda(this, 21)).distinctStates()

    val events = EventChannel()

    init {
        // Launched in viewModelScope, so the initial load is cancelled when the view model is
        // cleared.
        viewModelScope.launch(block = InitialLoadCoroutine(this, null))
    }

    private suspend fun fetchExtras() {
        val result = getExtrasUseCase(Unit)
        // Success and failure are checked separately: a SuppressedError failure leaves the state
        // as it was, and only other failures mark extras as failed.
        if (result is ResultSuccess) {
            val rewardsExtras: RewardsExtras = result.value
            pendingState.update(ValueLambda(rewardsExtras, 2))
        }
        // Suppressed errors are not reported to the screen state
        if (result is ResultFailure && result.error !is SuppressedError) {
            pendingState.update(QuickRewardsUpdates.extrasFailed)
        }
    }

    private suspend fun fetchRewardsExchangeOffers() {
        val result = getRewardsExchangeOffersUseCase(Unit)
        if (result is ResultSuccess) {
            val offers: RewardsExchangeOffersResponse = result.value
            pendingState.update(BoundLambda(offers, 20))
        }
        if (result is ResultFailure && result.error !is SuppressedError) {
            pendingState.update(QuickRewardsUpdates.rewardsExchangeFailed)
        }
    }

    private suspend fun fetchPoints() {
        val result = getPointsUseCase(Unit)
        if (result is ResultSuccess) {
            val response: PointsResponse = result.value
            // A missing balance is stored as 0, so a success with no balance shows zero points
            // rather than a failure.
            pendingState.update(IntLambda(response.balance ?: 0, 27))
        }
        if (result is ResultFailure && result.error !is SuppressedError) {
            pendingState.update(QuickRewardsUpdates.pointsFailed)
        }
    }

    override fun b0(owner: LifecycleOwner) {
        // These two coroutines run concurrently. A later call launches a new pair without
        // cancelling the earlier ones.
        viewModelScope.launch(block = StartObservingCoroutine(this, null))
        viewModelScope.launch(block = StartRefreshCoroutine(this, null))
    }

    fun findReward(item: RewardListItem): Reward? {
        // Yields null when no rewards result is held or it is not a success. With duplicate ids,
        // the first matching reward wins.
        val rewards = pendingState.value.rewardsResult?.valueOrNull()

        return rewards?.firstOrNull { reward ->
            reward.id == item.rewardId
        }
    }

    suspend fun loadEnrollmentStatus(
        useAuth: Boolean? = null,
        isEnrolledInLoyalty: Boolean? = null
    ) {
        // An explicit useAuth argument skips the lookup. A failed or null lookup counts as signed
        // out.
        val authStatus = useAuth ?: (authStatusUseCase(Unit).valueOrNull() ?: false)
        pendingState.update(FlagLambda(authStatus, 4))

        // For signed-out users the enrollment lookup is never made and enrollment is taken as
        // false, even if isEnrolledInLoyalty was passed as true.
        val isEnrolledInLoyaltyResult = if (!authStatus) {
            false
        } else {
            isEnrolledInLoyalty ?: isEnrolledInLoyaltyUseCase(Unit).valueOrDefault(false)
        }

        pendingState.update(FlagLambda(isEnrolledInLoyaltyResult, 5))

        if (isEnrolledInLoyaltyResult) {
            // Loads points, exchange offers and extras in parallel
            coroutineScope {
                launch { fetchPoints() }
                launch { fetchRewardsExchangeOffers() }
                launch { fetchExtras() }
            }
        } else {
            pendingState.update(QuickRewardsUpdates.notEnrolled)
        }

        // rewardsResult is not set in this method, so this reads whatever the state already holds.
        // For example, a signed-in, enrolled user with a failed rewards result gets rewardsError.
        // A signed-out user with the same failure gets rewardsLoaded.
        val rewardsFailed = pendingState.value.rewardsResult is ResultFailure
        if (rewardsFailed && pendingState.value.isLoggedIn && pendingState.value.isEnrolled) {
            pendingEnrollmentState.update(QuickRewardsUpdates.rewardsError)
        } else {
            pendingEnrollmentState.update(QuickRewardsUpdates.rewardsLoaded)
        }
        // Applied last, after the fetches and the enrollment update have completed.
        pendingState.update(QuickRewardsUpdates.refreshFinished)
    }
}
