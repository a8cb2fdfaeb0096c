/*
 * Positions a measured child inside a width-by-height container. Sizes and positions are packed
 * into a Long, with the width or x in the high 32 bits and the height or y in the low 32 bits.
 */
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.MeasureScope
import kotlin.jvm.internal.Lambda

class CenterOffsetLambda(
    policy: CenteredContentPolicy,
    val contentSize: Long,
    val width: Int,
    val height: Int,
    val measureScope: MeasureScope,
    val placeable: ScrollOffsetState
) : Lambda<Unit>(1),
    Function1<PlacementScope, Unit> {

    override operator fun invoke(placementScope: PlacementScope) {
        val containerSize: Long = width.toLong() shl 32 or (height.toLong() and 0xFFFFFFFFL)
        val layoutDirection = measureScope.layoutDirection
        // Half the free width. For example, a container width of 100 and a content width of 60
        // give 20.
        val space: Float = ((containerSize shr 32).toInt() - (contentSize shr 32).toInt()).div(2f)
        val vertical: Float = ((containerSize and 0xFFFFFFFFL).toInt() - (contentSize and 0xFFFFFFFFL).toInt()).div(2f)
        // In Ltr the bias is -1, so (bias + 1) * space gives an x offset of 0. Otherwise the bias
        // is 1 and the offset is 2 * space, for example 40.
        val horizontalBias = if (layoutDirection == TextDirection.Ltr) -1.0f else -1 * -1.0f
        val one = 1f
        // (1 + -1) is 0, so the y offset is always 0 whatever the free height.
        val alignY = (one + -1.0f) * vertical
        val offsetX = Math.round((horizontalBias + one) * space)
        PlacementScope.place(
            placementScope,
            placeable,
            (Math.round(alignY).toLong() and 0xFFFFFFFFL) or (offsetX.toLong() shl 32)
        )
    }
}
