/*
 * Three suspend handlers serve an order history card's view model: a card tap, an item removal,
 * and a feature-flag request that can close the screen. Each reads the view model's shared state
 * holder as OrderFetchHolderState and calls setState around each awaited response. Responses are
 * split into ApiSuccess and ApiError, and errors holding a CancellationError show no message.
 */
package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun handleOrderTap(viewModel: OrderHistoryCardViewModel, itemId: String) {
  val stateManager = viewModel.state
  // The cast throws if the holder currently holds any other state type.
  val holderState = stateManager.holder.stateFlow.value as OrderFetchHolderState
  if (!holderState.isLoggedIn) {
    // With no selected order, the item id is stored and the user is sent to the add-order flow;
    // otherwise a refresh is signalled and the submit task is launched.
    if (holderState.selectedOrderId == null) {
      viewModel.selectedItemId.emit(itemId)
      stateManager.setState(StateSelectorFunction(16))
      viewModel.navigator().navigate(addOrderDirections(from = "arg_from_add_order_history"))
    } else {
      viewModel.refreshTrigger.emit(Unit)
      // The task is a suspend block; launched in the view model's scope
      viewModel.viewModelScope.launch(
        block = SubmitTask(viewModel, itemId, null, 4) as suspend CoroutineScope.() -> Unit
      )
    }
  } else {
    viewModel.loadFulfilmentInfo(itemId)
  }
}

suspend fun removeOrderItem(viewModel: OrderHistoryCardViewModel, itemId: String) {
  val stateManager = viewModel.state
  stateManager.setState(StateSelectorFunction(26))
  val response = viewModel.messageBus.send(RewardsRequest(itemId)) as ApiResult<*>
  if (response is ApiSuccess) {
    viewModel.onItemRemoved()
  }
  if (response is ApiError && response.error !is CancellationError) {
    viewModel.showError(false)
  }
  // Runs after success, error or any other result, because neither check above returns.
  stateManager.setState(StateSelectorFunction(27))
}

suspend fun fetchFeatureFlagsAndUpdate(viewModel: OrderHistoryCardViewModel, itemId: String) {
  val stateManager = viewModel.state
  stateManager.setState(StateSelectorFunction(28))
  val response = viewModel.featureFlags.send(itemId) as ApiResult<*>
  if (response is ApiSuccess) {
    stateManager.setState(StateSelectorFunction(29))
    viewModel.viewModelScope.launch(
      block = OrdersRefreshTask(viewModel, null, 0) as suspend CoroutineScope.() -> Unit
    )
    // Read right after the refresh is launched, so it may not yet show that refresh's result.
    val holderState = stateManager.holder.stateFlow.value as OrderFetchHolderState
    if (viewModel.orderStateFlow.value == OrderHistoryCardType.FAVORITE && holderState.items.isEmpty()) {
      viewModel.navigator().navigateBackToOrderList()
    } else {
      val itemCount = holderState.items.size
      // Example: items hold one order whose orderId equals itemId, so the screen navigates back.
      if (itemCount == 1 && itemId == holderState.items.firstOrNull()?.orderId) {
        viewModel.navigator().navigateBackToOrderList()
      }
    }
  }
  if (response is ApiError && response.error !is CancellationError) {
    viewModel.showError(false)
    stateManager.setState(DismissEvent(0))
  }
}
