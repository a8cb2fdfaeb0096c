/*
 * A suspend lambda that rounds value to whole pixels through the given Density and stores the
 * result as the pager's settled page.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ScrollIndexUpdater(
    val source: Density,
    val target: PagerStateImpl,
    val value: Float,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Makes a fresh copy carrying the same captured fields, so each invoke runs on its own
     * instance. The first argument is not used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ScrollIndexUpdater(source, target, this.value, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ScrollIndexUpdater).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows before doing any work if the coroutine was resumed with a failure.
        result.throwOnFailure()
        val index = source.roundToPx(value)
        (target.settledPage as SnapshotStateImpl).value = index
        return Unit
    }
}
