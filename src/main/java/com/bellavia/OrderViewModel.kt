/*
 * Holds the order screen's rewards state in one StateLiveData and derives each LiveData the UI
 * observes from it with map plus distinctUntilChanged, so an observer fires only when its own
 * slice changes. init starts four independent coroutines (fulfilment label, membership refresh,
 * rewards extras, stored rewards), and onStart and retry run the refresh again. refreshRewards
 * settles membership and rewards availability first, then loads offers and points in parallel, and
 * only after both finish moves screenState to content or error. Reward taps leave as events on a
 * shared flow, and the extras opt-in lives in a StateFlow mirrored to preferences.
 */
package com.bellavia

import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.LocationRepository2
import com.bellavia.MenuService
import com.bellavia.AnalyticsTracker4
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import kotlinx.coroutines.coroutineScope
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import com.bellavia.BaseViewModel
import com.bellavia.PointsRefreshCoroutine
import com.bellavia.Auth
import com.bellavia.Auth as OrderUseCase
import com.bellavia.FulfilmentFlowProvider
import com.bellavia.AuthApiClient
import com.bellavia.OrderRewardsState
import com.bellavia.OrderScreenState
import com.bellavia.UnknownErrorState

class OrderViewModel(
    val context: AppContext,
    val loyaltyBalance: ProfileCheckAction,
    val orderHistory: IsEnrolledInLoyaltyUseCase,
    val orderRepository: SettingsRepository,
    val rewardsSourceRepository: Auth,
    val loyaltyBalanceUseCase: PointsRefreshCoroutine,
    val orderHistoryUseCase: OrderHistoryUseCase,
    val orderRepositoryUseCase: RewardsExchangeAction,
    val eligibleRewardsUseCase: OrderUseCase,
    val convertLoyaltyCardUseCase: CardRepository,
    val logEventUseCase: AnalyticsTracker4,
    val search: ResourceProvider,
    val auth: LocationRepository2,
    val cartRepository: MenuService,
    val connectivityObserver: NetworkMonitor,
    val curbsideStatusPresenter: CurbsidePresenter,
    val rewardsExchangeWorker: RewardsExchangeWorker,
    val cartStore: PreferenceStore,
    val environmentUseCase: EnvironmentViewModel,
    val eligibilityUseCase: EligibilityUseCase,
    val menuRepository: FulfilmentFlowProvider,
    val errorReporter: ErrorReporter,
    val sessionRepository: AuthApiClient,
    val crashlytics: ConfigViewModel,
    val rewardsRepository: RewardsRepository
) : BaseViewModel() {

    /**
     * Starts at ScreenLoading, so isLoading stays true until refreshRewards sets content or error;
     * retry puts it back to loading.
     */
    val screenState = StateLiveData<OrderScreenState>(ScreenLoading)
    val isLoading = screenState.map { it is ScreenLoading }.distinctUntilChanged()

    val state = StateLiveData(
        OrderRewardsState(context)
    )
    val isLoyaltyMember = state.map { it.isLoyaltyMember }.distinctUntilChanged()
    val isRewardsAvailable = state.map { it.isRewardsAvailable }.distinctUntilChanged()
    val rewards = state.map { it.rewards }.distinctUntilChanged()
    val points = state.map { it.points }.distinctUntilChanged()
    val offers = state.map { it.offers }.distinctUntilChanged()
    val rewardsExtras = state.map { it.rewardsExtras }.distinctUntilChanged()
    val appliedRewards = state.map { it.appliedRewards }.distinctUntilChanged()
    val fulfilmentLabelRes = state.map { it.fulfilmentLabelRes }.distinctUntilChanged()
    /**
     * Rebuilt from context on every state change, but emitted only when the resulting list differs
     * from the previous one.
     */
    val rewardItems = state.map { it.toRewardItems(context) }.distinctUntilChanged()
    /** The screen's banner: the summer-extra campaign's while there is one, else the plain one. */
    val bannerStyle = state.map {
        BannerStyle.of(if (it.summerExtra != null) BannerKind.SummerExtra else BannerKind.Default)
    }.distinctUntilChanged()
    /** The quick-rewards list's rows (QuickRewardsFragment), rebuilt from the state. */
    val rewardRows = state.map { buildRewardsRows(it, it.toRewardItems(context)) }.distinctUntilChanged()

    /** The rewards-extras opt-in toggle's state (the list's HighlightRow), kept in the preferences. */
    val extras = MutableStateFlow(cartStore.prefs.getBoolean(EXTRAS_OPT_IN_KEY, false))

    /** The quick-rewards dialog: a success carrying true when the screen's config request failed on the network. */
    val quickRewardsDialogFlow = MutableLiveData<Result<Boolean>>()
    /**
     * Milliseconds of the last successful load in requestRemoteConfigResponse. Starting at 0 means
     * the first call always loads, and loadRewardsExtras never touches it.
     */
    private var extrasLoadedAt = 0L

    /**
     * No replay or buffer: an event emitted while nothing collects is dropped, and with collectors
     * emit suspends until each has received it.
     */
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * The four loads run concurrently with no ordering between them, so their state updates can
     * land in any order.
     */
    init {
        viewModelScope.launch {
            loadFulfilment()
        }

        viewModelScope.launch {
            refreshRewards()
        }

        viewModelScope.launch {
            loadRewardsExtras()
        }

        viewModelScope.launch {
            loadRewards()
        }
    }

    /** The customer's stored rewards: every change of the store becomes the state's rewards. */
    suspend fun loadRewards() {
        // collect keeps running as long as the flow is active, which is why this load has its own
        // launch in init rather than sharing one with the others.
        rewardsRepository.getRewardsFlow().collect { stored ->
            @Suppress("UNCHECKED_CAST")
            val rewards = (stored as List<Reward>?).orEmpty()
            state.update { it.copy(rewards = ApiSuccess(rewards)) }
        }
    }

    suspend fun loadRewardsExtras() {
        val result = orderRepositoryUseCase.execute(Unit)
        if (result is ApiSuccess<*>) {
            val extras = result.data as RewardsExtras
            val summerExtra: RewardsExtra? =
                extras.campaigns.firstOrNull { it.campaignType == CampaignType.SummerExtra.key }
            // For campaigns [A, SummerExtra, B] the index is 1; with no summer campaign the extra
            // is null and the index is -1.
            val index = if (summerExtra != null) extras.campaigns.indexOf(summerExtra) else -1
            state.update {
                it.copy(rewardsExtras = extras, summerExtra = summerExtra, summerExtraIndex = index)
            }
        }

        // Unknown errors leave the current extras untouched
        if (result is Failure && result.error !is UnknownErrorState) {
            // Any other failure passes a change with both values null to reduce.
            state.update { reduce(it, RewardsExtrasChange(null, null)) }
        }
    }

    suspend fun loadFulfilment() {
        // Only the first emission is taken; if the flow completes empty, or its result yields no
        // data, the label becomes null.
        val result = menuRepository.observe(Unit).firstOrNull()
        val fulfilment: Fulfilment? = ResponseUtils.dataOrNull(result) as Fulfilment?
        val labelRes = if (fulfilment != null) fulfilment.labelRes() else null
        state.update { it.copy(fulfilmentLabelRes = labelRes) }
    }

    suspend fun loadRewardsExchangeOffers() {
        val result = eligibleRewardsUseCase.execute(Unit)
        if (result is ApiSuccess<*>) {
            val response = result.data as RewardsExchangeOffersResponse
            state.update { reduce(it, RewardsExchangeOffersChange(response.rewardsExchangeOffers)) }
        }

        // An UnknownErrorState leaves the offers as they are. Any other ApiError clears them to null.
        if (result is Failure && result.error !is UnknownErrorState) {
            state.update { reduce(it, RewardsExchangeOffersChange(null)) }
        }
    }

    suspend fun loadPoints() {
        val result = loyaltyBalanceUseCase.execute(Unit)
        if (result is ApiSuccess<*>) {
            val response = result.data as PointsResponse
            // A missing balance counts as 0, the same value an error resets to.
            val points = response.currentPointsBalance ?: 0
            state.update { reduce(it, PointsChange(points)) }
        }

        // As with offers, an UnknownErrorState keeps the current points, while other errors reset them
        // to 0.
        if (result is Failure && result.error !is UnknownErrorState) {
            state.update { reduce(it, PointsChange(0)) }
        }
    }

    /**
     * A reward not found by id emits nothing. An applied reward emits its id, anything else emits
     * the row itself, so collectors of the Any-typed flow tell the two paths apart by type.
     */
    fun hasVendorGeneratedItems(rewardView: RewardItemList) {
        val reward = findReward(rewardView)
        if (reward != null) {
            val rewardId = reward.id
            // Selecting an already applied reward takes the other path
            if (containsReward(state.value.appliedRewards, reward)) {
                viewModelScope.launch { eventChannel.emit(rewardId) }
                return
            }
            viewModelScope.launch { eventChannel.emit(rewardView) }
        }
    }

    fun findReward(rewardView: RewardItemList): Reward? {
        val rewards = state.value.rewards
        if (rewards != null) {
            val rewardList: List<Reward>? = rewards.getOrNull()
            if (rewardList != null) {
                // Matches by id; if ids repeat, the first match wins.
                return rewardList.firstOrNull { it.id == rewardView.rewardId }
            }
        }
        return null
    }

    // Null arguments are looked up through the corresponding use cases
    suspend fun refreshRewards(isMember: Boolean? = null, isEnabled: Boolean? = null) {
        // An explicit argument wins; otherwise a failed or null lookup counts as not a member.
        val member = isMember ?: loyaltyBalance.execute(Unit).getOrNull() ?: false
        state.update { reduce(it, LoyaltyMemberChange(member)) }

        // Short-circuits: for a non-member orderHistory is never called, and a failed lookup
        // counts as disabled.
        val rewardsEnabled = member && (isEnabled ?: orderHistory.execute(Unit).getOrDefault(false))
        state.update { reduce(it, RewardsAvailableChange(rewardsEnabled)) }

        if (!rewardsEnabled) {
            state.update { reduce(it, RewardsReset) }
        } else {
            // coroutineScope returns only after both loads finish, so the screen state below
            // reflects offers and points; an exception in one cancels the other and propagates.
            coroutineScope {
                launch { loadRewardsExchangeOffers() }
                launch { loadPoints() }
            }
        }

        // Error only when rewards failed for a member with rewards available; a non-member with
        // failed rewards still gets content.
        if (state.value.rewards is Failure && state.value.isLoyaltyMember && state.value.isRewardsAvailable) {
            screenState.update { ScreenError }
        } else {
            screenState.update { ScreenContent }
        }
        // The refreshing flag is cleared last, after the screen state is settled.
        state.update { reduce(it, RefreshingChange(false)) }
    }

    /** The opt-in toggle: flips the flag and keeps it. */
    fun toggleExtrasOptIn() {
        // Flips the in-memory value, not the stored one; apply writes the preference
        // asynchronously.
        val optIn = !extras.value
        extras.value = optIn
        cartStore.prefs.edit().putBoolean(EXTRAS_OPT_IN_KEY, optIn).apply()
    }

    /**
     * The screen's remote config (the rewards extras' campaigns): reloaded when the last load is
     * older than [cacheExpiration] seconds; a network failure posts the network-error dialog.
     */
    suspend fun requestRemoteConfigResponse(cacheExpiration: Long) {
        val now = System.currentTimeMillis()
        // cacheExpiration is in seconds: with 300, a call within 300000 ms of the last success
        // returns early. With 0 every call reloads.
        if (now - extrasLoadedAt < cacheExpiration * 1000) return
        val result = orderRepositoryUseCase.execute(Unit)
        if (result is ApiSuccess<*>) {
            extrasLoadedAt = now
            val extras = result.data as RewardsExtras
            val summerExtra = extras.campaigns.firstOrNull { it.campaignType == CampaignType.SummerExtra.key }
            state.update { reduce(it, RewardsExtrasChange(extras, summerExtra)) }
        }
        // Only network failures post the dialog. Other failures do nothing, and because
        // extrasLoadedAt is unchanged the next call tries again.
        if (result is Failure && result.error is NetworkError) {
            quickRewardsDialogFlow.value = Result.success(true)
        }
    }

    /** The error screen's retry: back to loading, then the rewards load again. */
    fun retry() {
        // Loading is set first so isLoading turns true before the refresh starts.
        screenState.update { ScreenLoading }
        viewModelScope.launch {
            refreshRewards()
        }
    }

    /**
     * Runs on every start in addition to init's loads; nothing stops these refreshes from
     * overlapping with ones still running.
     */
    override fun onStart(owner: LifecycleOwner) {
        viewModelScope.launch {
            refreshRewards()
        }

        viewModelScope.launch {
            loadFulfilment()
        }
    }
}

/** The preference key of the rewards-extras opt-in (OrderViewModel.extras). */
const val EXTRAS_OPT_IN_KEY = "rewards_extras_opt_in"
