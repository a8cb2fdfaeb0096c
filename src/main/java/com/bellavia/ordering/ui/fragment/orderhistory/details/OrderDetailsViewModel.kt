/*
 * Loads one past order by id, builds the card shown for it, and reorders it on request. All screen
 * data sits in one OrderDetailsState holder. Separate coroutines feed it the app context, the
 * fulfilment (delivery flag and selected restaurant) and the last order's restaurant id. The
 * content, loading and card LiveData are mapped from that holder. loadOrder runs alongside those
 * feeds, so the card is built from whatever restaurant and delivery values have arrived when the
 * order request returns. Reordering goes through the repository and then the item-availability
 * check before a result is posted back, or first routes to the restaurant locator when no
 * restaurant is selected.
 */
package com.bellavia.ordering.ui.fragment.orderhistory.details

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.bellavia.AddOrderToFavoritesUseCase
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.DeleteOrderFromFavoritesUseCase
import com.bellavia.ItemAvailabilityRequest
import com.bellavia.EpopDisplayUseCase
import com.bellavia.AppError
import com.bellavia.EventChannel
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.GetLastOrderRestaurantIdUseCase
import com.bellavia.OrderService
import com.bellavia.GetOrderHistoryByIdUseCase
import com.bellavia.IsEligibleForLoyaltyFlowUseCase
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import com.bellavia.IsOrderNonDeliverableUseCase
import com.bellavia.LoadStatus
import com.bellavia.DisplayMeal
import com.bellavia.ErrorCode
import com.bellavia.OrderCardModel
import com.bellavia.OrderDetailsDirections
import com.bellavia.OrderDetailsState
import com.bellavia.MealsOrderInfo
import com.bellavia.OrderHistoryRepository
import com.bellavia.HistoryRequest
import com.bellavia.Failure as ResultFailure
import com.bellavia.CancellationError
import com.bellavia.ApiSuccess
import com.bellavia.ShowAddToCartWarningUseCase
import com.bellavia.StateHolder
import com.bellavia.GlobalState
import androidx.lifecycle.LiveData
import com.bellavia.FulfilmentUtils
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.combineToPair
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.getOrDefault
import androidx.lifecycle.map as mapState
import com.bellavia.orFalse
import com.bellavia.orZero
import com.bellavia.orderTitle
import com.bellavia.toLiveData
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.BaseViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OrderDetailsViewModel(
    private val orderId: String,
    favoriteName: String,
    private val cardType: OrderHistoryCardType,
    defaultAppContext: AppContext,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val getMealsFromOrderUseCase: OrderService,
    private val isOrderNonDeliverableUseCase: IsOrderNonDeliverableUseCase,
    private val getFulfilmentFlowUseCase: GetFulfilmentFlowUseCase,
    private val getLastOrderRestaurantIdUseCase: GetLastOrderRestaurantIdUseCase,
    private val showAddToCardWarningUseCase: ShowAddToCartWarningUseCase,
    private val reorderMealUseCase: OrderHistoryRepository,
    private val epopUseCase: EpopDisplayUseCase,
    private val getOrderHistoryByIdUseCase: GetOrderHistoryByIdUseCase,
    private val addOrderToFavoritesCase: AddOrderToFavoritesUseCase,
    private val deleteOrderFromFavoritesCase: DeleteOrderFromFavoritesUseCase,
    isEnrolledInLoyaltyFlowUseCase: IsEnrolledInLoyaltyFlowUseCase,
    isEligibleForLoyaltyFlowUseCase: IsEligibleForLoyaltyFlowUseCase,
) :
    BaseViewModel() {

    /**
     * Screen-level state: it starts as Loading, becomes Idle once the card is stored and Error on
     * any failure except a CancellationError, which leaves it at Loading.
     */
    private val viewStateHolder = StateHolder<GlobalState>(GlobalState.Loading)
    val viewState = viewStateHolder.mapState { it }.distinctUntilChanged()

    private val detailsState: StateHolder<OrderDetailsState>
    val contentState: LiveData<Boolean>
    val loadingState: LiveData<Boolean>
    val orderCard: LiveData<OrderCardModel?>

    val loadEvents = EventChannel<Unit>()
    val orderEvents = EventChannel<OrderWrapper?>()
    val favoriteOrderIdEvents = EventChannel<String>()
    val reorderEvents = EventChannel<Unit>()
    val epopEvents = EventChannel<Pair<Int, Int>>()
    val warningEvents = EventChannel<OrderWrapper>()
    val loyaltyEvents = EventChannel<AppContext>()
    val favoritesEvents = EventChannel<Boolean>()

    /**
     * True only when the user is not enrolled but is eligible, for example enrolled=false and
     * eligible=true; false is passed as the initial value until the combined flows produce one.
     */
    val isLoyaltyEligible = combineToPair(
        isEnrolledInLoyaltyFlowUseCase(Unit),
        isEligibleForLoyaltyFlowUseCase(Unit),
    ).map { (isEnrolled, isEligible) -> !isEnrolled && isEligible }
        .toLiveData(false)

    init {
        detailsState = StateHolder(
            OrderDetailsState(
                defaultAppContext,
                LoadStatus.INITIAL,
                cardType,
                false,
                null,
                LinkedHashMap(),
                false,
                null,
                favoriteName,
                null,
                null,
            ),
        )
        detailsState.mapState { it.appContext }.distinctUntilChanged()
        contentState = detailsState.mapState { it.status == LoadStatus.READY }.distinctUntilChanged()
        loadingState = detailsState.mapState { it.status == LoadStatus.LOADING }.distinctUntilChanged()
        orderCard = detailsState.mapState { it.order }.distinctUntilChanged()

        // These four coroutines run independently, with no ordering between them, so loadOrder may
        // read selectedRestaurantId, isDelivery or lastOrderRestaurantId before their first values
        // are written.
        viewModelScope.launch {
            appContextFlowUseCase(Unit).collect { appContext ->
                detailsState.update { it.copy(appContext = appContext) }
            }
        }
        viewModelScope.launch {
            getFulfilmentFlowUseCase(Unit).collect { fulfilment ->
                detailsState.update { it.copy(isDelivery = FulfilmentUtils.isDeliveryFulfilment(fulfilment), selectedRestaurantId = fulfilment?.restaurant?.restaurantNumber) }
            }
        }
        viewModelScope.launch {
            val lastOrderRestaurantId = getLastOrderRestaurantIdUseCase(Unit)
            detailsState.update { it.copy(lastOrderRestaurantId = lastOrderRestaurantId) }
        }
        viewModelScope.launch { loadOrder() }
    }

    /**
     * On success the card is stored before the view state turns Idle, so observers of Idle already
     * find the card present.
     */
    private suspend fun loadOrder() {
        when (val result = getOrderHistoryByIdUseCase(orderId)) {
            is ApiSuccess -> {
                val order = result.value
                // A null loyaltyStatus counts as false, which means browsing the store is not
                // allowed.
                val isBrowseStoreAllowed =
                    detailsState.value.loyaltyStatus.orFalse()
                val orderCard = buildOrderCard(order, isBrowseStoreAllowed)
                detailsState.update { it.copy(order = orderCard) }
                viewStateHolder.update { GlobalState.Idle }
            }

            is ResultFailure -> when (result.error) {
                is CancellationError -> Unit
                else -> viewStateHolder.update { GlobalState.Error }
            }
        }
    }

    /**
     * The third argument flags the order as unavailable. Because && binds tighter than ||, it is
     * true when the first meal is reward-exclusive and store browsing is not allowed, when the
     * order is not available, or when no meals came back. For example, a failed meal lookup yields
     * an empty list and the card is flagged.
     */
    private suspend fun buildOrderCard(
        order: OrderWrapper,
        isBrowseStoreAllowed: Boolean,
    ): OrderCardModel {
        val meals = getMeals(order.order)
        // Only the first meal decides the reward-exclusive case, and an empty list gives false
        // here.
        val isOutsideWindow = meals.firstOrNull()?.isRewardExclusive == true
        return OrderCardModel(
            meals,
            detailsState.value.favoriteName,
            isOutsideWindow && !isBrowseStoreAllowed || !order.order.isOrderAvailable || meals.isEmpty(),
            false,
            order.order.orderTitle(),
            order.orderId,
            // Deliverability is only checked for delivery orders.
            if (detailsState.value.isDelivery) isNonDeliverable(order.order) else false,
            {},
            {},
        )
    }

    private suspend fun getMeals(order: Order): List<DisplayMeal> {
        // The selected restaurant wins. Otherwise the last order's restaurant is used, with null
        // treated as 0 and the result raised to at least 1. So a null or 0 last id gives 1, and 42
        // gives 42.
        val restaurantId =
            detailsState.value.selectedRestaurantId ?: maxOf(detailsState.value.lastOrderRestaurantId.orZero(), 1)

        val result = getMealsFromOrderUseCase(
            MealsOrderInfo(
                order,
                restaurantId,
            ),
        )
        if (result is ResultFailure) {
            val error = result.error
            // Only AppError failures that are not a CancellationError carry a reason worth checking;
            // CancellationError failures are left alone here as they are in loadOrder.
            if (error !is CancellationError && error is AppError) {
                val menuUnavailableReasons = setOf(
                    ErrorCode.MENU_DATA_UNAVAILABLE,
                    ErrorCode.MENU_METADATA_UNAVAILABLE,
                )
                // Only the two menu-unavailable codes set progress; any other failure just falls
                // through to the empty default list.
                if (error.errorCode in menuUnavailableReasons) {
                    detailsState.update { it.copy(progress = true) }
                }
            }
        }
        return result.getOrDefault(emptyList())
    }

    private suspend fun showEpopMessages(
        restaurantId: Int,
        onShown: () -> Unit,
    ) {
        // onShown runs whatever the availability result is, and before the 300 ms pause. The
        // message screen is opened only after that pause and only for a successful, non-empty
        // result.
        val result = epopUseCase.shouldShowEpop(ItemAvailabilityRequest(restaurantId, false))
        onShown()
        delay(300L)
        if (result is ApiSuccess) {
            // The success value is cast to List<EpopMessage> without a check.
            val messages = result.value as List<EpopMessage>
            if (messages.isNotEmpty()) {
                navController.navigate(OrderDetailsDirections.actionToEpop(messages.toTypedArray()))
            }
        }
    }

    /**
     * With a restaurant selected, reorderEvents fires at once, before the request starts. Without
     * one, the order id is emitted so it can be used after a restaurant is chosen.
     */
    fun reorder(orderId: String) {
        if (detailsState.value.selectedRestaurantId != null) {
            reorderEvents.emit(Unit)
            viewModelScope.launch {
                // The value is read again inside the coroutine; if it has become null by then, the
                // coroutine ends without reordering.
                val restaurantId = detailsState.value.selectedRestaurantId ?: return@launch
                // Only a successful reorder continues to the availability check and posts a
                // result; a failed one ends with no further event here.
                if (reorderMealUseCase(HistoryRequest(orderId, true)) is ApiSuccess<*>) {
                    showEpopMessages(restaurantId) { sendAddOrderHistoryResult(this@OrderDetailsViewModel) }
                }
            }
        } else {
            favoriteOrderIdEvents.emit(orderId)
            // No restaurant selected yet, so one has to be picked first.
            navController.navigate(
                OrderDetailsDirections.actionToRestaurantLocator(resultKey = "arg_from_add_order_history"),
            )
        }
    }

    /** The screen's add-to-bag button reorders the shown order (its card's id, else this screen's). */
    fun onAddToBag(card: OrderCardModel) {
        reorder(card.orderId ?: orderId)
    }

    fun onBack() {
        navController.navigateUp()
    }

    // The meal rows' callbacks. A past order is reordered whole (onAddToBag, reorder): this screen
    // has no route for one meal and doesn't change the order's meals, so these do nothing.
    fun onMealClick(meal: DisplayMeal) = Unit

    fun onQuantityChange(meal: DisplayMeal, quantity: Int) = Unit

    fun onCustomize(meal: DisplayMeal, position: Int) = Unit

    /**
     * The selected restaurant id may be null here, and any failure of the check counts as
     * deliverable.
     */
    private suspend fun isNonDeliverable(item: Order): Boolean =
        isOrderNonDeliverableUseCase(
            MealsOrderInfo(
                item,
                detailsState.value.selectedRestaurantId,
            ),
        ).getOrDefault(false)

    companion object {
        // The key matches the resultKey given to the restaurant-locator route, so the previous
        // screen reads the same flag from either path. The result is emitted before navigating up.
        fun sendAddOrderHistoryResult(viewModel: OrderDetailsViewModel) {
            val data = bundleOf("arg_from_add_order_history" to true)
            viewModel.resultEvents.emit(data)
            viewModel.navController.navigateUp()
        }
    }
}
