/*
 * Builds the quick rewards screen state by combining seven flows (submission and eligibility
 * flags, profile, loyalty state, reward items, birthday modal, and points with loading) into one
 * ScreenStateHolder pushed into _viewState. Creation launches three coroutines that collect that
 * combination and load points and reward campaigns once. Pausing recomputes the birthday modal and
 * runs this year's birthday step. Loading ends when the points request finishes, whatever its
 * outcome, or when the pages report in.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.BaseViewModel
import com.bellavia.BirthdayRewardsRepository
import com.bellavia.BirthdayEligibility.EligibleResult
import com.bellavia.BirthdayEligibility.FetchFailure
import com.bellavia.BirthdayEligibility.NotEligible
import com.bellavia.PricingProvider
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class QuickRewardsConsolidatedViewModel(
    settingsRepository: SettingsRepository,
    profileFeatureGate: ProfileFeatureGate,
    eligibilityCache: PricingProvider,
    private val rewardsSource: RewardsSource,
    private val eligibilityChecker: PointsRefreshCoroutine,
    private val analyticsTracker: FeatureFlagManager,
    private val navigator: AchievementsLoader,
    private val resourceProvider: RewardsExchangeAction,
    private val dateFormatter: ConfigViewModel,
    private val birthdayRewardsRepository: BirthdayRewardsRepository,
    private val eventChannel: StepRunner
) : BaseViewModel() {

    /**
     * Starts with no items so the screen has a state before any flow emits.
     */
    private val _viewState = EventChannel2<ScreenStateHolder>(ScreenStateHolder(items = emptyList()))

    /**
     * Stays null until a points request succeeds.
     */
    private val pointsState: MutableStateFlow<QuickRewardsState?> = MutableStateFlow(null)
    /**
     * Cleared by refreshPoints on any outcome and by onUrlsLoaded; nothing sets it back to true.
     */
    private val isLoadingRewards: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val rewardItems: MutableStateFlow<List<QuickReward>> = MutableStateFlow(emptyList())

    private val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val errorMessage: MutableStateFlow<SpecialModalUi?> = MutableStateFlow(null)

    private val isDialogVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The list order fixes the indexes the transform reads, so reordering entries without changing
     * the casts throws ClassCastException; combine waits until every flow has emitted once, then
     * re-emits on any change.
     */
    private val combinedState = combine(
        listOf<Flow<Any?>>(
            isSubmitting,
            eligibilityCache.flow(),
            settingsRepository.observe(Unit).map {
                it as Profile?
            },
            profileFeatureGate.observeState(),
            rewardItems,
            errorMessage,
            combine(pointsState, isLoadingRewards) { points, loading -> Pair(points, loading) }
        )
    ) { values ->
        val (points, loading) = values[6] as Pair<*, *>
        // Arguments go in the constructor's order (items, submitting, eligibility, profile,
        // loyalty, modal, points, loading), not the list's.
        ScreenStateHolder(values[4] as List<QuickReward>, values[0] as Boolean, values[1] as Boolean, values[2] as Profile?,
            values[3] as LoyaltyState, values[5] as SpecialModalUi?, points as QuickRewardsState?, loading as Boolean)
    }

    /** The screen's web pages: each campaign's destination link (campaigns without one have no page). */
    val rewardsState = ConsolidatedRewardsState(
        rewardItems.map { items -> items.mapNotNull { it.campaign.ctaDestination } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    )

    /** A link tapped in a reward's page opens outside the screen. */
    fun onRewardClick(url: String) {
        openUrl(url)
    }

    /** The pages reached the screen: the rewards are no longer loading (a repeated list changes nothing). */
    fun onUrlsLoaded(urls: List<String>) {
        isLoadingRewards.value = false
    }

    /**
     * The three launches run concurrently in viewModelScope, so points and rewards may land in
     * either order, and all are cancelled with the ViewModel.
     */
    init {
        this.viewModelScope.launch(block = {
                // refresh 0
                collectViewState()
            })
        this.viewModelScope.launch(block = {
                // refresh 1
                refreshPoints()
            })
        this.viewModelScope.launch(block = {
                // refresh 2
                refreshRewards()
            })
    }

    suspend fun refreshErrorMessage() {
        // A failed or ineligible check stores null, removing any modal shown before.
        this.errorMessage.value = buildBirthdayReward()
    }

    override fun onPause(owner: LifecycleOwner) {
        // The two launches are independent, so runStep may run before the modal refresh finishes.
        this.viewModelScope.launch(block = { refreshErrorMessage() })
        this.viewModelScope.launch(block = {
                // The birthday (CYOB) step: this year's modal has been seen.
                eventChannel.runStep(LocalDate.now().year)
            })
    }

    /** Refresh 0: every combined state goes into the screen state. */
    private suspend fun collectViewState() {
        // Each combined value replaces the whole screen state.
        combinedState.collect { state -> _viewState.update { state } }
    }

    /** Refresh 1: the points balance; a failed refresh leaves the last one. */
    private suspend fun refreshPoints() {
        val result = eligibilityChecker(Unit)
        if (result is ApiSuccess<*>) {
            pointsState.value = QuickRewardsState(NumberUtils.orZero((result.data as PointsResponse).currentPointsBalance))
        }
        // Loading ends even when the request fails, so the screen never waits on points
        // indefinitely.
        isLoadingRewards.value = false
    }

    /** Refresh 2: the reward store's campaigns become the reward items. */
    private suspend fun refreshRewards() {
        val result = resourceProvider(Unit)
        if (result is ApiSuccess<*>) {
            // Each campaign becomes one QuickReward in the same order; a failed request keeps the
            // previous list.
            rewardItems.value = (result.data as RewardsExtras).campaigns.map { QuickReward(it) }
        }
    }

    suspend fun buildBirthdayReward(): SpecialModalUi? {
        return when (val eligibility = birthdayRewardsRepository.checkEligibility(false)) {
            is EligibleResult -> {
                // The date lies 30 days after the eligibility start: with daysSince 10 it falls 20
                // days from today.
                val updatedJoinDDate = LocalDate.now().minusDays(eligibility.daysSince.toLong()).plusDays(30)

                // Locale.US keeps the weekday and month abbreviations in English whatever the
                // device language.
                SpecialModalUi(
                    joinDate = DateTimeFormatter.ofPattern(
                        "EEE MMM d, yyyy",
                        Locale.US
                    ).format(updatedJoinDDate),
                    count = eligibility.count,
                    title = StringResourceHolder(R.string.bday_rewards_choose_your_birthday_reward),
                    message = MessageContent(
                        title = StringResourceHolder(R.string.bday_rewards_happy_birthday_exclamation)
                    )
                )
            }
            // Both non-eligible outcomes give no modal.
            FetchFailure -> null
            NotEligible -> null
        }
    }

}
