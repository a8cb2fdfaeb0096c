package com.bellavia

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * The sides of a view that take the system bars' insets as extra padding (View.applyInsets):
 * `applyInsets { bottom = true }` keeps a screen's content clear of the navigation bar.
 */
class InsetSides {
    var top: Boolean = false
    var bottom: Boolean = false
}

/**
 * Pads the sides that [block] marks by the system bars' insets, on top of the view's own padding,
 * each time insets are dispatched to the view.
 */
fun View.applyInsets(block: InsetSides.() -> Unit) {
    val sides = InsetSides().apply(block)
    val initialTop = paddingTop
    val initialBottom = paddingBottom
    ViewInsetsUtils.applyInsets(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            view.paddingLeft,
            if (sides.top) initialTop + bars.top else initialTop,
            view.paddingRight,
            if (sides.bottom) initialBottom + bars.bottom else initialBottom,
        )
        insets
    }
}

/**
 * Calls [block] with the view and the insets each time insets are dispatched to the view (the
 * block sets margins or padding from them); the insets go on to the children unchanged.
 */
fun View.applyWindowInsets(block: (View, WindowInsetsCompat) -> Unit) {
    ViewInsetsUtils.applyInsets(this) { view, insets ->
        block(view, insets)
        insets
    }
}

/**
 * Pads the view's top by the status bar's height as [statusBarModifier] maps it (`{ it }` keeps
 * it), on top of the view's own padding, each time insets are dispatched.
 */
fun View.statusBarDynamicInsets(statusBarModifier: (Int) -> Int) {
    val initialTop = paddingTop
    ViewInsetsUtils.applyInsets(this) { view, insets ->
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(view.paddingLeft, initialTop + statusBarModifier(statusBar.top), view.paddingRight, view.paddingBottom)
        insets
    }
}

/** Turns off the item animator's change (cross-fade) animations, so an updated row is redrawn in place. */
fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
