/*
 * Runs one press gesture on sourceFlow. An undispatched reset block starts first, then the press
 * is awaited and consumed, and the release is awaited on the Main pass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Offset as DurationMath

class ConditionalCollectLambda(
    private val sourceFlow: Job2,
    private val timingOp: suspend ThrottledDensity.(DurationMath) -> Unit,
    private val onChange: (DurationMath) -> Unit,
    private val lifecycle: ThrottledDensity
) : suspend (PointerScopeCoroutine) -> Unit {

    override suspend fun invoke(firstEvent: PointerScopeCoroutine) {
        val emitJob = sourceFlow.launch(start = StartMode.UNDISPATCHED, block = ScopeResetBlock(lifecycle, null, 0))
        val down = RequestHandler.awaitPress(firstEvent)
        down.consume()
        // timingOp is launched after emitJob only when it is not RequestHandler.defaultHandler.
        if (timingOp !== RequestHandler.defaultHandler) {
            RequestHandler.launchAfter(sourceFlow, emitJob, PressCallbackBlock(timingOp, lifecycle, down, null))
        }
        val up = RequestHandler.awaitRelease(firstEvent, EventPass.Main)
        // With no release event, the scope finishes with 0. A release is consumed, finishes the
        // scope with 1 and passes its position to onChange.
        if (up == null) {
            RequestHandler.launchAfter(sourceFlow, emitJob, ScopeFinishBlock(lifecycle, null, 0))
        } else {
            up.consume()
            RequestHandler.launchAfter(sourceFlow, emitJob, ScopeFinishBlock(lifecycle, null, 1))
            onChange(DurationMath(up.position))
        }
    }
}
