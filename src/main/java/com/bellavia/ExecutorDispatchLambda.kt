/*
 * When invoked, wraps the callback and result reference in a TaskDispatcher and hands it to the
 * executor, which decides when and on which thread it runs.
 */
package com.bellavia

import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

class ExecutorDispatchLambda(
    val executor: Executor,
    val callback: ResultCallback2,
    val resultRef: Ref.ObjectRef<*>,
) : Function0<Unit> {
    override fun invoke() {
        val taskDispatcher = TaskDispatcher(2, this.callback, this.resultRef)
        this.executor.execute(taskDispatcher)
    }
}
