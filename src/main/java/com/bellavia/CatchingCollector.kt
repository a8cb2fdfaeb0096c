package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

/**
 * FlowCollector decorator that records a downstream failure before rethrowing it.
 *
 * [emit] passes the item downstream and, on an exception, stores the throwable in [cancelHolder].
 */
class CatchingCollector<T>(
    private val delegate: FlowCollector2<T>,
    private val cancelHolder: Ref.ObjectRef<Throwable?>,
) : FlowCollector2<T> {
    override suspend fun emit(v: T) {
        try {
            delegate.emit(v)
            return
        } catch (e: Throwable) {
            // The failure is stored before rethrowing, so code holding the same ref can tell the
            // error came from downstream.
            cancelHolder.element = e
            throw e
        }
    }
}
