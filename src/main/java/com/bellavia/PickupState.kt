package com.bellavia

import com.bellavia.ordering.R

/**
 * The order-status sheet of a standard pickup order (no timeline, not curbside).
 */
data class PickupState(
    val pickupLocation: FulfilmentMode,
    val pepperState: PepperState2,
    val hasPreviewedBottomSheet: Boolean,
    val bottomSheetMode: BottomSheetMode,
) : BottomSheetState() {
    override val peekHeight: Int
        get() = R.dimen.status_peek_height
}
