/*
 * Draws a soft shadow around a shape. It builds the shape's outline path for the current draw
 * size, blurs it with a mask filter, and paints it four times, shifted by the offset up, down,
 * left and right. Dp values are converted to pixels with the draw scope's density. The color comes
 * from a packed Long, with its alpha forced to 0.15.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb

internal class BlurShadowDrawer(
    val outlineFactory: CornerZigzagShape,
    val blurRadius: Dp,
    val offset: Dp,
    val color: Long
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val size = drawScope.size
        // The size is passed as its packed Long value, together with the scope, so the factory can
        // build a path that fits the current bounds.
        val path = outlineFactory.createPath(size.packedValue, drawScope)

        val blurRadiusPx = with(drawScope) { blurRadius.toPx() }
        val offsetPx = with(drawScope) { offset.toPx() }
        val canvas  = drawScope.drawContext.canvas

        // Configure the drawing paint with the blur and color effects
        val paint = Paint().asFrameworkPaint()
        // The Long's bits are read as a packed Compose color. Whatever alpha it carries is
        // replaced by 0.15.
        paint.color = Color(color.toULong()).copy(alpha = 0.15f).toArgb()
        paint.maskFilter = BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL)
        paint.isAntiAlias = true

        val drawPaint = Paint()
        // The framework paint with the blur is copied into a Compose Paint so the Compose canvas
        // can draw with it.
        drawPaint.asFrameworkPaint().set(paint)

        canvas.save()

        // Offsets along both axes in both directions
        val directions = arrayOf(
            Pair(0f, offsetPx),
            Pair(0f, -offsetPx),
            Pair(offsetPx, 0f),
            Pair(-offsetPx, 0f)
        )

        directions.forEach { (dx, dy) ->
            canvas.save()
            canvas.translate(dx, dy)
            canvas.drawPath(path, drawPaint)
            canvas.restore()
        }

        canvas.restore()
    }
}
