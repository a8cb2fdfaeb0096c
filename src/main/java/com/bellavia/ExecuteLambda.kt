package com.bellavia

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Runs a [ListenerRunnable] for [owner] and [holder] on the owner's executor.
 */
class ExecuteLambda(val owner: ExecutorOwner, val holder: Ref.ObjectRef<*>) :
    Lambda<Unit>(0), () -> Unit {
    /**
     * Only posts the work to the owner's executor; the listener runs later on that executor, not
     * on the caller.
     */
    override fun invoke() {
        val holder = this.holder
        // 27 selects which action ListenerRunnable performs.
        owner.executor().execute(ListenerRunnable(27, this.owner, holder))
    }
}
