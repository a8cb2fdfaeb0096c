/*
 * Shifts the drawing of an ellipsized last line: the span asks for no leading margin, but when
 * drawLeadingMargin runs for the layout's final line and that line has an ellipsis, it translates
 * the canvas horizontally by the sum of the two widths LayoutMeasurer reports.
 */
package com.bellavia

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas?, paint: Paint?, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        if (layout != null && paint != null) {
            val line = layout.getLineForOffset(start)
            if (line == layout.lineCount - 1) {
                val threadCache = EllipsisStateCache.threadCache
                if (layout.getEllipsisCount(line) > 0) {
                    val lineStart = LayoutMeasurer.measureLineStart(layout, line, paint)
                    val ellipsisWidth = LayoutMeasurer.measureLineEnd(layout, line, paint) + lineStart
                    // A zero sum leaves the canvas untouched, for example when both measured
                    // widths are 0.
                    if (ellipsisWidth == 0F) {
                        return
                    }
                    canvas!!.translate(ellipsisWidth, 0F)
                }
            }
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }
}
