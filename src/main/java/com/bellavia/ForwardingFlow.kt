/*
 * ConfigStore2 wrapper that exposes the wrapped store's data unchanged and routes collect through
 * a MultiSuspendLambda3 built around the given function.
 */
package com.bellavia

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.Flow as DataFlow

class ForwardingFlow<T : Any?>(val flow: ConfigStore2<T>) : ConfigStore2<T> {
    override val data: DataFlow<T>
        get() = flow.data

    override suspend fun collect(function: Function2<*, *, *>): Any? {
        return flow.collect(MultiSuspendLambda3(0, function, null))
    }
}
