/*
 * Routes BottomSheetBehavior slide and state events to one screen: onSlide goes through
 * updateOffset and onStateChanged through updateState, and both branch on kind to cast target.
 * Kind 3 expects a MealBuilderFragment, 2 a BottomSheetDialog, 0 an ArrivalDetailsFragment, 1 a
 * (View, Float) -> Unit function, and any other value an OrderStatusFragment; a target of the
 * wrong type throws ClassCastException on the first event.
 */
package com.bellavia

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsFragment
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import com.bellavia.MealBuilderBinding as FragmentMealBuilderBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback as SheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

/**
 * Bottom sheet callback shared by several screens; [kind] selects how [target] reacts to slide and state changes.
 */
class BottomSheetSyncCallback(val target: Any, val kind: Int) :
    SheetCallback() {

    private fun slideNoOp(view: View, offset: Float) {}

    private fun stateNoOp(view: View, newState: Int) {}

    /**
     * On expansion the view model's sheet mode is set and the motion layout is pinned at progress
     * 1; on collapse only the mode changes; every other state is ignored.
     */
    private fun updateState(view: View, newState: Int) {
        when (kind) {
            3 -> {
                val fragment = target as MealBuilderFragment
                if (newState == STATE_EXPANDED) {
                    fragment.viewModel.setBottomSheetMode(BottomSheetMode.Expanded)
                    (fragment.binding!! as FragmentMealBuilderBinding).root
                        .findViewById<MotionLayout>(R.id.motion_layout_container)?.progress = 1f
                } else if (newState == STATE_COLLAPSED) {
                    fragment.viewModel.setBottomSheetMode(BottomSheetMode.Collapsed)
                }
            }
            2 -> {
                // Kind 2 reacts only to hiding, which cancels the dialog; other states do nothing.
                if (newState == STATE_HIDDEN) {
                    (target as SheetDialog).cancel()
                }
            }
            0 -> {
                // A new ArrivalSheetCallback is built for each event, so no state is kept between
                // calls.
                ArrivalSheetCallback(target as ArrivalDetailsFragment).onStateChanged(view, newState)
            }
            // Kind 1 reacts to slides only.
            1 -> {}

            else -> {
                val fragment = target as OrderStatusFragment
                if (newState == STATE_EXPANDED) {
                    val uiState = fragment.viewModel.uiState
                    // The current uiState value is copied with the new mode and written back; a
                    // null current value fails the cast.
                    uiState.setValue((uiState.getValue() as OrderStatusUiState).withBottomSheetMode(BottomSheetMode.Expanded))
                    (fragment.binding!! as FragmentOrderStatusBinding).cartContainer
                        .findViewById<MotionLayout>(R.id.motion_layout_container)?.progress = 1f
                } else if (newState == STATE_COLLAPSED) {
                    val uiState = fragment.viewModel.uiState
                    uiState.setValue((uiState.getValue() as OrderStatusUiState).withBottomSheetMode(BottomSheetMode.Collapsed))
                }
            }
        }
    }

    /**
     * The slide offset is used directly as motion progress, so an offset of 0.5 leaves the
     * transition halfway; for kind 3 it also sets the footer's alpha, so 0.5 gives a
     * half-transparent footer.
     */
    private fun updateOffset(view: View, offset: Float) {
        when (kind) {
            3 -> {
                val fragment = target as MealBuilderFragment
                (fragment.binding!! as FragmentMealBuilderBinding).root
                    .findViewById<MotionLayout>(R.id.motion_layout_container)?.progress = offset
                (fragment.binding!! as FragmentMealBuilderBinding).footerView.alpha = offset
            }
            2 -> {
            }
            0 -> {
                ArrivalSheetCallback(target as ArrivalDetailsFragment).onSlide(view, offset)
            }
            1 -> {
                (target as ((View, Float) -> Unit))(view, offset)
            }
            else -> {
                (((target as OrderStatusFragment).binding!!) as FragmentOrderStatusBinding).cartContainer
                    .findViewById<MotionLayout>(R.id.motion_layout_container)?.progress = offset
            }
        }

    }

    override fun onSlide(view: View, slideOffset: Float) {
        updateOffset(view, slideOffset)
    }

    override fun onStateChanged(view: View, newState: Int) {
        updateState(view, newState)
    }

    /**
     * These match the values of BottomSheetBehavior's STATE_EXPANDED, STATE_COLLAPSED and
     * STATE_HIDDEN.
     */
    private companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
    }
}
