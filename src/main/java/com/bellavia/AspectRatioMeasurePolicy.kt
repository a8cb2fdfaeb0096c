/*
 * A Compose layout modifier node that measures its child at one exact size taken from the x and y
 * fields and the incoming constraints. The x by y size is first clamped into the constraints; when
 * exactly one axis is unbounded, the bounded side is kept and the other follows the x:y ratio,
 * otherwise both clamped sides are used. The node reports the child's measured size.
 */
package com.bellavia

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

internal class AspectRatioMeasurePolicy() :
    Modifier.Node(), LayoutModifierNode {

    var x: Int = 0

    var y: Int = 0

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val scope = this
        // Example: x=400, y=300, maxWidth 200, height unbounded gives width 200 and height 300 *
        // 200 / 400 = 150, truncated by integer division.
        val size = constraints.constrain(IntSize(x, y))

        val measureSize =
            when {
                constraints.maxHeight == Int.MAX_VALUE &&
                    constraints.maxWidth != Int.MAX_VALUE -> {
                    // width is fixed, height follows the x:y ratio
                    val width = size.width
                    val height = y * width / x
                    Constraints(width, width, height, height)
                }

                constraints.maxWidth == Int.MAX_VALUE &&
                    constraints.maxHeight != Int.MAX_VALUE -> {
                    // height is fixed, width follows the x:y ratio
                    val height = size.height
                    val width = x * height / y
                    Constraints(width, width, height, height)
                }

                else -> {
                    val width = size.width
                    val height = size.height
                    Constraints(width, width, height, height)
                }
            }

        val placeable = measurable.measure(measureSize)

        val width = placeable.width
        val height = placeable.height
        val layout = LayoutBlockLambda(placeable, 5)

        return scope.layout(width, height, emptyMap(), layout)
    }
}
