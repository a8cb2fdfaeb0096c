/*
 * Measures the children of a box-style layout, reports the box size and passes placement to a
 * separate placement object. With no children the box takes the minimum size. With one child it
 * sizes itself around that child. With several children it grows to the widest and tallest of the
 * ordinary children. Children whose ParentData has matchParent are measured last, so they can be
 * fitted to the size the other children produced. For several children, the width and height stay
 * in IntRef holders, which are passed with the placeables to MultiChildPlacement.
 */
package com.bellavia

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref
import kotlin.math.max

class BoxMeasurePolicy2(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        if (measurables.isEmpty()) {
            // With no children the box takes exactly the incoming minimum width and height.
            return layout(constraints.minWidth, constraints.minHeight, emptyMap(), PlacementLambdas(10))
        }
        // Children only inherit the minimum size when propagateMinConstraints is set
        val childConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            constraints.copy(minWidth = 0, minHeight = 0)
        }
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val parentData = measurable.parentData as? ParentData
            val placeable: Placeable
            val boxWidth: Int
            val boxHeight: Int
            // A lone ordinary child is measured with childConstraints, and the box grows to cover
            // it but never shrinks below the minimum; for example, a minimum of 50x50 and a 30x80
            // child give a 50x80 box.
            if (parentData == null || !parentData.matchParent) {
                placeable = measurable.measure(childConstraints)
                boxWidth = max(constraints.minWidth, placeable.width)
                boxHeight = max(constraints.minHeight, placeable.height)
            } else {
                // A lone matchParent child does not affect the size: the box keeps the minimum
                // size and the child is forced to exactly that size, so it is 0x0 when the minimum
                // is zero.
                boxWidth = constraints.minWidth
                boxHeight = constraints.minHeight
                val width = constraints.minWidth
                val height = constraints.minHeight
                placeable = measurable.measure(Constraints.fixed(width, height))
            }
            return layout(
                boxWidth,
                boxHeight,
                emptyMap(),
                SingleChildPlacement(placeable, measurable, this, boxWidth, boxHeight, this@BoxMeasurePolicy2)
            )
        }
        // Indexed like measurables; the slots for matchParent children stay null until the second
        // pass fills them.
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        val boxWidth = Ref.IntRef()
        boxWidth.element = constraints.minWidth
        val boxHeight = Ref.IntRef()
        boxHeight.element = constraints.minHeight
        val size = measurables.size
        // First pass: each ordinary child can only widen or heighten the box, starting from the
        // minimum; for example, a minimum of 0 with children of 40x10 and 100x5 gives 100x10.
        var hasMatchParent = false
        for (i in 0 until size) {
            val measurable = measurables[i]
            val parentData = measurable.parentData as? ParentData
            if (parentData == null || !parentData.matchParent) {
                val placeable = measurable.measure(childConstraints)
                placeables[i] = placeable
                boxWidth.element = max(boxWidth.element, placeable.width)
                boxHeight.element = max(boxHeight.element, placeable.height)
            } else {
                hasMatchParent = true
            }
        }
        // Match-parent children are measured afterwards against the size of the other children
        if (hasMatchParent) {
            val maxWidth = boxWidth.element
            // When a dimension reached Int.MAX_VALUE, the minimum falls back to 0; otherwise min
            // equals max, and each matchParent child is fixed to the box size.
            val minWidth = if (maxWidth != Int.MAX_VALUE) maxWidth else 0
            val maxHeight = boxHeight.element
            val minHeight = if (maxHeight != Int.MAX_VALUE) maxHeight else 0
            val matchParentConstraints = Constraints(minWidth, maxWidth, minHeight, maxHeight)
            val size2 = measurables.size
            for (i in 0 until size2) {
                val measurable = measurables[i]
                val parentData = measurable.parentData as? ParentData
                if (parentData != null && parentData.matchParent) {
                    placeables[i] = measurable.measure(matchParentConstraints)
                }
            }
        }
        return layout(
            boxWidth.element,
            boxHeight.element,
            emptyMap(),
            MultiChildPlacement(placeables, measurables, this, boxWidth, boxHeight, this@BoxMeasurePolicy2)
        )
    }

    /**
     * Compares the same two properties that hashCode combines, so equal policies always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoxMeasurePolicy2) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        return propagateMinConstraints == other.propagateMinConstraints
    }

    override fun hashCode(): Int {
        val hashCode = alignment.hashCode() * 31
        return propagateMinConstraints.hashCode() + hashCode
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=" + alignment + ", propagateMinConstraints=" + propagateMinConstraints + ')'
    }
}
