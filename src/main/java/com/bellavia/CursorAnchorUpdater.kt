/*
 * Computes where the caret, the composing characters and the editor sit on screen and reports them
 * to the input method as a CursorAnchorInfo. Callers set the layout, offset mapping, bounds and
 * include flags on an instance, then call sendCursorAnchorInfo. That call returns early unless the
 * input method is active for the view and all five inputs are set. The builder, float array and
 * Matrix are reused across calls and reset each time, and dirty is cleared only after a report has
 * actually been sent.
 */
package com.bellavia

import androidx.compose.ui.text.TextLayoutResult as DrawState
import androidx.compose.runtime.MutableState as SnapshotValue
import androidx.compose.ui.text.TextRange

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Builds [CursorAnchorInfo] from the current text state and sends it to the input method.
 */
class CursorAnchorUpdater(
    val owner: LocalToScreenFunction,
    val viewHolder: ExecutorHolder,
) {
    /**
     * State flags and flags for the parts of the info to include.
     */
    var focused = false
    /**
     * Cleared at the end of sendCursorAnchorInfo only; every early return there leaves it as it
     * was.
     */
    var dirty = false
    var includeInsertionMarker = false
    var includeComposingBounds = false
    var includeClipBounds = false
    var includeEditorBounds = false

    /**
     * Objects that contains values that are used to calculate the positions.
     */
    var textLayout: EventConsumer? = null
    var textLayoutInfo: DrawState? = null
    var offsetMapping: TextOffsetMapping? = null
    var visibleBounds: Rect? = null
    var innerBounds: Rect? = null

    val lock = Any()
    /**
     * Reused on each send; the builder and float array are reset before use, so nothing from the
     * previous report carries over.
     */
    val builder = CursorAnchorInfo.Builder()
    val transformArray = FloatMatrix.create()
    val transformMatrix = Matrix()

    /**
     * Sends the cursor anchor info when the input method is active for the view and all inputs are set.
     */
    fun sendCursorAnchorInfo() {
        val imm = this.viewHolder.inputMethodManager()
        val holder = this.viewHolder.view as View
        val isActive = imm.isActive(holder)
        if (!isActive) return
        if (this.textLayout == null) return
        if (this.offsetMapping == null) return
        if (this.textLayoutInfo == null) return
        if (this.visibleBounds == null) return
        if (this.innerBounds == null) return

        val matrix1 = this.transformArray
        // Starts from identity. When the node's coordinates are attached, the local-to-screen
        // transform is written into the array; otherwise identity is kept. The array is then
        // translated by minus the inner box's left and top.
        FloatMatrix.reset(matrix1)
        val coords = (this.owner.node.coordinatesState as SnapshotValue<Any?>).value as LayoutCoordinates?
        if (coords != null && coords.isAttached) {
            coords.transformToScreen(androidx.compose.ui.graphics.Matrix(matrix1))
        }
        val inner = this.innerBounds!!
        FloatMatrix.translate(matrix1, -inner.left, -inner.top)
        val matrix2 = this.transformMatrix
        // The android Matrix given to setMatrix is derived from the float array here, so this must
        // follow the translate.
        Channel2.multiplyMatrix(matrix2, matrix1)
        val textState = this.textLayout!!
        val edSelection = textState.selection
        val mapping = this.offsetMapping!!
        val layoutInfo = this.textLayoutInfo!!
        val bounds = this.visibleBounds!!
        val inner2 = this.innerBounds!!
        val insertionMarker = this.includeInsertionMarker
        val composingBounds = this.includeComposingBounds
        val clipBounds = this.includeClipBounds
        val editorBounds = this.includeEditorBounds
        val builder2 = this.builder
        builder2.reset()
        builder2.setMatrix(matrix2)
        val composition = textState.composition
        val selStart = CamConstants.start(edSelection)
        builder2.setSelectionRange(selStart, CamConstants.end(edSelection))
        // A negative selection start skips the marker. The caret x is clamped to between 0 and the
        // layout width, which is the upper 32 bits of the packed size.
        if (insertionMarker && selStart >= 0) {
            val mappedStart = mapping.originalToTransformed(selStart)
            val box = layoutInfo.cursorRect(mappedStart)
            val x1 = box.left.coerceIn(0.0f, (layoutInfo.size shr 32).toInt().toFloat())
            val isInsideTop = BoundsChecks.containsInclusive(bounds, x1, box.top)
            val isInsideBottom = BoundsChecks.containsInclusive(bounds, x1, box.bottom)
            val direction = layoutInfo.paragraphDirection(mappedStart)
            // Flags use the CursorAnchorInfo bits: 1 for a visible region, 2 for an invisible
            // region and 4 for RTL. With the top inside bounds but the bottom outside, flags
            // become 1 or 2 = 3; both inside give 1, and neither inside gives 2.
            var flags = if (isInsideTop || isInsideBottom) 1 else 0
            if (!isInsideTop || !isInsideBottom) flags = flags or 2
            if (direction == TextDirectionKind.Rtl) flags = flags or 4
            builder2.setInsertionMarkerLocation(x1, box.top, box.bottom, box.bottom, flags)
        }
        if (composingBounds) {
            val compStart = if (composition != null) CamConstants.start(composition.packedValue) else -1
            val compEnd = if (composition != null) CamConstants.end(composition.packedValue) else -1
            // No composition gives -1..-1, and an empty one has start equal to end; both skip the
            // character bounds.
            if (compStart < 0 || compStart >= compEnd) {
                // invalid composition
            } else {
                builder2.setComposingText(compStart, textState.annotatedString.text.subSequence(compStart, compEnd))
                val startSrc = mapping.originalToTransformed(compStart)
                val endSrc = mapping.originalToTransformed(compEnd)
                // The array holds four floats per transformed character. A composition mapped to
                // 5..8 fills 12 values, and character 6 reads from index (6-5)*4 = 4.
                val bounds2 = FloatArray((endSrc - startSrc) * 4)
                val range = TextRange(startSrc, endSrc)
                layoutInfo.multiParagraph.fillBoundingBoxes(range, bounds2)
                var i = compStart
                while (i < compEnd) {
                    val srcI = mapping.originalToTransformed(i)
                    val j = (srcI - startSrc) * 4
                    val left = bounds2[j]
                    val top = bounds2[j + 1]
                    val right = bounds2[j + 2]
                    val bottom = bounds2[j + 3]
                    val boxRect = Rect(left, top, right, bottom)
                    // Each character uses the same bits: visible if its box overlaps bounds, and
                    // invisible if either corner falls outside.
                    var flags = if (bounds.overlaps(boxRect)) 1 else 0
                    if (!BoundsChecks.containsInclusive(bounds, boxRect.left, boxRect.top) ||
                        !BoundsChecks.containsInclusive(bounds, right, bottom)
                    ) flags = flags or 2
                    if (layoutInfo.paragraphDirection(srcI) == TextDirectionKind.Rtl) flags = flags or 4
                    builder2.addCharacterBounds(i, boxRect.left, boxRect.top, right, bottom, flags)
                    i++
                }
            }
        }
        val sdk = Build.VERSION.SDK_INT
        // These extras are added only on API 33 and up, or 34 and up, and only when their include
        // flag is set.
        if (sdk >= 33 && clipBounds) {
            CompatUtils.setEditorBoundsInfoForHandwriting(builder2, inner2)
        }
        if (sdk >= 34 && editorBounds) {
            RecyclerViewUtils.setEditorBoundsInfo(builder2, layoutInfo, bounds)
        }
        val result = builder2.build()
        this.viewHolder.inputMethodManager().updateCursorAnchorInfo(holder, result)
        this.dirty = false
    }
}
