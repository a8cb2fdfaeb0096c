/*
 * Suspending helpers that follow one pointer change, matched by id, through events awaited on the
 * Main pass of a PointerScopeCoroutine. seekNext waits until the tracked change shows a non-zero
 * scroll offset, vanishes or is done, switching to the first visible change while the tracked one
 * is hidden. forEachFrom repeats it for a callback, and awaitItem bounds that by the scope
 * timeout. consumeRange follows a change the same way, passing each specified offset from
 * range.advance to requestSnap.
 */
package com.bellavia

import kotlinx.coroutines.withTimeout
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder

@JvmField
val SCALE_FACTOR = 0.125f / 18

/**
 * Only autoScroll 2 shrinks the scale, e.g. scale 1.8 gives 1.8 * 0.125 / 18 = 0.0125; any other
 * value returns it unchanged.
 */
fun scaleFor(timeline: RootMeasureScope, autoScroll: Int) =
    if (autoScroll == 2) timeline.scale() * SCALE_FACTOR else timeline.scale()

fun PointerEvent.isUnavailableAt(id: Long): Boolean {
    val change = changes.firstOrNull { it.id.isSameId(id) }
    return change == null || !change.visible
}

suspend fun PointerScopeCoroutine.awaitItem(time: Long): SizeHolder? {
    if (owner.events.isUnavailableAt(time)) return null

    val initialChange = owner.events.changes.firstOrNull {
        it.id.isSameId(time)
    } ?: return null

    var result: SizeHolder? = null
    var targetChange = initialChange
    val timeout = rootMeasureScope.timeout()

    return try {
        var found = false
        withTimeout(timeout) {
            found = forEachFrom(targetChange.id) { change ->
                result = change
                targetChange = change
            }
        }
        // found is true only when forEachFrom met a hidden change; if seekNext ran out first, the
        // result is null even after changes were seen.
        if (found) result ?: initialChange else null
    } catch (e: EventTimeoutException) {
        // Timed out: report the latest change, or the initial one
        result ?: initialChange
    }
}

suspend fun PointerScopeCoroutine.forEachFrom(time: Long, block: (SizeHolder) -> Unit): Boolean {
    var item = seekNext(time)
    while (item != null) {
        // A hidden change ends the walk with true, while a null from seekNext ends it with false.
        if (item.isHiddenAbove()) return true

        block(item)
        item = seekNext(item.id)
    }

    return false
}

suspend fun PointerScopeCoroutine.seekNext(time: Long): SizeHolder? {
    if (owner.events.isUnavailableAt(time)) return null

    var current = time
    var source = awaitDispatch(EventPass.Main)
    var target: SizeHolder?

    do {
        val changes = source.changes
        target = changes.firstOrNull { it.id.isSameId(current) }
        if (target == null) break

        if (target.isHiddenAbove()) {
            val visibleChange = changes.firstOrNull { it.visible } ?: break
            current = visibleChange.id
        } else if (target.getScrollOffset(true) != 0L) {
            break
        }

        source = awaitDispatch(EventPass.Main)
    } while (true)

    return if (target == null || target.isDone()) null else target
}

suspend fun PointerScopeCoroutine.consumeRange(
    startTime: Long,
    requestSnap: TimelineSnap
): SizeHolder? {
    if (owner.events.isUnavailableAt(startTime)) return null

    val currentScale = rootMeasureScope.scale()
    var remaining = startTime
    val range = MotionPhotoMetadata()

    var event = awaitDispatch(EventPass.Main)
    while (true) {
        val changes = event.changes
        val current = changes.firstOrNull { it.id.isSameId(remaining) }

        if (current == null || current.isDone()) break

        if (current.isHiddenAbove()) {
            remaining = changes.firstOrNull { it.visible }?.id ?: break
        } else {
            val deferredItem = range.advance(currentScale, current.size, current.scale)
            // Only a specified packed offset is reported
            if ((deferredItem and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                requestSnap(current, PackedOffset(deferredItem))
                if (current.isDone()) return current

                range.offset = 0L
            } else {
                // With no offset, awaits a Final-pass event and stops if the change is done;
                // otherwise the loop awaits the next Main pass.
                awaitDispatch(EventPass.Final)
                if (current.isDone()) break
            }
        }

        event = awaitDispatch(EventPass.Main)
    }

    return null
}
