package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase as ScreenTracker
import com.bellavia.CardRepository as FindAppContextHolder

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.ordering.R
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RewardsExchangeViewModel2(
    appContext: AppContext,
    val textQueryFetcher: TextQueryFetcher,
    val pointsRefreshCoroutine: PointsRefreshCoroutine,
    val offersRepository: OffersRepository,
    val auth: Auth,
    val rewardsUseCase: RewardsUseCase,
    val cartSummaryUseCase: CartSummaryUseCase,
    val analyticsTracker: AnalyticsTracker4,
    val screenTracker: ScreenTracker,
    val contextHolder: FindAppContextHolder,
    val orderHistoryPipeline: OrderHistoryPipeline,
    val promoOrderFetcher: PromoOrderFetcher,
    val sessionHelper: SessionHelper,
    val profileHelper: ProfileHelper,
    val featureFlagManager: FeatureFlagManager
) : BaseViewModel(), AddressItemListener {

    var flowOne: Boolean = false
    var flowTwo: Boolean = false

    val state = ObservableState(
        RewardsExchangeState(
            appContext = appContext
        )
    )

    val flow11 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(11)))
    val flow5 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(5)))
    val flow15 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(15)))

    val flow16 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(16)))
    val flow17 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(17)))
    val flow18 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(18)))

    val flow19 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(19)))
    val flow20 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(20)))
    val flow21 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(21)))

    val flow22 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(22)))
    val flow26 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(26)))
    val flow29 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(29)))

    val action0 = StateOps.flatten(StateOps.map(state, ActionDispatcher2(0)))
    val action1 = StateOps.flatten(StateOps.map(state, ActionDispatcher2(1)))
    val action2 = StateOps.flatten(StateOps.map(state, ActionDispatcher2(2)))
    val action3 = StateOps.flatten(StateOps.map(state, ActionDispatcher2(3)))
    val action4 = StateOps.flatten(StateOps.map(state, ActionDispatcher2(4)))

    val flow1 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(1)))
    val flow3 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(3)))

    init {
        // Built but not kept
        StateOps.flatten(StateOps.map(state, CheckoutStateSelector(4)))
    }

    val flow6 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(this, 6)))
    val flow7 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(this, 7)))
    val flow8 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(8)))

    val flow9 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(9)))
    val goodsActions = java.util.Collections.singletonList(kotlin.Pair("goods", ActionFunction0(this, 0)))

    val flow10 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(10)))
    val termsActions = java.util.Collections.singletonList(kotlin.Pair("terms", ActionFunction0(this, 1)))

    val flow12 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(12)))
    val flow13 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(13)))
    val flow14 = StateOps.flatten(StateOps.map(state, CheckoutStateSelector(14)))

    val signal1 = LiveValue<Any>(1)
    val signal2 = LiveValue<Any>(1)
    val signal3 = LiveValue<Any>(1)

    val signal4 = LiveValue<Any>(1)

    val signal5 = LiveValue<Any>(1)
    val itemListener = ItemEventListener(this, 5)

    init {
        // Two refresh coroutines start as soon as the view model is built and are tied to its
        // scope.
        this.viewModelScope.launch(block = CheckoutRefreshCoroutine(this, null, 3))
        this.viewModelScope.launch(block = CheckoutRefreshCoroutine(this, null, 0))
    }

    suspend fun checkout(query: String) {
        // Progress is switched on here and only handleResult turns it off, so every path out of
        // checkout must reach handleResult or the spinner stays visible.
        state.setValue(state.getValue().withProgress(true))
        val result = textQueryFetcher.invoke(query)
        handleResult(result, query)
    }

    suspend fun placeOrder(promoCode: String, rewardName: String) {
        val result = promoOrderFetcher.applyPromoCode(promoCode, true)
        val success = result as? ApiSuccess<*>
        if (success != null) {
            // The cast is unchecked at compile time; a success carrying anything but an Order
            // fails here with ClassCastException before the event is tracked.
            val order = success.getValue() as Order

            analyticsTracker.track(RewardUsedForPurchaseEvent(rewardName))

            signal4.trigger(Unit)
            AppUtils.navigateToHome(this)
        }

        // An UnknownError failure is passed over without the generic error; other failures show
        // it, and a success never does.
        if (result is Failure && result.getValue() !is UnknownError) {
            showGenericError(false)
        }
        // Progress is cleared on every path, success or failure, so the screen never stays locked
        // after a promo attempt.
        state.setValue(state.getValue().withProgress(false))
    }

    suspend fun loadOffers(): BaseResource<*> {
        val r1 = auth.invoke(Unit)
        val r2 = offersRepository.invoke(Unit)

        // Both calls always run, one after the other, before combining, so a failing auth still
        // waits for the offers call; only a combined success updates state.
        val result = ResponseUtils.combine(r1, r2)
        val success = result as? ApiSuccess

        if (success != null) {
            // The pair order is fixed by the combine call: the offers response first, then the
            // list handed to ListBoundFunction.
            val pair = success.getValue() as kotlin.Pair<RewardsExchangeOffersResponse, List<*>>

            val response = pair.first
            val secondList = pair.second

            // A null offer list becomes empty, giving an empty screen list and a null favorite
            // instead of a crash.
            val offers = response.getOffers() ?: emptyList<RewardsExchangeOffers>()
            val mapped = ArrayList<RewardsExchangeOffersWrapper>(if (offers is Collection<*>) offers.size else 10)

            for (item in offers) {
                mapped.add(RewardsExchangeOffersWrapper(item, false, ActionFunction0(this, 2)))
            }

            val copy = state.getValue()

            // Only the first favorite offer is kept; if none is a favorite, favoriteOfferItem is
            // null.
            val favorite = mapped.firstOrNull { it.getRewardsExchangeOffers().isFavorite() }

            state.setValue(
                copy.copy(
                    rewardsExchangeOffersList = mapped,
                    allOfferTypes = mapped,
                    favoriteOfferItem = favorite
                )
            )

            // This runs after the offers are stored, so the selected offer read next reflects both
            // updates; the page title is null when nothing is selected.
            state.update(ListBoundFunction(secondList, 17))
            val selected = state.getValue().getSelectedRewardsExchangeOffer()
            val title = selected?.getTitle()

            val pageInfo = PageInfo("rewards-exchange", null, title, "rewards")

            analyticsTracker.track(
                ScreenViewEvent(
                    analyticsTracker.config.currentSession() + pageInfo
                )
            )
        }
        return result
    }

    suspend fun acceptTerms(a: String, b: String) {
        state.setValue(state.getValue().withProgress(true))
        val result = rewardsUseCase.invoke(a)
        val success = result as? ApiSuccess<*>

        if (success != null) {
            // The offer is selected before the follow-up query so the favorited event in
            // handleResult reports this offer's title.
            val copy = state.getValue().selectOffer(a)
            state.setValue(copy)
            val queryResult = textQueryFetcher.invoke(b)
            handleResult(queryResult, b)
        } else if (result is Failure) {
            handleResult(result, b)
        } else {
            // Reached only when the result is neither ApiSuccess nor Failure; progress stays on in
            // that case.
            throw NoWhenBranchMatchedException()
        }
    }

    fun handleResult(result: BaseResource<*>, s: String) {
        val isSuccess = result is ApiSuccess<*>
        if (isSuccess) {
            // The success payload is expected to be Unit; any other value throws here and skips
            // clearing progress.
            val uc = (result as ApiSuccess<*>).getValue() as Unit

            state.update(OfferIdAction(s, 2))
        }

        if (result is Failure && result.getValue() !is UnknownError) {
            showGenericError(false)
        }

        // Progress is cleared even when the result is a failure, after any error is shown.
        state.setValue(state.getValue().withProgress(false))

        val selected = state.getValue().getSelectedRewardsExchangeOffer()
        if (selected != null) {
            val title = selected.getTitle()
            if (title != null) {
                val favorited = RewardFavoritedEvent(title)
                analyticsTracker.track(favorited)
            }
        }
    }

    fun fetchRewardsOffers() {
        this.viewModelScope.launch(block = CheckoutRefreshCoroutine(this, null, 2))
    }

    fun resetFilters() {
        val selector = CheckoutStateSelector(0)
        // Both selectors run in this order as separate updates, so observers may see the state
        // between them.
        state.update(selector)
        state.update(CheckoutStateSelector(2))
    }

    fun onOfferSelected(selectedOffer: RewardsExchangeOffers) {
        val offerId = selectedOffer.getOfferId()

        // The favorite flag picks which toggle mode is launched, 1 for a current favorite and 0
        // otherwise.
        if (selectedOffer.isFavorite()) {
            this.viewModelScope.launch(block = FavoriteToggleCoroutine(this, offerId, null, 1))
        } else {
            this.viewModelScope.launch(block = FavoriteToggleCoroutine(this, offerId, null, 0))
        }
    }

    fun clearSelection() {
        state.setValue(state.getValue().copy(selectedOfferId = null))
    }

    override fun onData(kind: Int, data: Any?) {
        val wrapper = data as RewardsExchangeOffersWrapper
    }

    override fun onClick(data: Any?, viewId: Int) {
        val wrapper = data as RewardsExchangeOffersWrapper
        val offer: RewardsExchangeOffers = wrapper.getRewardsExchangeOffers()

        // Card taps open the offer, the select icon toggles the currently selected offer rather
        // than the tapped one, the favorite icon toggles the tapped one, and any other view is
        // ignored.
        if (viewId != R.id.card_offers) {
            if (viewId != R.id.img_select_deselect) {
                if (viewId == R.id.img_toggle_favorite) {
                    onOfferSelected(offer)
                    return
                }
                return
            }

            val selected = state.getValue().getSelectedRewardsExchangeOffer()
            // With nothing selected the select icon does nothing.
            if (selected != null) {
                onOfferSelected(selected)
            }
            return
        }

        val offerId = offer.getOfferId()
        NavigationEvents.dispatch(this, OfferIdAction(offerId, 1))
    }

    override fun onDismissed(data: Any?) {
        val wrapper = data as RewardsExchangeOffersWrapper
    }

    override fun onPause(owner: LifecycleHost) {
        // Offers are refetched each time the owner pauses, before the view event is sent.
        fetchRewardsOffers()

        // No event is tracked when action1 holds no offer or the offer has no title.
        val offers = action1.getValue() as RewardsExchangeOffers?
        if (offers != null) {
            val title = offers.getTitle()
            if (title != null) {
                val viewed = RewardViewEvent(title)
                analyticsTracker.track(viewed)
            }
        }
    }
}
