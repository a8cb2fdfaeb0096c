package com.bellavia

/**
 * Small and medium corners use 4 while large uses 0, so large shapes get square corners by
 * default.
 */
data class Shapes(
    val small: CornerShape = cornerShape(4),
    val medium: CornerShape = cornerShape(4),
    val large: CornerShape = cornerShape(0)
)
