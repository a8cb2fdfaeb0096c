/*
 * Draws a path built from a list of path nodes, filling and/or stroking only the part between
 * trimStart and trimEnd, shifted by trimOffset. drawContent rebuilds the source path when
 * pathChanged is set, re-trims when only trimDirty is set, then clears both flags. A caller
 * changing the nodes or trim values must set the matching flag, or the change won't show.
 */
package com.bellavia

import androidx.compose.ui.graphics.Brush as ColorStyle
import android.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class PathTrimPainter : DrawCallbackHolder() {

    var fillBrush: ColorStyle? = null
    var fillAlpha: Float = 1f
    var strokeBrush: ColorStyle? = null
    var strokeAlpha: Float = 1f
    var strokeWidth: Float = 0f
    var strokeMiterLimit: Float = 4f
    var strokeCap: Int = 0
    var strokeJoin: Int = 0
    var strokeStyle: Stroke? = null
    /**
     * Starts true so the first stroked draw builds a Stroke; it must be set again after changing
     * width, miter limit, cap or join.
     */
    var strokeStyleDirty: Boolean = true
    var pathChanged: Boolean = true
    var trimDirty: Boolean = false
    val sourcePath: PathBuilder = androidx.compose.ui.graphics.Path()
    /**
     * Shares the source path object while no trimming applies, so a separate path is created only
     * once trimming starts.
     */
    var trimmedPath: PathBuilder = sourcePath
    val pathMeasure: Lazy<PathMeasureWrapper> = lazy(LazyThreadSafetyMode.NONE, ComposeNodeInit.pathMeasureFactory)
    var segmentPath: PathBuilder? = null

    var trimStart: Float = 0f
    var trimEnd: Float = 1f
    var trimOffset: Float = 0f
    var pathNodes: List<Any> = EmptyPathList.items

    override fun drawContent(scope: DrawScope) {
        if (pathChanged) {
            PathNodeWriter.write(pathNodes, sourcePath)
            updateTrimmedPath()
        } else if (trimDirty) {
            updateTrimmedPath()
        }
        pathChanged = false
        trimDirty = false
        if (fillBrush != null) {
            scope.A(trimmedPath, fillBrush!!, fillAlpha)
        }
        if (strokeBrush != null) {
            var style = strokeStyle
            if (strokeStyleDirty || style == null) {
                style = Stroke(strokeWidth, strokeMiterLimit, strokeCap, strokeJoin)
                strokeStyle = style
                strokeStyleDirty = false
            }
            scope.A(trimmedPath, strokeBrush!!, strokeAlpha, style)
        }
    }

    fun updateTrimmedPath() {
        val start = trimStart
        val source = sourcePath
        // A full range means no trim, so the source path is drawn as it is.
        if (start == 0f && trimEnd == 1f) {
            trimmedPath = source
            return
        }
        if (trimmedPath == source) {
            trimmedPath = androidx.compose.ui.graphics.Path()
        } else {
            // Rewinding clears the reused path but keeps its fill type.
            val evenOddFill = trimmedPath.internalPath.getFillType() == Path.FillType.EVEN_ODD
            trimmedPath.internalPath.rewind()
            trimmedPath.internalPath.setFillType(if (evenOddFill) Path.FillType.EVEN_ODD else Path.FillType.WINDING)
        }
        val measure = pathMeasure.value
        measure.internalMeasure.setPath(source.internalPath, false)
        val length = pathMeasure.value.internalMeasure.length
        // Example: with length 100, trimStart 0.2, trimEnd 0.9 and trimOffset 0.3, start is 50 and
        // end is 20, because 1.2 wraps to 0.2; since start exceeds end, the pieces 50..100 and
        // 0..20 are joined.
        val trimStartValue = length * ((trimStart + trimOffset) % 1f)
        val trimEndValue = length * ((trimEnd + trimOffset) % 1f)
        if (trimStartValue > trimEndValue) {
            var segment = segmentPath
            if (segment == null) {
                segment = androidx.compose.ui.graphics.Path()
                segmentPath = segment
            }
            // The scratch segment is reset before each getSegment so the two pieces don't pile up
            // in it.
            segment.reset()
            pathMeasure.value.getSegment(trimStartValue, length, segment)
            PathBuilder.addPath(trimmedPath, segment)
            segment.reset()
            pathMeasure.value.getSegment(0f, trimEndValue, segment)
            PathBuilder.addPath(trimmedPath, segment)
        } else {
            pathMeasure.value.getSegment(trimStartValue, trimEndValue, trimmedPath)
        }
    }

    override fun toString(): String {
        return sourcePath.toString()
    }
}
