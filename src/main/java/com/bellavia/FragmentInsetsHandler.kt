/*
 * Pads a fragment's root view from the top when window insets reach it, so content starts below
 * the system bars and the toolbar. The toolbar type comes from the fragment's arguments and the
 * bar height from the activity theme; if either is missing, the padding stays untouched. The
 * received insets are returned as they came.
 */
package com.bellavia

import android.util.TypedValue
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.WindowInsetsCompat
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.BaseFragment

/**
 * A fragment root's insets listener (MultiLambda case 2's body): below a toolbar of type DEFAULT,
 * CLOSE or UP the root's top padding is the system inset plus the action bar's height.
 */
class FragmentInsetsHandler(val fragment: BaseFragment<*>, val kind: Int) : (View, WindowInsetsCompat) -> Any? {
    override fun invoke(view: View, windowInsets: WindowInsetsCompat): Any? {
        val arguments = fragment.arguments
        if (arguments != null) {
            // A missing key yields null, which matches none of the three types, so the padding is
            // left alone.
            val toolbarType = BundleCompat.getSerializable(
                arguments,
                "toolbarType",
                ToolbarType::class.java
            ) as ToolbarType?
            if (toolbarType == ToolbarType.DEFAULT || toolbarType == ToolbarType.CLOSE || toolbarType == ToolbarType.UP) {
                val typedValue = TypedValue()
                if (fragment.requireActivity().theme
                        .resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
                ) {
                    // Turns the theme dimension into whole pixels: a 56dp bar at density 2.0 gives
                    // 112.
                    val complexToDimensionPixelSize = TypedValue.complexToDimensionPixelSize(
                        typedValue.data,
                        fragment.resources.displayMetrics
                    )
                    val insets = windowInsets.getInsets(519)
                    // The top padding is set rather than added to, so repeated dispatches don't
                    // stack: a 48px top inset plus 112 gives 160 each time.
                    view.setPadding(
                        view.paddingLeft,
                        insets.top + complexToDimensionPixelSize,
                        view.paddingRight,
                        view.paddingBottom
                    )
                }
            }
        }
        return windowInsets
    }
}
