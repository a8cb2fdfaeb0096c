/*
 * Holds the state of a suspended ResumableSession.resume call. invokeSuspend stores the outcome,
 * flags the label and calls resume again with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Saved state of a suspended [ResumableSession.resume] call. */
class SessionResumeContinuation(
    @JvmField val owner: ResumableSession,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * This field and snapshot hold values that must last across a suspension.
     */
    @JvmField
    var session: ResumableSession? = null

    @JvmField
    var snapshot: SessionSnapshot? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        result = outcome.value
        // Sets the sign bit and keeps the low bits before re-entering resume.
        label = label or Int.MIN_VALUE
        return ResumableSession.resume(owner, null, this)
    }
}
