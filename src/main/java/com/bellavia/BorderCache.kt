package com.bellavia

import androidx.compose.ui.graphics.Canvas as BitmapCanvas
import androidx.compose.ui.graphics.ImageBitmap as BitmapImage
import androidx.compose.ui.graphics.Path as DrawPath
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope as CanvasDrawingScope

/**
 * Every field may be null, so callers must check before drawing.
 */
data class BorderCache(
    var imageBitmap: BitmapImage? = null,
    var canvas: BitmapCanvas? = null,
    var canvasDrawScope: CanvasDrawingScope? = null,
    var borderPath: DrawPath? = null
)
