package com.bellavia

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

/**
 * A screen root's insets listener (LambdaDispatcher2 case 19's body; its cases 16-20 have the same
 * one): the view's top margin keeps it clear of the bars at the top, and the insets are consumed.
 */
class TopInsetMarginHandler(val dispatchId: Int) : (View, WindowInsetsCompat) -> Any? {
    override fun invoke(view: View, windowInsets: WindowInsetsCompat): Any? {
        // Mask 519 selects the inset types read here.
        val typedInsets = windowInsets.getInsets(519)
        val topInset1 = InsetsUtils.insetFor(windowInsets, typedInsets, InsetSide.TOP)
        val layoutParams = view.layoutParams
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = topInset1
        view.layoutParams = marginLayoutParams
        return WindowInsetsCompat.CONSUMED
    }
}
