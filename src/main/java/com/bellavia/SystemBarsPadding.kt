package com.bellavia

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Pads a screen's root by the system bars (ViewModelFactoryLambda's insets case): the top through
 * InsetsUtils, the bottom raw; the insets are returned unconsumed so children still receive them.
 */
class SystemBarsPadding : (View, WindowInsetsCompat) -> Any? {
    override fun invoke(view: View, insets: WindowInsetsCompat): Any? {
        // Type mask 519 is passed as-is to getInsets.
        val bars = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, bars, InsetSide.TOP)
        val bottomInset = bars.bottom
        view.setPadding(view.paddingLeft, topInset, view.paddingRight, bottomInset)
        return insets
    }
}
