/*
 * Drives drag selection in a text field through the selection manager. onProgress starts a drag at
 * the packed position in delayMillis. onSeek extends the drag by the accumulated deltas. onCancel
 * and onStop both end it through clearSelection. dragDirection, lastSelection and selectionActive
 * carry state between these calls, together with the manager's drag start, total distance and
 * selection origin, so onProgress must run before onSeek.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.ui.text.TextRange as TextLayoutConstants

class SelectionDragHandler(val selectionManager: ClipboardViewModel) : PlaybackListener {
    var dragDirection: MultiModeHandler = ProviderRef.defaultMode
    var lastSelection: TextLayoutConstants? = null
    var selectionActive = true

    override fun onStart() {
    }

    override fun onProgress(delayMillis: Long, direction: MultiModeHandler) {
        val d = selectionManager
        // A disabled manager, or a drag already under way (draggingHandle set), makes the call a
        // no-op.
        if (!d.isEnabled() || d.draggingHandle.value != null) return

        d.draggingHandle.value = HandleType.SelectionEnd
        d.lastDragIndex = -1
        selectionActive = true
        dragDirection = direction
        d.prepareSelection()

        val layout = d.textFieldState?.layoutResult()

        // A press on the text selects from that point in the given direction and records the range
        // as both the origin and lastSelection. A press outside the text only places a collapsed
        // cursor at the nearest offset and clears selectionActive.
        if ((layout != null) && layout.containsPosition(delayMillis)) {
            // Empty text returns here, before the mode, start position and distance below are set.
            if (d.currentValue().annotatedText.text.length == 0) return
            d.updateHandleState(false)
            val layoutLxe = ClipboardViewModel.updateSelection(
                d,
                EventConsumer.copyWith(d.currentValue(), null, TextLayoutConstants.EMPTY, 5),
                delayMillis,
                true,
                false,
                dragDirection,
                true
            )
            d.selectionOrigin = TextLayoutConstants(layoutLxe)
            lastSelection = TextLayoutConstants(layoutLxe)
        } else {
            val provider = d.textFieldState
            if (provider != null) {
                val layout = provider.layoutResult()

                if (layout != null) {
                    // The point is turned into a layout offset, and offsetMapper converts that to
                    // an offset in the field's value, which then becomes a collapsed range.
                    val offset = layout.offsetForPosition(delayMillis, true)
                    val line = d.offsetMapper.mapOffset(offset)
                    val newSelection = ClipboardViewModel.createValue(d.currentValue().annotatedText, ResultUnwrapper.rangeOf(line, line))
                    d.updateHandleState(false)
                    d.feedbackHandler?.perform(9)
                    d.onValueChange.invoke(newSelection)
                    val mode = newSelection.selection
                    d.previousSelection = TextLayoutConstants(mode)
                }
            }
            selectionActive = false
        }

        d.setSelectionMode(SelectionMode.None)
        // The start is saved and the distance reset, so onSeek can rebuild the pointer as start
        // plus the total distance.
        d.dragStartPosition = delayMillis
        d.currentDragPosition.value = MathUtils(delayMillis)
        d.dragTotalDistance = 0L
    }

    override fun onSeek(dragAmount: Long) {
        val d = selectionManager
        if (!d.isEnabled()) return
        if (d.currentValue().annotatedText.text.length == 0) return

        // Deltas accumulate. For instance, a start at x 100 followed by moves of 10 and 15 puts
        // the drag position at x 125.
        d.dragTotalDistance = MathUtils.plus(d.dragTotalDistance, dragAmount)
        val layout = d.textFieldState?.layoutResult()
        if (layout != null) {
            d.currentDragPosition.value = MathUtils(MathUtils.plus(d.dragStartPosition, d.dragTotalDistance))
            val range: Long
            // Only a drag that began without an origin and now lies outside the text takes this
            // first path.
            if (d.selectionOrigin == null && !layout.containsPosition(d.dragPosition()!!.packedValue)) {
                // Dragging outside the text: pick the mode by whether start and end share a mapped offset
                val startOffset = d.offsetMapper.mapOffset(layout.offsetForPosition(d.dragStartPosition, true))
                val direction: MultiModeHandler
                if (startOffset == d.offsetMapper.mapOffset(layout.offsetForPosition(d.dragPosition()!!.packedValue, true))) {
                    direction = ProviderRef.defaultMode
                } else {
                    direction = ProviderRef.crossLineMode
                }
                range = ClipboardViewModel.updateSelection(d, d.currentValue(), d.dragPosition()!!.packedValue, false, false, direction, true)
            } else {
                val origin = d.selectionOrigin
                // With an origin, the start offset comes from the upper 32 bits of the packed
                // range. Without one, it comes from the drag start point.
                val startOffset = if (origin != null) (origin.packedValue shr 32).toInt() else layout.offsetForPosition(d.dragStartPosition, false)
                val endOffset = layout.offsetForPosition(d.dragPosition()!!.packedValue, false)
                // Without an origin, a drag that has not yet left its start offset changes nothing
                // and also skips the toolbar update.
                if (d.selectionOrigin == null && startOffset == endOffset) return
                range = ClipboardViewModel.updateSelection(d, d.currentValue(), d.dragPosition()!!.packedValue, false, false, dragDirection, true)
            }
            lastSelection = TextLayoutConstants(range)
            // Any range other than the origin clears selectionActive, so clearSelection will not
            // call finishSelection.
            if (!TextLayoutConstants.isEqual(range, d.selectionOrigin)) selectionActive = false
        }
        d.updateFloatingToolbar(false)
    }

    override fun onComplete() {
    }

    override fun onCancel() {
        clearSelection()
    }

    override fun onStop() {
        clearSelection()
    }

    /**
     * Ends a drag for both cancel and stop. It clears the drag state and picks cursor or selection
     * mode from lastSelection, or from the current value when no range was recorded. Start and end
     * handles are shown only for a range, and the cursor handle only for a collapsed one.
     */
    fun clearSelection() {
        val dMode = selectionManager
        dMode.draggingHandle.value = null
        dMode.currentDragPosition.value = null
        dragDirection = ProviderRef.defaultMode
        dMode.updateFloatingToolbar(true)

        val selection = lastSelection
        val isCursor: Boolean = TextLayoutConstants.isCollapsed(if (selection != null) selection.packedValue else dMode.currentValue().selection)
        val modeNew = if (isCursor) SelectionMode.Cursor else SelectionMode.Selection
        dMode.setSelectionMode(modeNew)

        dMode.textFieldState?.let {
            val enable = !isCursor && HandleVisibility.isVisible(dMode, true)
            it.startHandleVisible.value = enable
        }
        dMode.textFieldState?.let {
            val enable = !isCursor && HandleVisibility.isVisible(dMode, false)
            it.endHandleVisible.value = enable
        }
        dMode.textFieldState?.let {
            val enable = isCursor && HandleVisibility.isVisible(dMode, true)
            it.cursorHandleVisible.value = enable
        }

        // finishSelection runs only when the drag ended on the range it started with. The origin
        // and lastSelection are then cleared for the next drag.
        if (selectionActive) {
            ClipboardViewModel.finishSelection(dMode, dMode.selectionOrigin)
        }
        dMode.selectionOrigin = null
        lastSelection = null
    }
}
