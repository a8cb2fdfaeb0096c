package com.bellavia

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

object InsetsUtils {
    /**
     * The size of [bars] (insets that the caller read from [windowInsets]) on [side], in pixels:
     * the margin or padding that keeps a view clear of the system bars on that edge.
     */
    @JvmStatic
    fun insetFor(windowInsets: WindowInsetsCompat, bars: Insets, side: InsetSide): Int = when (side) {
        InsetSide.TOP -> bars.top
        InsetSide.BOTTOM -> bars.bottom
    }
}
