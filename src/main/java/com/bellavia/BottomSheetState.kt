package com.bellavia

/**
 * A state of the order-status bottom sheet (initial, pickup, curbside, complete, cancelled,
 * error); each names the dimension resource of the sheet's peek height.
 */
abstract class BottomSheetState {
    abstract val peekHeight: Int
}
