package com.bellavia

import android.view.Window
import android.view.WindowManager

internal open class ShortEdgesCutoutHelper : CutoutHelper() {
    override fun applyCutoutMode(window: Window) {
        // Lets the window lay out into the display cutout area on every edge, not just the short
        // edges.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
