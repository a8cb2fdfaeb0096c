/*
 * Suspend routines that each read one source from a HomeCartViewModel, such as feature flags,
 * rewards data, cart and order streams, fulfilment or sign-in state. Each turns the result into
 * navigation, a send on one of the view model's event channels, or writes to its preference store.
 * The class keeps no state of its own; all shared state lives in the view model. The two observing
 * methods suspend for as long as their flows keep emitting. The handle...Result methods share one
 * shape: if selectionSource yields true they navigate, and otherwise they send a flag bundle or
 * Unit on an event channel.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import com.bellavia.data.database.entity.OrderEntity
import androidx.core.os.bundleOf
import com.bellavia.RewardsTrackerInfo
import com.bellavia.data.model.Fulfilment
import com.bellavia.ordering.ui.fragment.homenav.HomeNavState
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.EventBus

class CartRefreshTask(private val viewModel: HomeCartViewModel) {

    suspend fun refreshFeatureFlags() {
        // collectLatest cancels the step still running for an older flag value as soon as a newer
        // value arrives.
        viewModel.featureFlags.asFlow().collectLatest(CartRefreshStep(viewModel, null, 6))
    }

    suspend fun applyRewardsPoints() {
        val result = viewModel.orderSource.invoke(Unit)
        // Only an ApiSuccess result is acted on; any other result writes no preference and sends
        // no event.
        if (result is ApiSuccess<*>) {
            val rewards = result.data as RewardsTrackerInfo
            val currentState = viewModel.navState.value as HomeNavState
            val closeEvent = viewModel.closeEvent
            val favorite = viewModel.preferencesStore

            // While a group order is being joined, the fetched rewards are dropped without any
            // write or send.
            if (currentState.isJoiningGroupOrder) return

            val pointsBalance = rewards.points?.currentPointsBalance.orZero()
            val favoriteOffer = rewards.favoriteOffer

            // Every branch stores the balance under last_saved_points; only the favorite-offer and
            // points-earned branches also send the rewards on closeEvent. Example: with no
            // favorite offer, displayPointsEarned false and a balance of 120, the only effect is
            // last_saved_points = 120.
            if (favoriteOffer != null) {
                favorite.putString("current_favorite_reward_id", favoriteOffer.id)
                if (rewards.redeemPoints) {
                    favorite.putBoolean("seen_celebration_modal", true)
                } else {
                    // Here putInt takes the value first and the key second.
                    favorite.putInt(pointsBalance, "last_saved_tracker_points")
                }
                // The favorite-offer keys are written before the send, but last_saved_points is
                // written after it.
                closeEvent.send(rewards)
                favorite.putInt(pointsBalance, "last_saved_points")
            } else if (rewards.displayPointsEarned) {
                closeEvent.send(rewards)
                favorite.putInt(pointsBalance, "last_saved_points")
            } else {
                favorite.putInt(pointsBalance, "last_saved_points")
            }
        }
    }

    suspend fun observeCartAndOrders() {
        TabNavigation.navigateToHome(viewModel)
        val cartSource = viewModel.cartSource
        // A group order stands created while the current cart carries a group order id, is still
        // among the active orders and was not joined as a participant.
        val combined = combine(
            cartSource.carts.observe(Unit),
            cartSource.orders.observe(Unit)
        ) { cart, orders ->
            val entity = cart as OrderEntity?
            entity?.order?.groupOrderId != null && !entity.isGroupOrderParticipant &&
                (orders as List<OrderEntity>).any { it.id == entity.id }
        }
        // combine waits until both the cart flow and the order flow have emitted once, then
        // recomputes on every emission of either. distinctUntilChanged drops repeated results, so
        // navState is rewritten only when the flag flips. For example, results true, true, false
        // cause two writes.
        combined.distinctUntilChanged().collect { created ->
            viewModel.navState.setValue(viewModel.navState.getValue().copy(groupOrderIsCreated = created))
        }
    }

    suspend fun selectFeaturedMenuItem() {
        // Without a fulfilment there is no restaurant to load a menu for, so the user is sent to
        // pickup instead.
        val fulfilment = viewModel.userSource(Unit).getOrNull() as Fulfilment?
        if (fulfilment == null) {
            TabNavigation.navigateToPickup(viewModel)
            return
        }

        // A response that carries no data gives null here, and then nothing is dispatched.
        val menuConfig = ResponseUtils.dataOrNull(viewModel.configSource.execute(fulfilment.restaurant.restaurantNumber)) as List<TopLevelMenuItem>?
        if (menuConfig != null) {
            // The match on the text must be exact; if no item has it, the method returns silently.
            val items = menuConfig.firstOrNull { it.text == "Featured" } ?: return
            // indexOf compares by equality, so this is the item's own position unless an earlier
            // element compares equal to it.
            val index = menuConfig.indexOf(items)

            EventBus.dispatch(viewModel, ScrollToItemAction(items, index, 1))
        }
    }

    suspend fun handleBonusesResult() {
        // valueOrDefault(false) means a missing value is treated as signed out.
        val isSignedIn = viewModel.selectionSource(Unit).valueOrDefault(false) as Boolean
        if (isSignedIn) {
            // With CONSOLIDATED_REWARDS on, the rewards tab opens without clearing the back stack.
            // With it off, the stack is cleared before bonuses opens.
            if (viewModel.navigationSource.isEnabled(FeatureFlag.CONSOLIDATED_REWARDS)) TabNavigation.navigateToBottomTab(
                viewModel,
                BottomNavTab.REWARDS
            )
            else {
                clearBackStack(viewModel)
                navigateToBonuses(viewModel)
            }
        } else {
            // When signed out, the bundle flag tells the receiver which destination to open once
            // sign-in succeeds.
            viewModel.loadingEvent.send(
                bundleOf(
                    Pair("result_go_to_bonuses", true)
                )
            )
        }
    }

    suspend fun handleFoodprintResult() {
        val isSignedIn = viewModel.selectionSource(Unit).valueOrDefault(false) as Boolean
        if (isSignedIn) {
            clearBackStack(viewModel)
            EventBus.dispatch(viewModel, HomeNavAction(24))
        } else {
            viewModel.loadingEvent.send(
                bundleOf(
                    Pair("result_go_to_foodprint", true)
                )
            )
        }
    }

    suspend fun handleForgotToScanResult() {
        val isSignedIn = viewModel.selectionSource(Unit).valueOrDefault(false) as Boolean
        if (isSignedIn) {
            clearBackStack(viewModel)
            EventBus.dispatch(viewModel, HomeNavAction(25))
        } else {
            viewModel.loadingEvent.send(
                bundleOf(
                    Pair("result_go_to_forgot_to_scan", true)
                )
            )
        }
    }


    suspend fun handleRewardsResult() {
        val isSignedIn = viewModel.selectionSource(Unit).valueOrDefault(false) as Boolean
        if (isSignedIn) {
            if (viewModel.navigationSource.isEnabled(FeatureFlag.CONSOLIDATED_REWARDS)) TabNavigation.navigateToBottomTab(
                viewModel,
                BottomNavTab.REWARDS
            )
            else {
                clearBackStack(viewModel)
                EventBus.dispatch(viewModel, HomeNavAction(26))
            }
        } else {
            viewModel.loadingEvent.send(
                bundleOf(
                    Pair("result_go_to_rewards", true)
                )
            )
        }
    }

    suspend fun handleRewardsExchangeResult() {
        val nav = viewModel.navigationSource
        val isSignedIn = viewModel.selectionSource(Unit).valueOrDefault(false) as Boolean
        if (isSignedIn) {
            // The back stack is cleared only when the flag is off. navigateByRewardsFeature then
            // picks the destination in both cases.
            if (!nav.isEnabled(FeatureFlag.CONSOLIDATED_REWARDS)) clearBackStack(viewModel)
            TabNavigation.navigateByRewardsFeature(viewModel, nav)
        } else {
            viewModel.loadingEvent.send(
                bundleOf(
                    Pair("user_rewards_exchange", true)
                )
            )
        }
    }

    suspend fun handleEnrollmentResult() {
        val success = viewModel.selectionSource(Unit).valueOrDefault(false) as Boolean
        // Both false and a missing value lead to errorEvent.
        if (!success) {
            viewModel.errorEvent.send(Unit)
        } else {
            TabNavigation.navigateToHome(viewModel)
        }
    }

    suspend fun handleDefaultResult() {
        val isSignedIn = viewModel.selectionSource(Unit).valueOrDefault(false) as Boolean
        if (!isSignedIn) {
            viewModel.bagEvent.send(Unit)
        } else {
            TabNavigation.navigateToHome(viewModel)
        }
    }

}
