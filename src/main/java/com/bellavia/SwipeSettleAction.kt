/*
 * Runs on each animation frame while scrolling toward targetIndex. It clamps the animated value to
 * threshold, scrolls by the part not yet applied, and calls entry.consume() when the scroll falls
 * short, the value passes velocityThreshold, or the target is settled. The refs carry the running
 * state from one frame to the next.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

class SwipeSettleAction(
    val scrollState: ItemCollector,
    val targetIndex: Int,
    val threshold: Float,
    val offsetRef: Ref.FloatRef,
    val animatingRef: Ref.BooleanRef,
    val reverse: Boolean,
    val velocityThreshold: Float,
    val countRef: Ref.IntRef,
    val maxDistance: Int,
    val errorRef: Ref.ObjectRef<Any?>
) : Function1<StateConsumer, Unit> {
    override fun invoke(entry: StateConsumer) {
        if (!RetryExecutor.isOutOfRange(scrollState, targetIndex)) {
            // The sign of threshold sets the direction: 300 clamps 350 to 300, and -300 clamps
            // -350 to -300.
            val targetOffset = if (threshold > 0f) {
                (entry.state.value as Number).toFloat().coerceAtMost(threshold)
            } else {
                (entry.state.value as Number).toFloat().coerceAtLeast(threshold)
            }
            // Only the change since the last frame is scrolled: a value of 120 after 100 gives a
            // delta of 20.
            val delta = targetOffset - offsetRef.element
            val consumed = scrollState.consumeDelta(delta)
            if (!RetryExecutor.isOutOfRange(scrollState, targetIndex) && !RetryExecutor.isSettled(reverse, scrollState, targetIndex)) {
                // A shortfall means the list could not take the whole delta, so animatingRef is
                // cleared and the method returns.
                if (delta != consumed) {
                    entry.consume()
                    animatingRef.element = false
                    return
                } else {
                    offsetRef.element += delta
                    if (reverse) {
                        if ((entry.state.value as Number).toFloat() > velocityThreshold) {
                            entry.consume()
                        }
                    } else if ((entry.state.value as Number).toFloat() < -velocityThreshold) {
                        entry.consume()
                    }
                    if (reverse) {
                        // Once countRef reaches 2, a target still far away is jumped toward:
                        // target 50, first visible 10 and maxDistance 5 scroll to 45.
                        if (countRef.element >= 2 && targetIndex - scrollState.firstVisible() > maxDistance) {
                            scrollState.scrollTo(targetIndex - maxDistance)
                        }
                    } else if (countRef.element >= 2 && scrollState.lastVisible() - targetIndex > maxDistance) {
                        scrollState.scrollTo(targetIndex + maxDistance)
                    }
                }
            }
        }
        // Checked again after scrolling, so a frame that reaches the target snaps exactly onto it.
        if (RetryExecutor.isSettled(reverse, scrollState, targetIndex)) {
            scrollState.scrollTo(targetIndex)
            animatingRef.element = false
            entry.consume()
        } else if (RetryExecutor.isOutOfRange(scrollState, targetIndex)) {
            val targetValue = scrollState.itemOffset(targetIndex)
            throw SwipeSettleException(
                targetValue,
                errorRef.element as Animatable2
            )
        }
    }
}
