/*
 * Backs a restaurant list screen. ui holds a single ListState, from which restraunts (its items)
 * and filteredRestraunts (through RestaurantListRows) are derived as LiveData that emit only on
 * change. A row click with an action id opens an unfavourite confirmation dialog, forwards the
 * restaurant through event, or does neither, and every such click is tracked as a search. Three
 * startup coroutines begin when the view model is built.
 */
package com.bellavia

import com.bellavia.CardRepository
import com.bellavia.UrlBuilder
import com.bellavia.EventChannel
import androidx.lifecycle.LiveData

import com.bellavia.domain.analytics.model.AnalyticsSearchType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.BaseViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class ScanViewModel(
    val cache2: Cache2,
    val resources: AddressRepository,
    val favoriteRestaurantsUseCase: FavoriteRestaurantsUseCase,
    val itemFlowCreator: ItemFlowCreator,
    val updater: UrlBuilder,
    val findAppContextHolder: CardRepository, val appContextHolder: AnalyticsTracker4
) : BaseViewModel(),
    AddressItemListener {
    /**
     * Starts with both flags false, every optional field null and location INITIAL.
     */
    val ui: ObservableState<ListState> = ObservableState<ListState>(
        ListState(
            false,
            false,
            null,
            null,
            null as String?,
            null,
            null,
            LocationState.INITIAL
        )
    )

    // Derived from the list state
    val restraunts: LiveData<Any?> = this.ui.map<ListState, Any?> { it.items }.distinctUntilChanged()

    // Derived from the list state
    val filteredRestraunts: LiveData<Any?> =
        this.ui.map<ListState, Any?>(RestaurantListRows()).distinctUntilChanged()

    val event: EventChannel<Any> = EventChannel<Any>(1)

    /**
     * Only casts the item, so anything other than a RestaurantItem throws ClassCastException;
     * there is no other effect, and the one-argument variant below behaves the same.
     */
    override fun onItemClick(pos: Int, item: Any?) {
        val restaurant: RestaurantItem = item as RestaurantItem
    }

    override fun onItemClick(item: Any?) {
        val restaurant: RestaurantItem = item as RestaurantItem
    }

    /**
     * Any action id, including one matched by neither branch, still sends a SearchInitiatedEvent
     * at the end.
     */
    override fun onItemClick(item: Any?, actionId: Int) {
        val restaurant: RestaurantItem = item as RestaurantItem
        when (actionId) {
            R.id.ib_favorite -> {
                val message: StringResourceHolder = StringResourceHolder(
                    R.string.unfavorite_restaurant_dialog_message,
                    listOf(restaurant.name),
                    null,
                    28

                )
                val cancelText: StringResourceHolder = StringResourceHolder(
                    R.string.cancel,
                    null,
                    null,
                    30
                )
                val confirmText: StringResourceHolder = StringResourceHolder(
                    R.string.unfavorite_restaurant_dialog_postive_button,
                    null,
                    null,
                    30
                )
                val dialogState: DialogState = DialogState(
                    null,
                    message,
                    null as ImageResourceHolder?,
                    null,
                    null,
                    null,
                    null,
                    confirmText,
                    null,
                    cancelText,
                    null,
                    false,
                    ItemCallback(this, restaurant, 13),
                    null,
                    0,
                    515453
                )
                // The dialog names the restaurant through the message's argument list.
                dialogEvents.emit(dialogState)
            }

            R.id.view_container -> this.event.emit(restaurant)
        }

        // Recent takes priority over favourite: a restaurant that is both is reported as RECENT,
        // and one that is neither as NEARBY.
        val event: SearchInitiatedEvent =
            SearchInitiatedEvent(if (restaurant.isRecent) AnalyticsSearchType.RECENT else (if (restaurant.isFavorite) AnalyticsSearchType.FAVORITES else AnalyticsSearchType.NEARBY))
        this.appContextHolder.track(event)
    }

    /**
     * Each launch runs in viewModelScope, so the three coroutines run alongside each other and are
     * cancelled when the view model is cleared.
     */
    init {
        this.viewModelScope.launch { StartupCoroutine(this@ScanViewModel, 0)(this) }
        this.viewModelScope.launch { StartupCoroutine(this@ScanViewModel, 1)(this) }
        this.viewModelScope.launch { StartupCoroutine(this@ScanViewModel, 2)(this) }
    }
}
