package com.bellavia

import com.bellavia.ordering.R

/**
 * The order-status sheet when the order is in none of the other states; it shows no status card.
 */
data class NoneState(val pepperState: PepperState2) : BottomSheetState() {
    override val peekHeight: Int
        get() = R.dimen.status_peek_height
}
