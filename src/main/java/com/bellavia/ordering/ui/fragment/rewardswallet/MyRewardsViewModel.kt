/*
 * Runs the rewards wallet screen. One coroutine, started at construction, collects the rewards
 * stream into a single screen state and sends skeleton and error effects as results arrive. User
 * actions read that same state to decide whether a reward is applied directly, replaces the one
 * already applied, or first needs a restaurant choice. Each resume cancels any earlier state and
 * effect collectors before starting new ones. Detail, terms, sign-in, home and toolbar requests
 * all navigate through the base class's nav controller.
 */
package com.bellavia.ordering.ui.fragment.rewardswallet

import androidx.lifecycle.viewModelScope
import com.bellavia.AddPromotionToOrderUseCase
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContextFlowUseCase
import com.bellavia.ApplyRewardEvent
import com.bellavia.CurrentAppliedRewardUseCase
import com.bellavia.DialogState
import com.bellavia.EmptyMarker
import com.bellavia.EventChannel
import com.bellavia.EventFactory
import com.bellavia.GetLastOrderRestaurantIdUseCase
import com.bellavia.GetPointsFlowUseCase
import com.bellavia.Prefs as GroupOrderParticipantFlowUseCase
import com.bellavia.MarkRewardsViewedUseCase
import com.bellavia.NavigationAnalytics
import com.bellavia.NavigationAnalyticsEvent
import com.bellavia.NavigationFactory
import com.bellavia.RemovePromotionFromOrderUseCase
import com.bellavia.RewardItem
import com.bellavia.RewardsAction
import com.bellavia.RewardsEvent
import com.bellavia.RewardsUiState
import com.bellavia.RewardsUseCase
import com.bellavia.ScanFabAvailabilityFlowUseCase
import com.bellavia.ShowRewardDetailsEvent
import com.bellavia.ShowTermsEvent
import com.bellavia.SignInEvent
import com.bellavia.TermsNavigationFactory
import com.bellavia.ToolbarNavigation
import com.bellavia.RetryListener as UpgradeActions
import androidx.lifecycle.LifecycleOwner
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyRewardsViewModel(
    private val rewardsUseCase: RewardsUseCase,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val getLastOrderRestaurantIdUseCase: GetLastOrderRestaurantIdUseCase,
    private val addPromotionToOrderUseCase: AddPromotionToOrderUseCase,
    private val removePromotionFromOrderUseCase: RemovePromotionFromOrderUseCase,
    private val currentAppliedRewardUseCase: CurrentAppliedRewardUseCase,
    private val scanFabAvailabilityFlowUseCase: ScanFabAvailabilityFlowUseCase,
    private val analyticsManager: AnalyticsManager,
    private val navigationAnalytics: NavigationAnalytics,
    private val markRewardsViewedUseCase: MarkRewardsViewedUseCase,
    private val isGroupOrderParticipantFlowUseCase: GroupOrderParticipantFlowUseCase,
    private val getPointsFlowUseCase: GetPointsFlowUseCase,
) : BaseViewModel(), UpgradeActions {

    private val uiStateFlow = MutableStateFlow<EmptyMarker>(EmptyMarker)
    val uiState: StateFlow<EmptyMarker> = uiStateFlow

    /**
     * Single source of truth for the screen. Every write goes through update with copy, so
     * concurrent writers change only their own fields and keep the rest.
     */
    private val screenStateFlow = MutableStateFlow(RewardsUiState())
    val screenState: StateFlow<RewardsUiState> = screenStateFlow

    private val eventsChannel = EventChannel<RewardsEvent>()

    /**
     * One-off effects for the view, such as showing or dismissing the promotion skeleton and the
     * generic error dialog, all sent from the rewards collector in init.
     */
    private val effectsChannel = EventChannel<SingleEvent>()

    /**
     * With replay of one, a late subscriber still receives the latest event. DROP_OLDEST means an
     * emit never suspends: a new event simply replaces the buffered one.
     */
    private val eventFlow = MutableSharedFlow<RewardsEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlowView: SharedFlow<RewardsEvent> = eventFlow

    /**
     * These are handles to the collectors launched in onResume. They are kept so the next resume
     * can cancel them first and avoid running two collectors at once.
     */
    private var stateJob: Job? = null
    private var effectsJob: Job? = null

    init {
        viewModelScope.launch {
            // This collection lives as long as viewModelScope, so every emission of the rewards
            // stream reshapes the screen state, not only the first.
            rewardsUseCase().collect { result ->
                when (result) {
                    is Result.Success -> {
                        // The last order's restaurant and the currently applied reward are read
                        // again on every success, so grouping always reflects the latest values.
                        val lastOrderRestaurantId = getLastOrderRestaurantIdUseCase()
                        val currentDiscount = currentAppliedRewardUseCase()

                        // When no reward is applied, currentDiscount is null. A null reward id
                        // then goes to the grouping, and appliedDiscount is cleared.
                        screenStateFlow.update { currentState ->
                            currentState.copy(
                                rewardGroups = result.value.groupedAndSortedRewards(
                                    lastOrderRestaurantId,
                                    currentDiscount?.rewardId,
                                ),
                                appliedDiscount = currentDiscount,
                                loading = false,
                            )
                        }
                        // The skeleton is dismissed only after the new groups are in state, so the
                        // list is ready when it disappears.
                        effectsChannel.sendEvent(DismissPromotionSkeleton)

                        // This child coroutine lets the collector move on without waiting for the
                        // viewed marking. It runs again on every success emission.
                        launch {
                            markRewardsViewedUseCase()
                        }
                    }

                    is Result.Error -> {
                        // Loading is cleared on failure as well, so the screen does not stay in
                        // its loading state behind the error dialog.
                        screenStateFlow.update { it.copy(loading = false) }
                        effectsChannel.sendEvent(DismissPromotionSkeleton)
                        // The retry block launches in viewModelScope, not in the collector's
                        // coroutine, so a retry runs independently of the collection.
                        effectsChannel.sendEvent(
                            ShowGenericErrorDialog(
                                result,
                                retryBlock = { viewModelScope.launch { isLoading() } },
                            )
                        )
                    }

                    else -> {
                        // Any result that is neither success nor error counts as loading and
                        // brings the skeleton back.
                        screenStateFlow.update { it.copy(loading = true) }
                        effectsChannel.sendEvent(ShowPromotionSkeleton)
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Navigation analytics are tracked on every resume, not only on the first one.
        analyticsManager.track(NavigationAnalyticsEvent(navigationAnalytics.origin()))
        stateJob?.cancel()
        effectsJob?.cancel()
        stateJob = viewModelScope.launch { collectState() }
        effectsJob = viewModelScope.launch { collectEffects() }
    }

    override fun onRetry() {
        getNavController().navigate(NavigationFactory.rewardScreen(null, 3))
    }

    fun showReplaceRewardDialog(item: RewardItem) {
        // A state without a rewardId sends the user to restaurant selection with the wallet's
        // replacement key, and nothing is applied.
        if (screenStateFlow.value.rewardId == null) {
            getNavController().navigate(
                EventFactory.openRestaurantSelection(
                    rewardReplacementKey = "arg_from_rewards_wallet",
                )
            )
            return
        }

        // With no reward applied there is nothing to replace, so the item is applied at once
        // without asking.
        if (screenStateFlow.value.appliedDiscount == null) {
            viewModelScope.launch {
                applyReward(item)
            }
        } else {
            // A reward is already applied: ask before replacing it
            screenStateFlow.value.appliedDiscount?.let { appliedDiscount ->
                val dialogState = DialogState(
                    title = StringResourceHolder(
                        R.string.replace_reward_dialog_title,
                        listOf(item.name)
                    ),
                    message = StringResourceHolder(
                        R.string.you_can_only_use_one,
                        listOf(appliedDiscount.label?.uppercase())
                    ),
                    neutralButton = StringResourceHolder(R.string.replace),
                    negativeButton = StringResourceHolder(R.string.never_mind),
                    neutralAction = {
                        viewModelScope.launch {
                            // Removal is called before application in the same coroutine. The id
                            // comes from the discount captured when the dialog was built, not from
                            // the state at tap time.
                            removeReward(appliedDiscount.rewardId)
                            applyReward(item)
                        }
                    },
                )

                // The dialog only describes the replacement. Nothing changes unless the neutral
                // action runs.
                dialogEvents.sendEvent(dialogState)
            }
        }
    }

    fun handleEvent(event: RewardsEvent) {
        when (event) {
            is ApplyRewardEvent -> {
                // This works as a toggle: an applied reward is removed by its id, and any other
                // reward is applied.
                if (event.reward.isApplied) {
                    viewModelScope.launch {
                        removeReward(event.reward.id)
                    }
                } else {
                    viewModelScope.launch {
                        applyReward(event.reward)
                    }
                }
            }

            is ShowRewardDetailsEvent -> {
                getNavController().navigate(
                    NavigationFactory.rewardScreen(event.reward.id, 2)
                )
            }

            is ShowTermsEvent -> {
                // The reward's own terms link and name are passed through, tagged with the
                // MY_REWARDS origin.
                getNavController().navigate(
                    TermsNavigationFactory.create(
                        termsOriginType = TermsOriginType.MY_REWARDS,
                        termsUrl = event.reward.terms,
                        title = event.reward.name,
                    )
                )
            }

            is SignInEvent -> {
                // A user who is already signed in goes home. Otherwise sign-in runs in a coroutine
                // that also refreshes the cart and reward.
                if (event.isSignedIn) {
                    getNavController().navigate(EventFactory.openHome())
                } else {
                    viewModelScope.launch { signInAndRefreshCartAndReward() }
                }
            }

            RewardsAction.Home -> {
                getNavController().navigate(EventFactory.openHome())
            }

            RewardsAction.ToolbarScreen -> {
                getNavController().navigate(ToolbarNavigation(ToolbarType.CLOSE, false))
            }
        }
    }
}
