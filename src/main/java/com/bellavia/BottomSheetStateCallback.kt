package com.bellavia

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet's callback that hands each slide of the sheet (the sheet and its offset, -1
 * hidden to 1 expanded) to [onSlide]; kind 1 is the find-restaurant screen's drawers.
 */
class BottomSheetStateCallback(
    private val onSlide: (View, Float) -> Any?,
    private val kind: Int,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        onSlide.invoke(bottomSheet, slideOffset)
    }
}
