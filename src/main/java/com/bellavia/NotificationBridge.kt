@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Asks [gate] first. When it answers true the work is handed to [worker]; when it answers
 * false the result is a success without running it; a failure from [gate] is returned as is.
 */
class NotificationBridge(
    @JvmField val gate: Clock2,
    @JvmField val worker: ActionDispatcher
) : ActionWorker5() {

    /**
     * @param unit Not used.
     * @param continuation Current processing continuation.
     * @return A [ApiResult], or [COROUTINE_SUSPENDED] while waiting.
     */
    fun evaluate(unit: Unit?, continuation: Continuation<*>): Any? {
        // A frame with the high bit set is a resume of this call. Clearing the bit restores its
        // label; any other continuation is wrapped in a new frame.
        val frame = if (continuation is BridgeContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            BridgeContinuation(this, continuation as ContinuationImpl)
        }

        val suspended = COROUTINE_SUSPENDED
        val response: ApiResult<*>
        // 0 is the first entry, 1 a resume after gate, and 2 a resume after worker.
        when (frame.label) {
            0 -> {
                frame.result.getOrThrow()
                // Set before calling gate, so a resume continues at case 1 with gate's answer.
                frame.label = 1
                val value = gate.evaluate(Unit, frame)
                if (value === suspended) {
                    return suspended
                }
                response = value as ApiResult<*>
            }
            1 -> response = frame.result.getOrThrow() as ApiResult<*>
            2 -> {
                val value = frame.result.getOrThrow()
                // A resume after worker returns the converted outcome directly. The non-suspending
                // path wraps it in ApiSuccess and unwraps it below, giving the same result.
                return Outcomes.fromResult(value as CallResult)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val combined: ApiResult<*> = when (response) {
            is ApiSuccess<*> -> {
                // A false answer from gate succeeds with Unit without ever calling worker.
                val inner: ApiResult<*> = if (!(response.data as Boolean)) {
                    ApiSuccess(Unit)
                } else {
                    // Set before dispatching, so a resume lands in case 2.
                    frame.label = 2
                    val value = worker.dispatch(ActionRequest(worker, null, 4), frame)
                    if (value === suspended) {
                        return suspended
                    }
                    Outcomes.fromResult(value as CallResult)
                }
                ApiSuccess(inner)
            }
            is Failure -> response
            else -> throw NoWhenBranchMatchedException()
        }

        // A success carries the inner ApiResult, which is returned unwrapped. A gate failure is
        // returned unchanged.
        if (combined is ApiSuccess<*>) {
            return combined.data as ApiResult<*>
        }
        if (combined !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        return combined
    }

    override fun perform(input: Any?, continuation: TaskContinuation): Any? {
        return evaluate(input as Unit?, continuation)
    }
}
