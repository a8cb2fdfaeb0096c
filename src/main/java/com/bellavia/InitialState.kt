/*
 * Bottom-sheet state carrying a PepperState2; its peek height is a dimension resource id, not
 * pixels.
 */
package com.bellavia

import com.bellavia.ordering.R

data class InitialState(val pepperState: PepperState2) : BottomSheetState() {
    override val peekHeight: Int
        get() = R.dimen.full_screen_error_peek_height
}
