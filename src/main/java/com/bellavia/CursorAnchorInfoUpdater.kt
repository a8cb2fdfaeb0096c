/*
 * Builds a CursorAnchorInfo for the focused text field and sends it to the input method manager.
 * Callers first fill the public fields: the value, layout, offset mapping, clip and editor bounds,
 * and the include flags that pick which sections are sent. setUpdateCursorAnchorInfoMode then
 * reads them all in one pass. The transform goes from matrixProvider through the compose view into
 * an android Matrix, and the sections are then added to one reused builder before it is built and
 * sent.
 */
package com.bellavia

import androidx.compose.ui.text.TextLayoutResult as DrawState
import androidx.compose.ui.text.TextRange

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.text.TextRange as TextLayoutConstants

/**
 * Sends the cursor anchor info of the current text field to the [InputMethodManager].
 */
class CursorAnchorInfoUpdater(
    val composeView: AndroidComposeView,
    val inputBridge: ImpressionCache
) {

    var isMonitoring = false

    /**
     * Cleared only at the end of a send, so an early return while the input method is inactive
     * leaves it unchanged.
     */
    var updatePending = false

    /**
     * These four flags choose which optional sections go into the info; each send reads each of
     * them once into a local.
     */
    var includeInsertionMarker: Boolean = false
    var includeComposing: Boolean = false
    var includeEditorBounds: Boolean = false

    var includeVisibleLines: Boolean = false

    /**
     * Inputs for the next send: all of these except matrixProvider are dereferenced with !!, so
     * each must be set before setUpdateCursorAnchorInfoMode gets past its active check.
     */
    var textFieldValue: EventConsumer? = null
    var textLayoutResult: DrawState? = null
    var offsetMapping: OffsetMapping? = null
    var matrixProvider: (TransformMatrix) -> Unit = ComposeNodeUpdater.defaultMatrixUpdate
    var clipBounds: Rect? = null
    var editorBounds: Rect? = null

    val lock = Any()
    val infoBuilder = CursorAnchorInfo.Builder()
    val matrixValues = TransformMatrix.createValues()
    val matrix = Matrix()

    /**
     * Returns without sending when the input method manager reports the bridge view as inactive;
     * otherwise sends exactly one update built from the current fields.
     */
    fun setUpdateCursorAnchorInfoMode() {
        val imm = (inputBridge.inputMethodManager as Lazy<*>).value as InputMethodManager
        if (!imm.isActive(inputBridge.view as View)) {
            return
        }

        // Starts from fresh values on every call, so values written into the shared array on the
        // previous call do not carry into this one.
        TransformMatrix.createValues().copyInto(matrixValues)
        matrixProvider.invoke(TransformMatrix(matrixValues))
        composeView.R(matrixValues)
        // Copy the transform values into the android Matrix used by CursorAnchorInfo.
        Channel2.setFrom(matrix, matrixValues)
        val value = textFieldValue!!
        val inputState = value.selection
        val offsetMap = offsetMapping!!
        val layoutResult = textLayoutResult!!
        val clipBounds = clipBounds!!
        val editorBounds = editorBounds!!
        val includeInsertionMarker = includeInsertionMarker
        val includeComposing = includeComposing
        val includeEditorBounds = includeEditorBounds
        val includeVisibleLines = includeVisibleLines

        // Reset clears what the last call added, including character bounds, before the matrix and
        // selection are set again.
        infoBuilder.reset()
        infoBuilder.setMatrix(matrix)

        val composingRegion = value.composition
        val selectionStart = TextLayoutConstants.start(inputState)
        val selectionEnd = TextLayoutConstants.end(inputState)
        infoBuilder.setSelectionRange(selectionStart, selectionEnd)

        // A negative selection start skips the marker. The x position is clamped to the layout
        // width, which is the high 32 bits of the packed size: with a width of 300, a cursor left
        // of 305 becomes 300.
        if (includeInsertionMarker && selectionStart >= 0) {
            val cursorOffsetTransformed = offsetMap.transformOffset(selectionStart)
            val cursorRect = layoutResult.getCursorRect(cursorOffsetTransformed)
            val left = cursorRect.left.coerceIn(0f, (layoutResult.size shr 32).toInt().toFloat())
            val right = left
            val top = cursorRect.top
            val bottom = cursorRect.bottom

            val isTopVisible = clipBounds.containsPoint(left, top)
            val isBottomVisible = clipBounds.containsPoint(right, bottom)
            val isRtl =
                layoutResult.directionAt(cursorOffsetTransformed) == BidiDirection.Rtl
            // Visibility is tested at the marker's top and bottom points: if only the top is
            // inside the clip, both the visible and invisible flags are set.
            var flags = 0
            if (isTopVisible || isBottomVisible) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
            }
            if (!isTopVisible || !isBottomVisible) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }
            if (isRtl) {
                flags = flags or CursorAnchorInfo.FLAG_IS_RTL
            }
            infoBuilder.setInsertionMarkerLocation(left, top, bottom, bottom, flags)
        }

        if (includeComposing) {
            val compositionStart: Int
            val compositionEnd: Int
            if (composingRegion != null) {
                compositionStart = TextLayoutConstants.start(composingRegion.packedValue)
                compositionEnd = TextLayoutConstants.end(composingRegion.packedValue)
            } else {
                compositionStart = -1
                compositionEnd = -1
            }
            // Runs only for a non-empty composition with a non-negative start; a missing
            // composition maps to -1, -1 and is skipped.
            if (compositionStart in 0..<compositionEnd) {
                infoBuilder.setComposingText(compositionStart,
                    value.annotatedText.text.subSequence(
                        compositionStart,
                        compositionEnd
                    )
                )

                val transformedStart = offsetMap.transformOffset(compositionStart)
                val transformedEnd = offsetMap.transformOffset(compositionEnd)
                // One bounding box per transformed character: a transformed range from 5 to 8
                // gives a 12-float buffer.
                val numPoints =
                    (transformedEnd - transformedStart) * 4 // 4 floats, left,top,right,bottom.
                val coordinatesBuffer = FloatArray(numPoints)
                layoutResult.paragraphs.fillBoundingBoxes(
                    TextRange(transformedStart, transformedEnd),
                    coordinatesBuffer
                )
                // Iterates over original offsets but reads boxes by transformed offset: with
                // transformedStart 5, an index that maps to 6 reads floats 4 to 7.
                for (index in compositionStart..<compositionEnd) {
                    val characterIndex = offsetMap.transformOffset(index)
                    // Each characterBounds holds 4 float numbers, indexed from the transformed start.
                    val leftIndex = (characterIndex - transformedStart) * 4
                    val left = coordinatesBuffer[leftIndex]
                    val top = coordinatesBuffer[leftIndex + 1]
                    val right = coordinatesBuffer[leftIndex + 2]
                    val bottom = coordinatesBuffer[leftIndex + 3]
                    val characterRect = Rect(left, top, right, bottom)
                    var flags = 0
                    // A box that lies partly inside the clip gets both flags: the overlap sets
                    // visible, and a top-left or bottom-right corner outside the clip sets
                    // invisible.
                    if (clipBounds.overlaps(characterRect)) {
                        flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                    }
                    if (!clipBounds.containsPoint(characterRect.left, characterRect.top) ||
                        !clipBounds.containsPoint(right, bottom)
                    ) {
                        flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                    }
                    val isRtl =
                        layoutResult.directionAt(characterIndex) == BidiDirection.Rtl
                    if (isRtl) {
                        flags = flags or CursorAnchorInfo.FLAG_IS_RTL
                    }
                    // Bounds are reported against the original index, not the transformed one.
                    infoBuilder.addCharacterBounds(
                        index,
                        characterRect.left,
                        characterRect.top,
                        right,
                        bottom,
                        flags
                    )
                }
            }
        }

        // Editor bounds need API 33 and visible lines need API 34, and each is also gated by its
        // include flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && includeEditorBounds) {
            infoBuilder.setEditorBounds(editorBounds)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && includeVisibleLines) {
            ErrorTextBinder.addVisibleTextLines(infoBuilder, layoutResult, clipBounds)
        }
        ((inputBridge.inputMethodManager as Lazy<*>).value as InputMethodManager).updateCursorAnchorInfo(
            inputBridge.view as View,
            infoBuilder.build()
        )
        updatePending = false
    }
}
