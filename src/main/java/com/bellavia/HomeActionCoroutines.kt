package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutines HomeFragmentAction launches on the home screen's view models (the trailing
 * continuation argument of each constructor is unused).
 */

/** HomeFragmentAction 6, chosen by [kind]: 11 marks the order [value] as the selected one (OrderIdUpdater). */
class StringActionCoroutine(
    val kind: Int,
    val viewModel: FulfilmentViewModel2,
    val value: String,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> viewModel.permissionChecker.updateSelectedOrder(value)
        }
    }
}

/** HomeFragmentAction 11: the store [storeId] is held as the pending selection and the fulfilment is loaded again. */
class SelectStoreCoroutine(
    val viewModel: FulfilmentViewModel2,
    val storeId: String,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pendingStoreSelection.post(storeId)
        viewModel.refreshFulfilment(true)
    }
}

/**
 * HomeFragmentAction 22 with an active order, once the cart is cleared, chosen by [kind]: 1 resets the
 * fulfilment, then holds [storeId] as the pending selection and opens the restaurant search, as the
 * branch without an active order does.
 */
class StoreChangeCoroutine(
    val viewModel: FulfilmentViewModel2,
    val storeId: String,
    val continuation: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                viewModel.resetFulfilment()
                viewModel.pendingStoreSelection.post(storeId)
                EventBus.post(viewModel, HomeNavigationLambda(29))
            }
        }
    }
}

/** HomeFragmentAction 21 (its ViewModelCoroutine(vm, null, 16)), chosen by [kind]: 16 resets the fulfilment. */
class FulfilmentViewModelCoroutine(
    val viewModel: FulfilmentViewModel2,
    val continuation: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            16 -> viewModel.resetFulfilment()
        }
    }
}

/**
 * HomeFragmentAction 8 and 12 on the shared HomeCartViewModel, chosen by [kind]: 1 loads again what
 * the view model loads when created (SharedLoadCoroutine), 4 reloads the home hub (SharedRefreshCoroutine).
 */
class HomeCartCoroutine(
    val viewModel: HomeCartViewModel,
    val continuation: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> HomeCartInitCoroutine(viewModel).invoke(scope)
            4 -> SelectTabCoroutine(3, viewModel).invokeSuspend()
        }
    }
}
