/*
 * Runs one of four checkout steps on a CheckoutViewModel4, picked by an integer variant; the
 * companion launch starts it in the view model's coroutine scope. Variant 0 shows progress around
 * a use case call. On success it pops back when the returned order has no meals, or posts a
 * detailed snack bar with the new total. On a non-cancellation failure it shows a generic error,
 * marks a refresh and switches pickup to shelf selection. Variant 1 dispatches through
 * dismissHandler, and variants 2 and 3 submit with a 0.0 amount.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.CancellationError
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CheckoutAction(
    val viewModel: CheckoutViewModel4,
    val variant: Int,
) {
    /**
     * Every variant outside 0, 1 and 2 falls through to handleActionD, so 3, 7 or -1 all submit a
     * 0.0 amount.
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
        val formState = model.uiState
        // Progress is switched on here and off at the end, after both outcome checks, so the bar
        // covers the whole call.
        formState.update { it.withProgress(true) }
        // The order is made eligible for the chosen pickup (the pickup twin's
        // makeOrderEligibleUseCase, the same constructor slot).
        val result: BaseResource = model.analytics.execute(Unit)
        if (result is ApiSuccess<*>) {
            val order: Order = result.data as Order
            val meals = order.meals
            // A null meal list and an empty one are treated alike: the screen is popped and no
            // snack bar is posted.
            if (meals == null || meals.isEmpty()) {
                EventBus.dispatch(model) { it.popBackStack() }
            } else {
                // The current restaurant country goes to the formatter, so the total text follows
                // that country's number format.
                val checkValue = model.uiState.getValue().appContext.currentRestaurantCountry
                val formatted: String = NumberFormatUtils.formatNumber(order.orderTotalAmount, checkValue)
                val totalText = StringResourceHolder(formatted)
                model.snackBarEvents.post(
                    SnackBarData(
                        SnackBarType.DETAILED,
                        StringResourceHolder(R.string.fountain_drinks_removed),
                        StringResourceHolder(R.string.new_order_total),
                        totalText
                    )
                )
            }
        }
        // Cancellation failures are skipped on purpose, so a cancelled call changes nothing beyond
        // clearing progress.
        if (result is Failure && result.error !is CancellationError) {
            model.showGenericError(false)
            model.pendingRefresh = true
            val formState2 = model.uiState2
            // copy keeps every other field of the second UI state and only moves pickupLocation to
            // shelf selection.
            val newState = formState2.getValue().copy(pickupLocation = FulfilmentMode.SHELF_SELECTION)
            formState2.value = newState
        }
        formState.update { it.withProgress(false) }
    }

    private suspend fun handleActionB() {
        val model = viewModel
        val observer = model.dismissHandler
        // Passes null as the amount, where handleActionC passes 0.0 to the same dispatch.
        val result = observer.dispatch(null, true)
        if (result is Failure && result.error !is CancellationError) {
            model.showStandardSnackBar(R.string.checkout_error_submitting_order)
        }
        if (result is ApiSuccess<*>) {
            // The order is read from the UI state after dispatch returns, so the check sees
            // whatever order is held at that moment.
            val order: Order? = model.uiState.getValue().order
            // Enabled state follows whether the current order is free (a zero total).
            model.setEnabled(NumberFormatUtils.unwrapOrZero(order?.orderTotalAmount) == 0.0)
        }
    }

    private suspend fun handleActionC() {
        viewModel.dismissHandler.dispatch(0.0, true)
    }

    private suspend fun handleActionD() {
        CheckoutViewModel4.submitWithAmount(viewModel, 0.0, true)
    }

    companion object {
        /** Runs the action in the view model's scope (the Java bindings' click handlers). */
        @JvmStatic
        fun launch(viewModel: CheckoutViewModel4, variant: Int) {
            // Each call builds a fresh CheckoutAction, and the job is not returned, so it ends
            // only by finishing or with the scope.
            viewModel.viewModelScope.launch { CheckoutAction(viewModel, variant).run() }
        }
    }
}
