package com.bellavia

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.bellavia.ordering.ui.activity.main.MainActivity

/**
 * The main activity's toolbar layout insets listener (MultiLambda case 27's body): the toolbar
 * layout and the toolbar keep clear of the system bars by their margins.
 */
class MainInsetsHandler(val mainActivity: MainActivity, val kind: Int) : (View, WindowInsetsCompat) -> Any? {
    override fun invoke(view: View, windowInsets: WindowInsetsCompat): Any? {
        // Mask 519 selects the inset types read here; the same top inset is applied to this
        // view and to the toolbar.
        val insets = windowInsets.getInsets(519)
        val top = InsetsUtils.insetFor(windowInsets, insets, InsetSide.TOP)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = top
        params.bottomMargin = InsetsUtils.insetFor(windowInsets, insets, InsetSide.BOTTOM)
        view.layoutParams = params

        val toolBar = mainActivity.binding!!.toolbarLayout.toolbar
        val toolBarParams = toolBar.layoutParams as ViewGroup.MarginLayoutParams
        toolBarParams.topMargin = top
        toolBar.layoutParams = toolBarParams

        // Returning CONSUMED stops these insets reaching child views.
        return WindowInsetsCompat.CONSUMED
    }
}
