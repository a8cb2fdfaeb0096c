/*
 * Moves the text cursor handle of a TextFieldSelectionManager as drag callbacks arrive. onProgress
 * fixes the drag start at the layout position of the requested handle and resets the travelled
 * distance. Each onSeek adds its delta, places the cursor at the text offset under the new
 * position and reports the change through onValueChange. onComplete and onStop clear the dragging
 * handle and drag position. onSeek builds on the begin position and distance left by onProgress,
 * so the start callback has to come first.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.runtime.MutableState as LazyState

import androidx.compose.ui.geometry.Offset as DurationMath

class CursorDragCallback(val owner: ClipboardViewModel) : PlaybackListener {

    override fun onStart() {
    }

    override fun onProgress(l: Long, dp: MultiModeHandler) {
        val manager = owner
        // Takes the handle position for true and turns it into an Offset, which is then converted
        // into layout coordinates below.
        val startOffset = HandlePositions.toOffset(manager.getHandlePosition(true))
        val state = manager.state
        // With no state or no layout result nothing is recorded, and the drag keeps whatever begin
        // position and distance were there before.
        if (state != null) {
            val position = state.layoutResult()
            if (position != null) {
                val beginPosition = position.toLayoutOffset(startOffset)
                manager.dragBeginPosition = beginPosition
                val dragPosition = DurationMath(beginPosition)
                (manager.currentDragPositionState as LazyState<Any?>).value = dragPosition
                // Reset so that onSeek sums only the deltas of this drag.
                manager.dragTotalDistance = 0L
                val handle = DragHandle.Cursor
                (manager.draggingHandleState as LazyState<Any?>).value = handle
                manager.updateFloatingToolbar(false)
            }
        }
    }

    override fun onComplete() {
        val manager = owner
        ClipboardViewModel.setDraggingHandle(manager, null)
        ClipboardViewModel.setCurrentDragPosition(manager, null)
    }

    override fun onSeek(l: Long) {
        val manager = owner
        // Offsets are packed into Longs, so they are added as Offsets to sum x and y separately,
        // e.g. a total of (10, 5) plus a delta of (3, -2) gives (13, 3).
        manager.dragTotalDistance = (DurationMath(manager.dragTotalDistance) + DurationMath(l)).packedValue
        val state = manager.state
        if (state != null) {
            val position = state.layoutResult()
            if (position != null) {
                // The position is the fixed start plus the whole distance, not the previous
                // position plus the last delta, so no rounding builds up between calls.
                val dragOffset = (DurationMath(manager.dragBeginPosition) + DurationMath(manager.dragTotalDistance)).packedValue
                val dragPosition = DurationMath(dragOffset)
                (manager.currentDragPositionState as LazyState<Any?>).value = dragPosition
                val offsetMapping = manager.offsetMapping
                val current = manager.getCurrentDragPosition()
                // offsetForPosition gives the character offset at the drag point in the laid-out
                // text, and toOriginal maps it back to an offset in the untransformed text.
                val offset = offsetMapping.toOriginal(position.offsetForPosition(current!!.packedValue, true))
                // Start and end are the same offset, so the result is a collapsed cursor rather
                // than a selection.
                val range = RangeUtils.packRange(offset, offset)
                // Only a change of character offset triggers haptics and a value change; moving
                // within one character does nothing.
                if (!SelectionRange.equalsRange(range, manager.currentValue().selection)) {
                    val latestState = manager.state
                    // Haptic feedback runs when there is no state or when touch mode is true.
                    if (latestState == null || (latestState.touchModeState as LazyState<Any?>).value as Boolean) {
                        val haptics = manager.hapticFeedback
                        haptics?.perform(9)
                    }
                    manager.onValueChange.invoke(ClipboardViewModel.createValue(manager.currentValue().text, range))
                    manager.previousSelection = SelectionRange(range)
                }
            }
        }
    }

    /**
     * onCancel, like onStart, changes nothing; only onComplete and onStop reset the drag state.
     */
    override fun onCancel() {
    }

    override fun onStop() {
        val manager = owner
        ClipboardViewModel.setDraggingHandle(manager, null)
        ClipboardViewModel.setCurrentDragPosition(manager, null)
    }
}
