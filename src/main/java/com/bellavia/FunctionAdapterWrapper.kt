/*
 * Adapts a one-argument function into a ChangeListener that also reports that function as its
 * delegate. Every kind branch behaves the same way: onChanged passes the value to function, and
 * equality and hashing depend only on function.
 */
package com.bellavia

import kotlin.jvm.internal.FunctionAdapter

class FunctionAdapterWrapper(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : ChangeListener, FunctionAdapter {

    /**
     * Equal to any ChangeListener that is also a FunctionAdapter whose delegate equals function,
     * so two wrappers around the same function are equal whatever their kinds are.
     */
    override fun equals(other: Any?): Boolean {
        return when (this.kind) {
            0 -> other is ChangeListener && other is FunctionAdapter && this.function.equals(other.getFunctionDelegate())
            1 -> other is ChangeListener && other is FunctionAdapter && this.function.equals(other.getFunctionDelegate())
            2 -> other is ChangeListener && other is FunctionAdapter && this.function.equals(other.getFunctionDelegate())
            3 -> other is ChangeListener && other is FunctionAdapter && this.function.equals(other.getFunctionDelegate())
            4 -> other is ChangeListener && other is FunctionAdapter && this.function.equals(other.getFunctionDelegate())
            else -> other is ChangeListener && other is FunctionAdapter && this.function.equals(other.getFunctionDelegate())
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (this.kind) {
            0 -> this.function
            1 -> this.function
            2 -> this.function
            3 -> this.function
            4 -> this.function
            else -> this.function
        }
    }

    /**
     * Hashes only function, which keeps the result consistent with equals.
     */
    override fun hashCode(): Int {
        return when (this.kind) {
            0 -> this.function.hashCode()
            1 -> this.function.hashCode()
            2 -> this.function.hashCode()
            3 -> this.function.hashCode()
            4 -> this.function.hashCode()
            else -> this.function.hashCode()
        }
    }

    /**
     * The value that function returns is discarded.
     */
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> this.function.invoke(value)
            1 -> this.function.invoke(value)
            2 -> this.function.invoke(value)
            3 -> this.function.invoke(value)
            4 -> this.function.invoke(value)
            else -> this.function.invoke(value)
        }
    }
}
