/*
 * Wraps a one-argument function as a ChangeListener and passes each onChanged value to it.
 * Equality and hashing both go through the wrapped function, so two adapters around the same
 * function match.
 */
package com.bellavia

import kotlin.jvm.internal.FunctionAdapter

@Suppress("UNCHECKED_CAST")
class ObserverAdapter(
    @JvmField val variant: Int,
    @JvmField val function: Function1<*, *>,
) : ChangeListener, FunctionAdapter {

    // every variant compares the wrapped function the same way
    override fun equals(other: Any?): Boolean {
        val equals: Boolean
        // Any ChangeListener that is also a FunctionAdapter matches when its delegate equals this
        // function; variant is not compared.
        if (other is ChangeListener && other is FunctionAdapter) {
            equals = function == other.getFunctionDelegate()
        } else {
            equals = false
        }
        return equals
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Any?>).invoke(value)
    }
}
