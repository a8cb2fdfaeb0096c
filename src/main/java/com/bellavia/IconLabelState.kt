/*
 * Lays out a row with an optional leading icon, a required label and an optional trailing icon,
 * each found among the children by its layoutId string. measure sizes the icons first so their
 * combined width can be taken off the label's constraints. It then adds up the three widths, takes
 * the tallest height and hands all the placeables to RowLayoutPlacer. The four intrinsic methods
 * ignore layoutId: they use the largest child value for heights and the sum over all children for
 * widths.
 */
package com.bellavia

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId

class IconLabelState : MeasurePolicy {
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long,
    ): MeasureResult {
        // Only the first child tagged "leadingIcon" counts; without one, the icon adds zero to
        // both width and height.
        val leadingIcon = measurables.firstOrNull { it.layoutId == "leadingIcon" }
        val leadingPlaceable = leadingIcon?.measure(Constraints2.copy(constraints, 0, 0, 0, 0, 10))
        // Width is read from the placeable's clampedY and height from clampedX, and the trailing
        // icon and label are read the same way.
        val leadingWidth = if (leadingPlaceable == null) 0 else leadingPlaceable.clampedY
        val leadingHeight = if (leadingPlaceable == null) 0 else leadingPlaceable.clampedX

        val trailingIcon = measurables.firstOrNull { it.layoutId == "trailingIcon" }
        val trailingPlaceable = trailingIcon?.measure(Constraints2.copy(constraints, 0, 0, 0, 0, 10))
        val trailingWidth = if (trailingPlaceable == null) 0 else trailingPlaceable.clampedY
        val trailingHeight = if (trailingPlaceable == null) 0 else trailingPlaceable.clampedX

        // The label is measured after both icons because its constraints depend on their widths;
        // the first child tagged "label" wins, and the method returns from inside the loop.
        for (index in 0 until measurables.size) {
            val measurable = measurables[index]
            if (measurable.layoutId == "label") {
                val labelPlaceable =
                    measurable.measure(Constraints3.offset(-(leadingWidth + trailingWidth), 0, 2, constraints))
                // Example: icons 24 and 16 wide and a label 100 wide give 140; heights of 24, 20
                // and 16 give a row 24 tall.
                val width = labelPlaceable.clampedY + leadingWidth + trailingWidth
                val height = maxOf(leadingHeight, maxOf(labelPlaceable.clampedX, trailingHeight))
                return scope.layout(
                    width,
                    height,
                    emptyMap(),
                    RowLayoutPlacer(
                        leadingPlaceable,
                        leadingHeight,
                        height,
                        labelPlaceable,
                        leadingWidth,
                        trailingPlaceable,
                        trailingHeight,
                    ),
                )
            }
        }

        // Reached only when no child is tagged "label", so a row without a label throws instead of
        // laying out the icons alone.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Returns the tallest minimum intrinsic height among all children, each asked with the same
     * bound, or 0 when there are none.
     */
    override fun h(scope: IntrinsicMeasureScope, measurables: List<Measurable>, bound: Int): Int {
        val iterator = measurables.iterator()
        if (!iterator.hasNext()) {
            return 0
        } else {
            var max = iterator.next().minIntrinsicHeight(bound)
            while (iterator.hasNext()) {
                val next = iterator.next().minIntrinsicHeight(bound)
                if (max < next) {
                    max = next
                }
            }
            return max
        }
    }

    /**
     * Same as h, but over the children's maximum intrinsic heights.
     */
    override fun j(scope: IntrinsicMeasureScope, measurables: List<Measurable>, bound: Int): Int {
        val iterator = measurables.iterator()
        if (!iterator.hasNext()) {
            return 0
        } else {
            var max = iterator.next().maxIntrinsicHeight(bound)
            while (iterator.hasNext()) {
                val next = iterator.next().maxIntrinsicHeight(bound)
                if (max < next) {
                    max = next
                }
            }
            return max
        }
    }

    /**
     * Adds up the children's minimum intrinsic widths, e.g. 24 + 100 + 16 = 140, giving 0 for no
     * children.
     */
    override fun b(scope: IntrinsicMeasureScope, measurables: List<Measurable>, bound: Int): Int {
        var total = 0
        val count = measurables.size

        for (index in 0 until count) {
            total += measurables[index].minIntrinsicWidth(bound)
        }

        return total
    }

    /**
     * Same as b, but summing maximum intrinsic widths.
     */
    override fun i(scope: IntrinsicMeasureScope, measurables: List<Measurable>, bound: Int): Int {
        var total = 0
        val count = measurables.size

        for (index in 0 until count) {
            total += measurables[index].maxIntrinsicWidth(bound)
        }

        return total
    }
}
