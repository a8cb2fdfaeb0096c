/*
 * Continuation for a suspended emit on Flow2. When resumed, it sets the label's top bit, stores
 * the resumed value and calls owner.emit again with null and itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class MapperContinuation5(owner: Flow2,continuation: Continuation<Unit>?):ContinuationImpl(continuation) {
    public var result: Any? = null
    public var label: Int = 0
    public val owner: Flow2

    init {
       this.owner = owner
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = this.label.or(Int.MIN_VALUE).also { label = it }
        .let {
            this.result = result.value
            this.owner.emit(null,this)
        }
}
