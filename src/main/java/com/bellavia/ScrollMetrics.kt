/*
 * Holds maximum scroll depth and height figures, and toString prints them under the label Scroll
 * instead of the class name.
 */
package com.bellavia

/**
 * Scroll depth and height metrics.
 */
data class ScrollMetrics(
    val maxDepth: Number,
    val maxDepthScrollTop: Number,
    val maxScrollHeight: Number,
    val maxScrollHeightTime: Number,
) {
    override fun toString(): String =
        "Scroll(maxDepth=$maxDepth, maxDepthScrollTop=$maxDepthScrollTop, maxScrollHeight=$maxScrollHeight, maxScrollHeightTime=$maxScrollHeightTime)"
}
