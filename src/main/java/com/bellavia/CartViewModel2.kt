/*
 * Runs the bag (cart) screen. One ObservableState holds a CartUiState, and each screen field is
 * exposed as a distinct-until-changed LiveData mapped off it. Actions write back into that same
 * holder. Actions that change the order on the server (meal copy, rename and removal, upsell adds,
 * non-food toggles, promo codes) end by calling fetchOrder, which refetches the order so the order
 * stream can update the bag. Failures go through applyPromoCode, showPromoError and
 * handlePromoResult, which choose between a dialog posted on dialogEvents, a navigation sent
 * through EventBus, or a plain refetch. onResume must be driven by the screen's lifecycle, because
 * it resets per-visit flags and reloads rewards, upsells, the non-food section and any pending
 * deep-link promo code.
 */
package com.bellavia

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.domain.analytics.model.AnalyticsRewardInfo
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import kotlinx.coroutines.flow.first
import java.util.Locale
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.OrderExtensions.isGroupOrder
// The constructor's types are the classes the factory (ViewModelFactory5 case 10) passes at each
// position. The cart screen's state is the bag screen's BagState (CartUiState here).
import com.bellavia.AppContext
import com.bellavia.BagState as CartUiState
import com.bellavia.OrderState
import com.bellavia.BagRewardsState
import com.bellavia.AuthState
import com.bellavia.ContentMode
import com.bellavia.LoadStatus
import com.bellavia.ObservableState
import com.bellavia.ApiSuccess as RequestSuccess
import com.bellavia.Failure as RequestFailure
import com.bellavia.ErrorCause
import com.bellavia.CancellationError
import com.bellavia.ScreenLifecycleObserver
import com.bellavia.OrderService
import com.bellavia.PaymentSuspendWriter
import com.bellavia.Logger2
import com.bellavia.PagingOwner
import com.bellavia.CardRepository
import com.bellavia.OrderHistoryUseCase
import com.bellavia.Auth2
import com.bellavia.UpsellLoader
import com.bellavia.AddMealUseCase
import com.bellavia.SuspendWorker
import com.bellavia.CardListSource
import com.bellavia.RestaurantRepository
import com.bellavia.NetworkMonitor
import com.bellavia.MenuUseCase
import com.bellavia.AnalyticsTracker4
import com.bellavia.Cache2
import com.bellavia.BagMenuLoader
import com.bellavia.AddToOrderUseCase
import com.bellavia.NutritionRepository
import com.bellavia.SuspendListFilter
import com.bellavia.OrderSummaryUseCase
import com.bellavia.Navigator
import com.bellavia.AppConfigRepository
import com.bellavia.FeatureFlagManager
import com.bellavia.PreferencesStore
// The promo code is applied to the order by PromoOrderFetcher (its failures are AppErrors with an
// ErrorCode); the flags are the feature flag repository, the preferences the preference store.
import com.bellavia.PromoOrderFetcher as ApplyPromoCodeUseCase
// The current order's stream (CartOrderCoroutine 0 collects it: ApiSuccess(Pair(order, participant))).
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.PreferenceStore
import com.bellavia.LocalizedPromoStore
import com.bellavia.Prefs
import com.bellavia.ordering.enums.SnackBarType
// The error model: a server error (AppError) carries its ErrorCode, whose ordinals the dialogs
// below are matched by; the promo error the state shows is PromoError.
import com.bellavia.AppError as ApiError
import com.bellavia.ErrorCode as ApiErrorType
import com.bellavia.PromoError as PromoErrorType
import com.bellavia.RewardPromoFailedError
import com.bellavia.RewardPromoAddedError
import com.bellavia.RewardEntryPoint

/**
 * storeContext is not kept as a property; it only seeds the appContext of the initial state below.
 * The other parameters are kept as public vals, and the helper classes (CartOrderCoroutine,
 * CartRowsBuilder, MealListListener, FulfilmentRestrictionAction) are handed this instance, so
 * they can reach them.
 */
class CartViewModel2(
    storeContext: AppContext,
    val context: Context,
    val promoRepository: CurrentOrderFlowUseCase,
    val orderRepository: OrderService,
    val cartRepository: CartRepository,
    val onCheckoutRequested: PaymentSuspendWriter,
    val promoService: Logger2,
    val configDataProvider: PagingOwner,
    val discountRepository: CardRepository,
    val remoteConfigProvider: OrderHistoryUseCase,
    val applicationManager: Auth2,
    val menuRepository: UpsellLoader,
    val accountManager: AddMealUseCase,
    val rewardsRepository: RewardsRepository,
    val locationRepository: SuspendWorker,
    val recentOrdersRepository: CardListSource,
    val favoritesRepository: FavoritesRepository,
    val groupOrderRepository: RestaurantRepository,
    val paymentRepository: PaymentRepository,
    val cateringRepository: NetworkMonitor,
    val deliveryRepository: MenuUseCase,
    val analyticsService: AnalyticsTracker4,
    val applyPromoCodeUseCase: ApplyPromoCodeUseCase,
    val bagItemsRepository: Cache2,
    val featureFlagProvider: FeatureFlagManager,
    val userPreferences: PreferenceStore,
    val cartTracker: BagMenuLoader,
    val promoCodeStore: LocalizedPromoStore,
    val screenRouter: AddToOrderUseCase,
    val feedbackRepository: NutritionRepository,
    val tipRepository: SuspendListFilter,
    val loyaltyRepository: OrderSummaryUseCase,
    val sessionManager: SessionManager,
    val taxRepository: Navigator,
    val giftCardRepository: GiftCardRepository,
    val menuItemRepository: MenuItemRepository,
    val crashReporter: AppConfigRepository,
    val deviceInfoProvider: FeatureFlagManager,
    val rewardsConfig: PreferencesStore,
    // The streams and use cases CartOrderCoroutine's jobs read (the twin BagViewModel's
    // isGroupOrderParticipant flow, auth status flow and points use case).
    val groupOrderParticipantFlow: Prefs,
    val authStatusFlowUseCase: AuthStatusFlowUseCase,
    val getPointsUseCase: GetPointsUseCase,
    val orderStore: OrderRepository5
) : BaseViewModel(), ScreenLifecycleObserver, AddressItemListener {

    var isCheckingOut = false
    var pendingPromoCode: String? = null
    // This class only reads this value, in showPromoError, where it is stored beside the mapped
    // error type; it starts as null.
    var appliedPromoCode: String? = null
    var shownPromoMessage: String? = null
    // A code waiting for the next onResume, which reads it once, nulls it and applies it. Setting
    // it while the screen is already resumed has no effect until the following resume.
    var deepLinkPromoCode: String? = null
    // Guards the once-per-visit cart-viewed event in trackRewardView; onResume sets it back to
    // false.
    var hasShownRewardsPrompt = false

    // The arguments follow CartUiState's constructor order, so inserting a field there shifts
    // every positional argument after it. The screen starts with no order, no rewards
    // (ContentMode.NO_REWARD), empty lists, LoadStatus.INITIAL and a collapsed bottom sheet.
    val uiStateHolder = ObservableState(
        CartUiState(
            storeContext,
            AuthState(),
            OrderState(),
            BagRewardsState(AuthState(), OrderState(), emptyList(), ContentMode.NO_REWARD, null, null, null),
            false,
            false,
            false,
            LoadStatus.INITIAL,
            emptyList(),
            false,
            emptyList(),
            0,
            "",
            null,
            null,
            false,
            null,
            BottomSheetMode.Collapsed,
            upsellSectionTitle = null,
            groupOrderToSuccessfulLogin = false,
            currentPointsBalance = null
        )
    )

    // Each mapped LiveData re-emits only when its own slice changes, so an unrelated update such
    // as a new upsell list does not redraw views bound to other slices. Bind views by the field
    // each lambda reads: cartStateFlow, for example, carries showLoginCheckout.
    val userStatusFlow = uiStateHolder.map { it.authState }.distinctUntilChanged()
    val cartStateFlow = uiStateHolder.map { it.showLoginCheckout }.distinctUntilChanged()
    val orderStateFlow = uiStateHolder.map { it.rewardsState }.distinctUntilChanged()
    val totalStateFlow = uiStateHolder.map { it.showRewardCheckout }.distinctUntilChanged()
    // False while currentPointsBalance is null and true once any balance, including zero, is in
    // state.
    val taxStateFlow = uiStateHolder.map { it.currentPointsBalance != null }.distinctUntilChanged()
    val feeStateFlow = uiStateHolder.map { it.upsellSubtotal }.distinctUntilChanged()
    val serviceStateFlow = uiStateHolder.map { it.disableCheckout }.distinctUntilChanged()
    val menuStateFlow = uiStateHolder.map { it.upsellMenuItems }.distinctUntilChanged()

    init {
        uiStateHolder.map { it.orderState.order }.distinctUntilChanged()
    }

    val messageStateFlow = uiStateHolder.map { it.footerMessage }.distinctUntilChanged()
    val accountStateFlow = uiStateHolder.map { it.balanceLabel }.distinctUntilChanged()
    val loyaltyStateFlow = uiStateHolder.map { it.emptyBagMessage }.distinctUntilChanged()
    val locationStateFlow = uiStateHolder.map { it.actionLabel }.distinctUntilChanged()
    val timeStateFlow = uiStateHolder.map { it.fulfilment }.distinctUntilChanged()
    val dateStateFlow = uiStateHolder.map { it.bagNonMenuSection }.distinctUntilChanged()
    val storeStateFlow = uiStateHolder.map { it.appContext }.distinctUntilChanged()
    // True only while status is ERROR_RETRY, which fetchOrder sets after a failure that is not a
    // cancellation.
    val optionsStateFlow = uiStateHolder.map { it.status == LoadStatus.ERROR_RETRY }.distinctUntilChanged()
    val loadingStateFlow = uiStateHolder.map { it.progress }.distinctUntilChanged()
    val rewardsStateFlow = uiStateHolder.map { it.orderState }.distinctUntilChanged()
    val discountsStateFlow = uiStateHolder.map { it.hasRewardApplied }.distinctUntilChanged()
    val couponStateFlow = uiStateHolder.map { it.promoCode }.distinctUntilChanged()
    val refreshStateFlow = uiStateHolder.map { it.status }.distinctUntilChanged()
    // Wraps the selected reward in a list of zero or one element, so a null selection gives an
    // empty list that an adapter can bind directly.
    val selectedRewardStateFlow = uiStateHolder.map { listOfNotNull(it.rewardsState.selectedReward) }.distinctUntilChanged()
    val promoStateFlow = uiStateHolder.map { it.promoCodeLabel }.distinctUntilChanged()
    val tipStateFlow = uiStateHolder.map { it.upsellSectionTitle }.distinctUntilChanged()
    val errorStateFlow = uiStateHolder.map { it.promoError }.distinctUntilChanged()
    // The non-food section's items, or an empty list until onResume has loaded bagNonMenuSection.
    val dialogStateFlow = uiStateHolder.map { it.bagNonMenuSection?.items.orEmpty() }.distinctUntilChanged()
    val groupStateFlow = uiStateHolder.map { it.isGroupOrderParticipant }.distinctUntilChanged()
    val sessionStateFlow = uiStateHolder.map { it.hasAuthToken }.distinctUntilChanged()
    val itemStateFlow = uiStateHolder.map { it.bagBadgeCount }.distinctUntilChanged()
    val validationStateFlow = uiStateHolder.map { it.hasOrderItems }.distinctUntilChanged()
    val analyticsStateFlow = uiStateHolder.map { it.showRewardsPrompt }.distinctUntilChanged()
    val navigationStateFlow = uiStateHolder.map { it.bottomSheetMode }.distinctUntilChanged()
    val eventStateFlow = uiStateHolder.map { it.groupOrderToSuccessfulLogin }.distinctUntilChanged()
    val flagStateFlow = uiStateHolder.map { it.showRewardsUpsell }.distinctUntilChanged()
    val settingsStateFlow = uiStateHolder.map { it.needsMenuVerification }.distinctUntilChanged()
    val uiFlagStateFlow = uiStateHolder.map { it.ignoreProgressView }.distinctUntilChanged()
    val entreesStateFlow = uiStateHolder.map { it.isBagEmpty }.distinctUntilChanged()
    val addressStateFlow = uiStateHolder.map { it.mealData }.distinctUntilChanged()
    val deliveryStateFlow = uiStateHolder.map { it.hasDeliveryDetails }.distinctUntilChanged()
    // The restaurant's country, which the bag's amounts are formatted for (bag_order's minimum delivery text).
    val countryStateFlow = uiStateHolder.map { it.appContext.currentRestaurantCountry }.distinctUntilChanged()

    // The bag fragment's own reads: the bag layout shows once the order has meals; the rewards
    // banner's subtitle and button labels come from the rewards state.
    val bagVisible = uiStateHolder.map { !it.orderState.order?.meals.isNullOrEmpty() }.distinctUntilChanged()
    // The same LiveData instance as loadingStateFlow, not a second mapping of the state.
    val loadingState = loadingStateFlow
    val rewardsSubtitle = uiStateHolder.map { it.rewardsState.rewardCountText }.distinctUntilChanged()
    val rewardsPrimaryLabel = uiStateHolder.map { it.rewardsState.useRewardLabel }.distinctUntilChanged()
    // Maps every state to the same view_rewards string resource, so it carries no state of its
    // own.
    val rewardsSecondaryLabel = uiStateHolder.map { StringResourceHolder(com.bellavia.ordering.R.string.view_rewards) }.distinctUntilChanged()

    // The bag fragment's list rows and its other observers: the meal rows and the non-food rows
    // (CartRowsBuilder kinds 1 and 0), the upsell grid's rows, whether the bag sheet is expanded,
    // and whether checkout can be tapped.
    val messageEvent = uiStateHolder.map { CartRowsBuilder(this, 1)(it) }.distinctUntilChanged()
    val upsellEvent = uiStateHolder.map { CartRowsBuilder(this, 0)(it) }.distinctUntilChanged()
    // Each upsell item is paired with the restaurant's country in its row binding, so a change of
    // country rebuilds every row even when the items are the same.
    val removeEvent = uiStateHolder.map { state ->
        state.upsellMenuItems.map { BagUpsellRow(ItemBinding2(it, state.appContext.currentRestaurantCountry)) }
    }.distinctUntilChanged()
    // True only for BottomSheetMode.Expanded; Collapsed, the initial mode, gives false.
    val checkoutEvent = uiStateHolder.map { it.bottomSheetMode == BottomSheetMode.Expanded }.distinctUntilChanged()
    // The inverse of disableCheckout, so the button is enabled exactly when the state does not
    // disable it.
    val navigationEvent = uiStateHolder.map { !it.disableCheckout }.distinctUntilChanged()
    // The price summary of the priced order, and the bag's rewards dialog (sent when it is to show).
    val alertEvent = uiStateHolder.map { state -> state.orderState.order?.let { SummaryState.from(it) } }.distinctUntilChanged()
    // Values sent here sit beside uiStateHolder rather than inside it, so none of the mapped
    // LiveData above see them.
    val itemsEvent = EventChannel<BagDialogState>()

    // The meals list's rows (BagFragment's meals adapter takes viewModel.meals):
    // MealListListener's meal kind (1): a meal row's edit, duplicate and remove buttons and the
    // meal name's rename.
    val meals = MealListListener(this, 1)

    // Resolved from Koin on first access of value, not at construction; duplicateMeal is its only
    // reader here.
    val mealRepository: Lazy<MealRepository> = org.koin.java.KoinJavaComponent.inject(MealRepository::class.java)

    /**
     * Adds a copy of the meal to the order under a newly generated meal name (configDataProvider is
     * the meal copy use case); the order is then fetched again.
     */
    suspend fun duplicateMeal(mealId: String) {
        // A failed name lookup yields null, and the copy still goes ahead with an empty name
        // instead of stopping.
        val name = (mealRepository.value.generateMealName(Unit) as? RequestSuccess<*>)?.data as String?
        try {
            configDataProvider(AddOrUpdateMealInput(mealId, name.orEmpty()))
        } catch (e: ApiResultException) {
            // Only ApiResultException is caught. A cancellation is dropped silently, and any other
            // error shows the generic error dialog.
            if (e.error !is CancellationError) showGenericError(false)
        }
        // Runs whether or not the copy succeeded, so the bag is brought back to what the server
        // holds either way.
        fetchOrder(false)
    }

    /**
     * Renames the meal, with the order's meals of the same name (onCheckoutRequested is the meal
     * rename use case); the order is then fetched again.
     */
    suspend fun renameMeal(mealId: String, newName: String) {
        try {
            // Error handling matches duplicateMeal: only ApiResultException is caught,
            // cancellations stay silent, and the refetch below runs after success or failure
            // alike.
            onCheckoutRequested(AddOrUpdateMealInput(mealId, newName))
        } catch (e: ApiResultException) {
            if (e.error !is CancellationError) showGenericError(false)
        }
        fetchOrder(false)
    }

    /** Takes the meal off the order; the order is then fetched again, as after a non-food row's change. */
    suspend fun removeMeal(mealId: String) {
        // Without a loaded order there is no order id to delete from, so the method returns
        // without calling the server or refetching.
        val order = uiStateHolder.value.orderState.order ?: return
        // The result of executeSuspend is discarded. What the bag shows next comes from the
        // refetch below, which runs unless this call throws.
        orderStore.executeSuspend { orderStore.apiService.deleteOnlineMeal(order.orderId, mealId) }
        fetchOrder(false)
    }

    // The upsell grid's rows: a tap on an item adds it to the order.
    val upsellItems = object : AddressItemListener {
        // The cast expects the grid to bind ItemBinding2 items; any other item throws
        // ClassCastException. The add runs in viewModelScope, so it is cancelled when the view
        // model is cleared.
        override fun onItemClick(item: Any?, viewId: Int) {
            viewModelScope.launch { addUpsellItem((item as ItemBinding2).upsellMenuItem) }
        }
    }

    /**
     * Adds an upsell item to the order's current meal (accountManager is the add-meal use case); the
     * item shows loading meanwhile and selected once added. An item already selected is left alone.
     */
    suspend fun addUpsellItem(item: UpsellMenuItem) {
        // Drops repeated taps. An entry with the same id that is already selected or still loading
        // stops the add, so a double tap sends a single request.
        if (uiStateHolder.value.upsellMenuItems.any { it.menuItemId == item.menuItemId && (it.isSelected || it.isLoading) }) return
        // The loading mark is set before the request and cleared right after it, whatever the
        // result.
        setUpsellItem(item.menuItemId) { UpsellMenuItem.copy(it, false, true, 0x20) }
        val result = accountManager.execute(AddMealParams(item.menuItemId))
        setUpsellItem(item.menuItemId) { UpsellMenuItem.copy(it, false, false, 0x20) }
        // A failure that is not a cancellation goes to handlePromoResult. Depending on the error,
        // that can send the user to session expiry, refetch the order or show the entree-limit
        // dialog.
        if (result is RequestFailure && result.error !is CancellationError) handlePromoResult(result.error)
        // Only a RequestSuccess marks the item selected. After a failure the item is neither
        // loading nor selected, so it can be tapped again.
        if (result is RequestSuccess<*>) setUpsellItem(item.menuItemId) { UpsellMenuItem.copy(it, true, false, 0x40) }
    }

    // Rewrites only the entries whose menuItemId matches. With duplicate ids every match changes,
    // and with no match the list is rebuilt unchanged.
    private fun setUpsellItem(menuItemId: String, change: (UpsellMenuItem) -> UpsellMenuItem) {
        uiStateHolder.update { state ->
            state.withUpsellMenuItems(state.upsellMenuItems.map { if (it.menuItemId == menuItemId) change(it) else it })
        }
    }

    val orderMenuItemLoader: Lazy<OrderMenuItemLoader> = org.koin.java.KoinJavaComponent.inject(OrderMenuItemLoader::class.java)

    /** Opens the meal builder on the meal's menu group, in edit mode (as ParticipantOrderClosureViewModel.editMeal). */
    suspend fun editMeal(meal: DisplayMeal) {
        // The loader's success data is cast to TopLevelMenuItem. A failure that is not a
        // cancellation shows the generic error; a success with null data does nothing at all.
        val result = orderMenuItemLoader.value.execute(meal.mealId)
        val category = (result as? RequestSuccess<*>)?.data as com.bellavia.domain.model.menu.TopLevelMenuItem?
        if (category != null) {
            // Opens the meal builder with the meal's id and name and the default toolbar.
            EventBus.post(this) { it.navigateExternal { ActionToMealBuilderEditBag(category, null, meal.mealId, meal.mealName, ToolbarType.DEFAULT) } }
        } else if (result is RequestFailure && result.error !is CancellationError) showGenericError(false)
    }

    /**
     * A tap on a non-food row adds the item to the order, or takes it out when the order holds it
     * already; the order is then fetched again so the bag shows the priced result.
     */
    override fun onNonFoodSelectionClick(position: Int?, item: NonFoodSelection?) {
        // With no selection or no loaded order there is nothing to add or remove.
        val selection = item ?: return
        val order = uiStateHolder.value.orderState.order ?: return
        viewModelScope.launch {
            // Presence is decided against the order captured when the tap arrived, by matching
            // menuItemId, not against an order refetched inside the coroutine.
            val held = order.nonFoodItems.firstOrNull { it.menuItemId == selection.item.id }
            if (held != null) {
                // A held item without a nonFoodItemId is sent as an empty string.
                orderStore.executeSuspend { orderStore.apiService.deleteNonFoodItem(order.orderId, held.nonFoodItemId.orEmpty()) }
            } else {
                orderStore.executeSuspend {
                    // Adds one unit of the tapped item to the order.
                    orderStore.apiService.addNonFoodItem(order.orderId, com.bellavia.data.network.model.order.common.AddNonFoodItemBody(selection.item.id, 1, false))
                }
            }
            // Runs after either branch; the results of both server calls are discarded, so the
            // refetch decides what the bag shows.
            fetchOrder(false)
        }
    }

    /**
     * The bag's upsell suggestions are loaded again for the order's restaurant (as on resume); a
     * failed load leaves the current list.
     */
    fun refreshRecommendations() {
        viewModelScope.launch {
            // With no order or no restaurant id, the coroutine ends without loading anything.
            val restaurantId = uiStateHolder.value.orderState.order?.restaurantId ?: return@launch
            val result = menuRepository.loadUpsells(restaurantId)
            if (result is RequestSuccess<*>) {
                // The success data is cast to List<UpsellMenuItem> unchecked. The new list
                // replaces the old one wholesale, which drops any loading or selected marks the
                // previous entries had.
                uiStateHolder.update { it.withUpsellMenuItems(result.data as List<UpsellMenuItem>) }
            }
        }
    }

    init {
        // Starts the long-running jobs 0, 1, 2, 3 and 7, which live as long as viewModelScope.
        // Kotlin runs this block after the properties declared above it. viewModelScope uses
        // Dispatchers.Main.immediate, so a job started on the main thread can run before the
        // callbacks declared below are set.
        viewModelScope.launch { CartOrderCoroutine(0, this@CartViewModel2).run() }
        viewModelScope.launch { CartOrderCoroutine(1, this@CartViewModel2).run() }
        viewModelScope.launch { CartOrderCoroutine(2, this@CartViewModel2).run() }
        viewModelScope.launch { CartOrderCoroutine(3, this@CartViewModel2).run() }
        viewModelScope.launch { CartOrderCoroutine(7, this@CartViewModel2).run() }
    }

    val rewardsCallback: () -> Unit = { selectReward() }
    // Applies the typed code with no reward, so no reward snackbar appears and the analytics
    // reward name stays empty.
    val promoCallback: (String) -> Unit = { code -> viewModelScope.launch { applyPromoCode(code, null) } }
    // Refetches the order without a forced refresh; the returned Job is ignored.
    val bagCallback: () -> Unit = { fetchOrder(false) }

    suspend fun applyPromoCode(promoCode: String, reward: Reward?) {
        // Clears any earlier promo error first, so a stale message does not stay on screen while
        // the new code is checked.
        uiStateHolder.value = uiStateHolder.value.withPromoError(null, null)

        var rewardName = ""
        // Only a reward not yet on the order shows the added snackbar and gives its name to
        // analytics. A plain code, or a reward whose code is already among the order's discounts,
        // leaves rewardName empty.
        if (reward != null && !reward.isApplied) {
            rewardName = reward.name
            showRewardAdded(reward.title)
        }

        val outcome = applyPromoCodeUseCase.applyPromoCode(promoCode, false)

        if (outcome is RequestSuccess<*>) {
            // On success the reward becomes the selected reward in state; for a typed code that is
            // null, which clears the selection.
            uiStateHolder.value = uiStateHolder.value.withReward(reward)

            val data = AnalyticsRewardInfo(
                rewardName,
                promoCode,
                RewardEntryPoint.PROMO_CODE.path,
            )

            analyticsService.track(RewardAppliedEvent(data, "cart"))
        }

        if (outcome is RequestFailure) {
            val error = outcome.error

            // A cancellation shows nothing and sends no event.
            if (error !is CancellationError) {
                // The error is first mapped to the domain model. Anything that is not an AppError
                // reaches showPromoError as null, which then only refetches the order. trackError
                // is false because the RewardPromoAddedError event below is sent instead.
                showPromoError(promoCode, ErrorMapper.toDomainError(error) as? ApiError, false)

                // The failure event must be sent after showPromoError so it carries the message
                // that call just placed in uiStateHolder; the message may be empty when showPromoError
                // did not set one.
                val message = uiStateHolder.value.promoError?.resolve(context)

                val data = AnalyticsRewardInfo(
                    rewardName,
                    promoCode,
                    RewardEntryPoint.PROMO_CODE.path,
                )

                analyticsService.track(
                    RewardPromoAddedError(
                        data,
                        message ?: "",
                    )
                )
            }
        }
    }

    // The when branches are tried in order. An auth error wins over everything else, and a missing
    // order is split by group-order status before the plain missing-order case. Example: a 404 on
    // a group order takes isMissingGroupOrder, launches job 4 and shows the unavailable dialog,
    // and nothing is refetched here.
    fun handlePromoResult(result: ErrorCause) {
        // Counts as missing when the error is an HTTP 404 or an AppError whose code is NOT_FOUND.
        val isOrderMissing =
            isMissingResourceError(result) ||
                (result as? ApiError)?.errorCode == ApiErrorType.NOT_FOUND

        val isGroupOrder =
            isGroupOrder(uiStateHolder.value.orderState.order)

        val isMissingGroupOrder =
            isGroupOrder && isOrderMissing

        // Holds for any error on a group order that is not a missing order, including the
        // entree-limit code. On a group order that error therefore takes this branch and
        // force-refetches, and never reaches the limit dialog.
        val isExistingGroupOrder =
            isGroupOrder && !isOrderMissing

        val isAuthError =
            isAuthenticationError(result)

        val isOrderEntreeLimitationExceeded =
            (result as? ApiError)?.errorCode == ApiErrorType.ORDER_ENTREE_LIMITATION_EXCEEDED

        when {
            // Sends the user to the session-expired destination and does no refetch.
            isAuthError ->
                EventBus.dispatch(this) { it.navigateExternal { ActionOnlyNavDirections(com.bellavia.ordering.R.id.action_to_session_expired) } }

            isMissingGroupOrder -> {
                viewModelScope.launch { CartOrderCoroutine(4, this@CartViewModel2).run() }

                showGroupOrderUnavailable()
            }

            isExistingGroupOrder -> {
                viewModelScope.launch { CartOrderCoroutine(5, this@CartViewModel2).run() }

                fetchOrder(true)
            }

            // A missing order outside a group order starts job 4 and also refetches the order.
            isOrderMissing -> {
                viewModelScope.launch { CartOrderCoroutine(4, this@CartViewModel2).run() }

                fetchOrder(false)
            }

            isOrderEntreeLimitationExceeded -> {
                // The dialog text is the server's own message, built for the restaurant's country.
                val dialog =
                    buildLimitDialog(
                        (result as ApiError).message,
                        uiStateHolder.value
                            .appContext
                            .currentRestaurantCountry,
                    )

                dialogEvents.post(dialog)
            }

            else ->
                fetchOrder(false)
        }
    }

    fun updateRewards(rewards: List<Reward>) {
        // Replaces the state's rewards list wholesale.
        viewModelScope.launch { uiStateHolder.update { it.withRewards(rewards) } }
    }

    fun openUrl5(url: String) {
        // The view model does not start the activity; whoever observes intentEvents receives a
        // plain VIEW intent for the URL.
        val intent =
            Intent(
                "android.intent.action.VIEW",
                Uri.parse(url),
            )

        intentEvents.post(intent)
    }

    // Handles an AppError in three steps. Its code is mapped to a PromoError stored in state, then
    // the code's ordinal picks a dialog. A matched ordinal returns after posting its dialog, so a
    // refetch happens only if the dialog's button does it. An unmatched ordinal returns with only
    // the inline error. A null or other error skips all of this and just refetches.
    fun showPromoError(promoCode: String, error: ErrorCause?, trackError: Boolean) {
        val apiError = error as? ApiError

        if (apiError != null) {
            val errorCode = apiError.errorCode

            val appliedPromoCode = appliedPromoCode

            val errorType = PromoErrorType.fromApiErrorType(errorCode)

            uiStateHolder.value = uiStateHolder.value.withPromoError(errorType, appliedPromoCode)

            // Only when the caller asks for it. applyPromoCode passes false because it sends its
            // own failure event.
            if (trackError) {
                val message = uiStateHolder.value.promoError?.resolve(context)

                analyticsService.track(
                    RewardPromoFailedError(apiError.correlationId, apiError.copCode, message ?: "")
                )
            }

            // Error types with a dedicated dialog, matched by their ordinal
            when (errorCode.ordinal) {
                // The delivery-only dialog. Its switch button runs FulfilmentRestrictionAction
                // kind 0 with the same promo code.
                62 -> {
                    dialogEvents.post(
                        DialogState(
                            title = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.promo_error_title_delivery_only)
                            ),
                            message = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.promo_error_switch_to_delivery)
                            ),
                            positiveButton = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.switch_to_delivery)
                            ),
                            negativeButton = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_back_to_bag)
                            ),
                            positiveAction = { FulfilmentRestrictionAction(this, promoCode, 0).onConfirm() },
                        )
                    )
                    return
                }

                // The pickup-only dialog. Its switch button runs FulfilmentRestrictionAction kind
                // 1 with the same promo code.
                63 -> {
                    dialogEvents.post(
                        DialogState(
                            title = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.promo_error_title_pickup_only)
                            ),
                            message = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.promo_error_switch_to_pickup_message)
                            ),
                            positiveButton = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.switch_to_pickup)
                            ),
                            negativeButton = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_back_to_bag)
                            ),
                            positiveAction = { FulfilmentRestrictionAction(this, promoCode, 1).onConfirm() },
                        )
                    )
                    return
                }

                // The server's data string fills the validity message's placeholder, and an absent
                // value shows as empty. Tapping okay refetches the order.
                65 -> {
                    dialogEvents.post(
                        DialogState(
                            title = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.oh_bummer)
                            ),
                            message = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.promo_only_valid_between),
                                listOf(apiError.data.orEmpty()),
                            ),
                            positiveButton = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.okay)
                            ),
                            positiveAction = { fetchOrder(false) },
                        )
                    )
                    return
                }

                // Three ordinals share the one-reward-at-a-time dialog; tapping okay refetches the
                // order.
                69, 70, 71 -> {
                    dialogEvents.post(
                        DialogState(
                            title = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.you_can_use_only_one_reward_at_a_time)
                            ),
                            positiveButton = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.okay)
                            ),
                            positiveAction = { fetchOrder(false) },
                        )
                    )
                    return
                }

                // Informational only: no button action, so nothing is refetched.
                72 -> {
                    dialogEvents.post(
                        DialogState(
                            title = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.oh_bummer)
                            ),
                            message = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.promo_code_is_all_used_up)
                            ),
                            positiveButton = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.okay)
                            ),
                        )
                    )
                    return
                }

                // Checked in order. A restaurant without the member card feature gets the
                // invalid-location dialog. A signed-out user without guest rewards gets the
                // create-account dialog (kind 2). A signed-out user with guest rewards, or a
                // signed-in user, falls through to the membership check. A member just refetches.
                66 -> {
                    val store = uiStateHolder.value.appContext.getFeatures()
                    // An unknown auth status counts as signed out.
                    val isLoggedIn = uiStateHolder.value.authState.isAuthenticated.orFalse()
                    val isRewardsMember = uiStateHolder.value.authState.isEnrolledInLoyalty

                    if (!store.isMemberCardEnabled()) {
                        // Stores the code with no error type, then posts the invalid-location
                        // dialog.
                        showErrorDialog(null, promoCode)
                        showInvalidLocation()
                        return
                    }

                    if (!isLoggedIn && !isGuestRewardsEnabled(rewardsConfig)) {
                        dialogEvents.post(
                            DialogState(
                                title = StringResourceHolder(
                                    Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_rewards_only)
                                ),
                                message = StringResourceHolder(
                                    Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_join_chipotle_rewards)
                                ),
                                positiveButton = StringResourceHolder(
                                    Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_create_account)
                                ),
                                negativeButton = StringResourceHolder(
                                    Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_back_to_bag)
                                ),
                                positiveAction = { FulfilmentRestrictionAction(this, promoCode, 2).onConfirm() },
                            )
                        )
                        return
                    }

                    if (!isRewardsMember) {
                        // The legal links are chosen by the restaurant's country. Each key is
                        // paired with a lambda that posts a VIEW intent for its URL, and the
                        // financialIncentives key opens the privacy policy URL as well.
                        val legalLinks = ResourceProvider2.forCountry(uiStateHolder.value.appContext.currentRestaurantCountry)

                        val links = listOf(
                            "privacy" to { openUrl5(legalLinks.urls.privacyPolicyUrl) },
                            "subscription_contact" to { openUrl5(legalLinks.urls.subscriptionContactUrl) },
                            "contact" to { openUrl5(legalLinks.urls.contactUrl) },
                            "terms" to { openUrl5(legalLinks.urls.termsOfUseUrl) },
                            "rewards_terms" to { openUrl5(legalLinks.urls.rewardsTermsUrl) },
                            "home" to { openUrl5(legalLinks.urls.homeUrl) },
                            "financialIncentives" to { openUrl5(legalLinks.urls.privacyPolicyUrl) },
                        )

                        dialogEvents.post(
                            DialogState(
                                title = StringResourceHolder(
                                    Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_rewards_only)
                                ),
                                message = StringResourceHolder(
                                    Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_join_chipotle_rewards)
                                ),
                                disclaimer = legalLinks.borderShopper.rewardsDisclaimer,
                                links = links,
                                positiveButton = StringResourceHolder(
                                    Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_join_rewards)
                                ),
                                negativeButton = StringResourceHolder(
                                    Integer.valueOf(com.bellavia.ordering.R.string.promo_error_dialog_back_to_bag)
                                ),
                                positiveAction = { FulfilmentRestrictionAction(this, promoCode, 3).onConfirm() },
                            )
                        )
                        return
                    }

                    // The user is already a rewards member, so no dialog is posted and the order
                    // is refetched.
                    fetchOrder(false)
                    return
                }

                60 -> {
                    // Stores the code with LOCATION_NOT_ALLOWED, then posts the invalid-location
                    // dialog.
                    showErrorDialog(PromoErrorType.LOCATION_NOT_ALLOWED, promoCode)
                    showInvalidLocation()
                    return
                }

                59 -> {
                    // Informational only; no refetch follows.
                    dialogEvents.post(
                        DialogState(
                            title = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.somethings_not_right)
                            ),
                            message = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.promo_error_minimum_purchase_not_met_message)
                            ),
                            positiveButton = StringResourceHolder(
                                Integer.valueOf(com.bellavia.ordering.R.string.okay)
                            ),
                        )
                    )
                    return
                }

                else -> return
            }
        }

        // Reached only when the error was not an AppError.
        fetchOrder(false)
    }

    // With several rewards the user is sent to choose on the rewards screen. Otherwise the first
    // reward, or null when there is none, becomes selected and is applied by its code when
    // present. An empty list therefore clears the selection without any server call.
    fun selectReward() {
        val state = uiStateHolder.value

        if (state.rewardsState.bagRewardState == ContentMode.MULTIPLE_REWARDS) {
            EventBus.dispatch(this) { it.navigateExternal { ActionOnlyNavDirections(com.bellavia.ordering.R.id.action_to_my_rewards) } }
            return
        }

        val reward = state.rewardsState.rewardsList?.firstOrNull()

        // Set before the apply so the selection shows at once; applyPromoCode sets it again on
        // success.
        uiStateHolder.value = uiStateHolder.value.withReward(reward)

        viewModelScope.launch { if (reward != null) applyPromoCode(reward.code, reward) }
    }

    fun onRewardTapped() {
        val rewards = uiStateHolder.value.rewardsState.rewardsList.orEmpty()

        // Exactly one reward opens its details screen; zero or several open the exchange screen.
        if (rewards.size == 1) {
            EventBus.dispatch(this) { it.navigateExternal { ActionOnlyNavDirections(com.bellavia.ordering.R.id.action_to_rewards_details) } }
            return
        }

        EventBus.dispatch(this) { it.navigateExternal { ActionOnlyNavDirections(com.bellavia.ordering.R.id.action_to_rewards_exchange) } }
    }

    fun fetchOrder(forceRefresh: Boolean): Job {
        // The order is brought up to date from the server (cateringRepository refetches it, a group
        // order by its id) under the progress view; a failure leaves the retry status, whose refresh
        // button calls fetchOrder(true) again. The stored order's flow then updates the bag.
        val task = viewModelScope.launch {
            // Shows the progress view; the progress flag is cleared below whatever the result, so
            // a failed refetch does not leave a spinner.
            uiStateHolder.update { it.withProgressShown() }
            val result = cateringRepository(Unit)
            uiStateHolder.update { it.copy(progress = false) }
            // A cancellation, such as the scope being cleared, leaves the status unchanged.
            if (result is RequestFailure && result.error !is CancellationError) {
                uiStateHolder.update { it.withStatus(LoadStatus.ERROR_RETRY) }
            }
        }

        // The returned Job lets a caller wait for the refetch or cancel it; most callers here
        // ignore it.
        return task
    }

    // Posts no dialog itself. It stores the promo code with the given error type and no applied
    // code, inside a launched coroutine, and returns that coroutine's Job.
    fun showErrorDialog(errorType: PromoErrorType?, promoCode: String): Job {
        val task = viewModelScope.launch { uiStateHolder.update { it.withPromoCode(promoCode).withPromoError(errorType, null) } }

        return task
    }

    fun refreshPromos() {
        // Starts job 12 each time it is called, without cancelling an earlier run.
        viewModelScope.launch { CartOrderCoroutine(12, this@CartViewModel2).run() }
    }

    fun showRewardAdded(rewardName: String?) {
        // A null reward name fills the placeholder with an empty string.
        val message = StringResourceHolder(
            Integer.valueOf(
                com.bellavia.ordering.R.string.we_have_added_the_reward_no_formatting
            ),
            listOf(rewardName ?: "")
        )

        showSnackbar(
            message = message,
            iconRes = com.bellavia.ordering.R.drawable.ic_icon_rewards_badge_small,
        )
    }

    override fun onCreate2(owner: LifecycleOwner) {
        // Clears the state's messages each time the owner is created.
        uiStateHolder.value = uiStateHolder.value.withMessages(emptyList())
    }

    // A single-button notice; tapping okay has no action attached.
    fun showGroupOrderUnavailable() {
        val title = StringResourceHolder(
            Integer.valueOf(
                com.bellavia.ordering.R.string.sorry_about_this
            )
        )

        val message = StringResourceHolder(
            Integer.valueOf(
                com.bellavia.ordering.R.string.group_order_is_not_available
            )
        )

        val topButtonText = StringResourceHolder(
            Integer.valueOf(
                com.bellavia.ordering.R.string.okay
            )
        )

        dialogEvents.post(
            DialogState(
                title = title,
                message = message,
                positiveButton = topButtonText,
            )
        )
    }

    // A single-button notice used by the promo location and member-card cases; tapping okay has no
    // action attached.
    fun showInvalidLocation() {
        val title = StringResourceHolder(
            Integer.valueOf(
                com.bellavia.ordering.R.string.promo_error_dialog_oh_hummer
            )
        )

        val message = StringResourceHolder(
            Integer.valueOf(
                com.bellavia.ordering.R.string.promo_error_dialog_not_valid_location
            )
        )

        val topButtonText = StringResourceHolder(
            Integer.valueOf(
                com.bellavia.ordering.R.string.okay
            )
        )

        dialogEvents.post(
            DialogState(
                title = title,
                message = message,
                positiveButton = topButtonText,
            )
        )
    }

    // Three outcomes, checked in order. A delivery order not eligible for delivery gets the
    // remove-drinks dialog, whose confirm runs job 8. Otherwise, any non-reward discount gets a
    // confirmation that lists them. Otherwise checkout proceeds at once through
    // showCheckoutDisclaimer. Checkout is tracked whenever an order exists.
    fun checkout() {
        val cart = uiStateHolder.value.orderState.order

        // A null answer from isReward() counts as a discount that needs removing.
        val requiresRemoval = cart?.discounts?.filter {
            it.isReward() != true
        }

        // With no order, isDelivery is false and the discount list is null, so neither dialog
        // fires and showCheckoutDisclaimer runs.
        val isDelivery = cart?.delivery != null

        if (isDelivery && !cart?.isOrderActuallyEligibleForDelivery.orFalse()) {
            dialogEvents.post(
                DialogState(
                    title = StringResourceHolder(
                        Integer.valueOf(
                            com.bellavia.ordering.R.string.non_delivery_dialog_header
                        )
                    ),
                    message = StringResourceHolder(
                        Integer.valueOf(
                            com.bellavia.ordering.R.string.non_delivery_dialog_message
                        )
                    ),
                    positiveButton = StringResourceHolder(
                        Integer.valueOf(
                            com.bellavia.ordering.R.string.remove_drinks
                        )
                    ),
                    negativeButton = StringResourceHolder(
                        Integer.valueOf(
                            com.bellavia.ordering.R.string.got_it
                        )
                    ),
                    positiveAction = { viewModelScope.launch { CartOrderCoroutine(8, this@CartViewModel2).run() } },
                )
            )
        } else if (requiresRemoval != null && requiresRemoval.isNotEmpty()) {
            // Example: discounts named alpha and beta give "ALPHA<br>BETA" for the HTML message,
            // and a missing name adds an empty line. Locale.ROOT keeps the upper-casing the same
            // on every device locale.
            val bulletedList = requiresRemoval.joinToString(
                separator = "<br>",
                transform = { it.discountName.orEmpty() }
            ).uppercase(Locale.ROOT)

            dialogEvents.post(
                DialogState(
                    title = StringResourceHolder(
                        Integer.valueOf(
                            com.bellavia.ordering.R.string.remove_discounts_confirmation_dialog_title
                        )
                    ),
                    message = StringResourceHolder(
                        Integer.valueOf(
                            com.bellavia.ordering.R.string.remove_discounts_confirmation_dialog_body
                        ),
                        listOf(bulletedList),
                    ),
                    positiveButton = StringResourceHolder(
                        Integer.valueOf(
                            com.bellavia.ordering.R.string.continue_text
                        )
                    ),
                    negativeButton = StringResourceHolder(
                        Integer.valueOf(
                            com.bellavia.ordering.R.string.back_to_bag
                        )
                    ),
                    isHtmlMessage = true,
                    positiveAction = {
                        viewModelScope.launch {
                            // run is awaited in the same coroutine, so job 11 completes before the
                            // disclaimer or navigation starts.
                            CartOrderCoroutine(11, this@CartViewModel2).run()
                            showCheckoutDisclaimer()
                        }
                    },
                )
            )

            // An empty resolved message falls back to the order's promo code
            val promo = uiStateHolder.value.promoError
                ?.resolve(context)
                ?.ifEmpty { cart.discountWithCode?.discountCode }

            // Sent when the dialog is shown, not when the user confirms it.
            analyticsService.track(RemoveDiscountsDialogEvent(promo ?: ""))
        } else {
            showCheckoutDisclaimer()
        }

        if (cart != null) {
            // Launched separately, so tracking does not delay the dialog or the navigation, and it
            // runs even while a dialog waits for an answer.
            viewModelScope.launch { trackCheckout(cart) }
        }
    }

    fun trackRewardView() {
        // The cart view is tracked once per visit; onResume clears the flag so it is tracked again
        // the next time.
        if (!hasShownRewardsPrompt) {
            // Read from the mapped LiveData, which holds a value only while it has an active
            // observer; a null value reports the user as not authenticated.
            val userStatus = userStatusFlow.value as AuthState?

            analyticsService.track(
                CartViewedEvent(
                    uiStateHolder.value.orderState.order?.meals.orEmpty(),
                    userStatus?.isAuthenticated.orFalse(),
                )
            )
            // Set after sending, so further calls during the same visit send nothing.
            hasShownRewardsPrompt = true
        }
    }

    /** The bag's group order button on an order that already is a group order: the home hub opens it (as MenuControllerTask.navigateFromMenu). */
    fun openGroupOrder() {
        // Goes to the home tab with the create-group-order argument.
        EventBus.post(this) {
            it.navigateHome(BottomNavTab.HOME) {
                ActionToHome(ToolbarType.NONE, BottomNavTab.HOME, "arg_from_create_group_order_fac", null)
            }
        }
    }

    /** Starts a group order as the menu does (MenuControllerTask.createGroupOrder): sign in first, else pick the restaurant. */
    fun createGroupOrder() {
        // A signed-out user is sent to sign in first, with the create-group-order login argument.
        // A signed-in user picks a restaurant for pickup.
        if (!uiStateHolder.value.isUserSignedIn) {
            EventBus.post(this) { it.navigateExternal { ActionToSignIn(ToolbarType.TRANSPARENT_CLOSE, "arg_from_create_group_order_login") } }
        } else {
            EventBus.post(this) { it.navigateExternal { ActionToFindAChipotle(FulfilmentType.PICKUP, "arg_from_create_group_order_fac", false) } }
        }
    }

    fun showCheckoutDisclaimer() {
        val cart = uiStateHolder.value.orderState.order

        // A group order asks for confirmation before the checkout navigation, which runs only from
        // the continue button. Any other order, including no order, goes straight to checkout.
        if (isGroupOrder(cart)) {
            val disclaimer = DialogState(
                title = StringResourceHolder(
                    Integer.valueOf(
                        com.bellavia.ordering.R.string.continue_confirmation
                    )
                ),
                message = StringResourceHolder(
                    Integer.valueOf(
                        com.bellavia.ordering.R.string.group_order_checkout_disclaimer
                    )
                ),
                positiveButton = StringResourceHolder(
                    Integer.valueOf(
                        com.bellavia.ordering.R.string.continue_text
                    )
                ),
                negativeButton = StringResourceHolder(
                    Integer.valueOf(
                        com.bellavia.ordering.R.string.wait
                    )
                ),
                positiveAction = { EventBus.dispatch(this) { it.navigateExternal { ActionOnlyNavDirections(com.bellavia.ordering.R.id.action_to_checkout) } } },
            )

            dialogEvents.post(disclaimer)
        } else {
            EventBus.dispatch(this) { it.navigateExternal { ActionOnlyNavDirections(com.bellavia.ordering.R.id.action_to_checkout) } }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // A refresh request is dropped unless the user is definitely signed in, so the reload
        // below runs only for isAuthenticated true.
        if (uiStateHolder.value.needsRewardsRefresh && uiStateHolder.value.authState.isAuthenticated != true) {
            uiStateHolder.update { it.copy(needsRewardsRefresh = false) }
        }
        // Cleared on every resume.
        uiStateHolder.update { it.copy(isResumingFromEditMeal = false) }

        // A pending rewards refresh is consumed here, which takes precedence over the group-order
        // refetch in the else branch.
        if (uiStateHolder.value.needsRewardsRefresh) {
            uiStateHolder.update { it.copy(needsRewardsRefresh = false) }
            viewModelScope.launch {
                // The stored rewards are read again into the bag's rewards state.
                val rewards = rewardsRepository.observe().first() as List<Reward>
                uiStateHolder.update { it.withRewards(rewards) }
            }
        } else if (isGroupOrder(uiStateHolder.value.orderState.order)) {
            // Runs on every resume of a group order, unless a rewards refresh was pending.
            fetchOrder(false)
        }

        // Runs for true and also for null; only a definite false skips job 6.
        if (uiStateHolder.value.authState.isAuthenticated != false) {
            viewModelScope.launch { CartOrderCoroutine(6, this@CartViewModel2).run() }
        }

        // Any promo error shown before leaving the screen is cleared on return.
        uiStateHolder.update { it.withPromoError(null, null) }
        viewModelScope.launch { CartOrderCoroutine(10, this@CartViewModel2).run() }
        // The bag's upsell items are loaded again for the stored order's restaurant (menuRepository is
        // the upsell loader); a failed load leaves the current list.
        viewModelScope.launch {
            // Reads the restaurant from the stored order entity, not from uiStateHolder as
            // refreshRecommendations does. With no stored order or no restaurant id, nothing
            // loads.
            val restaurantId = orderStore.getLatestOrderEntity()?.order?.restaurantId ?: return@launch
            val result = menuRepository.loadUpsells(restaurantId)
            if (result is RequestSuccess<*>) {
                uiStateHolder.update { it.withUpsellMenuItems(result.data as List<UpsellMenuItem>) }
            }
        }

        // The bag's non-food section (cartTracker is the bag's menu loader); a failed load leaves it.
        viewModelScope.launch {
            val result = cartTracker.execute(Unit)
            if (result is RequestSuccess<*>) {
                // The success data replaces the whole non-food section.
                uiStateHolder.update { it.copy(bagNonMenuSection = result.data as BuilderItemSection) }
            }
        }

        // The deep-link code is cleared before its coroutine starts, so a later resume does not
        // apply it twice.
        val promoCode = deepLinkPromoCode
        // The code is applied with no reward, the same as a typed code.
        if (promoCode != null) {
            deepLinkPromoCode = null
            viewModelScope.launch { applyPromoCode(promoCode, null) }
        }

        // Lets trackRewardView send its event once during this visit.
        hasShownRewardsPrompt = false

        val order = uiStateHolder.value.orderState.order
        // Any unavailable meal in the current order starts job 13; an order with no meals, or no
        // order at all, does not.
        if (order != null && order.meals.any { !it.isMealAvailable }) {
            viewModelScope.launch { CartOrderCoroutine(13, this@CartViewModel2).run() }
        }

        // Job 9 is started on every resume, after the other loads have been launched.
        viewModelScope.launch { CartOrderCoroutine(9, this@CartViewModel2).run() }
    }

    fun clearPendingReward() {
        // Clears the selected reward in state without calling the server.
        uiStateHolder.update { it.withReward(null) }
    }

    // Applies the promo code in the view model's scope (the join-rewards button of the promo
    // restriction dialogs, FulfilmentRestrictionAction).
    fun launchApplyPromoCode(promoCode: String): Job = viewModelScope.launch { applyPromoCode(promoCode, null) }

    // The checkout tap is tracked with the order and its restaurant's menu (read through the bag's
    // menu loader); without items or without a menu only the fulfilment kind is reported.
    private suspend fun trackCheckout(cart: com.bellavia.data.network.model.order.order.Order) {
        val isDelivery = cart.delivery != null
        // With no restaurant id nothing is loaded, so the event falls back to the no-items form.
        val menuResult = cart.restaurantId?.let { cartTracker.menuRepository.loadDefaultMenuForced(it, false) }
        // The menu is the first element of a Pair in the success data; any other shape gives null.
        val menu = ((menuResult as? RequestSuccess<*>)?.data as? Pair<*, *>)?.first as? com.bellavia.data.network.model.menu.Menu
        val authState = uiStateHolder.value.authState
        // Only an explicit true counts as signed in, so a null status is GUEST. A signed-in user
        // is LOYALTY when enrolled and NON_LOYALTY otherwise.
        val customerType = when {
            authState.isAuthenticated != true -> CustomerType.GUEST
            authState.isEnrolledInLoyalty -> CustomerType.LOYALTY
            else -> CustomerType.NON_LOYALTY
        }
        analyticsService.track(
            if (cart.meals.isNotEmpty() && menu != null) {
                CheckoutWithItemsEvent(OrderAndMenuInfo(cart, menu, customerType, Limiter.value ?: 0), isDelivery)
            } else {
                CheckoutWithoutItemsEvent(isDelivery)
            }
        )
    }

    private fun showSnackbar(message: StringResourceHolder, iconRes: Int) {
        // Every snackbar from this class uses the standard type with an icon.
        snackBarEvents.post(SnackBarData(SnackBarType.STANDARD, message, iconResId = iconRes))
    }

    // A 404 answer: the order (or group order) the call named no longer exists.
    private fun isMissingResourceError(error: ErrorCause): Boolean = (error as? HttpError)?.code == 404

    // A 401/403 answer: the session's token is missing or no longer valid.
    private fun isAuthenticationError(error: ErrorCause): Boolean = error is UnauthorizedError || error is AuthorizationError

    // Whether a signed-out user may still be offered rewards membership (a stored preference).
    private fun isGuestRewardsEnabled(config: PreferencesStore): Boolean = config.prefs.getBoolean("guest_rewards_enabled", false)

    // A reward is applied when the order already carries a discount with its code.
    private val Reward.isApplied: Boolean
        get() = uiStateHolder.value.orderState.order?.discounts?.any { it.discountCode == code } == true

    private val Reward.title: String
        get() = name
}
