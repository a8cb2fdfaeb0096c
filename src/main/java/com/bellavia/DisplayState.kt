/*
 * Pairs optional viewport and scroll metrics. toString labels the pair "Display".
 */
package com.bellavia

data class DisplayState(
    val viewport: Viewport2?,
    val scroll: ScrollMetrics?
) {
    override fun toString(): String = "Display(viewport=" + viewport + ", scroll=" + scroll + ")"
}
