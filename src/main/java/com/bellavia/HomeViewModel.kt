/*
 * Keeps the home screen's card state in a MutableStateFlow and exposes it read-only as uiState.
 * Creation seeds an empty card state and starts two HomeOffersLoader jobs, and refresh can reset
 * that state and start two more. resolveCards rewrites a list of items, while processCard and
 * navigateTo hand work to a tracker coroutine and the event bus. All coroutines run in
 * viewModelScope, so they end with the view model, and the launched jobs run in no guaranteed
 * order.
 */
package com.bellavia

import kotlinx.coroutines.flow.first
import android.app.Application
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import com.bellavia.LocationRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeViewModel(
    val application: Application,
    @JvmField val homeDataSource: HomeDataSource,
    @JvmField val offersTracker: OffersTracker,
    val offerAnalytics: HomeCardEventFactory,
    val orderRepository: OrderRepository7,
    val locationRepository: LocationRepository2,
    val isLoggedInUseCase: ProfileCheckAction,
    @JvmField val offersRefresher: FetchLatestPropositionsUseCase,
    val configRepository: ConsentSource,
    val homeTriggers: ProfileFlowMapper,
    val sessionStore: ErrorReporter,
    val dispatcher: Deferred<*>,
) : BaseViewModel() {
    val homeCardsState: StateFlowHolder
    val uiState: StateFlow<Any?>

    init {
        this.homeCardsState = MutableStateFlow<Any?>(HomeUiCardState(emptyList<HomeListItem>(), true, false))
        this.uiState = homeCardsState.asStateFlow()
        this.viewModelScope.launch(block = HomeOffersLoader(this, null, 0) as suspend CoroutineScope.() -> Unit)
        this.viewModelScope.launch(block = HomeOffersLoader(this, null, 3) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Returns a list of the same length and order as source. Items pass through unchanged, except
     * offers keyed by OrderKey: each becomes a RecentOrder built from the first value of the order
     * repository's flow, or null when no card comes back. Each such offer suspends for its own
     * read.
     */
    suspend fun resolveCards(source: List<HomeListItem>): List<HomeListItem?> {
        val emptyList = ArrayList<HomeListItem?>(source.size)
        val iterator = source.iterator()
        while (iterator.hasNext()) {
            var destination: HomeListItem? = iterator.next()
            if (destination is HomeOfferItem) {
                val offer = destination.homeOffer
                if (offer is OrderKey) {
                    // Replaces the offer with the latest order, or drops it when there is none
                    val orderCard = ResponseUtils.getOrNull(HomeFlowMapper(orderRepository.observe(Unit), this, 1).first()) as CardModel?
                    destination = if (orderCard != null) RecentOrder(orderCard, offer) else null
                }
            }
            emptyList.add(destination)
        }
        return emptyList
    }

    fun processCard(card: OfferCard2, position: Int) {
        // The tracker runs as a coroutine in viewModelScope, so this call returns at once.
        this.viewModelScope.launch { HomeOfferSheetTracker(this@HomeViewModel, card, position)() }
    }

    fun navigateTo(destination: HomeCardDestination) {
        EventBus.post(this, MultiLambda3(destination, 5))
    }

    fun refresh(fetchData: Boolean) {
        if (fetchData) {
            // Compare-and-set retry. The new value does not depend on the old one, so the loop
            // repeats only if another writer changed the state between the read and the swap.
            while (true) {
                val currentState = homeCardsState.value
                val newState = HomeUiCardState(emptyList<HomeListItem>(), true, true)
                if (homeCardsState.compareAndSet(currentState, newState)) {
                    break
                }
            }
        }
        // Whether or not the state was reset: the first card's view is tracked (kind 5 at index 0,
        // which finds no card once the list was cleared) and the home offers are fetched again.
        this.viewModelScope.launch(block = HomeOffersLoader(this, 0, null) as suspend CoroutineScope.() -> Unit)
        this.viewModelScope.launch(block = HomeOffersLoader(this, null, 4) as suspend CoroutineScope.() -> Unit)
    }
}
