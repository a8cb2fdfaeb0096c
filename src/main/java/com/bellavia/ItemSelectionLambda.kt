/*
 * Waits for pointer events in a loop, reading each round at the Main pass and then the Final pass,
 * and reports through three Ref holders: a flag, the tracked pointer and its latest change.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

internal suspend fun PointerScopeCoroutine.updateSelection(
    selection: Ref.BooleanRef,
    selected: Ref.ObjectRef<SnapshotItem>,
    scope: Ref.ObjectRef<SnapshotItem?>
) {
    var shouldUpdate = false
    // The loop ends after any round that sets shouldUpdate: all pointers up, a change consumed or
    // outside the padded bounds, or no pressed pointer left to track.
    while (!shouldUpdate) {
        val main = this.dispatch(WindowGate.Main)
        if (main.changes.all { ActionsHelper.isChangedToUp(it) }) {
            shouldUpdate = true
        }
        val secondCount = main.changes.size
        for (i in 0..<secondCount) {
            val item = main.changes[i]
            if (item.isConsumed() || ActionsHelper.isOutOfBounds(item, this.pointerNode.size, this.extendedTouchPadding())) {
                shouldUpdate = true
                break
            }
        }
        // Classification 2 sets the caller's flag and ends the loop.
        if (main.classification == 2) {
            selection.element = true
            shouldUpdate = true
        }

        val finalState = this.dispatch(WindowGate.Final)
        val finalCount = finalState.changes.size
        for (i in 0..<finalCount) {
            val item = finalState.changes[i]
            if (item.isConsumed()) {
                shouldUpdate = true
                break
            }
        }

        // When the tracked pointer lifts, tracking hands over to the first still-pressed pointer.
        if (PointerEventUtils.isPointerUp(main, selected.element.id)) {
            val defaultItem = main.changes.firstOrNull { it.pressed }
            if (defaultItem != null) {
                selected.element = defaultItem
                scope.element = defaultItem
            } else {
                shouldUpdate = true
            }
        } else {
            scope.element = main.changes.firstOrNull {
                it.id == selected.element.id
            }
        }
    }
}
