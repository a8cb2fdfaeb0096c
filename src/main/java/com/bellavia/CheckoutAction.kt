package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R

class CheckoutAction(
    val viewModel: CheckoutViewModel4,
    val variant: Int,
) {
    /**
     * variant 0 inserts the checkout, 1 dispatches dismiss, 2 dispatches a zero amount, any other
     * submits a zero amount.
     */
    suspend fun run() {
        when (variant) {
            0x0 -> handleActionA()
            0x1 -> handleActionB()
            0x2 -> handleActionC()
            else -> handleActionD()
        }
    }

    private suspend fun handleActionA() {
        val model = viewModel
        val formState = model.formState
        // Progress is on for the whole insert and reset at the end whatever the result.
        formState.value = (formState.value as BaseCheckoutTabState).withProgress(true)
        val result: BaseResource = model.checkoutInsertUseCase.invoke(Unit)
        if (result is ApiSuccess<*>) {
            val order: Order = result.data as Order
            val meals = order.meals
            // Null or empty meals mean plain navigation; otherwise the user is told drinks were
            // removed and shown the new total.
            if (meals == null || meals.isEmpty()) {
                TabNavigation.navigateBack(model)
            } else {
                val checkValue = (model.formState.value as BaseCheckoutTabState).appContext.currencyCode()
                // The total is formatted in the currency of the current app context.
                val formatted: String = PriceUtils.formatNumber(order.orderTotalAmount, checkValue)
                val totalText = formatted.toUiText()
                showMessageSnackBar(
                    model,
                    R.string.fountain_drinks_removed,
                    R.string.new_order_total,
                    totalText,
                    false,
                    0x12
                )
            }
        }
        // An invalid store code error is excluded here, so it changes no state.
        if (result is Failure && result.error !is InvalidStoreCodeError) {
            model.setProgress(false)
            // The failure path asks for a refresh and moves pickup to shelf selection.
            model.pendingRefresh = true
            val formState2 = model.uiState2
            val newState = (formState2.value as CheckoutState).copy(pickupLocation = FulfilmentMode.SHELF_SELECTION)
            formState2.value = newState
        }
        formState.value = (formState.value as BaseCheckoutTabState).withProgress(false)
    }

    private suspend fun handleActionB() {
        val model = viewModel
        val observer = model.dismissHandler
        val result = observer.dispatch(null, true)
        // Only failures other than an invalid store code show the submit error.
        if (result is Failure && result.error !is InvalidStoreCodeError) {
            model.showStandardSnackBar(R.string.checkout_error_submitting_order)
        }
        if (result is ApiSuccess<*>) {
            val order: Order = (model.formState.value as BaseCheckoutTabState).order
            // Enabled state follows whether the current order is free.
            model.setEnabled(order.isFreeOrder())
        }
    }

    private suspend fun handleActionC() {
        viewModel.dismissHandler.dispatch(0.0, true)
    }

    private suspend fun handleActionD() {
        viewModel.submitWithAmount(0.0, true)
    }
}
