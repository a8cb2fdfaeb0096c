/*
 * Waits on pointer events until one of three outcomes can be written to resultRef. The outcome is
 * a released result, an exit, or pending when a change is handled or falls outside the scope's
 * bounds plus padding.
 */
package com.bellavia

import androidx.compose.ui.input.pointer.PointerEventPass as PagingState
import kotlin.jvm.internal.Ref

class PollingLambda(
    val phase: PagingState,
    val resultRef: Ref.ObjectRef<Any>
) {
    suspend operator fun invoke(scope: PointerScopeCoroutine) {
        val pending = PendingResult
        while (true) {
            val p = scope.awaitEvent(phase)
            val response1 = p.changes
            // Every change must satisfy isHiddenBelow, and the first change is then kept in the
            // released result.
            if (response1.all { OrderActions.isHiddenBelow(it) }) {
                resultRef.element = ReleasedResult(response1[0])
                return
            } else if (p.type == 2) {
                resultRef.element = ExitResult
                return
            } else if (response1.any {
                it.isHandled() || OrderActions.isOutsideBounds(it, scope.bounds.size, scope.padding())
            }) {
                resultRef.element = pending
                return
            } else {
                // Otherwise the next event at PagingState.Final is checked. A handled change there
                // ends with pending; if none is handled, the loop awaits another event.
                val response2 = scope.awaitEvent(PagingState.Final).changes
                if (response2.any { it.isHandled() }) {
                    resultRef.element = pending
                    return
                }
            }
        }
    }
}
