package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The arrival form's bottom sheet (BottomSheetSyncCallback kind 0): the slide offset goes into the
 * form's state (the content's alpha), and a collapsed sheet puts it back to 0.
 */
class ArrivalSheetCallback(val fragment: ArrivalDetailsFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(view: View, slideOffset: Float) {
        fragment.viewModel.onSheetSlide(slideOffset)
    }

    override fun onStateChanged(view: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.viewModel.onSheetSlide(0f)
        }
    }
}
