package com.bellavia

import androidx.compose.foundation.shape.CornerBasedShape as CornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Small and medium corners use 4 while large uses 0, so large shapes get square corners by
 * default.
 */
data class Shapes(
    val small: CornerShape = cornerShape(4),
    val medium: CornerShape = cornerShape(4),
    val large: CornerShape = cornerShape(0)
)

/** A shape with all four corners rounded by [size] dp. */
private fun cornerShape(size: Int): CornerShape = RoundedCornerShape(size.dp)
