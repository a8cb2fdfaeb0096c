/*
 * Suspending helpers for the ordering screens. Each method gets all its collaborators as
 * parameters and keeps no state between calls, so any state shared between steps lives in the view
 * models, stores and mutable states passed in. The methods follow one pattern: read a result,
 * choose an outcome, then update the UI by dispatching events, reducing state or setting flags,
 * sometimes with fixed delays. Background work is either launched into a given scope or submitted
 * to an executor while a lock is held.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderingSuspendLambda {
    suspend fun collectItemFlow(
        itemFlow: ItemFlow,
        fulfillmentEventHandler: EventHandler,
        customOrderState: MutableValueState,
        orderState: MutableValueState,
        scope: CoroutineScope,
    ) {
        // Each element gets its own launched coroutine, so the loop does not wait for
        // collectFlowState to finish before taking the next element.
        for (element in itemFlow) {
            // Prefer the most recent pending element over the one just received.
            val item = itemFlow.pollLatest().nullIfEmpty() ?: element
            scope.launch {
                collectFlowState(
                    item,
                    fulfillmentEventHandler,
                    customOrderState,
                    orderState
                )
            }
        }
    }

    /**
     * Threads one value through the tasks in list order. Each task whose shouldRun accepts the
     * current value adds a Connector to results and replaces the value with what migrate returns.
     * With tasks A and B where only B runs, the result is B.migrate(store, conflatedValue). An
     * empty list returns conflatedValue and adds nothing.
     */
    suspend fun loadPreferences(
        tasks: List<PrefsTask>,
        results: ArrayList<Connector>,
        conflatedValue: Any?,
    ): Any? {
        var currentValue = conflatedValue

        tasks.forEach { task ->
            if (task.shouldRun(currentValue)) {
                results.add(
                    Connector(task, null, 5)
                )
                val store = PreferenceStore(
                    task.preferences.value,
                    task.keys,
                )
                currentValue = task.migrate(
                    store,
                    currentValue
                )
            }
        }
        return currentValue
    }

    /**
     * A null result only clears loading. A non-empty list is READY: it is dispatched, then cached.
     * An empty list is ERROR_RETRY only when the last fetch is marked failed and no timestamp was
     * saved. Otherwise it is EMPTY.
     */
    suspend fun loadRewardsSetup(
        orderHistoryViewModel: OrderHistoryViewModel,
        it: ApiSuccess<Any>?,
    ) {
        val t = orderHistoryViewModel
        val viewState = t.viewState
        if (it != null) {
            val value = it.data as List<Any>
            val errorType = if (value.isNotEmpty()) {
                viewState.dispatch(ItemsUpdatedEvent(value, 11))
                RewardsListErrorType.READY
            } else {
                val favoritesPrefs = t.favoritesPrefs
                // getBoolean defaults to true, so a missing flag counts as a successful fetch and
                // gives EMPTY.
                if (!favoritesPrefs.preferences.getBoolean("fav_fetch_success", true) &&
                    !favoritesPrefs.preferences.contains("fav_time_stamp")
                ) {
                    RewardsListErrorType.ERROR_RETRY
                } else {
                    RewardsListErrorType.EMPTY
                }
            }
            // A null flag value is shown as false.
            val availablePrograms = Awaiter.awaitValue(t.flagSource.observe()) as Boolean?
            t.viewState.dispatch(FavoritesLoadedUpdate(availablePrograms ?: false, value, errorType))
            // Only non-empty lists are cached, so EMPTY and ERROR_RETRY results never replace the
            // cached list.
            if (errorType == RewardsListErrorType.READY) {
                t.favoritesCache.store(value)
            }
        }
        // Runs whether or not a result arrived, so loading is cleared on both paths.
        viewState.dispatch(ClearLoadingUpdate(8))
    }

    /**
     * Rewards are submitted before any flag changes. b runs only after the branch's delays: 2500
     * ms for one affordable reward, 500 ms when all are affordable, none otherwise.
     */
    suspend fun applyRewardSelection(
        rewardUiState: RewardUiState,
        b: () -> Unit,
        rewardsStore: RewardsStore,
        mutableState: MutableValueState,
        mutableState1: MutableValueState,
        mutableState2: MutableValueState,
    ) {
        rewardsStore.submit(rewardUiState.rewards)
        when (rewardUiState.affordability) {
            RewardAffordability.CAN_AFFORD_A_REWARD -> {
                // mutableState1 stays true for 2.5 s, then is swapped for mutableState.
                mutableState1.value = true
                delay(2500L)
                mutableState1.value = false
                mutableState.value = true
            }
            RewardAffordability.CANNOT_AFFORD_A_REWARD -> mutableState.value = true
            RewardAffordability.CAN_AFFORD_ALL_REWARDS -> {
                delay(500L)
                mutableState2.value = true
            }
        }
        b()
    }

    suspend fun showReplaceRewardDialog(
        orderViewModel: OrderViewModel3,
        promoCode: String,
        it: RewardItemList,
    ) {
        // Loading is set first. The three paths below are: no order, an existing discount, or a
        // promo submission.
        val t = orderViewModel
        val orderUiState = t.uiState
        orderUiState.value = OrderStateReducer.reduce(orderUiState.value, LoadingAction(true))
        // Without an active order, the promo code is emitted and the method returns early, which
        // skips the loading reset at the end.
        if (orderUiState.value.activeOrder == null) {
            t.eventChannel.emit(promoCode)
            return
        }
        // Only one discount can apply, so the user is asked to replace it. Confirming calls
        // onRewardClick with the discount that is already applied.
        if (orderUiState.value.appliedDiscount != null) {
            val selectedOfferItem = orderUiState.value.appliedDiscount!!
            t.dialogChannel.show(
                DialogState(
                    title = StringResourceHolder(
                        id = R.string.replace_reward_dialog_title,
                        args = listOf(it.displayName),
                    ),
                    message = StringResourceHolder(
                        id = R.string.you_can_only_use_one,
                        args = listOf(selectedOfferItem.name?.uppercase()),
                    ),
                    positiveButton = StringResourceHolder(id = R.string.replace),
                    negativeButton = StringResourceHolder(id = R.string.never_mind),
                    positiveAction = { t.onRewardClick(selectedOfferItem) },
                ),
            )
        } else {
            // On success, the returned order is reduced together with the fulfilment discount.
            // discount stays null when there is no offer or no response data.
            val resultOrder = t.cacheManager.submitPromoCode(promoCode, false)
            if (resultOrder is ApiSuccess<*>) {
                val order = resultOrder.data as Order
                val offer = Awaiter.awaitResult(t.fulfilmentUseCase.observe())
                var discount: Discount? = null
                if (offer != null) {
                    val discountResponse = ResponseUtils.dataOrNull(offer) as DiscountResponse?
                    if (discountResponse != null) {
                        discount = discountResponse.discount
                    }
                }
                orderUiState.value = OrderStateReducer.reduce(
                    orderUiState.value,
                    OrderLoadedAction(orderUiState.value.orderResult, order, discount),
                )
                OrderActions.refreshOrder(t)
            }
            // Errors of type UnknownError do not report a failed promo.
            if (resultOrder is ApiError && resultOrder.error !is UnknownError) {
                t.onPromoResult(false)
            }
        }
        // Clears loading after both the dialog path and the submit path.
        orderUiState.value = OrderStateReducer.reduce(orderUiState.value, LoadingAction(false))
    }

    suspend fun runInitialisation(
        coroutineScope: CoroutineScope,
        scope: ScopeHolder,
        eventHandler: Function3<Any?, Any?, Any?, Any?>,
        firstCallback: (Any?) -> Any?,
        secondCallback: (Any?) -> Any?,
        thirdCallback: (Any?) -> Any?,
    ) {
        // Suspends until GestureRunner.awaitEach returns. The press scope and the three callbacks
        // are wrapped into one GestureLoop.
        val pressScope = PressScope(scope)
        GestureRunner.awaitEach(
            scope,
            GestureLoop(
                coroutineScope,
                eventHandler,
                firstCallback,
                secondCallback,
                thirdCallback,
                pressScope,
                null,
            ),
        )
    }

    suspend fun runSuspendedTasks(
        registry: ExtensionRegistry,
        modelClasses: Set<Class<*>>,
        extProvider: ExtensionProvider,
    ) {
        // The lock is held while one task per model class is submitted. finally releases it even
        // if a submit throws. Whether the lock also covers the tasks' work depends on the
        // executor.
        val mutex = registry.lock
        mutex.lock()
        try {
            val mgr = ExtensionOwner.instance
            val loader = CoroutineLauncher(extProvider, 5)
            // A single counter and a single loader are shared by every ExtensionLoader, so all
            // tasks update the same count.
            val counter = AtomicInteger(0)
            modelClasses.forEach { claz ->
                mgr.executor().submit(
                    ExtensionTask(
                        claz,
                        mgr,
                        ExtensionLoader(
                            counter,
                            modelClasses,
                            mgr,
                            loader,
                            1,
                        ),
                        12,
                    ),
                )
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
