/*
 * Wraps a Compose State so that holders compare and hash by the wrapped state alone.
 */
package com.bellavia

import androidx.compose.runtime.State as ValueState

class ValueHolder3(
    val state: ValueState<*>
) : ValueHolder {
    override fun equals(other: Any?): Boolean {
        // Any other type, even another ValueHolder, is unequal.
        return if (other is ValueHolder3) other.state == this.state else false
    }

    override fun hashCode(): Int {
        val result: Int
        result = this.state.hashCode() * 31
        return result
    }
}
