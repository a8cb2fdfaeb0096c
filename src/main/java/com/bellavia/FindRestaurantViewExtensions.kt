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

/**
 * The set-up the find-restaurant screen's cards over the map (restaurant detail, potential
 * delivery, delivery address detail) share: like the sheets, a card keeps touches from reaching
 * the map behind it.
 */
fun View.applyCardDefaults() = applyTouchHandling()
