/*
 * Holds reusable objects for drawing a border: an ImageBitmap, a canvas and draw scope for it, and
 * the border path.
 */
package com.bellavia

import androidx.compose.ui.graphics.Canvas as BitmapCanvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path as DrawPath
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

data class BorderCache(
    var imageBitmap: ImageBitmap? = null,
    var canvas: BitmapCanvas? = null,
    var canvasDrawScope: CanvasDrawScope? = null,
    var borderPath: DrawPath? = null
)
