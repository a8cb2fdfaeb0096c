/*
 * Stroke style for drawing; toString turns the integer cap and join codes into names.
 */
package com.bellavia

import androidx.compose.ui.graphics.PathEffect

/**
 * Stroke style; cap and join are stored as their integer codes.
 */
data class Stroke(
    val width: Float,
    val miter: Float = 4f,
    val cap: Int = 0,
    val join: Int = 0,
    val pathEffect: PathEffect? = null
) : DrawHost() {
    override fun toString(): String {
        // Example: Stroke(2f) prints cap=Butt and join=Miter, since both default to 0; any code
        // outside 0 to 2, such as 5, prints Unknown.
        val capName = when (cap) {
            0 -> "Butt"
            1 -> "Round"
            2 -> "Square"
            else -> "Unknown"
        }
        val joinName = when (join) {
            0 -> "Miter"
            1 -> "Round"
            2 -> "Bevel"
            else -> "Unknown"
        }
        return "Stroke(width=$width, miter=$miter, cap=$capName, join=$joinName, pathEffect=$pathEffect)"
    }
}
