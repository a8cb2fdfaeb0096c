package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.CardRepository

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardPurchaseResponse
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.TermsOriginType
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.LiveState

class RewardsExchangeViewModel2(
    appContext: AppContext,
    val textQueryFetcher: TextQueryFetcher,
    val pointsRefreshCoroutine: PointsRefreshCoroutine,
    val offersRepository: OffersRepository,
    val auth: Auth,
    val rewardsUseCase: RewardsUseCase,
    val cartSummaryUseCase: CartSummaryUseCase,
    val analyticsTracker: AnalyticsTracker4,
    val screenTracker: GetOnlineOrderingStatusUseCase,
    val contextHolder: CardRepository,
    val orderHistoryPipeline: OrderHistoryPipeline,
    val promoOrderFetcher: PromoOrderFetcher,
    val featureFlagManager: FeatureFlagManager
) : BaseViewModel(), AddressItemListener {

    var flowOne: Boolean = false
    var flowTwo: Boolean = false

    val state = ObservableState(
        RewardsExchangeState(
            appContext = appContext
        )
    )

    val flow11 = state.map { it.progress }.distinctUntilChanged()
    val flow5 = state.map { it.points }.distinctUntilChanged()
    val flow15 = state.map { it.isError }.distinctUntilChanged()

    val flow16 = state.map { it.isFilterActive }.distinctUntilChanged()
    val flow17 = state.map { it.selectedOfferType }.distinctUntilChanged()
    val flow18 = state.map { it.pointsCost }.distinctUntilChanged()

    val flow19 = state.map { it.offerIcon }.distinctUntilChanged()
    val flow20 = state.map { it.canAffordFeatured }.distinctUntilChanged()
    val flow21 = state.map { it.isLimitedTime }.distinctUntilChanged()

    val flow22 = state.map { it.offerExpiryMillis }.distinctUntilChanged()
    val flow26 = state.map { it.rewardOffer }.distinctUntilChanged()
    val flow29 = state.map { it.pointsRemainingText }.distinctUntilChanged()

    val action0 = state.map { it.pointsDifference }.distinctUntilChanged()
    val action1 = state.map { it.selectedRewardsExchangeOffer }.distinctUntilChanged()
    val action2 = state.map { it.selectedOffer }.distinctUntilChanged()
    val action3 = state.map { it.pointsNeededText }.distinctUntilChanged()
    val action4 = state.map { it.canAfford }.distinctUntilChanged()

    val flow1 = state.map { it.isRewardsExchangeOnline }.distinctUntilChanged()
    val flow3 = state.map { it.isRewardsOnline }.distinctUntilChanged()

    init {
        // Built but not kept
        state.map { it.rewardsExchangeOffersList }.distinctUntilChanged()
    }

    val flow6 = state.map { it.filteredOfferTypes.map { type -> RewardsExchangeHomeOfferViewType(type) } }.distinctUntilChanged()
    val flow7 = state.map { OfferListRows.rows(it) }.distinctUntilChanged()
    val flow8 = state.map { it.favoriteOffer }.distinctUntilChanged()

    val flow9 = state.map { it.redeemConfirmationScreen }.distinctUntilChanged()
    val goodsActions = java.util.Collections.singletonList(kotlin.Pair("goods", { openShop() }))

    val flow10 = state.map { it.fallbackButtonText }.distinctUntilChanged()
    val termsActions = java.util.Collections.singletonList(kotlin.Pair("terms", {
        // The terms of the selected offer; terms and title are null when no offer is selected.
        val offer = state.getValue().selectedRewardsExchangeOffer
        EventBus.dispatch(this) { builder ->
            builder.navigateExternal {
                ActionToRewardTerms(TermsOriginType.REWARDS_EXCHANGE_DETAILS, offer?.terms, offer?.title, ToolbarType.TRANSPARENT_CLOSE)
            }
        }
    }))

    val flow12 = state.map { it.redeemedReward }.distinctUntilChanged()
    val flow13 = state.map { it.actionButtonText }.distinctUntilChanged()
    val flow14 = state.map { it.isRedeemDisabled }.distinctUntilChanged()

    // What the details screen's binding (fragment_rewards_exchange_details) reads, over the same
    // state: the selected offer's end date, the redeemed confirmation and the points progress.
    val detailsText = androidx.lifecycle.MutableLiveData(com.bellavia.ordering.model.StringResourceHolder(R.string.rewards_exchange_details_terms))
    val isMessageVisible = flow1.map { !it }
    val messageState = androidx.lifecycle.MutableLiveData(com.bellavia.ordering.model.StringResourceHolder(R.string.rewards_exchange_offline_message))
    val isConfirmed = flow12.map { it != null }
    val endDate = action1.map { it?.endDate }
    val hasEndDate = endDate.map { !it.isNullOrEmpty() }
    val isEndDateHidden = action1.map { it?.tag != "Limited Time" }
    val daysLeft = endDate.map { date -> date?.let { daysBetween(it, "yyyy-MM-dd'T'HH:mm:ss'Z'") } }
    val progress = state.map { s ->
        val cost = NumberUtils.orZero(s.selectedRewardsExchangeOffer?.points)
        if (cost <= 0) 0 else minOf(100, NumberUtils.orZero(s.points?.currentPointsBalance) * 100 / cost)
    }.distinctUntilChanged()

    val signal1 = LiveState<Any>(1)
    val signal2 = LiveState<Any>(1)
    val signal3 = LiveState<Any>(1)

    val signal4 = LiveState<Any>(1)

    val signal5 = LiveState<Any>(1)
    val itemListener = OfferTypeFilterListener(this)

    init {
        // Two refresh coroutines start as soon as the view model is built and are tied to its
        // scope.
        this.viewModelScope.launch { loadOffers() }
        this.viewModelScope.launch {
            // Each new app context (country or fulfilment change) replaces the state's; this runs
            // as long as the view model lives.
            contextHolder.observe(Unit).collectLatest { result ->
                if (result is ApiSuccess<*>) state.update { it.copy(appContext = result.value as AppContext) }
            }
        }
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
            val order = success.value as Order

            analyticsTracker.track(RewardUsedForPurchaseEvent(rewardName))

            signal4.post(Unit)
            TabNavigation.navigateToHome(this)
        }

        // An UnknownError failure is passed over without the generic error; other failures show
        // it, and a success never does.
        if (result is Failure && result.error !is UnknownError) {
            showGenericError(false)
        }
        // Progress is cleared on every path, success or failure, so the screen never stays locked
        // after a promo attempt.
        state.setValue(state.getValue().withProgress(false))
    }

    suspend fun loadOffers(): BaseResource {
        val authResponse = auth.invoke(Unit)
        val offersResponse = offersRepository.invoke(Unit)

        // Both calls always run, one after the other, before combining, so a failing auth still
        // waits for the offers call; only a combined success updates state.
        val result = ResponseUtils.combine(authResponse, offersResponse)
        val success = result as? ApiSuccess

        if (success != null) {
            // The pair order is fixed by the combine call: the offers response first, then the
            // list handed to ListBoundFunction.
            val pair = success.value as kotlin.Pair<RewardsExchangeOffersResponse, List<*>>

            val response = pair.first
            val secondList = pair.second

            // A null offer list becomes empty, giving an empty screen list and a null favorite
            // instead of a crash.
            val offers = response.rewardsExchangeOffers ?: emptyList<RewardsExchangeOffers>()
            val mapped = ArrayList<RewardsExchangeOffersWrapper>(if (offers is Collection<*>) offers.size else 10)

            for (item in offers) {
                mapped.add(RewardsExchangeOffersWrapper(item, false, ::onFavouriteAnimationComplete))
            }

            val copy = state.getValue()

            // Only the first favorite offer is kept; if none is a favorite, favoriteOfferItem is
            // null.
            val favorite = mapped.firstOrNull { it.rewardsExchangeOffers.isFavorite }

            state.setValue(
                copy.copy(
                    rewardsExchangeOffersList = mapped,
                    filteredRewardsExchangeOfferList = mapped,
                    favoriteOffer = favorite
                )
            )

            // This runs after the offers are stored, so the selected offer read next reflects both
            // updates; the page title is null when nothing is selected.
            state.update { current ->
                // The offer types become the filter chips, none selected.
                current.copy(offersType = secondList.map { offer ->
                    offer as RewardsExchangeOffersType
                    ExpiryInfo(offer.offerType, offer.title, offer.description, null, offer.mediaUri, false)
                })
            }
            val selected = state.getValue().selectedRewardsExchangeOffer
            val title = selected?.title

            val pageInfo = PageInfo("rewards-exchange", null, title, "rewards")

            analyticsTracker.track(
                ScreenViewEvent(
                    analyticsTracker.fragmentRegistry.currentScreen() + pageInfo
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

    fun handleResult(result: BaseResource, s: String) {
        val isSuccess = result is ApiSuccess<*>
        if (isSuccess) {
            // The success payload is expected to be Unit; any other value throws here and skips
            // clearing progress.
            val uc = (result as ApiSuccess<*>).value as Unit

            state.update { current -> current.markFavorite(s) }
        }

        if (result is Failure && result.error !is UnknownError) {
            showGenericError(false)
        }

        // Progress is cleared even when the result is a failure, after any error is shown.
        state.setValue(state.getValue().withProgress(false))

        val selected = state.getValue().selectedRewardsExchangeOffer
        if (isSuccess && selected != null) {
            val title = selected.title
            if (title != null) {
                val favorited = RewardFavoritedEvent(title)
                analyticsTracker.track(favorited)
            }
        }
    }

    /** Opens the external shop link in a viewer activity (ActionFunction0's action 0). */
    fun openShop() = openUrl("https://shop.example")

    fun fetchRewardsOffers() {
        this.viewModelScope.launch { refreshStatusAndPoints() }
    }

    /**
     * Whether rewards and the rewards exchange are online, then the points balance, fetched only
     * when both are on; progress is cleared on every path.
     */
    suspend fun refreshStatusAndPoints() {
        state.setValue(state.getValue().withProgress(true))
        val status = (screenTracker.execute(Unit) as? ApiSuccess<*>)?.value as OnlineOrderingStatusResponse?
        val rewardsOnline = status?.isRewardsOnline.orFalse()
        val exchangeOnline = status?.isRewardsExchangeOnline.orFalse()
        state.setValue(state.getValue().copy(isRewardsOnline = rewardsOnline, isRewardsExchangeOnline = exchangeOnline))
        if (rewardsOnline && exchangeOnline) {
            val pointsResult = pointsRefreshCoroutine.invoke(Unit)
            if (pointsResult is ApiSuccess<*>) {
                state.setValue(state.getValue().copy(points = pointsResult.value as PointsResponse, isError = false))
            } else if (pointsResult is Failure && pointsResult.error !is UnknownError) {
                state.setValue(state.getValue().copy(isError = true))
            }
        }
        state.setValue(state.getValue().withProgress(false))
    }

    fun resetFilters() {
        val selector: (RewardsExchangeState) -> RewardsExchangeState = { it.withSubmitted(false) }
        // Both selectors run in this order as separate updates, so observers may see the state
        // between them.
        state.update(selector)
        state.update { it.copy(filteredRewardsExchangeOfferList = it.rewardsExchangeOffersList, offersType = it.offersType.map { type -> type.copy(isSelected = false) }) }
    }

    fun onOfferSelected(selectedOffer: RewardsExchangeOffers) {
        val offerId = selectedOffer.id

        // The favorite flag picks which toggle mode is launched, 1 for a current favorite and 0
        // otherwise.
        if (selectedOffer.isFavorite) {
            this.viewModelScope.launch { removeFavorite(offerId) }
        } else {
            this.viewModelScope.launch {
                // A current favorite is swapped for this offer; with none, this offer is added.
                val currentFavoriteId = state.getValue().favoriteOffer?.rewardsExchangeOffers?.id
                if (currentFavoriteId != null) acceptTerms(currentFavoriteId, offerId) else checkout(offerId)
            }
        }
    }

    /** Removes the offer from the favorites and unflags it on the screen. */
    suspend fun removeFavorite(offerId: String) {
        state.setValue(state.getValue().withProgress(true))
        val result = rewardsUseCase.invoke(offerId)
        if (result is ApiSuccess<*>) {
            state.setValue(state.getValue().selectOffer(offerId))
        } else if (result is Failure && result.error !is UnknownError) {
            showGenericError(false)
        }
        state.setValue(state.getValue().withProgress(false))
    }

    /** The favourite icon animates once: when it has played, no offer animates any more. */
    fun onFavouriteAnimationComplete() {
        val stop = { it: RewardsExchangeOffersWrapper -> it.copy(canAnimateFavouriteIcon = false) }
        state.update { it.copy(rewardsExchangeOffersList = it.rewardsExchangeOffersList.map(stop), filteredRewardsExchangeOfferList = it.filteredRewardsExchangeOfferList.map(stop)) }
    }

    /** The redeem button ("Redeem N points"): the selected offer is exchanged for points (redeemOffer). */
    fun redeem() {
        if (state.getValue().selectedRewardsExchangeOffer == null) return
        this.viewModelScope.launch { redeemOffer() }
    }

    /**
     * ActionFunction0 1: the selected offer bought with the member's points (RewardStoreService.purchaseOffer,
     * through the extras repository); the bought reward looked up in the stored rewards by its code; the
     * confirmation put into the state (MultiCaseLambda4 0); then its screen: a food offer's
     * (ActionFunction0 4), else the default one.
     */
    suspend fun redeemOffer() {
        val offer = state.getValue().selectedRewardsExchangeOffer ?: return
        state.setValue(state.getValue().withProgress(true))
        val result = PurchaseOfferUseCase(cartSummaryUseCase.configRepository).execute(offer.id)
        if (result is ApiSuccess<*>) {
            val purchase = result.value as RewardPurchaseResponse
            val rewards = (orderHistoryPipeline.observe(Unit).first() as? ApiSuccess<*>)?.value as? List<*>
            val reward = rewards?.firstOrNull { (it as Reward).code == purchase.promotionCode } as Reward?
            state.update { it.copy(redeemConfirmationScreen = redeemConfirmation(offer, purchase), redeemedReward = reward) }
            val isFromAccount = state.getValue().isFromAccount
            val food = OfferCategoryCompanion.findByNameIgnoreCase(offer.offerType) == OfferCategory.FOOD
            EventBus.dispatch(this) { builder ->
                builder.navigateExternal {
                    if (food) FoodRewardConfirmationDirections(ToolbarType.TRANSPARENT_CLOSE, isFromAccount)
                    else ToDefaultRewardConfirmationAction(ToolbarType.TRANSPARENT_CLOSE, isFromAccount)
                }
            }
        } else if (result is Failure && result.error !is UnknownError) {
            showGenericError(false)
        }
        state.setValue(state.getValue().withProgress(false))
    }

    /** MultiCaseLambda4 0: the confirmation of the offer's category (none for an offer of no known category). */
    private fun redeemConfirmation(offer: RewardsExchangeOffers, purchase: RewardPurchaseResponse): RedeemConfirmationScreen? {
        val successText = offer.title
        return when (OfferCategoryCompanion.findByNameIgnoreCase(offer.offerType)) {
            null -> null
            OfferCategory.FOOD -> RedeemConfirmationScreen(
                title = StringResourceHolder(R.string.rewards_redeem_success_food, listOf(successText)),
                body = StringResourceHolder(R.string.offer_has_been_added_to_your_account, listOf(successText)),
                actionButtonText = StringResourceHolder(R.string.hooray),
                showRewardsSubtext = true,
                showCheckmarkAnimation = true,
            )
            OfferCategory.GOODS -> RedeemConfirmationScreen(
                title = StringResourceHolder(R.string.rewards_redeem_success_goods),
                body = StringResourceHolder(purchase.displayInfo?.description ?: R.string.email_will_arrive_promo_code),
                actionButtonText = StringResourceHolder(purchase.displayInfo?.title ?: R.string.time_to_shop_chipotle_goods),
                imageLink = purchase.displayInfo?.mediaUri?.takeIf { it.isNotEmpty() }?.let { ImageResourceHolder(it) },
                showCheckmarkAnimation = true,
                showBanner = false,
                showRewardsSubtext = true,
                showSuccessSfx = true,
                showIdealImageRatioSubtext = false,
            )
            OfferCategory.GIVING -> RedeemConfirmationScreen(
                title = StringResourceHolder(R.string.rewards_redeem_success_giving),
                body = StringResourceHolder(R.string.amount_has_been_donated, listOf(offer.donationAmount, offer.foundationName)),
                actionButtonText = StringResourceHolder(R.string.go_you_thanks_for_giving_back),
                showRewardsSubtext = true,
                showCheckmarkAnimation = false,
            )
        }
    }

    /** "Order now" from the bottom-nav rewards tab goes home; otherwise back to the exchange. */
    fun onSecondaryActionClicked() {
        if (state.getValue().isFromBottomNavRewards) TabNavigation.navigateToHome(this)
        else EventBus.dispatch(this) { it.popBackStack() }
    }

    fun clearSelection() {
        state.setValue(state.getValue().copy(selectedOfferId = null))
    }

    /** Where back from the confirmation screen returns: the exchange's home screen. */
    val backDestination: Int get() = R.id.rewardsExchangeHomeFragment

    /** Clears the finished exchange (its redeemed reward and confirmation) so the next one starts clean. */
    fun resetState() {
        state.update { it.copy(isSubmitted = false, redeemConfirmationScreen = null, redeemedReward = null) }
    }

    // What the home screen (RewardsExchangeHomeFragment) calls.
    /** Applies [change] to the current state. */
    fun updateState(change: RewardsExchangeState.() -> RewardsExchangeState) = state.update { it.change() }

    /** The home screen's navigation events; offer taps and the featured offer navigate through EventBus instead, so nothing sends these. */
    val offerSelected = EventChannel<RewardsExchangeOffers>()
    val requestCheckout = EventChannel<Unit>()
    val navBag = EventChannel<Unit>()
    val navToPunchhFlow = EventChannel<Unit>()

    // What the details screen (RewardsExchangeDetailsFragment) sets from its nav args.
    /** Where the details screen was opened from (its nav args). */
    var isFromBag: Boolean = false
    var fromScanFab: Boolean = false

    // The rest of what the details screen (RewardsExchangeDetailsFragment) observes and calls;
    // like the home screen's events above, nothing sends these.
    /** The details' "show more" toggle, the favourite toggle, a modifier option picked (its offer) and the PDV sheet's request. */
    val showMoreContent = EventChannel<Boolean>()
    val toggleFavorite = EventChannel<Unit>()
    val selectModifierOption = EventChannel<RewardsExchangeOffers>()
    val navPdvSheet = EventChannel<Unit>()

    /** How far the details are scrolled, which the header's parallax follows. */
    val parallaxOffset = androidx.lifecycle.MutableLiveData(0)
    fun updateParallax(scrollY: Int) { parallaxOffset.value = scrollY }

    /** The offer whose modifier options were picked becomes the selected offer. */
    fun updateModifiersOffer(offerId: String) = updateState { copy(selectedOfferId = offerId) }

    /** [current] with [offer] as the selected offer, also when it is not in the loaded list. */
    fun selectOffer(current: RewardsExchangeState, offer: RewardsExchangeOffers): RewardsExchangeState =
        current.copy(selectedOfferId = offer.id, overrideSelectedOffer = RewardsExchangeOffersWrapper(offer, false, ::onFavouriteAnimationComplete))

    fun onData(kind: Int, data: Any?) {
        val wrapper = data as RewardsExchangeOffersWrapper
    }

    override fun onItemClick(data: Any?, viewId: Int) {
        val wrapper = data as RewardsExchangeOffersWrapper
        val offer: RewardsExchangeOffers = wrapper.rewardsExchangeOffers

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

            val selected = state.getValue().selectedRewardsExchangeOffer
            // With nothing selected the select icon does nothing.
            if (selected != null) {
                onOfferSelected(selected)
            }
            return
        }

        val offerId = offer.id
        EventBus.dispatch(this) { builder -> builder.navigateExternal { ActionToDetails(ToolbarType.TRANSPARENT_CLOSE, offerId) } }
    }

    fun onDismissed(data: Any?) {
        val wrapper = data as RewardsExchangeOffersWrapper
    }

    override fun onResume(owner: LifecycleOwner) {
        // Offers are refetched each time the owner resumes, before the view event is sent.
        fetchRewardsOffers()

        // No event is tracked when action1 holds no offer or the offer has no title.
        val offers = action1.getValue() as RewardsExchangeOffers?
        if (offers != null) {
            val title = offers.title
            if (title != null) {
                val viewed = RewardViewEvent(title)
                analyticsTracker.track(viewed)
            }
        }
    }
}
