/*
 * Backs the home navigation screen with one StateHolder of HomeNavUiState, derived LiveData slices
 * that read it, and one-shot EventChannels that the screen consumes. Navigation results enter
 * through handleArguments, which sets the from* flags. handleOrderHistory acts on those flags
 * using the selected order id from state, or otherwise parks the list in pendingOrderHistory.
 * Either call may come first: when the list is parked before the flags are set, handleArguments
 * replays it once a reorder or add flag is set and the list is non-empty. Rewards and order data
 * load in coroutines launched in viewModelScope.
 */
package com.bellavia.ordering.ui.fragment.homenav

import android.os.Bundle

import com.bellavia.AnalyticsEvents
import com.bellavia.ProfileCheckAction
import com.bellavia.EventChannel
import com.bellavia.AnalyticsTracker4
import com.bellavia.BooleanStateUpdate
import com.bellavia.EmptySignal
import com.bellavia.RewardsCelebrationUseCase
import com.bellavia.HomeEmptyCardListener
import com.bellavia.HomeNavStateSelectors
import com.bellavia.ordering.ui.fragment.homenav.HomeNavUiState
import kotlinx.coroutines.Job as LaunchedJob
import androidx.lifecycle.LifecycleOwner
import com.bellavia.LoadOrderDataCoroutine
import com.bellavia.LoadRewardsCoroutine
import com.bellavia.OrderCardModel
import com.bellavia.PreferencesStore
import com.bellavia.StateHolder
import com.bellavia.StringStateUpdate
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class HomeNavViewModel(
    val preferenceManager: PreferencesStore,
    val getRewardsTrackerInfoUseCase: RewardsCelebrationUseCase,
    val authStatusUseCase: ProfileCheckAction,
    val analyticsManager: AnalyticsTracker4
) : BaseViewModel(), HomeEmptyCardListener {
    var job: LaunchedJob? = null

    /**
     * The single source of truth: every derived state below is computed from this holder, and
     * changes go through state.update.
     */
    val state = StateHolder(HomeNavUiState(0f, 0f, 0f, false, null, null, null, false, true, false, 1, false))

    // derived states
    val selectedRestaurantState = state.map(HomeNavStateSelectors.selectedRestaurant).distinctUntilChanged()
    /**
     * distinctUntilChanged makes each slice notify only when its own value changes, so an update
     * to another field does not redraw observers of this one.
     */
    val rewardsVisibleState = state.map(HomeNavStateSelectors.rewardsVisible).distinctUntilChanged()
    val loadingState = state.map(HomeNavStateSelectors.loading).distinctUntilChanged()
    val homeHubState = state.map(HomeNavStateSelectors.homeHub).distinctUntilChanged()
    val sheetVisibleState = state.map(HomeNavStateSelectors.sheetVisible).distinctUntilChanged()
    val tabState = state.map(HomeNavStateSelectors.tab).distinctUntilChanged()
    val orderHistoryState = state.map(HomeNavStateSelectors.orderHistory).distinctUntilChanged()
    val signInState = state.map(HomeNavStateSelectors.signIn).distinctUntilChanged()
    val groupOrderState = state.map(HomeNavStateSelectors.groupOrder).distinctUntilChanged()
    val bannerState = state.map(HomeNavStateSelectors.banner).distinctUntilChanged()

    // events
    val loadingVisibleEvents = EventChannel<Boolean?>()
    /**
     * Sent by resetHomeHub, onHomeReset and handleArguments when the result bundle asks for a
     * reset.
     */
    val resetHomeHubEvents = EventChannel<EmptySignal>()
    val dismissSheetEvents = EventChannel<EmptySignal>()
    val cardTapEvents = EventChannel<Unit?>()
    val tabEvents = EventChannel<Int>()
    val cardSwipeEvents = EventChannel<Unit?>()
    val cardDismissEvents = EventChannel<Unit?>()
    /**
     * Fed by onStart (true) and onStop (false), so observers learn whether the screen is started.
     */
    val resumedEvents = EventChannel<Boolean>()
    val selectOrderEvents = EventChannel<String>()
    val reorderOrderEvents = EventChannel<String>()
    val createGroupOrderEvents = EventChannel<Boolean>()
    val addressEvents = EventChannel<Unit?>()
    val menuEvents = EventChannel<Unit?>()
    val promoEvents = EventChannel<Unit?>()
    val reorderEvents = EventChannel<Unit?>()
    val deleteEvents = EventChannel<Unit?>()
    val favoriteEvents = EventChannel<Unit?>()
    val rewardsEvents = EventChannel<Unit?>()
    val checkoutEvents = EventChannel<Unit?>()
    val couponEvents = EventChannel<Unit?>()
    val loginEvents = EventChannel<Unit?>()
    val logoutEvents = EventChannel<Unit?>()
    val profileEvents = EventChannel<Unit?>()
    val orderEvents = EventChannel<Unit?>()
    val trackEvents = EventChannel<Unit?>()
    val scanEvents = EventChannel<Unit?>()
    val searchEvents = EventChannel<Unit?>()
    val filterEvents = EventChannel<Unit?>()
    val sortEvents = EventChannel<Unit?>()
    val refreshHomeEvents = EventChannel<Unit?>()
    val homeHubResetEvents = EventChannel<EmptySignal>()
    val homeHubDismissEvents = EventChannel<EmptySignal>()
    val locationEvents = EventChannel<Unit?>()
    val notificationEvents = EventChannel<Unit?>()
    val settingsEvents = EventChannel<Unit?>()
    val helpEvents = EventChannel<Unit?>()
    val accountEvents = EventChannel<Unit?>()

    // signals from the vertical home pager: a return to the home screen, a tap on its container
    val homeReset = androidx.lifecycle.MutableLiveData<Unit>()
    val homeVertScrollRequest = androidx.lifecycle.MutableLiveData<Unit>()

    /**
     * Set by handleArguments from each result bundle and cleared by handleOrderHistory once the
     * pending navigation is consumed or found disabled.
     */
    var fromSelectCategory = false
    var fromAddOrderHistory = false
    var fromReorderFromHome = false
    /**
     * Holds a history list that handleOrderHistory could not act on yet, for handleArguments to
     * replay.
     */
    var pendingOrderHistory: List<OrderCardModel>? = null

    /**
     * Unlike onHomeReset, this shows the loading indicator, returns to tab 0 and records an
     * analytics event.
     */
    fun resetHomeHub() {
        resetHomeHubEvents.send(EmptySignal.INSTANCE)
        loadingVisibleEvents.send(true)
        tabEvents.send(0)
        analyticsManager.track(AnalyticsEvents.HOME_HUB_RESET)
    }

    fun setLoadingVisible(value: Boolean?) {
        loadingVisibleEvents.send(value)
    }

    fun setSelectedRestaurant(value: String?) {
        // Index 15 selects which HomeNavUiState field the string update writes; it must stay in step
        // with the constructor order.
        state.update(StringStateUpdate(value, 15))
    }

    fun setRewardsVisible(value: Boolean) {
        // Like index 15 in setSelectedRestaurant, the index 6 picks which state field the update
        // writes.
        state.update(BooleanStateUpdate(value, 6))
    }

    override fun onTapOrderNow() {
        menuEvents.send(Unit)
    }

    override fun onStop(owner: LifecycleOwner) {
        resumedEvents.post(false)
    }

    override fun onStart(owner: LifecycleOwner) {
        resumedEvents.post(true)
    }

    /**
     * Example: with fromAddOrderHistory set, selectedOrderId "A", and an enabled order "A" in the
     * list, the flag is cleared and "A" goes to selectOrderEvents. If "A" is disabled, both flags
     * clear and the selection is reset. If no flag is set, or no id is selected, the list is
     * stored instead.
     */
    fun handleOrderHistory(orderHistory: List<OrderCardModel>) {
        // Cast without a check: the holder is expected to always contain a HomeNavUiState.
        val s = state.value as HomeNavUiState
        if (fromAddOrderHistory || fromReorderFromHome) {
            val selectedUid = s.selectedOrderId
            if (selectedUid != null) {
                val order = orderHistory.find { it.orderId == selectedUid }
                if (order != null) {
                    if (order.isDisabled) {
                        fromAddOrderHistory = false
                        fromReorderFromHome = false
                        // Clears the selection through the same string update as
                        // setSelectedRestaurant, at index 15.
                        setSelectedRestaurant(null)
                        return
                    }
                    if (fromAddOrderHistory) {
                        fromAddOrderHistory = false
                        selectOrderEvents.send(selectedUid)
                        return
                    } else if (fromReorderFromHome) {
                        fromReorderFromHome = false
                        reorderOrderEvents.send(selectedUid)
                        return
                    }
                }
                // Selected id not in the list: returns without storing the list and leaves the
                // flags set.
                return
            }
        }
        // keep the list until the pending navigation result arrives
        pendingOrderHistory = orderHistory
    }

    fun loadRewards(force: Boolean) {
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared;
        // force is passed to the coroutine unchanged.
        this.viewModelScope.launch(block = LoadRewardsCoroutine(this, force, null))
    }

    fun handleArguments(result: Bundle) {
        // Each key has a default, so a bundle without it reads as null or false.
        val fromAction = result.getString("fromAction", null)
        val restaurantElected = result.getBoolean("result_restaurant_elected", false)
        val authenticated = result.getBoolean("result_key_authenticated", false)
        val fromDeepLink = result.getBoolean("fromDeepLink", false)

        // All three flags are reassigned on every call, so a new bundle clears flags left by the
        // previous one. Each flag is true only when its action matches and a restaurant was
        // elected.
        fromSelectCategory = fromAction == "arg_from_select_category" && restaurantElected
        fromAddOrderHistory = fromAction == "arg_from_add_order_history" && restaurantElected
        fromReorderFromHome = fromAction == "arg_from_reorder_from_home" && restaurantElected

        // pendingOrderHistory is nulled before the replay; handleOrderHistory may store the list
        // again if no order is selected.
        pendingOrderHistory?.let { orderHistory ->
            if ((fromReorderFromHome || fromAddOrderHistory) && orderHistory.isNotEmpty()) {
                pendingOrderHistory = null
                handleOrderHistory(orderHistory)
            }
        }

        // The FAC path needs an elected restaurant, while the login path needs authentication.
        // Arriving from a deep link sends false, so the sheet is not opened. Nothing is sent while
        // the horizontal sheet is already active.
        val createGroupFac = fromAction == "arg_from_create_group_order_fac" && restaurantElected
        val createGroupLogin = fromAction == "arg_from_create_group_order_login" && authenticated
        if (createGroupFac || createGroupLogin) {
            val shouldOpenSheet = !fromDeepLink
            val isHorizontalSheetActive = (state.value as HomeNavUiState).isHorizontalSheetActive
            if (!isHorizontalSheetActive) {
                createGroupOrderEvents.send(shouldOpenSheet)
            }
        }

        if (result.getBoolean("result_reset_home_hub", false)) {
            resetHomeHubEvents.send(EmptySignal.INSTANCE)
        }
    }

    fun loadOrderData(taskId: Int) {
        // Same launch pattern as loadRewards, with taskId handed to the coroutine.
        this.viewModelScope.launch(block = LoadOrderDataCoroutine(this, taskId, null))
    }

    /** The announcements screen's route to rewards for a user not yet enrolled. */
    fun showRewards() {
        rewardsEvents.send(null)
    }

    /**
     * Hides the loading indicator along with the dismissal, and also notifies home hub observers.
     */
    fun onDismissSheet() {
        dismissSheetEvents.send(EmptySignal.INSTANCE)
        loadingVisibleEvents.send(false)
        homeHubDismissEvents.send(EmptySignal.INSTANCE)
    }

    /**
     * Unlike resetHomeHub, this hides the loading indicator, keeps the current tab and records no
     * analytics.
     */
    fun onHomeReset() {
        resetHomeHubEvents.send(EmptySignal.INSTANCE)
        homeHubResetEvents.send(EmptySignal.INSTANCE)
        loadingVisibleEvents.send(false)
    }

    /**
     * The participant welcome screen's close (its binding's action button and text): the screen
     * on top is dismissed through the base dismiss channel.
     */
    fun dismissJoinGroupOrder() {
        dismissEvents.send(Unit)
    }

    val viewStateTag = "ViewState-HomeNavViewModel"
}
