/*
 * Measures and places an Android View held in a ViewFactoryHolder inside Compose layout. The
 * measure pass first copies the minimum constraints onto the holder's first child. It then
 * measures the holder using values from k, which combine each constraint range with the layout
 * param on that axis, and places the holder at its measured size. Intrinsic queries leave one axis
 * UNSPECIFIED and return the size measured on the other, which remeasures the view each time.
 * Every path that measures needs non-null layoutParams, or the !! throws.
 */
package com.bellavia

import android.view.View
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.viewinterop.ViewFactoryHolder

/**
 * Measures the wrapped view holder from the incoming constraints and its layout params
 * and reports the resulting size.
 */
internal class ViewHolderMeasurePolicy(
    private val viewHolder: ViewFactoryHolder,
    private val layoutNode: LayoutNode
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no child, it reports the smallest size the constraints allow and places nothing,
        // for example 0x0 under loose constraints.
        if (viewHolder.getChildCount() == 0) {
            return layout(
                constraints.minWidth,
                constraints.minHeight
            ) {}
        }
        // A zero minimum is skipped, so the child's own minimum size is not overwritten with 0.
        if (constraints.minWidth != 0) {
            viewHolder.getChildAt(0).setMinimumWidth(constraints.minWidth)
        }
        if (constraints.minHeight != 0) {
            viewHolder.getChildAt(0).setMinimumHeight(constraints.minHeight)
        }

        viewHolder.measure(
            viewHolder.k(constraints.minWidth, constraints.maxWidth, viewHolder.getLayoutParams()!!.width),
            viewHolder.k(constraints.minHeight, constraints.maxHeight, viewHolder.getLayoutParams()!!.height)
        )
        // The Compose node takes the view's measured size, and the view is laid out from the
        // origin of the node.
        return layout(
            viewHolder.getMeasuredWidth(),
            viewHolder.getMeasuredHeight()
        ) {
            viewHolder.layout(
                0, 0,
                viewHolder.getMeasuredWidth(),
                viewHolder.getMeasuredHeight()
            )
        }
    }

    /**
     * Bounds the width by 0..width and leaves the height unspecified, so the view reports its
     * height for that width.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ) = viewHolder.k(0, width, viewHolder.layoutParams!!.width).let {
        viewHolder.measure(it, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        viewHolder.measuredHeight
    }

    /**
     * Mirrors the height case, bounding the height by 0..height and leaving the width unspecified.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        viewHolder.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            viewHolder.k(0, height, viewHolder.layoutParams!!.height)
        )
        return viewHolder.measuredWidth
    }

    /**
     * Measures the same way as the min intrinsic height, so both report the same value.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ) = viewHolder.k(0, width, viewHolder.layoutParams!!.width).let {
        viewHolder.measure(it, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        viewHolder.measuredHeight
    }

    /**
     * Matches the min intrinsic width.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        viewHolder.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            viewHolder.k(0, height, viewHolder.layoutParams!!.height)
        )
        return viewHolder.measuredWidth
    }
}
