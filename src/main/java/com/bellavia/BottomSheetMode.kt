package com.bellavia

/** Where a screen's bottom sheet stands (BottomSheetBehavior's final states, and dragging). */
enum class BottomSheetMode {
    Hidden,
    Collapsed,
    Expanded,
    Dragging,
}
