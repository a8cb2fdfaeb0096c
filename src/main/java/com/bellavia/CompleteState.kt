/*
 * Bottom-sheet state carrying rating flags; peekHeight yields a dimension resource id, not pixels.
 */
package com.bellavia

import com.bellavia.ordering.R

data class CompleteState(
    val pepperState: PepperState2,
    val showRateOrder: Boolean,
    val showOrderIsRated: Boolean
) : BottomSheetState() {

    override val peekHeight: Int
        get() = R.dimen.complete_status_peek_height
}
