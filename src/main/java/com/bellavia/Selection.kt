package com.bellavia

/**
 * handlesCrossed records whether start and end were dragged past each other.
 */
data class Selection(
    val start: Position,
    val end: Position,
    val handlesCrossed: Boolean
)
