/*
 * Derives the curbside bottom sheet's presentation from vehicle info, pepper state, preview flag
 * and sheet mode; each derived value is computed once at construction, so a change needs a new
 * copy.
 */
package com.bellavia

import android.view.View
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.ordering.R

data class CurbsideState(
    val vehicleInfo: VehicleInfo?,
    val pepperState: PepperState2,
    val hasPreviewedBottomSheet: Boolean,
    val bottomSheetMode: BottomSheetMode,
) : BottomSheetState() {
    /**
     * Visible only when expanded and pepperState is not DISABLED; every other combination stays
     * invisible.
     */
    val sheetVisibility: Int = if (bottomSheetMode == BottomSheetMode.Expanded && pepperState != PepperState2.DISABLED) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }

    override val peekHeight: Int = if (vehicleInfo != null) {
        R.dimen.curbside_complete_status_peek_height
    } else {
        R.dimen.curbside_status_peek_height
    }

    val animation: LottieResourceHolder = if (!hasPreviewedBottomSheet) {
        LottieResourceHolder(R.raw.curbside_intro)
    } else {
        LottieResourceHolder(R.raw.curbside_loop, repeatCount = 0)
    }
}
