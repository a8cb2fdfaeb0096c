/*
 * Applies each discount code in turn while the bag state shows progress. The results decide
 * whether to mark discounts as not applied or to show the checkout disclaimer, and both loading
 * and progress are cleared at the end.
 */
package com.bellavia

import com.bellavia.CartViewModel2 as PromoViewModel
import com.bellavia.data.network.model.order.order.Discount
import kotlinx.coroutines.CoroutineScope as LaunchScope

class ApplyDiscountsTask(
    @JvmField val owner: PromoViewModel,
    @JvmField val discounts: ArrayList<Discount>,
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        val vm = owner
        val stateFlow = vm.uiStateHolder
        stateFlow.setValue((stateFlow.getValue() as BagState).withProgressShown())
        var hasInvalidDiscount = false

        for (discount in discounts) {
            val applier = vm.discountApplier
            val code = discount.discountCode
            // A null code is sent as the empty string, and every discount is still tried after one
            // fails.
            val result = applier.invoke(code ?: "")

            // Errors of the unknown kind do not mark a discount as invalid
            if (result is ApiError && result.cause !is UnknownDiscountError) {
                hasInvalidDiscount = true
            }
        }

        if (hasInvalidDiscount) {
            vm.setDiscountsApplied(false)
        } else {
            vm.showCheckoutDisclaimer()
        }

        // The state is read again here so that changes made during the loop are kept.
        val updatedState = stateFlow.getValue()
        val currentState = updatedState as BagState
        stateFlow.setValue(currentState.copy(isLoading = false, isProgressVisible = false))
    }
}
