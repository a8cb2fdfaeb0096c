package com.bellavia

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.ViewDimensions
import dev.chrisbanes.insetter.ViewState

/**
 * Runs block on every window-insets pass of this view, with the view's state (paddings and
 * margins) as it was before any insets were applied, through Insetter's listener. The last
 * argument is the Insetter that calls it (null during a pass run while it is being attached).
 */
fun View.applyInsetsMapper(block: (View, WindowInsetsCompat, ViewState, Insetter?) -> Unit): Insetter {
    var insetter: Insetter? = null
    insetter = Insetter.builder()
        .setOnApplyInsetsListener { view, insets, initialState -> block(view, insets, initialState, insetter) }
        .applyToView(this)
    return insetter
}

/** The view's margins, as Insetter's ViewDimensions; setting them updates its layout params. */
var View.margin: ViewDimensions
    get() {
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return ViewDimensions.EMPTY
        return ViewDimensions(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
    }
    set(value) {
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(value.left, value.top, value.right, value.bottom)
        }
    }
