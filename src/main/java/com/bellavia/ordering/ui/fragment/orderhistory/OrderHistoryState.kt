package com.bellavia.ordering.ui.fragment.orderhistory

import com.bellavia.AppContext
import com.bellavia.LoadStatus
import com.bellavia.SectionState
import com.bellavia.AchievementState
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Immutable screen state; changes go through copy so every update makes a new instance.
 */
data class OrderHistoryState(
    val appContext: AppContext,
    val mode: OrderHistoryFragment.OrderHistoryMode,
    val status: LoadStatus,
    val recentState: SectionState,
    val favoritesState: SectionState,
    val progress: Boolean,
    val showError: Boolean,
    val errorTitle: StringResourceHolder?,
    val errorMessage: StringResourceHolder?,
    val orderHistory: List<Order>,
    val favorites: List<Order>,
    val authStatus: Boolean,
    val isGroupOrderParticipant: Boolean,
    val lastOrderRestaurantId: Int?,
    val favoriteAnimationMap: Map<String, Boolean>,
    // The two defaulted fields stand last, after the ones the view model passes by position.
    val selectedRestaurantId: Int? = null,
    val isScrolled: Boolean = false,
    // Read by the view model: reload on pause, and check the meals' availability for the cards.
    val shouldRefresh: Boolean = false,
    val checkAvailability: Boolean = false
) : AchievementState {

    /**
     * Updates only the favorites section status and leaves the recents section as it was.
     */
    fun withFavoritesStatus(status: LoadStatus) = copy(favoritesState = favoritesState.withStatus(status))

    fun withProgress(progress: Boolean) = copy(progress = progress)

    /**
     * Recents counterpart of withFavoritesStatus; it leaves the favorites section as it was.
     */
    fun withRecentStatus(status: LoadStatus) = copy(recentState = recentState.withStatus(status))
}
