/*
 * Sends each value from an observed checkout pick-up source to the fragment's binding or view
 * models, using the branch chosen by the kind fixed at construction. Each branch casts the value
 * to the type it expects, so an instance must only observe a source of that type, or the cast
 * throws ClassCastException. A branch then posts view work, replaces the current state with a copy
 * that changes one field, or sends an event. Kinds 0 to 11 have their own branches, and any other
 * kind sends 1 on viewModel2's navigationEvent.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * kind picks one branch of onChanged for the life of the instance, so one fragment can be wrapped
 * by several observers with different kinds.
 */
class CheckoutPickUpObserver(
    val fragment: CheckoutPickUpFragment,
    val kind: Int,
) : ChangeListener {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // A null order is passed on as it is, and the runnable with code 17 runs later
                // from the orderDetails view's queue, not within this call.
                val tracking: Order? = o as Order?
                (fragment.binding as CheckoutPickUpBinding).content.orderDetails.post(
                    ListenerRunnable(17, fragment, tracking),
                )
            }

            1 -> {
                val validation = o as Boolean
                val viewModel = fragment.viewModel2
                val isValid = validation
                val stateHolder = viewModel.checkoutState
                // The cast needs the holder to contain a CheckoutState2, and any other value
                // throws.
                val state = stateHolder.value as CheckoutState2
                // Only the payment state's validity flag changes; everything else keeps its value.
                stateHolder.value = state.copy(
                    checkoutPaymentState = state.checkoutPaymentState.copy(
                        isValid = isValid,
                    ),
                )
            }

            2 -> {
                val event = o as Unit
                (fragment.binding as CheckoutPickUpBinding).content.scrollView.m0(0)
            }

            3 -> {
                val country = o as Country
                val chipotleTextInputEditText: ChipotleTextInputEditText =
                    (fragment.binding as CheckoutPickUpBinding).contactInfo.editPhone
                setPhoneFormatter(chipotleTextInputEditText, country)
            }

            4 -> {
                val order = o as Order?
                val viewModel = fragment.viewModel
                val state = viewModel.uiState
                // The order is read before the update, so the coroutine gets both the order as it
                // was before this change and the new one.
                val currentState = (state.value as CheckoutState).order
                state.update(OrderUpdateFunction(order, 1))
                // A null order still goes through the update but starts no coroutine.
                if (order != null) {
                    viewModel.viewModelScope.launch(
                        block = ChipotleSuspendLambda(currentState, order, viewModel, null, 22),
                    )
                }
            }

            5 -> {
                val restaurant = o as Restaurant?
                val viewModel = fragment.viewModel as TipsViewModel
                // The reset is sent before the restaurant reaches the reducer, and a null
                // restaurant still reaches the reducer but loads no cart.
                viewModel.resetTrigger.send(Unit)
                viewModel.uiState2.update(RestaurantSelectionReducer(restaurant, 0))
                if (restaurant != null) {
                    viewModel.loadCart()
                }
            }

            6 -> {
                val status = o as OnlineOrderingStatusResponse?
                val state = fragment.viewModel.uiState
                // A null status is stored too and replaces any earlier one.
                state.value = (state.value as CheckoutState).copy(
                    onlineOrderingStatus = status,
                )
            }

            7 -> {
                val event = o as Unit
                val state = fragment.viewModel.uiState
                // Both payment card values are cleared by passing null for each.
                state.value = (state.value as CheckoutState).withPaymentCard(null, null)
            }

            8 -> {
                val country = o as ApiService
                val viewModel = fragment.viewModel
                val state = viewModel.uiState
                state.value = (state.value as CheckoutState).copy(
                    country = country,
                )
                // The state is updated first, and the view model then gets the country code of the
                // new value.
                viewModel.onAppCountryChanged(country.countryCode())
            }

            9 -> {
                val event = o as Unit
                (fragment.viewModel as TipsViewModel).uiState2.update(ActionFactory2(8))
                (fragment.binding as CheckoutPickUpBinding).content.scrollView.m0(0)
            }

            10 -> {
                val isEnabled = o as Boolean?
                if (isEnabled != null) {
                    val viewModel = fragment.viewModel
                    val booleanValue = isEnabled
                    val state = viewModel.uiState
                    state.value = (state.value as CheckoutState).copy(
                        isEnabled = booleanValue,
                    )
                }
            }

            11 -> {
                val profile = o as Profile?
                if (profile != null) {
                    val viewModel = fragment.viewModel
                    // NavigateAction2 with code 10 is applied first, then the profile is copied
                    // into the state, so the copy starts from the state the action left.
                    viewModel.uiState.update(NavigateAction2(10, profile, viewModel))
                    val secondViewModel = fragment.viewModel
                    val state2 = secondViewModel.uiState
                    state2.value = (state2.value as CheckoutState).copy(
                        profile = profile,
                    )
                }
            }

            else -> {
                val event = o as Unit
                // Any kind outside 0 to 11 lands here and needs a Unit value.
                fragment.viewModel2.navigationEvent.send(1)
            }
        }
    }
}
