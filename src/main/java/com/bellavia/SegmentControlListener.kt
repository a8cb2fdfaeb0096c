package com.bellavia

/** A SegmentControl's user selection of its left or right segment. */
interface SegmentControlListener {
    fun onLeftSegmentSelected()

    fun onRightSegmentSelected()
}
