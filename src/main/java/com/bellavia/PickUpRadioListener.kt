/*
 * Reacts to pickup radio changes in CheckoutPickUpFragment by writing the chosen FulfilmentMode
 * into the view model's uiState2, a TipsUiState. Curbside also checks the order: unless
 * pendingRefresh takes the change, a non-free order that is not potentially eligible for delivery
 * gets a dialog sent on dialogChannel with a remove-drinks action. A checked id that matches no
 * button changes nothing.
 */
package com.bellavia

import android.widget.RadioGroup

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment

class PickUpRadioListener(
    val fragment: CheckoutPickUpFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        val index = CheckoutPickUpFragment.defaultIndex

        when (checkedId) {
            R.id.btn_curbside -> {
                val viewModel = fragment.viewModel

                // pendingRefresh absorbs one curbside check: when it is set, it is cleared and
                // nothing else happens, not even setting the mode. The next curbside check then
                // runs normally.
                if (viewModel.pendingRefresh) {
                    viewModel.pendingRefresh = false
                } else {
                    val pickupLocation = FulfilmentMode.CURBSIDE_SELECTION
                    val formState = viewModel.uiState2
                    val current = formState.value as TipsUiState
                    // Every branch rebuilds the state from the current value rather than editing
                    // it, so the flow sees a new TipsUiState.
                    formState.value = TipsUiState.copy(current, false, pickupLocation, null, null, null, false, 61)

                    val order = (viewModel.uiState.value as CheckoutState).order

                    // The dialog needs all three conditions. A free order, a null order, or an
                    // order potentially eligible for delivery skips it, but the mode has already
                    // been set.
                    if (!OrderAndUiUtils.isFreeOrder(order) && order != null && !order.isOrderPotentiallyEligibleForDelivery) {

                        val dialogChannel = viewModel.dialogChannel
                        val title = StringResourceHolder(R.string.curbside_fountain_drinks_error_title, null, null, 30)
                        val message = StringResourceHolder(R.string.curbside_fountain_drinks_error_message, null, null, 30)
                        val negativeButton = StringResourceHolder(R.string.close, null, null, 30)
                        val positiveButton = StringResourceHolder(R.string.remove_drinks, null, null, 30)
                        val removeDrinksAction = RemoveDrinksCallback(viewModel, 1)

                        // Only the title, message, both buttons and the RemoveDrinksCallback are
                        // supplied; every other slot is null, false or 0.
                        val dialog = DialogState(null, title, null, message, null, null, null, positiveButton, null, negativeButton, null, false,
                            removeDrinksAction, null, 0, 515445)
                        dialogChannel.send(dialog)
                    }
                }
            }
            // Chipotlane, shelf and walk-up window only set the mode. They skip both the
            // pendingRefresh handling and the order check.
            R.id.btn_chipotlane -> {
                val viewModel = fragment.viewModel
                val pickupLocation = FulfilmentMode.CHIPOTLANE_SELECTION
                val formState = viewModel.uiState2
                val current = formState.value as TipsUiState
                formState.value = TipsUiState.copy(current, false, pickupLocation, null, null, null, false, 61)
            }
            R.id.btn_shelf -> {
                val viewModel = fragment.viewModel
                val pickupLocation = FulfilmentMode.SHELF_SELECTION
                val formState = viewModel.uiState2
                val current = formState.value as TipsUiState
                formState.value = TipsUiState.copy(current, false, pickupLocation, null, null, null, false, 61)
            }
            R.id.btn_walkup_window -> {
                val viewModel = fragment.viewModel
                val pickupLocation = FulfilmentMode.WALKUP_WINDOW_SELECTION
                val formState = viewModel.uiState2
                val current = formState.value as TipsUiState
                formState.value = TipsUiState.copy(current, false, pickupLocation, null, null, null, false, 61)
            }
        }
    }
}
