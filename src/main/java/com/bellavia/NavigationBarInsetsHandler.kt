package com.bellavia

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * A root view's insets listener (ServiceDefinitionLambda case 22's body): the view keeps clear of
 * the navigation bar by its bottom margin, and its children get the insets without that part.
 */
class NavigationBarInsetsHandler(val kind: Int) : (View, WindowInsetsCompat) -> Any? {
    override fun invoke(view: View, insets: WindowInsetsCompat): Any? {
        // Only the navigation bar type, mask 2, is read here.
        val navigationBars = insets.getInsets(2)
        val bottom = InsetsUtils.insetFor(insets, navigationBars, InsetSide.BOTTOM)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottom
        view.layoutParams = params
        // Hand the navigation bar insets on without their bottom part, which the margin now covers.
        val withoutBottom = Insets.of(navigationBars.left, navigationBars.top, navigationBars.right, 0)
        // WindowInsetsCompat.Builder picks the builder implementation by SDK level (34, 31, 30, 29,
        // older), so each device gets the newest builder it supports.
        val builder = WindowInsetsCompat.Builder(insets)
        // Only the navigation bar entry is replaced, and the other inset types are copied
        // from the incoming insets.
        builder.setInsets(2, withoutBottom)
        return builder.build()
    }
}
