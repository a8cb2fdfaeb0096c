/*
 * Applies one kind of update to a pickup checkout fragment, chosen by a case number that is fixed
 * when the handler is built. Each call casts its single argument to the type that case expects and
 * then updates the fragment's views, its adapters or one of its two view models. List results are
 * posted to their RecyclerViews rather than applied at once, and the submit case measures an
 * on-screen area before handing the request to the view model. Every branch returns Unit.
 */
package com.bellavia

import android.graphics.Rect
import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment
import com.bellavia.ordering.ui.view.CurrencyEditText

/**
 * Because caseId is a val, a given instance always runs the same branch; any value other than 0 to
 * 28 falls through to the else branch.
 */
class CheckoutPickUpClickHandler(
    val fragment: CheckoutPickUpFragment,
    val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // Each cast throws if the argument is null or of another type, so callers must
                // pass exactly what the branch expects.
                val isLoading = p1 as Boolean

                fragment.setProgressVisible(isLoading)
            }

            1 -> {
                val show = p1 as Boolean

                // The flag is inverted before it is passed, so show = true passes false.
                fragment.binding.layoutContactInfo.root.animateToGone(!show, null)
            }

            2 -> {
                p1 as Unit

                fragment.binding.layoutContactInfo.editFirstName.clearFocus()
                fragment.binding.layoutContactInfo.editLastName.clearFocus()
                fragment.binding.layoutContactInfo.editPhone.clearFocus()
            }

            3 -> {
                val crewTips = p1 as List<*>

                // post defers the work until the view's message queue runs it; the last
                // PostRunnable argument tells the lists apart: 0 for payment cards, 1 for crew
                // tips and 2 for free bags.
                fragment.binding.layoutPayment.rvCrewTips.post(PostRunnable(fragment, crewTips, 1))
            }

            4 -> {
                val isExpanded = p1 as Boolean

                fragment.setProgressVisible(isExpanded)
            }

            5 -> {
                val requestFocus = p1 as Boolean

                with(fragment) {
                    // The custom tip row is taken to be the last adapter item; with 4 tips the
                    // position is 3, and with an empty list it is -1.
                    val customTipVHPosition = crewTipsAdapter.items.size - 1
                    val holder = binding.layoutPayment.rvCrewTips.M(customTipVHPosition)
                    // Nothing happens when no holder is returned or the holder is some other row
                    // type.
                    if (holder != null && holder is CustomTipViewHolder) {
                        if (requestFocus) {
                            binding.layoutPayment.rvCrewTips.layoutManager?.y0(customTipVHPosition)
                            val editText = holder.editText
                            if (editText != null) {
                                editText.showKeyboard()
                            }
                        } else {
                            // The keyboard is hidden before focus is cleared, and both steps are
                            // skipped when the row has no edit text.
                            val editText = holder.editText
                            if (editText != null) {
                                editText.hideKeyboard()
                            }
                            if (editText != null) {
                                editText.clearFocus()
                            }
                        }
                    }
                }
            }

            6 -> {
                val pickUpTimes = p1 as List<*>

                with(fragment) {
                    pickUpTimesAdapter.setItems(pickUpTimes)
                }
            }

            7 -> {
                p1 as Unit

                // The position is the last item's index, which is -1 when the adapter is empty.
                fragment.binding.layoutPickupTimes.rvPickupTimes.layoutManager?.y0(fragment.pickUpTimesAdapter.items.size - 1)
            }

            8 -> {
                val items = p1 as List<*>

                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                fragment.viewModel.setItemsByKey(ComposeRenderer.buildItems(fragment.requireContext(), items))
            }

            9 -> {
                val paymentCards = p1 as List<*>

                fragment.binding.layoutPayment.rvPaymentCards.post(PostRunnable(fragment, paymentCards, 0))
            }

            10 -> {
                val freeBags = p1 as List<*>

                fragment.binding.layoutPayment.rvFreeBags.post(PostRunnable(fragment, freeBags, 2))
            }

            11 -> {
                val requestToSubmit = p1 as SubmitOrderRequest

                // getGlobalVisibleRect fills the rect in screen coordinates; its Boolean result is
                // not checked here.
                val rect = Rect()

                if (requestToSubmit.isFreeOrder) {
                    fragment.binding.layoutFreeOrder.root.getGlobalVisibleRect(rect)
                } else {
                    fragment.binding.layoutPayment.submitButton.getGlobalVisibleRect(rect)
                }

                // copy keeps every other field of the request and replaces only submitRect.
                fragment.viewModel2.submitPayment(requestToSubmit.copy(submitRect = rect))
            }

            12 -> {
                p1 as Unit

                fragment.binding.layoutPickupTimes.rvPickupTimes.layoutManager?.y0(0)
            }

            13 -> {
                p1 as Unit

                // Comparing with == false also skips the alert when the value is null, so content
                // is set only when the value is exactly false.
                if (fragment.viewModel2.alertShown.value == false) {
                    fragment.binding.layoutAlert.composeAlertView.setContent { CheckoutPickUpContent(fragment, 0) }
                }
            }

            14 -> {
                val isReadOnlyPreview = p1 as Boolean

                fragment.viewModel.updateRestaurantStateReadOnlyMode(isReadOnlyPreview)
            }

            15 -> {
                p1 as Unit

                fragment.viewModel2.dismissDialog()
            }

            16 -> {
                val refreshing = p1 as Boolean

                fragment.viewModel.updatePaymentCardsState(refreshing)
            }

            17 -> {
                val paymentCards = p1 as List<*>

                fragment.viewModel.updatePaymentCardsState(paymentCards)
            }

            18 -> {
                val showApplyButton = p1 as Boolean

                with(fragment) {
                    binding.layoutAlert.composeAlertView.apply {
                        // When the flag is false, the view is hidden and its content is left as it
                        // was.
                        visibility = if (!showApplyButton) View.GONE else View.VISIBLE
                        if (showApplyButton) {
                            fragment.binding.layoutAlert.composeAlertView.setContent { CheckoutPickUpContent(fragment, 1) }
                        }
                    }
                }
            }

            19 -> {
                val index = p1 as Int

                fragment.viewModel.setSelectedIndex(index)
            }

            20 -> {
                val index = p1 as Int

                fragment.binding.layoutPayment.rvPaymentCards.p0(index)
            }

            21 -> {
                p1 as Unit

                fragment.viewModel.resetState()
            }

            22 -> {
                p1 as Unit

                // Cases 22 and 23 run the same call, both using the pickup times block's top
                // offset within its parent.
                fragment.binding.scrollView.w(fragment.binding.layoutPickupTimes.root.top)
            }

            23 -> {
                p1 as Unit

                fragment.binding.scrollView.w(fragment.binding.layoutPickupTimes.root.top)
            }

            24 -> {
                val show = p1 as Boolean

                fragment.viewModel2.updateOptionsState(show)
            }

            25 -> {
                p1 as Unit

                fragment.binding.layoutPayment.rvCrewTips.apply {
                    // Inside apply, top is the crew tips list's own top offset.
                    fragment.binding.scrollView.w(top)
                    layoutManager?.y0(fragment.crewTipsAdapter.items.size - 1)
                    // The row is looked up by adapter position; while the last tip row is not
                    // attached, no view is found and nothing happens.
                    val customTipViewHolderEditText = findViewHolderForAdapterPosition(fragment.crewTipsAdapter.items.size - 1)
                        ?.itemView?.findViewById<CurrencyEditText>(R.id.edit_custom_tip)
                    // The old custom amount is cleared before the keyboard is shown, so the user
                    // starts from an empty field.
                    customTipViewHolderEditText?.setText(null)
                    customTipViewHolderEditText?.showKeyboard()
                }
            }

            26 -> {
                val time = p1 as String

                // The string is stored exactly as received, with no parsing or checks.
                fragment.viewModel2.pickupTimeText = time
            }

            27 -> {
                p1 as Unit

                fragment.viewModel.retry()
            }

            28 -> {
                val showProgress = p1 as Boolean

                val view = fragment.binding.layoutPickupTimes.lottiePickupTimesRefreshing
                if (showProgress) {
                    // true plays the refresh animation and false only pauses it.
                    view.playAnimation()
                } else {
                    view.pauseAnimation()
                }
            }

            else -> {
                // The fallback branch expects Unit, like the other scroll cases.
                p1 as Unit

                fragment.binding.scrollView.w(fragment.binding.layoutContactInfo.root.top)
            }
        }
        // The result is always Unit, whichever branch ran.
        return Unit
    }

}
