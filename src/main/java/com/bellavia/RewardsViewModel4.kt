/*
 * Drives a rewards screen. loadingState and uiState hold the current state as StateFlows, and
 * eventChannel carries one-off events. Loading runs in viewModelScope through RewardsStateLoader
 * at creation and on every refresh, and onPause records a screen view before starting two more
 * coroutines. onEvent routes user events to claiming, ordering, detail or info navigation.
 * onRewardSelected either starts an order with the reward or, when a discount is already applied,
 * posts a dialog about replacing it.
 */
package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow

import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.FeatureFlagManager
import com.bellavia.AnalyticsTracker4
import com.bellavia.MenuService
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.Prefs
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.bellavia.EventBus

class RewardsViewModel4(
  @JvmField val orderHistoryUseCase: OrderHistoryUseCase,
  @JvmField val cardRepository: CardRepository,
  @JvmField val orderSource: OrderSource2,
  @JvmField val menuCache: MenuService,
  @JvmField val rewardsRepository: RewardsRepository,
  @JvmField val offerRepository: OfferRepository,
  @JvmField val achievementManager: AnalyticsTracker4,
  @JvmField val featureFlags: FeatureFlags2,
  @JvmField val curbsidePresenter: CurbsidePresenter,
  @JvmField val accountStore: Prefs,
  @JvmField val repository: PromoOrderFetcher,
  @JvmField val walletRepository: GetFulfilmentFlowUseCase,
  @JvmField val errorReporter: FeatureFlagManager
) : BaseViewModel(),
  ViewModelCleaner {
  @JvmField
  val loadingState = MutableStateFlow(IdleLoadingState)

  @JvmField
  val loadingStateFlow = loadingState

  @JvmField
  val uiState = MutableStateFlow(RewardsUiState())

  @JvmField
  val uiStateFlow = uiState

  /**
   * With a replay of one, no extra buffer and drop-oldest, emitting never suspends, the latest
   * event is kept for a collector that arrives later, and an older one is overwritten.
   */
  @JvmField
  val eventChannel =
    MutableSharedFlow<Any>(1, 0, BufferOverflow.DROP_OLDEST)

  @JvmField
  val eventFlow = eventChannel

  init {
    this.viewModelScope.launch { RewardsStateLoader.collectRewardsState(this@RewardsViewModel4) }
  }

  /** After a reward went into the order: on to the menu to order (the MENU tab). */
  fun navigateToOrders() = RewardsMenuTab(this).navigate()

  /** Reloads the rewards, as at creation. */
  override fun refresh() {
    this.viewModelScope.launch { RewardsStateLoader.collectRewardsState(this@RewardsViewModel4) }
  }

  override fun onCleared() {
    super.onCleared()
  }

  /**
   * Each pause launches new coroutines in viewModelScope, and they end when the view model is
   * cleared.
   */
  override fun onPause(owner: LifecycleOwner) {
    achievementManager.track(ScreenViewEvent(achievementManager.fragmentRegistry.currentScreen()))
    this.viewModelScope.launch { RewardsStateLoader.watchUnreadCount(this@RewardsViewModel4) }
    this.viewModelScope.launch(block = RewardsSuspendLambda(this))
  }

  fun onEvent(event: AbstractMarker4) {
    when (event) {
      is RewardClickEvent -> {
        event.reward.let {
          // Claimable rewards are claimed by their code. Other rewards start the same order
          // coroutine that onRewardSelected uses, here with 1 as its last argument instead of 0.
          if (it.isClaimable) {
            this.viewModelScope.launch(block = RewardClaimCoroutine(this, it.code))
          } else {
            this.viewModelScope.launch(block = RewardGroupOrderCoroutine(this, it, 1))
          }
        }
        return
      }
      is RewardCodeEvent -> {
        RewardsWalletNavigation.openRewardDetails(this, false, event.reward.rewardId)
        return
      }
      is RewardInfoEvent -> {
        val reward = event.reward

        RewardsWalletNavigation.showRewardInfo(this, reward)

        return
      }
      else -> {}
    }

    // Reached only for events the first when did not return on; any event other than these three
    // objects ends in NoWhenBranchMatchedException.
    when (event) {
      RefreshEvent -> {
        refresh()
        return
      }
      ErrorActionEvent -> {
        TabNavigation.navigateByRewardsFeature(this, errorReporter)
        return
      }
      CloseEvent -> {
        EventBus.dispatch(this, RewardsWalletNavigation::close)
        return
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }

  fun onRewardSelected(rewardItem: RewardItemList) {
    val state = uiState
    // With no restaurant to order from (a null or zero id of the order count result) a restaurant
    // is chosen first, before any discount check.
    val totalMerchEligible = (state.value as RewardsUiState).hasNumberOfOrders
    if (totalMerchEligible == null || totalMerchEligible <= 0) {
      EventBus.dispatch(this, RewardsWalletNavigation::selectRestaurant)
      return
    }

    // Without an applied discount, the reward goes straight to the order coroutine. With a
    // discount applied, a dialog is posted first.
    if ((state.value as RewardsUiState).appliedDiscount == null) {
      this.viewModelScope.launch(block = RewardGroupOrderCoroutine(this, rewardItem, 0))
    } else {
      val discount: Discount? = (state.value as RewardsUiState).appliedDiscount
      if (discount != null) {
        val titleRes = R.string.replace_reward_dialog_title
        val stringResourceHolder = StringResourceHolder(titleRes, listOf(rewardItem.name))
        val messageRes = R.string.you_can_only_use_one
        val discountName = discount.discountName
        val upperName = if (discountName == null) {
          null
        } else {
          // Locale.ROOT keeps the uppercasing the same on every device language, so free chips
          // becomes FREE CHIPS.
          discountName.uppercase(Locale.ROOT)
        }
        val stringResourceHolder2 = StringResourceHolder(messageRes, listOf(upperName))
        val positiveTextResource = StringResourceHolder(R.string.replace)
        val negativeTextResource = StringResourceHolder(R.string.never_mind)
        // The dialog title names the new reward and the message names the current discount in
        // capitals; replaceReward carries both the discount and the reward into the dialog.
        val replaceReward = ReplaceRewardAction(this, discount, rewardItem, 0)
        val dialogState = DialogState(
          null,
          stringResourceHolder,
          null,
          stringResourceHolder2,
          null,
          null,
          null,
          positiveTextResource,
          null,
          negativeTextResource,
          null,
          false,
          replaceReward,
          null,
          0,
          515445
        )
        dialogEvents.post(dialogState)
      }
    }
  }
}
