/*
 * A coroutine body that scrolls a lazy list to a target item. It records the coerced target index,
 * may first jump close to the target when it lies far outside the visible range, and then animates
 * the remaining distance plus offset through AnimationRunner. label makes invokeSuspend resumable:
 * 0 runs setup and animation, 1 only checks the resumed result, and any other value throws. scope
 * must be set by create before the first run, because branch 0 casts it to LazyScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class ScrollToItemAnimation(
    val state: ScrollState3,
    val targetIndex: Int,
    val offset: Float,
    val animationSpec: AnimationSpec2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    var scope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val animation = ScrollToItemAnimation(state, targetIndex, offset, animationSpec, completion as Continuation<Any?>)
        animation.scope = value
        return animation as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ScrollToItemAnimation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val scrollScope = scope as LazyScope
                val state = this.state
                val itemCollector = ItemCollector(scrollScope, state, 1)
                // label is advanced before the suspending call, so a resumption lands in branch 1
                // instead of repeating the setup.
                label = 1
                val targetIndex = this.targetIndex
                val coercedTargetIndex = state.coerceIndex(targetIndex)
                state.pendingIndexState.update(coercedTargetIndex)
                val forward = targetIndex > state.firstVisibleItemIndex
                val visibleCount = itemCollector.lastVisibleIndex() - state.firstVisibleItemIndex + 1
                // The jump happens only when the target is beyond the last visible item going
                // forward, or before the first visible item going back, and is at least 3 items
                // away. For example, first visible 10, last visible 14 and target 40 give
                // visibleCount 5 and a jump to max(35, 10) = 35.
                if ((forward && targetIndex > itemCollector.lastVisibleIndex() ||
                        !forward && targetIndex < state.firstVisibleItemIndex) &&
                    Math.abs(targetIndex - state.firstVisibleItemIndex) >= 3
                ) {
                    // far from the visible items: jump near the target before animating
                    val jumpIndex = if (forward) {
                        (targetIndex - visibleCount).coerceAtLeast(state.firstVisibleItemIndex)
                    } else {
                        (visibleCount + targetIndex).coerceAtMost(state.firstVisibleItemIndex)
                    }
                    itemCollector.snapToIndex(jumpIndex)
                }
                // Measured after any jump, so the animation covers only the remaining gap.
                val distance = itemCollector.distanceToIndex(targetIndex) + offset
                val previous = Ref.FloatRef()
                val step = ScrollStepLambda(21, previous, itemCollector)
                val animationResult = AnimationRunner.animate(0.0f, distance, animationSpec, step, this, 4)
                // If the animation suspended, the marker is returned so this instance is resumed
                // later in branch 1. Otherwise the coroutine finishes with Unit.
                if ((if (animationResult !== suspended) Unit else animationResult) === suspended) {
                    return suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
