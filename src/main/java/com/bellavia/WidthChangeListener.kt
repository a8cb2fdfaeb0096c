/*
 * Calls back on each global layout whose measured width is new and whose width and height are both
 * positive. It unregisters itself once a pass repeats the last reported width.
 */
package com.bellavia

import android.view.View
import android.view.ViewTreeObserver

class WidthChangeListener(
    val view: View,
    val callback: (view: View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    var lastWidth: Int? = null

    override fun onGlobalLayout() {
        // Any pass after the first callback that shows an unchanged width stops listening.
        if (lastWidth != null && lastWidth == view.measuredWidth) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else if (view.measuredWidth > 0 && view.measuredHeight > 0 && (lastWidth == null || lastWidth != view.measuredWidth)) {
            lastWidth = view.measuredWidth
            callback(view)
        }
    }

}
