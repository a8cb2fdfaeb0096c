package com.bellavia

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.ui.fragment.homenav.HomeNavState
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.bellavia.EventChannel
import com.bellavia.AnalyticsTracker4
import com.bellavia.FeatureFlagManager
import com.bellavia.ObservableState
import com.bellavia.RewardsCelebrationUseCase
import com.bellavia.ProfileCheckAction
import com.bellavia.CheckoutOwner
import com.bellavia.MenuRepository2
import com.bellavia.OrderCardModel
import com.bellavia.Prefs
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

class HomeCartViewModel(
    val isLoyaltyMember: IsEnrolledInLoyaltyUseCase
    ,
    val orderSource: RewardsCelebrationUseCase
    ,
    val selectionSource: ProfileCheckAction
    ,
    val analytics: AnalyticsTracker4

    ,
    val cartSource: CartRepository
    ,
    val userSource: CheckoutOwner
    ,
    val configSource: MenuRepository2
    ,
    val featureFlags: Prefs
    ,
    val navigationSource: FeatureFlagManager
    ,
    val preferencesStore: PreferencesStore
    ,
) : BaseViewModel() {
    /** Tag used for logging/debugging. */
    val viewStateTag: String =
        "ViewState-${HomeCartViewModel::class.java.simpleName}"
    val navState: ObservableState<HomeNavState> =
        ObservableState(HomeNavState(null, null, null, false, false, false, false))

    /** Mapped view of [navState] that only changes when the mapped value changes. */
    val homeNavState =
        navState.map { state -> state }.distinctUntilChanged()

    val addOrderHistoryEvent: EventChannel<Any?> =
        EventChannel(1)
    val selectCategoryEvent: EventChannel<Any?> =
        EventChannel(1)
    val restaurantEvent: EventChannel<Any?> =
        EventChannel(1)
    val menuEvent: EventChannel<Any?> =
        EventChannel(1)
    val checkoutEvent: EventChannel<Any?> =
        EventChannel(1)
    val bagEvent: EventChannel<Any?> =
        EventChannel(1)
    val errorEvent: EventChannel<Any?> =
        EventChannel(1)
    val loadingEvent: EventChannel<Any?> =
        EventChannel(1)
    val refreshEvent: EventChannel<Any?> =
        EventChannel(1)
    val dismissEvent: EventChannel<Any?> =
        EventChannel(1)
    val openEvent: EventChannel<Any?> =
        EventChannel(1)
    val closeEvent: EventChannel<Any?> =
        EventChannel(1)
    val visibleEvent: EventChannel<Any?> =
        EventChannel(1)
    val tabEvent: EventChannel<Any?> =
        EventChannel(1)
    val screenVisibleEvent: EventChannel<Any?> =
        EventChannel(1)
    /** Reorder */
    val reorderEvent: EventChannel<Any?> =
        EventChannel(1)
    val promoEvent: EventChannel<Any?> =
        EventChannel(1)
    val navigateEvent: EventChannel<Any?> =
        EventChannel(1)
    val resetEvent: EventChannel<Any?> =
        EventChannel(1)
    /** Home hub reload (SelectTabCoroutine case 3), observed by the home screen. */
    val navStateFlow: EventChannel<Any?> =
        EventChannel(1)
    /** The loyalty screen, for an enrolled customer (LoyaltyScanCoroutine). */
    val openLoyaltyEvent: EventChannel<Any?> =
        EventChannel(1)
    /** A result bundle handed back to the top-level home screen (LoyaltyScanCoroutine). */
    val resultEvent: EventChannel<Any?> =
        EventChannel(1)

    // set from the fragment result; decides which event a matching order fires
    var fromAddOrderHistory: Boolean = false

    var fromReorderFromHome: Boolean = false

    var pendingOrderHistory: List<OrderCardModel>? = null


    /**
     * Starts the initial load as soon as the view model is created, on viewModelScope, so it is
     * cancelled when the view model is cleared.
     */
    init {
      viewModelScope.launch(block = HomeCartInitCoroutine(this))
    }

    fun setRefreshing(refreshing: Boolean) {
      viewModelScope.launch(block = LoyaltyScanCoroutine(this, refreshing))
    }

    /**
     * Copies the current nav state so every other field keeps its value.
     */
    fun setSelectedOrder(orderId: String?) {
        navState.setValue(navState.getValue().copy(addToBagOrderHistoryOrderId = orderId))
    }

    fun reloadHomeHub() {
      viewModelScope.launch { SelectTabCoroutine(3, this@HomeCartViewModel).invokeSuspend() }
    }

    fun resetHomeHub() {
      viewModelScope.launch { SelectTabCoroutine(5, this@HomeCartViewModel).invokeSuspend() }
    }

    /** Home tab with delivery chosen (SelectTabCoroutine case 1). */
    fun onDeliveryClick() {
      viewModelScope.launch { SelectTabCoroutine(1, this@HomeCartViewModel).invokeSuspend() }
    }

    /** Home tab with pickup chosen (SelectTabCoroutine case 2). */
    fun onPickupClick() {
      viewModelScope.launch { SelectTabCoroutine(2, this@HomeCartViewModel).invokeSuspend() }
    }

    /** The reorder tab (SelectTabCoroutine case 4). */
    fun navigateToRecents() {
      viewModelScope.launch { SelectTabCoroutine(4, this@HomeCartViewModel).invokeSuspend() }
    }

    /** The rewards tab. */
    fun goToUserRewardsTab() {
      TabNavigation.navigateToBottomTab(this, BottomNavTab.REWARDS)
    }

    /** The sign-in screen, as the sign-in prompts open it. */
    fun signIn() {
      EventBus.post(this) { it.navigateExternal { ActionToSignIn(ToolbarType.TRANSPARENT_CLOSE, "") } }
    }

    /** The create-account screen. */
    fun createAccount() {
      EventBus.post(this) { it.navigateExternal { ActionToSignUp(ToolbarType.TRANSPARENT_CLOSE, false, false, "", null) } }
    }

    /** The rewards exchange screen. */
    fun goToUserRewardsExchange() {
      EventBus.post(this) { it.navigateExternal { ActionOnlyNavDirections(R.id.action_to_rewards_exchange) } }
    }

    /** The points request screen (the account screen's "forgot to scan" opens the same). */
    fun forgotToScan() {
      EventBus.post(this) { it.navigateExternal { ActionOnlyNavDirections(R.id.action_to_points_request) } }
    }

    /** The campus hub's landing (the home's campus hub card). */
    fun goToCampusHub() {
      EventBus.post(this) { it.navigateExternal { ActionToLandingFragment(ToolbarType.NONE) } }
    }

    /** Loads again what the view model loads when it is created. */
    fun loadInitialData() {
      viewModelScope.launch(block = HomeCartInitCoroutine(this))
    }

    /** The menu scrolled to its "Featured" category, or pickup chosen first (CartRefreshTask). */
    fun navigateFromFeaturedProduct() {
      viewModelScope.launch { CartRefreshTask(this@HomeCartViewModel).selectFeaturedMenuItem() }
    }

    /** The rewards' bonuses, or sign-in first (CartRefreshTask). */
    fun goToUserRewardsEarnOffers() {
      viewModelScope.launch { CartRefreshTask(this@HomeCartViewModel).handleBonusesResult() }
    }

    /** The Foodprint screen, or sign-in first (CartRefreshTask). */
    fun goToFoodPrint() {
      viewModelScope.launch { CartRefreshTask(this@HomeCartViewModel).handleFoodprintResult() }
    }

    /**
     * Marks the screen visible on create and resume, and hidden on pause.
     */
    override fun onCreate(owner: LifecycleOwner) {
        screenVisibleEvent.setValue(true)
    }

    override fun onResume(owner: LifecycleOwner) {
        screenVisibleEvent.setValue(true)
    }

    override fun onPause(owner: LifecycleOwner) {
        screenVisibleEvent.setValue(false)
    }

    fun handleOrderHistory(orders: List<OrderCardModel>) {
        val appliedOrder: String? = navState.getValue().addToBagOrderHistoryOrderId
        // Acts only when a fragment result has set one of the flags and an order is selected;
        // otherwise the list is held in pendingOrderHistory for onFragmentResult to replay.
        if ((fromAddOrderHistory || fromReorderFromHome) && appliedOrder != null) {
            for (order in orders) {
                val orderId: String? = order.orderId
                if ((orderId == appliedOrder)) {
                    // A removed order clears both flags and the selection, so no event fires for
                    // it.
                    if (order.isDisabled) {
                        fromAddOrderHistory = false
                        fromReorderFromHome = false
                        setSelectedOrder(null)
                        break
                    }
                    // Add-to-history wins when both flags are set; each flag is cleared before
                    // emitting, so a later list with the same order fires nothing.
                    if (fromAddOrderHistory) {
                        fromAddOrderHistory = false
                        addOrderHistoryEvent.emit(orderId)
                    } else if (fromReorderFromHome) {
                        fromReorderFromHome = false
                        reorderEvent.emit(orderId)
                    }
                    // Only the first order whose id matches is handled.
                    break
                }
            }
        } else {
            // keep the list until a fragment result tells what to do with it
            pendingOrderHistory = orders
        }
    }

    fun onFragmentResult(bundle: Bundle) {
        val from: String? = bundle.getString("fromAction", null)
        val needsElection: Boolean =
            bundle.getBoolean("result_restaurant_elected", false)

        // compared, but the result is not used
        val fromSelectCategory = from == "arg_from_select_category"
        // Both flags stay true only when the result marks the restaurant as elected; any other
        // result clears them.
        fromAddOrderHistory = ((from == "arg_from_add_order_history") && needsElection)

        fromReorderFromHome =
            ((from == "arg_from_reorder_from_home") && needsElection)

        // A list that arrived before this result is replayed now, but only when a flag is set and
        // the list is not empty; otherwise it stays pending.
        val orders: List<OrderCardModel>? = pendingOrderHistory
        if ((null != orders) && (fromReorderFromHome || fromAddOrderHistory)) {
            if (orders.isNotEmpty()) {
                // Cleared before the replay, so the same list is never handled twice.
                pendingOrderHistory = null
                handleOrderHistory(orders)
            }
        }

        // A reset request reloads the hub after any pending order has been handled.
        if (bundle.getBoolean("result_reset_home_hub", false)) {
            reloadHomeHub()
        }
    }

    /** The account screen (the personal-preferences and Pepper results open theirs on top of it). */
    fun navigateToAccount() {
      EventBus.post(this) { it.navigateExternal { ActionOnlyNavDirections(R.id.action_to_account) } }
    }

    /**
     * Starts a group order the way the bag does: a signed-out customer signs in first, a signed-in
     * one picks the restaurant; both come back to the home hub with their
     * "arg_from_create_group_order_*" action, which opens the group order there.
     */
    fun createOrJoinGroupOrder() {
      viewModelScope.launch {
        val isSignedIn = selectionSource(Unit).valueOrDefault(false) as Boolean
        if (!isSignedIn) {
          EventBus.post(this@HomeCartViewModel) { it.navigateExternal { ActionToSignIn(ToolbarType.TRANSPARENT_CLOSE, "arg_from_create_group_order_login") } }
        } else {
          EventBus.post(this@HomeCartViewModel) { it.navigateExternal { ActionToFindAChipotle(FulfilmentType.PICKUP, "arg_from_create_group_order_fac", false) } }
        }
      }
    }

    /** A joined group order: the participant's welcome screen for that order. */
    fun onGroupOrderJoinSuccess(orderId: String?) {
      EventBus.post(this) { it.navigateExternal { ActionToParticipantWelcome(ToolbarType.TRANSPARENT_CLOSE, orderId.orEmpty()) } }
    }

    fun loadHomeHub() {
      viewModelScope.launch { SelectTabCoroutine(0, this@HomeCartViewModel).invokeSuspend() }
    }
}
