/*
 * Routes dismiss and confirm callbacks to one of four targets chosen by kind: 0 is a
 * PromoViewModel, 1 a CheckoutViewModel4, 2 a SessionViewModel, and any other value a
 * GroupOrderBottomSheetDialogFragment. Both methods cast target by the same kind. A target of the
 * wrong type for its kind therefore throws ClassCastException when the callback runs, not when the
 * object is built.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.group.GroupOrderBottomSheetDialogFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DelegatingAction(
    val target: Any,
    val kind: Int,
) : ActionHandler2 {
    override fun onDismiss() {
        when (kind) {
            0 -> (target as PromoViewModel).fetchOrder(false)
            1 -> {
                val vm = target as CheckoutViewModel4
                // For kind 1 the refresh flag is set before the state update, so pickupLocation
                // switches to shelf selection with pendingRefresh already true.
                vm.pendingRefresh = true
                val fulfilment = FulfilmentMode.SHELF_SELECTION
                val uiState = vm.uiState2
                val state = uiState.getValue()
                uiState.update { it.copy(pickupLocation = fulfilment) }
            }

            2 -> (target as SessionViewModel).delegate().dismiss()
            else -> (target as GroupOrderBottomSheetDialogFragment).dismiss()
        }
    }

    override fun onConfirm(): Unit {
        when (kind) {
            0 -> {
                val vm = target as PromoViewModel
                EventBus.dispatch(vm, CartItemsBuilder(vm, 2))
            }
            1 -> {

                val vm = target as CheckoutViewModel4
                // Confirm work runs in the view model's scope, so it is cancelled when that view
                // model is cleared.
                val launcher = vm.viewModelScope
                launcher.launch { CheckoutAction(vm, 0).run() }
            }
            2 -> {
                val vm = target as SessionViewModel
                val launcher = vm.viewModelScope
                launcher.launch(block = SignupPasswordCheckJob(vm, null, 1))
            }
            else -> {
                val vm = (target as GroupOrderBottomSheetDialogFragment).viewModelLazy.value as GroupOrderViewModel
                vm.viewModelScope.run {
                    this.launch(block = OrderSyncLambda2(vm, null, 1))
                }
            }
        }
    }
}
