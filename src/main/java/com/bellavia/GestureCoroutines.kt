package com.bellavia

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.onStart

/**
 * Waits on the main pass until every change of an event is pressed and returns that event.
 */
suspend fun awaitDownEvent(scope: PointerScope): PointerEventData {
    var event = scope.awaitPointerEvent(EventPass.Main)
    // An event with no changes counts as all pressed and is returned at once.
    while (true) {
        val changes = event.changes
        val size = changes.size
        var allPressed = true
        for (i in 0 until size) {
            if (!PointerChanges.isPressed(changes[i])) {
                allPressed = false
                break
            }
        }
        if (allPressed) {
            return event
        }
        event = scope.awaitPointerEvent(EventPass.Main)
    }
}

/**
 * Cancel or up ends the gesture at once, and a drag reports its first delta before dragging
 * continues.
 */
suspend fun handleFirstPress(
    scope: PointerScope,
    observer: DragObserver,
    downEvent: PointerEventData,
    clickCount: Int
) {
    try {
        val down = downEvent.changes.first()
        val downId = down.id
        // Counts above 2 start in ManyClicks; 1 and 2 both start in TwoClicks.
        observer.onStart(down.position, if (clickCount > 2) SelectionModes.ManyClicks else SelectionModes.TwoClicks)
        val dragDelta = Ref.LongRef()
        // Packed offset with both coordinates NaN (unspecified).
        dragDelta.element = 9205357640488583168L
        val timeout = scope.getViewConfiguration().pressTimeoutMillis()
        val result = scope.withTimeoutOrNull(timeout, PressTimeoutBlock(downId, dragDelta, null))
            ?: PressResult.Timeout
        if (result == PressResult.Cancel) {
            observer.onCancel()
            return
        }
        if (result == PressResult.Up) {
            observer.onStop()
            return
        }
        if (result == PressResult.Drag) {
            observer.onDrag(dragDelta.element)
        }
        val completed = GestureUtils.drag(scope, downId, DragCallback(observer, 2))
        // Only a completed drag consumes the final position changes and stops; an incomplete one
        // cancels.
        if (completed) {
            val changes = scope.node.currentEvent.changes
            val size = changes.size
            for (i in 0 until size) {
                val change = changes[i]
                if (PointerChanges.hasPositionChange(change)) {
                    change.consume()
                }
            }
            observer.onStop()
        } else {
            observer.onCancel()
        }
    } catch (e: CancellationException) {
        observer.onCancel()
        throw e
    }
}

suspend fun handleMousePress(
    scope: PointerScope,
    handler: MouseSelectionHandler,
    counter: ClickCounter,
    downEvent: PointerEventData
) {
    val oneClick = SelectionModes.OneClick
    val down = downEvent.changes[0]
    // With bit 0 of modifiers set, the selection updates from the press without setting
    // dragStartPosition or requiring non-empty text.
    if ((downEvent.modifiers and 1) != 0) {
        val position = down.position
        val controller = handler.controller
        val started: Boolean
        if (controller.layoutHolder?.getLayout() != null && controller.isEnabled()) {
            controller.previousIndex = -1
            val focusTarget = controller.focusTarget
            if (focusTarget != null) {
                FocusTarget.request(focusTarget)
            }
            handler.updateSelection(controller.getTextState(), position, false, SelectionModes.OneClick)
            started = true
        } else {
            started = false
        }
        if (!started) {
            return
        }
        // finishSelection runs even if the drag throws or is cancelled.
        try {
            down.consume()
            val completed = GestureUtils.drag(scope, down.id, MouseDragCallback(handler, 3))
            if (completed) {
                val changes = scope.node.currentEvent.changes
                val size = changes.size
                for (i in 0 until size) {
                    val change = changes[i]
                    if (PointerChanges.hasPositionChange(change)) {
                        change.consume()
                    }
                }
            }
        } finally {
            handler.finishSelection()
        }
    } else {
        val clickCount = counter.clickCount
        // Count 1 selects by OneClick, 2 by TwoClicks, and any other count, including 0, by
        // ManyClicks.
        val mode = if (clickCount != 1) {
            if (clickCount != 2) SelectionModes.ManyClicks else SelectionModes.TwoClicks
        } else {
            oneClick
        }
        val position = down.position
        val controller = handler.controller
        val started: Boolean
        if (controller.isEnabled() &&
            controller.getTextState().content.getText().length != 0 &&
            controller.layoutHolder?.getLayout() != null
        ) {
            val focusTarget = controller.focusTarget
            if (focusTarget != null) {
                FocusTarget.request(focusTarget)
            }
            controller.dragStartPosition = position
            controller.previousIndex = -1
            started = true
            controller.setSelecting(true)
            val range = handler.updateSelection(controller.getTextState(), controller.dragStartPosition, true, mode)
            // From a double click on, the first range is kept as the anchor that later drags
            // extend.
            if (clickCount >= 2) {
                handler.extending = true
                handler.anchorRange = SelectionRange(range)
            }
        } else {
            started = false
        }
        if (!started) {
            return
        }
        try {
            val consumeChanges = Ref.BooleanRef()
            // This starts false only for OneClick; the callback holds the same ref and may change
            // it before it is checked.
            consumeChanges.element = mode != oneClick
            val completed = GestureUtils.drag(
                scope,
                down.id,
                SelectionDragCallback(handler, mode, consumeChanges, 2)
            )
            if (completed && consumeChanges.element) {
                val changes = scope.node.currentEvent.changes
                val size = changes.size
                for (i in 0 until size) {
                    val change = changes[i]
                    if (PointerChanges.hasPositionChange(change)) {
                        change.consume()
                    }
                }
            }
        } finally {
            handler.finishSelection()
        }
    }
}

suspend fun handleSecondPress(
    scope: PointerScope,
    observer: DragObserver,
    downEvent: PointerEventData
) {
    try {
        val firstDown = downEvent.changes.first()
        // Returns without notifying the observer if no second down arrives.
        val secondDown = GestureUtils.awaitNextDown(scope, firstDown.id) ?: return
        val position = secondDown.position
        val slop = GestureUtils.touchSlop(scope.getViewConfiguration(), firstDown.type)
        // Only a press close enough to the first one continues the gesture.
        if (!(Offsets.distance(Offsets.minus(firstDown.position, position)) < slop)) {
            return
        }
        observer.onStart(position, SelectionModes.TwoClicks)
        val completed = GestureUtils.drag(scope, secondDown.id, DragCallback(observer, 1))
        if (completed) {
            val changes = scope.node.currentEvent.changes
            val size = changes.size
            for (i in 0 until size) {
                val change = changes[i]
                if (PointerChanges.hasPositionChange(change)) {
                    change.consume()
                }
            }
            observer.onStop()
            return
        }
        // An incomplete drag cancels instead of stopping.
        observer.onCancel()
    } catch (e: CancellationException) {
        observer.onCancel()
        throw e
    }
}
