/*
 * Wraps a suspend pointer-input lambda as a PointerInputEventHandler so Compose can run it.
 * Equality and hashing go through the wrapped function, so two adapters around the same lambda
 * compare equal and share a hash code.
 */
package com.bellavia

import androidx.compose.ui.input.pointer.PointerInputScope as ScopeHolder
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.jvm.internal.FunctionAdapter

class PointerEventHandlerAdapter(private val function: suspend ScopeHolder.() -> Unit) :
    PointerInputEventHandler, FunctionAdapter {
    /**
     * Equality only holds against another handler that is also a FunctionAdapter and whose
     * delegate equals this function.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PointerInputEventHandler && other is FunctionAdapter) {
            return this.function == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function as Function<*>
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override suspend fun ScopeHolder.invoke() {
        function(this)
    }
}
