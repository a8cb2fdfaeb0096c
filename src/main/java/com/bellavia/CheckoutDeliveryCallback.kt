/*
 * Routes observer callbacks from the checkout delivery screen to the fragment, its view models and
 * its binding, choosing the action by the id fixed at construction. Each branch casts the incoming
 * value to the type it needs and often forces it non-null with `!!`, so a wrong type or a null
 * throws instead of being skipped. Branches that touch views need a non-null binding, and several
 * list updates are posted to the target view rather than run at once. Any id outside 0 to 22 falls
 * to the final branch, which treats the value as a list of delivery options.
 */
package com.bellavia

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment
import com.bellavia.ordering.ui.view.CurrencyEditText

/** Observer callbacks of [CheckoutDeliveryFragment]; [id] selects which one runs. **/
class CheckoutDeliveryCallback(@JvmField val fragment: CheckoutDeliveryFragment, @JvmField val id: Int) : Function1<Any?, Unit> {
	/**
	 * The fragment is read into a local once, and every branch works through that local.
	 */
	override fun invoke(p1: Any?) {
		val fragment = fragment
		when (id) {
			0 -> { val index = p1 as Int?; fragment.cartViewModel().selectTip(index!!) }
			1 -> {
				val height = p1 as Int
				(fragment.binding!! as CheckoutDeliveryBinding).deliveryDetails.deliveryTimesList.p0(height)
			}
			2 -> {
				val rv = (fragment.binding!! as CheckoutDeliveryBinding).deliveryDetails.rvDeliveryTips
				// pos is the index of the last tip row; with no tips it is -1, and the branch
				// returns before scrolling or touching the keyboard.
				val pos = fragment.tipsAdapter().items.size - 1
				if (pos < 0) return
				(fragment.binding!! as CheckoutDeliveryBinding).scrollView.w(rv.top)
				rv.layoutManager?.y0(pos)
				// findViewHolderForAdapterPosition gives null when no holder is bound at pos, and
				// then the branch stops without clearing text or opening the keyboard.
				val tipEdit = rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<CurrencyEditText>(R.id.edit_custom_tip) ?: return
				tipEdit.setText(null as CharSequence?)
				KeyboardUtils.showKeyboard(tipEdit)
			}
			3 -> {
				val mutable = fragment.cartViewModel().uiState
				// The current value must be a CartUiState; a null or other value makes the cast
				// throw before anything is written back.
				mutable.setValue((mutable.getValue() as CartUiState).withSelection(null, null))
			}
			4 -> { fragment.cartViewModel().refreshDelivery(true) }
			5 -> {
				val shouldShow = p1 as Boolean?
				fragment.onAvailabilityChanged(shouldShow!!)
				fragment.refreshSummary()
			}
			6 -> {
				(fragment.binding!! as CheckoutDeliveryBinding).scrollView.w((fragment.binding!! as CheckoutDeliveryBinding).addressForm.container.top)
			}
			// Ids 7 and 8 render the same view from two sources: 7 takes the new scheduled flag
			// with the stored delivery time, and 8 takes the new time with the stored flag, where
			// a null flag counts as false.
			7 -> { val apply = p1 as Boolean?; fragment.showDeliveryTime(fragment.cartViewModel().deliveryTime.getValue() as DeliveryTime?, apply!!) }
			8 -> {
				val date = p1 as DeliveryTime?
				fragment.showDeliveryTime(date, BooleanUtils.orFalse(fragment.cartViewModel().isScheduled.getValue() as Boolean?))
			}
			9 -> { (fragment.binding!! as CheckoutDeliveryBinding).addressForm.addressLineInput.clearFocus(); (fragment.binding!! as CheckoutDeliveryBinding).addressForm.apartmentInput.clearFocus(); (fragment.binding!! as CheckoutDeliveryBinding).addressForm.instructionsInput.clearFocus() }
			10 -> {
				val isCustom = p1 as Boolean
				val pos = fragment.tipsAdapter().items.size - 1
				val holder = (fragment.binding!! as CheckoutDeliveryBinding).deliveryDetails.rvDeliveryTips.M(pos)
				// When the last row is not a custom tip holder, the keyboard is left as it is.
				if (holder !is CustomTipViewHolder) return
				if (isCustom) {
					(fragment.binding!! as CheckoutDeliveryBinding).deliveryDetails.rvDeliveryTips.layoutManager?.y0(pos)
					holder.customTipInput?.let { KeyboardUtils.showKeyboard(it) }
				} else {
					// The keyboard is hidden before focus is cleared, and a missing input skips
					// both steps.
					holder.customTipInput?.let { KeyboardUtils.hideKeyboard(it); it.clearFocus() }
				}
			}
			11 -> { val isChecked = p1 as Boolean?; fragment.onAvailabilityChanged(isChecked!!) }
			12 -> { fragment.refreshSummary() }
			13 -> { fragment.checkoutViewModel().confirmEvent.emit(Unit) }
			14 -> {
				val guestCheckout = p1 as Boolean
				val state = fragment.checkoutViewModel().uiState
				// A fresh CheckoutUiState is built from the current one with guestCheckout passed
				// through, and the scroll view is then given 0.
				state.setValue(CheckoutUiState.copyWith(state.getValue() as CheckoutUiState, null, false, false, false, null, 0, null, guestCheckout, null, null, null, null, false, null, false, null, null, 262015))
				(fragment.binding!! as CheckoutDeliveryBinding).scrollView.w(0)
			}
			15 -> {
				val elements = p1 as List<*>?
				(fragment.binding!! as CheckoutDeliveryBinding).deliveryDetails.deliveryTimesList.post(SubmitListRunnable(fragment, elements, 2))
			}
			16 -> {
				val elements = p1 as List<*>?
				val viewModel = fragment.cartViewModel()
				val list = elements!!
				viewModel.setTipOptions(TipOptionFormatter.format(fragment.requireContext(), list))
			}
			17 -> {
				val elements = p1 as List<*>?
				(fragment.binding!! as CheckoutDeliveryBinding).deliveryDetails.rvDeliveryTips.post(SubmitListRunnable(fragment, elements, 0))
			}
			18 -> {
				val elements = p1 as List<*>?
				(fragment.binding!! as CheckoutDeliveryBinding).deliveryDetails.deliveryOptionsList.post(SubmitListRunnable(fragment, elements, 1))
			}
			19 -> {
				val request = p1 as SubmitOrderRequest
				// The anchor is filled with the place order button's visible on-screen rectangle
				// and goes into the copied request before it is submitted.
				val anchor = Rect()
				(fragment.binding!! as CheckoutDeliveryBinding).deliveryDetails.placeOrderButton.getGlobalVisibleRect(anchor)
				fragment.checkoutViewModel().submitOrder(SubmitOrderRequest.a(request, null, anchor, 15359))
			}
			20 -> { fragment.checkoutViewModel().retrySubmit() }
			21 -> {
				val isVisible = p1 as Boolean
				(fragment.binding!! as CheckoutDeliveryBinding).alertContainer.composeAlertView.visibility = if (isVisible) View.VISIBLE else View.GONE
				// New content is set only on the way to visible; hiding just sets GONE and keeps
				// whatever content was there.
				if (isVisible) (fragment.binding!! as CheckoutDeliveryBinding).alertContainer.composeAlertView.setContent(
					composableLambdaInstance(-1754543030, true, ComposeContentLambda(fragment, 6)) as @Composable () -> Unit
				)
			}
			22 -> {
				val isEnabled = p1 as Boolean?
				val viewModel = fragment.cartViewModel()
				val enabled = isEnabled!!
				val mutable = viewModel.uiState
				val current = mutable.getValue() as CartUiState
				// Only the delivery sub-state gets the new enabled flag; the outer state is copied
				// around it.
				mutable.setValue(CartUiState.copyWith(current, null, false, 0, false, null, null, false, null, DeliveryUiState.copyWith(current.delivery, null, false, enabled, null, null, null, null, false, false, false, null, null, false, 0.0, 0.0, null, 65531), null, null, 28671))
			}
			else -> {
				val updatedCartTotals = p1 as List<*>?
				val viewModel = fragment.cartViewModel()
				val list = updatedCartTotals!!
				val mutable = viewModel.uiState
				val current = mutable.getValue() as CartUiState
				// The new options list replaces the one in the current delivery sub-state, and the
				// rest of the cart state is copied.
				mutable.setValue(CartUiState.copyWith(current, null, false, 0, false, null, null, false, null, current.delivery.withOptions(list), null, null, 28671))
			}
		}
	}
}
