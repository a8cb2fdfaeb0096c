package com.bellavia

/**
 * Every field may be null, so callers must check before drawing.
 */
data class BorderCache(
    var imageBitmap: BitmapImage? = null,
    var canvas: BitmapCanvas? = null,
    var canvasDrawScope: CanvasDrawingScope? = null,
    var borderPath: DrawPath? = null
)
