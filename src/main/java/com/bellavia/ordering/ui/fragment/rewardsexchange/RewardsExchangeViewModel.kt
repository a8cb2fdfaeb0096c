/*
 * Drives the rewards exchange screen from one state object in uiState, with many derived streams
 * that each emit only when their own field changes. Construction starts a points refresh and an
 * offer load; loadOffers combines offers with offer types and, on success, writes clickable reward
 * items and tracks a screen event. Favourite changes run through toggleOffer into addFavourite or
 * removeFavourite, which raise isLoading before the call and clear it afterwards, record the
 * affected id, show a generic error for failures whose error is not an ErrorCause, and track
 * analytics on success. Clicks are routed by view id, and navigation goes out as events on
 * navController.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bellavia.AddOfferToFavoriteUseCase
import com.bellavia.AddPromotionToOrderUseCase
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.ClickCallback
import com.bellavia.ErrorCause
import com.bellavia.EventChannel
import com.bellavia.FavouriteAddedEvent
import com.bellavia.FavouriteRemovedEvent
import com.bellavia.GetAndSavePointsUseCase
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.GetRewardsExchangeOffersTypeUseCase
import com.bellavia.GetRewardsExchangeOffersUseCase
import com.bellavia.GetRewardsFlowUseCase
import com.bellavia.NavigationEvent
import com.bellavia.PurchaseOfferUseCase
import com.bellavia.RemoveFavouriteOfferUseCase
import com.bellavia.ApiResult as Result
import com.bellavia.ResultFailure
import com.bellavia.ResultMapper
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.RewardItem
import com.bellavia.RewardsExchangeUiState
import com.bellavia.ScreenEvent
import com.bellavia.ScreenNavigation
import com.bellavia.StateHolder
import com.bellavia.TermsNavigationEvent
import com.bellavia.ToolbarNavigation
import com.bellavia.TrackEvent
import com.bellavia.ViewModelEventListener
import androidx.lifecycle.distinctUntilChanged as asDerivedState
import androidx.lifecycle.map as mapState
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class RewardsExchangeViewModel(
    defaultAppContext: AppContext,
    private val addOfferToFavoriteUseCase: AddOfferToFavoriteUseCase,
    private val getAndSavePointsUseCase: GetAndSavePointsUseCase,
    private val getRewardsExchangeOffersTypeUseCase: GetRewardsExchangeOffersTypeUseCase,
    private val getRewardsExchangeOffersUseCase: GetRewardsExchangeOffersUseCase,
    private val removeFavouriteOfferUseCase: RemoveFavouriteOfferUseCase,
    private val purchaseOfferUseCase: PurchaseOfferUseCase,
    private val analyticsManager: AnalyticsManager,
    private val onlineOrderingStatusUseCase: GetOnlineOrderingStatusUseCase,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val getRewardsFlowUseCase: GetRewardsFlowUseCase,
    private val addPromotionToOrderUseCase: AddPromotionToOrderUseCase
) : BaseViewModel(), ViewModelEventListener<RewardItem> {

    /**
     * The initial state holds defaultAppContext and empty lists; later code changes it only
     * through update with copy, so any field that a copy does not name keeps its value.
     */
    private val uiState = StateHolder(
        RewardsExchangeUiState(
            defaultAppContext, null, false, false, false, null,
            emptyList(), emptyList(), emptyList(), false, true, null,
            false, null, true, true, null, null, null
        )
    )

    /**
     * Each stream maps one field and drops equal repeats, so toggling isLoading, for example, does
     * not re-emit offers to their observers.
     */
    val isLoadingFlow = uiState.mapState { it.isLoading }.asDerivedState()
    val offersFlow = uiState.mapState { it.offers }.asDerivedState()
    val selectedOfferFlow = uiState.mapState { it.selectedOffer }.asDerivedState()
    val pointsFlow = uiState.mapState { it.points }.asDerivedState()
    val errorFlow = uiState.mapState { it.error }.asDerivedState()
    val titleFlow = uiState.mapState { it.title }.asDerivedState()
    val emptyStateFlow = uiState.mapState { it.emptyState }.asDerivedState()
    val favoritesFlow = uiState.mapState { it.favorites }.asDerivedState()
    val toolbarFlow = uiState.mapState { it.toolbar }.asDerivedState()
    val bagFlow = uiState.mapState { it.bag }.asDerivedState()
    val buttonTextFlow = uiState.mapState { it.buttonText }.asDerivedState()
    val typeFlow = uiState.mapState { it.type }.asDerivedState()
    val onlineStatusFlow = uiState.mapState { it.onlineStatus }.asDerivedState()
    val offerDetailsFlow = uiState.mapState { it.offerDetails }.asDerivedState()
    val offerSummaryFlow = uiState.mapState { it.offerSummary }.asDerivedState()
    val isFavoriteFlow = uiState.mapState { it.isFavorite }.asDerivedState()
    val filterFlow = uiState.mapState { it.filter }.asDerivedState()
    val sortFlow = uiState.mapState { it.sort }.asDerivedState()
    val promoFlow = uiState.mapState { it.promo }.asDerivedState()
    val lastUpdatedFlow = uiState.mapState { it.lastUpdated }.asDerivedState()

    init {
        uiState.mapState { it.context }.asDerivedState()
    }

    val goodsFlow = uiState.mapState { it.goods }.asDerivedState()
    val termsFlow = uiState.mapState { it.terms }.asDerivedState()
    val categoryFlow = uiState.mapState { it.category }.asDerivedState()
    val rewardsFlow = uiState.mapState { it.rewards }.asDerivedState()
    /**
     * Each tab pairs a plain label with the callback to run: goods clears the selection, and terms
     * opens the terms screen.
     */
    val goodsTabs = listOf("goods" to { clearSelection() })
    val tabFlow = uiState.mapState { it.tab }.asDerivedState()
    val termsTabs = listOf("terms" to { openTerms() })
    val bannerFlow = uiState.mapState { it.banner }.asDerivedState()
    val dialogFlow = uiState.mapState { it.dialog }.asDerivedState()
    val messageFlow = uiState.mapState { it.message }.asDerivedState()
    val navigationEvent = EventChannel<NavigationEvent?>()
    val toastEvent = EventChannel<String?>()
    val dialogEvent = EventChannel<Any?>()
    val snackbarEvent = EventChannel<String?>()
    val refreshEvent = EventChannel<Unit?>()
    /**
     * The click argument is ignored; a retry simply reloads offers through fetchFavourites.
     */
    val retryAction = ClickCallback { _ -> fetchFavourites() }

    private var isOffersLoaded = false
    private var isRetrying = false

    /**
     * This block sits after uiState and the event channels so they are initialized before either
     * coroutine can touch them; the two launches let the points refresh and the offer load run
     * concurrently, and the points result is not kept here.
     */
    init {
        viewModelScope.launch {
            getAndSavePointsUseCase(Unit)
        }
        viewModelScope.launch {
            loadOffers()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadOffers(): Result<*> {
        // The two fetches run in sequence, and both results go to ResultMapper.combine, whose
        // success value is cast to a pair of the offers response and the type list.
        val r1 = getRewardsExchangeOffersUseCase(Unit)
        val r2 = getRewardsExchangeOffersTypeUseCase(Unit)
        val combined = ResultMapper.combine(r1, r2)
        // On a non-success result no state changes and nothing is tracked; the combined result is
        // returned as it is.
        if (combined is ResultSuccess<*>) {
            val (wrapper, rewards) = combined.value as Pair<RewardsExchangeOffersResponse, List<*>>
            // A null offer list becomes empty, so a success without offers clears any items shown
            // before.
            val offers = wrapper.offers ?: emptyList()
            // Each item starts unselected, and its click toggles the favourite status of the
            // clicked offer, not its selection.
            val items = offers.map { offer ->
                RewardItem(
                    offer = offer,
                    isSelected = false,
                    onClick = { selected: RewardsExchangeOffers -> toggleOffer(selected) }
                )
            }
            // Offers and offer types are written in two separate updates, so each field's
            // observers get their own emission.
            uiState.update { state ->
                state.copy(offers = items)
            }
            uiState.update { state ->
                state.copy(offerTypes = rewards)
            }
            // The screen event takes the selected offer's name as adobeId, or null when nothing is
            // selected.
            val product = uiState.value.selectedOffer
            val event = ScreenEvent(
                screenName = "rewards-exchange",
                adobeId = product?.name,
                vtValue = "rewards"
            )
            val trackEvent = TrackEvent(
                properties = analyticsManager.provider.get().findFirst(event)
            )
            analyticsManager.track(trackEvent)
        }
        return combined
    }

    /**
     * Launches a fresh loadOffers with no check for a load already running, so calls from onStart
     * and retryAction can overlap, and the last to finish writes the offers.
     */
    fun fetchFavourites() {
        viewModelScope.launch {
            loadOffers()
        }
    }

    /**
     * Only raises the loading flag; handleResult then records the favourite id, reports errors,
     * clears loading and tracks the added event.
     */
    private suspend fun addFavourite(id: String) {
        uiState.update { state ->
            state.copy(isLoading = true)
        }
        val result = addOfferToFavoriteUseCase(id)
        handleResult(result, id)
    }

    // Removes the offer from favourites and tracks the removal for that offer on success
    private suspend fun removeFavourite(offer: RewardsExchangeOffers, id: String) {
        uiState.update { state ->
            state.copy(isLoading = true)
        }
        val result = removeFavouriteOfferUseCase(id)
        if (result is ResultSuccess<*>) {
            uiState.update { state ->
                state.copy(removedOfferId = id)
            }
            offer.name?.let { name -> analyticsManager.track(FavouriteRemovedEvent(name)) }
        }
        // A failure carrying an ErrorCause shows no generic error here, and loading is cleared on
        // every path, success or failure; unlike adding, removal does not set favoriteOfferId.
        if (result is ResultFailure<*> && result.error !is ErrorCause) {
            showGenericError(false)
        }
        uiState.update { state ->
            state.copy(isLoading = false)
        }
    }

    // Removes the old favourite and, only if that succeeds, adds the new one
    private suspend fun replaceFavouriteOffer(oldId: String, newId: String) {
        uiState.update { state ->
            state.copy(isLoading = true)
        }
        val firstResult = removeFavouriteOfferUseCase(oldId)
        // If removing fails, that failure goes straight to handleResult, so it shows the error and
        // clears loading, while newId is never added or recorded as favourite.
        val secondResult = when (firstResult) {
            is ResultSuccess -> {
                uiState.update { state ->
                    state.copy(removedOfferId = oldId)
                }

                addOfferToFavoriteUseCase(newId)
            }

            is ResultFailure -> {
                firstResult
            }
        }
        handleResult(secondResult, newId)
    }

    /**
     * category is the offer id. Example: a successful addFavourite for "42" sets favoriteOfferId
     * to "42", clears loading, finds the offer whose offerId is "42" and, if its name is "Coffee",
     * tracks FavouriteAddedEvent("Coffee").
     */
    fun handleResult(result: Result<*>, category: String) {
        if (result is ResultSuccess<*>) {
            uiState.update { state ->
                state.copy(favoriteOfferId = category)
            }
        }
        if (result is ResultFailure<*> && result.error !is ErrorCause) {
            showGenericError(false)
        }
        // Hide items loading state
        uiState.update { state ->
            state.copy(isLoading = false)
        }
        // The lookup reads offers as they are now, so if a reload has dropped this id, no added
        // event is tracked; offerId holds the offer's name.
        val selectedOffer = uiState.value.offers.firstOrNull { it.offer.offerId == category }?.offer
        val offerId = selectedOffer?.name
        // The added event is tracked only on success, for the offer with this id when it has a
        // name.
        if (result is ResultSuccess<*> && offerId != null) {
            val event = FavouriteAddedEvent(offerId)
            analyticsManager.track(event)
        }
    }

    /**
     * Clears only message; the separate error field is left as it is.
     */
    fun clearError() {
        uiState.update { state ->
            state.copy(message = null)
        }
    }

    fun setLoading(loading: Boolean) {
        uiState.update { state ->
            state.copy(isLoading = loading)
        }
    }

    fun showMessage(message: String?) {
        uiState.update { state ->
            state.copy(message = message)
        }
    }

    /**
     * Two updates give two emissions, so selectedOffer observers see null before offerDetails is
     * cleared.
     */
    fun clearSelection() {
        uiState.update { state ->
            state.copy(selectedOffer = null)
        }
        uiState.update { state ->
            state.copy(offerDetails = null)
        }
    }

    /**
     * Takes the terms and name from the current offer details, and both are null when no details
     * are set.
     */
    fun openTerms() {
        navController.send(
            value = TermsNavigationEvent.create(
                TermsOriginType.REWARDS_EXCHANGE_DETAILS,
                offerDetailsFlow.value?.termsAndConditions,
                offerDetailsFlow.value?.name
            )
        )
    }

    /**
     * Sends a transparent toolbar with a close action, titled with the state's current title.
     */
    fun showToolbar() {
        navController.send(
            ToolbarNavigation(
                navMode = ToolbarType.TRANSPARENT_CLOSE,
                title = uiState.value.title
            )
        )
    }

    fun toggleOffer(selectedOffer: RewardsExchangeOffers) {
        // A missing offerId is not rejected; the call still goes out with an empty id.
        val id = selectedOffer.offerId ?: ""
        // A favourite offer is removed from favourites; any other offer is simply added as a
        // favourite.
        if (selectedOffer.isFavorite) {
            // Each toggle launches its own coroutine, and the add or remove path sets and clears
            // isLoading for that call.
            viewModelScope.launch {
                removeFavourite(selectedOffer, id)
            }
        } else {
            viewModelScope.launch {
                addFavourite(id)
            }
        }
    }

    override fun onAction(id: Int, data: RewardItem) {

    }

    /**
     * Every start reloads offers; the added event is tracked when a favourite is actually added.
     */
    override fun onStart(owner: LifecycleOwner) {
        fetchFavourites()
    }

    override fun onStop() {}

    override fun onSelect(data: RewardItem) {

    }

    /**
     * Routes by clicked view id, and any other id does nothing.
     */
    override fun onClick(id: Int, data: RewardItem) {
        val reward = data
        when (id) {
            // This toggles the favourite status of the offer selected in state, not the clicked
            // item, and does nothing when no offer is selected.
            R.id.img_select_deselect -> {
                // Gets the selected offer from state
                val offer = uiState.value.selectedOffer
                if (offer != null) {
                    toggleOffer(offer)
                }
            }

            R.id.img_toggle_favorite -> {
                toggleOffer(reward.offer)
            }

            R.id.card_offers -> {
                // The offer id is sent as the third ScreenNavigation argument, and a null id goes
                // as an empty string.
                val url = reward.offer.offerId ?: ""
                navController.send(
                    ScreenNavigation(
                        null,
                        ToolbarType.TRANSPARENT_CLOSE,
                        url,
                        false,
                        false,
                        false,
                        false
                    )
                )
            }
        }
    }
}
