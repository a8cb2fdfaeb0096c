/*
 * Backs a pick-up restaurant list: one StateHolder of PickUpListState feeds two deduplicated
 * LiveData projections the list binds to, and three coroutine blocks launched at construction run
 * in viewModelScope. As the list's event listener it receives untyped data that must be a
 * RestaurantItem. A container click forwards the item through clickEvents, and a favorite-button
 * click posts a confirmation dialog instead of acting at once. Every click then records a search
 * analytics event.
 */
package com.bellavia.ordering.ui.fragment.fac.pickup

import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.ConfirmUnfavoriteAction
import com.bellavia.DialogState
import com.bellavia.EventChannel
import com.bellavia.FavoriteRestaurantsUseCase
import com.bellavia.MostRecentRestaurantUseCase
import com.bellavia.ObserveAppContext
import com.bellavia.ObserveAuthStatus
import com.bellavia.ObserveFavorites
import com.bellavia.PickUpListMode
import com.bellavia.PickUpListSelectors
import com.bellavia.PickUpListState
import com.bellavia.ProfileFavoriteRestaurantFlowUseCase
import com.bellavia.ReducerAction
import com.bellavia.RemoveRestaurantFromFavoriteUseCase
import com.bellavia.RestaurantItem
import com.bellavia.SearchAnalyticsEvent
import com.bellavia.StateHolder
import com.bellavia.ViewModelEventListener
import com.bellavia.domain.analytics.model.AnalyticsSearchType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class PickUpListViewModel(
    private val authStatusFlowUseCase: AuthStatusFlowUseCase,
    private val mostRecentRestaurantUseCase: MostRecentRestaurantUseCase,
    private val favoriteRestaurantsUseCase: FavoriteRestaurantsUseCase,
    private val profileFavoriteRestaurantFlowUseCase: ProfileFavoriteRestaurantFlowUseCase,
    private val removeRestaurantFromFavoriteUseCase: RemoveRestaurantFromFavoriteUseCase,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel(), ViewModelEventListener<Any> {

    /**
     * Starts with both flags false, every nullable slot null and mode INITIAL, so both projections
     * below first read this state.
     */
    private val uiState = StateHolder(
        PickUpListState(false, false, null, null, null, null, null, PickUpListMode.INITIAL)
    )
    /**
     * distinctUntilChanged compares with equals, so an update that leaves the selected value equal
     * to the last one does not notify observers.
     */
    val restaurantItems =
        uiState.map(PickUpListSelectors.restaurants).distinctUntilChanged()
    val favoriteItems =
        uiState.map(ReducerAction(this, 9)).distinctUntilChanged()
    val clickEvents = EventChannel<RestaurantItem>()

    /**
     * Each block receives this view model; viewModelScope cancels all three when the view model is
     * cleared.
     */
    init {
        this.viewModelScope.launch(block = ObserveAuthStatus(this, null))
        this.viewModelScope.launch(block = ObserveFavorites(this, null))
        this.viewModelScope.launch(block = ObserveAppContext(this, null))
    }

    override fun onRefresh() {}

    /**
     * Only casts: data must be a RestaurantItem or this throws ClassCastException, and
     * onItemLoaded keeps the same rule.
     */
    override fun onItemBound(viewId: Int, data: Any) {
        data as RestaurantItem
    }

    override fun onItemLoaded(data: Any) {
        data as RestaurantItem
    }

    override fun onItemClick(viewId: Int, data: Any) {
        data as RestaurantItem
        when (viewId) {
            R.id.view_container -> clickEvents.send(data)

            // Nothing changes here. The dialog passes the item's name as the message's format
            // argument, and only its positive button runs ConfirmUnfavoriteAction for this item.
            R.id.ib_favorite -> {
                val dialog = DialogState(
                    title = StringResourceHolder(
                        R.string.unfavorite_restaurant_dialog_message,
                        listOf(data.name)
                    ),
                    negativeButton = StringResourceHolder(R.string.cancel),
                    positiveButton = StringResourceHolder(R.string.unfavorite_restaurant_dialog_postive_button),
                    positiveAction = ConfirmUnfavoriteAction(this, data, 6)
                )
                dialogEvents.send(dialog)
            }
        }

        // Runs after the when for any viewId, even one neither branch matches. Recent is checked
        // first, so an item that is both recent and favorite is tracked as RECENT, and one that is
        // neither is tracked as NEARBY.
        analyticsManager.track(
            SearchAnalyticsEvent(
                when {
                    data.isRecent -> AnalyticsSearchType.RECENT
                    data.isFavorite -> AnalyticsSearchType.FAVORITES
                    else -> AnalyticsSearchType.NEARBY
                }
            )
        )
    }
}
