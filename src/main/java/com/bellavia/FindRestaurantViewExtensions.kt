package com.bellavia

import android.annotation.SuppressLint
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Hides the sheet: it becomes hideable (collapsing it again turns that off) and goes to hidden. */
fun BottomSheetBehavior<*>.hide() {
    isHideable = true
    state = BottomSheetBehavior.STATE_HIDDEN
}

/**
 * Keeps touches on this view (a bottom sheet over the map) from reaching the views behind it;
 * its own children still get theirs first.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.applyTouchHandling() {
    setOnTouchListener { _, _ -> true }
}
